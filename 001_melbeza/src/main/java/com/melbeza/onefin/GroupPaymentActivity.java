/*
 * Records a payment made by a self-help group as a row in the microfin_expense table. onCreate
 * reads the group from the launching intent and fills the payee, payment-type and two bank
 * spinners from database lists, keeping reverse lookups (map6, map3, bmap) from each shown label
 * back to its key. The radio group listener shows the detail section for the chosen mode and sets
 * receivedbytxt. save_grouppay turns the selected labels back into keys, picks the cheque number
 * and date fields for that mode, and saves the row. On a nonzero id it returns to
 * VillageSelection.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupPaymentActivity extends Activity {

	Spinner paymentTo,paymentTypes;
	EditText investment,amount,chequeNo1;
	EditText chequeno,transaction,chequedate,dddate,transdate,narration_box;
	TextView group_name,group_cin;
	RadioButton cash,cheque,dd,banktransfer;
	String paymenttotxt,amounttxt,chequenotxt,chequedatetxt,narrationtxt,paymenttypetxt, banktxt;
	private Object bankid;
	Button save;
	LinearLayout chequelay,ddlay,banklay;
	ImageView calender;
	ArrayList details;

	/**
	 * Captured once when the activity is constructed, so all three date pickers open on that day;
	 * month is zero-based as Calendar returns it.
	 */
	private int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
	private int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH);
	private int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
	Intent intent;

	/**
	 * Ids passed to showDialog and switched on in onCreateDialog, each choosing one of the three
	 * date listeners.
	 */
	private final int DATE_PICKER1 = 1;
	private final int DATE_PICKER2 = 2;
	private final int DATE_PICKER3 = 3;
	private final int DATE_DIALOG = 1;
	/**
	 * Filter passed to db.getShg_member by setShgList; "list" is the default the text watcher
	 * falls back to.
	 */
	String value = "list";
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	BusinessLogic bl=new BusinessLogic();
	Databasehandler db=new Databasehandler(this);
	ImageView group_logo;
	ImageView datepick2;
	ImageView datepick3;
	/**
	 * receivedbytxt starts as "Cash", as the radio listener sets it and the up-sync reads it.
	 */
	String type,receivedbytxt="Cash",target;
	private String shg_id,cin,shg_name;
	ListView list;
	RadioGroup receivedBy;
	RadioGroup.OnCheckedChangeListener listener ;

	byte[] imgDB = null;
	ArrayList<String> options = new ArrayList<String>();
	ArrayList<String> options1 = new ArrayList<String>();

	Spinner bank, bank1;
	/**
	 * bank_list keeps bank labels in spinner order, and bmap maps each label back to its key, so
	 * two banks with the same label keep only the last key seen.
	 */
	final ArrayList bank_list = new ArrayList();
	final HashMap  bmap = new HashMap();
	Validations v = new Validations();

	private DatePickerDialog.OnDateSetListener datepicker2 =
		new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
				// Formats the DD date as year-month-day without zero padding, adding 1 because
				// DatePicker months are zero-based, so selectedMonth 0 with selectedDay 7 gives
				// month 1 and day 7.
				dddate.setText(new StringBuilder().append(selectedYear).append("-")
						.append(selectedMonth + 1).append("-").append(selectedDay)
						.toString());

			}

		};


		private DatePickerDialog.OnDateSetListener datepicker3 =
			new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
					// Same format as the DD date; transdate is read by save_grouppay only in its
					// final branch, which handles Bank Transfer.
					transdate.setText(new StringBuilder().append(selectedYear).append("-")
							.append(selectedMonth + 1).append("-").append(selectedDay)
							.toString());

				}

			};

			int cinVerificationFlag;
			boolean isTour = false;
			@Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_group_payment);
				SharedPreferences contact_book = getSharedPreferences("DEVICE_REGISTER_STATUS", Context.MODE_PRIVATE);
				// Defaults to 0 when the preference is missing; a value of 3 switches the screen
				// into tour mode below.
				cinVerificationFlag = contact_book.getInt("cinVerification", 0);

				intent = getIntent();
				Intent i = getIntent();
				shg_id = i.getStringExtra("shgid");
				// Falls back to the id held in SurveyContext when the intent carries no "shgid"
				// extra.
				if (shg_id == null) shg_id = String.valueOf(SurveyContext.getInstance().getShgid());
				cin = i.getStringExtra("cin");
				shg_name = i.getStringExtra("shg_name");
				type = i.getStringExtra("type");
				imgDB = i.getByteArrayExtra("photo");
				System.out.println("I am here 1 "+type);
				group_name=(TextView)findViewById(R.id.group_name);
				group_logo=(ImageView)findViewById(R.id.group_logo);
				group_cin=(TextView)findViewById(R.id.group_cin);

				group_name.setText(shg_name);	
				// This local cin hides the cin field read from the intent, so the CIN label comes
				// from db.getvillname looked up by group name.
				String cin=db.getvillname(shg_name,"cin");
				group_cin.setText("CIN : "+cin);

				// The photo extra is optional; it is decoded and rounded only when bytes were
				// passed.
				if(imgDB != null)
				{
					Bitmap donor2 = BitmapFactory.decodeByteArray(imgDB, 0, imgDB.length);
					donor2 = v.getRoundedShape(donor2,"alone");
					group_logo.setImageBitmap(donor2);
				}

				paymentTo=(Spinner)findViewById(R.id.paymentType1);
				
				// The id looked up for this group selects which ledger entries become payees.
				String wpk = db.get_id("microfin_wpk",shg_id); 

				ArrayList list1 = db.getgroupList1("ledger1",wpk);
				System.out.println("----------list1---------------"+list1);
				if (list1 != null) {
					try {
						if (list1.size() != 0) {
							options.clear();
							for (int i1 = 0; i1 < list1.size(); i1++) {
								HashMap map1 = (HashMap) list1.get(i1);
								if (map1 != null && map1.size() != 0) {
									Iterator it1 = map1.keySet().iterator();
									while(it1.hasNext()) {
										String key = "" + it1.next();
										String value = "" + map1.get(key);
										System.out.println("----------key1-------vv--------"+key);
										System.out.println("----------value1--vv-------------"+value);
										// map6 is declared further down, but as an instance field
										// initializer it already holds an empty map when onCreate
										// runs; label order in the spinner follows HashMap
										// iteration order.
										map6.put(key, value);
										options.add(value);
										System.out.println("----------map6---------------"+map6);
									}
								}
							}
							addSpinnerData(R.id.paymentType1,options);
						}
					} catch (Exception e) {
						// Any failure while reading rows is only printed, leaving the payee
						// spinner without an adapter.
						System.out.println(e);
					}
				}
				
				paymentTypes=(Spinner)findViewById(R.id.paymentType);
				
				// Fills the payment-type spinner the same way, recording each key against its
				// label in map3.
				ArrayList list2 = db.getgroupList("nature");
				System.out.println("----------------------------list2"+list2);
				if (list2 != null) {
					try {
						if (list2.size() != 0) {
							options1.clear();
							for (int i1 = 0; i1 < list2.size(); i1++) {
								HashMap map2 = (HashMap) list2.get(i1);
								if (map2 != null && map2.size() != 0) {
									Set s = map2.keySet();
									Iterator it = s.iterator();
									while(it.hasNext()) {
										String key = "" + it.next();
										String value = "" + map2.get(key);
										map3.put(key, value);
										options1.add(value);
									}
								}
							}
							addSpinnerData(R.id.paymentType,options1);
						}
					} catch (Exception e) {
						System.out.println(e);
					}
				}
				
				amount=(EditText)findViewById(R.id.amount);
				chequeno=(EditText)findViewById(R.id.chequeno);
				chequeNo1=(EditText)findViewById(R.id.chequeno1);
				transaction=(EditText)findViewById(R.id.transaction);
				chequedate=(EditText)findViewById(R.id.chequedate);
				dddate=(EditText)findViewById(R.id.chequedate12);
				transdate=(EditText)findViewById(R.id.chequedate13);
				narration_box=(EditText)findViewById(R.id.narration_box);
				bank   = (Spinner) findViewById(R.id.bank);
				bank1   = (Spinner) findViewById(R.id.bank1);
				cash=(RadioButton)findViewById(R.id.cash);
				cheque=(RadioButton)findViewById(R.id.cheque);
				dd=(RadioButton)findViewById(R.id.dd);
				banktransfer=(RadioButton)findViewById(R.id.banktransfer);
				receivedBy = (RadioGroup) findViewById(R.id.receivedbyRadio);
				chequelay=(LinearLayout)findViewById(R.id.chequeLay);
				ddlay=(LinearLayout)findViewById(R.id.ddlay);
				banklay=(LinearLayout)findViewById(R.id.banklay);
				save=(Button)findViewById(R.id.login);
				calender=(ImageView) findViewById(R.id.calender);
				investment=(EditText)findViewById(R.id.investment);

				// Passed to groupadpter when setShgList builds the member list.
				target="Payment";
				calender.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDialog(DATE_PICKER1);

					}
				});


				datepick2 = (ImageView) findViewById(R.id.calender12);
				datepick2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDialog(DATE_PICKER2);
					}
				});

				datepick3 = (ImageView) findViewById(R.id.calender13);
				datepick3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDialog(DATE_PICKER3);
					}
				});

				// Set before the listener is attached further down, so this default choice does
				// not run it.
				cash.setChecked(true);
				cheque.setChecked(false);
				dd.setChecked(false);
				banktransfer.setChecked(false);
				if(cinVerificationFlag==3) {
					isTour = true;
					save.setText(getResources().getString(R.string.next));
				}else{
					isTour = false;
					save.setText(getResources().getString(R.string.save));
				}

				// receivedbytxt takes exactly "Cheque", "DD", "Bank Transfer" or "Cash", which
				// save_grouppay later compares with case-sensitive equals.
				listener = new RadioGroup.OnCheckedChangeListener(){

					public void onCheckedChanged(RadioGroup group, int checkedId) {
						System.out.println("Entering On Checked Change Listener");
						RadioButton rb = new RadioButton(GroupPaymentActivity.this);

						// The button created above is replaced at once by the one matching
						// checkedId; its text decides the mode case-insensitively, and any
						// unmatched text falls through to Cash.
						rb=(RadioButton)group.findViewById(checkedId);
						if(rb.getText().toString().equalsIgnoreCase("Cheque")) {
							chequelay.setVisibility(View.VISIBLE);
							ddlay.setVisibility(View.GONE);
							banklay.setVisibility(View.GONE);
							receivedbytxt ="Cheque";
						}
						else if(rb.getText().toString().equalsIgnoreCase("DD")) {
							chequelay.setVisibility(View.GONE);
							ddlay.setVisibility(View.VISIBLE);
							banklay.setVisibility(View.GONE);
							receivedbytxt ="DD";
						}
						else if(rb.getText().toString().equalsIgnoreCase("Bank Transfer")) {
							chequelay.setVisibility(View.GONE);
							ddlay.setVisibility(View.GONE);
							banklay.setVisibility(View.VISIBLE);
							receivedbytxt ="Bank Transfer";
							System.out.println("-----------------banktransfer--------------------------");
						}
						else{
							chequelay.setVisibility(View.GONE);
							ddlay.setVisibility(View.GONE);
							banklay.setVisibility(View.GONE);
							receivedbytxt ="Cash";
							System.out.println("-----------------Cash--------------------------");
						}
					}
				};
				receivedBy.setOnCheckedChangeListener(listener);


				// Runs after the earlier tour check, so its label replaces the one set there:
				// non-tour mode shows R.string.pay, and tour mode also shows a toast.
				if(cinVerificationFlag==3)
				{
					isTour = true;
					bl.gettoast("Tour 3 - Group Payment",this);
					save.setText(getResources().getString(R.string.next));
				}else{
					isTour = false;
					save.setText(getResources().getString(R.string.pay));
				}


				try{

					// Both bank spinners share the same label list, built from each row map's
					// entries.
					ArrayList list = db.getBankList("microfin_bank","nil");

					if(list!=null && list.size()!=0)
					{
						for( int i1 = 0; i1 < list.size(); i1++)
						{
							HashMap bank_map = (HashMap) list.get(i1);
							Set s1 = bank_map.keySet();
							Iterator ii = s1.iterator();
							while(ii.hasNext()) {
								String key = "" + ii.next();
								String value = "" + bank_map.get(key);
								bank_list.add(value);
								bmap.put(value,key);
							}
						}
					}
					addSpinnerData(R.id.bank,bank_list);
					addSpinnerData(R.id.bank1,bank_list);

				}
				catch(Exception e){
					// A failure is only printed; any banks added before it stay in bank_list.
					e.printStackTrace();
				}
			}	


			/**
			 * Attaches a watcher to the investment field so each edit reloads the member list,
			 * then loads the list once with the current filter.
			 */
			public void setList(){
				System.out.println("I am Inside SetList() ");
				System.out.println("I am Inside SetList() "+ value);
				TextWatcher invesment_change = new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

						// Every text change sets value from the typed text and reruns setShgList.
						System.out.println("Inside Textwatcher "+s);

						try{
							if (s.equals(" ") || s.equals("null") || s == null){
								value="list";
								setShgList();
							}
							else
							{
								value=s.toString();
								setShgList();
							}
						}
						catch(Exception e)
						{
							System.out.println(e);
						}
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}
					private String filterLongEnough() {
						System.out.println("Inside Textwatcher");
						return investment.getText().toString();
					}
					@Override
					public void afterTextChanged(Editable s) {


					}
				};
				investment.addTextChangedListener(invesment_change);
				setShgList();
			}

			public void setShgList(){
				System.out.println("I am Inside SetList() "+ value);
				shg_list=db.getShg_member(value);
				// Sizes the list to show every row without scrolling: 100 per row plus 80, so 3
				// members give a height of 380.
				int height1 = shg_list.size()*100;
				list=(ListView)findViewById(R.id.shglistview);
				ViewGroup.LayoutParams lp = list.getLayoutParams();
				lp.height = height1+(80);
				list.setLayoutParams(lp);
				list.setAdapter(new groupadpter(GroupPaymentActivity.this,shg_list,target,db,intent));
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> a, View v, int position, long id) {

						Object o = list.getItemAtPosition(position);
						ItemDetails obj_itemDetails = (ItemDetails)o;
						// Looks up the clicked member's group id by name and stores it in both
						// shg_id and SurveyContext; Integer.parseInt throws if the lookup does not
						// return a number.
						shg_id=db.get_id("microfin_shg",obj_itemDetails.getShgs_name());
						SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));

					}});

	}

	@Override
		protected Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			switch (id) {
			case DATE_PICKER1:
				dialog = new DatePickerDialog(this, datepicker1, year, month, day);
				break;
				
			case DATE_PICKER2:
				dialog = new DatePickerDialog(this, datepicker2, year, month, day);
				break;
				
			case DATE_PICKER3:
				dialog = new DatePickerDialog(this, datepicker3, year, month, day);
				break;
			}
			return dialog;
		}

		  /**
		   * Writes the cheque date into chequedate, which save_grouppay reads only for the Cheque
		   * mode.
		   */
		  private DatePickerDialog.OnDateSetListener datepicker1 =
			new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

					chequedate.setText(new StringBuilder().append(selectedYear).append("-")
							.append(selectedMonth + 1).append("-").append(selectedDay)
							.toString());

				}

			};
			
			// Lookup maps from ids to the labels shown in the spinners
			HashMap map6 = new HashMap();
			HashMap map3 = new HashMap();
			
			/**
			 * Takes a View so it can serve as a click handler.
			 */
			public void save_grouppay(View v)  {
				Set set, set1;
				Iterator iter, iter1;
				
				System.out.println("--------map1---------------"+map6);
				set = map6.entrySet();
				iter = set.iterator();
				// Reverse lookup of the selected payee label; if several keys share the label the
				// last one iterated wins, and if none match paymenttotxt keeps its earlier value,
				// null on the first save.
				while(iter.hasNext()) {
					Map.Entry<String,String> entry = (Map.Entry<String, String>)iter.next();
					if(entry.getValue().equals(paymentTo.getSelectedItem().toString())) {
						paymenttotxt=entry.getKey();
					}
				}
				System.out.println("--------paymenttotxt---------------"+paymenttotxt);
				
				amounttxt=amount.getText().toString();
				
				// Each mode has its own number field; for Cash chequenotxt is left as is, and the
				// row gets "nil" instead.
				if(receivedbytxt.equals("Cheque")) {
					chequenotxt=chequeno.getText().toString();
				}
				else if(receivedbytxt.equals("DD")) {
					chequenotxt=chequeNo1.getText().toString();
				}
				else if(receivedbytxt.equals("Bank Transfer")){
					chequenotxt=transaction.getText().toString();
				}
				chequedatetxt=chequedate.getText().toString();
				narrationtxt=narration_box.getText().toString();
				
				set1 = map3.entrySet();
				iter1 = set1.iterator();
				while(iter1.hasNext()) {
					Map.Entry<String,String> entry1 = (Map.Entry<String, String>)iter1.next();
					if(entry1.getValue().equals(paymentTypes.getSelectedItem().toString())) {
						paymenttypetxt=entry1.getKey();
					}
				}
		
				// Only the first bank spinner is read; an unknown or missing label leaves bankid
				// null, which is stored as "nil".
				banktxt = bank.getSelectedItem() == null ? "" : bank.getSelectedItem().toString();
				
				bankid = bmap.get(banktxt);
			

				// Amount is the only field checked before saving; all other values are stored as
				// entered.
				if(!(amounttxt.equals(""))) {

					ContentValues values = new ContentValues();
					values.put("payee",paymenttotxt);
					values.put("nature_of_receipt","nil");
					values.put("amount",amounttxt);
					values.put("paid_by",receivedbytxt);
					System.out.println("------------paid_by----------------"+receivedbytxt);
					values.put("bank",bankid == null ? "nil" : bankid.toString());
					// The cheque date source follows the mode: nothing for Cash, dddate for DD,
					// chequedate for Cheque, and transdate for any other mode.
					if(receivedbytxt.equalsIgnoreCase("cash"))
					{
						values.put("cheque_number","nil");
						values.put("cheque_date","nil");
					}
					else if(receivedbytxt.equals("DD")) {
						values.put("cheque_number",chequenotxt);
						values.put("cheque_date",dddate.getText().toString());
						System.out.println("inside dddd-------------------------"+dddate.getText().toString());
					}
					else if(receivedbytxt.equals("Cheque")) {
						values.put("cheque_number",chequenotxt);
						values.put("cheque_date",chequedatetxt);
						System.out.println("inside cheque-------------------------"+chequedatetxt);
					}
					else {
						values.put("cheque_number",chequenotxt);
						values.put("cheque_date",transdate.getText().toString());
						System.out.println("else-------------------------"+dddate.getText().toString());
					}
					values.put("shg_id",shg_id);
					values.put("narration",narration_box.getText().toString());

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					// Whole seconds since the epoch, truncated, so 5,999 milliseconds becomes 5.
					long date = (System.currentTimeMillis() / 1000);
					
					//represent date in sec
					values.put("Date",date);

					long nid=db.save(values,"microfin_expense");	

					// A nonzero id from db.save counts as success; the toast is shown after
					// VillageSelection is started.
					if(nid!=0) {
						
						Intent i=new Intent(getApplicationContext(),VillageSelection.class);
						i.putExtra("target","GroupPaymentActivity");
						i.putExtra("type","shg");
						startActivity(i);
						bl.gettoast("Payment Generated Successfully",this);
					}
					else {
						bl.gettoast("Payment Failed!!! Try again...",this);
					}
				}
				else {
					bl.gettoast("Please Fill All Fields...",this);
				}
			}
			
			/**
			 * Replaces the spinner's adapter with one backed by the given list, using the platform
			 * dropdown item layout.
			 */
			public void addSpinnerData(int id, List list) {
				Spinner mSpinner = (Spinner) findViewById(id);
				ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item, list);
				mSpinner.setAdapter(arlist);
			}	
			
			/**
			 * Stores 4 in the cinVerification preference, moving past the tour value 3, and opens
			 * the main menu.
			 */
			public void skip(View V)
	       {
	    	bl.updateDeviceRegisterStatusPreference(GroupPaymentActivity.this, "cinVerification",4);
	    	Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
			startActivity(intent);
	       }
	       
	       /**
	        * Opens VillageSelection with the same extras a successful save uses, instead of the
	        * default back behaviour; super is not called, so this activity is not finished.
	        */
	       public void onBackPressed()
	       {
	    	   Intent i=new Intent(getApplicationContext(),VillageSelection.class);
				i.putExtra("target","GroupPaymentActivity");
				i.putExtra("type","shg");
				startActivity(i);
	       }
			
}

/*
 * Records a money receipt for the group whose id, name, type and photo arrive in the launching
 * Intent. onCreate fills the ledger, nature and bank spinners from Databasehandler and keeps
 * label-to-key maps (map2, bmap) that save_receipts later uses to turn chosen labels back into
 * keys. A RadioGroup listener shows the cheque, DD or bank-transfer panel and records the mode in
 * receivedbytxt. save_receipts reads that mode and the form fields. After validate passes, it
 * writes one row to microfin_receipts and opens VillageSelection. Three date-picker dialogs write
 * yyyy-M-d text into the cheque, DD and transfer date boxes.
 */
package com.melbeza.onefin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReceiptsActivity extends MenuActivity {
	Button save;
	EditText amount, chequeNo, chequeNo1, transaction, chequeDate, dddate, transdate, narration;
	RadioButton cash, cheque, dd, banktransfer;
	TextView group_name, group_cin;
	ImageView group_logo;
	Spinner purpose, payeeName, bank, bank1, natureOfReceipt;
	RadioGroup receivedBy;
	LinearLayout chequelay, ddlay, banklay;
	private String shg_id, cin;
	String type;
	
	BusinessLogic bl = new BusinessLogic();	
	
	/**
	 * receivedbytxt starts as "Cash" to match the cash button checked in onCreate, which is set
	 * before the listener exists and so never reports it.
	 */
	String receivedbytxt="Cash",payeeNametxt,amounttxt,purposetxt,narrationtxt,chequeNotxt,chequeDatetxt,banktxt,acnotxt,naturetxt;
	
	
	//For Handling Bank Spinner Values
	final ArrayList bank_list = new ArrayList();
	final HashMap bank_map = new HashMap<Integer, String>();
	/**
	 * Maps bank name to bank key, filled in onCreate and read in save_receipts. A repeated name
	 * keeps only the last key put.
	 */
	HashMap bmap = new HashMap<String, String>();

	
	//	For Calendar View Date Picking
	ImageView calender;
	/**
	 * Initial date for every picker; month is zero-based as Calendar returns it.
	 */
	private int year = Calendar.getInstance().get(Calendar.YEAR);
	private int month = Calendar.getInstance().get(Calendar.MONTH);
	private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	private final int DATE_PICKER1 = 1;
	private final int DATE_PICKER2 = 2;
	private final int DATE_PICKER3 = 3;
	
	//For Handling Dates Came from Calendar View
	ImageView datepick2,datepick3;

	
	//	 Validation Calling
	Validations v = new Validations();
	
	//DB Class Object		
	Databasehandler db = new Databasehandler(this);
	
	private String shg_name; 
	/**
	 * Read from the DEVICE_REGISTER_STATUS preferences; the value 3 shows the tour toast and
	 * labels the button with R.string.next.
	 */
	int cinVerificationFlag;
	boolean isTour = false;
	Object bankid;
	
	RadioGroup.OnCheckedChangeListener listener;
	ArrayList<String> options = new ArrayList<String>();
	ArrayList<String> options1 = new ArrayList<String>();
	/**
	 * map2 holds ledger key to label for the payee lookup; map3 holds nature key to label.
	 */
	HashMap map2 = new HashMap();
	HashMap map3 = new HashMap();
	/**
	 * Optional photo bytes from the Intent; when absent the logo keeps its layout image.
	 */
	byte[] imgDB = null;
	
	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.activity_receipts);

		SharedPreferences contact_book = getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);    
		// Defaults to 0 when the preference was never written.
		cinVerificationFlag = contact_book.getInt("cinVerification", 0);
		
		save=(Button)findViewById(R.id.login);
					
		//	Getting Intent Values
		Intent data_intent = getIntent();
		shg_id = data_intent.getStringExtra("shgid");
		shg_name = data_intent.getStringExtra("shg_name");
		cin = data_intent.getStringExtra("cin");
		type = data_intent.getStringExtra("type");
		imgDB=data_intent.getByteArrayExtra("photo");
		
		System.out.println("I am here 1 "+type);

		//	Initializing Views
		group_name = (TextView)findViewById(R.id.group_name);
		group_logo = (ImageView)findViewById(R.id.group_logo);
		group_cin = (TextView)findViewById(R.id.group_cin);
		
		group_name.setText(shg_name);
		// This local cin hides the field, so the header shows the value looked up by group name
		// rather than the "cin" extra.
		String cin = db.getvillname(shg_name, "cin");
		group_cin.setText("CIN : " + cin);
		if(imgDB!=null){
			Bitmap bitmap = BitmapFactory.decodeByteArray(imgDB, 0, imgDB.length);
			bitmap = v.getRoundedShape(bitmap, "alone");
			group_logo.setImageBitmap(bitmap);
		}
		

		// Only the button label and the toast depend on the flag.
		if(cinVerificationFlag == 3){
			isTour = true;
			bl.gettoast("Tour 3 - Receipts", this);
			save.setText(getResources().getString(R.string.next));
		}else{
			isTour = true;
			save.setText(getResources().getString(R.string.save));
		}
		
		
		
		payeeName = (Spinner) findViewById(R.id.natureofreceipt_box);
	        
	        
	       
	       // The ledger entries fill the natureofreceipt_box spinner (payeeName), and map2 keeps key
	       // to label so save_receipts can map the chosen label back to its key.
	       String wpk=db.get_id("microfin_wpk", shg_id);
	       ArrayList list1=db.getgroupList1("ledger",wpk);
			if (list1 != null) {
				try {
					if (list1.size() != 0) {
						options.clear();
						for (int i = 0; i < list1.size(); i++) {
							HashMap map1 = (HashMap) list1.get(i);

							if (map1 != null) {
								if (map1.size() != 0) {
									Set s1 = map1.keySet();
									Iterator i1 = s1.iterator();
									while (i1.hasNext()) {
										// Concatenating with "" turns each key and value into a
										// String, so a null value becomes the text "null".
										String key1 = "" + i1.next();
										String value1 = ""
												+ map1.get(key1);
										System.out
												.println("----------key1---------------"
														+ key1);
										System.out
												.println("----------value1---------------"
														+ value1);
										// If two keys share a label, both stay in map2 and the
										// label appears twice in the spinner.
										map2.put(key1, value1);
										options.add(value1);
									}
								}
							}
						}
					
						addSpinnerData(R.id.natureofreceipt_box, options);
					}
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		
		  amount=(EditText)findViewById(R.id.amount_box);
		  chequeNo=(EditText)findViewById(R.id.chequeno);
		  chequeNo1=(EditText)findViewById(R.id.chequeno1);
		  transaction=(EditText)findViewById(R.id.transaction);
		  chequeDate=(EditText)findViewById(R.id.chequedate);		 
		  dddate=(EditText)findViewById(R.id.chequedate12);		
		  transdate=(EditText)findViewById(R.id.chequedate13);
		  narration=(EditText)findViewById(R.id.narration_box);
		 natureOfReceipt=(Spinner) findViewById(R.id.natureofreceipt_box1);
	       ArrayList list2=db.getgroupList("nature");
	        System.out.println("----------------------------list2"+list2);
		      
	        if (list2 != null) {
				try {
					if (list2.size() != 0) {
						options1.clear();
						for (int i = 0; i < list2.size(); i++) {
							// This local map2 shadows the field; only map3 receives the nature
							// entries, which fill the natureofreceipt_box1 spinner (natureOfReceipt).
							HashMap map2 = (HashMap) list2.get(i);

							if (map2 != null) {
								if (map2.size() != 0) {
									Set s2 = map2.keySet();
									Iterator i2 = s2.iterator();
									while (i2.hasNext()) {
										String key2 = "" + i2.next();
										String value2 = ""
												+ map2.get(key2);
										// Keys are kept per entry while options1 keeps display
										// order, one label per map entry.
										map3.put(key2, value2);
										options1.add(value2);
									}
								}
							}
						}
					
						addSpinnerData(R.id.natureofreceipt_box1, options1);
					}
				} catch (Exception e) {
					System.out.println(e);
				}
			}
	  	System.out.println("----------------map2------------------"+map2);
		 bank=(Spinner)findViewById(R.id.bank);
		 bank1=(Spinner)findViewById(R.id.bank1);
		 cash=(RadioButton)findViewById(R.id.cash);
		 cheque=(RadioButton)findViewById(R.id.cheque);
		 dd=(RadioButton)findViewById(R.id.dd);
		 banktransfer=(RadioButton)findViewById(R.id.banktransfer);
		 purpose=(Spinner)findViewById(R.id.useoffund_box);		
		 receivedBy=(RadioGroup)findViewById(R.id.receivedbyRadio);
		 chequelay=(LinearLayout)findViewById(R.id.chequeLay);
		 ddlay=(LinearLayout)findViewById(R.id.ddlay);
		 banklay=(LinearLayout)findViewById(R.id.banklay);
		// showDialog builds each dialog through onCreateDialog the first time its id is used and
		// reuses that dialog afterwards.
		calender = (ImageView)findViewById(R.id.calender);	
		calender.setOnClickListener(new  View.OnClickListener() {
		     
		    @Override
		    public void onClick(View v) {
		        showDialog(DATE_PICKER1);
		    }
		});     
		//	For Datpicker2
        datepick2 = (ImageView)findViewById(R.id.calender12);	
        datepick2.setOnClickListener(new  View.OnClickListener() {
		     
		    @Override
		    public void onClick(View v) {
		        showDialog(DATE_PICKER2);
		    }
		});
        
      //	For Datpicker3
        datepick3 = (ImageView)findViewById(R.id.calender13);	
        datepick3.setOnClickListener(new  View.OnClickListener() {
		     
		    @Override
		    public void onClick(View v) {
		        showDialog(DATE_PICKER3);
		    }
		});
      
  
		
		// Set before the listener is attached at 427, so no change event fires here and
		// receivedbytxt keeps its "Cash" default.
		cash.setChecked(true);
		cheque.setChecked(false);
		
		listener = new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checked) {
				System.out.println("Entering On Checked Change Listener");
				RadioButton checkedRadioButton = new RadioButton(ReceiptsActivity.this);
				// The RadioButton created on the line above is replaced at once by the one found
				// in the group.
				checkedRadioButton = (RadioButton) group.findViewById(checked);

				// Matching is on button text, case-insensitive. Any text other than Cheque, Cash
				// or dd falls to the bank-transfer branch. The strings stored in receivedbytxt are
				// the exact values save_receipts compares against.
				if (checkedRadioButton.getText().toString().equalsIgnoreCase("Cheque")) {
					chequelay.setVisibility(View.VISIBLE);
					ddlay.setVisibility(View.GONE);
					banklay.setVisibility(View.GONE);
					receivedbytxt = "Cheque";
				} else if (checkedRadioButton.getText().toString().equalsIgnoreCase("Cash")) {
					chequelay.setVisibility(View.GONE);
					ddlay.setVisibility(View.GONE);
					banklay.setVisibility(View.GONE);
					receivedbytxt="Cash";
				} else if (checkedRadioButton.getText().toString().equalsIgnoreCase("dd")) {
					chequelay.setVisibility(View.GONE);
					ddlay.setVisibility(View.VISIBLE);
					banklay.setVisibility(View.GONE);
					receivedbytxt="DD";
				} else {
					chequelay.setVisibility(View.GONE);
					ddlay.setVisibility(View.GONE);
					banklay.setVisibility(View.VISIBLE);
					receivedbytxt="Bank Transfer";
				}
			}
		};
		receivedBy.setOnCheckedChangeListener(listener);
		
		 
		 
		
		try {
			// The bank list comes from microfin_bank with "nil" as the second argument. Each
			// element is a map of bank key to bank name.
			ArrayList bank_list_from_bank = db.getBankList("microfin_bank", "nil");
			
			if (bank_list_from_bank != null) {
				if (bank_list_from_bank.size() != 0) {
					for (int i = 0; i < bank_list_from_bank.size(); i++) {
						// This local bank_map hides the field of the same name; only bank_list and
						// bmap receive the entries.
						HashMap bank_map = (HashMap) bank_list_from_bank.get(i);
						Set s = bank_map.keySet();
						Iterator ii = s.iterator();
						while (ii.hasNext()) {
							String key = "" + ii.next();
							String value = "" + bank_map.get(key);
							bank_list.add(value);
							// Stored reversed, name to key, so the name chosen in the spinner can
							// be turned back into its key when saving.
							bmap.put(value, key);
						}
					}
				}
			}

			// Both bank spinners are given the same list object through separate adapters.
			addSpinnerData(R.id.bank, bank_list);
			addSpinnerData(R.id.bank1, bank_list);
		} catch (Exception e) {

			e.printStackTrace();
		}
}
	
	//	For Saving Details into Local db
	public void save_receipts(View v){
		// Every input is copied into fields first, because validate reads those fields rather than
		// the views.
		amounttxt=amount.getText().toString();
		narrationtxt=narration.getText().toString();
		payeeNametxt=payeeName.getSelectedItem()==null ? "" : payeeName.getSelectedItem().toString();
		naturetxt=natureOfReceipt.getSelectedItem().toString();
		purposetxt=purpose.getSelectedItem().toString();
		System.out.println("map2------------------------------------"+map2);
		System.out.println("map3------------------------------------"+natureOfReceipt.getSelectedItem().toString());
		// Looks up the ledger key whose label matches the chosen payeeName entry; when nothing
		// matches, payeeNametxt stays the payeeName selection.
		Iterator<Map.Entry<String, String>> iter1 = map2.entrySet().iterator(); 
        while (iter1.hasNext()) {
            Map.Entry<String, String> entry1 = iter1.next();
            // When several keys share the chosen label, the last one the HashMap iterator returns
            // wins, and that order is unspecified.
            if((entry1.getValue()).equals(payeeName.getSelectedItem().toString())){
            	payeeNametxt=entry1.getKey();
            }
        }
		
		// In Cash mode chequeNotxt is not reassigned and may hold an earlier value; the Cash
		// branch below stores "nil" instead.
		if(receivedbytxt.equals("Cheque")){
			chequeNotxt=chequeNo.getText().toString();
		}else if(receivedbytxt.equals("DD")){
			chequeNotxt=chequeNo1.getText().toString();
		}else if(receivedbytxt.equals("Bank Transfer")){
			chequeNotxt=transaction.getText().toString();
		}
		
		
		// chequeDatetxt always comes from the cheque date box. The DD and transfer dates are read
		// straight from their own boxes when the row is built.
		chequeDatetxt=chequeDate.getText().toString();
		banktxt=bank.getSelectedItem()==null ? "" : bank.getSelectedItem().toString();
		 // Null when the bank list was empty or the name is missing from bmap; the bank
		 // column then gets "nil".
		 bankid = bmap.get(banktxt);
		// Nothing is written when validation fails, and the form keeps its contents.
		if (!validate()) return;
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");  
		Date d=new Date();  
		Calendar c = Calendar.getInstance();
		// Stores today's date so that any date picker opened after a save starts on it.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		
		ContentValues cv = new ContentValues();
		// Stored as whole seconds since the epoch: milliseconds divided by 1000, with the
		// remainder dropped.
		cv.put("received_date",(System.currentTimeMillis()/1000));
		cv.put("payee", payeeNametxt);
		cv.put("nature_of_receipt", naturetxt);
		cv.put("received_amount", amounttxt);
		cv.put("received_by", receivedbytxt);
		
		// Cash stores "nil" for cheque number and date. DD takes chequeNo1 and dddate, Cheque
		// takes chequeNo and chequedate, and any other mode takes the transaction field and
		// transdate.
		if(receivedbytxt.equals("Cash")){
			cv.put("cheque_number", "nil");
			cv.put("cheque_date", "nil");
		}else if(receivedbytxt.equals("DD")){
			cv.put("cheque_number", chequeNotxt);
			cv.put("cheque_date", dddate.getText().toString());
			System.out.println("inside dddd-------------------------"+dddate.getText().toString());
			
		}else if(receivedbytxt.equals("Cheque")){
			cv.put("cheque_number", chequeNotxt);
			cv.put("cheque_date", chequeDatetxt);
		}
		else{
			cv.put("cheque_number", chequeNotxt);
			cv.put("cheque_date", transdate.getText().toString());
			System.out.println("else-------------------------"+dddate.getText().toString());
		}
		
		
		cv.put("bank", bankid == null ? "nil" : bankid.toString());
		cv.put("narration", narrationtxt);
		cv.put("purpose", purposetxt);		
		cv.put("shg_id", shg_id);
		
		
		 // A status above zero counts as success. Only then does the screen move on to
		 // VillageSelection with the same extras that onBackPressed sends.
		 long status=db.save(cv,"microfin_receipts");	
		 if (status > 0) { 
			 	bl.gettoast("Receipt Generated Successfully!!!", this);
			    Intent i = new Intent(getApplicationContext(), VillageSelection.class);
				i.putExtra("target", "ReceiptsActivity");
				i.putExtra("type","shg");
				startActivity(i);
				bl.gettoast("Receipts Generated Successfully",this);
		 } else {
			 	bl.gettoast("Receipt Generation Failed.... Try Again!!!",this);
			}

	}
	
	//	For Dynamic Loading of Spinner Values
	public void addSpinnerData(int id,List list){
		
		 Spinner mSpinner = (Spinner) findViewById(id); 
	     // ArrayAdapter keeps the given list object, so later changes to that list show up once
	     // the adapter is notified.
	     ArrayAdapter<String> arlist = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,list);
	     mSpinner.setAdapter(arlist);
	}
	
	//	For Validating User Data
	public boolean validate() {
		// Checks run in order and the first failure stops them. The result is true only when
		// payee, nature, amount, narration and purpose all pass, plus the three cheque fields in
		// cheque mode.
		boolean result = false;
		
		if (v.checkEmpty(payeeNametxt, "Payee", this)) {
			if (v.checkSpinner(natureOfReceipt.getSelectedItemPosition(), "Nature of Receipt", this)) {
				if (v.checkEmpty(amounttxt, "Received Amount", this)) {
					// In cheque mode the bank, cheque number and cheque date must all be filled
					// before the narration and purpose checks decide the outcome.
					if(receivedbytxt.equalsIgnoreCase("cheque")){
						// Only cheque mode checks its extra fields; DD and bank-transfer details
						// are saved without checks.
						if (!v.checkEmpty(banktxt, "Bank", this)
								|| !v.checkEmpty(chequeNotxt, "Cheque Number",this)
								|| !v.checkEmpty(chequeDatetxt, "Cheque Date",this)) {
							return false;
						}
					}						
					if (v.checkEmpty(narrationtxt, "Narration", this)) {
						if (v.checkSpinner(purpose.getSelectedItemPosition(), "Purpose", this)) {
							result = true;
						}
					}
					
				}
			}
		}
		
		return result;
	}
	
	//	For Calendar View Date Picking
    private DatePickerDialog.OnDateSetListener datepicker1 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based and nothing is zero-padded, so month 2 and day 5
            // give text ending in "-3-5".
            chequeDate.setText(selectedYear + "-" + (selectedMonth + 1)
                    + "-" + selectedDay); 

        }
    };
    private DatePickerDialog.OnDateSetListener datepicker2 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                int selectedMonth, int selectedDay) {
        	dddate.setText(selectedYear + "-" + (selectedMonth + 1)
                    + "-" + selectedDay); 

        }
    };
    
  //	For Handling data from Date Picker
    private DatePickerDialog.OnDateSetListener datepicker3 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                int selectedMonth, int selectedDay) {
        	transdate.setText(selectedYear + "-" + (selectedMonth + 1)
                    + "-" + selectedDay); 

        }
    };

    // Date Picker Dialog
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dialog;
        switch (id) {
        
        // Every picker opens on today, or on the day of the last save.
        case DATE_PICKER1:
            dialog = new DatePickerDialog(this, datepicker1, year,
                    month, day);
            break;
        case DATE_PICKER2:
            dialog = new DatePickerDialog(this, datepicker2, year,
                    month, day);
            break;
        case DATE_PICKER3:
            dialog = new DatePickerDialog(this, datepicker3, year,
                    month, day);
            break;
        default:
            // Any id other than the three picker ids yields no dialog.
            dialog = null;
            break;
        }
        return dialog;
    }
    
  //	For Handling Back Press Button
    @Override
    public void onBackPressed(){
  	  	// super.onBackPressed is not called, so back opens VillageSelection with the same extras
  	  	// used after a save, instead of just finishing this screen.
  	  	Intent i = new Intent(getApplicationContext(), VillageSelection.class);
		i.putExtra("target", "ReceiptsActivity");
		i.putExtra("type","shg");
		startActivity(i);

    }

		
		
}

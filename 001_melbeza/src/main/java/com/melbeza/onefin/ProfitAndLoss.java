/*
 * Shows a group's members for a meeting as a list, lets each registered member be marked present
 * with a toggle, and keeps a running total of the per-member savings amount for everyone marked
 * present. onCreate reads the group id, savings type and page from the launching intent, loads
 * member rows and settings through Databasehandler, and builds the header and an EditTextAdapter.
 * The adapter's getView fills the position-indexed member, attendance and savings arrays, which
 * save() passes to member_billing together with the last known coordinates. A transaction spinner
 * routes to other member screens, and onSaveInstanceState with onCreate carries each row's
 * attendance across activity recreation.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

	public class ProfitAndLoss extends ListActivity {
		
		/**
		 * Backs the transaction spinner with the fixed label array built in onCreate.
		 */
		ArrayAdapter<String> NoCoreAdapter;

		
		LinearLayout layouts,total_lay;
		EditText totaltxt2;
		
		View views;
		public EditTextAdapter adapter ;
		ImageView skip;
		/**
		 * Read from the DEVICE_REGISTER_STATUS preferences; the value 3 puts the screen into tour
		 * mode, where the spinner is removed, skip is shown and the save button reads "next".
		 */
		int cinVerificationFlag;
		Databasehandler db = new Databasehandler(this);    
		TextView member_txt,subscription_txt,attendance_txt,savings_product_txt;
		TextView savText,subText;
		
		Validations v = new Validations();
		ArrayList<String> subArrayList =new ArrayList<String>();
		ArrayList<String> savArrayList =new ArrayList<String>();
		ArrayList<String> loanArrayList = new ArrayList<String>();
		ArrayList<String> attArrayList =new ArrayList<String>();
		/**
		 * Placeholders of 30 entries; onCreate replaces all four with arrays sized to the member
		 * count, so index i always belongs to list row i.
		 */
		String subscription[]=new String[30];
		String savings[]=new String[30];
		String attendance[]=new String[30];
		String member[]=new String[30];
		/**
		 * lattitude and longtitude are set only by MyLocationListener.onLocationChanged and stay
		 * null when it never runs.
		 */
		String lattitude,longtitude,shg_id;

		Switch att;
		Location l;
		private int shgIdint;
		/**
		 * Bundle keys shared by onSaveInstanceState and the restore branch of onCreate.
		 */
		private final static String SUB_KEY="sub_key";
		private final static String SAV_KEY="save_key";
		private final static String ATT_KEY="att_key";
		private final static String MEM_KEY="mem_key";
		private MyLocationListener mylistener;
		private Criteria criteria;
		String provider,page;
		private LocationManager locationManager;
		Geocoder geocoder;
		/**
		 * Filled by getSettings2; index 0 is the amount shown in every row and added to the total,
		 * and index 1 goes to the hidden subscription text.
		 */
		ArrayList settings = new ArrayList(4);
		SurveyContext sc = new SurveyContext();
		boolean isTour = false;
		BusinessLogic bl = new BusinessLogic();
		/**
		 * Member count; it sizes the four arrays and is passed to member_billing as the number of
		 * entries.
		 */
		int size;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			SharedPreferences contact_book=getSharedPreferences("DEVICE_REGISTER_STATUS",Context.MODE_PRIVATE);
			cinVerificationFlag= contact_book.getInt("cinVerification", 0);
			
			
			try {
				// Everything below runs only when creatDataBase returns true; otherwise no content
				// view is set and the screen stays empty.
				if(db.creatDataBase(this)){
					
					geocoder = new Geocoder(this, Locale.getDefault());
					locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
					criteria = new Criteria();
				    criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
				    criteria.setCostAllowed(false);
				    // With enabledOnly false a disabled provider can be chosen, so the cached
				    // location may be null, which sends the user to the location settings screen
				    // instead.
				    provider = locationManager.getBestProvider(criteria, false);
				    Location location = locationManager.getLastKnownLocation(provider);
				    mylistener = new MyLocationListener();
				    if(location != null){
				    	// The listener is called directly here to copy the cached fix into
				    	// lattitude and longtitude.
				    	mylistener.onLocationChanged(location);
				    }
				    else{
				     // leads to the settings because there is no last known location
				     Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				     startActivity(intent);
				    }
					if (cinVerificationFlag == 3){
						isTour=true ;
						bl.gettoast("Tour 3 - Member Meeting",ProfitAndLoss.this);
					}
					else{
						isTour=false;
					}
			Intent in = getIntent();
			// getExtras() must not be null, so callers have to start this activity with shg_id,
			// saving_type and page extras.
			shg_id=in.getExtras().getString("shg_id");
			savings_type=in.getExtras().getString("saving_type");
			 page=in.getExtras().getString("page");
			 item_details = new ArrayList<ItemDetails>();
			// Member rows for this group's meeting; their count fixes size and the number of list
			// rows.
			item_details = db.GetSearchResults3("meeting", shg_id, "123");
			
				// Settings looked up for this group and the savings type passed by the caller.
				settings=db.getSettings2(shg_id,savings_type,"nil");
		size	=	item_details.size();
		// For example, 12 members give four arrays of length 12, one slot per list position.
		subscription=new String[size];
		savings=new String[size];
		attendance=new String[size];
		member=new String[size];
		// The layout id passed here is ignored by the constructor; rows are inflated from
		// member_meeting_view inside getView.
		adapter = new EditTextAdapter
					(this, R.layout.member_meeting_view);
			
			// Assign adapter to ListView
			setListAdapter(adapter);
			setContentView(R.layout.activity_member_meeting);
		
			layouts = (LinearLayout) findViewById(R.id.layouts);
			total_lay = (LinearLayout) findViewById(R.id.total_lay);
			total_lay.setVisibility(View.VISIBLE);
			totaltxt2 = (EditText) findViewById(R.id.edit_total);
			total_lay.setVisibility(View.VISIBLE);
			member_txt = (TextView) findViewById(R.id.member);
			subscription_txt = (TextView) findViewById(R.id.subscription);
			savings_product_txt =  (TextView) findViewById(R.id.savings_product);
			views =  (View) findViewById(R.id.views);
			attendance_txt =  (TextView) findViewById(R.id.attendance);
			
			
					// The header columns are relabelled: the first shows "SHG Name", the name
					// column is hidden, the amount column shows a rupee sign and the last shows
					// "Status".
					member_txt.setText("SHG Name");
					
					subscription_txt.setText("Name");
					subscription_txt.setVisibility(View.INVISIBLE);
					views.setVisibility(View.INVISIBLE);
					savings_product_txt.setText("\u20B9");
					savings_product_txt.setTextSize(30);
					attendance_txt.setText("Status");
					member_txt.getLayoutParams().height=100;
					savings_product_txt.getLayoutParams().height=70;
					attendance_txt.getLayoutParams().height=70;
					
					
			
			// onItemSelected compares these exact strings, so any change to a label must be made
			// there as well.
			String[] NoCore_Array={"Volantary/Compulsory Savings",
					"Loan Repayment",
					"Volantary/Compulsory Subscription",
					"Loan Disbursement",
					"Member Attendance",
					"Loan Request",
					"Insurance Premium"};
			transaction = (Spinner) findViewById(R.id.transaction);
		    NoCoreAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,NoCore_Array);
			transaction.setAdapter(NoCoreAdapter);
			// A Spinner reports its initial selection when laid out; position 0 is the savings
			// entry, whose branch does nothing, so opening the screen does not navigate anywhere.
			transaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
					if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings")){
					}	
					else if(parentView.getItemAtPosition(position).toString().equals("Loan Repayment")){
						Intent i = new Intent(getApplicationContext(),group_transactions.class);
						i.putExtra("target", "LoanApproval");
						i.putExtra("type", "members");
						startActivity(i);
					}
					else if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription")){
						// Subscription goes through the savings-type dialog first, which then
						// opens member_subs with the chosen type.
						alertbox("sub");						
					} 
					else if(parentView.getItemAtPosition(position).toString().equals("Loan Disbursement")){
						Intent i = new Intent(getApplicationContext(),member_disburse.class);
						i.putExtra("page", "member_saving");
						i.putExtra("shg_id", shg_id);
						startActivity(i);
					}					
					else if(parentView.getItemAtPosition(position).toString().equals("Member Attendance")){
						Intent i = new Intent(getApplicationContext(),member_attendance.class);
						i.putExtra("page", "member_saving");
						i.putExtra("shg_id", shg_id);
						startActivity(i);
					}
					else if(parentView.getItemAtPosition(position).toString().equals("Insurance Premium")){
						Intent i = new Intent(getApplicationContext(),member_insurance.class);
						i.putExtra("page", "member_saving");
						i.putExtra("shg_id", shg_id);
						startActivity(i);
					}
					else if(parentView.getItemAtPosition(position).toString().equals("Loan Request")){
						Intent i = new Intent(getApplicationContext(),loan_request.class);
						i.putExtra("page", "member_saving");
						i.putExtra("shg_id", shg_id);
						i.putExtra("target", "loan_request");
						i.putExtra("type", "members");
						startActivity(i);
					}					
					
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			
			save = (Button) findViewById(R.id.save);
			skip = (ImageView) findViewById(R.id.skip);
				// Restored rows are rebuilt one per member: the sub values create the items, then
				// the sav and att values are set on the item at the same position.
				if (savedInstanceState != null && savedInstanceState.containsKey(SUB_KEY)) {					
					List<String> subStrings = savedInstanceState.getStringArrayList(SUB_KEY);
					List<String> savStrings = savedInstanceState.getStringArrayList(SAV_KEY);
					List<String> attStrings = savedInstanceState.getStringArrayList(ATT_KEY);
					
					// One ListItem is created per saved sub value, so the restored row count
					// follows the saved lists rather than item_details.
					for (String subString : subStrings) {
						adapter.add(new ListItem(subString,"sub"));
						
					}
					for (int i = 0; i < savStrings.size(); ++i) {
						adapter.getItem(i).sav = savStrings.get(i);
					}
					
					// Each restored "true" puts the settings amount back into savings and the
					// total; for example, 3 present members with amount 50 rebuild a total of 150.
					// A "false" resets only the attendance slot.
					for (int i = 0; i < attStrings.size(); ++i) {
						adapter.getItem(i).att = attStrings.get(i);
						if (attStrings.get(i).equalsIgnoreCase("true")) {
							attendance[i]="true";
							savings[i]=settings.get(0).toString();
							total = total + Integer.parseInt(settings.get(0).toString());
						} else if (attStrings.get(i).equalsIgnoreCase("false")) {
							attendance[i]="false";
						}
					}
					totaltxt2.setText(String.valueOf(total));
				} else {
					// Fresh rows start with att "", which getView renders as an unchecked toggle.
					for (int i = 0; i < item_details.size(); ++i) {
						adapter.add(new ListItem("",""));
					}
				}
				// From here on onSaveInstanceState writes the row values.
				isSetCompleted=true;
					// Tour mode removes the spinner and offers skip; the normal mode keeps the
					// spinner's space but hides it and hides skip.
					if(cinVerificationFlag==3){
				    transaction.setVisibility(View.GONE);
					skip.setVisibility(View.VISIBLE);
					save.setText(getResources().getString(R.string.next));
					}
					else{
						transaction.setVisibility(View.INVISIBLE);
						save.setText(getResources().getString(R.string.save));
						skip.setVisibility(View.GONE);
					}
				}
				
			} catch (IOException e1) {
				// An IOException from creatDataBase is only printed and leaves the screen without
				// content.
				e1.printStackTrace();
			}
		}
		boolean isSetCompleted=false;
		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			if (isSetCompleted) {
				EditTextAdapter editTextAdapter = (EditTextAdapter) getListAdapter();
				// Every row is copied into freshly cleared lists. Nothing is written at all unless
				// isSetCompleted is true, which onCreate sets once the rows are in place.
				subArrayList.clear();
				savArrayList.clear();
				attArrayList.clear();
				for (int i = 0; i < editTextAdapter.getCount(); ++i) {
					subArrayList.add(editTextAdapter.getItem(i).sub);
					savArrayList.add(editTextAdapter.getItem(i).sav);
					attArrayList.add(editTextAdapter.getItem(i).att);
				}
				outState.putStringArrayList(SUB_KEY, subArrayList);
				outState.putStringArrayList(SAV_KEY, savArrayList);		
				outState.putStringArrayList(ATT_KEY, attArrayList);	
			}
		}
		/**
		 * Writes the position-indexed arrays, size and coordinates in "save" mode, then opens
		 * activityBillingtab. member entries are set only when getView renders a row, and savings
		 * and attendance only on a toggle tap or restore, so other slots are passed as null.
		 */
		public void save(View v){
			
			db.member_billing(savings,attendance,member,size,lattitude,longtitude,"save","");
			
				bl.gettoast("Billing Updated Sucessfully !!!",ProfitAndLoss.this);
				Intent i = new Intent(getApplicationContext(),activityBillingtab.class);
				i.putExtra("target","activityBillingtab");
				i.putExtra("type", "SHG");
				startActivity(i);
			
		}
		
		
		/**
		 * Valid only when this activity runs inside a MemberActivity; otherwise the cast or the
		 * call on getParent() fails.
		 */
		public void switchTabInActivity(int indexTabToSwitchTo){
			MemberActivity parentActivity;
			parentActivity = (MemberActivity) getParent();
			parentActivity.switchTab(indexTabToSwitchTo);     
		}
		/**
		 * Queries the content URI for the media DATA column and returns its value from the first
		 * row; the cursor is managed by the activity.
		 */
		public String getRealPathFromURI(Uri contentUri) {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}
		
		/**
		 * Moves the stored cinVerification value from the tour value 3 on to 4 before returning to
		 * the main menu.
		 */
		public void skip(View v){
				BusinessLogic.updateDeviceRegisterStatusPreference(ProfitAndLoss.this,"cinVerification",4);
				Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
				startActivity(intent);
		}
		Intent i;
		private PopupWindow pwindo;
		ArrayList details;
		ArrayList shgs_list=new ArrayList();
		ArrayList<ItemDetails> item_details;
		ListView list1;
		Spinner transaction;
		Button save;
		/**
		 * Running sum shown in totaltxt2, raised and lowered by the toggle handler and rebuilt on
		 * restore.
		 */
		int total = 0;
		ArrayList prevalues = new ArrayList();
		
		/**
		 * savings_type comes from the launching intent; saving_type holds the choice made in the
		 * alertbox dialog.
		 */
		String savings_type="";
		String saving_type="";
		@SuppressWarnings("deprecation")
		private void initiatePopupWindow(final String redirect_page,final String type) {		 
			try {
				LayoutInflater inflater = (LayoutInflater) ProfitAndLoss.this
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.activity_mfin_menu,(ViewGroup) findViewById(R.id.popup_element));
				LinearLayout addshg = (LinearLayout) layout.findViewById(R.id.addshg);
				// Replaces the activity's skip reference with the popup's image, which then acts
				// as the popup's cancel button.
				skip = (ImageView) layout.findViewById(R.id.skip);
				addshg.setVisibility(View.GONE);		
				shgs_list = db.getShg_member("list");
				list1 = (ListView) layout.findViewById(R.id.shglistview);	
				list1.setAdapter(new groupadpter(ProfitAndLoss.this,shgs_list,"group_settings",db,i));		
				list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> a, View v, int position, long id) {
						details = new ArrayList();
						Object o = list1.getItemAtPosition(position);
						ItemDetails obj_itemDetails = (ItemDetails) o;
						// The group id is looked up by name and parsed as an int, so a non-numeric
						// id throws NumberFormatException, which the surrounding catch only
						// prints.
						String shg_id=db.get_id("microfin_shg",obj_itemDetails.getShgs_name());
						SurveyContext. getInstance().setShgid(Integer.parseInt(shg_id));
						SurveyContext. getInstance().setShgname(obj_itemDetails.getShgs_name());
						pwindo.dismiss();		
						if(redirect_page.equals("subs")){
							i = new Intent(getApplicationContext(),member_subs.class);
							i.putExtra("saving_type", type);
						}
						else if(redirect_page.equals("savings")){
							i = new Intent(getApplicationContext(),member_saving.class);
						}
						else if(redirect_page.equals("disburse")){
							i = new Intent(getApplicationContext(),member_disburse.class);
						}
						else if(redirect_page.equals("attendance")){
							i = new Intent(getApplicationContext(),member_attendance.class);
						}
						else if(redirect_page.equals("insurance")){
							i = new Intent(getApplicationContext(),member_insurance.class);							
							i.putExtra("saving_type", "insurance");
						}
						else if(redirect_page.equals("approve")){
							i = new Intent(getApplicationContext(),group_transactions.class);
							i.putExtra("target", "LoanApproval");
							i.putExtra("type", "members");
						}
						else if(redirect_page.equals("request")){
							i = new Intent(getApplicationContext(),loan_request.class);
							i.putExtra("target", "loan_request");
							i.putExtra("type", "members");
						}
						// If no branch matched redirect_page, the extras go onto whatever Intent
						// the field i already held, or fail on null.
						i.putExtra("shg_name",obj_itemDetails.getShgs_name());
						i.putExtra("shg_id", shg_id);
				startActivity(i);							
					}
				});
				pwindo = new PopupWindow(layout, 500, 450, true);
				pwindo.showAtLocation(layout,Gravity.CENTER, 0, 0);
				skip.setOnClickListener(cancel_button_click_listener);
			} 
			catch (Exception e) {
				e.printStackTrace();
			}

		}
		/**
		 * Dismisses the popup created in initiatePopupWindow; it relies on pwindo having been set
		 * there.
		 */
		private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
            public void onClick(View v) {
                  pwindo.dismiss();
         }
   };
   
   /**
    * Both buttons store their savings type, and unless type is "sav" they open member_subs with
    * that type, the group id and page "member_saving"; the spinner calls this with "sub".
    */
   public void alertbox(final String type) {
	   
   	try{
   		AlertDialog.Builder	myAlertDialog = new AlertDialog.Builder(ProfitAndLoss.this);
   		myAlertDialog.setMessage("Which type of savings do u want to go?");
       	myAlertDialog.setNegativeButton("Compulsory", new DialogInterface.OnClickListener() {
       		
           	public void onClick(DialogInterface dialog, int id) {
           		saving_type="Compulsory";
           		if(!type.equals("sav")){

           			Intent i = new Intent(getApplicationContext(),member_subs.class);
       				i.putExtra("saving_type", saving_type);
       				i.putExtra("shg_id",shg_id);
       				i.putExtra("page", "member_saving");
       				startActivity(i);
       			}
           	}
       	});
       	myAlertDialog.setPositiveButton("Volantary",new DialogInterface.OnClickListener() {
       			public void onClick(DialogInterface arg0, int arg1) {
       				saving_type="Volantary";
       				if(!type.equals("sav")){
       					Intent i = new Intent(getApplicationContext(),member_subs.class);
           				i.putExtra("saving_type", saving_type);
           				i.putExtra("shg_id",shg_id);
           				i.putExtra("page", "member_saving");
           				startActivity(i);
       				}
       			}
       	});
       	myAlertDialog.show();
   	}catch(Exception e){
   		e.printStackTrace();
   	}
   }
   
		/**
		 * Renders one member per position and keeps the shared arrays and total in step with each
		 * row's attendance toggle.
		 */
		class EditTextAdapter extends ArrayAdapter <ListItem> {
				EditTextAdapter(Context context, int textViewResourceId) {
					super(context, android.R.layout.simple_list_item_single_choice);
				}

				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					View rowView = convertView; 
					try {
							LayoutInflater inflater = getLayoutInflater();
								// Each call inflates a fresh row and holder, so the tag read just
								// below always returns the holder created here.
								rowView = inflater.inflate(R.layout.member_meeting_view, null);								
						ViewHolder viewHolder = new ViewHolder();
								viewHolder.photo = (ImageView) rowView.findViewById(R.id.photo);
								viewHolder.subcheck = (CheckBox) rowView.findViewById(R.id.subcheck);
								viewHolder.savcheck = (CheckBox) rowView.findViewById(R.id.savcheck);						
								viewHolder.subtxt =(TextView) rowView.findViewById(R.id.subtxt);
								viewHolder.savtxt = (TextView) rowView.findViewById(R.id.savtxt);
								viewHolder.att = (ToggleButton) rowView.findViewById(R.id.att);
								viewHolder.rollback = (ImageView) rowView.findViewById(R.id.rollback);
								viewHolder.mem = (TextView) rowView.findViewById(R.id.mem);
								viewHolder.notreg=(TextView) rowView.findViewById(R.id.notRegd);
								viewHolder.nametxt = (TextView) rowView.findViewById(R.id.nametxt);
								
								rowView.setTag(viewHolder);
						
						final ViewHolder holder = (ViewHolder) rowView.getTag();
							// Every row shows settings index 0 as its amount, and the toggle
							// handler parses that text as an int, so it must be a whole number.
							holder.savtxt.setText(settings.get(0).toString());
							holder.subtxt.setText(settings.get(1).toString());
							holder.savtxt.setVisibility(View.VISIBLE);		
							if (holder.attlistner != null) {
										holder.att.setOnCheckedChangeListener(null);
						}	
								// The toggle writes into this ListItem, so attendance survives row
								// rebuilds and is what onSaveInstanceState saves.
								final ListItem listItem = getItem(position);
																		
							holder.mem.setText(item_details.get(position).getMemberId());
							
							// The member, attendance and savings arrays are indexed by list
							// position and hold one entry per member.
							member[position]=item_details.get(position).getMemberId();
								// Decodes the member's stored image bytes and rounds them through
								// Validations before display.
								Bitmap bitmap=BitmapFactory.decodeByteArray(item_details.get(position).getImageNumber(), 0, item_details.get(position).getImageNumber().length);
								holder.photo.setImageBitmap(v.getRoundedShape(bitmap,"list"));
								
								// Members whose Rstatus is not 1 get the notRegd label and no
								// toggle, so they can never be marked present.
								if(item_details.get(position).getRstatus()!=1){
									holder.savcheck.setVisibility(View.GONE);
									holder.subcheck.setVisibility(View.GONE);			
									holder.rollback.setVisibility(View.GONE);
									holder.att.setVisibility(View.GONE);
									holder.notreg.setVisibility(View.VISIBLE);
									holder.subtxt.setVisibility(View.GONE);
									holder.savtxt.setVisibility(View.GONE);
								}
								else{
								// Registered members show name and CIN with the attendance toggle
								// visible.
								holder.nametxt.getLayoutParams().width=40;
								holder.nametxt.getLayoutParams().height=70;
								holder.nametxt.setText(item_details.get(position).getName()+"\nCIN : "+item_details.get(position).getcin());
								holder.nametxt.setVisibility(View.VISIBLE);
								holder.subcheck.setVisibility(View.GONE);			
								holder.subtxt.setVisibility(View.GONE);
								holder.rollback.setVisibility(View.GONE);
								holder.att.setVisibility(View.VISIBLE);
								holder.notreg.setVisibility(View.GONE);
								}
								
								
									
							// An OnClickListener reacts only to taps; the setChecked calls below
							// that restore state do not trigger it, so rebuilding a row never
							// changes the total.
							holder.att
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (holder.att.isChecked()) {
										listItem.att = "true";
										attendance[position]="true";
										holder.rollback.setEnabled(false);
										savings[position]=settings.get(0).toString();																										
										// With an amount of 50, checking adds 50 and unchecking
										// subtracts the same 50; unchecking leaves the savings
										// slot as it was.
										total = total + Integer.parseInt(holder.savtxt.getText().toString());
									} else {
										total = total -   Integer.parseInt(holder.savtxt.getText().toString());
										listItem.att = "false";
										attendance[position]="false";
									}									
									totaltxt2.setText(String.valueOf(total));
									// The total field is display-only; it is changed only by the
									// toggle handler and the restore branch.
									totaltxt2.setEnabled(false);
									totaltxt2.setFocusable(false);
									totaltxt2.setVisibility(View.VISIBLE);
									
									
								}
							});
							holder.att.setOnCheckedChangeListener(holder.attlistner);	
							// Any att value other than "true", including the initial "", shows the
							// toggle unchecked.
							if (listItem.att.equalsIgnoreCase("true")) {
								holder.att.setChecked(true);
							} else {
								holder.att.setChecked(false);
							}
						
						
						
					}catch (Exception e) {
						// Exceptions are printed and the partly filled row is still returned.
						System.out.println(e);
					}
				return rowView;
				}
			}
		
		/**
		 * The constructor stores its string in just one field chosen by state; any other state,
		 * such as the "" used for fresh rows, leaves every field empty.
		 */
		static class ListItem
		{
			public String sub = "";
			public String sav = "";
			public String mem ="";
			public String att="";
			ListItem(String string,String state) {						
				if(state.equalsIgnoreCase("sub"))
				sub = string;
				else if(state.equalsIgnoreCase("sav"))
					sav= string;
				else if(state.equalsIgnoreCase("att"))
					att= string;
			}
		}
		/**
		 * Holds a row's child views; getView stores it as the row tag.
		 */
		static class ViewHolder {
			public ToggleButton att;
			public CheckBox subcheck,savcheck;
			public TextView subtxt,savtxt;
			public ImageView photo,rollback,attimg;
			public TextView mem,notreg,nametxt;
			public View.OnClickListener rollbackListener;
			public CompoundButton.OnCheckedChangeListener sublistner,savlistner,attlistner;		
			
		}
		
		/**
		 * Only onLocationChanged does work, storing latitude and longitude as strings for save().
		 */
		private class MyLocationListener implements LocationListener {
			
			@Override
			public void onLocationChanged(Location location) {
				lattitude = String.valueOf(location.getLatitude());
				longtitude = String.valueOf(location.getLongitude());	
			}	
			
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
			
			@Override
			public void onProviderEnabled(String provider) {
			}
			
			@Override
			public void onProviderDisabled(String provider) {
			}
	    }
		/**
		 * Opens the main menu without calling super, so the back press does not finish this
		 * activity.
		 */
		@Override
		public void onBackPressed() {
			Intent i = new Intent(getApplicationContext(),MainMenuActivity.class);
			startActivity(i);
		}
		
 }

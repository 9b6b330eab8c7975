/*
 * Runs a group meeting's savings entry: each registered member row has an attendance toggle, and
 * ticking it puts the configured savings amount into that member's slot and adds it to a running
 * total. onCreate checks the group's settings, loads the member list and amounts, builds the
 * adapter and, after re-creation, rebuilds the ticked rows from the saved bundle. save() passes
 * four arrays indexed by list position (subscription, savings, attendance, member) and the stored
 * location to the database handler. A spinner opens the other transaction screens, and a location
 * listener fills the latitude, longitude and city that save() sends.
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
import android.location.Address;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import android.widget.Toast;
import android.widget.ToggleButton;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class member_saving extends ListActivity {

	LinearLayout layouts,total_lay;
	Databasehandler db = new Databasehandler(this);
	
	public EditTextAdapter adapter;
	Intent i;
	TextView subText, savText,member_txt,subscription_txt,savings_product_txt,attendance_txt;
	View views;
	EditText totaltxt2;
	String shg_id,page;
	Switch att;
	int size;
	ImageView skip;
	Button save;
	Validations v = new Validations();
	ArrayList<String> subArrayList = new ArrayList<String>();
	ArrayList<String> savArrayList = new ArrayList<String>();
	ArrayList<String> loanArrayList = new ArrayList<String>();
	ArrayList<String> attArrayList = new ArrayList<String>();

	/**
	 * These four arrays are replaced in onCreate by arrays sized to the member count, so index i
	 * in each one refers to the member at list position i.
	 */
	String subscription[] = new String[30];
	String savings[] = new String[30];
	String attendance[] = new String[30];
	String member[] = new String[30];
	/**
	 * Index 0 is read as the per-member savings amount shown on every row and index 1 as the
	 * subscription text.
	 */
	ArrayList settings = new ArrayList(4);
	SurveyContext sc=new SurveyContext();
	boolean isTour = false;
	int cinVerificationFlag;
	BusinessLogic bl =new BusinessLogic();
	/**
	 * Running sum of the savings amounts of ticked members; toggle clicks and state restore change
	 * it, and the total field shows it.
	 */
	int total = 0;	
	ArrayList<ItemDetails> item_details;
	ArrayList prevalues = new ArrayList();
	/**
	 * Filled from the saving_type extra and used by save() to pick the database call; saving_type
	 * below is only set by the alertbox dialog.
	 */
	String savings_type = "";
	String saving_type = "";
	private int shgIdint;
	boolean isSetCompleted;
	private LocationManager locationManager;
	Geocoder geocoder;
	Location l;
	String provider, city;
	private Criteria criteria;
	private MyLocationListener mylistener;
	String lattitude, longtitude;
	private PopupWindow pwindo;
	ArrayList shgs_list = new ArrayList();
	Spinner transaction;
	ArrayAdapter<String> NoCoreAdapter;
	ListView list1;
	ArrayList details;
	
	/**
	 * Bundle keys for the per-row lists written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String SUB_KEY = "sub_key";
	private static final String SAV_KEY = "save_key";
	private static final String MEM_KEY = "mem_key";
	private static final String ATT_KEY = "att_key";

	/**
	 * Per-row state kept in the adapter so ticks outlive row views; the constructor puts the
	 * string into the one field named by state (case-insensitive), and any other tag, such as the
	 * empty one used for fresh rows, leaves every field empty.
	 */
	static class ListItem {
		public String sub = "", sav = "", mem = "",att="";

		ListItem(String string, String state) {

			if (state.equalsIgnoreCase("sub")) {
				sub = string;
			} else if (state.equalsIgnoreCase("sav")) {
				sav = string;
			} else if (state.equalsIgnoreCase("att")) {
				att = string;
			}

		}
	}
  
	
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A cinVerification value of 3 (default 0) means tour mode, which hides the spinner, shows
		// skip and labels the button next.
		SharedPreferences contact_book = this.getSharedPreferences(
				"DEVICE_REGISTER_STATUS", Context.MODE_PRIVATE);
		cinVerificationFlag = contact_book.getInt("cinVerification", 0);
		System.out.println("--------------------------------------------------");
		try {
			// The screen is built only when creatDataBase returns true; otherwise no content view
			// is set at all.
			if (db.creatDataBase(this)) {
				
				geocoder = new Geocoder(this, Locale.getDefault());

				   locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				    criteria = new Criteria();
				    criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				    criteria.setCostAllowed(false);
				             
				    // With enabledOnly false, getBestProvider may name a provider that is
				    // currently switched off, so the last known fix can be null.
				    provider = locationManager.getBestProvider(criteria, false);
				    Location location = locationManager.getLastKnownLocation(provider);

				 // Initialize the location fields
				    mylistener = new MyLocationListener();
				    // A last known fix is fed straight to the listener to fill the coordinates and
				    // city; without one the location settings screen opens, and lattitude and
				    // longtitude stay null when save() passes them on.
				    if (location != null) {
				      mylistener.onLocationChanged(location);
				    } else {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);

						startActivity(intent);

				    }
				    
			
			if (cinVerificationFlag == 3) {
				isTour = true;
				bl.gettoast("Tour 3 - Member Meeting",this);
			} else {
				isTour = false;
			}
			
			 Intent in = getIntent();
			    // getExtras() must not be null: the caller has to supply shg_id, saving_type and
			    // page.
			    shg_id= in.getExtras().getString("shg_id");
			    savings_type= in.getExtras().getString("saving_type");
			    System.out.println("-------------savings_typesss-------------------" + savings_type);
			    page= in.getExtras().getString("page");
			    System.out.println("-------------shg_id-------------------" + shg_id);
			
				isSetCompleted = db.isSettingsCompleted(shg_id,"all");
				if(isSetCompleted){
					item_details = new ArrayList<ItemDetails>();
					// The size of this member list fixes the length of every per-member array and
					// the number of adapter rows.
					item_details = db.GetSearchResults("meeting",shg_id,"123");
					// The transaction source kept in the SurveyContext singleton picks which
					// settings query fills the amounts.
					if(SurveyContext.getInstance().getTrans().equals("external")){
						 settings = db.getSettings1(shg_id,savings_type, "nil");						
					}else{						
						 settings = db.getSettings(shg_id,savings_type, "nil");
					}
					size = item_details.size();
					subscription = new String[size];
					savings = new String[size];
					attendance = new String[size];
					member = new String[size];
					// The layout argument is not used by the adapter's constructor; rows are built
					// in getView.
					adapter = new EditTextAdapter(this, R.layout.member_meeting_view);

					setListAdapter(adapter);
					setContentView(R.layout.activity_member_meeting);
					layouts = (LinearLayout) findViewById(R.id.layouts);
					total_lay = (LinearLayout) findViewById(R.id.total_lay);
					total_lay.setVisibility(View.VISIBLE);
					totaltxt2 = (EditText) findViewById(R.id.edit_total);
					total_lay.setVisibility(View.VISIBLE);
					member_txt = (TextView) findViewById(R.id.member);
					subscription_txt = (TextView) findViewById(R.id.subscription);
					savings_product_txt = (TextView) findViewById(R.id.savings_product);
					views=(View) findViewById(R.id.views);
					attendance_txt =(TextView) findViewById(R.id.attendance);
					
					// The shared meeting header is relabelled for this screen, and the
					// subscription column header is hidden.
					member_txt.setText("Compulsory Savings");
					subscription_txt.setText("Name");
					subscription_txt.setVisibility(View.INVISIBLE);
					views.setVisibility(View.INVISIBLE);
					savings_product_txt.setText("\u20b9");
					savings_product_txt.setTextSize(30);
					attendance_txt.setText("Status");
									
					// The listener below matches these entries by exact text, so any spelling
					// change must be made in both places.
					final String[] NoCore_Array = {"Volantary/Compulsory Savings", "Loan Repayment", "Volantary/Compulsory Subscription", "Loan Disbursement" , "Member Attendance","Loan Request","Insurance Premium"};
					transaction = (Spinner)findViewById(R.id.transaction); 
					NoCoreAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, NoCore_Array);           
					transaction.setAdapter(NoCoreAdapter); 	
					transaction.setOnItemSelectedListener(new OnItemSelectedListener() { 
						public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id)   {  
							// The savings entry is this screen, so choosing it does nothing; as it
							// sits at position 0, the first selection event fired when the spinner
							// is laid out opens nothing.
							if (!(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings"))) {
								if (parentView.getItemAtPosition(position).toString().equals("Loan Repayment")) {
									Intent i = new Intent(getApplicationContext(), group_transactions.class);
									i.putExtra("target", "LoanApproval");
									i.putExtra("type", "members");
									startActivity(i);
								}else if (parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription")) {
									// Subscription entry asks Compulsory or Volantary first
									// through alertbox before opening the subscription screen.
									alertbox("sub");
								}else if (parentView.getItemAtPosition(position).toString().equals("Loan Disbursement")) {
									Intent i = new Intent(getApplicationContext(), member_disburse.class);
									i.putExtra("page", "member_saving");
									i.putExtra("shg_id", shg_id);
									startActivity(i);
								}else if (parentView.getItemAtPosition(position).toString().equals("Member Attendance")) {
									Intent i = new Intent(getApplicationContext(), member_attendance.class);
									i.putExtra("page", "member_saving");
									i.putExtra("shg_id", shg_id);
									startActivity(i);
								}else if (parentView.getItemAtPosition(position).toString().equals("Insurance Premium")) {
									Intent i = new Intent(getApplicationContext(), member_insurance.class);
									i.putExtra("page", "member_saving");
									i.putExtra("shg_id", shg_id);
									startActivity(i);
								}else if (parentView.getItemAtPosition(position).toString().equals("Loan Request")) {
									Intent i = new Intent(getApplicationContext(), loan_request.class);
									i.putExtra("page", "member_saving");
									i.putExtra("shg_id", shg_id);
									i.putExtra("target", "loan_request");
									i.putExtra("type", "members");
									startActivity(i);
								}			
							}  
						}   
						public void onNothingSelected(AdapterView<?> parentView) { 
						}  
					});  	
					
					save = (Button) findViewById(R.id.save);
					skip = (ImageView) findViewById(R.id.skip);

					// The lists are read by index up to the attendance list's length, so the sub
					// and sav lists must be at least as long. Ticked rows get their savings slot
					// and total back, because the bundle holds neither. Example: two ticked rows
					// with an amount of 50 give a total of 100.
					if (savedInstanceState != null) {
						List<String> subStrings = savedInstanceState
								.getStringArrayList(SUB_KEY);
						List<String> savStrings = savedInstanceState
								.getStringArrayList(SAV_KEY);
						List<String> attStrings = savedInstanceState
								.getStringArrayList(ATT_KEY);
						for (int i1 = 0; i1 < attStrings.size(); i1++) {
							ListItem item = new ListItem(attStrings.get(i1), "att");
							item.sub = subStrings.get(i1);
							item.sav = savStrings.get(i1);
							adapter.add(item);
							if ("true".equalsIgnoreCase(item.att) && i1 < savings.length) {
								attendance[i1] = "true";
								savings[i1] = settings.get(0).toString();
								total += Integer.parseInt(savings[i1]);
							}
						}
						totaltxt2.setText(String.valueOf(total));
					} else {

						// One blank item per member, so every toggle starts unticked and every
						// savings slot starts null.
						for (int i1 = 0; i1 < item_details.size(); i1++) {
							adapter.add(new ListItem("", ""));
						}
					}
					if(cinVerificationFlag==3){
						transaction.setVisibility(View.GONE);
						skip.setVisibility(View.VISIBLE);
						save.setText(getResources().getString(R.string.next));
					}else{
						transaction.setVisibility(View.INVISIBLE);
						save.setText(getResources().getString(R.string.save));
						skip.setVisibility(View.GONE);
					}
				}else{
					// The duration passed is the raw int 200, not a Toast length constant.
					Toast.makeText(this, "Complete Group and Product settings!!!", 200).show();
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Passes a built-in single-choice layout to the superclass, but getView inflates its own row
	 * layout and never uses it.
	 */
	class EditTextAdapter extends ArrayAdapter<ListItem> {
		EditTextAdapter(Context context, int resource) {
			super(context,
					android.R.layout.simple_list_item_single_choice);

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			
			try {
				// A new row and holder are inflated on every call, with convertView ignored, so
				// the listeners below are always attached to fresh views.
				row = getLayoutInflater().inflate(R.layout.member_meeting_view, null);
				final ViewHolder holder = new ViewHolder();
				holder.photo = (ImageView) row.findViewById(R.id.photo);
				holder.subcheck = (CheckBox) row
						.findViewById(R.id.subcheck);
				holder.savcheck = (CheckBox) row
						.findViewById(R.id.savcheck);
				holder.subtxt = (TextView) row.findViewById(R.id.subtxt);
				holder.savtxt = (TextView) row.findViewById(R.id.savtxt);
				
				holder.att = (ToggleButton)row.findViewById(R.id.att);
				holder.rollback = (ImageView) row.findViewById(R.id.rollback);
				
				holder.mem = (TextView) row.findViewById(R.id.mem);
				holder.notreg = (TextView) row.findViewById(R.id.notRegd);
				holder.nametxt=(TextView)row.findViewById(R.id.nametxt);
				row.setTag(holder);

				// The click handler parses this text as an int, so settings index 0 must be
				// whole-number text or the tap throws NumberFormatException outside this try.
				holder.savtxt.setText(settings.get(0).toString());
				holder.subtxt.setText(settings.get(1).toString());
				
				holder.savtxt.setVisibility(View.VISIBLE);
				if (holder.attlistner != null) {
					holder.att.setOnCheckedChangeListener(null);
				}

				final ListItem listItem = getItem(position);

				holder.mem.setText(item_details.get(position).getMemberId());
				// A member id enters the array only when its row is bound, so a slot stays null
				// until that row has been shown.
				member[position] = item_details.get(position).getMemberId();

				// The stored image bytes must be present; a null or undecodable image ends in the
				// catch below and returns a partly filled row.
				Bitmap bitmap = BitmapFactory.decodeByteArray(
						item_details.get(position).getImageNumber(), 0,
						item_details.get(position).getImageNumber().length);
				holder.photo.setImageBitmap(v.getRoundedShape(bitmap, "list"));
				
				// Any status other than 1 counts as not registered: inputs are hidden and the
				// label shown, so only status-1 members can be ticked.
				if (item_details.get(position).getRstatus() != 1) {
					holder.savcheck
							.setVisibility(View.GONE);
					holder.subcheck
							.setVisibility(View.GONE);
					holder.rollback.setVisibility(View.GONE);
					holder.att.setVisibility(View.GONE);
					holder.notreg.setVisibility(View.VISIBLE);
					holder.subtxt.setVisibility(View.GONE);
					holder.savtxt.setVisibility(View.GONE);
				} else {
					holder.nametxt.setText(item_details.get(position).getName()+"\nCIN : "+item_details.get(position).getcin());
					holder.nametxt.setVisibility(View.VISIBLE);
					holder.subcheck
							.setVisibility(View.GONE);
					holder.subtxt.setVisibility(View.GONE);
					holder.rollback.setVisibility(View.GONE);
					holder.att.setVisibility(View.VISIBLE);
					holder.notreg.setVisibility(View.GONE);	
				}

				holder.att.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A ToggleButton has already flipped when onClick runs, so isChecked is
						// the new state. Example: with an amount of "50", ticking sets the slot to
						// "50" and adds 50; unticking subtracts 50 and nulls the slot.
						if (holder.att.isChecked()) {
							listItem.att = "true";
							attendance[position] = "true";
							holder.rollback.setEnabled(false);
							
							// The savings slot is set on tick and cleared on untick, so only
							// ticked members are saved.
							savings[position] = settings.get(0).toString();
							total += Integer.parseInt(holder.savtxt
									.getText().toString());

						} else {
							total -= Integer.parseInt(holder.savtxt
									.getText().toString());
								listItem.att = "false";
							attendance[position] = "false";
							// A null slot marks this member as not saving at this meeting.
							savings[position] = null;
						}
						totaltxt2.setText(String.valueOf(total));
						// The total is shown read-only; only toggle clicks change it.
						totaltxt2.setEnabled(false);
						totaltxt2.setFocusable(false);
						totaltxt2.setVisibility(View.VISIBLE);
						}
				});
												
				// The holder is new, so attlistner is null and no checked-change listener stays
				// attached; setChecked below then only sets the look, and a re-bound row cannot
				// add to the total twice.
				holder.att.setOnCheckedChangeListener(holder.attlistner);
				
				// The tick comes from the adapter item, so scrolling or re-creation keeps each
				// member's choice.
				if ((listItem.att.equalsIgnoreCase("true"))) {
					holder.att.setChecked(true);
				} else {
					holder.att.setChecked(false);
				}

			} catch (Exception ex) {
				System.out.println(ex);
			}
			return row;
		}

	}

	/**
	 * Holds the views of one inflated row; getView stores it as the row's tag.
	 */
	static class ViewHolder {

		public ImageView photo;
		public CheckBox subcheck;
		public CheckBox savcheck;
		public TextView subtxt;
		public TextView savtxt;
		public TextView mem;
		public TextView notreg;
		public TextView nametxt;
		public CompoundButton.OnCheckedChangeListener sublistner;
		public CompoundButton.OnCheckedChangeListener savlistner;


		public ToggleButton att;
		public ImageView attimg;
		public View.OnClickListener rollbackListener;
		public ImageView rollback;
		public CompoundButton.OnCheckedChangeListener attlistner;


	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// The adapter exists only when settings were complete, so nothing is stored otherwise. The
		// three lists share list positions; amounts and the total are left out because onCreate
		// rebuilds them from the attendance values.
		if (isSetCompleted) {
		EditTextAdapter adapter = (EditTextAdapter) getListAdapter();
		subArrayList.clear();
		savArrayList.clear();
		attArrayList.clear();

		for (int index = 0; index < adapter.getCount(); index++) {
			subArrayList.add(adapter.getItem(index).sub);
			savArrayList.add(adapter.getItem(index).sav);
			attArrayList.add(adapter.getItem(index).att);
		}

		outState.putStringArrayList(SUB_KEY, subArrayList);
		outState.putStringArrayList(SAV_KEY, savArrayList);
		outState.putStringArrayList(ATT_KEY, attArrayList);

		}
	}

	/**
	 * Bound to the save button. The external branch returns from one database call; the other
	 * branch records the member savings first and then writes the meeting. A result above 0 opens
	 * the transactions list for this group, and anything else shows a failure toast.
	 */
	public void save(View view) {
		
		 if (SurveyContext.getInstance().getTrans().equals("external")) {
			 if (db.save_ext_Meeting(subscription, savings, attendance,member, shg_id,
			          size, lattitude, longtitude,"savings",savings_type) > 0) {
			       String className = "com.melbeza.onefin.transactions_list";       
			                 i = new Intent();
			       i.setClassName(this, className);
			       i.putExtra("target", "LoanApproval");
				   i.putExtra("page", "Group_Activity");
				   i.putExtra("shg_id", shg_id); 
				   i.putExtra("type", "members");
			       startActivity(i);
			       bl.gettoast("Savings Done Sucessfully !!!",this);
			      } else {
			       bl.gettoast("Failed!!! Try Again...",this);
			      }
		}else{
		// Its return value is not checked; the success or failure shown comes from the saveMeeting
		// call below.
		db.member_saving(savings, attendance,member,size, lattitude, longtitude,
				"save","","nil");

		long result;
		
		// The match is case-sensitive and savings_type must not be null: "Compulsory" uses
		// saveMeeting with the city, and any other value, "compulsory" included, uses saveMeeting1
		// without it.
		if (savings_type.equals("Compulsory")) {
			System.out.println("---------------inside iffffff-----------------------");
			 result =  db.saveMeeting(subscription, savings, attendance,member, shg_id,
		          size, lattitude, longtitude,"savings",savings_type,city);
			   } else {
				   System.out.println("---------------inside elseeee-----------------------");
			    result = db.saveMeeting1(subscription, savings, attendance,member, shg_id,
			   size, lattitude, longtitude,"savings",savings_type);
			   }
				
			if(result > 0){
				bl.gettoast("Savings Done Sucessfully !!!",this);
				String className = "com.melbeza.onefin.transactions_list";       
	            i = new Intent();
	   		i.setClassName(this, className);	   			
	   				i.putExtra("target", "LoanApproval");			
	   			i.putExtra("page", "Group_Activity");
	   				i.putExtra("shg_id", shg_id); 
	   				i.putExtra("type", "members");
	   		startActivity(i);
	   		
			}else{
				bl.gettoast("Failed!!! Try Again...",this);
			}
		}
	}

	/**
	 * Works only when this activity runs inside a MemberActivity; any other parent fails the cast,
	 * and no parent gives a NullPointerException.
	 */
	public void switchTabInActivity(int indexTabToSwitchTo) {
		MemberActivity parentActivity;
		parentActivity = (MemberActivity) this.getParent();
		parentActivity.switchTab(indexTabToSwitchTo);
	}

	/**
	 * Reads the DATA column of the first row, so the cursor must hold at least one row.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Moves cinVerification from the tour value 3 to 4 and goes to the main menu, so the tour no
	 * longer applies when this screen opens again.
	 */
	public void skip(View v) {
		BusinessLogic
		.updateDeviceRegisterStatusPreference(this,
				"cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(),
				MainMenuActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Shows a group list in a popup; picking a group stores its id and name in SurveyContext and
	 * opens the screen named by redirect_page, passing type on only to the subscription screen.
	 */
	private void initiatePopupWindow(final String redirect_page, final String type) {
		try {
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_mfin_menu,(ViewGroup) findViewById(R.id.popup_element));
			LinearLayout addshg = (LinearLayout) layout.findViewById(R.id.addshg);
			// The skip field is pointed at the popup's own image, so the cancel listener attached
			// below closes this popup.
			skip = (ImageView) layout.findViewById(R.id.skip);
			
			addshg.setVisibility(View.GONE);
			shgs_list = db.getShg_member("list");
			list1 = (ListView) layout.findViewById(R.id.shglistview);
			list1.setAdapter(new groupadpter(this, shgs_list,
					"group_settings", db, i));	
			
			list1.setOnItemClickListener(new OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		            
		        	details = new ArrayList();
		            Object o = list1.getItemAtPosition(position);
		            ItemDetails obj_itemDetails = (ItemDetails) o;
		            // This local shg_id covers the field, so the activity's own group id stays the
		            // same; the value must be numeric text for parseInt.
		            String shg_id = db.get_id("microfin_shg", obj_itemDetails.getShgs_name());
		            SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
					
					pwindo.dismiss();
					
					// The intent is kept in the field i, so a redirect_page matching no branch
					// reuses whatever intent i last held.
					if(redirect_page.equals("subs")) {
						i = new Intent(getApplicationContext(), member_subs.class);
						 i.putExtra("saving_type", type);
					}else if(redirect_page.equals("savings")) {
						i = new Intent(getApplicationContext(), member_saving.class);
					}else if(redirect_page.equals("disburse")) {
						i = new Intent(getApplicationContext(), member_disburse.class);
					}else if(redirect_page.equals("attendance")) {
						i = new Intent(getApplicationContext(), member_attendance.class);
					}else if(redirect_page.equals("insurance")) {
						i = new Intent(getApplicationContext(), member_insurance.class);
						i.putExtra("saving_type", "insurance");
					}else if(redirect_page.equals("approve")) {
						i = new Intent(getApplicationContext(), group_transactions.class);
						i.putExtra("target", "LoanApproval");
						i.putExtra("type", "members");
					}else if(redirect_page.equals("request")) {
						i = new Intent(getApplicationContext(), loan_request.class);
						i.putExtra("target", "loan_request");
						i.putExtra("type", "members");
					}
					
					i.putExtra("shg_name",obj_itemDetails.getShgs_name());
					i.putExtra("shg_id",shg_id);
					startActivity(i);
					
		        }
		    });
			
			// A focusable 500 by 450 popup, centred, that takes touch input until dismissed.
			pwindo = new PopupWindow(layout, 500, 450, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
			skip.setOnClickListener(cancel_button_click_listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private OnClickListener cancel_button_click_listener = new OnClickListener() {
		public void onClick(View v) {
			pwindo.dismiss();
		}
	};
	
	/**
	 * Both buttons set saving_type to their choice; unless type is "sav", they then open the
	 * subscription screen with that choice, the group id and this page's name.
	 */
	public void alertbox(final String type ){

		try {
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setMessage("Which type of savings do u want to go?");

			myAlertDialog.setNegativeButton("Compulsory",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {
							saving_type = "Compulsory";
							if (!type.equals("sav")) {
								Intent i = new Intent(getApplicationContext(),
										member_subs.class);
								i.putExtra("saving_type", saving_type);
								i.putExtra("shg_id", shg_id);
								i.putExtra("page", "member_saving");
								startActivity(i);
							}

						}

					});

			myAlertDialog.setPositiveButton("Volantary",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							saving_type = "Volantary";
							if (!type.equals("sav")) {
								Intent i = new Intent(getApplicationContext(),
										member_subs.class);
								i.putExtra("saving_type", saving_type);
								i.putExtra("shg_id", shg_id);
								i.putExtra("page", "member_saving");
								startActivity(i);
							}
						}

					});
			myAlertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Stores the coordinates as strings and asks the geocoder for at most one address, using its
	 * locality as city; a lookup failure or no result leaves city unchanged.
	 */
	private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
          lattitude = String.valueOf(location.getLatitude());
          longtitude = String.valueOf(location.getLongitude());

          try {
                  List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                  if(addresses != null && addresses.size() > 0) {
                          Address address = addresses.get(0);
                          city = address.getLocality();
                  }
              } catch (IOException e) {
                  e.printStackTrace();
              }

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

  } 
		
	@Override
	public void onBackPressed() {
		
		// Replaces the default back behaviour: this activity is not finished and the transactions
		// list opens for the same group on top of it.
		Intent i = new Intent(getApplicationContext(), transactions_list.class);
		i.putExtra("shg_id", shg_id);
		startActivity(i);
		
	}

}

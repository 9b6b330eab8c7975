/*
 * Records which registered members of one self-help group paid the compulsory subscription at a
 * meeting, and stores the result through Databasehandler. onCreate reads shg_id, page and
 * saving_type from the launching intent. It then loads the group's members and product settings
 * and fills the list with one ListItem per member. A cached location fix supplies the coordinates
 * and city stored with the meeting. Toggling a member's attendance writes that member's slot in
 * parallel attendance and subscription arrays and updates a running total. save hands those arrays
 * to the database and opens the transactions list, while the spinner and dialogs lead to the
 * group's other transaction screens.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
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

public class member_subs extends ListActivity {
	Intent i;
	String page;
	String saving_type = "";
	Spinner transaction;
	LinearLayout total_lay,layouts;
	EditText totaltxt2;
	boolean isSetCompleted;
	TextView savText, subText ,member_txt,savings_product_txt,attendance_txt,subscription_txt;
	/**
	 * SAV_KEY, SUB_KEY and ATT_KEY name the three string lists written by onSaveInstanceState and
	 * read back in onCreate to rebuild the rows after the activity is recreated.
	 */
	private static final String SAV_KEY = "save_key";
	private static final String SUB_KEY = "sub_key";
	private static final String ATT_KEY = "att_key";
	private static final String MEM_KEY = "mem_key";
	Databasehandler db = new Databasehandler(this);
	ArrayList<ItemDetails> item_details;
	String shg_id;
	int size;
	Validations v = new Validations();
	Location l;
	Button save;
	String lattitude;
	String longtitude,city;
	Switch att;
	ArrayList<String> subArrayList = new ArrayList<String>();
	ArrayList<String> savArrayList = new ArrayList<String>();
	ArrayList<String> loanArrayList = new ArrayList<String>();
	ArrayList<String> attArrayList = new ArrayList<String>();
	/**
	 * The length of 30 only lasts until onCreate, which replaces these four arrays with arrays of
	 * one slot per loaded member once settings are complete; save passes all four together with
	 * size.
	 */
	String subscription[] = new String[30];
	String savings[] = new String[30];
	String attendance[] = new String[30];
	String member[] = new String[30];
	/**
	 * Filled by getSettings or getSettings1. Index 1 is the per-member subscription amount, parsed
	 * as an integer for the total, and index 0 is shown in each row's savtxt.
	 */
	ArrayList settings = new ArrayList(4);
	SurveyContext sc = new SurveyContext();
	Geocoder geocoder;
	boolean isTour = false;
	private LocationManager locationManager;
	private Criteria criteria;
	private MyLocationListener mylistener;
	String provider;
	BusinessLogic bl = new BusinessLogic();
	public EditTextAdapter adapter;
	View views;
	/**
	 * Running sum of subscription amounts for members marked present. With an amount of 50, three
	 * members toggled on give 150, and toggling one off again gives 100; the value is shown in
	 * totaltxt2.
	 */
	int total = 0;
	ArrayList prevalues = new ArrayList();
	ImageView skip;
	/**
	 * Read from the DEVICE_REGISTER_STATUS preferences; the value 3 puts the screen into tour
	 * mode, and skip moves it to 4.
	 */
	int cinVerificationFlag;
	String savings_type="";
	private int shgIdint;
	ArrayList shgs_list = new ArrayList();
	ArrayAdapter<String> NoCoreAdapter;
	private PopupWindow pwindo;
	ListView list1;
	ArrayList details;
	@SuppressWarnings("unchecked")
	@SuppressLint("WrongViewCast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences regPref = this.getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		cinVerificationFlag = regPref.getInt("cinVerification", 0);
		try {
			// All setup below depends on creatDataBase returning true; otherwise no layout,
			// adapter or member data is set up.
			if (db.creatDataBase(this)) {
				
				geocoder = new Geocoder(this, Locale.getDefault());
				locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
				
				criteria = new Criteria();
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				criteria.setCostAllowed(false);
				// With enabledOnly false the best matching provider is returned even if it is
				// switched off, so the last known fix may be stale or missing.
				provider = locationManager.getBestProvider(criteria, false);
				Location location = locationManager.getLastKnownLocation(provider);
				mylistener = new MyLocationListener();

				// A cached fix is pushed straight into the listener to fill lattitude, longtitude
				// and city. Without one those fields stay null and the user is sent to the system
				// location settings screen.
				if (location != null) {

					mylistener.onLocationChanged(location);


				} else {
					
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
					
				}
				
				Intent in = getIntent();
				// shg_id selects the group for every database call here; saving_type is later used
				// to choose the save method.
				shg_id = in.getExtras().getString("shg_id");
				page=in.getExtras().getString("page");
				
				savings_type = in.getExtras().getString("saving_type");
				System.out.println("savings Type+++++++++++++++++++++++++++++++++++++++"+savings_type);
				// Members are loaded and the list is built only when the group's settings are
				// complete.
				isSetCompleted = db.isSettingsCompleted(shg_id,"all");
				
				if (isSetCompleted) {
					
					item_details = new ArrayList<ItemDetails>();
					// The member list fixes size, and each member's list position is the index
					// used in the four parallel arrays.
					item_details = db.GetSearchResults("meeting", shg_id, "123");
					// Groups marked external in the shared SurveyContext read their settings
					// through getSettings1; all others use getSettings.
					if(SurveyContext.getInstance().getTrans().equals("external")){
					settings = db.getSettings1(shg_id, "nil",savings_type);
					}else{
					settings = db.getSettings(shg_id, "nil", savings_type);
					}
					size = item_details.size();
					// Fresh arrays mean members start with null subscription and attendance until
					// their row is toggled or restored.
					subscription = new String[size];
					savings = new String[size];
					attendance = new String[size];
					member = new String[size];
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
					attendance_txt = (TextView) findViewById(R.id.attendance);
					// The shared meeting header is relabelled for this screen: the first heading
					// becomes the screen title, the name heading is hidden and the amount column
					// shows the rupee sign.
					member_txt.setText("Compulsory Subscription");
					subscription_txt.setText("Name");
					subscription_txt.setVisibility(View.INVISIBLE);
					views=(View) findViewById(R.id.views);
					views.setVisibility(View.INVISIBLE);
					savings_product_txt.setText("\u20b9");
					savings_product_txt.setTextSize(30);
					attendance_txt.setText("Status");
					
					
					// The first entry is this screen itself, so the selection Android reports when
					// the spinner is first laid out, at position 0, triggers no navigation.
					String NoCore_Array[] = { "Volantary/Compulsory Subscription", "Loan Repayment",
							"Volantary/Compulsory Savings", "Loan Disbursement" ,"Member Attendance","Loan Request","Insurance Premium"};
					transaction = (Spinner) findViewById(R.id.transaction);
					NoCoreAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, NoCore_Array);
					transaction.setAdapter(NoCoreAdapter);// setting the
																// ArrayAdapter
																// data on the
																// Spinner
					transaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@SuppressWarnings("deprecation")
						@Override
						public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
							// Each branch compares the exact label text, so a label changed in
							// NoCore_Array must be changed here too.
							if (!parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription")) {
								if (parentView.getItemAtPosition(position).toString().equals("Loan Repayment")) {
									Intent i = new Intent(getApplicationContext(), group_transactions.class);
									i.putExtra("target", "LoanApproval");
									i.putExtra("type", "members");
									startActivity(i);

								} else if (parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings")) {
									// Savings needs a Compulsory or Volantary choice first, so it
									// goes through a dialog instead of opening a screen directly.
									alertbox("sav");
								} else if (parentView.getItemAtPosition(position).toString().equals("Loan Disbursement")) {
									Intent i = new Intent(getApplicationContext(), member_disburse.class);
									i.putExtra("page", "member_subs");
									i.putExtra("shg_id", shg_id);
									startActivity(i);
								}
								  else if (parentView.getItemAtPosition(position).toString().equals("Member Attendance")) {
									Intent i = new Intent(getApplicationContext(), member_attendance.class);
									i.putExtra("page", "member_subs");
									i.putExtra("shg_id", shg_id);
									startActivity(i);
								}
								  else if (parentView.getItemAtPosition(position).toString().equals("Insurance Premium")) {
										Intent i = new Intent(getApplicationContext(), member_insurance.class);
										i.putExtra("page", "member_subs");
										i.putExtra("shg_id", shg_id);
										startActivity(i);
									}
								  else if (parentView.getItemAtPosition(position).toString().equals("Loan Request")) {
									  
									  	Intent i = new Intent(getApplicationContext(), loan_request.class);
										i.putExtra("page", "member_subs");
										i.putExtra("shg_id", shg_id);
										i.putExtra("target", "loan_request");
										i.putExtra("type", "members");
										startActivity(i);
								  }
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
					});

					save = (Button) findViewById(R.id.save);
					skip = (ImageView) findViewById(R.id.skip);
					
					// In tour mode the skip image is shown and the save button reads Next; any
					// other flag value hides skip and shows Save.
					if (cinVerificationFlag == 3) {
						/*First page toast Message */
						skip.setVisibility(View.VISIBLE);
						isTour = true;
						bl.gettoast("Tour 3 - Member Meeting", this);
						save.setText(getResources().getString(R.string.next));
						 
					} else {
						skip.setVisibility(View.GONE);
						isTour = false;
						save.setText(getResources().getString(R.string.save));
					}

					// On recreation the rows come from the saved lists. A row restored as present
					// gets settings index 1 as its subscription and adds it to the total; with an
					// amount of "50" and saved attendance true, false, true, the total becomes
					// 100.
					if (savedInstanceState != null) {
						List<String> subStrings = savedInstanceState.getStringArrayList(SUB_KEY);
						List<String> savStrings = savedInstanceState.getStringArrayList(SAV_KEY);
						List<String> attStrings = savedInstanceState.getStringArrayList(ATT_KEY);
						
						// One restored item per saved row, carrying all three fields.
						for (int i = 0; i < attStrings.size(); i++) {
							ListItem item3 = new ListItem(attStrings.get(i), "att");
							item3.sub = subStrings.get(i);
							item3.sav = savStrings.get(i);
							adapter.add(item3);
							if ("true".equalsIgnoreCase(item3.att)) {
								attendance[i] = "true";
								subscription[i] = settings.get(1).toString();
								total += Integer.parseInt(subscription[i]);
							} else if ("false".equalsIgnoreCase(item3.att)) {
								attendance[i] = "false";
							}
						}
						totaltxt2.setText(String.valueOf(total));
					} else {
						// First start adds one blank item per member. The empty type matches no
						// branch in ListItem, so every field stays an empty string and each toggle
						// starts off.
						for (int i = 0; i < item_details.size(); i++) {
							ListItem item4 = new ListItem("", "");
							adapter.add(item4);
						}

					}
				} else {
					// Without completed settings only this toast appears and the screen has no
					// member list.
					Toast.makeText(this, "Complete Group and Product settings!!!", 200).show();
				}
			}
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lists are saved only in the same case in which onCreate builds rows and reads them back.
		if (isSetCompleted) {
			EditTextAdapter adapter = (EditTextAdapter) getListAdapter(); 
			// The lists are fields, so they are cleared before each save.
			subArrayList.clear();
			savArrayList.clear();
			attArrayList.clear();
			for (int i = 0; i < adapter.getCount(); i++) {
				subArrayList.add(adapter.getItem(i).sub);

				savArrayList.add(adapter.getItem(i).sav);

				attArrayList.add(adapter.getItem(i).att);

			}

			// The three lists are parallel and as long as the adapter, so index i in each
			// describes row i.
			outState.putStringArrayList(SUB_KEY, subArrayList);
			outState.putStringArrayList(SAV_KEY, savArrayList);
			outState.putStringArrayList(ATT_KEY, attArrayList);
			
		}
	}

	/**
	 * Holds the views of one member row; getView builds a new holder for every row it inflates.
	 */
	static class ViewHolder {
		public ToggleButton att;
		public ImageView photo;
		public CheckBox subcheck;
		public CheckBox savcheck;
		public TextView subtxt;
		public TextView savtxt;
		public ImageView attimg;
		public CompoundButton.OnCheckedChangeListener attlistner;
		public TextView mem;
		public ImageView rollback;
		public TextView notreg;
		public TextView nametxt;
	}

	/**
	 * Per-row state as strings; att holds "true", "false" or "" and is the value saved and
	 * restored across recreation.
	 */
	static class ListItem {

		ListItem(String string, String type) {
			if (type.equalsIgnoreCase("sub")) {
				sub = string;
			} else if (type.equalsIgnoreCase("sav")) {
				sav = string;
			} else if (type.equalsIgnoreCase("att")) {
				att = string;
			}
		}

		/**
		 * Field initializers run before the constructor body, so the field chosen by type keeps
		 * the passed string and the others stay empty.
		 */
		public String sub = "";
		public String sav = "";
		public String mem = "";
		public String att = "";

	}

	// adapter
	class EditTextAdapter extends ArrayAdapter<ListItem> {
		/**
		 * The resource argument is not passed on. Rows never use the base layout, because getView
		 * inflates member_meeting_view itself.
		 */
		EditTextAdapter(Context context, int resource) {
			super(context, android.R.layout.simple_list_item_single_choice);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;

			try {
				// A new row is inflated on every call and convertView is not reused, so each
				// redraw gets fresh views and fresh listeners.
				rowView = getLayoutInflater().inflate(R.layout.member_meeting_view, null);

				ViewHolder viewHolder = new ViewHolder();
				viewHolder.photo = (ImageView) rowView.findViewById(R.id.photo);
				viewHolder.subcheck = (CheckBox) rowView.findViewById(R.id.subcheck);
				viewHolder.savcheck = (CheckBox) rowView.findViewById(R.id.savcheck);
				viewHolder.subtxt = (TextView) rowView.findViewById(R.id.subtxt);
				viewHolder.savtxt = (TextView) rowView.findViewById(R.id.savtxt);
				viewHolder.att = (ToggleButton) rowView.findViewById(R.id.att);
				viewHolder.rollback = (ImageView) rowView.findViewById(R.id.rollback);
				viewHolder.mem = (TextView) rowView.findViewById(R.id.mem);
				viewHolder.notreg=(TextView)rowView.findViewById(R.id.notRegd);
				viewHolder.nametxt=(TextView)rowView.findViewById(R.id.nametxt);
				rowView.setTag(viewHolder);
				ViewHolder holder = (ViewHolder) rowView.getTag();
				// The amount later added to or removed from total is read back from subtxt's text,
				// which is settings index 1.
				holder.savtxt.setText(settings.get(0).toString());
				holder.subtxt.setText(settings.get(1).toString());
				holder.subtxt.setVisibility(TextView.VISIBLE);
				if (holder.attlistner != null) {
					holder.att.setOnCheckedChangeListener(null);
				}

				final ListItem listItem = getItem(position);

				holder.mem.setText(item_details.get(position).getMemberId());
				// The member, subscription and attendance arrays are indexed by list position and
				// hold one entry per member.
				member[position] = item_details.get(position).getMemberId();
				// The stored image bytes are decoded and rounded to form the row's thumbnail.
				Bitmap bitmap = BitmapFactory.decodeByteArray(item_details.get(position).getImageNumber(), 0,
						item_details.get(position).getImageNumber().length);
				// set imageThumbnails
				holder.photo.setImageBitmap(v.getRoundedShape(bitmap, "list"));
				// member registered or not
				if (item_details.get(position).getRstatus() !=1){
					holder.savcheck.setVisibility(CheckBox.GONE);
					holder.subcheck.setVisibility(CheckBox.GONE);
					holder.rollback.setVisibility(ImageView.GONE);
					holder.att.setVisibility(ToggleButton.GONE);
					holder.notreg.setVisibility(TextView.VISIBLE);
					holder.subtxt.setVisibility(TextView.GONE);
					
				} else {
					viewHolder.nametxt.setText(item_details.get(position).getName()+"\nCIN : "+item_details.get(position).getcin());
					holder.nametxt.setVisibility(TextView.VISIBLE);
					holder.subcheck.setVisibility(CheckBox.GONE);
					holder.rollback.setVisibility(ImageView.GONE);
					holder.att.setVisibility(ToggleButton.VISIBLE);
					holder.notreg.setVisibility(TextView.GONE);
					
				}
				// By the time onClick runs the toggle has already flipped, so isChecked gives the
				// new state. Turning on stores the amount and adds it; turning off subtracts it
				// and clears the member's subscription slot to null.
				holder.att.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (holder.att.isChecked()) {

							listItem.att = "true";
							attendance[position] = "true";
							holder.rollback.setEnabled(false);
							subscription[position] = settings.get(1).toString();
							total += Integer.parseInt(holder.subtxt.getText().toString());
							
						} else {
							total -= Integer.parseInt(holder.subtxt.getText().toString());
							listItem.att = "false";
							attendance[position] = "false";
							subscription[position] = null;
							
						}
						// The total is shown read-only, so it changes only through the toggles.
						totaltxt2.setText(String.valueOf(total));
						totaltxt2.setEnabled(false);
						totaltxt2.setFocusable(false);
						totaltxt2.setVisibility(TextView.VISIBLE);
						
					}
				});

				
				holder.att.setOnCheckedChangeListener(holder.attlistner);
				// setChecked does not fire the click listener, so redrawing a row restores its
				// toggle state without changing total.
				if (listItem.att.equalsIgnoreCase("true")) {

					holder.att.setChecked(true);

				} 
				else {
					holder.att.setChecked(false);
				}
				

			} catch (Exception e) {
				System.out.println(e);
			}
			return rowView;
		}
	}

	/**
	 * Keeps the coordinates as strings and reverse-geocodes them to the locality of the first
	 * address found, which saveMeeting stores as city.
	 */
	private class MyLocationListener implements LocationListener {

		public void onLocationChanged(Location location) {

			lattitude = String.valueOf(location.getLatitude());
			longtitude = String.valueOf(location.getLongitude());
			try {

				// A geocoder IOException is caught below, leaving city at its previous value.
				List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (addresses != null && addresses.size() > 0) {

					Address address = addresses.get(0);
					city = address.getLocality();

				}

			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		/**
		 * These callbacks are required by LocationListener and do nothing here.
		 */
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
		public void onProviderEnabled(String provider) {

		}

		public void onProviderDisabled(String provider) {

		}

	}

	/**
	 * Hands the four parallel arrays and size to the database. External groups use
	 * save_ext_Meeting. Other groups use saveMeeting when savings_type is "Compulsory", which also
	 * stores city, or saveMeeting1 otherwise. A positive result opens the transactions list;
	 * anything else shows a failure toast.
	 */
	public void save(View v) {
		long result;
		if (SurveyContext.getInstance().getTrans().equals("external")) {
		    result = db.save_ext_Meeting(subscription, savings, attendance, member, shg_id, size, lattitude, longtitude,
								"subscription",savings_type);
			if (result > 0) {
				
				// The target activity is named by its class name string, with extras matching the
				// loan-approval view of the members.
				String className = "com.melbeza.onefin.transactions_list";
		        i = new Intent();
		        i.setClassName(this, className);
		        i.putExtra("target", "LoanApproval");
		        i.putExtra("page", "Group_Activity");
		        i.putExtra("shg_id",shg_id);
		        i.putExtra("type", "members");
		        startActivity(i);
				
				bl.gettoast("Subscription Done Sucessfully !!!",this);
				
			} else {

				bl.gettoast("Failed!!! Try Again...", this);
			}
			
		}
		else{
			// The branch tests savings_type, which comes from the launch intent, and passes it on.
			if(savings_type.equals("Compulsory")){
			 // Only this path stores the geocoded city along with the coordinates.
			 result = db.saveMeeting(subscription, savings, attendance,
				member, shg_id, size, lattitude, longtitude,
				"subscription",savings_type,city);
			 }else{
				 result = db.saveMeeting1(subscription, savings, attendance,
						 member, shg_id, size, lattitude, longtitude,
									"subscription",savings_type);
				 }
		if (result > 0) {
			
			String className = "com.melbeza.onefin.transactions_list";
	        i = new Intent();
	        i.setClassName(this, className);
	        i.putExtra("target", "LoanApproval");
	        i.putExtra("page", "Group_Activity");
	        i.putExtra("shg_id",shg_id);
	        i.putExtra("type", "members");
	        startActivity(i);
			bl.gettoast("Subscription Done Sucessfully !!!",this);
			
		} else {

			bl.gettoast("Failed!!! Try Again...", this);
		}
	}
	}

	/**
	 * Switches the tab of the parent MemberActivity.
	 */
	public void switchTabInActivity(int indexTabToSwitchTo) {
		// The cast throws ClassCastException if the hosting activity is not a MemberActivity, and
		// getParent gives null when there is no host.
		MemberActivity parentActivity;
		parentActivity = (MemberActivity) this.getParent();
		parentActivity.switchTab(indexTabToSwitchTo);
	} 

	public String getRealPathFromURI(Uri contentUri) {
		// Queries the media store's DATA column for the URI and returns that column from the first
		// row.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	public void skip(View v) {
		// Setting the flag to 4 ends tour mode, since onCreate only shows the tour when the flag
		// is 3.
		bl.updateDeviceRegisterStatusPreference(this, "cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(intent);
	}
	
	
	/**
	 * Shows a popup listing all groups. Picking one stores its id and name in SurveyContext,
	 * closes the popup and opens the screen named by redirect_page, passing shg_name and shg_id.
	 * The savings and insurance targets also get a saving_type.
	 */
	@SuppressLint("InflateParams") private void initiatePopupWindow(final String redirect_page, final String type) {
        try {
           LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
           View layout = inflater.inflate(R.layout.activity_mfin_menu, (ViewGroup)findViewById (R.id.popup_element));
           LinearLayout addshg = (LinearLayout) layout.findViewById(R.id.addshg);
           // The skip field is re-pointed to the popup's own skip image, which serves as the
           // popup's cancel button.
           skip = (ImageView) layout.findViewById(R.id.skip);
           addshg.setVisibility(LinearLayout.GONE);
			
			  shgs_list = db.getShg_member("list");
			  list1 = (ListView)layout.findViewById(R.id.shglistview);
			  list1.setAdapter(new groupadpter(this, shgs_list,"group_settings",db,i));
			  

			  list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            
		          public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)  {
		          
					details=new ArrayList();
		        	  Object item=list1.getItemAtPosition(position);
		        	  ItemDetails obj_itemDetails = (ItemDetails)item ;
		        	  // This local shg_id shadows the field. It is looked up by group name and
		        	  // must parse as an integer for SurveyContext.
		        	  String  shg_id= db.get_id("microfin_shg", obj_itemDetails.getShgs_name());
		        	  SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
		        	  SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
		        	  pwindo.dismiss();
		        	  if(redirect_page.equals("subs")){
		        		   i = new Intent(getApplicationContext(),member_subs.class);
		        	  }else if(redirect_page.equals("savings")){
		        		   i = new Intent(getApplicationContext(),member_saving.class);
		        		   i.putExtra("saving_type", type);
		        	  }else if(redirect_page.equals("disburse")){
		        		   i = new Intent(getApplicationContext(),member_disburse.class);
		        	  }else if(redirect_page.equals("attendance")){
		        		   i = new Intent(getApplicationContext(),member_attendance.class);
		        	  }else if(redirect_page.equals("insurance")){
		        		   i = new Intent(getApplicationContext(),member_insurance.class);
		        		   i.putExtra("saving_type","insurance");
		        	  }else if(redirect_page.equals("approve")){
		        		   i = new Intent(getApplicationContext(),group_transactions.class);
		        		   i.putExtra("target", "LoanApproval");
		        		   i.putExtra("type", "members");
		        	  }else if(redirect_page.equals("request")){
		        		  i = new Intent(getApplicationContext(),loan_request.class);
		        		  i.putExtra("target", "loan_request");
		        		  i.putExtra("type", "members");
		        	  }
		        	  i.putExtra("shg_name", obj_itemDetails.getShgs_name());
		        	  i.putExtra("shg_id", shg_id);
		        	  startActivity(i);
		        	  
		          } });
		  	// The final true makes the popup focusable, so it takes input until dismissed.
		  	pwindo = new PopupWindow(layout, 500, 450, true);
          // display the popup in the center
          pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
          skip.setOnClickListener(cancel_button_click_listener);
        } catch (Exception e) {
           e.printStackTrace();
        }
	}
	/**
	 * Relies on pwindo already being set, which initiatePopupWindow does before attaching this
	 * listener.
	 */
	private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
        public void onClick(View v) {
           pwindo.dismiss();
        }
     };
	/**
	 * Both buttons set the saving_type field, not savings_type, and open member_saving with the
	 * chosen type only when type is "sav". The negative button means Compulsory and the positive
	 * button Volantary.
	 */
	public void alertbox( String type) {
		try {
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

			myAlertDialog.setMessage("Which type of savings do u want to go?");
			
			myAlertDialog.setNegativeButton("Compulsory",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							saving_type="Compulsory";
							if(type.equals("sav")){
							Intent i= new Intent(getApplicationContext(),member_saving.class);
							i.putExtra("saving_type",saving_type);
							i.putExtra("shg_id",shg_id);
							i.putExtra("page","member_subs");
							startActivity(i);
							}
							
						}
					});
			myAlertDialog.setPositiveButton("Volantary",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							saving_type="Volantary";
							if(type.equals("sav")){
							Intent i= new Intent(getApplicationContext(),member_saving.class);
							i.putExtra("saving_type",saving_type);
							i.putExtra("shg_id",shg_id);
							i.putExtra("page","member_subs");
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
	 * super is not called, so back does not finish this activity; it opens the transactions list
	 * for the same group instead.
	 */
	public void onBackPressed(){
			
			Intent i=new Intent(getApplicationContext(),transactions_list.class);
			i.putExtra("shg_id", shg_id);
			startActivity(i);
			
			} 

}

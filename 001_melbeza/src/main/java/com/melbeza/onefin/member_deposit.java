/*
 * Records each member's deposit for one group meeting. onCreate checks that the group's settings
 * are complete, then loads the member rows and the settings list and adds one adapter row per
 * member. Each row's toggle writes "true"/"false" into the shared attendance and savings arrays
 * and changes the running total shown in the read-only total field. save() sends those arrays to
 * the database with the row count, the coordinates caught by the location listener, "deposit" and
 * savings_type. A spinner opens the other transaction screens, and row values go through the
 * Bundle when the activity is recreated.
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

/**
 * List screen for recording each member's deposit in one group meeting. Rows come from the
 * "meeting" search for the group, and the per-row values go into arrays of one slot per member
 * that save() passes to the database along with the row count.
 */
public class member_deposit extends ListActivity {
	
	ArrayAdapter<String> NoCoreAdapter;
	Spinner transaction;
	public EditTextAdapter adapter;
	/**
	 * Bundle keys for the per-row lists that onSaveInstanceState writes and onCreate reads back by
	 * index.
	 */
	private static final String SUB_KEY = "sub_key";
	private static final String SAV_KEY = "save_key";
	private static final String ATT_KEY = "att_key";
	private static final String MEM_KEY = "mem_key";
	Databasehandler db = new Databasehandler(this);
	Validations v = new Validations();
	LinearLayout layouts,total_lay;
	/**
	 * Scratch lists that onSaveInstanceState clears and refills on every call.
	 */
	ArrayList<String> subArrayList = new ArrayList<String>();
	ArrayList<String> savArrayList = new ArrayList<String>();
	ArrayList<String> loanArrayList = new ArrayList<String>();
	ArrayList<String> attArrayList = new ArrayList<String>();
	TextView subText, savText,subscription_txt,savings_product_txt,member_txt,attendance_txt;
	/**
	 * lattitude and longtitude are written only by MyLocationListener, so they stay null until a
	 * fix arrives; save() passes them as they are.
	 */
	Location l;
	String lattitude, longtitude;
	/**
	 * size is the member row count from the search; save() passes it as the number of array slots
	 * to store.
	 */
	int size,cinVerificationFlag;
	String shg_id,page;
	ArrayList shgs_list = new ArrayList();
	private LocationManager locationManager;
	android.view.View views;
	Button save;
	ImageView skip;
	private MyLocationListener mylistener;
	private Criteria criteria;
	private int shgIdint;
	boolean isSetCompleted;
	EditText totaltxt2;
	String provider;
	/**
	 * The arrays below are indexed by list position and resized to the member count once the
	 * members are loaded.
	 */
	String[] subscription = new String[30];
	String[] savings = new String[30];
	String[] attendance = new String[30];
	String[] member = new String[30];
	ArrayList details;
	/**
	 * Filled by getSettings1: index 2 is the deposit amount shown in each row, summed into total
	 * and stored per member; index 1 is put into each row's subscription text.
	 */
	ArrayList settings = new ArrayList(4);
	SurveyContext sc = new SurveyContext();
	ArrayList<ItemDetails> item_details;
	boolean isTour = false;
	Switch att;
	Intent i;
	BusinessLogic bl = new  BusinessLogic();
	Geocoder geocoder;
	/**
	 * Running sum of the deposit amounts for rows toggled on. With an amount of "50", turning
	 * three rows on gives 150 and turning one back off gives 100.
	 */
	int total = 0;
	ListView list1;
	ArrayList prevalues = new ArrayList();

	/**
	 * savings_type comes in through the launching intent and is what save() stores and passes on.
	 * saving_type is set only by the Compulsory/Volantary dialog.
	 */
	String savings_type = "", saving_type = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cinVerification defaults to 0; the value 3 puts this screen in tour mode.
		SharedPreferences contact_book = getSharedPreferences(
				"DEVICE_REGISTER_STATUS", Context.MODE_PRIVATE);
		cinVerificationFlag = contact_book.getInt("cinVerification", 0);
		
		System.out.println("--------------------------------------------------");
		
		try {
			// All setup, including setContentView, runs only when creatDataBase returns true.
			if (db.creatDataBase(this)) {
				
				geocoder = new Geocoder(this, Locale.getDefault());
				locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				criteria = new Criteria();
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				criteria.setCostAllowed(false);
				// Coarse accuracy, no cost allowed; enabledOnly is false, so the chosen provider
				// may be one that is switched off.
				provider = locationManager.getBestProvider(criteria, false);
				Location location = locationManager.getLastKnownLocation(provider);
				mylistener = new MyLocationListener();

				// A cached fix is used at once. Without one, a single update is requested and the
				// system location settings screen is opened.
				if (location != null) {
					mylistener.onLocationChanged(location);
				} else {
					locationManager.requestSingleUpdate(provider, mylistener, null);
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}

				if (cinVerificationFlag == 3) {
					isTour = true;
					bl.gettoast("Tour 3 - Member Meeting", this);
				} else {
					isTour = false;
				}
				Intent  in = getIntent();
				
				// getExtras() is dereferenced directly, so the launching intent must carry extras
				// holding shg_id, saving_type and page.
				shg_id = in.getExtras().getString("shg_id");
				savings_type = in.getExtras().getString("saving_type");
				
				System.out.println("-------------savings_typesss-------------------"+savings_type);
				
				page = in.getExtras().getString("page");
				System.out.println("-------------shg_id-------------------"+ shg_id);
				// Without complete settings for the group, only a toast is shown and no list or
				// layout is built.
				isSetCompleted = db.isSettingsCompleted(shg_id, "all");
				
				if (isSetCompleted) {
					item_details = new ArrayList();
					item_details = db.GetSearchResults("meeting", shg_id,"123");
					settings = db.getSettings1(shg_id,savings_type, "nil");
					
					// The 30-slot arrays are replaced by ones sized to the member count, so every
					// position in the list has exactly one slot.
					size = item_details.size();
					subscription = new String[size];
					savings = new String[size];
					attendance = new String[size];
					member = new String[size];
					// The constructor ignores its resource argument; getView inflates
					// member_meeting_view for each row itself.
					final EditTextAdapter editTextAdapter = new EditTextAdapter(this, R.layout.member_meeting_view);
					adapter = editTextAdapter;
					
					setListAdapter(editTextAdapter);
					setContentView(R.layout.activity_member_meeting);
					layouts = (LinearLayout) findViewById(R.id.layouts);
					total_lay = (LinearLayout) findViewById(R.id.total_lay);
					total_lay.setVisibility(View.VISIBLE);
					
					totaltxt2 = (EditText) findViewById(R.id.edit_total);
					total_lay.setVisibility(View.VISIBLE);
					
					member_txt = (TextView) findViewById(R.id.member);
					subscription_txt = (TextView) findViewById(R.id.subscription);
					savings_product_txt = (TextView)findViewById(R.id.savings_product);
					views = (android.view.View) findViewById(R.id.views);
					attendance_txt = (TextView) findViewById(R.id.attendance);
					// The header columns are relabelled for this screen. The name column and its
					// divider are hidden, and the amount column shows the rupee sign.
					member_txt.setText("Compulsory Savings");
					subscription_txt.setText("Name");
					subscription_txt.setVisibility(View.INVISIBLE);
					views.setVisibility(View.INVISIBLE);
					savings_product_txt.setText("₹");
					savings_product_txt.setTextSize(30);
					attendance_txt.setText("Status");
					// The listener matches on these exact label strings, so a label changed here
					// must also change there.
					String NoCore_Array[]={"Volantary/Compulsory Savings","Loan Repayment","Volantary/Compulsory Subscription","Loan Disbursement","Member Attendance",
											"Loan Request","Insurance Premium"};
					
					transaction=(Spinner) findViewById(R.id.transaction);
					NoCoreAdapter= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,NoCore_Array);
					transaction.setAdapter(NoCoreAdapter);
					// Spinner also reports its initial selection, which is position 0, the savings
					// entry, and that entry takes no action.
					transaction.setOnItemSelectedListener(new OnItemSelectedListener()
				      {
				  		@Override
				  		public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id) 
				  		{
				  			if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings"))
				  			{
				  				// already on the savings screen
				  			}
				  			else if(parentView.getItemAtPosition(position).toString().equals("Loan Repayment"))
				  			{
				  				Intent i = new Intent(getApplicationContext(),group_transactions.class);
								i.putExtra("target", "LoanApproval");
								i.putExtra("type", "members");
								startActivity(i);
				  			}
				  			else if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription"))
				  			{
				  				// Any type other than "sav" makes both dialog buttons open the
				  				// subscription screen with the chosen savings type.
				  				alertbox("sub");
				  			}
				  			else if(parentView.getItemAtPosition(position).toString().equals("Loan Disbursement"))
				  			{
				  				Intent i = new Intent(getApplicationContext(),member_disburse.class);
				  				i.putExtra("page", "member_saving");
				  				i.putExtra("shg_id", shg_id);
				  				startActivity(i);
				  			}
				  			else if(parentView.getItemAtPosition(position).toString().equals("Member Attendance"))
				  			{
				  				Intent i = new Intent(getApplicationContext(),member_attendance.class);
				  				i.putExtra("page", "member_saving");
				  				i.putExtra("shg_id", shg_id);
				  				startActivity(i);
				  			}
				  			else if(parentView.getItemAtPosition(position).toString().equals("Insurance Premium"))
				  			{
				  				Intent i = new Intent(getApplicationContext(),member_insurance.class);
				  				i.putExtra("page", "member_saving");
				  				i.putExtra("shg_id", shg_id);
				  				startActivity(i);
				  			}
				  			else if(parentView.getItemAtPosition(position).toString().equals("Loan Request"))
				  			{
				  				Intent i = new Intent(getApplicationContext(),loan_request.class);
				  				i.putExtra("page", "member_saving");
				  				i.putExtra("shg_id", shg_id);
				  				i.putExtra("target", "loan_request");
				  				i.putExtra("type", "members");
				  				startActivity(i);
				  			}
				  		}
				 		@Override
				 		public void onNothingSelected(AdapterView<?> parentView) 
				 		{
				  		}
					});
					save = (Button) findViewById(R.id.save);
					
					skip = (ImageView) findViewById(R.id.skip);
					// When the activity is recreated, rows are rebuilt from the saved lists, one
					// ListItem per saved row.
					if (savedInstanceState != null) {
						List<String> subStrings = savedInstanceState.getStringArrayList(SUB_KEY);
						List<String> savStrings = savedInstanceState.getStringArrayList(SAV_KEY);
						List<String> attStrings = savedInstanceState.getStringArrayList(ATT_KEY);
						for (int i = 0; i < attStrings.size(); i++) {
							ListItem item = new ListItem(attStrings.get(i), "att");
							item.sub = subStrings.get(i);
							item.sav = savStrings.get(i);
							editTextAdapter.add(item);
							if (item.att.equalsIgnoreCase("true")) {
								attendance[i] = "true";
								// For example, with settings index 2 at "50" and two restored rows
								// at "true", total ends at 100.
								savings[i] = settings.get(2).toString();
								total = total + Integer.parseInt(settings.get(2).toString());
							} else if (item.att.equalsIgnoreCase("false")) {
								attendance[i] = "false";
							}
						}
						totaltxt2.setText(String.valueOf(total));
					} else {
						for (int i = 0; i < item_details.size(); i++) { // one row per member
							// An empty ListItem has att "", which is neither "true" nor "false",
							// so getView draws the toggle unchecked.
							editTextAdapter.add(new ListItem("", ""));
						}
					}
					// Tour mode hides the spinner, shows skip and labels the button "next".
					// Otherwise the spinner is invisible but keeps its space, and skip is removed.
					if (cinVerificationFlag == 3) {
						transaction.setVisibility(View.GONE);
						skip.setVisibility(View.VISIBLE);
						save.setText(getResources().getString(R.string.next));
					} else {
						transaction.setVisibility(View.INVISIBLE);
						save.setText(getResources().getString(R.string.save));
						skip.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(this, "Complete Group and Product settings!!!", 200).show();
				}
			}
		} catch (IOException e1) {
			// Only an IOException from database creation is caught here, and it is just printed.
			e1.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The adapter exists only when settings were complete, so nothing is saved otherwise.
		if (isSetCompleted) {
			EditTextAdapter editTextAdapter = (EditTextAdapter) getListAdapter();
			subArrayList.clear();
			savArrayList.clear();
			attArrayList.clear();
			// Each row's sub, sav and att values go into the lists in position order, matching the
			// index-based rebuild in onCreate.
			for (int i = 0; i < editTextAdapter.getCount(); i++) {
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
	 * Array slots for rows never toggled on still hold null. An id above zero counts as success;
	 * in tour mode the screen moves to Sync. Otherwise it relaunches itself with the same group
	 * and savings type, which rebuilds empty rows.
	 */
	public void save(View v) {
		long id=0 ;
		id = db.save_ext_Meeting(subscription, savings, attendance, member, shg_id, size, lattitude,longtitude,"deposit",savings_type);
		if (id > 0) {
			if (isTour) {
				startActivity(new Intent(getApplicationContext(), Sync.class));
			} else {
				bl.gettoast("Savings Updated Sucessfully !!!", this);
				Intent i = new Intent(getApplicationContext(),member_deposit.class);
				i.putExtra("saving_type",savings_type);
				i.putExtra("shg_id", shg_id);
				i.putExtra("page", "group_transactions");
				startActivity(i);
			}
		} else {
			bl.gettoast("Failed!!! Try Again...", this);
		}
	}

	/**
	 * Works only when this activity is hosted inside a MemberActivity; the cast and the call both
	 * rely on getParent() returning one.
	 */
	public void switchTabInActivity(int indexTabToSwitchTo) {
		MemberActivity parentActivity;
		parentActivity = (MemberActivity) this.getParent();
		parentActivity.switchTab(indexTabToSwitchTo);
	}

	/**
	 * Rows are backed by ListItem objects, but names, ids, photos and status come from
	 * item_details at the same position, so both lists must stay aligned.
	 */
	class EditTextAdapter extends ArrayAdapter<ListItem> {

		EditTextAdapter(Context context, int resource) {
			super(context, android.R.layout.simple_list_item_single_choice);
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			try {
				// convertView is ignored and a new row and holder are built on every call, so each
				// drawn row gets fresh listeners.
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
				viewHolder.notreg = (TextView) rowView.findViewById(R.id.notRegd);
				viewHolder.nametxt = (TextView) rowView.findViewById(R.id.nametxt);
		
				rowView.setTag(viewHolder);
		
				final ViewHolder holder = (ViewHolder) rowView.getTag();
					
				holder.savtxt.setText(settings.get(2).toString());
				holder.subtxt.setText(settings.get(1).toString());
				holder.savtxt.setVisibility(View.VISIBLE);
				
				if (holder.attlistner != null) {
					holder.att.setOnCheckedChangeListener(null);
				}
				
				final ListItem listItem = getItem(position);
				
				// member[] is filled as each row is drawn, so a member's id reaches save() only
				// once its row has been shown.
				holder.mem.setText(item_details.get(position).getMemberId());
				member[position] = item_details.get(position).getMemberId();
				// The member's stored image bytes are decoded and rounded for the list. A decode
				// failure, like any other exception here, lands in the catch below.
				Bitmap bitmap = BitmapFactory.decodeByteArray(item_details.get(position).getImageNumber(), 0, item_details.get(position).getImageNumber().length);
				holder.photo.setImageBitmap(v.getRoundedShape(bitmap, "list"));
							
				// An Rstatus other than 1 shows the not-registered label and hides the toggle, so
				// no deposit can be entered for that member.
				if (item_details.get(position).getRstatus() != 1) {
					holder.savcheck.setVisibility(View.GONE);
					holder.subcheck.setVisibility(View.GONE);
					holder.rollback.setVisibility(View.GONE);
					holder.att.setVisibility(View.GONE);
					holder.notreg.setVisibility(View.VISIBLE);
					holder.subtxt.setVisibility(View.GONE);
					holder.savtxt.setVisibility(View.GONE);
				} else {
					viewHolder.nametxt.setText(item_details.get(position).getName()+"\n"+"CIN : "+1);
					holder.nametxt.setVisibility(View.VISIBLE);
					holder.subcheck.setVisibility(View.GONE);
					holder.subtxt.setVisibility(View.GONE);
					holder.rollback.setVisibility(View.GONE);
					holder.att.setVisibility(View.VISIBLE);
					holder.notreg.setVisibility(View.GONE);
				}

				// Add dynamic updates to ListItem

					holder.att.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
							if (holder.att.isChecked()) {
								listItem.att = "true";
								attendance[position] = "true";
								holder.rollback.setEnabled(false);
								// The deposit amount shown (settings index 2) is stored and added to
								// the total.
								savings[position] = settings.get(2).toString();
								total = (total + Integer.parseInt(holder.savtxt.getText().toString()));
							} else {
								
								total = (total - Integer.parseInt(holder.savtxt.getText().toString()));
								listItem.att = "false";
								attendance[position] = "false";
								// Turning a row off clears its stored amount, so save() receives
								// null for that member.
								savings[position] = null;
							}
							totaltxt2.setText(String.valueOf(total));
							// The total field is kept read-only; it changes only through these
							// toggles and the restore in onCreate.
							totaltxt2.setEnabled(false);
							totaltxt2.setFocusable(false);
							totaltxt2.setVisibility(View.VISIBLE);
						
					}
				});

				holder.att.setOnCheckedChangeListener(holder.attlistner);

				// setChecked does not fire the OnClickListener, so redrawing a row restores its
				// toggle without changing the total.
				if (listItem.att.equalsIgnoreCase("true")) {
					holder.att.setChecked(true);
				} else {
					holder.att.setChecked(false);
				}
			} catch (Exception e) {
				System.out.println(e);
			}

			return rowView;
		}
	}

	/**
	 * Holds one row's values as strings. The constructor sets only the field named by state,
	 * compared case-insensitively; any other state leaves all fields empty.
	 */
	static class ListItem {
		public String sub = "";
		public String sav = "";
		public String mem = "";
		public String att = "";
		
		ListItem(String string, String state) {
			if (state.equalsIgnoreCase("sub"))
				sub = string;
			else if (state.equalsIgnoreCase("sav"))
				sav = string;
			else if (state.equalsIgnoreCase("att"))
				att = string;
			
		}
	}

	/**
	 * Caches the views of one row; getView builds a new holder for each row it inflates.
	 */
	static class ViewHolder {
		public ImageView photo;
		public ImageView attimg;
		public TextView subtxt;
		public TextView savtxt;
		public CheckBox subcheck;
		public CheckBox savcheck;
		public ToggleButton att;
		public TextView mem;
		public TextView notreg;
		public TextView nametxt;

		public CompoundButton.OnCheckedChangeListener attlistner;
		public View.OnClickListener rollbackListener;
		public CompoundButton.OnCheckedChangeListener sublistner;
		public CompoundButton.OnCheckedChangeListener savlistner;
		public ImageView rollback;
	}

	/**
	 * Returns the DATA column of the first row of the media query, so the query must match at
	 * least one row.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	
	/**
	 * Moves the tour flag to 4, so onCreate no longer sees 3, then opens the main menu.
	 */
	public void skip(View v) {
		BusinessLogic.updateDeviceRegisterStatusPreference(this, "cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(intent);
	}
	
	private PopupWindow pwindo;

	/**
	 * pwindo is set by initiatePopupWindow, which must run before this listener can fire.
	 */
	private OnClickListener cancel_button_click_listener = new OnClickListener() {
		public void onClick(View v) {
			pwindo.dismiss();
	    }
	};

	/**
	 * Sets saving_type from the pressed button, with the negative button for Compulsory and the
	 * positive one for Volantary. For type "sav" the choice is only recorded; any other type opens
	 * the subscription screen with it.
	 */
	public void alertbox(final String type)
	{
		try
		{
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setMessage("Which type of savings do u want to go?");

			myAlertDialog.setNegativeButton("Compulsory",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					saving_type = "Compulsory";
					if(!type.equals("sav")){
						Intent  i = new Intent(getApplicationContext() ,member_subs.class);
						i.putExtra("saving_type", saving_type);
						i.putExtra("shg_id", shg_id);
						i.putExtra("page", "member_saving");
						startActivity(i);
					}

				}
			});

			myAlertDialog.setPositiveButton("Volantary",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					saving_type = "Volantary";
					if(!type.equals("sav")){
						Intent  i = new Intent(getApplicationContext() ,member_subs.class);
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
	 * Lists the groups in a popup. Picking one resolves its id by name, stores id and name in
	 * SurveyContext, and opens the screen named by redirect_page. A redirect_page that matches no
	 * branch leaves the field i as it was.
	 */
	private void initiatePopupWindow(final String redirect_page, final String type)
	{
		try {
			LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_mfin_menu,
			(ViewGroup)findViewById(R.id.popup_element));
			LinearLayout addshg=(LinearLayout)layout.findViewById(R.id.addshg);
			// Reassigns the skip field to the popup's close image, replacing the reference set in
			// onCreate.
			skip=(ImageView)layout.findViewById(R.id.skip);
			addshg.setVisibility(View.GONE);
			shgs_list=db.getShg_member("list");
			list1 =(ListView)layout.findViewById(R.id.shglistview);
			list1.setAdapter(new groupadpter(this,shgs_list,"group_settings",db,i));
			list1.setOnItemClickListener(new OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> a, View v, int position, long id)
				{
					details = new ArrayList();
					ItemDetails obj_itemDetails;
					Object o = list1.getItemAtPosition(position);
					obj_itemDetails = (ItemDetails) o;
					
					// This local shg_id shadows the field, so the picked group goes only into
					// SurveyContext and the extras, and the field keeps its value.
					String shg_id = db.get_id("microfin_shg",obj_itemDetails.getShgs_name());
					SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());

					pwindo.dismiss();
				
					if(redirect_page.equals("subs")){
						i = new Intent(getApplicationContext() ,member_subs.class);
						i.putExtra("saving_type", type);
					}
					else if(redirect_page.equals("savings")){
						i = new Intent(getApplicationContext() ,member_saving.class);
					}
					else if(redirect_page.equals("disburse")){
						i = new Intent(getApplicationContext() ,member_disburse.class);
					}else if(redirect_page.equals("attendance")){
						i = new Intent(getApplicationContext() ,member_attendance.class);
					}
					else if(redirect_page.equals("insurance")){
						i = new Intent(getApplicationContext() ,member_insurance.class);
						i.putExtra("saving_type", "insurance");
					}else if(redirect_page.equals("approve")){
						i = new Intent(getApplicationContext() ,group_transactions.class);
						i.putExtra("target", "LoanApproval");
						i.putExtra("type", "members");
					}
					else if(redirect_page.equals("request")){
						i = new Intent(getApplicationContext() ,loan_request.class);
						i.putExtra("target", "loan_request");
						i.putExtra("type", "members");
					}
					i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					i.putExtra("shg_id", shg_id);
					startActivity(i);
				}
			});
			// Fixed 500 by 450 pixel popup; true makes it focusable so it takes touch and key
			// input.
			pwindo = new PopupWindow(layout, 500, 450, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
			skip.setOnClickListener(cancel_button_click_listener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Opens the transactions list for the same group instead of calling super, so this activity is
	 * not finished.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(),transactions_list.class);
		i.putExtra("shg_id", shg_id);
		startActivity(i);
	}
	
	@Override
	protected void onDestroy() {
		// Removes the listener that may have been registered by requestSingleUpdate in onCreate.
		if (mylistener != null) {
			locationManager.removeUpdates(mylistener);
		}
		super.onDestroy();
	}

	private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
        	// Coordinates are kept as strings because save() passes them to the database in that
        	// form.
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

}

/*
 * Records one group meeting by showing a row per member with an attendance toggle and subscription
 * and savings checkboxes, and saves the choices with the coordinates of the last known location.
 * onCreate loads the members and the group settings, then fills the adapter with one ListItem per
 * member. getView binds each row, and its listeners write every choice both into that row's
 * ListItem and into the arrays indexed by row position. The ListItems carry row state across
 * instance-state saves, while save(View) hands the arrays to the database twice, once for
 * subscription and once for savings. A tour step stored in shared preferences can turn the screen
 * into a tour page with a skip button.
 */
package com.melbeza.onefin;

import android.app.ListActivity;
import android.content.Context;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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

public class MemberMeeting extends ListActivity {
	// Group meeting: one row per member with attendance, subscription and savings
	private static final String SUB_KEY = "sub_key";
	private static final String SAV_KEY = "save_key";
	private static final String ATT_KEY = "att_key";
	private static final String MEM_KEY = "mem_key";
	public EditTextAdapter adapter;
	private int shgIdint;
	private Criteria criteria;
	Databasehandler db = new Databasehandler(this);
	boolean isSetCompleted;
	Validations v = new Validations();
	/**
	 * onSaveInstanceState fills subArrayList, savArrayList and attArrayList from the adapter rows
	 * and writes them under SUB_KEY, SAV_KEY and ATT_KEY.
	 */
	ArrayList<String> subArrayList = new ArrayList<String>();
	ArrayList<String> savArrayList = new ArrayList<String>();
	ArrayList<String> loanArrayList = new ArrayList<String>();
	ArrayList<String> attArrayList = new ArrayList<String>();
	/**
	 * Per-row view references plus the listeners bound to them; getView makes a new holder on each
	 * call and stores it as the row's tag.
	 */
	static class ViewHolder {
		public ImageView photo;
		public CheckBox subcheck, savcheck;
		public TextView mem, savtxt, subtxt,notreg;
		public ToggleButton att;
		public ImageView attimg;
		public CompoundButton.OnCheckedChangeListener attlistner,
				sublistner, savlistner;
		public View.OnClickListener rollbackListener;
		public ImageView rollback;
	}

	static class ListItem {

		public String sub = "", sav = "", mem = "", att = "";

		/**
		 * Sets only the field named by state, compared ignoring case, and leaves the rest empty;
		 * any other state, such as the empty string used for new rows, leaves all four empty,
		 * which getView treats as unchecked.
		 */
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

	/**
	 * Parallel arrays indexed by row position and passed to saveMeeting with size. They are
	 * resized to the member count once the members are loaded. Rows that were never touched
	 * stay null.
	 */
	String[] subscription = new String[30];

	String[] savings = new String[30];
	String[] attendance = new String[30];
	String[] member = new String[30];
	ArrayList<ItemDetails> item_details;
	/**
	 * Group settings from db.getSettings; getView reads index 0 as the savings amount and index 1
	 * as the subscription amount.
	 */
	ArrayList settings = new ArrayList(4);
	Button save;
	ImageView skip;
	SurveyContext sc = new SurveyContext();
	boolean isTour = false;
	TextView subText, savText;
	BusinessLogic bl = new BusinessLogic();
	/**
	 * Tour step from the DEVICE_REGISTER_STATUS preferences; only 3 makes this screen a tour page,
	 * and skip writes 4.
	 */
	int cinVerificationFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		//CIN No flag Shared preferences 
		SharedPreferences contact_book = getSharedPreferences("DEVICE_REGISTER_STATUS",MODE_PRIVATE);
		cinVerificationFlag= contact_book.getInt("cinVerification", 0);

		
		// GPS STARTS
		try {
			// The content view and adapter are set up only when creatDataBase returns true and the
			// group settings are complete.
			if (db.creatDataBase(MemberMeeting.this)) {

				geocoder = new Geocoder(this, Locale.getDefault());

				// Get the location manager
				locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
				criteria = new Criteria();
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				criteria.setCostAllowed(false);
				// get the best provider (GPS or Network)
				provider = locationManager.getBestProvider(criteria, false);
				// Only the last known fix is used, passed straight to the listener; with no fix
				// the user is sent to the location settings and lattitude and longtitude keep
				// their null defaults.
				Location location = locationManager
						.getLastKnownLocation(provider);

				mylistener = new MyLocationListener();
				if (location != null) {

					mylistener.onLocationChanged(location);
				} else {
					// leads to the settings because there is no last known
					// location
					Intent intent = new Intent(
							android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}

				Intent in = getIntent();
				// The group id must arrive as the shg_id string extra.
				shg_id = in.getExtras().getString("shg_id");
				// This flag gates the whole list, and onSaveInstanceState checks it again before
				// reading the adapter.
				isSetCompleted = db.isSettingsCompleted(shg_id, "all");

				if (isSetCompleted) {

					item_details = new ArrayList<ItemDetails>();

					// The order of these member rows fixes each row position that getView, the
					// adapter and the arrays share.
					item_details = db.GetSearchResults("meeting", shg_id, "123");
					settings = db.getSettings(shg_id, "nil", "nil");
					size = item_details.size();
					subscription = new String[size];
					savings = new String[size];
					attendance = new String[size];
					member = new String[size];

					adapter = new EditTextAdapter(this,
							R.layout.member_meeting_view);
					setListAdapter(adapter);
					setContentView(R.layout.activity_member_meeting);
					save=(Button)findViewById(R.id.save);
					skip=(ImageView)findViewById(R.id.skip);
					if(cinVerificationFlag==3)
					{
						skip.setVisibility(View.VISIBLE);
						isTour=true;	
						bl.gettoast("Tour 3 - Member Meeting", MemberMeeting.this);
						save.setText(getResources().getString(R.string.next));
					}
					else
					{
						skip.setVisibility(View.GONE);
						isTour=false;
						save.setText(getResources().getString(R.string.save));
					}
					// On restore the rows are rebuilt from the three saved lists instead of one
					// empty row per member, one ListItem per saved row.
					if (savedInstanceState != null) {
						List<String> subStrings = savedInstanceState
								.getStringArrayList(SUB_KEY);
						List<String> savStrings = savedInstanceState
								.getStringArrayList(SAV_KEY);

						List<String> attStrings = savedInstanceState
								.getStringArrayList(ATT_KEY);

						// onSaveInstanceState writes all three lists with the same count, so index
						// i of each belongs to the same row.
						for (int i = 0; i < attStrings.size(); i++) {
							ListItem item = new ListItem(attStrings.get(i), "att");
							item.sub = subStrings.get(i);
							item.sav = savStrings.get(i);
							adapter.add(item);
						}
						return;
					}
					// One empty ListItem per member keeps adapter positions equal to item_details
					// indices.
					for (int i = 0; i < item_details.size(); i++) {

						adapter.add(new ListItem("", ""));
					}
					
				} else {
					Toast.makeText(MemberMeeting.this,
							"Complete Group and Product settings!!!", 200)
							.show();
				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private LocationManager locationManager;
	String provider;
	private MyLocationListener mylistener;
	Location l;
	String lattitude, longtitude;
	Switch att;
	Geocoder geocoder;
	String shg_id;
	int size;

	/**
	 * Stores the fix as decimal strings in lattitude and longtitude, which save passes to
	 * saveMeeting; the other callbacks do nothing.
	 */
	private class MyLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {

			lattitude = String.valueOf(location.getLatitude());
			longtitude = String.valueOf(location.getLongitude());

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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Members selected and other data one to list is added.
		if (isSetCompleted) {

			EditTextAdapter adapter = (EditTextAdapter) getListAdapter();

			// The lists are fields, so they are cleared before each save.
			subArrayList.clear();
			savArrayList.clear();
			attArrayList.clear();
			// Keeps row order so onCreate can rebuild row i from index i of each list.
			for (int l = 0; l < adapter.getCount(); l++) {

				subArrayList.add(adapter.getItem(l).sub);
				savArrayList.add(adapter.getItem(l).sav);
				attArrayList.add(adapter.getItem(l).att);

			}

			outState.putStringArrayList(SUB_KEY, subArrayList);
			outState.putStringArrayList(SAV_KEY, savArrayList);
			outState.putStringArrayList(ATT_KEY, attArrayList);

		}

	}

	/**
	 * Holds one ListItem per member; the stock single-choice layout given to the base class is not
	 * used, since getView inflates member_meeting_view itself.
	 */
	class EditTextAdapter extends ArrayAdapter<ListItem> {

		EditTextAdapter(Context context, int result_list_row) {

			super(context, android.R.layout.simple_list_item_single_choice);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// convertView is not reused, so every call inflates a new row and builds a new holder
			// and listeners.
			View row = getLayoutInflater().inflate(R.layout.member_meeting_view,
					null);

			final ViewHolder holder = new ViewHolder();

			holder.photo = (ImageView) row.findViewById(R.id.photo);
			holder.subcheck = (CheckBox) row.findViewById(R.id.subcheck);
			holder.savcheck = (CheckBox) row.findViewById(R.id.savcheck);

			holder.subtxt = (TextView) row.findViewById(R.id.subtxt);
			holder.savtxt = (TextView) row.findViewById(R.id.savtxt);
			holder.att = (ToggleButton) row.findViewById(R.id.att);
			holder.rollback=(ImageView)row.findViewById(R.id.rollback);
			holder.mem=(TextView)row.findViewById(R.id.mem);
			holder.notreg=(TextView) row.findViewById(R.id.notRegd);

			row.setTag(holder);
			
			holder.savtxt.setText(settings.get(0).toString());
			holder.subtxt.setText(settings.get(1).toString());
			if (holder.attlistner != null) {

				holder.att.setOnCheckedChangeListener(null);
			}
			if (holder.sublistner != null) {

				holder.subcheck.setOnCheckedChangeListener(null);
			}
			if (holder.savlistner != null) {

				holder.savcheck.setOnCheckedChangeListener(null);
			}
			if(holder.rollbackListener !=null)
			{
				holder.rollback.setOnClickListener(null);
			}

			final ListItem listItem = getItem(position);
			holder.mem.setText(item_details.get(position).getMemberId());

			// member is filled here, so only rows that have been displayed carry a member id in
			// the array passed to save.
			member[position] = item_details.get(position).getMemberId();
			Bitmap bitmap = BitmapFactory.decodeByteArray(
					item_details.get(position).getImageNumber(), 0,
					item_details.get(position).getImageNumber().length);
			holder.photo.setImageBitmap(v.getRoundedShape(bitmap,"list"));
			// Members whose getRstatus() is not 1 see a not-registered label instead of the toggle
			// and checkboxes.
			if(item_details.get(position).getRstatus()!=1)
			{
				holder.savcheck.setVisibility(View.GONE);
				holder.subcheck.setVisibility(View.GONE);
				holder.rollback.setVisibility(View.GONE);
				holder.att.setVisibility(View.GONE);
				holder.notreg.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.savcheck.setVisibility(View.VISIBLE);
				holder.subcheck.setVisibility(View.VISIBLE);
				holder.att.setVisibility(View.VISIBLE);
				holder.notreg.setVisibility(View.GONE);
			}
			
			

		

			// Undo for the row: shows both checkboxes again, hides the amount labels and this
			// icon, and unchecks attendance and any ticked box, whose listeners then record
			// "false"; a row with subscription ticked ends with listItem.sub "false" and
			// subscription[position] "0".
			holder.rollbackListener = new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					holder.subcheck.setVisibility(View.VISIBLE);
					holder.subtxt.setVisibility(View.GONE);
					holder.rollback.setVisibility(View.GONE);
					holder.att.setChecked(false);
					listItem.att="false";
					holder.savcheck.setVisibility(View.VISIBLE);
					holder.savtxt.setVisibility(View.GONE);
					if(holder.subcheck.isChecked()){
						holder.subcheck.toggle();
					}
					if(holder.savcheck.isChecked()){
						holder.savcheck.toggle();
					}
					

				}
				
			};
			holder.attlistner = new CompoundButton.OnCheckedChangeListener() {

			

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					// Checking shows the undo icon, but unchecking leaves it as it is.
					if (isChecked) {
						System.out.println("Checked==================>");
						listItem.att = "true";
						attendance[position]="true";
						holder.rollback.setVisibility(View.VISIBLE);
						
					} else {
						System.out.println("UnChecked==================>");
						listItem.att = "false";
						attendance[position]="false";
						
					}
				}

			};
			
			holder.sublistner = new CompoundButton.OnCheckedChangeListener() {

				

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					// A tick records the subscription amount from settings index 1 and swaps the
					// checkbox for the amount label; since the checkbox is then hidden, the "0"
					// branch is reached through the undo icon's toggle.
					if (isChecked) {
						
						listItem.sub = "true";
						subscription[position]=settings.get(1).toString();
						holder.subcheck.setVisibility(View.GONE);
						holder.subtxt.setVisibility(View.VISIBLE);
						holder.rollback.setVisibility(View.VISIBLE);
						
						
					} else {
						listItem.sub = "false";
						subscription[position]="0";
					
					}
				}

			};
			holder.savlistner = new CompoundButton.OnCheckedChangeListener() {

				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					// Same as subscription, using settings index 0 for the amount.
					if (isChecked) {
							listItem.sav = "true";
						savings[position]=settings.get(0).toString();
						holder.savcheck.setVisibility(View.GONE);
						holder.savtxt.setVisibility(View.VISIBLE);
						holder.rollback.setVisibility(View.VISIBLE);
											
					} else {
						listItem.sav = "false";
						savings[position]="0";
					}
				}

			};

			// Listeners are attached before the stored state is applied, so each "true" below
			// replays through them, hiding the ticked checkbox and writing the amount into the
			// arrays at this position again.
			holder.att.setOnCheckedChangeListener(holder.attlistner);
			holder.subcheck.setOnCheckedChangeListener(holder.sublistner);
			holder.savcheck.setOnCheckedChangeListener(holder.savlistner);
			holder.rollback.setOnClickListener(holder.rollbackListener);
			
			if (listItem.att.equalsIgnoreCase("true")) {
				holder.att.setChecked(true);

			} else {
				holder.att.setChecked(false);
	
			}
			
			if (listItem.sub.equalsIgnoreCase("true")) {
				holder.subcheck.setChecked(true);
				
			} else {
				holder.subcheck.setChecked(false);
				
	
			}
			if (listItem.sav.equalsIgnoreCase("true")) {
				holder.savcheck.setChecked(true);
				
			} else {
				holder.savcheck.setChecked(false);
				
	
			}
			

			return row;
		}

	}

	/**
	 * Both saveMeeting calls always run because their results are added, not joined with a
	 * short-circuit operator; 0 from the subscription call and 3 from the savings call still gives
	 * 3 and counts as saved.
	 */
	public void save(View v) {
		
		// size is the member count, not the number of rows touched, so untouched entries are
		// passed as null. The subscription rows and the savings rows are saved; a result above 0
		// counts as success.
		if (db.saveMeeting(subscription, savings, attendance, member, shg_id,
				size,lattitude,longtitude,"subscription","nil","nil")
				+ db.saveMeeting(subscription, savings, attendance, member, shg_id,
				size,lattitude,longtitude,"savings","nil","nil") > 0) {
			// In the tour, success moves on to ShgList with target "payment" and shows no toast;
			// otherwise it confirms and opens the main menu.
			if(isTour){
				
				System.out.println("inside tour module -----------------------------------------");
				Intent intent = new Intent(getApplicationContext(), ShgList.class);
				intent.putExtra("target", "payment");
				startActivity(intent);
				
			}else{
			bl.gettoast("Meeting Saved Sucessfully !!!", MemberMeeting.this);
			Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
			startActivity(i);
			}
		
		} else {
			bl.gettoast("Failed!!! Try Again...", MemberMeeting.this);
		}

	}

	/**
	 * Works only when this activity is hosted in a MemberActivity, since the parent is cast to
	 * that type.
	 */
	public void switchTabInActivity(int indexTabToSwitchTo) {
		MemberActivity parentActivity;
		parentActivity = (MemberActivity) getParent();
		parentActivity.switchTab(indexTabToSwitchTo);
	}

	/**
	 * Queries the media store for the DATA column of the given content URI and returns the value
	 * in the first row; managedQuery ties the cursor to this activity's lifecycle.
	 */
	public String getRealPathFromURI(Uri contentUri) {

		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	@Override
	public void onBackPressed() {
		// Back is disabled during the tour
		if(!isTour){
			Intent LoginIntent = new Intent(getApplicationContext(),
					MainMenuActivity.class);
			startActivity(LoginIntent);
		}
	}
	/**
	 * Writes tour step 4, which this screen does not treat as a tour step, then opens the main
	 * menu.
	 */
	public void skip(View v)
	{
		BusinessLogic.updateDeviceRegisterStatusPreference(MemberMeeting.this,"cinVerification",4);
		Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(i);
	}

}

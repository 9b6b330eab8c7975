/*
 * Shows the sync screen: with an active network it records the device location into SurveyContext,
 * reads the last sync record and pending transaction totals from Databasehandler, and shows
 * status, warning and time fields; without one it only shows a popup that leads to the settings
 * screens. The two sync buttons start a DownSync or UpSync task against URLs built from the
 * server_url string resource. A "cinVerification" preference value of 2 puts the screen in tour
 * mode, which changes what startSync1 and the back button do.
 */
package com.melbeza.onefin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.DownSync;
import com.melbeza.sync.UpSync;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Sync extends MenuActivity {
	ListView pendinglist;
	Button syncbutton,syncbutton1;
	LinearLayout lupdatelay1,op;
	/**
	 * Built when the activity object is constructed, before onCreate, and shared by onCreate,
	 * setListContent and startSync1.
	 */
	Databasehandler db = new Databasehandler(this);
	String last_updated_time,time_updatestat,status;
	TextView starttime,endtime,last_updated_time_txt,status_txt,row_title,txt1;
	String date_val;
	Calendar calobj;
	ImageView statusIcon;
	BusinessLogic businessHelper = new BusinessLogic();
	String latts;
	String longs;
	String places;
	String msg;
	Geocoder geocoder;
	/**
	 * Set only in onCreate from cinVerificationFlag, so it stays false when the screen opened
	 * without a network; startSync1 and onBackPressed branch on it.
	 */
	boolean isTour = false;
	int cinVerificationFlag;
	BusinessLogic bl = new BusinessLogic();

	/** Keeps the parent from intercepting touch events of the touched view */
	View.OnTouchListener globalOnTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
			// Returning false leaves the event unconsumed, so the touched view still handles it
			// after the parent is told not to intercept.
			return false;
		}
	};
	
	private PopupWindow pwindo;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sync);

		// Views are bound only in this branch, so without a network at creation every view field
		// stays null and only the popup appears.
		if(isNetworkConnected()){
			GPSTracker gps = new GPSTracker(this);        
			geocoder = new Geocoder(this, Locale.getDefault());
			// When no location is available, latts, longs and places keep their current values,
			// null on a fresh instance, and are still written to SurveyContext below.
			if (gps.canGetLocation()) {
				
				
				double latitude = gps.getLatitude();
				double longitude = gps.getLongitude();
				latts = String.valueOf(latitude); 
				longs = String.valueOf(longitude);
				try {
					// Asks for at most one address and keeps only its locality; an IOException is
					// printed and places stays unchanged.
					List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
					if (addresses != null && addresses.size() > 0) {
						Address address = addresses.get(0);
						places = address.getLocality();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			}else{
				// can't get location
				// GPS or Network is not enabled
				// Ask user to enable GPS/network in settings
				gps.showSettingsAlert();
			}
			SurveyContext.getInstance().setLatts(latts);
			SurveyContext.getInstance().setLongs(longs);
			SurveyContext.getInstance().setPlaces(places);	
			// Defaults to 0 when the preference was never written; 2 means tour mode, and
			// startSync1 and skip later store 3 and 4.
			cinVerificationFlag = this.getSharedPreferences("DEVICE_REGISTER_STATUS", Context.MODE_PRIVATE).getInt("cinVerification", 0);
			/** Binding Layout components */
			starttime = (TextView)findViewById(R.id.start_time_val);
			endtime = (TextView)findViewById(R.id.end_time_val);
			last_updated_time_txt = (TextView)findViewById(R.id.lupdate_val);
			status_txt = (TextView)findViewById(R.id.status_val);
			pendinglist = (ListView)findViewById(R.id.pending_transaction_list);
			syncbutton = (Button)findViewById(R.id.syncbutton);
			syncbutton1 = (Button)findViewById(R.id.syncbutton1);
			lupdatelay1 = (LinearLayout)findViewById(R.id.lupdatelay1);
			row_title = (TextView)findViewById(R.id.row_title);
			txt1 = (TextView)findViewById(R.id.txt1);

			/** Getting postdate and time */
			DateFormat df = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
			calobj = Calendar.getInstance();
			date_val = df.format(calobj.getTime());

			/** Getting Last updated time , start time and end time */
			time_updatestat = db.policy_id("nil", "sync");
			String[] items = time_updatestat.split(",");
			last_updated_time = items[0];

			/** Retrieving pending transaction details from db */
			HashMap map = db.getTransactionDetails();
			setListContent(map);

			/** Getting sync status */
			status = items[1];
			/** get no of days without upload */
			String dayspend = db.getPendingDays();

			statusIcon = (ImageView)findViewById(R.id.status_val1); 
			op = (LinearLayout)findViewById(R.id.op);

			/** Displaying Sync status in sync window */
			Intent intent = getIntent(); 
			String stat =intent.getStringExtra("type"); 
			// Takes the status from the "type" extra, not from items[1]: null or "type" clears the
			// text, "Failed" and "Success" reveal op with a warning or applied icon, and any other
			// value changes nothing.
			if(stat == null || stat.equals("type")){
				status_txt.setText("");
			}
			else if(stat.equals("Failed")){
				op.setVisibility(View.VISIBLE);
				status_txt.setText("Failed");
				statusIcon.setBackgroundResource(R.drawable.warning);
			}else if(stat.equals("Success")){
				op.setVisibility(View.VISIBLE);
				status_txt.setText("Success");
				statusIcon.setBackgroundResource(R.drawable.applied);
			}

			// dayspend must parse as an integer or this throws; for "3" the banner reads "...for
			// last 3 day(s)...".
			if(Integer.parseInt(dayspend) > 0){
				lupdatelay1.setVisibility(View.VISIBLE);
				row_title.setText("Your App has not uploaded data for last "+ dayspend+" day(s),urgently sync the App else your account would be deactivated.");				
			}
			// Tour mode shows two toasts and makes the Next button finish the tour instead of
			// syncing.
			if(cinVerificationFlag == 2){
				businessHelper.gettoast("Tour 2 - Synchronization", this);
				businessHelper.gettoast("Click on Next button to Sync the data to the server", this);
				isTour = true;
			}else{
				isTour = false;
			}
			/** setting information in different fields */
			System.out.println("last updated time"+last_updated_time);
			last_updated_time_txt.setText(last_updated_time);
			if(!items[2].equals(null)){
				starttime.setText(items[2]);
			}else{
				starttime.setText(date_val);
			}
			endtime.setText(items[3]);
		}else{
			initiatePopupWindow();
		}
	}

	/**
	 * Displaying pending transactions details
	 * @param map -- Transaction details summary*/

	public void setListContent(HashMap map){
		/** Retrieving pending transactions details from db */
		final ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();
		String keys, values;

		Set set  = map.keySet();
		Iterator it  = set.iterator(); 
		while(it.hasNext()){

			// Keys and values are turned into strings by concatenation, so the lookup below is
			// done with the string form of the key.
			keys= ""+ it.next();
			values= ""+map.get(keys);

			if(!values.equalsIgnoreCase("0") && keys.equalsIgnoreCase("total") && !keys.equalsIgnoreCase("transactions")){

				/** Setting the info in the arraylist */		
				ItemDetails item = new ItemDetails();
				switch(keys){
				case "total": 
					item.setName(values+" Total Transactions");
					break;
				}

				list.add(item);

			} }
		/** setting the pending transactions details in a list */
		ItemListBaseAdapter penadapter = new ItemListBaseAdapter(this, list, "Sync",db,new Intent());

		// setup adapter
		setListViewHeightBasedOnChildren(pendinglist, list.size(), penadapter);
		pendinglist.setAdapter(penadapter);
	}

	public void startSync1(View view){
		// In tour mode no network call is made: the tour is marked done (3) and ShgList opens with
		// target "payment".
		if(isTour){
			businessHelper.gettoast("Congrats !!! You have Successfully Completed Tour 2!!!", this);				
			BusinessLogic.updateDeviceRegisterStatusPreference(this, "cinVerification", 3);
			Intent intent = new Intent(getApplicationContext(), ShgList.class);
			intent.putExtra("target", "payment");
			startActivity(intent);
		}else{
			if(isNetworkConnected()){
				// The MAC address is put inside single quotes in the query string, followed by the
				// device mobile number from the database.
				new DownSync(this,"sync").execute(getString(R.string.server_url) + "/sync/down_sync.php?mac='" + getMacAddress(this) + "'&mobile_no=" + db.device_mob_no());
			}else{
				initiatePopupWindow();
			}
		}
	}

	public void startSync(View view){
		if(isNetworkConnected()){
			// Posts to new_upsync.php whether or not tour mode is on.
			UpSync sync = new UpSync(this,"upsync");
			sync.execute(getString(R.string.server_url) + "/sync/new_upsync.php");
		}else{
			initiatePopupWindow();
		}	
	}

	@Override
	public String getMacAddress(Context context) {
		// Reads the MAC from the Wi-Fi connection info; when it is null a toast is shown, but null
		// is still returned to the caller.
		WifiManager wimanager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		String macAddress = wimanager.getConnectionInfo().getMacAddress();
		if (macAddress == null) {
			businessHelper.gettoast(" Mac address not found.Connect device to Wifi or Moblile network",this);
		}
		return macAddress;
	}

	/**
	 * Method for Setting the Height of the ListView dynamically
	 * from the measured heights of its items.
	 * @param listView 
	 * @param Size
	 * @param penadapter
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int Size,ItemListBaseAdapter penadapter) {
		// Measures the first Size rows by reusing one convertView, sums their heights from a start
		// of 1, and adds one divider per gap between getCount() rows; for 3 rows of 40 px and a 2
		// px divider: 1 + 120 + 2*2 = 125.
		int totalHeight = 1;
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		View listItem = null;
		for (int i = 0; i < Size; i++) {
			listItem = penadapter.getView(i, listItem, listView);
			listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
			listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (penadapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never closes this activity: in tour mode it does nothing,
		// otherwise it opens MainMenuActivity on top.
		if(!isTour){
			Intent LoginIntent = new Intent(getApplicationContext(), MainMenuActivity.class);				
			startActivity(LoginIntent);

		}
	}

	public void skip(View v){
		// Stores 4 so the tour state moves past 2 and later visits no longer enter tour mode.
		BusinessLogic.updateDeviceRegisterStatusPreference(this, "cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(),MainMenuActivity.class);
		startActivity(intent);
	}
	/** Shows the no-connection popup */
	private void initiatePopupWindow() {
		try {

			//We need to get the instance of the LayoutInflater, use the context of this activity 
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			double width1=width*0.7;
			double height2=height*0.3;
			width=(int)width1;
			height=(int)height2;
			LayoutInflater inflater = (LayoutInflater) Sync.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			//Inflate the view from a predefined XML layout
			View layout = inflater.inflate(R.layout.activity_custom_dualbtn_dialog, 
					(ViewGroup) findViewById(R.id.popup_element));
			// create a PopupWindow of 70% width and 30% height of the screen
			pwindo = new PopupWindow(layout, width, height, true);
			// display the popup in the center
			pwindo.showAtLocation(layout, Gravity.CENTER,0,0);

			Button cancelButton = (Button) layout.findViewById(R.id.customButton);// to bind layout elements

			Button cancelButton1 = (Button) layout.findViewById(R.id.customButton1);
			// The second button is relabelled at runtime; its label in the layout is overridden.
			cancelButton1.setText("Go to Mobile settings");
			TextView t0=(TextView) layout.findViewById(R.id.customText0);
			t0.setVisibility(View.VISIBLE);
			t0.setText("Sorry could not connect to server.example");
			TextView t2=(TextView) layout.findViewById(R.id.customText2);
			t2.setText("Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and Synchronize app.");
		} catch (Exception e) {
			// Any failure while building the popup is only printed, leaving the screen without a
			// popup.
			e.printStackTrace();
		}
	}
	/**
	 * Dismisses the popup and opens the wireless settings screen.
	 */
	public void closeDialog(View v){
		System.out.println("Inside OnClick");
		pwindo.dismiss();
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);

	}

	public void okDialog(View v){
		System.out.println("Inside OnClick");
		pwindo.dismiss();
		// Unlike closeDialog and gets, this opens the general settings screen.
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		startActivity(intent);
	}

	public void gets(View v){
		System.out.println("Inside OnClick");
		pwindo.dismiss();
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);

	}

	/**
	 * Treats any non-null active network info as connected; its connection state is not checked.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}
}

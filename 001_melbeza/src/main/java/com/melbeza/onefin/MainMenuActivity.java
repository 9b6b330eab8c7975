/*
 * Dashboard screen that fills a grid with eight menu labels and turns a tap's grid position into a
 * screen launch, usually after a short click sound. On creation it opens the local database and
 * reads a group flag that blocks Affiliation and Billing when it equals 1. It also reads the last
 * known coarse location and reverse-geocodes it into lat, lng and city. The logout dialog shown on
 * back press saves those values with the current date and time before returning to login. The Sync
 * entry checks for an active network, then offers a down sync request to the server or the up sync
 * screen, and otherwise shows a popup telling the user to turn on data.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.DownSync;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.ImageAdapter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <h2>MainMenuActivity</h2>
 * <p>
 * An activity class of the main menu dashboard. Navigates to the Portfolio, Affiliation, Billing, Group and
 * Customer screens, offers up or down sync, and shows the version info and help screens.
 * <p>
 */
public class MainMenuActivity extends MenuActivity implements View.OnClickListener {
	public static final String	MSG_BOARD_STATUS	= "com.melbeza.onefin.MainMenuActivity";
	Databasehandler				db;
	TextView					header;
	int							certver				= 0;
	private LocationManager		locationManager;
	String						end_time, countval = "", provider;
	BusinessLogic				bl					= new BusinessLogic();	
	String						empty				= "";
	private String				date_val;
	private Calendar			calobj;
	/**
	 * Result of db.getCertVerified("group"), read once in onCreate; redirect_page shows a "Please
	 * Add Group" toast instead of opening Affiliation or Billing when it equals 1.
	 */
	int							shg_check;
	GridView					gridView;
	/**
	 * Label order is the grid order, so each label's index must match its case in redirect_page's
	 * switch (0 Portfolio through 7 Help).
	 */
	List						menu_name			= new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		header = (TextView) findViewById(R.id.header);
		header.setText("Dashboard");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MSG_BOARD_STATUS);
		db = new Databasehandler(MainMenuActivity.this);
		try {
			// The database is created or opened before any db call below, because getCertVerified
			// and checkCertVerified read from it right away.
			db.creatDataBase(this);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		String site = "mywebsite";
		String days = "11";
		String status = getString(R.string.notyet, site, days);
		shg_check = db.getCertVerified("group");
System.out.println("------------shg_check------------------------"+shg_check);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		certver = db.checkCertVerified();
		float density = getResources().getDisplayMetrics().density;
		float dpHeight = outMetrics.heightPixels / density;
		float dpWidth = outMetrics.widthPixels / density;
		
		gridView = (GridView) findViewById(R.id.gridView1);
		menu_name.add("My Portfolio");
		menu_name.add("Affiliation");
		menu_name.add("Billing");
		menu_name.add("Group");
		menu_name.add("Customer");
		menu_name.add("Sync");
		menu_name.add("About");
		menu_name.add("Help");
		gridView.setAdapter(new ImageAdapter(this, menu_name, 0));
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid position is passed unchanged, so reordering menu_name without
				// reordering the switch cases sends taps to the wrong screen.
				redirect_page(position);
			}
		});
		
		// Any exception in this block, for example no usable provider, is swallowed, leaving lat
		// and lng at 0.0 and city null.
		try {
			geocoder = new Geocoder(this, Locale.getDefault());
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			criteria.setCostAllowed(false);
			// With enabledOnly set to false the best matching provider is returned even if it is
			// turned off, so getLastKnownLocation can yield null.
			provider = locationManager.getBestProvider(criteria, false);
			Location location = locationManager.getLastKnownLocation(provider);

			// Initialize the location fields
			mylistener = new MyLocationListener();
			// A cached fix is fed straight into the listener so city, lat and lng are filled at
			// once; without one, the system location settings screen is opened instead.
			if (location != null) {
				mylistener.onLocationChanged(location);
			} else {
				Intent intent = new Intent(
						android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
			}
		} catch (Exception ex) {
		}
	}
	
	Geocoder geocoder;
	MyLocationListener mylistener;
	private Criteria criteria;
	/**
	 * These start at 0.0, 0.0 and null and are written as-is into the logout row if geocoding
	 * never succeeded.
	 */
	double lat, lng;
	String city;
	
	/**
	 * Each case except Help plays the same sound resource before starting its screen; cases 1 and
	 * 2 first check shg_check, and unknown positions do nothing.
	 */
	public void redirect_page(int position) {
		switch (position) {
		case 0:// Portfolio
				MediaPlayer mp = MediaPlayer.create(MainMenuActivity.this,
						R.raw.xx);
				mp.start();
				Intent i = new Intent(getApplicationContext(),
						Portfolio_Activity.class);
				startActivity(i);
			break;
		case 1:// Affiliation
			if(shg_check==1){
				bl.gettoast1("Please Add Group", this);
			}else{
				MediaPlayer mp1 = MediaPlayer.create(MainMenuActivity.this,
						R.raw.xx);
				mp1.start();
				Intent i1 = new Intent(getApplicationContext(),
						VillageSelection.class);
				// The target and type extras tell VillageSelection which flow to continue into
				// after a village is picked.
				i1.putExtra("target", "AffliationManagement");
				i1.putExtra("type", "shg");
				startActivity(i1);
			}
			break;
		case 2:// Billing
			if(shg_check==1){
				bl.gettoast1("Please Add Group", this);
			}else{
			MediaPlayer mp7 = MediaPlayer.create(MainMenuActivity.this, R.raw.xx);
			mp7.start();
			Intent activityBillingtab = new Intent(getApplicationContext(), activityBillingtab.class);
			activityBillingtab.putExtra("target", "activityBillingtab");
			activityBillingtab.putExtra("type", "SHG");
			startActivity(activityBillingtab);
			}
			break;
		case 3:// Group
			MediaPlayer mp4 = MediaPlayer.create(MainMenuActivity.this,
					R.raw.xx);
			mp4.start();
			Intent i2 = new Intent(getApplicationContext(),
					Group_Activity.class);
			i2.putExtra("type", "member");
			startActivity(i2);
			break;
		case 4:// Customer
			MediaPlayer mp2 = MediaPlayer.create(MainMenuActivity.this,
					R.raw.xx);
			mp2.start();
			Intent i4 = new Intent(getApplicationContext(),
					Customer_Activity.class);
			startActivity(i4);
			break;
		case 5:// Sync
			MediaPlayer mp5 = MediaPlayer.create(MainMenuActivity.this,
					R.raw.xx);
			mp5.start();
			// alertbox chooses between the sync choice dialog and the no-network popup.
			alertbox();

			break;
		case 6:// About
			MediaPlayer mp6 = MediaPlayer.create(MainMenuActivity.this,
					R.raw.xx);
			mp6.start();			
			Intent i6 = new Intent(getApplicationContext(),
					VersionInfo.class);
			startActivity(i6);
			
			break;
		case 7:// Help
			Intent i7 = new Intent(getApplicationContext(), help.class);
			startActivity(i7);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Back press does not close the dashboard directly; it asks to log out, and "No" only
	 * dismisses the dialog.
	 */
	public void onBackPressed() {
		try {
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
					MainMenuActivity.this);
			myAlertDialog.setTitle("Logout");
			myAlertDialog.setMessage("Would you like to logout?");
			myAlertDialog.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichBtn) {
							dialog.dismiss();
						}
					});
			myAlertDialog.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
							Date date_val = new Date();
							String u_date = df.format(date_val);
							SimpleDateFormat df1 = new SimpleDateFormat(
									"HH:mm:ss");
							Calendar cal = Calendar.getInstance();
							System.out.println(df1.format(cal.getTime()));
							ContentValues values = new ContentValues();
							// The time column gets Date.toString() of the calendar, not the
							// HH:mm:ss string printed above, while date uses the yyyy-MM-dd form.
							values.put("time", String.valueOf(cal.getTime()));
							values.put("date", u_date);
							values.put("latitude", lat);
							values.put("longtitude", lng);
							values.put("place", city);
							values.put("login_stat", 2);
							// One row is stored per confirmed logout, carrying the last geocoded
							// position and place.
							db.save(values, "microfin_field_officer_time");
							Intent intent = new Intent(
									getApplicationContext(),
									LoginActivity.class);
							startActivity(intent);
							// finish removes the dashboard from the back stack, so pressing back
							// on the login screen does not return here.
							finish();
						}
					});
			myAlertDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View v) {
	}
	
	public void alertbox() {
		try {
			// With no active network the popup is shown instead of the dialog, so neither sync
			// path starts offline.
			if(isNetworkConnected()){
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
					MainMenuActivity.this);
			myAlertDialog.setMessage("Which type of sync do u want to go?");
			myAlertDialog.setNegativeButton("Down Sync",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int whichButton) {
									DownSync sync = new DownSync(
											MainMenuActivity.this, "sync");
		
									String mob = db.device_mob_no();
									// The URL is the server_url string plus
									// "/sync/down_sync.php?mac='<mac>'&mobile_no=<mob>"; a null
									// MAC is concatenated as the text null.
									sync.execute(getString(R.string.server_url) + "/sync/down_sync.php?mac='"
											+ getMacAddress(MainMenuActivity.this)
											+ "'&mobile_no=" + mob);
								}
							});
		
			myAlertDialog.setPositiveButton("UP Sync",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				
				// Up Sync only opens the Sync screen; any upload happens there.
				Intent i2 = new Intent(getApplicationContext(),Sync.class);
				i2.putExtra("type", "type");
				startActivity(i2);
			}
		});
		
		
		myAlertDialog.show();
		}else{
				initiatePopupWindow();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * The popup takes 70% of the screen width and 30% of its height. For example, 1080x1920 gives
	 * 1080*0.70=756 and 1920*0.3=576, and the compound assignments truncate the results to int.
	 */
	private void initiatePopupWindow() { 
		try { 
			android.view.Display display = getWindowManager().getDefaultDisplay();
		    Point size = new Point();
		    display.getSize(size);
		    int width = size.x;
		    int height = size.y;
		    double scalingFactor=0.70;
		    width*=scalingFactor;
		    height*=0.3;
			LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			View layout = inflate.inflate(R.layout.activity_custom_dualbtn_dialog,(ViewGroup) findViewById(R.id.popup_element)); 
			// The true argument makes the popup focusable, so it takes touches and the back key
			// while shown.
			pwindo = new PopupWindow(layout,width,height, true); 
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
			Button lang = (Button) layout.findViewById(R.id.customButton); 
			Button sett = (Button) layout.findViewById(R.id.customButton1);
			// Only the second button gets new text here; both buttons keep the layout's own click
			// behaviour.
			sett.setText("Go to Mobile settings");
			TextView text = (TextView) layout
					.findViewById(R.id.customText0);
			text.setVisibility(layout.VISIBLE);
			text.setText("Sorry could not connect to sync-server.example");
			TextView edittext2 = (TextView) layout
					.findViewById(R.id.customText2);
			edittext2
					.setText("Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and Synchronize app.");
			
			
		}catch (Exception ex) { 
			ex.printStackTrace(); 
		}
	}
	/**
	 * Any non-null active network info counts as connected; its connection state is not checked.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context .CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else
			return true;
	}
	
	@Override
	public String getMacAddress(Context context) {
		WifiManager wimanager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		String macAddress = wimanager.getConnectionInfo().getMacAddress();
		if (macAddress == null) {
			bl.gettoast(
					" Mac address not found.Connect device to Wifi or Moblile network",
					this);
		}
		return macAddress;
	}
	
	/**
	 * Only onLocationChanged does work; the provider callbacks are empty.
	 */
	private class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location loc) {
			try {
				List<Address> addresses = geocoder.getFromLocation(
						loc.getLatitude(), loc.getLongitude(), 1);
				// The fields change only when the geocoder returns at least one address, so a fix
				// without an address or an IOException keeps the earlier values.
				if (addresses != null && addresses.size() > 0) {
					Address address = addresses.get(0);
					city = address.getLocality();
					lat = loc.getLatitude();
					lng = loc.getLongitude();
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
}

/*
 * Runs the login screen of a field app: it loads a stored key and user photo from the local
 * database, switches the main button into reactivation mode once pending days exceed five, and
 * takes a single coarse location fix that is geocoded into lat, lng and city. On a button press,
 * callDashBoard compares the entered key with the stored one, saves a login row holding time and
 * location, and routes by the cinVerification preference. In reactivation mode a token link asks
 * for a mobile number and starts a DownSync token check. Offline cases show a popup whose buttons
 * open system settings.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.DownSync;
import com.melbeza.sync.UpSyncActivity;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LoginActivity extends Activity
{

	ImageView userPhoto;
	EditText userkey;
	Button login;
	/**
	 * Holds the text entered at the latest callDashBoard press.
	 */
	String user_id ="";
	byte[] photo= null;
	Validations validations = new Validations();
	Databasehandler db = new Databasehandler(this);
	BusinessLogic businessLogic = new BusinessLogic();
	/**
	 * Loaded once in onCreate; the login branch compares against this copy, while the reactivation
	 * branch reads the key again from the database.
	 */
	String key;
	ArrayList list = new ArrayList();
	TextView reCode,reInfo;
	private PopupWindow pwindo;
	View.OnClickListener listner;
	String last_updated_date="", last_updated_time[] =null;
	String current_time="";
	String m_Text = "";
	BusinessLogic businessLogicHelper=new BusinessLogic();
	String start_time ; 
	/**
	 * Read once in onCreate and used to choose where a successful login goes; an absent preference
	 * gives 0, which falls through to MainMenuActivity.
	 */
	int cinVerificationFlag;

	private LocationManager locationManager;
	Geocoder geocoder;
	MyLocationListener mylistener;
	private Criteria criteria;
	String provider;
	/**
	 * Both stay 0.0 until the geocoder returns an address, so a login row saved without a fix
	 * records 0.0 for both.
	 */
	double lat;
	double lng;
	Intent intent;
	/**
	 * Stays null unless geocoding finds an address.
	 */
	String city;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		SharedPreferences pref = getSharedPreferences("DEVICE_REGISTER_STATUS",MODE_PRIVATE);
		cinVerificationFlag = pref.getInt("cinVerification", 0);
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

		Calendar cal = Calendar.getInstance();
		System.out.println(dateFormat.format(cal.getTime()));
		start_time=String.valueOf(dateFormat.format(cal.getTime()));


		userPhoto = (ImageView) findViewById(R.id.userPhoto);
		userkey = (EditText)findViewById(R.id.key);
		login = (Button)findViewById(R.id.login);

		reInfo=(TextView)findViewById(R.id.re_info);
		reCode=(TextView)findViewById(R.id.re_code);

		// The key is read before the try block, so it is set even if photo loading or the
		// pending-days parse fails.
		key = db.getKey();

		try {
			list = db.getUserPhoto();

			// Only the first element is used, and it is cast to the raw image bytes that
			// BitmapFactory decodes.
			if(list!=null && list.size()!=0){
				photo = (byte[]) list.get(0);
				Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
				bitmap = validations.getRoundedShape(bitmap,"alone");
				userPhoto.setImageBitmap(bitmap);
			}

			String diff = db.getPendingDays();
			// A null or non-numeric result throws NumberFormatException, which the catch below
			// swallows, so the screen stays in plain login mode.
			int diffDays = Integer.parseInt(diff);
			System.out.println("------------------diffDays--------------------------------"+diffDays);
			// Strictly greater than five, so 6 pending days switches to reactivation and 5 does
			// not. callDashBoard tells the modes apart by this button label.
			if(diffDays>5)
			{
				login.setText(getResources().getString(R.string.reactivate));
				Databasehandler controller=new Databasehandler(this);
				SQLiteDatabase db=controller.openDatabase();
				// The statement has no WHERE clause, so it flags every registration row.
				String query="Update microfin_app_registration set reactivate=1";
				db.execSQL(query);
				reCode.setVisibility(View.VISIBLE);
				reInfo.setVisibility(View.VISIBLE);
				reCode.setOnClickListener(listner);
				System.out.println("Listener set successfully!!!!!");
			}

		}catch (Exception e) {
			e.printStackTrace();
		}

		// Any failure in location setup is ignored silently, leaving lat, lng and city at their
		// defaults.
		try{
		geocoder = new Geocoder(this, Locale.getDefault());
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		criteria = new Criteria();

		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setCostAllowed(false);
		// Passing false lets a disabled provider be chosen, so the last known location may be
		// null.
		provider = locationManager.getBestProvider(criteria, false);
		Location location = locationManager.getLastKnownLocation(provider);
		mylistener=new MyLocationListener();
		if (location != null) {
			// The listener is called directly with the cached fix instead of being registered for
			// updates, so location is captured once per onCreate.
			mylistener.onLocationChanged(location);
		} else {
			// With no cached fix, the user is sent to the location settings screen instead.
			Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivity(intent);			}
		}catch (Exception e) {
		}


		// Handles a tap on the reactivation code link: it needs a network, then a non-empty token,
		// then a mobile number typed into a dialog.
		listner=new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(isNetworkConnected())
				{
					if(!userkey.getText().toString().equals("") && userkey.getText().toString() !="" ){
						AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
						builder.setTitle("Enter Registered Mobile Number");

						final EditText input = new EditText(LoginActivity.this);
						input.setInputType(InputType.TYPE_CLASS_PHONE);
						InputFilter[] FilterArray = new InputFilter[1];
						// The mobile number field is capped at 10 characters.
						FilterArray[0] = new InputFilter.LengthFilter(10);
						input.setFilters(FilterArray);
						builder.setView(input);

						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 

							@Override
							public void onClick(DialogInterface dialog, int which) {
								m_Text = input.getText().toString();
								// The token and mobile number are joined into the query string
								// without encoding, and DownSync runs in its "token" mode.
								new DownSync(LoginActivity.this,"token").execute(getString(R.string.server_url) + "/sync/token_verify.php?token=" + userkey.getText() + "&mobile_no=" + m_Text);
							}
						});
						builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});

						builder.show();
					}else{
						businessLogicHelper.gettoast("Please enter Token Number sent on your registered Mobile Number", LoginActivity.this);
					}
				}
				else
				{
					initiatePopupWindow();
				}

			}
		};

		// the reactivation code link is shown before the listener exists, so attach it now
		if (reCode != null && reCode.getVisibility() == View.VISIBLE) {
			reCode.setOnClickListener(listner);
		}

	}


	/**
	 * Branches on the button label. When it reads "login" (case-insensitive), the entered key is
	 * checked against the stored key. Any other label, such as the reactivate text set in
	 * onCreate, takes the reactivation path.
	 */
	public void callDashBoard(View view)
	{
		if(login.getText().toString().equalsIgnoreCase("login"))
		{
			System.out.println("key======================>"+key);
			System.out.println("user_id======================>" + user_id);
			user_id=userkey.getText().toString();
			if(user_id.equalsIgnoreCase(""))
			{
				businessLogic.gettoast("Please Enter Key", this);				
			}
			else if(!user_id.equals(key)){
				businessLogic.gettoast("Please Enter valid Key", this);	
			}
			else if(user_id.equals(key))
			{

				SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
				Date dateobj = new Date();

				String curr_date=dateFormat1.format(dateobj);

				DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

				Calendar cal = Calendar.getInstance();
				System.out.println(dateFormat.format(cal.getTime()));
				ContentValues v1=new ContentValues();

				DateFormat df = new SimpleDateFormat("HH:mm:ss");
				Date dateobj1 = new Date();
				// Stored as whole seconds, for example 12345678 ms becomes 12345.
				long epoch = System.currentTimeMillis();


				v1.put("time",df.format(dateobj1));
				v1.put("date",epoch/1000);
				v1.put("latitude",lat);
				v1.put("longtitude",lng);
				v1.put("place",city);
				v1.put("login_stat",1);
				// The row is saved before routing, so every matching key press records a login
				// even if later navigation does not happen.
				db.save(v1,"microfin_field_officer_time");
				System.out.println("cinVerificationFlag "+cinVerificationFlag);
				if(cinVerificationFlag == 1)
				{
					String mpin = key,keys = userkey.getText().toString();
					// Both strings must parse as ints. Because they already matched as strings,
					// the comparison below holds whenever parsing succeeds.
					int mpin1 = Integer.parseInt(mpin);
					int keys1 = Integer.parseInt(keys);
					System.out.println("Key Values are " + mpin1+ "  and  "+ keys1);
					if (mpin1 == keys1) {
						// A count of 0 means no down sync has been done yet, so the app syncs
						// before opening the main menu.
						int n1 = db.check_sync();
						String mob = db.device_mob_no();
						//if user is new to the application, check if he has done downsync before accessing app first time  
						if (n1 == 0) {

							if (isNetworkConnected()) {
								// The MAC address is wrapped in single quotes in the query; a null
								// address becomes the text "null".
								String url = getString(R.string.server_url) + "/sync/down_sync.php?mac="	+ "'"+ getMacAddress(this) + "'" + "&mobile_no=" + mob;
								DownSync downsync = new DownSync(this,"downsyncs");
								downsync.execute(url);
								// Setting the preference to 4 means the next login skips the 1/2/3
								// branches and reaches the final else, which opens
								// MainMenuActivity.
								BusinessLogic.updateDeviceRegisterStatusPreference(this,"cinVerification",4);
							} else
								initiatePopupWindow();

						} else {
							BusinessLogic.updateDeviceRegisterStatusPreference(this,"cinVerification",4);
							startActivity(new Intent(getApplicationContext(),MainMenuActivity.class));
						}
					
						
					}
				}else if(cinVerificationFlag == 2)
				{	
					// Flags 2 and 3 behave the same way, and finish() stops Back from returning to
					// this screen.
					Intent shgListIntent = new Intent(this,ShgList.class);
					shgListIntent.putExtra("target", "shg");
					startActivity(shgListIntent);
					finish();
				}else if(cinVerificationFlag == 3)
				{	
					Intent shgListIntent = new Intent(this,ShgList.class);
					shgListIntent.putExtra("target", "shg");
					startActivity(shgListIntent);
					finish();
				}else
				{
					// Any other value, including 0 and 4, opens the main menu without finishing
					// this activity.
					startActivity(new Intent(this,MainMenuActivity.class));
				}
			}	}

		else{


			user_id=userkey.getText().toString();
			// This local variable shadows the field, so the key is read fresh from the database.
			String key = db.getKey();
			System.out.println("key======================>"+key);

			System.out.println("user_id"+user_id);
			System.out.println("key"+key);
			if(user_id.equalsIgnoreCase(""))
			{
				businessLogic.gettoast1("Please Enter Key", this);				
			}
			else if(!user_id.equalsIgnoreCase(key)){
				businessLogic.gettoast1("Please Enter valid Key", this);	
			}
			else if(user_id.equals(key))
			{
				businessLogicHelper.gettoast1("Congratulations!!! Your Application reactivated Successfully!!!", this);
				Intent act = new Intent(this,UpSyncActivity.class);
				// A fixed extra value goes to UpSyncActivity along with the success toast.
				act.putExtra("verification_code", "54321");
				startActivity(act);
			}
		}

	}

	@Override
	public void onBackPressed() {

		// Back goes to the home screen and finishes this activity instead of returning to an
		// earlier screen.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
		finish();

	}

	//check network conectivity
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);		 
		// Only a null active network counts as offline; whether that network is actually connected
		// is not checked.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
		 // There are no active networks.
		 return false;
		} else
			return true;
		}

		/**
		 * Sizes the offline popup at 70% of screen width and 30% of height, for example 1080x1920
		 * gives 756x576. It is focusable, so it takes input until dismissed.
		 */
		private void initiatePopupWindow() {
			try {
				Display display = getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int width = size.x;
				int height = size.y;
				width = (int) (width * 0.7);
				height = (int) (height * 0.3);
				LayoutInflater inflater = (LayoutInflater) LoginActivity.this
						.getSystemService(LoginActivity.this.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.activity_custom_dualbtn_dialog,
						(ViewGroup) findViewById(R.id.popup_element));
				pwindo = new PopupWindow(layout, width, height, true);
				pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
				Button button = (Button) layout.findViewById(R.id.customButton);

				final Button button1 = (Button) layout.findViewById(R.id.customButton1);
				button1.setText("Go to Mobile settings");
				TextView txt1 = (TextView) layout.findViewById(R.id.customText0);
				txt1.setVisibility(View.VISIBLE);
				txt1.setText("Sorry could not connect to portal.example");

				TextView txt2 = (TextView) layout.findViewById(R.id.customText2);
				txt2.setText("Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and Synchronize app.");		
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * pwindo is set only by initiatePopupWindow, so this and okDialog must be called after the
		 * popup has been shown.
		 */
		public void closeDialog(View v){
			pwindo.dismiss();
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			startActivity(intent);
		}

		/**
		 * Opens the general settings screen, whereas closeDialog opens wireless settings.
		 */
		public void okDialog(View v){
			pwindo.dismiss();
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
		}

		//check device mac address
		
			public String getMacAddress(Context context) {

				WifiManager wimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				// The result can be null; a toast warns about it, but the null is still returned
				// to the caller.
				String macAddress = wimanager.getConnectionInfo().getMacAddress();
				if (macAddress == null) {
					 businessLogic.gettoast(" Mac address not found.Connect device to Wifi or Moblile network",this);
				}
				return macAddress;
			}
			
			
			/**
			 * Receives the single cached fix passed in from onCreate and turns it into the shared
			 * lat, lng and city fields.
			 */
			private class MyLocationListener  implements LocationListener{
				
				@Override
				public void onLocationChanged(Location location) {

			try {
						// Asks for at most one address. The geocoder lookup runs on the calling
						// thread, which is the UI thread when called from onCreate.
						List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
						
							if (addresses != null && addresses.size() > 0)  
							{
								Address address = addresses.get(0);
								
								// All three fields are written together only when an address is
								// found. A fix without an address leaves them unchanged even
								// though coordinates were available.
								city = address.getLocality();
								lat = location.getLatitude();
								lng=location.getLongitude();
							}
						} catch (IOException e) {
						// A geocoder IOException only prints a stack trace, and the location
						// fields keep their earlier values.
						e.printStackTrace();
					}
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

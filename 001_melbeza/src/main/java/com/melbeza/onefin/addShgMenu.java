/*
 * A tab screen for setting up groups: creation reads a required "page" extra, builds a
 * group-registration tab and a village-selection tab aimed at adding members to a group, and opens
 * the first only when page is "settings". The options menu opens other screens, passing type and
 * target extras to VillageSelection. It starts download or upload sync tasks when a network is
 * active, and otherwise shows a popup that links to device settings. The Databasehandler created
 * in onCreate is shared by the sync item and the notification popup, so both depend on onCreate
 * having run.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.DownSync;
import com.melbeza.sync.UpSync;
import com.melbeza.util.BusinessLogic;

import java.util.HashMap;

public class addShgMenu extends TabActivity {
	TextView general;
	Intent in;
	String page;
	String type = null;
	BusinessLogic bl =new BusinessLogic();
	private PopupWindow pwindo;
	String shg_id,shg_name;
	PopupMenu popup;
	Databasehandler db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.activity_journey_cycle);
		
		
		 // This handler is kept in a field because the sync menu item and showMenu both query it
		 // later.
		 db = new Databasehandler(this);
		
		
		in = getIntent();

		// The launching intent must carry extras: with no extras getExtras() returns null and this
		// throws, and a missing "page" value throws at the equals check below.
		page = in.getExtras().getString("page");

		getResources();
		general = (TextView) findViewById(R.id.general);
		general.setText("Add Group");

		TabHost tabHost = getTabHost();System.out.println("I am inside tab");

		// Each tab's content is a separate activity started from its intent; in is reused for
		// this, so from here on it no longer holds the launching intent.
		View tabview1 = createTabView(tabHost.getContext(), "Add Group");
		in = new Intent().setClass(this, SHGReg.class);
		
		TabSpec spec = tabHost.newTabSpec("shgreg")
		.setIndicator(tabview1).setContent(in);
		tabHost.addTab(spec);
		
		
		View tabview2 = createTabView(tabHost.getContext(), "Add Member to Group");
		in = new Intent().setClass(this, VillageSelection.class);
		// Every VillageSelection launch in this class sets type to "shg"; target varies by entry
		// point (AddmemberGroup, AffliationManagement, ProductSettings).
		in.putExtra("type", "shg");
		in.putExtra("target", "AddmemberGroup");
		
		spec = tabHost.newTabSpec("addmem").setIndicator(tabview2)
		.setContent(in);
		
		tabHost.addTab(spec);

		// Any page value other than "settings" selects the add-member tab at index 1.
		if(page.equals("settings")){ 
			tabHost.setCurrentTab(0);
		}
		else
		{
			tabHost.setCurrentTab(1);
		}






	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item breaks out of the switch and returns true; unknown ids go to the
		// superclass.
		switch (item.getItemId()) {
		case R.id.affli:
			Intent i2=new Intent(getApplicationContext(),VillageSelection.class);
			
			i2.putExtra("target", "AffliationManagement");
			i2.putExtra("type", "shg");
			startActivity(i2);
			
		break;
		case R.id.request:
			startActivity(new Intent(getApplicationContext(),new_req.class));
		break;

		case R.id.profile:
			startActivity(new Intent(getApplicationContext(),UserProfile.class));
		break;
		case R.id.shgset:
			// Only this launch is wrapped in try/catch, so a failure to start SettingsActivity is
			// printed and the item still counts as handled.
			try{startActivity(new Intent(getApplicationContext(),SettingsActivity.class));}
			catch(Exception e){System.out.println(e);}
		break;
		case R.id.productset:
			Intent i1=new Intent(getApplicationContext(),VillageSelection.class);
			i1.putExtra("target", "ProductSettings");
			i1.putExtra("type", "shg");
			startActivity(i1);
			break;
		case R.id.languageset:
			// The system language settings screen is opened by its explicit component name.
			Intent intent=new Intent("android.intent.action.MAIN");
			intent.setClassName("com.android.settings","com.android.settings.LanguageSettings");
			startActivity(intent);
			break;
		case R.id.syncset:
			// Both sync items check for an active network first; without one the popup is shown
			// and no request is made.
			if (isNetworkConnected()) {
				DownSync ds= new DownSync(this,"sync");
				String mob=db.device_mob_no();
				System.out.println("mobile No----------------------------------------"+mob);
				// The MAC address is concatenated into the query inside single quotes; when
				// getMacAddress returns null, the text null is concatenated after the toast is
				// shown.
				ds.execute(getString(R.string.server_url) + "/sync/down_sync.php"+"?mac='"+(getMacAddress(this))+"';");

			}
			else
			{
				initiatePopupWindow();
			}
			break;
		case R.id.upset:
			if (isNetworkConnected()) {
					UpSync syc = new UpSync(this,"upsync");
					syc.execute(getString(R.string.server_url) + "/sync/new_upsync.php");	

				
			}
			else
			{
				initiatePopupWindow();
			}
			break;

		case R.id.message_board:
			startActivity(new Intent(getApplicationContext(),MessageBoard.class));
		break;
		case R.id.notification:
			 View menuItemView =findViewById(R.id.notification); 
			 showMenu(menuItemView);
		break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	/**
	 * The tab view is inflated with no parent and its caption is set; createTabView in affliation
	 * does the same.
	 */
	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}
	@Override
	public void onBackPressed() {
		// The superclass is not called, so this activity is not finished; back starts
		// SettingsActivity on top of it.
		Intent 	i=null;
			i=new Intent(getApplicationContext(),SettingsActivity.class);
		startActivity(i);
	}
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network; any non-null result
		// counts as connected, whatever its state.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}
	// popup window shown when no network connection is available
	private void initiatePopupWindow() {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
				display.getSize(size);
				int width = size.x;

				int height = size.y; 

				// The popup takes 70% of the display width and 30% of its height, e.g. 1080x1920
				// gives 756x576.
				width = (int) (width*0.7);
				height = (int) (height*0.3);
				// We need to get the instance of the LayoutInflater
				LayoutInflater inflater = (LayoutInflater) this
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(
						R.layout.activity_custom_dualbtn_dialog,
						(ViewGroup) findViewById(R.id.popup_element));
				// With focusable set to true, the popup takes touch and key input; pwindo is kept
				// in a field so closeDialog and okDialog can dismiss it.
				pwindo = new PopupWindow(layout, width, height, true);
				pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
				Button button = (Button) layout.findViewById(R.id.customButton);
				Button button1 = (Button) layout.findViewById(R.id.customButton1);
				button1.setText("Go to Mobile settings");
				TextView txt1 = (TextView) layout.findViewById(R.id.customText0);
				txt1.setVisibility(View.VISIBLE);
				txt1.setText("Sorry could not connect to lending.example");
				TextView txt2 = (TextView) layout.findViewById(R.id.customText2);
				txt2.setText("Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and Synchronize app.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both handlers take a View, the signature android:onClick needs, and dismiss pwindo, so they
	 * need initiatePopupWindow to have run first; this one opens wireless settings and okDialog
	 * opens the main settings screen.
	 */
	public void closeDialog(View v){
		pwindo.dismiss();
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);
	}

	public void okDialog(View v){
		pwindo.dismiss();
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		startActivity(intent);
	}
	public void showMenu(View v) {

		 popup = new PopupMenu(this, v);
		
		popup.getMenuInflater().inflate(R.menu.notification, popup.getMenu());
		// The map must hold "transactions" and "total" keys, otherwise toString on a missing value
		// throws.
		HashMap map = db.getTransactionDetails();

		SpannableString s = new SpannableString(getResources().getString(
				R.string.sync_now));
		s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
				s.length(), 0);
		// The menu needs at least three items; the third takes the sync_now string, centred
		// through an AlignmentSpan over its full length.
		popup.getMenu().getItem(2).setTitle(s);
		// The counts are compared as strings; only when both are "0" are placeholder titles shown
		// and the sync item hidden.
		if(map.get("transactions").toString().equalsIgnoreCase("0") && map.get("total").toString().equalsIgnoreCase("0")){
			popup.getMenu().getItem(0).setTitle("No Pending Transactions");
			popup.getMenu().getItem(1).setTitle("No Pending Requests");
			popup.getMenu().getItem(2).setVisible(false);
		}else {
			popup.getMenu().getItem(0).setTitle("Pending Transactions - "+map.get("transactions").toString());
			popup.getMenu().getItem(1).setTitle("Total Data - "+map.get("total").toString());
		}
	
		

		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				// The item is matched by its title text, not its id, so only a title reading Sync
				// Now (in any case) opens Sync; every click is reported as handled.
				if (item.getTitle().toString().equalsIgnoreCase("Sync Now")) {
					startActivity(new Intent(getApplicationContext(),
							Sync.class));

				}
				return true;
			}
		});
		popup.show();
	}
public String getMacAddress(Context context) {
	    WifiManager wimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    // The address read from the Wi-Fi connection info may be null; a null address shows a
	    // toast and is still returned to the caller.
	    String macAddress = wimanager.getConnectionInfo().getMacAddress();
	    if (macAddress == null) {
	    bl.gettoast(" Mac address not found.Connect device to Wifi or Moblile network", this);
	    }
	    return macAddress;
	}
	
}

/*
 * Provides an options menu with navigation, sync and message-board entries; onCreate sets no
 * layout. onCreate opens the database and reads a pending-transaction count and an unread-message
 * count into string fields, and onPrepareOptionsMenu uses them to pick icons. The down-sync and
 * up-sync items first check for an active network. With a network they run DownSync, with a URL
 * built from the server URL, MAC address and mobile number, or UpSync; without one they show a
 * popup window whose buttons call closeDialog or okDialog. The notification item opens a popup
 * menu that summarizes pending transactions.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.BroadcastReceiver;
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
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.DownSync;
import com.melbeza.sync.UpSync;
import com.melbeza.util.BusinessLogic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuActivity extends Activity {
	
	public static final String MSG_BOARD_STATUS = "com.melbeza.onefin.MainMenuActivity";
	PopupWindow pwindo;
	/**
	 * When it receives an intent, it invalidates the options menu so that onPrepareOptionsMenu
	 * runs again and refreshes the icons.
	 */
	private BroadcastReceiver receiver;
	BusinessLogic businessLogic = new BusinessLogic();
	Intent intent;
	Databasehandler db;
	PopupMenu popup;
	/**
	 * These defaults stay in place when the database reads fail; they make onPrepareOptionsMenu
	 * show the plain message icon and set the plain notification icon.
	 */
	String unreadMessageCount = "0";
	String countval = "zero";
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		db = new Databasehandler(this);
		try {
			db.creatDataBase(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Any exception is swallowed, leaving both counts at their defaults.
		try {
			countval = db.getTransactionDetails_count();
			unreadMessageCount = db.getMessageCount();
		} catch (Exception e) {

		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				MenuActivity.this.invalidateOptionsMenu();
			}
		};

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		// Replaces the handler created in onCreate with a new one.
		db = new Databasehandler(this);
		try {
			List<?> menulist = new ArrayList<Object>();
			menulist = db.getMessageList("unread");
			// A non-empty unread list switches to the star icon. Errors are ignored, and the menu
			// is still shown because true is returned.
			if (!menulist.isEmpty()) {

				MenuItem item = menu.findItem(R.id.message_board);
				item.setIcon(getResources().getDrawable(
						R.drawable.messageboard_star));
			}
		} catch (Exception e) {

		}
		return true;
	}



	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		// Handle item selection

		Intent menuintent;
		switch (item.getItemId()) {
		case R.id.affli:
			menuintent = new Intent(getApplicationContext(), VillageSelection.class);
			menuintent.putExtra("target", "AffliationManagement");
			menuintent.putExtra("type","shg");
			startActivity(menuintent);
			return true;
		case R.id.request:
			menuintent = new Intent(getApplicationContext(), new_req.class);
			startActivity(menuintent);
			return true;
		case R.id.profile:
			menuintent = new Intent(getApplicationContext(), UserProfile.class);
			startActivity(menuintent);
			return true;
		case R.id.shgset:
			try {
				menuintent = new Intent(getApplicationContext(),
						SettingsActivity.class);
				startActivity(menuintent);
			} catch (Exception e) {
				System.out.println(e);
			}
			return true;
		case R.id.productset:
			menuintent = new Intent(getApplicationContext(), VillageSelection.class);
			menuintent.putExtra("target", "ProductSettings");
			menuintent.putExtra("type","shg");
			startActivity(menuintent);
			return true;
		case R.id.languageset:
			Intent localeintent = new Intent(Intent.ACTION_MAIN);
			localeintent.setClassName("com.android.settings",
					"com.android.settings.LanguageSettings");
			startActivity(localeintent);
			return true;
		case R.id.syncset:
			if (isNetworkConnected() == true) {
				DownSync downsync = new DownSync(MenuActivity.this, "sync");
				String mob = db.device_mob_no();
				String macaddress = getMacAddress(this);
				// Builds server_url + "/sync/down_sync.php?mac='" + mac + "'&mobile_no=" + mob.
				// For mac "x" and mob "y" this gives ".../sync/down_sync.php?mac='x'&mobile_no=y".
				// The values are not URL-encoded, and a null MAC appears as "null".
				downsync.execute(new String[] { getString(R.string.server_url) + "/sync/down_sync.php?mac="
						+ "'"
						+ macaddress
						+ "'"
						+ "&mobile_no="
						+ mob + "" });
			} else {
				// Without an active network, no sync task starts; the popup is shown instead.
				initiatePopupWindow();
			}
			return true;
		case R.id.upset:
			if (isNetworkConnected() == true) {
				UpSync upsync = new UpSync(MenuActivity.this, "upsync");
				upsync.execute(new String[] { getString(R.string.server_url) + "/sync/new_upsync.php" });
			} else {
				initiatePopupWindow();
			}
			return true;
		case R.id.message_board:
			menuintent = new Intent(getApplicationContext(), MessageBoard.class);
			startActivity(menuintent);
			return true;
		case R.id.notification:
			View menuItemView = findViewById(R.id.notification);
			showMenu(menuItemView);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {

		MenuItem item = menu.findItem(R.id.message_board);

		MenuItem item1 = menu.findItem(R.id.notification);
		// onPrepareOptionsMenu runs after onCreateOptionsMenu before each display, so this choice
		// replaces the icon set there; "0" gives the plain icon and any other count the star.
		if (unreadMessageCount.equalsIgnoreCase("0")) {
			item.setIcon(getResources().getDrawable(R.drawable.messageboard));
		} else {
			item.setIcon(getResources().getDrawable(
					R.drawable.messageboard_star));
		}

		// The notification icon is set only when the count is "zero"; otherwise it keeps the icon
		// from the menu resource.
		if (countval.equalsIgnoreCase("zero")) {
			item1.setIcon(getResources().getDrawable(R.drawable.notification));
		}

		return true;
	}

	public void showMenu(final View v) {

		popup = new PopupMenu(MenuActivity.this, v);

		// Inflating the Popup using xml file
		popup.getMenuInflater().inflate(R.menu.notification, popup.getMenu());
		// The map must contain "transactions" and "total", because both are dereferenced with
		// toString().
		HashMap map = new HashMap();
		map = db.getTransactionDetails();

		SpannableString s = new SpannableString(getResources().getString(R.string.sync_now));
	    s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s.length(), 0);

		// Index 2 is the sync entry, so the notification menu must have at least three items; its
		// title is centred with an AlignmentSpan.
		popup.getMenu().getItem(2)
					.setTitle(s);
		
		// Only when both counts are "0" do the titles report nothing pending, and the sync entry
		// is hidden. Otherwise, for example, 3 and 10 give "Pending Transactions - 3" and "Total
		// Data - 10".
		if (map.get("transactions").toString().equalsIgnoreCase("0")
				&& map.get("total").toString().equalsIgnoreCase("0")) {
			popup.getMenu().getItem(0)
					.setTitle("No Pending Transactions");
			popup.getMenu().getItem(1)
					.setTitle("No Pending Requests");
			popup.getMenu().getItem(2)
			.setVisible(false);
		} else {
			popup.getMenu()
					.getItem(0)
					.setTitle("Pending Transactions - "
							+ map.get("transactions").toString());
			popup.getMenu()
					.getItem(1)
					.setTitle("Total Data - " + map.get("total").toString());
		}
		// Click listener for popup menu items
		popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(final MenuItem item) {

				// Matches on the title text, ignoring case, so opening Sync depends on
				// R.string.sync_now reading "Sync Now".
				if (item.getTitle().toString()
						.equalsIgnoreCase("Sync Now")) {
					Intent menuintent = new Intent(getApplicationContext(),
							Sync.class);
					startActivity(menuintent);
				}

				return true;
			}

		});

		popup.show();// showing popup menu
	}

	public String getMacAddress(final Context context) {
		WifiManager wimanager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// When the address is null, a toast is shown but null is still returned to the caller.
		String macAddress = wimanager.getConnectionInfo().getMacAddress();
		if (macAddress == null) {
			businessLogic.gettoast(" Mac address not found."
					+ "Connect device to Wifi or Moblile network", MenuActivity.this);
		}
		return macAddress;
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Checks only whether any active network exists, not whether it is actually connected.
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}

	private void initiatePopupWindow() {
		try {
			// We need to get the instance of the LayoutInflater, use the
			// context of this activity
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			// The popup takes 70% of the screen width and 30% of the height; a 1080x1920 display
			// gives 756x576.
			width = (int) (width * .7);
			height = (int) (height * .3);

			LayoutInflater inflater = (LayoutInflater) getSystemService(MenuActivity.this.LAYOUT_INFLATER_SERVICE);

			View layout = inflater
					.inflate(
							R.layout.activity_custom_dualbtn_dialog,
							(ViewGroup) findViewById(R.id.popup_element));

			// Creating the PopupWindow
			pwindo = new PopupWindow(layout, width, height, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			Button ok_btn = (Button) layout.findViewById(R.id.customButton);

			Button cancel_btn = (Button) layout
					.findViewById(R.id.customButton1);
			cancel_btn.setText("Go to Mobile settings");

			final TextView txt1 = (TextView) layout
					.findViewById(R.id.customText0);
			txt1.setVisibility(View.VISIBLE);
			txt1.setText("Sorry could not connect to server.example");

			TextView txt2 = (TextView) layout.findViewById(R.id.customText2);
			txt2.setText("Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and Synchronize app.");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes a View, as a layout onClick handler must; pwindo must already have been created by
	 * initiatePopupWindow. It dismisses the popup and opens the wireless settings.
	 */
	public void closeDialog(View v){
		pwindo.dismiss();
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);
	}

	/**
	 * Dismisses the same popup and opens the general system settings instead.
	 */
	public void okDialog(View v){
		pwindo.dismiss();
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		startActivity(intent);
	}
}

/*
 * Shows a two-tab screen and chooses the starting tab from the launching intent. The first tab
 * embeds UserProfile and the second embeds mpinrequest. The options menu opens other screens or
 * starts a down-sync request built from the device's Wi-Fi MAC address. It can also pop up a
 * notification menu filled from pending-transaction counts in the local database. Pressing back
 * opens Portfolio_Activity.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TabHost;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.DownSync;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.util.HashMap;

public class User_Profile_Activity extends TabActivity {

	/**
	 * Built at field initialisation with this activity as its context; in this class it is read
	 * only by showMenu, for the pending-transaction counts.
	 */
	Databasehandler db = new Databasehandler(this);
	TextView general;
	BusinessLogic bl = new BusinessLogic();
	String type;
	PopupMenu popup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_journey_cycle);


		TabHost tabHost;
		getResources();


		tabHost = getTabHost();

		Intent intent = getIntent();

		System.out.println("Inside meberfinancial class");
		// The launching intent must carry extras with a non-null "name" string. The check below
		// compares it against "no" to pick the starting tab.
		type = intent.getExtras().getString("name");


		Intent intentTasks;
		TabHost.TabSpec tabSpec;

		general = (TextView) findViewById(R.id.general);

		general.setText("App User Profile");

		// Each indicator is a custom view from createTabView rather than plain tab text, so the
		// label shown comes from the tabsbg layout.
		View tabview1 = createTabView(tabHost.getContext(),
				"App User Profile");

		// The profile tab runs UserProfile as an embedded activity and passes it the same
		// target/type extras that the menu passes to VillageSelection.
		intentTasks = new Intent().setClass(this, UserProfile.class);
		intentTasks.putExtra("target", "AffliationManagement");
		intentTasks.putExtra("type", "shg");

		// The tag string is only the tab's identifier and differs from the label shown in the
		// indicator.
		tabSpec = tabHost.newTabSpec("Quick View").setIndicator(tabview1)
				.setContent(intentTasks);
		tabHost.addTab(tabSpec);

		View tabview2 = createTabView(tabHost.getContext(), "MPIN Request");

		intentTasks = new Intent().setClass(this, mpinrequest.class);

		tabSpec = tabHost.newTabSpec("Tasks").setIndicator(tabview2)
				.setContent(intentTasks);
		tabHost.addTab(tabSpec);



		// Tab indices follow the order of the addTab calls, so 0 is the profile tab and 1 is the
		// MPIN tab. For example, name "yes" opens the MPIN tab.
		if (type.equals("no")) {
			tabHost.setCurrentTab(0);
		} else {

			tabHost.setCurrentTab(1);
		}
	}


	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item leaves this true; only unknown ids fall through to the framework's
		// result.
		boolean value = true;
		switch (item.getItemId()) {

		case R.id.affli:

			Intent i = new Intent().setClass(this, VillageSelection.class);
			i.putExtra("target", "AffliationManagement");
			i.putExtra("type", "shg");
			startActivity(i);
			break;

		case R.id.request:
			Intent intent1 = new Intent(
					getApplicationContext(),
					RequestActivity.class);
			startActivity(intent1);

			break;

		case R.id.profile:

			Intent intent22 = new Intent(getApplicationContext(),
					UserProfile.class);
			startActivity(intent22);

			break;

		case R.id.shgset:

			try {

				// A shg_id of "0" counts as no group selected. In that case, as in the catch
				// block, the screen opens with id 1, passed as an int, while the normal branch
				// passes the id String.
				String shg_id = SurveyContext.getInstance().getShg_id();
				if (!shg_id.equals("0")) {

					Intent intent4 = new Intent(
							getApplicationContext(),
							ShgSettings.class);
					intent4.putExtra("shg_id", shg_id);
					startActivity(intent4);

				} else {

					Intent intent4 = new Intent(
							getApplicationContext(),
							ShgSettings.class);
					intent4.putExtra("shg_id", 1);
					startActivity(intent4);

				}

			}

			catch (Exception e) 

			{

				// Any exception while reading or comparing the id also falls back to opening
				// ShgSettings with id 1.
				Intent intent4 = new Intent(
						getApplicationContext(),
						ShgSettings.class);
				intent4.putExtra("shg_id", 1);
				startActivity(intent4);
				System.out.println(e);
			}

			break;

		case R.id.productset:

			Intent intent2 = new Intent(
					getApplicationContext(),
					ProductSettings.class);
			startActivity(intent2);
			break;

		case R.id.languageset:
			// Opens the system language settings by naming its component explicitly rather than
			// through an action.
			Intent myIntent = new Intent(
					Intent.ACTION_MAIN);
			myIntent.setClassName("com.android.settings",
					"com.android.settings.LanguageSettings");
			startActivity(myIntent);
			break;

		case R.id.syncset:

			// The sync task is started with the full URL as its only argument. The MAC is wrapped
			// in single quotes inside the query string.
			DownSync sync2 = new DownSync(this,
					"sync");

			String mac = getMacAddress(this);

			String mobs = "5550100100";
			final String postReceiverUrl = getString(R.string.server_url) + "/sync/test_downsync.php?mac='"
					+ mac + "'&mobile_no=" + mobs;
			sync2.execute(postReceiverUrl);

			break;

		case R.id.message_board:

			Intent intent6 = new Intent(
					getApplicationContext(),
					MessageBoard.class);
			startActivity(intent6);
			break;
		case R.id.notification:
			// The popup is anchored to the menu item's own view, looked up by its id in this
			// activity.
			View v = findViewById(R.id.notification);
			showMenu(v);
			break;

		default:
			value = super.onOptionsItemSelected(item);
		}
		return value;
	}
	public void showMenu(View v)
	{
		popup = new PopupMenu(this, v);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.notification, popup.getMenu()); 

		// The map must hold "transactions" and "total" keys; the toString calls below need both
		// values to be non-null.
		HashMap map = db.getTransactionDetails();

		SpannableString s = new SpannableString(getResources().getString(R.string.sync_now));
		// Centre-aligns the whole label by spanning from index 0 to its full length.
		s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s.length(), 0); 
		// Indices 0 to 2 assume the notification menu resource defines at least three items, with
		// the sync entry third.
		popup.getMenu().getItem(2).setTitle(s);
		// The sync entry is hidden only when both counts are "0". With transactions "3" and total
		// "0", the else branch shows "Pending Transactions - 3" and "Total Data - 0", and the sync
		// entry stays visible.
		if (map.get("transactions").toString().equalsIgnoreCase("0") && map.get("total").toString().equalsIgnoreCase("0"))
		{ 
			popup.getMenu().getItem(0).setTitle("No Pending Transactions");
			popup.getMenu().getItem(1).setTitle("No Pending Requests");
			popup.getMenu().getItem(2).setVisible(false);

		}else{

			popup.getMenu().getItem(0).setTitle("Pending Transactions - "+map.get("transactions").toString());

			popup.getMenu().getItem(1).setTitle("Total Data - "+map.get("total").toString());
		}


		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The click is matched by title text, so Sync opens only while the sync_now string
				// equals "Sync Now", ignoring case.
				if(item.getTitle().toString().equalsIgnoreCase("Sync Now")){
					startActivity(new Intent(getApplicationContext(),
							Sync.class));		
				}
				return true;

			}
		});
		popup.show();
	}

	/**
	 * A null address triggers the toast and is still returned; string concatenation then puts
	 * "null" into the sync URL.
	 */
	public String getMacAddress(Context context) {
		WifiManager wimanager = (WifiManager) context.getSystemService(
				Context.WIFI_SERVICE);
		String macAddress = wimanager.getConnectionInfo().getMacAddress();
		if (macAddress == null) {
			bl.gettoast(" Mac address not found.Connect device to Wifi or Moblile network", User_Profile_Activity.this);
		}
		return macAddress;
	}

	/**
	 * Static, because it needs only the passed context; the view is inflated without a parent, and
	 * the caller attaches it as a tab indicator.
	 */
	private static View createTabView(Context context, String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(),
				Portfolio_Activity.class);
		startActivity(intent);
	}

}

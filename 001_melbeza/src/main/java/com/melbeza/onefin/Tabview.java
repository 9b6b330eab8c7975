/*
 * Hosts a request screen titled "Request" as a TabActivity with two tabs, each running its own
 * activity: new_req for new requests and History_of_request, which is given shg_id "0" and target
 * "ob". Tab headers are inflated from the tabsbg layout by createTabView. The options menu opens
 * settings screens, including Sync, and the back button opens Portfolio_Activity.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

public class Tabview extends TabActivity
{
	TextView general; 
	TabHost tabHost;
	String shg_id="";
	private TabHost.OnTabChangeListener listener;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journey_cycle);
		System.out.println("I am here in Tabview");
		getResources();
		tabHost = getTabHost();  // The activity TabHost

		general=(TextView) findViewById(R.id.general);
		general.setText("Request");		

		// Tab for new requests
		View tabview1 = createTabView(tabHost.getContext(), "New Request");
		Intent intent = new Intent().setClass(this, new_req.class);
		// The first tab gets the tag "new_req"; switchTab selects tabs by index, not by tag.
		TabHost.TabSpec spec = tabHost.newTabSpec("new_req").setIndicator(tabview1).setContent(intent);
		tabHost.addTab(spec);

		// Tab for request history
		View tabview2 = createTabView(tabHost.getContext(),"History");
		intent = new Intent().setClass(this, History_of_request.class);	
		intent.putExtra("shg_id", "0");
		intent.putExtra("target", "ob");
		// Reuses the intent variable for a new intent, so the history extras never reach the first
		// tab's intent.
		spec = tabHost.newTabSpec("").setIndicator(tabview2).setContent(intent);
		tabHost.addTab(spec);
		// Index 0 is the New Request tab, so it is shown first.
		tabHost.setCurrentTab(0);
	}

	/**
	 * Inflates a fresh header with no parent each call, so every tab has its own view showing the
	 * given text.
	 */
	static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.affli:
			startActivity(new Intent(getApplicationContext(), AffliationManagement.class));
			return true;

		case R.id.profile:
			startActivity(new Intent(getApplicationContext(), UserProfile.class));
			return true;

		case R.id.shgset:
			startActivity(new Intent(getApplicationContext(), GroupSettings.class));
			return true;

		case R.id.productset:
			startActivity(new Intent(getApplicationContext(), ProductSettings.class));
			return true;			

		case R.id.languageset:
			Intent mIntent = new Intent(Intent.ACTION_MAIN);
			// Opens the system language screen by its explicit package and class name instead of
			// an app activity.
			mIntent.setClassName("com.android.settings", "com.android.settings.LanguageSettings");            
			startActivity(mIntent);
			return true;	

		case R.id.syncset:
			startActivity(new Intent(getApplicationContext(), Sync.class));
			return true;	

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Index 0 shows New Request and 1 shows History, in the order the tabs were added.
	 */
	public void switchTab(int tab) {
		tabHost.setCurrentTab(tab);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back opens Portfolio_Activity on top instead of closing this
		// screen.
		Intent intent = new Intent(getApplicationContext(),Portfolio_Activity.class);
		startActivity(intent);
	}
}

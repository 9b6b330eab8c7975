/*
 * Hosts two tabs in a TabActivity: "Task Review" runs TaskView and "Task Board" runs Task. Each
 * tab label is inflated from the tabsbg layout, and the first tab opens by default. The options
 * menu opens the affiliation, profile, shg, product and sync screens or the system language
 * settings, and back returns to Portfolio_Activity.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class TasksActivity extends TabActivity {
	TextView  general;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journey_cycle);
		
		getResources();

		TabHost tabHost = getTabHost(); // The activity TabHost
		
		general=(TextView)findViewById(R.id.general);
		
		general.setText("Journey Cycle Management");
		
		
		TabSpec taskv, taskb;
		// TabSpec -- Defines tab label, color
		Intent intent = null;
		// Intent -- Configurable intent message for an Activity

		// Creating tabs with custom view, call createTabView method in below
				View tabview1 = createTabView(tabHost.getContext(),"Task Review");
				taskv = tabHost.newTabSpec("Today").setIndicator(tabview1).setContent(intent);
		 
		
				intent = new Intent().setClass(this, TaskView.class);
		// The tags Today and This Week are the keys TabHost uses to identify the tabs; the visible
		// labels come from the custom indicator views.
		taskv = tabHost.newTabSpec("Today").setIndicator(tabview1).setContent(intent);
		tabHost.addTab(taskv);
		
		// Creating tabs with custom view, call createTabView method in below
				View tabview2 = createTabView(tabHost.getContext(),"Task Board");
				
		// Create an Intent to launch an Activity for the tab
		intent = new Intent().setClass(this, Task.class);
		taskb = tabHost.newTabSpec("This Week").setIndicator(tabview2).setContent(intent);
		tabHost.addTab(taskb);
		tabHost.setCurrentTab(0);

}
	
	/**
	 * Inflates tabsbg without a parent so that the TabHost can attach it as the indicator, and
	 * writes the given text into its tabsText label.
	 */
	private static View createTabView(final Context context, final String text) {
	    View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
	    TextView tv = (TextView) view.findViewById(R.id.tabsText);
	    tv.setText(text);
	    return view;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);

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
			startActivity(new Intent(getApplicationContext(), ShgSettings.class));
			return true;

		case R.id.productset:
			startActivity(new Intent(getApplicationContext(), ProductSettings.class));
			return true;

		case R.id.languageset:
			// Opens the platform's language settings screen by explicit package and class name
			// with the MAIN action; startActivity throws if the device has no such component.
			final Intent sett = new Intent("android.intent.action.MAIN");
			sett.setClassName("com.android.settings",
					"com.android.settings.LanguageSettings");
			startActivity(sett);
			return true;
		case R.id.syncset:
			startActivity(new Intent(getApplicationContext(), Sync.class));
			return true;

		

		// Menu items not matched above fall through to the default handling.
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Back starts Portfolio_Activity without finishing the tab host.
	 */
	@Override
	public void onBackPressed() {

		startActivity(new Intent(getApplicationContext(), Portfolio_Activity.class));
	}
}

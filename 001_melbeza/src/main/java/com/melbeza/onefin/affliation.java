/*
 * A two-tab screen for group financial setup: both tabs start VillageSelection with type "shg" and
 * a target for financial settings or opening balance, and the optional "page" extra picks the tab
 * shown first. A tab-change listener writes a type into the SurveyContext singleton, "shg" for the
 * first tab and "member" for the second, so code that reads that shared value sees which tab was
 * chosen last. The options menu opens other screens directly, and back always leads to
 * SettingsActivity.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.melbeza.util.SurveyContext;

public class affliation extends TabActivity {

	TextView general;
	TabSpec spec;
	TabHost tabHost;
	View tabview1;
	View tabview2;
	Intent in;
	String page;
	Intent intent;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_journey_cycle);


		in = getIntent();

		getResources();
		tabHost = getTabHost();
		System.out.println("page------------------====================================");
		// getStringExtra returns null when the extra is absent; the check below is written as
		// "normal".equals(page) so that null does not throw.
		page = in.getStringExtra("page");
		System.out.println("page------------------===================================="+page);
		general = (TextView) findViewById(R.id.general);
		general.setText("Group Opening Balance");
		


		// First tab
		tabview1 = createTabView(tabHost.getContext(), "Financial Settings");
		intent = new Intent().setClass(this, VillageSelection.class);
		intent.putExtra("target", "groupfinancialsetting");intent.putExtra("type", "shg");
		// Tab tags such as "Quick View" and "Tasks" only identify the tabs; the visible captions
		// come from the tab views.
		spec = tabHost
				.newTabSpec("Quick View")
				.setIndicator(tabview1)
				.setContent(intent);
		tabHost.addTab(spec);

		// Second tab
		tabview2 = createTabView(tabHost.getContext(), "Opening Balance");
		intent = new Intent().setClass(this, VillageSelection.class);
		intent.putExtra("target", "GroupOpeningBalance"); intent.putExtra("type", "shg");
		spec = tabHost
				.newTabSpec("Tasks")
				.setIndicator(tabview2)
				.setContent(intent);
		tabHost.addTab(spec);

		System.out.println("page------------------===================================="+page);


		// Only "normal" opens Financial Settings; any other value, including null, opens Opening
		// Balance.
		if("normal".equals(page)){ 
			tabHost.setCurrentTab(0);
		}
		else
		{
			tabHost.setCurrentTab(1);
		}

		// The listener is registered after the initial setCurrentTab, so the first selection does
		// not fire it and SurveyContext keeps the type it already held.
		getTabHost().setOnTabChangedListener(new OnTabChangeListener() {

			public void onTabChanged(String tabId) {

				// The tab is chosen by its index rather than by the tabId argument.
				int i = getTabHost().getCurrentTab();
				Log.i("@@@@@@@@ ANN CLICK TAB NUMBER", "------" + i);
				if (i == 0) {
					System.out.println("Inside tab 0===========----------------------------------------------===================");
					// Selecting the tab that is already current returns without notifying again,
					// so this call does not re-enter the listener.
					tabHost.setCurrentTab(0);

					// getTypes must not return null, or the equals call throws; the write only
					// happens when the value differs, which leaves the same result as setting it
					// every time.
					String typ=SurveyContext.getInstance().getTypes();
					if(!typ.equals("shg")){
						SurveyContext.getInstance().setTypes("shg");

					}
					System.out.println("Typ-----------"+typ);
					System.out.println("Type-----------"+SurveyContext.getInstance().getTypes());
				} else if (i == 1) {
					System.out.println("Inside tab 1===============-------------------------------------------------===============");

					tabHost.setCurrentTab(1);
					String typ=SurveyContext.getInstance().getTypes();
					if(!typ.equals("member")){
						SurveyContext.getInstance().setTypes("member");

					}

					System.out.println("Typ-----------"+typ);
					System.out.println("Type-----------"+SurveyContext.getInstance().getTypes());
				}

			}
		});

	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Affiliation and product settings open their activities directly here, and sync opens the
		// Sync screen instead of starting a task; other ids go to the superclass.
		switch (item.getItemId()) {
		case R.id.affli:
			startActivity(new Intent(getApplicationContext(),AffliationManagement.class));
			break;
		case R.id.profile:
			startActivity(new Intent(getApplicationContext(),UserProfile.class));
			break;
		case R.id.shgset:
			startActivity(new Intent(getApplicationContext(),ShgSettings.class));
			break;
		case R.id.productset:
			startActivity(new Intent(getApplicationContext(),ProductSettings.class));
			break;
		case R.id.languageset:
			Intent intent=new Intent("android.intent.action.MAIN");
			intent.setClassName("com.android.settings","com.android.settings.LanguageSettings");
			startActivity(intent);
			break;
		case R.id.syncset:
			startActivity(new Intent(getApplicationContext(),Sync.class));
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view; 
	}

	/**
	 * The superclass is not called, so this activity is not finished; back starts SettingsActivity
	 * on top of it.
	 */
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(),SettingsActivity.class);
		startActivity(i);

	}
}

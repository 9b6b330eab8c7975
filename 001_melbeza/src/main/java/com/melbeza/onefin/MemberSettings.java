/*
 * Hosts two tabs of member settings: one hosts ShgList with target "member_select", the other
 * hosts MemberOBList with target "ob". A "cinVerification" preference value of 2 or 3 marks tour
 * mode. In tour mode the second tab gets the shg_id from the launching Intent; otherwise it gets
 * "0". switchTab lets other code holding this activity change the visible tab.
 */
package com.melbeza.onefin;

import android.app.Service;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class MemberSettings extends TabActivity {
	private TabHost.OnTabChangeListener listener;
	TabHost tabHost;
	int cinVerificationFlag;
	/**
	 * Never assigned in this class; the shg_id passed to a tab is read straight from launchIntent.
	 */
	String shg_id = "";
	Intent launchIntent;
	boolean isTour = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_settings);
		SharedPreferences deviceRegisterPreference = getSharedPreferences("DEVICE_REGISTER_STATUS", Service.MODE_PRIVATE);
		cinVerificationFlag = deviceRegisterPreference.getInt("cinVerification", 0);
		launchIntent = getIntent();
		// The values 2 and 3 both mean tour; any other value, including the default 0, does not.
		if(cinVerificationFlag == 2)
		{
			isTour = true;
		}
		else if(cinVerificationFlag == 3)
		{
			isTour = true;
		}
		else
		{
			isTour = false;
		}
		Resources ressources = getResources();
		tabHost = getTabHost();
		View tabview1 = createTabView(tabHost.getContext(), "Member Kyc");
		Intent member_kyc = new Intent().setClass(this, ShgList.class);
		TabSpec settings1 = tabHost.newTabSpec("Shg List")
				.setIndicator(tabview1).setContent(member_kyc);
		member_kyc.putExtra("target", "member_select");
		tabHost.addTab(settings1);
		
		
		View tabview2 = createTabView(tabHost.getContext(), "Member List - Opening Balance");
		Intent member_ob = new Intent().setClass(this, MemberOBList.class);
		if(!isTour)
		{
			// Outside tour mode the list receives the literal "0" instead of a real group id.
			member_ob.putExtra("shg_id", "0");
		}
		else
		{
			// In tour mode the launching Intent must have extras containing "shg_id", because
			// getExtras() is dereferenced directly.
			member_ob.putExtra("shg_id", launchIntent.getExtras().getString("shg_id"));
		}
		member_ob.putExtra("target", "ob");
		TabSpec settings2 = tabHost.newTabSpec("Member List - Opening Balance")
				.setIndicator(tabview2).setContent(member_ob);
		tabHost.addTab(settings2);
		
		
		
		// Opens on the first tab, the member group list.
		tabHost.setCurrentTab(0);

	}
	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.affli:
			Intent affliIntent = new Intent(
					getApplicationContext(),
					AffliationManagement.class);
			startActivity(affliIntent);
			return true;
		case R.id.profile:
			Intent profileIntent = new Intent(
					getApplicationContext(),
					UserProfile.class);
			startActivity(profileIntent);
			return true;
		case R.id.shgset:
			Intent shgsetIntent = new Intent(
					getApplicationContext(),
					GroupSettings.class);
			startActivity(shgsetIntent);
			return true;
		case R.id.productset:
			Intent productsetIntent = new Intent(
					getApplicationContext(),
					ProductSettings.class);
			startActivity(productsetIntent);
			return true;
		case R.id.languageset:
			Intent localeintent = new Intent(Intent.ACTION_MAIN);
			localeintent.setClassName("com.android.settings",
					"com.android.settings.LanguageSettings");
			startActivity(localeintent);
			return true;
		case R.id.syncset:
			Intent syncsetIntent = new Intent(
					getApplicationContext(),
					Sync.class);
			startActivity(syncsetIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * Valid indexes are 0 for the group list and 1 for the opening-balance list, the only tabs
	 * added.
	 */
	public void switchTab(int tab) {
	    tabHost.setCurrentTab(tab);
	}
}

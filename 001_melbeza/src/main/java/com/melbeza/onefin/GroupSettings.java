package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import com.melbeza.util.SurveyContext;

/**
 * Tab host for the current group's settings: group settings (ShgSettings) and opening balance
 * (GroupOpeningBalance), the two set-up steps groupadpter offers per group.
 */
public class GroupSettings extends TabActivity {
	TabHost tabHost;
	TextView general;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journey_cycle);
		tabHost = getTabHost();
		general = (TextView) findViewById(R.id.general);
		general.setText("Group Settings");
		// Both tabs read "shg_id" as an int; the menus that open this screen send none, so the
		// group picked last is used.
		int shg_id = getIntent().getIntExtra("shg_id", SurveyContext.getInstance().getShgid());

		Intent intent = new Intent().setClass(this, ShgSettings.class).putExtra("shg_id", shg_id);
		// Tab indexes follow addTab order: 0 is group settings, 1 is opening balance.
		tabHost.addTab(tabHost.newTabSpec("ShgSettings").setIndicator(Tabview.createTabView(tabHost.getContext(), "Group Settings")).setContent(intent));

		intent = new Intent().setClass(this, GroupOpeningBalance.class).putExtra("shg_id", shg_id);
		tabHost.addTab(tabHost.newTabSpec("OB").setIndicator(Tabview.createTabView(tabHost.getContext(), "Opening Balance")).setContent(intent));
		tabHost.setCurrentTab(0);
	}

	/**
	 * TabHost ignores an index outside 0..1, so a bad tab number leaves the current tab showing.
	 */
	public void switchTab(int tab) {
		tabHost.setCurrentTab(tab);
	}
}

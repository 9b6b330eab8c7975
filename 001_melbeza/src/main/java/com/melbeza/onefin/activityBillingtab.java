/*
 * Sets up a two-tab billing screen: a Bill tab started with no extras, and a Member Billing tab
 * that gets every extra this activity was started with plus the current group's id.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import com.melbeza.util.SurveyContext;

/**
 * Billing tab host: the bill (activityBilling) and the member billing entry of the current group
 * (ProfitAndLoss), which reads "shg_id", "saving_type" and "page".
 */
public class activityBillingtab extends TabActivity {
	TabHost tabHost;
	TextView general;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journey_cycle);
		tabHost = getTabHost();
		general = (TextView) findViewById(R.id.general);
		general.setText("Billing");

		Intent intent = new Intent().setClass(this, activityBilling.class);
		tabHost.addTab(tabHost.newTabSpec("Bill").setIndicator(Tabview.createTabView(tabHost.getContext(), "Bill")).setContent(intent));

		// putExtra runs after putExtras, so any incoming shg_id is replaced by SurveyContext's
		// current group id, converted to a String.
		intent = new Intent().setClass(this, ProfitAndLoss.class).putExtras(getIntent())
				.putExtra("shg_id", String.valueOf(SurveyContext.getInstance().getShgid()));
		tabHost.addTab(tabHost.newTabSpec("Billing").setIndicator(Tabview.createTabView(tabHost.getContext(), "Member Billing")).setContent(intent));
		tabHost.setCurrentTab(0);
	}
}

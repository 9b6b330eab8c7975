package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * Tab host for one group's payments: group payment (GroupPaymentActivity) and loan disbursement
 * (DisbursmentActivity). Both tabs get the extras this screen was started with.
 */
public class PaymentTab extends TabActivity {
	TabHost tabHost;
	TextView general;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journey_cycle);
		tabHost = getTabHost();
		general = (TextView) findViewById(R.id.general);
		general.setText("Payment");
		// VillageSelection sends the id as String "shgid" (and int "shg_id"), ShgList as String "shg_id";
		// GroupPaymentActivity reads "shgid" and DisbursmentActivity "shg_id", both as Strings.
		Intent in = getIntent();
		// shgid wins when both extras are sent. getStringExtra returns null for an int extra, so
		// VillageSelection's int shg_id is never read here.
		String shg_id = in.getStringExtra("shgid");
		if (shg_id == null) shg_id = in.getStringExtra("shg_id");

		// putExtras copies every extra first, then putExtra overwrites the key. Each tab thus gets
		// the resolved id as a String under the key it reads.
		Intent intent = new Intent().setClass(this, GroupPaymentActivity.class).putExtras(in).putExtra("shgid", shg_id);
		tabHost.addTab(tabHost.newTabSpec("GroupPayment").setIndicator(Tabview.createTabView(tabHost.getContext(), "Group Payment")).setContent(intent));

		intent = new Intent().setClass(this, DisbursmentActivity.class).putExtras(in).putExtra("shg_id", shg_id);
		tabHost.addTab(tabHost.newTabSpec("Disbursment").setIndicator(Tabview.createTabView(tabHost.getContext(), "Loan Disbursement")).setContent(intent));
		tabHost.setCurrentTab(0);
	}

	/**
	 * Indexes follow addTab order: 0 is group payment, 1 is loan disbursement.
	 */
	public void switchtab(int tab) {
		tabHost.setCurrentTab(tab);
	}
}

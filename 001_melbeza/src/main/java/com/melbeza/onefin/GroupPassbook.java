/*
 * Builds a tabbed passbook for a group, member or customer from intent extras. It shows a header
 * chosen by type, the name, a CIN looked up from the database and an optional rounded photo. It
 * then adds three tabs, each hosting GroupPassbookData with its own tab_name plus the same ids and
 * type. The middle tab is labelled Subscription or Deposit depending on the type. The screen also
 * routes menu items to other screens, offers a confirmed group-dissolve request and sends Back to
 * VillageSelection for customer and member passbooks.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

public class GroupPassbook extends TabActivity {

	private String shg_id, shg_name;
	private String mem_id = "";
	TextView headertxt, group_name, group_cin;
	ImageView group_logo;
	Databasehandler db = new Databasehandler(this);
	Validations validations = new Validations();

	String type;
	byte[] imgDB = null;
	BusinessLogic logic = new BusinessLogic();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_passbook);
		Intent dataIntent = getIntent();
		// The group id arrives under "shgid" but is forwarded to the tabs as "shg_id". The member
		// id arrives under "member_name" and is forwarded as "mem_id".
		shg_id = dataIntent.getStringExtra("shgid");
		shg_name = dataIntent.getStringExtra("shg_name");
		type = dataIntent.getStringExtra("type");
		mem_id = dataIntent.getStringExtra("member_name");
		imgDB = dataIntent.getByteArrayExtra("photo");
		System.out.println("I am here 1-------------------------------------------------------------- " + type);
		System.out.println("I am mem_id 1-------------------------------------------------------------- " + mem_id);

		headertxt = (TextView) findViewById(R.id.headertxt);
		group_name = (TextView) findViewById(R.id.group_name);
		group_logo = (ImageView) findViewById(R.id.group_logo);
		group_cin = (TextView) findViewById(R.id.group_cin);
		// type must be present, since equalsIgnoreCase is called on it here and in onBackPressed.
		// Any value other than shg or member gets the Customer header.
		if(type.equalsIgnoreCase("shg")){
			headertxt.setText("Group Passbook");
		}else if(type.equalsIgnoreCase("member")){
			headertxt.setText("Member Passbook");
		}else if(type.equalsIgnoreCase("Customer")){
			headertxt.setText("Customer Passbook");
		}else{
			headertxt.setText("Customer Passbook");
		}
		group_name.setText(shg_name);

		// The CIN is looked up by the group's name, not its id.
		String cin = db.getvillname(shg_name, "cin");
		group_cin.setText("CIN : " + cin);

		// The photo extra is optional; without it the layout's default logo stays.
		if (imgDB != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(imgDB, 0, imgDB.length);
			bitmap = validations.getRoundedShape(bitmap,"alone");
			group_logo.setImageBitmap(bitmap);
		}

		getResources();
		TabHost tabHost = getTabHost();

		// Tab for LoanList
		System.out.println("I am here 2");
		View tabview1 = createTabView(tabHost.getContext(), "Loan");
		Intent intent = new Intent(this, GroupPassbookData.class);
		intent.putExtra("tab_name", "Loan");
		intent.putExtra("name", "Loan List");
		intent.putExtra("shg_id", shg_id);
		intent.putExtra("shg_name", shg_name);
		intent.putExtra("type", type);
		intent.putExtra("mem_id", mem_id);

		// Each tab gets a custom indicator view and launches GroupPassbookData as its content with
		// the extras above.
		TabHost.TabSpec spec = tabHost.newTabSpec("MFI").setIndicator(tabview1).setContent(intent);
		tabHost.addTab(spec);

		System.out.println("I am here 3");

		// This check is case-sensitive, unlike the header choice. For example, type "customer"
		// gets the Deposit tab, while "Customer" with a capital C, like "member", gets
		// Subscription.
		if (!type.equals("shg") && !type.equals("customer")) {
			View tabview2 = createTabView(tabHost.getContext(), "Subscription");

			Intent intent7 = new Intent(this, GroupPassbookData.class);
			intent7.putExtra("tab_name", "Subscription");
			intent7.putExtra("name", "Deposit Account Details");
			intent7.putExtra("shg_id", shg_id);
			intent7.putExtra("shg_name", shg_name);
			intent7.putExtra("type", type);
			intent7.putExtra("mem_id", mem_id);

			TabHost.TabSpec spec7 = tabHost.newTabSpec("CDO").setIndicator(tabview2).setContent(intent7);
			tabHost.addTab(spec7);
		}else {

			View tabview2 = createTabView(tabHost.getContext(), "Deposit");

			Intent intent7 = new Intent(this, GroupPassbookData.class);
			intent7.putExtra("tab_name", "Deposit");
			intent7.putExtra("name", "Deposit Account Details");
			intent7.putExtra("shg_id", shg_id);
			intent7.putExtra("shg_name", shg_name);
			intent7.putExtra("type", type);
			intent7.putExtra("mem_id", mem_id);

			TabHost.TabSpec spec7 = tabHost.newTabSpec("CDO").setIndicator(tabview2).setContent(intent7);
			tabHost.addTab(spec7);
		}

		View tabview3 = createTabView(tabHost.getContext(), "Savings");

		Intent intent8 = new Intent(this, GroupPassbookData.class);
		intent8.putExtra("tab_name", "Savings");
		intent8.putExtra("name", "Savings Account Details");
		intent8.putExtra("shg_id", shg_id);
		intent8.putExtra("shg_name", shg_name);
		intent8.putExtra("type", type);
		intent8.putExtra("mem_id", mem_id);

		TabHost.TabSpec spec8 = tabHost.newTabSpec("Cluster").setIndicator(tabview3).setContent(intent8);
		tabHost.addTab(spec8);

		// Opens on the Loan tab, which was added first and so has index 0.
		tabHost.setCurrentTab(0);
		System.out.println("I am here 8");

	}

	/*
	 * Create top tabs for sub module..
	 */
	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Each handled item starts its screen and returns true to mark the selection consumed.
		case R.id.affli:
			Intent i = new Intent(getApplicationContext(), AffliationManagement.class);
			startActivity(i);
			return true;
		case R.id.profile:
			Intent profileIntent = new Intent(getApplicationContext(), UserProfile.class);
			startActivity(profileIntent);
			return true;
		case R.id.shgset:
			Intent shgsettIntent = new Intent(getApplicationContext(), GroupSettings.class);
			startActivity(shgsettIntent);
			return true;
		case R.id.productset:
			Intent productsettIntent = new Intent(getApplicationContext(), ProductSettings.class);
			startActivity(productsettIntent);
			return true;
		case R.id.languageset:
			// Opens the system Settings app's language screen by explicit package and class name
			// instead of a screen in this app.
			Intent intentl = new Intent(Intent.ACTION_MAIN);
			intentl.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
			startActivity(intentl);
			return true;
		case R.id.syncset:
			Intent i2 = new Intent(getApplicationContext(), Sync.class);
			startActivity(i2);
			return true;

		default:
			// Unhandled item ids go to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}

	public void dissolve(View v) {
		// One listener serves both buttons. Only the positive button acts, so Cancel just
		// dismisses the dialog.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {

				case DialogInterface.BUTTON_POSITIVE:

					// The outstanding total is compared as text, so only the exact string "0"
					// allows dissolving. For example, "0.0" or "250" both show the cannot-dissolve
					// toast.
					String Amt = db.getTotalSubsav(shg_id, "loan_outstanding");
					if (!Amt.equalsIgnoreCase("0")) {
						logic.gettoast(getResources().getString(R.string.cannot_dissolve), getApplicationContext());
					} else {
						// Dissolving is only requested here: a request row is queued in
						// microfin_requests rather than the group being changed directly.
						ContentValues cv = new ContentValues();
						cv.put("request_category", "Group Settlement Request");
						cv.put("request_content", "Dissolve the Group " + shg_name);
						long l = db.save(cv, "microfin_requests");
						// A positive return from save counts as success; zero or a negative value
						// shows the failure toast.
						if (l > 0) {
							logic.gettoast(getResources().getString(R.string.request_success), getApplicationContext());
							// The main menu is started on top; this activity is not finished.
							startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
						} else
							logic.gettoast(getResources().getString(R.string.request_failed), getApplicationContext());
					}
					break;
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.confirm_dissolve)).setPositiveButton("Dissolve", dialogClickListener)
				.setTitle(getResources().getString(R.string.confirm)).setNegativeButton("Cancel", dialogClickListener).show();
	}

	@Override
	public void onBackPressed() {
		System.out.println("type--------------------------------------------" + type);
		// Back returns to VillageSelection only for customer and member passbooks; for shg or any
		// other type Back falls through to the default behaviour.
		if (type.equalsIgnoreCase("Customer")) {
			Intent i = new Intent(getApplicationContext(), VillageSelection.class);
			i.putExtra("target", "GroupPassbook");
			i.putExtra("type", "customer");
			startActivity(i);
		}else if(type.equalsIgnoreCase("member")){
			Intent i = new Intent(getApplicationContext(), VillageSelection.class);
			i.putExtra("target", "GroupPassbook");
			i.putExtra("type", "member");
			startActivity(i);
		}else{
			// For shg and any other type, the default Back handling applies.
			super.onBackPressed();
		}
	}

}

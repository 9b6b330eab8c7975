/*
 * Builds a three-tab passbook for one member, with Loan, Subscription and Savings tabs. Each tab
 * hosts its own activity, started from an Intent that carries the group id, member id and photo
 * bytes taken from this screen's launching Intent; the Subscription and Savings tabs also receive
 * the group and member names. A header shows the member and group names above the member's photo,
 * rounded by Validations.getRoundedShape. The options menu opens other settings screens, and back
 * starts VillageSelection with extras naming this screen.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.melbeza.util.Validations;

public class MemberPassbook extends TabActivity {

	TextView shg_name;
	ImageView memberphoto;
	String shg_name_val,member_name_val;
	String shg_id,member_id;
	Validations validator = new Validations();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_passbook);

		Intent intent = getIntent();
		shg_name_val = intent.getStringExtra("shg_name");
		member_name_val = intent.getStringExtra("member_name");
		shg_id = intent.getStringExtra("shg_id");
		member_id = intent.getStringExtra("member_id");
		Resources ressources = getResources();
		TabHost tabHost = getTabHost();
		// Each tab gets a fresh indicator view from createTabView, so no view is shared between
		// tabs.
		View tabview1 = createTabView(tabHost.getContext(), "Loan");
		Intent intent1 = new Intent().setClass(this, LoanFragment.class);
		intent1.putExtra("shg_id", shg_id);
		intent1.putExtra("member_id", member_id);
		// Unlike the other two tabs, the Loan tab receives no names, only the ids and the photo.
		intent1.putExtra("photo", intent.getByteArrayExtra("photo"));
		TabSpec loan = tabHost.newTabSpec("Loan")
				.setIndicator(tabview1).setContent(intent1);
		tabHost.addTab(loan);
		
		View tabview2 = createTabView(tabHost.getContext(), "Subscription");
		Intent subscription = new Intent().setClass(this,
				SubscriptionFragment.class);
		subscription.putExtra("shg_id", shg_id);
		subscription.putExtra("shg_name", shg_name_val);
		subscription.putExtra("member_id", member_id);
		subscription.putExtra("photo", intent.getByteArrayExtra("photo"));
		subscription.putExtra("member_name", member_name_val);
		TabSpec subscriptionTab = tabHost.newTabSpec("Subscription")
				.setIndicator(tabview2).setContent(subscription);
		tabHost.addTab(subscriptionTab);
		
		System.out.println("---------------------------------------");
		View tabview3 = createTabView(tabHost.getContext(), "Savings");
		Intent savings = new Intent().setClass(this,
				SavingsFragment.class);
		savings.putExtra("shg_id", shg_id);
		savings.putExtra("shg_name", shg_name_val);
		savings.putExtra("member_id", member_id);
		savings.putExtra("photo", intent.getByteArrayExtra("photo"));
		savings.putExtra("member_name", member_name_val);
		TabSpec savingsTab = tabHost.newTabSpec("Savings")
				.setIndicator(tabview3).setContent(savings);
		tabHost.addTab(savingsTab);
		
		// Index 0 is the Loan tab because it was added first.
		tabHost.setCurrentTab(0);
		memberphoto = (ImageView) findViewById(R.id.member_photo);
		shg_name = (TextView) findViewById(R.id.group_name);
		// The member name, a blank line, then the group name; a missing extra prints as "null"
		// through string concatenation.
		shg_name.setText(member_name_val+"\n\n"+shg_name_val);
		
		// The "photo" extra is read twice here and must be present, because its length is taken
		// directly.
		Bitmap photoBitmap = BitmapFactory.decodeByteArray(intent.getByteArrayExtra("photo"), 0,
				intent.getByteArrayExtra("photo").length);
		photoBitmap = validator.getRoundedShape(photoBitmap,"alone");
		memberphoto.setImageBitmap(photoBitmap);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Inflating with a null parent gives a detached view, which the TabHost attaches as the
	 * indicator; the root's layout parameters from the XML are not applied.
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
		// Each handled case starts its screen and returns true to mark the item consumed; any
		// other id goes to the superclass.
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
			// Opens the system language screen by naming its class in the com.android.settings
			// package, not through a public action.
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
	 * Back does not call super, so this activity is not finished. Instead a new VillageSelection
	 * starts with target "MemberPassbook" and type "member".
	 */
	public void onBackPressed() {
		Intent LoginIntent = new Intent(getApplicationContext(),
				VillageSelection.class);
		LoginIntent.putExtra("target", "MemberPassbook");
		LoginIntent.putExtra("type", "member");
		startActivity(LoginIntent);
	}
}

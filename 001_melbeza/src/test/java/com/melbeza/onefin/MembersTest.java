/*
 * Seeds one group with two members and one customer without a group, then drives the member
 * screens under Robolectric. It covers lists and their tab hosts, KYC capture with camera and crop
 * results fed back by hand, nominee and guarantor, ID card download, withdrawal with OTP, and
 * opening balances. Static helpers open whatever intent a screen started, read a tab's intent
 * without switching to it, fill text fields and simulate a photo, so each test is a chain of
 * screen hops. Checks go to toasts, popups, started intents, rows the sync stub received, and SQL
 * counts or group_concat strings over the app tables.
 */
package com.melbeza.onefin;

import static com.melbeza.host.Screens.*;
import static com.melbeza.onefin.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.stubs.SyncServer;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Members: the member list and its tab hosts, KYC, nominee and guarantor, ID card, withdrawal, opening balances. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

	/** Group 1 "Lakshmi SHG" with Meena and Radha, and the customer Kamala, in Rampur and Sonpur. */
	static SQLiteDatabase members() {
		activated(4);
		SQLiteDatabase db = db();
		// A multi-row VALUES insert without a column list needs microfin_village to have exactly
		// two columns in this order, giving id 1 Rampur and id 2 Sonpur.
		db.execSQL("INSERT INTO microfin_village VALUES (?,?),(?,?)", new Object[] {1, "Rampur", 2, "Sonpur"});
		db.execSQL("INSERT INTO microfin_shg (shg_id, shg_name, village, cin) VALUES (?,?,?,?)", new Object[] {1, "Lakshmi SHG", "Rampur", "0"});
		// Every seeded person has status 1 and registration_status 0. Kamala's shg_id of 0 leaves
		// her outside group 1.
		db.execSQL("INSERT INTO microfin_members (member_id, member_name, shg_id, village_name, doj, cin, registration_status, status) VALUES (?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?)",
				new Object[] {1, "Meena", 1, "Rampur", "2024-01-05", "0", 0, 1, 2, "Radha", 1, "Sonpur", "2024-02-05", "0", 0, 1, 3, "Kamala", 0, "Rampur", "2024-03-05", "0", 0, 1});
		return db;
	}

	static Activity open(Intent i) {
		try {
			// Loads the activity class named in the intent's component, so any intent a screen
			// started can be launched. A name that does not load fails the test with an
			// AssertionError.
			return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Intent tab(Activity host, String tag) {
		// Returns the content intent of the tab with this tag from the tab host's spec, without
		// selecting that tab or starting its activity.
		return shadowOf(shadowOf(((TabActivity) host).getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	@Test
	public void groupMemberListSearchesAndAddsOnlyAfterGroupSettings() {
		SQLiteDatabase db = members();
		ShgList groups = Robolectric.buildActivity(ShgList.class, new Intent().putExtra("target", "shg")).setup().get();
		shadowOf(list(groups, R.id.shglistview)).performItemClick(0);
		Activity tabs = open(next(groups));
		Intent members = tab(tabs, "Members");
		// Row 0 of the group list is Lakshmi SHG, and its tab host gives the Members tab payment
		// no and shg_id 1.
		assertEquals("no,1", members.getStringExtra("payment") + "," + members.getStringExtra("shg_id"));
		assertEquals(MemberMeeting.class.getName(), tab(tabs, "Meeting").getComponent().getClassName());
		MemberList ml = (MemberList) open(members);
		// Only Meena and Radha belong to group 1, so the list has 2 rows. Typing Rad into the
		// search box narrows it to Radha.
		assertEquals(2, list(ml, R.id.memberlistview).getCount());
		type(ml, R.id.investment, "Rad");
		assertEquals(1, list(ml, R.id.memberlistview).getCount());
		// Without rows in both the group settings and product tables, adding a member is refused
		// with a toast and starts nothing.
		ml.findViewById(R.id.addmember).performClick();
		assertEquals("Complete Group Settings and Product Settings!!!", ShadowToast.getTextOfLatestToast());
		assertNull(next(ml));

		db.execSQL("INSERT INTO microfin_shg_settings (shg_id) VALUES (?)", new Object[] {1});
		db.execSQL("INSERT INTO microfin_shg_products (shg_id, sub_product_id) VALUES (?,?)", new Object[] {1, 1});
		// A fresh list is opened after the two inserts, and adding now leads to member settings
		// for group 1.
		ml = (MemberList) open(members);
		ml.findViewById(R.id.addmember).performClick();
		Activity settings = open(next(ml));
		assertEquals("1", settings.getIntent().getStringExtra("shg_id"));
		assertEquals("member_select", tab(settings, "Shg List").getStringExtra("target"));
		Intent ob = tab(settings, "Member List - Opening Balance");
		// The opening-balance tab is expected to carry shg_id 0, while the settings screen holds
		// 1.
		assertEquals("ob,0", ob.getStringExtra("target") + "," + ob.getStringExtra("shg_id"));
		String rows = "";
		// Each mode opens group 1 and taps row 1 (Radha). The expected string pins the target
		// class and the two extras that each mode passes.
		for (String mode : new String[] {"member_id_card", "withdraw_member"}) {
			MemberList l = (MemberList) open(new Intent(ml, MemberList.class).putExtra("payment", mode).putExtra("shg_id", "1"));
			shadowOf(list(l, R.id.memberlistview)).performItemClick(1);
			Intent row = next(l);
			rows += row.getComponent().getShortClassName() + ":" + row.getStringExtra("member_id") + ":" + row.getStringExtra("member_name") + " ";
		}
		assertEquals(".memberid_activity:2:null .withdraw_member:Radha:Radha ", rows);
	}

	/** Two crop apps, so that the crop chooser is shown. */
	static void cropApps() {
		for (String app : new String[] {"Gallery", "Photos"}) {
			ResolveInfo r = new ResolveInfo();
			r.activityInfo = new ActivityInfo();
			r.activityInfo.packageName = "com.example." + app;
			r.activityInfo.name = "com.example." + app + ".Crop";
			r.activityInfo.applicationInfo = new ApplicationInfo();
			r.activityInfo.applicationInfo.packageName = r.activityInfo.packageName;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), r);
		}
		// Registers MediaScan as the provider for the MediaStore authority, so resolver calls on
		// that authority reach it in the test.
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
	}


	/** Taps the view, takes a picture with the camera and crops it with the first crop app of the chooser. */
	static void photo(Activity a, int view, int color) {
		// Order matters: tap, pick item 0 of the source dialog, and answer the camera request with
		// an empty OK result. Then pick the first crop app and answer the crop request with an 8x8
		// bitmap of the given color under data. getNextStartedActivityForResult takes requests in
		// start order, so each result must follow its own request.
		a.findViewById(view).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity s = shadowOf(a);
		s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", b));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A grid menu's tile, with its click sound. */
	static Intent tile(Class<? extends Activity> menu, int position) {
		// sounds() runs before the menu is built. A new menu activity is set up on each call, and
		// the intent started by its tile click is returned.
		sounds();
		GridView grid = (GridView) Robolectric.buildActivity(menu).setup().get().findViewById(R.id.gridView1);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return next((Activity) grid.getContext());
	}

	@Test
	public void customerKycIsSavedWithItsProofsAndUploaded() throws Exception {
		members();
		cropApps();
		MemberList customers = (MemberList) open(tile(Customer_Activity.class, 0));
		// The customer list shows all three seeded people, group members included.
		assertEquals(3, list(customers, R.id.memberlistview).getCount());
		customers.findViewById(R.id.addmember).performClick();
		MemberKYC kyc = (MemberKYC) open(next(customers));
		// Saving with no name is refused before any other check.
		click(kyc, "Save");
		assertEquals("Please Enter Member Name", ShadowToast.getTextOfLatestToast());
		type(kyc, R.id.membername, "Sita");
		type(kyc, R.id.mobno, "9000000004");
		type(kyc, R.id.pinno, "560001");
		((Spinner) kyc.findViewById(R.id.vilagelist1)).setSelection(1);
		photo(kyc, R.id.kyc, Color.RED);
		for (int proof : new int[] {R.id.id, R.id.address, R.id.signature, R.id.aadhaar}) photo(kyc, proof, Color.BLUE);
		SyncServer server = server();
		try {
			click(kyc, "Save");
			popup(R.id.customButton).performClick();
			// The upsync prompt stays unanswered while both lists are counted; each holds 4, Sita
			// included.
			AlertDialog upsync = ShadowAlertDialog.getLatestAlertDialog();
			// before any sync, the customer without a group is in the customer lists
			assertEquals(4, list(open(tile(Customer_Activity.class, 0)), R.id.memberlistview).getCount());
			assertEquals(4, list(open(tab(open(tile(Customer_Activity.class, 1)), "Tasks")), R.id.shglistview).getCount());
			ok(upsync);
			AlertDialog done = result();
			assertEquals("All tables are updated", message(done));
			ok(done);
			JSONObject sent = null;
			for (JSONObject r : server.rows("onefin:" + OFFICER, "microfin_members"))
				if (r.optString("member_name").equals("Sita")) sent = r;
			// The stub must hold Sita with village id 2, and with her photo and Aadhaar sent as X'
			// hex blob literals.
			assertEquals("2,9000000004,560001", sent.optString("village_id") + "," + sent.optString("mobile_no") + "," + sent.optString("pincode"));
			assertTrue(sent.optString("photo").startsWith("X'") && sent.optString("aadhar_path").startsWith("X'"));
		} finally {
			server.stop();
		}
		assertEquals(Customer_Activity.class.getName(), next(kyc).getComponent().getClassName());
		// Locally, Sita has shg_id 0, village name Sonpur, status 4, sync_status 1 and all five
		// images stored.
		assertEquals(1, count("SELECT count(1) FROM microfin_members WHERE member_name=? AND shg_id=? AND village_name=? AND status=? AND sync_status=?"
				+ " AND photo IS NOT NULL AND id_proof IS NOT NULL AND address_proof IS NOT NULL AND signature IS NOT NULL AND aadhar IS NOT NULL", "Sita", "0", "Sonpur", "4", "1"));
	}

	@Test
	public void memberKycJoinsTheGroupAndItsUpdateMovesTheVillage() throws Exception {
		members();
		cropApps();
		offline();
		ShgList groups = (ShgList) open(tab(Robolectric.buildActivity(MemberSettings.class, new Intent().putExtra("shg_id", "1")).setup().get(), "Shg List"));
		shadowOf(list(groups, R.id.shglistview)).performItemClick(0);
		MemberList ml = (MemberList) open(next(groups));
		ml.findViewById(R.id.addmember).performClick();
		MemberKYC kyc = (MemberKYC) open(next(ml));
		type(kyc, R.id.membername, "Gita");
		type(kyc, R.id.mobno, "9000000005");
		// A five-digit pincode is refused, and the six-digit 560002 is accepted.
		type(kyc, R.id.pinno, "56000");
		photo(kyc, R.id.kyc, Color.RED);
		click(kyc, "Save");
		assertEquals("Please Enter valid pincode", ShadowToast.getTextOfLatestToast());
		type(kyc, R.id.pinno, "560002");
		click(kyc, "Save");
		popup(R.id.customButton1).performClick();
		// Gita joins group 1 with status 3, so the group's list grows to 3.
		assertEquals(1, count("SELECT count(1) FROM microfin_members WHERE member_name=? AND shg_id=? AND status=?", "Gita", "1", "3"));

		shadowOf(list(groups, R.id.shglistview)).performItemClick(0);
		ml = (MemberList) open(next(groups));
		assertEquals(3, list(ml, R.id.memberlistview).getCount());
		shadowOf(list(ml, R.id.memberlistview)).performItemClick(0);
		kyc = (MemberKYC) open(next(ml));
		click(kyc, "Back");
		// The Back intent from Meena's KYC is kept, to open a group tab host at the end.
		Intent picked = next(kyc);
		// Tile 6 of the group menu lists the three group members: Meena, Radha and Gita.
		VillageSelection members = (VillageSelection) open(tile(Group_Activity.class, 6));
		assertEquals(3, list(members, R.id.shglistview).getCount());
		shadowOf(list(members, R.id.shglistview)).performItemClick(0);
		Intent meena = next(members);
		click(open(meena), "Save");
		// Updating Meena is refused until she has a cin and a wpk_id, which are then set directly
		// in the table.
		assertEquals("Please downsync the member details from server", ShadowToast.getTextOfLatestToast());
		db().execSQL("UPDATE microfin_members SET cin=?, wpk_id=? WHERE member_id=?", new Object[] {"100001", "5001", 1});
		kyc = (MemberKYC) open(meena);
		assertEquals("Meena", text(kyc, R.id.membername));
		((Spinner) kyc.findViewById(R.id.vilagelist1)).setSelection(2);
		type(kyc, R.id.mobno, "9000000011");
		type(kyc, R.id.pinno, "560011");
		photo(kyc, R.id.kyc, Color.GREEN);
		for (int proof : new int[] {R.id.id, R.id.address, R.id.signature, R.id.aadhaar}) photo(kyc, proof, Color.BLUE);
		click(kyc, "Save");
		assertEquals("Member Updated Successfully!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count("SELECT count(1) FROM microfin_members WHERE member_id=? AND village_name=? AND mobile_no=? AND status=? AND aadhar IS NOT NULL", "1", "Sonpur", "9000000011", "4"));
		shadowOf(list(members, R.id.shglistview)).performItemClick(1);
		kyc = (MemberKYC) open(next(members));
		click(kyc, "Back");
		Intent group = next(kyc);
		// Radha's Back intent leads to group 1.
		assertEquals("Radha 1", text(kyc, R.id.membername) + " " + group.getStringExtra("shg_id"));
		db().execSQL("INSERT INTO microfin_shg_settings (shg_id) VALUES (?)", new Object[] {1});
		db().execSQL("INSERT INTO microfin_shg_products (shg_id, sub_product_id) VALUES (?,?)", new Object[] {1, 1});
		// With group settings, a product and a photo for each member that lacked one, the Meeting
		// tab reached from either Back intent lists all 3 members.
		db().execSQL("UPDATE microfin_members SET photo=? WHERE photo IS NULL", new Object[] {ReportsTest.PHOTO});
		for (Intent back : new Intent[] {picked, group})
			assertEquals(3, ((MemberMeeting) open(tab(open(back), "Meeting"))).getListView().getCount());
	}

	@Test
	public void kycGenderRowShowsAllThreeGenders() {
		members();
		MemberList customers = (MemberList) open(tile(Customer_Activity.class, 0));
		customers.findViewById(R.id.addmember).performClick();
		ViewGroup genders = (ViewGroup) open(next(customers)).findViewById(R.id.radioGroup1);
		for (int g = 0; g < 3; g++)
			assertTrue(genders.getChildAt(g).getWidth() > 0 && genders.getChildAt(g).getRight() <= genders.getWidth());
	}

	@Test
	public void nomineeAndGuarantorAreSavedForTheCustomer() {
		members();
		cropApps();
		Activity tabs = open(tile(Customer_Activity.class, 1));
		assertEquals("customer_profiles", tab(tabs, "Quick View").getStringExtra("payment"));
		VillageSelection customers = (VillageSelection) open(tab(tabs, "Tasks"));
		// Row 2 of the Tasks list is Kamala, member 3, so both saved rows carry customer_id 3.
		shadowOf(list(customers, R.id.shglistview)).performItemClick(2);
		nominal_form nominee = (nominal_form) open(next(customers));
		// Saving without a nominee name is refused.
		click(nominee, "Save and add guarantor");
		assertEquals("Please Enter Nominee Name", ShadowToast.getTextOfLatestToast());
		type(nominee, R.id.nominee_name1, "Ravi");
		type(nominee, R.id.relationship1, "Son");
		type(nominee, R.id.mobno, "9000000021");
		photo(nominee, R.id.signature, Color.BLACK);
		click(nominee, "Save and add guarantor");
		// The guarantor screen reuses nominal_form with a Guarantor Module header, and only the
		// name and relationship are filled.
		nominal_form guarantor = (nominal_form) open(next(nominee));
		assertEquals("Guarantor Module", text(guarantor, R.id.headertxt));
		type(guarantor, R.id.nominee_name1, "Mohan");
		type(guarantor, R.id.relationship1, "Brother");
		click(guarantor, "Save");
		assertEquals("Guarantor Form Done Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(tab_cus_nominal.class.getName(), next(guarantor).getComponent().getClassName());
		assertEquals(1, count("SELECT count(1) FROM microfin_nominee WHERE nominee_name=? AND relationship=? AND mobno=? AND customer_id=? AND signature IS NOT NULL", "Ravi", "Son", "9000000021", "3"));
		assertEquals(1, count("SELECT count(1) FROM microfin_guarantor WHERE nominee_name=? AND relationship=? AND customer_id=?", "Mohan", "Brother", "3"));
	}

	/**
	 * Encodes an 8x8 solid bitmap as PNG. The same call builds both the stored photo and the
	 * expected bytes, so the comparison needs only the same encoder settings.
	 */
	static byte[] png(int color) {
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void idCardImageComesDownFromTheServerOnceTheMemberIsSynced() throws Exception {
		SQLiteDatabase db = members();
		db.execSQL("UPDATE microfin_members SET photo=? WHERE member_id=?", new Object[] {png(Color.RED), 1});
		db.execSQL("UPDATE microfin_members SET photo=? WHERE member_id=?", new Object[] {png(Color.BLUE), 2});
		// Tile 8 of the group menu lists the members, and row 1 is Radha, given the blue photo
		// above.
		VillageSelection members = (VillageSelection) open(tile(Group_Activity.class, 8));
		shadowOf(list(members, R.id.shglistview)).performItemClick(1);
		Intent radha = next(members);
		Activity card = open(radha);
		// Before any sync, the card screen only shows a toast and sends the user back to the
		// member selection.
		assertEquals("Please Upsync and Downsync the customer", ShadowToast.getTextOfLatestToast());
		assertEquals(VillageSelection.class.getName(), next(card).getComponent().getClassName());
		SyncServer server = server();
		try {
			Sync sync = Robolectric.buildActivity(Sync.class).setup().get();
			// Sync Now, and then the syncset menu on the following Sync screen, both run before
			// the card is opened again, as the earlier toast asks for an upsync and a downsync.
			click(sync, "Sync Now");
			ok(result());
			shadowOf(Robolectric.buildActivity(Sync.class, next(sync)).setup().get()).clickMenuItem(R.id.syncset);
			ok(result());
			card = open(radha);
			AlertDialog done = result();
			assertEquals("ID card downloaded", message(done));
			ok(done);
		} finally {
			server.stop();
		}
		try (Cursor c = db().rawQuery("SELECT image FROM microfin_ins WHERE id=?", new String[] {"2"})) {
			assertTrue(c.moveToFirst());
			// The image stored under id 2 must match Radha's blue PNG byte for byte.
			assertArrayEquals(png(Color.BLUE), c.getBlob(0));
		}
		card = open(next(card));
		assertTrue(((ImageView) card.findViewById(R.id.group_logo)).getDrawable() instanceof BitmapDrawable);
		click(card, "Upload");
		// Upload with no new capture is refused.
		assertEquals("Please capture photo", ShadowToast.getTextOfLatestToast());
	}
	@Test
	public void memberIsWithdrawnOnceTheOtpIsVerified() {
		// Meena has three meetings: savings 100+50+0=150, subscription 20+20+0=40, and attendance
		// 2 of 3, which is 66.666...%. Her withdrawal screen shows these figures.
		members().execSQL("INSERT INTO microfin_member_meeting (member_Id, shg_id, Date, savings, subscription, attendance) VALUES (?,?,?,?,?,?),(?,?,?,?,?,?),(?,?,?,?,?,?)",
				new Object[] {"1", 1, "2024-04-01", 100, 20, "true", "1", 1, "2024-04-08", 50, 20, "true", "1", 1, "2024-04-15", 0, 0, "false"});
		// Settings tile 5 lists the group members. Radha (row 1) has no meetings, and her withdraw
		// popup is only closed.
		VillageSelection members = (VillageSelection) open(tile(SettingsActivity.class, 5));
		shadowOf(list(members, R.id.shglistview)).performItemClick(1);
		withdraw_member radha = (withdraw_member) open(next(members));
		click(radha, "Withdraw Member");
		popup(R.id.btn_close_popup).performClick();
		shadowOf(list(members, R.id.shglistview)).performItemClick(0);
		withdraw_member meena = (withdraw_member) open(next(members));
		assertEquals("Meena 2024-01-05 150 40 66.66666666666666%", text(meena, R.id.customer) + " " + text(meena, R.id.box_dateofjoin) + " "
				+ text(meena, R.id.box_savings) + " " + text(meena, R.id.box_subs) + " " + text(meena, R.id.box_attendance));
		click(meena, "Withdraw Member");
		popup(R.id.withdraw_mem).performClick();
		assertTrue(((TextView) popup(R.id.txt2)).getText().toString().contains("A OTP has been sent"));
		((ViewGroup) popup(R.id.lay6)).getChildAt(0).performClick();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		click(meena, "Withdraw Member");
		popup(R.id.withdraw_mem).performClick();
		find(popup(R.id.popup_element), "Verify").performClick();
		assertEquals("OTP Verified", ((TextView) popup(R.id.txt1)).getText().toString());
		find(popup(R.id.popup_element), "OK").performClick();
		assertEquals(SettingsActivity.class.getName(), next(meena).getComponent().getClassName());
		// Only Meena's row is written, with the figures above, out as ₹ 0.0, no loan purpose and
		// status paid.
		assertEquals("1|2024-01-05|150|40|66.66666666666666%|\u20b9 0.0|null|paid", DatabaseUtils.stringForQuery(db(),
				"SELECT group_concat(member_id||'|'||joiningdate||'|'||sav||'|'||sub||'|'||attendance||'|'||out||'|'||loan_purpose||'|'||status) FROM microfin_withdraw_member", null));
	}

	/**
	 * Field order of the member form, matching the second column list in the group_concat below.
	 */
	static final int[] MEMBER_OB = {R.id.vol_sav, R.id.vol_sub, R.id.com_sav, R.id.com_sub, R.id.outstanding, R.id.intotstanding, R.id.pending_installment, R.id.category, R.id.purpose};

	static void fill(Activity a, int[] ids, String... values) {
		// values must have at least as many entries as ids, or indexing throws; any extra values
		// are ignored.
		for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
	}

	@Test
	public void openingBalancesAreEnteredOncePerMemberForTheirGroup() {
		SQLiteDatabase db = members();
		for (int m = 1; m <= 3; m++) db.execSQL("UPDATE microfin_members SET photo=? WHERE member_id=?", new Object[] {png(Color.RED), m});
		MemberOBList list = (MemberOBList) open(tab(Robolectric.buildActivity(MemberSettings.class, new Intent().putExtra("shg_id", "1")).setup().get(), "Member List - Opening Balance"));
		// The tab carries shg_id 0, so row 0 is Kamala, member 3. Her five-field form asks for
		// savings first.
		shadowOf(list(list, R.id.memberlistview)).performItemClick(0);
		MemberOpeningBalance kamala = (MemberOpeningBalance) open(next(list));
		click(kamala, "Save");
		assertEquals("Please Enter Savings", ShadowToast.getTextOfLatestToast());
		fill(kamala, new int[] {R.id.savings, R.id.subscription, R.id.loan_outstanding_outgoing, R.id.cash_at_hand, R.id.cash_at_bank}, "500", "50", "0", "20", "30");
		click(kamala, "Save");
		assertEquals(MemberSettings.class.getName(), next(kamala).getComponent().getClassName());

		// Settings tile 4 lists the group members. Radha's nine-field form is saved, and tapping
		// her again is refused with a toast and starts nothing.
		VillageSelection members = (VillageSelection) open(tile(SettingsActivity.class, 4));
		shadowOf(list(members, R.id.shglistview)).performItemClick(1);
		memberfinancial radha = (memberfinancial) open(next(members));
		fill(radha, MEMBER_OB, "100", "10", "200", "20", "1000", "50", "5", "Agri", "Seeds");
		click(radha, "Save");
		shadowOf(list(members, R.id.shglistview)).performItemClick(1);
		assertEquals("This member opening balance already completed", ShadowToast.getTextOfLatestToast());
		assertNull(next(members));

		// In the group picker for opening balances, row 0 is group 1. There Radha (row 1) is
		// already done and Meena (row 0) is still open.
		VillageSelection groups = Robolectric.buildActivity(VillageSelection.class, new Intent().putExtra("target", "meberfinancial").putExtra("type", "shg")).setup().get();
		shadowOf(list(groups, R.id.shglistview)).performItemClick(0);
		meberfinancial group = (meberfinancial) open(next(groups));
		shadowOf(list(group, R.id.shglistview)).performItemClick(1);
		assertEquals("Already entered the opening Balance", ShadowToast.getTextOfLatestToast());
		shadowOf(list(group, R.id.shglistview)).performItemClick(0);
		memberfinancial meena = (memberfinancial) open(next(group));
		click(meena, "Save");
		assertEquals("Please Enter all fields", ShadowToast.getTextOfLatestToast());
		// A blank outstanding is accepted here even though the empty form was refused. The
		// expected text shows it stored as an empty string, not NULL.
		fill(meena, MEMBER_OB, "60", "6", "120", "12", "", "0", "2", "Trade", "Stock");
		click(meena, "Save");
		// Rows are expected in save order. ifnull takes the five-column group form when savings
		// through cash_at_bank are all set, since a NULL anywhere makes SQLite's || chain NULL.
		// Otherwise it takes the nine member-form columns, so Kamala reads 3|0|500|50|0|20|30.
		assertEquals("3|0|500|50|0|20|30,2|1|100|10|200|20|1000|50|5|Agri|Seeds,1|1|60|6|120|12||0|2|Trade|Stock", DatabaseUtils.stringForQuery(db(),
				"SELECT group_concat(member_id||'|'||shg_id||'|'||ifnull(savings||'|'||subscription||'|'||loan_outstanding||'|'||cash_at_hand||'|'||cash_at_bank,"
						+ " vol_savings||'|'||vol_subscription||'|'||com_savings||'|'||com_subscription||'|'||loan_outstanding||'|'||interest_outstanding||'|'||installments||'|'||category||'|'||purpose)) FROM microfin_member_ob", null));
	}
}

/*
 * Drives the group screens of the app under Robolectric: it starts each activity from an intent,
 * acts on its views, and checks toasts, the next started intent, tab content intents and rows in
 * the local SQLite database. Every test begins from officer(), which activates the officer and
 * writes the master lists. groups() adds three groups on demand, so a test can check a screen's
 * no-group message before calling it. The static helpers wrap view lookups and idle the main
 * looper after each action, so posted work and dialogs settle before the next assertion. Results
 * are compared as joined strings built by SQL concatenation or by screen().
 */
package com.melbeza.onefin;

import static com.melbeza.host.Screens.*;
import static com.melbeza.onefin.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.util.SurveyContext;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Groups: finding them by village, registering them, their settings, affiliation, profile and opening balances. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

	/** The officer behind activation, with the master lists the first down-sync brings. */
	@Before
	public void officer() {
		// Activation and sounds() come first; the master rows below are then added beside what
		// activation left, giving two villages, two MFIs and two banks, so spinners and bank lists
		// each offer two choices.
		activated(4);
		sounds();
		SQLiteDatabase d = db();
		d.execSQL("INSERT INTO microfin_village VALUES (?,?),(?,?)", new Object[] {1, "Rampur", 2, "Sitapur"});
		d.execSQL("INSERT INTO microfin_mfi VALUES (?,?),(?,?)", new Object[] {1, "Village Credit Trust", 2, "Town Credit Trust"});
		d.execSQL("INSERT INTO microfin_branch VALUES (?,?,?)", new Object[] {1, "North Branch", 1});
		d.execSQL("INSERT INTO microfin_cluster VALUES (?,?)", new Object[] {1, "River Cluster"});
		d.execSQL("INSERT INTO microfin_federation VALUES (?,?)", new Object[] {1, "District SHG Federation"});
		d.execSQL("INSERT INTO microfin_bank VALUES (?,?),(?,?)", new Object[] {1, "District Co-operative Bank", 2, "Rural Grameen Bank"});
		// Two group list entries with status 0, one per village; registration later turns them
		// into the Lakshmi SHG and Durga SHG rows of microfin_shg.
		d.execSQL("INSERT INTO microfin_shg_list (id,shg_name,cin,wpk_id,village_id,status) VALUES (?,?,?,?,?,?),(?,?,?,?,?,?)", new Object[] {1, "Lakshmi SHG", "G1001", "101", 1, 0, 2, "Durga SHG", "G1002", "102", 2, 0});
	}

	/** Groups as registration leaves them: Jasmine and Lotus in Rampur, Rose in Sitapur; Jasmine and Rose have settings. */
	static void groups() {
		SQLiteDatabase d = db();
		// Values are positional across three tuples: Jasmine (id 1, village 1, MFI 1), Lotus (id
		// 2, village 1, MFI 2) and Rose (id 3, village 2, MFI 1); village, MFI and branch ids are
		// stored as strings.
		d.execSQL("INSERT INTO microfin_shg (shg_id,shg_name,village,cin,dof,meeting_frequency,mfi_id,branch_id) VALUES (?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?)",
				new Object[] {1, "Jasmine", "1", "G2001", "2020-02-01", "Weekly", "1", "1", 2, "Lotus", "1", "G2002", "2021-06-05", "Monthly", "2", "1", 3, "Rose", "2", "G2003", "2022-08-07", "Weekly", "1", "1"});
		// Only groups 1 and 3 get settings rows, which leaves Lotus as the group whose settings
		// still have to be filled in.
		d.execSQL("INSERT INTO microfin_shg_settings (shg_id,type_of_group,gender,penalty,multiple_loans) VALUES (?,?,?,?,?),(?,?,?,?,?)", new Object[] {1, "1", "Female", "No", "No", 3, "1", "Mixed", "No", "No"});
	}

	/**
	 * setup() carries the activity through create, start, resume and visible; a null intent is
	 * passed on to buildActivity unchanged.
	 */
	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static void idle() {
		// Runs every task queued on the paused main looper, so work posted by a click, such as a
		// dialog or a started activity, is done before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the grid item at the position, passing the position as the item id too and no child
	 * view.
	 */
	static void tile(Activity a, int position) {
		((AdapterView<?>) a.findViewById(R.id.gridView1)).performItemClick(null, position, position);
		idle();
	}

	/**
	 * Idles after the selection so the spinner's selection callback has run before dependent lists
	 * are read.
	 */
	static void pick(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		idle();
	}

	static void row(Activity a, int list, int position) {
		((ListView) a.findViewById(list)).performItemClick(null, position, position);
		idle();
	}

	/**
	 * Counts adapter items rather than laid-out children, so rows off screen are counted as well.
	 */
	static int rows(Activity a, int list) {
		return ((ListView) a.findViewById(list)).getAdapter().getCount();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void tap(View v) {
		v.performClick();
		idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Gives the component's short class name with its dots removed, plus ":" and the target extra
	 * when there is one; an intent for VillageSelection with target groupProfile yields
	 * "VillageSelection:groupProfile".
	 */
	static String screen(Intent i) {
		return i.getComponent().getShortClassName().replace(".", "") + (i.hasExtra("target") ? ":" + i.getStringExtra("target") : "");
	}

	/** The content intent of a tab, which Robolectric does not start. */
	static Intent content(TabActivity host, String tag) {
		// Looks the tab spec up by its tag; a caller that needs the tab's activity starts the
		// returned intent itself.
		return shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/** The button of the popup window the activity showed last. */
	static void popup(String button) {
		// Takes the content view of the latest popup window recorded by the application shadow and
		// taps the view that find() locates by the button label.
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		tap(find(content, button));
	}

	static String one(String sql, String... args) {
		// Returns column 0 of the first row, or null when the query returns no row;
		// try-with-resources closes the cursor on both paths.
		try (Cursor c = db().rawQuery(sql, args)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	@Test
	public void groupFoundByVillageOpensItsProfile() {
		Group_Activity menu = start(Group_Activity.class, null);
		// With no group rows yet, the profile tile only shows a toast, and no activity is started.
		tile(menu, 0);
		assertEquals("Please Add Group", toast());
		assertNull(next(menu));
		groups();
		// The same intent is reused for VillageSelection and for Village below.
		Intent i = new Intent().putExtra("target", "groupProfile").putExtra("type", "shg");
		VillageSelection vs = start(VillageSelection.class, i);
		assertEquals(3, rows(vs, R.id.shglistview));
		// All three groups are listed at first. Spinner position 1 narrows the list to village 1,
		// Rampur, leaving Jasmine and Lotus, so row 1 is Lotus and its id 2 travels as the shgid
		// extra.
		pick(vs, R.id.villagelist, 1);
		assertEquals(2, rows(vs, R.id.shglistview));
		row(vs, R.id.shglistview, 1);
		Intent profile = next(vs);
		assertEquals("groupProfile", screen(profile));
		assertEquals("2", profile.getStringExtra("shgid"));
		Village village = start(Village.class, i);
		// Village filters in the same way: position 2 is Sitapur, which holds only Rose.
		pick(village, R.id.villagelist, 2);
		assertEquals(1, rows(village, R.id.shglistview));

		// Both targets lead to the member list of the clicked group. Row 2 is Rose, id 3, and the
		// second next() returning null shows that each click starts exactly one activity.
		for (String target : new String[] {"member_select", "member_id_card"}) {
			ShgList list = start(ShgList.class, new Intent().putExtra("target", target));
			row(list, R.id.shglistview, 2);
			Intent members = next(list);
			assertEquals("MemberList:3", screen(members) + ":" + members.getStringExtra("shg_id"));
			assertNull(next(list));
		}
	}

	@Test
	public void groupProfileShowsDetailsOnceSettingsAreDone() {
		// Daisy has a group row but no settings row, and that alone makes the profile tile refuse
		// with the settings message.
		db().execSQL("INSERT INTO microfin_shg (shg_id,shg_name,village,cin) VALUES (?,?,?,?)", new Object[] {9, "Daisy", "2", "G2009"});
		Group_Activity menu = start(Group_Activity.class, null);
		tile(menu, 0);
		assertEquals("Please Complete Settings", toast());
		assertNull(next(menu));
		groups();
		tile(menu, 0);
		VillageSelection vs = start(VillageSelection.class, next(menu));
		assertEquals("Group Profile", text(vs, R.id.headTest));
		// Rows 0 and 2 are expected to be Jasmine and Rose, the two groups that have settings
		// rows.
		for (int g : new int[] {0, 2}) {
			row(vs, R.id.shglistview, g);
			groupProfile p = start(groupProfile.class, next(vs));
			String shown = text(p, R.id.group_name1) + "|" + text(p, R.id.group_cin) + "|" + text(p, R.id.mfi_txt) + "|" + text(p, R.id.branch_txt)
					+ "|" + text(p, R.id.formation_date) + "|" + text(p, R.id.meetfrequency) + "|" + text(p, R.id.gendergroup) + "|" + text(p, R.id.gps_track);
			// MFI id 1 and branch id 1 show as names, gender comes from the settings row, and
			// gps_track shows the village name.
			assertEquals(g == 0 ? "Jasmine|CIN : G2001|Village Credit Trust|North Branch|2020-02-01|Weekly|Female|Rampur"
					: "Rose|CIN : G2003|Village Credit Trust|North Branch|2022-08-07|Weekly|Mixed|Sitapur", shown);
		}
	}

	@Test
	public void groupMenusOpenTheirScreens() {
		groups();
		StringBuilder s = new StringBuilder();
		Group_Activity group = start(Group_Activity.class, null);
		// Eleven tiles, each expected to start one screen; the expected string keeps the trailing
		// space the loop appends.
		for (int t = 0; t < 11; t++) {
			tile(group, t);
			s.append(screen(next(group))).append(' ');
		}
		assertEquals("VillageSelection:groupProfile VillageSelection:GroupPassbook VillageSelection:Reports VillageSelection:transactions_list "
				+ "VillageSelection:ReceiptsActivity VillageSelection:GroupPaymentActivity VillageSelection:MemberKYC VillageSelection:GroupPassbook "
				+ "VillageSelection:memberid_activity SettingsActivity VillageSelection:customer_transaction ", s.toString());
		s.setLength(0);
		Group_Settings_Activity settings = start(Group_Settings_Activity.class, null);
		// The settings menu has ten tiles, checked in the same way.
		for (int t = 0; t < 10; t++) {
			tile(settings, t);
			s.append(screen(next(settings))).append(' ');
		}
		assertEquals("UserProfile:UserProfile VillageSelection:GroupPassbook Reports VillageSelection:ShgTransaction VillageSelection:ReceiptsActivity "
				+ "VillageSelection:PaymentTab VillageSelection:MemberActivity VillageSelection:MemberPassbook VillageSelection:memberid_activity "
				+ "VillageSelection:GroupSettings ", s.toString());
		// The same five option-menu items are clicked on three activities, and all three must
		// route to the same five screens.
		int[] items = {R.id.affli, R.id.profile, R.id.shgset, R.id.productset, R.id.syncset};
		s.setLength(0);
		for (Activity a : new Activity[] {start(Appuser.class, null), start(Tabview.class, null), start(GroupSettingsIndex.class, null)})
			for (int item : items) {
				shadowOf(a).clickMenuItem(item);
				s.append(screen(next(a))).append(' ');
			}
		assertEquals("AffliationManagement UserProfile GroupSettings ProductSettings Sync AffliationManagement UserProfile GroupSettings ProductSettings Sync "
				+ "AffliationManagement UserProfile GroupSettings ProductSettings Sync ", s.toString());
		// Started with no intent and no assertion, so setup alone must complete without throwing.
		start(AffliationManagement.class, null);
		Appuser app = start(Appuser.class, null);
		assertEquals("ShgList:member_select", screen(content(app, "Shg List")));
		assertEquals("MemberOBList:ob", screen(content(app, "Member List - Opening Balance")));
		Tabview request = start(Tabview.class, null);
		assertEquals("new_req History_of_request:ob", screen(content(request, "new_req")) + " " + screen(content(request, "")));
		// The selected group id is held by the SurveyContext singleton; GroupSettings must copy it
		// into both tab intents as an int extra.
		SurveyContext.getInstance().setShgid(2);
		GroupSettings host = start(GroupSettings.class, null);
		assertEquals(2, content(host, "ShgSettings").getIntExtra("shg_id", 0));
		assertEquals(2, content(host, "OB").getIntExtra("shg_id", 0));
	}

	@Test
	public void groupSettingsRowsOpenTheirOwnGroupAndSaveItsSettings() {
		groups();
		Group_Settings_Activity menu = start(Group_Settings_Activity.class, null);
		// Tile 9 opens the settings list, where each row has two radio buttons.
		tile(menu, 9);
		VillageSelection vs = start(VillageSelection.class, next(menu));
		ListView list = (ListView) vs.findViewById(R.id.shglistview);
		View jasmine = list.getChildAt(0), lotus = list.getChildAt(1);
		// Jasmine already has settings, so her first radio is disabled and her second starts a
		// screen for shg_id 1; Lotus has none, so her first radio opens ShgSettings.
		assertFalse(jasmine.findViewById(R.id.radio1).isEnabled());
		tap(jasmine.findViewById(R.id.radio2));
		assertEquals(1, next(vs).getIntExtra("shg_id", 0));
		tap(lotus.findViewById(R.id.radio1));
		ShgSettings settings = start(ShgSettings.class, next(vs));
		// Group type position 2, female, penalty yes (which reveals the penalty boxes) with values
		// 10 and 5, then multiple loans yes with loan count position 2.
		pick(settings, R.id.shgtype, 2);
		tap(settings.findViewById(R.id.female));
		tap(settings.findViewById(R.id.yes));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.penper).getVisibility());
		type(settings, R.id.penper, "10");
		type(settings, R.id.pendays, "5");
		tap(settings.findViewById(R.id.yesloan));
		pick(settings, R.id.noOfLoans, 2);
		click(settings, "Save");
		assertEquals("SHG Settings Updated Successfully!!!", toast());
		assertEquals("SettingsActivity", screen(next(settings)));
		// The saved row reads back as type 2, Female, Yes, 10, 5, yes, 2.
		assertEquals("2,Female,Yes,10,5,yes,2", one("SELECT type_of_group||','||gender||','||penalty||','||penalty_amount||','||penalty_days||','||multiple_loans||','||no_of_loans FROM microfin_shg_settings WHERE shg_id=?", "2"));
		// Reopening with the id as a string extra reloads the saved row: the penalty box is filled
		// and the days box is visible.
		settings = start(ShgSettings.class, new Intent().putExtra("shg_id", "2"));
		assertEquals("10", text(settings, R.id.penper));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.pendays).getVisibility());
	}

	/** Switches on a product row of a settings list and types into its boxes (min, max, roi or amount). */
	static void product(View list, int position, String... values) {
		// Rows are list children, so they must already be laid out. One value fills the amount box
		// of a savings or subscription row; three values fill min, max and roi in that order.
		View r = ((ListView) list).getChildAt(position);
		tap(r.findViewById(R.id.active));
		int[] boxes = values.length == 1 ? new int[] {R.id.amt} : new int[] {R.id.min, R.id.max, R.id.roi};
		for (int b = 0; b < values.length; b++)
			((EditText) r.findViewById(boxes[b])).setText(values[b]);
	}

	@Test
	public void productSettingsSaveTheGroupsLoanSavingsAndSubscription() {
		groups();
		ProductSettings ps = start(ProductSettings.class, null);
		// Position 2 selects Lotus, whose id 2 the queries below use; the four toggles open the
		// internal loan, external loan, savings and subscription sections.
		pick(ps, R.id.shg, 2);
		for (int section : new int[] {R.id.loan, R.id.extloan, R.id.savings, R.id.subscription})
			tap(ps.findViewById(section));
		product(ps.findViewById(R.id.extloanlist), 0, "1000", "50000", "14");
		// Row 2's minimum of 9000 is above its maximum of 5000, so saving names the Business
		// product. With the minimum blanked the message changes to the missing-minimum one, and
		// 1000 clears both.
		product(ps.getListView(), 2, "9000", "5000", "12");
		click(ps, "Save");
		assertEquals("Please Enter valid Minimum in Business amount", toast());
		((EditText) ps.getListView().getChildAt(2).findViewById(R.id.min)).setText("");
		click(ps, "Save");
		assertEquals("Please Enter Minimum Amount for the activated Internal Loan Product", toast());
		((EditText) ps.getListView().getChildAt(2).findViewById(R.id.min)).setText("1000");
		product(ps.getListView(), 1, "2000", "8000", "10");
		product(ps.findViewById(R.id.sav), 0, "100");
		product(ps.findViewById(R.id.sub), 0, "50");
		click(ps, "Save");
		// Three loan rows, each with status 1. Sub-product 2 holds row 1's values (10, 8000,
		// 2000), sub-product 3 holds row 2's, and sub-product 6 holds the external row's 14, 50000
		// and 1000.
		assertEquals("2:10:8000:2000:1,3:12:5000:1000:1,6:14:50000:1000:1", one("SELECT group_concat(sub_product_id||':'||loan_roi||':'||loan_max||':'||loan_min||':'||status) FROM microfin_shg_loans WHERE shg_id=?", "2"));
		// Savings 100 and subscription 50 are stored on the group row itself.
		assertEquals("100,50", one("SELECT savings||','||subscription FROM microfin_shg WHERE shg_id=?", "2"));
		// Five active product rows, sub-products 2 to 6, one per section row switched on.
		assertEquals("2:1,3:1,4:1,5:1,6:1", one("SELECT group_concat(sub_product_id||':'||status) FROM (SELECT * FROM microfin_shg_products WHERE shg_id=? ORDER BY sub_product_id)", "2"));
		// A successful save offers a popup whose opening-balance button starts affliation with
		// page product.
		popup("Enter Opening Balance");
		Intent ob = next(ps);
		assertEquals("affliation:product", screen(ob) + ":" + ob.getStringExtra("page"));

		// A fresh screen reloads Vehicle's saved 2000 to 8000 range, and a minimum of 30000, above
		// 8000, is refused with the product named.
		ps = start(ProductSettings.class, null);
		pick(ps, R.id.shg, 2);
		tap(ps.findViewById(R.id.loan));
		View vehicle = ps.getListView().getChildAt(1);
		assertEquals("2000-8000", ((EditText) vehicle.findViewById(R.id.min)).getText() + "-" + ((EditText) vehicle.findViewById(R.id.max)).getText());
		((EditText) vehicle.findViewById(R.id.min)).setText("30000");
		click(ps, "Save");
		assertEquals("Please Enter valid Minimum in Vehicle amount", toast());
	}

	/** Takes the group photo: a gallery picture, then the crop app chosen in the chooser. */
	static void photo(SHGReg r) {
		// Registers two activities for the crop intent, so a lookup for that intent returns two
		// candidates.
		Intent crop = new Intent("com.android.camera.action.CROP").setType("image/*");
		for (String app : new String[] {"org.crop.one", "org.crop.two"}) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = app;
			info.activityInfo.name = app + ".Crop";
			info.activityInfo.applicationInfo = new ApplicationInfo();
			info.activityInfo.applicationInfo.packageName = app;
			shadowOf(r.getPackageManager()).addResolveInfoForIntent(crop, info);
		}
		// Tapping the logo opens a dialog whose item 1 starts an activity for result; it is
		// answered with a file URI as the picked picture.
		tap(r.findViewById(R.id.group_logo));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent picked = new Intent().setData(Uri.parse("file:///sdcard/DCIM/p7.jpg"));
		shadowOf(r).receiveResult(shadowOf(r).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		// A second dialog follows the pick. Its item 1 starts the crop activity, whose result
		// carries an 8 by 8 bitmap in the data extra.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(r).receiveResult(shadowOf(r).getNextStartedActivityForResult().intent, Activity.RESULT_OK, cropped);
	}

	/** Fills the registration form of the first listed group and saves it with the MPIN typed in the dialog. */
	static void register(SHGReg r, String pin) {
		// Postal code, weekly meetings on Monday; Save then opens the MPIN dialog, whose view is
		// the EditText filled before OK is pressed.
		type(r, R.id.postalcode, "625001");
		tap(r.findViewById(R.id.weekly));
		tap(r.findViewById(R.id.wk_mon));
		click(r, "Save");
		AlertDialog mpin = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(mpin).getView()).setText(pin);
		mpin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void groupsRegisteredWithPhotoAndMpinAreListed() {
		db().execSQL("DELETE FROM microfin_bank");
		SettingsActivity settings = start(SettingsActivity.class, null);
		tile(settings, 0);
		addShgMenu host = start(addShgMenu.class, next(settings));
		SHGReg r = start(SHGReg.class, content(host, "shgreg"));
		// Saving before a photo is taken is refused.
		click(r, "Save");
		assertEquals("Pls capture the Group Image", toast());
		photo(r);
		register(r, "9999");
		// A wrong key gives a message and writes no group row, leaving the form open for the retry
		// with MPIN.
		assertEquals("Please Enter valid Key", toast());
		assertEquals(0, count("SELECT count(1) FROM microfin_shg"));
		register(r, MPIN);
		assertEquals("Group Created Successfully!!!", toast());
		// The first registration returns to the registration host, while the second, made on a
		// fresh form, returns to SettingsActivity.
		assertEquals("addShgMenu", screen(next(r)));
		r = start(SHGReg.class, content(host, "shgreg"));
		photo(r);
		register(r, MPIN);
		assertEquals("SettingsActivity", screen(next(r)));
		// Each new group takes its name, village id and CIN from its list entry; shg_logo IS NOT
		// NULL yields 1 when the photo was stored.
		assertEquals("Lakshmi SHG,1,Weekly,mon,625001,G1001,1,1|Durga SHG,2,Weekly,mon,625001,G1002,1,1", one("SELECT group_concat(shg_name||','||village||','||meeting_frequency||','||meeting_day||','||postal_code||','||cin||','||mfi_id||','||(shg_logo IS NOT NULL), '|') FROM microfin_shg"));
		// the saved day is one the meeting dates (Validations.getDayVal) and the task board read
		assertEquals(2, new com.melbeza.util.Validations().getDayVal(one("SELECT meeting_day FROM microfin_shg WHERE shg_id=?", "1")));
		// Position 2 is Sitapur, which holds only the second registered group, Durga SHG.
		VillageSelection vs = start(VillageSelection.class, new Intent().putExtra("target", "groupProfile").putExtra("type", "shg"));
		pick(vs, R.id.villagelist, 2);
		assertEquals(1, rows(vs, R.id.shglistview));
		// the dashboards count both live groups, before any loan exists
		assertEquals("2", text(start(QuickViewActivity.class, null), R.id.group2));
		Dashboard dashboard = start(Dashboard.class, null);
		assertEquals("0,0.0", text(dashboard, R.id.noofloans) + "," + text(dashboard, R.id.recoverable));
	}

	@Test
	public void membersJoinAGroupFromAddGroup() {
		groups();
		// Meena and Kavya have no group (shg_id 0) and registration status 0; Uma already belongs
		// to group 1 with status 1.
		db().execSQL("INSERT INTO microfin_members (member_id,member_name,shg_id,village_name,registration_status) VALUES (?,?,?,?,?),(?,?,?,?,?),(?,?,?,?,?)",
				new Object[] {11, "Meena", 0, "Rampur", 0, 12, "Kavya", 0, "Rampur", 0, 13, "Uma", 1, "Rampur", 1});
		// With every list entry at status 1, the add-group tile shows a choice dialog instead of
		// starting a screen; its negative button then leads on to VillageSelection.
		db().execSQL("UPDATE microfin_shg_list SET status=?", new Object[] {1});
		SettingsActivity settings = start(SettingsActivity.class, null);
		tile(settings, 0);
		assertNull(next(settings));
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Choose Down sync to load group or Go To Customer Affiliation", message(choice));
		choice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		VillageSelection vs = start(VillageSelection.class, next(settings));
		row(vs, R.id.shglistview, 0);
		AddmemberGroup add = start(AddmemberGroup.class, next(vs));
		// Two rows: only the two members without a group are offered to Jasmine.
		assertEquals("Jasmine|CIN : G2001|2", text(add, R.id.shgname) + "|" + text(add, R.id.group_cin) + "|" + rows(add, R.id.shglistview));
		// Ticking a row's radio and confirming adds that member and restarts the screen with one
		// row left; clicking the remaining row adds that member directly, with a toast.
		tap(((ListView) add.findViewById(R.id.shglistview)).getChildAt(0).findViewById(R.id.rbtn));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		add = start(AddmemberGroup.class, next(add));
		assertEquals(1, rows(add, R.id.shglistview));
		row(add, R.id.shglistview, 0);
		assertEquals("Member Added to the group", toast());
		add = start(AddmemberGroup.class, next(add));
		assertEquals(0, rows(add, R.id.shglistview));
		// groupmembers switches to the group's own members: Uma plus the two just added, matching
		// the three rows in the table.
		tap(add.findViewById(R.id.groupmembers));
		assertEquals(3, rows(add, R.id.shglistview));
		assertEquals(3, count("SELECT count(1) FROM microfin_members WHERE shg_id=?", "1"));
		// Page addmemgroup opens the host on its second tab, whose content targets AddmemberGroup.
		addShgMenu host = start(addShgMenu.class, new Intent().putExtra("page", "addmemgroup"));
		assertEquals(1, host.getTabHost().getCurrentTab());
		assertEquals("VillageSelection:AddmemberGroup", screen(content(host, "addmem")));
	}

	/**
	 * Taps children of a checkbox container by index; a second tap on the same box unticks it,
	 * which the second affiliation save below relies on.
	 */
	static void tick(Activity a, int list, int... boxes) {
		for (int b : boxes)
			tap(((ViewGroup) a.findViewById(list)).getChildAt(b));
	}

	@Test
	public void affiliationOfAGroupAndAMemberIsSaved() {
		MainMenuActivity main = start(MainMenuActivity.class, null);
		// Tile 1 of the main menu needs at least one group.
		tile(main, 1);
		assertEquals("Please Add Group", toast());
		assertNull(next(main));
		groups();
		main = start(MainMenuActivity.class, null);
		tile(main, 1);
		VillageSelection vs = start(VillageSelection.class, next(main));
		row(vs, R.id.shglistview, 0);
		Intent group = next(vs);
		AffliationManagement am = start(AffliationManagement.class, group);
		assertEquals("Village Credit Trust", text(am, R.id.dymfi));
		// Edit, Cancel, then Edit again, so the save below runs from a second edit session.
		click(am, "Edit");
		click(am, "Cancel");
		click(am, "Edit");
		assertEquals(2, ((ViewGroup) am.findViewById(R.id.banklist)).getChildCount());
		assertEquals("Village Credit Trust", text(am, R.id.mfispin));
		pick(am, R.id.cdo, 1);
		pick(am, R.id.federation, 1);
		// Both banks and insurance row 1 are ticked; the bank names are saved joined by "&".
		tick(am, R.id.banklist, 0, 1);
		tick(am, R.id.insurancelist, 1);
		click(am, "Save");
		assertEquals("1,1,1,1,District Co-operative Bank&Rural Grameen Bank,Health Insurance Co", one("SELECT mfi_id||','||branch_id||','||cluster_id||','||federation_id||','||bank_id||','||insurance_id FROM microfin_shg WHERE shg_id=?", "1"));
		// The same values are also written as a request row for group 1, led by the group name in
		// lower case.
		assertEquals("jasmine,1,1,1,1,0,District Co-operative Bank&Rural Grameen Bank,Health Insurance Co,0", one("SELECT request_content FROM microfin_requests WHERE shg_id=?", "1"));
		// One microfin_shg_bank row per ticked bank, typed shg.
		assertEquals(2, count("SELECT count(1) FROM microfin_shg_bank WHERE id=? AND type=?", "1", "shg"));
		popup("OK");
		assertEquals("VillageSelection:AffliationManagement", screen(next(am)));
		// saved again with the same banks, then with none: no bank row is added
		am = start(AffliationManagement.class, group);
		click(am, "Edit");
		click(am, "Save");
		popup("OK");
		click(am, "Edit");
		// Ticking both banks again unticks them, so this save has no bank: bank_id becomes "0" and
		// the two bank rows stay.
		tick(am, R.id.banklist, 0, 1);
		click(am, "Save");
		assertEquals("0", one("SELECT bank_id FROM microfin_shg WHERE shg_id=?", "1"));
		assertEquals(2, count("SELECT count(1) FROM microfin_shg_bank WHERE id=? AND type=?", "1", "shg"));
		popup("OK");

		// A member of Jasmine with MFI 1 and branch 1, edited in member_affliation below.
		db().execSQL("INSERT INTO microfin_members (member_id,member_name,shg_id,mfi_id,branch_id) VALUES (?,?,?,?,?)", new Object[] {21, "Meena", 1, "1", "1"});
		member_affliation ma = start(member_affliation.class, new Intent().putExtra("member_id", "21").putExtra("shg_id", "1")
				.putExtra("shg_name", "Jasmine").putExtra("member_name", "Meena").putExtra("page", "memberlist"));
		click(ma, "Edit");
		tick(ma, R.id.banklist, 0); // ticked, then the edit is cancelled
		click(ma, "Cancel");
		click(ma, "Edit");
		// MFI position 1 and bank 1 only. The stored row shows MFI 2 with Rural Grameen Bank
		// alone, so the tick made before Cancel was dropped.
		pick(ma, R.id.mfispin, 1);
		tick(ma, R.id.banklist, 1);
		click(ma, "Save");
		assertEquals("2,1,Rural Grameen Bank", one("SELECT mfi_id||','||branch_id||','||bank_id FROM microfin_members WHERE member_id=?", "21"));
		popup("OK");
		// After OK the screen leads back to affliation on its second tab.
		affliation host = start(affliation.class, next(ma));
		assertEquals(1, host.getTabHost().getCurrentTab());
	}

	static void fill(Activity a, String value, int... boxes) {
		// Types the same value into each listed box.
		for (int b : boxes)
			type(a, b, value);
	}

	@Test
	public void openingBalanceGrantsAndExternalLoanAreSaved() {
		groups();
		// Devi is the only member of Rose, group 3.
		db().execSQL("INSERT INTO microfin_members (member_id,member_name,shg_id) VALUES (?,?,?)", new Object[] {31, "Devi", 3});
		// An affiliation request for group 1 naming MFI 1 and one bank is already on file when the
		// screen opens.
		db().execSQL("INSERT INTO microfin_requests (shg_id,request_category,request_content) VALUES (?,?,?)", new Object[] {"1", "Affliatin change Request", "jasmine,1,1,1,1,0,District Co-operative Bank,0,0"});
		SettingsActivity settings = start(SettingsActivity.class, null);
		tile(settings, 3);
		affliation host = start(affliation.class, next(settings));
		assertEquals(0, host.getTabHost().getCurrentTab());
		VillageSelection vs = start(VillageSelection.class, content(host, "Quick View"));
		row(vs, R.id.shglistview, 0);
		groupfinancialsetting gf = start(groupfinancialsetting.class, next(vs));
		// Option first, saved with no affiliation chosen, is refused with the affiliation message.
		tap(gf.findViewById(R.id.first));
		click(gf, "Save");
		assertEquals("Pls complete the Affliation Management..........", toast());
		assertEquals(6, ((Spinner) gf.findViewById(R.id.spinner_Affili)).getCount());
		pick(gf, R.id.spinner_Affili, 1);
		type(gf, R.id.disbursement, "AC-77");
		type(gf, R.id.lamount_val, "20000");
		type(gf, R.id.roi, "12");
		click(gf, "Save");
		// One loan row, id 1, with Flat interest and a category made of the MFI name followed by
		// "~mfi".
		assertEquals("1,AC-77,20000,12,Flat,Village Credit Trust~mfi", one("SELECT Id||','||account_no||','||laon_amount||','||roi||','||intrest_type||','||cat FROM microfin_shg_loan"));
		// The save starts affliation again, this time on its second tab.
		assertEquals(1, start(affliation.class, next(gf)).getTabHost().getCurrentTab());

		vs = start(VillageSelection.class, content(host, "Tasks"));
		// Row 2 is Rose. The looper clock is advanced 200 ms before the popup is read, and the
		// popup's button starts member-balance selection.
		row(vs, R.id.shglistview, 2);
		start(GroupOpeningBalance.class, next(vs));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		popup("Go to Member Opening Balance");
		assertEquals("VillageSelection:memberfinancial", screen(next(vs)));
		row(vs, R.id.shglistview, 0);
		Intent jasmine = next(vs);
		GroupOpeningBalance ob = start(GroupOpeningBalance.class, jasmine);
		// Jasmine's MFI loan of 20000, saved above, appears among the liabilities.
		assertEquals("20000.0", text(ob, R.id.mfiloan_box));
		click(ob, "Grants / Donations");
		group_grant_opening grant = start(group_grant_opening.class, next(ob));
		// A grant of 500 plus three boxes of 100 make the 800 later shown in grants_box.
		fill(grant, "500", R.id.gran_don);
		fill(grant, "100", R.id.box1, R.id.box2, R.id.box3);
		pick(grant, R.id.projspin, 1);
		pick(grant, R.id.donorspin, 2);
		pick(grant, R.id.otherspin, 1);
		click(grant, "Save");
		assertEquals("Grant Donation Submitted Successfully...", toast());
		assertEquals("1,500,Women Livelihood,Bank Trust,Others", one("SELECT shg_id||','||grant_donation||','||project||','||donor||','||others FROM microfin_grant_donation"));
		ob = start(GroupOpeningBalance.class, jasmine);
		assertEquals("800", text(ob, R.id.grants_box));
		// Total 1 is 20000 MFI loan + 800 grants + seven boxes of 10 = 20870. Raising the
		// federation loan to 20 gives 20880, and clearing any box blanks the total.
		fill(ob, "10", R.id.special_savings, R.id.savings, R.id.bankloan_box, R.id.retainedearnings_box, R.id.federloan_box, R.id.clusterloan_box, R.id.branchloan_box);
		type(ob, R.id.grants_box, "800");
		assertEquals("20870", text(ob, R.id.total1_box));
		type(ob, R.id.federloan_box, "20");
		assertEquals("20880", text(ob, R.id.total1_box));
		type(ob, R.id.federloan_box, "10");
		type(ob, R.id.savings, ""); // a cleared field leaves no total
		assertEquals("", text(ob, R.id.total1_box));
		type(ob, R.id.savings, "10");
		// Ten zero boxes plus 20870 cash at hand make total 2 equal total 1; 5 in fed_box gives
		// 20875.
		fill(ob, "0", R.id.investments_textbox, R.id.bank_box, R.id.mfi_box, R.id.cdo_box, R.id.fed_box, R.id.bran_box, R.id.grouploan_box, R.id.cash_at_bank, R.id.cash_at_cdo_box, R.id.cash_at_mfi_box);
		type(ob, R.id.cash_at_hand, "20870");
		assertEquals("20870", text(ob, R.id.total2_box));
		type(ob, R.id.fed_box, "5");
		assertEquals("20875", text(ob, R.id.total2_box));
		type(ob, R.id.fed_box, "0");
		type(ob, R.id.bank_box, "");
		assertEquals("", text(ob, R.id.total2_box));
		type(ob, R.id.bank_box, "0");
		// Saved with both totals at 20870.
		click(ob, "Save");
		assertEquals("Details Saved Successfully!!!", toast());
		assertEquals("1,20000.0,800,10,20870", one("SELECT shg_id||','||lia_mfi_loan||','||lia_grant_donation||','||lia_branch_loan||','||ass_cash_on_hand FROM microfin_group_ob"));

		// The financial tab host takes shg_id as an int extra and hands it to the OB tab; ExtAcc
		// opens the external account screen with the same six spinner entries.
		groupfinancial tabs = start(groupfinancial.class, new Intent().putExtra("shg_id", 1).putExtra("shg_name", "Jasmine").putExtra("type", "shg"));
		assertEquals(1, content(tabs, "OB").getIntExtra("shg_id", 0));
		gf = start(groupfinancialsetting.class, content(tabs, "ExtAcc"));
		assertEquals(6, ((Spinner) gf.findViewById(R.id.spinner_Affili)).getCount());
	}

	@Test
	public void externalAccountsOfEachKindAreSaved() throws Exception {
		// The down-sync step runs first and must report that all tables were downloaded.
		assertEquals("All tables are downloaded", message(downloaded()));
		groups();
		VillageSelection vs = start(VillageSelection.class, new Intent().putExtra("target", "groupfinancialsetting").putExtra("type", "shg"));
		row(vs, R.id.shglistview, 0);
		groupfinancialsetting gf = start(groupfinancialsetting.class, next(vs));
		pick(gf, R.id.spinner_Affili, 1);
		pick(gf, R.id.depproduct_name, 1);
		// Every box of every kind is filled with 7, so each of the four kinds below can be saved
		// in turn from the same form.
		fill(gf, "7", R.id.savings_acc_no, R.id.balance_date, R.id.savings_amount, R.id.policy_no, R.id.premium_amount, R.id.premium_due_date, R.id.sum_assured,
				R.id.deposit_acc_no, R.id.deposit_term, R.id.deposit_date, R.id.deposit_amount, R.id.maturity_date, R.id.maturity_amount);
		// Each radio picks a kind, and each save must start affliation.
		for (int kind : new int[] {R.id.second, R.id.second1, R.id.third, R.id.fourth}) {
			tap(gf.findViewById(kind));
			click(gf, "Save");
			assertEquals("affliation", screen(next(gf)));
		}
		// Across the four saves, three bank rows are written, plus one row in each of the savings,
		// subscription, deposit and insurance tables.
		assertEquals("MFI Business Loan,MFI Business Loan,MFI Recurring Deposit", one("SELECT group_concat(product_name) FROM microfin_shg_bank WHERE id=?", "1"));
		assertEquals("1,1,1,1", one("SELECT (SELECT count(1) FROM microfin_shg_savings)||','||(SELECT count(1) FROM microfin_shg_subscription)||','||(SELECT count(1) FROM microfin_shg_deposit)"
				+ "||','||(SELECT count(1) FROM microfinance_insurance WHERE product_name=?)", "MFI Business Loan"));
	}

	@Test
	public void userProfileAndSettingsOpenTheirScreens() {
		Portfolio_Activity portfolio = start(Portfolio_Activity.class, null);
		// Tile 0 opens the profile host on tab 0; a name extra moves it to tab 1.
		tile(portfolio, 0);
		User_Profile_Activity host = start(User_Profile_Activity.class, next(portfolio));
		assertEquals(0, host.getTabHost().getCurrentTab());
		UserProfile profile = start(UserProfile.class, content(host, "Quick View"));
		ListView rows = profile.getListView();
		// Rows 0, 1, 2, 6 and 7 of the profile list hold the officer's details as "label : value"
		// strings.
		assertEquals("Name : Asha|Mobile No : 9876543210|CIN : FO-77|ARN : ARN-5|Date of Birth : 1990-01-09", rows.getItemAtPosition(0) + "|" + rows.getItemAtPosition(1) + "|" + rows.getItemAtPosition(2) + "|" + rows.getItemAtPosition(6) + "|" + rows.getItemAtPosition(7));
		assertEquals("mpinrequest", screen(content(host, "Tasks")));
		assertEquals(1, start(User_Profile_Activity.class, new Intent().putExtra("name", "s")).getTabHost().getCurrentTab());

		SettingsActivity settings = start(SettingsActivity.class, null);
		tile(settings, 1);
		// Tile 1 needs a group, so before groups() it only shows a toast.
		assertEquals("Please Add Group", toast());
		assertNull(next(settings));
		groups();
		settings = start(SettingsActivity.class, null);
		StringBuilder s = new StringBuilder();
		// Tiles 0 to 5 with groups present; tile 1 now opens group selection for settings.
		for (int t = 0; t < 6; t++) {
			tile(settings, t);
			s.append(screen(next(settings))).append(' ');
		}
		assertEquals("addShgMenu VillageSelection:ShgSettings ProductSettings affliation VillageSelection:memberfinancial VillageSelection:withdraw_member ", s.toString());
	}
}

/*
 * Drives the group meeting screens end to end under Robolectric by clicking list rows, spinners
 * and buttons and then starting whichever activity the click asked for. Before each test, group
 * seeds a database with two groups, their settings, one group's products and three members, and
 * gives every location provider the same last-known fix. Helpers chain screens: row clicks an item
 * and returns the next started intent, start builds the activity for it, and menu, attendance,
 * other and savingsKind build on these to reach the deeper sheets from the village list. Tests
 * check toasts, the next intent's target or extras, and database rows, which rows(sql) flattens
 * into one comparable string. The database and the faked fix are the only state the helpers share.
 */
package com.melbeza.onefin;

import static com.melbeza.host.Screens.*;
import static com.melbeza.onefin.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melbeza.stubs.SyncServer;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group Jasmine (members Meena 11 and Latha 12 registered, Kala 13 not; Lotus has neither members nor products): the meeting menu, its sheets, receipts, meeting dates and tasks. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

	/**
	 * Runs before every test, so each test starts from the same two groups and three members and
	 * changes only what it needs.
	 */
	@Before
	public void group() {
		activated(4);
		sounds();
		SQLiteDatabase d = db();
		// One multi-row insert with 11 placeholders per row, so the array holds 22 values in
		// column order. Group 1 has subscription 50, savings 100 and volantary_subs 10, but
		// volantary_savings 0 for both groups, which is why the voluntary savings answer fails in
		// savingsSheetSavesTickedMembersOnly.
		d.execSQL("INSERT INTO microfin_shg (shg_id,shg_name,village,cin,dof,savings,subscription,volantary_savings,volantary_subs,meeting_frequency,meeting_day) VALUES (?,?,?,?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {1, "Jasmine", "1", "G2001", "2024-01-01", 100, 50, 0, 10, "Monthly", "First mon", 2, "Lotus", "1", "G2002", "2024-01-01", 100, 50, 0, 0, "Monthly", "First mon"});
		// Both groups start with penalty "No";
		// fixedMeetingDatesTakeALatePaymentAfterTheSecondMeeting turns it on for group 1 only.
		d.execSQL("INSERT INTO microfin_shg_settings (shg_id,penalty,penalty_days,penalty_amount) VALUES (?,?,?,?),(?,?,?,?)", new Object[] {1, "No", "0", "0", 2, "No", "0", "0"});
		// Two product rows, 2 and 3, both for group 1 with status 1; group 2 gets none, and its
		// meeting sheet raises the settings toast.
		d.execSQL("INSERT INTO microfin_shg_products (product_Id,shg_id,sub_product_id,status) VALUES (?,?,?,?),(?,?,?,?)", new Object[] {2, 1, 4, 1, 3, 1, 5, 1});
		// Each triple is id, name and registration_status; member 13 gets 0, and its row's
		// attendance toggle is hidden on the meeting sheet. CIN is "C" plus the id, e.g. "C11".
		for (Object[] m : new Object[][] {{11, "Meena", 1}, {12, "Latha", 1}, {13, "Kala", 0}})
			d.execSQL("INSERT INTO microfin_members (member_id,member_name,shg_id,village_name,photo,cin,registration_status) VALUES (?,?,?,?,?,?,?)", new Object[] {m[0], m[1], 1, "Rampur", new byte[] {1, 2, 3}, "C" + m[0], m[2]});
		// The fix is set on every provider the manager lists, so whichever provider a screen asks
		// gets latitude 9.93, which the attendance label and the lat column then show.
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location("network");
		fix.setLatitude(9.93);
		fix.setLongitude(78.12);
		for (String p : lm.getAllProviders())
			shadowOf(lm).setLastKnownLocation(p, fix);
	}

	/**
	 * setup() drives the activity through create, start and resume, so its views exist before a
	 * test looks them up.
	 */
	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/**
	 * Runs every task queued on the main looper, so posted work such as dialogs, popups and
	 * started activities is in place before the next assertion.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the item at position row with a null view and row as the id, then returns the intent
	 * the click started; next can give null when nothing started, which menu passes on as null.
	 */
	static Intent row(Activity a, int list, int row) {
		((AdapterView<?>) a.findViewById(list)).performItemClick(null, row, row);
		idle();
		return next(a);
	}

	/**
	 * Reads the intent registered for the tab with that tag instead of switching tabs; callers
	 * start that activity themselves.
	 */
	static Intent tab(TabActivity a, String tag) {
		return shadowOf(shadowOf(a.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/**
	 * Reads the text a view shows at that moment, e.g. a sheet's running total after ticks.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Only sets the selection; callers that depend on the spinner's listener call idle afterwards.
	 */
	static void pick(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
	}

	/** The meeting menu as Group_Activity's "Transactions" tile opens it: the village list, then the group's row. */
	static transactions_list menu(int group) {
		// The village list is opened with target "transactions_list" and type "shg", as the doc
		// says. A null intent means the list refused the group, as for group 2 with "Members Not
		// Found".
		Intent i = row(start(VillageSelection.class, new Intent().putExtra("target", "transactions_list").putExtra("type", "shg")), R.id.shglistview, group);
		return i == null ? null : start(transactions_list.class, i);
	}

	/**
	 * Entry 0 of the menu's list opens the attendance sheet.
	 */
	static member_attendance attendance() {
		return start(member_attendance.class, row(menu(0), R.id.reports_list, 0));
	}

	/** Picks a transaction in the attendance sheet's spinner, then group Jasmine in the popup it opens. */
	static Intent other(int transaction) {
		// The attendance sheet's transaction spinner is the way into the other sheets: position 3
		// leads to the disbursement sheet and 6 to the insurance sheet in the tests below.
		member_attendance a = attendance();
		pick(a, R.id.transaction, transaction);
		idle();
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shglistview)).performItemClick(null, 0, 0);
		idle();
		// The started intent comes from the attendance activity, which handled the popup click.
		return next(a);
	}

	/** Opens the menu's savings or subscription entry and answers the Compulsory/Volantary question. */
	static Intent savingsKind(int entry, int button) {
		// Entry 1 is savings and entry 2 subscription; the tests show the positive button picking
		// the voluntary kind and the negative one the compulsory kind.
		transactions_list m = menu(0);
		row(m, R.id.reports_list, entry);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
		// The next intent is read from the menu, which owns the dialog, and is null when the
		// chosen kind has no amount set.
		return next(m);
	}

	/** A sheet's member rows, drawn. */
	static ListView rows(ListActivity a) {
		// populateItems lays out the list's children so getChildAt returns real rows; callers run
		// it again before each lookup so they see rows rebuilt by earlier clicks.
		shadowOf(a.getListView()).populateItems();
		return a.getListView();
	}

	/**
	 * Each index toggles that row's attendance button, so a repeated index undoes itself: tick(a,
	 * 0, 1, 1) leaves only row 0 marked.
	 */
	static void tick(ListActivity a, int... members) {
		for (int m : members)
			rows(a).getChildAt(m).findViewById(R.id.att).performClick();
	}

	/**
	 * Joins one row's columns with "," and separate rows with "; ", e.g. rows (11,true) and
	 * (12,false) give "11,true; 12,false". An SQL NULL shows as "null", since getString returns
	 * null and StringBuilder appends that as text. The cursor is closed by the try block.
	 */
	static String rows(String sql, String... args) {
		StringBuilder b = new StringBuilder();
		try (Cursor c = db().rawQuery(sql, args)) {
			while (c.moveToNext())
				for (int i = 0; i < c.getColumnCount(); i++)
					b.append(i == 0 ? b.length() == 0 ? "" : "; " : ",").append(c.getString(i));
		}
		return b.toString();
	}

	@Test
	public void meetingMenuOpensAndExitSavesTheMeetingTime() {
		// Row 1 of the village list is group 2, which has no members, so no menu opens.
		assertNull(menu(1));
		assertEquals("Members Not Found", ShadowToast.getTextOfLatestToast());
		transactions_list m = menu(0);
		// The menu for group 1 lists 10 entries.
		assertEquals(10, ((ListView) m.findViewById(R.id.reports_list)).getAdapter().getCount());
		// Back first asks for confirmation; only after ok does the menu go to Group_Activity and
		// store meeting 1 for group 1.
		m.onBackPressed();
		idle();
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Group_Activity.class.getName(), next(m).getComponent().getClassName());
		assertEquals("1,1", rows("SELECT shg_id,meeting_id FROM microfin_meeting_time"));
	}

	@Test
	public void groupMeetingSheetSavesSubscriptionsAndSavings() {
		MemberMeeting m = null;
		// Counts down so group 2's sheet is opened first, to check its settings toast, and m ends
		// as group 1's sheet.
		for (int group = 1; group >= 0; group--) {
			ShgList groups = start(ShgList.class, new Intent().putExtra("target", "shg"));
			m = start(MemberMeeting.class, tab(start(MemberActivity.class, row(groups, R.id.shglistview, group)), "Meeting"));
			if (group == 1) assertEquals("Complete Group and Product settings!!!", ShadowToast.getTextOfLatestToast());
		}
		// Marks members 11 and 12 present; 11 gets both subscription and savings, 12 only
		// subscription.
		tick(m, 0, 1);
		rows(m).getChildAt(0).findViewById(R.id.subcheck).performClick();
		rows(m).getChildAt(0).findViewById(R.id.savcheck).performClick();
		rows(m).getChildAt(1).findViewById(R.id.subcheck).performClick();
		assertEquals(View.GONE, rows(m).getChildAt(2).findViewById(R.id.att).getVisibility());
		click(m, "Save");
		assertEquals("Meeting Saved Sucessfully !!!", ShadowToast.getTextOfLatestToast());
		assertEquals(MainMenuActivity.class.getName(), next(m).getComponent().getClassName());
		// Subscription and savings go into separate rows: 50 each for 11 and 12, then 11's savings
		// of 100, matching the group's amounts. Filtering on lat ties the rows to the faked fix.
		assertEquals("11,50,0,true; 12,50,0,true; 11,0,100,true", rows("SELECT member_Id,subscription,savings,attendance FROM microfin_member_meeting WHERE shg_id=? AND lat=? ORDER BY id", "1", "9.93"));
	}

	@Test
	public void meetingSheetTakesAGroupOfMoreThanThirtyMembers() {
		// Adds 31 registered members, 14 to 44, for 34 rows with the three seeded.
		for (int id = 14; id <= 44; id++)
			db().execSQL("INSERT INTO microfin_members (member_id,member_name,shg_id,village_name,photo,cin,registration_status) VALUES (?,?,?,?,?,?,?)", new Object[] {id, "Member " + id, 1, "Rampur", new byte[] {1, 2, 3}, "C" + id, 1});
		MemberMeeting m = start(MemberMeeting.class, tab(start(MemberActivity.class, row(start(ShgList.class, new Intent().putExtra("target", "shg")), R.id.shglistview, 0)), "Meeting"));
		assertEquals(34, rows(m).getCount());
		// Marks only the last row, index 33, so exactly one meeting row is expected, whose id the
		// row's mem view shows.
		tick(m, 33);
		rows(m).getChildAt(33).findViewById(R.id.subcheck).performClick();
		click(m, "Save");
		assertEquals(((TextView) rows(m).getChildAt(33).findViewById(R.id.mem)).getText() + ",50,true", rows("SELECT member_Id,subscription,attendance FROM microfin_member_meeting WHERE shg_id=?", "1"));
	}

	@Test
	public void kycBackOpensTheGroupsMembersAndMeeting() {
		// Member list for group 1 opened through target "member_select"; add member leads to KYC.
		MemberList list = start(MemberList.class, row(start(ShgList.class, new Intent().putExtra("target", "member_select")), R.id.shglistview, 0));
		list.findViewById(R.id.addmember).performClick();
		MemberKYC kyc = start(MemberKYC.class, next(list));
		click(kyc, "Back");
		MemberActivity tabs = start(MemberActivity.class, next(kyc));
		// Back from KYC lands on the group's tabs, and both the Members and Meeting tabs list all
		// three members.
		assertEquals(3, ((ListView) start(MemberList.class, tab(tabs, "Members")).findViewById(R.id.memberlistview)).getCount());
		assertEquals(3, rows(start(MemberMeeting.class, tab(tabs, "Meeting"))).getCount());
	}

	@Test
	public void groupTransactionSavesSavingsToTheChosenAccount() {
		// Both accounts belong to group 1 with type shg and Account_type 0.
		db().execSQL("INSERT INTO microfin_shg_bank (id,Bank_Name,Account_No,Account_type,type) VALUES (?,?,?,?,?),(?,?,?,?,?)", new Object[] {"1", "District Co-operative Bank", "SB100", 0, "shg", "1", "Rural Grameen Bank", "SB200", 0, "shg"});
		ShgTransaction t = start(ShgTransaction.class, row(start(VillageSelection.class, new Intent().putExtra("target", "ShgTransaction").putExtra("type", "shg")), R.id.shglistview, 0));
		// Proceeding on the fifth option with nothing entered starts no screen and writes no
		// insurance row.
		t.findViewById(R.id.fifth).performClick();
		t.findViewById(R.id.proceedshg).performClick();
		assertNull(next(t));
		assertEquals(0, count("SELECT count(1) FROM microfin_insurance"));
		t.findViewById(R.id.third).performClick();
		// Spinner position 1 is account SB200, whose Account_type turns to "savings" after the
		// save while SB100 stays 0.
		pick(t, R.id.account_number_disburse, 1);
		type(t, R.id.savings_amount, "750");
		t.findViewById(R.id.proceedshg).performClick();
		assertEquals("Savings Done Succesfully!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("1", next(t).getStringExtra("shg_id"));
		assertEquals("1,shg,750,1", rows("SELECT Id,Type,savings,savings_type FROM microfin_shg_savings"));
		assertEquals("SB100,0; SB200,savings", rows("SELECT Account_No,Account_type FROM microfin_shg_bank ORDER BY Account_No"));
		// The fourth option writes a deposit of 300 against the account at position 0, SB100.
		t.findViewById(R.id.fourth).performClick();
		pick(t, R.id.account_number_disburse, 0);
		type(t, R.id.deposit_amount, "300");
		t.findViewById(R.id.proceedshg).performClick();
		assertEquals("1,shg,SB100,300", rows("SELECT id,Type,Account_No,Deposit FROM microfin_shg_deposit"));
	}

	@Test
	public void attendanceSavesEachMarkedMemberWithTheFix() {
		member_attendance a = attendance();
		assertEquals("Lat       : 9.93", text(a, R.id.lat));
		// Member 12 is toggled on and off, so both are saved, 11 as present and 12 as absent,
		// under meeting 1.
		tick(a, 0, 1, 1);
		click(a, "Save");
		assertEquals("Member Attendance Done Successfully...", ShadowToast.getTextOfLatestToast());
		assertEquals("1", next(a).getStringExtra("shg_id"));
		assertEquals("11,true,9.93,1; 12,false,9.93,1", rows("SELECT member_Id,attendance,lat,meeting_id FROM microfin_member_meeting ORDER BY member_Id"));
	}

	@Test
	public void savingsSheetSavesTickedMembersOnly() {
		// Positive asks for voluntary savings, which group 1 has at 0, so no sheet opens.
		assertNull(savingsKind(1, AlertDialog.BUTTON_POSITIVE));
		assertEquals("Voulantary Savings Amount not Found", ShadowToast.getTextOfLatestToast());
		member_saving s = start(member_saving.class, savingsKind(1, AlertDialog.BUTTON_NEGATIVE));
		// Only member 11 stays ticked, so the total is one compulsory saving of 100.
		tick(s, 0, 1, 1);
		assertEquals("100", text(s, R.id.edit_total));
		click(s, "Save");
		assertEquals("Savings Done Sucessfully !!!", ShadowToast.getTextOfLatestToast());
		assertEquals("11,100,member", rows("SELECT id,savings,type FROM microfin_shg_savings"));
		assertEquals("11,100,true", rows("SELECT member_Id,savings,attendance FROM microfin_member_meeting"));
	}

	@Test
	public void subscriptionSheetSavesItsKind() {
		// Voluntary subscription is 10 per member, so two ticked members make a total of 20.
		member_subs s = start(member_subs.class, savingsKind(2, AlertDialog.BUTTON_POSITIVE));
		tick(s, 0, 1);
		assertEquals("20", text(s, R.id.edit_total));
		click(s, "Save");
		assertEquals("Subscription Done Sucessfully !!!", ShadowToast.getTextOfLatestToast());
		assertEquals("11,10,Volantary; 12,10,Volantary", rows("SELECT member_Id,voulantary_subscription,type FROM microfin_member_meeting ORDER BY member_Id"));
	}

	/** Nothing else opens the deposit sheet: it reopens itself after a save with these extras. */
	@Test
	public void depositSheetSavesTheDepositShown() {
		// The menu is opened and its result dropped before the sheet starts; the test relies only
		// on what opening it does.
		menu(0);
		member_deposit s = start(member_deposit.class, new Intent().putExtra("saving_type", "Compulsory").putExtra("shg_id", "1").putExtra("page", "group_transactions"));
		// Only member 11 stays ticked.
		tick(s, 0, 1, 1);
		assertEquals("500", text(s, R.id.edit_total));
		click(s, "Save");
		assertEquals("Savings Updated Sucessfully !!!", ShadowToast.getTextOfLatestToast());
		// The sheet reopens itself with the same saving_type, as the method's doc says.
		assertEquals("Compulsory", next(s).getStringExtra("saving_type"));
		assertEquals("11,500,true", rows("SELECT member_Id,deposit,attendance FROM microfin_external_member_meeting"));
	}

	/** Product Settings saves the group's Life Cover (premium 500 in its policy) with a loan, savings and subscription. */
	@Test
	public void insuranceSheetSavesThePremiumOfTheGroupsInsuranceProduct() {
		// GroupsTest helpers fill Product Settings for group 1: the loan, savings, subscription
		// and insurance sections are opened, list row 0 gets three values and insurance product 0
		// is chosen.
		ProductSettings ps = start(ProductSettings.class, null);
		GroupsTest.pick(ps, R.id.shg, 1);
		for (int section : new int[] {R.id.loan, R.id.savings, R.id.subscription, R.id.insurance})
			GroupsTest.tap(ps.findViewById(section));
		GroupsTest.product(ps.getListView(), 0, "1000", "5000", "12");
		GroupsTest.product(ps.findViewById(R.id.ins), 0);
		click(ps, "Save");
		// Position 6 of the attendance spinner opens the insurance sheet for group 1.
		member_insurance s = start(member_insurance.class, other(6));
		tick(s, 0, 1);
		click(s, "Save");
		assertEquals("Insurance Updated Sucessfully !!!", ShadowToast.getTextOfLatestToast());
		// After saving, the insurance sheet moves on to the subscription sheet.
		assertEquals(member_subs.class.getName(), next(s).getComponent().getClassName());
		assertEquals("11,500,insurance; 12,500,insurance", rows("SELECT member_Id,insurance,type FROM microfin_member_meeting ORDER BY member_Id"));
	}

	@Test
	public void sheetKeepsOneRowPerMemberWhenTurned() {
		// The controller is kept so recreate() can rebuild the activity as a configuration change
		// does.
		ActivityController<member_attendance> c = Robolectric.buildActivity(member_attendance.class, row(menu(0), R.id.reports_list, 0)).setup();
		tick(c.get(), 0);
		c.recreate();
		ListView l = rows(c.get());
		// After the rebuild there are still three rows, one per member, row 0 keeps its tick, and
		// row 2 is still member 13.
		assertEquals(3, l.getAdapter().getCount());
		assertTrue(((ToggleButton) l.getChildAt(0).findViewById(R.id.att)).isChecked());
		assertEquals("13", ((TextView) l.getChildAt(2).findViewById(R.id.mem)).getText().toString());
	}

	/** Meena's two loans of meeting 1 (5000 and 2500), disbursed there and synced once the members have their server ids, come back approved. */
	@Test
	public void loanDisbursementSheetDisbursesTheChosenLoan() throws Exception {
		SyncServer server = server();
		// The finally block stops the stub server even if a sync throws, so it cannot leak into
		// later tests.
		try {
			// The first sync gives the members their server ids; the second, after the meeting and
			// two requests are inserted, uploads the requests and brings back their approvals.
			upAndDown();
			db().execSQL("INSERT INTO microfin_meeting_time (meeting_id,shg_id,date) VALUES (?,?,?)", new Object[] {"1", "1", "01/12/2026"});
			db().execSQL("INSERT INTO microfin_loan_requests (id,member_id,shg_id,Type,requested_amount,roi,tenures,frequency,meeting_id,status) VALUES (?,?,?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?,?,?)",
					new Object[] {11, "11", 1, "member", "5000", "12", "10", "Monthly", "1", 3, 11, "11", 1, "member", "2500", "12", "5", "Monthly", "1", 3});
			upAndDown();
		} finally {
			server.stop();
		}
		member_disburse s = start(member_disburse.class, other(3));
		ListView l = rows(s);
		// Row 1, member 12, has no loan, so its button is disabled.
		assertFalse(l.getChildAt(1).findViewById(R.id.att).isEnabled());
		View meena = l.getChildAt(0);
		((Spinner) meena.findViewById(R.id.loanid)).setSelection(1, false);
		idle();
		assertEquals("5000", ((TextView) meena.findViewById(R.id.subtxt)).getText().toString());
		meena.findViewById(R.id.att).performClick();
		idle();
		// The row's button asks for confirmation, and only ok disburses and moves on to
		// Group_Activity.
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Group_Activity.class.getName(), next(s).getComponent().getClassName());
		// Only the chosen loan, account 70001, gets status 1; the 2500 one, 70002, stays 0.
		assertEquals("70001,1; 70002,0", rows("SELECT accountno,status FROM microfin_loan_approved ORDER BY accountno"));
	}

	@Test
	public void receiptIsSavedWithItsLedgerAndNature() throws Exception {
		// Downloads the tables first so the receipt screen has lists to fill its spinners.
		assertEquals("All tables are downloaded", message(downloaded()));
		ReceiptsActivity r = start(ReceiptsActivity.class, row(start(VillageSelection.class, new Intent().putExtra("target", "ReceiptsActivity").putExtra("type", "shg")), R.id.shglistview, 0));
		type(r, R.id.amount_box, "500");
		type(r, R.id.narration_box, "Monthly dues");
		pick(r, R.id.useoffund_box, 1);
		click(r, "Save");
		// Saving without a nature of receipt gives a toast and writes nothing.
		assertEquals("Please Select Nature of Receipt", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("SELECT count(1) FROM microfin_receipts"));
		pick(r, R.id.natureofreceipt_box1, 2);
		pick(r, R.id.natureofreceipt_box, 1);
		r.findViewById(R.id.cheque).performClick();
		pick(r, R.id.bank, 1);
		type(r, R.id.chequeno, "44556");
		r.findViewById(R.id.calender).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker opens on the current year.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), date.getDatePicker().getYear());
		// DatePicker months start at 0, so (2025, 2, 5) is 5 March, stored below as "2025-3-5"
		// with no zero padding.
		date.updateDate(2025, 2, 5);
		ok(date);
		click(r, "Save");
		assertEquals(VillageSelection.class.getName(), next(r).getComponent().getClassName());
		// The row shows the cheque nature, the amount of 500, bank 2 and cheque 44556 with purpose
		// "Group Activity".
		assertEquals("1,2,Cheque,500,Cheque,2,44556,2025-3-5,Group Activity", rows("SELECT shg_id,payee,nature_of_receipt,received_amount,received_by,bank,cheque_number,cheque_date,purpose FROM microfin_receipts"));
	}

	/**
	 * The group formed on the 1st of the month a year ago meets on the Nth weekday of that 1st, N picked so that today
	 * falls after that meeting day but not after the one a week later: 12 months plus this month's meeting are due.
	 */
	@Test
	public void meetingDatesCountTheFirstWeekdayOfTheMonth() {
		LocalDate today = LocalDate.now(), formed = today.minusYears(1).withDayOfMonth(1);
		// The index is (day - 2) / 7 kept between 0 and 3: on the 10th, 8 / 7 = 1 picks "Second",
		// and on the 1st, -1 / 7 = 0 picks "First".
		String nth = new String[] {"First", "Second", "Third", "Fourth"}[Math.min(3, Math.max(0, (today.getDayOfMonth() - 2) / 7))];
		// The meeting day keeps the seeded form, e.g. "Second mon", from the short English weekday
		// of the formation date, lower-cased.
		db().execSQL("UPDATE microfin_shg SET dof=?, meeting_day=? WHERE shg_id=?", new Object[] {formed.toString(), nth + " " + formed.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toLowerCase(), 1});
		MemberPassbook book = start(MemberPassbook.class, new Intent().putExtra("shg_id", "1").putExtra("shg_name", "Jasmine").putExtra("member_id", "11").putExtra("member_name", "Meena").putExtra("photo", new byte[] {1, 2, 3}));
		SubscriptionFragment sub = start(SubscriptionFragment.class, tab(book, "Subscription"));
		// 650 is 13 meetings at the group's subscription of 50; on the 1st, 600 counts 12.
		assertEquals(today.getDayOfMonth() > 1 ? "650" : "600", text(sub, R.id.amount_val));
	}

	/** Meetings on the 5th and 20th, 2 grace days: a payment on the 25th after one on the 5th is late for the 20th. */
	@Test
	public void fixedMeetingDatesTakeALatePaymentAfterTheSecondMeeting() {
		LocalDate last = LocalDate.now().minusMonths(1);
		db().execSQL("UPDATE microfin_shg SET meeting_day=? WHERE shg_id=?", new Object[] {"5,20", 1});
		db().execSQL("UPDATE microfin_shg_settings SET penalty=?, penalty_days=?, penalty_amount=? WHERE shg_id=?", new Object[] {"Yes", "2", "10", 1});
		// Member 11 pays 50 on the 5th and 25th of last month, written as dd/MM/yyyy.
		for (int day : new int[] {5, 25})
			db().execSQL("INSERT INTO microfin_member_meeting (member_Id, shg_id, Date, subscription, savings, attendance) VALUES (?,?,?,?,?,?)",
					new Object[] {"11", 1, String.format("%02d/%02d/%d", day, last.getMonthValue(), last.getYear()), 50, 0, "true"});
		MemberPassbook book = start(MemberPassbook.class, new Intent().putExtra("shg_id", "1").putExtra("shg_name", "Jasmine").putExtra("member_id", "11").putExtra("member_name", "Meena").putExtra("photo", new byte[] {1, 2, 3}));
		// The 25th is past the 20th plus 2 grace days, so the penalty of 10 applies once.
		assertEquals("10", text(start(SubscriptionFragment.class, tab(book, "Subscription")), R.id.penalty_val));
	}

	@Test
	public void taskReviewAndBoardShowTheMeetings() {
		// The UTC weekday short name, e.g. "Mon", becomes group 1's meeting day; every group is
		// set to weekly, but only group 1's day changes.
		String today = LocalDate.now(ZoneOffset.UTC).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
		db().execSQL("UPDATE microfin_shg SET meeting_frequency=?, meeting_day=CASE shg_id WHEN ? THEN ? ELSE meeting_day END", new Object[] {"Weekly", 1, today});
		member_attendance a = attendance();
		tick(a, 0, 1);
		click(a, "Save");
		Portfolio_Activity p = start(Portfolio_Activity.class, null);
		// Grid item 2 of the portfolio screen opens the tasks tabs.
		TasksActivity t = start(TasksActivity.class, row(p, R.id.gridView1, 2));
		TaskView review = start(TaskView.class, tab(t, "Today"));
		assertEquals("Jasmine", text(review, R.id.grtxt1));
		assertEquals("2", text(review, R.id.gma1mon));
		assertEquals("3", text(review, R.id.nmr1mon));
		// Member 11 joins today, so reloading the review's web view reports one new member.
		db().execSQL("UPDATE microfin_members SET doj=? WHERE member_id=?", new Object[] {LocalDate.now().toString(), 11});
		review.webview1Visible(null);
		assertTrue(shadowOf((WebView) review.findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data.contains("New Member Registered </td><td width='50%' align='right'> 1 "));
		Task board = start(Task.class, tab(t, "This Week"));
		// The today button narrows the week's board to one row, group 1 with its CIN.
		board.findViewById(R.id.today).performClick();
		ListView list = rows(board);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Jasmine\nCIN : G2001\nMeeting Date :", ((TextView) list.getChildAt(0).findViewById(R.id.name1)).getText().toString());
	}
}

/*
 * Exercises the loan, payment and insurance screens under Robolectric for one seeded group: member
 * and meeting requests, approval, disbursement and repayment, then customer savings, insurance and
 * loans. group() seeds the group with two members and a customer, four active sub-products, two
 * internal loan products, penalty settings, one external product, two banks and an MFI. requests()
 * adds meeting-stage loan requests at a chosen status. Tests that need the server start it with
 * server(), run the imported sync steps and stop it in a finally block. Assertions read toasts,
 * the class of the next started activity and counts of matching database rows.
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
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.stubs.SyncServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Loans, customer transactions and insurance of group Lotus (members Meena 11 and Latha 12, customer Ravi 21, with the server ids a first sync gave them). */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {
	/**
	 * Opens the meeting menu of group 1; tests pass it to start() unchanged.
	 */
	static final Intent MEETING = new Intent().putExtra("shg_id", "1").putExtra("target", "LoanApproval").putExtra("type", "members");

	@Before
	public void group() {
		activated(4);
		SQLiteDatabase d = db();
		d.execSQL("INSERT INTO microfin_shg (shg_id, shg_name, village) VALUES (?,?,?)", new Object[] {1, "Lotus", "Rampur"});
		// Positional list row: id, name, CIN, wpk id, village 1 and status 1.
		d.execSQL("INSERT INTO microfin_shg_list VALUES (?,?,?,?,?,?)", new Object[] {1, "Lotus", "C1", "1", 1, 1});
		// Meena and Latha belong to group 1; Ravi has shg_id 0 and is used as the customer. Each
		// has a one-byte photo and a distinct wpk id.
		for (Object[] m : new Object[][] {{11, "Meena", 1, "5001"}, {12, "Latha", 1, "5002"}, {21, "Ravi", 0, "5003"}})
			d.execSQL("INSERT INTO microfin_members (member_id, member_name, shg_id, village_name, photo, cin, registration_status, wpk_id) VALUES (?,?,?,?,?,?,?,?)", new Object[] {m[0], m[1], m[2], "Rampur", new byte[] {1}, "C1", 1, m[3]});
		// Sub-products 1 and 2 under product 1, and 8 and 9 under product 5, all with status 1.
		d.execSQL("INSERT INTO microfin_shg_products (product_Id, shg_id, sub_product_id, status) VALUES (?,?,?,?),(?,?,?,?),(?,?,?,?),(?,?,?,?)", new Object[] {1, 1, 1, 1, 1, 1, 2, 1, 5, 1, 8, 1, 5, 1, 9, 1});
		// Sub-product 1 allows 1000 to 50000 at 12, and sub-product 2 allows 1000 to 20000 at 10,
		// both monthly.
		d.execSQL("INSERT INTO microfin_shg_loans (shg_id, sub_product_id, loan_roi, loan_max, loan_min, freq, status) VALUES (?,?,?,?,?,?,?),(?,?,?,?,?,?,?)",
				new Object[] {1, 1, "12", 50000, 1000, "Monthly", 1, 1, 2, "10", 20000, 1000, "Monthly", 1});
		d.execSQL("INSERT INTO microfin_shg_settings (shg_id, penalty, penalty_days, penalty_amount) VALUES (?,?,?,?)", new Object[] {1, "yes", "5", "50"});
		// The external product's name, MFI Micro Loan, later appears as sub_product_id in external
		// and customer loan requests.
		d.execSQL("INSERT INTO microfin_external_products VALUES (?,?,?,?,?)", new Object[] {"7", 1, 1, "21", "MFI Micro Loan"});
		d.execSQL("INSERT INTO microfin_bank VALUES (?,?),(?,?)", new Object[] {1, "State Bank", 2, "Rural Bank"});
		d.execSQL("INSERT INTO microfin_mfi VALUES (?,?)", new Object[] {1, "Village Credit Trust"});
	}

	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/**
	 * populateItems lays out the adapter rows so that getChildAt returns a view; the position is
	 * used as a child index.
	 */
	static View row(Activity a, int list, int pos) {
		ListView l = (ListView) a.findViewById(list);
		shadowOf(l).populateItems();
		return l.getChildAt(pos);
	}

	/**
	 * Clicks with the laid-out row as the clicked view, so listeners that read views from it find
	 * them, then idles.
	 */
	static void pick(Activity a, int list, int pos) {
		((ListView) a.findViewById(list)).performItemClick(row(a, list, pos), pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent tab(TabActivity a, String tag) {
		return shadowOf(shadowOf(a.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/**
	 * Finds the box under any view, which lets a caller fill boxes inside a single list row.
	 */
	static void type(View v, int id, String text) {
		((EditText) v.findViewById(id)).setText(text);
	}

	/**
	 * Searches the whole window, so boxes anywhere in the layout are found.
	 */
	static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	static void select(Activity a, int id, int pos) {
		((Spinner) a.findViewById(id)).setSelection(pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Presses a button of the latest dialog, then idles so its handler's work finishes.
	 */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Full class name of the next started activity, compared against Class.getName().
	 */
	static String screen(Activity a) {
		return next(a).getComponent().getClassName();
	}

	/** Meena's and Latha's loan requests as meeting 1 leaves them at the status. */
	static void requests(int status) {
		// Loan ids 1 and 2 for members 11 and 12. Meena asks 12000 at 12 for 12 months (Goat),
		// Latha 6000 at 10 for 6 (Shop); both are in meeting 1 with accno 0.
		for (int m = 11; m <= 12; m++)
			db().execSQL("INSERT INTO microfin_loan_requests (loan_id, id, member_id, shg_id, Type, sub_product_id, requested_amount, roi, tenures, frequency, purpose, accno, meeting_id, status) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] {m - 10, m, "" + m, 1, "member", m - 10, m == 11 ? "12000" : "6000", m == 11 ? "12" : "10", m == 11 ? "12" : "6", "Monthly", m == 11 ? "Goat" : "Shop", 0, "1", status});
	}

	/** Opens the meeting menu's entry, picks the first member listed and ticks the first row of the sheet that opens. */
	static View ticked(transactions_list menu, int entry, Class<? extends Activity> sheet) {
		pick(menu, R.id.reports_list, entry);
		VillageSelection members = start(VillageSelection.class, next(menu));
		pick(members, R.id.shglistview, 0);
		View row = row(start(sheet, next(members)), R.id.shglistview, 0);
		// att is the row's tick; the caller fills in and submits the returned row.
		row.findViewById(R.id.att).performClick();
		return row;
	}

	/** Leaves the meeting, which saves its time. */
	static void close(transactions_list menu) {
		// Back asks before leaving, and the positive button confirms.
		menu.onBackPressed();
		answer(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void memberLoanRequestsShowInBothRequestScreens() {
		ShgList groups = start(ShgList.class, new Intent().putExtra("target", "shg"));
		pick(groups, R.id.shglistview, 0);
		MemberList members = start(MemberList.class, tab(start(MemberActivity.class, next(groups)), "Members"));
		// status2 on Meena's row opens her loan request form.
		row(members, R.id.memberlistview, 0).findViewById(R.id.status2).performClick();
		LoanRequest req = start(LoanRequest.class, next(members));
		// 60000 is above both loan maxima, 50000 and 20000, so it is refused; 5000 is accepted and
		// starts a screen for group 1.
		type(req, R.id.loanamount, "60000");
		type(req, R.id.tenure, "12");
		type(req, R.id.purpose, "Dairy");
		click(req, "Request");
		assertEquals("You cannot request for this amount.", toast());
		type(req, R.id.loanamount, "5000");
		click(req, "Request");
		assertEquals("1", next(req).getStringExtra("shg_id"));
		members = start(MemberList.class, new Intent().putExtra("payment", "no").putExtra("shg_id", "1"));
		// status1 opens the loan details, which must show the 5000 just requested.
		row(members, R.id.memberlistview, 0).findViewById(R.id.status1).performClick();
		assertEquals("5000", ((TextView) start(LoanDetails.class, next(members)).findViewById(R.id.loan_amount)).getText().toString());

		MemberPassbook book = start(MemberPassbook.class, new Intent().putExtra("shg_id", "1").putExtra("member_id", "11").putExtra("photo", new byte[] {1}));
		LoanFragment loans = start(LoanFragment.class, tab(book, "Loan"));
		pick(loans, R.id.loan_purpose_list, 0);
		assertEquals("Dairy", ((TextView) loans.findViewById(R.id.purpose_det)).getText().toString());
		// Back returns to the list, where row 1 opens a request; afterwards the list shows three
		// entries while the table holds two pending requests for Meena.
		click(loans, "Back");
		pick(loans, R.id.loan_purpose_list, 1);
		type(loans, R.id.loanamount, "8000");
		type(loans, R.id.tenure, "10");
		click(loans, "Request");
		assertEquals(3, ((ListView) loans.findViewById(R.id.loan_purpose_list)).getCount());
		assertEquals(2, count("SELECT count(1) FROM microfin_loan_requests WHERE id=? AND member_id=? AND Type=? AND status=?", "11", "11", "member", "0"));
		members = start(MemberList.class, new Intent().putExtra("payment", "no").putExtra("shg_id", "1"));
		// Meena's row flags her two pending requests.
		assertEquals("2", ((TextView) row(members, R.id.memberlistview, 0).findViewById(R.id.pending_flag)).getText());
	}

	@Test
	public void meetingLoanRequestsInternalAndExternal() {
		transactions_list menu = start(transactions_list.class, MEETING);
		pick(menu, R.id.reports_list, 3);
		VillageSelection members = start(VillageSelection.class, next(menu));
		// For both members, repay position 1 with 11 tenures is refused with the limit named in
		// the message, and 6 is then accepted.
		for (int m = 0; m < 2; m++) {
			pick(members, R.id.shglistview, m);
			View row = row(start(loan_request.class, next(members)), R.id.shglistview, 0);
			row.findViewById(R.id.att).performClick();
			type(row, R.id.editText1, "Goat");
			type(row, R.id.editText2, "11");
			type(row, R.id.editText3, "4000");
			((Spinner) row.findViewById(R.id.repay_box)).setSelection(1);
			row.findViewById(R.id.req1).performClick();
			assertEquals("Please Enter the valid tenures less than 11", toast());
			type(row, R.id.editText2, "6");
			row.findViewById(R.id.req1).performClick();
		}
		// Both requests are stored with status 1, 6 tenures and Monthly frequency.
		assertEquals(2, count("SELECT count(1) FROM microfin_loan_requests WHERE status=? AND shg_id=? AND id IN (?,?) AND tenures=? AND frequency=?", "1", "1", "11", "12", "6", "Monthly"));

		// Entry 7 asks for a kind in a popup spinner; position 1 opens the external request list,
		// where row 1 is Latha.
		pick(menu, R.id.reports_list, 7);
		((Spinner) popup(R.id.popupspinner)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		external_loan_request ext = start(external_loan_request.class, next(menu));
		View row = row(ext, R.id.shglistview, 1);
		row.findViewById(R.id.att).performClick();
		type(row, R.id.editText1, "Shop");
		type(row, R.id.editText2, "12");
		row.findViewById(R.id.req1).performClick();
		// Refused while the amount box is empty.
		assertEquals("Pls Fill All Fields", toast());
		type(row, R.id.editText3, "9000");
		row.findViewById(R.id.req1).performClick();
		// Stored with type mfi and the external product's name as sub_product_id.
		assertEquals(1, count("SELECT count(1) FROM microfin_external_loan_requests WHERE id=? AND shg_id=? AND Type=? AND requested_amount=? AND sub_product_id=?", "12", "1", "mfi", "9000", "MFI Micro Loan"));
		// a group without loan products still opens a member's request form
		db().execSQL("DELETE FROM microfin_shg_products");
		pick(members, R.id.shglistview, 0);
		row = row(start(loan_request.class, next(members)), R.id.shglistview, 0);
		row.findViewById(R.id.att).performClick();
		// With every product row deleted, the ticked row still shows its textlay2 section.
		assertEquals(View.VISIBLE, row.findViewById(R.id.textlay2).getVisibility());
	}

	@Test
	public void meetingApprovesEachRequestUntilNoneIsLeft() {
		requests(1);
		transactions_list menu = start(transactions_list.class, MEETING);
		// Each pass approves the first listed member. After the first approval another request is
		// still waiting, so the app returns to member selection; after the second it returns to
		// the meeting menu.
		for (int m = 0; m < 2; m++) {
			pick(menu, R.id.reports_list, 4);
			VillageSelection members = start(VillageSelection.class, next(menu));
			pick(members, R.id.shglistview, 0);
			loan_app app = start(loan_app.class, next(members));
			View row = row(app, R.id.shglistview, 0);
			row.findViewById(R.id.att).performClick();
			row.findViewById(R.id.req1).performClick();
			assertEquals((m == 0 ? VillageSelection.class : transactions_list.class).getName(), screen(app));
		}
		// Both requests now have status 2, and entry 4 reports no members left.
		assertEquals(2, count("SELECT count(1) FROM microfin_loan_requests WHERE status=?", "2"));
		pick(menu, R.id.reports_list, 4);
		assertEquals("Members Not Found", toast());
	}

	@Test
	public void cashPaymentGoesUpAsCash() throws Exception {
		GroupPaymentActivity pay = start(GroupPaymentActivity.class, new Intent());
		// Pays 120 without extras, then syncs; the uploaded microfin_payment row for the officer
		// must record payment_by 1.
		type(pay, R.id.amount, "120");
		click(pay, "Pay");
		SyncServer server = server();
		try {
			click(start(Sync.class, null), "Sync Now");
			assertEquals("All tables are updated", message(result()));
			assertEquals("1", server.rows("onefin:" + OFFICER, "microfin_payment").get(0).optString("payment_by"));
		} finally {
			// Stopped in finally, so a failing assertion does not leave the server running.
			server.stop();
		}
	}

	/** Group payments from the payment tab and the menu; meeting 1's loans, disbursed there and synced, come back approved: Meena's is disbursed at the attendance sheet, then paid out from the payment tab. */
	@Test
	public void disbursementAtMeetingAndByTab() throws Exception {
		ShgList groups = start(ShgList.class, new Intent().putExtra("target", "payment"));
		pick(groups, R.id.shglistview, 0);
		PaymentTab tabs = start(PaymentTab.class, next(groups));
		// Status-3 requests and a meeting time row for meeting 1 exist before sync() runs.
		requests(3);
		db().execSQL("INSERT INTO microfin_meeting_time (meeting_id, shg_id, date) VALUES (?,?,?)", new Object[] {"1", "1", "01/12/2026"});
		sync();
		// The tab intent and an empty intent behave alike: a blank amount is refused, then 120 is
		// saved and group selection follows.
		for (Intent i : new Intent[] {tab(tabs, "GroupPayment"), new Intent()}) {
			GroupPaymentActivity pay = start(GroupPaymentActivity.class, i);
			click(pay, "Pay");
			assertEquals("Please Fill All Fields...", toast());
			type(pay, R.id.amount, "120");
			click(pay, "Pay");
			assertEquals(VillageSelection.class.getName(), screen(pay));
		}
		// Two cash expense rows of 120 for group 1, one per pass.
		assertEquals(2, count("SELECT count(1) FROM microfin_expense WHERE shg_id=? AND payee=? AND amount=? AND paid_by=?", "1", "3", "120", "Cash"));
		transactions_list menu = start(transactions_list.class, MEETING);
		pick(menu, R.id.reports_list, 0);
		member_attendance sheet = start(member_attendance.class, next(menu));
		// Transaction position 3 shows a popup list whose row 0 opens member_disburse.
		select(sheet, R.id.transaction, 3);
		((ListView) popup(R.id.shglistview)).performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		View meena = row(start(member_disburse.class, next(sheet)), android.R.id.list, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Ticking Meena's row and confirming disburses her loan at the sheet.
		meena.findViewById(R.id.att).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		DisbursmentActivity list = start(DisbursmentActivity.class, tab(tabs, "Disbursment"));
		// One loan is listed in the payment tab's disbursement list.
		assertEquals(1, ((ListView) list.findViewById(R.id.memberlistview)).getCount());
		pick(list, R.id.memberlistview, 0);
		LoanDisbursment dis = start(LoanDisbursment.class, next(list));
		dis.findViewById(R.id.disburse_cash).performClick();
		((android.widget.RadioGroup) dis.findViewById(R.id.disbursedByRadio)).getChildAt(1).performClick();
		click(dis, "Disburse");
		assertEquals("Please Enter Cheque Number", toast());
		type(dis, R.id.chequeno, "55501");
		type(dis, R.id.chequedate, "12 / 12 / 2026");
		click(dis, "Disburse");
		assertEquals(MainMenuActivity.class.getName(), screen(dis));
		// Loan 1 is stored with status 2, bank 1 and the cheque number.
		assertEquals(1, count("SELECT count(1) FROM microfin_loan_approved WHERE loan_id=? AND status=? AND bank=? AND cheque_number=?", "1", "2", "1", "55501"));
	}

	/**
	 * Meena's loan requested, approved and disbursed in a meeting and Latha's external loan requested there, sent up: the stand-in server's
	 * approval and instalments come down; at the next meeting Meena repays, Latha's loan is disbursed and repaid, and the repayments, sent
	 * up, come back paid; Meena's passbook shows the loan.
	 */
	@Test
	public void loanRunsFromTheMeetingThroughTheServerToItsRepayment() throws Exception {
		SyncServer server = server();
		try {
			transactions_list menu = start(transactions_list.class, MEETING);
			// Meena asks 10000 over 10 with repay position 1; her rows in entries 4 (loan_app) and
			// 5 (loan_apps) are then ticked and submitted.
			View row = ticked(menu, 3, loan_request.class);
			type(row, R.id.editText1, "Goat");
			type(row, R.id.editText2, "10");
			type(row, R.id.editText3, "10000");
			((Spinner) row.findViewById(R.id.repay_box)).setSelection(1);
			row.findViewById(R.id.req1).performClick();
			ticked(menu, 4, loan_app.class).findViewById(R.id.req1).performClick();
			ticked(menu, 5, loan_apps.class).findViewById(R.id.req1).performClick();
			// Latha's external request of 9000 over 12, through the popup's position 1.
			pick(menu, R.id.reports_list, 7);
			((Spinner) popup(R.id.popupspinner)).setSelection(1);
			shadowOf(Looper.getMainLooper()).idle();
			row = row(start(external_loan_request.class, next(menu)), R.id.shglistview, 1);
			row.findViewById(R.id.att).performClick();
			type(row, R.id.editText1, "Shop");
			type(row, R.id.editText2, "12");
			type(row, R.id.editText3, "9000");
			row.findViewById(R.id.req1).performClick();
			close(menu);
			upAndDown();

			menu = start(transactions_list.class, MEETING);
			row = ticked(menu, 6, loan_repays.class);
			// The first instalment shown is 1100, which equals 10000 / 10 plus 10000 × 12% / 12.
			assertEquals("1100", ((EditText) row.findViewById(R.id.amount)).getText().toString());
			row.findViewById(R.id.repays).performClick();
			answer(AlertDialog.BUTTON_POSITIVE);
			// Entries 8 and 9 disburse and then repay Latha's external loan, each confirmed in a
			// dialog.
			pick(menu, R.id.reports_list, 8);
			row(start(external_loan_disburse.class, next(menu)), R.id.shglistview, 0).findViewById(R.id.att).performClick();
			answer(AlertDialog.BUTTON_POSITIVE);
			pick(menu, R.id.reports_list, 9);
			row(start(external_loan_repays.class, next(menu)), R.id.shglistview, 0).findViewById(R.id.att).performClick();
			answer(AlertDialog.BUTTON_POSITIVE);
			close(menu);
			upAndDown();
		} finally {
			server.stop();
		}
		// Meena's instalment of 1100 and Latha's external instalment of 9000 / 12 = 750 come back
		// paid, with status 1 and status1 1.
		assertEquals(1, count("SELECT count(1) FROM microfin_loanemi WHERE member_id=? AND status=? AND paid_amount=? AND status1=?", "11", "1", "1100", "1"));
		assertEquals(1, count("SELECT count(1) FROM microfin_external_loanemi WHERE member_id=? AND status=? AND paid_amount=? AND status1=?", "12", "1", "750", "1"));
		MemberPassbook book = start(MemberPassbook.class, new Intent().putExtra("shg_id", "1").putExtra("member_id", "11").putExtra("photo", new byte[] {1}));
		LoanFragment loans = start(LoanFragment.class, tab(book, "Loan"));
		pick(loans, R.id.loan_purpose_list, 0);
		LoanDetails loan = start(LoanDetails.class, next(loans));
		assertEquals("Goat 10000", ((TextView) loan.findViewById(R.id.purpose_txt)).getText() + " " + ((TextView) loan.findViewById(R.id.app_amount)).getText());
	}

	/**
	 * Savings and insurance of member Meena and customer Ravi; a loan requested for group Lotus and one for Ravi, sent up, come back approved: Ravi's
	 * is disbursed and repaid, and the repayment, sent up, comes back paid; Lotus's is listed for disbursement in the group transactions.
	 */
	@Test
	public void customerSavingsInsuranceAndLoans() throws Exception {
		// A positional bank account row for Meena, typed member.
		db().execSQL("INSERT INTO microfin_shg_bank VALUES (?,?,?,?,?,?,?)", new Object[] {"11", "State Bank", "5001", 1, "member", "Main", "Savings"});
		ShgList groups = start(ShgList.class, new Intent().putExtra("target", "transactions"));
		pick(groups, R.id.shglistview, 0);
		MemberList members = start(MemberList.class, next(groups));
		pick(members, R.id.memberlistview, 0);
		// Built with a controller so that it can be recreated: the date picker opened by calender
		// must survive recreate() as the fragment tagged DatePicker.
		ActivityController<CustomerTransaction> picking = Robolectric.buildActivity(CustomerTransaction.class, next(members)).setup();
		picking.get().findViewById(R.id.calender).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CustomerTransaction t = picking.recreate().get();
		assertNotNull(t.getSupportFragmentManager().findFragmentByTag("DatePicker"));
		// Option third saves 250 as savings; option fifth, on a fresh screen, records insurance.
		t.findViewById(R.id.third).performClick();
		type(t, R.id.savings_amount, "250");
		t.findViewById(R.id.proceedshg).performClick();
		t = start(CustomerTransaction.class, next(t));
		t.findViewById(R.id.fifth).performClick();
		type(t, R.id.policy_num, "P-77");
		type(t, R.id.other_charges, "15");
		t.findViewById(R.id.proceedshg).performClick();
		assertEquals("Please enter valid details", toast()); // no premium yet
		type(t, R.id.pre_amount, "500");
		type(t, R.id.penalty_ins, "20");
		t.findViewById(R.id.proceedshg).performClick();
		assertEquals("Insurance Done Succesfully!!!", toast());
		assertEquals(1, count("SELECT count(1) FROM microfin_shg_savings WHERE id=? AND savings=? AND savings_type=?", "11", "250", "1"));
		// amount_paid 520 is the premium of 500 plus the penalty of 20; other_charges 15 is not
		// added.
		assertEquals(1, count("SELECT count(1) FROM microfin_insurance WHERE member_id=? AND policy_id=? AND amount_paid=? AND paid_date<>?", "11", "P-77", "520", ""));

		sounds();
		Group_Activity groupMenu = start(Group_Activity.class, new Intent());
		((GridView) groupMenu.findViewById(R.id.gridView1)).performItemClick(null, 10, 10);
		VillageSelection lotus = start(VillageSelection.class, next(groupMenu));
		pick(lotus, R.id.shglistview, 0);
		customer_transaction c = start(customer_transaction.class, next(lotus));
		select(c, R.id.spinner_Affili, 1);
		type(c, R.id.loanamount, "20000");
		type(c, R.id.interestrate, "14");
		type(c, R.id.amount10, "8");
		c.findViewById(R.id.proceedshg).performClick();
		Customer_Activity menu = start(Customer_Activity.class, new Intent());
		((GridView) menu.findViewById(R.id.gridView1)).performItemClick(null, 3, 3);
		VillageSelection customers = start(VillageSelection.class, next(menu));
		pick(customers, R.id.shglistview, 2);
		Intent ravi = next(customers);
		c = start(customer_transaction.class, ravi);
		c.findViewById(R.id.third).performClick();
		type(c, R.id.savings_amount, "300");
		c.findViewById(R.id.proceedshg).performClick();
		// Savings are refused until an external institution is chosen.
		assertEquals("Please Select External Institution Name", toast());
		select(c, R.id.spinner_Affili, 1);
		c.findViewById(R.id.proceedshg).performClick();
		c = start(customer_transaction.class, ravi);
		c.findViewById(R.id.fifth).performClick();
		select(c, R.id.spinner_Affili, 1);
		type(c, R.id.policy_num, "P-9");
		c.findViewById(R.id.proceedshg).performClick();
		assertEquals("Please enter valid details", toast()); // no premium yet
		type(c, R.id.pre_amount, "400");
		type(c, R.id.penalty_ins, "0");
		c.findViewById(R.id.proceedshg).performClick();
		c = start(customer_transaction.class, ravi);
		select(c, R.id.spinner_Affili, 1);
		type(c, R.id.loanamount, "7000");
		type(c, R.id.interestrate, "11");
		type(c, R.id.amount10, "10");
		c.findViewById(R.id.proceedshg).performClick();
		assertEquals("Request Done Succesfully!!!", toast());
		// Customer savings are keyed by the name Ravi with type customer, while insurance and loan
		// requests use member id 21.
		assertEquals(1, count("SELECT count(1) FROM microfin_shg_savings WHERE id=? AND savings=? AND savings_type=? AND type=?", "Ravi", "300", "1", "customer"));
		assertEquals(1, count("SELECT count(1) FROM microfin_insurance WHERE member_id=? AND policy_id=? AND amount_paid=? AND paid_date<>?", "21", "P-9", "400", ""));
		assertEquals(1, count("SELECT count(1) FROM microfin_customer_loan_requests WHERE id=? AND requested_amount=? AND sub_product_id=?", "21", "7000", "MFI Micro Loan"));

		SyncServer server = server();
		try {
			upAndDown();
			// Once the sync brings the approval, both repayment modes show the same first
			// instalment: 700 principal (7000 / 10) plus 64.14 interest, 764.14 in all; proceed is
			// pressed in each mode.
			for (int mode : new int[] {R.id.first, R.id.second}) {
				c = start(customer_transaction.class, ravi);
				c.findViewById(mode).performClick();
				assertEquals("700 64.14 764.14", ((EditText) c.findViewById(R.id.loanamount)).getText() + " " + ((EditText) c.findViewById(R.id.interestrate)).getText() + " "
						+ ((EditText) c.findViewById(R.id.amount9)).getText());
				select(c, R.id.spinner_Affili, 1);
				c.findViewById(R.id.proceedshg).performClick();
			}
			assertEquals("Repayment Done Succesfully!!!", toast());
			upAndDown();
		} finally {
			server.stop();
		}
		// One instalment of 764.14 comes back paid with status 2, and nine of the ten stay at
		// status 1.
		assertEquals(1, count("SELECT count(1) FROM microfin_customer_external_loanemi WHERE member_id=? AND status=? AND paid_amount=?", "21", "2", "764.14"));
		assertEquals(9, count("SELECT count(1) FROM microfin_customer_external_loanemi WHERE member_id=? AND status=?", "21", "1"));
		// Ravi's approved loan of 7000 over 10 is stored with status 0.
		assertEquals(1, count("SELECT count(1) FROM microfin_loan_approved WHERE id=? AND Type=? AND amount=? AND tenures=? AND status=?", "21", "customer", "7000", "10", "0"));
		lotus = start(VillageSelection.class, new Intent().putExtra("target", "ShgTransaction").putExtra("type", "shg"));
		pick(lotus, R.id.shglistview, 0);
		ShgTransaction shg = start(ShgTransaction.class, next(lotus));
		shg.findViewById(R.id.first).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Lotus's loan of 20000 over 8 is listed for the group.
		assertEquals("20000 8", ((TextView) shg.findViewById(R.id.loanamount)).getText() + " " + ((TextView) shg.findViewById(R.id.tenures)).getText());
	}

	@Test
	public void insuranceRequestDetailsAndPayment() {
		ShgList groups = start(ShgList.class, new Intent().putExtra("target", "shg"));
		pick(groups, R.id.shglistview, 0);
		Insurance list = start(Insurance.class, new Intent().putExtra("shg_id", "1"));
		// Each pair is a list row and a company position: Meena with company 0, Latha with 1, then
		// Latha again with 0. Each request is refused until a payment type is picked.
		for (int[] r : new int[][] {{0, 0}, {1, 1}, {1, 0}}) {
			row(list, R.id.memberlistview, r[0]).findViewById(R.id.status2).performClick();
			InsuranceRequest req = start(InsuranceRequest.class, next(list));
			select(req, R.id.insurance_cmpny, r[1]);
			click(req, "Request Insurance");
			assertEquals("Please Select Payment Type", toast());
			select(req, R.id.payment_type, 1);
			click(req, "Request Insurance");
			assertEquals("1", next(req).getStringExtra("shg_id"));
		}
		// Three rows with status 2 and Monthly: Meena's under policy 1 for 500, and Latha's under
		// policies 1 and 2.
		assertEquals(3, count("SELECT count(1) FROM microfin_insurance_member WHERE status=? AND payment_type=? AND ((member_id=? AND policy_id=? AND amount=?) OR (member_id=? AND policy_id IN (?,?)))",
				"2", "Monthly", "11", "1", "500", "12", "1", "2"));

		// Meena's policy rows are moved to status 1 before the list is reopened.
		db().execSQL("UPDATE microfin_insurance_member SET status=? WHERE member_id=?", new Object[] {1, 11});
		list = start(Insurance.class, new Intent().putExtra("shg_id", "1"));
		row(list, R.id.memberlistview, 1).findViewById(R.id.status1).performClick();
		insurance_list policies = start(insurance_list.class, next(list));
		pick(policies, R.id.insurancelistview, 0);
		InsuranceDetails details = start(InsuranceDetails.class, next(policies));
		assertEquals("Health Cover Monthly 300", ((TextView) details.findViewById(R.id.scheme)).getText() + " "
				+ ((TextView) details.findViewById(R.id.payment_type)).getText() + " " + ((TextView) details.findViewById(R.id.amount)).getText());
		// Row 0's payment form refuses a blank coverage amount, then stores the only insurance row
		// with 500 paid and 50000 coverage.
		row(list, R.id.memberlistview, 0).findViewById(R.id.status).performClick();
		InsurancePayment pay = start(InsurancePayment.class, next(list));
		type(pay, R.id.amount, "500");
		type(pay, R.id.coamount, "");
		click(pay, "Pay");
		assertEquals("Payment Enter All Fields", toast());
		type(pay, R.id.coamount, "50000");
		click(pay, "Pay");
		assertEquals("1", next(pay).getStringExtra("shg_id"));
		assertEquals(1, count("SELECT count(1) FROM microfin_insurance"));
		assertEquals(1, count("SELECT count(1) FROM microfin_insurance WHERE member_id=? AND amount_paid=? AND policy_id=? AND coverage_amount=?", "11", "500", "1", "50000"));
	}
}

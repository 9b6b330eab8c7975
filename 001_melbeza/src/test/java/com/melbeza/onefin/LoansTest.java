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
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Loans, customer transactions and insurance of group Lotus (members Meena 11 and Latha 12, customer Ravi 21). */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {
	static final Intent MEETING = new Intent().putExtra("shg_id", "1").putExtra("target", "LoanApproval").putExtra("type", "members");

	@Before
	public void group() {
		activated(4);
		SQLiteDatabase d = db();
		d.execSQL("INSERT INTO microfin_shg (shg_id, shg_name, village) VALUES (?,?,?)", new Object[] {1, "Lotus", "Rampur"});
		d.execSQL("INSERT INTO microfin_shg_list VALUES (?,?,?,?,?,?)", new Object[] {1, "Lotus", "C1", "1", 1, 1});
		for (Object[] m : new Object[][] {{11, "Meena", 1}, {12, "Latha", 1}, {21, "Ravi", 0}})
			d.execSQL("INSERT INTO microfin_members (member_id, member_name, shg_id, village_name, photo, cin, registration_status) VALUES (?,?,?,?,?,?,?)", new Object[] {m[0], m[1], m[2], "Rampur", new byte[] {1}, "C1", 1});
		d.execSQL("INSERT INTO microfin_shg_products (product_Id, shg_id, sub_product_id, status) VALUES (?,?,?,?),(?,?,?,?),(?,?,?,?),(?,?,?,?)", new Object[] {1, 1, 1, 1, 1, 1, 2, 1, 5, 1, 8, 1, 5, 1, 9, 1});
		d.execSQL("INSERT INTO microfin_shg_loans (shg_id, sub_product_id, loan_roi, loan_max, loan_min, freq, status) VALUES (?,?,?,?,?,?,?),(?,?,?,?,?,?,?)",
				new Object[] {1, 1, "12", 50000, 1000, "Monthly", 1, 1, 2, "10", 20000, 1000, "Monthly", 1});
		d.execSQL("INSERT INTO microfin_shg_settings (shg_id, penalty, penalty_days, penalty_amount) VALUES (?,?,?,?)", new Object[] {1, "yes", "5", "50"});
		d.execSQL("INSERT INTO microfin_external_products VALUES (?,?,?,?,?)", new Object[] {"7", 1, 1, "21", "MFI Micro Loan"});
		d.execSQL("INSERT INTO microfin_bank VALUES (?,?),(?,?)", new Object[] {1, "State Bank", 2, "Rural Bank"});
		d.execSQL("INSERT INTO microfin_mfi VALUES (?,?)", new Object[] {1, "Village Credit Trust"});
	}

	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static View row(Activity a, int list, int pos) {
		ListView l = (ListView) a.findViewById(list);
		shadowOf(l).populateItems();
		return l.getChildAt(pos);
	}

	static void pick(Activity a, int list, int pos) {
		((ListView) a.findViewById(list)).performItemClick(row(a, list, pos), pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent tab(TabActivity a, String tag) {
		return shadowOf(shadowOf(a.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	static void type(View v, int id, String text) {
		((EditText) v.findViewById(id)).setText(text);
	}

	static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	static void select(Activity a, int id, int pos) {
		((Spinner) a.findViewById(id)).setSelection(pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String screen(Activity a) {
		return next(a).getComponent().getClassName();
	}

	static String html(View v) {
		return shadowOf((WebView) v.findViewById(R.id.webView1)).getLastLoadData().data;
	}

	/** Presses the schedule's PAY button: the page calls the bridge named "ok". */
	static void pay(LoanDetails a, String amount) throws Exception {
		Object ok = shadowOf((WebView) a.findViewById(R.id.webView1)).getJavascriptInterface("ok");
		Method m = ok.getClass().getMethod("performClick", String.class);
		assertNotNull(m.getAnnotation(JavascriptInterface.class));
		m.setAccessible(true);
		m.invoke(ok, amount);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void requests(int status) {
		for (int m = 11; m <= 12; m++)
			db().execSQL("INSERT INTO microfin_loan_requests (loan_id, id, member_id, shg_id, Type, sub_product_id, requested_amount, roi, tenures, purpose, accno, status) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] {m - 10, m, "" + m, 1, "member", m - 10, m == 11 ? "12000" : "6000", m == 11 ? "12" : "10", m == 11 ? "12" : "6", m == 11 ? "Goat" : "Shop", "900" + (m - 10), status});
	}

	/** Approved loans: Goat (Meena) approved two months ago, Shop (Latha) today. */
	static void approved(int status) {
		requests(1);
		db().execSQL("INSERT INTO microfin_loan_approved (loan_id, id, Type, member_id, accountno, amount, interest, tenures, purpose, app_date, status) VALUES "
				+ "(?,?,?,?,?,?,?,?,?,date('now','-2 months'),?),(?,?,?,?,?,?,?,?,?,date('now'),?)",
				new Object[] {1, "11", "member", "11", "9001", 12000, "12", "12", "Goat", status, 2, "12", "member", "12", "9002", 6000, "10", "6", "Shop", status});
	}

	@Test
	public void memberLoanRequestsShowInBothRequestScreens() {
		ShgList groups = start(ShgList.class, new Intent().putExtra("target", "shg"));
		pick(groups, R.id.shglistview, 0);
		MemberList members = start(MemberList.class, tab(start(MemberActivity.class, next(groups)), "Members"));
		row(members, R.id.memberlistview, 0).findViewById(R.id.status2).performClick();
		LoanRequest req = start(LoanRequest.class, next(members));
		type(req, R.id.loanamount, "60000");
		type(req, R.id.tenure, "12");
		type(req, R.id.purpose, "Dairy");
		click(req, "Request");
		assertEquals("You cannot request for this amount.", toast());
		type(req, R.id.loanamount, "5000");
		click(req, "Request");
		assertEquals("1", next(req).getStringExtra("shg_id"));
		members = start(MemberList.class, new Intent().putExtra("payment", "no").putExtra("shg_id", "1"));
		row(members, R.id.memberlistview, 0).findViewById(R.id.status1).performClick();
		assertEquals("5000", ((TextView) start(LoanDetails.class, next(members)).findViewById(R.id.loan_amount)).getText().toString());

		MemberPassbook book = start(MemberPassbook.class, new Intent().putExtra("shg_id", "1").putExtra("member_id", "11").putExtra("photo", new byte[] {1}));
		LoanFragment loans = start(LoanFragment.class, tab(book, "Loan"));
		pick(loans, R.id.loan_purpose_list, 0);
		assertEquals("Dairy", ((TextView) loans.findViewById(R.id.purpose_det)).getText().toString());
		click(loans, "Back");
		pick(loans, R.id.loan_purpose_list, 1);
		type(loans, R.id.loanamount, "8000");
		type(loans, R.id.tenure, "10");
		click(loans, "Request");
		assertEquals(3, ((ListView) loans.findViewById(R.id.loan_purpose_list)).getCount());
		assertEquals(2, count("SELECT count(1) FROM microfin_loan_requests WHERE id=? AND member_id=? AND Type=? AND status=?", "11", "11", "member", "0"));
		members = start(MemberList.class, new Intent().putExtra("payment", "no").putExtra("shg_id", "1"));
		assertEquals("2", ((TextView) row(members, R.id.memberlistview, 0).findViewById(R.id.pending_flag)).getText());
	}

	@Test
	public void meetingLoanRequestsInternalAndExternal() {
		transactions_list menu = start(transactions_list.class, MEETING);
		pick(menu, R.id.reports_list, 3);
		VillageSelection members = start(VillageSelection.class, next(menu));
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
		assertEquals(2, count("SELECT count(1) FROM microfin_loan_requests WHERE status=? AND shg_id=? AND id IN (?,?) AND tenures=? AND frequency=?", "1", "1", "11", "12", "6", "Monthly"));

		pick(menu, R.id.reports_list, 7);
		((Spinner) popup(R.id.popupspinner)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		external_loan_request ext = start(external_loan_request.class, next(menu));
		View row = row(ext, R.id.shglistview, 1);
		row.findViewById(R.id.att).performClick();
		type(row, R.id.editText1, "Shop");
		type(row, R.id.editText2, "12");
		row.findViewById(R.id.req1).performClick();
		assertEquals("Pls Fill All Fields", toast());
		type(row, R.id.editText3, "9000");
		row.findViewById(R.id.req1).performClick();
		assertEquals(1, count("SELECT count(1) FROM microfin_external_loan_requests WHERE id=? AND shg_id=? AND Type=? AND requested_amount=? AND sub_product_id=?", "12", "1", "mfi", "9000", "MFI Micro Loan"));
	}

	@Test
	public void meetingApprovesEachRequestUntilNoneIsLeft() {
		requests(1);
		transactions_list menu = start(transactions_list.class, MEETING);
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
		assertEquals(2, count("SELECT count(1) FROM microfin_loan_requests WHERE status=?", "2"));
		pick(menu, R.id.reports_list, 4);
		assertEquals("Members Not Found", toast());
	}

	@Test
	public void groupTransactionsShowTheDueAndPenaltyAndRepay() throws Exception {
		approved(0);
		group_transactions g = start(group_transactions.class, MEETING);
		assertTrue(await(() -> ((ListView) g.findViewById(R.id.shglistview)).getAdapter() != null));
		String[][] due = {{"1120.0", "50"}, {"1050.0", ""}};
		for (int m = 0; m < 2; m++) {
			View row = row(g, R.id.shglistview, m);
			row.findViewById(R.id.att).performClick();
			assertEquals(due[m][0], ((EditText) row.findViewById(R.id.amount)).getText().toString());
			assertEquals(due[m][1], ((EditText) row.findViewById(R.id.editText4)).getText().toString());
			answer(AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals(2, count("SELECT count(1) FROM microfin_loan_repay WHERE (id=? AND loan_id=? AND amount_paid=?) OR (id=? AND loan_id=? AND amount_paid=?)", "11", "1", "1120", "12", "2", "1050"));
	}

	@Test
	public void disbursementByTabAndAtMeeting() throws Exception {
		approved(1);
		ShgList groups = start(ShgList.class, new Intent().putExtra("target", "payment"));
		pick(groups, R.id.shglistview, 0);
		PaymentTab tabs = start(PaymentTab.class, next(groups));
		DisbursmentActivity list = start(DisbursmentActivity.class, tab(tabs, "Disbursment"));
		assertEquals(2, ((ListView) list.findViewById(R.id.memberlistview)).getCount());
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
		assertEquals(1, count("SELECT count(1) FROM microfin_loan_approved WHERE loan_id=? AND status=? AND bank=? AND cheque_number=?", "1", "2", "1", "55501"));

		for (Intent i : new Intent[] {tab(tabs, "GroupPayment"), new Intent()}) {
			GroupPaymentActivity pay = start(GroupPaymentActivity.class, i);
			click(pay, "Pay");
			assertEquals("Please Fill All Fields...", toast());
			type(pay, R.id.amount, "120");
			click(pay, "Pay");
		}
		assertEquals(2, count("SELECT count(1) FROM microfin_expense WHERE shg_id=? AND payee=? AND amount=? AND paid_by=?", "1", "3", "120", "cash"));

		db().execSQL("UPDATE microfin_loan_requests SET status=?", new Object[] {2});
		db().execSQL("INSERT INTO microfin_external_loanemi (id, shg_id, member_id, account_no, due_date, due_amount, principal_amount, interest_amount, status, status1, paid_date, paid_amount) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {1, "1", 11, "7001", "2026/01/05", "2100", "2000", "100", 0, 0, "", 0});
		transactions_list menu = start(transactions_list.class, MEETING);
		pick(menu, R.id.reports_list, 5);
		VillageSelection members = start(VillageSelection.class, next(menu));
		pick(members, R.id.shglistview, 1);
		View row = row(start(loan_apps.class, next(members)), R.id.shglistview, 0);
		row.findViewById(R.id.att).performClick();
		row.findViewById(R.id.req1).performClick();
		assertEquals(1, count("SELECT count(1) FROM microfin_loan_requests WHERE status=? AND id=?", "3", "12"));
		pick(menu, R.id.reports_list, 8);
		external_loan_disburse ext = start(external_loan_disburse.class, next(menu));
		row(ext, R.id.shglistview, 0).findViewById(R.id.att).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, count("SELECT count(1) FROM microfin_external_loanemi WHERE status1=?", "1"));
	}

	@Test
	public void repaymentScheduleAmountDueAndPenalty() throws Exception {
		approved(0);
		String[][] due = {{"11", "1120.0", "1120.0+50"}, {"12", "1050.0", "1050.0"}};
		for (String[] m : due) {
			MemberPassbook book = start(MemberPassbook.class, new Intent().putExtra("shg_id", "1").putExtra("member_id", m[0]).putExtra("photo", new byte[] {1}));
			LoanFragment loans = start(LoanFragment.class, tab(book, "Loan"));
			pick(loans, R.id.loan_purpose_list, 0);
			LoanDetails loan = start(LoanDetails.class, next(loans));
			assertTrue(html(loan.getWindow().getDecorView()).contains("<td>" + m[2] + "</td><td><input type=Button onclick=ok.performClick(" + m[1] + "); value=PAY /></td>"));
			pay(loan, m[1]);
			answer(AlertDialog.BUTTON_NEGATIVE);
			assertEquals("Repayment Cancelled Succesfully.", toast());
			pay(loan, m[1]);
			answer(AlertDialog.BUTTON_POSITIVE);
			LoanDetails paid = start(LoanDetails.class, next(loan));
			assertTrue(html(paid.getWindow().getDecorView()).contains("<input type=Button value=PAID /></td></tr><tr bgcolor=#ffffff><td>2</td>"));
		}
		assertEquals(2, count("SELECT count(1) FROM microfin_loan_repay WHERE (loan_id=? AND amount_paid=? AND penalty=?) OR (loan_id=? AND amount_paid=? AND penalty=?)", "1", "1120", "50", "2", "1050", "0"));

		db().execSQL("UPDATE microfin_loan_requests SET status=?", new Object[] {3});
		db().execSQL("INSERT INTO microfin_loanemi (id, shg_id, member_id, account_no, due_date, due_amount, principal_amount, interest_amount, status, status1, paid_date, paid_amount) VALUES "
				+ "(?,?,?,?,?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {1, "1", 12, "9002", "2026/01/05", "1050", "1000", "50", 0, 1, "", 0, 2, "1", 12, "9002", "2026/02/05", "1050", "1000", "50", 0, 1, "", 0});
		db().execSQL("INSERT INTO microfin_external_loanemi (id, shg_id, member_id, account_no, due_date, due_amount, principal_amount, interest_amount, status, status1, paid_date, paid_amount) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {1, "1", 11, "7001", "2026/01/05", "2100", "2000", "100", 0, 1, "", 0});
		transactions_list menu = start(transactions_list.class, MEETING);
		pick(menu, R.id.reports_list, 6);
		VillageSelection members = start(VillageSelection.class, next(menu));
		pick(members, R.id.shglistview, 1);
		View row = row(start(loan_repays.class, next(members)), R.id.shglistview, 0);
		row.findViewById(R.id.att).performClick();
		assertEquals("1050", ((EditText) row.findViewById(R.id.amount)).getText().toString());
		row.findViewById(R.id.repays).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		pick(menu, R.id.reports_list, 9);
		row = row(start(external_loan_repays.class, next(menu)), R.id.shglistview, 0);
		row.findViewById(R.id.att).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, count("SELECT count(1) FROM microfin_loanemi WHERE status=? AND paid_amount=? AND due_date=?", "1", "1050", "2026/01/05"));
		assertEquals(1, count("SELECT count(1) FROM microfin_external_loanemi WHERE status=? AND paid_amount=?", "1", "2100"));
	}

	@Test
	public void customerSavingsInsuranceAndRequests() {
		db().execSQL("INSERT INTO microfin_shg_bank VALUES (?,?,?,?,?,?,?)", new Object[] {"11", "State Bank", "5001", 1, "member", "Main", "Savings"});
		ShgList groups = start(ShgList.class, new Intent().putExtra("target", "transactions"));
		pick(groups, R.id.shglistview, 0);
		MemberList members = start(MemberList.class, next(groups));
		pick(members, R.id.memberlistview, 0);
		CustomerTransaction t = start(CustomerTransaction.class, next(members));
		t.findViewById(R.id.third).performClick();
		type(t, R.id.savings_amount, "250");
		t.findViewById(R.id.proceedshg).performClick();
		t = start(CustomerTransaction.class, next(t));
		t.findViewById(R.id.fifth).performClick();
		type(t, R.id.policy_num, "P-77");
		type(t, R.id.other_charges, "15");
		type(t, R.id.pre_amount, "500");
		type(t, R.id.penalty_ins, "20");
		t.findViewById(R.id.proceedshg).performClick();
		assertEquals("Insurance Done Succesfully!!!", toast());
		assertEquals(1, count("SELECT count(1) FROM microfin_shg_savings WHERE id=? AND savings=? AND savings_type=?", "11", "250", "1"));
		assertEquals(1, count("SELECT count(1) FROM microfin_insurance WHERE member_id=? AND policy_id=? AND amount_paid=? AND paid_date<>?", "11", "P-77", "520", ""));

		sounds();
		Customer_Activity menu = start(Customer_Activity.class, new Intent());
		((GridView) menu.findViewById(R.id.gridView1)).performItemClick(null, 3, 3);
		VillageSelection customers = start(VillageSelection.class, next(menu));
		pick(customers, R.id.shglistview, 2);
		Intent ravi = next(customers);
		customer_transaction c = start(customer_transaction.class, ravi);
		c.findViewById(R.id.third).performClick();
		type(c, R.id.savings_amount, "300");
		c.findViewById(R.id.proceedshg).performClick();
		assertEquals("Please Select External Institution Name", toast());
		select(c, R.id.spinner_Affili, 1);
		c.findViewById(R.id.proceedshg).performClick();
		c = start(customer_transaction.class, ravi);
		c.findViewById(R.id.fifth).performClick();
		select(c, R.id.spinner_Affili, 1);
		type(c, R.id.policy_num, "P-9");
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
		assertEquals(1, count("SELECT count(1) FROM microfin_shg_savings WHERE id=? AND savings=? AND savings_type=? AND type=?", "Ravi", "300", "1", "customer"));
		assertEquals(1, count("SELECT count(1) FROM microfin_insurance WHERE member_id=? AND policy_id=? AND amount_paid=? AND paid_date<>?", "21", "P-9", "400", ""));
		assertEquals(1, count("SELECT count(1) FROM microfin_customer_loan_requests WHERE id=? AND requested_amount=? AND sub_product_id=?", "21", "7000", "MFI Micro Loan"));
	}

	@Test
	public void insuranceRequestDetailsAndPayment() {
		ShgList groups = start(ShgList.class, new Intent().putExtra("target", "shg"));
		pick(groups, R.id.shglistview, 0);
		Insurance list = start(Insurance.class, new Intent().putExtra("shg_id", "1"));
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
		assertEquals(3, count("SELECT count(1) FROM microfin_insurance_member WHERE status=? AND payment_type=? AND ((member_id=? AND policy_id=? AND amount=?) OR (member_id=? AND policy_id IN (?,?)))",
				"2", "Monthly", "11", "1", "500", "12", "1", "2"));

		db().execSQL("UPDATE microfin_insurance_member SET status=? WHERE member_id=?", new Object[] {1, 11});
		list = start(Insurance.class, new Intent().putExtra("shg_id", "1"));
		row(list, R.id.memberlistview, 1).findViewById(R.id.status1).performClick();
		insurance_list policies = start(insurance_list.class, next(list));
		pick(policies, R.id.insurancelistview, 0);
		InsuranceDetails details = start(InsuranceDetails.class, next(policies));
		assertEquals("Health Cover Monthly 300", ((TextView) details.findViewById(R.id.scheme)).getText() + " "
				+ ((TextView) details.findViewById(R.id.payment_type)).getText() + " " + ((TextView) details.findViewById(R.id.amount)).getText());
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

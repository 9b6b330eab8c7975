/*
 * Robolectric tests for group and member passbooks, the pay-per-view reports, the portfolio
 * screens, dashboards and billing. Static helpers write fixture rows straight into the database:
 * group() saves a group and a member, uploaded() adds ledger entries, a meeting and a loan and
 * round-trips them through the sync stub, and bought() unlocks every report. Navigation helpers
 * (tap, tab, open, start) start each screen from the intent the previous screen produced, so tests
 * follow the app's own screen chain. Reader helpers (text, rows, cells, html) flatten a screen
 * into a string that is compared in a single assertion.
 */
package com.melbeza.onefin;

import static com.melbeza.host.Screens.*;
import static com.melbeza.onefin.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.stubs.SyncServer;
import com.melbeza.util.SurveyContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Passbooks, the reports behind their pay-per-view status, portfolio, dashboards and billing. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
	/**
	 * Created once when the class loads and shared by every group logo, member photo and Reports
	 * intent.
	 */
	static final byte[] PHOTO = photo();

	/** A weekly group formed three weeks ago, as SHGReg saves it with its logo (with settings and products as ShgSettings and ProductSettings save them), and a member. */
	static SQLiteDatabase group(int id, String name, boolean settings) {
		// The formation date is 21 days back and meeting_day is that date's weekday in lowercase
		// English. Since 21 days is three whole weeks, it matches today's weekday, for example
		// "wed" on a Wednesday. The cin becomes "G100" plus the id, such as "G1001".
		SQLiteDatabase d = db();
		d.execSQL("INSERT INTO microfin_shg (shg_id, shg_name, dof, meeting_frequency, meeting_day, savings, subscription, cin, shg_logo) VALUES (?,?,?,?,?,?,?,?,?)",
				new Object[] {id, name, day(-21, "yyyy-MM-dd"), "Weekly", day(-21, "EEE").toLowerCase(Locale.ENGLISH), 50, 20, "G100" + id, PHOTO});
		// Without settings, the group has neither settings nor products; the passbook test relies
		// on this to get the "Complete Group Settings" refusal.
		if (settings) {
			d.execSQL("INSERT INTO microfin_shg_settings (shg_id, penalty, penalty_days, penalty_amount) VALUES (?,?,?,?)", new Object[] {id, "No", "0", "0"});
			d.execSQL("INSERT INTO microfin_shg_products (product_Id, shg_id, sub_product_id, status) VALUES (?,?,?,?)", new Object[] {2, id, 4, 1});
		}
		// The member id is the group id times ten, and wpk_id is "500" plus the group id; group 1
		// gets member 10 and "5001".
		d.execSQL("INSERT INTO microfin_members (member_id, member_name, shg_id, status, registration_status, photo, wpk_id) VALUES (?,?,?,?,?,?,?)", new Object[] {id * 10, "Meena", id, 1, 1, PHOTO, "500" + id});
		return d;
	}

	/**
	 * Group 1 with two members (with the server ids a first sync gave them), its ledgers down-synced, saved and synced: a meeting's savings and
	 * subscriptions, a receipt (Bank Interest) and a payment (Stationery) by cheque on their screens, a loan and its repayment.
	 */
	static void uploaded() throws Exception {
		// Builds on group 1 with settings. The second member, Devi (id 11), appears in the receipt
		// and meeting reports.
		SQLiteDatabase d = group(1, "Lakshmi SHG", true);
		d.execSQL("INSERT INTO microfin_members (member_id, member_name, shg_id, status, registration_status, wpk_id) VALUES (?,?,?,?,?,?)", new Object[] {11, "Devi", 1, 1, 1, "5002"});
		assertEquals("All tables are downloaded", message(downloaded()));
		// The group row tapped in VillageSelection yields the intent that both the receipt screen
		// and the payment screen are started with.
		Intent group = tap(start(VillageSelection.class, new Intent().putExtra("target", "ReceiptsActivity").putExtra("type", "shg")), R.id.shglistview, 0);
		ReceiptsActivity receipt = start(ReceiptsActivity.class, group);
		((Spinner) receipt.findViewById(R.id.natureofreceipt_box1)).setSelection(2);
		((Spinner) receipt.findViewById(R.id.useoffund_box)).setSelection(1);
		receipt.findViewById(R.id.cheque).performClick();
		type(receipt, R.id.amount_box, "60");
		type(receipt, R.id.chequeno, "123456");
		type(receipt, R.id.chequedate, "2026-12-1");
		type(receipt, R.id.narration_box, "Interest");
		// Saving returns to VillageSelection, which confirms the receipt was accepted.
		click(receipt, "Save");
		assertEquals(VillageSelection.class.getName(), next(receipt).getComponent().getClassName());
		GroupPaymentActivity payment = start(GroupPaymentActivity.class, group);
		payment.findViewById(R.id.cheque).performClick();
		type(payment, R.id.amount, "40");
		type(payment, R.id.chequeno, "654321");
		click(payment, "Pay");
		assertEquals("Payment Generated Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(VillageSelection.class.getName(), next(payment).getComponent().getClassName());
		// The meeting was 14 days ago, in the dd/MM/yyyy form the meeting tables store.
		String met = day(-14, "dd/MM/yyyy");
		d.execSQL("INSERT INTO microfin_meeting_time (meeting_id, shg_id, date, start_time, end_time) VALUES (?,?,?,?,?)", new Object[] {"M1", "1", met, "10:00", "11:00"});
		// Meena saves 100 and Devi 50, each paying 20 subscription; these are the 150 savings and
		// 40 subscription the reports expect.
		d.execSQL("INSERT INTO microfin_member_meeting (member_Id, shg_id, Date, savings, subscription, attendance, meeting_id) VALUES (?,?,?,?,?,?,?),(?,?,?,?,?,?,?)",
				new Object[] {"10", 1, met, 100, 20, "true", "M1", "11", 1, met, 50, 20, "true", "M1"});
		// A 150 loan for member 10, attached to meeting M1, which the reports later show as
		// disbursed.
		d.execSQL("INSERT INTO microfin_loan_requests (id, member_id, shg_id, requested_amount, roi, tenures, sub_product_id, frequency, disburse_date, meeting_id, status) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {10, "10", 1, "150", "12", "10", 3, "Monthly", met, "M1", 3});
		SyncServer server = server();
		try {
			// The first round trip sends the loan and brings back the instalment rows that the
			// repayment needs.
			upAndDown();
			// the first instalment the server gave, repaid as the meeting's repayment sheet saves it
			SurveyContext.getInstance().setMeeting_id("M1");
			// Repays 50 on the loan account whose number is read from microfin_loanemi, leaving
			// 100 outstanding in the reports.
			new Databasehandler(RuntimeEnvironment.getApplication()).repay("1", "10", "" + count("SELECT account_no FROM microfin_loanemi"), "50", "amo");
			// A second round trip uploads the repayment.
			upAndDown();
		} finally {
			server.stop();
		}
	}

	/** Each report bought for the group, as a completed purchase leaves its status. */
	static void bought(int shg) {
		// Writes status 2 for report ids 1 to 12, one row for each of the 12 entries the Reports
		// list shows.
		for (int report = 1; report <= 12; report++) db().execSQL("INSERT INTO microfin_shg_report (report_id, shg_id, status) VALUES (?,?,?)", new Object[] {report, shg, 2});
	}

	/** The formation date that many days from today, as SHGReg's date picker writes it. */
	static String formed(int offset) {
		// Opens SHGReg and sets its date picker, so the returned value is in exactly the format
		// the app writes.
		SHGReg r = start(SHGReg.class, null);
		r.findViewById(R.id.dateimg).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The date is split into year, month and day; the picker's months start at 0, so month 3
		// is passed as 2.
		String[] d = day(offset, "yyyy M d").split(" ");
		picker.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
		ok(picker);
		// Returns the text the picker put into the startyear field.
		return text(r, R.id.startyear);
	}

	static String day(int offset, String format) {
		Calendar c = Calendar.getInstance();
		// Calendar.add carries the offset across month and year ends.
		c.add(Calendar.DAY_OF_MONTH, offset);
		// Locale.ENGLISH keeps patterns such as "EEE" in English whatever the device's default
		// locale is.
		return new SimpleDateFormat(format, Locale.ENGLISH).format(c.getTime());
	}

	static byte[] photo() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A 4x4 bitmap encoded as PNG; for this lossless format the quality argument of 100 has no
		// effect.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	static String text(Activity a, int... ids) {
		StringBuilder b = new StringBuilder();
		// Joins the texts in the order of the ids, putting a comma before each one except the
		// first; every id must be a TextView.
		for (int id : ids) b.append(b.length() == 0 ? "" : ",").append(((TextView) a.findViewById(id)).getText());
		return b.toString();
	}

	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The content intent of the host's tab, as the tab host would start it. */
	static Intent tab(TabActivity host, String tag) {
		// Gives the intent registered for the tagged tab, which the test then starts itself
		// instead of letting the tab host do it.
		return shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	static String html(Activity a) {
		// Reads the HTML last passed to loadData on the screen's webView1.
		return shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadData().data;
	}

	/** Taps the grid tile or list row at the position and returns the screen it starts. */
	static Intent tap(Activity a, int listId, int position) {
		((android.widget.AdapterView) a.findViewById(listId)).performItemClick(null, position, position);
		// Runs the work the click posted to the main looper before reading the next started
		// screen; the result is null when nothing started, which several tests assert.
		shadowOf(Looper.getMainLooper()).idle();
		return next(a);
	}

	/** Reports of a group as VillageSelection opens it (target Reports, type shg). */
	static Reports reports(String name) {
		// Gives the same extras VillageSelection passes for a group; shg_id and cin are ints,
		// while shgid is the string "1".
		return start(Reports.class, new Intent().putExtra("page", "village").putExtra("shg_name", name).putExtra("shg_id", 1).putExtra("shgid", "1")
				.putExtra("cin", 1).putExtra("photo", PHOTO).putExtra("type", "shg"));
	}

	/** Taps the report of that name in the list and returns the screen it starts. */
	static Intent open(Reports r, String report) {
		ListView list = (ListView) r.findViewById(R.id.reports_list);
		// Scans the rows by report name and taps the first match. Null means either that no row
		// has that name or that the tap started no screen.
		for (int i = 0; i < list.getCount(); i++)
			if (((ItemDetails) list.getItemAtPosition(i)).getpdctName().equals(report)) return tap(r, R.id.reports_list, i);
		return null;
	}

	/** The rows of a report screen's list, as "a|b|c|d" per row from the fields its adapter shows. */
	static String rows(Activity a) {
		// Rows with particulars are ledger lines (particulars, credit, debit, closing balance, or
		// opening balance when there is no closing one); other rows are members (id, name,
		// savings, loan disbursed). For example, "Cash|0|90|90" or "10|Meena|100|150".
		ListView list = (ListView) a.findViewById(R.id.shglistview);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			ItemDetails d = (ItemDetails) list.getItemAtPosition(i);
			b.append(i == 0 ? "" : ";").append(d.getParticulars() != null ? d.getParticulars() + "|" + d.getCredit() + "|" + d.getDebit() + "|" + (d.getCb() != null ? d.getCb() : d.getOb())
					: d.getMemberId() + "|" + d.getMemberName() + "|" + d.getSavings() + "|" + d.getLoanDis());
		}
		return b.toString();
	}

	@Test
	public void memberPassbookShowsWhatIsDueAndTakesThePayment() throws Exception {
		activated(4);
		SQLiteDatabase d = group(1, "Lakshmi SHG", true);
		group(2, "Durga SHG", false);
		// The formed() step below needs this download to have run first.
		downloaded(); // the groups SHGReg offers
		// The stored formation date is replaced by one written in the picker's own format, 21 days
		// back.
		d.execSQL("UPDATE microfin_shg SET dof=? WHERE shg_id=?", new Object[] {formed(-21), 1});
		// Two weekly meetings, 21 and 14 days ago, each with 50 savings and 20 subscription, add
		// up to the 100 and 40 asserted below.
		for (int week : new int[] {-21, -14})
			d.execSQL("INSERT INTO microfin_member_meeting (member_Id, shg_id, Date, savings, subscription, attendance) VALUES (?,?,?,?,?,?)", new Object[] {"10", 1, day(week, "dd/MM/yyyy"), 50, 20, "true"});
		PortfolioActivity portfolio = start(PortfolioActivity.class, new Intent().putExtra("shg_name", "Lakshmi SHG").putExtra("shg_id", "1"));
		MemberPassbook host = start(MemberPassbook.class, tap(start(MemberOBList.class, tab(portfolio, "Member Passbook List")), R.id.memberlistview, 0));
		SavingsFragment savings = start(SavingsFragment.class, tab(host, "Savings"));
		// The three figures are total, amount and penalty; the penalty is 0 because group 1's
		// settings have penalty "No".
		assertEquals("100,100,0", text(savings, R.id.total_val, R.id.amount_val, R.id.penalty_val));
		assertEquals(2, ((ListView) savings.findViewById(R.id.sub_list)).getCount());
		assertEquals("40,40,0", text(start(SubscriptionFragment.class, tab(host, "Subscription")), R.id.total_val, R.id.amount_val, R.id.penalty_val));
		// Paying the amount shown toasts success, returns to MemberPassbook, and leaves a meeting
		// row for member 10 with savings 100 and subscription 0.
		savings.findViewById(R.id.pen_pay).performClick();
		assertEquals("Successfully Paid!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(MemberPassbook.class.getName(), next(savings).getComponent().getClassName());
		assertEquals(1, count("SELECT count(1) FROM microfin_member_meeting WHERE member_Id=? AND savings=? AND subscription=?", "10", "100", "0"));
		// Back from the passbook leads to VillageSelection, which is started to check that it
		// opens.
		host.onBackPressed();
		start(VillageSelection.class, next(host));

		// The same tab intent pointed at group 2, which has no settings, refuses with a toast and
		// disables the pay button.
		SavingsFragment unset = start(SavingsFragment.class, tab(host, "Savings").putExtra("shg_id", "2"));
		assertEquals("Complete Group Settings and Product Settings to Proceed", ShadowToast.getTextOfLatestToast());
		assertFalse(unset.findViewById(R.id.pen_pay).isEnabled());
	}

	@Test
	public void groupPassbookAndBankBooksShowTheAccounts() throws Exception {
		activated(4);
		uploaded();
		SQLiteDatabase d = db();
		// Two bank accounts for group 1: savings account SB100 with Account_type 1 and fixed
		// deposit FD9 with Account_type 2.
		d.execSQL("INSERT INTO microfin_shg_bank (id, Bank_Name, Account_No, Account_type, type) VALUES (?,?,?,?,?),(?,?,?,?,?)",
				new Object[] {"1", "District Co-operative Bank", "SB100", 1, "shg", "1", "Rural Grameen Bank", "FD9", 2, "shg"});
		d.execSQL("INSERT INTO microfin_shg_deposit (Id, Type, Account_No, Date, Deposit, DOM, Maturity_Amount) VALUES (?,?,?,?,?,?,?)", new Object[] {"1", "shg", "FD9", "01/12/2026", "1000", "01/12/2027", "1080"});
		d.execSQL("INSERT INTO microfin_shg_savings (Id, Type, Account_No, Date, savings, savings_type) VALUES (?,?,?,?,?,?),(?,?,?,?,?,?)",
				new Object[] {"1", "shg", "SB100", "01/12/2026", 500, 1, "1", "shg", "SB100", "05/12/2026", 200, 2});
		d.execSQL("INSERT INTO microfin_shg_loan (Id, Type, account_no, laon_amount, roi, tenure, dis_date, due_date) VALUES (?,?,?,?,?,?,?,?)",
				new Object[] {"1", "shg", "LN7", "5000", "12", "10", "01/11/2026", "01/12/2026"});
		GroupPassbook passbook = start(GroupPassbook.class, new Intent().putExtra("page", "village").putExtra("shg_name", "Lakshmi SHG").putExtra("shg_id", 1).putExtra("shgid", "1")
				.putExtra("cin", 1).putExtra("photo", PHOTO).putExtra("type", "shg"));
		// The savings ledger has one row per savings_type column: type 1 puts 500 in the first
		// amount cell, and type 2 leaves that cell as &nbsp and puts 200 in the next one.
		String savings = html(start(GroupPassbookData.class, tab(passbook, "Cluster")));
		assertTrue(savings, savings.contains("District Co-operative Bank") && savings.contains("<td>01/12/2026</td><td align='right' height='40'>500</td>")
				&& savings.contains("<td>05/12/2026</td><td align='right' height='40'>&nbsp</td><td align='right' height='40'>200</td>"));
		// The deposit tab lists FD9 with its 1000 deposit and its maturity date.
		assertTrue(html(start(GroupPassbookData.class, tab(passbook, "CDO"))).contains("<td>01/12/2026</td><td align='right' height='40'>1000</td><td align='right' height='40'>01/12/2027</td>"));
		// The loan tab shows the due date, rate, tenure and amount of loan LN7.
		assertTrue(html(start(GroupPassbookData.class, tab(passbook, "MFI"))).contains("<tr><td align='right' height='40'>01/12/2026</td><td align='right' height='40'>12</td><td align='right' height='40'>10</td><td align='right' height='40'>5000</td></tr>"));
		passbook.onBackPressed();
		assertTrue(passbook.isFinishing());

		bought(1);
		Reports r = reports("Lakshmi SHG");
		// Only the cheque entries appear in the bank book: the 60 Bank Interest receipt as credit
		// and the 40 Stationery payment as debit.
		assertEquals("Bank Interest||60|0;Stationery||0|40", rows(start(bankbook.class, open(r, "Bank Book"))));
		TableLayout bank = (TableLayout) start(BankPassbook.class, open(r, "Group Passbook")).findViewById(R.id.table_lay);
		// Each table row is read through cells(), which gives the cheque numbers and the same 60
		// and 40 amounts.
		assertEquals("Bank,123456,60,0;Bank,654321,0,40", cells(bank, 1) + ";" + cells(bank, 2));
		bought(2);
		// Durga SHG has reports bought but no rows, so opening one only toasts.
		assertNull(open(reports("Durga SHG"), "Bank Book"));
		assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
	}

	static String cells(TableLayout t, int row) {
		TableRow r = (TableRow) t.getChildAt(row);
		// Reads columns 1, 2, 4 and 5 of the row and skips columns 0 and 3.
		return ((TextView) r.getChildAt(1)).getText() + "," + ((TextView) r.getChildAt(2)).getText() + "," + ((TextView) r.getChildAt(4)).getText() + "," + ((TextView) r.getChildAt(5)).getText();
	}

	@Test
	public void lockedReportsTakeAnOrderAndThenOpen() {
		activated(4);
		// The group is known only through microfin_shg_list and has no report status rows, so
		// every report opens the pay screen.
		db().execSQL("INSERT INTO microfin_shg_list (id, shg_name, cin, wpk_id, village_id, status) VALUES (?,?,?,?,?,?)", new Object[] {1, "Lakshmi SHG", "G1001", "101", 1, 1});
		Reports r = reports("Lakshmi SHG");
		assertEquals(12, ((ListView) r.findViewById(R.id.reports_list)).getCount());
		for (String report : new String[] {"Loan Outstanding Report", "DCB Report"}) {
			paytoview pay = start(paytoview.class, open(r, report));
			// The pay screen shows the report's name and a price of 10.
			assertEquals(report + ",10", text(pay, R.id.reportnameval, R.id.amountval));
			click(pay, "Pay");
			assertEquals("Thanks payment would be included in MFI bill", ShadowToast.getTextOfLatestToast());
			assertEquals("Reports", next(pay).getStringExtra("target"));
		}
		// After both payments, two status-2 rows exist for report ids 1 and 7, together with two
		// report requests.
		assertEquals("2,2", count("SELECT count(1) FROM microfin_shg_report WHERE shg_id=? AND status=? AND report_id IN (?,?)", "1", "2", "1", "7") + ","
				+ count("SELECT count(1) FROM microfin_report_request WHERE shg_id=?", "1"));
		r = reports("Lakshmi SHG");
		assertEquals(LoanOutstanding.class.getName(), open(r, "Loan Outstanding Report").getComponent().getClassName());
		assertEquals(dcbReport.class.getName(), open(r, "DCB Report").getComponent().getClassName());
		// Cash Book was not paid for, so it still opens the pay screen.
		assertEquals(paytoview.class.getName(), open(r, "Cash Book").getComponent().getClassName());
		db().execSQL("INSERT INTO microfin_shg_report (report_id, shg_id, status) VALUES (?,?,?)", new Object[] {10, 1, 1});
		// A status-1 row for report 10 makes Cash Book open nothing and toast instead.
		assertNull(open(reports("Lakshmi SHG"), "Cash Book"));
		assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportsAreWorkedOutFromTheSavedRows() throws Exception {
		activated(4);
		uploaded();
		bought(1);
		Reports r = reports("Lakshmi SHG");
		// Cash 90 is 190 savings and subscription, minus the 150 loan, plus the 50 repayment. Bank
		// 20 is the 60 receipt minus the 40 payment, and Loans to Members 100 is 150 minus 50
		// repaid.
		assertEquals("Asset|||;Cash|0|90|90;Bank|0|20|20;Loans to Members|0|100|100;Liability|||;Savings|150|0|150;Subscription|40|0|40;Income|||;Receipts|60|0|60;Expense|||;Payments|0|40|40",
				rows(start(BalanceSheet.class, open(r, "Trial Balance"))));
		// The Surplus of 20 is the income of 60 minus the expense of 40.
		assertEquals("Asset|||;Cash|90|90|90;Bank|20|20|20;Loans to Members|100|100|100;Liability|||;Savings|150|0|150;Subscription|40|0|40;Surplus|20|0|20",
				rows(start(balancesheet.class, open(r, "Balance Sheet"))));
		assertEquals("Income|||;Receipts|60|0|60;Expense|||;Payments|40|40|40", rows(start(balancesheet.class, open(r, "Profit and Loss"))));
		// The loan was 150 when disbursed and stands at 100 after the 50 repayment.
		assertEquals("Business Loan|150|100|100;Total|150|100|100", rows(start(LoanOutstanding.class, open(r, "Loan Outstanding Report"))));
		assertEquals("Savings|Meena|100|0;Subscription|Meena|20|0;null|Devi|50|0;null|Devi|20|0;Bank Interest||60|0;Loan Repayment|Meena|0|50",
				rows(start(receipt_report.class, open(r, "Receipt Report"))));
		assertEquals("Stationery||40|0;Loan Disbursement|Meena|0|150", rows(start(payment_report.class, open(r, "Payment Report"))));
		// Each member's savings from the meeting, with the loan disbursed to them: 150 for Meena
		// and 0 for Devi.
		assertEquals("10|Meena|100|150;11|Devi|50|0", rows(start(meetingSummaryReport.class, open(r, "Meeting Summary Report"))));
		assertEquals("300,90", text(start(cashbook_report.class, open(r, "Cash Book")), R.id.total_box1, R.id.total_box2));
		assertEquals("100,100.0,100", text(start(PortfolioAtRisk.class, open(r, "Portfolio at risk")), R.id.curramount, R.id.total_amount, R.id.total_perc));
		dcbReport dcb = start(dcbReport.class, open(r, "DCB Report"));
		assertTrue(html(start(dcbReportData.class, tab(dcb, "MFI"))).contains(">" + OFFICER + "</td><td align='right'>150</td><td align='right'>15</td><td align='right'>165</td>"));
		assertTrue(html(start(dcbReportData.class, tab(dcb, "Bank"))).contains("<td align='right'>50</td><td align='right'>0</td><td align='right'>50</td>"));
		bought(2);
		// Durga SHG has the reports bought but no data, so opening a report only toasts.
		assertNull(open(reports("Durga SHG"), "Trial Balance"));
		assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void portfolioShowsTheOfficersGroupsMembersAndLoans() throws Exception {
		activated(4);
		sounds();
		SQLiteDatabase d = group(1, "Lakshmi SHG", true);
		group(2, "Durga SHG", false);
		d.execSQL("INSERT INTO microfin_mfi VALUES (?,?)", new Object[] {1, "Village Credit Trust"});
		d.execSQL("INSERT INTO microfin_cluster VALUES (?,?)", new Object[] {1, "River Cluster"});
		d.execSQL("UPDATE microfin_shg SET cluster_id=? WHERE shg_id=?", new Object[] {"1", 1});
		// Group 1 saves 100 and group 2 saves 50, and their subscriptions are 20 and 10, which
		// gives the currentBal of 150 and the amount of 30 below.
		d.execSQL("INSERT INTO microfin_member_meeting (member_Id, shg_id, Date, savings, subscription) VALUES (?,?,?,?,?),(?,?,?,?,?)", new Object[] {"10", 1, "01/12/2026", 100, 20, "20", 2, "01/12/2026", 50, 10});
		d.execSQL("INSERT INTO microfin_meeting_time (meeting_id, shg_id, date) VALUES (?,?,?)", new Object[] {"M1", "1", "01/12/2026"});
		// Two loans, 1000 for member 10 and 500 for member 20, both with status 3 and attached to
		// meeting M1.
		d.execSQL("INSERT INTO microfin_loan_requests (id, member_id, shg_id, requested_amount, roi, tenures, frequency, meeting_id, status) VALUES (?,?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?,?)",
				new Object[] {10, "10", 1, "1000", "12", "10", "Monthly", "M1", 3, 20, "20", 2, "500", "12", "10", "Monthly", "M1", 3});
		sync();
		// the loans the server approved, disbursed as the meeting's disbursement sheet saves it
		for (String m : new String[] {"10", "20"})
			new Databasehandler(RuntimeEnvironment.getApplication()).update_member("loan_disburse_table", m, "" + count("SELECT accountno FROM microfin_loan_approved WHERE id=?", m), "", "nil", "nil");
		// A 200 repayment on loan 1, which the portfolio report shows as repayed.
		d.execSQL("INSERT INTO microfin_loan_repay (loan_id, id, amount_paid, penalty) VALUES (?,?,?,?)", new Object[] {1, "10", 200, 0});
		// Main menu tile 0 opens the officer's portfolio grid, and its tile 3 opens the portfolio
		// report.
		Portfolio_Activity grid = start(Portfolio_Activity.class, tap(start(MainMenuActivity.class, null), R.id.gridView1, 0));
		Portfolio_report report = start(Portfolio_report.class, tap(grid, R.id.gridView1, 3));
		assertEquals("Village Credit Trust,River Cluster,150,2,800.0,200,30", text(report, R.id.mfinameval, R.id.clustername, R.id.currentBal, R.id.outstandingloan, R.id.outstandingAmount, R.id.repayed, R.id.amount));
		start(Portfolio_Report_tab.class, tab(report, "Bank"));

		PortfolioActivity group = start(PortfolioActivity.class, new Intent().putExtra("shg_name", "Lakshmi SHG").putExtra("shg_id", "1"));
		// The Group Portfolio tab opens the group passbook with the group's name.
		assertEquals("Group Passbook,Lakshmi SHG", text(start(GroupPassbook.class, tab(group, "Group Portfolio")), R.id.headertxt, R.id.group_name));
		assertEquals(1, ((ListView) start(MemberOBList.class, tab(group, "Member Passbook List")).findViewById(R.id.memberlistview)).getCount());

		QuickViewActivity quick = start(QuickViewActivity.class, null);
		// The first three pairs are read with the product view showing; clicking customer then
		// switches the screen to the meeting figures.
		assertEquals("1,1,1,1,2,0", text(quick, R.id.product1, R.id.product2, R.id.group1, R.id.group2, R.id.onlinereg1, R.id.onlinereg2));
		quick.findViewById(R.id.customer).performClick();
		assertEquals("2,0,2,0", text(quick, R.id.meeting1, R.id.meeting2, R.id.onlinereg12, R.id.ob12));
	}

	@Test
	public void dashboardsShowTheFiguresOfTheSavedRows() throws Exception {
		activated(4);
		uploaded();
		dashboard mfi = start(dashboard.class, tap(start(Portfolio_Activity.class, null), R.id.gridView1, 6));
		// The figures match uploaded(): 150 savings (100 + 50) and 40 subscription (20 + 20) for
		// one group with two members.
		assertEquals("Village Credit Trust,1,2,150,150,40", text(mfi, R.id.txtinsname, R.id.txttotg1, R.id.txttotm1, R.id.txtnmemsav, R.id.txtnoloans, R.id.txtsubs));
		assertEquals("District SHG Federation,1,2,150", text(mfi, R.id.txtfedname, R.id.txtfedtotg1, R.id.txtfedtotm1, R.id.txtfednmemsav));

		// Adds a second repayment of 50 on loan 1 before the officer's own dashboard is opened.
		db().execSQL("INSERT INTO microfin_loan_repay (loan_id, id, amount_paid, penalty) VALUES (?,?,?,?)", new Object[] {1, "10", 50, 0});
		Dashboard own = start(Dashboard.class, null);
		assertEquals("Village Credit Trust,1,2,150,1,100.0,50", text(own, R.id.mfiname, R.id.totshg, R.id.totMem, R.id.deposit, R.id.noofloans, R.id.recoverable, R.id.recovery));
		int[] boxes = {R.id.mfiadmin_box, R.id.clustermanager_box, R.id.federationmanager_box, R.id.branchmanager_box};
		// Only the first three contact boxes are filled (5550100300 to 5550100302), so the first
		// submit is refused.
		for (int i = 0; i < 3; i++) ((EditText) own.findViewById(boxes[i])).setText("555010030" + i);
		click(own, "Submit");
		assertEquals("Pls Submit All Fields", ShadowToast.getTextOfLatestToast());
		((EditText) own.findViewById(boxes[3])).setText("5550100303");
		click(own, "Submit");
		assertEquals("Contacts Updated Succesfully........", ShadowToast.getTextOfLatestToast());
		// Reopening the dashboard shows the saved numbers and an Edit button.
		assertEquals("Edit,5550100300,5550100303", text(start(Dashboard.class, null), R.id.edit, R.id.mfiadmin_box, R.id.branchmanager_box));
	}

	@Test
	public void billingShowsTheBillAndBillsTheGroups() throws Exception {
		activated(4);
		sounds();
		// Billing with no group saved only toasts and starts nothing.
		assertNull(tap(start(MainMenuActivity.class, null), R.id.gridView1, 2));
		assertEquals("Please Add Group", ShadowToast.getTextOfLatestToast());
		group(1, "Lakshmi SHG", true);
		group(2, "Durga SHG", false);
		sync();
		activityBillingtab billing = start(activityBillingtab.class, tap(start(MainMenuActivity.class, null), R.id.gridView1, 2));
		assertEquals("Village Credit Trust,Standard,B1101,590,120,360,40,40,640", text(start(activityBilling.class, tab(billing, "Bill")),
				R.id.username, R.id.plan, R.id.billno, R.id.dueAmount, R.id.transactionUnit, R.id.transaction, R.id.alertUnit, R.id.alert, R.id.totalLate));
		ProfitAndLoss groups = start(ProfitAndLoss.class, tab(billing, "Billing"));
		ListView list = groups.getListView();
		assertEquals(2, list.getCount());
		// Ticks the checkbox on both group rows; each group was saved with savings 50, so the
		// total is 100.
		for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(R.id.att).performClick();
		assertEquals("100", text(groups, R.id.edit_total));
		groups.findViewById(R.id.save).performClick();
		assertEquals("Billing Updated Sucessfully !!!", ShadowToast.getTextOfLatestToast());
		assertEquals(activityBillingtab.class.getName(), next(groups).getComponent().getClassName());
		// Saving writes one billing row per group, with savings 50 and type member.
		assertEquals(2, count("SELECT count(1) FROM microfin_shg_billing WHERE id IN (?,?) AND savings=? AND type=?", "1", "2", "50", "member"));
	}
}

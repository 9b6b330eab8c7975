/*
 * Shows one member's loan: the requested or approved figures according to status, the member photo
 * and, for approved loans, an HTML repayment schedule in a WebView built from a simple-interest
 * installment calculation. onCreate reads a positional list and a photo from the launching intent.
 * It then works out the next due date from the loan date, any penalty days and the months already
 * paid, to decide whether a penalty is overdue, and renders the paid and unpaid rows. A PAY button
 * in the page calls back through a JavaScript bridge, which remembers the amount and opens a
 * confirmation dialog. onUserSelectValue then writes the repayment and reopens this screen in
 * "else" mode, so the paid count is reread from the database; the fields paid_amount, stat and pen
 * carry state from onCreate and the bridge into that save.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("JavascriptInterface")
public class LoanDetails extends MenuActivity {
	Databasehandler datahandler = new Databasehandler(this);
	BusinessLogic businessLogic = new BusinessLogic();
	TextView loanamt, interest, l8, tenure, req_tenure, app_tenure, req_loan,
			app_loan, purpose_txt;
	LinearLayout req_l, req_l1, req_l2, ll, app_l, app_l1, app_l2, app_l3;
	Button myButton;
	/**
	 * Photo bytes from the intent, kept so a repayment can reopen this screen with the same photo.
	 */
	byte[] imgDB = null;
	protected TableLayout tl;
	/**
	 * Positional loan data from the intent, passed back unchanged when the screen reopens after a
	 * payment.
	 */
	ArrayList<String> list;
	ActionBar.LayoutParams lp;
	ImageView imageView;
	WebView webView;
	String status, loan_id, cnt, formattedDate, page, views;
	/**
	 * Holds "0" when there is no penalty; otherwise it first holds the raw "days-amount" string
	 * from the database and then just the days.
	 */
	String req_tenures, app_tenures, penperiod = "0";
	/**
	 * Set to 1 in onCreate when a penalty is overdue; it also decides which penalty is stored with
	 * a repayment.
	 */
	int stat = 0;
	int cinVerificationFlag;
	boolean isTour = false;
	// Initializing Validation Instance
	Validations validations = new Validations();

	// for date setting
	String roi, appdate, pen, purpose, amount, requested_amount;
	/**
	 * Parts of the next due date, with mon 1-based, derived from the loan date and adjusted in
	 * onCreate.
	 */
	int mon, day, year;
	/**
	 * Set by the page's PAY button through the JavaScript bridge and read when the repayment is
	 * saved.
	 */
	String paid_amount = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_loandetails);

		// A flag value of 3 puts the screen in tour mode, which changes where back and a finished
		// payment lead.
		SharedPreferences newIconPreference = getSharedPreferences(
				"DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		cinVerificationFlag = newIconPreference.getInt(
				"cinVerification", 0);

		try {
			imageView = (ImageView) findViewById(R.id.imageView1);
			loanamt = (TextView) findViewById(R.id.loan_amount);
			interest = (TextView) findViewById(R.id.interest);
			l8 = (TextView) findViewById(R.id.l8);
			tenure = (TextView) findViewById(R.id.tenure);
			req_tenure = (TextView) findViewById(R.id.req_tenure);
			app_tenure = (TextView) findViewById(R.id.app_tenure);
			req_loan = (TextView) findViewById(R.id.req_amount);
			app_loan = (TextView) findViewById(R.id.app_amount);
			req_l = (LinearLayout) findViewById(R.id.req_l);
			req_l1 = (LinearLayout) findViewById(R.id.req_l1);
			req_l2 = (LinearLayout) findViewById(R.id.req_l2);
			app_l = (LinearLayout) findViewById(R.id.app_l);
			app_l1 = (LinearLayout) findViewById(R.id.app_l1);
			app_l2 = (LinearLayout) findViewById(R.id.app_l2);
			app_l3 = (LinearLayout) findViewById(R.id.app_l3);
			purpose_txt = (TextView) findViewById(R.id.purpose_txt);

			Intent intent = getIntent();
			list = getIntent().getStringArrayListExtra("loan_details");
			System.out.println("Size of list=====================>"
					+ list.size());

			// The "loan_details" list is positional: 0 loan id, 1 requested amount, 2 purpose, 3
			// status, 4 rate, 5 requested tenure, 6 approved amount, 7 approved tenure, 8 paid
			// count, 9 date as yyyy-MM-dd, 10 member id. Any caller must keep this order.
			loan_id = list.get(0).toString();
			requested_amount = list.get(1).toString();
			purpose = list.get(2).toString();
			status = list.get(3).toString();
			roi = list.get(4).toString();
			req_tenures = list.get(5).toString();
			amount = list.get(6).toString();
			app_tenures = list.get(7).toString();

			String members_id = list.get(10).toString();

			// When the screen is reopened with page "else", the count comes from the repayment
			// table instead.
			cnt = list.get(8).toString();
			// The launching intent must carry a "page" extra; without it this line throws and the
			// catch below leaves the screen half filled.
			page = intent.getExtras().getString("page");
			if (page.equals("adapter")) {
				cnt = list.get(8).toString();
			} else {
				cnt = datahandler.policy_id(loan_id, "cnt_microfin_loan_repay");
			}
			System.out.println("cnt--------------------------------" + cnt);

			/**********************************
			 * Checking the CIN Verification Status
			 ***********************************/
			if (cinVerificationFlag == 3) {
				isTour = true;
				businessLogic.gettoast("Tour 3 - Loan Details", this);
			} else {
				isTour = false;
			}

			// A missing "photo" extra gives a null array, so the length call throws and the rest
			// of onCreate is skipped.
			imgDB = intent.getByteArrayExtra("photo");
			System.out.println("Length of Image Byte " + imgDB.length);
			Bitmap bitmap = BitmapFactory.decodeByteArray(imgDB, 0,
					imgDB.length);
			bitmap = validations.getRoundedShape(bitmap, "alone");
			imageView.setImageBitmap(bitmap);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(bitmap
					.getWidth(), bitmap.getHeight()));

			if (status.equals("0")) {
				// status is 0 means unapproved---->amount should be hidden and
				// table shouldnot be visible
				req_l.setVisibility(View.VISIBLE);
				req_l1.setVisibility(View.VISIBLE);
				req_l2.setVisibility(View.VISIBLE);
				app_l.setVisibility(View.GONE);
				app_l1.setVisibility(View.GONE);
				app_l2.setVisibility(View.GONE);
				app_l3.setVisibility(View.GONE);
				l8.setVisibility(View.GONE);

				loanamt.setText(requested_amount);
				interest.setText(roi + " %");
				req_tenure.setText(req_tenures);
				purpose_txt.setText(purpose);

			}
			// status is 1 means----> approved---->show amount and table
			else {
				// Any status other than "0" takes this branch, but the schedule is only loaded
				// into the WebView when status is "1".
				app_l.setVisibility(View.VISIBLE);
				app_l1.setVisibility(View.VISIBLE);
				app_l2.setVisibility(View.VISIBLE);
				app_l3.setVisibility(View.VISIBLE);
				req_l.setVisibility(View.GONE);
				req_l1.setVisibility(View.GONE);
				req_l2.setVisibility(View.VISIBLE);

				req_loan.setText(requested_amount);
				app_loan.setText(amount);
				interest.setText(roi + " %");
				req_tenure.setText(req_tenures);
				app_tenure.setText(app_tenures);
				purpose_txt.setText(purpose);

			}
			appdate = list.get(9).toString();
			System.out.println("appdate--------------------------------");
			System.out.println("appdate--------------------------------"
					+ appdate);
			// mon keeps the 1-based month from the string, which is why the Calendar call below
			// passes mon - 1.
			String datesplit[] = appdate.split("-");
			year = Integer.valueOf(datesplit[0]);
			mon = Integer.valueOf(datesplit[1]);
			day = Integer.valueOf(datesplit[2]);

			// for Penalty
			penperiod = datahandler.penperiod(members_id);
			if (!penperiod.equals("0")) {
				String penamt[] = penperiod.split("-");
				pen = penamt[1];
				System.out.println("pen=========================----------------------------"
						+ pen);
				penperiod = penamt[0];

				// The penalty days push the due day forward. Past 31 the month is bumped and the
				// days of the old month are taken off day.
				day = day + Integer.parseInt(penperiod);
				// For example, day 25 plus 10 penalty days in April gives 35; April's 30 days are
				// taken off, leaving day 5 of May.
				if (day > 31) {
					int dr = mon % 31;
					Calendar penCal = Calendar.getInstance();
					penCal.set(year, mon - 1, 1);
					day = day - penCal.getActualMaximum(Calendar.DAY_OF_MONTH);
					mon = mon + 1;
				}
			}

			// Each paid installment moves the due month on by one; for example, a loan month of 11
			// with cnt 3 gives 14.
			if (Integer.parseInt(cnt) > 0) {
				mon = mon + Integer.parseInt(cnt);
			}

			// For example, 14 becomes month 2 (14 % 12) of the next year (14 / 12 = 1).
			if (mon > 12) {
				int val = mon % 12;
				int val1 = mon / 12;
				year = (int) (year + Math.floor(val1));
				mon = val;
			}

			String date = (String.valueOf(day) + "-" + String.valueOf(mon)
					+ "-" + String.valueOf(year));
			// SimpleDateFormat parses unpadded day and month numbers, so the joined string needs
			// no zero padding, and its default lenient mode rolls an out-of-range day into the
			// next month.
			SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

			Date dat = new Date();
			// Formatting and reparsing today drops the time of day, so both dates sit at midnight
			// and diff divides into whole days.
			Date d1 = format.parse(format.format(dat));

			Date d2 = format.parse(date);

			long diff = d2.getTime() - d1.getTime();
			long diffDays = diff / (24 * 60 * 60 * 1000);
			// stat becomes 1 when the group has a penalty and the due date with its penalty days
			// lies before today. Only then is "+pen" added to the unpaid rows.
			if (diffDays < 0) {
				if (!penperiod.equals("0")) {
					stat = 1;
				}
			}

			Bitmap bitmap1 = BitmapFactory.decodeByteArray(imgDB, 0,
					imgDB.length);
			bitmap1 = validations.getRoundedShape(bitmap1, "alone");
			imageView.setImageBitmap(bitmap1);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(bitmap
					.getWidth(), bitmap.getHeight()));

			float amt = Float.parseFloat(amount);
			float intr = Float.parseFloat(roi);
			float ten = Float.parseFloat(app_tenures);

			// Simple interest at intr percent a year over ten months. For example, amt 10000, intr
			// 12 and ten 12 give totamt 11200, camt round(933.33) = 933, aamt round(833.33) = 833
			// and aint 100.
			float totamt = Math.round(amt + (amt * intr * (ten / 12)) / 100);
			float camt = Math.round((amt + (amt * intr * (ten / 12)) / 100)
					/ ten);
			float aamt = Math.round(amt / ten);
			float aint = Math.round(camt - aamt);
			// finamt is the rounding remainder, 11200 - 12 * 933 = 4 in the example above, and is
			// added to month 1 only, so the rows add up to totamt.
			float finamt = totamt - ten * camt;

			webView = (WebView) findViewById(R.id.webView1);

			/**
			 * Java Script Enable
			 * 
			 */

			webView.getSettings().setJavaScriptEnabled(true);
			// The object is exposed to page script as "ok", and every PAY button calls
			// ok.performClick with its row total.
			webView.addJavascriptInterface(new Object() {

				@android.webkit.JavascriptInterface
				public void performClick(final String val) {
					System.out
							.println("Entered into Perform Click=============>");
					// The amount is only remembered here; it is written to the database in
					// onUserSelectValue after the user confirms.
					paid_amount = val;

					/************ show alert dialog to confirm in cash ***************/
					FragmentManager fm = getFragmentManager();

					MyAlertDialogWIndow alert_dialog = new MyAlertDialogWIndow();
					alert_dialog.show(fm, "Alert_Dialog");

				}

			}, "ok");

			// for creating table in webviwer
			String color = "#79FC7A";

			String customHtml1 = "<html>" + "<body>"
					+ "<table border=1 width='100%' cellpadding=0 "
					+ "cellspacing=0 align=center bgcolor=#E9E9E9>"
					+ "<tr><th>Month</th><th>" + "Interest</th> "
					+ "<th>Principal</th> <th>Total</th><th>Action</th></tr>";
			/* for already paid amount */

			int j;
			// Rows for the cnt months already paid, shown in green; their PAID button has no
			// action, and month 1 carries finamt.
			for (j = 0; j < Integer.parseInt(cnt); j++) {

				if (j == 0) {

					customHtml1 = customHtml1 + "<tr bgcolor=" + color + "><td>"
							+ (j + 1) + "</td><td>" + (aint + finamt)
							+ "</td> <td>" + aamt + "</td> <td>"
							+ (camt + finamt)
							+ "</td><td><input type=Button value=PAID /></td></tr>";
				} else {

					customHtml1 = customHtml1 + "<tr bgcolor=" + color + "><td>"
							+ (j + 1) + "</td><td>" + (aint) + "</td> <td>"
							+ aamt + "</td> <td>" + (camt)
							+ "</td><td><input type=Button value=PAID /></td></tr>";
				}

			}

			// Remaining months up to the tenure, striped by index; only the first unpaid month (i
			// == j) gets a PAY button, so installments can only be paid in order.
			for (int i = j; i < ten; i++) {

				String col;
				if (i % 2 == 0) {
					col = "#f1f1f1";
				} else {
					col = "#ffffff";
				}
				String total_amount;
				String penval = "";
				// The penalty is appended to the displayed total only; total_amount, which is
				// passed to performClick, leaves it out, and the penalty is saved separately from
				// pen.
				if (stat == 1) {

					penval = "+" + pen;
				}
				if (i == 0) {
					total_amount = String.valueOf(camt + finamt);
					customHtml1 = customHtml1 + "<tr bgcolor=" + col + "><td>"
							+ (i + 1) + "</td><td>" + (aint + finamt)
							+ "</td> <td>" + aamt + "</td> <td>"
							+ (camt + finamt)
							+ penval
							+ "</td><td><input type=Button onclick=ok.performClick("
							+ total_amount + "); value=PAY /></td></tr>";
				} else {
					total_amount = String.valueOf(camt);
					if (i == j) {
						customHtml1 = customHtml1 + "<tr bgcolor=" + col
								+ "><td>" + (i + 1) + "</td><td>" + (aint)
								+ "</td> <td>" + aamt + "</td> <td>" + (camt)
								+ penval
								+ "</td><td><input type=Button onclick=ok.performClick("
								+ total_amount + "); value=PAY /></td></tr>";
					} else {
						customHtml1 = customHtml1 + "<tr bgcolor=" + col
								+ "><td>" + (i + 1) + "</td><td>" + (aint)
								+ "</td> <td>" + aamt + "</td> <td>" + (camt)
								+ "</td><td></td></tr>";
					}
				}

			}

			customHtml1 = customHtml1 + "</table>" + "</body>" + "</html>";

			if (status.equals("1")) {
				webView.loadDataWithBaseURL(null, customHtml1, "text/html",
						"UTF-8", null);
			}

		} catch (Exception e) {
			// Any failure above, such as a missing extra or a non-numeric value, is only printed,
			// and the views already set stay as they are.
			e.printStackTrace();

		}
	}

	/**
	 * Appends two identical header rows to tl, each holding a single bold text on light grey with
	 * 10-pixel left and top margins; the columns are separated by blanks inside the text, not by
	 * cells.
	 */
	private void createTableHeaders(TableLayout tl) {

		TableRow tr1 = new TableRow(this);
		TableRow tr2 = new TableRow(this);
		tr1.setGravity(Gravity.LEFT);
		tr2.setGravity(Gravity.LEFT);

		TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.FILL_PARENT);
		TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.FILL_PARENT);
		tableRowParams.setMargins(10, 10, 0, 0);
		tableRowParams1.setMargins(10, 10, 0, 0);
		tr1.setLayoutParams(tableRowParams);
		tr2.setLayoutParams(tableRowParams1);

		TextView textview = new TextView(this);
		textview.setBackgroundColor(Color.WHITE);
		textview.setGravity(Gravity.LEFT);
		textview.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT));
		textview.setText("     Month   Interest   Principal   Balance");
		textview.setTextColor(Color.BLACK);
		textview.setBackgroundColor(Color.LTGRAY);
		textview.setTypeface(null, Typeface.BOLD);
		tr1.addView(textview);

		TextView textview1 = new TextView(this);
		textview1.setBackgroundColor(Color.WHITE);
		textview1.setGravity(Gravity.LEFT);
		textview1.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT));
		textview1.setText("     Month   Interest   Principal   Balance");
		textview1.setTextColor(Color.BLACK);
		textview1.setBackgroundColor(Color.LTGRAY);
		textview1.setTypeface(null, Typeface.BOLD);
		tr2.addView(textview1);

		tl.addView(tr1);
		tl.addView(tr2);

	}

	/*********************************************************************
	 * On Backpressed function
	 * 
	 *********************************************************************/

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so this activity is not finished; back opens receipts
		// in tour mode and otherwise the group list with target "shg".
		if (isTour) {
			startActivity(new Intent(getApplicationContext(),
					ReceiptsActivity.class));

		} else {
			Intent shgIntent = new Intent(getApplicationContext(),
					ShgList.class);
			shgIntent.putExtra("target", "shg");
			startActivity(shgIntent);
		}
	}

	/**************************************************************************
	 * Records the EMI repayment when the user confirms it
	 * 
	 **************************************************************************/

	public void onUserSelectValue(String value) {

		// Only the exact value "yes" saves a repayment; anything else is treated as a cancel.
		// paid_date is today's date in yyyy-MM-dd.
		System.out.println("Entered into Payment function===============>");
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		formattedDate = df.format(c.getTime());

		if (value.equals("yes")) {
			ContentValues v = new ContentValues();
			v.put("loan_id", loan_id);
			v.put("amount_paid", paid_amount);
			// pen is stored only when onCreate found an overdue penalty (stat 1); otherwise the
			// penalty is "0".
			v.put("penalty", stat == 1 ? pen : "0");

			v.put("paid_date", formattedDate);

			long submit = datahandler.save(v, "microfin_loan_repay");

			// A result above 0 from save counts as success.
			if (submit > 0) {
				if (isTour) {
					businessLogic.gettoast("Repayment Done Succesfully.", this);
					startActivity(new Intent(getApplicationContext(),
							ReceiptsActivity.class));
				} else {
					businessLogic.gettoast("Repayment Done Succesfully.", this);

					// Reopens with page "else", so cnt is reread from the repayment table and the
					// PAY button moves to the next month.
					Intent intent = new Intent(LoanDetails.this,
							LoanDetails.class);
					intent.putExtra("photo", imgDB);
					intent.putExtra("loan_details", list);
					intent.putExtra("page", "else");
					startActivity(intent);

				}
			} else {
				businessLogic.gettoast("Repayment Failed!!! Try again!!!",
						this);
			}
		} else {
			businessLogic.gettoast("Repayment Cancelled Succesfully.", this);
		}

	}

}

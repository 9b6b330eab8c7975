/*
 * Shows a task review screen: six counters read from a '~'-separated string that Databasehandler
 * supplies, and up to three shg entries taken from the newest member-meeting rows, each with its
 * logo, name and cin. onCreate binds the views and fills the counters. It then walks the meeting
 * rows, keeping each row's shg id, name and cin in the fields numbered 1 to 3. Each
 * webviewNVisible handler later passes one of those triples to loadwebview, which queries that
 * shg's latest meeting and writes an HTML summary into the web views. The shg names are also
 * shared through the SurveyContext singleton, which lets a repeated shg be hidden.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

/**
 * Fields numbered 1 to 3 belong to the first, second and third row of the meeting query. When
 * fewer rows come back, the unused shgId fields stay 0 and the matching names and cins stay null.
 */
public class TaskView extends Activity {
	LinearLayout lay1, lay2, lin2, lin3;
	WebView webView1, webView2, webView3;
	Databasehandler db = new Databasehandler(this);
	Validations validations = new Validations();
	ImageView imgview1, imgview2, imgview3, img1, img2, img3;
	/**
	 * Logo bytes of the row currently being read; each loop pass overwrites them, so they are only
	 * meaningful inside that pass.
	 */
	private byte[] imageNumber;
	int shgId1, shgId2, shgId3;
	String name1, name2, name3, cin1, cin2, cin3, taskName, taskDes, taskDate;
	TextView gma1mon, gma3mon, cin1s, cin2s, cin3s, gmna1mon, gmna3mon, nmr1mon,
			nmr3mon, mw1mon, mw3mon, ngc1mon, ngc3mon, grtxt1, grtxt2, grtxt3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_view);
		try {
			Intent intent = getIntent();
			lay1 = (LinearLayout) findViewById(R.id.lay1);
			lay2 = (LinearLayout) findViewById(R.id.lay2);
			lin2 = (LinearLayout) findViewById(R.id.lin2);
			lin3 = (LinearLayout) findViewById(R.id.lin3);
			gma1mon = (TextView) findViewById(R.id.gma1mon);
			gma3mon = (TextView) findViewById(R.id.gma3mon);
			cin1s = (TextView) findViewById(R.id.cin1);
			cin2s = (TextView) findViewById(R.id.cin2);
			cin3s = (TextView) findViewById(R.id.cin3);
			gmna1mon = (TextView) findViewById(R.id.gmna1mon);
			gmna3mon = (TextView) findViewById(R.id.gmna3mon);
			nmr1mon = (TextView) findViewById(R.id.nmr1mon);
			nmr3mon = (TextView) findViewById(R.id.nmr3mon);
			mw1mon = (TextView) findViewById(R.id.mw1mon);
			mw3mon = (TextView) findViewById(R.id.mw3mon);
			ngc1mon = (TextView) findViewById(R.id.ngc1mon);
			ngc3mon = (TextView) findViewById(R.id.ngc3mon);
			webView1 = (WebView) findViewById(R.id.webview1);
			webView2 = (WebView) findViewById(R.id.webview2);
			webView3 = (WebView) findViewById(R.id.webview3);
			imgview1 = (ImageView) findViewById(R.id.imgview1);
			imgview2 = (ImageView) findViewById(R.id.imgview2);
			imgview3 = (ImageView) findViewById(R.id.imgview3);
			img1 = (ImageView) findViewById(R.id.img1);
			img2 = (ImageView) findViewById(R.id.img2);
			img3 = (ImageView) findViewById(R.id.img3);
			grtxt1 = (TextView) findViewById(R.id.grtxt1);
			grtxt2 = (TextView) findViewById(R.id.grtxt2);
			grtxt3 = (TextView) findViewById(R.id.grtxt3);

			// Expects at least six '~'-separated fields, assigned in reverse order: index 5 goes
			// to gma1mon and index 0 to ngc3mon. With fewer fields an index read throws, and the
			// catch at the end of onCreate then skips the whole meeting list.
			String taskdata = db.gettaskviewdata();
			System.out.println("Task Data " + taskdata);
			String task[] = taskdata.split("~");
			gma1mon.setText(task[5]);
			gma3mon.setText(task[4]);
			nmr1mon.setText(task[3]);
			nmr3mon.setText(task[2]);
			ngc1mon.setText(task[1]);
			ngc3mon.setText(task[0]);
			// Nothing feeds the mw counters, so both show 0.
			mw1mon.setText("0");
			mw3mon.setText("0");
			// Counts the rows read so far, so the values 1, 2 and 3 select which numbered fields
			// and views a row fills; the query's limit keeps it at 3 or below.
			int rowNumber = 0;
			SQLiteDatabase myDataBase1 = db.openDatabase();
			// Joins meeting rows to their shg and sorts them by a date key built in SQL. The key
			// is the last four characters of Date, then the middle field, then the first two
			// characters, each zero-padded, so a middle value of 3 becomes 03 and text order
			// matches calendar order. Meeting rows are not grouped, so the three newest rows can
			// name the same shg more than once.
			String qry = "SELECT a.shg_Id ,shg_name,shg_logo,cin FROM microfin_member_meeting a,microfin_shg b where a.shg_Id=b.shg_id order by (SELECT SUBSTR(Date,-4,4)) ||'-'|| (SELECT CASE WHEN CAST(SUBSTR(Date,-7,3) AS INTEGER)>=10 THEN SUBSTR(Date,-7,2) ELSE '0'|| CAST(SUBSTR(Date,-6,2) AS INTEGER) END)||'-'||(SELECT CASE WHEN CAST(SUBSTR(Date,1,2) AS INTEGER)>=10 THEN SUBSTR(Date,1,2) ELSE '0'|| CAST(SUBSTR (Date,1,2) AS INTEGER) END )  Desc limit 3";
			Cursor cursor1 = myDataBase1.rawQuery(qry, null);
			System.out.println("Query ---------------------" + qry);
			System.out.println("count --------------------"
					+ cursor1.getCount());

			// The two layouts are made visible only when the query returns at least one row.
			if (cursor1 != null && cursor1.getCount() > 0) {
				lay1.setVisibility(View.VISIBLE);
				lay2.setVisibility(View.VISIBLE);
				cursor1.moveToFirst();
				do {
					rowNumber++;

					// Column 2 is shg_logo; a null blob means the shg has no stored logo.
					imageNumber = cursor1.getBlob(2);
					System.out.println("L value is " + rowNumber);
					System.out.println("Cursor value is "
							+ cursor1.getCount());

					System.out.println("count --------cursor1.getString(0)------------"
							+ cursor1.getString(0));

					System.out.println("count ---------cursor1.getString(1)-----------"
							+ cursor1.getString(1));

					if (rowNumber == 1) {

						shgId1 = cursor1.getInt(0);

						name1 = cursor1.getString(1);
						// Stores the first shg's name in the shared SurveyContext so that rows 2
						// and 3 can detect a repeat of it.
						SurveyContext.getInstance().setMsg_board(name1);
						cin1 = cursor1.getString(3);
						// Decodes the stored bytes and rounds the bitmap with Validations in the
						// "list" mode. When there is no blob, the group_logo drawable is set as
						// the background instead.
						if (imageNumber != null) {
							Bitmap bitmap = BitmapFactory.decodeByteArray(
									imageNumber, 0, imageNumber.length);

							bitmap = validations.getRoundedShape(bitmap, "list");

							img1.setImageBitmap(bitmap);
						} else {
							img1.setBackgroundResource(R.drawable.group_logo);

						}

						// The label text comes from columns 1 and 3, shg_name and cin.
						grtxt1.setText(cursor1.getString(1));
						cin1s.setText(cursor1.getString(3));
						// Only the first cin label is explicitly made visible here.
						cin1s.setVisibility(View.VISIBLE);

					}

					if (rowNumber == 2) {

						shgId2 = cursor1.getInt(0);
						name2 = cursor1.getString(1);
						cin2 = cursor1.getString(3);
						// When row 2 names the stored shg, its cin label, indicator image and row
						// layout are hidden instead of filled, and the stored name is set again to
						// that same name.
						if (!SurveyContext.getInstance().getMsg_board()
								.equals(name2)) {
							if (imageNumber != null) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(
										imageNumber, 0, imageNumber.length);

								bitmap = validations.getRoundedShape(bitmap,
										"list");

								img2.setImageBitmap(bitmap);
							} else {
								img2.setBackgroundResource(R.drawable.group_logo);

							}

							grtxt2.setText(cursor1.getString(1));
							cin2s.setText(cursor1.getString(3));
						} else {
							cin2s.setVisibility(View.GONE);
							imgview2.setVisibility(View.GONE);
							lin2.setVisibility(View.GONE);
							SurveyContext.getInstance().setMsg_board(name2);
						}
					}

					if (rowNumber == 3) {

						shgId3 = cursor1.getInt(0);
						name3 = cursor1.getString(1);
						cin3 = cursor1.getString(3);
						// The stored name is row 1's name after either branch of row 2, so row 3
						// is hidden only when it repeats the first shg.
						if (!SurveyContext.getInstance().getMsg_board()
								.equals(name3)) {
							if (imageNumber != null) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(
										imageNumber, 0, imageNumber.length);

								bitmap = validations.getRoundedShape(bitmap,
										"list");

								img3.setImageBitmap(bitmap);
							} else {
								img3.setBackgroundResource(R.drawable.group_logo);

							}

							grtxt3.setText(cursor1.getString(1));
							cin3s.setText(cursor1.getString(3));
						} else {
							cin3s.setVisibility(View.GONE);
							imgview3.setVisibility(View.GONE);
							lin3.setVisibility(View.GONE);
							SurveyContext.getInstance().setMsg_board(name3);
						}
					}
				} while (cursor1.moveToNext());
			}
		} catch (Exception e) {
			// Any failure while reading the data or the rows is only printed, and the screen keeps
			// whatever was filled before it.
			e.printStackTrace();
		}

	}

	/**
	 * Shows only the first web view and marks imgview1 with the billingless drawable and the other
	 * two with billingdet. It then builds the summary for the first row's shg.
	 */
	public void webview1Visible(View v) {

		webView1.setVisibility(View.VISIBLE);
		webView2.setVisibility(View.GONE);
		webView3.setVisibility(View.GONE);
		imgview1.setImageDrawable(getResources().getDrawable(
				R.drawable.billingless));
		imgview2.setImageDrawable(getResources().getDrawable(
				R.drawable.billingdet));
		imgview3.setImageDrawable(getResources().getDrawable(
				R.drawable.billingdet));
		loadwebview(shgId1, name1, cin1);

	}

	/**
	 * Does the same as webview1Visible for the second row. If the meeting query returned fewer
	 * than two rows, shgId2 is 0 and name2 and cin2 are null.
	 */
	public void webview2Visible(View v) {

		webView1.setVisibility(View.GONE);
		webView2.setVisibility(View.VISIBLE);
		webView3.setVisibility(View.GONE);
		imgview2.setImageDrawable(getResources().getDrawable(
				R.drawable.billingless));
		imgview1.setImageDrawable(getResources().getDrawable(
				R.drawable.billingdet));
		imgview3.setImageDrawable(getResources().getDrawable(
				R.drawable.billingdet));
		loadwebview(shgId2, name2, cin2);

	}

	/**
	 * Does the same for the third row's fields, with imgview3 marked billingless.
	 */
	public void webview3Visible(View v) {

		webView1.setVisibility(View.GONE);
		webView2.setVisibility(View.GONE);
		webView3.setVisibility(View.VISIBLE);
		imgview3.setImageDrawable(getResources().getDrawable(
				R.drawable.billingless));
		imgview2.setImageDrawable(getResources().getDrawable(
				R.drawable.billingdet));
		imgview1.setImageDrawable(getResources().getDrawable(
				R.drawable.billingdet));
		loadwebview(shgId3, name3, cin3);

	}

	/**
	 * Builds one HTML summary of the given shg's most recent meeting and loads the same page into
	 * all three web views, so whichever view is visible shows it.
	 */
	public void loadwebview(int shgId, String name, String cin) {

		SQLiteDatabase myDataBase1 = db.openDatabase();
		// Subquery a sums savings and subscription for the shg's latest meeting date, along with
		// that meeting's lat, lon and the zero-padded date key dat. b adds the members' summed
		// repayments whose paid_date equals dat, and d adds the count of member loan requests
		// whose request_date equals dat. f adds the count of rows marked attendance 'true' on the
		// latest attended date, joined using dat. ifnull turns a date with no repayment or request
		// into 0. The result columns are sav, sub, lat, lon, paid, req, dat, pre.
		String qry = "Select * from (Select sav,sub,lat,lon,paid,ifnull(req,0) as req ,dat from (Select sav,sub,lat,lon,ifnull(paid,0) as paid,dat from (SELECT sum(savings) as sav,sum(subscription)  as sub "
				+ ",lat,lon,(SELECT SUBSTR(Date,-4,4)) ||'-'|| (SELECT CASE WHEN CAST(SUBSTR(Date,-7,3) AS INTEGER)>=10 THEN SUBSTR(Date,-7,2) ELSE '0'|| CAST(SUBSTR(Date,-6,2) AS INTEGER) END)||'-'||(SELECT CASE WHEN CAST(SUBSTR(Date,1,2) AS INTEGER)>=10 THEN SUBSTR(Date,1,2) ELSE '0'|| CAST(SUBSTR (Date,1,2) AS INTEGER) END )  as dat"
				+ " FROM microfin_member_meeting "
				+ " where shg_id="
				+ shgId
				+ " group by shg_id,Date order by (SELECT SUBSTR(Date,-4,4)) ||'-'|| (SELECT CASE WHEN CAST(SUBSTR(Date,-7,3) AS INTEGER)>=10 THEN SUBSTR(Date,-7,2) ELSE '0'|| CAST(SUBSTR(Date,-6,2) AS INTEGER) END)||'-'||(SELECT CASE WHEN CAST(SUBSTR(Date,1,2) AS INTEGER)>=10 THEN SUBSTR(Date,1,2) ELSE '0'|| CAST(SUBSTR (Date,1,2) AS INTEGER) END )  Desc limit 1 ) as a"
				+ " left join"
				+ " (Select sum(amount_paid) as paid,paid_date "
				+ "from microfin_loan_repay a,microfin_members b "
				+ "where a.type='Member' and a.Id=b.member_id and b.shg_id = "
				+ shgId
				+ " group by paid_date) as b"
				+ " on dat = paid_date) as c"
				+ " left join"
				+ " (Select count(1) as req,request_date from microfin_loan_requests a,microfin_members b where a.type='member'"
				+ " and a.Id=b.member_id and b.shg_id = "
				+ shgId
				+ " group by request_date) as d"
				+ " on c.dat = d.request_Date) as e"
				+ " left join"
				+ " (SELECT count(1) as pre,(SELECT SUBSTR(Date,-4,4)) ||'-'|| (SELECT CASE WHEN CAST(SUBSTR(Date,-7,3) AS INTEGER)>=10 THEN SUBSTR(Date,-7,2) ELSE '0'|| CAST(SUBSTR(Date,-6,2) AS INTEGER) END)||'-'||(SELECT CASE WHEN CAST(SUBSTR(Date,1,2) AS INTEGER)>=10 THEN SUBSTR(Date,1,2) ELSE '0'|| CAST(SUBSTR (Date,1,2) AS INTEGER) END )  as dat"
				+ " FROM microfin_member_meeting "
				+ " where shg_id="
				+ shgId
				+ " and attendance = 'true' group by shg_id,Date order by (SELECT SUBSTR(Date,-4,4)) ||'-'|| (SELECT CASE WHEN CAST(SUBSTR(Date,-7,3) AS INTEGER)>=10 THEN SUBSTR(Date,-7,2) ELSE '0'|| CAST(SUBSTR(Date,-6,2) AS INTEGER) END)||'-'||(SELECT CASE WHEN CAST(SUBSTR(Date,1,2) AS INTEGER)>=10 THEN SUBSTR(Date,1,2) ELSE '0'|| CAST(SUBSTR (Date,1,2) AS INTEGER) END )  Desc limit 1 ) as f"
				+ " using(dat)";

		System.out.println("Query " + qry);

		Cursor cursor1 = myDataBase1.rawQuery(qry, null);

		String shgname = name;
		String sav = "";
		String sub = "";
		String req = "";
		String paid = "";
		String lat = "";
		String lon = "";
		String date = "";
		// When the shg has no meeting rows, the strings stay empty and pre and abs stay 0.
		int pre = 0;
		int abs = 0;
		// Total used to derive absentees: if getShgCount returns 12 and 9 are present, abs is 12 -
		// 9 = 3.
		int cnt = db.getShgCount(shgId, "nil");
		System.out.println("Query " + qry);
		if (cursor1 != null && cursor1.getCount() > 0) {
			cursor1.moveToFirst();
			// Subquery a is limited to one row and each joined side has at most one row per date,
			// so this loop reads at most one row.
			do {
				sav = cursor1.getString(0);
				sub = cursor1.getString(1);
				lat = cursor1.getString(2);
				lon = cursor1.getString(3);
				paid = cursor1.getString(4);
				req = cursor1.getString(5);
				date = cursor1.getString(6);
				pre = cursor1.getInt(7);
				abs = cnt - pre;
			} while (cursor1.moveToNext());

		}
		// Members who joined on that meeting date, the date the repayments and requests match.
		String newmem = "0";
		// Uses the key-formatted date from the summary query, so doj only matches when it is
		// stored in that same form.
		Cursor cursor2 = myDataBase1.rawQuery("select count(1) from microfin_members where shg_id=? and doj=?", new String[] { String.valueOf(shgId), date });
		if (cursor2.moveToFirst())
			newmem = cursor2.getString(0);

		// color draws the separator lines of each table, and color1 is the page background.
		String color = "#E6E6E6";
		String color1 = "#FFFFFF";
		// Each section is its own full-width table so that its frame setting draws a line under
		// it; only the attendance table uses frame=hsides, which draws lines above and below.
		String customHtml1 = "<html><body bgcolor=" + color1 + ">";
		customHtml1 += "<table width='100%' height=50 bordercolor=" + color
				+ "  frame=below rules=rows margin=0 border=0>";
		customHtml1 += "<tr ><td width='30%'>Meeting Attended</td><td width='70%' align='right'>"
				+ shgname + "</td></tr>" + "</table>";
		customHtml1 += "<table width='100%' height=50 bordercolor=" + color
				+ " frame=below rules=rows margin=0 border=0>";
		customHtml1 += "<tr><td width='35%'>Date  :  " +date+ " </td><td width='20%'>   From  :</td><td width='15%'>  "
				+ "</td><td width='45%'> To  :</td><td width='15%'></td></tr>"
				+ "</table>";
		customHtml1 += "<table width='100%' height=50 bordercolor=" + color
				+ " frame=below rules=rows margin=0 border=0>";
		customHtml1 += "<tr><td width='50%'>Total Time Spent</td><td width='50%' align='right'> 1 hr 20 min</td></tr>"
				+ "</table>";
		customHtml1 += "<table width='100%' height=50 bordercolor=" + color
				+ " frame=below rules=rows margin=0 border=0>";
		customHtml1 += "<tr><td width='15%'>Location </td><td width='15%'>  "
				+ "</td><td width='15%'> Latitude  :</td><td width='13%'>"
				+ lat
				+ " </td><td width='15%'> Longitude  :</td><td width='15%'> "
				+ lon + " </td></tr>" + "</table>";
		customHtml1 += "<h4  >Meeting Summary</h4>";
		customHtml1 += "<table width='100%' height=50 bordercolor=" + color
				+ " frame=hsides rules=rows margin=0 border=0>";
		// Shows the present count with a green P and the absent count with a red A, both taken
		// from pre and abs above.
		customHtml1 += "<tr><td width='50%'>Attendance </td><td width='50%' align='right'> "
				+ pre
				+ " (<font color='green'> <b>P</b> </font>) "
				+ abs
				+ " (<font color='red'><b> A </b></font>)</td></tr></table>";
		customHtml1 += "<table width='100%' height=50 bordercolor=" + color
				+ " frame=below rules=rows margin=0 border=0>";
		customHtml1 += "<tr><td width='50%'>Savings Collected </td><td width='50%' align='right'> "
				+ sav
				+ " </td></tr></table>";
		customHtml1 += "<table width='100%' height=50 bordercolor=" + color
				+ " frame=below rules=rows margin=0 border=0>";
		customHtml1 += "<tr><td width='50%'>Subscription Collected </td><td width='50%' align='right'> "
				+ sub + " </td></tr></table>";
		customHtml1 += "<table width='100%' height=50 bordercolor=" + color
				+ " frame=below rules=rows margin=0 border=0>";
		customHtml1 += "<tr><td width='50%'>Loan Repayment </td><td width='50%' align='right'>  "
				+ paid + " </td></tr></table>";
		customHtml1 += "<table width='100%' height=50 bordercolor=" + color
				+ " frame=below rules=rows margin=0 border=0>";
		customHtml1 += "<tr><td width='50%'>Loan Request </td><td width='50%' align='right'> "
				+ req + " </td></tr></table>";
		customHtml1 += "<table width='100%' height=50 margin=0 border=0>";
		customHtml1 += "<tr><td width='50%'>New Member Registered </td><td width='50%' align='right'> "
				+ newmem + " </td></tr></table>";

		customHtml1 += "</body></html>";

		// A null base URL makes the string render as a plain text/html document in UTF-8.
		webView1.loadDataWithBaseURL(null, customHtml1, "text/html", "UTF-8", null);
		webView2.loadDataWithBaseURL(null, customHtml1, "text/html", "UTF-8", null);
		webView3.loadDataWithBaseURL(null, customHtml1, "text/html", "UTF-8", null);

	}

	/**
	 * Starts Portfolio_Activity instead of calling super, so the back key does not finish this
	 * activity and it stays beneath the new one.
	 */
	@Override
	public void onBackPressed() {

		startActivity(new Intent(getApplicationContext(), Portfolio_Activity.class));
	}

}

/*
 * Builds a passbook table once, at creation, from the records returned by db.getBankBook(). It
 * adds a header row, then one row per record, then a totals row at the bottom. The debit and
 * credit totals are summed in fields while the record rows are built, so the totals row has to
 * come after the loop. With an empty list the table shows only the header and a totals row of 0
 * and 0.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;

import java.util.ArrayList;
import java.util.HashMap;

public class BankPassbook extends Activity{
	/**
	 * Created during field initialisation, with this activity as its context.
	 */
	Databasehandler db=new Databasehandler(this);
	TableLayout table;
	/**
	 * Running sums for the totals row. Each amount string must parse as an int, because
	 * Integer.parseInt throws on text like a decimal or a blank, which would end onCreate.
	 */
	int total_credit=0,total_debit=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_passbook);
		ArrayList<HashMap> list=db.getBankBook();
		table=(TableLayout) findViewById(R.id.table_lay);
		TableRow hrow=new TableRow(this);
		// Each row gets the same MATCH_PARENT params with weight 10, and record rows also set a
		// weight sum of 10.
		TableRow.LayoutParams tlp = new TableRow.LayoutParams(
		        LayoutParams.MATCH_PARENT,
		        LayoutParams.MATCH_PARENT, 10.0f);
		hrow.setLayoutParams(tlp);
		hrow.setBackgroundColor(getResources().getColor(R.color.trans_blue));
		TextView htv=new TextView(this);
		htv.setPadding(20, 20, 20, 20);
		htv.setText(getResources().getString(R.string.date));
		htv.setTextSize(20);
		htv.setGravity(Gravity.LEFT);
		hrow.addView(htv);
		TextView htv1=new TextView(this);
		htv1.setPadding(20, 20, 20, 20);
		htv1.setTextSize(20);
		htv1.setText(getResources().getString(R.string.particulars));
		htv1.setGravity(Gravity.LEFT);
		hrow.addView(htv1);
		TextView htv2=new TextView(this);
		htv2.setPadding(20, 20, 20, 20);
		htv2.setTextSize(20);
		htv2.setText(getResources().getString(R.string.chequeno));
		htv2.setGravity(Gravity.LEFT);
		hrow.addView(htv2);
		TextView htv3=new TextView(this);
		htv3.setPadding(20, 20, 20, 20);
		htv3.setTextSize(20);
		htv3.setText(getResources().getString(R.string.chequedate));
		htv3.setGravity(Gravity.LEFT);
		hrow.addView(htv3);
		TextView htv4=new TextView(this);
		htv4.setPadding(20, 20, 20, 20);
		htv4.setTextSize(20);
		htv4.setText(getResources().getString(R.string.debit));
		htv4.setGravity(Gravity.LEFT);
		hrow.addView(htv4);
		TextView htv5=new TextView(this);
		htv5.setPadding(20, 20, 20, 20);
		htv5.setTextSize(20);
		htv5.setText(getResources().getString(R.string.credit));
		htv5.setGravity(Gravity.LEFT);
		hrow.addView(htv5);
		// The header is added first, so it stays the top row of the table.
		table.addView(hrow,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		for(int i=0; i<list.size(); i++)
		{
			HashMap map=list.get(i);
			TableRow row=new TableRow(this);
			tlp = new TableRow.LayoutParams(
			        LayoutParams.MATCH_PARENT,
			        LayoutParams.MATCH_PARENT, 10.0f);
			row.setLayoutParams(tlp);
			row.setWeightSum(10);
			// Rows alternate by index: i=0 is white, i=1 light gray, i=2 white again.
			if(i%2==1)
			row.setBackgroundColor(getResources().getColor(R.color.light_gray));
			else
			row.setBackgroundColor(getResources().getColor(R.color.white_color));
			// Keeps the text before the first space, splits it on "/" and shows the three parts in
			// reverse. For example, "a/b/c x" becomes "c/b/a". The stored date needs at least
			// three slash-separated parts, or indexing date[2] fails.
			String[] date=map.get("transaction_date").toString().split(" ")[0].split("/");
			TextView tv=new TextView(this);
			tv.setPadding(20, 20, 20, 20);
			tv.setTextSize(20);
			tv.setText(date[2]+"/"+date[1]+"/"+date[0]);
			tv.setGravity(Gravity.LEFT);
			row.addView(tv);
			TextView tv1=new TextView(this);
			tv1.setPadding(20, 20, 20, 20);
			// Each record must hold every key read here, since calling toString on a missing value
			// throws.
			tv1.setText(map.get("ledger_name").toString());
			tv1.setTextSize(20);
			tv1.setGravity(Gravity.LEFT);
			row.addView(tv1);
			TextView tv2=new TextView(this);
			tv2.setPadding(20, 20, 20, 20);
			tv2.setTextSize(20);
			tv2.setText(map.get("cheque_no").toString());
			tv2.setGravity(Gravity.LEFT);
			row.addView(tv2);
			TextView tv3=new TextView(this);
			tv3.setPadding(20, 20, 20, 20);
			tv3.setText(map.get("cheque_date").toString());
			tv3.setTextSize(20);
			tv3.setGravity(Gravity.LEFT);
			row.addView(tv3);
			TextView tv4=new TextView(this);
			tv4.setPadding(20, 20, 20, 20);
			tv4.setText(map.get("debit_amount").toString());
			// The debit total is updated in the same pass that builds the row, so no second walk
			// over the list is needed.
			total_debit=total_debit+Integer.parseInt(map.get("debit_amount").toString());
			tv4.setTextSize(20);
			tv4.setGravity(Gravity.RIGHT);
			row.addView(tv4);
			TextView tv5=new TextView(this);
			tv5.setPadding(20, 20, 20, 20);
			tv5.setText(map.get("credit_amount").toString());
			total_credit=total_credit+Integer.parseInt(map.get("credit_amount").toString());
			tv5.setTextSize(20);
			tv5.setGravity(Gravity.RIGHT);
			row.addView(tv5);
			table.addView(row,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// Empty cells fill the date, cheque number and cheque date columns. This puts the total
		// label under Particulars and the two sums under Debit and Credit.
		TableRow trow=new TableRow(this);
		tlp = new TableRow.LayoutParams(
		        LayoutParams.MATCH_PARENT,
		        LayoutParams.MATCH_PARENT, 10.0f);
		trow.setLayoutParams(tlp);
		trow.setBackgroundColor(getResources().getColor(R.color.trans_blue));
		TextView tv=new TextView(this);
		tv.setPadding(20, 20, 20, 20);
		tv.setTextSize(20);
		tv.setGravity(Gravity.LEFT);
		trow.addView(tv);
		TextView ttv1=new TextView(this);
		ttv1.setPadding(20, 20, 20, 20);
		ttv1.setTextSize(20);
		ttv1.setText(getResources().getString(R.string.total));
		ttv1.setGravity(Gravity.LEFT);
		trow.addView(ttv1);
		TextView tv2=new TextView(this);
		tv2.setPadding(20, 20, 20, 20);
		tv2.setTextSize(20);
		tv2.setGravity(Gravity.LEFT);
		trow.addView(tv2);
		TextView tv3=new TextView(this);
		tv3.setPadding(20, 20, 20, 20);
		tv3.setTextSize(20);
		tv3.setGravity(Gravity.LEFT);
		trow.addView(tv3);
		TextView ttv4=new TextView(this);
		ttv4.setPadding(20, 20, 20, 20);
		ttv4.setTextSize(20);
		// String concatenation turns the int sums into text.
		ttv4.setText(total_debit+"");
		ttv4.setGravity(Gravity.LEFT);
		trow.addView(ttv4);
		TextView ttv5=new TextView(this);
		ttv5.setPadding(20, 20, 20, 20);
		ttv5.setTextSize(20);
		ttv5.setText(total_credit+"");
		ttv5.setGravity(Gravity.LEFT);
		trow.addView(ttv5);
		table.addView(trow,new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}

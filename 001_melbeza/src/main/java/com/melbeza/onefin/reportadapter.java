/*
 * Turns a list of ItemDetails rows into list-item views for several accounting and meeting
 * reports. A report-kind string given at construction picks which row fields fill which columns of
 * one shared row layout. getCount and getItem read the same held list that getView indexes by
 * position. getView inflates a new row on each call, gathers its views in a ViewHolder1, then runs
 * separate blocks that compare that string case-insensitively; the block strings all differ, so at
 * most one applies. In the ledger-style reports a row whose particulars equal its section name is
 * styled as a bold heading, and other rows are colored by a code.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.Validations;

import java.util.ArrayList;

/**
 * An unrecognised report-kind string still produces a row: the layout is inflated and returned
 * with whatever text, visibility and sizes the layout itself declares.
 */
public class reportadapter extends BaseAdapter {
    /**
     * Each adapter instance keeps its own list, so constructing a new reportadapter does not
     * change the rows shown by existing ones.
     */
    private ArrayList<ItemDetails> itemDetailsrrayList;
	/**
	 * Built from the constructor's context and used by getView to inflate one row layout per call.
	 */
	private LayoutInflater l_Inflater;
	/**
	 * Report kind; getView compares it with equalsIgnoreCase, so "tb" and "TB" select the same
	 * block, and a null value makes the first comparison throw NullPointerException.
	 */
	private String activity;
	Validations v = new Validations();
	ArrayList details;
	Databasehandler db;
	int wd, wdth;
	int ht;
	Intent intent;
	Context context1;
	/**
	 * Stores its arguments without checking them; results is a raw ArrayList held by reference,
	 * not copied, so later changes the caller makes to it show in the next getCount or getView,
	 * and an element that is not an ItemDetails fails with ClassCastException only when getView
	 * reads it.
	 */
	public reportadapter(Context context, ArrayList results, String activity, Databasehandler db, Intent intent, int ht, int wd) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
		this.activity=activity;
		this.db=db;
		this.intent=intent;
		context1=context;
		this.ht=ht;
		this.wd=wd;
		// Integer division drops the remainder, so a wd of 1083 gives a wdth of 216.
		this.wdth=(wd/5);
	
	}

	@Override
	public int getCount() {
		// The count comes from this adapter's own list.
		return itemDetailsrrayList.size();
	}

	/**
	 * Returns the held ItemDetails at that index; a position below zero, or at or past the list
	 * size, throws IndexOutOfBoundsException from ArrayList.
	 */
	@Override
	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	/**
	 * Uses the position itself as the id, so ids follow list order and a row's id changes when
	 * rows before it are added or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Returns a newly inflated row for every call and never reuses the convertView it is offered,
	 * so each bind repeats a full inflation and a lookup of every view; the holder is not stored
	 * on the view as a tag.
	 */
	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The row is inflated without a parent, so its root gets no layout parameters from the
		// list at this point; the nested header views still carry parameters from their own
		// containers, which the width changes below edit.
		convertView = l_Inflater.inflate(R.layout.reportview, null);
		// A fresh holder per call, used only as a local bundle of the views found below.
		ViewHolder1 holder = new ViewHolder1();
		holder.Header1 = (TextView) convertView.findViewById(R.id.Header1);
		holder.Header2 = (TextView) convertView.findViewById(R.id.Header2);
		holder.Header3 = (TextView) convertView.findViewById(R.id.Header3);
		holder.Header4 = (TextView) convertView.findViewById(R.id.Header4);
		holder.Header5 = (TextView) convertView.findViewById(R.id.Header5);
		holder.Header6 = (TextView) convertView.findViewById(R.id.Header6);
		holder.mfi	= (TextView) convertView.findViewById(R.id.mfi);
		holder.narration = (TextView)convertView.findViewById(R.id.narration);
		holder.debit= (TextView) convertView.findViewById(R.id.debit);
		holder.credit = (TextView) convertView.findViewById(R.id.credit);
		holder.particulars = (TextView) convertView.findViewById(R.id.particulars);
		holder.cash=(TextView) convertView.findViewById(R.id.cash);
		holder.linlay=(LinearLayout)convertView.findViewById(R.id.linlay);
		holder.linlay1=(LinearLayout)convertView.findViewById(R.id.linlay1);
		holder.linlay2=(LinearLayout)convertView.findViewById(R.id.linlay2);
		holder.linlay3=(LinearLayout)convertView.findViewById(R.id.linlay3);
		holder.linlay4=(LinearLayout)convertView.findViewById(R.id.linlay4);
		holder.head=(LinearLayout) convertView.findViewById(R.id.head);
		
		// The local named reportadapter refers to this adapter, so the qualified
		// reportadapter.itemDetailsrrayList below reads this instance's list. The list local
		// points at the same list, so mixing the two reads the same data.
		final reportadapter reportadapter = this;
		final ArrayList<ItemDetails> itemDetailsrrayList=
		reportadapter.itemDetailsrrayList;
		// The "TB" block fills Header1 to Header5 with particulars, ob, credit, debit and cb in
		// that order, so credit sits to the left of debit.
		if (activity.equalsIgnoreCase("TB")) {
			// Editing the existing params takes effect when the row is first laid out; the row is
			// not yet attached, so no requestLayout is needed.
			holder.Header1.getLayoutParams().width=250;
			
			
			// Only the four section types Asset, Liability, Income and Expense are handled; a row
			// with any other getSt value keeps the layout's default text, and a null getSt throws
			// NullPointerException from equals.
			if(reportadapter.itemDetailsrrayList.get(position).getSt().equals("Asset"))
			{
				// A row whose particulars equal its section name is that section's heading, for
				// example St "Asset" with particulars "Asset"; it gets black, bold, size 20 text,
				// and setTextSize(float) measures that in scaled pixels.
				if(reportadapter.itemDetailsrrayList.get(position).getParticulars().equals("Asset"))
				{
					holder.Header1.setTextColor(Color.BLACK);
					holder.Header1.setTextSize(20);
					holder.Header1.setTypeface(null, Typeface.BOLD);
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
				else
				{
					// Ordinary rows take their Header1 color from getCl: "1" gives blue, "2" red
					// and "3" green; any other code leaves the layout's color, and a null code
					// throws NullPointerException.
					if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("1")) {
						holder.Header1.setTextColor(Color.BLUE);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("2")) {
						holder.Header1.setTextColor(Color.RED);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("3")) {
						holder.Header1.setTextColor(Color.GREEN);
					}
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
			}
			else if(reportadapter.itemDetailsrrayList.get(position).getSt().equals("Liability"))
			{
				if(reportadapter.itemDetailsrrayList.get(position).getParticulars().equals("Liability"))
				{
					holder.Header1.setTextColor(Color.BLACK);
					holder.Header1.setTypeface(null, Typeface.BOLD);
					holder.Header1.setTextSize(20);
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
				else
				{

					if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("1")) {
						holder.Header1.setTextColor(Color.BLUE);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("2")) {
						holder.Header1.setTextColor(Color.RED);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("3")) {
						holder.Header1.setTextColor(Color.GREEN);
					}
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
			}
			else if(reportadapter.itemDetailsrrayList.get(position).getSt().equals("Income"))
			{
				if(reportadapter.itemDetailsrrayList.get(position).getParticulars().equals("Income"))
				{
					holder.Header1.setTextColor(Color.BLACK);
					holder.Header1.setTextSize(20);
					holder.Header1.setTypeface(null, Typeface.BOLD);
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
				else
				{

					if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("1")) {
						holder.Header1.setTextColor(Color.BLUE);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("2")) {
						holder.Header1.setTextColor(Color.RED);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("3")) {
						holder.Header1.setTextColor(Color.GREEN);
					}
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
			}
			else if(reportadapter.itemDetailsrrayList.get(position).getSt().equals("Expense"))
			{
				if(reportadapter.itemDetailsrrayList.get(position).getParticulars().equals("Expense"))
				{
					holder.Header1.setTextColor(Color.BLACK);
					holder.Header1.setTextSize(20);
					holder.Header1.setTypeface(null, Typeface.BOLD);
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
				else
				{

					if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("1")) {
						holder.Header1.setTextColor(Color.BLUE);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("2")) {
						holder.Header1.setTextColor(Color.RED);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("3")) {
						holder.Header1.setTextColor(Color.GREEN);
					}
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
			}
			
			// Hides the detail rows that only the CB block uses and the head row; GONE also frees
			// their space, unlike INVISIBLE.
			holder.linlay1.setVisibility(View.GONE);
			holder.linlay2.setVisibility(View.GONE);
			holder.linlay3.setVisibility(View.GONE);
			holder.linlay4.setVisibility(View.GONE);
			holder.head.setVisibility(View.GONE);
		}
		// Balance-sheet rows handle only Asset and Liability, so an Income or Expense row here
		// shows only the layout's default text.
		if(activity.equalsIgnoreCase("BalanceSheet")){
			
			// INVISIBLE keeps the space of both columns so the remaining columns stay aligned;
			// Header2 is still given ob text below but is not drawn, and Header5 is never set.
			holder.Header2.setVisibility(View.INVISIBLE);
			holder.Header5.setVisibility(View.INVISIBLE);
			
			// Writes one line to standard output for every row this report binds, so scrolling
			// prints it again and again.
			System.out.println("Balance sheeet-----------------------------------------");
			if(reportadapter.itemDetailsrrayList.get(position).getSt().equals("Asset"))
			{
			if(reportadapter.itemDetailsrrayList.get(position).getParticulars().equals("Asset"))
			{
				holder.Header1.setTextColor(Color.BLACK);
				holder.Header1.setTextSize(20);
				holder.Header1.setTypeface(null, Typeface.BOLD);
				holder.Header1.setText(reportadapter.itemDetailsrrayList
						.get(position).getParticulars());
				holder.Header2
						.setText(reportadapter.itemDetailsrrayList.get(
								position).getOb());
				
				holder.Header3.setText(reportadapter.itemDetailsrrayList
						.get(position).getCredit());

				// Unlike the TB block, Header4 receives cb rather than debit here, so this report
				// has no debit column.
				holder.Header4.setText(reportadapter.itemDetailsrrayList
						.get(position).getCb());

				
			}
			else
			{
				if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("1")) {
					holder.Header1.setTextColor(Color.BLUE);
				}
				else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("2")) {
					holder.Header1.setTextColor(Color.RED);
				}
				else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("3")) {
					holder.Header1.setTextColor(Color.GREEN);
				}
				holder.Header1.setText(reportadapter.itemDetailsrrayList
						.get(position).getParticulars());
				holder.Header2
						.setText(reportadapter.itemDetailsrrayList.get(
								position).getOb());
				
				holder.Header3.setText(reportadapter.itemDetailsrrayList
						.get(position).getCredit());

				holder.Header4.setText(reportadapter.itemDetailsrrayList
						.get(position).getCb());

				
			}
			
			}
			else if(reportadapter.itemDetailsrrayList.get(position).getSt().equals("Liability"))
			{
				if(reportadapter.itemDetailsrrayList.get(position).getParticulars().equals("Liability"))
				{
					holder.Header1.setTextColor(Color.BLACK);
					holder.Header1.setTypeface(null, Typeface.BOLD);
					holder.Header1.setTextSize(20);
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());

					
				}
				else
				{

					if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("1")) {
						holder.Header1.setTextColor(Color.BLUE);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("2")) {
						holder.Header1.setTextColor(Color.RED);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("3")) {
						holder.Header1.setTextColor(Color.GREEN);
					}
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());

					
				}
			}
			
			
			holder.linlay1.setVisibility(View.GONE);
			holder.linlay2.setVisibility(View.GONE);
			holder.linlay3.setVisibility(View.GONE);
			holder.linlay4.setVisibility(View.GONE);
			holder.head.setVisibility(View.GONE);
			
		}
		// Handles Income and Expense only, with the same five-column fill and heading rule as TB
		// but without widening Header1 or hiding any header; an Asset row here gets no text.
		if(activity.equalsIgnoreCase("Profit and Loss")){
			
			System.out.println("Profit and Loss---------------------------------------");
			
			if(reportadapter.itemDetailsrrayList.get(position).getSt().equals("Income"))
			{
			if(reportadapter.itemDetailsrrayList.get(position).getParticulars().equals("Income"))
			{
				holder.Header1.setTextColor(Color.BLACK);
				holder.Header1.setTextSize(20);
				holder.Header1.setTypeface(null, Typeface.BOLD);
				holder.Header1.setText(reportadapter.itemDetailsrrayList
						.get(position).getParticulars());
				holder.Header2
						.setText(reportadapter.itemDetailsrrayList.get(
								position).getOb());
				
				holder.Header3.setText(reportadapter.itemDetailsrrayList
						.get(position).getCredit());

				holder.Header4.setText(reportadapter.itemDetailsrrayList
						.get(position).getDebit());

				holder.Header5.setText(reportadapter.itemDetailsrrayList
						.get(position).getCb());
			}
			else
			{

				if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("1")) {
					holder.Header1.setTextColor(Color.BLUE);
				}
				else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("2")) {
					holder.Header1.setTextColor(Color.RED);
				}
				else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("3")) {
					holder.Header1.setTextColor(Color.GREEN);
				}
				holder.Header1.setText(reportadapter.itemDetailsrrayList
						.get(position).getParticulars());
				holder.Header2
						.setText(reportadapter.itemDetailsrrayList.get(
								position).getOb());
				
				holder.Header3.setText(reportadapter.itemDetailsrrayList
						.get(position).getCredit());

				holder.Header4.setText(reportadapter.itemDetailsrrayList
						.get(position).getDebit());

				holder.Header5.setText(reportadapter.itemDetailsrrayList
						.get(position).getCb());
			}
			
			}
			else if(reportadapter.itemDetailsrrayList.get(position).getSt().equals("Expense"))
			{
				if(reportadapter.itemDetailsrrayList.get(position).getParticulars().equals("Expense"))
				{
					holder.Header1.setTextColor(Color.BLACK);
					holder.Header1.setTextSize(20);
					holder.Header1.setTypeface(null, Typeface.BOLD);
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
				else
				{

					if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("1")) {
						holder.Header1.setTextColor(Color.BLUE);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("2")) {
						holder.Header1.setTextColor(Color.RED);
					}
					else if (reportadapter.itemDetailsrrayList.get(position).getCl().equals("3")) {
						holder.Header1.setTextColor(Color.GREEN);
					}
					holder.Header1.setText(reportadapter.itemDetailsrrayList
							.get(position).getParticulars());
					holder.Header2
							.setText(reportadapter.itemDetailsrrayList.get(
									position).getOb());
					
					holder.Header3.setText(reportadapter.itemDetailsrrayList
							.get(position).getCredit());

					holder.Header4.setText(reportadapter.itemDetailsrrayList
							.get(position).getDebit());

					holder.Header5.setText(reportadapter.itemDetailsrrayList
							.get(position).getCb());
				}
				
			}
			holder.linlay1.setVisibility(View.GONE);
			holder.linlay2.setVisibility(View.GONE);
			holder.linlay3.setVisibility(View.GONE);
			holder.linlay4.setVisibility(View.GONE);
			holder.head.setVisibility(View.GONE);
		}
		
		// LO rows use four columns in a different order (particulars, credit, debit, then ob in
		// Header4), with fixed widths for the first three.
		if (activity.equalsIgnoreCase("LO")) {
			holder.Header1.getLayoutParams().width=220;
			holder.Header2.getLayoutParams().width=130;
			holder.Header3.getLayoutParams().width=130;
			
			holder.Header1.setText(reportadapter.itemDetailsrrayList.get(
                    position).getParticulars());
			holder.Header2.setText(reportadapter.itemDetailsrrayList
					.get(position).getCredit());
			
			holder.Header3.setText(reportadapter.itemDetailsrrayList
					.get(position).getDebit());

			holder.Header4.setText(reportadapter.itemDetailsrrayList
					.get(position).getOb());
			holder.linlay2.setVisibility(View.GONE);
			holder.linlay3.setVisibility(View.GONE);
			holder.linlay4.setVisibility(View.GONE);
			holder.head.setVisibility(View.GONE);
			// linlay1 is hidden after the others; the order does not matter, since nothing is
			// drawn until getView returns.
			holder.linlay1.setVisibility(View.GONE);
			
				// Only a row whose particulars equal "Total" exactly, case-sensitively, is set
				// black and bold across all four columns; a null particulars throws
				// NullPointerException.
				if (reportadapter.itemDetailsrrayList.get(position).getParticulars().equals("Total")) {
					holder.Header1.setTextColor(Color.BLACK);
					holder.Header2.setTextColor(Color.BLACK);
					holder.Header3.setTextColor(Color.BLACK);
					holder.Header4.setTextColor(Color.BLACK);
					holder.Header1.setTypeface(null, Typeface.BOLD);
					holder.Header2.setTypeface(null, Typeface.BOLD);
					holder.Header3.setTypeface(null, Typeface.BOLD);
					holder.Header4.setTypeface(null, Typeface.BOLD);
				}
			
		}
	// The CB block is the only one that shows the head row and linlay1 to linlay4; its header line
	// gets date, voucher number and voucher type, and the detail rows carry debit, credit and
	// narration.
	if(activity.equalsIgnoreCase("CB")){
			
			holder.head.setVisibility(View.VISIBLE);
			holder.Header1.setText(reportadapter.itemDetailsrrayList.get(
					position).getDate());
			holder.Header2.setText(reportadapter.itemDetailsrrayList.get(
					position).getVouchernumber());
			holder.Header3.setText(reportadapter.itemDetailsrrayList.get(
					position).getVoucher_type());
			holder.Header1.setTextColor(Color.BLACK);
			holder.Header2.setTextColor(Color.BLACK);
			holder.Header3.setTextColor(Color.BLACK);

			// The particulars view is made visible, while the row's particulars text goes into
			// mfi.
			holder.particulars.setVisibility(View.VISIBLE);
			holder.mfi.setVisibility(View.VISIBLE);
			holder.mfi.setText(reportadapter.itemDetailsrrayList.get(position)
					.getParticulars());
			holder.debit.setText(reportadapter.itemDetailsrrayList.get(position)
					.getDebit());
			holder.credit.setText(reportadapter.itemDetailsrrayList.get(position)
					.getCredit());
			holder.narration.setText(reportadapter.itemDetailsrrayList.get(position)
					.getNarration());
			holder.linlay1.setVisibility(View.VISIBLE);
			holder.linlay2.setVisibility(View.VISIBLE);
			holder.linlay3.setVisibility(View.VISIBLE);
			holder.linlay4.setVisibility(View.VISIBLE);
			

		}
		
		// Meeting summary rows fill all six headers with member name, savings, paid, penalty,
		// total and getLoanDis, and show the member name in red.
		if(activity.equalsIgnoreCase("Meeting Summary Report")){
					holder.Header1.setText(itemDetailsrrayList.get(
					position).getMemberName());
					holder.Header2.setText(itemDetailsrrayList.get(position)
							.getSavings());
					holder.Header3.setText(reportadapter.itemDetailsrrayList.get(position)
							.getPaid());
					holder.Header4.setText(reportadapter.itemDetailsrrayList.get(position)
							.getPenalty());
					holder.Header5.setText(reportadapter.itemDetailsrrayList.get(position)
							.getTotal());
					holder.Header6.setText(reportadapter.itemDetailsrrayList.get(position)
							.getLoanDis());
					holder.linlay1.setVisibility(View.GONE);
					holder.linlay2.setVisibility(View.GONE);
					holder.linlay3.setVisibility(View.GONE);
					holder.linlay4.setVisibility(View.GONE);
					holder.head.setVisibility(View.GONE);
					holder.Header1.setTextColor(Color.RED);
				}
		// Bank Book and Payment Report share this block: the container linlay is fixed at height
		// 100 and four columns get fixed widths before member id, name, savings and getLoanDis are
		// shown.
		if(activity.equalsIgnoreCase("Bank Book") || activity.equalsIgnoreCase("Payment Report")){
			holder.Header1.getLayoutParams().width=160;
			holder.Header2.getLayoutParams().width=160;
			holder.Header3.getLayoutParams().width=150;
			holder.Header4.getLayoutParams().width=120;
			holder.linlay.getLayoutParams().height=100;
			holder.Header1.setText(itemDetailsrrayList.get(
					position).getMemberId());
			holder.Header2.setText(itemDetailsrrayList.get(position)
					.getMemberName());
			holder.Header3.setText(itemDetailsrrayList.get(position)
					.getSavings());
			holder.Header4.setText(itemDetailsrrayList.get(position)
					.getLoanDis());
			holder.linlay1.setVisibility(View.GONE);
			holder.linlay2.setVisibility(View.GONE);
			holder.linlay3.setVisibility(View.GONE);
			holder.linlay4.setVisibility(View.GONE);
			holder.head.setVisibility(View.GONE);
		}
		// Receipt Report sets exactly the same widths and columns as the block above, so keeping
		// the reports alike means editing both blocks.
		if(activity.equalsIgnoreCase("Receipt Report")){
			holder.Header1.getLayoutParams().width=160;
			holder.Header2.getLayoutParams().width=160;
			holder.Header3.getLayoutParams().width=150;
			holder.Header4.getLayoutParams().width=120;
			holder.linlay.getLayoutParams().height=100;
			holder.Header1.setText(itemDetailsrrayList.get(
					position).getMemberId());
			holder.Header2.setText(itemDetailsrrayList.get(position)
					.getMemberName());
			holder.Header3.setText(itemDetailsrrayList.get(position)
					.getSavings());
			holder.Header4.setText(itemDetailsrrayList.get(position)
					.getLoanDis());
			holder.linlay1.setVisibility(View.GONE);
			holder.linlay2.setVisibility(View.GONE);
			holder.linlay3.setVisibility(View.GONE);
			holder.linlay4.setVisibility(View.GONE);
			holder.head.setVisibility(View.GONE);
		}
		
		// The returned view carries whatever sizes, colors and visibility the matched block set;
		// since nothing is reused, no earlier row's styling can carry over.
		return convertView;
	}
 
	/**
	 * Non-static inner class, so each instance holds a reference to its adapter; each instance
	 * lives only for one getView call.
	 */
	class ViewHolder1 {
		TextView Header1;
		TextView Header2;
		TextView Header3;
		TextView Header4;
		TextView Header5;
		TextView Header6;
		TextView mfi;
		TextView narration;
		TextView debit;
		TextView credit;
		TextView particulars;
		TextView cash;
		/**
		 * linlay is resized only in the member reports; linlay1 to linlay4 and head are hidden in
		 * every handled report except CB, which shows them.
		 */
		LinearLayout linlay,linlay1,linlay2,linlay3,linlay4;
		LinearLayout head;
	}

}

/*
 * Renders the rows of the report screens in a ListView, choosing what each row shows from the mode
 * string passed at construction. The hosting activity hands over a list of ItemDetails and the
 * mode. getCount and getItem read that list, and getView inflates a row and fills, colours, shows
 * or hides its columns according to the mode. The balance sheet and profit-and-loss modes split
 * rows into two sections, styling section headings and class colours, while the other modes map
 * ItemDetails fields straight to columns.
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

public class balanceadapter extends BaseAdapter {
	
	
	
	/**
	 * Held per instance, so each adapter renders and counts only the list it was created with.
	 */
	private ArrayList<ItemDetails> itemDetailsrrayList;
	private LayoutInflater l_Inflater;
	/**
	 * Keeps the construction context; the inflater above is already derived from it.
	 */
	Context context1;
	 private String activity;
	 ArrayList details;
	 Databasehandler db;
	 Intent intent;
	 /**
	  * ht and wd are the screen height and width the activity passes in; wdth is one fifth of wd
	  * by integer division, so a width of 1080 gives 216 and a width of 0 gives 0.
	  */
	 int ht,wd,wdth;
	 Validations v = new Validations();

	 /**
	  * The mode string is stored as given and later matched, ignoring case, against the mode names
	  * getView knows; any other value leaves every row at its layout defaults.
	  */
	 public balanceadapter(Context context, ArrayList results,String activity,Databasehandler db,Intent intent,int ht,int wd) {
	  itemDetailsrrayList = results;
	  l_Inflater = LayoutInflater.from(context);
      this.activity=activity;
      this.db=db;
      this.intent=intent;
      context1= context;
      this.ht=ht;
      this.wd=wd;
      wdth=wd/5;
	 }


	 /**
	  * Row count comes straight from this adapter's list, so the list must not be null once the
	  * adapter is attached.
	  */
	 public int getCount() {
	  return itemDetailsrrayList.size();
	 }

	 
	 /**
	  * Returns the ItemDetails at the position; a position outside 0..getCount()-1 throws from the
	  * list.
	  */
	 public Object getItem(int position) {
	  return itemDetailsrrayList.get(position);
	 }

	 
	 /**
	  * Ids are the positions themselves, so they stay stable only while the list keeps its order.
	  */
	 public long getItemId(int position) {
	  return position;
	 }

	 
	 @SuppressLint("ResourceAsColor") public View getView(final int position, View convertView, ViewGroup parent) {
		 
	  // A fresh row is inflated on every call, so visibility, colour and typeface changes made for
	  // one row never carry over to another.
	  View view = l_Inflater.inflate(R.layout.balanceview, null);
	  // The holder only groups this row's looked-up views for the rest of this call.
	  final ViewHolder1 holder = new ViewHolder1();
       holder.Header1 = (TextView) view.findViewById(R.id.Header1);
	   holder.Header2 = (TextView) view.findViewById(R.id.Header2);
	   holder.Header3 = (TextView) view.findViewById(R.id.Header3);
	   holder.Header4 = (TextView) view.findViewById(R.id.Header4);
	   holder.Header5 = (TextView) view.findViewById(R.id.Header5);
	   holder.Header6 = (TextView) view.findViewById(R.id.Header6);
	   holder.mfi = (TextView) view.findViewById(R.id.mfi);
	   holder.narration = (TextView) view.findViewById(R.id.narration);
	   holder.debit = (TextView) view.findViewById(R.id.debit);
	   holder.credit = (TextView) view.findViewById(R.id.credit);
	   holder.particulars = (TextView) view.findViewById(R.id.particulars);
	   holder.cash = (TextView) view.findViewById(R.id.cash);
	   holder.linlay = (LinearLayout) view.findViewById(R.id.linlay);
	   holder.linlay1 = (LinearLayout) view.findViewById(R.id.linlay1);
	   holder.linlay2 = (LinearLayout) view.findViewById(R.id.linlay2);
	   holder.linlay3 = (LinearLayout) view.findViewById(R.id.linlay3);
	   holder.linlay4 = (LinearLayout)  view.findViewById(R.id.linlay4);
	   holder.head = (LinearLayout)  view.findViewById(R.id.head);
	   // The local copy shadows the field with the same name and refers to the same list.
	   ArrayList<ItemDetails> itemDetailsrrayList = this.itemDetailsrrayList;
	   
	   // The mode checks are separate ifs, but the strings all differ, so at most one block runs
	   // for a given mode.
	   if(activity.equalsIgnoreCase("BalanceSheet"))
	    {
	    	// INVISIBLE rather than GONE keeps these columns' space in the row; Header2 is still
	    	// given the opening balance below but stays hidden.
	    	holder.Header2.setVisibility(View.INVISIBLE);
	    	holder.Header5.setVisibility(View.INVISIBLE);
	    	
	    	System.out.println("Balance sheeet-----------------------------------------");

	    		// getSt() picks the section. getSt, getParticulars and getCl are compared by
	    		// calling equals on them, so each must be non-null for a row that reaches that
	    		// check. A row whose section is neither Asset nor Liability gets no text at all.
	    		if(itemDetailsrrayList.get(position).getSt().equals("Asset"))
	    		{
	    		
	    		
	    		// A row whose particulars equal its section name is that section's heading row,
	    		// drawn black, bold and at text size 20.
	    		if(itemDetailsrrayList.get(position).getParticulars().equals("Asset"))
	    		{
	    			
	    			holder.Header1.setTextColor(Color.BLACK);
	    			holder.Header1.setTextSize(20);
	    			holder.Header1.setTypeface(null, Typeface.BOLD);
	    			holder.Header1.setText(itemDetailsrrayList.get(position).getParticulars());
	    	 		holder.Header2.setText(itemDetailsrrayList.get(position).getOb());
	    	 		holder.Header3.setText(itemDetailsrrayList.get(position).getCredit());
	    	 		holder.Header4.setText(itemDetailsrrayList.get(position).getCb());
	    	 		
	    		}
	    		else
	    		{
	    			
	    			
	    			// Class codes "1", "2" and "3" colour the label blue, red and green; any other
	    			// code keeps the layout's colour.
	    			if(itemDetailsrrayList.get(position).getCl().equals("1"))
		    			holder.Header1.setTextColor(Color.BLUE);
		    		else if(itemDetailsrrayList.get(position).getCl().equals("2"))
		    			holder.Header1.setTextColor(Color.RED);
		    		else if(itemDetailsrrayList.get(position).getCl().equals("3"))
		    			holder.Header1.setTextColor(Color.GREEN);
	    			
	    		holder.Header1.setText(itemDetailsrrayList.get(position).getParticulars());
		 		holder.Header2.setText(itemDetailsrrayList.get(position).getOb());
		 		holder.Header3.setText(itemDetailsrrayList.get(position).getCredit());
		 		holder.Header4.setText(itemDetailsrrayList.get(position).getCb());
	    		
	    		
	    		}
	    		
	    		}
	    		else if(itemDetailsrrayList.get(position).getSt().equals("Liability"))
	    		{
	    			
	    			if(itemDetailsrrayList.get(position).getParticulars().equals("Liability"))
		    		{
		    			holder.Header1.setTextColor(Color.BLACK);
		    			holder.Header1.setTypeface(null, Typeface.BOLD);
		    			holder.Header1.setTextSize(20);
		    			holder.Header1.setText(itemDetailsrrayList.get(position).getParticulars());
		    	 		holder.Header2.setText(itemDetailsrrayList.get(position).getOb());
		    	 		holder.Header3.setText(itemDetailsrrayList.get(position).getCredit());
		    	 		holder.Header4.setText(itemDetailsrrayList.get(position).getCb());
		    		}
		    		else
		    		{
		    			if(itemDetailsrrayList.get(position).getCl().equals("1"))
			    			holder.Header1.setTextColor(Color.BLUE);
			    		else if(itemDetailsrrayList.get(position).getCl().equals("2"))
			    			holder.Header1.setTextColor(Color.RED);
			    		else if(itemDetailsrrayList.get(position).getCl().equals("3"))
			    			holder.Header1.setTextColor(Color.GREEN);
		    			
		    		holder.Header1.setText(itemDetailsrrayList.get(position).getParticulars());
			 		holder.Header2.setText(itemDetailsrrayList.get(position).getOb());
			 		holder.Header3.setText(itemDetailsrrayList.get(position).getCredit());
			 		holder.Header4.setText(itemDetailsrrayList.get(position).getCb());
		    		}
	    			
	    		}
	    		
	    		
	    			// Both sections hide the four detail blocks and the head block, leaving a
	    			// single line per row.
	    			holder.linlay1.setVisibility(View.GONE);
		    		holder.linlay2.setVisibility(View.GONE);
		    		holder.linlay3.setVisibility(View.GONE);
		    		holder.linlay4.setVisibility(View.GONE);
		    		holder.head.setVisibility(View.GONE);
	    	 		

	    }
	    // Profit and loss mirrors the balance sheet block, with Income and Expense as the two
	    // sections; Header3 again shows getCredit and Header4 shows getCb.
	    if(activity.equalsIgnoreCase("Profit and Loss"))
	    {
	    	holder.Header2.setVisibility(View.INVISIBLE);
	    	holder.Header5.setVisibility(View.INVISIBLE);
	    	
	    	System.out.println("Balance sheeet-----------------------------------------");

	    		if(itemDetailsrrayList.get(position).getSt().equals("Income"))
	    		{
	    		
	    		
	    		if(itemDetailsrrayList.get(position).getParticulars().equals("Income"))
	    		{
	    			
	    			holder.Header1.setTextColor(Color.BLACK);
	    			holder.Header1.setTextSize(20);
	    			holder.Header1.setTypeface(null, Typeface.BOLD);
	    			holder.Header1.setText(itemDetailsrrayList.get(position).getParticulars());
	    	 		holder.Header2.setText(itemDetailsrrayList.get(position).getOb());
	    	 		holder.Header3.setText(itemDetailsrrayList.get(position).getCredit());
	    	 		holder.Header4.setText(itemDetailsrrayList.get(position).getCb());
	    		}
	    		else
	    		{
	    			
	    			
	    			
	    			
	    			if(itemDetailsrrayList.get(position).getCl().equals("1"))
		    			holder.Header1.setTextColor(Color.BLUE);
		    		else if(itemDetailsrrayList.get(position).getCl().equals("2"))
		    			holder.Header1.setTextColor(Color.RED);
		    		else if(itemDetailsrrayList.get(position).getCl().equals("3"))
		    			holder.Header1.setTextColor(Color.GREEN);
		    			
	    			
	    		holder.Header1.setText(itemDetailsrrayList.get(position).getParticulars());
		 		holder.Header2.setText(itemDetailsrrayList.get(position).getOb());
		 		holder.Header3.setText(itemDetailsrrayList.get(position).getCredit());
		 		holder.Header4.setText(itemDetailsrrayList.get(position).getCb());
	    		
	    		
	    		}
	    		
	    		}
	    		else if(itemDetailsrrayList.get(position).getSt().equals("Expense"))
	    		{
	    			
	    			if(itemDetailsrrayList.get(position).getParticulars().equals("Expense"))
		    		{
		    			holder.Header1.setTextColor(Color.BLACK);
		    			holder.Header1.setTypeface(null, Typeface.BOLD);
		    			holder.Header1.setTextSize(20);
		    			holder.Header1.setText(itemDetailsrrayList.get(position).getParticulars());
		    	 		holder.Header2.setText(itemDetailsrrayList.get(position).getOb());
		    	 		holder.Header3.setText(itemDetailsrrayList.get(position).getCredit());
		    	 		holder.Header4.setText(itemDetailsrrayList.get(position).getCb());
		    		}
		    		else
		    		{
		    			if(itemDetailsrrayList.get(position).getCl().equals("1"))
			    			holder.Header1.setTextColor(Color.BLUE);
			    		else if(itemDetailsrrayList.get(position).getCl().equals("2"))
			    			holder.Header1.setTextColor(Color.RED);
			    		else if(itemDetailsrrayList.get(position).getCl().equals("3"))
			    			holder.Header1.setTextColor(Color.GREEN);
		    			
		    		holder.Header1.setText(itemDetailsrrayList.get(position).getParticulars());
			 		holder.Header2.setText(itemDetailsrrayList.get(position).getOb());
			 		holder.Header3.setText(itemDetailsrrayList.get(position).getCredit());
			 		holder.Header4.setText(itemDetailsrrayList.get(position).getCb());
		    		}
	    			
	    		}
	    		
	    		
	    			holder.linlay1.setVisibility(View.GONE);
		    		holder.linlay2.setVisibility(View.GONE);
		    		holder.linlay3.setVisibility(View.GONE);
		    		holder.linlay4.setVisibility(View.GONE);
		    		holder.head.setVisibility(View.GONE);
	    	 		

	    }
	   // LO rows show particulars, credit, debit and opening balance in that column order, with
	   // every detail block and the head block hidden.
	   if(activity.equalsIgnoreCase("LO"))
	    {
	    	 holder.Header1.setText(itemDetailsrrayList.get(position).getParticulars());
	    	 holder.Header2.setText(itemDetailsrrayList.get(position).getCredit());
	    	 holder.Header3.setText(itemDetailsrrayList.get(position).getDebit());
	    	 holder.Header4.setText(itemDetailsrrayList.get(position).getOb());
	    	 
	    	 holder.linlay2.setVisibility(View.GONE);
	    	 holder.linlay3.setVisibility(View.GONE);
	    	 holder.linlay4.setVisibility(View.GONE);
	    	 holder.head.setVisibility(View.GONE);
	    	 holder.linlay1.setVisibility(View.GONE);
	    	 
			// Only a row labelled exactly Total is set black and bold across all four columns;
			// other rows keep the layout's colours.
			if (itemDetailsrrayList.get(position).getParticulars().equals("Total")) {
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
	   
	   // CB is the only mode that makes the head block and all four detail blocks visible. Date,
	   // voucher number and voucher type go on the top line, and particulars, debit, credit and
	   // narration go in the blocks below.
	   if(activity.equalsIgnoreCase("CB"))
	    {
		   holder.head.setVisibility(View.VISIBLE);
		   holder.Header1.setText(itemDetailsrrayList.get(position).getDate());
		   holder.Header2.setText(itemDetailsrrayList.get(position).getVouchernumber());
	    	 holder.Header3.setText(itemDetailsrrayList.get(position).getVoucher_type());
	    	 holder.Header1.setTextColor(Color.BLACK);
	    	 holder.Header2.setTextColor(Color.BLACK);
	    	 holder.Header3.setTextColor(Color.BLACK);
	    	 
	         holder.particulars.setVisibility(View.VISIBLE);
	         holder.mfi.setVisibility(View.VISIBLE);
	         // The particulars text goes into mfi; the particulars view is only made visible.
	         holder.mfi.setText(itemDetailsrrayList.get(position).getParticulars());
	         holder.debit.setText(itemDetailsrrayList.get(position).getDebit());
	         
	         holder.credit.setText(itemDetailsrrayList.get(position).getCredit());
	         
	            holder.narration.setText(itemDetailsrrayList.get(position).getNarration());
	        
	       holder.linlay1.setVisibility(View.VISIBLE);
			holder.linlay2.setVisibility(View.VISIBLE);
			holder.linlay3.setVisibility(View.VISIBLE);
			holder.linlay4.setVisibility(View.VISIBLE);
	    }
	   
	   // Meeting summary rows use all six header columns: member name, savings, paid, penalty,
	   // total and getLoanDis, with the member name drawn in red.
	   if(activity.equalsIgnoreCase("Meeting Summary Report"))
	    {
	    	 holder.Header1.setText(itemDetailsrrayList.get(position).getMemberName());
	    	 holder.Header2.setText(itemDetailsrrayList.get(position).getSavings());
	    	 holder.Header3.setText(itemDetailsrrayList.get(position).getPaid());
	    	 holder.Header4.setText(itemDetailsrrayList.get(position).getPenalty());
	    	 holder.Header5.setText(itemDetailsrrayList.get(position).getTotal());
	    	 holder.Header6.setText(itemDetailsrrayList.get(position).getLoanDis());
	    	 holder.linlay1.setVisibility(View.GONE);
		     holder.linlay2.setVisibility(View.GONE);
		   	 holder.linlay3.setVisibility(View.GONE);
		   	 holder.linlay4.setVisibility(View.GONE);
		   	 holder.head.setVisibility(View.GONE);
			 holder.Header1.setTextColor(Color.RED);
	    }
	    
	
	  
	  
	  return view;
	 }

	 /**
	  * Plain grouping of one row's views; each getView call builds its own.
	  */
	 class ViewHolder1 {
	  TextView Header1,Header2,Header3,Header4,Header5,Header6,debit,credit,cash,particulars,mfi,narration;
	  LinearLayout linlay,linlay1,linlay2,linlay3,linlay4,head;
	 }
	 
	
	 
}

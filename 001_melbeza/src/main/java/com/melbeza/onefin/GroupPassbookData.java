/*
 * Renders a passbook screen for one holder. onCreate reads the tab_name, type, shg_id, mem_id,
 * name and shg_name intent extras and opens the local SQLite database through Databasehandler. For
 * the chosen tab and holder type it runs an outer query for accounts or totals, then runs an inner
 * query for each outer row to get that account's entries. Every branch appends HTML tables to one
 * string and closes its cursors and database handle, and the finished page goes to the WebView in
 * a single loadData call. removeMembership asks for confirmation and files a removal request row
 * only when the stored outstanding loan reads "0", and onBackPressed returns to VillageSelection
 * carrying the same type.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

public class GroupPassbookData extends Activity
{
	TextView institution_name,loan_outstanding_val,total_subscription_val,total_savings_val;
	LinearLayout content_lay;
	WebView webView;
	Button removeMembership;
	private String tab_name;
	/**
	 * shg_id is the key for most queries, and type decides which table, key and branch are used.
	 * shg_name only appears in the savings header and in the removal request text.
	 */
	String shg_id,shg_name, type;
	String subscription, savings,loan_outstanding;
	
	/**
	 * datahandler and myDataBase1 are rebuilt by each tab branch of onCreate. Each branch opens a
	 * fresh handle here and closes it once its loop ends.
	 */
	Databasehandler datahandler;
	private String name;
	SQLiteDatabase myDataBase1;
	/**
	 * db is created with this activity as its argument when the object is constructed. It serves
	 * the savings fallback branch and the removal dialog, separately from datahandler.
	 */
	Databasehandler db=new Databasehandler(this);
	BusinessLogic bl=new BusinessLogic();
	/**
	 * mem_id starts empty but is replaced in onCreate by the mem_id extra, which is null when that
	 * extra is absent. The non-group deposit branch and the savings fallback branch key their
	 * queries on it.
	 */
	String mem_id="";

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_passbook_data);

		Intent intent=getIntent();
		// tab_name and type must be present: getStringExtra returns null for a missing extra, and
		// the equals calls below would then throw NullPointerException. "Loan" is matched
		// case-sensitively, while the other tabs use equalsIgnoreCase.
		tab_name=intent.getStringExtra("tab_name");
		name=intent.getStringExtra("name");
		shg_id=intent.getStringExtra("shg_id");
		shg_name=intent.getStringExtra("shg_name");
		// Inside onCreate, type is compared case-sensitively with "shg", "customer" and "member".
		// A value such as "Shg" therefore falls into the last else branch of each tab that tests
		// it.
		type=intent.getStringExtra("type");

		System.out.println("type----------------------------------"+type);

		mem_id=intent.getStringExtra("mem_id");

		System.out.println("Type ==============================" + type);


		institution_name=(TextView)findViewById(R.id.institution_name);
		institution_name.setText(name);

		webView=(WebView)findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        
        // customHtml1 collects the whole page, and each branch only appends to it. The body and
        // html tags are closed once at the end of onCreate, so a tab with no rows still yields a
        // complete empty page.
        String customHtml1 = "<html><body>";
        
		if(tab_name.equals("Loan"))
		{
			// The handle returned by openDatabase serves the outer account query and every inner
			// per-account query, so it has to stay open until the loop ends.
			datahandler = new Databasehandler(null);
			myDataBase1 = datahandler.openDatabase();


			if(type.equals("shg"))
			{
				// Outer rows are this group's loan records: column 2 is read as the account number
				// and column 11 as the disbursement date, so the table must keep those positions.
				// The counter i labels the accounts "Account 1", "Account 2" and so on, in cursor
				// order.
				String qry="Select * from microfin_shg_loan where id=? and type = ?";

				System.out.println("query----------------------------------"+qry);

				// String.valueOf returns a String argument unchanged, or the text "null" when
				// shg_id is null, which then matches no id.
				Cursor cursor = myDataBase1.rawQuery(qry, new String[]{String.valueOf(shg_id), type});

				System.out.println("Dai -----------------> " + cursor.getCount());
				int i=0;

				// When the outer query finds nothing, only the cursor and database are closed, and
				// the page keeps just its body tags.
				if (cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					// Because getCount() > 0, moveToFirst succeeds and the do-while visits each
					// outer row exactly once.
					do 
					{

						i++;
						// The try covers one account. If any getString returns null, its toString
						// throws, the rest of that account's markup is skipped and the loop moves
						// on to the next outer row.
						try
						{
							customHtml1 = customHtml1+"<table width='100%'  border=1  frame=hsides rules=rows>";
							customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Account "+i+"</b></td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Account No</td><td align='right'>"+cursor.getString(2).toString()+"</td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Disbursement Date</td><td align='right'>"+cursor.getString(11).toString()+"</td></tr>";
							customHtml1 = customHtml1+"</table>";

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides>";
							customHtml1 = customHtml1+"<tr height='40'><th>Date</th><th>Rate of Interest</th><th>Tenure</th><th>Paid</th></tr>";
							// Inner rows share the id and the account number and are ordered by
							// due_date. Their four columns fill the Date, Rate of Interest, Tenure
							// and Paid cells in that order.
							String qry1="select due_date,roi,tenure,laon_amount from microfin_shg_loan where id=? and account_no =? order by due_date";
							System.out.println("---------------------------------query"+qry1);
							Cursor cursor1= myDataBase1.rawQuery(qry1, new String[]{String.valueOf(shg_id), cursor.getString(2).toString()});
							System.out.println("---------------------------------cursor1.getCount()"+cursor1.getCount());

							if (cursor1 != null && cursor1.getCount() > 0)
							{

								cursor1.moveToFirst();

								do 
								{
									customHtml1 = customHtml1+"<tr><td align='right' height='40'>"+cursor1.getString(0).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(2).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(3).toString()+"</td></tr>";

								}
								while (cursor1.moveToNext());
							}

							else
							{
								cursor1.close();
				        }  
				     }
				     catch (Exception e) {
				        	
				        }
				             
				        }
			while (cursor.moveToNext());

			// This closing tag ends the last entries table opened in the loop; each earlier one is
			// followed directly by the next account's header table.
			customHtml1 = customHtml1+"</table>";

			cursor.close();
			myDataBase1.close();
	        }

     else
	    {
		 cursor.close();
		 myDataBase1.close();
	        }
			}
			else if(type.equals("customer"))
			{
				System.out.println("Inside customer----------------------------------");
				// Grouping by account_no yields one outer row per account, with column 0 holding
				// the summed paid_amount and column 1 the account number. For example, integer
				// entries of 100 and 250 on one account make the header show Total Paid 350.
				String qry="Select sum(paid_amount),account_no from microfin_customer_external_loanemi where id=? group by account_no";

				System.out.println("query----------------------------------"+qry);

				Cursor cursor = myDataBase1.rawQuery(qry, new String[]{String.valueOf(shg_id)});

				System.out.println("Dai -----------------> " + cursor.getCount());
				int i=0;

				if (cursor != null && cursor.getCount() > 0) 
				{
					cursor.moveToFirst();
					do 
					{

						i++;
						try
						{
							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides rules=rows>";
							customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Account No "+cursor.getString(1).toString()+"</b></td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Total Paid "+cursor.getString(0).toString()+"</b></td></tr>";
							customHtml1 = customHtml1+"</table>";

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides>";
							customHtml1 = customHtml1+"<tr height='40'><th>Paid Date</th><th>Principal Amount</th><th>Interest Amount</th><th>Paid Amount</th></tr>";
							String qry1="select paid_date,principal_amount,interest_amount,paid_amount from microfin_customer_external_loanemi where id=? and account_no=?";
							System.out.println("---------------------------------query"+qry1);
							// This inner query has no ORDER BY, so entries appear in whatever
							// order SQLite returns them.
							Cursor cursor1= myDataBase1.rawQuery(qry1, new String[]{String.valueOf(shg_id), cursor.getString(1).toString()});
							System.out.println("---------------------------------cursor1.getCount()"+cursor1.getCount());

							if (cursor1 != null && cursor1.getCount() > 0)
							{

								cursor1.moveToFirst();

								do 
								{
									// The filter compares text, so only a paid_amount that reads
									// exactly "0" is hidden; "0.0" or "0.00" is still listed.
									if(! cursor1.getString(3).toString().equals("0"))
									{
										customHtml1 = customHtml1+"<tr height='40'><td>"+cursor1.getString(0).toString()+"</td>";
										customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";
										customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(2).toString()+"</td>";
										customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(3).toString()+"</td>";
									}
								}
								while (cursor1.moveToNext());
							}

							else
							{
								cursor1.close();
				        }
				     }
				     catch (Exception e) {
				        	
				        }
				             
				        }
			while (cursor.moveToNext());

			customHtml1 = customHtml1+"</table>";


			cursor.close();
			myDataBase1.close();
	        }

     else
	    {
		 cursor.close();
		 myDataBase1.close();
	        }
			}		
			else
			{
				// Any other type, such as "member", gets the same per-account layout, built from
				// microfin_loanemi instead of the customer table.
				String qry="Select sum(paid_amount),account_no from microfin_loanemi where id=? group by account_no";

				System.out.println("query----------------------------------"+qry);

				Cursor cursor = myDataBase1.rawQuery(qry, new String[]{String.valueOf(shg_id)});

				System.out.println("Dai -----------------> " + cursor.getCount());
				int i=0;

				if (cursor != null && cursor.getCount() > 0) 
				{
					cursor.moveToFirst();
					do 
					{
			        	try
			        	{
			        		System.out.println("Inside loooppppppppppppppppppppppppppppppp------------");

			        		i++;

			        		customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides rules=rows>";
			        		// As in the customer branch, column 1 is the grouped account number
			        		// and column 0 is its summed paid amount.
			        		customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Account No "+cursor.getString(1).toString()+"</b></td></tr>";
			        		customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Total Paid "+cursor.getString(0).toString()+"</b></td></tr>";
			        		customHtml1 = customHtml1+"</table>";

			        		customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides>";
			        		customHtml1 = customHtml1+"<tr height='40'><th>Paid Date</th><th>Principal Amount</th><th>Interest Amount</th><th>Paid Amount</th></tr>";
			        		String qry1="select paid_date,principal_amount,interest_amount,paid_amount from microfin_loanemi where id=? and account_no=?";
			        		System.out.println("---------------------------------query"+qry1);
			        		Cursor cursor1= myDataBase1.rawQuery(qry1, new String[]{String.valueOf(shg_id), cursor.getString(1).toString()});
			        		System.out.println("---------------------------------cursor1.getCount()"+cursor1.getCount());

			        		if (cursor1 != null && cursor1.getCount() > 0)
			        		{

			        			cursor1.moveToFirst();

			    					do 
									{
			    						// The same text comparison applies here: instalments whose
			    						// paid amount reads "0" are left out.
			    						if(! cursor1.getString(3).toString().equals("0"))
			    						{
			    							customHtml1 = customHtml1+"<tr height='40'><td>"+cursor1.getString(0).toString()+"</td>";
			    							customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";
			    							customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(2).toString()+"</td>";
			    							customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(3).toString()+"</td>";
			    						}
									}
			    					while (cursor1.moveToNext());
			        		}

			        		else
			        		{
			        			cursor1.close();
			        		}
			        	}
			        	catch (Exception e)
			        	{
			        	}			        	
					}
					while (cursor.moveToNext());

			customHtml1 = customHtml1+"</table>";


			cursor.close();
			myDataBase1.close();
					}

    else
   	{
		 cursor.close();
		 myDataBase1.close();
	}
			}	
		}


		else if(tab_name.equalsIgnoreCase("Insurance"))
		{
			// Nothing is rendered for the insurance tab
		}
		else if(tab_name.equalsIgnoreCase("Deposit"))
		{
			System.out.println("inside deposit-------------------------------");
			datahandler=new Databasehandler(null);	
			myDataBase1=datahandler.openDatabase();

			if(type.equals("shg"))
			{
				// account_type 2 selects deposit accounts, and the bind array lists type before id
				// to match the order of the placeholders.
				String qry="Select * from microfin_shg_bank where account_type = 2 and type=? and id=?";

				Cursor cursor = myDataBase1.rawQuery(qry, new String[]{type, String.valueOf(shg_id)});
				System.out.println("Dai -----------------> " + cursor.getCount());
				int i=0;
				if (cursor != null && cursor.getCount() > 0) 
				{
					cursor.moveToFirst();
					do 
					{
						i++;

						try
						{

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides rules=rows>";
							customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Account "+i+"</b></td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Deposit No.</td><td align='right'>"+cursor.getString(2).toString()+"</td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Bank</td><td align='right'>"+cursor.getString(1).toString()+"</td></tr>";
							// Column 6 is concatenated without toString, so a null product prints
							// as the text "null" instead of throwing and skipping the account.
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Product</td><td align='right'>"+cursor.getString(6)+"</td></tr>";
							customHtml1 = customHtml1+"</table>";

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides>";
							customHtml1 = customHtml1+"<tr height='40'><th>Date</th><th>Deposit</th><th>Date Of Maturity</th><th>Maturity Amount</th></tr>";
							// SQLite column names are case-insensitive, so Account_no here and
							// account_no in the non-group query refer to the same column.
							String qry1="select Date,Deposit,DOM,Maturity_Amount from microfin_shg_deposit where id=? and Type=? and Account_no =?  order by Date";
							System.out.println(qry1);
							Cursor cursor1= myDataBase1.rawQuery(qry1, new String[]{String.valueOf(shg_id), type, cursor.getString(2).toString()});
							System.out.println("cursor1.getCount()-----------"+cursor1.getCount());

							if (cursor1 != null && cursor1.getCount() > 0)
							{

								cursor1.moveToFirst();

								do 
								{
									customHtml1 = customHtml1+"<tr height='40'><td>"+cursor1.getString(0).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(2).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(3).toString()+"</td></tr>";
								}
								while (cursor1.moveToNext());
							}
							else
							{
								cursor1.close();
							}

						}
						catch (Exception e) 
						{
						}
					}
					while (cursor.moveToNext());

					customHtml1 = customHtml1+"</table>";
					cursor.close();
					myDataBase1.close();
				}

				else
				{
					cursor.close();
					myDataBase1.close();
				}
			}

			else
			{

				// Non-group holders are looked up by mem_id instead of shg_id. Each header shows
				// the account number from column 2 instead of a running counter.
				String qry="Select * from microfin_shg_bank where account_type =2 and type=? and id=?";
				System.out.println("query-----------------------------"+qry);
				Cursor cursor = myDataBase1.rawQuery(qry, new String[]{type, String.valueOf(mem_id)});

				System.out.println("Dai -----------------> " + cursor.getCount());
				int i=0;

				if (cursor != null && cursor.getCount() > 0) 
				{
					cursor.moveToFirst();
					do 
					{
						try
						{
							System.out.println("inside iffffffffff-----------------------------");
							i++;
							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides rules=rows>";
							customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Account "+cursor.getString(2).toString()+"</b></td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Bank</td><td align='right'>"+cursor.getString(1).toString()+"</td></tr>";
							customHtml1 = customHtml1+"</table>";

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides>";
							customHtml1 = customHtml1+"<tr height='40'><th>Date</th><th>Deposit</th><th>Date Of Maturity</th><th>Maturity Amount</th></tr>";
							String qry1="select Date,Deposit,DOM,Maturity_Amount from microfin_shg_deposit where  id=? and Type=? and account_no =?  order by Date";
							System.out.println(qry1);
							// Both queries bind mem_id, so the inner entries come from the same
							// holder as the outer account.
							Cursor cursor1= myDataBase1.rawQuery(qry1, new String[]{String.valueOf(mem_id), type, cursor.getString(2).toString()});
							System.out.println("cursor1.getCount()-----------"+cursor1.getCount());
							if (cursor1 != null && cursor1.getCount() > 0)
							{
								cursor1.moveToFirst();
								do 
								{
									customHtml1 = customHtml1+"<tr height='40'><td>"+cursor1.getString(0).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(2).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(3).toString()+"</td></tr>";
								}
								while (cursor1.moveToNext());
							}

							else
							{
								cursor1.close();
							}

						}
						catch (Exception e) {
						}

					}
					while (cursor.moveToNext());

					customHtml1 = customHtml1+"</table>";

					cursor.close();
					myDataBase1.close();
				}
				else
				{
					cursor.close();
					myDataBase1.close();
				}
			}
		}
		else if(tab_name.equalsIgnoreCase("Savings"))
		{

			datahandler=new Databasehandler(null);	
			myDataBase1=datahandler.openDatabase();

			if(type.equals("shg"))
			{
				// account_type 1 selects savings accounts. Each account block shows shg_name from
				// the intent rather than a value from the database.
				String qry="Select * from microfin_shg_bank where account_type = 1 and type = ? and id=?";

				System.out.println("query----------------------------------"+qry);

				Cursor cursor = myDataBase1.rawQuery(qry, new String[]{type, String.valueOf(shg_id)});

				System.out.println("Dai -----------------> " + cursor.getCount());
				int i=0;

				if (cursor != null && cursor.getCount() > 0) 
				{
					cursor.moveToFirst();
					do 
					{

						i++;
						try
						{


							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides rules=rows>";
							customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Account "+i+"</b></td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Account Name</td><td align='right'>"+shg_name+"</td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Savings A/C No.</td><td align='right'>"+cursor.getString(2).toString()+"</td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Bank</td><td align='right'>"+cursor.getString(1).toString()+"</td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Product</td><td align='right'>"+cursor.getString(6)+"</td></tr>";
							customHtml1 = customHtml1+"</table>";

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides>";
							customHtml1 = customHtml1+"<tr height='40'><th>Date</th><th>Debit</th><th>Credit</th><th>Balance</th></tr>";
							System.out.println("---------------------------------111");
							// savings_type decides the column: a row whose savings_type reads "1"
							// puts its amount under Debit, and any other value puts it under
							// Credit. For example, ("1", 500) fills Debit with 500, and ("2", 300)
							// fills Credit with 300.
							String qry1="select Date,savings,savings_type from microfin_shg_savings where  type=? and id=? and account_no =? order by Date";
							System.out.println("---------------------------------query"+qry1);
							Cursor cursor1= myDataBase1.rawQuery(qry1, new String[]{type, String.valueOf(shg_id), cursor.getString(2).toString()});
							System.out.println("---------------------------------cursor1.getCount()"+cursor1.getCount());

							if (cursor1 != null && cursor1.getCount() > 0)
							{

								cursor1.moveToFirst();

								do 
								{
									customHtml1 = customHtml1+"<tr height='40' align='right'><td>"+cursor1.getString(0).toString()+"</td>";

									if((cursor1.getString(2).toString()).equals("1"))
									{
										customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";
										customHtml1 = customHtml1+"<td align='right' height='40'>&nbsp</td>";
									}
									else
									{
										customHtml1 = customHtml1+"<td align='right' height='40'>&nbsp</td>";
										customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";
									}

									customHtml1 = customHtml1+"<td align='right' height='40'>1000</td></tr>";
								}
								while (cursor1.moveToNext());
							}
							else
							{
								cursor1.close();
							}
						}

						catch (Exception e) {}
					}
					while (cursor.moveToNext());

					customHtml1 = customHtml1+"</table>";

					cursor.close();
					myDataBase1.close();
				}

				else
				{
					cursor.close();
					myDataBase1.close();
				}
			}
			else if(type.equals("member"))
			{
				// An aggregate with no GROUP BY always returns exactly one row, so the count check
				// passes even when there are no savings. In that case sum and id are null,
				// toString throws at the header, and the catch leaves only the opening table tag
				// before the final closing one.
				String qry="Select sum(savings),id,savings from microfin_shg_savings where type=? and id=?";
				System.out.println("query----------------------------------"+qry);
				System.out.println("savings----------------------------------"+savings);		

				Cursor cursor = myDataBase1.rawQuery(qry, new String[]{type, String.valueOf(shg_id)});

				System.out.println("Dai -----------------> " + cursor.getCount());
				int i=0;

				if (cursor != null && cursor.getCount() > 0) 
				{
					cursor.moveToFirst();
					do 
					{
						i++;
						try
						{

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides rules=rows>";
							// Column 1 is the id matched by the query, and column 0 is the total
							// of all matching savings rows.
							customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Member Id "+cursor.getString(1).toString()+"</b></td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Total Paid</td><td align='right'>"+cursor.getString(0).toString()+"</td></tr>";
							customHtml1 = customHtml1+"</table>";

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides>";
							customHtml1 = customHtml1+"<tr height='40'><th>Date</th><th>Savings</th></tr>";
							// The inner query lists every savings row of this holder by date,
							// which are the same rows the outer sum adds up.
							String qry1="select Date,savings from microfin_shg_savings where  type=? and id=? order by Date";
							System.out.println("---------------------------------query"+qry1);
							Cursor cursor1= myDataBase1.rawQuery(qry1, new String[]{type, String.valueOf(shg_id)});
							System.out.println("---------------------------------cursor1.getCount()"+cursor1.getCount());

							if (cursor1 != null && cursor1.getCount() > 0)
							{

								cursor1.moveToFirst();

								do 
								{
									customHtml1 = customHtml1+"<tr height='40'><td>"+cursor1.getString(0).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";

								}
								while (cursor1.moveToNext());
							}

							else
							{
								cursor1.close();
							}
						}

						catch (Exception e) {}
					}
					while (cursor.moveToNext());

					customHtml1 = customHtml1+"</table>";

					cursor.close();
					myDataBase1.close();
				}

				else
				{
					cursor.close();
					myDataBase1.close();
				}
			}

			else
			{ 
				db.get_microfinance("mem", mem_id);

				// This builds the same single-row total as the member branch, but keyed on mem_id.
				// Its header shows column 1, which holds that id.
				String qry="Select sum(savings),id,savings from microfin_shg_savings where type=? and id=?";
				System.out.println("query----------------------------------"+qry);
				System.out.println("savings----------------------------------"+savings);		

				Cursor cursor = myDataBase1.rawQuery(qry, new String[]{type, String.valueOf(mem_id)});

				System.out.println("Dai -----------------> " + cursor.getCount());
				int i=0;

				if (cursor != null && cursor.getCount() > 0) 
				{
					cursor.moveToFirst();
					do 
					{
						i++;
						try
						{

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides rules=rows>";
							customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>customer Neme "+cursor.getString(1).toString()+"</b></td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Total Paid</td><td align='right'>"+cursor.getString(0).toString()+"</td></tr>";
							customHtml1 = customHtml1+"</table>";

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides>";
							customHtml1 = customHtml1+"<tr height='40'><th>Date</th><th>Savings</th></tr>";
							String qry1="select Date,savings from microfin_shg_savings where type=? and id=? order by Date";
							System.out.println("---------------------------------query"+qry1);
							Cursor cursor1= myDataBase1.rawQuery(qry1, new String[]{type, String.valueOf(mem_id)});
							System.out.println("---------------------------------cursor1.getCount()"+cursor1.getCount());

							if (cursor1 != null && cursor1.getCount() > 0)
							{

								cursor1.moveToFirst();

								do 
								{
									customHtml1 = customHtml1+"<tr height='40'><td>"+cursor1.getString(0).toString()+"</td>";
									customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";

								}
								while (cursor1.moveToNext());
							}

							else
							{
								cursor1.close();
							}
						}

						catch (Exception e) {}
					}
					while (cursor.moveToNext());

					customHtml1 = customHtml1+"</table>";

					cursor.close();
					myDataBase1.close();
				}

				else
				{
					cursor.close();
					myDataBase1.close();
				}
			}
		}

		else if(tab_name.equalsIgnoreCase("Subscription"))
		{	
			// The outer try also covers opening the database and running the first query, so a
			// failure there leaves the subscription page empty.
			try
			{
				datahandler=new Databasehandler(null);	
				myDataBase1=datahandler.openDatabase();

				// This yields one total row keyed on member_id, bound to shg_id. With no meetings
				// the values are null, and the header throws just as in the member savings branch.
				String qry="Select sum(subscription),member_id from microfin_member_meeting where member_id=?";
				System.out.println("query----------------------------------"+qry);

				Cursor cursor = myDataBase1.rawQuery(qry, new String[]{String.valueOf(shg_id)});

				System.out.println("Dai -----------------> " + cursor.getCount());
				int i=0;

				if (cursor != null && cursor.getCount() > 0) 
				{
					cursor.moveToFirst();
					do 
					{

						i++;
						try
						{
							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides rules=rows>";
							// Column 1 is the member_id and column 0 is its summed subscription.
							customHtml1 = customHtml1+"<tr height='40'><td align='center' colspan=2 ><b>Member Id "+cursor.getString(1).toString()+"</b></td></tr>";
							customHtml1 = customHtml1+"<tr height='40'><td align='left' >Total Paid</td><td align='right'>"+cursor.getString(0).toString()+"</td></tr>";
							customHtml1 = customHtml1+"</table>";

							customHtml1 = customHtml1+"<table width='100%' border=1 frame=hsides>";
							customHtml1 = customHtml1+"<tr height='40'><th>Date</th><th>Savings</th></tr>";
							String qry1="select Date,subscription from microfin_member_meeting where member_id=? order by Date";
							System.out.println("---------------------------------query"+qry1);
							Cursor cursor1= myDataBase1.rawQuery(qry1, new String[]{String.valueOf(shg_id)});
							System.out.println("---------------------------------cursor1.getCount()"+cursor1.getCount());

							if (cursor1 != null && cursor1.getCount() > 0)
							{

								cursor1.moveToFirst();

								do 
								{
									// Meetings whose subscription reads "0" are skipped, so only
									// paid meetings are listed.
									if(! cursor1.getString(1).toString().equals("0"))
									{
										customHtml1 = customHtml1+"<tr height='40'><td>"+cursor1.getString(0).toString()+"</td>";
										customHtml1 = customHtml1+"<td align='right' height='40'>"+cursor1.getString(1).toString()+"</td>";
									}
								}
								while (cursor1.moveToNext());
							}

							else
							{
								cursor1.close();
							}
						}

						catch (Exception e) {}
					}
					while (cursor.moveToNext());

					customHtml1 = customHtml1+"</table>";

					cursor.close();
					myDataBase1.close();
				}
				else
				{
					cursor.close();
					myDataBase1.close();
				}
			}

			catch (Exception e) {
			}
		}

		// The document is closed here for every tab. Insurance and any unrecognised tab name
		// produce an empty body.
		customHtml1 = customHtml1+"</body></html>";
		// The whole page is handed over in one call and rendered with the given MIME type and
		// encoding.
		webView.loadData(customHtml1, "text/html", "UTF-8");
	}

	/**
	 * The checks and the save run inside the listener, so nothing happens until the user picks a
	 * dialog button.
	 */
	public void removeMembership(View v)
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which)
				{
				case DialogInterface.BUTTON_POSITIVE:
					// The outstanding loan is compared as text. Any value other than "0", ignoring
					// case, blocks removal and shows the cannot_remove toast; "0.0" also blocks.
					if(! db.getTotalSubsav(shg_id, "loan_outstanding").equalsIgnoreCase("0"))
						bl.gettoast(getResources().getString(R.string.cannot_remove), getApplicationContext());
					else
					{
						// The request row holds only a category and a message naming the group and
						// the name extra.
						ContentValues values=new ContentValues();
						values.put("request_category", "Remove Membership Request");
						values.put("request_content","Remove membership of group "+shg_name+" from "+ name);

						// A save result above zero counts as success and opens the main menu.
						// Otherwise the failure toast is shown and the user stays on this screen.
						if((db.save(values,"microfin_requests"))>0)
						{
							bl.gettoast(getResources().getString(R.string.request_success), getApplicationContext());
							startActivity(new Intent(getApplicationContext(),MainMenuActivity.class));	
						}
						else
						{
							bl.gettoast(getResources().getString(R.string.request_failed), getApplicationContext());								
						}
					}
					break;
				// Cancel only dismisses the dialog.
				case DialogInterface.BUTTON_NEGATIVE:
					//No button clicked
					break;
				}
			}
		};
		// The dialog is built on getParent(), the activity this one is embedded in, so it must run
		// as a child activity such as a tab.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage(getResources().getString(R.string.confirm_remove)).setPositiveButton("Remove", dialogClickListener)
		.setTitle(getResources().getString(R.string.confirm))
		.setNegativeButton("Cancel", dialogClickListener).show();
	}


	@Override
	public void onBackPressed() {
		System.out.println("------------------------type"+type);
		// super is not called, so Back never finishes this activity on its own; instead it starts
		// VillageSelection with target GroupPassbook and the type in lower case. Types other than
		// customer, shg and member (compared ignoring case) make Back do nothing, and a null type
		// throws.
		if(type.equalsIgnoreCase("Customer"))
		{
			Intent i=new Intent(getApplicationContext(),VillageSelection.class); 
			i.putExtra("target", "GroupPassbook");
			i.putExtra("type", "customer");
			startActivity(i);
		}
		else if(type.equalsIgnoreCase("shg"))
		{
			Intent i=new Intent(getApplicationContext(),VillageSelection.class); 
			i.putExtra("target", "GroupPassbook");
			i.putExtra("type", "shg");
			startActivity(i);
		}

		else if(type.equalsIgnoreCase("member"))
		{
			Intent i=new Intent(getApplicationContext(),VillageSelection.class); 
			i.putExtra("target", "GroupPassbook");
			i.putExtra("type", "member");
			startActivity(i);
		}

	}
}

package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.melbeza.util.SurveyContext;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Database helper. Holds report queries for balance sheet, trial balance,
 * bank book, loan outstanding, portfolio at risk and profit and loss,
 * plus small lookup helpers.
 */
public class Databasehandler extends SQLiteOpenHelper
{
	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	
	
	/**
	 * Description: Sums the ledger amounts of the given account head type
	 * ("liability", "assets", "income", anything else counts as expense).
	 **/
	public ArrayList<HashMap> getBalanceSheetInfo(String type)
	{
		SQLiteDatabase sqliteDB = null;
		ArrayList<HashMap> details = new ArrayList<HashMap>();
		String query = "";
		int id = 1;
		String col = "opening_balance";
		try
		{
			sqliteDB = this.getReadableDatabase();
			// Any type string not matched here, including a misspelling, falls through to the
			// expense branch with account head 4; a null type throws inside the try and an empty
			// list is returned.
			if (type.equalsIgnoreCase("liability"))
			{
				id = 1;
				col = "opening_balance";
			}
			else if (type.equalsIgnoreCase("assets"))
			{
				id = 2;
				col = "opening_balance";
			}
			else if (type.equalsIgnoreCase("income"))
			{
				id = 3;
				col = "credit_amount";
			}
			else
			{
				id = 4;
				col = "debit_amount";
			}
			
			// The column name is chosen from a fixed list above and never taken from the caller,
			// so concatenating it is limited to those four values. Liabilities and assets sum
			// opening_balance, income sums credit_amount and any other type sums debit_amount, all
			// over active (status 1) transactions grouped per ledger.
			query = "select "
					+ " tn.ledger_id,le.ledger_name,"
					+ "sum(" + col+ ") "
					+ "from  microfin_transaction tn join microfin_ledger "
					+ " le on le.ledger_id =tn.ledger_id where "
					+ " tn.ledger_id  in (select ledger_id from "
					+ " microfin_ledger where "
					+ "parent_id in (select char_of_account_id from "
					+ "microfin_chart_of_account where account_head_id="
					+ id + ")) and tn.status = 1 group by tn.ledger_id ";
			
			
			Cursor cursor = sqliteDB.rawQuery(query, null);
			while (cursor.moveToNext())
			{
				HashMap<String, String> temp = new HashMap<String, String>();
				temp.put("ledger_id", cursor.getString(0));
				temp.put("ledger_name", cursor.getString(1));
				temp.put("ob", cursor.getString(2));
				details.add(temp);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// If getReadableDatabase throws, sqliteDB is still null here and this close throws a
			// NullPointerException out of the method.
			sqliteDB.close();
		}
		return details;
	}
	
	
	//Getting opening, debit, credit and closing balance of every active ledger transaction
	public ArrayList<HashMap> getTrialBalanceInfo()
	{
		SQLiteDatabase sqliteDB = null;
		ArrayList<HashMap> details = new ArrayList<HashMap>();
		String query = "";
		
		try
		{
			sqliteDB = this.getReadableDatabase();
			
			
			query = "select "
					+ " tn.ledger_id,le.ledger_name,"
					+ "tn.opening_balance,tn.debit_amount,tn.credit_amount "
					+ ",tn.opening_balance+tn.debit_amount-tn.credit_amount as closing_balance "
					+ "from  microfin_transaction tn  "
					+ "join microfin_ledger "
					+ " le on le.ledger_id =tn.ledger_id where tn.status = 1;";
			
			
			Cursor cursor = sqliteDB.rawQuery(query, null);
			while (cursor.moveToNext())
			{
				HashMap<String, String> temp = new HashMap<String, String>();
				temp.put("ledger_id", cursor.getString(0));
				temp.put("ledger_name", cursor.getString(1));
				temp.put("ob", cursor.getString(2));
				temp.put("debit", cursor.getString(3));
				temp.put("credit", cursor.getString(4));
				temp.put("cb", cursor.getString(5));
				details.add(temp);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			sqliteDB.close();
		}
		return details;
	}
	
	
	//Getting bank book from cheque transactions
	public ArrayList<HashMap> getBankBook()
	{
		SQLiteDatabase sqliteDB = null;
		ArrayList<HashMap> details = new ArrayList<HashMap>();
		String query = "";
		try
		{
			sqliteDB = this.getReadableDatabase();
			query = "select  "
					+ "tn.transaction_date,le.ledger_name,"
					+ "tn.cheque_no,tn.cheque_date,tn.debit_amount,"
					+ "tn.credit_amount  "
					+ "from microfin_transaction tn join microfin_ledger le "
					+ "on (tn.ledger_id = le.ledger_id)  "
					+ "where cheque_no != 0 and cheque_date != 0 "
					+ "order by tn.transaction_date";
			
			
			Cursor cursor = sqliteDB.rawQuery(query, null);
			while (cursor.moveToNext())
			{
				HashMap<String, String> temp = new HashMap<String, String>();
				temp.put("transaction_date", cursor.getString(0));
				temp.put("ledger_name", cursor.getString(1));
				temp.put("cheque_no", cursor.getString(2));
				temp.put("cheque_date", cursor.getString(3));
				temp.put("debit_amount", cursor.getString(4));
				temp.put("credit_amount", cursor.getString(5));
				
				details.add(temp);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			sqliteDB.close();
		}
		return details;
	}
	
	//Getting all Loan Outstanding details
	public ArrayList<HashMap> getLoanOutstandingDetails()
	{
		SQLiteDatabase sqliteDB = null;
		ArrayList<HashMap> details = new ArrayList<HashMap>();
		String query = "";
		try
		{
			sqliteDB = this.getReadableDatabase();
			query = "select  "
					+ "la.member_id,la.purpose,amount,ifnull(sum(amount_paid),0) as  paid,"
					+ "ifnull((amount-sum(amount_paid)), amount)as outstanding "
					+ "from microfin_loan_approved la left join microfin_loan_repay "
					+ "re on (la.loan_id = re.loan_id)  where status = 2 group by la.loan_id;";
			
			System.out.println("Query============>"+query);
			
			Cursor cursor = sqliteDB.rawQuery(query, null);
			System.out.println("cursor============>"+cursor);
			while (cursor.moveToNext())
			{
				HashMap<String, String> temp = new HashMap<String, String>();
				temp.put("member_id", cursor.getString(0));
				temp.put("purpose", cursor.getString(1));
				temp.put("amount", cursor.getString(2));
				temp.put("paid", cursor.getString(3));
				temp.put("outstanding", cursor.getString(4));
				details.add(temp);
				
				System.out.println("purpose============>"+cursor.getString(1));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			sqliteDB.close();
		}
		return details;
	}
	
	
	//getting member name from member database
	public String getMemberName(String mem_id, String mem_column_name)
	{
		String mem_name = "";
		SQLiteDatabase sqliteDB = null;
		try
		{
			sqliteDB = this.getReadableDatabase();
			String query = "Select member_name from microfin_members where member_id=?";
			Cursor cursor = sqliteDB.rawQuery(query, new String[] { mem_id });
			// If several members share the id, the last row read wins; with no match the empty
			// string is returned.
			while (cursor.moveToNext())
			{
				mem_name = cursor.getString(0);
				
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			sqliteDB.close();
		}
		return mem_name;
	}
	
	//looking up an id or name for the given value; the lookup type selects the table and column
		public String getvillname(String vname, String columns)
		{
			String mem_name = "";
			SQLiteDatabase sqliteDB = null;
			try
			{
				sqliteDB = this.getReadableDatabase();
				String query = "";
				String[] args = new String[] { vname };
				// The comparison is case-sensitive, and a null lookup type throws inside the try
				// so the empty string is returned. Most branches keep only the first matching row.
				if(columns.equals("vil"))
				{
					query = "Select village_id from microfin_village where village_name=?";
					System.out.println("-----------------------------------------------"+query);
					Cursor cursor = sqliteDB.rawQuery(query, args);
					while (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						System.out.println("-----------------------------------------------"+mem_name);
						
					}
				}
				else if(columns.equals("bank"))
				{
					query = "Select bank_id from microfin_bank where bank_name=?";
					System.out.println("-----------------------------------------------"+query);
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						System.out.println("-----------------------------------------------"+mem_name);
						
					}
				}
				else if(columns.equals("cin"))
				{
					System.out.println("-----------Inside cinnnnnnnnnnnnnnnnnnnnnn------------------------------------");
					query = "Select cin from microfin_shg where shg_name=?";
					System.out.println("-----------------------------------------------"+query);
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						System.out.println("----------------------mem_name-------------------------"+mem_name);
						
					}
				}
				else if(columns.equals("gro"))
				{
					query = "Select cin from microfin_shg_list where shg_name=?";
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						
					}
				}
				else if(columns.equals("donor"))
				{
					query = "Select donor_id from microfin_donor where donor_name=?";
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						
					}
				}
				else if(columns.equals("project"))
				{
					query = "Select project_id from microfin_project where project_name=?";
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						
					}
				}
				
				else if(columns.equals("insurance"))
				{
					query = "Select company_id from microfin_insurance_company where company_name=?";
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						
					}
				}
				else if(columns.equals("wpk_id"))
				{
					query = "Select wpk_id from microfin_shg_list where shg_name=?";
					System.out.println("-----------------------------------------------"+query);
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						
					}
				}
				else if(columns.equals("wpk_ids"))
				{
					query = "Select wpk_id from microfin_shg_list where shg_name=?";
					System.out.println("-----------------------------------------------"+query);
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						
					}
				}
				else if(columns.equals("shg_idsss"))
				{
					query = "Select shg_name from microfin_shg where shg_id=?";
					System.out.println("-----------------------------------------------"+query);
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						
					}
				}
				else if(columns.equals("mem_idsss"))
				{
					query = "Select wpk_id from microfin_members where member_id=?";
					System.out.println("-----------------------------------------------"+query);
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						
					}
				}
				else if(columns.equals("mem_idsss1"))
				{
					query = "Select member_id from microfin_members where wpk_id=?";
					System.out.println("-----------------------------------------------"+query);
					Cursor cursor = sqliteDB.rawQuery(query, args);
					if (cursor.moveToNext())
					{
						mem_name = cursor.getString(0);
						
					}
				}
				else
				{
					// Any unrecognised lookup type reads external products and returns
					// "org_id,org_type,product_type_id,product_id" for the last matching row.
					query = "Select org_id,org_type,product_type_id,product_id from microfin_external_products where product_name=?";
					
					System.out.println("-----------------------------------------------"+query);
					Cursor cursor = sqliteDB.rawQuery(query, args);
					while (cursor.moveToNext())
					{
						mem_name = cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3);
						
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				sqliteDB.close();
			}
			return mem_name;
		}
	
		public String getdates(String vname, String columns)
		{
			String mem_name = "";
			SQLiteDatabase sqliteDB = null;
			try
			{
				sqliteDB = this.getReadableDatabase();
				// Returns "start_time,end_time" for the last matching meeting, or the empty string
				// when none exists. The second argument is the shg id despite its name.
				String query = "SELECT start_time,end_time FROM microfin_meeting_time WHERE date =? and shg_id==?";
				System.out.println("----ffffffffff-------------------------------------------"+query);
				Cursor cursor = sqliteDB.rawQuery(query, new String[] { vname, columns });
				
				while (cursor.moveToNext())
				{
					mem_name = cursor.getString(0)+","+cursor.getString(1);
					
					System.out.println("-------------cc----------------------------------"+mem_name);
					
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				sqliteDB.close();
			}
			return mem_name;
		}
		
		public ArrayList<HashMap> getPortfolioAtRisk()
		{
			SQLiteDatabase sqliteDB = null;
			ArrayList<HashMap> details = new ArrayList<HashMap>();
			float total_outstanding = 0, risk_outstanding = 0;
			ArrayList myList  = new ArrayList();
			
			String query = "";
			SurveyContext contex = new SurveyContext();
			//Get days from last paid or disbursed date
			
		    Date date = new Date();
		    DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		    String b = sdf.format(date);
		    String[] date_items = b.split("/");
		    // The current date is formatted and split so that the DateTime is built at midnight,
		    // matching the midnight DateTime built from the paid date, so daysBetween counts whole
		    // calendar days.
		    DateTime current = new DateTime(Integer.parseInt(date_items[2]),Integer.parseInt(date_items[1]),Integer.parseInt(date_items[0]),0,0,0,0);
		    
		    try
			{
				sqliteDB = this.getReadableDatabase();
				query = "select "
						+ "loan_id from microfin_loan_approved  "
						+ "where status = 2";
				
				
				Cursor cursor = sqliteDB.rawQuery(query, null);
				
				while (cursor.moveToNext())
				{
					// The loan id is pasted into the SQL text rather than bound; it comes from the
					// loan_id column read just above. Ordering by paid_date descending with limit
					// 1 picks the latest repayment date, falling back to the disbursement date
					// when the loan has no repayments.
					query = "select "
							+ " a.loan_id,ifnull(r.paid_date,a.disburse_date) as paid,"
							+ "a.member_id,a.purpose,amount,ifnull(sum(amount_paid),0) as  paid,"
							+ "ifnull((amount-sum(amount_paid)), amount)as outstanding "
							+ "from microfin_loan_approved a  left join microfin_loan_repay "
							+ "r on (a.loan_id = r.loan_id)  where a.loan_id = "+cursor.getString(0)+" order by paid_date DESC limit 1;";
					
					Cursor cursor1 = sqliteDB.rawQuery(query, null);
					while (cursor1.moveToNext())
					{
						String paid_date[] = cursor1.getString(1).split(" ");
						String disb = paid_date[0];
						
						String[] items = disb.split("/");
						
						//Taking the days between paid date and current date
						Days days = Days.daysBetween(new DateTime(Integer.parseInt(items[2]),Integer.parseInt(items[1]),Integer.parseInt(items[0]),0,0,0,0), current);
					    
					    	// Every active loan adds to the total, whether or not it is at risk.
					    	total_outstanding += Float.parseFloat(cursor1.getString(6));
					    
					    	
					    System.out.println("Days between "+cursor1.getString(1)+" and current date======>"+days.getDays());
					    
					    // A loan counts as at risk only when more than 90 whole days have passed
					    // since its last payment or disbursement; exactly 90 days is not at risk.
					    if(days.getDays()>90)
					    {
							HashMap<String, String> temp = new HashMap<String, String>();
							temp.put("paid_date", cursor1.getString(1));
							temp.put("member_id", cursor1.getString(2));
							temp.put("purpose", cursor1.getString(3));
							temp.put("amount", cursor1.getString(4));
							temp.put("paid", cursor1.getString(5));
							temp.put("outstanding", cursor1.getString(6));
							
							risk_outstanding += Float.parseFloat(cursor1.getString(6));
							
							details.add(temp);
							
					    }
					}
					
					// The same details list is added again on every loan, so the returned list
					// alternates the shared details list with one ratio per loan, e.g. [details,
					// 0.0, details, 0.25] for two loans.
					myList.add(details);
					// Ratio of the running risk sum to the running total so far, so it changes
					// after every loan and only the last value covers all active loans. If the
					// first loans have zero outstanding the division is 0/0 and gives NaN rather
					// than throwing.
					float p = risk_outstanding/total_outstanding;
					contex.setPortfolio(p);
					myList.add(p);
					
					
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			finally
			{
				sqliteDB.close();
			}
			
			
			return myList;
		}

		
		//Getting last inserted bill details
		public String getBillDetails()
		{
			System.out.println("Dai ipo DB kulla iruken da");
			SQLiteDatabase sqliteDB = null;
			String query = "";
			
			String returnval = "";
			
			try {
				sqliteDB = this.getReadableDatabase();
				query = "select * from microfin_billing order by created_on desc limit 1";
			
			
				Cursor cursor = sqliteDB.rawQuery(query, null);
				System.out.println("Column count ==> "+cursor.getColumnCount());
				System.out.println("Column count ==> "+cursor.getCount());
				// The row's columns are joined with commas in table order, so callers depend on
				// the column layout of microfin_billing; a null column appears as the text "null".
				if(cursor.getCount()>0)
				{
					while (cursor.moveToNext()) {
					
						for(int i=0; i<cursor.getColumnCount(); i++)
						{
							if(i == 0)
							{
								returnval = cursor.getString(i);
							}
							else
							{
								returnval += ","+cursor.getString(i);
							}
						}
				
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			} finally {
				sqliteDB.close();
			}
			
			return returnval;
		}
		
		//Getting profit and loss details 
		public String getProfitandLoss(String shg_id)
		{
			System.out.println("Dai ipo DB kulla iruken da");
			SQLiteDatabase sqliteDB = null;
			String query = "";
			
			String returnval = "";
			
			try {
				sqliteDB = this.getReadableDatabase();
				query = "select * from microfin_income where shg_id=?";
			
			
				Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });
				System.out.println("Column count ==> "+cursor.getColumnCount());
				System.out.println("Column count ==> "+cursor.getCount());
				if(cursor.getCount()>0)
				{
					while (cursor.moveToNext()) {
					
						for(int i=0; i<cursor.getColumnCount(); i++)
						{
							if(i == 0)
							{
								// Income rows are joined with commas, but each new row starts by
								// overwriting the value, so only the last income row is kept.
								returnval = cursor.getString(i);
							}
							else
							{
								returnval += ","+cursor.getString(i);
							}
						}
				
					}
				}
				
				//Getting expense details 
				query = "select * from microfin_reports_expense where shg_id=?";
				
				
				Cursor cursors = sqliteDB.rawQuery(query, new String[] { shg_id });
				System.out.println("Column count ==> "+cursors.getColumnCount());
				System.out.println("Column count ==> "+cursors.getCount());
				if(cursors.getCount()>0)
				{
					while (cursors.moveToNext()) {
					
						for(int i=0; i<cursors.getColumnCount(); i++)
						{
							if(i == 0)
							{
								// Expense rows are appended after " ~ ", so callers split on that
								// marker to separate income from expenses; each expense row adds
								// its own " ~ " segment.
								returnval += " ~ "+cursors.getString(i);
							}
							else
							{
								returnval += ","+cursors.getString(i);
							}
						}
				
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			} finally {
				sqliteDB.close();
			}
			
			return returnval;
		}


}

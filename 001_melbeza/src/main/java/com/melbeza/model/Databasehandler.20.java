package com.melbeza.model;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeza.onefin.ItemDetails;
import java.util.ArrayList;
import java.util.List;

public class Databasehandler extends SQLiteOpenHelper{

	public String get_microfinance(String type, String tablename)
	{
		String returnval="";
		SQLiteDatabase sqliteDB=null;
		try
		{
			sqliteDB = this.getReadableDatabase();
			String query="";
			// Only the types "institution" and "mem" produce a value. Any other type returns "".
			if(type.equals("institution"))
			{
				query="select * from "+tablename;
				System.out.println("----------------------"+tablename);
				Cursor cursor1 = sqliteDB.rawQuery(query, null);
				System.out.println("Column count ==> "+cursor1.getCount());
				if(cursor1.getCount()>0)
				{
					while(cursor1.moveToNext())
					{
						// Each row overwrites the result, so only the last row's columns 1 to 9
						// are returned, joined with commas. Column 0 is skipped, and the table
						// needs at least ten columns.
						returnval=cursor1.getString(1)+","+cursor1.getString(2)+","+cursor1.getString(3)+","+cursor1.getString(4)+","+cursor1.getString(5)+","+cursor1.getString(6)+","+cursor1.getString(7)+","+cursor1.getString(8)+","+cursor1.getString(9);
					}
				}
			}
			if(type.equals("mem"))
			{
				// For the "mem" type the second argument is a member name, not a table name. It is
				// bound as the query parameter.
				query="select * from microfin_members where member_name=?";
				System.out.println("----------------------"+tablename);
				// If several members share the name, the member_id of the last matching row is
				// returned.
				Cursor cursor1 = sqliteDB.rawQuery(query, new String[]{tablename});
				System.out.println("Column count ==> "+cursor1.getCount());
				if(cursor1.getCount()>0)
				{
					while(cursor1.moveToNext())
					{
						returnval=cursor1.getString(0);
					}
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
		return returnval;
	}
	public String getPortfoliodetails() {
		String returnval = "";
		SQLiteDatabase sqliteDB = null;
		try {
			sqliteDB = this.getReadableDatabase();
			// Each of the three subqueries returns exactly one row, so their cross join yields one
			// row of six columns: no_of, sav, subsc, loan_no, loan, paid. A typical result is
			// "5,1200,300,2,10000,4000".
			String query =  "select * from (select count(Distinct(member_id)) as no_of,sum(savings) as sav,sum(subscription) as subsc from microfin_member_meeting) as a, (select count(1) as loan_no from microfin_loan_approved where status =1) as b, (select sum(amount) as loan,sum(amount_paid) as paid  from microfin_loan_approved a, microfin_loan_repay b where status =1 and a.loan_id=b.loan_id) as c";

			Cursor cursor = sqliteDB.rawQuery(query,null);
			System.out.println("Column count ==> "+cursor.getColumnCount());
			System.out.println("Column count ==> "+cursor.getCount());
			// A sum over no rows is SQL NULL. getString then returns null, and that is appended as
			// the text "null".
			if(cursor.getCount()>0)
			{
				while(cursor.moveToNext())
				{
					for(int i=0;i<cursor.getColumnCount();i++)
					{
						if(i==0)
						{
							returnval=cursor.getString(i) ;
						}
						else
						{
							returnval=returnval+","+cursor.getString(i) ;
						}
					}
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
		return returnval;
	}
	public String getPortfolioDetails() {
		String returnval = "";
		SQLiteDatabase sqliteDB = null;
		try {
			sqliteDB = this.getReadableDatabase();
			// Each mfi/branch/cluster/federation row overwrites the result at column 0, so only
			// the last row's four names survive.
			String query ="select mfi_name,branch_name,cluster_name,federation_name from\tmicrofin_federation d,microfin_cluster c, microfin_branch b,microfin_mfi a\twhere a.mfi_id =b.mfi_id and a.mfi_id in (select mfi_id from microfin_shg)\tand cluster_id in (select cluster_id from microfin_shg)\tand federation_id in (select federation_id from microfin_shg);";

			Cursor cursor = sqliteDB.rawQuery(query,null);
			System.out.println("Column count ==> "+cursor.getColumnCount());
			if(cursor.getCount()>0)
			{
				System.out.println("Inside");
				while(cursor.moveToNext())
				{
					for(int i=0;i<cursor.getColumnCount();i++)
					{
						if(i==0)
						{
							// A value from getString that is null makes equals throw. The catch
							// block then returns whatever text has been built up to that point.
							if(cursor.getString(i).equals(""))
							{
								// An empty first column gives "-" with no leading comma. A
								// non-empty one gives "," plus the name, so the string starts with
								// a comma.
								returnval= "-";
							}
							else
							{
								returnval="," + cursor.getString(i);			

							}
						}
						else
						{
							if(cursor.getString(i).equals(""))
							{
								returnval=returnval+",-" ;
							}
							else
							{
								returnval=returnval+"," +cursor.getString(i);			
							}

						}
					}
				}
				// The count query runs only when the name query returned rows. Otherwise the
				// method returns "". The three counts follow the four names, giving seven fields
				// in all.
				String query1 ="select * from\t(select count(1) as shg from microfin_shg) as a,\t(select count(1) as members from microfin_members) as b,\t(select count(1) as village from microfin_village) as c";

				Cursor cursor1 = sqliteDB.rawQuery(query1,null);
				System.out.println("Column count ==> "+cursor1.getColumnCount());
				if(cursor1.getCount()>0)
				{
					while(cursor1.moveToNext())
					{
						for(int i=0;i<cursor1.getColumnCount();i++)
						{

							if(cursor1.getString(i).equals(""))
							{
								returnval=returnval+",-" ;
							}
							else
							{
								returnval=returnval+"," +cursor1.getString(i);			
							}
						}
					}
				}
				else
				{
					returnval=returnval+",-,-,-";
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

		System.out.println("Return Value is  =======> "+returnval);
		return returnval;
	}

	public List<String> getAllVillages() {
		List<String> list = new ArrayList<String>();

		String selectQuery = "SELECT  village_name FROM microfin_village";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return list;

	}


	public List<String> getAllWards(String village) {

		List<String> list = new ArrayList<String>();

		// Several villages may share a name. The wards of every matching village_id are appended
		// in turn.
		String selectQuery= "SELECT  village_id FROM microfin_village where village_name=?";

		SQLiteDatabase db = this.getReadableDatabase();


		Cursor cursor = db.rawQuery(selectQuery, new String[]{village});
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				String selectQuery1= "SELECT  ward_name FROM microfin_ward where village_id=?";

				// Each village id gets its own inner cursor, which is closed before the outer
				// cursor advances.
				Cursor cursor1 = db.rawQuery(selectQuery1, new String[]{cursor.getString(0)});
				if (cursor1.moveToFirst()) {
					do {
						list.add(cursor1.getString(0));
					} while (cursor1.moveToNext());
				}

				cursor1.close();

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return list;

	}


	public String disburse_check(String memid,String tablename,String aim) 
	{
		String stat="";
		Double tot=0.00;
		SQLiteDatabase sqliteDB = this.getReadableDatabase();
		String query ="";


		if(aim.equals("individual"))
		{
			query="SELECT status,amount,interest FROM "+tablename+" where id=? and Type='member'";
			System.out.println("---------query1---------------"+query);
			Cursor cursor = sqliteDB.rawQuery(query,new String[]{memid});
			// If no loan row matches, stat stays "". The "0,0" branch applies only if a non-empty
			// cursor cannot move to its first row.
			if(cursor.getCount()>0)
			{
				if(cursor.moveToNext())
				{
					// The interest amount is amount × interest / 100, rounded to the nearest whole
					// number. For example, 10000 at 12 gives 1200.0, and the result is
					// "status,1200.0".
					Double op=(double)Math.round(Double.valueOf(cursor.getString(1))*(Double.valueOf(cursor.getString(2))/100));
					stat=cursor.getString(0)+","+op;
				}
				else
				{
					stat = "0,0";
				}

			}
		}
		else if(aim.equals("x"))
		{
			// The "x" aim checks whether the member has a loan still at status 0. It returns "s"
			// when at least one exists and "n" otherwise.
			query="SELECT amount,interest FROM microfin_loan_approved where id=? and Type='member' and status=0";
			Cursor cursor = sqliteDB.rawQuery(query,new String[]{memid});
			if(cursor.getCount()>0)
			{
				stat = "s";
			}
			else
			{
				stat = "n";
			}
		}
		else
		{
			// For any other aim, memid is treated as a shg_id. The interest of every status-1 loan
			// of every member in that group is summed.
			query="SELECT member_id FROM microfin_members where shg_id=?";
			System.out.println(query);
			Cursor cursor = sqliteDB.rawQuery(query,new String[]{memid});
			while(cursor.moveToNext())
			{
				query="SELECT status,amount,interest FROM "+tablename+" where id=? and Type='member' and status=1";
				System.out.println("-------query2-------xxxxxxxxxxxxxxxxxxxxxxxxxxx----------"+query);
				Cursor cursor1 = sqliteDB.rawQuery(query,new String[]{cursor.getString(0)});
				while(cursor1.moveToNext())
				{
					Double op=(double)Math.round(Double.valueOf(cursor1.getString(1))*(Double.valueOf(cursor1.getString(2))/100));
					tot=tot+op;
				}
				// stat is rewritten after each member with the running total, for example
				// "2400.0". A group with no members leaves stat as "".
				stat=String.valueOf(tot);
			}
		}
		return stat;

	}



	public String disbursement_total(String memid,String amount) 
	{
		Double tot=0.00; 
		String stat="";
		SQLiteDatabase sqliteDB = this.getReadableDatabase();

		try
		{
			// This sums the rounded interest of every approved status-1 member loan except those
			// whose id equals memid. The given amount is then added on top.
			String query="SELECT status,amount,interest FROM microfin_loan_approved where id!=? and Type='member' and status=1";
			Cursor cursor = sqliteDB.rawQuery(query,new String[]{memid});
			System.out.println("-------query of disburse total-------xxxxxzzzzzzzzzzzzzzzzzzzzzxxxxxxx----------"+query);
			while(cursor.moveToNext())
			{
				Double op=(double)Math.round(Double.valueOf(cursor.getString(1))*(Double.valueOf(cursor.getString(2))/100));
				tot=tot+op;
				System.out.println("-------query tot-------xxxxxzzzzzzzzzzzzzzzzzzzzzxxxxxxx----------"+tot);
			}
			// A non-numeric amount, or a non-numeric amount or interest in any row, throws. The
			// empty catch then returns "".
			Double amo=Double.valueOf(amount);
			System.out.println("-------query amo-------xxxxxzzzzzzzzzzzzzzzzzzzzzxxxxxxx----------"+amo);
			// For example, if other loans carry interest of 1200 and 600 and amount is "5000", the
			// result is "6800.0".
			Double total=tot+amo;
			System.out.println("-------query total-------xxxxxzzzzzzzzzzzzzzzzzzzzzxxxxxxx----------"+total);
			stat=String.valueOf(total);
		}
		catch (Exception e) {

		}

		return stat;
	}


	public ArrayList getLO(String Id ,String type) 
	{ 


		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB=null;


		try{

			sqliteDB = this.getReadableDatabase();
			// In ordering, the comparison sub_product_name = 'Total' is 0 for product rows and 1
			// for the total row, so the Total row always comes last. UNION also drops exact
			// duplicate rows.
			String query="Select * from (select sub_product_name,disbursement,outstanding,outstanding_percentage from microfin_loan_outstanding a,microfin_sub_products b where a.sub_product_id = b.sub_product_id and id=? and type=? union select 'Total' as sub_product_name,sum(disbursement) as disbursement,sum(outstanding) as outstanding,sum(outstanding_percentage) as outstanding_percentage from microfin_loan_outstanding where id=? and type=? group by id) order By sub_product_name = 'Total'";
			System.out.println(query);
			// Id and type are bound twice, once for the detail rows and once for the Total row.
			Cursor cursor=sqliteDB.rawQuery(query,new String[]{Id,type,Id,type});
			while(cursor.moveToNext())
			{
				ItemDetails item_details = new ItemDetails();

				item_details.setParticulars(cursor.getString(0));
				item_details.setCredit(cursor.getString(1));
				item_details.setDebit(cursor.getString(2));
				item_details.setOb(cursor.getString(3));
				rslt.add(item_details);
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
		return rslt;
	}

	public ArrayList getTB(String Id ,String type) 
	{ 


		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB=null;
		// Each counter records whether its group's header has been emitted. They rely on rows of
		// one group arriving together, since the query orders only by id.
		int i=0,j=0,k=0,l=0;;

		try{

			sqliteDB = this.getReadableDatabase();
			String query="Select * from microfin_trial_balance where id=? and Type=? order by id";
			System.out.println("query==============================================="+query);
			Cursor cursor=sqliteDB.rawQuery(query,new String[]{Id,type});
			while(cursor.moveToNext())
			{
				ItemDetails item_details = new ItemDetails();
				// Column 10 holds the group name. Rows whose group is none of the four names below
				// are still added, as an empty item.
				if(cursor.getString(10).equals("Asset"))
				{
					// The first row of each group is turned into a header carrying only the group
					// name, and that row's own figures are not shown. Later rows of the group
					// carry their data.
					if(i==0)
					{
						item_details.setOrderid("");
						item_details.setParticulars("Asset");
						item_details.setCredit("");
						item_details.setDebit("");
						item_details.setOb("");
						item_details.setCb("");

						item_details.setSt(cursor.getString(10));
						i++;
					}
					else
					{
						item_details.setOrderid(cursor.getString(1));
						item_details.setParticulars(cursor.getString(2));
						item_details.setCredit(cursor.getString(3));
						item_details.setDebit(cursor.getString(4));
						item_details.setOb(cursor.getString(5));
						item_details.setCb(cursor.getString(6));

						item_details.setSt(cursor.getString(10));
						item_details.setCl(cursor.getString(9));
					}
				}
				else
				{
					if(cursor.getString(10).equals("Liability"))
					{
						if(j==0)
						{
							item_details.setOrderid("");
							item_details.setParticulars("Liability");
							item_details.setCredit("");
							item_details.setDebit("");
							item_details.setOb("");
							item_details.setCb("");

							item_details.setSt(cursor.getString(10));
							j++;
						}
						else
						{
							item_details.setOrderid(cursor.getString(1));
							item_details.setParticulars(cursor.getString(2));
							item_details.setCredit(cursor.getString(3));
							item_details.setDebit(cursor.getString(4));
							item_details.setOb(cursor.getString(5));
							item_details.setCb(cursor.getString(6));

							item_details.setSt(cursor.getString(10));
							item_details.setCl(cursor.getString(9));
						}
					}
					else
					{
						if(cursor.getString(10).equals("Income"))
						{
							if(k==0)
							{
								item_details.setOrderid("");
								item_details.setParticulars("Income");
								item_details.setCredit("");
								item_details.setDebit("");
								item_details.setOb("");
								item_details.setCb("");

								item_details.setSt(cursor.getString(10));
								k++;
							}
							else
							{
								item_details.setOrderid(cursor.getString(1));
								item_details.setParticulars(cursor.getString(2));
								item_details.setCredit(cursor.getString(3));
								item_details.setDebit(cursor.getString(4));
								item_details.setOb(cursor.getString(5));
								item_details.setCb(cursor.getString(6));

								item_details.setSt(cursor.getString(10));
								item_details.setCl(cursor.getString(9));
							}
						}
						else
						{
							if(cursor.getString(10).equals("Expense"))
							{
								if(l==0)
								{
									item_details.setOrderid("");
									item_details.setParticulars("Expense");
									item_details.setCredit("");
									item_details.setDebit("");
									item_details.setOb("");
									item_details.setCb("");

									item_details.setSt(cursor.getString(10));
									l++;
								}
								else
								{
									item_details.setOrderid(cursor.getString(1));
									item_details.setParticulars(cursor.getString(2));
									item_details.setCredit(cursor.getString(3));
									item_details.setDebit(cursor.getString(4));
									item_details.setOb(cursor.getString(5));
									item_details.setCb(cursor.getString(6));

									item_details.setSt(cursor.getString(10));
									item_details.setCl(cursor.getString(9));
								}
							}
						}


					}
				}

				rslt.add(item_details);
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
		return rslt;
	}


	public ArrayList getpfloss(String Id ,String type) 
	{ 


		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB=null;
		int i=0,j=0;

		try{

			sqliteDB = this.getReadableDatabase();
			String query="Select * from microfin_profit_loss where id=? and Type=? order by id";
			System.out.println(query);
			Cursor cursor=sqliteDB.rawQuery(query,new String[]{Id,type});
			while(cursor.moveToNext())
			{
				ItemDetails item_details = new ItemDetails();
				// As in getTB, the first Income or Expense row becomes a header. Rows of any other
				// group are added as empty items.
				if(cursor.getString(10).equals("Income"))
				{
					if(i==0)
					{
						item_details.setOrderid("");
						item_details.setParticulars("Income");
						item_details.setCredit("");
						item_details.setDebit("");
						item_details.setOb("");
						item_details.setCb("");

						item_details.setSt(cursor.getString(10));
						i++;
					}
					else
					{
						item_details.setOrderid(cursor.getString(1));
						item_details.setParticulars(cursor.getString(2));

						// Credit here comes from column 11, not column 3 as in the trial balance.
						item_details.setCredit(cursor.getString(11));
						item_details.setDebit(cursor.getString(4));
						item_details.setOb(cursor.getString(5));
						item_details.setCb(cursor.getString(6));

						item_details.setSt(cursor.getString(10));
						item_details.setCl(cursor.getString(9));
					}
				}
				else
				{
					if(cursor.getString(10).equals("Expense"))
					{
						if(j==0)
						{
							item_details.setOrderid("");
							item_details.setParticulars("Expense");
							item_details.setCredit("");
							item_details.setDebit("");
							item_details.setOb("");
							item_details.setCb("");

							item_details.setSt(cursor.getString(10));
							j++;
						}
						else
						{
							item_details.setOrderid(cursor.getString(1));
							item_details.setParticulars(cursor.getString(2));

							item_details.setCredit(cursor.getString(11));
							item_details.setDebit(cursor.getString(4));
							item_details.setOb(cursor.getString(5));
							item_details.setCb(cursor.getString(6));

							item_details.setSt(cursor.getString(10));
							item_details.setCl(cursor.getString(9));
						}
					}
				}

				rslt.add(item_details);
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
		return rslt;
	}


	public ArrayList getBAL(String Id ,String type) 
	{ 


		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB=null;
		int i=0,j=0;

		try{

			sqliteDB = this.getReadableDatabase();
			String query="Select * from microfin_balance_sheet where id=? and Type=? order by id";
			System.out.println(query);
			Cursor cursor=sqliteDB.rawQuery(query,new String[]{Id,type});
			while(cursor.moveToNext())
			{
				ItemDetails item_details = new ItemDetails();
				// The first Asset and the first Liability row each become a header row. Credit is
				// taken from column 11.
				if(cursor.getString(10).equals("Asset"))
				{
					if(i==0)
					{
						item_details.setOrderid("");
						item_details.setParticulars("Asset");
						item_details.setCredit("");
						item_details.setDebit("");
						item_details.setOb("");
						item_details.setCb("");

						item_details.setSt(cursor.getString(10));
						i++;
					}
					else
					{
						item_details.setOrderid(cursor.getString(1));
						item_details.setParticulars(cursor.getString(2));

						item_details.setCredit(cursor.getString(11));
						item_details.setDebit(cursor.getString(4));
						item_details.setOb(cursor.getString(5));
						item_details.setCb(cursor.getString(6));

						item_details.setSt(cursor.getString(10));
						item_details.setCl(cursor.getString(9));
					}
				}
				else
				{
					if(cursor.getString(10).equals("Liability"))
					{
						if(j==0)
						{
							item_details.setOrderid("");
							item_details.setParticulars("Liability");
							item_details.setCredit("");
							item_details.setDebit("");
							item_details.setOb("");
							item_details.setCb("");

							item_details.setSt(cursor.getString(10));
							j++;
						}
						else
						{
							item_details.setOrderid(cursor.getString(1));
							item_details.setParticulars(cursor.getString(2));

							item_details.setCredit(cursor.getString(11));
							item_details.setDebit(cursor.getString(4));
							item_details.setOb(cursor.getString(5));
							item_details.setCb(cursor.getString(6));

							item_details.setSt(cursor.getString(10));
							item_details.setCl(cursor.getString(9));
						}
					}
				}

				rslt.add(item_details);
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
		return rslt;
	}

	public ArrayList getBalanceSheet(String Id ,String type,String reporttype) 
	{ 


		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB=null;


		try{
			String query ="";
			String[] args = null;

			sqliteDB = this.getReadableDatabase();

			// only the non "Balance Sheet" report has a query here
			if(!reporttype.equals("Balance Sheet"))
			{ 
				// SortOrder places group 3 rows first, then their total, then group 4 rows, then
				// their total. Within a block, rows are ordered by order_id, and each Total row
				// gets order_id 0.
				query="Select particulars,closing_balance,order_id,1 as SortOrder from microfin_trial_balance where id=? and Type=? and group_type =3" +
						" union Select 'Total' as particulars,sum(closing_balance),0 as order_id ,2" +
						" as SortOrder from microfin_trial_balance where id=? and Type=?" +
						" and group_type =3" +
						" union Select particulars,closing_balance,order_id,3 as SortOrder from microfin_trial_balance where id=? and Type=? and group_type =4" +
						" union Select 'Total' as particulars,sum(closing_balance),0 as order_id ,4" +
						" as SortOrder from microfin_trial_balance where id=? and Type=?" +
						" and group_type =4 order by SortOrder,order_id";
				// The eight arguments bind Id and type to the four selects in order.
				args = new String[]{Id,type,Id,type,Id,type,Id,type};
			}
			System.out.println(query);
			Cursor cursor=sqliteDB.rawQuery(query,args);
			while(cursor.moveToNext())
			{
				ItemDetails item_details = new ItemDetails();

				// Columns are read by position: 0 is particulars, 1 is closing balance, 2 is
				// order_id.
				item_details.setOrderid(cursor.getString(2));
				item_details.setParticulars(cursor.getString(0));

				item_details.setCb(cursor.getString(1));

				rslt.add(item_details);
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
		return rslt;
	}


	// cashbook report details
	public ArrayList getCB(String Id, String type) 
	{ 


		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB=null;


		try{


			sqliteDB = this.getReadableDatabase();
			// Rows are filtered by id only.
			String query="Select * from microfin_cashbook_report where id=?";
			System.out.println(query);
			Cursor cursor=sqliteDB.rawQuery(query,new String[]{Id});
			while(cursor.moveToNext())
			{
				ItemDetails item_details = new ItemDetails();

				item_details.setDate(cursor.getString(1));
				item_details.setVouchernumber(cursor.getString(2));
				item_details.setVoucher_type(cursor.getString(3));
				item_details.setDebit(cursor.getString(4));
				// Credit is read from column 8 and particulars from column 7, so the report's
				// column order is not sequential.
				item_details.setCredit(cursor.getString(8));
				item_details.setParticulars(cursor.getString(7)); 
				item_details.setNarration(cursor.getString(9));  
				rslt.add(item_details);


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
		return rslt;
	}

}

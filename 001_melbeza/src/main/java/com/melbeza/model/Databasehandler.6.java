package com.melbeza.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.melbeza.util.SurveyContext;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Databasehandler extends SQLiteOpenHelper {

	/**
	 * These six lists are shared state filled by get_loanemi and get_loanrepayment. Entries at the
	 * same index across the lists come from the same installment row, so callers must read them
	 * together and only after the fill call returns.
	 */
	public ArrayList duedate_amountlist =  new ArrayList();
	public ArrayList dueamount_amountlist =  new ArrayList();
	public ArrayList principal_amountlist =  new ArrayList();
	public ArrayList interest_amountlist =  new ArrayList();
	public ArrayList paiddate_amountlist =  new ArrayList();
	public ArrayList paidamount_amountlist =  new ArrayList();
	/**
	 * Neither of these fields is used by repay, which declares its own local formatter and date
	 * that shadow them.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	Date date = new Date();


	/**
	 * Returns a string whose shape depends on type. An unknown type, including "ret", returns "".
	 * Any exception is printed and swallowed, and whatever str held at that moment is returned.
	 */
	public String get_loanemi(int id, String type, String acc_no){
		String str = "";
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			String query = "";
			Cursor cursor = null;
			
			// Fills the shared lists with this member's unpaid installments, earliest due date
			// first, and returns the account_no of the last row read. With no rows, the lists end
			// empty and "" is returned.
			if(type.equals("Loan_disburse")){
				query = "select due_date,due_amount,interest_amount,principal_amount,account_no from microfin_loanemi where member_id="+id+" and status1=0 order by due_date Asc";
				System.out.println("query.............-------------------------.................."+query);

				// The lists are cleared first so they hold only this call's rows, not rows left
				// over from an earlier call.
				duedate_amountlist.clear();
				dueamount_amountlist.clear();
				principal_amountlist.clear();
				interest_amountlist.clear();

				cursor = db.rawQuery(query, null);
				while(cursor.moveToNext()){	
					// Overwritten on every row, so only the account number of the latest due date
					// survives.
					str = cursor.getString(4);


					System.out.println("cursor.getString(0)..............................."+cursor.getString(0));
					System.out.println("cursor.getString(1)..............................."+cursor.getString(1));
					System.out.println("cursor.getString(2)..............................."+cursor.getString(2));
					System.out.println("cursor.getString(3)..............................."+cursor.getString(3));
					duedate_amountlist.add(cursor.getString(0));
					dueamount_amountlist.add(cursor.getString(1));
					principal_amountlist.add(cursor.getString(2));
					interest_amountlist.add(cursor.getString(3));

				}
			}

			else if(type.equals("external_loan_disburse")){
				query = "select due_date,due_amount,interest_amount,principal_amount,account_no from microfin_external_loanemi where member_id="+id+" and status1=0 order by due_date Asc";
				System.out.println("query.............-------------------------.................."+query);

				duedate_amountlist.clear();
				dueamount_amountlist.clear();
				principal_amountlist.clear();
				interest_amountlist.clear();

				cursor = db.rawQuery(query, null);
				while(cursor.moveToNext()){	
					str = cursor.getString(4);


					System.out.println("cursor.getString(0)..............................."+cursor.getString(0));
					duedate_amountlist.add(cursor.getString(0));
					dueamount_amountlist.add(cursor.getString(1));
					principal_amountlist.add(cursor.getString(2));
					interest_amountlist.add(cursor.getString(3));

				}
			}


			else if(type.equals("Loan_disburse1")){
				// Matches a single installment row by its own id, not by member. The result is
				// four comma-joined fields, or "0,0,0,0" when nothing matches.
				query = "select due_date,due_amount,interest_amount,principal_amount from microfin_loanemi where id="+id+" and status=1 and account_no=?";
				System.out.println("query..............................."+query);
				cursor = db.rawQuery(query, new String[]{acc_no});
				if(cursor != null)
				{
					if(cursor.moveToNext())
					{
						
						str = cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3);	
						System.out.println("cursor.getString(0)..............................."+cursor.getString(0));

						
					}else
					{
						str = "0,0,0,0";
					}
					
				}
			}
			else if(type.equals("Loan_repays")){
				// Each row overwrites str, so with rows ordered by due_date ascending only the row
				// with the latest due date is returned. Example: due dates 2024/01/05 and
				// 2024/02/05 give the February row. With no rows, six zeros are returned to keep
				// the field count the same.
				query = "select principal_amount,interest_amount,due_date,due_amount,paid_date,paid_amount from microfin_loanemi where member_id="+id+" and account_no=? order by due_date Asc";
				System.out.println("query...............--------................"+query);
				cursor = db.rawQuery(query, new String[]{acc_no});
				if(cursor.getCount()>0)
				{
					while(cursor.moveToNext()){
						str = cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4)+","+cursor.getString(5);	
						System.out.println("cursor.getString(0)..............................."+cursor.getString(0));
					}

				}else{
					str ="0,0,0,0,0,0";
				}
			}

			else if(type.equals("external_Loan_repays")){
				query = "select principal_amount,interest_amount,due_date,due_amount,paid_date,paid_amount from microfin_external_loanemi where member_id="+id+" and account_no=? order by due_date Asc";
				System.out.println("query...............--------................"+query);
				cursor = db.rawQuery(query, new String[]{acc_no});
				if(cursor.getCount()>0)
				{
					while(cursor.moveToNext()){
						str = cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4)+","+cursor.getString(5);	
						System.out.println("cursor.getString(0)..............................."+cursor.getString(0));
					}

				}else{
					str ="0,0,0,0,0,0";
				}
			}
			else if(type.equals("amo")){
				// Takes only the first row, which is the unpaid installment with the earliest due
				// date. Returns "0" when the member has none left on this account.
				query = "select due_amount from microfin_loanemi where member_id="+id+" and account_no=? and status=0 order by due_date Asc ";
				System.out.println("query.................--------------------------------.............."+query);
				cursor = db.rawQuery(query, new String[]{acc_no});
				if(cursor.getCount()>0)
				{
					if(cursor !=null)
					{
						if(cursor.moveToNext())
						{
							str = cursor.getString(0);	
							System.out.println("cursor.getString(0)..............................."+cursor.getString(0));
						}
					}
				}else{
					str ="0";
				}
			}


			else if(type.equals("amo1")){
				// Same as "amo", but reads the external loan installment table.
				query = "select due_amount from microfin_external_loanemi where member_id="+id+" and account_no=? and status=0 order by due_date Asc ";
				System.out.println("query.................--------------------------------.............."+query);
				cursor = db.rawQuery(query, new String[]{acc_no});
				if(cursor.getCount()>0)
				{
					if(cursor !=null)
					{
						if(cursor.moveToNext())
						{
							str = cursor.getString(0);	
							System.out.println("cursor.getString(0)..............................."+cursor.getString(0));
						}
					}
				}else{
					str ="0";
				}
			}



			else if(type.equals("ret")){

			}

		}catch(Exception e){
			e.printStackTrace();

		}
		return str;

	}


	//gatheriing loan details....
	public void get_loanrepayment(int id, String type, String acc_no){
		String str = "";
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			String query = "";
			Cursor cursor = null;

			if(type.equals("amo"))
			{
				query = "select principal_amount,interest_amount,due_date,due_amount,paid_date,paid_amount from microfin_loanemi where member_id="+id+" order by due_date Asc";
				System.out.println("query..............................."+query);
				cursor = db.rawQuery(query, null);

				// All six lists are cleared before refilling, so their sizes stay equal
				// afterwards.
				principal_amountlist.clear();
				interest_amountlist.clear();
				duedate_amountlist.clear();
				dueamount_amountlist.clear();
				paiddate_amountlist.clear();
				paidamount_amountlist.clear();

				if(cursor != null)
				{
					// This assigns a new list object to the field. Any caller still holding the
					// previous principal list will not see the rows added here.
					principal_amountlist = new ArrayList();
					while(cursor.moveToNext()){
						str = cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4);	
						System.out.println("cursor.getString(0)..............................."+cursor.getString(0));					
						principal_amountlist.add(cursor.getString(0));
						interest_amountlist.add(cursor.getString(1));
						duedate_amountlist.add(cursor.getString(2));
						dueamount_amountlist.add(cursor.getString(3));
						paiddate_amountlist.add(cursor.getString(4));
						paidamount_amountlist.add(cursor.getString(5));	
					}
				}
			}else if(type.equals("amo1"))
			{
				query = "select principal_amount,interest_amount,due_date,due_amount,paid_date,paid_amount from microfin_external_loanemi where member_id="+id+" order by due_date Asc";
				System.out.println("query..............................."+query);
				cursor = db.rawQuery(query, null);

				principal_amountlist.clear();
				interest_amountlist.clear();
				duedate_amountlist.clear();
				dueamount_amountlist.clear();
				paiddate_amountlist.clear();
				paidamount_amountlist.clear();

				if(cursor != null)
				{
					principal_amountlist = new ArrayList();
					while(cursor.moveToNext()){
						str = cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3)+","+cursor.getString(4);	
						System.out.println("cursor.getString(0)..............................."+cursor.getString(0));					
						principal_amountlist.add(cursor.getString(0));
						interest_amountlist.add(cursor.getString(1));
						duedate_amountlist.add(cursor.getString(2));
						dueamount_amountlist.add(cursor.getString(3));
						paiddate_amountlist.add(cursor.getString(4));
						paidamount_amountlist.add(cursor.getString(5));	
					}
				}
			}


		}catch(Exception e){
			e.printStackTrace();

		}

	}


	//update repayment.....
	public void repay(String shg_id, String memid, String acc_no, String amo, String type){
		try{

			SQLiteDatabase db = this.getReadableDatabase();
			String query = "";
			Cursor cursor = null;
			if(type.equals("amo"))
			{
				query = "select due_date from microfin_loanemi where member_id=? and status=0 and account_no=? Order by due_date Asc";
				System.out.println("query..............................."+query);
				cursor = db.rawQuery(query, new String[]{memid, acc_no});

				if(cursor.getCount()>0){

					if(cursor != null){

						if(cursor.moveToNext()){
							// The internal loan path stores paid_date as dd-MM-yyyy, while the
							// external path below stores yyyy-MM-dd. Code that reads paid_date
							// must allow for the format of the table it reads.
							DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
							Date date = new Date();
							String d1 =dateFormat.format(date);
							System.out.println(dateFormat.format(date));
							System.out.println("due_date......................."+cursor.getString(0));

							// The meeting id comes from the shared survey context. Setting
							// sync_status=0 marks the row for the next sync. The external table
							// update below sets neither of these.
							String meet_id = SurveyContext.getInstance().getMeeting_id();
							// The due_date read above is part of the WHERE clause, so only that
							// one installment row is updated.
							db.execSQL("UPDATE microfin_loanemi SET status=1,sync_status=0,paid_date=?,paid_amount=?,meeting_id=? where member_id=? and account_no=? and due_date=?", new Object[]{d1, amo, meet_id, memid, acc_no, cursor.getString(0)});
							System.out.println("UPDATE microfin_loanemi SET status=1,sync_status=0,paid_date='"+d1+"',paid_amount='"+amo+"',meeting_id='"+meet_id+"' where member_id='"+memid+"' and account_no='"+acc_no+"' and due_date='"+cursor.getString(0)+"'");

						}

					}

				}
				

			}else if(type.equals("amo1"))
			{
				// Unlike the internal path, this lookup is also narrowed by shg_id.
				query = "select due_date from microfin_external_loanemi where shg_id=? and member_id=? and status=0 and account_no=? Order by due_date Asc";
				System.out.println("query..............................."+query);
				cursor = db.rawQuery(query, new String[]{shg_id, memid, acc_no});
				if(cursor.getCount()>0){

					if(cursor != null){

						if(cursor.moveToNext()){
							DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
							Date date = new Date();
							String d1 =dateFormat.format(date);
							System.out.println(dateFormat.format(date));
							System.out.println("due_date......................."+cursor.getString(0));

							db.execSQL("UPDATE microfin_external_loanemi SET status=1,paid_date=?,paid_amount=? where shg_id=? and member_id=? and account_no=? and due_date=?", new Object[]{d1, amo, shg_id, memid, acc_no, cursor.getString(0)});
							System.out.println("UPDATE microfin_external_loanemi SET status=1,paid_date='"+d1+"',paid_amount='"+amo+"' where shg_id='"+shg_id+"' and member_id='"+memid+"' and account_no='"+acc_no+"' and due_date='"+cursor.getString(0)+"'");

						}

					}

				}

			}
		}catch(Exception e){
			e.printStackTrace();

		}
	}


	//request...
	public String get_loan_req(String shg_id){
		String str = "";
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			String query = "";
			Cursor cursor = null;

			query = "select loan_roi,freq from microfin_shg_loans";
			System.out.println("query..............................."+query);
			cursor = db.rawQuery(query, null);
			if(cursor != null)
			{
				if(cursor.moveToNext())
				{
					str = cursor.getString(0)+","+cursor.getString(1);	
					System.out.println("cursor.getString(0)..............................."+cursor.getString(0));

				}else
				{
					str = "0,0";
				}
			}


		}catch(Exception e){
			e.printStackTrace();

		}
		return str;

	}


	/**
	 * Deletes approved (status=1) request rows that match sub_product_id and id, but only if at
	 * least one such row exists. The return value is always "".
	 */
	public String getloan_stat(int id, int member_id, String type){
		String str = "";
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			String query = "";
			Cursor cursor = null;
			if(type.equals("req")){

				query = "select * from microfin_loan_requests where status=1 and sub_product_id="+id+" and id="+member_id;
				System.out.println("query..............................."+query);
				cursor = db.rawQuery(query, null);
				if(cursor != null)
				{
					if(cursor.moveToNext())
					{
						db.execSQL("Delete from 'microfin_loan_requests' where status=1 and sub_product_id="+id+" and id="+member_id);
						System.out.println("Delete from 'microfin_loan_requests' where status=1 and sub_product_id="+id+" and id="+member_id);
					}else
					{
						System.out.println("else...............................");
					}
				}
			}

			// This check is a plain if rather than else-if, but since type can equal only one
			// value, at most one of the two tables is touched.
			if(type.equals("ext_req")){

				query = "select * from microfin_external_loan_requests where status=1 and sub_product_id="+id+" and id="+member_id;
				System.out.println("query..............................."+query);
				cursor = db.rawQuery(query, null);
				if(cursor != null)
				{
					if(cursor.moveToNext())
					{
						db.execSQL("Delete from 'microfin_external_loan_requests' where status=1 and sub_product_id="+id+" and id="+member_id);
						System.out.println("Delete from 'microfin_external_loan_requests' where status=1 and sub_product_id="+id+" and id="+member_id);
					}else
					{
						System.out.println("else...............................");
					}
				}
			}



		}catch(Exception e){
			e.printStackTrace();

		}
		return str;

	}


	/**
	 * External-only variant where the sub-product id is a string bound as a parameter. It always
	 * returns "".
	 */
	public String getloanext_stat(String id, int member_id, String type){
		String str = "";
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			String query = "";
			Cursor cursor = null;
			

				query = "select * from microfin_external_loan_requests where status=1 and sub_product_id=? and id="+member_id;
				System.out.println("query..............................."+query);
				cursor = db.rawQuery(query, new String[]{id});
				if(cursor != null)
				{
					if(cursor.moveToNext())
					{
						db.execSQL("Delete from 'microfin_external_loan_requests' where status=1 and sub_product_id=? and id="+member_id, new Object[]{id});
						System.out.println("Delete from 'microfin_external_loan_requests' where status=1 and sub_product_id='"+id+"' and id="+member_id);
					}else
					{
						System.out.println("else...............................");
					}
				}
			



		}catch(Exception e){
			e.printStackTrace();

		}
		return str;

	}

	//request
		public ArrayList checkLoanDetails(String id,String acc_no,String loanid) {
			String query1;
			SQLiteDatabase db = null;
			ArrayList list = new ArrayList();
			try {
				db  = this.getReadableDatabase();
				query1 = "";
				String[] args = null;
				if(acc_no.equals("0")){
					// Left joins keep requests that have no approval or no repayments. ifnull
					// turns the missing values into the string '0', so amount, app_tenures, cnt
					// and app_date are never null for such rows.
					query1 = "Select a.loan_id,requested_amount,purpose,status,roi,req_tenures,amount,app_tenures,ifnull(cnt,'0') as cnt,ifnull(app_date,'0') as app_date from (Select a.loan_id,requested_amount,purpose,status,roi,a.tenures as req_tenures,ifnull(amount,'0') as amount,ifnull(b.tenures ,'0')as app_tenures,app_date from (select loan_id,requested_amount,purpose,status,roi,tenures,member_id from microfin_loan_requests  "
							+ "where status =0 and member_id=?"
							+ ") as a left join"
							+ " (select loan_id,amount,tenures,member_id,app_date from  microfin_loan_approved b where status = 0 and member_id=?"
							+ ") as b"
							+ " using (loan_id)) as a"
							+ " left join"
							+ " (select loan_id, count(1) as cnt from microfin_loan_repay  group by loan_id ) as b"
							+ " using(loan_id)";
					// The order of the arguments must match the order of the ? placeholders in the
					// query.
					args = new String[]{id, id};
				}else if(acc_no.equals("a")){
					System.out.println("loanid-------------------------------"+loanid);
					query1 = "Select a.loan_id,requested_amount,purpose,status,roi,req_tenures,amount,app_tenures,ifnull(cnt,'0') as cnt,ifnull(app_date,'0') as app_date from (Select a.loan_id,requested_amount,purpose,status,roi,a.tenures as req_tenures,ifnull(amount,'0') as amount,ifnull(b.tenures ,'0')as app_tenures,app_date from (select loan_id,requested_amount,purpose,status,roi,tenures,id from microfin_loan_requests  "
							+ "where status = 1 and id=?"
							+ " and Type='member' and accno=?"
							+ ") as a left join"
							+ " (select loan_id,amount,tenures,id,app_date from  microfin_loan_approved b where id=?"
							+ " and Type='member' and accountno=?"
							+ ") as b"
							+ " using (loan_id)) as a"
							+ " left join"
							+ " (select loan_id, count(1) as cnt from microfin_loan_repay where id=?"
							+ " and Type='member' group by loan_id) as b"
							+ " using(loan_id)";
					// Order is request id, account, approval id, approval account, repay id.
					// Example: id "7" and loanid "A1" give {7, A1, 7, A1, 7}.
					args = new String[]{id, loanid, id, loanid, id};
				}else{
					query1 = "Select a.loan_id,requested_amount,purpose,status,roi,req_tenures,amount,app_tenures,ifnull(cnt,'0') as cnt,ifnull(app_date,'0') as app_date from (Select a.loan_id,requested_amount,purpose,status,roi,a.tenures as req_tenures,ifnull(amount,'0') as amount,ifnull(b.tenures ,'0')as app_tenures,app_date from (select loan_id,requested_amount,purpose,status,roi,tenures,member_id from microfin_loan_requests  "
							+ "where  member_id=?"
							+ " and loan_id = ?"
							+") as a left join"
							+ " (select loan_id,amount,tenures,member_id,app_date from  microfin_loan_approved b where member_id=?"
							+ " ) as b"
							+ " using (loan_id)) as a"
							+ " left join"
							+ " (select loan_id, count(1) as cnt from microfin_loan_repay  group by loan_id ) as b"
							+ " using(loan_id)";
					// Here acc_no is bound to loan_id, not to an account column.
					args = new String[]{id, acc_no, id};
				}
				
				
				System.out.println("query is------------------------"+query1);
				Cursor cursor1 = db.rawQuery(query1, args);
				while (cursor1.moveToNext()) {
					HashMap<String, String> groupList = new HashMap<String, String>();
					String loan_id=(cursor1.getString(0));
					String requested_amount=(cursor1.getString(1));
					String purpose=(cursor1.getString(2));
					String status=(cursor1.getString(3));
					String roi=(cursor1.getString(4));
					String tenures=(cursor1.getString(5));
					String amount=(cursor1.getString(6));
					String app_tenures=(cursor1.getString(7));
					// cnt is the number of microfin_loan_repay rows for the loan, or "0" when
					// there are none.
					String cnt=(cursor1.getString(8));
					System.out.println("cnt is------------------------"+cnt);
					
					groupList.put("loan_id", loan_id);
					groupList.put("requested_amount",requested_amount);
					groupList.put("purpose", purpose);
					groupList.put("status", status);
					groupList.put("roi", roi);
					groupList.put("req_tenures", tenures);
					groupList.put("amount", amount);
					groupList.put("app_tenures", app_tenures);
					groupList.put("cnt",cnt );
					groupList.put("app_date",cursor1.getString(9));
					
					

					list.add(groupList);
				}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Closing the database here means the next call on this helper must open it
					// again.
					db.close();
				}
				return list;
		}


		/**
		 * Returns 1 whenever insert does not throw, so the row id or -1 from insert is
		 * overwritten. Returns 0 only when an exception is thrown.
		 */
		public long save(ContentValues values,String tablename) {
			System.out.println("values "+values);
			long flag=0;
			SQLiteDatabase db=this.getWritableDatabase();
			try{				
				flag = db.insert(tablename, null, values);
				System.out.println("Inserted succesfully..................---------------------......... ");
				flag = 1;
			}
			 catch (Exception e) {
				 e.printStackTrace();
			}
			db.close();
			return flag;
		}
		
		/**
		 * The memberid argument is matched against the member_name column. Returns the number of
		 * rows updated, or 0 if the update throws.
		 */
		public long save_memberid(ContentValues values,String tablename,String memberid) {
			System.out.println("values "+values);
			long flag=0;
			SQLiteDatabase db=this.getReadableDatabase();
			try{				
				flag = db.update(tablename, values, "member_name=?", new String[]{memberid});
			}
			 catch (Exception e) {
				 e.printStackTrace();
				 db.close();
			}
			
			return flag;
		}
		//delete
		public void delete_records(String tablename) {
			 try{
				 SQLiteDatabase db = this.getReadableDatabase();				
				db.execSQL("Delete from '"+tablename+"'");
				
			}catch(Exception e){
				e.printStackTrace();
				
			}
		}

	
}

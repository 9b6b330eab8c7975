package com.melbeza.model;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeza.onefin.ItemDetails;
import java.util.ArrayList;

/**
 * Query helpers for report, cash book, member, SHG and certificate data in the local database.
 */
public class Databasehandler extends SQLiteOpenHelper {

  /**
   * Returns "debit,cash" as one comma-joined string. A SUM over no matching rows still gives one
   * row of NULLs, so an unknown id yields "null,null" rather than "". The string is "" only when
   * the query throws.
   */
  public String get_total_cash_book(String Id,String type){
	      String amount="";

		 ArrayList<ItemDetails> rslt = new ArrayList();
		 try
		       { SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
                String query="Select sum(debit),sum(cash) from microfin_cashbook_report where id=?";
                System.out.println(query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{Id});
                // The aggregate gives exactly one row, so this loop runs once.
                while (cursor.moveToNext()) {
                  amount = cursor.getString(0) + "," + cursor.getString(1);
               
                }
                return amount;
            }

         catch (Exception e)
         {
            e.printStackTrace();
         }
         return amount;
	  }
	  
 /**
  * Returns the row count of microfin_userprofile, or 0 if the query throws.
  */
 public int getCheckTokenVerified()
   {
      int total_amount=0;

      ArrayList<ItemDetails> rslt = new ArrayList();

      try
      {
         SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
         String query = "Select count(1) from microfin_userprofile ";
		       System.out.println(query);
         Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
         while (cursor.moveToNext())
         {
           total_amount=cursor.getInt(0);
         
         }
         return total_amount;
      }

      catch (Exception e)
      {
         e.printStackTrace();
      }
      return total_amount;
   }
	 
  
  /**
   * Returns the number of matches, so callers treat any value above 0 as "product enabled". The
   * value "deposit" is checked against the deposit column of the group itself. Any other value is
   * matched by product name through the product link table. A null product throws inside the try
   * and yields 0.
   */
  public int getCheckProductStatus(String product,String shgid){
	  int chk_val=0;

						ArrayList<ItemDetails> rslt = new ArrayList();
						try
						{
							SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
							String query="";
							String[] args=null;
							if(product.equals("deposit")){
							 query = "select count(1) from microfin_shg where deposit!=0 and shg_id =?";
							 args=new String[]{shgid};
						
							}
							else{
							 query = "select count(1) from microfin_shg_products a,microfin_products b  where a.product_Id=b.product_id and b.product_name =? and shg_id =?";
							 args=new String[]{product, shgid};
							
							}
							System.out.println("-------------------------------------"+query);
							Cursor cursor = sqliteDB_fetch.rawQuery(query, args);
							while (cursor.moveToNext())
							{
							
								chk_val=cursor.getInt(0);
								}
                          return chk_val;
								}
                        catch (Exception e)
                        {
										e.printStackTrace();
                        }
						
		
  return chk_val;
	  }
  
  /**
   * Each row becomes "mobileno,mobile_no", and an empty mobile_no becomes 0 so the second field is
   * never blank. When there are several rows, only the last one is returned. With no rows the
   * result is "".
   */
  public String getMobileNumbers() {
      String mobileno = "";
      ArrayList<ItemDetails> rslt = new ArrayList<>();
      try {
         SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
			String query = "select mobileno ||','|| case when mobile_no ='' then 0 else mobile_no end as mob from microfin_devicereg";
			System.out.println(query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
         while (cursor.moveToNext()) {
				mobileno = cursor.getString(0);
         }
        return mobileno;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return mobileno;
   }

  /**
   * The literal "nil" asks for the registered device number. Any other value is taken as a member
   * name, and that member's village name is returned. "nil" is returned when no member matches. A
   * null type throws inside the try and returns "".
   */
  public String field_officer_no(String type) {
      String mobileno = "";
      ArrayList<ItemDetails> rslt = new ArrayList<>();
      try {
         SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
			String query ="";
			if (type.equals("nil")){
             query = "select mobileno from microfin_devicereg";
			System.out.println(query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
         while (cursor.moveToNext()) {
				mobileno = cursor.getString(0);
         }
        return mobileno;
			}
			else{
				System.out.println("type---------------------------------"+type);
			query ="select village_name from microfin_members where member_name=?";
			System.out.println(query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{type});
         // Only the first matching member is used when names repeat.
         if (cursor.moveToNext()) {
				mobileno = cursor.getString(0);
			}
			else{
				mobileno="nil";
			}
			
			}
      } catch (Exception e) {
         e.printStackTrace();
      }
      return mobileno;
   }
   
   /**
    * Every report in microfin_report_amount is listed. Reports with no row for this group come
    * through the left join with status 0. shg_id is an int, so concatenating it cannot inject
    * text.
    */
   public ArrayList<ItemDetails> getReportProducts(int shg_id) {
      ArrayList<ItemDetails> products = new ArrayList<>();
      SQLiteDatabase sqliteDB_fetch = null;
      try {
         sqliteDB_fetch = this.getReadableDatabase();
         String query = "SELECT a.report_id,report_name,ifnull(status ,0) as status FROM (select * from  microfin_report_amount) as a left join (select * from microfin_shg_report  where shg_id = "+shg_id+" ) as b using(report_id)";
			System.out.println("product query..............................." + query);
         Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
         while (cursor.moveToNext()) {
            ItemDetails item_details = new ItemDetails();
            item_details.setpdctId(cursor.getInt(0));
            item_details.setpdctName(cursor.getString(1));
				item_details.setStatus(cursor.getInt(2));
				System.out.println("cursor.getInt(2)..............................." + cursor.getInt(2));
            products.add(item_details);
         }
         return products;
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // If getReadableDatabase throws, sqliteDB_fetch is still null here and close() throws a
         // NullPointerException.
         sqliteDB_fetch.close();
      }
      return products;
   }

   public ArrayList<ItemDetails> getReportProducts1() {
		ArrayList<ItemDetails> products = new ArrayList<>();
		SQLiteDatabase sqliteDB_fetch = null;
		try {
			sqliteDB_fetch = this.getReadableDatabase();
		  // Insurance Premium is excluded from the transaction names offered.
		  String query = "Select transactions from microfin_group_transactions where transactions!='Insurance Premium'";
			System.out.println("product query..............................." + query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
			while (cursor.moveToNext()) {
				ItemDetails item_details = new ItemDetails();
				item_details.setpdctName(cursor.getString(0));
				products.add(item_details);
				}
			 return products;
			} catch (Exception e) {
			 e.printStackTrace();
			} finally {
			 sqliteDB_fetch.close();
			}
			return products;
			}

			/**
			 * A status of 1 is advanced to 2 the first time it is checked, so later calls see 2
			 * and leave it alone. Only the last matching row's status decides. Callers always
			 * receive 0, whatever the status was.
			 */
			public int getCheckViewed(String shg_id, int report_id) {
			int check=0;
				SQLiteDatabase sqliteDB = this.getReadableDatabase();
		String query ="SELECT  status  from microfin_shg_report  where shg_id = ? and report_id ="+report_id+" ";
			System.out.println(query);
			Cursor cursor = sqliteDB.rawQuery(query, new String[]{shg_id});
			while (cursor.moveToNext()) {
				 check = cursor.getInt(0);
				 System.out.println("Status -------------> " + check);
			}
             if(check==1){
				 String	query1="update microfin_shg_report set  status =2 where shg_id = ? and report_id = " + report_id;
								   System.out.println("This is the query " + query1);
									System.out.println("Status -------------> " + check);
                                     
					 // This writes through the handle from getReadableDatabase. That works only
					 // while the helper can open the database writable.
					 sqliteDB.execSQL(query1, new Object[]{shg_id});
			 }
	            
			return 0;

		}
     
	 /**
	  * Returns the amount of the last matching row, or "" when none match.
	  */
	 public String getReportAmount(int target) {
      String amount = "";

      try {
         SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
         String query = "select amount from microfin_report_amount where report_id = '" + target + "'";
			System.out.println(query);
         Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
         while (cursor.moveToNext()) {
            amount = cursor.getString(0);
         }
        return amount;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return amount;

   }
   
   /**
    * The columns are member_id, member_name, savings, loan, paid, penalty and total. Members with
    * no savings or loans get 0. total is paid+penalty, for example 500 paid with a 20 penalty
    * gives 520. If either part is NULL the sum is NULL, and ifnull turns it into 0.
    */
   public ArrayList getMeetingSummaryReport(String Id) {
      ArrayList<ItemDetails> rslt = new ArrayList<>();
      SQLiteDatabase sqliteDB = null;
      try {
         sqliteDB = this.getReadableDatabase();
			// The savings subquery has no GROUP BY, so it collapses to a single row. Only one
			// member_id can match it.
			String query = "Select member_id,member_name,savings,loan,ifnull(paid,0) as paid,ifnull(penalty,0) as penalty,ifnull(paid+penalty,0) as total from (Select  c.member_id,member_name,savings,ifnull(loan,0) as loan from (select a.member_id,member_name,ifnull(savings,0) as savings from (Select member_id,member_name from microfin_members where shg_id = ?) as a left join (select member_Id,sum(savings) as savings from microfin_member_meeting ) as b using(member_id)) as c left join (select sum(amount) as loan,id  as member_id from microfin_loan_approved group by id) as d using(member_id)) as e left join (Select sum(amount_paid) as paid, sum(penalty) as penalty,id as member_id from microfin_loan_repay group by id) as f using(member_id);";
			 System.out.println(query);
			 Cursor cursor = sqliteDB.rawQuery(query, new String[]{Id});
         while (cursor.moveToNext()) {
            ItemDetails item_details = new ItemDetails();
				item_details.setMemberId(cursor.getString(0));
				item_details.setMemberName(cursor.getString(1));
				item_details.setSavings(cursor.getString(2));
				item_details.setLoanDis(cursor.getString(3));
				item_details.setPaid(cursor.getString(4));
				item_details.setPenalty(cursor.getString(5));
				item_details.setTotal(cursor.getString(6));
				rslt.add(item_details);
         }
         return rslt;
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         sqliteDB.close();
      }
      return rslt;
   }

	/**
	 * Columns are read by position from SELECT *, so any change to the column order of
	 * microfin_bankbook shifts these fields.
	 */
	public ArrayList getbankbook(String Id) {
     ArrayList<ItemDetails> rslt = new ArrayList<>();
     SQLiteDatabase sqliteDB = null;
     try {
        sqliteDB = this.getReadableDatabase();
        String query = "Select * from microfin_bankbook where wpk_group_id=?";
       System.out.println("------------------------------------------------" + query);
        Cursor cursor = sqliteDB.rawQuery(query, new String[]{String.valueOf(Id)});
        while (cursor.moveToNext()) {
           ItemDetails item_details =  new ItemDetails();
           item_details.setMemberId(cursor.getString(3));
	       item_details.setMemberName(cursor.getString(4));
		   System.out.println("----------------cursor.getString(4)----------------------" + cursor.getString(4));
	       item_details.setSavings(cursor.getString(6));
		   item_details.setLoanDis(cursor.getString(7));
		   rslt.add(item_details);
        }
        return rslt;
     } 
     catch (Exception e) {
        e.printStackTrace();
     } finally {
        sqliteDB.close();
     }
     return rslt;
  } 
  
  	/**
  	 * The particular in column 3 is set only on its first occurrence. Later rows with the same
  	 * particular leave MemberId unset, so the list reads as grouped under one heading. Columns are
  	 * read by position from SELECT *.
  	 */
  	public ArrayList getreceipt_report(String Id) {
      ArrayList<ItemDetails> rslt = new ArrayList<>();
	  ArrayList check_particulars = new ArrayList<>();
	  check_particulars.clear();
      SQLiteDatabase sqliteDB = null;
      try {
         sqliteDB = this.getReadableDatabase();
         String query = "Select * from microfin_report_receipt where wpk_group_id=?";
        System.out.println("------------------------------------------------" + query);
         Cursor cursor = sqliteDB.rawQuery(query, new String[]{String.valueOf(Id)});
         while (cursor.moveToNext()) {
            ItemDetails item_details =  new ItemDetails();
			 if(!check_particulars.contains(cursor.getString(3))){
			  check_particulars.add(cursor.getString(3));
            item_details.setMemberId(cursor.getString(3));
		    }
	        item_details.setMemberName(cursor.getString(4));
		    System.out.println("----------------cursor.getString(4)----------------------" + cursor.getString(4));
	        item_details.setSavings(cursor.getString(6));
			item_details.setLoanDis(cursor.getString(7));
			rslt.add(item_details);
         }
         return rslt;
      } 
      catch (Exception e) {
         e.printStackTrace();
      } finally {
         sqliteDB.close();
      }
      return rslt;
  }
  
  
  /**
   * This works the same way as getreceipt_report. A repeated particular in column 3 is set only on
   * its first row.
   */
  public ArrayList getpayment_report(String Id) {
      ArrayList<ItemDetails> rslt = new ArrayList<>();
      SQLiteDatabase sqliteDB = null;
     ArrayList check_particulars = new ArrayList<>();
      try {
         sqliteDB = this.getReadableDatabase();
         String query = "Select * from microfin_report_payment where wpk_group_id=?";
        System.out.println("------------------------------------------------" + query);
        Cursor cursor = sqliteDB.rawQuery(query, new String[]{String.valueOf(Id)});
        while (cursor.moveToNext()) {
           ItemDetails item_details = new ItemDetails();
		    if(!check_particulars.contains(cursor.getString(3))){
			  check_particulars.add(cursor.getString(3));
              item_details.setMemberId(cursor.getString(3));
		    }
           item_details.setMemberName(cursor.getString(4));
		   item_details.setSavings(cursor.getString(6));
           item_details.setLoanDis(cursor.getString(7));
		   rslt.add(item_details);
        }
        return rslt;
        } 
     catch (Exception e) {
        e.printStackTrace();
          } finally {
              sqliteDB.close();
              }
       return rslt;
    }

 /**
  * Returns cert_verified from the last registration row. It is 0 when there is no row or on error.
  */
 public int checkCertVerified() {
	  int stat=0;
                 try {
						SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
						String query = "select cert_verified from microfin_app_registration";
						System.out.println(query);
						Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
						while (cursor.moveToNext()) {
						    stat = cursor.getInt(0);
							System.out.println("Status =========== " + cursor.getInt(0));
                           System.out.println("Status =========== " + stat);

						}
                                return stat;

                 } catch (Exception e) {
						e.printStackTrace();
						 }
					return stat;
			                
}
	  /**
	   * The result is inverted: 1 means the chosen table is empty, and 0 means it has rows or the
	   * query failed. "group" checks microfin_shg, and any other value checks
	   * microfin_shg_settings.
	   */
	  public int getCertVerified(String type) {
		  int stat=0;
                 try {
						SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
						String query = "";
						if(type.equals("group")){
					  query = "Select * from microfin_shg";
						}
						else{
							query = "Select * from microfin_shg_settings";
						}
						System.out.println("-------------------" + query);
						System.out.println(query);
						Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
                        if(cursor.getCount()>0)
							stat = 0;
						else
							stat = 1;
                    
                 } catch (Exception e) {
						e.printStackTrace();
						 }
					return stat;
			                
}
	 
   /**
    * Counts the SHG list entries still at status 0. An error also yields 0.
    */
   public int total_entries_count() {
     int list_count=0;
         SQLiteDatabase sqliteDB = null;
           try {
                  sqliteDB = this.getReadableDatabase();
                  String monitoring_query = "SELECT count(1) FROM microfin_shg_list where status=0";
                  System.out.println("kutha kathirika bayandongoli----------------------" + monitoring_query);
                  Cursor monitoring_cursor = sqliteDB.rawQuery(monitoring_query, null);
                  // COUNT always returns one row, so the result is simply that count.
                  if (monitoring_cursor.getCount() > 0) {
                  while (monitoring_cursor.moveToNext()) {
                    int mon_cnt = monitoring_cursor.getInt(0);
							if (mon_cnt > 0) {
								list_count = mon_cnt;
							} else {
								list_count = 0;
							}
						}
					} else {
						list_count = 0;
					}
					System.out.println("kutha kathirika list_count----------------------" + list_count);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					sqliteDB.close();
				}
         return list_count;
     }
	 
	 /**
	  * Returns 1 if any SHG list entry is still at status 0, otherwise 0.
	  */
	 public int check_shglist(){ 
	  	 
						int status=0;
							          
                                  
						try{  
							   this.openDatabase();
								SQLiteDatabase sqliteDB_insert = this.openDatabase();
                                  
							  String query="select * from microfin_shg_list where status=0";
							 System.out.println("query  ---------------------------------------- "+query);
							 Cursor cursor = sqliteDB_insert.rawQuery(query, null);
							 if(cursor.getCount()>0){
								 status=1;  
							 }
							 else{
								 status=0;
							 }
							
                               }
                         catch (Exception e) {
							 e.printStackTrace();
                        }
  return status;                      
	 }
	 
	  /**
	   * Returns the group's cin, or "" when the group is missing or the query throws. A NULL cin
	   * comes back as null.
	   */
	  public String getcin(String shgid){ 
	  	 
						String status="";
							          
                                  
						try{  
							   this.openDatabase();
								SQLiteDatabase sqliteDB_insert = this.openDatabase();
                                  
							  String query="select cin from microfin_shg where shg_id=?";
							 System.out.println("query  ---------------------------------------- "+query);
							 Cursor cursor = sqliteDB_insert.rawQuery(query, new String[]{String.valueOf(shgid)});
							 if(cursor.moveToFirst()){
								 status=cursor.getString(0);  
							 }
							 else{
								 status="";
							 }
							
                               }
                         catch (Exception e) {
							 e.printStackTrace();
                        }
  return status;                      
	 }
	 
	 /**
	  * val selects the check. "member_check" asks whether the group has members. "loan_app",
	  * "loan_dis" and "loan_rep" ask whether any loan request is at status 1, 2 or 3, and these
	  * ignore shgid. Any other val treats shgid as a member_id in microfin_member_ob. The result
	  * is 1 when rows exist, otherwise 0.
	  */
	 public int getmember_check(String shgid,String val){ 
	  	 
						int status=0;
							          
                                  
						try{  
							   this.openDatabase();
								SQLiteDatabase sqliteDB_insert = this.openDatabase();
                                  
							  String query="";
							  String[] args=null;
							  if(val.equals("member_check")){
							 query="select * from microfin_members where shg_id=?";
							 args=new String[]{String.valueOf(shgid)};
							 }
							 else if(val.equals("loan_app"))
							 query="select * from microfin_loan_requests where status=1";
							 else if(val.equals("loan_dis"))
							 query="select * from microfin_loan_requests where status=2";
							 else if(val.equals("loan_rep"))
							 query="select * from microfin_loan_requests where status=3";
							 else{
							 query="select * from microfin_member_ob where member_id=?";
							 args=new String[]{String.valueOf(shgid)};
							 }
							 System.out.println("query-------------------------"+query);
							 Cursor cursor = sqliteDB_insert.rawQuery(query, args);
							 if(cursor.getCount()>0){
								 System.out.println("ifffffffffffff-------------------------");
								 status=1;  
							 }
							 else{
								 System.out.println("elseeeeeeeeeeeeeeeeeeee-------------------------");
								 status=0;
							 }
							
                               }
                         catch (Exception e) {
							 e.printStackTrace();
                        }
			
  return status;                      
	 }
	  
		 /**
		  * Returns 1 when the product is enabled (non-zero) and its positional setting column is
		  * non-empty. The columns are 10 and 11 for compulsory savings and subscription, and 29
		  * and 30 for "Volantary" savings and subscription. Only the last matching row decides.
		  * Any type and type1 pair not listed returns 0.
		  */
		 public int getshg_products(String shgid,String type,String type1){ 
	  	 
						int status=0;
							          
                                  
						try{  
							   this.openDatabase();
								SQLiteDatabase sqliteDB_insert = this.openDatabase();
                                  
							  String query="";
							  if(type.equals("Compulsory") && type1.equals("sav")){
							  query="select * from microfin_shg where shg_id=? and savings!=0";
							 Cursor cursor = sqliteDB_insert.rawQuery(query, new String[]{String.valueOf(shgid)});
							 if(cursor.getCount()>0){
								 while (cursor.moveToNext()){
							  // A NULL in the column makes equals() throw, which is caught and
							  // returns the status reached so far.
							  if(cursor.getString(10).equals("")){
								 status=0;  
							 }
							 else{
								 status=1;
							 }
							 }
							 }
							 else
                               status=0;
			                   }
							 else if(type.equals("Compulsory") && type1.equals("sub")){
							  query="select * from microfin_shg where shg_id=? and subscription!=0";
							 Cursor cursor = sqliteDB_insert.rawQuery(query, new String[]{String.valueOf(shgid)});
							 if(cursor.getCount()>0){
								 while (cursor.moveToNext()){
							  if(cursor.getString(11).equals("")){
								 status=0;  
							 }
							 else{
								 status=1;
							 }
							 }
							 }
							 else{
                               status=0;
							 }
			                  
							 }
							 else if(type.equals("Volantary") && type1.equals("sav")){
							  query="select * from microfin_shg where shg_id=? and volantary_savings!=0";
							 Cursor cursor = sqliteDB_insert.rawQuery(query, new String[]{String.valueOf(shgid)});
							 if(cursor.getCount()>0){
								 while (cursor.moveToNext()){
							  if(cursor.getString(29).equals("")){
								 status=0;  
							 }
							 else{
								 status=1;
							 }
							 }
							 }
							 else
                               status=0;
			                   }
							 else if(type.equals("Volantary") && type1.equals("sub")){
							  query="select * from microfin_shg where shg_id=? and volantary_subs!=0";
							 Cursor cursor = sqliteDB_insert.rawQuery(query, new String[]{String.valueOf(shgid)});
							 if(cursor.getCount()>0){
								 while (cursor.moveToNext()){
							  if(cursor.getString(30).equals("")){
								 status=0;  
							 }
							 else{
								 status=1;
							 }
							 }
							 }
							 else
                               status=0;
			                   }
                               }
                         catch (Exception e) {
							 e.printStackTrace();
                        }
			
  return status;                      
	 }
	 
	 /**
	  * The four sums are added in SQL. If any of them is NULL, including the case where no rows
	  * match, the whole result is NULL and null is returned. The aggregate always yields one row.
	  */
	 public String get_grant_sum(int shg_id) {
       String grant = "";
      try {
         SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
         String query = "SELECT sum(grant_donation)+sum(other_invesment)+sum(retained_earnings)+sum(cash_in_hand) from microfin_grant_donation where shg_id="+shg_id;
			System.out.println("query====================================" + query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
         if (cursor.getCount() > 0) {
         while (cursor.moveToNext()) {
          grant = cursor.getString(0);
		  System.out.println("grant====================================" + grant);
		}
        return grant;
		}
		else{
		grant="0.0";
		}
      } catch (Exception e) {
         e.printStackTrace();
      }
      return grant;

   } 
	  
   /**
    * The cross join of six single-row subqueries gives one row. Its values are joined with "~" in
    * the order ngc3~ngc1~nmc3~nmc1~gma3~gma1. These are new groups in the last 3 and 1 months, new
    * members in the last 3 and 1 months, and meetings in the last 3 and 1 months.
    */
   public String gettaskviewdata(){
	       String grant = "";
      try {
         SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
         // Meeting dates are stored day first with the year in the last four characters. They are
         // rebuilt into year-month-day with zero-padded fields so the text compares correctly
         // against datetime('now', ...). Meeting counts are taken per group and then summed.
         // ifnull gives 0 when no meetings qualify.
         String query = "Select * from (select count(1) as ngc3 from microfin_shg where dof >= datetime('now','-3 months')) as a, (select count(1) as ngc1 from microfin_shg where dof >= datetime('now','-1 months')) as b, (select count(1) as nmc3 from microfin_members where created_on >= datetime('now','-3 months')) as c, (select count(1) as nmc1 from microfin_members where created_on >= datetime('now','-1 months')) as d, (Select ifnull(sum(cnt),0)  as gma3 from (select count(1) as cnt from microfin_member_meeting where (SELECT SUBSTR(Date,-4,4)) ||'-'|| (SELECT CASE WHEN CAST(SUBSTR(Date,-7,3) AS INTEGER)>=10 THEN SUBSTR(Date,-7,2) ELSE '0'|| CAST(SUBSTR(Date,-6,2) AS INTEGER) END)||'-'||(SELECT CASE WHEN CAST(SUBSTR(Date,1,2) AS INTEGER)>=10 THEN SUBSTR(Date,1,2) ELSE '0'|| CAST(SUBSTR (Date,1,2) AS INTEGER) END )  >=datetime('now','-3 months') group by shg_id)) as e, (Select ifnull(sum(cnt),0) as gma1 from (select count(1) as cnt from microfin_member_meeting where (SELECT SUBSTR(Date,-4,4)) ||'-'|| (SELECT CASE WHEN CAST(SUBSTR(Date,-7,3) AS INTEGER)>=10 THEN SUBSTR(Date,-7,2) ELSE '0'|| CAST(SUBSTR(Date,-6,2) AS INTEGER) END)||'-'||(SELECT CASE WHEN CAST(SUBSTR(Date,1,2) AS INTEGER)>=10 THEN SUBSTR(Date,1,2) ELSE '0'|| CAST(SUBSTR (Date,1,2) AS INTEGER) END )  >=datetime('now','-1 months') group by shg_id)) as f";
			System.out.println("query====================================" + query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
         if (cursor.getCount() > 0) {
         while (cursor.moveToNext()) {
		   int col=cursor.getColumnCount();
		  for(int i=0;i<col;i++){
		  if(i==0)
          grant = cursor.getString(i);
        else
		grant=grant+"~"+cursor.getString(i);
		}
		  System.out.println("grant====================================" + grant);
		}
        return grant;
		}
		else{
		grant="0.0";
		}
      } catch (Exception e) {
         e.printStackTrace();
      }
      return grant;
   
   }
   
   	 /**
   	  * "list" returns every SHG. Any other value is a village name, and the table is aliased as a
   	  * so it can join microfin_village on the village id.
   	  */
   	 public ArrayList getVillageShg(String widget)
   {
      ArrayList<ItemDetails> rslt = new ArrayList<>();
      SQLiteDatabase sqliteDB = null;
       String cond;
       String[] args;
         if (widget.equals("list"))
         {
            cond = "";
            args = null;
         }
         else
         {
            cond = "a,microfin_village b where b.village_name = ? and b.village_id=a.village";
            args = new String[]{widget};
         }
      try
      {
         sqliteDB = this.getReadableDatabase();
         String query = "SELECT shg_name,shg_id,shg_logo,cin FROM microfin_shg "+cond;
         System.out.println(query);
				Cursor cursor = sqliteDB.rawQuery(query, args);
		
         while (cursor.moveToNext())
         {
			 
            ItemDetails item_details = new ItemDetails();
            item_details.setShgs_name(cursor.getString(0));
			System.out.println("Shg Name=========================================>"+cursor.getString(0));
			item_details.setcin(cursor.getString(3));
            // The columns are read as name, cin, id and logo blob, in that order.
            item_details.setShgId(cursor.getInt(1));
            item_details.setImageNumber(cursor.getBlob(2));
            rslt.add(item_details);

         }
         return rslt;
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

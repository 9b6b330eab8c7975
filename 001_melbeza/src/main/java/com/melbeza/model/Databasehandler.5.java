package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;

public class Databasehandler extends SQLiteOpenHelper{
	
	/**
	 * These three lists are filled only by checkInsuranceDetails and run in the same row order as
	 * its result. Each call replaces their contents.
	 */
	public ArrayList monthss=new ArrayList<>();
	public ArrayList amounts=new ArrayList<>();
	public ArrayList counts=new ArrayList<>();
	
	
	/**
	 * Each element is a one-entry map from company_id to company_name. The same company can appear
	 * more than once when several matching products point to it. The list is empty when nothing
	 * matches or an error occurs.
	 */
	public ArrayList getCompanyList(int shgId){
		
		ArrayList rslt = new ArrayList();
		SQLiteDatabase sqliteDB = null;
		try {
            sqliteDB = this.getReadableDatabase();

            String query = "SELECT a.company_id,company_name FROM microfin_insurance_company a,microfin_insurance_policy b," +
            		"microfin_sub_products c,microfin_shg_products d where d.sub_product_id =c.sub_product_id and c.sub_product_name = b.policy_name" +
            		" and a.company_id=b.company_id and d.shg_id="+shgId+" and d.status=1" ;
            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                String company_id = cursor.getString(0);
                String company_name = cursor.getString(1);
                map.put(company_id, company_name);
                rslt.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
		return rslt;
	}
	
	/**
	 * Each element is a one-entry map from policy_id to policy_name.
	 */
	public ArrayList getPolicyList(int company_id){
        System.out.println("Entered getPolicyList=====================================>");
		ArrayList rslt = new ArrayList();
		SQLiteDatabase sqliteDB = null;
		try {
            sqliteDB = this.getReadableDatabase();

            String query = "SELECT policy_id,policy_name FROM microfin_insurance_policy where company_id ='"+company_id+"'" ;
            System.out.println("query====================================="+">"+query);
            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                String policy_id = cursor.getString(0);
                String policy_name = cursor.getString(1);
                map.put(policy_id, policy_name);
                rslt.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
		return rslt;
	}
	
	/**
	 * This returns every SHG name in table order, with no filtering.
	 */
	public ArrayList getMemberList(){
		ArrayList rslt = new ArrayList();
		SQLiteDatabase sqliteDB = null;
		try {
            sqliteDB = this.getReadableDatabase();

            String query = "SELECT shg_name FROM microfin_shg" ;
            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
            	String shg_name = cursor.getString(0);
            	System.out.println("shg name====>"+shg_name);
            	rslt.add(shg_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
		return rslt;
	}
	
	public String get_maxid() {
        String max = "";
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            // Adding 1 inside MAX returns the next loan id as a string, for example "42" when the
            // highest loan_id is 41. An exception leaves the value as "".
            String query = "SELECT MAX(loan_id+1) AS max_id FROM microfin_loan_requests";
            Cursor cursor = sqliteDB.rawQuery(query, null);
            // Without a GROUP BY, MAX always yields exactly one row, so the count branch is a
            // fallback.
            if (cursor.getCount() > 0) {
	        	if (cursor.moveToNext()) {
	        		
	        		max=cursor.getString(0);
	        		// MAX over an empty table yields a single NULL row
	        		if (max == null) {
	        			max="1";
	        		}
	                
		        }
	        }else{
	        	max="1";
	        }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return max;
    }
	
	public ArrayList getPolicyDetails(int policy_id){
		// Each row inserts at indexes 0, 1 and 2, so the list reads amount, months, policy_name.
		// With several matching rows the last row's three values end up first and earlier rows are
		// pushed back; with no match the list stays empty.
		ArrayList rslt = new ArrayList(2);
		HashMap<String, String> map = new HashMap<String, String>();
		SQLiteDatabase sqliteDB = null;
		try {
            sqliteDB = this.getReadableDatabase();

            String query = "SELECT amount,months,policy_name FROM microfin_insurance_policy where policy_id ='"+policy_id+"'" ;
            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
            	String amount = cursor.getString(0);
            	String months  =cursor.getString(1);
            	String policy  =cursor.getString(2);
            	rslt.add(0,amount);
            	rslt.add(1,months);
            	rslt.add(2,policy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
		return rslt;
	}
	
	public ArrayList checkLoanDetails(String mem_id) {
        ArrayList rslt = new ArrayList();
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();

            // The member id is bound twice, once for the pending requests and once for the
            // approved loans. Left joins keep every request: a missing approval gives amount and
            // app_tenures of '0', and a loan with no repayments gives cnt of '0'.
            String query ="Select a.loan_id,requested_amount,purpose,status,roi,req_tenures,amount,app_tenures,ifnull(cnt,'0') as cnt" +
            		" from" +
            		" (Select a.loan_id,requested_amount,purpose,status,roi,a.tenures as req_tenures,ifnull(amount,'0') as amount,ifnull(b.tenures ,'0')as app_tenures" +
            		" from" +
            		" (select loan_id,requested_amount,purpose,status,roi,tenures,member_id" +
            		" from microfin_loan_requests " +
            		" where status =0 and member_id=?) as a" +
            		" left join" +
            		" (select loan_id,amount,tenures,member_id" +
            		" from  microfin_loan_approved b" +
            		" where status = 0 and member_id=?) as b" +
            		" using (loan_id)) as a" +
            		" left join" +
            		" (select loan_id, count(1) as cnt" +
            		" from microfin_loan_repay " +
            		" group by loan_id ) as b" +
            		" using(loan_id)" ;
            System.out.println("query"+query);
            Cursor cursor = sqliteDB.rawQuery(query, new String[]{String.valueOf(mem_id), String.valueOf(mem_id)});
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                // The map keys do not follow the column names. "cin" holds requested_amount,
                // "amount" holds purpose, "interest" holds status, "member_name" holds roi,
                // "status" holds req_tenures and "tenure" holds the approved amount. Readers of
                // this map rely on these keys, so they must change together.
                String loan_id = cursor.getString(0);
                String cin_no = cursor.getString(1);
                String amount = cursor.getString(2);
                String interest = cursor.getString(3);
                String tenure = cursor.getString(6);
                String name = cursor.getString(4);
                String status =cursor.getString(5);
                map.put("loan_id", loan_id);
                map.put("cin", cin_no);
                map.put("amount", amount);
                map.put("interest", interest);
                map.put("tenure", tenure);
                map.put("member_name", name);
                map.put("status", status);
                rslt.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return rslt;
    }
	
	/**
	 * policy_id is used only when requestname is not "insurance". In that case the rows are also
	 * narrowed to that policy.
	 */
	public ArrayList checkInsuranceDetails(String mem_id,String requestname,String policy_id) {
        ArrayList rslt = new ArrayList();
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();

            String query ="";
            String[] args;
            if(requestname.equals("insurance")){
    		 query = "select policy_name,amount,months,payment_type,member_name,ifnull(cnt,'0') as cnt " +
    		 		" from" +
    		 		" (select p.policy_name,i.amount,i.months,i.payment_type,m.member_name,i.member_id,i.policy_id" +
    		 		" from microfin_insurance_member i,microfin_members m, microfin_insurance_policy p" +
    		 		" where i.member_Id= m.member_Id and m.member_Id=? and p.policy_id=i.policy_id ) as a" +
    		 		" left join" +
    		 		" (Select count(*) as cnt,member_id,policy_id" +
    		 		" from microfin_insurance) as b" +
    		 		" using(member_id)" ;
    		 args = new String[]{String.valueOf(mem_id)};
            }else{
            	query = "select policy_name,amount,months,payment_type,member_name,ifnull(cnt,'0') as cnt " +
            	 		" from" +
            	 		" (select p.policy_name,i.amount,i.months,i.payment_type,m.member_name,i.member_id,i.policy_id" +
            	 		" from microfin_insurance_member i,microfin_members m, microfin_insurance_policy p" +
            	 		" where i.member_Id= m.member_Id and m.member_Id=? and p.policy_id=i.policy_id and i.policy_id=?) as a" +
            	 		" left join" +
            	 		" (Select count(*) as cnt,member_id,policy_id" +
            	 		" from microfin_insurance) as b" +
            	 		" using(member_id)" ;
            	args = new String[]{String.valueOf(mem_id), String.valueOf(policy_id)};
            }
            System.out.println("query"+query);
            Cursor cursor = sqliteDB.rawQuery(query, args);
            
            // The lists are cleared before reading, so they hold only this query's rows. If an
            // exception is thrown partway through, they keep the rows read up to that point.
            monthss.clear();
            amounts.clear();
            counts.clear();
            while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                String policy_name = cursor.getString(0);
                String amount = cursor.getString(1);
                String months = cursor.getString(2);
                String payment_type = cursor.getString(3);
                String member_name = cursor.getString(4);
                String cnt = cursor.getString(5);
                map.put("policy_name", policy_name);
                map.put("amount", amount);
                map.put("months", months);
                map.put("payment_type", payment_type);
                map.put("member_name", member_name);
                map.put("count",cnt);
                
                monthss.add(months);
                amounts.add(amount);
                counts.add(cnt);
                
                rslt.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return rslt;
    }
	
	/**
	 * This returns 1 when the SHG has at least one row in the named table. It returns 0 for no
	 * rows, for any other table name, or when an exception is thrown.
	 */
	public int shg_settings_check(int shg_id,String tablename){
		int stat =0;
		try {
			SQLiteDatabase sqliteDB =this.getReadableDatabase();
			if(tablename.equals("microfin_group_ob")){
		       	String query = "select * from microfin_group_ob where shg_id='"+shg_id+"'";
		       	Cursor cursor = sqliteDB.rawQuery(query, null);
		       	if(cursor.getCount() > 0){
		       		stat=1;
		       	}else{
		       		stat=0;
		       	}
			}else if(tablename.equals("microfin_shg_settings")){
				String query = "select * from microfin_shg_settings where shg_id='"+shg_id+"'";
		       	Cursor cursor = sqliteDB.rawQuery(query, null);
		       	if(cursor.getCount() > 0){
		       		stat=1;
		       	}else{
		       		stat=0;
		       	}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stat;
	 }
	
	/**
	 * This returns 0 when no SHG has that name or the lookup fails. If several SHGs share the
	 * name, the first row returned is used.
	 */
	public int getshg_id(String shg_name){
		int shg_id = 0;
		try {
			SQLiteDatabase sqliteDB = this.getReadableDatabase(); 
	        String query ="select shg_id from microfin_shg where shg_name=?";
	        Cursor cursor= sqliteDB.rawQuery(query, new String[]{String.valueOf(shg_name)});
	          if( cursor!=null){
	        	if(cursor.moveToNext()){
	        		shg_id = Integer.parseInt(cursor.getString(0));
	        	}
	          }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		return shg_id;
	 }
	/**
	 * The id is returned as text, and "0" when the member is not found.
	 */
	public String getshgId(String memberid){
		String shg_id = "0";
		try {
			SQLiteDatabase sqliteDB = this.getReadableDatabase(); 
	        String query ="select shg_id from microfin_members where member_id=?";
	        Cursor cursor= sqliteDB.rawQuery(query, new String[]{String.valueOf(memberid)});
	          if( cursor!=null){
	        	if(cursor.moveToNext()){
	        		shg_id = cursor.getString(0);
	        	}
	          }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		return shg_id;
	 }
	/**
	 * The argument is matched against shg_id, not member_id. The method returns "0" when there is
	 * no match.
	 */
	public String getshgName(String memberid){
		String shg_id = "0";
		try {
			SQLiteDatabase sqliteDB = this.getReadableDatabase(); 
	        String query ="select shg_name from microfin_shg where shg_id=?";
	        Cursor cursor= sqliteDB.rawQuery(query, new String[]{String.valueOf(memberid)});
	          if( cursor!=null){
	        	if(cursor.moveToNext()){
	        		shg_id = cursor.getString(0);
	        	}
	          }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		return shg_id;
	 }
	/**
	 * This returns "purpose,tenures,requested_amount", or "0,0,0" when the request row is missing.
	 * It returns "" when the type is unknown, when the sub-product name is not found, or when an
	 * exception is thrown.
	 */
	public String get_request_members(int memberid,String loan_id,String type,String uni_id){
		String key = "";
		try {
			 SQLiteDatabase sqliteDB = this.getReadableDatabase(); 
			 String query1;
			 String query;
			 // For "loan_app" and "loan_apps", loan_id is a sub_product_name and uni_id is bound
			 // to a.loan_id. The two types differ only in the request status they match: 1 for
			 // "loan_app" and 2 for "loan_apps".
			 if(type.equals("loan_app")){
				 query1 ="select sub_product_id from microfin_sub_products where sub_product_name=?" ;
				 System.out.println("query1..............................."+query1);
		         Cursor cursor1= sqliteDB.rawQuery(query1, new String[]{String.valueOf(loan_id)});
		         if( cursor1!=null && cursor1.moveToNext()){
		        	 int m1 = cursor1.getInt(0);
		        	 query ="select a.purpose,a.tenures,a.requested_amount,b.sub_product_id from microfin_loan_requests as a,microfin_sub_products as b where a.id='"+memberid+"' and a.status=1 and a.loan_id=? and a.sub_product_id="+m1; 
		        	 System.out.println("query..............................."+query);
		        	 Cursor cursor= sqliteDB.rawQuery(query, new String[]{String.valueOf(uni_id)});
		        	 if( cursor!=null){
		        		 if(cursor.moveToNext()){
		        			 key=cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2);
		        			 System.out.println("cursor.getString(0)..............................."+cursor.getString(0));
		        		 }else{
		        			 key="0,0,0";
		        		 }
		        	 }
		         }
			 }else if (type.equals("loan_apps")){
				 query1 ="select sub_product_id from microfin_sub_products where sub_product_name=?" ;
				 System.out.println("query1..............................."+query1);
		         Cursor cursor1= sqliteDB.rawQuery(query1, new String[]{String.valueOf(loan_id)});
		         if( cursor1!=null && cursor1.moveToNext()){
		        	 int m1 = cursor1.getInt(0);
		        	 query ="select a.purpose,a.tenures,a.requested_amount,b.sub_product_id from microfin_loan_requests as a,microfin_sub_products as b where a.id='"+memberid+"' and a.status=2 and a.loan_id=? and a.sub_product_id="+m1; 
		        	 System.out.println("query..............................."+query);
		        	 Cursor cursor= sqliteDB.rawQuery(query, new String[]{String.valueOf(uni_id)});
		        	 if( cursor!=null){
		        		 if(cursor.moveToNext()){
		        			 key=cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2);
		        			 System.out.println("cursor.getString(0)..............................."+cursor.getString(0));
		        		 }else{
		        			 key="0,0,0";
		        		 }
		        	 }
		         }
			 }else if(type.equals("ext_loan_app")){
				 query ="select purpose,tenures,requested_amount from microfin_external_loan_requests where id='"+memberid+"' and status=1 and sub_product_id=?" ;
				 System.out.println("query...ssssssss............................"+query);
		         Cursor cursor= sqliteDB.rawQuery(query, new String[]{String.valueOf(loan_id)});
		         if( cursor!=null){
		        	 if(cursor.moveToNext()){
		        		 key=cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2);
		        		 System.out.println("cursor.getString(0)..............................."+cursor.getString(0));
		        	 }else{
		        		 key="0,0,0";
		        	 }
		         }
			 }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		return key;
	 }
}

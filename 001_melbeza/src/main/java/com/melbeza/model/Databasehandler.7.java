package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper for the microfin_* tables. Each query method catches every exception, prints it and
 * returns whatever it held at that point, so a failed query looks the same as an empty one.
 */
public class Databasehandler extends SQLiteOpenHelper {
	/**
	 * Only getmemsList fills this list, and it never clears it. Each call on the same instance
	 * adds every member_id again, so the returned list grows with duplicates.
	 */
	public ArrayList listings =new ArrayList();
	
	
	
	/**
	 * One entry point for several checks and deletes, chosen by tablename. It returns 1 for found
	 * or done and 0 for not found or failed.
	 */
	public int delete(String tablename,String column){
		int maxid =0;
		try{
			SQLiteDatabase sqliteDB = getReadableDatabase();
			// Returns 1 if the settings table has any row at all, whatever language it holds.
			if(tablename.equals("microfin_settings"))
			{
				String query="SELECT language FROM '"+tablename+"'";
				Cursor cursor=sqliteDB.rawQuery(query, null);
				if(cursor.moveToNext()){
					maxid=1;
				}
			}
			else if(tablename.equals("mem")){
				String query="SELECT * FROM microfin_ins where id=?";
				System.out.println("query-------------------------------------------"+query);

				Cursor cursor=sqliteDB.rawQuery(query, new String[]{String.valueOf(column)});
				if(cursor.moveToNext()){
					System.out.println("iffffffffffffffffffffff-------------------------------------------");

					maxid=1;
				}else{
					maxid=0;
				}
			}
			else if(tablename.equals("idcard_check")){
				// A member counts here only when cin is not 0.
				String query="SELECT * FROM microfin_members where member_id=? and cin!=0";
				System.out.println("query-------------------------------------------"+query);

				Cursor cursor=sqliteDB.rawQuery(query, new String[]{String.valueOf(column)});
				if(cursor.moveToNext()){
					System.out.println("iffffffffffffffffffffff-------------------------------------------");

					maxid=1;
				}else{
					maxid=0;
				}
			}
			else if(tablename.equals("microfin_members")){
				System.out.println("Delete from '"+tablename+"' where member_id='"+column+"'");
				sqliteDB.execSQL("Delete from '"+tablename+"' where member_id=?", new Object[]{String.valueOf(column)});
				maxid=1;
			}else{
			
			// Any tablename without its own branch has all its rows deleted. The name is pasted
			// into the SQL, so it must be a real table name from the code.
			sqliteDB.execSQL("Delete from '"+tablename+"'");
			maxid=1;
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return maxid;
	}

	/**
	 * A tbl of "request", in any case, deletes from microfin_requests. Any other value deletes
	 * from microfin_message_board. The result is 1 unless execSQL throws.
	 */
	public int deleteid(String id,String tbl){
		int maxid =0;
		try{
			SQLiteDatabase sqliteDB = getReadableDatabase();
			
			System.out.println("delete FROM microfin_requests where request_id = "+id);
			if(tbl.equalsIgnoreCase("request")){
				sqliteDB.execSQL("delete FROM microfin_requests where request_id = ?", new Object[]{String.valueOf(id)});
			}
			else{
				sqliteDB.execSQL("delete FROM microfin_message_board where message_id = ?", new Object[]{String.valueOf(id)});
			}
			maxid=1;
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return maxid;
	} 
	
	/**
	 * Gives the next member_id to use. On an empty table max() yields one NULL row, getInt reads
	 * it as 0 and the result is 1. With a largest id of 41 the result is 42.
	 */
	public int maxid(){
		int maxid =0;
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query="SELECT max(member_id) FROM microfin_members";

			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
				while(cursor.moveToNext()){
				maxid=cursor.getInt(0)+1;
				System.out.println("max id issssssss-----------------------"+maxid);
				
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return maxid;
	} 
	
	public int getshg_ids(String shgname){
		int maxid =0;
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query="SELECT id FROM microfin_shg_list where shg_name=?";

			Cursor cursor=sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(shgname)});
				// If several rows share the name, the last one read wins. A non-numeric id throws
				// and ends the loop.
				while(cursor.moveToNext()){
				maxid=Integer.parseInt(cursor.getString(0));
				System.out.println("max id issssssss-----------------------"+maxid);
				
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return maxid;
	} 
	
	public String Devicereg_check(String tablename)
	{
		String status="";
		
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
				String query="SELECT user_id FROM microfin_devicereg";
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);	
			// Any row in microfin_devicereg counts as registered. The tablename argument plays no
			// part.
			if(cursor.moveToNext())
				status="registration_completed";
			else
				status="registration_notcompleted";			
			}
			catch(Exception e){
				e.printStackTrace();
			}
		
		return status;
	}
	
	
	public int check_sync()
	{
		int k1=0;		
		try{
		SQLiteDatabase sqliteDB_fetch=this.getReadableDatabase();
		// This cross join has rows only when all four info tables hold at least one row each, so 1
		// means every one of them has been filled.
		String query="Select * from microfin_mfi_info,microfin_branch_info,microfin_cluster_info,microfin_federation_info";
		Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
		System.out.println("-----------------------query"+query);
		System.out.println("-----------------------cursor.getCount"+cursor.getCount());
		if(cursor.getCount()> 0)
			k1=1;
		else
			k1=0;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return k1;
	}
	public int check_syncs()
	{
		int k1=0;		
		try{
		SQLiteDatabase sqliteDB_fetch=this.getReadableDatabase();
		String query="Select id from microfin_verify";
		Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
		System.out.println("-----------------------query"+query);
		System.out.println("-----------------------cursor.getCount"+cursor.getCount());
		// Only the first row's id is checked. A missing table, an empty table or an id of 0 all
		// give 0.
		if(cursor.getCount()> 0 && cursor.moveToFirst())
			if(cursor.getInt(0)==0){
				k1=0;
			}else{
				k1=1;
			}
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return k1;
	}
	
	
	

	public String device_mob_no()
	{
		String mob="";
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
				String query="Select mobileno from microfin_devicereg";
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);	
							
			if(cursor.moveToNext()){
				mob=cursor.getString(0);				
			}
			
			}
			catch(Exception e){
				e.printStackTrace();
			}
		return mob;
	}
	
	public String  meeting_summary()
	{		
		String mob="0";
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			// On an empty table max(id+1) is NULL, which is turned into "1" below. If ids go up to
			// 7 the result is "8".
			String query="Select max(id+1) from microfin_meeting_time";
			System.out.println("query-----------------------------"+query);
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);

			if(cursor.moveToNext()){
				mob=cursor.getString(0);	
				System.out.println("inside ifffffffffffffffffff-----------------------------"+mob);
				if(mob==null)
				{
					mob="1";
					System.out.println(" ifffffffffffffffffff-----------------------------");

				}
			}else{				
				System.out.println("inside elseeeeeeeeeeeeeee-----------------------------");

			}

		}
		catch(Exception e){
			e.printStackTrace();
		}
		return mob;
	}
	
	public String  meeting_id(String date,String shg_id)
	{		
		// Stays "0" when no summary matches this shg_id and date.
		String mob="0";
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query="Select id from microfin_meeting_summary where shg_id=? and date=?";
			System.out.println("query-----------------------------"+query);
			Cursor cursor=sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(shg_id), String.valueOf(date)});
			if(cursor.moveToNext()){	
				System.out.println("inside ifffffffffffffffffff-----------------------------");
				mob=cursor.getString(0);				
			}

		}
		catch(Exception e){
			e.printStackTrace();
		}
		return mob;
	}
	
	public String get_type(String tablename)
	{
		String op="";
		// Adds up laon_amount for every loan whose cat holds the tag "mfi". cat is a '~'-separated
		// list, so a loan tagged "mfi~bank" counts here and in get_banloans. For example, rows
		// ("mfi~bank", 500) and ("mfi", 200) give "700.0". The other get_*loans methods do the
		// same with their own tag.
		Double amo=0.00;
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query="SELECT cat,laon_amount FROM microfin_shg_loan";
			
			System.out.println("queriresssssssssssssssssssssssssssssssssss"+query);
			
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
			
						System.out.println("cursor.getCount()------------------"+cursor.getCount());
						if(cursor.getCount()>0){
						while(cursor.moveToNext()){
						String status=cursor.getString(0);
						System.out.println("status------------------"+status);
						// A null cat or a non-numeric amount throws, and the method then returns
						// the total as of the last row that finished.
						String[] a1=status.split("~");
						for(int j=0;j<a1.length;j++){
							if(a1[j].equals("mfi")){
								amo=amo+Double.valueOf(cursor.getString(1));
						}
						}
						// Set after every row, so the result is "0.0" as long as at least one row
						// exists, even if no row matches.
						op=String.valueOf(amo);
					}
				}else{
					op="0.0";
				}
			}
				
			catch(Exception e){
				e.printStackTrace();
			}	
		return op;
	}
	
			
	public int check_openingbalance(int shg_id){
		int count = 0;
		try{
			
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			
			// Each subquery returns exactly one count row, so the join always has one row. The
			// method returns 1 only when every member of the group has an opening-balance row,
			// counted by number of rows. shg_id is an int, so pasting it into the SQL cannot
			// change the query's shape.
			String query="Select * from(SELECT count(*) as m1 from microfin_members  where shg_id="+shg_id+" )as a,(SELECT count(*) as m2 from microfin_member_ob  where shg_id="+shg_id+")as b";
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
			if(cursor.getCount() > 0){
				if(cursor.moveToNext()){
					
					int m1 = Integer.parseInt(cursor.getString(0));
					int m2 = Integer.parseInt(cursor.getString(1));
					System.out.println("m1----------------------------"+m1);
					System.out.println("m2----------------------------"+m2);
					if(m1 == m2){
						count = 1;					
				}
				}
			}else{
				count = 0;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	return count;
	}

	
	public int check_opening_balance(int shg_id){
		int count = 0;
		try{
			
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			
			String query="Select * from(SELECT count(*) as m1 from microfin_members  where shg_id="+shg_id+" )as a,(SELECT count(*) as m2 from microfin_member_ob  where shg_id=shg_id="+shg_id+")as b";
			System.out.println("query=============================================="+query);
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
			if(cursor.moveToNext()){
				int m1 = Integer.parseInt(cursor.getString(0));
				int m2 = Integer.parseInt(cursor.getString(1));
				if(m1 == m2){
					count = 0;
				}else{
					// Reports how many opening-balance rows are still missing. For example, 10
					// members and 7 rows give 3. It is 0 when the counts match.
					int m3 = m1-m2;
					count = m3;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	return count;
	}

	public String get_banloans(String tablename)
	{
		String op="";
		Double amo=0.00;
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query="SELECT cat,laon_amount FROM microfin_shg_loan";
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
			
						if(cursor.getCount()>0){
						while(cursor.moveToNext()){
							String[] a1=cursor.getString(0).split("~");
							for(int j=0;j<a1.length;j++){
								if(a1[j].equals("bank")){
									amo=amo+Double.valueOf(cursor.getString(1));
								}
								}
							op=String.valueOf(amo);
						}
			}else{
				op="0.0";
			}

				
			}
			catch(Exception e){
				e.printStackTrace();
			}
		return op;
	}
	
	public String get_fedloans(String tablename)
	{
		String op="";
		Double amo=0.00;
		try{
			
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query="SELECT cat,laon_amount FROM microfin_shg_loan";
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
			
			
					if(cursor.getCount()>0){
						while(cursor.moveToNext()){
							String[] a1=cursor.getString(0).split("~");
							for(int j=0;j<a1.length;j++){
								if(a1[j].equals("federation")){
									amo=amo+Double.valueOf(cursor.getString(1));
								}
								}
							op=String.valueOf(amo);
						}
					}else{
						op="0.0";
					}
				}
				
			catch(Exception e){
				e.printStackTrace();
			}
		return op;
	} 
	
	
	public String get_clusloans(String tablename)
	{
		String op="";
		Double amo=0.00;
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query="SELECT cat,laon_amount FROM microfin_shg_loan";
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
					if(cursor.getCount()>0){
						while(cursor.moveToNext()){
							String[] a1=cursor.getString(0).split("~");
							for(int j=0;j<a1.length;j++){
								if(a1[j].equals("cluster")){
									amo=amo+Double.valueOf(cursor.getString(1));
								}
								}
							
								op=String.valueOf(amo);
						}
					}else{
						op="0.0";
					}
				}
				
			catch(Exception e){
				e.printStackTrace();
			}
		return op;
	}
	
	public String get_branchloans(String tablename)
	{
		String op="";
		Double amo=0.00;
		try{
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query="SELECT cat,laon_amount FROM microfin_shg_loan";
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
					if(cursor.getCount()>0){
						while(cursor.moveToNext()){
							String[] a1=cursor.getString(0).split("~");
							for(int j=0;j<a1.length;j++){
								if(a1[j].equals("branch")){
									amo=amo+Double.valueOf(cursor.getString(1));
								}
								}
							
								op=String.valueOf(amo);
						}
					}else{
						op="0.0";
					}
				}
			
			catch(Exception e){
				e.printStackTrace();
			}
		return op;
	}
	
	
	public String get_savings(String shg_id ,String type) {
		String op = "";
		
		Double amo=0.0;
		try {

			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query;
			// Any type other than "sav" sums the subscription columns instead of the savings
			// columns.
			if(type.equals("sav"))
			 query = "Select sum(vol_savings)+sum(com_savings) from microfin_member_ob where shg_id=?";
			else
			query = "Select sum(vol_subscription)+sum(com_subscription) from microfin_member_ob where shg_id=?";
			
			System.out.println("querysssssssssssssssssssssssssssssssss"+query);
			
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(shg_id)});	
				// SUM over no matching rows gives NULL, so op becomes null rather than "".
				if(cursor.moveToNext()){
				op=cursor.getString(0);
				System.out.println("querysss------------ssssssssssssssssssssssssssssss"+cursor.getString(0));
				
			}

		}
		catch(Exception e){
			e.printStackTrace();
		}
		return op;
	}
	
	
			
	
public String get_id(String tablename, String value) {

		String op = "";
		SQLiteDatabase sqliteDB_fetch = null;
		// The same single bound argument is used by every branch that has a placeholder.
		String[] args = new String[]{String.valueOf(value)};
		try {

			sqliteDB_fetch = getReadableDatabase();
			if(tablename.equals("microfin_sub_products"))
			{
				String query = "SELECT sub_product_id FROM " + tablename + " where sub_product_name=?";
				System.out.println(query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					op=cursor.getString(0);
				}
			}else if(tablename.equals("mfi")){
				
				String query = "SELECT mfi_id FROM microfin_mfi where mfi_name=?";
				System.out.println(query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					op=cursor.getString(0);
				}
				
			}else if(tablename.equals("branch")){
				String query = "SELECT branch_id FROM microfin_branch where branch_name=?";
				System.out.println(query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					op=cursor.getString(0);
				}
				
			}else if(tablename.equals("microfin_contacts")){
				String query = "SELECT * FROM "+ tablename;
				System.out.println(query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, null);	
				if(cursor.moveToNext()){
					// Joins the first four columns of the first row with commas. It gives "nil"
					// when the table is empty.
					op= cursor.getString(0)+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(3);
				}else{
					op="nil";
				}
			}else if(tablename.equals("microfin_members")){
				
				
				String query = "SELECT member_id FROM " + tablename + " where member_name=?";
				System.out.println(query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					op=cursor.getString(0);
				}
				
			}else if(tablename.equals("microfin_shgs")){
				String query = "SELECT shg_name FROM microfin_shg where shg_id=?";
				System.out.println(query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					op=cursor.getString(0);
				}
				
			}else if(tablename.equals("getshgid")){
				String query = "SELECT shg_id FROM microfin_members where member_id=?";
				System.out.println(query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					op=cursor.getString(0);
				}
				
			}else if(tablename.equals("microfin_ins")){
				String query = "SELECT id_card FROM microfin_members where member_id=?";
				System.out.println(query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					op=cursor.getString(0);
				}
				
			}else if(tablename.equals("microfin_wpk")){
				
				String query = "SELECT wpk_id FROM microfin_shg_list where id=?";
				System.out.println("query---------------------------"+query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					
					op=cursor.getString(0);
					System.out.println("op---------------------------"+op);
				}
				
			}else if(tablename.equals("getshgid")){
				
				String query = "SELECT id FROM microfin_shg_list where shg_name=?";
				System.out.println("query---------------------------"+query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					
					op=cursor.getString(0);
					System.out.println("op---------------------------"+op);
				}
				
			}else{
				
				// Fallback: tablename is taken as a table that has shg_id and shg_name columns.
				String query = "SELECT shg_id FROM " + tablename + " where shg_name=?";
				System.out.println(query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query, args);	
				if(cursor.moveToNext()){
					op=cursor.getString(0);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Closing here closes the helper's shared database, so later calls reopen it through
			// getReadableDatabase.
			sqliteDB_fetch.close();
		}
		return op;
	}

public String getNoOfLoan(int shgId) {

	String op = "";
	SQLiteDatabase sqliteDB_fetch = null;
	try {

		sqliteDB_fetch = getReadableDatabase();
		String query = "select no_of_loan from microfin_shg_settings where shg_id="+shgId;
		System.out.println(query);
		Cursor cursor = sqliteDB_fetch.rawQuery(query, null);	
		if(cursor.moveToNext()){
			op=cursor.getString(0);
		}
				
	} catch (Exception e) {
		e.printStackTrace();
	}finally{
		sqliteDB_fetch.close();
	}
	return op;
}
public String getloan(String purpose, String accno, String memid) {

	String op = "";
	SQLiteDatabase sqliteDB_fetch = null;
	try {

		sqliteDB_fetch = getReadableDatabase();
		if(purpose.equals("accountno")){
			String query = "select loan_id from microfin_loan_approved where accountno=? and member_id=?";
			System.out.println(query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(accno), String.valueOf(memid)});	
			if(cursor.moveToNext()){
				op=cursor.getString(0);
			}	
		}else if(purpose.equals("groups")){
			// accno carries the group name in this branch. The result is "s" if the name exists
			// and "n" if not.
			String query = "SELECT shg_name FROM microfin_shg_list where shg_name=?";
			System.out.println("-------------------------------"+query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(accno)});	
			if(cursor.moveToNext()){
				op="s";
			}else{
				op="n";
			}
		}
				
	} catch (Exception e) {
		e.printStackTrace();
	}finally{
		sqliteDB_fetch.close();
	}
	return op;
}

	

	public ArrayList getStateList()
	{   
		ArrayList list= new  ArrayList();
		SQLiteDatabase sqliteDB_fetch = null;
		try
		{
			sqliteDB_fetch = getReadableDatabase();

			String query="SELECT state_id,state_name FROM microfin_state";
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);

			while(cursor.moveToNext())
			{
				// Each map holds a single state_id to state_name entry. The list keeps the query's
				// row order.
				HashMap state_map= new  HashMap();

				String state_id=cursor.getString(0);
				String state_name=cursor.getString(1);
				state_map.put(state_id,state_name);
				list.add(state_map);

			}
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}finally{
			sqliteDB_fetch.close();
		}
		return list;

	}

	public ArrayList getmemsList(){
		SQLiteDatabase sqliteDB_fetch = null;
		try {
			sqliteDB_fetch = getReadableDatabase();
			String query="SELECT member_id FROM microfin_members";
			Cursor cursor=sqliteDB_fetch.rawQuery(query, null);
			
				while(cursor.moveToNext()){
				
				listings.add(cursor.getString(0));
				
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}finally{
			sqliteDB_fetch.close();
		}
		return listings;
	}



}

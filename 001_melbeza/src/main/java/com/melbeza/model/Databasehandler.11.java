package com.melbeza.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Databasehandler extends SQLiteOpenHelper {
	public ArrayList pin = new ArrayList();
	public ArrayList vil = new ArrayList();
	public ArrayList memname = new ArrayList();
	public ArrayList dob = new ArrayList();
	public ArrayList mobno = new ArrayList();
	public ArrayList photo = new ArrayList();
	public ArrayList idproof = new ArrayList();
	public ArrayList addressproof = new ArrayList();
	public ArrayList signatureproof = new ArrayList();
	public ArrayList aadharproof = new ArrayList();
	public ArrayList gen = new ArrayList();

	/**
	 * Saves one SHG row from an 18-element list in fixed order: name, dof, frequency, day, state,
	 * district, block, village, mfi, branch, cluster, cdo, bank, federation, project, two codes,
	 * then the logo or "NOIMG". A shorter list throws inside the try and returns 0.
	 */
	public long save_shg(ArrayList alist) {
		long insertStatus = 0;
		SQLiteDatabase sqliteDB = null;
		try {
			sqliteDB = this.getReadableDatabase();
			String insertsql = "INSERT INTO microfin_shg (shg_name,dof,meeting_frequency,meeting_day,state,district,block,"
					+ "village,mfi_id,branch_id,cluster_id,cdo_id,bank_id,federation_id,project_id,postal_code,cin,shg_logo) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			
			// The no-logo statement lists cin before postal_code. alist positions 15 and 16
			// therefore land in swapped columns depending on which statement runs, so callers must
			// order the list to match.
			String insertsql_noimage = "INSERT INTO microfin_shg (shg_name,dof,meeting_frequency,meeting_day,state,district,block,"
					+ "village,mfi_id,branch_id,cluster_id,cdo_id,bank_id,federation_id,project_id,cin,postal_code) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			
			String query ="";
			
			// Index 17 holds either the text "NOIMG" or the logo as a byte[]. A byte[]'s
			// toString() never equals "NOIMG", so any array selects the 18-column statement.
			if(!alist.get(17).toString().equalsIgnoreCase("NOIMG"))
			{
				query =insertsql;
			}
			else
			{
				query =insertsql_noimage;
			}
			
			SQLiteStatement insertStmt = sqliteDB.compileStatement(query);
			insertStmt.clearBindings();
			insertStmt.bindString(1, alist.get(0).toString());
			insertStmt.bindString(2, alist.get(1).toString()); // date of fomation
			insertStmt.bindString(3, alist.get(2).toString()); // meeting frequency
			insertStmt.bindString(4, alist.get(3).toString()); // meeting day 
			insertStmt.bindString(5, alist.get(4).toString()); // state
			insertStmt.bindString(6, alist.get(5).toString());	// district
			insertStmt.bindString(7, alist.get(6).toString());  // block
			insertStmt.bindString(8, alist.get(7).toString());	// village
			insertStmt.bindString(9, alist.get(8).toString());	// mfi_id
			insertStmt.bindString(10, alist.get(9).toString()); // branch_id
			insertStmt.bindString(11, alist.get(10).toString()); // cluster_id
			insertStmt.bindString(12, alist.get(11).toString()); // cdo_id
			insertStmt.bindString(13, alist.get(12).toString()); // bank_id
			insertStmt.bindString(14, alist.get(13).toString()); // federation_id
			insertStmt.bindString(15, alist.get(14).toString()); // project_id
			insertStmt.bindString(16, alist.get(15).toString()); // postal_code (cin when there is no logo)
			insertStmt.bindString(17, alist.get(16).toString()); // cin (postal_code when there is no logo)
			// This repeats the check at 40 so that parameter 18 is bound only when the statement
			// has an 18th placeholder. Binding it on the 17-column statement would throw.
			if(!alist.get(17).toString().equalsIgnoreCase("NOIMG"))
			{
				insertStmt.bindBlob(18, (byte[]) alist.get(17)); // shg_logo
			}
			
			// This holds the new row id from executeInsert. If any step throws, the method returns
			// 0, because the exception is only printed.
			insertStatus = insertStmt.executeInsert();
			sqliteDB.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			sqliteDB.close();
		}
		return insertStatus;
	}
	
	
	public ArrayList getUserPhoto2(String uname) {
		ArrayList alist = new ArrayList(1);
		SQLiteDatabase sqliteDB_fetch = null;
		// This parse runs before the try, so a non-numeric uname throws NumberFormatException to
		// the caller instead of returning an empty list.
		int ins_id=Integer.parseInt(uname);
		try 
        {
            sqliteDB_fetch = this.getReadableDatabase();

            HashMap<String, String> userdata;
            byte[] photo;

            String sel = "SELECT image,id FROM microfin_ins where id="+ins_id;
            System.out.println("query================>"+sel);
            Cursor cursor_fetch = sqliteDB_fetch.rawQuery(sel, null);
            while (cursor_fetch.moveToNext()) {
                userdata = new HashMap<String, String>();
                photo = cursor_fetch.getBlob(0);
                System.out.println("id-------------------"+cursor_fetch.getString(1));
                System.out.println("photo================>"+photo.length);
                // Each row is inserted at index 0, so with several rows the last one fetched ends
                // up first.
                alist.add(0, photo);
            }
           

        } 
        catch (Exception e) {
			e.printStackTrace();
		}
        finally
        {
            sqliteDB_fetch.close();
        }

		return alist;
	}
	
	public ArrayList getUserPhoto() {
		ArrayList alist = new ArrayList(1);
		SQLiteDatabase sqliteDB_fetch = null;
		try 
        {
            sqliteDB_fetch = this.getReadableDatabase();

            HashMap<String, String> userdata;
            byte[] photo;

            String sel = "SELECT photo FROM microfin_devicereg";

            Cursor cursor_fetch = sqliteDB_fetch.rawQuery(sel, null);
            while (cursor_fetch.moveToNext()) {
                userdata = new HashMap<String, String>();
                photo = cursor_fetch.getBlob(0);
                System.out.println("photo================>"+photo.length);
                alist.add(0, photo);
            }
           

        } 
        catch (Exception e) {
			e.printStackTrace();
		}
        finally
        {
            sqliteDB_fetch.close();
        }

		return alist;
	}
	
	public ArrayList getshgPhoto(String shg_id) {
		ArrayList alist = new ArrayList(1);
		SQLiteDatabase sqliteDB_fetch = null;
		try 
        {
            sqliteDB_fetch = this.getReadableDatabase();

            HashMap<String, String> userdata;
            byte[] photo;

            String sel = "SELECT shg_logo FROM microfin_shg where shg_id=?";
            System.out.println("query-----------------------------------------------"+sel);
            Cursor cursor_fetch = sqliteDB_fetch.rawQuery(sel, new String[]{shg_id});
            while (cursor_fetch.moveToNext()) {
                userdata = new HashMap<String, String>();
                photo = cursor_fetch.getBlob(0);
                System.out.println("photo================>"+photo.length);
                alist.add(0, photo);
            }
           

        } 
        catch (Exception e) {
			e.printStackTrace();
		}
        finally
        {
            sqliteDB_fetch.close();
        }

		return alist;
	}

	public ArrayList getmemeberPhoto(String membername,String val) {
		ArrayList alist = new ArrayList(1);
		SQLiteDatabase sqliteDB_fetch = null;
		try 
        {   alist.clear();
            sqliteDB_fetch = this.getReadableDatabase();

            HashMap<String, String> userdata;
            byte[] photo;
            String sel="";
            if(val.equals("memphoto")){
             sel = "SELECT photo FROM microfin_members where member_name=?";
            }else{
            	  sel = "SELECT member_idcard FROM microfin_members where member_name=?";
            }
             
             System.out.println("query---------------"+sel);
            Cursor cursor_fetch = sqliteDB_fetch.rawQuery(sel, new String[]{membername});
            while (cursor_fetch.moveToNext()) {
                userdata = new HashMap<String, String>();
                photo = cursor_fetch.getBlob(0);
                alist.add(0, photo);
                System.out.println("photo---------------"+photo);
            }
           

        } 
        catch (Exception e) {
			e.printStackTrace();
		}
        finally
        {
            sqliteDB_fetch.close();
        }

		return alist;
	}
	
	/**
	 * Returns "join_date,saving,subscription,percent%,member_id". Fields stay "-" when no rows
	 * match. If the first query finds nothing, member_id is bound as the text "null" in the second
	 * query.
	 */
	public String getwithdraw_member(String member_name) {
		SQLiteDatabase sqliteDB_fetch = null;
		String result=null;
		String join_date="-";
		String saving="-";
		String savings_percent,subscription="-",memberid = null;
		Double wads=null;
		try 
        {
			sqliteDB_fetch = this.getReadableDatabase();
            String sel = "SELECT doj,member_id "
        			+ "FROM microfin_members where member_name=?";
            System.out.println("query================>"+sel);
            Cursor cursor_fetch = sqliteDB_fetch.rawQuery(sel, new String[]{String.valueOf(member_name)});
            
            if (cursor_fetch.moveToNext()) 
            {
            	join_date=cursor_fetch.getString(0);
            	memberid=cursor_fetch.getString(1);
            	
            }
            
            
            // The three count subqueries are cross-joined with the sums. One row therefore carries
            // sums in columns 1 and 2, total in 3 and present in 4. The four placeholders are
            // bound in the order name, id, id, id.
            String sel1 = "Select * from(SELECT a.member_id,sum(savings),sum(subscription) from microfin_members as a,microfin_member_meeting as b "
            		+ "where a.member_id=b.member_id and a.member_name=? and b.attendance='true')as x,"
            		+ "(select count(1) as total from microfin_member_meeting where member_id=?) as a,"
            		+ "(select count(1) as present from microfin_member_meeting where member_id=? and attendance='true'),"
            		+ "(select count(1) as absent from microfin_member_meeting where member_id=? and attendance='false')";
      
            System.out.println("query================>"+sel1);
            Cursor cursor_fetch1 = sqliteDB_fetch.rawQuery(sel1, new String[]{String.valueOf(member_name),
            		String.valueOf(memberid), String.valueOf(memberid), String.valueOf(memberid)});
            
            if (cursor_fetch1.moveToNext()) 
            {
            	saving=cursor_fetch1.getString(1);
            	subscription=cursor_fetch1.getString(2);
            	String total1=cursor_fetch1.getString(3);
            	String present=cursor_fetch1.getString(4);
            	
            	System.out.println("present================>"+present);
            	System.out.println("total================>"+total1);
            	// Attendance percent is present/total*100. For example, 3 of 4 meetings gives
            	// 75.0. A zero total yields 0.0 so the division is never attempted.
            	if(Integer.parseInt(total1)!=0){
                	wads=Double.valueOf(present)/Double.valueOf(total1)*100;
	                }
	                else{   
	                	wads=0.0;
	                }
            }
            // If the second query returns no row, wads stays null and the text reads "null%".
            savings_percent=String.valueOf(wads);
            
            result = join_date + "," + saving+ "," + subscription + "," + savings_percent+"%"+","+memberid;
        } 
        catch (Exception e) {
			e.printStackTrace();
		}
        
		return result;
	}
	
	/**
	 * Returns amount minus the sum of member repayments as text. For example, 1000.0 with 250 paid
	 * gives "750.0".
	 */
	public String loan_outstanding_amount(String id, Double amount) {
		SQLiteDatabase sqliteDB_fetch = null;
		String result=null;
		String repay_amount;
		Double bal_amount;
		try 
        {
			sqliteDB_fetch = this.getReadableDatabase();
            String sel = "SELECT sum(amount_paid) FROM microfin_loan_repay where id=? and type='member'";
            System.out.println("query================>"+sel);
            Cursor cursor_fetch = sqliteDB_fetch.rawQuery(sel, new String[]{id});
            
            if (cursor_fetch.moveToNext()) 
            {
            	// With no matching repayments, SUM gives NULL. Double.valueOf then throws, the
            	// exception is caught, and null is returned.
            	repay_amount=cursor_fetch.getString(0);
            	
            	bal_amount=amount-Double.valueOf(repay_amount);
            	
            	result=String.valueOf(bal_amount);
            }
           

        } 
        catch (Exception e) {
			e.printStackTrace();
		}
       
		return result;
	}
	
	/**
	 * The id "nil" selects the first user profile and returns "name-mobno". Any other id returns
	 * that SHG's donor name, or null when no row matches.
	 */
	public String get_fieldofficer(String shg_id) {

		String result=null,sel;
		String[] selArgs=null;
		
		SQLiteDatabase sqliteDB_fetch = null;
        try 
        {
            sqliteDB_fetch = this.getReadableDatabase();
            if(shg_id.equals("nil")){
            	sel = "SELECT name,mobno from microfin_userprofile";
            }else{
           sel = "SELECT a.donor_id,b.donor_name from microfin_shg as a,microfin_donor as b "
         			+ "where a.donor_id=b.donor_id and a.shg_id=?";
           // Arguments are only needed for the donor query; the profile query has no placeholders
           // and gets null.
           selArgs = new String[]{shg_id};
            }
            System.out.println("query================>"+sel);
           
            Cursor cursor_fetch = sqliteDB_fetch.rawQuery(sel, selArgs);
            if (cursor_fetch.moveToNext()) 
            {
            	if(shg_id.equals("nil")){
            	result=cursor_fetch.getString(0)+"-"+cursor_fetch.getString(1);
            	}else{
                	 
            		result=cursor_fetch.getString(1);
            	}
                
            }
        } 
        catch (Exception e) {
			e.printStackTrace();
		}
        
		return result;
	}
	
	

	/**
	 * Results go into the public lists on this object, not into a return value. The lists are
	 * never cleared here, so repeated calls keep appending.
	 */
	public void getmemberkyc(String memid) {
		
		SQLiteDatabase sqliteDB_fetch = null;
		 try 
	        {
	            sqliteDB_fetch= this.getReadableDatabase();
	            String selectstr = "SELECT member_name,dob,mobile_no,photo,id_proof,address_proof,signature,aadhar,gender,village_name,pinno FROM microfin_members where member_name=?";
	           
	            System.out.println("---------query"+selectstr);
	            Cursor cursor = sqliteDB_fetch.rawQuery(selectstr, new String[]{memid});
	            
	            if (cursor.getCount() > 0) 
	            {
	                while (cursor.moveToNext()) 
	                {
	                	// Null columns are skipped, so the lists can differ in length and their
	                	// indexes need not line up row by row.
	                	if(cursor.getString(0)!=null)
	                	{
	                		memname.add(cursor.getString(0));
	                		}
	                	
	                	if(cursor.getString(1)!=null)
	                	{
	                		dob.add(cursor.getString(1));
	                	}
	                	if(cursor.getString(2)!=null)
	                	{
	                		mobno.add(cursor.getString(2));
	                	}
	                	if(cursor.getBlob(3)!=null)
	                	{
	                		byte[] photos = cursor.getBlob(3);
	                		// Blobs are inserted at index 0 while text fields are appended. With
	                		// several members sharing a name, blob lists come out in reverse row
	                		// order and text lists in row order.
	                		photo.add(0, photos);
	                	}
	                	if(cursor.getBlob(4)!=null)
	                	{
	                		byte[] ids = cursor.getBlob(4);
	                		idproof.add(0, ids);
	                	}
	                	if(cursor.getBlob(5)!=null)
	                	{
	                		byte[] address = cursor.getBlob(5);
	                		addressproof.add(0, address);
	                	}
	                	if(cursor.getBlob(6)!=null)
	                	{
	                		byte[] signatures = cursor.getBlob(6);
	                		signatureproof.add(0, signatures);
	                	}
	                	if(cursor.getBlob(7)!=null)
	                	{
	                		byte[] aadhars = cursor.getBlob(7);
		                    aadharproof.add(0, aadhars);
	                	}
	                	if(cursor.getString(8)!=null)
	                	{
	                		gen.add(cursor.getString(8));
	                	}
	                	
	                	if(cursor.getString(9)!=null)
	                	{
	                		vil.add(cursor.getString(9));
	                		System.out.println("village bname-------------------------------"+cursor.getString(9));
	                	}
	                	if(cursor.getString(10)!=null)
	                	{
	                		pin.add(cursor.getString(10));
	                		System.out.println("pin------------------------------"+cursor.getString(10));
	                	}
	            }
	        }
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally
	        {
	            sqliteDB_fetch.close();
	        }
		
	}

	public ArrayList getUserPhoto1(String id) {
		ArrayList alist = new ArrayList(1);
		SQLiteDatabase sqliteDB_fetch = null;
		try 
        {
            sqliteDB_fetch = this.getReadableDatabase();

            HashMap<String, String> userdata;
            byte[] photo;

            String sel = "SELECT photo FROM microfin_members where member_id=?";
            System.out.println("------query-----------"+sel);
            Cursor cursor_fetch = sqliteDB_fetch.rawQuery(sel, new String[]{id});
            while (cursor_fetch.moveToNext()) 
            {
            	System.out.println("------Inside while-----------");
                userdata = new HashMap<String, String>();
                photo = cursor_fetch.getBlob(0);
                alist.add(0, photo);
            }
           

        } 
        catch (Exception e) {
			e.printStackTrace();
		}
        finally
        {
            sqliteDB_fetch.close();
        }

		return alist;
	}
	/**
	 * wherecolumn is comma-separated and wherevalue is hyphen-separated, paired by position. For
	 * example, "a,b" with "1-2" gives "a=? and b=?" bound to 1 and 2. A value that itself contains
	 * '-' splits into extra pieces and shifts the pairing. Fewer values than columns throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int update(String tablename,String columnname,String columnvalue,String wherevalue,String wherecolumn)
    {
		System.out.println("Entered Update====================================>");
         int update_status=0;
         SQLiteDatabase db=this.getWritableDatabase();
         ContentValues cv=new ContentValues();
         cv.put(columnname, columnvalue);
         System.out.println("Entered Update=====================wherecolumn===============>"+wherecolumn);
         System.out.println("Entered Update=====================wherevalue===============>"+wherevalue);
         String col="";
         String[] wherec=wherecolumn.split(",");
         String[] wherev=wherevalue.split("-");
         String[] whereArgs=new String[wherec.length];
         for(int i=0;i<wherec.length;i++)
         {
             whereArgs[i]=wherev[i];
             if(i==0)
             {
                 col=wherec[i]+"=?";
             }
             else
             {
                col=col+" and "+wherec[i]+"=?";
             }
         }
         System.out.println("Entered Update=====================col===============>"+col);
         System.out.println("Entered Update=====================dataToInsert===============>"+cv);
         // Returns the number of rows changed; only one column is set per call.
         update_status=db.update(tablename, cv, col, whereArgs);
         return update_status;
     }
	
	/**
	 * For the two named tables, memberid is written as the new mpin value and no WHERE clause
	 * applies, so every row is changed. Other tables set status 2 on rows matching both member_id
	 * and purpose.
	 */
	public void update_function(String tablename,String memberid,String purpose)
    {
		
         
    	// The table name cannot be a bound parameter, so it is placed into the SQL text. Values
    	// still go through placeholders.
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	System.out.println("tablename"+tablename);
	        if(tablename.equals("microfin_devicereg")){
	        	sqliteDB.execSQL("UPDATE "+tablename+" SET mpin=?", new Object[]{memberid});
	       }else if(tablename.equals("microfin_userprofile")){
	        	sqliteDB.execSQL("UPDATE "+tablename+" SET newmpin=?", new Object[]{memberid});
	       }else{
	           sqliteDB.execSQL("UPDATE "+tablename+" SET status=2 WHERE member_id=? and purpose=?",
	        		   new Object[]{memberid, purpose});
	       }
	     
       
         return ;
     }
	
	/**
	 * This binds don and pro for donor_id and project_id; the donorid and projectid parameters are
	 * not used.
	 */
	public void update_shg(String table_name,String shg_id,String mfi_id,String branch_id,String clusterid,String federationid,
			String projectid,String donorid,String bankid,String insuranceid,String don,String pro)
    {
    	String upd;
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	upd="UPDATE "+table_name+" SET mfi_id=?,branch_id=?,cluster_id=?,federation_id=?,project_id=?,donor_id=?,bank_id=?,insurance_id=? WHERE shg_id=?";
    	sqliteDB.execSQL(upd, new Object[]{mfi_id, branch_id, clusterid, federationid, pro, don, bankid, insuranceid, shg_id});
    	System.out.println("UPDATE "+table_name+" SET mfi_id='"+mfi_id+"',branch_id='"+branch_id+"',cluster_id='"+clusterid+"',federation_id='"+federationid+"',project_id='"+pro+"',donor_id='"+don+"',bank_id='"+bankid+"',insurance_id='"+insuranceid+"' WHERE shg_id='"+shg_id+"'");
  }
	
	/**
	 * This binds donorid for donor_id but pro for project_id; projectid and don are not used.
	 */
	public void update_shg1(String table_name,String shg_id,String mfi_id,String branch_id,String clusterid,String federationid,
			String projectid,String donorid,String bankid,String insuranceid,String don,String pro)
    {
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	
    	sqliteDB.execSQL("UPDATE "+table_name+" SET mfi_id=?,branch_id=?,cluster_id=?,federation_id=?,project_id=?,donor_id=?,bank_id=?,insurance_id=? WHERE shg_id=?",
    			new Object[]{mfi_id, branch_id, clusterid, federationid, pro, donorid, bankid, insuranceid, shg_id});
    	System.out.println("UPDATE "+table_name+" SET mfi_id='"+mfi_id+"',branch_id='"+branch_id+"',cluster_id='"+clusterid+"',federation_id='"+federationid+"',project_id='"+pro+"',donor_id='"+donorid+"',bank_id='"+bankid+"',insurance_id='"+insuranceid+"' WHERE shg_id='"+shg_id+"'");
      }
	
	
	 /**
	  * Always returns 0 whatever execSQL does; callers cannot tell from the result whether a
	  * message was marked read.
	  */
	 public int updatemsgboard(String id) {
			int update_message = 0;
			SQLiteDatabase sqliteDB = this.getReadableDatabase();
		  	String updateQuery = "UPDATE microfin_message_board SET read_status = 1 WHERE message_id=?";
			sqliteDB.execSQL(updateQuery, new Object[]{id});
			return update_message;
		  }
	 
	 /**
	  * There is no WHERE clause, so every row of the given table is marked synced.
	  */
	 public void update_sync(String tablename)
	    {
	    	 SQLiteDatabase sqliteDB = this.getReadableDatabase();
	    	 System.out.println("tablename----------------------------------------------"+tablename);
		        sqliteDB.execSQL("UPDATE "+tablename+" SET sync_status=1");
	    }
	 
	 /**
	  * The tablename argument is only printed; the update always targets microfin_loanemi and
	  * marks every row.
	  */
	 public void update_sync_disburse(String tablename)
	    {
	    	 SQLiteDatabase sqliteDB = this.getReadableDatabase();
	    	 System.out.println("tablename"+tablename);
		        sqliteDB.execSQL("UPDATE microfin_loanemi SET status1=1");
	    }
	 
	 public void update_sync_time()
	    {
		 	// The timestamp is local time in the form yyyyMMdd_HHmmss, so text order matches time
		 	// order. It is written to every row of microfin_sync.
		 	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String currentDateandTime = sdf.format(new Date());
	    	 SQLiteDatabase sqliteDB = this.getReadableDatabase();
		        sqliteDB.execSQL("UPDATE microfin_sync SET last_updated_time="+"'"+currentDateandTime+"'");
		        System.out.println("UPDATE microfin_sync SET last_updated_time="+"'"+currentDateandTime+"'");
	    }

}

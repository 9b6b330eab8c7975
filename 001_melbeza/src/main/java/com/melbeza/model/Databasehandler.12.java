package com.melbeza.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import com.melbeza.util.SurveyContext;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Databasehandler extends SQLiteOpenHelper {
    int monthname;

    /**
     * Only the first row that microfin_devicereg returns is updated, and no update runs when the
     * table is empty. The result is always 0.
     */
    public int updatefonumber(String dob, String clin, String appno) {
        SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	String query1="select rowid from microfin_devicereg";
        System.out.println("query1..............................."+query1);
        Cursor cursor1=sqliteDB.rawQuery(query1, null);
        if (cursor1 != null)
        {
           if (cursor1.moveToNext())
           {
        	   int m1=cursor1.getInt(0);
               sqliteDB.execSQL("UPDATE microfin_devicereg SET date_birth =?,cin_no =?,arn =? where rowid='"+m1+"'", new Object[]{dob, clin, appno});
               System.out.println("UPDATE microfin_devicereg SET date_birth ='"+dob+"',cin_no ='"+clin+"',arn ='"+appno+"' where rowid='"+m1+"'");
           }
        }
		return 0;
	}
    
    public void updatecustomers(String dpk_id, String group_id, String customer_cin, String id_card, String wpk_id) {
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
               sqliteDB.execSQL("UPDATE microfin_members SET cin =?,wpk_id =?,id_card =? where member_id=?", new Object[]{customer_cin, wpk_id, id_card, dpk_id});
               System.out.println("UPDATE microfin_members SET cin ='"+customer_cin+"',wpk_id ='"+wpk_id+"',id_card ='"+id_card+"' where member_id='"+dpk_id+"'");
	}

    public void updateloanapp(String shgid, String memid,String loanname,String loan_id) {
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	// The product is looked up by name and the first match wins. If no product has that name,
    	// nothing is updated.
    	String query1="select sub_product_id from microfin_sub_products where sub_product_name=?";
        System.out.println("query1..............................."+query1);
        Cursor cursor1=sqliteDB.rawQuery(query1, new String[]{String.valueOf(loanname)});
        if (cursor1 != null)
        {
           if (cursor1.moveToNext())
           {
        	   int m1=cursor1.getInt(0);
               // Status 2 is what loan_stat counts for any type other than "approve".
               sqliteDB.execSQL("UPDATE microfin_loan_requests SET status = 2 WHERE shg_id=? and id=? and sub_product_id='"+m1+"' and loan_id=?", new Object[]{shgid, memid, loan_id});
               System.out.println("UPDATE microfin_loan_requests SET status = 2 WHERE shg_id='"+shgid+"' and id='"+memid+"' and sub_product_id='"+m1+"' and loan_id='"+loan_id+"'");
           }
        }
	}

    public void updateloanapp1(String shgid, String memid,String loanname,String loan_id) {
        // Seconds since the epoch, e.g. 1700000000, stored as disburse_date.
        long date=System.currentTimeMillis()/1000;
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	String query1="select sub_product_id from microfin_sub_products where sub_product_name=?";
        System.out.println("query1..............................."+query1);
        Cursor cursor1=sqliteDB.rawQuery(query1, new String[]{String.valueOf(loanname)});
        if (cursor1 != null)
        {
           if (cursor1.moveToNext())
           {
        	   int m1=cursor1.getInt(0);
        	   String meeting_id=SurveyContext.getInstance().getMeeting_id();
               // Status 3 also records the meeting_id currently held in SurveyContext.
               sqliteDB.execSQL("UPDATE microfin_loan_requests SET status = 3,disburse_date='"+date+"',meeting_id=? WHERE shg_id=? and id=? and sub_product_id='"+m1+"' and loan_id=?", new Object[]{meeting_id, shgid, memid, loan_id});
               System.out.println("UPDATE microfin_loan_requests SET status = 3,disburse_date='"+date+"',meeting_id='"+meeting_id+"' WHERE shg_id='"+shgid+"' and id='"+memid+"' and sub_product_id='"+m1+"' and loan_id='"+loan_id+"'");
           }
        }
	}
    
    /**
     * Returns 1 if at least one request has the status, otherwise 0. "approve" checks status 1 and
     * any other value checks status 2.
     */
    public int loan_stat(String type){
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	String query1;
    	if(type.equals("approve")){
    	query1="select * from microfin_loan_requests where status=1";
    	}
    	else{
    		query1="select * from microfin_loan_requests where status=2";
    	}
        int cou=0;
        System.out.println("query1..............................."+query1);
        Cursor cursor1=sqliteDB.rawQuery(query1, null);
        if(cursor1.moveToNext()){
        	cou=1;
        }
        return cou;
    }
    
    public void update_external_loanapp(String shgid, String memid,String loanname) {
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
  	 sqliteDB.execSQL("UPDATE microfin_external_loan_requests SET status = 2 WHERE shg_id=? and id=? and sub_product_id=?", new Object[]{shgid, memid, loanname});
       System.out.println("UPDATE microfin_external_loan_requests SET status = 2 WHERE shg_id='"+shgid+"' and id='"+memid+"' and sub_product_id='"+loanname+"'");
	}

    public int update_disburse(String memid, String accno, String type) {
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	// Type values other than the two below change nothing. The result is always 0.
    	if(type.equals("loanemi")){
    		sqliteDB.execSQL("UPDATE microfin_loanemi SET status1 =1 WHERE member_id=? and account_no=?", new Object[]{memid, accno});
    		System.out.println("UPDATE microfin_loanemi SET status1 =1 WHERE member_id='"+memid+"' and account_no='"+accno+"'");
    	}
    	else if(type.equals("ext_loanemi")){
    		sqliteDB.execSQL("UPDATE microfin_external_loanemi SET status1 =1 WHERE member_id=? and account_no=?", new Object[]{memid, accno});
    		System.out.println("UPDATE microfin_external_loanemi SET status1 =1 WHERE member_id='"+memid+"' and account_no='"+accno+"'");
    	}
		return 0;
	}
    
    public int updateshg(String shgname) {
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
        sqliteDB.execSQL("UPDATE microfin_shg_list SET status = 1 WHERE shg_name=?", new Object[]{shgname});
        System.out.println("UPDATE microfin_shg_list SET status = 1 WHERE shg_name='"+shgname+"'");
		return 0;
	}
    
    /**
     * values and tablename are not read. Rows are matched by member_name, and the monthname field
     * is returned instead of a row count.
     */
    public int update_mem(ContentValues values,String tablename,String memid) {
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
        try {
        	sqliteDB.execSQL("UPDATE microfin_members SET sync_status=0 where member_name=?", new Object[]{memid});
        	System.out.println("UPDATE microfin_members SET sync_status=0 where member_name='"+memid+"'");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
        // Runs even after a caught exception.
        sqliteDB.close();
		return monthname;
	}
    
    public int update_fun(ContentValues values,String tablename,String memid) {
    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	int update;
        try {
			// Returns the number of rows changed. On an exception the database is closed and the
			// monthname field is returned instead.
			update = sqliteDB.update(tablename, values,"member_name=?", new String[]{String.valueOf(memid)});
		} catch (Exception ex) {
			ex.printStackTrace();
			sqliteDB.close();
			update = monthname;
		}
		return update;
	}
    
    /**
     * Returns 1 only when no row has this member_name, and 0 when one exists or the query throws.
     */
    public int check_mem(String tablename,String shgid,String memberid) {

	int stat=0;
		try {

			SQLiteDatabase sqliteDB = this.getReadableDatabase();
			String query="SELECT * FROM "+tablename+" where member_name=?";  
			System.out.println("------query-----------"+query);

			Cursor cursor=sqliteDB.rawQuery(query, new String[]{String.valueOf(memberid)});

			if (cursor.moveToNext()) {
				
				stat = 0;
			} else {
				stat=1;
			}

		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return stat;
	}
    
    public int update_member(String tablename,String memberid,String bank,String insurance,String mfi,String branch) {

    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	SQLiteDatabase sqliteDB1 = this.getReadableDatabase();
    	int stat = 0;
    	// In this branch bank is matched as the account number, and insurance, mfi and branch are
    	// not used.
    	if(tablename.equals("loan_disburse_table")){
    		
    		sqliteDB1.execSQL("UPDATE microfin_loan_approved SET status=1 WHERE id=? and Type='member' and accountno=?", new Object[]{memberid, bank});
        	System.out.println("UPDATE microfin_loan_approved SET status=1 WHERE id='"+memberid+"' and Type='member' and accountno='"+bank+"'");
        	stat=1;
    	}

    	else{
    	sqliteDB.execSQL("UPDATE "+tablename+" SET bank_id=?,insurance_id=?,mfi_id=?,branch_id=? WHERE member_id=?", new Object[]{bank, insurance, mfi, branch, memberid});
    	System.out.println("UPDATE "+tablename+" SET bank_id='"+bank+"',insurance_id='"+insurance+"',mfi_id='"+mfi+"',branch_id='"+branch+"' WHERE member_id='"+memberid+"'");
   
    	stat=1;
    	}
	// The result is 1 whenever the update call returns.
	return stat;
	
}

    // tablename selects the statement; the other parameters are reused differently per case.
    public void update_disburse(String tablename,String amount, String interest,String tenure,String disbursedate, String chequeno, String chequedate,String accountno,String member_id,String type) {

    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
    	if(tablename.equals("microfin_loan_approved")){
    	sqliteDB.execSQL("UPDATE "+tablename+" SET amount=?,interest=?,tenures=?,disburse_date=?,status=1,Type=? WHERE id=? and accountno=?", new Object[]{amount, interest, tenure, disbursedate, type, member_id, accountno});
    	}
    	else if(tablename.equals("microfin_shg_bank")){
    		// Here amount is the row id, interest is the type, tenure is the new Account_type and
    		// disbursedate is the Account_No to match.
    		sqliteDB.execSQL("UPDATE "+tablename+" SET Account_type=? WHERE id=? and type=? and Account_No=?", new Object[]{tenure, amount, interest, disbursedate});
        	System.out.println("UPDATE "+tablename+" SET Account_type='"+tenure+"' WHERE id='"+amount+"' and type='"+interest+"' and Account_No='"+disbursedate+"'");
        	
    	}
    	else if(tablename.equals("microfin_shg_banks")){
    		// Unlike the branch above, Account_No is written here rather than matched, so a row is
    		// found by id and type alone.
    		sqliteDB.execSQL("UPDATE microfin_shg_bank SET Account_type=?,Account_No=? WHERE id=? and type=?", new Object[]{tenure, disbursedate, amount, interest});
        	System.out.println("UPDATE microfin_shg_bank SET Account_type='"+tenure+"',Account_No='"+disbursedate+"' WHERE id='"+amount+"' and type='"+interest+"'");
        	
    	}else if(tablename.equals("microfin_customer_external_loanemi")){
    		// chequeno carries the member id, interest the paymode, tenure the cheque number and
    		// disbursedate the cheque date. The row moves to status 1.
    		sqliteDB.execSQL("UPDATE microfin_customer_external_loanemi SET status=1,paymode=?,chequeno=?,chequedate=? WHERE member_id=?", new Object[]{interest, tenure, disbursedate, chequeno});
        	System.out.println("UPDATE microfin_customer_external_loanemi SET status=1,paymode='"+interest+"',chequeno='"+tenure+"',chequedate='"+disbursedate+"' WHERE member_id="+chequeno);
        	
    	}
    	else if(tablename.equals("microfin_customer_external_loanemi_ext")){
    		// tenure carries the member id. Only the status 1 installment with the earliest
    		// due_date is picked, so each call settles one installment.
    		String query="SELECT id FROM microfin_customer_external_loanemi WHERE member_id=? and status=1 Order by due_date ASC ";
        	System.out.println("------query-----------"+query);
        	Cursor cursor=sqliteDB.rawQuery(query, new String[]{String.valueOf(tenure)});
        	if (cursor.moveToNext()) {
        		// Moves that one installment from status 1 to status 2. amount is stored as
        		// paid_date and interest as paid_amount.
        		sqliteDB.execSQL("UPDATE microfin_customer_external_loanemi SET status=2,paid_date=?,paid_amount=? WHERE member_id=? and id=?", new Object[]{amount, interest, tenure, cursor.getString(0)});
            	System.out.println("UPDATE microfin_customer_external_loanemi SET status=2,paid_date='"+amount+"',paid_amount='"+interest+"' WHERE member_id="+tenure+" and id="+cursor.getString(0));
        	}
        	
    	}else if(tablename.equals("microfin_shg_external_loanemi_ext")){
    		// Same rule as the customer case: only the earliest status 1 installment of this
    		// member is taken.
    		String query="SELECT id FROM microfin_shg_external_loanemi WHERE member_id=? and status=1 Order by due_date ASC ";
        	System.out.println("------query-----------"+query);
        	Cursor cursor=sqliteDB.rawQuery(query, new String[]{String.valueOf(tenure)});
        	if (cursor.moveToNext()) {
        		sqliteDB.execSQL("UPDATE microfin_shg_external_loanemi SET status=2,paid_date=?,paid_amount=? WHERE member_id=? and id=?", new Object[]{amount, interest, tenure, cursor.getString(0)});
            	System.out.println("UPDATE microfin_shg_external_loanemi SET status=2,paid_date='"+amount+"',paid_amount='"+interest+"' WHERE member_id="+tenure+" and id="+cursor.getString(0));
        	}
        	
    	}else if(tablename.equals("microfin_shg_external_loanemi")){
    		// Same parameter mapping as the customer external EMI case, applied to the SHG table.
    		sqliteDB.execSQL("UPDATE microfin_shg_external_loanemi SET status=1,paymode=?,chequeno=?,chequedate=? WHERE member_id=?", new Object[]{interest, tenure, disbursedate, chequeno});
        	System.out.println("UPDATE microfin_shg_external_loanemi SET status=1,paymode='"+interest+"',chequeno='"+tenure+"',chequedate='"+disbursedate+"' WHERE member_id="+chequeno);
        	
    	}
	}
    
    public void update_userprofile(String tablename,String dob,String emergency_val,String arn_val,String place_val, String last, String name,String gender,String data,String brand_no,String model_no,String os_no,String cin_no) {

    	SQLiteDatabase sqliteDB = this.getReadableDatabase();
        // dob must contain at least three parts separated by '/', or spl[2] throws. For example,
        // "12/05/1990" becomes "12-05-1990", and any parts after the third are dropped.
        String[] spl=dob.split("/");
        String val=spl[0]+"-"+spl[1]+"-"+spl[2];
        
    	// Every match on name_reg is updated, and sync_status is reset to 0.
    	sqliteDB.execSQL("UPDATE "+tablename+" SET date_birth=?,emergencycontact=?,gender=?,arn=?,place_reg=?,lastupdate=?,data=?,brand_no=?,model_no=?,os_no=?,sync_status=0 where name_reg=?", new Object[]{val, emergency_val, gender, arn_val, place_val, last, data, brand_no, model_no, os_no, name});
    	System.out.println("UPDATE "+tablename+" SET date_birth='"+val+"',emergencycontact='"+emergency_val+"',gender='"+gender+"',arn='"+arn_val+"',place_reg='"+place_val+"',lastupdate='"+last+"',data='"+data+"',brand_no='"+brand_no+"',model_no='"+model_no+"',os_no='"+os_no+"',sync_status=0 where name_reg='"+name+"'");
	
}
    
    /**
     * Rows are written only for indexes below size whose value for the chosen aim is non-null, so
     * size must not exceed the lengths of the arrays that are read. Returns the rowid of the last
     * insert, or 0 if nothing was inserted, aim matched no branch, or an exception was caught.
     */
    public long saveMeeting(String[] subscription,String[] savings,String[] attendance,String[] member,String shgid, int size,String latitude,String longtitude,String aim,String type,String place) {
	
		long result = 0;
		// Stays empty when microfin_devicereg has no row, and every inserted row then gets an
		// empty user_id.
		String user = "";
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date dateobj = new Date();	
		String date = dateFormat.format(dateobj);
		try {
			SQLiteDatabase sqliteDB = this.getReadableDatabase();
			String query="SELECT user_id FROM microfin_devicereg";  
			System.out.println("------query-----------"+query);

			Cursor cursor=sqliteDB.rawQuery(query, null);

			if (cursor.moveToNext()) {
				user = cursor.getString(0);
			}
			if(aim.equals("subscription"))
			{
				SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
				Date dateobj1 = new Date();	
				// The subscription and savings rows store the date as dd/MM/yyyy, while the
				// insurance rows use the yyyy-MM-dd value from above, so one table holds both
				// layouts.
				String date1 = dateFormat1.format(dateobj);
				String meetingId = String.valueOf(SurveyContext.getInstance().getMeeting_id());
				// Savings is fixed to 0 for subscription rows.
				String meetingquery = "INSERT INTO microfin_member_meeting (member_Id,Date,subscription,savings,attendance,shg_Id,lat,lon,user_id,type,place,meeting_id) VALUES(?,'"+date1+"',?,0,?,?,?,?,?,?,?,?)";
				System.out.println("Subscription +++++++++++++++++Query -----------------"+meetingquery);
	
				SQLiteStatement meetingStmt = sqliteDB.compileStatement(meetingquery);
	
				for (int i = 0; i < size; i++) {
	
					if (subscription[i]!= null) {
	
						meetingStmt.clearBindings();
						meetingStmt.bindString(1, member[i]);
						System.out.println("--------------"+member[i]);
						meetingStmt.bindString(2, subscription[i]);
						System.out.println("--------------"+subscription[i]);
						meetingStmt.bindString(3, attendance[i]);
						System.out.println("--------------"+attendance[i]);
						meetingStmt.bindString(4, String.valueOf(shgid));
						meetingStmt.bindString(5, String.valueOf(latitude));
						meetingStmt.bindString(6, String.valueOf(longtitude));
						meetingStmt.bindString(7, String.valueOf(user));
						meetingStmt.bindString(8, String.valueOf(type));
						meetingStmt.bindString(9, String.valueOf(place));
						meetingStmt.bindString(10, meetingId);
						result = meetingStmt.executeInsert();
					}
				}
			}else if(aim.equals("savings"))
			{
				SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
				Date dateobj1 = new Date();	
				String date1 = dateFormat1.format(dateobj);
				String meetingId = String.valueOf(SurveyContext.getInstance().getMeeting_id());
				// Subscription is fixed to 0 for savings rows, and type and place are not stored.
				String meetingquery = "INSERT INTO microfin_member_meeting (member_Id,Date,subscription,savings,attendance,shg_Id,lat,lon,user_id,meeting_id) VALUES(?,'"+date1+"',0,?,?,?,?,?,?,?)";
				System.out.println("savings ++++++++++++++++++++++++ Query -----------------"+meetingquery);

				SQLiteStatement meetingStmt = sqliteDB.compileStatement(meetingquery);
	
				for (int i = 0; i < size; i++) {

					if (savings[i]!= null) {
	
						meetingStmt.clearBindings();
						meetingStmt.bindString(1, member[i]);
						System.out.println("--------------"+member[i]);
						meetingStmt.bindString(2, savings[i]);
						System.out.println("--------------"+savings[i]);
						meetingStmt.bindString(3, attendance[i]);
						System.out.println("--------------"+attendance[i]);
						meetingStmt.bindString(4, String.valueOf(shgid));
						meetingStmt.bindString(5, String.valueOf(latitude));
						meetingStmt.bindString(6, String.valueOf(longtitude));
						meetingStmt.bindString(7, String.valueOf(user));
						meetingStmt.bindString(8, meetingId);
						result = meetingStmt.executeInsert();
					}
				}
			}else if(aim.equals("insurance"))
			{
				// The insurance amounts are read from the subscription array and written to the
				// insurance column. No meeting_id is stored.
				String meetingquery = "INSERT INTO microfin_member_meeting (member_Id,Date,insurance,savings,attendance,shg_Id,lat,lon,user_id,type) VALUES(?,'"+date+"',?,0,?,?,?,?,?,?)";
				System.out.println("Subscription +++++++++++++++++Query -----------------"+meetingquery);
	
				SQLiteStatement meetingStmt = sqliteDB.compileStatement(meetingquery);
	
				for (int i = 0; i < size; i++) {
	
					// This branch filters on subscription[i], the same array that supplies the
					// insurance value.
					if (subscription[i]!= null) {
	
						meetingStmt.clearBindings();
						meetingStmt.bindString(1, member[i]);
						System.out.println("--------------"+member[i]);
						meetingStmt.bindString(2, subscription[i]);
						System.out.println("--------------"+subscription[i]);
						meetingStmt.bindString(3, attendance[i]);
						System.out.println("--------------"+attendance[i]);
						meetingStmt.bindString(4, String.valueOf(shgid));
						meetingStmt.bindString(5, String.valueOf(latitude));
						meetingStmt.bindString(6, String.valueOf(longtitude));
						meetingStmt.bindString(7, String.valueOf(user));
						meetingStmt.bindString(8, String.valueOf(type));
						result = meetingStmt.executeInsert();
					}
				}
			}
			
			// The database is closed only when every statement succeeds.
			sqliteDB.close();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
    
}

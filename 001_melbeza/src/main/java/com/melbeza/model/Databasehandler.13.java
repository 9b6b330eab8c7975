package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import com.melbeza.util.SurveyContext;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Each save method below opens its own handle, inserts one row per non-null array entry and
 * returns the rowid of the last insert, or 0 when nothing was inserted.
 */
public class Databasehandler extends SQLiteOpenHelper {
	public ArrayList penalty = new ArrayList();
	
	/**
	 * Tables differ by type: subscription, deposit and savings write to
	 * microfin_external_member_meeting, but insurance writes to microfin_member_meeting. An
	 * unknown type inserts nothing and returns 0.
	 */
	public long save_ext_Meeting(String[] subscriptions, String[] savings,
        String[] attendance, String[] member, String shgid, int size,
        String lati, String longi, String type,String role)
    {
		long id = 0;
		String member_id = "";
		SQLiteDatabase db = null;
		String formattedDate = "";
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date today = new Date();
		formattedDate = df.format(today);
		try {
			
			db = this.getReadableDatabase();

			String selectQuery = "SELECT user_id FROM microfin_devicereg";
			System.out.println("------query-----------" + selectQuery);
			// Only the first registration row is used. If the table is empty, member_id stays ""
			// and is stored as an empty user_id.
			Cursor c_x = db.rawQuery(selectQuery, null);
			if (c_x.moveToNext()) {
				member_id = c_x.getString(0);
			}

			if (type.equals("subscription")) {
				DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
				Date today1 = today;
				formattedDate = df1.format(today1);
				
				// The date is spliced into the SQL text as a quoted literal instead of a bound
				// value. Savings is fixed at 0, and the eighth bound value (role) fills the type
				// column.
				String sql = "INSERT INTO microfin_external_member_meeting (member_Id,Date,subscription,savings,attendance,shg_Id,lat,lon,user_id,type) VALUES"
						+ "(?,'"
						+ formattedDate
						+ "',"
						+ "?,0,?,?,?,?,?,?)";
				SQLiteStatement insert;
				System.out.println("Subscription +++++++++++++++++Query -----------------"
						+ sql);
				 insert = db.compileStatement(sql);

				// Entries 0 to size-1 are read from every array, so each array must hold at least
				// size entries. Entries whose amount is null are skipped.
				for (int j = 0; j < size; j++) {
					if (subscriptions[j] != null) {
						insert.clearBindings();
						insert.bindString(1,
								member[j]);
						System.out.println("--------------"+ member[j]);
						insert.bindString(2,
								subscriptions[j]);
						System.out.println("--------------"+ subscriptions[j]);
						// bindString rejects null, so a null attendance or member entry throws
						// here. The exception is caught below, rows already inserted stay, and the
						// id of the last successful insert is returned.
						insert.bindString(3, attendance[j]);
						System.out.println("--------------" + attendance[j]);
						// String.valueOf turns a null String into the text "null", so a missing
						// shgid, location, user or role is stored as "null" rather than SQL NULL.
						insert.bindString(4, String.valueOf(shgid));
						insert.bindString(5, String.valueOf(lati));
						insert.bindString(6, String.valueOf(longi));
						insert.bindString(7, String.valueOf(member_id));
						insert.bindString(8, String.valueOf(role));
						id = insert.executeInsert();
						

					}

				}
			}
			else if (type.equals("deposit")) {
					DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
					Date today1 = today;
					formattedDate = df1.format(today1);
				
				// Nine columns are listed but only seven placeholders are bound, because
				// subscription is the literal 0 and the date is spliced in.
				String sql = "INSERT INTO microfin_external_member_meeting (member_Id,Date,subscription,deposit,attendance,shg_Id,lat,lon,user_id) VALUES"
						+ "(?,'"
						+ formattedDate
						+ "',"
						+ "0,?,?,?,?,?,?)";
				SQLiteStatement insert;
				System.out.println("savings ++++++++++++++++++++++++ Query -----------------"
						+ sql);
				 insert = db.compileStatement(sql);

				for (int j = 0; j < size; j++) {
					if (savings[j] != null) {
						insert.clearBindings();
						insert.bindString(1,
								member[j]);
						System.out.println("--------------"+  member[j]);
						insert.bindString(2,
								savings[j]);
						System.out.println("--------------"+savings[j]);
						insert.bindString(3, attendance[j]);
						System.out.println("--------------"+attendance[j]);
						insert.bindString(4, String.valueOf(shgid));
						insert.bindString(5, String.valueOf(lati));
						insert.bindString(6, String.valueOf(longi));
						insert.bindString(7, String.valueOf(member_id));
						id = insert.executeInsert();

					}
				}
			}
			
			else if (type.equals("savings")) {
					DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
					Date today1 = today;
					formattedDate = df1.format(today1);
				
				String sql = "INSERT INTO microfin_external_member_meeting (member_Id,Date,subscription,savings,attendance,shg_Id,lat,lon,user_id) VALUES"
						+ "(?,'"
						+ formattedDate
						+ "',"
						+ "0,?,?,?,?,?,?)";
				SQLiteStatement insert;
				System.out.println("savings ++++++++++++++++++++++++ Query -----------------"
						+ sql);
				 insert = db.compileStatement(sql);

				for (int j = 0; j < size; j++) {
					if (savings[j] != null) {
						insert.clearBindings();
						insert.bindString(1,
								member[j]);
						System.out.println("--------------"+  member[j]);
						insert.bindString(2,
								savings[j]);
						System.out.println("--------------"+savings[j]);
						insert.bindString(3, attendance[j]);
						System.out.println("--------------"+attendance[j]);
						insert.bindString(4, String.valueOf(shgid));
						insert.bindString(5, String.valueOf(lati));
						insert.bindString(6, String.valueOf(longi));
						insert.bindString(7, String.valueOf(member_id));
						id = insert.executeInsert();

					}
				}
			}
			
			else if (type.equals("insurance")) {
				
				// This branch does not reformat the date, so it stores the yyyy-MM-dd form set
				// above, while the other branches store dd/MM/yyyy.
				String sql = "INSERT INTO microfin_member_meeting (member_Id,Date,insurance,savings,attendance,shg_Id,lat,lon,user_id,type) VALUES"
						+ "(?,'"
						+ formattedDate
						+ "',"
						+ "?,0,?,?,?,?,?,?)";
				SQLiteStatement insert;
				System.out.println("Subscription +++++++++++++++++Query -----------------"
						+ sql);
				 insert = db.compileStatement(sql);

				for (int j = 0; j < size; j++) {
					if (subscriptions[j] != null) {
						insert.clearBindings();
						insert.bindString(1,
								member[j]);
						System.out.println("--------------"+ member[j]);
						insert.bindString(2,
								subscriptions[j]);
						System.out.println("--------------"+ subscriptions[j]);
						insert.bindString(3, attendance[j]);
						System.out.println("--------------" + attendance[j]);
						insert.bindString(4, String.valueOf(shgid));
						insert.bindString(5, String.valueOf(lati));
						insert.bindString(6, String.valueOf(longi));
						insert.bindString(7, String.valueOf(member_id));
						insert.bindString(8, String.valueOf(role));
						id = insert.executeInsert();

					}

				}
			}
			
			// This close is skipped when an exception is thrown, because it sits inside the try.
			db.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return id;
	}
	


	/**
	 * This writes to microfin_member_meeting and tags each row with the meeting id currently held
	 * by SurveyContext. Only subscription and savings are handled; any other type inserts nothing.
	 */
	public long saveMeeting1(String[] subscriptions, String[] savings,
			String[] attendance, String[] member, String shgid,int size, String lati, String longi,String type,String role) {
		long id = 0;
		String member_id = "";
		SQLiteDatabase db = null;
		String formattedDate = "";
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date today = new Date();
		formattedDate = df.format(today);
		try {
			
			db = this.getReadableDatabase();

			String selectQuery = "SELECT user_id FROM microfin_devicereg";
			System.out.println("------query-----------" + selectQuery);
			Cursor c_x = db.rawQuery(selectQuery, null);
			if (c_x.moveToNext()) {
				member_id = c_x.getString(0);
			}

			if (type.equals("subscription")) {
				DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
				Date today1 = today;
				formattedDate = df1.format(today1);
				// The meeting id is read once per call, so every row from this call shares it.
				String meeting_id = SurveyContext.getInstance().getMeeting_id();
				String sql = "INSERT INTO microfin_member_meeting (member_Id,Date,voulantary_subscription,savings,attendance,shg_Id,lat,lon,user_id,type,meeting_id) VALUES"
						+ "(?,'"
						+ formattedDate
						+ "',"
						+ "?,0,?,?,?,?,?,?,?)";
				SQLiteStatement insert;
				System.out.println("Subscription +++++++++++++++++Query -----------------"
						+ sql);
				 insert = db.compileStatement(sql);

				for (int j = 0; j < size; j++) {
					if (subscriptions[j] != null) {
						insert.clearBindings();
						insert.bindString(1,
								member[j]);
						System.out.println("--------------"+ member[j]);
						insert.bindString(2,
								subscriptions[j]);
						System.out.println("--------------"+ subscriptions[j]);
						insert.bindString(3, attendance[j]);
						System.out.println("--------------" + attendance[j]);
						insert.bindString(4, String.valueOf(shgid));
						insert.bindString(5, String.valueOf(lati));
						insert.bindString(6, String.valueOf(longi));
						insert.bindString(7, String.valueOf(member_id));
						insert.bindString(8, String.valueOf(role));
						insert.bindString(9, String.valueOf(meeting_id));
						id = insert.executeInsert();
						

					}

				}
			}
			
			else if (type.equals("savings")) {
					DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
					Date today1 = today;
					formattedDate = df1.format(today1);
				String meeting_id = SurveyContext.getInstance().getMeeting_id();
				// Savings go into voulantary_savings, and subscription is fixed at 0. The type
				// column is not set in this branch.
				String sql = "INSERT INTO microfin_member_meeting (member_Id,Date,subscription,voulantary_savings,attendance,shg_Id,lat,lon,user_id,meeting_id) VALUES"
						+ "(?,'"
						+ formattedDate
						+ "',"
						+ "0,?,?,?,?,?,?,?)";
				SQLiteStatement insert;
				System.out.println("savings ++++++++++++++++++++++++ Query -----------------"
						+ sql);
				 insert = db.compileStatement(sql);

				for (int j = 0; j < size; j++) {
					if (savings[j] != null) {
						insert.clearBindings();
						insert.bindString(1,
								member[j]);
						System.out.println("--------------"+  member[j]);
						insert.bindString(2,
								savings[j]);
						System.out.println("--------------"+savings[j]);
						insert.bindString(3, attendance[j]);
						System.out.println("--------------"+attendance[j]);
						insert.bindString(4, String.valueOf(shgid));
						insert.bindString(5, String.valueOf(lati));
						insert.bindString(6, String.valueOf(longi));
						insert.bindString(7, String.valueOf(member_id));
						insert.bindString(8, String.valueOf(meeting_id));
						id = insert.executeInsert();

					}
				}
			}
			
			db.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	
	
/**
 * For "save", amounts come from subscriptions and go to microfin_shg_savings, with type fixed to
 * 'member'; shgid and attendance are ignored. For "atten", only attendance rows are written, with
 * both amounts set to 0.
 */
public long member_saving(String[] subscriptions,String[] attendance,
			String[] member, int size, String lati,
			String longi,String type, String shgid, String place) {
		long id = 0;
		String member_id = "";
		SQLiteDatabase db = null;
		String formattedDate = "";
		
		// Both branches store the date as dd/MM/yyyy.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		Date today = new Date();
		formattedDate = df.format(today);
		try {
			
			db = this.getReadableDatabase();

			String selectQuery = "SELECT user_id FROM microfin_devicereg";
			System.out.println("------query-----------" + selectQuery);
			Cursor c_x = db.rawQuery(selectQuery, null);
			if (c_x.moveToNext()) {
				member_id = c_x.getString(0);
			}
			
			
			
			if (type.equals("save")) {
				String sql = "INSERT INTO microfin_shg_savings (id,Date,savings,lat,lon,user_id,type) VALUES"
						+ "(" + "?,'"
						+ formattedDate
						+ "',"
						+ "?,?,?,?,'member')";
				SQLiteStatement insert;
				System.out.println("Query -----------------" + sql);
				 insert = db.compileStatement(sql);

				for (int j = 0; j < size; j++) {
					if (subscriptions[j] != null) {
						System.out.println("Query -------------id----" + member[j]);
						insert.clearBindings();
						insert.bindString(1,
								member[j]);
						insert.bindString(2,
								subscriptions[j]);
						insert.bindString(3, String.valueOf(lati));
						insert.bindString(4, String.valueOf(longi));
						insert.bindString(5, String.valueOf(member_id));

						id = insert.executeInsert();

					}

				}
			}
			else if (type.equals("atten")) {
				String meeting_id = SurveyContext.getInstance().getMeeting_id();
				String sql = "INSERT INTO microfin_member_meeting (member_Id,Date,subscription,savings,attendance,shg_Id,lat,lon,user_id,place,meeting_id) VALUES"
						+ "(?,'"
						+ formattedDate
						+ "',"
						+ "0,0,?,?,?,?,?,?,?)";
				SQLiteStatement insert;
				System.out.println("Query -----------------" + sql);
				 insert = db.compileStatement(sql);

				for (int j = 0; j < size; j++) {
					if (attendance[j] != null) {
						insert.clearBindings();
						insert.bindString(1,
								member[j]);
						insert.bindString(2,
								attendance[j]);
						insert.bindString(3, String.valueOf(shgid));
						insert.bindString(4, String.valueOf(lati));
						insert.bindString(5, String.valueOf(longi));
						insert.bindString(6, String.valueOf(member_id));
						insert.bindString(7, String.valueOf(place));
						insert.bindString(8, String.valueOf(meeting_id));
				
						id = insert.executeInsert();

					}

				}
			}
			
			
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

/**
 * The type and attendance arguments are not used. Every non-null savings entry becomes a
 * microfin_shg_billing row with type 'member'.
 */
public long member_billing(String[] savings,String[] attendance,
			String[] member, int size, String lati,
			String longi,String type, String shgid) {
		long id = 0;
		String member_id = "";
		SQLiteDatabase db = null;
		String formattedDate = "";
		
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		Date today = new Date();
		formattedDate = df.format(today);
		try {
			
			db = this.getReadableDatabase();

			String selectQuery = "SELECT user_id FROM microfin_devicereg";
			System.out.println("------query-----------" + selectQuery);
			Cursor c_x = db.rawQuery(selectQuery, null);
			if (c_x.moveToNext()) {
				member_id = c_x.getString(0);
			}
			
				String sql = "INSERT INTO microfin_shg_billing (id,Date,savings,lat,lon,user_id,type) VALUES"
						+ "(" + "?,'"
						+ formattedDate
						+ "',"
						+ "?,?,?,?,'member')";
				System.out.println("Query -----------------" + sql);
				 SQLiteStatement insert = db.compileStatement(sql);

				for (int j = 0; j < size; j++) {
					if (savings[j] != null) {
						System.out.println("Query -------------id----" + member[j]);
						insert.clearBindings();
						insert.bindString(1,
								member[j]);
						insert.bindString(2,
								savings[j]);
						insert.bindString(3, String.valueOf(lati));
						insert.bindString(4, String.valueOf(longi));
						insert.bindString(5, String.valueOf(member_id));
						
						id = insert.executeInsert();

					}

				}
			
			
			db.close();
			// Returning inside the try gives the same value as the return below. On an exception,
			// the id of the last insert made before the failure is returned.
			return id;
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return id;
	}

/**
 * The shared penalty list is cleared and returned as the same instance. The queries below only
 * print and add nothing, so callers always get an empty list.
 */
public ArrayList member_penalty(String shgid,String member){
	penalty.clear();
	SQLiteDatabase db = this.getReadableDatabase();
	
	//for count
	String selectQuery1 = "SELECT count(member_id) from microfin_member_meeting where member_id=? ";
	System.out.println("-------------------"+selectQuery1);
	Cursor c1 = db.rawQuery(selectQuery1, new String[] { String.valueOf(member) });
	if(c1.moveToNext())
	{
		System.out.println("-------------------"+c1.getString(0));
	}
	
	
	

	String selectQuery = "SELECT a from(SELECT penalty_amount as a FROM microfin_shg_settings where shg_id=?) as la";
	Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(shgid) });
	if(cursor.moveToNext())
	{
		String pp_amount = (cursor.getString(0));
		
		System.out.println("----------penalty_amount----------"+pp_amount);
	}
	
	
	
	
	
	
	return penalty;
	
}


// Looks up one value or a comma-joined set of values, chosen by stat.
public String policy_id(String policyname,String stat)
{
	String policyid = null;
	SQLiteDatabase db = this.getReadableDatabase();
	try{

	  if(stat.equals("policyid"))
		{
		 
		  String selectQuery = "SELECT policy_id FROM microfin_insurance_policy where policy_name=?";
		  Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(policyname) });
		  if(cursor.moveToNext())
			{
			  policyid = (cursor.getString(0));

			}
		}
	  
	  else if(stat.equals("membername"))
		{
		 
		  String selectQuery = "SELECT member_name FROM microfin_members where member_id=?";
		  Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(policyname) });
		  if(cursor.moveToNext())
			{
			  policyid = (cursor.getString(0));

			}
		}
	  else if(stat.equals("check_wpk"))
		{
		  String selectQuery = "SELECT wpk_id FROM microfin_members where member_id=?";
		  System.out.println("selectQuery-------------------"+selectQuery);
		  Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(policyname) });
		  System.out.println("cursor get count-------------------"+cursor.getCount());
		  // A missing member yields "0" instead of null. A member whose wpk_id is NULL still
		  // yields null.
		  if(cursor.getCount()>0)
			{
			  if(cursor.moveToNext())
				{
				  policyid = (cursor.getString(0));

				}
			
			}
			else
			{
				policyid = "0";

			}
		}
		
		else if(stat.equals("sync")){
			 // The row with the highest rowid is taken as the latest sync.
			 String selectQuery = "SELECT last_updated_time,status,start_time,end_time from microfin_sync ORDER BY rowid DESC";
			 
			 System.out.println("Query--------------------------------------"+selectQuery);
			 Cursor cursor = db.rawQuery(selectQuery, null);
			  System.out.println("count--------------------------------------"+cursor.getCount());
			  if(cursor.moveToNext())
				{System.out.println("Inside if");
				  // Values are joined with commas, so a value containing a comma shifts the fields
				  // seen by a caller that splits. NULL columns appear as the text "null".
				  policyid = (cursor.getString(0))+","+(cursor.getString(1))+","+(cursor.getString(2))+","+(cursor.getString(3));
				  System.out.println("policyid--------------------------------------"+policyid);

				}
			  else{
				  // Keeps the four-field shape when there is no sync row, so a split always gives
				  // four parts.
				  policyid = "Not Found"+","+"Not Found"+","+"Not Found"+","+"Not Found";
			  }
		  
		}
		
		else if(stat.equals("cnt_microfin_loan_repay")){
			String selectQuery = "SELECT count(*) FROM microfin_loan_repay where loan_id=?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(policyname) });
			  if(cursor.moveToNext())
				{
				  policyid = (cursor.getString(0));

				}
			
		}
		else if(stat.equals("mpin")){
			String selectQuery = "SELECT mpin FROM microfin_devicereg";
			Cursor cursor = db.rawQuery(selectQuery, null);
			  if(cursor.moveToNext())
				{
				  policyid = (cursor.getString(0));

				}
			
		}
		
		else if(stat.equals("user_mpin")){
			String selectQuery = "SELECT name_reg,mpin FROM microfin_devicereg";
			Cursor cursor = db.rawQuery(selectQuery, null);
			  if(cursor.moveToNext())

				{
				  // Returns "name,mpin" from the first registration row only.
				  policyid = (cursor.getString(0))+","+(cursor.getString(1));

				}
			
		}
		
		else if(stat.equals("user_mpins")){
			String selectQuery = "SELECT name_reg,mpin,cin_no FROM microfin_devicereg";
			Cursor cursor = db.rawQuery(selectQuery, null);
			  if(cursor.moveToNext())

				{
				  policyid = (cursor.getString(0))+","+(cursor.getString(1))+","+(cursor.getString(2));

				}
			
		}
		
		else if(stat.equals("user_profile")){
			String selectQuery = "SELECT name_reg,mobileno,cin_no,regdate,lastupdate,emergencycontact,arn,date_birth,gender,data FROM microfin_devicereg";
			System.out.println("-------selectQuery"+selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);
			System.out.println("-------selectQuery"+cursor.getCount());
			  if(cursor.moveToNext())

				{System.out.println("-------selectQuery1");
					String name = "";
					String mobno   = "";
					String aadharno = "";
					String register ="";
					String regupdate = "";
					String emeno = "";
					String arnno = "";
					String daobes = "";
					String gendersess = "";
					String datainfo ="";
					
					// Columns 0, 1, 2 and 6 are compared with "" without a null check. A NULL
					// there throws, which makes the whole call return null.
					if (cursor.getString(0).equals("")) {
						name = "Not Found";
					} else {
						name = (cursor.getString(0));

					}
					
					System.out.println("-------selectQuery2");
					if (cursor.getString(1).equals("")) {
						mobno = "Not Found";
					} else {
						mobno = (cursor.getString(1));

					}
						System.out.println("-------selectQuery3");
					if (cursor.getString(2).equals("")) {
						aadharno = "Not Found";
					} else {
						aadharno = (cursor.getString(2));

					}
						System.out.println("-------selectQuery44");
					
					System.out.println("-------selectQuery4"+cursor.getString(3));
					if (cursor.getString(3)==null ) {
						register = "Not Found";
					} else {
						register = (cursor.getString(3));

					}
					
					System.out.println("------------------------------------------"+cursor.getString(4));
					System.out.println("-------selectQuery5");
					if (cursor.getString(4)==null) {
						regupdate = "Not Found";
					} else {
						regupdate = (cursor.getString(4));

					}
					System.out.println("-------selectQuery6");
					// Column 5 is compared only with the literal text "null", so an empty value
					// passes through unchanged.
					if (cursor.getString(5).equals("null")) {
						emeno = "Not Found";
					} else {
						emeno = (cursor.getString(5));

					}
					System.out.println("-------cursor.getString(6)"+cursor.getString(6));
					if (cursor.getString(6).equals("")) {
						arnno = "Not Found";
					} else {
						arnno = (cursor.getString(6));

					}
					System.out.println("-------selectQuery71");
					if (cursor.getString(7).equals("null") || cursor.getString(7).equals("")) {
						daobes = "Not Found";
					} 
					else {
						daobes = (cursor.getString(7));

					}
					System.out.println("-------selectQuery81");
					if (cursor.getString(8).equals("null") || cursor.getString(8).equals("")) {
						gendersess = "Not Found";
					} 
					else {
						gendersess = (cursor.getString(8));

					}
					
					System.out.println("-------selectQuery91");
					if (cursor.getString(9)==null || cursor.getString(9).equals("")) {
						datainfo = "Not Found";
					} 
					else {
						datainfo = (cursor.getString(9));

					}
					System.out.println("-------selectQuery8");
				
				  // Always ten comma-joined fields, with "Not Found" standing in for missing
				  // values. An example is "Ravi,98xxx,Not Found,...".
				  policyid = (name)+","+(mobno)+","+(aadharno)+","+(register)+","+(regupdate)+","+(emeno)+","+
						  (arnno) +","+(daobes)+","+(gendersess)+","+(datainfo);
				  System.out.println("-------policyid"+policyid);

				}
			
		}
	  
	  
	  

			}
	catch (Exception e) {
	}
	return policyid;
}

/**
 * Returns "days-amount" for the member's SHG when its penalty setting is 'yes', for example
 * "7-50". Otherwise it returns "0".
 */
public String penperiod(String mem)
{	
	String policyid = "0";
	SQLiteDatabase db = this.getReadableDatabase();
	try{

		  // The left join keeps the member row even without matching settings, so penalty_days is
		  // then NULL and the result falls back to "0". A member not found gives no row and also
		  // "0".
		  String selectQuery = "select penalty_days,penalty_amount from (Select shg_id from microfin_members where member_id=?) as a left join (Select shg_id,penalty_days,penalty_amount from microfin_shg_settings where penalty = 'yes') as b using(shg_id)";
		  System.out.println("query------------------------"+selectQuery);
		  Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(mem) });
		  if(cursor.moveToNext())
			{
			  if(cursor.getString(0)==null)
			{
				  policyid = "0";

			  
			}
			else
			{
				  // If only penalty_amount is NULL, the result is "7-null".
				  policyid = (cursor.getString(0))+"-"+(cursor.getString(1));
				  System.out.println("policyid------------------------"+policyid);
			}
			  
			}
	
		  
	  
	  
	  

			}
	catch (Exception e) {
	}
	return policyid;
}


}

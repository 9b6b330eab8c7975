package com.melbeza.model;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melbeza.onefin.ItemDetails;
import com.melbeza.util.SurveyContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Calendar;
import com.melbeza.util.Validations;
import java.util.Collections;
import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import java.nio.charset.Charset;
import android.database.DatabaseUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import java.util.List;

/**
 * Helper around a prebuilt SQLite file that is copied from the app assets, not created by SQL.
 * Most queries open a readable database per call and close it in finally. The public list and map
 * fields hold state that is shared between calls on the same instance.
 */
@SuppressWarnings({ "rawtypes" })
public class Databasehandler extends SQLiteOpenHelper{

	/**
	 * DB_PATH, DB_NAME and myPath together must name the same file that SQLiteOpenHelper opens
	 * through DB_NAME. Otherwise the assets copy and getReadableDatabase would work on different
	 * files.
	 */
	private static String DB_PATH = "/data/data/com.melbeza.onefin/databases/";

	private static String DB_NAME = "microfin.db";

	private static String myPath = DB_PATH + DB_NAME;

	private static String TAG = "DataBase Handler";

	static int version = 2;

	/*
	 * Below are various required arrays and declrations
	 */
	public ArrayList listings = new ArrayList();
	public ArrayList principal_amountlist = new ArrayList();
	public ArrayList interest_amountlist = new ArrayList();
	public ArrayList duedate_amountlist = new ArrayList();
	public ArrayList dueamount_amountlist = new ArrayList();
	public ArrayList paiddate_amountlist = new ArrayList();
	public ArrayList paidamount_amountlist = new ArrayList();
	private ArrayList thismonthtasks1 = new ArrayList();
	public ArrayList pin = new ArrayList();
	public ArrayList vil = new ArrayList();
	public ArrayList scheme_name = new ArrayList();
	public ArrayList payment_type1 = new ArrayList();
	public ArrayList amount1 = new ArrayList();
	public ArrayList months11 = new ArrayList();
	public ArrayList monthss = new ArrayList();
	public ArrayList amounts = new ArrayList();
	public ArrayList counts = new ArrayList();
	public ArrayList today_task = new ArrayList();
	public ArrayList disbursementlist = new ArrayList();
	public ArrayList repaylist = new ArrayList();
	public ArrayList lona_requestslist = new ArrayList();
	public ArrayList meetinglist = new ArrayList();
	public ArrayList receiptlist = new ArrayList();
	public ArrayList expenselist = new ArrayList();
	public ArrayList memberlist = new ArrayList();
	public ArrayList shglist = new ArrayList();
	public ArrayList shg_loanslist = new ArrayList();
	public ArrayList shg_productslist = new ArrayList();
	public ArrayList shg_settingslist = new ArrayList();
	public ArrayList user_profilelist = new ArrayList();
	public ArrayList requestslist = new ArrayList();
	public ArrayList transactionlist = new ArrayList();
	public ArrayList totallist = new ArrayList();
	public ArrayList penalty = new ArrayList();
	public ArrayList penalty_members = new ArrayList();
	public ArrayList weekly_penalty_members = new ArrayList();
	public ArrayList memname = new ArrayList();
	public ArrayList dob = new ArrayList();
	public ArrayList mobno = new ArrayList();
	public ArrayList photo = new ArrayList();
	public ArrayList idproof = new ArrayList();
	public ArrayList addressproof = new ArrayList();
	public ArrayList signatureproof = new ArrayList();
	public ArrayList aadharproof = new ArrayList();
	public ArrayList gen = new ArrayList();
	int week1date = 0;
	int week2date = 0;
	int week3date = 0;
	int week4date = 0;
	int week5date = 0;
	String week1dates = "";
	String week2dates = "";
	String week3dates = "";
	String week4dates = "";
	String week5dates = "";
	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	Date date = new Date();
	String day = "";
	String year = "";
	String month = "";
	public LinkedHashMap<String, String> alphabet = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> ins = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> don = new LinkedHashMap<String, String>();
	public LinkedHashMap<String, String> pro = new LinkedHashMap<String, String>();

	public Databasehandler(Context applicationcontext) {

		// onCreate and onUpgrade are empty, so the schema comes only from the copied asset.
		// Raising version runs no migration.
		super(applicationcontext, DB_NAME, null, version);
	}	

	@Override
	public void onCreate(SQLiteDatabase arg0) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

	public SQLiteDatabase openDatabase() {
		// NO_LOCALIZED_COLLATORS without OPEN_READONLY opens the file read-write and skips locale
		// collator setup. The caller owns the returned handle and must close it.
		return SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	/**
	 * Copies the bundled database into the system folder if it does not
	 * exist there yet.
	 * */
	public boolean creatDataBase(Context mContext) throws IOException {
		DB_PATH = mContext.getDatabasePath(DB_NAME).getParent() + "/";
		myPath = DB_PATH + DB_NAME;

		// The check is existence only. A partial or empty file left by a failed copy counts as
		// present, and the asset is never copied again.
		boolean dbExist = checkDataBase();
		if (dbExist) {
			Log.d(TAG, "DATABASE EXIST");
		} else {
			copyDataBase(mContext);
			// Reports true even when the copy logged an error, because copyDataBase catches its
			// own exceptions.
			dbExist = true;
		}
		return dbExist;
	}

	/**
	 * Copies your database from your local assets-folder to the database
	 * file in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase(Context mContext) {

		Log.d(TAG, "Copying Database");
		InputStream myInput = null;
		try {
			myInput = mContext.getAssets().open(DB_NAME);
		} catch (IOException e) {
			Log.d(TAG, "No database file in assets");
			e.printStackTrace();
		}

		// Directory that holds the db file
		File directory = new File(DB_PATH);
		// mkdirs also returns false when the directory already exists, so the second message does
		// not always mean failure.
		if(directory.mkdirs()) Log.d(TAG, "Directory Created");
		else Log.d(TAG, "Unable to create directory");
		String outFileName = DB_PATH + DB_NAME;

		// Open the target db as the output stream
		OutputStream myOutput = null;
		try {
			// Passing false truncates any existing file instead of appending to it.
			myOutput = new FileOutputStream(outFileName,false);
		} catch (FileNotFoundException e) {
			Log.d(TAG, "Unable to write target Database file");
			e.printStackTrace();
		}

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		try {
			// read returns -1 at end of stream. The loop also stops on a 0-byte read.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (IOException e) {
			Log.d(TAG, "Unable to write target Database file");
			e.printStackTrace();
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		File dbFile = new File(DB_PATH + DB_NAME);
		return dbFile.exists();
	}

	public ArrayList<ItemDetails> getProducts(int product_id) {

		ArrayList<ItemDetails> products=new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB_fetch = null;

		try {
			sqliteDB_fetch = getReadableDatabase();


			// The product id is spliced into the SQL text. It is an int, so only digits reach the
			// query.
			String query = "SELECT sub_product_id,sub_product_name FROM microfin_sub_products where product_id ='" + product_id + "'";


			System.out.println("product query..............................." + query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
			// For product ids 2 and 3 only the first sub-product row is returned. Every other id
			// returns all rows.
			if(product_id == 2 || product_id == 3){
				if (cursor.moveToNext()) {
					ItemDetails item_details=new ItemDetails();
					item_details.setpdctId(cursor.getInt(0));
					item_details.setpdctName(cursor.getString(1));
					products.add(item_details);

				}	
			}	else {

				while (cursor.moveToNext()) {
					ItemDetails item_details=new ItemDetails();
					item_details.setpdctId(cursor.getInt(0));
					item_details.setpdctName(cursor.getString(1));
					products.add(item_details);

				}
			}	

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If getReadableDatabase throws, sqliteDB_fetch is still null when the finally block
			// runs.
			sqliteDB_fetch.close();
		}

		return products;

	}

	/**
	 * Returns "savings,subs,0". The third field is always "0", even though deposit is selected.
	 * With no matching SHG it returns "0,0,0", and it returns null if an exception occurs. If
	 * several rows match, the last one wins.
	 */
	public String volantary(String shg_id) {

		String volantary = null;
		try {
			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();


			String query = "SELECT volantary_savings,volantary_subs,deposit FROM microfin_shg where shg_id = ?";


			System.out.println("product query..............................." + query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(shg_id) });
			if (cursor.getCount()>0) {

				while (cursor.moveToNext()) {

					System.out.println("cursor.getString(0)........................."+cursor.getString(0));
					System.out.println("cursor.getString(1)........................."+cursor.getString(1));
					volantary=cursor.getString(0)+","+cursor.getString(1)+","+"0";

				}
			}else {
				volantary="0"+","+"0"+","+"0";
			}

			System.out.println("volantary..............................."+volantary);

		} catch (Exception e) {
			e.printStackTrace();
		} 

		return volantary;

	}


	public ArrayList<ItemDetails> getProducts1(int product_id, String memid) {
		ArrayList<ItemDetails> products=new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB_fetch = null;
		// The SHG comes from the SurveyContext singleton, not from a parameter. Product 1 lists
		// the SHG's products, and other ids list the member's loan requests with status=1.
		int shg_id_val=SurveyContext.getInstance().getShgid();
		ItemDetails  item_details = new ItemDetails();
		try {

			sqliteDB_fetch = getReadableDatabase();

			String query = "";
			String[] args = null;

			if(product_id == 1){
				query = "SELECT a.sub_product_id,b.sub_product_name FROM microfin_shg_products as a,microfin_sub_products as b where a.shg_id ='"+shg_id_val+"' and a.sub_product_id=b.sub_product_id and b.product_id = 1";
			}else{
				query = "SELECT a.sub_product_id,b.sub_product_name FROM microfin_loan_requests as a,microfin_sub_products as b where a.member_id = ? " +
						"and a.sub_product_id=b.sub_product_id and status=1";
				args = new String[] { String.valueOf(memid) };
			}


			System.out.println("query----------"+query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, args);

			if (cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					System.out.println("Inside whileeeeeeeeeeeeeeeeeeeeeeee");
					item_details=new ItemDetails();
					item_details.setpdctId(cursor.getInt(0));
					item_details.setpdctName(cursor.getString(1));
					products.add(item_details);

				}
			}else{
				System.out.println("Inside elseeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
				// An empty result never gives an empty list. Callers get one placeholder with id 0
				// and the name "No Products".
				item_details=new ItemDetails();
				item_details.setpdctId(0);
				item_details.setpdctName("No Products");
				products.add(item_details);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB_fetch.close();
		}

		return products;

	}

	public int checkloanavail(String loan_type,String loanamt, int shgId){


		int status=0;
		SQLiteDatabase sqliteDB_fetch = null;
		try {

			sqliteDB_fetch = getReadableDatabase();
			String query="";
			String[] args;
			// "nill" means any loan type. The result is the number of loan rows whose
			// loan_min..loan_max range contains loanamt, so 0 means no match.
			if (loan_type.equals("nill")) {
				// loanamt is bound as text. In a BETWEEN comparison, SQLite's type affinity
				// decides whether it is compared as a number.
				query = "select count(1) as cnt from microfin_shg_loans a where shg_id="+ shgId +" and ? between loan_min and loan_max";
				args = new String[] { String.valueOf(loanamt) };
			}else{
				query = "select count(1) as cnt from microfin_shg_loans a, microfin_sub_products b where b.sub_product_id=a.sub_product_id and b.sub_product_name = ? and shg_id="+ shgId +" and ? between loan_min and loan_max";
				args = new String[] { loan_type, String.valueOf(loanamt) };
			}
			Cursor cursor = sqliteDB_fetch.rawQuery(query, args);

			System.out.println("------------------query" + query);
			while (cursor.moveToNext()) 
			{
				status = cursor.getInt(0);
				System.out.println("---------------------------status"+status);
			}

			return status;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB_fetch.close();
		}

		return status;
	}

	public int getReactivationStatus(){


		int status=0;
		SQLiteDatabase sqliteDB_fetch = null;
		try {

			sqliteDB_fetch = getReadableDatabase();
			String query="";

			// Reads every sync row. The value from the last row is returned, and 0 if the table is
			// empty.
			query = "select reactivate from microfin_sync ";
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);

			System.out.println("------------------query" + query);
			while (cursor.moveToNext()) 
			{
				status = cursor.getInt(0);
				System.out.println("---------------------------status"+status);
			}

			return status;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB_fetch.close();
		}

		return status;
	}

	public int getShgCount(int shg_id,String arn){

		int status=0;
		SQLiteDatabase sqliteDB_fetch = null;
		try {

			sqliteDB_fetch = getReadableDatabase();
			String query="";

			// The arn argument is ignored here. Only shg_id filters the count.
			query = "select count(1) as cnt from microfin_members  where shg_id="+shg_id;
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);

			System.out.println("------------------query" + query);
			while (cursor.moveToNext()) 
			{
				status = cursor.getInt(0);
				System.out.println("---------------------------status"+status);
			}

			return status;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB_fetch.close();
		}

		return status;
	}

	public String get_arn(){


		String status="";
		try {

			SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
			String query="";

			// Returns the arn of the last row, or "" if there are no rows or an error occurs.
			query = "select arn from microfin_devicereg";
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);

			System.out.println("------------------query" + query);
			while (cursor.moveToNext()) 
			{
				status = cursor.getString(0);
			}

			return status;

		} catch (Exception e) {
			e.printStackTrace();
		} 

		return status;
	}


	/**
	 * "today" returns the SHGs meeting today. "weekly" returns weekly SHGs with their next meeting
	 * date. "monthly" returns monthly SHGs with their list of dates. Any other value, or any
	 * exception, gives an empty or partly filled list.
	 */
	public ArrayList Taskcheck(String value) {
		ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();

		try{
			String current_day = null;
			SQLiteDatabase sqliteDB=this.getReadableDatabase();
			String query = null;
			Cursor cursor = null;
			if(value.equals("today")){

				// Maps strftime %w (0 = Sunday … 6 = Saturday) to the three-letter names stored in
				// meeting_day. SQLite 'now' is UTC, so near midnight the day can differ from the
				// local one.
				query = "select case cast (strftime('%w', 'now') as integer) when 0 then 'Sun' when 1 then 'Mon' when 2 then 'Tue' when 3 then 'Wed' when 4 then 'Thu' when 5 then 'Fri' else 'Sat' end as servdayofweek";

				cursor = sqliteDB.rawQuery(query, null);
				if (cursor.moveToNext()){
					// The day name is concatenated into the SQL and must match meeting_day
					// exactly, including case.
					String query1 = "select shg_name,meeting_day,cin from microfin_shg where meeting_day='"+cursor.getString(0)+"'";
					Cursor cursor1 = sqliteDB.rawQuery(query1, null);
					list.clear();
					while (cursor1.moveToNext()){
						ItemDetails item = new ItemDetails();
						item.setName("Meeting");
						item.setShgs_name(cursor1.getString(0));
						item.setDate("");
						item.setcin(cursor1.getString(2));
						list.add(item);
					}

					String query2 = "select shg_name,meeting_day,cin from microfin_shg where meeting_frequency='Monthly' group by shg_name";
					Cursor cursor2 = sqliteDB.rawQuery(query2, null);
					while (cursor2.moveToNext()){
						// A meeting_day that starts with a digit is read as a comma list of
						// day-of-month numbers, such as "5,20". Anything else is passed to
						// return_monthdetails.
						char m = cursor2.getString(1).charAt(0);
						if(m >= '0' && m <= '9'){

							String[] days = cursor2.getString(1).split(",");
							DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
							Date date = new Date();
							String dat = dateFormat.format(date);
							// The Java date uses the device clock and time zone, unlike the SQLite
							// 'now' used above.
							String[] dayss = dat.split("/");	
							month = dayss[1];
							year = dayss[0];
							current_day = dayss[2];


							String dates_list_1="";
							for(int n=0;n<days.length;n++)
							{
								dates_list_1 = dates_list_1+days[n]+"/"+month+"/"+year+",";

								// This is a string comparison with a zero-padded day. "05" matches
								// the 5th, but "5" does not.
								if(days[n].equals(current_day)){
									ItemDetails item = new ItemDetails();
									item.setName("Meeting");
									item.setShgs_name(cursor2.getString(0));
									item.setDate("");
									item.setcin(cursor2.getString(2));
									list.add(item);
								}

							}

						}else {
							String[] days = cursor2.getString(1).split(",");
							String return_result = return_monthdetails(days,cursor2.getString(0),"today");

							String mon_final=return_result ;

							mon_final.substring(mon_final.lastIndexOf(" ") + 1);
							// Drops the last character of the return_monthdetails result. Then up
							// to three trailing commas are removed. For example, "3,17,,,;"
							// becomes "3,17". The substring calls throw on strings shorter than 1
							// character.
							mon_final= mon_final.substring(0,(mon_final.length()-1)); 

							// Drop trailing commas
							lastchar = mon_final.substring(mon_final.length() - 1);

							if(lastchar.equals(",")){
								mon_final = mon_final.substring(0, mon_final.length() - 1);
								lastchar1 = mon_final.substring(mon_final.length() - 1);
								if(lastchar1.equals(",")){
									mon_final = mon_final.substring(0, mon_final.length() - 1);
								}

								lastchar2 = mon_final.substring(mon_final.length() - 1);
								if(lastchar2.equals(",")){
									mon_final = mon_final.substring(0, mon_final.length() - 1);
								}
							}

							System.out.println("-------check---------------------------------------------------------"+mon_final);

							String[] mos = mon_final.split(",");

							for(int l = 0; l<mos.length; l++){
								if(mos[l].equals(current_day)){
									System.out.println("today_dates_monthlywise[k]"+mos[l]);
									ItemDetails item = new ItemDetails();
									item.setName("Meeting");
									item.setShgs_name(cursor2.getString(0));
									item.setcin(cursor2.getString(2));
									System.out.println("today_dates_monthlywise[k]"+cursor2.getString(0));
									list.add(item);
								}
							}
						}
					}
					// Returns here once the weekday row exists. If that query yields no row,
					// execution falls through to return the empty list.
					return list;
				}


			}else if(value.equals("weekly")){
				int num = 0;
				String dat = "";

				query = "select shg_name,meeting_day,cin from microfin_shg where meeting_frequency='Weekly'";
				cursor = sqliteDB.rawQuery(query, null);

				list.clear();
				while (cursor.moveToNext()){


					ItemDetails item = new ItemDetails();

					// A meeting_day that matches no name keeps num from the previous row, or 0 for
					// the first row.
					if(cursor.getString(1).equalsIgnoreCase("sun")){
						num = 0;
					} else if(cursor.getString(1).equalsIgnoreCase("mon")){
						num = 1;
					}else if(cursor.getString(1).equalsIgnoreCase("tue")){
						num = 2;
					}else if(cursor.getString(1).equalsIgnoreCase("wed")){
						num = 3;
					}else if(cursor.getString(1).equalsIgnoreCase("thu")){
						num = 4;
					}else if(cursor.getString(1).equalsIgnoreCase("fri")){
						num = 5;
					}else if(cursor.getString(1).equalsIgnoreCase("sat")){
						num = 6;
					}



					// 'weekday N' moves forward to the next day with weekday N, or stays on today
					// if it already is that day. The format gives "dd-mm-yyyy " with a trailing
					// space.
					query = "select strftime('%d-%m-%Y ','now', 'weekday "+num+"');";
					Cursor cursor1 = sqliteDB.rawQuery(query, null);
					while (cursor1.moveToNext()){
						dat = cursor1.getString(0);
					}




					item.setName("Meeting");
					item.setShgs_name(cursor.getString(0));
					item.setDate(dat);
					item.setcin(cursor.getString(2));


					list.add(item);
				}


			}else if(value.equals("monthly")){


				// Grouping by shg_name yields one row per name, so the entries in mon are keyed by
				// name.
				query = "select shg_name,meeting_day,cin from microfin_shg where meeting_frequency='Monthly' group by shg_name";
				cursor = sqliteDB.rawQuery(query, null);
				list.clear();
				while (cursor.moveToNext()){

					char m = cursor.getString(1).charAt(0);

					int checking_value = m;


					if(checking_value >= '0' && checking_value <= '9'){


						String shg_date_values="";
						String[] shg_dates_month = cursor.getString(1).split(",");
						DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
						Date date = new Date();
						String dat = dateFormat.format(date);
						String[] dayss = dat.split("/");	
						month = dayss[1];
						year = dayss[0];
						for(int j=0;j<shg_dates_month.length;j++)
						{
							// Example: "5,20" becomes "5/MM/yyyy,20/MM/yyyy," using the current
							// month and year. The trailing comma is removed below.
							shg_date_values = shg_date_values+shg_dates_month[j]+"/"+month+"/"+year+",";
						}

						// Requires at least one character. split always gives at least one
						// element, so the loop adds at least "/MM/yyyy,".
						shg_date_values = shg_date_values.substring(0, shg_date_values.length()-1);

						ItemDetails item = new ItemDetails();
						item.setName("Meeting");
						item.setShgs_name(cursor.getString(0));
						item.setcin(cursor.getString(2));
						item.setDate(shg_date_values);
						list.add(item);

					}else{
						String[] days = cursor.getString(1).split(",");
						String return_result = return_monthdetails(days,cursor.getString(0),value);
						ItemDetails item = new ItemDetails();
						item.setName("Meeting");
						item.setShgs_name(cursor.getString(0));
						item.setcin(cursor.getString(2));
						String mon_final=return_result ;
						mon_final.substring(mon_final.lastIndexOf(" ") + 1);
						mon_final = mon_final.substring(0, (mon_final.length() - 1));
						// Drop trailing commas
						lastchar = mon_final.substring(mon_final.length() - 1);
						int i = mon_final.length() - 2;

						if (lastchar.equals(",")) {
							mon_final = mon_final.substring(0, mon_final.length() - 1);
							lastchar1 = mon_final.substring(mon_final.length() - 1);
							if (lastchar1.equals(","))
								mon_final = mon_final.substring(0, mon_final.length() - 1);
							lastchar2 = mon_final.substring(mon_final
									.length() - 1);
							if (lastchar2.equals(","))
								mon_final = mon_final.substring(0, mon_final
										.length() - 1);
						}

						// mon keeps results across calls, and a later SHG with the same name
						// replaces the earlier value.
						mon.put(cursor.getString(0), mon_final);
						System.out.println(
								"-----------------------------------------dates_list" + mon_final);
						item.setDate(mon_final);
						list.add(item);
					}

				}
			}
		}catch(Exception e){
			// Errors are only printed, and whatever was added to list before the failure is still
			// returned.
			System.out.println(e);
		}


		return list;

	}
	public ArrayList arr = new ArrayList();
	public HashMap mon = new HashMap();
	String lastchar;
	String lastchar1;
	String lastchar2;
	int secondsunday;
	int monthname;
	String output;



	/**
	 * This returns "oneMonthMissing,threeMonthMissing". The expected meeting count is reduced by
	 * onemon and threemon, which must be integer strings. If any step throws, including when no
	 * Monthly group exists and onemonth_notconduct stays null, the result is "".
	 */
	public String meeting_not_conducted(String onemon, String threemon)
	{
		String output="";

		try {
			int count1 = 0,count2=0;
			String onemonth_notconduct=null;

			SQLiteDatabase sqliteDB=getReadableDatabase();

			String query="select shg_name,meeting_day from microfin_shg where meeting_frequency='Monthly' group by shg_name";
			Cursor cursor = sqliteDB.rawQuery(
					query, null);
			while (cursor.moveToNext()) {
				
				// check whether the meeting day holds numeric dates or weekday names
				String s = cursor.getString(1);
				char c = s.charAt(0);
				String split_value1[];
				if (c >= '0' && c <= '9')
				{				  
					String list_shg_date_monthly="";	
					split_value1=cursor.getString(1).split(",");

					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
					Date date = new Date();
					String dates = dateFormat.format(date);
					String split_value[]=dates.split("/");
					month= split_value[1];
					year=split_value[0];

					for(int i=0;i<split_value1.length;i++){

						list_shg_date_monthly=list_shg_date_monthly+split_value1[i]+"/"+month+"/"+year+",";
					}
					// This drops the trailing comma added by the loop above. For example, "5,20"
					// in March yields "5/03/2024,20/03/2024", that is, two expected meetings.
					list_shg_date_monthly=list_shg_date_monthly.substring(0, list_shg_date_monthly.length()-1);
					String split_value2[]=list_shg_date_monthly.split(",");
					// The empty loop leaves count1 equal to the number of dates.
					for(count1=0;count1<split_value2.length;count1++)
				 {
					
				 }
					
					System.out.println("count1-----------------"+count1);
				} 
				else
				{					
					String []split_value=cursor.getString(1).split(",");

					String expected = return_monthdetails(split_value,"meeting_not","monthly");

					ItemDetails item = new ItemDetails();


					item.setName("Meeting");
					String e = expected;
					// This strips the last character and then up to three trailing commas left by
					// empty week fields. Then one leading comma is removed, so that for example
					// ",12,26,," becomes "12,26" and counts as 2. This trimming relies on
					// return_monthdetails always giving five fields.
					e = e.substring(e.lastIndexOf(" ") + 1);
					expected = expected.substring(0, expected.length() - 1);
					lastchar = expected.substring(expected.length() - 1);

					if (lastchar.equals(",")) {
						expected = expected.substring(0, expected.length() - 1);
						lastchar1=expected.substring(expected.length()-1);

						if(lastchar1.equals(","))
						{
							expected = expected.substring(0, expected.length() - 1);
						}
						lastchar2=expected.substring(expected.length()-1);
						if(lastchar2.equals(","))
						{
							expected = expected.substring(0, expected.length() - 1);
						}
					}
					
					// If every field is empty, expected becomes "" here and charAt(0) throws.
					char c1 = expected.charAt(0);
					if(c1 ==',') {
						expected = expected.substring(1); 
						
					}
					String split_value2[]=expected.split(",");
					for(count2=0;count2<split_value2.length;count2++)
				 	{
						
				 	}
					System.out.println("count2---------------"+count2);	

				}
				// count1 and count2 are not reset between rows, so a group keeps the count left by
				// an earlier row of the other kind.
				int count=count1+count2;
				System.out.println("count---------------"+count);
				// Each Weekly group is assumed to meet four times a month. This total is
				// recomputed for every Monthly row, so only the last row's value survives. For
				// example, 3 weekly groups plus 2 monthly dates give 3*4 + 2 = 14.
				query = "Select count(1) from microfin_shg where meeting_frequency='Weekly' ";
				Cursor cursor1 = sqliteDB.rawQuery(
						query, null);
				while (cursor1.moveToNext()) {

					onemonth_notconduct= String.valueOf((cursor1.getInt(0)*4)+count); 
				}

			}
			// The three-month expectation is simply three times the one-month figure, for example
			// 14 * 3 = 42.
			String threemonth_notconduct=String.valueOf(Integer.parseInt(onemonth_notconduct)*3);
			int onemonth1=Integer.parseInt(onemon);
			int threemonth1=Integer.parseInt(threemon);
			
			onemonth_notconduct=String.valueOf(Integer.parseInt(onemonth_notconduct)-onemonth1);
			threemonth_notconduct=String.valueOf(Integer.parseInt(threemonth_notconduct)-threemonth1);
			
			output= onemonth_notconduct+","+threemonth_notconduct;
			return output;
		} catch (Exception ex) {
			System.out.println(ex);
		}
		return output;


	}

	// Works out this month's meeting dates from entries such as "First Mon", counted from the second Sunday
	public String return_monthdetails(String[] split_value, String DB,String function_purpose)

	{
		String days5=""; 
		String[] split_values;
		String days4="";
		String days3="";
		String days1="";
		String days2="";
		for(int i=0  ;i< split_value.length;i++)
		{
			// In "weekly" mode the day names come from the field output instead of from
			// split_value, so each pass of the loop sees the same values.
			if(function_purpose.equals("weekly"))
			{
				days1=output;
				days2=output;
				days3=output;
				days4=output;
				
			}
			else
			{
				 split_values=split_value[i].split(" ");

				if(split_values[0].equalsIgnoreCase("First"))
				{
					days1=split_values[1]; 
				}
				if(split_values[0].equalsIgnoreCase("Second"))
				{
					days2=split_values[1];  
				}
				if(split_values[0].equalsIgnoreCase("Third"))
				{
					days3=split_values[1]; 
				}
				if(split_values[0].equalsIgnoreCase("Fourth"))
				{
					days4= split_values[1]; 
				}
			}
			
			
			String s1 = dateFormat.format(date);
			
			String split_valu1[]=s1.split("/");		
			month= split_valu1[1];
			year=split_valu1[0];
			monthname=Integer.parseInt(month);

			java.util.Calendar cal= java.util.Calendar.getInstance(); 
			// This maps the 1-based month from the formatted date to Calendar's 0-based MONTH
			// field. Any value outside 1 to 11 falls through to December (11).
			if(monthname==1)
			{			
				cal.set(java.util.Calendar.MONTH, 0);
			}
			else if(monthname==2)
			{
				cal.set(java.util.Calendar.MONTH, 1);
			}
			else if(monthname==3) 
			{
				cal.set(java.util.Calendar.MONTH, 2);
			}
			else if(monthname==4)
			{
				cal.set(java.util.Calendar.MONTH, 3);
			}
			else if(monthname==5)
			{
				cal.set(java.util.Calendar.MONTH, 4);
			}
			else if(monthname==6)
			{
				cal.set(java.util.Calendar.MONTH, 5);
			}
			else if(monthname==7)
			{
				cal.set(java.util.Calendar.MONTH, 6);
			}
			else if(monthname==8)
			{
				cal.set(java.util.Calendar.MONTH, 7);
			}
			else if(monthname==9)
			{
				cal.set(java.util.Calendar.MONTH, 8);
			}
			else if(monthname==10)
			{
				cal.set(java.util.Calendar.MONTH, 9);
			}
			else if(monthname==11)
			{
				cal.set(java.util.Calendar.MONTH, 10);
			}
			else
			{
				cal.set(java.util.Calendar.MONTH, 11);
			}
			// With Sunday as the first day of the week, setting Sunday in week 2 of the month
			// gives the second Sunday. Every other date is offset from it. For example, if the
			// second Sunday is the 9th, the third is the 16th, the fourth the 23rd and the fifth
			// the 30th.
			cal.setFirstDayOfWeek(java.util.Calendar.SUNDAY);
			cal.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SUNDAY);
			cal.set(java.util.Calendar.WEEK_OF_MONTH, 2);
			Date secsun = cal.getTime();
			String dates = dateFormat.format(secsun);
			String split_value1[]=dates.split("/");
			secondsunday= Integer.parseInt(split_value1[2]);		

			int thirdsunday=secondsunday+7;
			int Fourthsunday=thirdsunday+7;
			java.util.Calendar cal1 = java.util.Calendar  
					.getInstance();
			// This is the length of the current month, taken from a fresh Calendar. It does not
			// come from cal, whose month was set above.
			int lastdate =cal1.getActualMaximum(java.util.Calendar.DATE);
			int Fifthsunday=Fourthsunday+7;
			// lastcheck is the count of days from the fifth Sunday to month end, plus one more. It
			// decides how many weekday names may still fall in a fifth week. For a 31-day month
			// with the fifth Sunday on the 30th: 31 - 30 + 1 = 2, then 3, so Sun to Tue are
			// accepted.
			int lastcheck=(lastdate-Fifthsunday)+1;
			
			lastcheck=lastcheck+1;

			if(days1.equalsIgnoreCase("Sun"))
			{
				// The first week is the seven days before the second Sunday. With the second
				// Sunday on the 9th, "First Sun" gives 2 and "First Sat" gives 8.
				week1date=(secondsunday-7);										 				
			}
			else if(days1.equalsIgnoreCase("Mon"))
			{
				week1date=(secondsunday-6);
			}
			else if(days1.equalsIgnoreCase("Tue"))
			{
				week1date=(secondsunday-5);
			}
			else if(days1.equalsIgnoreCase("Wed"))
			{
				week1date=(secondsunday-4);
			}
			else if(days1.equalsIgnoreCase("Thu"))
			{
				week1date=(secondsunday-3);
			}
			else if(days1.equalsIgnoreCase("Fri"))
			{
				week1date=(secondsunday-2);
			}
			else if(days1.equalsIgnoreCase("Sat"))
			{
				week1date=(secondsunday-1);
			}

			if(days2.equalsIgnoreCase("Sun"))
			{
				week2date=secondsunday;										 				
			}
			else if(days2.equalsIgnoreCase("Mon"))
			{
				week2date=secondsunday+1;
			}
			else if(days2.equalsIgnoreCase("Tue"))
			{
				week2date=secondsunday+2;
			}
			else if(days2.equalsIgnoreCase("Wed"))
			{
				week2date=secondsunday+3;
			}
			else if(days2.equalsIgnoreCase("Thu"))
			{
				week2date=secondsunday+4;
			}
			else if(days2.equalsIgnoreCase("Fri"))
			{
				week2date=secondsunday+5;
			}
			else if(days2.equalsIgnoreCase("Sat"))
			{
				week2date=secondsunday+6;
			}

			if(days3.equalsIgnoreCase("Sun"))
			{
				week3date=thirdsunday;										 				
			}
			else if(days3.equalsIgnoreCase("Mon"))
			{
				week3date=thirdsunday+1;
			}
			else if(days3.equalsIgnoreCase("Tue"))
			{
				week3date=thirdsunday+2;
			}
			else if(days3.equalsIgnoreCase("Wed"))
			{
				week3date=thirdsunday+3;
			}
			else if(days3.equalsIgnoreCase("Thu"))
			{
				week3date=thirdsunday+4;
			}
			else if(days3.equalsIgnoreCase("Fri"))
			{
				week3date=thirdsunday+5;
			}
			else if(days3.equalsIgnoreCase("Sat"))
			{
				week3date=thirdsunday+6;
			} 

			if(days4.equalsIgnoreCase("Sun"))
			{
				week4date=Fourthsunday;										 				
			}
			else if(days4.equalsIgnoreCase("Mon"))
			{
				week4date=Fourthsunday+1;
			}
			else if(days4.equalsIgnoreCase("Tue"))
			{
				week4date=Fourthsunday+2;
			}
			else if(days4.equalsIgnoreCase("Wed"))
			{
				week4date=Fourthsunday+3;
			}
			else if(days4.equalsIgnoreCase("Thu"))
			{
				week4date=Fourthsunday+4;
			}
			else if(days4.equalsIgnoreCase("Fri"))
			{
				week4date=Fourthsunday+5;
			}
			else if(days4.equalsIgnoreCase("Sat"))
			{
				week4date=Fourthsunday+6;
			} 
			if(lastcheck>0)
			{
				if(lastcheck==1)
				{ 
					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
				}
				else if(lastcheck==2)
				{
					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
				}
				else if(lastcheck==3)
				{
					if(days5=="Sun")
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					}
				}
				else if(lastcheck==4)
				{

					if(days5=="Sun")
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					}
					else if(days5.equalsIgnoreCase("Wed"))
					{
						week5date=Fifthsunday+3;

					}
				}
				else if(lastcheck==5)
				{

					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					} 
					else if(days5.equalsIgnoreCase("Wed"))
					{
						week5date=Fifthsunday+3;

					} 
					else if(days5.equalsIgnoreCase("Thu"))
					{
						week5date= Fifthsunday+4;

					}
				}

				else if(lastcheck==6)
				{

					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					} 
					else if(days5.equalsIgnoreCase("Wed"))
					{
						week5date=Fifthsunday+3;

					} 
					else if(days5.equalsIgnoreCase("Thu"))
					{
						week5date= Fifthsunday+4;

					} 
					else if(days5.equalsIgnoreCase("Fri"))
					{
						week5date= Fifthsunday+5;

					}
				}
				else if(lastcheck==7)
				{

					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					} 
					else if(days5.equalsIgnoreCase("Wed"))
					{
						week5date=Fifthsunday+3;

					} 
					else if(days5.equalsIgnoreCase("Thu"))
					{
						week5date= Fifthsunday+4;

					} 
					else if(days5.equalsIgnoreCase("Fri"))
					{
						week5date= Fifthsunday+5;

					}
					else if(days5.equalsIgnoreCase("Sat"))
					{
						week5date= Fifthsunday+6;

					}
				}
			}
			// In weekly mode, the first, second and fifth dates are added only when nonzero. The
			// third and fourth dates are always added to weekly_penalty_members, which grows
			// across calls.
			if(function_purpose.equals("weekly"))
			{
				String m1=String.valueOf(week1date);
				String m2=String.valueOf(week2date);
				if(week1date==0)
				{
	
				}
				else
				{
					if(m1.length()<2)
					{	
						m1="0"+m1;
						week1date=Integer.parseInt(m1);
						 
						weekly_penalty_members.add(week1date);
						
					}
					else 
					{			
						weekly_penalty_members.add(week1date);
					}
				}
				if(week2date==0)
				{
				}
				else
				{
					if(m2.length()<2)
					{	
						m2="0"+m2;
						week2date=Integer.parseInt(m2);
						weekly_penalty_members.add(week2date);
						
					}
					else 
					{			
						weekly_penalty_members.add(week2date);
					} 
				}
				weekly_penalty_members.add(week3date);
				weekly_penalty_members.add(week4date);
				if(week5date==0)
				{
				}
				else
				{
					weekly_penalty_members.add(week5date); 
				}						
				
				System.out.println("week1date"+week1date);
				System.out.println("week2date"+week2date);
				System.out.println("week3date"+week3date);
				System.out.println("week4date"+week4date);
				System.out.println("week5date"+week5date);
				
				System.out.println("m1"+m1);				
				System.out.println("m2"+m2);
			}
			else
			{
				// Outside weekly mode, "today" stores only the day number. Any other purpose
				// stores "d/MM/yyyy" using the month and year fields set above.
				if(week1date!=0)
				{
					if(function_purpose.equals("today"))
					{
						
							week1dates=String.valueOf(week1date);
					}
					else
					{
						week1dates=week1date+"/"+month+"/"+year; 
					}
				}
				if(week2date!=0)
				{
					if(function_purpose.equals("today"))
					{
						week2dates=String.valueOf(week2date);
					}
					else
					{
						week2dates=week2date+"/"+month+"/"+year; 
					}
				}
	
				if(week3date!=0)
				{
					if(function_purpose.equals("today"))
					{
						week3dates=String.valueOf(week3date);
					}
					else
					{
						week3dates=week3date+"/"+month+"/"+year; 
					}
				}
	
				if(week4date!=0)
				{
					if(function_purpose.equals("today"))
					{
						week4dates=String.valueOf(week4date);
					}
					else
					{
						week4dates=week4date+"/"+month+"/"+year;
					}
				}
	
				if(week5date!=0)
				{
	
					if(function_purpose.equals("today"))
					{
						week5dates=String.valueOf(week5date);
					}
					else
					{
						week5dates=week5date+"/"+month+"/"+year; 
					}
				}
	
			}
			
		}
		String output1_return;
		if(DB.equals("meeting_not"))
		{			
			// Both branches build the same five comma-joined fields. A week with no date leaves
			// its field empty, giving adjacent commas such as "3,12,,,".
			output1_return=week1dates+","+week2dates+","+week3dates+","+week4dates+","+week5dates;  

		} 
		else 
		{		
			output1_return=week1dates+","+week2dates+","+week3dates+","+week4dates+","+week5dates;  
		}
		return output1_return;
	}

	
	
	/**
	 * This returns one item per policy name for each of the member's policy ids that has the given
	 * status. A second query is run per id, so an id with no policy row adds nothing. On an error,
	 * the items collected so far are returned.
	 */
	public  ArrayList<ItemDetails> policy_names(String member_id,String status) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();

		try{

			openDatabase();
			String query="";

			SQLiteDatabase sqliteDB=openDatabase();

			query="select policy_id from microfin_insurance_member where member_id=? and status=?";
			System.out.println("query"+query);

			Cursor cursor = sqliteDB.rawQuery(
					query, new String[]{member_id, status});	
			while (cursor.moveToNext()) {
				System.out.println("policy iddddddddddddddddddd"+cursor.getString(0));
				query="select policy_name from microfin_insurance_policy where policy_id=?";				
				Cursor cursor1 = sqliteDB.rawQuery(
						query, new String[]{cursor.getString(0)});	
				while (cursor1.moveToNext()) {

					ItemDetails item_details=new ItemDetails();
					item_details.setPolicyname(cursor1.getString(0));
					System.out.println("policy namesssssssss"+cursor1.getString(0));

					rslt.add(item_details);
				}

			}return rslt;}catch (Exception ex) {
				ex.printStackTrace();
			}
		return rslt;
	}	

	/**
	 * This returns one item per matching loan request, carrying its loan id and purpose. On an
	 * error, the partial list is returned.
	 */
	public  ArrayList<ItemDetails> loan_products(String member_id,String status) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();

		try{

			openDatabase();
			String query="";

			SQLiteDatabase sqliteDB=openDatabase();


			query="select loan_id,purpose from microfin_loan_requests where member_id=? and status=?";	
			System.out.println("query  "+query);

			Cursor cursor1 = sqliteDB.rawQuery(
					query, new String[]{member_id, status});	
			while (cursor1.moveToNext()) {

				ItemDetails item_details=new ItemDetails();
				item_details.setLoanId(cursor1.getString(0));
				item_details.setPurpose(cursor1.getString(1));
				System.out.println("policy "+cursor1.getString(0));
				System.out.println("policy "+cursor1.getString(1));

				rslt.add(item_details);
			}	return rslt;}catch (Exception ex) {
				ex.printStackTrace();
			}
		return rslt;
	}	
	
	/**
	 * "disbursment" selects member-type requests for the shg_id bound from meetingid, and includes
	 * the request purpose. Any other flag uses the shg id held by SurveyContext. Note that
	 * setPurpose receives tenures and setPolicyname receives interest, by column position.
	 */
	public  ArrayList<ItemDetails> GetApprovedList(String loanapprovalflag,String meetingid) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB=null;

		try{

			String query1="";
			openDatabase();
			sqliteDB=openDatabase();
			int memberid=SurveyContext.getInstance().getShgid();
			if(loanapprovalflag.equals("disbursment")){
				query1="select distinct member_name,photo,b.amount,a.member_id,b.loan_id,b.tenures,b.interest,c.purpose from microfin_members a, microfin_loan_approved b, microfin_loan_requests c where " +
						"a.member_id=b.id and b.status =1 and c.loan_id=b.loan_id and c.Type='member' and a.shg_id=?";
				System.out.println("---------------------------->"+query1);
				Cursor cursor2 = sqliteDB.rawQuery(
						query1, new String[]{meetingid});	
				while (cursor2.moveToNext()) {

					ItemDetails item_details=new ItemDetails();

					item_details.setName(cursor2.getString(0));
					item_details.setImageNumber(cursor2.getBlob(1));
					item_details.setcin(cursor2.getString(2));
					System.out.println("Amount=========================>"+cursor2.getString(2));
					item_details.setMemberId(cursor2.getString(3));
					item_details.setLoanId(cursor2.getString(4));
					item_details.setPurpose(cursor2.getString(5));
					System.out.println("Tenures=========================>"+cursor2.getString(5));
					item_details.setPolicyname(cursor2.getString(6));
					System.out.println("Interest=========================>"+cursor2.getString(6));
					item_details.setPurpose_loan(cursor2.getString(7));

					rslt.add(item_details);
				}
				return rslt;
			}

			query1="select member_name,photo,b.amount,a.member_id,b.loan_id,b.tenures,b.interest from microfin_members a, microfin_loan_approved b, microfin_loan_requests c where " +
					"a.member_id=b.member_id and b.status =1 and shg_id="+memberid;
			System.out.println("---------------------------->"+query1);
			Cursor cursor2 = sqliteDB.rawQuery(
					query1, null);	
			while (cursor2.moveToNext()) {

				ItemDetails item_details=new ItemDetails();

				item_details.setName(cursor2.getString(0));
				item_details.setImageNumber(cursor2.getBlob(1));
				item_details.setcin(cursor2.getString(2));
				System.out.println("Amount=========================>"+cursor2.getString(2));
				item_details.setMemberId(cursor2.getString(3));
				item_details.setLoanId(cursor2.getString(4));
				item_details.setPurpose(cursor2.getString(5));
				System.out.println("Tenures=========================>"+cursor2.getString(5));
				item_details.setPolicyname(cursor2.getString(6));
				System.out.println("Interest=========================>"+cursor2.getString(6));

				rslt.add(item_details);

			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		finally{	 
			// The database is closed on every path, including the early return in the disbursment
			// branch.
			sqliteDB.close();
		}
		return rslt;
	}

	/**
	* Read helper for members, groups and meeting penalties. penalty_members and
	* weekly_penalty_members are shared result fields, so concurrent calls on one instance overwrite
	* each other's lists.
	*/
	/**
	 * Builds list rows for the given screen. widget "list" means no name filter, and any other
	 * value is used as a name substring. shg_id "all" means every grouped member, and "0" means
	 * search without a group filter.
	 */
	public ArrayList<ItemDetails> GetSearchResults(String activity,
			String shg_id, String widget) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB = null;
		try {
			openDatabase();
			sqliteDB = openDatabase();
			String query = null;
			// search text and group id are bound as query arguments, not concatenated
			String[] query_args = null;

			int shg_ids = SurveyContext.getInstance().getShgid();
			if (activity.equalsIgnoreCase("member")) {

				System.out.println("shg_id"
						+ "--------------------------------" + shg_id);
				String cond;
				// For "list" with shg_id "0", no filter is bound and cond ends up as "where
				// shg_id=?" with the "0" value bound.
				if (widget.equals("list")) {
					if (shg_id.equalsIgnoreCase("all"))
						cond = "where shg_id!=0";
					else {
						cond = "where shg_id=?";
						query_args = new String[] { shg_id };
					}
				} else {
					if (shg_id.equals("0")) {
						cond = "where member_name like ?";
						query_args = new String[] { "%" + widget + "%" };
					} else if (shg_id.equalsIgnoreCase("all")) {
						cond = "where shg_id!=0 and member_name like ?";
						query_args = new String[] { "%" + widget + "%" };
					} else {
						cond = "where shg_id=? and member_name like ?";
						query_args = new String[] { shg_id, "%" + widget + "%" };
					}
				}
				System.out.println("cond" + "--------------------------------"
						+ cond);
				query = "select member_name,cin,photo,member_id,loan_status,registration_status,shg_id,status from microfin_members "
						+ cond;

				System.out.println("hiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiii");
				System.out.println("query" + "--------------------------------"
						+ query);

			} else if (activity.equalsIgnoreCase("customer")) {

				String cond;
				if (widget.equals("list"))
					cond = "";
				else {
					cond = "where member_name like ?";
					query_args = new String[] { "%" + widget + "%" };
				}
				query = "select member_name,cin,photo,member_id,loan_status,registration_status,shg_id,status from microfin_members "
						+ cond;
				System.out.println("query"
						+ "-------------------------------------------------------------------------------------------------"
						+ query);

			} else if (activity.equalsIgnoreCase("meeting")) {
				query = "select member_name,cin,photo,member_id,loan_status,registration_status,shg_id,status from microfin_members where shg_id="
						+ (shg_ids) + "";

			}

			else if (activity.equalsIgnoreCase("disburse")) {
				query = "select distinct a.member_name,a.cin,a.photo,a.member_id,a.loan_status,a.registration_status,a.shg_id,status from microfin_members as a,microfin_loan_request as b "
						+ "where a.member_id=b.id and b.status=1 and Type='member' and a.shg_id="
						+ (shg_ids) + "";

			} else if (activity.equalsIgnoreCase("insurance")) {
				query = "select member_name,cin,photo,member_id,insurance_status,registration_status,shg_id,status from microfin_members where shg_id="
						+ (shg_ids) + "";

			} else {
				query = "select member_name,amount,photo,a.member_id,b.status,loan_id,shg_id,status from microfin_members a, microfin_loan_approved b where a.member_id=b.member_id and b.status =1 and shg_id="
						+ (shg_ids) + "";

			}

			System.out.println("query" + "----------------------" + query);
			Cursor cursor = sqliteDB.rawQuery(query, query_args);

			while (cursor.moveToNext()) {

				ItemDetails item_details = new ItemDetails();
				item_details.setName(cursor.getString(0));
				item_details.setImageNumber(cursor.getBlob(2));
				item_details.setcin(cursor.getString(1));
				item_details.setMemberId(cursor.getString(3));
				// Column 4 is set, then overwritten by column 7 two lines down, so the final
				// status is the member row's status column.
				item_details.setStatus(cursor.getInt(4));
				item_details.setRstatus(cursor.getInt(5));
				item_details.setShgId(cursor.getInt(6));
				item_details.setStatus(cursor.getInt(7));
				
			// Per-member pending and approved counts cost two extra queries per row.
			if (activity.equalsIgnoreCase("insurance")) {
				
				String pending_count = "select count(status) as Pending from microfin_insurance_member where status = 2 and member_id = "
						+ cursor.getString(3);
				Cursor cursor_count = sqliteDB.rawQuery(pending_count, null);

				if (cursor_count.moveToNext()) {

					item_details.setPending(cursor_count.getInt(0));
					System.out.println("Pending -------  " + cursor_count.getInt(0));
				}
				
				String approved_count = "select count(status) as Approved from microfin_insurance_member where status = 1 and member_id = "
						+ cursor.getString(3);
				Cursor cursor_count1 = sqliteDB.rawQuery(approved_count, null);

				if (cursor_count1.moveToNext()) {

					item_details.setApproved(cursor_count1.getInt(0));
				}
				
				
				
			  }
			
			if(activity.equalsIgnoreCase("member")){
				
				String pending_count = "select count(status) as Pending from microfin_loan_requests where status = 0 and id = "
						+ cursor.getString(3);
				Cursor cursor_count = sqliteDB.rawQuery(pending_count, null);

				if (cursor_count.moveToNext()) {

					item_details.setPending(cursor_count.getInt(0));
					System.out.println("Pending -------  " + cursor_count.getInt(0));
				}
				
				String approved_count = "select count(status) as Approved from microfin_loan_requests where status = 1 and id = "
						+ cursor.getString(3);
				Cursor cursor_count1 = sqliteDB.rawQuery(approved_count, null);

				if (cursor_count1.moveToNext()) {

					item_details.setApproved(cursor_count1.getInt(0));
				}
				
				
				
			  }
				
				
				rslt.add(item_details);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A failure inside openDatabase leaves sqliteDB null, and this close would then throw
			// NullPointerException from the finally block.
			sqliteDB.close();

		}
		System.out.println("Result ========>" + rslt);
		return rslt;

	}

	/**
	 * Lists every group as a row. The group id goes into the memberId field, and the status fields
	 * are fixed at 0 and 1.
	 */
	public ArrayList<ItemDetails> GetSearchResults3(String activity,
			String shg_id, String widget) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB = null;
		try {
			openDatabase();
			sqliteDB = openDatabase();
			String query = null;


			SurveyContext.getInstance().getShgid();
			
				query = "select shg_name,cin,shg_logo,shg_id from microfin_shg";
				System.out.println("query" + "--------------------------------" + query);
				Cursor cursor = sqliteDB.rawQuery(query, null);
				while (cursor.moveToNext()) {
					ItemDetails item_details = new ItemDetails();
					item_details.setName(cursor.getString(0));
					item_details.setImageNumber(cursor.getBlob(2));
					item_details.setcin(cursor.getString(1));
					item_details.setMemberId(cursor.getString(3));
					item_details.setStatus(0);
					item_details.setRstatus(1);
					item_details.setShgId(0);
					item_details.setStatus(0);
					rslt.add(item_details);
				}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB.close();
		}
		System.out.println("Result ========>" + rslt);
		return rslt;
	}
	
	/**
	 * Walks the device registration table and only prints the names. No values are returned.
	 */
	public void getRequestList1() {

		SQLiteDatabase sqliteDB = null;
		try {
			sqliteDB = getReadableDatabase();

			String query = "SELECT name_reg,mac_add,imei_num,mobileno,place_reg FROM microfin_devicereg";
			System.out.println("=============query" + query);

			Cursor cursor = sqliteDB.rawQuery(query, null);

			while (cursor.moveToNext()) {

				String name_reg = cursor.getString(0);
				System.out.println("--------------------name_reg" + name_reg);
				cursor.getString(1);
				cursor.getString(2);
				cursor.getString(3);
				cursor.getString(4);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB.close();

		}

	}
	public String member_meeting_check(String shg_id) {

		Validations v = new Validations();
		int last_meeting_date = 0;
		ArrayList meeting_date_list = new ArrayList();
		ArrayList meeting_day_list = new ArrayList();
		String value = "";
		try {
			SQLiteDatabase sqliteDB = getReadableDatabase();
			// latest meeting date of the group, rebuilt as yyyy-MM-dd so it sorts correctly
			String last_meeting_date_sql = "SELECT (SELECT SUBSTR(Date,-4,4)) ||'-'|| (SELECT CASE WHEN CAST(SUBSTR(Date,-7,3) AS INTEGER)>=10 THEN SUBSTR(Date,-7,2) ELSE '0'|| CAST(SUBSTR(Date,-6,2) AS INTEGER) END)||'-'||(SELECT CASE WHEN CAST(SUBSTR(Date,1,2) AS INTEGER)>=10 THEN SUBSTR(Date,1,2) ELSE '0'|| CAST(SUBSTR (Date,1,2) AS INTEGER) END )  AS 'order_date' FROM microfin_member_meeting where shg_id=?"
					+ " order by order_date Desc limit 1";

			Cursor last_date_shg_meeting = sqliteDB.rawQuery(
					last_meeting_date_sql, new String[] { shg_id });
			if (last_date_shg_meeting.moveToNext()) {

				String last_meeting_date_value = last_date_shg_meeting
						.getString(0);
				String[] last_split_value = last_meeting_date_value.split("-");

				// Takes the day part of the rebuilt yyyy-MM-dd value, so "2019-03-07" gives 7.
				// Only the day is compared below, never month or year.
				last_meeting_date = Integer.parseInt(last_split_value[2]);

			}
			String meeting_frequency = "Select meeting_frequency from microfin_shg where shg_id=?";
			System.out
					.println("query1====>" + meeting_frequency);
			
			Cursor meeting_type = sqliteDB
					.rawQuery(meeting_frequency, new String[] { shg_id });

			if (meeting_type.moveToNext()) {
				System.out
						.println("cursor1.getString(0)====>" + meeting_type.getString(0));
				if (meeting_type.getString(0).equals("Monthly")) {
					String monthly_query = "Select meeting_day from microfin_shg where meeting_frequency='"
							+ meeting_type.getString(0) + "'";
					Cursor monthly_cursor = sqliteDB.rawQuery(
							monthly_query, null);
					if (monthly_cursor.moveToNext()) {

						// A leading digit means meeting_day holds day-of-month numbers like
						// "5,20". Otherwise it holds names that go through
						// Validations.getDateList.
						char c = monthly_cursor.getString(0).charAt(0);
						if (c >= '0' && c <= '9') {

							Date date = new Date();

							DateFormat dateFormat = new SimpleDateFormat(
									"yyyy/MM/dd");
							int day = Integer.parseInt(dateFormat.format(date)
									.split("/")[2]);
							String[] amount = monthly_cursor.getString(0)
									.split(",");
							for (int i = 0; i < amount.length; i++) {

								// Keeps only scheduled days already passed this month. With today
								// 18 and days "5,20", the list is ["05"] and the expected last
								// meeting is day 5.
								if (day > Integer.parseInt(amount[i])) {

									if (amount[i].length() < 2) {
										amount[i] = "0" + amount[i];
									}
									amount[i] = amount[i].replaceAll(
											"[^0-9]", "");

									meeting_date_list.add(amount[i]);
								}
							}

							// Collections.max throws NoSuchElementException when no scheduled day
							// has passed yet. The catch below then returns the empty value.
							int last_date_shg = Integer.parseInt(Collections
									.max(meeting_date_list).toString());
							// datediff is last recorded day minus expected day, so it is negative
							// when the group last met before the expected date. With recorded 3
							// and expected 5, it is -2.
							int datediff = last_meeting_date - last_date_shg;
							System.out.println("last_meeting_date"
									+ last_meeting_date);
							System.out.println("last_date_shg"
									+ last_date_shg);
							// An empty result means the last meeting happened on the expected day,
							// so no penalty applies.
							if (last_meeting_date == last_date_shg) {
								return "";
							} else {
								String penalty_satting_query = "Select penalty_days,penalty_amount from microfin_shg_settings where shg_id=?";
								Cursor shg_settings = sqliteDB.rawQuery(
										penalty_satting_query, new String[] { shg_id });

								if (shg_settings.moveToNext()) {

									// Result format is
									// "expectedDay,penalty_days,penalty_amount,datediff", e.g.
									// "5,3,50,-2". Callers split on commas, so none of these parts
									// may contain one.
									value = String.valueOf(String
											.valueOf(last_date_shg)
											+ ","
											+ shg_settings.getString(0)
											+ ","
											+ shg_settings.getString(1)
											+ "," + datediff);
								}
							}
							return value;

						} else {

							String monthly_string[] = monthly_cursor
									.getString(0).split(",");

							for (int i = 0; i < monthly_string.length; i++) {
								meeting_day_list
										.add(monthly_string[i]);
							}

							Date date = new Date();
							String[] date_slplit = dateFormat
									.format(date).split("/");
							int month = Integer
									.parseInt(date_slplit[1]);
							int year = Integer
									.parseInt(date_slplit[0]);
							Integer.parseInt(date_slplit[2]);
							// Day names are resolved to this month's matching day numbers. Max
							// then picks the latest one, compared as integers through toString.
							ArrayList meeting_day_temp_list = v
									.getDateList(year, month,
											meeting_day_list);
							System.out.println("meeting_day_temp_list"
									+ meeting_day_temp_list);
							int last_date_shg = Integer.parseInt(Collections
									.max(meeting_day_temp_list)
									.toString());
							int datediff = last_meeting_date - last_date_shg;
							System.out.println("last_meeting_date"
									+ last_meeting_date);
							System.out.println("last_date_shg"
									+ last_date_shg);
							if (last_meeting_date == last_date_shg) {
								return "";
							} else {
								String penalty_satting_query = "Select penalty_days,penalty_amount from microfin_shg_settings where shg_id=?";
								Cursor shg_settings = sqliteDB.rawQuery(
										penalty_satting_query, new String[] { shg_id });

								if (shg_settings.moveToNext()) {

									value = String.valueOf(String
											.valueOf(last_date_shg)
											+ ","
											+ shg_settings.getString(0)
											+ ","
											+ shg_settings.getString(1)
											+ "," + datediff);
								}
							}
							return value;
						}
					}
				} else {
					// Looks up meeting_day by frequency alone, not by group, so the first group
					// with the same frequency supplies the days.
					String penalty_satting_query = "Select meeting_day from microfin_shg where meeting_frequency='"
							+ meeting_type.getString(0) + "'";
					System.out
							.println("query5" + penalty_satting_query);
					Cursor shg_settings = sqliteDB.rawQuery(
							penalty_satting_query, null);

					if (shg_settings.moveToNext()) {
						output = shg_settings.getString(0);

						String monthly_string[] = output.split(",");

						// return_monthdetails is expected to fill weekly_penalty_members. It reads
						// the raw last-meeting string, which throws if the group has no meeting
						// row.
						return_monthdetails(monthly_string,
								last_date_shg_meeting.getString(0),
								"weekly");

						// Throws NoSuchElementException on an empty list. The catch then leaves
						// value as "".
						Object obj = Collections.max(weekly_penalty_members);
						System.out.println("obj" + obj);
						int last_date_shg = Integer.parseInt(obj.toString());
						int datediff = last_meeting_date - last_date_shg;
						System.out.println("last_meeting_date"
								+ last_meeting_date);
						System.out.println("last_date_shg"
								+ last_date_shg);
						if (last_meeting_date == last_date_shg) {
							value = "";
						} else {
							String penalty_satting_query1 = "Select penalty_days,penalty_amount from microfin_shg_settings where shg_id=?";
							Cursor shg_settings1 = sqliteDB.rawQuery(
									penalty_satting_query1, new String[] { shg_id });

							if (shg_settings1.moveToNext()) {

								value = String.valueOf(String
										.valueOf(last_date_shg)
										+ ","
										+ shg_settings1.getString(0)
										+ ","
										+ shg_settings1.getString(1)
										+ "," + datediff);
							}
						}

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Falls through with "" when the frequency row or the monthly meeting_day row is missing.
		return value;

	}


	/**
	 * Fills penalty_members with members of shg_id who have no attendance row on the expected
	 * meeting day of the current month. Exceptions are swallowed silently, so a failure leaves the
	 * list empty.
	 */
	public void member_penalty_amount(String shg_id, int last_meeting_date,
			int penalty_days, int penalty_amount, int diffdate) {

		try {
			penalty_members.clear();
			SQLiteDatabase sqliteDB = getReadableDatabase();
			Date date = new Date();
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
			String date_slpt[] = dateFormat.format(date).split("/");

			String month;
			if (date_slpt[1].length() < 2) {
				month = "0" + date_slpt[1];
			} else {
				month = date_slpt[1];
			}

			String year = date_slpt[0];
			// Built as day/MM/yyyy without zero-padding the day, e.g. "5/03/2019". It must match
			// the stored Date text exactly, or every member looks absent.
			String prev_month_date = last_meeting_date + "/" + month + "/"
					+ year;
			System.out.println("penalty_days" + penalty_days);
			System.out.println("diffdate" + diffdate);
			// Penalties apply only once the gap reaches penalty_days. Because diffdate is usually
			// negative (see member_meeting_check), positive penalty_days rarely match.
			if (penalty_days <= diffdate) {

				String query_member = "select member_id from microfin_members where shg_id=?";
				System.out.println("query1" + query_member);
				Cursor shg_member = sqliteDB.rawQuery(query_member,
						new String[] { shg_id });
				while (shg_member.moveToNext()) {

					String query = "Select * from microfin_member_meeting where Date='"
							+ prev_month_date
							+ "' and member_id='"
							+ shg_member.getString(0) + "'";
					System.out.println("query" + query);

					Cursor member_meeting = sqliteDB.rawQuery(query, null);
					if (!member_meeting.moveToNext()) {

						System.out.println("else"
								+ shg_member.getString(0));
						penalty_members.add(shg_member.getString(0));

					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Each row is a single-entry map from shg_id to shg_name. The "dropdown" widget adds a first
	 * "0" -> "Select SHG" placeholder.
	 */
	public ArrayList getShgList(String widget) {
		ArrayList rslt = new ArrayList();
		SQLiteDatabase sqliteDB = null;
		try {

			sqliteDB = getReadableDatabase();
			String query = "SELECT shg_name,shg_id FROM microfin_shg";
			Cursor cursor = sqliteDB.rawQuery(query, null);
			if (widget.equalsIgnoreCase("dropdown")) {
				HashMap shg_map = new HashMap();
				shg_map.put("0", "Select SHG");
				rslt.add(shg_map);
			}
			while (cursor.moveToNext()) {
				HashMap shg_map = new HashMap();
				String shg_name = cursor.getString(0);
				String shg_id = cursor.getString(1);
				System.out.println("shg name====>" + shg_name);
				shg_map.put(shg_id, shg_name);
				rslt.add(shg_map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB.close();
		}
		return rslt;

	}

	/**
	 * widget "list" returns all groups, and any other value filters group names by substring.
	 */
	public ArrayList getShg_member(String widget) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB = null;
		String cond;
		String[] query_args = null;
		if (widget.equals("list"))
			cond = "";
		else {
			cond = "where shg_name like ?";
			query_args = new String[] { "%" + widget + "%" };
		}
		try {

			sqliteDB = getReadableDatabase();
			String query = "SELECT shg_name,shg_id,shg_logo,cin FROM microfin_shg "+cond;
			System.out.println(query);
			Cursor cursor = sqliteDB.rawQuery(query, query_args);
			while (cursor.moveToNext()) {
				ItemDetails item_details = new ItemDetails();
				item_details.setShgs_name(cursor.getString(0));
				item_details.setcin(cursor.getString(3));
				item_details.setShgId(cursor.getInt(1));
				item_details.setImageNumber(cursor.getBlob(2));
				rslt.add(item_details);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB.close();
		}

		return rslt;

	}
	
	public ArrayList getShg_member_all() {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB = null;
	
		try {

			sqliteDB = getReadableDatabase();
			// The union adds a pseudo-group with id 0 for customers outside any group. UNION also
			// drops duplicate rows.
			String query = "SELECT shg_name,shg_id,shg_logo,cin FROM microfin_shg union select 'Customer Non Group' as shg_name,0 as shg_id,null as shg_logo,0 as cin ";
			System.out.println(query);
			Cursor cursor = sqliteDB.rawQuery(query, null);
			while (cursor.moveToNext()) {
				ItemDetails item_details = new ItemDetails();
				item_details.setShgs_name(cursor.getString(0));
				System.out.println("Shg Name=========================================>"+cursor.getString(0));
				item_details.setcin(cursor.getString(3));
				item_details.setShgId(cursor.getInt(1));
				item_details.setImageNumber(cursor.getBlob(2));
				rslt.add(item_details);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB.close();
		}

		return rslt;

	}

	

    /**
     * Loads every id-to-name pair for the chosen list into the matching public map: banklist into
     * alphabet, inslist into ins, donorlist into don and projectlist into pro. The maps are never
     * cleared here, so calling it again overwrites keys already present and keeps the rest.
     * Callers read names from the maps; rows are never added to rslt.
     */
    public ArrayList getlist(String listname) {
        ArrayList<ItemDetails> rslt = new ArrayList<>();
        try {
            SQLiteDatabase sqliteDB = getReadableDatabase();

            if (listname.equals("banklist")) {
                String query = "SELECT bank_id,bank_name FROM microfin_bank";
                Cursor cursor = sqliteDB.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    alphabet.put(cursor.getString(0), cursor.getString(1));
                }
            } else if (listname.equals("inslist")) {
                String query = "SELECT company_id,company_name FROM microfin_insurance_company";
                Cursor cursor = sqliteDB.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    ins.put(cursor.getString(0), cursor.getString(1));
                }
            } else if (listname.equals("donorlist")) {
                String query = "SELECT donor_id,donor_name FROM microfin_donor";
                Cursor cursor = sqliteDB.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    don.put(cursor.getString(0), cursor.getString(1));
                }
            } else if (listname.equals("projectlist")) {
                String query = "SELECT project_id,project_name FROM microfin_project";
                Cursor cursor = sqliteDB.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    pro.put(cursor.getString(0), cursor.getString(1));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rslt;
    }


    /**
     * Returns the ids linked to one SHG or one member for the chosen list. listname picks the id
     * column and type picks the table: "shg" matches on shg_id, "member" on member_id. Any other
     * pair returns an empty list.
     */
    public ArrayList getlist(String listname, String id, String type) {
        ArrayList rslt = new ArrayList();
        String query = "";
        String[] blis;
        try {
            SQLiteDatabase sqliteDB = getReadableDatabase();

            // A stored id column can hold several ids joined by "&"; each piece becomes its own
            // list entry. For example "3&7" adds "3" and "7", while "5" is added as is.
            // String.split drops trailing empty pieces, so "3&" adds only "3". A null column
            // throws on contains(), and the catch returns the ids gathered before that row.
            if (listname.equals("banklist") && type.equals("shg")) {
                rslt.clear();
                query = "SELECT bank_id FROM microfin_shg where shg_id=?";
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{id});
                while (cursor.moveToNext()) {
                    if (cursor.getString(0).contains("&")) {
                        blis = cursor.getString(0).split("&");
                        for (int i = 0; i < blis.length; i++) {
                            rslt.add(blis[i]);
                        }
                    } else {
                        rslt.add(cursor.getString(0));
                    }
                }
            } else if (listname.equals("banklist") && type.equals("member")) {
                query = "SELECT bank_id FROM microfin_members where member_id=?";
                rslt.clear();
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{id});
                while (cursor.moveToNext()) {
                    if (cursor.getString(0).contains("&")) {
                        blis = cursor.getString(0).split("&");
                        for (int i = 0; i < blis.length; i++) {
                            rslt.add(blis[i]);
                        }
                    } else {
                        rslt.add(cursor.getString(0));
                    }
                }
            } else if (listname.equals("inslist") && type.equals("shg")) {
                rslt.clear();
                query = "SELECT insurance_id FROM microfin_shg where shg_id=?";
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{id});
                while (cursor.moveToNext()) {
                    if (cursor.getString(0).contains("&")) {
                        blis = cursor.getString(0).split("&");
                        for (int i = 0; i < blis.length; i++) {
                            rslt.add(blis[i]);
                        }
                    } else {
                        rslt.add(cursor.getString(0));
                    }
                }
            } else if (listname.equals("inslist") && type.equals("member")) {
                rslt.clear();
                query = "SELECT insurance_id FROM microfin_members where member_id=?";
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{id});
                while (cursor.moveToNext()) {
                    if (cursor.getString(0).contains("&")) {
                        blis = cursor.getString(0).split("&");
                        for (int i = 0; i < blis.length; i++) {
                            rslt.add(blis[i]);
                        }
                    } else {
                        rslt.add(cursor.getString(0));
                    }
                }
            } else if (listname.equals("donorlist") && type.equals("shg")) {
                rslt.clear();
                query = "SELECT donor_id FROM microfin_shg where shg_id=?";
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{id});
                while (cursor.moveToNext()) {
                    if (cursor.getString(0).contains("&")) {
                        blis = cursor.getString(0).split("&");
                        for (int i = 0; i < blis.length; i++) {
                            rslt.add(blis[i]);
                        }
                    } else {
                        rslt.add(cursor.getString(0));
                    }
                }
            } else if (listname.equals("donorlist") && type.equals("member")) {
                rslt.clear();
                query = "SELECT donor_id FROM microfin_members where member_id=?";
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{id});
                while (cursor.moveToNext()) {
                    if (cursor.getString(0).contains("&")) {
                        blis = cursor.getString(0).split("&");
                        for (int i = 0; i < blis.length; i++) {
                            rslt.add(blis[i]);
                        }
                    } else {
                        rslt.add(cursor.getString(0));
                    }
                }
            } else if (listname.equals("projectlist") && type.equals("shg")) {
                rslt.clear();
                query = "SELECT project_id FROM microfin_shg where shg_id=?";
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{id});
                while (cursor.moveToNext()) {
                    if (cursor.getString(0).contains("&")) {
                        blis = cursor.getString(0).split("&");
                        for (int i = 0; i < blis.length; i++) {
                            rslt.add(blis[i]);
                        }
                    } else {
                        rslt.add(cursor.getString(0));
                    }
                }
            } else if (listname.equals("projectlist") && type.equals("member")) {
                rslt.clear();
                query = "SELECT project_id FROM microfin_members where member_id=?";
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{id});
                while (cursor.moveToNext()) {
                    if (cursor.getString(0).contains("&")) {
                        blis = cursor.getString(0).split("&");
                        for (int i = 0; i < blis.length; i++) {
                            rslt.add(blis[i]);
                        }
                    } else {
                        rslt.add(cursor.getString(0));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rslt;
    }

    /**
     * widget is either "list", meaning no name filter, or the text to search for in member_name.
     * value picks the scope: "member" means members in any SHG (shg_id != 0), "members" means the
     * SHG held by SurveyContext, and anything else means members with shg_id = 0. memid "nil"
     * means every member of that SHG; any other value narrows it to that one member.
     */
    public ArrayList getMemberList(String widget, String value, String memid) {

        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
        String cond = "";
        String[] args = null;
        if (widget.equals("list")) {
            if (value.equals("member")) {
                cond = "where shg_id!= 0 ";
            } else if (value.equals("members")) {
                if ("nil".equals(memid)) {
                    String shgid = SurveyContext.getInstance().getShg_id();
                    cond = "where shg_id =?";
                    args = new String[]{shgid};
                } else {
                    String shgid = SurveyContext.getInstance().getShg_id();
                    cond = "where shg_id =? and member_id=?";
                    args = new String[]{shgid, memid};
                }
            } else {
                cond = "where shg_id = 0 ";
            }

        } else {
            if (value.equals("member")) {
                // The search text is bound as a parameter and wrapped in % on both sides, so "ra"
                // matches any name containing "ra". SQLite LIKE ignores case for ASCII letters.
                cond = "where member_name like '%' || ? || '%' and shg_id!= 0";
                args = new String[]{widget};
            } else if (value.equals("members")) {
                String shgid = SurveyContext.getInstance().getShg_id();
                if ("nil".equals(memid)) {
                    cond = "where member_name like '%' || ? || '%' and shg_id=?";
                    args = new String[]{widget, shgid};
                } else {
                    cond = "where member_name like '%' || ? || '%' and shg_id=? and member_id=?";
                    args = new String[]{widget, shgid, memid};
                }
            } else {
                cond = "where shg_id = 0 and member_name like '%' || ? || '%' and shg_id= 0";
                args = new String[]{widget};
            }
        }

        SQLiteDatabase sqliteDB = null;

        try {

            sqliteDB = getReadableDatabase();
            String query = "SELECT member_name,member_id,photo,registration_status,cin FROM microfin_members " + cond;
            System.out.println("This is the member Query------------------------------------------------" + query);
            Cursor cursor = sqliteDB.rawQuery(query, args);
            while (cursor.moveToNext()) {
                ItemDetails item_details = new ItemDetails();
                item_details.setShgs_name(cursor.getString(0));
                System.out.println("Shg Name=========================================>" + cursor.getString(0));
                item_details.setcin(cursor.getString(4));
                // setShgId receives the member_id column, not the SHG id.
                item_details.setShgId(cursor.getInt(1));
                item_details.setImageNumber(cursor.getBlob(2));
                // registration_status is stored as text and parsed here. A null or non-numeric
                // value throws, and the catch returns the rows read before it.
                item_details.setRstatus(Integer.parseInt(cursor.getString(3)));

                rslt.add(item_details);
            }
            // The finally block still runs after this return, so the database is closed before the
            // caller gets the list.
            return rslt;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }

        return rslt;
    }

    /**
     * Each type runs its own query, and type strings are distinct, so at most one block runs.
     * loan_app and loan_apps differ only in request status, 1 versus 2. Both also filter on mem_id
     * and purpose. The external and disburse types ignore mem_id and list every matching member.
     */
    public ArrayList getMemberList_req(String type, String mem_id, String purpose) {

        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
        SQLiteDatabase sqliteDB = null;
        try {
            String query = "";


            if (type.equals("loan_app")) {

                sqliteDB = getReadableDatabase();
                System.out.println("loan apppppppppppppppppppppppp---------------------------------------");
                // The join keeps a member once per matching request, so a member with two open
                // requests for one purpose appears twice, each with its own loan_id.
                query = "SELECT  a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.id,b.loan_id FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and b.status=1 and b.id=? and b.purpose=?";
                System.out.println("This is the member Query------------------------------------------------" + query);
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{mem_id, purpose});
                while (cursor.moveToNext()) {
                    ItemDetails item_details = new ItemDetails();
                    item_details.setShgs_name(cursor.getString(0));
                    System.out.println("Shg Name=========================================>" + cursor.getString(0));
                    item_details.setcin(cursor.getString(4));
                    item_details.setShgId(cursor.getInt(1));
                    item_details.setImageNumber(cursor.getBlob(2));
                    item_details.setRstatus(Integer.parseInt(cursor.getString(3)));
                    item_details.setLoan_id(cursor.getString(6));
                    rslt.add(item_details);
                }

            }
            if (type.equals("loan_apps")) {

                sqliteDB = getReadableDatabase();
                query = "SELECT  a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.id,b.loan_id FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and b.status=2 and b.id=? and b.purpose=?";
                System.out.println("This is the member Query------------------------------------------------" + query);
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{mem_id, purpose});
                while (cursor.moveToNext()) {
                    ItemDetails item_details = new ItemDetails();
                    item_details.setShgs_name(cursor.getString(0));
                    System.out.println("Shg Name=========================================>" + cursor.getString(0));
                    item_details.setcin(cursor.getString(4));
                    item_details.setShgId(cursor.getInt(1));
                    item_details.setImageNumber(cursor.getBlob(2));
                    item_details.setRstatus(Integer.parseInt(cursor.getString(3)));
                    item_details.setLoan_id(cursor.getString(6));
                    rslt.add(item_details);
                }
            }


            if (type.equals("external_loan_app")) {
                sqliteDB = getReadableDatabase();
                // distinct collapses several external requests of one member into a single row.
                query = "SELECT distinct a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.id FROM microfin_members as a,microfin_external_loan_requests as b where a.member_id=b.id and b.status=1";
                System.out.println("This is the Query------------------------------------------------" + query);
                Cursor cursor = sqliteDB.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    ItemDetails item_details = new ItemDetails();
                    item_details.setShgs_name(cursor.getString(0));
                    System.out.println("Shg Name=========================================>" + cursor.getString(0));
                    System.out.println("Shg Name=========================================>" + cursor.getInt(1));
                    item_details.setcin(cursor.getString(4));
                    item_details.setShgId(cursor.getInt(1));
                    item_details.setImageNumber(cursor.getBlob(2));
                    item_details.setRstatus(Integer.parseInt(cursor.getString(3)));

                    rslt.add(item_details);
                }
            }

            if (type.equals("loan_disburse")) {
                sqliteDB = getReadableDatabase();
                // status1=0 picks EMI rows for the disburse list; distinct gives one entry per
                // member however many EMI rows match.
                query = "SELECT distinct a.member_name,a.member_id,a.photo,a.registration_status,a.cin, b.member_id FROM microfin_members as a,microfin_loanemi as b where a.member_id=b.member_id and b.status1=0";
                System.out.println("This is the member Query------------------------------------------------" + query);
                Cursor cursor = sqliteDB.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    ItemDetails item_details = new ItemDetails();
                    item_details.setShgs_name(cursor.getString(0));
                    System.out.println("Shg Name=========================================>" + cursor.getString(0));
                    item_details.setcin(cursor.getString(4));
                    item_details.setShgId(cursor.getInt(1));
                    item_details.setImageNumber(cursor.getBlob(2));
                    item_details.setRstatus(Integer.parseInt(cursor.getString(3)));

                    rslt.add(item_details);
                }
            }
            if (type.equals("external_loan_disburse")) {
                sqliteDB = getReadableDatabase();
                query = "SELECT distinct a.member_name,a.member_id,a.photo,a.registration_status,a.cin, b.member_id FROM microfin_members as a,microfin_external_loanemi as b where a.member_id=b.member_id and b.status1=0";
                System.out.println("This is the member Query------------------------------------------------" + query);
                Cursor cursor = sqliteDB.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    ItemDetails item_details = new ItemDetails();
                    item_details.setShgs_name(cursor.getString(0));
                    System.out.println("Shg Name=========================================>" + cursor.getString(0));
                    item_details.setcin(cursor.getString(4));
                    item_details.setShgId(cursor.getInt(1));
                    item_details.setImageNumber(cursor.getBlob(2));
                    item_details.setRstatus(Integer.parseInt(cursor.getString(3)));

                    rslt.add(item_details);
                }
            }

            if (type.equals("loan_repays")) {
                sqliteDB = getReadableDatabase();
                // Repay lists need status1=1 and status=0 on at least one EMI row. Only this
                // variant narrows to mem_id.
                query = "SELECT distinct a.member_name,a.member_id,a.photo,a.registration_status,a.cin FROM microfin_members as a,microfin_loanemi as b where a.member_id=b.member_id and b.status1=1 and b.status=0 and b.member_id=?";
                System.out.println("This is the member Query------------------------------------------------" + query);
                Cursor cursor = sqliteDB.rawQuery(query, new String[]{mem_id});
                while (cursor.moveToNext()) {
                    ItemDetails item_details = new ItemDetails();
                    item_details.setShgs_name(cursor.getString(0));
                    System.out.println("Shg Name=========================================>" + cursor.getString(0));
                    item_details.setcin(cursor.getString(4));
                    item_details.setShgId(cursor.getInt(1));
                    item_details.setImageNumber(cursor.getBlob(2));
                    item_details.setRstatus(Integer.parseInt(cursor.getString(3)));

                    rslt.add(item_details);
                }
            }

            if (type.equals("external_loan_repays")) {
                sqliteDB = getReadableDatabase();
                query = "SELECT distinct a.member_name,a.member_id,a.photo,a.registration_status,a.cin FROM microfin_members as a,microfin_external_loanemi as b where a.member_id=b.member_id and b.status1=1 and b.status=0";
                System.out.println("This is the member Query------------------------------------------------" + query);
                Cursor cursor = sqliteDB.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    ItemDetails item_details = new ItemDetails();
                    item_details.setShgs_name(cursor.getString(0));
                    System.out.println("Shg Name=========================================>" + cursor.getString(0));
                    item_details.setcin(cursor.getString(4));
                    item_details.setShgId(cursor.getInt(1));
                    item_details.setImageNumber(cursor.getBlob(2));
                    item_details.setRstatus(Integer.parseInt(cursor.getString(3)));

                    rslt.add(item_details);
                }
                // Returning here still passes through the finally block, which closes the
                // database.
                return rslt;
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // no database was opened when the type matched none of the cases
            if (sqliteDB != null) {
                sqliteDB.close();
            }
        }

        return rslt;
    }


    /**
     * Lists the members of one SHG and marks which of them already have a row in
     * microfin_member_ob. The same shg_id is bound twice, once for each subquery.
     */
    public ArrayList getMemberList(String shg_id) {
        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();

        SQLiteDatabase sqliteDB = null;

        try {
            sqliteDB = getReadableDatabase();
            // The left join keeps every member. ifnull turns a missing microfin_member_ob row into
            // '0', so column 3 holds either the member's id or "0".
            String query = "select member_name,a.member_id,photo,ifnull(b.member_id,'0') from (SELECT member_name,member_id,photo,registration_status FROM microfin_members  where shg_id=? ) as a left join(SELECT member_id FROM microfin_member_ob  where shg_id=?) as b using(member_id)";

            System.out.println("This is the member Query------------------" + query);

            Cursor cursor = sqliteDB.rawQuery(query, new String[]{shg_id, shg_id});
            while (cursor.moveToNext()) {
                ItemDetails item_details = new ItemDetails();
                item_details.setShgs_name(cursor.getString(0));
                // The member_id column goes into cin in this variant.
                item_details.setcin(cursor.getString(1));
                item_details.setImageNumber(cursor.getBlob(2));
                // Rstatus here carries the value from the left join, not registration_status. "0"
                // means no row in microfin_member_ob; any other value is the member_id. A
                // non-numeric member_id throws and ends the loop through the catch.
                item_details.setRstatus(Integer.parseInt(cursor.getString(3)));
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
     * shg_id 0 limits the list to members with no SHG (shg_id = 0). Any other value applies no
     * filter and returns every member; the value itself is not used.
     */
    public ArrayList getMemberList(int shg_id) {
        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();

        SQLiteDatabase sqliteDB = null;

        String cond1 = "";

        if (shg_id == 0) {
            cond1 = "where shg_id =0";
        } else {
            cond1 = "";
        }

        try {
            sqliteDB = getReadableDatabase();
            String query = "SELECT member_name,member_id,photo,shg_id FROM microfin_members " + cond1;

            System.out.println("This is the member Query------------------" + query);

            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                ItemDetails item_details = new ItemDetails();
                item_details.setShgs_name(cursor.getString(0));
                System.out.println("Shg Name=========================================>" + cursor.getString(0));
                item_details.setcin(cursor.getString(1));
                item_details.setImageNumber(cursor.getBlob(2));
                item_details.setShgId(cursor.getInt(3));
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
     * shg_id 0 gives members with shg_id = 0; any other value gives that SHG's members. The id is
     * an int, so putting it straight into the query text cannot add SQL.
     */
    public ArrayList getMemberList1(int shg_id) {
        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();

        SQLiteDatabase sqliteDB = null;

        String cond1 = "";

        if (shg_id == 0) {
            cond1 = "where shg_id =0";
        } else {
            cond1 = "where shg_id =" + shg_id;
        }

        try {
            sqliteDB = getReadableDatabase();
            String query = "SELECT member_name,member_id,photo,shg_id FROM microfin_members " + cond1;

            System.out.println("This is the member Query------------------" + query);

            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                ItemDetails item_details = new ItemDetails();
                item_details.setShgs_name(cursor.getString(0));
                System.out.println("Shg Name=========================================>" + cursor.getString(0));
                item_details.setcin(cursor.getString(1));
                item_details.setImageNumber(cursor.getBlob(2));
                item_details.setShgId(cursor.getInt(3));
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
     * A first argument of 0 gives members with shg_id = 0. Any other first argument lists every
     * member whose shg_id differs from shgid, which includes members with shg_id = 0.
     */
    public ArrayList getMemberList(int shg_id, int shgid) {
        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();

        SQLiteDatabase sqliteDB = null;

        String cond1 = "";

        // cond1 is still empty at this point, so this prints an empty condition.
        System.out.println("This is Cond -> " + cond1);

        if (shg_id == 0) {
            cond1 = "where shg_id =0";
        } else {
            cond1 = "where shg_id != " + shgid;
        }

        try {
            sqliteDB = getReadableDatabase();

            System.out.println("This is Cond -> " + cond1);

            String query = "SELECT member_name,member_id,photo,shg_id FROM microfin_members " + cond1;

            System.out.println("This is the member ------------------" + query);


            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                ItemDetails item_details = new ItemDetails();
                item_details.setShgs_name(cursor.getString(0));
                System.out.println("Member Name =========================================>" + cursor.getString(0));
                System.out.println("Member Id   =========================================>" + cursor.getString(1));
                System.out.println("SHG Id      =========================================>" + cursor.getString(3));
                item_details.setcin(cursor.getString(1));
                item_details.setImageNumber(cursor.getBlob(2));
                // Column 3 here is the real shg_id, unlike the request lists above, where setShgId
                // holds member_id.
                item_details.setShgId(cursor.getInt(3));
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
	 * These three lists are filled only by checkInsuranceDetails and run in the same row order as
	 * its result. Each call replaces their contents.
	 */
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

	/**
	 * These six lists are shared state filled by get_loanemi and get_loanrepayment. Entries at the
	 * same index across the lists come from the same installment row, so callers must read them
	 * together and only after the fill call returns.
	 */
	/**
	 * Neither of these fields is used by repay, which declares its own local formatter and date
	 * that shadow them.
	 */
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

	

	/**
	* Helper for the microfin_* tables. Each query method catches every exception, prints it and
	* returns whatever it held at that point, so a failed query looks the same as an empty one.
	*/
	/**
	 * Only getmemsList fills this list, and it never clears it. Each call on the same instance
	 * adds every member_id again, so the returned list grows with duplicates.
	 */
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




	/**
	* Each list-returning method here builds one single-entry HashMap per row, keyed by the first
	* selected column with the second as its value, so callers get a list of one-pair maps in cursor
	* order rather than one combined map.
	*/
    /**
     * Returns every ad category as a one-entry map of category_id to category_name. Any exception
     * is printed and swallowed, so the caller gets whatever rows were read before it, possibly
     * none.
     */
    public ArrayList getAdCategoryList() {
        ArrayList list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT category_id,category_name FROM microfin_ad_categories";
            cursor = sqliteDB_fetch.rawQuery(query, null);

            // Ids are read as strings, so the map keys are text even where the column holds
            // numbers.
            while (cursor.moveToNext()) {

                HashMap cat_map= new HashMap();

                String category_id = cursor.getString(0);
                String category_name = cursor.getString(1);

                cat_map.put(category_id,category_name);
                list.add(cat_map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return list;
    }
    /**
     * Only id filters the rows, matched against ad_category_id as quoted text; category is not
     * used in the query.
     */
    public ArrayList getSubAdCategories(String category,int id) {
        ArrayList list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {
            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT ad_sub_id,sub_category_name FROM microfin_ad_sub_categories where ad_category_id='"+id+"'";
            cursor = sqliteDB_fetch.rawQuery(query, null);

            while (cursor.moveToNext()) {

                HashMap cat_map= new HashMap();

                String sub_category_id = cursor.getString(0);
                String sub_category_name = cursor.getString(1);
                System.out.println("SubCategory Name===================>"+sub_category_name);
                cat_map.put(sub_category_id,sub_category_name);
                list.add(cat_map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return list;
    }
    /**
     * The flag is compared ignoring case. "normal" is taken only when key is empty, and "search"
     * only when id is empty.
     */
    public ArrayList<ItemDetails> getAdsList(String id, String key, String flag) {

        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
        SQLiteDatabase sqliteDB = null;
        String query = "";
        String[] args = null;
        try{
            openDatabase();
            sqliteDB = this.openDatabase();

            // A category listing filters on ad_category alone through a bound argument.
            if(flag.equalsIgnoreCase("normal") && key.equalsIgnoreCase("")){
                query = "SELECT ad_title,ad_description,photo,ad_amount,ad_id FROM microfin_adverts where ad_category=?";
                args = new String[]{id};
            }else if(flag.equalsIgnoreCase("search") && id.equalsIgnoreCase("")){
                query = "SELECT ad_title,ad_description,photo,ad_amount,ad_id FROM microfin_adverts where ad_title || ad_description  || advertiser_name  || advertiser_mail || advertiser_address like ?";
                args = new String[]{"%"+key+"%"};
            }
            System.out.println("Query============================================>"+query);
            Cursor cursor = sqliteDB.rawQuery(query, args);

            while(cursor.moveToNext()) {

                ItemDetails item_details = new ItemDetails();

                item_details.setName(cursor.getString(0));
                item_details.setcin(cursor.getString(1));
                // Column 2 is read as a blob, so the photo is handed over as raw bytes.
                item_details.setImageNumber(cursor.getBlob(2));
                item_details.setPolicyname(cursor.getString(3));
                // ad_id must parse as an int. A value that does not parse throws, and the outer
                // catch ends the loop, so only the rows before it are returned.
                item_details.setPending(Integer.parseInt(cursor.getString(4)));

                rslt.add(item_details);
            }

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            sqliteDB.close();
        }

        System.out.println("Result ========>"+rslt);
        return rslt;
    }

    /**
     * Returns the districts of one state as one-entry maps of district_id to district_name. An
     * empty list means no match or a swallowed exception.
     */
    public ArrayList getDistrictList(int state_id) {
        ArrayList disrict_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT district_id,district_name FROM microfin_district where state_id="+state_id;
            cursor = sqliteDB_fetch.rawQuery(query, null);

            while (cursor.moveToNext()) {

                HashMap map= new HashMap();

                String district_id = cursor.getString(0);
                String district_name = cursor.getString(1);
                map.put(district_id,district_name);
                disrict_list.add(map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return disrict_list;
    }

    /**
     * Returns the blocks of one district as one-entry maps of block_id to block_name, with the
     * same empty-list behaviour on failure.
     */
    public ArrayList getBlockList(int district_id) {
        ArrayList block_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT block_id,block_name FROM microfin_block where district_id="+district_id;
            cursor = sqliteDB_fetch.rawQuery(query, null);

            while (cursor.moveToNext()) {

                HashMap map= new HashMap();

                String block_id = cursor.getString(0);
                String block_name = cursor.getString(1);
                map.put(block_id,block_name);
                block_list.add(map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return block_list;
    }


    /**
     * The query selects every row of microfin_village with no filter applied.
     */
    public ArrayList getVillageList(int block_id) {
        ArrayList village_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT village_id,village_name FROM microfin_village";
            System.out.println("query---------------------------------"+query);
            cursor = sqliteDB_fetch.rawQuery(query, null);
            System.out.println("cursor---------------------------------"+cursor.getCount());

            while (cursor.moveToNext()) {

                HashMap map= new HashMap();

                String village_id = cursor.getString(0);
                String village_name = cursor.getString(1);
                System.out.println("village_id---------------------------------"+village_id);
                System.out.println("village_name---------------------------------"+village_name);
                map.put(village_id,village_name);
                village_list.add(map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return village_list;
    }

    /**
     * Villages are reached through microfin_shg_list rows whose wpk_id equals gid. A village
     * linked to several such rows appears once per row, and since every entry is a separate map,
     * duplicates are kept.
     */
    public ArrayList getVillageList1(String gid) {
        ArrayList village_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT b.village_id,b.village_name FROM microfin_village as b,microfin_shg_list as a where a.village_id=b.village_id and a.wpk_id=?";
            System.out.println("query---------------------------------"+query);
            cursor = sqliteDB_fetch.rawQuery(query, new String[]{gid});
            System.out.println("cursor---------------------------------"+cursor.getCount());

            while (cursor.moveToNext()) {

                HashMap map= new HashMap();

                String village_id = cursor.getString(0);
                String village_name = cursor.getString(1);
                System.out.println("village_id---------------------------------"+village_id);
                System.out.println("village_name---------------------------------"+village_name);
                map.put(village_id,village_name);
                village_list.add(map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return village_list;
    }

    /**
     * tab picks the ledger type: "ledger" selects type '1' and "ledger1" selects type '2', both
     * for the given group_id. Any other tab returns an empty list.
     */
    public ArrayList getgroupList1(String tab, String id) {
        ArrayList ledger_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            if(tab.equals("ledger")){
                query = "SELECT wpk_ledger_id,ledger_name FROM microfin_ledgers where ledger_type='1' and group_id=?";

                System.out.println("query---------------------------------"+query);
                cursor = sqliteDB_fetch.rawQuery(query, new String[]{id});
                System.out.println("cursor---------------------------------"+cursor.getCount());

                while (cursor.moveToNext()) {

                    HashMap map= new HashMap();

                    String ledger_id = cursor.getString(0);
                    String ledger_name = cursor.getString(1);
                    map.put(ledger_id,ledger_name);

                    ledger_list.add(map);
                    System.out.println("cursor------------village_list---------------------"+ledger_list);

                }
                // Returning from inside try still runs the finally block, so the database is
                // closed before the list reaches the caller.
                return ledger_list;
            }else if(tab.equals("ledger1")){
                query = "SELECT wpk_ledger_id,ledger_name FROM microfin_ledgers where ledger_type='2' and group_id=?";

                System.out.println("query---------------------------------"+query);
                cursor = sqliteDB_fetch.rawQuery(query, new String[]{id});
                System.out.println("cursor---------------------------------"+cursor.getCount());

                while (cursor.moveToNext()) {

                    HashMap map= new HashMap();

                    String ledger_id = cursor.getString(0);
                    String ledger_name = cursor.getString(1);
                    map.put(ledger_id,ledger_name);

                    ledger_list.add(map);
                    System.out.println("cursor------------village_list---------------------"+ledger_list);

                }
                return ledger_list;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        // Reached for an unmatched tab or after a caught exception.
        return ledger_list;
    }

    /**
     * "group" lists entries of microfin_shg_list with status 0 as id to shg_name, and "nature"
     * lists every payment nature. Any other tab yields an empty list.
     */
    public ArrayList getgroupList(String tab) {
        ArrayList village_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            if(tab.equals("group")){
                query = "SELECT id,shg_name FROM microfin_shg_list where status=0";
                System.out.println("query---------------------------------"+query);
                cursor = sqliteDB_fetch.rawQuery(query, null);
                System.out.println("cursor---------------------------------"+cursor.getCount());

                while (cursor.moveToNext()) {

                    HashMap map= new HashMap();

                    String village_id = cursor.getString(0);
                    String village_name = cursor.getString(1);
                    System.out.println("village_id---------------------------------"+village_id);
                    System.out.println("village_name---------------------------------"+village_name);
                    map.put(village_id,village_name);
                    village_list.add(map);

                }
                // The finally block still closes the database after this early return.
                return village_list;
            }else if(tab.equals("nature")){
                query = "SELECT nature_pay_id,nature_payment FROM microfin_nature";
                System.out.println("query---------------------------------"+query);
                cursor = sqliteDB_fetch.rawQuery(query, null);
                System.out.println("cursor---------------------------------"+cursor.getCount());

                while (cursor.moveToNext()) {

                    HashMap map= new HashMap();

                    String village_id = cursor.getString(0);
                    String village_name = cursor.getString(1);
                    System.out.println("village_id---------------------------------"+village_id);
                    System.out.println("village_name---------------------------------"+village_name);
                    map.put(village_id,village_name);
                    village_list.add(map);

                }
                return village_list;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return village_list;
    }

	/**
	* Read helper that turns local SQLite rows into lists of single-entry maps, each map pairing an id
	* with a display label, in cursor order.
	*/
    /**
     * Picks a query by the table key. Unknown keys return an empty list. On any exception the
     * stack trace is printed and whatever was collected so far is returned. The memid argument is
     * matched against different columns per branch: id, member_id, loan_id or shg_id.
     */
    public ArrayList getBankList(String table, String memid)
    {

        System.out.println("Enter into getBankList=====>");
        ArrayList bank_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;

        try
        {
            sqliteDB_fetch = getReadableDatabase();
            String query = null;
            if (table.equals("microfin_bank"))
            {
                // The table name is spliced into the SQL, so only this exact key reaches this
                // line. The table must have bank_id and bank_name columns.
                query = "SELECT bank_id,bank_name FROM " + table;
                Cursor cursor = sqliteDB_fetch.rawQuery(query, null);

                while (cursor.moveToNext())
                {
                    HashMap hashMap = new HashMap();
                    String bank_id = cursor.getString(0);
                    String bank_name = cursor.getString(1);
                    hashMap.put(bank_id,bank_name);
                    bank_list.add(hashMap);
                }
            }
            else if (table.equals("microfin_loan_approved"))
            {
                try
                {
                    // Only approved (status=1) member-type requests are listed. The account number
                    // is selected twice so it serves as both key and label.
                    query = "SELECT accno,accno FROM microfin_loan_requests where id=? and Type='member' and status=1";
                    System.out.println("query1=====================================" + query);

                    // String.valueOf on a null memid yields the text "null", which is bound as the
                    // parameter and matches no id.
                    Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });
                    System.out.println("cursor.getCount()=====================================" + cursor.getCount());

                    HashMap hashMap = new HashMap();

                    // The list is still empty at this point, so clearing it has no visible effect
                    // on the result.
                    bank_list.clear();

                    System.out.println("cursor.getCount()=====================================" + cursor.getCount());

                    // An empty result still yields one entry, so callers always get at least one
                    // item to show.
                    if (cursor.getCount() > 0)
                    {
                        while (cursor.moveToNext())
                        {
                            System.out.println("cursor.getString(0)sssss" + cursor.getString(0));
                            System.out.println("cursor.getString(1)sssss" + cursor.getString(1));
                            hashMap.put(cursor.getString(0),cursor.getString(1));
                            bank_list.add(hashMap);
                        }
                    }
                    else
                    {
                        HashMap hashMap1 = new HashMap();
                        // The placeholder key is the Integer 0, not a String, unlike the keys from
                        // real rows. Callers reading keys must allow for both types.
                        hashMap1.put(0,"Select");
                        bank_list.add(hashMap1);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (table.equals("loan_disburse"))
            {
                try
                {
                    System.out.println("inside loan disburse--------------------------");

                    // Lists account numbers of EMI rows with status=0 for the member. Without
                    // DISTINCT, an account with several such EMI rows appears once per row.
                    query = "SELECT account_no,account_no FROM microfin_loanemi where member_id=? and status=0";
                    System.out.println("query1=====================================" + query);

                    Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });
                    System.out.println("cursor.getCount()=====================================" + cursor.getCount());

                    HashMap hashMap = new HashMap();

                    bank_list.clear();

                    System.out.println("cursor.getCount()=====================================" + cursor.getCount());

                    if (cursor.getCount() > 0)
                    {
                        while (cursor.moveToNext())
                        {
                            System.out.println("cursor.getString(0)sssss" + cursor.getString(0));
                            System.out.println("cursor.getString(1)sssss" + cursor.getString(1));
                            hashMap.put(cursor.getString(0),cursor.getString(1));
                            bank_list.add(hashMap);
                        }
                    }
                    else
                    {
                        HashMap hashMap1 = new HashMap();
                        hashMap1.put(0,"Select");
                        bank_list.add(hashMap1);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (table.equals("loan_repays"))
            {
                try
                {
                    System.out.println("inside loan disburse--------------------------");

                    // DISTINCT gives each account with open EMI rows a single entry, unlike the
                    // loan_disburse branch.
                    query = "SELECT distinct account_no,account_no FROM microfin_loanemi where member_id=? and status=0";
                    System.out.println("query1=====================================" + query);

                    Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });
                    System.out.println("cursor.getCount()=====================================" + cursor.getCount());

                    HashMap hashMap = new HashMap();

                    bank_list.clear();

                    System.out.println("cursor.getCount()=====================================" + cursor.getCount());

                    if (cursor.getCount() > 0)
                    {
                        while (cursor.moveToNext())
                        {
                            System.out.println("cursor.getString(0)sssss" + cursor.getString(0));
                            System.out.println("cursor.getString(1)sssss" + cursor.getString(1));
                            hashMap.put(cursor.getString(0),cursor.getString(1));
                            bank_list.add(hashMap);
                        }
                    }
                    else
                    {
                        HashMap hashMap1 = new HashMap();
                        hashMap1.put(0,"Select");
                        bank_list.add(hashMap1);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (table.equals("external_loan_repays"))
            {
                try
                {
                    System.out.println("inside loan disburse--------------------------");

                    // Same as loan_repays, but reads from the external loan EMI table.
                    query = "SELECT distinct account_no,account_no FROM microfin_external_loanemi where member_id=? and status=0";
                    System.out.println("query1=====================================" + query);

                    Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });
                    System.out.println("cursor.getCount()=====================================" + cursor.getCount());

                    HashMap hashMap = new HashMap();

                    bank_list.clear();

                    System.out.println("cursor.getCount()=====================================" + cursor.getCount());

                    if (cursor.getCount() > 0)
                    {
                        while (cursor.moveToNext())
                        {
                            System.out.println("cursor.getString(0)sssss" + cursor.getString(0));
                            System.out.println("cursor.getString(1)sssss" + cursor.getString(1));
                            hashMap.put(cursor.getString(0),cursor.getString(1));
                            bank_list.add(hashMap);
                        }
                    }
                    else
                    {
                        HashMap hashMap1 = new HashMap();
                        hashMap1.put(0,"Select");
                        bank_list.add(hashMap1);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (table.equals("microfin_sub_product"))
            {
                // The product id is fixed at 1 and memid is not used. Each row is keyed by
                // product_id, so every entry carries the key 1 with a different sub-product name.
                query = "SELECT product_id,sub_product_name FROM microfin_sub_products where product_id=1";
                Cursor cursor = sqliteDB_fetch.rawQuery(query, null);

                if (cursor.getCount() > 0)
                {
                    while (cursor.moveToNext())
                    {
                        HashMap hashMap = new HashMap();
                        String bank_id = cursor.getString(0);
                        String bank_name = cursor.getString(1);

                        hashMap.put(bank_id,bank_name);
                        bank_list.add(hashMap);

                    }
                }
                else
                {
                    HashMap hashMap = new HashMap();
                    hashMap.put(0,"Select");
                    bank_list.add(hashMap);
                }
            }
            else if (table.equals("microfin_app_product"))
            {
                // Here memid is matched against loan_id. Only requests with status=1 are joined to
                // their sub-product.
                query = "SELECT b.sub_product_id,b.sub_product_name from microfin_sub_products as b,microfin_loan_requests as a where a.status=1 and a.loan_id=? and a.sub_product_id=b.sub_product_id";
                System.out.println("Query----------------------------------"+query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });

                // Unlike the account branches, this one adds no "Select" placeholder, so an empty
                // result returns an empty list.
                if (cursor.getCount() > 0)
                {
                    while (cursor.moveToNext())
                    {
                        HashMap hashMap = new HashMap();
                        System.out.println("----------------cursor.getString(0)----------"+cursor.getString(0));
                        String bank_id = cursor.getString(0);
                        String bank_name = cursor.getString(1);

                        // Sub-products with these exact names, spelling included, are left out of
                        // the list. A row whose name is NULL would throw here and end the method
                        // through the outer catch.
                        if (cursor.getString(1).equals("Compulsary Savings") || cursor.getString(1).equals("Compulsary Subscription"))
                        {
                            System.out.println("hiiiiiiiiiiiiiiiiiiiiiiiiiii");
                        }
                        else
                        {
                        hashMap.put(bank_id,bank_name);
                        bank_list.add(hashMap);
                        }
                    }
                }
            }

            else if (table.equals("microfin_dis_product"))
            {
                // Same as microfin_app_product, but for requests with status=2.
                query = "SELECT b.sub_product_id,b.sub_product_name from microfin_sub_products as b,microfin_loan_requests as a where a.status=2 and a.loan_id=? and a.sub_product_id=b.sub_product_id";
                System.out.println("Query----------------------------------"+query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });

                if (cursor.getCount() > 0)
                {
                    while (cursor.moveToNext())
                    {
                        HashMap hashMap = new HashMap();
                        System.out.println("----------------cursor.getString(0)----------"+cursor.getString(0));
                        String bank_id = cursor.getString(0);
                        String bank_name = cursor.getString(1);

                        if (cursor.getString(1).equals("Compulsary Savings") || cursor.getString(1).equals("Compulsary Subscription"))
                        {
                            System.out.println("hiiiiiiiiiiiiiiiiiiiiiiiiiii");
                        }
                        else
                        {
                        hashMap.put(bank_id,bank_name);
                        bank_list.add(hashMap);
                        }
                    }
                }
            }
            else if (table.equals("microfin_shg_product"))
            {
                // Here memid is treated as an shg_id. Entries are keyed by product_id, so
                // sub-products of one product share a key.
                query = "SELECT a.product_id,b.sub_product_name FROM microfin_shg_products as a,microfin_sub_products as b where a.shg_id=? and a.sub_product_id=b.sub_product_id";
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });
                if (cursor.getCount() > 0)
                {
                    while (cursor.moveToNext())
                    {
                        HashMap hashMap = new HashMap();
                        String bank_id = cursor.getString(0);
                        String bank_name = cursor.getString(1);

                        // The same two names are excluded as in the request branches.
                        if (cursor.getString(1).equals("Compulsary Savings") || cursor.getString(1).equals("Compulsary Subscription"))
                        {
                            System.out.println("hiiiiiiiiiiiiiiiiiiiiiiiiiii");
                        }
                        else
                        {
                        hashMap.put(bank_id,bank_name);
                        bank_list.add(hashMap);
                        }

                    }
                }
            }

          else if (table.equals("microfin_external_shg_product"))
          {
              // product type 1 for "mfi" requests, 0 otherwise
              int i1 = 0;
              // If the request is null, equals throws. The outer catch then returns the list as it
              // stands, empty for this branch.
              String request = SurveyContext.getInstance().getRequest();
              if (request.equals("mfi"))
              {
                  i1 = 1;
              }
              // The type id is an int built here, so concatenating it adds only digits to the SQL.
              // Example: request "mfi" gives product_type_id=1, any other value gives 0.
              query = "SELECT product_id,product_name FROM microfin_external_products where org_type=1 and product_type_id="+i1;
              System.out.println("-------------------------------query"+query);
              Cursor cursor1 = sqliteDB_fetch.rawQuery(query, null);
              if (cursor1.getCount() > 0)
              {
                  while (cursor1.moveToNext())
                  {
                      HashMap hashMap = new HashMap();
                      hashMap.put(cursor1.getString(0),cursor1.getString(1));
                      bank_list.add(hashMap);
                      System.out.println("-------------------------------cursor.getString(0)"+cursor1.getString(0));
                  }
              }
          }
		        else if (table.equals("microfin_external_shg_product_app"))
          {
              // The result of this check changes nothing. The query below runs the same way for
              // every request.
              String request = SurveyContext.getInstance().getRequest();
              if (request.equals("mfi"))
              {
              }
             // Here memid is matched against the request id. The entry pairs that id with its
             // sub_product_id, not with a name.
             query = "SELECT id,sub_product_id FROM microfin_external_loan_requests where id=?";
              System.out.println("-------------------------------query"+query);
              Cursor cursor1 = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });
              if (cursor1.getCount() > 0)
              {
                  while (cursor1.moveToNext())
                  {
                      HashMap hashMap = new HashMap();
                      hashMap.put(cursor1.getString(0),cursor1.getString(1));
                      bank_list.add(hashMap);
                      System.out.println("-------------------------------cursor.getString(0)"+cursor1.getString(0));
                  }
              }
          }
            else if (table.equals("microfin_disburse"))
            {
                try
                {
                    // Lists account numbers of member approvals that are still at status=0, the
                    // opposite status of the microfin_loan_approved branch.
                    query = "SELECT accountno,accountno FROM microfin_loan_approved "+" where id=? and Type='member' and status=0";
                    Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });

                    HashMap hashMap = new HashMap();

                    bank_list.clear();

                    if (cursor.getCount() > 0)
                    {
                        while (cursor.moveToNext())
                        {
                            hashMap.put(cursor.getString(0),cursor.getString(1));
                            bank_list.add(hashMap);
                        }
                    }
                    else
                    {
                        HashMap hashMap1 = new HashMap();
                        hashMap1.put(0,"Select");
                        bank_list.add(hashMap1);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (table.equals("microfin_disburse1"))
            {
                try
                {
                    // Same filter as microfin_disburse, but keyed by loan_id and labelled with the
                    // sub-product name. loan_id is joined directly to sub_product_id.
                    query = "SELECT a.loan_id,b.sub_product_name FROM microfin_loan_approved as a,microfin_sub_products as b where a.id=? and a.Type='member' and a.status=0 and a.loan_id=b.sub_product_id";
                    System.out.println("query ====================_______________________"+query);
                    Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid) });
                    HashMap hashMap = new HashMap();
                    bank_list.clear();

                    if (cursor.getCount() > 0)
                    {
                        while (cursor.moveToNext())
                        {
                            hashMap.put(cursor.getString(0),cursor.getString(1));
                            bank_list.add(hashMap);
                        }
                    }
                    else {
                        HashMap hashMap1 = new HashMap();
                        hashMap1.put(0, "Select");
                        bank_list.add(hashMap1);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closes the database obtained above before the list is returned, on every path.
            sqliteDB_fetch.close();
        }
        return bank_list;
    }

    /**
     * Returns the amount text of the last matching approved member loan with status=0. Returns
     * null when nothing matches or on error. loan_name is matched against accountno, and the table
     * argument does not change the query.
     */
    public String getloan_amount(String table, String loan_name, String memid)
    {
        String amount = null;
        Double total = Double.valueOf(0.0);

        try {
            SQLiteDatabase sqliteDB_fetch = getReadableDatabase();
            String query = "";
            query = "SELECT amount,interest FROM microfin_loan_approved where id=? and Type='member' and status=0 and accountno=?";

            System.out.println("Enter into query=====>" + query);

            Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memid), String.valueOf(loan_name) });
            // When several rows match, each overwrites the previous, so the last row in cursor
            // order wins.
            while (cursor.moveToNext()) {
                amount = cursor.getString(0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return amount;
    }

    /**
     * The table name is spliced into the SQL. The table must have company_id and company_name
     * columns. Errors yield an empty or partial list.
     */
    public ArrayList getinsList(String table)
    {
        System.out.println("Enter into getBankList=====>");
        ArrayList bank_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;

        try
        {
            sqliteDB_fetch = getReadableDatabase();

            String query = "SELECT company_id,company_name FROM " + table;
            Cursor cursor = sqliteDB_fetch.rawQuery(query, null);

            while (cursor.moveToNext())
            {
                HashMap hashMap = new HashMap();
                String bank_id = cursor.getString(0);
                String bank_name = cursor.getString(1);
                hashMap.put(bank_id,bank_name);
                bank_list.add(hashMap);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            sqliteDB_fetch.close();
        }
        return bank_list;
    }


    /**
     * The purpose key picks the query, and the table argument is used only by the account
     * branches. The loancategory branches always read the approved, request and sub-product
     * tables. Unknown purposes return an empty list.
     */
    public ArrayList getlist1(String table, String purpose,String memberid,String status)
    {
        System.out.println("Enter into getBankList=====>");
        ArrayList bank_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;

        try
        {
            sqliteDB_fetch = getReadableDatabase();
            String query = null;
            bank_list.clear();
            if (purpose.equals("accountno"))
            {
                // Entries are keyed by SQLite rowid, so keys are unique even when account numbers
                // repeat. status is bound as text and compared by SQLite's usual rules.
                query = "SELECT rowid,accountno FROM " + table+" where id=? and status=? and Type='member'";
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memberid), String.valueOf(status) });
                while (cursor.moveToNext())
                {
                    HashMap hashMap = new HashMap();
                    String bank_id = cursor.getString(0);
                    String bank_name = cursor.getString(1);

                    System.out.println("bank_id"+bank_id);
                    System.out.println("bank_name"+bank_name);

                    hashMap.put(bank_id,bank_name);
                    bank_list.add(hashMap);
                }
            }
            else if (purpose.equals("shg_acc"))
            {
                // Same as the accountno branch, but for shg-type rows.
                query = "SELECT rowid,accountno FROM " + table+" where id=? and status=? and Type='shg'";
                System.out.println("query"+query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memberid), String.valueOf(status) });
                while (cursor.moveToNext())
                {
                    HashMap hashMap = new HashMap();
                    String bank_id = cursor.getString(0);
                    String bank_name = cursor.getString(1);

                    System.out.println("bank_id"+bank_id);
                    System.out.println("bank_name"+bank_name);

                    hashMap.put(bank_id,bank_name);
                    bank_list.add(hashMap);
                }
            }
            else if (purpose.equals("cus_acc"))
            {
                // Same as the accountno branch, but for customer-type rows.
                query = "SELECT rowid,accountno FROM " + table+" where id=? and status=? and Type='customer'";
                System.out.println("query"+query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memberid), String.valueOf(status) });
                while (cursor.moveToNext())
                {
                    HashMap hashMap = new HashMap();
                    String bank_id = cursor.getString(0);
                    String bank_name = cursor.getString(1);

                    System.out.println("bank_id"+bank_id);
                    System.out.println("bank_name"+bank_name);

                    hashMap.put(bank_id,bank_name);
                    bank_list.add(hashMap);
                }
            }
            else if (purpose.equals("othersshg"))
            {
                // No status filter applies here. DISTINCT removes only exact id and account pairs,
                // so one id can still give several entries.
                query = "SELECT distinct id,Account_No FROM " + table+" where id=? and Type='shg'";
                System.out.println("query"+query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memberid) });
                while (cursor.moveToNext())
                {
                    HashMap hashMap = new HashMap();
                    String bank_id = cursor.getString(0);
                    String bank_name = cursor.getString(1);

                    System.out.println("bank_id"+bank_id);
                    System.out.println("bank_name"+bank_name);

                    hashMap.put(bank_id,bank_name);
                    bank_list.add(hashMap);
                }
            }
            else if (purpose.equals("othersmember"))
            {
                // Member-type version of othersshg.
                query = "SELECT distinct id,Account_No FROM " + table+" where id=? and Type='member'";
                System.out.println("query"+query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memberid) });
                while (cursor.moveToNext())
                {
                    HashMap hashMap = new HashMap();
                    String bank_id = cursor.getString(0);
                    String bank_name = cursor.getString(1);

                    System.out.println("bank_id"+bank_id);
                    System.out.println("bank_name"+bank_name);

                    hashMap.put(bank_id,bank_name);
                    bank_list.add(hashMap);
                }
            }
            else if (purpose.equals("otherscustomer"))
            {
                // Customer-type version of othersshg.
                query = "SELECT distinct id,Account_No FROM " + table+" where id=? and Type='customer'";
                System.out.println("query"+query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { String.valueOf(memberid) });
                while (cursor.moveToNext())
                {
                    HashMap hashMap = new HashMap();
                    String bank_id = cursor.getString(0);
                    String bank_name = cursor.getString(1);

                    System.out.println("bank_id"+bank_id);
                    System.out.println("bank_name"+bank_name);

                    hashMap.put(bank_id,bank_name);
                    bank_list.add(hashMap);
                }
            }
            else if(purpose.equals("loancategory"))
            {
                String query1 = "";

                // Three-step lookup: open member approvals give loan ids, those give sub-product
                // ids, and those give names. Each approval adds its product again, so duplicates
                // are possible.
                query1 = "SELECT loan_id FROM microfin_loan_approved where id=? and status=0 and Type='member'";

                System.out.println("query1--------------------------------"+query1);

                Cursor cursor1 = sqliteDB_fetch.rawQuery(query1, new String[] { String.valueOf(memberid) });

                while (cursor1.moveToNext())
                {
                    // The loan_id from the previous cursor is spliced into the SQL as a value. A
                    // NULL loan_id yields "loan_id=null", which matches no row.
                    query1 = "SELECT sub_product_id FROM microfin_loan_requests where loan_id="+cursor1.getString(0);

                    Cursor cursor2 = sqliteDB_fetch.rawQuery(query1, null);

                    while (cursor2.moveToNext())
                    {
                        query1 = "SELECT sub_product_id,sub_product_name FROM microfin_sub_products where sub_product_id="+cursor2.getString(0);

                        Cursor cursor3 = sqliteDB_fetch.rawQuery(query1, null);

                        while (cursor3.moveToNext())
                        {
                            HashMap hashMap = new HashMap();
                            String bank_id = cursor3.getString(0);
                            String bank_name = cursor3.getString(1);
                            hashMap.put(bank_id,bank_name);
                            bank_list.add(hashMap);
                        }
                    }
                }
            }



            else if(purpose.equals("loancategory_shg"))
            {
                String query1 = "";

                // Same chain as loancategory, for shg-type approvals.
                query1 = "SELECT loan_id FROM microfin_loan_approved where id=? and status=0 and Type='shg'";

                Cursor cursor1 = sqliteDB_fetch.rawQuery(query1, new String[] { String.valueOf(memberid) });

                while (cursor1.moveToNext())
                {
                    query1 = "SELECT sub_product_id FROM microfin_loan_requests where loan_id="+cursor1.getString(0);

                    Cursor cursor2 = sqliteDB_fetch.rawQuery(query1, null);

                    while (cursor2.moveToNext())
                    {
                        query1 = "SELECT sub_product_id,sub_product_name FROM microfin_sub_products where sub_product_id="+cursor2.getString(0);

                        Cursor cursor3 = sqliteDB_fetch.rawQuery(query1, null);

                        while (cursor3.moveToNext())
                        {
                            HashMap hashMap = new HashMap();
                            String bank_id = cursor3.getString(0);
                            String bank_name = cursor3.getString(1);
                            hashMap.put(bank_id,bank_name);
                            bank_list.add(hashMap);
                        }
                    }
                }
            }
            else if(purpose.equals("loancategory_shg_cus"))
            {
                String query1 = "";

                // Same chain as loancategory, for customer-type approvals.
                query1 = "SELECT loan_id FROM microfin_loan_approved where id=? and status=0 and Type='customer'";

                Cursor cursor1 = sqliteDB_fetch.rawQuery(query1, new String[] { String.valueOf(memberid) });

                while (cursor1.moveToNext())
                {
                    query1 = "SELECT sub_product_id FROM microfin_loan_requests where loan_id="+cursor1.getString(0);

                    Cursor cursor2 = sqliteDB_fetch.rawQuery(query1, null);

                    while (cursor2.moveToNext())
                    {
                        query1 = "SELECT sub_product_id,sub_product_name FROM microfin_sub_products where sub_product_id="+cursor2.getString(0);

                        Cursor cursor3 = sqliteDB_fetch.rawQuery(query1, null);

                        while (cursor3.moveToNext())
                        {
                            HashMap hashMap = new HashMap();
                            String bank_id = cursor3.getString(0);
                            String bank_name = cursor3.getString(1);
                            hashMap.put(bank_id, bank_name);
                            bank_list.add(hashMap);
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
            // Runs on every path, after the nested cursors have been read.
            sqliteDB_fetch.close();
        }
        return bank_list;
    }

	/**
	 * The table value "disburse" reads customer external EMIs. Any other value reads SHG external
	 * EMIs.
	 */
	public String getcus_external(String table, String purpose, int memberid) {
		String result = null;
		SQLiteDatabase sqliteDB_fetch = null;
		String amount, interest, tenure, query;
		try {
			sqliteDB_fetch = getReadableDatabase();

			if (table.equals("disburse")) {
				query = "SELECT * from microfin_customer_external_loanemi where member_id=?"
						+ " and status=" + memberid;
				System.out.println("query---------------------------" + query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query,
						new String[] { purpose });
				System.out.println("cursor.getCount()---------------------------"
						+ cursor.getCount());

				if (cursor.getCount() > 0) {
					// Only the last matching row survives in the result. Its value is
					// "amount,interest,tenure", taken from columns 6, 7 and 5. This relies on the
					// physical column order of the table, because the query selects all columns.
					while (cursor.moveToNext()) {
						HashMap map = new HashMap();
						System.out.println("member id---------------------------"
								+ cursor.getString(10));
						amount = cursor.getString(6);
						interest = cursor.getString(7);
						tenure = cursor.getString(5);

						result = amount + "," + interest + "," + tenure;

					}
				} else {

					// No rows gives "0,0,0". An exception gives null.
					result = "0,0,0";

				}
			}

			else {
				query = "SELECT * from microfin_shg_external_loanemi where member_id=?"
						+ " and status=" + memberid;
				System.out.println("query---------------------------" + query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query,
						new String[] { purpose });
				System.out.println("cursor.getCount()---------------------------"
						+ cursor.getCount());

				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						HashMap map = new HashMap();
						System.out.println("member id---------------------------"
								+ cursor.getString(10));
						amount = cursor.getString(6);
						interest = cursor.getString(7);
						tenure = cursor.getString(5);

						result = amount + "," + interest + "," + tenure;

					}
				}

				else {
					result = "0,0,0";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getlist2(String table, String purpose, String memberid,
			String accno) {
		String result = null;
		SQLiteDatabase sqliteDB_fetch = null;
		String Amount, Interest, Tenure, dof, meeting_frequency, gender, vname, penalty, query, multiple_loans,
				latitude, longitude, altitude;
		try {
			sqliteDB_fetch = getReadableDatabase();
			// Purpose is checked before the table name. A purpose matching one of the fetch keys
			// therefore always wins over the table-based branches below.
			if (purpose.equals("fetch")) {
				query = "SELECT "
						+ "amount,interest,tenures" + " FROM " + table
						+ " where id=? and accountno=?";
				Cursor cursor = sqliteDB_fetch.rawQuery(query,
						new String[] { memberid, accno });
				// Without a match, the result stays null. Only the fetch_shg&shg branch returns
				// the "0.0,0.0,0.0" default when nothing matches.
				while (cursor.moveToNext()) {
					HashMap map = new HashMap();
					Amount = cursor.getString(0);
					Interest = cursor.getString(1);
					Tenure = cursor.getString(2);

					result = Amount + "," + Interest + "," + Tenure;

				}
			}
			else if (purpose.equals("fetch_shg&shg")) {
				query = "SELECT "
						+ "amount,interest,tenures" + " FROM " + table
						+ " where id=? and accountno=?"
						+ " and Type='shg'";
				System.out.println("query-------------------------" + query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query,
						new String[] { memberid, accno });
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						HashMap map = new HashMap();
						Amount = cursor.getString(0);
						Interest = cursor.getString(1);
						Tenure = cursor.getString(2);

						result = Amount + "," + Interest + "," + Tenure;

					}
				} else {
					result = "0.0,0.0,0.0";
				}
			} else if (purpose.equals("fetch_shg&customer")) {
				query = "SELECT "
						+ "amount,interest,tenures" + " FROM " + table
						+ " where id=? and accountno=?"
						+ " and Type='customer'";
				System.out.println("query-------------------------" + query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query,
						new String[] { memberid, accno });
				while (cursor.moveToNext()) {
					HashMap map = new HashMap();
					Amount = cursor.getString(0);
					Interest = cursor.getString(1);
					Tenure = cursor.getString(2);

					result = Amount + "," + Interest + "," + Tenure;

				}
			}

			else if (purpose.equals("fetch_shg&member")) {
				query = "SELECT "
						+ "amount,interest,tenures" + " FROM " + table
						+ " where id=? and accountno=?"
						+ " and Type='member'";
				System.out.println("query-------------------------" + query);

				Cursor cursor = sqliteDB_fetch.rawQuery(query,
						new String[] { memberid, accno });
				while (cursor.moveToNext()) {
					HashMap map = new HashMap();
					Amount = cursor.getString(0);
					Interest = cursor.getString(1);
					Tenure = cursor.getString(2);

					result = Amount + "," + Interest + "," + Tenure;
				}
			}

			else if (purpose.equals("fetch_shg_info")) {

				query = "SELECT a.dof,a.meeting_frequency,c.gender,b.village_name,c.penalty,c.multiple_loans FROM "
						+ table
						+ " as a,microfin_village as b,microfin_shg_settings as c where a.shg_id=c.shg_id and a.shg_id="
						+ "? and a.village=b.village_id";

				System.out.println("----------query-------------" + query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query,
						new String[] { memberid });
				// Only the first joined row is used. The gender, penalty and multiple_loans values
				// come from the group settings row. In the result, vname is placed after
				// multiple_loans, not in its select position.
				if (cursor.moveToNext()) {
					HashMap map = new HashMap();
					dof = cursor.getString(0);
					meeting_frequency = cursor.getString(1);
					gender = cursor.getString(2);
					vname = cursor.getString(3);
					penalty = cursor.getString(4);
					multiple_loans = cursor.getString(5);

					// Location fields are always the literal "nil".
					latitude = "nil";
					longitude = "nil";
					altitude = "nil";
					System.out.println("----------gps-------------" + latitude);
					result = dof + "," + meeting_frequency + "," + gender + ","
							+ penalty + "," + multiple_loans + "," + vname
							+ "," + latitude + "," + longitude + "," + altitude;
				}
			} else if (table.equals("microfin_loan_requests")
					|| table.equals("microfin_sub_products")
					|| table.equals("microfin_external_loan_requests")) {
				query = "SELECT "
						+ "sub_product_id" + " FROM "
						+ "microfin_sub_products" + " where sub_product_name=?"
						+ " and product_id=1";
				System.out.println("query------------------------------"
						+ query);
				Cursor cursor = sqliteDB_fetch.rawQuery(query,
						new String[] { purpose });
				while (cursor.moveToNext()) {
					result = cursor.getString(0);
				}
			} else if (table.equals("loan_mem_stat")) {
				String query3 = "SELECT " + "status" + " FROM "
						+ "microfin_loan_approved" + " where id=?"
						+ " and Type='member'";
				System.out.println("query------------------------------"
						+ query3);
				Cursor cursor3 = sqliteDB_fetch.rawQuery(query3,
						new String[] { memberid });

				// Returns "s" if any member-type approval row exists for the id, whatever its
				// status. Otherwise it returns "n".
				if (cursor3.getCount() > 0) {
					result = "s";
				} else
					result = "n";

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	public ArrayList getFederationList() {
		ArrayList federation_list = new ArrayList();
		SQLiteDatabase sqliteDB_fetch = null;
		try {
			sqliteDB_fetch = getReadableDatabase();
			String query = "SELECT "
					+ "federation_id,federation_name" + " FROM " + "microfin_federation";

			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
			while (cursor.moveToNext()) {
				HashMap map = new HashMap();
				String id = cursor.getString(0);

				String name = cursor.getString(1);
				// Each row becomes its own single-entry map of id to name. Duplicate ids give
				// separate list entries.
				map.put(id, name);
				federation_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// If getReadableDatabase throws, this close call throws NullPointerException from the
			// finally block.
			sqliteDB_fetch.close();
		}
		return federation_list;
	}

	public ArrayList getSpinnerList(String table) {
		ArrayList spinner_list = new ArrayList();
		SQLiteDatabase sqliteDB_fetch = null;
		try {
			sqliteDB_fetch = getReadableDatabase();
			String query;

			// For "company" the columns are company_id and company_name, read from the insurance
			// company table. Other values map to the microfin_<table> table with <table>_id and
			// <table>_name columns.
			if (table.equals("company")) {
				query = "SELECT " + table + "_id," + table + "_name" + " FROM "
						+ "microfin_insurance_company";
			} else if (table.equals("external_products")) {

				query = "SELECT distinct product_id,product_name"
						+ " FROM microfin_external_products";

			} else {
				// Table is spliced into the SQL text, so it must be a known table stem.
				query = "SELECT " + table + "_id," + table + "_name" + " FROM "
						+ "microfin_" + table;
			}
			System.out.println("query-----------------------------------------"
					+ query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
			while (cursor.moveToNext()) {
				HashMap map = new HashMap();
				String id = cursor.getString(0);

				String name = cursor.getString(1);
				System.out.println("id-----------------------------------------"
						+ id);
				System.out
						.println("name-----------------------------------------"
								+ name);
				map.put(id, name);
				spinner_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			sqliteDB_fetch.close();
		}
		return spinner_list;
	}

	public ArrayList getSpinnerList1(String shg_id1) {
		ArrayList list = new ArrayList();

		SQLiteDatabase sqliteDB_fetch = null;
		try {
			String request_category = "Affliatin change Request";
			sqliteDB_fetch = getReadableDatabase();
			String query = "SELECT "
					+ "request_content" + " FROM " + "microfin_requests"
					+ " where shg_id==?" + " and "
					+ "request_category=?";
			System.out.println("queries---------------------------" + query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] {
					shg_id1, request_category });
			// The shared field arr is replaced on every call, so earlier results from this method
			// or getSpinnerList2 are dropped. The returned list is the field itself, so callers
			// share it.
			arr = new ArrayList();
			arr.add("--Select--");
			// When the group has no "Affliatin change Request" rows, the list offers every MFI and
			// branch. When it has such rows, the list offers only the entities named in them. The
			// category string must match the stored text exactly.
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {

					String mfi = null;
					String request_content = cursor.getString(0);
					// each entry is tagged with its kind after a '~'
					String[] list2 = request_content.split(",");
					// The content must split on commas into at least seven fields. Fields 1 to 4
					// hold ids, or the literal placeholders "Select MFI", "Select Branch", "Select
					// Cluster" and "Select Federation". A placeholder means no lookup is made for
					// that field. Fewer fields throw, and the catch block returns whatever was
					// added up to that point.
					if (!list2[1].toString().equals("Select MFI")) {
						String qureyName = "SELECT "
								+ "mfi_id,mfi_name" + " FROM "
								+ "microfin_mfi" + " where " + "mfi_id=?";
						Cursor c = sqliteDB_fetch.rawQuery(qureyName,
								new String[] { list2[1] });
						while (c.moveToNext()) {
							mfi = c.getString(1);
							arr.add(mfi + "~mfi");
						}
					}
					if (!list2[2].toString().equals("Select Branch")) {
						String qureyName2 = "SELECT "
								+ "branch_id,branch_name" + " FROM "
								+ "microfin_branch" + " where "
								+ "branch_id=?";
						System.out.println("query2-----------------"
								+ qureyName2);
						Cursor c2 = sqliteDB_fetch.rawQuery(qureyName2,
								new String[] { list2[2] });

						while (c2.moveToNext()) {
							String branch_name = c2.getString(1);
							arr.add(branch_name + "~branch");
						}
					}
					if (!list2[3].toString().equals("Select Cluster")) {
						String qureyName1 = "SELECT "
								+ "cluster_id,cluster_name" + " FROM "
								+ "microfin_cluster" + " where " + "cluster_id=?";
						Cursor c1 = sqliteDB_fetch.rawQuery(qureyName1,
								new String[] { list2[3] });

						while (c1.moveToNext()) {
							String Cluster = c1.getString(1);
							arr.add(Cluster + "~cluster");
						}
					}

					if (!list2[4].toString().equals("Select Federation")) {
						String qureyName3 = "SELECT "
								+ "federation_Id,federation_name" + " FROM "
								+ "microfin_federation" + " where "
								+ "federation_id=?";
						Cursor c3 = sqliteDB_fetch.rawQuery(qureyName3,
								new String[] { list2[4] });

						while (c3.moveToNext()) {
							String Federation = c3.getString(1);
							arr.add(Federation + "~federation");
						}
					}

					// banks are joined with '&'
					int j;
					// Each bank name in the seventh comma field is added with a "~bank" tag. For
					// example, "A&B" adds "A~bank" and then "B~bank". There is no "Select"
					// placeholder check here, so any value in that field becomes at least one
					// entry.
					for (j = 0; j < list2[6].split("&").length; j++) {
						String separate = list2[6];
						String[] sp1 = separate.split("&");
						arr.add(sp1[j] + "~bank");
					}
				}
			}

			else {
				String qureyName = "SELECT "
						+ "mfi_id,mfi_name" + " FROM " + "microfin_mfi";
				Cursor c = sqliteDB_fetch.rawQuery(qureyName, null);
				while (c.moveToNext()) {
					String mfi = c.getString(1);
					arr.add(mfi + "~mfi");
				}

				String qureyName2 = "SELECT "
						+ "branch_id,branch_name" + " FROM " + "microfin_branch";
				System.out.println("query2-----------------" + qureyName2);
				Cursor c2 = sqliteDB_fetch.rawQuery(qureyName2, null);
				while (c2.moveToNext()) {
					String branch_name = c2.getString(1);
					arr.add(branch_name + "~branch");
				}
			}
			System.out
					.println("arr---------------------------------------" + arr);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			sqliteDB_fetch.close();
		}
		return arr;

	}

	public ArrayList getSpinnerList2(String table) {

		ArrayList list = new ArrayList();

		SQLiteDatabase sqliteDB_fetch = null;
		try {
			sqliteDB_fetch = getReadableDatabase();
			// This method appends to the shared arr without clearing it. Its result therefore
			// includes whatever an earlier call left there. The local list and the table argument
			// are not used.
			arr.add("--Select Institution--");

			String qureyName = "SELECT " + "mfi_id,mfi_name" + " FROM "
					+ "microfin_mfi";
			Cursor c = sqliteDB_fetch.rawQuery(qureyName, null);
			while (c.moveToNext()) {
				String mfi = c.getString(1);
				arr.add(mfi + "~Mfi");
			}

			String qureyName1 = "SELECT " + "cluster_id,cluster_name"
					+ " FROM " + "microfin_cluster";
			Cursor c1 = sqliteDB_fetch.rawQuery(qureyName1, null);

			while (c1.moveToNext()) {
				String Cluster = c1.getString(1);
				arr.add(Cluster + "~Cluster");
			}

			String qureyName3 = "SELECT "
					+ "federation_Id,federation_name" + " FROM "
					+ "microfin_federation";
			Cursor c3 = sqliteDB_fetch.rawQuery(qureyName3, null);

			while (c3.moveToNext()) {
				String Federation = c3.getString(1);
				arr.add(Federation + "~Federation");
			}

			System.out
					.println("arr---------------------------------------" + arr);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			sqliteDB_fetch.close();
		}
		return arr;

	}

	public ArrayList getmfi(String table, String id) {
		ArrayList spinner_list = new ArrayList();
		SQLiteDatabase sqliteDB_fetch = null;
		try {
			sqliteDB_fetch = getReadableDatabase();
			String query;

			// Returns the MFI linked to the group as a single-entry id to name map. The table
			// argument is not used.
			query = "SELECT a.mfi_id,b.mfi_name FROM microfin_shg as a,microfin_mfi as b where a.shg_id=?"
					+ " and a.mfi_id=b.mfi_id";

			System.out.println("query-------------------" + query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { id });
			while (cursor.moveToNext()) {
				HashMap map = new HashMap();
				String mfi_id = cursor.getString(0);
				String mfi_name = cursor.getString(1);

				map.put(mfi_id, mfi_name);
				spinner_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB_fetch.close();
		}
		return spinner_list;
	}

	public ArrayList getaccno(String id) {
		ArrayList spinner_list = new ArrayList();
		SQLiteDatabase sqliteDB_fetch = null;
		try {
			sqliteDB_fetch = getReadableDatabase();
			String query;

			// The account number is selected twice so that the map key and the displayed value are
			// the same.
			query = "SELECT distinct account_no,account_no FROM microfin_ext_accno where group_id=?"
					+ " ";

			System.out.println("query-------------------" + query);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[] { id });
			while (cursor.moveToNext()) {
				HashMap map = new HashMap();
				String acc = cursor.getString(0);
				String acc_name = cursor.getString(1);

				map.put(acc, acc_name);
				spinner_list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqliteDB_fetch.close();
		}
		return spinner_list;
	}

	public long insert_member_master(ArrayList param) {
		System.out
				.println("Entered insert_member_master================================>");
		SQLiteDatabase sqliteDB = null;
		long rowId = 0;
		// The photo is sent as a String and stored as its UTF-8 bytes in a blob. It is not raw
		// image data.
		byte[] bytess = ((String) param.get(2)).getBytes(Charset
				.forName("UTF-8"));
		System.out.println("Photo================================>"
				+ param.get(2));
		try {
			sqliteDB = getReadableDatabase();
			// member_id is always 20 in every row, and the three status columns are always 1. Only
			// the name, shg_id and photo come from the arguments.
			String strSQL = "INSERT INTO microfin_members (member_id,member_name,shg_id,photo,insurance_status,loan_status,registration_status) VALUES(20,?,?,?,1,1,1)";
			SQLiteStatement insertStmt = sqliteDB.compileStatement(strSQL);
			insertStmt.clearBindings();
			insertStmt.bindString(1, param.get(0).toString());
			insertStmt.bindString(2, param.get(1).toString());
			insertStmt.bindBlob(3, bytess);

			System.out.println("Query====================>" + insertStmt);

			rowId = insertStmt.executeInsert();
			// executeInsert returns -1 on failure. That value is returned as is, and rowId stays 0
			// only if an exception happened first.
			if (rowId > 0) {
				System.out.println(" Insertion Success================================>"
						+ rowId);
			} else {
				System.out.println(" Insertion Failed================================>"
						+ rowId);
			}
			sqliteDB.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			sqliteDB.close();
		}
		return rowId;
	}

	public long save_user(ArrayList param) {
		System.out
				.println("Entered save_user================================>");
		SQLiteDatabase sqliteDB = null;
		long rowId = 0;
		try {
			sqliteDB = getReadableDatabase();
			String strSQL = "INSERT INTO microfin_devicereg (name_reg,mac_add,imei_num,latitude,longtitude,mobileno,place_reg,photo,path,date_birth,mpin) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
			System.out.println("Query  --------->  " + strSQL);

			SQLiteStatement insertStmt = sqliteDB.compileStatement(strSQL);
			insertStmt.clearBindings();
			insertStmt.bindString(1, param.get(0).toString());// Name
			insertStmt.bindString(2, param.get(1).toString());// mac_add
			insertStmt.bindString(3, param.get(2).toString());// imei_num
			insertStmt.bindString(4, param.get(3).toString());// latitude
			insertStmt.bindString(5, param.get(4).toString());// longtitude

			insertStmt.bindString(6, param.get(5).toString());// mobileno
			insertStmt.bindString(7, param.get(6).toString());// place_reg
			// Index 7 must already be a byte array. Any other type throws ClassCastException, and
			// the method then returns 0.
			insertStmt.bindBlob(8, (byte[]) param.get(7));
			insertStmt.bindString(9, param.get(9).toString());// path
			// The list order is swapped here too: index 8 goes to date_birth and index 9 goes to
			// path.
			insertStmt.bindString(10, param.get(8).toString());// date_birth
			insertStmt.bindString(11, param.get(10).toString());// mpin

			rowId = insertStmt.executeInsert();

			System.out.println("Entered result================================>"
					+ rowId);
			String key = getKey();

			String updatequery = "update microfin_devicereg mpin =" + key;
			System.out.println("This is the query " + strSQL);
			// After a successful executeInsert, the same INSERT text is run again through execSQL.
			// The row id returned is from the first insert. The update string above is built but
			// not executed.
			sqliteDB.execSQL(strSQL);
			sqliteDB.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			sqliteDB.close();
		}
		return rowId;
	}
public long save_user_devicee(ArrayList param, int id) {
	
	SQLiteDatabase sqliteDB = null;
	 // The formatted date is computed but not used by this insert.
	 DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	 Date dateobj = new Date();
	 long rowId = 0;
	 String fromdatee = df.format(dateobj);
	 
	 
	 try {
		 System.out.println("inside-user deviceeeee--------------------------------------------");
		 sqliteDB = getReadableDatabase();
	    // The id is concatenated into the SQL text, so only the image is bound. Index 0 must be a
	    // byte array.
	    String strSQL = "INSERT INTO microfin_ins (image,id) VALUES(?,"+id+")";
	    System.out.println("Query  --------->  "+ strSQL );

	    SQLiteStatement insertStmt = sqliteDB.compileStatement(strSQL);
	    insertStmt.clearBindings();
	    insertStmt.bindBlob(1, (byte[]) param.get(0));//image
	    
	    
	    rowId = insertStmt.executeInsert();
	    
	   
			sqliteDB.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			sqliteDB.close();
		}
	 return rowId;
}

	public long save_user_device(ArrayList param) {
		System.out
				.println("Entered save_user================================>");
		SQLiteDatabase sqliteDB = null;
		long rowId = 0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date dateobj = new Date();
		String fromdate = df.format(dateobj);

		try {
			 // All existing device registrations are deleted before the insert, so the table holds
			 // at most the row written here.
			 delete_records("microfin_devicereg");
			sqliteDB = getReadableDatabase();
			// The lastupdate value is today's date, formatted as yyyy-MM-dd and placed directly in
			// the SQL text. Bind positions 12 to 16 shift by one from the column list, because
			// lastupdate takes no placeholder.
			String strSQL = "INSERT INTO microfin_devicereg (name_reg,mac_add,imei_num,latitude,longtitude,mobileno,place_reg,photo,path,date_birth,mpin,lastupdate,imei_num,brand_no,model_no,os_no,os_name) VALUES(?,?,?,?,?,?,?,?,?,?,?,'"
					+ fromdate + "',?,?,?,?,?)";
			System.out.println("Query  --------->  " + strSQL);

			SQLiteStatement insertStmt = sqliteDB.compileStatement(strSQL);
			insertStmt.clearBindings();
			insertStmt.bindString(1, param.get(0).toString());// Name
			insertStmt.bindString(2, param.get(1).toString());// mac_add
			insertStmt.bindString(3, param.get(2).toString());// imei_num
			insertStmt.bindString(4, param.get(3).toString());// latitude
			insertStmt.bindString(5, param.get(4).toString());// longtitude

			insertStmt.bindString(6, param.get(5).toString());// mobileno
			insertStmt.bindString(7, param.get(6).toString());// place_reg
			// Without a photo (null) position 8 stays unbound, so photo is saved as NULL.
			if (param.get(7) != null)
				insertStmt.bindBlob(8, (byte[]) param.get(7));
			// Bind positions 9 and 10 read list indexes 9 and 8 in that order. The path is at
			// index 9 and the date of birth at index 8. Callers must keep this layout.
			insertStmt.bindString(9, param.get(9).toString());// path
			insertStmt.bindString(10, param.get(8).toString());// date_birth
			insertStmt.bindString(11, param.get(10).toString());// mpin
			insertStmt.bindString(12, param.get(11).toString());// imei_num
			insertStmt.bindString(13, param.get(12).toString());// brand_no
			insertStmt.bindString(14, param.get(13).toString());// model_no
			insertStmt.bindString(15, param.get(14).toString());// os_no
			insertStmt.bindString(16, param.get(15).toString());// os_name

			rowId = insertStmt.executeInsert();

			System.out.println("Entered result================================>"
					+ rowId);
			String key = getKey();

			String updatequery = "update microfin_devicereg mpin =" + key;
			System.out.println("This is the query " + strSQL);
			// As in save_user, the INSERT text is executed a second time here. The returned id
			// belongs to the first row.
			sqliteDB.execSQL(strSQL);
			sqliteDB.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			sqliteDB.close();
		}
		return rowId;
	}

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
		 	// The timestamp is local time in the form yyyy-MM-dd HH:mm:ss, which julianday() reads and
		 	// whose text order matches time order. It is written to every row of microfin_sync.
		 	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String currentDateandTime = sdf.format(new Date());
	    	 SQLiteDatabase sqliteDB = this.getReadableDatabase();
		        sqliteDB.execSQL("UPDATE microfin_sync SET last_updated_time="+"'"+currentDateandTime+"'");
		        System.out.println("UPDATE microfin_sync SET last_updated_time="+"'"+currentDateandTime+"'");
	    }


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
    
    /**
     * True when the group or member (type "shg" or "member") already has a microfin_shg_bank row
     * for this bank name.
     */
    public boolean bank_held(String id, String type, String bank_name) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "microfin_shg_bank", "id=? and type=? and Bank_Name=?", new String[]{id, type, bank_name}) > 0;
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
    

	/**
	* Each save method below opens its own handle, inserts one row per non-null array entry and
	* returns the rowid of the last insert, or 0 when nothing was inserted.
	*/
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
					String cin_no = "";
					String register ="";
					String regupdate = "";
					String emergency_contact = "";
					String arnno = "";
					String date_birth = "";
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
						cin_no = "Not Found";
					} else {
						cin_no = (cursor.getString(2));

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
						emergency_contact = "Not Found";
					} else {
						emergency_contact = (cursor.getString(5));

					}
					System.out.println("-------cursor.getString(6)"+cursor.getString(6));
					if (cursor.getString(6).equals("")) {
						arnno = "Not Found";
					} else {
						arnno = (cursor.getString(6));

					}
					System.out.println("-------selectQuery71");
					if (cursor.getString(7).equals("null") || cursor.getString(7).equals("")) {
						date_birth = "Not Found";
					} 
					else {
						date_birth = (cursor.getString(7));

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
				  policyid = (name)+","+(mobno)+","+(cin_no)+","+(register)+","+(regupdate)+","+(emergency_contact)+","+
						  (arnno) +","+(date_birth)+","+(gendersess)+","+(datainfo);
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
	String days_amount = "0";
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
				  days_amount = "0";

			  
			}
			else
			{
				  // If only penalty_amount is NULL, the result is "7-null".
				  days_amount = (cursor.getString(0))+"-"+(cursor.getString(1));
				  System.out.println("policyid------------------------"+days_amount);
			}
			  
			}
	
		  
	  
	  
	  

			}
	catch (Exception e) {
	}
	return days_amount;
}



	/**
	* Reads and writes the SQLite tables for members, products, adverts and SHG settings.
	*/
    public String getMemberId(String memname)
    {

        String member_id="0";
        SQLiteDatabase database = this.getReadableDatabase();
        try
        {
            String selectQuery="Select member_id from microfin_members where member_name=?";
            System.out.println("query------------------------"+selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(memname)});
            if(cursor.moveToNext())
            {
                member_id = cursor.getString(0);
            }
        }
        catch(Exception e)
        {
        }
        return member_id;
    }



    public String getPendingDays()
    {

        String policyid="0";
        SQLiteDatabase database = this.getReadableDatabase();
        try
        {
            String selectQuery="SELECT round(julianday('now') - julianday(last_updated_time)) " +
                                "FROM microfin_sync";
            System.out.println("query------------------------"+selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if(cursor.moveToNext())
            {
                if(cursor.getString(0)==null)
                {
                    policyid = "0";
                }
                else
                {
                    policyid = cursor.getString(0);
                }
            }
        }
        catch(Exception e)
        {
        }
        return policyid;
    }


    public ArrayList spinner_change(String dbname, String objective, String columnname) {
        SQLiteDatabase db = this.getReadableDatabase();
        if(objective.equals("policyname"))
        {
            String query="SELECT policy_name FROM "+dbname;
            Cursor c=db.rawQuery(query,null);
            scheme_name.clear();
            while (c.moveToNext()){
                String policyname=c.getString(0);
                scheme_name.add(policyname);
                System.out.println("policyname-----------------------------"+policyname);
            }
        }
        else if(objective.equals("ins_details_retraival"))
        {
            String policyid_query="SELECT policy_id FROM microfin_insurance_policy where policy_name=?";
            Cursor c1=db.rawQuery(policyid_query,new String[]{String.valueOf(columnname)});
            if(c1.moveToNext()) {
                String policy_id = c1.getString(0);
                String ins_details_query="SELECT payment_type,amount,months FROM microfin_insurance_member where policy_id='"+policy_id+"'";
                System.out.println("---------------"+ins_details_query);
                Cursor c2=db.rawQuery(ins_details_query,null);
                payment_type1.clear();
                amount1.clear();
                months11.clear();
                while (c2.moveToNext()){
                    payment_type1.add(c2.getString(0));
                    amount1.add(c2.getString(1));
                    months11.add(c2.getString(2));
                    System.out.println("---------------"+c2.getString(0));
                    System.out.println("---------------"+c2.getString(1));
                    System.out.println("---------------"+c2.getString(2));
                }


            }

        }

        return scheme_name;
    }

    public long saveProductSettings(String[] amount, String[][] status, String[] loanmin,
                                    String[] loanmax, String[] loanroi, String shg_id,String volantary_savings,String volantary_subs,String deposit,String freq) {
        int result = 0;
        String product_id="";
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getWritableDatabase();


            System.out.println("amount[2]"+amount[2]);
            System.out.println("amount[3]"+amount[3]);

            System.out.println("------------amount[2]--------------------------"+amount[2]);
            System.out.println("---------------amount[3]-----------------------"+amount[3]);

            result = update("microfin_shg","savings", amount[2], shg_id,"shg_id");

            result = update("microfin_shg","subscription", amount[3], shg_id,"shg_id");

            result = update("microfin_shg","volantary_savings", volantary_savings, shg_id,"shg_id");

            result = update("microfin_shg","volantary_subs", volantary_subs, shg_id,"shg_id");

            result = update("microfin_shg","deposit", deposit, shg_id,"shg_id");

            String query2 = "INSERT INTO microfin_shg_loans "
                    + "(shg_id,sub_product_id,loan_roi,loan_max,loan_min) "
                    + "VALUES(?,?,?,?,?)";

            SQLiteStatement insertStmt1 = sqliteDB.compileStatement(query2);
            for (int j = 0; j <loanmin.length; j++) {

                if(loanroi[j]!=null) {

                    String sql="select count(*) as cnt from microfin_shg_loans where shg_id=? and " +
                            "sub_product_id = ?";
                    Cursor c = sqliteDB.rawQuery(sql,new String[]{shg_id, String.valueOf(j)});
                    String cnt="";
                    if (c != null){
                        while (c.moveToNext()) {
                            cnt = c.getString(0);
                        }
                    }
                    if (cnt.equalsIgnoreCase("0")){
                        if(loanroi[j]!=null && loanmax[j]!=null && loanmin[j]!=null) {
                            insertStmt1.clearBindings();
                            DatabaseUtils.bindObjectToProgram(insertStmt1, 1, shg_id);
                            insertStmt1.bindLong(2, j);
                            insertStmt1.bindString(3, loanroi[j]);
                            insertStmt1.bindString(4, loanmax[j]);
                            insertStmt1.bindString(5, loanmin[j]);
                            insertStmt1.executeInsert();
                        }
                    }
                    else{
                        if(loanroi[j]!=null && loanmax[j]!=null && loanmin[j]!=null && !(loanroi[j].equalsIgnoreCase("0")
                           ) && !(loanmax[j].equalsIgnoreCase("0")) && !(loanmin[j].equalsIgnoreCase("0"))) {
                            String qry = "update microfin_shg_loans set loan_roi =?,loan_max=?,loan_min=?," +
                                    "status=1" +
                                    ",freq=?,sync_status=0 where shg_id=? and sub_product_id =?";
                            sqliteDB.execSQL(qry, new Object[]{loanroi[j], loanmax[j], loanmin[j], freq, shg_id, j});
                        }else if(loanroi[j].equalsIgnoreCase("0") && loanmax[j].equalsIgnoreCase("0")
                                && loanmin[j].equalsIgnoreCase("0")){
                            sqliteDB.execSQL("update microfin_shg_loans set status=0,freq=?,sync_status=0 where shg_id=?" +
                                    " and sub_product_id =?", new Object[]{freq, shg_id, j});
                        }
                    }
                }
            }

            String query = "INSERT INTO microfin_shg_products "
                    + "(shg_id,sub_product_id,status,product_id) "
                    + "VALUES(?,?,?,?)";
            System.out.println("query--------------------------"+query);
            SQLiteStatement insertStmt = sqliteDB.compileStatement(query);
            for(int i=1;i<7;i++) {
                System.out.println("query----------------------iii---"+i);
                System.out.println("query----------------------length---"+status.length);
                for (int j = 0; j < status[i].length; j++) {
                    System.out.println("query----------------------jjj---"+j);
                    if(status[i][j] != null) {
                        String[] items = status[i][j].split(",");
                        if(items[1].equalsIgnoreCase("false")){
                            sqliteDB.execSQL("update microfin_shg_products set status=0,sync_status=0 where shg_id=?" +
                                    " and sub_product_id =?", new Object[]{shg_id, items[0]});
                            sqliteDB.execSQL("update microfin_shg_loans set status=0,sync_status=0 where shg_id=?" +
                                    " and sub_product_id =?", new Object[]{shg_id, items[0]});
                        }
                        else{


                                String q="select count(*) as cnt from microfin_shg_products where shg_id=? " +
                                        "and sub_product_id = ?";
                                System.out.println("query================="+"> "+q);
                            Cursor c = sqliteDB.rawQuery(q,new String[]{shg_id, items[0]});
                                String cnt="";
                                if (c != null){
                                    while (c.moveToNext()) {
                                        cnt = c.getString(0);
                                    }
                                }
                            System.out.println("cnt================="+"> "+cnt);
                            String q1="select product_id from microfin_sub_products where sub_product_id = ?";
                            Cursor c1=sqliteDB.rawQuery(q1,new String[]{items[0]});
                            if (c1.moveToNext()) {

                                product_id =c1.getString(0);
                            }
                                if (cnt.equalsIgnoreCase("0")){
                                    System.out.println("insert================="+"> "+items[0]);
                                    insertStmt.clearBindings();
                                    DatabaseUtils.bindObjectToProgram(insertStmt, 1, shg_id);
                                    insertStmt.bindString(2, items[0]);
                                    insertStmt.bindString(3, "1");
                                    insertStmt.bindString(4, product_id);
                                    insertStmt.executeInsert();
                                }
                                else{
                                    System.out.println("update================="+"> "+items[0]);
                                    sqliteDB.execSQL("update microfin_shg_products set status=1,sync_status=0 where shg_id=? " +
                                            "and sub_product_id =? and product_id =?", new Object[]{shg_id, items[0], product_id});
                                }

                            }

                    }
                }
            }
            // The group's insurance premium is the amount of the policy its active insurance product
            // names, joined as getCompanyList joins them.
            sqliteDB.execSQL("update microfin_shg set insurance=(select b.amount from microfin_shg_products d,microfin_sub_products c,microfin_insurance_policy b" +
                    " where d.shg_id=? and d.status=1 and d.sub_product_id=c.sub_product_id and c.product_id=5 and c.sub_product_name=b.policy_name) where shg_id=?", new Object[]{shg_id, shg_id});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }

        return result;
    }

    public ArrayList getProductSettings(String shg_id) {
        ArrayList<ArrayList<HashMap>> result = new ArrayList<ArrayList<HashMap>>(
                3);
        ArrayList<HashMap> activeList = new ArrayList<HashMap>();
        ArrayList<HashMap> subList = new ArrayList<HashMap>();
        ArrayList<HashMap> loanList = new ArrayList<HashMap>();

        SQLiteDatabase sqliteDB = null;

        try {
            sqliteDB = this.getReadableDatabase();

            String query1 = "select sub_product_id from microfin_shg_products" +
                    " where shg_id=?" +
                    " and status = 1";

            String query2 = "select savings,subscription from microfin_shg" +
                    " where shg_id=?";

            String query3 = "select sub_product_id,loan_roi,loan_max,loan_min" +
                    " from microfin_shg_loans" +
                    " where shg_id=?" +
                    " and status = 1";


            Cursor c1 = sqliteDB.rawQuery(query1, new String[]{shg_id});
            Cursor c2 = sqliteDB.rawQuery(query2, new String[]{shg_id});
            Cursor c3 = sqliteDB.rawQuery(query3, new String[]{shg_id});
            System.out.println("query1--------------"+query1);
            System.out.println("query2--------------"+query2);
            System.out.println("query3--------------"+query3);

            while (c1.moveToNext()) {
                HashMap activemap = new HashMap(2);
                activemap.put("sub_id", c1.getString(0));

                activeList.add(activemap);
            }
            while (c2.moveToNext()) {
                HashMap submap = new HashMap(3);
                submap.put("savings", c2.getString(0));
                submap.put("subscription", c2.getString(1));

                System.out.println("------------savings-----------"+c2.getString(0));
                System.out.println("------------subs-----------"+c2.getString(1));
                subList.add(submap);
            }
            while (c3.moveToNext()) {
                HashMap loanMap = new HashMap(4);
                loanMap.put("sub_product_id", c3.getString(0));
                loanMap.put("loan_roi", c3.getString(1));
                loanMap.put("loan_max", c3.getString(2));
                loanMap.put("loan_min", c3.getString(3));
                loanList.add(loanMap);
            }
            result.add(0, activeList);
            result.add(1, subList);
            result.add(2, loanList);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }

        return result;
    }

    public long saveAdverts(ArrayList values) {
        System.out.println("Entered saveAdverts================================>");
        long result = 0;
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getWritableDatabase();

            String query = "INSERT INTO microfin_adverts (ad_category,ad_title,ad_description,ad_price_type" +
                            ",ad_amount,advertiser_name,advertiser_mail,adveriser_mobile,advertiser_address," +
                            "photo)" +
                            " VALUES(?,?,?,?,?,?,?,?,?,?)";
            SQLiteStatement insertStmt = sqliteDB.compileStatement(query);
            insertStmt.clearBindings();

            insertStmt.bindString(1, values.get(0).toString());
            insertStmt.bindString(2, values.get(1).toString());
            insertStmt.bindString(3, values.get(2).toString());
            insertStmt.bindString(4, values.get(3).toString());
            insertStmt.bindString(5, values.get(4).toString());
            insertStmt.bindString(6, values.get(5).toString());
            insertStmt.bindString(7, values.get(6).toString());
            insertStmt.bindString(8, values.get(7).toString());
            insertStmt.bindString(9, values.get(8).toString());
            insertStmt.bindBlob(10, (byte[]) values.get(9));

            result = insertStmt.executeInsert();

            System.out.println("Entered result================================>" + result);
            sqliteDB.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return result;
    }

    public ArrayList getAdDetails(int ad_id) {
        System.out.println("Entered getAdDetails ==================================>");
        SQLiteDatabase sqliteDB = null;
        ArrayList list = new ArrayList(50);
        try {
            sqliteDB = this.getWritableDatabase();
            String query = "select ad_title,ad_description,ad_amount,advertiser_name" +
                            ",advertiser_mail,adveriser_mobile,advertiser_address,photo from" +
                            " microfin_adverts where ad_id =" + ad_id;
            System.out.println("query==================================>" + query);
            System.out.println("List Size==================================>" + list.size());

            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                String ad_title = cursor.getString(0);
                String ad_description = cursor.getString(1);
                String ad_amount = cursor.getString(2);
                String advertiser_name = cursor.getString(3);
                String advertiser_mail = cursor.getString(4);
                String adveriser_mobile = cursor.getString(5);
                String advertiser_address = cursor.getString(6);
                byte[] photo = cursor.getBlob(7);

                list.add(0,ad_title );
                list.add(1, ad_description);
                list.add(2,ad_amount);
                list.add(3,advertiser_name);
                list.add(4,advertiser_mail);
                list.add(5,adveriser_mobile );
                list.add(6, advertiser_address);
                list.add(7,photo);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return list;
    }


    public long saveShgSettings(ContentValues values) {
        int result = 0;
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getWritableDatabase();

            String shg_id = (String) values.get("shg_id");
            String query = "INSERT OR IGNORE INTO microfin_shg_settings (shg_id,type_of_group,"+
                    "gender,penalty,penalty_amount,penalty_days,multiple_loans,"+
                    "no_of_loans)" +
                    "VALUES (?,?,?,?,?,?,?,?)";
            String query1 = "UPDATE  microfin_shg_settings SET  gender=?," +
                    "type_of_group=?," +
                    "penalty=?," +
                    "penalty_days=?," +
                    "penalty_amount=?," +
                    "multiple_loans=?," +
                    "no_of_loans=?,sync_status=0 WHERE shg_id =?";
            SQLiteStatement stmt = sqliteDB.compileStatement(query);
            SQLiteStatement stmt1 = sqliteDB.compileStatement(query1);
            if(values!=null)
            {
                stmt.clearBindings();
                DatabaseUtils.bindObjectToProgram(stmt, 1, shg_id);
                stmt.bindString(2, values.getAsString("shg_type"));//type of group
                stmt.bindString(3, values.getAsString("gender"));
                stmt.bindString(4,values.getAsString("penalty"));
                stmt.bindString(5,values.getAsString("penalty_amount"));
                stmt.bindString(6,values.getAsString("penalty_days"));
                stmt.bindString(7,values.getAsString("multiple_loans"));
                stmt.bindString(8,values.getAsString("no_of_loans"));
                stmt.execute();

                stmt1.bindString(1, values.getAsString("gender"));
                stmt1.bindString(2, values.getAsString("shg_type"));//type of group
                stmt1.bindString(3,values.getAsString("penalty"));
                stmt1.bindString(4,values.getAsString("penalty_days"));
                stmt1.bindString(5,values.getAsString("penalty_amount"));
                stmt1.bindString(6,values.getAsString("multiple_loans"));
                stmt1.bindString(7,values.getAsString("no_of_loans"));
                DatabaseUtils.bindObjectToProgram(stmt1, 8, shg_id);
                stmt1.execute();

                result=1;
            }
        } catch (Exception ex) {
            result=0;
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return result;
    }

    public boolean isSettingsCompleted(String shg_id,String type) {
        boolean result=false;
        SQLiteDatabase sqliteDB = null;
        String shgcnt=null;
        String pdctcnt=null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select count(*) as cnt from microfin_shg_settings where shg_id =?";

            Cursor cursor = sqliteDB.rawQuery(query, new String[]{shg_id});
            while (cursor.moveToNext()) {
               shgcnt =  cursor.getString(0);
                System.out.println("-------shgcnt--------------------"+shgcnt);
            }
            String query1 = "select count(*) as cnt from microfin_shg_products where shg_id =?";

            Cursor cursor1 = sqliteDB.rawQuery(query1, new String[]{shg_id});
            while (cursor1.moveToNext()) {
                pdctcnt =  cursor1.getString(0);
                System.out.println("-------pdctcnt--------------------"+pdctcnt);
            }
            if(type.equalsIgnoreCase("all"))
            {
                if (shgcnt.equalsIgnoreCase("0") || pdctcnt.equalsIgnoreCase("0")) {
                    result = false;
                } else {
                    result = true;
                }
            }
            else if(type.equalsIgnoreCase("product"))
            {
                if (pdctcnt.equalsIgnoreCase("0")) {
                    result = false;
                } else {
                    result = true;
                }
            }
            else
            {
                if (shgcnt.equalsIgnoreCase("0")) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        System.out.println("I am here at end of declaration  "+result);
        return result;
    }

    public ArrayList getSettings(String shg_id,String sav_type,String sub_type) {
        ArrayList list = new ArrayList(4);
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select savings,subscription,penalty_amount,penalty_days,volantary_savings,volantary_subs,insurance from microfin_shg a,microfin_shg_settings b " +
                    " where a.shg_id=b.shg_id and a.shg_id =?";
            System.out.println("----------query--------------"+query);

            Cursor cursor = sqliteDB.rawQuery(query, new String[]{shg_id});
            while (cursor.moveToNext()) {
                String savings,subscription;
                if(sav_type.equals("Volantary"))
                    savings = cursor.getString(4);
                else if(sav_type.equals("Compulsory"))
                    savings = cursor.getString(0);
                else
                    savings = cursor.getString(0);
                if(sub_type.equals("Volantary"))
                    subscription = cursor.getString(5);
                else if(sub_type.equals("Compulsory"))
                    subscription = cursor.getString(1);
                else if(sub_type.equals("insurance"))
                    subscription = cursor.getString(6);
                else
                    subscription = cursor.getString(1);
                System.out.println("----------sav_type--------------"+sav_type);
                System.out.println("----------sub_type--------------"+sub_type);
                System.out.println("----------savings--------------"+savings);
                System.out.println("----------subscription--------------"+subscription);
                list.add(0,savings);
                list.add(1,subscription);
                list.add(2,cursor.getString(2));
                list.add(3,cursor.getString(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return list;
    }

    public ArrayList getSettings1(String shg_id,String sav_type,String sub_type) {
        ArrayList list = new ArrayList(4);
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select external_savings,external_subscription,external_deposit,external_insurance from microfin_external_transactions";
            System.out.println("----------query--------------"+query);

            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                String savings,subscription;
                savings = cursor.getString(0);
                subscription = cursor.getString(1);
                list.add(0,savings);
                list.add(1,subscription);
                list.add(2,cursor.getString(2));
                list.add(3,cursor.getString(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return list;
    }

    public ArrayList getSettings2(String shg_id, String sav_type, String sub_type) {
        ArrayList list = new ArrayList(4);
        try {

            list.add(0,50);
            list.add(1,0);
            list.add(2,0);
            list.add(3,0);
        }
         catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public ArrayList getShgSettings(String shg_id) {
        ArrayList list = new ArrayList(6);
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select type_of_group,gender,penalty,penalty_amount," +
                    "penalty_days,multiple_loans,no_of_loans from microfin_shg_settings where shg_id =?";

            Cursor cursor = sqliteDB.rawQuery(query, new String[]{shg_id});
            if(cursor != null)
            {
                while (cursor.moveToNext()) {
                    int type_of_group = cursor.getInt(0);
                    String gender = cursor.getString(1);
                    String penalty = cursor.getString(2);
                    String penalty_amount = cursor.getString(3);
                    String penalty_days = cursor.getString(4);
                    String multiple_loans = cursor.getString(5);
                    int no_of_loans=cursor.getInt(6);
                    list.add(0, type_of_group);
                    list.add(1,gender);
                    list.add(2,penalty);
                    list.add(3,penalty_amount);
                    list.add(4,penalty_days);
                    list.add(5,multiple_loans);
                    list.add(6,no_of_loans);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return list;
    }

    
    public String getKey() {
        SQLiteDatabase sqliteDB = null;
        String key="";
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select newmpin from microfin_userprofile";
            System.out.println("query======================>"+query);
            Cursor cursor = sqliteDB.rawQuery(query,null);
            if(cursor != null)
            {
                while (cursor.moveToNext())
                {
                    key = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return key;
    } 

    // Each of these lists is cleared and refilled by getcurrent_details. After a call, each holds
    // one count per result row, and that query always returns a single row.
    // Writes the PIN fields, gender and date of birth into microfin_userprofile. Returns 1 if the
    // statement ran and 0 if any step threw. Choice is not read.
    public int save_userdetails(ContentValues cv, String Choice) {
        SQLiteDatabase db = null;
        int retval = 0;
        try {
            db = this.getWritableDatabase();
            // The UPDATE has no WHERE clause, so every row in microfin_userprofile gets these
            // values.
            String insert_qry = "update microfin_userprofile set oldmpin=?, newmpin = ? ,confirmmpin =?,gender =?,dob =?";
            SQLiteStatement s = db.compileStatement(insert_qry);
            s.clearBindings();
            // Each of the five keys must be present in cv. A missing key makes toString() throw,
            // and the method then returns 0 without writing anything.
            s.bindString(1, cv.get("oldmpin").toString());
            s.bindString(2, cv.get("newmpin").toString());
            s.bindString(3, cv.get("confirmmpin").toString());
            s.bindString(4, cv.get("gender").toString());
            s.bindString(5, cv.get("dob").toString());
            s.execute();
            retval = 1;
        } catch (Exception e) {
            e.printStackTrace();
            retval = 0;

        } finally {
            // This runs on both success and failure, so every call opens and closes its own
            // connection.
            db.close();
        }
        return retval;
    }

    // Choice "all" returns every message, and "unread" returns only rows with read_status 0. The
    // match ignores case. Columns are mapped onto ItemDetails fields whose names do not match
    // their content; see the per-column notes below.
    public ArrayList<ItemDetails> getMessageList(String Choice) {
        SQLiteDatabase db = null;
        ArrayList<ItemDetails> item_det = new ArrayList<ItemDetails>();
        ItemDetails item_details = null;

        String qry = "";
        try {
            db = this.getReadableDatabase();
            if (Choice.equalsIgnoreCase("all")) {
                // Builds a "dd-mm-yyyy hh:mm:ss AM/PM" string from created_on. Hour 12 keeps its
                // value and gets PM. Hours above 12 have 12 hours subtracted, so 15:30:00 becomes
                // "03:30:00 PM". Hours 0 to 11 keep their value and get AM, so midnight shows as
                // "00:..:.. AM". The date part has a trailing space before the time.
                qry = "select title,subject,message_id,read_status,strftime('%d-%m-%Y ',created_on) || CASE "
                        + " WHEN CAST(strftime('%H', created_on) AS INTEGER) = 12"
                        + " THEN strftime('%H:%M:%S', created_on) || ' PM'"
                        + " WHEN CAST(strftime('%H', created_on) AS INTEGER) > 12"
                        + " THEN strftime('%H:%M:%S', created_on, '-12 Hours') || ' PM' "
                        + " ELSE strftime('%H:%M:%S', created_on) || ' AM' end as am,from_add,priority from "
                        + " microfin_message_board order by read_status asc,created_on asc";
            } else if (Choice.equalsIgnoreCase("unread")) {
                // Same formatting as the "all" query, but this one has no ORDER BY, so row order
                // is whatever SQLite returns.
                qry = "select title,subject,message_id,read_status,strftime('%d-%m-%Y ',created_on) || CASE "
                        + " WHEN CAST(strftime('%H', created_on) AS INTEGER) = 12"
                        + " THEN strftime('%H:%M:%S', created_on) || ' PM'"
                        + " WHEN CAST(strftime('%H', created_on) AS INTEGER) > 12"
                        + " THEN strftime('%H:%M:%S', created_on, '-12 Hours') || ' PM' "
                        + " ELSE strftime('%H:%M:%S', created_on) || ' AM' end as am,from_add,priority from "
                        + " microfin_message_board where read_status=0";
            }
            Cursor cs = db.rawQuery(qry, null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    item_details = new ItemDetails();
                    item_details.setName(cs.getString(0));// message title
                    item_details.setPolicyname(cs.getString(1));// message subject
                    item_details.setcin(cs.getString(2));// message id
                    item_details.setStatus((cs.getInt((3))));// read status, 0 = unread
                    item_details.setDate(cs.getString(4));// message created date
                    item_details.setDescription((cs.getString(5)));// message sender
                    item_details.setContent((cs.getString(6)));// message priority
                    item_det.add(item_details);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return item_det;
    }

    // Returns "unread~read", for example "3~5" for three unread and five read messages. Returns an
    // empty string if no row comes back.
    public String getMessagecount() {
        SQLiteDatabase db = null;
        String Counts = "";
        String qry = "";
        try {
            db = this.getReadableDatabase();
            // Each subquery yields exactly one count row, so the cross join gives one row with the
            // unread count first and the read count second. The ORDER BY clauses do not change a
            // single-row count.
            qry = " select * from "
                    + "(select count(1) as read from  microfin_message_board where read_status = 0 order by read_status desc,created_on desc) as a,"
                    + "(select count(1) as read from  microfin_message_board where read_status = 1 order by read_status desc,created_on desc) as b";
            System.out.println("Query ------------- " + qry);
            Cursor cs = db.rawQuery(qry, null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    System.out.println("Values are  ------------- "
                            + cs.getString(0) + "~" + cs.getString(1));
                    Counts = cs.getString(0) + "~" + cs.getString(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return Counts;
    }

    // Lists every request with the newest request_id first. The date is formatted as "dd-mm-yyyy
    // hh:mm:ss AM/PM" using the same hour rules as the message board queries.
    public ArrayList<ItemDetails> getRequestsList() {
        SQLiteDatabase db = null;
        ArrayList<ItemDetails> item_det = new ArrayList<ItemDetails>();
        ItemDetails item_details = null;
        try {
            db = this.getReadableDatabase();
            String getQry = "select request_id, request_category,request_content,sync_status,strftime('%d-%m-%Y ',date) || CASE"
                    + "        WHEN CAST(strftime('%H', Date) AS INTEGER) = 12 "
                    + "               THEN strftime('%H:%M:%S', Date) || ' PM'"
                    + "        WHEN CAST(strftime('%H', Date) AS INTEGER) > 12 "
                    + "               THEN strftime('%H:%M:%S', Date, '-12 Hours') || ' PM'"
                    + "        ELSE strftime('%H:%M:%S', Date) || ' AM'  "
                    + "END  as tim,village,ward,colony from microfin_requests order by request_id desc";
            Cursor cs = db.rawQuery(getQry, null);
            System.out
                    .println("query----------------------------------------------"
                            + getQry);
            if (cs != null) {
                while (cs.moveToNext()) {
                    item_details = new ItemDetails();
                    // Columns are read by position, so reordering the SELECT list changes which
                    // field gets which value.
                    item_details.setCategory(cs.getString(1));// request category
                    item_details.setcin(cs.getString(0));// request id
                    item_details.setContent(cs.getString(2));// request content
                    item_details.setDate(cs.getString(4));// request date and time
                    item_details.setVillage(cs.getString(5));
                    item_details.setWard(cs.getString(6));
                    item_details.setColony(cs.getString(7));

                    System.out
                            .println("cursor.getString(1)----------------------------------------------"
                                    + ((cs.getString(1))));
                    System.out
                            .println("cursor.getString(2))----------------------------------------------"
                                    + ((cs.getString(2))));
                    System.out
                            .println("cursor.getString(5)----------------------------------------------"
                                    + ((cs.getString(5))));
                    item_det.add(item_details);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return item_det;
    }

    // getvalues selects the date window: "current", "previous" or "prev" (case-sensitive). Column
    // 0 (trans) is the sum of the first six counts: loan approvals, repayments, loan requests,
    // meetings, receipts and expenses. Column 1 (total) adds the other seven tables. With a..f =
    // 1,2,0,3,1,1 and g..m all 2, trans is 8 and total is 22. The return value is only
    // transactionlist; the per-table counts are left in the public lists.
    public ArrayList<ItemDetails> getcurrent_details(String getvalues) {
        SQLiteDatabase db = null;
        // Clearing first keeps the lists from piling up counts across calls.
        disbursementlist.clear();
        repaylist.clear();
        lona_requestslist.clear();
        meetinglist.clear();
        receiptlist.clear();
        expenselist.clear();
        memberlist.clear();
        shglist.clear();
        shg_loanslist.clear();
        shg_productslist.clear();
        shg_settingslist.clear();
        user_profilelist.clear();
        requestslist.clear();
        transactionlist.clear();
        totallist.clear();

        String qry = null;
        if (getvalues.equals("current")) {

            // Window from the start of this month up to tomorrow's date. BETWEEN includes both
            // ends, so a value equal to tomorrow's date string is also counted.
            qry = "select  a+b+c+d+e+f  as trans, a+b+c+d+e+f+g+h+i+j+k+l+m  as total,a,b,c,d,e,f,g,h,i,j,k,l,m from " +
                    "\t\t\t  \t(select count(*) as a from microfin_loan_approved where app_date between date('now','start of month') and  date('now','+1 day') ) as la," +
                    "\t\t\t\t(select count(*) as b from microfin_loan_repay where paid_date between date('now','start of month') and  date('now','+1 day') ) as lr," +
                    "\t\t\t\t(select count(*) as c from microfin_loan_requests where request_Date between date('now','start of month') and  date('now','+1 day') ) as lre," +
                    "\t\t\t\t(select count(*) as d from microfin_member_meeting where Date between date('now','start of month') and  date('now','+1 day')) as mm, " +
                    "\t\t\t(select count(*) as e from microfin_receipts where received_date between date('now','start of month') and  date('now','+1 day')) as mr," +
                    "\t\t\t\t(select count(*) as f from microfin_expense where cheque_date between date('now','start of month') and  date('now','+1 day')) as me," +
                    "\t\t\t\t(select count(*) as g from microfin_members where doj between date('now','start of month') and  date('now','+1 day')) as mem," +
                    "\t\t\t\t(select count(*) as h from microfin_shg where reg_date between date('now','start of month') and  date('now','+1 day')) as shg," +
                    "\t\t\t\t(select count(*) as i from microfin_shg_loans where loan_date between date('now','start of month') and  date('now','+1 day')) as sl," +
                    "\t\t\t\t(select count(*) as j from microfin_shg_products where date between date('now','start of month') and  date('now','+1 day')) as sp," +
                    "\t\t\t\t(select count(*) as k from microfin_shg_settings where date between date('now','start of month') and  date('now','+1 day')) as ss," +
                    "\t\t\t\t(select count(*) as l from microfin_userprofile where date between date('now','start of month') and  date('now','+1 day')) as up," +
                    "\t\t\t\t(select count(*) as m from microfin_requests where date between date('now','start of month') and  date('now','+1 day')) as req";
        } else if (getvalues.equals("previous")) {
            // Window from the start of last month to the start of this month. BETWEEN includes
            // both ends, so a value exactly at the start of this month falls in both this window
            // and the "current" one.
            qry = "select  a+b+c+d+e+f  as trans, a+b+c+d+e+f+g+h+i+j+k+l+m  as total,a,b,c,d,e,f,g,h,i,j,k,l,m from " +
                    "  \t(select count(*) as a from microfin_loan_approved where app_date between date('now','start of month','-1 month') and  date('now','start of month') ) as la," +
                    "\t\t(select count(*) as b from microfin_loan_repay where paid_date between date('now','start of month','-1 month') and  date('now','start of month') ) as lr," +
                    "\t\t(select count(*) as c from microfin_loan_requests where request_Date between date('now','start of month','-1 month') and  date('now','start of month')  ) as lre," +
                    "\t\t(select count(*) as d from microfin_member_meeting where Date between date('now','start of month','-1 month') and  date('now','start of month') ) as mm," +
                    "\t\t(select count(*) as e from microfin_receipts where received_date between date('now','start of month','-1 month') and  date('now','start of month') ) as mr," +
                    "\t\t(select count(*) as f from microfin_expense where cheque_date between date('now','start of month','-1 month') and  date('now','start of month') ) as me," +
                    "\t\t(select count(*) as g from microfin_members where doj between date('now','start of month','-1 month') and  date('now','start of month')  ) as mem," +
                    "\t\t(select count(*) as h from microfin_shg where reg_date between date('now','start of month','-1 month') and  date('now','start of month')) as shg," +
                    "\t\t(select count(*) as i from microfin_shg_loans where loan_date between date('now','start of month','-1 month') and  date('now','start of month') ) as sl," +
                    "\t\t(select count(*) as j from microfin_shg_products where date between date('now','start of month','-1 month') and  date('now','start of month') ) as sp," +
                    "\t\t(select count(*) as k from microfin_shg_settings where date between date('now','start of month','-1 month') and  date('now','start of month') ) as ss," +
                    "\t\t(select count(*) as l from microfin_userprofile where date between date('now','start of month','-1 month') and  date('now','start of month') ) as up," +
                    "\t\t(select count(*) as m from microfin_requests where date between date('now','start of month','-1 month') and  date('now','start of month') ) as req";
        } else if (getvalues.equals("prev")) {
            // Counts only rows dated strictly before the start of last month, so this window does
            // not overlap "previous".
            qry = "select  a+b+c+d+e+f  as trans, a+b+c+d+e+f+g+h+i+j+k+l+m  as total,a,b,c,d,e,f,g,h,i,j,k,l,m from " +
                    "  \t(select count(*) as a from microfin_loan_approved where app_date < date('now','start of month','-1 month') ) as la," +
                    "\t\t(select count(*) as b from microfin_loan_repay where paid_date < date('now','start of month','-1 month') ) as lr," +
                    "\t\t(select count(*) as c from microfin_loan_requests where request_Date < date('now','start of month','-1 month') ) as lre," +
                    "\t\t(select count(*) as d from microfin_member_meeting where Date < date('now','start of month','-1 month') ) as mm," +
                    "\t\t(select count(*) as e from microfin_receipts where received_date < date('now','start of month','-1 month')) as mr," +
                    "\t\t(select count(*) as f from microfin_expense where cheque_date < date('now','start of month','-1 month') ) as me," +
                    "\t\t(select count(*) as g from microfin_members where doj < date('now','start of month','-1 month') ) as mem," +
                    "\t\t(select count(*) as h from microfin_shg where reg_date < date('now','start of month','-1 month')) as shg," +
                    "\t\t(select count(*) as i from microfin_shg_loans where loan_date < date('now','start of month','-1 month') ) as sl," +
                    "\t\t(select count(*) as j from microfin_shg_products where date < date('now','start of month','-1 month') ) as sp," +
                    "\t\t(select count(*) as k from microfin_shg_settings where date < date('now','start of month','-1 month') ) as ss," +
                    "\t\t(select count(*) as l from microfin_userprofile where date < date('now','start of month','-1 month') ) as up,"
                    + "\t\t(select count(*) as m from microfin_requests where date < date('now','start of month','-1 month') ) as req";
        }
        try {
            db = this.getReadableDatabase();
            Cursor cs = db.rawQuery(qry, null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    // Indexes 2 to 14 follow the a..m order of the SELECT list, and index 0/1 are
                    // trans and total. Keep these in step if the query changes.
                    disbursementlist.add(cs.getInt(2));
                    repaylist.add(cs.getInt(3));
                    lona_requestslist.add(cs.getInt(4));
                    meetinglist.add(cs.getInt(5));
                    receiptlist.add(cs.getInt(6));
                    expenselist.add(cs.getInt(7));
                    memberlist.add(cs.getInt(8));
                    shglist.add(cs.getInt(9));
                    shg_loanslist.add(cs.getInt(10));
                    shg_productslist.add(cs.getInt(11));
                    shg_settingslist.add(cs.getInt(12));
                    user_profilelist.add(cs.getInt(13));
                    requestslist.add(cs.getInt(14));

                    transactionlist.add(cs.getInt(0));
                    totallist.add(cs.getInt(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return transactionlist;
    }

    // Both map keys, "transactions" and "total", hold the same value: the sum of unsynced rows
    // (sync_status 0) across sixteen tables. Values are Integer despite the String type argument.
    // Returns null if no row comes back.
    public HashMap getTransactionDetails() {
        SQLiteDatabase db = null;
        HashMap totals = null;
        // The trans and total expressions are identical here. Both exist so this query exposes the
        // same leading column names as the others.
        String qry = "select  a+b+c+d+e+f+g+h+i+j+k+l+m+n+o+p  as trans, a+b+c+d+e+f+g+h+i+j+k+l+m+n+o+p as total,a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p from "
                + "  \t(select count(*) as a from microfin_shg where sync_status = 0) as la,"
                + "\t\t(select count(*) as b from microfin_devicereg where sync_status = 0 ) as mem,"
                + "\t\t(select count(*) as c from microfin_field_officer_time where sync_status = 0) as shg,"
                + "\t\t(select count(*) as d from microfin_external_loan_requests where sync_status = 0) as sl,"
                + "\t\t(select count(*) as e from microfin_members where sync_status=0) as sp,"
                + "\t\t(select count(*) as f from microfin_expense where sync_status=0) as sp1,"
                + "\t\t(select count(*) as g from microfin_shg_loans where sync_status=0) as sp2,"
                + "\t\t(select count(*) as h from microfin_group_ob where sync_status=0) as sp3,"
                + "\t\t(select count(*) as i from microfin_shg_savings where sync_status=0) as sp4,"
                + "\t\t(select count(*) as j from microfin_member_meeting where sync_status=0) as sp5,"
                + "\t\t(select count(*) as k from microfin_shg_deposit where sync_status=0) as sp6,"
                + "\t\t(select count(*) as l from microfin_receipts where sync_status=0) as sp7,"
                + "\t\t(select count(*) as m from microfin_customer_loan_requests where sync_status=0) as sp8,"
                + "\t\t(select count(*) as n from microfin_requests where sync_status=0) as sp9,"
                + "\t\t(select count(*) as o from microfinance_insurance where sync_status=0) as sp10,"
                + "\t\t(select count(*) as p from microfin_shg_settings where sync_status=0) as sp11";

        try {
            db = this.getReadableDatabase();
            Cursor cs = db.rawQuery(qry, null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    ItemDetails item_details2 = new ItemDetails();
                    // A new map is created for each row. The query yields one row, so the result
                    // holds that single row's counts.
                    totals = new HashMap<String, String>();
                    totals.put("transactions", cs.getInt(0));
                    totals.put("total", cs.getInt(1));
                    System.out
                            .println("--------------------cursor.getInt(1)------------"
                                    + cs.getInt(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return totals;
    }

    // Sum of unsynced rows across five tables (device registration, members, SHGs, external loan
    // requests and field officer time), returned as a string. Stays "zero" if no row is read.
    public String getTransactionDetails_count() {
        SQLiteDatabase db = null;
        String count = "zero";
        String qry = "select  a+b+c+d+e  as trans, a+b+c+d+e as total,a,b,c,d,e from "
                + "  \t(select count(*) as a from microfin_devicereg where sync_status = 0) as la,"
                + "\t\t(select count(*) as b from microfin_members where sync_status = 0 ) as mem,"
                + "\t\t(select count(*) as c from microfin_shg where sync_status = 0) as shg,"
                + "\t\t(select count(*) as d from microfin_external_loan_requests where sync_status = 0) as sl,"
                + "\t\t(select count(*) as e from microfin_field_officer_time where sync_status=0) as sp";
        try {
            db = this.getReadableDatabase();
            Cursor cs = db.rawQuery(qry, null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    count = cs.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return count;
    }

    // Sum of unsynced rows across the same thirteen tables used by getcurrent_details, as a
    // string. Stays "zero" if no row is read.
    public String getTransactionCount() {
        SQLiteDatabase db = null;
        String count = "zero";
        String qry = "select  a+b+c+d+e+f+g+h+i+j+k+l+m  as total from "
                + "  \t(select count(*) as a from microfin_loan_approved where sync_status = 0) as la,"
                + "\t\t(select count(*) as b from microfin_loan_repay where sync_status=0) as lr,"
                + "\t\t(select count(*) as c from microfin_loan_requests where sync_status=0 ) as lre,"
                + "\t\t(select count(*) as d from microfin_member_meeting where sync_status=0) as mm,"
                + "\t\t(select count(*) as e from microfin_receipts where sync_status = 0) as mr,"
                + "\t\t(select count(*) as f from microfin_expense where sync_status = 0) as me,"
                + "\t\t(select count(*) as g from microfin_members where sync_status = 0 ) as mem,"
                + "\t\t(select count(*) as h from microfin_shg where sync_status = 0) as shg,"
                + "\t\t(select count(*) as i from microfin_shg_loans where sync_status = 0) as sl,"
                + "\t\t(select count(*) as j from microfin_shg_products where sync_status=0) as sp,"
                + "\t\t(select count(*) as k from microfin_shg_settings where sync_status = 0) as ss,"
                + "\t\t(select count(*) as l from microfin_userprofile where sync_status = 0) as up,"
                + "\t\t(select count(*) as m from microfin_requests where sync_status = 0) as req";
        try {
            db = this.getReadableDatabase();
            Cursor cs = db.rawQuery(qry, null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    count = cs.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return count;
    }

    // Unread message count as a string. Stays "0" if no row is read.
    public String getMessageCount() {
        SQLiteDatabase db = null;
        String count = "0";
        String qry = "select count(1) from  microfin_message_board where read_status=0";
        try {
            db = this.getReadableDatabase();
            Cursor cs = db.rawQuery(qry, null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    count = cs.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return count;
    }

    // Returns ItemDetails objects in a raw list with no ORDER BY. The request content goes into
    // name and the category goes into loan, which differs from the mapping used in
    // getRequestsList.
    public ArrayList getRequestList() {
        SQLiteDatabase db = null;
        ArrayList rslt = new ArrayList();
        String qry = "SELECT request_id,request_category,request_content "
                + "FROM microfin_requests";
        try {
            db = this.getReadableDatabase();
            Cursor cs = db.rawQuery(qry, null);
            HashMap innerrslt = null;
            ItemDetails item_details = null;
            // The loop works from a null cursor check; an empty table gives an empty list.
            while (cs.moveToNext()) {
                innerrslt = new HashMap();

                String request_id = cs.getString(0);
                String request_category = cs.getString(1);
                String request_content = cs.getString(2);

                item_details = new ItemDetails();
                item_details.setcin(request_id);
                item_details.setName(request_content);
                item_details.setLoan(request_category);
                rslt.add(item_details);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rslt;
    }


	/**
	 * Returns an empty list when the member has no pending or open loans, or when the query
	 * throws.
	 */
	public ArrayList<ItemDetails> getMemberLoanDetails(String member_id) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB = null;
		try {
			sqliteDB = this.getReadableDatabase();
			// Pending requests (status 0) are combined with approved loans that are still open,
			// and approved rows are reported with status forced to 1. UNION also removes rows that
			// are identical across all seven columns.
			String query = "SELECT requested_amount as amount,status,roi as interest ,tenures,loan_id,purpose,narration FROM microfin_loan_requests where member_id=?"
					+ " and status =0 union select amount,1 as status ,interest,tenures,loan_id,purpose,narration from microfin_loan_approved  where member_id=?" + " and status=0";

			// member_id is bound twice, once for each half of the UNION, in placeholder order.
			Cursor cursor = sqliteDB.rawQuery(query, new String[] { member_id, member_id });
			System.out.println("------------" + query);
			while (cursor.moveToNext()) {
				String requested_amount = cursor.getString(0);
				String status = cursor.getString(1);
				String roi = cursor.getString(2);
				String tenures = cursor.getString(3);
				String loan_id = cursor.getString(4);
				String purpose = cursor.getString(5);
				String narration = cursor.getString(6);
				// Missing purpose or narration becomes "-" so the list never holds null text.
				if (purpose == null) {
					purpose = "-";
				}
				if (narration == null) {
					narration = "-";
				}
				ItemDetails item = new ItemDetails();
				item.setName(purpose);
				item.setNarration(narration);
				item.setcin(status);
				item.setAmount(requested_amount);
				item.setRoi(roi);
				item.setTenures(tenures);
				item.setLoanId(loan_id);

				rslt.add(item);

			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			sqliteDB.close();
		}
		return rslt;
	}
	/**
	 * Any type other than "sub" (case-insensitive) reads the savings column. Each item carries the
	 * amount in name and the meeting date in cin.
	 */
	public ArrayList<ItemDetails> getSubSavHistory(String member_id, String type)
	{
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB = null;
		try{

			sqliteDB = this.getReadableDatabase();
			String query;
			if(type.equalsIgnoreCase("sub"))
			{	
				query="Select date,subscription from microfin_member_meeting where member_Id=?";
			}
			else
			{	
				query="Select date,savings from microfin_member_meeting where member_Id=?";
			}
			Cursor cursor=sqliteDB.rawQuery(query, new String[] { member_id });

			while(cursor.moveToNext()){

				String date=cursor.getString(0);

				String savings=cursor.getString(1);

				ItemDetails item = new ItemDetails();

				item.setName(savings);

				item.setcin(date);

				rslt.add(item);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			sqliteDB.close();
		}
		return rslt;
	}	
	/**
	 * For the four sum types, id is a member or group id. For mfi, federation, cluster and branch,
	 * id is a name and the matching id comes back. Any other type gives the group's outstanding
	 * loan amount.
	 */
	public String getTotalSubsav(String id , String type){

		// Stays "0" when the query returns no rows or throws.
		String result ="0";
		SQLiteDatabase sqliteDB = null;

		try {

			sqliteDB = this.getReadableDatabase();
			String query;
			String[] args = new String[] { id };
			if(type.equalsIgnoreCase("sub"))
			{		
				query="Select  sum(subscription ) from microfin_member_meeting where member_Id=?";
			}
			else if(type.equalsIgnoreCase("sav"))
			{		
				query="Select  sum(savings ) from microfin_member_meeting where member_Id=?";
			}
			else if(type.equalsIgnoreCase("shg_sub"))
			{		
				query="Select  sum(subscription) from microfin_member_meeting where shg_id=?";
			}
			else if(type.equalsIgnoreCase("shg_sav"))
			{		
				query="Select  sum(savings) from microfin_member_meeting where shg_id=?";
			}
			else if(type.equalsIgnoreCase("mfi"))
			{		
				query="Select  mfi_id from microfin_mfi where mfi_name=?";
			}
			else if(type.equalsIgnoreCase("federation"))
			{		
				query="Select  federation_id from microfin_federation where federation_name=?";
			}
			else if(type.equalsIgnoreCase("cluster"))
			{		
				query="Select  cluster_id from microfin_cluster where cluster_name=?";
			}
			else if(type.equalsIgnoreCase("branch"))
			{		
				query="Select  branch_id from microfin_branch where branch_name=?";
			}
			else
			{		
				// outstanding loan amount of the group: total due minus total repaid
				query="select (total_amount-amount_paid ) as loan_outstanding from(select  sum(amount+(amount*(interest/100)*tenures) )as total_amount  from microfin_loan_approved  where member_id  in (select  member_id from microfin_members where shg_id =?) )as a,(select sum(amount_paid)  as amount_paid from microfin_loan_repay  where loan_Id in (select loan_id from microfin_loan_approved  where member_id in (select  member_id from microfin_members where shg_id=?))) as b;";
				// The shg id fills both placeholders: one in the dues subquery and one in the
				// repayments subquery.
				args = new String[] { id, id };
			}
			Cursor cursor=sqliteDB.rawQuery(query, args);
			while(cursor.moveToNext())
			{	
				// If several rows match a name lookup, the last row wins.
				result=cursor.getString(0);
				// SUM over no rows yields NULL, and so does the outstanding subtraction when
				// nothing has been repaid. Both are reported as "0".
				if(result == null){
					result ="0";
				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			sqliteDB.close();
		}
		return result;
	}	
	/**
	 * Returns one comma-joined string of nine summary values, or "" if nothing is read.
	 */
	public String getMFIDetails()
	{		
		String key = "";
		SQLiteDatabase sqliteDB = null;

		try {

			sqliteDB = this.getReadableDatabase();
			String query="Select * from "+"(select mfi_name,branch_name,count(shg_id)  from microfin_branch a,microfin_mfi b,microfin_shg c  where  c.status =1) as a,"+
					"  (select count(member_id) from microfin_members where  status = 1) as b,"+
					"  (select sum(savings),sum(subscription) from  microfin_member_meeting) as c,"+
					"   (select count(1), coalesce(sum(amount),'0.00') from microfin_loan_approved)  as d,"+
					" (select coalesce(sum(amount_paid) ,'0.00') from microfin_loan_repay) as e";



			Cursor cursor=sqliteDB.rawQuery(query, null);
			if(cursor!=null)
			{
				// all nine summary columns joined with commas
				while (cursor.moveToNext()) {
					// A NULL column is appended as the text "null" by Java string concatenation.
					// Only the last row is kept.
					key = cursor.getString(0);
					key =key + "," + cursor.getString(1);
					key =key + "," + cursor.getString(2);
					key =key + "," + cursor.getString(3);
					key =key + "," + cursor.getString(4);
					key =key + "," + cursor.getString(5);
					key =key + "," + cursor.getString(6);
					key =key + "," + cursor.getString(7);
					key =key + "," + cursor.getString(8);

				}

				return key;
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			sqliteDB.close();

		}
		return key;
	}	
	/**
	 * "shg" gives five counts and "customer" gives four, both comma-joined. Any other value
	 * returns "".
	 */
	public String getQuick(String val)
	{
		SQLiteDatabase sqliteDB = null;
		String key = "";
		try {
			sqliteDB = this.getReadableDatabase();
			String query;
			Cursor cursor;
			if(val.equals("shg"))
			{
				// The counts come in order: group products, group settings, active synced groups,
				// active groups, group opening balances.
				query = "select a,d,f,h,j from (select count(1) as a from microfin_shg_products)  as b,"+
						" (select count(1) as d from microfin_shg_settings)  as c, "+
						" (select count(1) as f from microfin_shg where status =1 and sync_status = 1)  as e, "+
						"(select count(1) as h from microfin_shg where status =1 )  as g, "+
						"(select count(1) as j from microfin_group_ob)  as i";


				cursor=sqliteDB.rawQuery(query, null);

				if(cursor!=null)
				{
					while (cursor.moveToNext()) {
						key = cursor.getString(0);
						key = key + "," +cursor.getString(1);
						key =key + "," +cursor.getString(2);
						key =key + "," + cursor.getString(3);
						key =key + "," + cursor.getString(4);

					}
				}
			}
			if(val.equals("customer"))
			{
				// The first count is the number of distinct members with at least one meeting row.
				// The others are active registered members, active members, and member opening
				// balances.
				query = "select a,f,h,j from (select count(a) as a from (select count(1) as a from microfin_member_meeting group by member_id) as z) as b,"+
						" (select count(1) as f from microfin_members where status =1 and registration_status = 1)  as e, "+
						"(select count(1) as h from microfin_members where status =1 )  as g, "+
						"(select count(1) as j from microfin_member_ob)  as i";




				cursor=sqliteDB.rawQuery(query, null);

				if(cursor!=null)
				{
					while (cursor.moveToNext()) {
						key = cursor.getString(0);
						key =key + "," +cursor.getString(1);
						key =key + "," + cursor.getString(2);
						key =key + "," + cursor.getString(3);

					}
					return key;
				}
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			sqliteDB.close();

		}
		return key;
	}

	/**
	 * The list holds, by index: 0 dof, 1 subscription, 2 savings, 3 meeting_frequency, 4
	 * meeting_day, 5 penalty, 6 penalty_days, 7 penalty_amount. mem_id and type are not used in
	 * the query.
	 */
	public ArrayList getDefaultSubSav(String mem_id, String type, String shg_id)
	{
		System.out.println("Entering into getDefaultSubSav======================>");
		SQLiteDatabase sqliteDB = null;
		ArrayList list = new ArrayList();
		try{

			sqliteDB = this.getReadableDatabase();
			// The cross join yields no row when either the group or its settings row is missing,
			// and then the list is empty.
			String fdquery="select dof,subscription,savings,meeting_frequency,meeting_day,penalty,penalty_days,penalty_amount from"+
					"(select dof,subscription,savings,meeting_frequency,meeting_day from microfin_shg where shg_id=?) as a,"+
					"(select penalty,penalty_days,penalty_amount from microfin_shg_settings where shg_id=?) as b;";

			System.out.println("fdquery======================>"+fdquery);

			Cursor cursor=sqliteDB.rawQuery(fdquery, new String[] { shg_id, shg_id });
			while (cursor.moveToNext()) {

				String dof=cursor.getString(0);
				String subscription=cursor.getString(1);
				String savings=cursor.getString(2);
				String meeting_frequency=cursor.getString(3);
				String meeting_day=cursor.getString(4);
				String penalty=cursor.getString(5);
				String penalty_days=cursor.getString(6);
				String penalty_amount=cursor.getString(7);

				System.out.println("dof======================>"+dof);
				System.out.println("subscription======================>"+subscription);
				System.out.println("savings======================>"+savings);
				list.add(0,dof);
				list.add(1,subscription);
				list.add(2,savings);
				list.add(3,meeting_frequency);
				list.add(4,meeting_day);
				list.add(5,penalty);
				list.add(6,penalty_days);
				list.add(7,penalty_amount);




			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			sqliteDB.close();
		}
		return list;
	}	

	/**
	 * Returns null when the group has no matching mfi row, because the innermost join is an inner
	 * join. Missing branch, cluster or federation values come back as '-' for names and 0 for ids.
	 */
	public HashMap getInstitutionalInfo(String shg_id)
	{
		HashMap map = null;
		SQLiteDatabase sqliteDB = null;
		try {
			sqliteDB = this.getReadableDatabase();
			// All eight placeholders take the same shg_id, in the order they appear in the text.
			String query = "Select mfi_name,mfi_id,? as shg_id,branch_name,branch_id,cluster_name,cluster_id,ifnull(federation_name,'-') as federation_name,ifnull(federation_id,'0') as federation_id from "+
					"(Select mfi_name,mfi_id,? as shg_id,branch_name,branch_id,ifnull(cluster_name,'-') as cluster_name,ifnull(cluster_id,0) as cluster_id from "+
					"(Select ifnull(mfi_name,'-') as mfi_name,ifnull(a.mfi_id,0) as mfi_id,ifnull(branch_name,'-') as branch_name,ifnull(branch_id,0) as branch_id,? as shg_id from (select mfi_name,a.mfi_id, ? as shg_id from microfin_mfi a,microfin_shg b where a.mfi_id=b.mfi_id and shg_id=? ) as a "+
					"left join "+
					"(select branch_name,a.branch_id,shg_id  from microfin_branch a,microfin_shg b  where a.branch_id = b.branch_id  and shg_id=?) as b using(shg_id)) as c "+
					"left join "+
					"(select cluster_name,a.cluster_id,shg_id  from microfin_cluster a,microfin_shg b  where a.cluster_id = b.cluster_id  and shg_id =?) as d using(shg_id)) as d "+
					"left join "+
					"(select federation_name,a.federation_id,shg_id  from microfin_federation  a,microfin_shg b  where a.federation_id =b.federation_id and shg_id =?) as f using(shg_id);";
			System.out.println("Query=========>-----------------------" + query);

			// The argument count must match the eight ? marks, or rawQuery throws and null is
			// returned.
			Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id, shg_id, shg_id, shg_id, shg_id, shg_id, shg_id, shg_id });
			System.out.println("cursor.getCount()=========>-----------------------" + cursor.getCount());
			while (cursor.moveToNext()) {
				System.out.println("Inside while-----------------=========>");
				

				// Each row replaces the map, so only the last row is returned.
				map = new HashMap();

				map.put("mfi", cursor.getString(0));
				map.put("branch", cursor.getString(3));
				map.put("cluster", cursor.getString(5));
				map.put("federation", cursor.getString(7));
				map.put("project", cursor.getString(4));
				map.put("donor", cursor.getString(5));
				map.put("mfi_id", cursor.getString(1));
				map.put("branch_id", cursor.getString(4));
				map.put("cluster_id", cursor.getString(6));
				map.put("federation_id", cursor.getString(8));
				map.put("project_id", cursor.getString(8));
				map.put("donor_id", cursor.getString(8));

			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			sqliteDB.close();

		}
		return map;
	}

	/**
	 * Returns "" for an unknown type or when no row matches. project, bank and donor return the id
	 * column; the other types return the name.
	 */
	public String get_affliation(String shg_id, String type) {

		String op = "";
		try {
			SQLiteDatabase sqliteDB = this.getReadableDatabase();

			String query;
			if (type.equals("mfi")) {
				query =

						"Select c.mfi_id,a.mfi_name from microfin_mfi as a,microfin_shg as c where c.mfi_id=a.mfi_id and c.shg_id=?";

				System.out.println("query------------------------------"
						+ query);

				Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });

				if (cursor.moveToNext()) {
					op = cursor.getString(1);
				}
			} else if (type.equals("mfi1")) {
				// mfi1 and branch1 ignore shg_id and return the name from whichever row the table
				// yields first.
				query =

						"Select mfi_id,mfi_name from microfin_mfi";

				System.out.println("query------------------------------"
						+ query);

				Cursor cursor = sqliteDB.rawQuery(query, null);

				if (cursor.moveToNext()) {
					op = cursor.getString(1);
				}
			}

			else if (type.equals("branch1")) {
				query =

						"Select branch_id,branch_name from microfin_branch";

				Cursor cursor = sqliteDB.rawQuery(query, null);

				if (cursor.moveToNext()) {
					op = cursor.getString(1);
				}
			}
			else if (type.equals("branch")) {
				query =

						"Select c.branch_id,b.branch_name from microfin_branch as b,microfin_shg as c where c.branch_id=b.branch_id and c.shg_id=?";

				Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });

				if (cursor.moveToNext()) {
					op = cursor.getString(1);
				}
			} else if (type.equals("cluster")) {
				query =

						"Select c.cluster_id,d.cluster_name from microfin_cluster as d,microfin_shg as c where c.cluster_id=d.cluster_id and c.shg_id=?";

				Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });

				if (cursor.moveToNext()) {
					op = cursor.getString(1);
				}
			} else if (type.equals("project")) {
				query =

						"Select project_id from microfin_shg  where shg_id=?";

				Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });

				if (cursor.moveToNext()) {
					op = cursor.getString(0);

				}

			} else if (type.equals("federation")) {
				query =

						"Select c.federation_id,d.federation_name from microfin_federation as d,microfin_shg as c where c.federation_id=d.federation_id and c.shg_id=?";

				Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });

				if (cursor.moveToNext()) {
					op = cursor.getString(1);
				}

			}

			else if (type.equals("bank")) {
				query =

						"Select bank_id from microfin_shg  where shg_id=?";

				Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });

				if (cursor.moveToNext()) {
					op = cursor.getString(0);
				}
			}

			else if (type.equals("donor")) {
				query =

						"Select donor_id from microfin_shg  where shg_id=?";

				System.out.println("query----------------------------------"
						+ query);

				Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });

				if (cursor.moveToNext()) {
					op = cursor.getString(0);
					System.out.println("op----------------------------------"
							+ op);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return op;

	}


	/**
	 * The reply is four comma-separated values, or "0,0,0,0" when the group has no row that joins
	 * to an mfi, branch and cluster.
	 */
	public String getInstitutionalInfo1(String shg_id)
	{
		String op = "";
		SQLiteDatabase sqliteDB = null;


		try {

			sqliteDB = this.getReadableDatabase();
			String query = "Select c.mfi_id,c.branch_id,c.cluster_id,a.mfi_name,b.branch_name,d.cluster_name,e.project_name from microfin_mfi as a,microfin_branch as b,microfin_cluster as d,microfin_shg as c where c.mfi_id=a.mfi_id and c.branch_id=b.branch_id and c.cluster_id=d.cluster_id and c.shg_id=?";
			System.out.println("Query=========>" + query);

			Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });
			System.out.println("Query=========>" + cursor.getCount());
			if (cursor.moveToNext()) {

				System.out.println("mfiid=========>"+cursor.getString(0));
				System.out.println("branch=========>"+cursor.getString(1));
				System.out.println("mfi_name=========>"+cursor.getString(2));
				System.out.println("branch_name=========>"+cursor.getString(3));

				op = cursor.getString(2) + "," + cursor.getString(3)+ ","+cursor.getString(5)+ ","+cursor.getString(7);
			}
			else
			{
				op = "0,0,0,0";
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			sqliteDB.close();

		}
		return op;
	}

	/**
	 * The argument is matched against member_id, so it must be a member id.
	 */
	public HashMap getmeminfo(String shg_id)
	{
		HashMap map = null;
		SQLiteDatabase sqliteDB = null;
		try {
			sqliteDB = this.getReadableDatabase();
			String query = "Select mfi_id,branch_id from microfin_members where member_id=?";
			System.out.println("Query=========>" + query);

			Cursor cursor = sqliteDB.rawQuery(query, new String[] { shg_id });
			// only the first matching member is used
			if (cursor.moveToNext()) {
				System.out.println("Inside while-----------------=========>" + cursor.getString(0));
				System.out.println("Inside while-----------------=========>" + cursor.getString(1));

				map = new HashMap();

				map.put("mfi_id", cursor.getString(0));
				map.put("branch_id", cursor.getString(1));
				// Both ids come from the member row. If either has no match, the map holds only
				// the ids, without the mfi and branch names.
				String query1 = "Select a.mfi_name,b.branch_name from microfin_mfi as a,microfin_branch as b where a.mfi_id=? and b.branch_id=?";
				Cursor cursor1 = sqliteDB.rawQuery(query1, new String[] { cursor.getString(0), cursor.getString(1) });
				if(cursor1.moveToNext()){
					map.put("mfi", cursor1.getString(0));
					map.put("branch", cursor1.getString(1));
					System.out.println("Inside while-----------------=========>map" + cursor1.getString(0));
					System.out.println("Inside while-----------------=========>map" + cursor1.getString(1));
				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			sqliteDB.close();

		}
		// Null when the member is not found or the lookup throws.
		return map;
	}


	/**
	* Database helper. Holds report queries for balance sheet, trial balance,
	* bank book, loan outstanding, portfolio at risk and profit and loss,
	* plus small lookup helpers.
	*/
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



	// Returns the rows of the given year, followed by " ~ " and the rows of the next year.
	public String getPortfolioAtRisk(String shg_id,int year){
		System.out.println("Dai ipo DB kulla iruken da");
		String query,return_value="";
		SQLiteDatabase sqliteDB_fetch=null;
		try{
			
			sqliteDB_fetch = this.getReadableDatabase();
			
			// The year is concatenated as an int, while shg_id is bound as a parameter.
			query = "select * from microfin_portfolio where shg_id=? and year_val="+(year);
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{shg_id});
			System.out.println("Column count ==> "+ cursor.getColumnCount());
			System.out.println("Column count ==> "+ cursor.getCount());
			
			if (cursor.getCount() > 0) {				
				while(cursor.moveToNext())
	 			 {
					for(int i=0;i<cursor.getColumnCount();i++){
						// Columns of a row are joined with commas in column order. Each new row
						// overwrites the value built from the previous row, so only the last row
						// of the year is returned.
						if(i==0)
							return_value = cursor.getString(i);
						else
							return_value += ","+cursor.getString(i);
					}					
	 			 }
				
				// The next year is read only when the given year returned at least one row.
				// Otherwise the method returns an empty string, with no " ~ " part.
				query = "select * from microfin_portfolio where shg_id=? and year_val="+(year+1);
				cursor = sqliteDB_fetch.rawQuery(query, new String[]{shg_id});
				System.out.println("Query        ==> "+ query);
				System.out.println("Column count ==> "+ cursor.getColumnCount());
				System.out.println("Column count ==> "+ cursor.getCount());
				if (cursor.getCount() > 0) {				
					while(cursor.moveToNext())
		 			 {
						for(int i=0;i<cursor.getColumnCount();i++){
							// The first column of each next-year row is prefixed with " ~ "
							// instead of replacing the value, so it appends to the given year's
							// text.
							if(i==0)
								return_value += " ~ "+cursor.getString(i);
							else
								return_value += ","+cursor.getString(i);
						}					
		 			 }
				}else  return_value += " ~-,-,-,-,-,-,-,- ";

			}	
		}catch(Exception e){e.printStackTrace();}
		finally{
			sqliteDB_fetch.close();
		}
		System.out.println("Return value ==>"+return_value);
		return return_value;	
	}

	/**
	 * Returns two comma-separated counts for the table chosen by shg: "shg", "member" or
	 * "meeting_count". The first count covers dates in the current or previous month of the
	 * current year. The second count covers the current month and the three before it. Any other
	 * value of shg returns an empty string.
	 */
	public String getreg_date(String shg) {
		int count = 0,count_past = 0;
		int counts = 0,count_pasts = 0;
		
		int meetcount = 0,meetcounts = 0;
		SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
		String output = "";
		
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date date = new Date();
	    System.out.println(dateFormat.format(date));
	    // Splitting the formatted time on "-" gives the year at index 0 and the month at index 1.
	    // SimpleDateFormat's "MM" already zero-pads the month.
	    String[] cur_year=(dateFormat.format(date)).split("-");
	    String cur_years = cur_year[0];
	    String cur_months = cur_year[1];
	   
	    if(cur_months.length()<2) {
	    	cur_months = "0"+cur_months;
	    }
	    
		try {
			if (shg.equals("shg")) {
				
				String query = "SELECT dof FROM microfin_shg";
				Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
				while (cursor.moveToNext()) {
					
					// The dof values are split on "-" as year-month-day. A null dof here, unlike
					// the other branches, reaches split and ends the loop through the catch block.
					String[] reg_db_year= cursor.getString(0).split("-");
					String reg_db_years=reg_db_year[0];
					String reg_db_months=reg_db_year[1];
					
						// Months are matched as zero-padded text. For example, month "05" gives
						// "04", "03" and "02" as the three earlier months.
						String last_1month = String.valueOf(Integer.parseInt(cur_months)-1);
												
						if(last_1month.length()<2) {
							last_1month = "0"+last_1month;
					    }
						
						String last_2month = String.valueOf(Integer.parseInt(cur_months)-2);
						if(last_2month.length()<2) {
							last_2month = "0"+last_2month;
					    }
						
						String last_3month = String.valueOf(Integer.parseInt(cur_months)-3);
						if(last_3month.length()<2) {
							last_3month = "0"+last_3month;
						    }
						
					// Only rows from the current year can match, so the month window does not
					// reach back into the previous year.
					if( (reg_db_years.equals(cur_years) && reg_db_months.equals(cur_months)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_1month))){
						count++;
						
					}
					// This window includes every row counted above, so the second count is never
					// smaller than the first.
					if( (reg_db_years.equals(cur_years) && reg_db_months.equals(cur_months)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_1month)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_2month)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_3month))){
						count_past++;
					}
				}
				
				output=count+","+count_past;
			
			}
				else if(shg.equals("member")){
					String query 						= "SELECT doj FROM microfin_members";
					
					Cursor cursor 						= sqliteDB_fetch.rawQuery(query, null);
					while (cursor.moveToNext()) {
						// Members with no join date are skipped rather than counted.
						if(cursor.getString(0)!=null){
							String[] reg_db_year		= cursor.getString(0).split("-");
							String reg_db_years			= reg_db_year[0];
							String reg_db_months		= reg_db_year[1];
							
								String last_1month = String.valueOf(Integer.parseInt(cur_months)-1);
														
								if(last_1month.length()<2) {
									last_1month = "0"+last_1month;
							    }
								
								String last_2month = String.valueOf(Integer.parseInt(cur_months)-2);
								if(last_2month.length()<2) {
									last_2month = "0"+last_2month;
							    }
								
								String last_3month = String.valueOf(Integer.parseInt(cur_months)-3);
								if(last_3month.length()<2) {
									last_3month = "0"+last_3month;
								    }
								
							if( (reg_db_years.equals(cur_years) && reg_db_months.equals(cur_months)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_1month))){
								counts++;
								
							}
							if( (reg_db_years.equals(cur_years) && reg_db_months.equals(cur_months)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_1month)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_2month)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_3month))){
								count_pasts++;
							}
						}
					}
					
					output=counts+","+count_pasts;
					
				}
				else if(shg.equals("meeting_count")){
					// Distinct dates make several members at one meeting count as a single
					// meeting.
					String query 						= "SELECT distinct date from microfin_member_meeting";
					
					Cursor cursor 						= sqliteDB_fetch.rawQuery(query, null);
					while (cursor.moveToNext()) {
						if(cursor.getString(0)!=null){
							// meeting dates are stored as day/month/year
							String[] reg_db_year		= cursor.getString(0).split("/");
							// Because these dates are day/month/year, the year is taken from index
							// 2 and the month from index 1.
							String reg_db_years			= reg_db_year[2];
							String reg_db_months		= reg_db_year[1];
							
								String last_1month = String.valueOf(Integer.parseInt(cur_months)-1);
														
								if(last_1month.length()<2) {
									last_1month = "0"+last_1month;
							    }
								
								String last_2month = String.valueOf(Integer.parseInt(cur_months)-2);
								if(last_2month.length()<2) {
									last_2month = "0"+last_2month;
							    }
								
								String last_3month = String.valueOf(Integer.parseInt(cur_months)-3);
								if(last_3month.length()<2) {
									last_3month = "0"+last_3month;
								    }
								
							if( (reg_db_years.equals(cur_years) && reg_db_months.equals(cur_months)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_1month))){
								meetcount++;
								System.out.println("------------------meetcounts----------"+cursor.getString(0));
							}
							if( (reg_db_years.equals(cur_years) && reg_db_months.equals(cur_months)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_1month)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_2month)) || (reg_db_years.equals(cur_years) && reg_db_months.equals(last_3month))){
								meetcounts++;
							} 
						}
					}
					
					output=meetcount+","+meetcounts;
					
				}
			
		} catch (Exception e) {
			e.printStackTrace();
		}return output;
	}

	/**
	 * Returns the '&'-separated ids held in one column as separate list entries. The column
	 * depends on purpose. The shg_id parameter is an SHG id for the SHG purposes and a member id
	 * for the member ones.
	 */
	public ArrayList getshg_details(String table,String shg_id, String purpose) {
		ArrayList output = new ArrayList();
		String query = null;
		SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();

		if(purpose.equals("bank")){
			output.clear();
		// Every SHG purpose reads the microfin_shg table, and the table argument is ignored. Only
		// the member purposes use the table argument.
		query = "SELECT bank_id FROM microfin_shg"+" where shg_id=?";
		
		System.out.println("query--------------------------"+ query);
		
		Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(shg_id)});
		while (cursor.moveToNext()) {
			// For example, a stored value "3&7" adds "3" and "7" to the list. Rows from every
			// match are appended in order.
			String[] split_bank=cursor.getString(0).split("&");
			for(int k=0;k<split_bank.length;k++){
			output.add(split_bank[k]);
			}
			
				}	
		
		}
		else if(purpose.equals("ins")){
			output.clear();
			query = "SELECT insurance_id FROM "+"microfin_shg"+" where shg_id=?";
			System.out.println("query"+ query);
			
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(shg_id)});
			while (cursor.moveToNext()) {
				String[] split_bank=cursor.getString(0).split("&");
				for(int k=0;k<split_bank.length;k++){
				output.add(split_bank[k]);
				}
				
					}	
		}
		else if(purpose.equals("dons")){
			output.clear();
			query = "SELECT donor_id FROM "+"microfin_shg"+" where shg_id=?";
			System.out.println("query------------------------------------dons-------------------"+ query);
				
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(shg_id)});
			while (cursor.moveToNext()) {
				String[] split_bank=cursor.getString(0).split("&");
				for(int k=0;k<split_bank.length;k++){
				output.add(split_bank[k]);
				}
				
					}	
		}
		else if(purpose.equals("pros")){
			output.clear();
			query = "SELECT project_id FROM "+"microfin_shg"+" where shg_id=?";
			System.out.println("query-----------------------------pros-------------"+ query);
			
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(shg_id)});
			while (cursor.moveToNext()) {
				String[] split_bank=cursor.getString(0).split("&");
				for(int k=0;k<split_bank.length;k++){
				output.add(split_bank[k]);
				}
				
					}	
		}
		
		else if(purpose.equals("member_bank")){
			output.clear();
		// The table name is concatenated into the SQL text because table names cannot be bound as
		// parameters. Only member_id is bound.
		query = "SELECT bank_id FROM "+table+" where member_id=?";
		
		System.out.println("query--------------------------"+ query);
		
		Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(shg_id)});
		while (cursor.moveToNext()) {
			String[] split_bank=cursor.getString(0).split("&");
			for(int k=0;k<split_bank.length;k++){
			output.add(split_bank[k]);
			}
			
				}	
		
		}
		else if(purpose.equals("member_ins")){
			output.clear();
			query = "SELECT insurance_id FROM "+table+""+" where member_id=?";
			System.out.println("query--------------------------"+ query);
			
			Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{String.valueOf(shg_id)});
			while (cursor.moveToNext()) {
				String[] split_bank=cursor.getString(0).split("&");
				for(int k=0;k<split_bank.length;k++){
				output.add(split_bank[k]);
				}
				
					}	
		}
		
		// An unrecognised purpose, or no matching rows, returns an empty list.
		return output;
	}


	/*
	 * Reads the unsynced rows of the named table and maps each row to the field names
	 * expected by the sync upload. Local shg/member ids are translated through getvillname.
	 */
	public ArrayList getTableDetails(String name)
	{
		String tablename=name;
		System.out.println("Table Name=====================>"+tablename);
		SQLiteDatabase db = null;
		ArrayList tempList=new ArrayList();
		try
		{
			if(tablename.equalsIgnoreCase("microfin_devicereg"))
			{
				System.out.println("Entering into microfin_devicereg=========================>");
					db=this.getReadableDatabase();
					// The CASE returns quote(photo) on both arms, so photo always comes back as
					// quote() text, including the literal NULL for empty photos. Column 11 goes
					// out under the key emergency_contact_number.
					String query="SELECT tpk_id,mac_add, imei_num, latitude, longtitude, mobileno, place_reg,brand_no,model_no,os_no,os_name,emergencycontact,gender,"
							+ "case when photo is not Null then quote(photo) else quote(photo) end as photo FROM microfin_devicereg WHERE sync_status = 0";
					
					Cursor c=db.rawQuery(query, null);
					while(c.moveToNext())
					{
						HashMap record = new HashMap();
						record.put("tpk_id", c.getString(0));
						record.put("mac_add", c.getString(1));
						record.put("imei_num", c.getString(2));
						record.put("latitude", c.getString(3));
						record.put("longtitude", c.getString(4));
						record.put("mobileno", c.getString(5));
						record.put("place_reg", c.getString(6));
						record.put("brand_no", c.getString(7));
						record.put("model_no", c.getString(8));
						record.put("os_no", c.getString(9));
						record.put("os_name", c.getString(10));
						record.put("emergency_contact_number", c.getString(11));
						record.put("gender", c.getString(12));
						record.put("photo", c.getString(13));
						tempList.add(record);
					}
			}
			else if(tablename.equalsIgnoreCase("microfin_tab_details")){
				db=this.getReadableDatabase();
				// This reads from microfin_devicereg, not a tab_details table, and has no
				// sync_status filter, so every registered row is returned on every call.
				String query="SELECT mac_add, mobileno FROM microfin_devicereg";
				
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					record.put("mac_add", c.getString(0));
					record.put("mobileno", c.getString(1));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_sync")){
				db=this.getReadableDatabase();
				// start_time and end_time are selected (columns 0 and 1) but not sent;
				// last_updated_time is sent as sync_time.
				String query="SELECT start_time,end_time,last_updated_time,type,latitude,longitude,place FROM microfin_sync WHERE sync_status = 0";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("sync_time", c.getString(2));
					record.put("type", c.getString(3));
					record.put("latitude", c.getString(4));
					record.put("longitude", c.getString(5));
					record.put("place", c.getString(6));
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_nominee")){
				db=this.getReadableDatabase();
				// The signature is sent as quote() text for the same reason as the photo above.
				// The id in column 0 is selected but never put into the record.
				String query="SELECT id,nominee_name,relationship,add1,add2,country,stat,dist,pinno,phone1,mobno,customer_id,"
						+ "case when signature is not Null then quote(signature) else quote(signature) end as signature FROM microfin_nominee WHERE sync_status = 0";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("nominee_name", c.getString(1));
					record.put("relationship", c.getString(2));
					record.put("add1", c.getString(3));
					record.put("add2", c.getString(4));
					record.put("country", c.getString(5));
					record.put("stat", c.getString(6));
					record.put("dist", c.getString(7));
					record.put("pinno", c.getString(8));
					record.put("phone1", c.getString(9));
					record.put("mobno", c.getString(10));
					record.put("customer_id", c.getString(11));
					record.put("signature", c.getString(12));
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_shg_billing")){
				db=this.getReadableDatabase();
				// There is no sync_status filter, so all billing rows are returned each time.
				// Column positions 1, 2, 3, 5 and 6 depend on the table's column order because of
				// SELECT *.
				String query="SELECT * FROM microfin_shg_billing";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					// The group id is translated through get_id with the microfin_wpk key before
					// upload.
					String wpk=get_id("microfin_wpk",c.getString(3));
					record.put("group_id",wpk);
					record.put("savings",c.getString(2));
					record.put("Date",c.getString(1));
					record.put("lattitude",c.getString(5));
					record.put("longtitude",c.getString(6));
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfinance_external_accounts_insurance")){
				db=this.getReadableDatabase();
				// The branch name differs from the table read (microfinance_insurance). The column
				// indexes assume the table's declared column order.
				String query="SELECT * FROM microfinance_insurance where sync_status = 0";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					record.put("policyno",c.getString(0));
					record.put("premium_amount",c.getString(1));
					record.put("premium_due_date",c.getString(2));
					record.put("sum_assured",c.getString(3));
					record.put("product_name",c.getString(4));
					record.put("product_type",c.getString(5));
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_shg_products")){
				db=this.getReadableDatabase();
				// Source table is microfin_shg, not a products table, and it has no sync_status
				// filter, so every group is returned on each call.
				String query="SELECT shg_id,savings,subscription,volantary_savings,volantary_subs FROM microfin_shg";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					// Two-step translation: the local id is first mapped with "shg_idsss", then
					// that result is mapped with "wpk_id". The same chain is used wherever a group
					// id is sent below.
					String s_id=getvillname(c.getString(0),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid);
					record.put("compulsory_savings", c.getString(1));
					record.put("compulsory_subscription", c.getString(2));
					record.put("volantary_savings", c.getString(3));
					record.put("volantary_subs", c.getString(4));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_shg_loans")){
				db=this.getReadableDatabase();
				String query="SELECT shg_id,sub_product_id,loan_roi,loan_max,loan_min FROM microfin_shg_loans where sync_status = 0";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					String s_id=getvillname(c.getString(0),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid);
					record.put("sub_product_id", c.getString(1));
					record.put("loan_roi", c.getString(2));
					record.put("loan_max", c.getString(3));
					record.put("loan_min", c.getString(4));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfinance_external_accounts_loan")){
				db=this.getReadableDatabase();
				// Only rows with Type 'shg' are read. Column 1 and column 6 are skipped, and the
				// amount goes out under the key laon_amount.
				String query="SELECT * FROM microfin_shg_loan where sync_status = 0 and Type='shg'";
				Cursor c=db.rawQuery(query, null);
				
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					String s_id=getvillname(c.getString(0),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("group_id", vid);
						record.put("account_no",c.getString(2));
						record.put("laon_amount",c.getString(3));
						record.put("roi",c.getString(4));
						record.put("intrest_type", c.getString(5));
						record.put("tenure", c.getString(7));
						record.put("installment", c.getString(8));
						record.put("category", c.getString(9));
						record.put("dis_date", c.getString(10));
						record.put("due_date", c.getString(11));
						
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_member_meeting")){
				db=this.getReadableDatabase();
				String query="SELECT member_id,Date,subscription,savings,attendance,shg_id,lat,lon,voulantary_savings,voulantary_subscription,place,id,meeting_id"
						 + " from microfin_member_meeting where sync_status=0 order by meeting_id";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					// Member ids take a single "mem_idsss" lookup, unlike group ids, which take
					// two.
					String mem_id=getvillname(c.getString(0),"mem_idsss");
					record.put("member_id", mem_id);
					record.put("meeting_date",c.getString(1));
					record.put("compulsory_subscription",c.getString(2));
					record.put("compulsory_savings",c.getString(3));
					record.put("attendance",c.getString(4));
					
					String s_id=getvillname(c.getString(5),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("group_id", vid);
					
					record.put("lattitude",c.getString(6));
					record.put("longtitude", c.getString(7));
					record.put("voluntary_savings", c.getString(8));
					// Exceptions from any branch are caught once at the bottom, so one bad row
					// stops the whole table and the caller gets the records gathered before it,
					// not an empty list.
					record.put("voluntary_subscription", c.getString(9));
					// deposit and insurance are always sent as the Integer 0, not as strings.
					record.put("deposit", 0);
					record.put("insurance", 0);
					
					// getdates returns "start,end" for the meeting date and shg
					String m_date=c.getString(1);
					// getdates is keyed by the raw local shg id from column 5, not the translated
					// group id.
					String m_id=c.getString(5);
					String getdates=getdates(m_date,m_id);
					String val=getdates;
					// The string from getdates must hold at least one comma; with no comma s[1]
					// throws ArrayIndexOutOfBoundsException, the outer catch swallows it, and the
					// rows gathered so far are returned without this one or any later rows.
					String s[]=val.split(",");
					String start_time=s[0];
					String end_time=s[1];
					
					record.put("start_time", start_time);
					record.put("end_time", end_time);
					record.put("place",c.getString(10));
					record.put("dpk_id",c.getString(11));
					record.put("meeting_id",c.getString(12));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_payment")){
				db=this.getReadableDatabase();
				String query="SELECT payee, nature_of_receipt, amount, paid_by, bank, cheque_number, cheque_date, narration,shg_id,Date FROM microfin_expense where sync_status = 0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					record.put("payment_to",c.getString(0));
					
					record.put("amount",c.getString(2));
					// Payment mode codes: Cash 1, Cheque 2, DD 3, anything else 4. A NULL paid_by
					// throws NullPointerException here and ends the load.
					if(c.getString(3).equals("Cash"))
					{
						record.put("payment_by",1);
					}
					else if(c.getString(3).equals("Cheque"))
					{
						record.put("payment_by",2);
					}
					else if(c.getString(3).equals("DD"))
					{
						record.put("payment_by",3);
					}
					else
					{
						record.put("payment_by",4);
					}
					// bank_id is left out of the record entirely for cash payments, not set to
					// null.
					if(!c.getString(3).equals("Cash"))
					{
					record.put("bank_id",c.getString(4));
					}
					record.put("mode_number",c.getString(5));
					record.put("mode_date",c.getString(6));
					record.put("narration", c.getString(7));
					
					String shgid=getvillname(c.getString(8),"shg_idsss");
					String vid=getvillname(shgid,"wpk_id");
					
					record.put("group_id",vid);
					record.put("payment_date",c.getString(9));

					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_receipts")){
				db=this.getReadableDatabase();
				// Source table for microfin_payment above is microfin_expense; nature_of_receipt
				// is selected there but not sent.
				String query="SELECT shg_id,received_date,payee,nature_of_receipt,received_amount,received_by,bank,cheque_number,cheque_date,narration,purpose FROM microfin_receipts WHERE sync_status=0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					String shgid=getvillname(c.getString(0),"shg_idsss");
					 String vid1=getvillname(shgid,"wpk_id");
					record.put("group_id", vid1);
					record.put("received_date",c.getString(1));
					record.put("received_from",c.getString(2));
					record.put("amount",c.getString(4));
					
					// Same code mapping as payments: Cash 1, Cheque 2, DD 3, other 4. Unlike
					// payments, bank_id is sent even for cash. A NULL received_by throws.
					if(c.getString(5).equals("Cash"))
					{
						record.put("received_by",1);
					}
					else if(c.getString(5).equals("Cheque"))
					{
						record.put("received_by",2);
					}
					else if(c.getString(5).equals("DD"))
					{
						record.put("received_by",3);
					}
					else
					{
						record.put("received_by",4);
					}
					
					record.put("bank_id",c.getString(6));
					record.put("mode_number",c.getString(7));
					record.put("mode_date",c.getString(8));
					record.put("narration", c.getString(9));
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_external_loanemi")){
				db=this.getReadableDatabase();
				// Only rows with status 1 that are unsynced are sent. wpk_id is always the Integer
				// 0.
				String query="SELECT * FROM microfin_external_loanemi where status = 1 and sync_status=0";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("tpk_id",c.getString(0));
					String s_id=getvillname(c.getString(1),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid);
					record.put("member_id", c.getString(2));
					record.put("account_no", c.getString(3));
					record.put("paid_date", c.getString(8));
					record.put("paid_amount", c.getString(9));
					record.put("wpk_id",0);
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_customer_external_loanemi")){
				db=this.getReadableDatabase();
				// The customer EMI table is filtered on status 2 rather than 1.
				String query="SELECT * FROM microfin_customer_external_loanemi where status = 2 and sync_status=0";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("tpk_id",c.getString(0));
					String s_id=getvillname(c.getString(1),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid);
					record.put("member_id", c.getString(2));
					record.put("account_no", c.getString(3));
					record.put("paid_date", c.getString(8));
					record.put("paid_amount", c.getString(9));
					record.put("wpk_id",0);
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_loan_disburse"))
			{
				db=this.getReadableDatabase();
				// This reads microfin_loanemi with status1 = 1, has no sync_status filter, and
				// sends shg_id untranslated.
				String query="SELECT * FROM microfin_loanemi where status1 = 1";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("tpk_id",c.getString(0));
					record.put("shg_id",c.getString(1));
					
					String mem_id=getvillname(c.getString(2),"mem_idsss");
					record.put("member_id", mem_id);
					
					record.put("account_no", c.getString(3));
					record.put("paid_date", c.getString(9));
					record.put("paid_amount", c.getString(10));
					record.put("loan_account_id", c.getString(13));
					record.put("Date", c.getString(14));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_loanemi")){
				db=this.getReadableDatabase();
				// This is an inner join with microfin_meeting_time, so an EMI whose meeting_id has
				// no meeting row is silently left out. shg_id is sent untranslated here.
				String query="SELECT a.id,a.shg_id,a.member_id,a.account_no,a.paid_date,a.paid_amount,a.loan_account_id,a.meeting_id,b.lattitude,b.longtitude,b.place,b.start_time,b.end_time,b.date"
						+ " FROM microfin_loanemi as a,microfin_meeting_time as b where a.status = 1 and a.sync_status=0 and a.meeting_id=b.meeting_id";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("tpk_id",c.getString(0));
					record.put("shg_id", c.getString(1));
					
					String mem_id=getvillname(c.getString(2),"mem_idsss");
					record.put("member_id", mem_id);
					
					record.put("account_no", c.getString(3));
					record.put("paid_date", c.getString(4));
					record.put("paid_amount", c.getString(5));

					record.put("loan_account_id", c.getString(6));
					record.put("meeting_id",c.getString(7));
					
					record.put("lattitude", c.getString(8));
					record.put("longtitude", c.getString(9));
					record.put("place", c.getString(10));
					record.put("start_time", c.getString(11));
					record.put("end_time", c.getString(12));
					record.put("meeting_date", c.getString(13));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_group_ob"))
			{
				db=this.getReadableDatabase();
				String query="SELECT * FROM microfin_group_ob where sync_status = 0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					// The column positions of the SELECT * row are used out of order, e.g. shg id
					// at 18, subscription at 0, savings at 4. They depend on the table's declared
					// column order.
					String s_id=getvillname(c.getString(18),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid);
					record.put("lia_savings", c.getString(4));
					record.put("lia_subscription", c.getString(0));
					record.put("lia_bank_loan", c.getString(5));
					record.put("lia_mfi_loan", c.getString(6));
					record.put("lia_federation_loan", c.getString(19));
					record.put("lia_branch_loan", c.getString(20));
					record.put("lia_cluster_loan", c.getString(21));
					record.put("lia_grant_donation", c.getString(8));
					record.put("lia_retained_earnings", c.getString(7));
					record.put("ass_invesment", c.getString(10));
					record.put("ass_bank", c.getString(11));
					record.put("ass_mfi", c.getString(12));
					record.put("ass_cdo", c.getString(13));
					record.put("ass_group_loan", c.getString(14));
					record.put("ass_cash_at_cdo", c.getString(15));
					record.put("ass_cash_at_mfi", c.getString(16));
					record.put("ass_federation", c.getString(22));
					record.put("ass_branch",  c.getString(23));
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_member_ob"))
			{
				db=this.getReadableDatabase();
				String query="SELECT * FROM microfin_member_ob where sync_status = 0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					// member_id is sent as stored, without the mem_idsss lookup used elsewhere.
					// Column 6 is skipped.
					record.put("member_id", c.getString(0));
					record.put("vol_savings", c.getString(1));
					
					record.put("vol_subscription", c.getString(2));
					
					record.put("loan_outstanding", c.getString(3));
					
					record.put("com_savings", c.getString(4));
					
					record.put("com_subscription", c.getString(5));
					
					record.put("installments", c.getString(7));
					
					record.put("category", c.getString(8));
					
					record.put("purpose", c.getString(9));
					String s_id=getvillname(c.getString(10),"shg_idsss");
					
					String vid=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid);
					record.put("interest_outstanding", c.getString(11));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_loan_repay"))
			{
				db=this.getReadableDatabase();
				String query="SELECT loan_Id, amount_paid, paid_date,penalty  FROM microfin_loan_repay WHERE sync_status=0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("loan_Id", c.getString(0));
					record.put("amount_paid", c.getString(1));
					record.put("paid_date", c.getString(2));
					record.put("penalty", c.getString(3));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_loan_requests"))
			{
				db=this.getReadableDatabase();
				// This is also an inner join on meeting_id, so requests without a meeting row are
				// omitted. Only status 3 is read. a.id in column 1 goes through mem_idsss as the
				// member id.
				String query="SELECT a.shg_id,a.id,a.requested_amount,a.purpose,a.roi,a.tenures, a.sub_product_id,a.frequency,a.request_date,a.disburse_date,a.loan_id,a.meeting_id,b.lattitude,b.longtitude,b.place,b.start_time,b.end_time,b.date"
						+ " FROM microfin_loan_requests as a,microfin_meeting_time as b WHERE a.status =3 and a.sync_status =0 and a.meeting_id=b.meeting_id";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					String s_id=getvillname(c.getString(0),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid);
					
					String mem_id=getvillname(c.getString(1),"mem_idsss");
					record.put("member_id", mem_id);
					
					record.put("requested_amount", c.getString(2));
					record.put("purpose",c.getString(3));
					record.put("roi",c.getString(4));
					record.put("tenures", c.getString(5));
					record.put("sub_product_id", c.getString(6));
						// Frequency codes: Weekly 1, Fortnightly 2, Monthly 3, Daily 5, and
						// anything else 4. Matching is case-sensitive, and a NULL frequency
						// throws.
						if(c.getString(7).equals("Monthly"))
							{
							record.put("frequency",3);
							}
						else if(c.getString(7).equals("Weekly"))
							{	
							record.put("frequency",1);
							}
						else	if(c.getString(7).equals("Daily"))
							{	
							record.put("frequency",5);
							}
						else	if(c.getString(7).equals("Fortnightly"))
							{	
							record.put("frequency",2);
							}
						else
							{	
							record.put("frequency",4);
							}
					
						record.put("request_date", c.getString(8));
						record.put("disburse_date", c.getString(9));
					
						record.put("dpk_id", c.getString(10));
						record.put("meeting_id", c.getString(11));
						
						record.put("lattitude", c.getString(12));
						record.put("longtitude", c.getString(13));
						record.put("place", c.getString(14));
						record.put("start_time", c.getString(15));
						record.put("end_time", c.getString(16));
						record.put("meeting_date", c.getString(17));

						tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_external_loan_requests"))
			{
				db=this.getReadableDatabase();
				String query="SELECT shg_id,id,requested_amount,purpose,tenures,sub_product_id,Type,loan_id FROM microfin_external_loan_requests WHERE status =2 and sync_status =0";
				
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					String s_id=getvillname(c.getString(0),"shg_idsss");
					String vid1=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid1);
					
					// The request's own id column is sent as member_id without translation.
					record.put("member_id", c.getString(1));
					
					record.put("requested_amount", c.getString(2));
					record.put("purpose",c.getString(3));
					
					record.put("tenures", c.getString(4));
					
					// Only the value "mfi" becomes the Integer 1. Other Type values pass through
					// as their string.
					if(c.getString(6).toString().equals("mfi"))
						{
						
						record.put("Type", 1);
						}
					
					else
					{
						record.put("Type", c.getString(6));
					}
					
					record.put("tpk_id", c.getString(7));
					record.put("wpk_id", 0);
					
					// "ext" lookup returns comma separated org_id,org_type,...,product_id
					String ext=getvillname(c.getString(5),"ext");
					// The lookup must yield at least four comma-separated parts, because index 3
					// is read; index 2 is skipped. With fewer parts the exception ends the loop
					// and the list comes back partial.
					String[] splited_ids=ext.split(",");
					record.put("org_id", splited_ids[0].toString());
					record.put("org_type", splited_ids[1].toString());
					record.put("product_id", splited_ids[3].toString());
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_customer_loan_requests"))
			{
				db=this.getReadableDatabase();
				String query="SELECT * FROM microfin_customer_loan_requests WHERE status=2 and sync_status =0";
				System.out.println("query-----------------------------"+query);
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					
					record.put("member_id", c.getString(0));
					
					record.put("requested_amount", c.getString(1));
					
					// Type is always the literal "customer" for these requests.
					record.put("Type", "customer");
					
					record.put("tpk_id", c.getString(10));
					record.put("repay_frequency", c.getString(14));
					record.put("noofinstallments", c.getString(15));
					record.put("roi", c.getString(13));
					record.put("wpk_id", 0);
					
					// Same rule as the external request branch: the "ext" value needs four or more
					// comma-separated parts, and the sub product id is read from column 5 of the
					// SELECT * row.
					String ext=getvillname(c.getString(5),"ext");
					String[] splited_ids=ext.split(",");
					record.put("org_id", splited_ids[0].toString());
					record.put("org_type", splited_ids[1].toString());
					record.put("product_id", splited_ids[3].toString());
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_shg_loan_requests"))
			{
				db=this.getReadableDatabase();
				String query="SELECT * FROM microfin_shg_loan_requests WHERE status=2 and sync_status =0";
				System.out.println("query-----------------------------"+query);
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					
					record.put("id", c.getString(0));
					
					record.put("requested_amount", c.getString(1));
					record.put("purpose",c.getString(2));
					
					record.put("tenures", c.getString(3));
					record.put("sub_product_id", c.getString(4));
					record.put("request_Date", c.getString(8));
					// tenures is always "0": the request keeps its instalments in noinstall, sent as the customer requests send it
					record.put("noofinstallments", c.getString(7));
					record.put("wpk_id", 0);
					
					// Same four-part rule for the "ext" lookup. Column 5 of the SELECT * row feeds
					// it, so reordering the table's columns changes which value is looked up.
					String ext=getvillname(c.getString(5),"ext");
					String[] splited_ids=ext.split(",");
					record.put("org_id", splited_ids[0].toString());
					record.put("org_type", splited_ids[1].toString());
					record.put("product_id", splited_ids[3].toString());
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_field_officer_time")){
				String query;
				db=this.getReadableDatabase();
				// Note the columns sent are time, date, latitude, longtitude, place and
				// login_stat.
				query="SELECT time,date,latitude,longtitude,place,login_stat FROM microfin_field_officer_time WHERE sync_status =0";
				System.out.println("Query-------------------------------------------"+query);
				Cursor c=db.rawQuery(query, null);
				System.out.println("cursor-------------------------------------------"+c.getCount());
				while(c.moveToNext()){
					HashMap record = new HashMap();
					System.out.println("time-------------------------------------------"+c.getString(0));
					record.put("time", c.getString(0));
					record.put("date", c.getString(1));
					record.put("latitude", c.getString(2));
					
					record.put("longtitude", c.getString(3));
					record.put("place", c.getString(4));
					record.put("login_stat", c.getString(5));
					tempList.add(record);
				}
		    	db.execSQL("UPDATE microfin_field_officer_time SET sync_status=1 WHERE start_time=? and end_time=? and date=?",
		    			new Object[]{c.getString(0), c.getString(1), c.getString(2)});
			}
			else if(tablename.equalsIgnoreCase("microfin_members"))
			{
				// This branch has its own catch, so a failure here returns the rows collected so
				// far and never reaches the outer catch. The finally block still closes db.
				try
				{
				db = this.getReadableDatabase();
				
				// quote() renders BLOB columns as SQL literal text (X'..'), so getString returns a
				// hex literal rather than failing on a blob; NULL becomes the text NULL.
				String query = "SELECT village_name,member_id,member_name,shg_id,dob,doj,gender,mobile_no,quote(id_proof),quote(address_proof),quote(signature),quote(aadhar)"
						+ ",quote(photo),pinno,wpk_id FROM microfin_members WHERE sync_status = 0 ";
				Cursor c = db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					String vid=getvillname(c.getString(0),"vil");
					record.put("village_id", vid);
					record.put("dpk_id", c.getString(1));
					record.put("member_name",c.getString(2));
					
					String s_id=getvillname(c.getString(3),"shg_idsss");
					String vid1=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid1);
					record.put("dob", c.getString(4));
					record.put("doj", c.getString(5));
					record.put("gender", c.getString(6));
					record.put("mobile_no", c.getString(7));
					record.put("id_proof_path", c.getString(8));
					record.put("address_proof_path", c.getString(9));
					record.put("signature_path", c.getString(10));
					record.put("aadhar_path",c.getString(11));
					record.put("photo", c.getString(12));
					record.put("pincode", c.getString(13));
					record.put("wpk_id", c.getString(14));
					
					tempList.add(record);
				}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				
			}
			else if(tablename.equalsIgnoreCase("microfin_members1")){
				// This mirrors the microfin_members branch but omits wpk_id from the SELECT and
				// always sends wpk_id 0 instead. dob, doj, gender, mobile_no, signature and aadhar
				// are selected but not sent.
				try{
					db = this.getReadableDatabase();
					
					String query = "SELECT village_name,member_id,member_name,shg_id,dob,doj,gender,mobile_no,quote(id_proof),quote(address_proof),quote(signature),quote(aadhar)"
							+ ",quote(photo),pinno FROM microfin_members WHERE sync_status = 0 ";
					Cursor c = db.rawQuery(query, null);
					while(c.moveToNext())
					{
						HashMap record = new HashMap();
						String vid=getvillname(c.getString(0),"vil");
						record.put("village_id", vid);
						record.put("dpk_id", c.getString(1));
						record.put("wpk_id", 0);
						record.put("member_name",c.getString(2));
						
						String s_id=getvillname(c.getString(3),"shg_idsss");
						String vid1=getvillname(s_id,"wpk_id");
						record.put("shg_id", vid1);
						record.put("id_proof_path", c.getString(8));
						record.put("address_proof_path", c.getString(9));
						record.put("photo", c.getString(12));
						
						tempList.add(record);
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_requests")){
				db=this.getReadableDatabase();
				String query="SELECT request_category,request_content,date,village,ward,colony FROM microfin_requests WHERE sync_status=0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("request_category",c.getString(0));
					record.put("request_content", c.getString(1));
					record.put("date", c.getString(2));
					record.put("village", c.getString(3));
					record.put("ward", c.getString(4));
					record.put("colony", c.getString(5));
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_external_requests"))
			{
				db=this.getReadableDatabase();
				
				// Reads microfin_shg_requests via SELECT *. Columns 6 to 8 are skipped, and the
				// positions rely on the declared column order.
				String query="SELECT * FROM microfin_shg_requests WHERE sync_status=0";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					
					record.put("amount",c.getString(1));
					record.put("frequency", c.getString(2));
					record.put("product_id", c.getString(3));
					
					String s_id=getvillname(c.getString(4),"shg_idsss");
						String vid1=getvillname(s_id,"wpk_id");
					record.put("group_id", vid1);
					record.put("request_date", c.getString(5));
					record.put("org_type",c.getString(9));
					record.put("product_type",c.getString(10));
					record.put("customer_id",c.getString(11));
					record.put("org_id",c.getString(12));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfinance_external_accounts_deposit")){
				db=this.getReadableDatabase();
				String query="Select Id,Type,Date,Deposit,Account_No,DOM,Maturity_Amount from microfin_shg_deposit where sync_status=0 ";
				Cursor c=db.rawQuery(query, null);
				
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("Id",c.getString(0));
					record.put("Type",c.getString(1));
					record.put("date", c.getString(2));
					record.put("Deposit",c.getString(3));
					record.put("Account_No",c.getString(4));
					record.put("DOM", c.getString(5));
					record.put("Maturity_Amount",c.getString(6));
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfinance_external_accounts_savings")){
				db=this.getReadableDatabase();
				String query="Select Id,Type,savings_type,savings,Account_No,Date,lat,lon from microfin_shg_savings where sync_status=0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("Id",c.getString(0));
					record.put("Type",c.getString(1));
					record.put("Savings_Type", c.getString(2));
					record.put("date", c.getString(5));
					
					record.put("Savings",c.getString(3));
					record.put("Account_No",c.getString(4));
					record.put("lat",c.getString(6));
					record.put("lon", c.getString(7));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfinance_external_shg_savings")){
				db=this.getReadableDatabase();
				String query="Select account_no,Date,savings,id,type,savings_type,org_id,org_type from microfin_shg_external_savings where sync_status=0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("account_no",c.getString(0));
					record.put("Date",c.getString(1));
					
					record.put("savings",c.getString(2));
					
					record.put("id",c.getString(3));
					
					record.put("type", c.getString(4));
					record.put("savings_type", c.getString(5));
					record.put("org_id",c.getString(6));
					record.put("org_type", c.getString(7));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfinance_external_shg_deposits")){
				db=this.getReadableDatabase();
				String query="Select Id,Type,Account_No,Date,Deposit,Maturity_Amount,DOM,org_id,org_type from microfin_shg_external_deposit where sync_status=0 ";
				System.out.println("query------------------------------"+query);
				Cursor c=db.rawQuery(query, null);
				System.out.println("cursor------------------------------"+c.getCount());
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("Id",c.getString(0));
					record.put("Type",c.getString(1));
					
					record.put("Account_No",c.getString(2));
					
					record.put("Date",c.getString(3));
					
					record.put("Deposit",c.getString(4));
					
					record.put("Maturity_Amount", c.getString(5));
					record.put("DOM",c.getString(6));
					record.put("org_id",c.getString(7));
					record.put("org_type",c.getString(8));
					System.out.println("Id------------------------------"+c.getString(0));
					System.out.println("Type------------------------------"+c.getString(1));
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfinance_external_accounts_subscription")){
				db=this.getReadableDatabase();
				String query="Select Id,Type,savings_type,savings,Account_No,Date,lat,lon from microfin_shg_subscription where sync_status=0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					record.put("Id",c.getString(0));
					record.put("Type",c.getString(1));
					record.put("subscription_Type", c.getString(2));
					
					record.put("date", c.getString(5));
					record.put("Subscription",c.getString(3));
					record.put("Account_No",c.getString(4));
					record.put("lat",c.getString(6));
					record.put("lon", c.getString(7));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_shg_settings")){
				db=this.getReadableDatabase();
				
				String query="Select * from microfin_shg_settings where sync_status=0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext()){
					HashMap record = new HashMap();
					// Column 9 is skipped; tpk_id comes from column 10.
					String s_id=getvillname(c.getString(0),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid);
					record.put("type_of_group", c.getString(1));
					record.put("gender", c.getString(2));
					
					record.put("penalty", c.getString(3));
					
					record.put("penalty_days", c.getString(4));
					
					record.put("multiple_loans", c.getString(5));
					
					record.put("no_of_loans", c.getString(6));
					
					record.put("penalty_amount", c.getString(7));
					record.put("date", c.getString(8));
					record.put("tpk_id", c.getString(10));
					
					tempList.add(record);
				}
			}
			else if(tablename.equalsIgnoreCase("microfin_shg")){
				db=this.getReadableDatabase();
				String query="select shg_id,shg_name,dof,village ,block,district ,state,type_of_group,member_type ,postal_code,savings,subscription,meeting_frequency,meeting_day,quote(shg_logo),mfi_id,branch_id,cluster_id,federation_id,bank_id,cdo_id,project_id,reg_date,status,cin ,bill_amount,donor_id,insurance_id,wpk_id from microfin_shg where sync_status =0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					HashMap record = new HashMap();
					// The same local id is sent twice: translated as shg_id and raw as tpk_id.
					String s_id=getvillname(c.getString(0),"shg_idsss");
					String vid=getvillname(s_id,"wpk_id");
					record.put("shg_id", vid);
					record.put("tpk_id",c.getString(0));
					record.put("dof", c.getString(2));
					record.put("village",c.getString(3));
					record.put("postal_code", c.getString(9));
					record.put("meeting_frequency", c.getString(12));
					
					record.put("meeting_day", c.getString(13));
					
					record.put("shg_logo", c.getString(14));
					
					record.put("mfi_id", c.getString(15));
					record.put("branch_id",c.getString(16));
					record.put("cluster_id", c.getString(17));
					
					record.put("federation_id", c.getString(18));
					
					// Bank, project, donor and insurance ids each go through their own lookup key
					// before upload.
					String bank=getvillname(c.getString(19),"bank");
					
					record.put("bank_id", bank);
					
					String project=getvillname(c.getString(21),"project");
					
					record.put("project_id", project);
					
					String donor=getvillname(c.getString(26),"donor");
					
					record.put("donor_id", donor);

					String insurance=getvillname(c.getString(27),"insurance");
					
					record.put("insurance_id", insurance);
					
					// wpk_id here is looked up from the shg name in column 1, not from the id.
					String vid1=getvillname(c.getString(1),"wpk_id");
					record.put("wpk_id",vid1);
					tempList.add(record);
				}
			}
			else{
				// Any table name without its own branch lands here. Records are keyed by Integer
				// column index, not by column name, so consumers must read them by position. An
				// unknown table with no sync_status column throws, and an empty list is returned.
				db=this.getReadableDatabase();
				String query = "Select * from "+tablename+" where sync_status=0 ";
				Cursor c=db.rawQuery(query, null);
				while(c.moveToNext())
				{
					// generic tables: values keyed by column index
					HashMap record = new HashMap();
					 // One entry per column, so record size always equals the column count of the
					 // table.
					 for (int i=0; i<c.getColumnCount(); i++)
					 {
						 record.put(i,c.getString(i));
					 }
					 tempList.add(record);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// The database is closed on every exit, so callers must not keep cursors from it.
			db.close();
		}
			
		// Returns an empty list when no rows match.
		return tempList;
		
	}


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


	/**
	* Query helpers for report, cash book, member, SHG and certificate data in the local database.
	*/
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
			String query = "Select member_id,member_name,savings,loan,ifnull(paid,0) as paid,ifnull(penalty,0) as penalty,ifnull(paid+penalty,0) as total from (Select  c.member_id,member_name,savings,ifnull(loan,0) as loan from (select a.member_id,member_name,ifnull(savings,0) as savings from (Select member_id,member_name from microfin_members where shg_id = ?) as a left join (select member_Id,sum(savings) as savings from microfin_member_meeting group by member_Id) as b using(member_id)) as c left join (select sum(amount) as loan,id  as member_id from microfin_loan_approved group by id) as d using(member_id)) as e left join (Select sum(amount_paid) as paid, sum(penalty) as penalty,id as member_id from microfin_loan_repay group by id) as f using(member_id);";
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
	  	 
						String cin="";
							          
                                  
						try{  
							   this.openDatabase();
								SQLiteDatabase sqliteDB_insert = this.openDatabase();
                                  
							  String query="select cin from microfin_shg where shg_id=?";
							 System.out.println("query  ---------------------------------------- "+query);
							 Cursor cursor = sqliteDB_insert.rawQuery(query, new String[]{String.valueOf(shgid)});
							 if(cursor.moveToFirst()){
								 cin=cursor.getString(0);  
							 }
							 else{
								 cin="";
							 }
							
                               }
                         catch (Exception e) {
							 e.printStackTrace();
                        }
  return cin;                      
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
	       String task_data = "";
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
          task_data = cursor.getString(i);
        else
		task_data=task_data+"~"+cursor.getString(i);
		}
		  System.out.println("grant====================================" + task_data);
		}
        return task_data;
		}
		else{
		task_data="0.0";
		}
      } catch (Exception e) {
         e.printStackTrace();
      }
      return task_data;
   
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

 /**
  * Returns one ItemDetails per member row matching the village and shg filters chosen by widget
  * and value.
  */
 public ArrayList getVillageMemberList(String widget, String value)
    {
        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
        SQLiteDatabase sqliteDB = null;
        ItemDetails item_details;
        Cursor cursor;
        String temp,shgid;
        // values bound to the placeholders in temp
        String[] args = null;
        // The widget "list" means no village filter. Any other widget value is taken as the
        // village name and bound to the first placeholder.
        if(widget.equals("list"))
        {
            // "member" keeps rows with a non-zero shg_id. "members" keeps only rows of the shg
            // held in SurveyContext. Any other value adds no shg condition.
            if(value.equals("member"))
                temp="where shg_id!= 0 ";
            else if(value.equals("members"))
            {
                shgid=SurveyContext.getInstance().getShg_id();
                temp="where shg_id = ?";
                args=new String[]{shgid};
            }
            else
                temp="";
        }
        else
        {
            if(value.equals("member"))
            {
                temp="where  village_name = ?  and shg_id!= 0";
                args=new String[]{widget};
            }
            else if(value.equals("members"))
            {
                shgid=SurveyContext.getInstance().getShg_id();
                temp="where  village_name = ?   and shg_id= ?";
                args=new String[]{widget,shgid};
            }
            else
            {
                temp="where  village_name = ?";
                args=new String[]{widget};
            }
        }

        try {
            sqliteDB = this.getReadableDatabase();
            // The filter is appended straight after the table name, so each non-empty filter must
            // begin with "where". An empty filter returns every row of microfin_members.
            String member_query = "SELECT member_name,member_id,photo,registration_status,cin FROM microfin_members "+ temp;
            System.out.println("This is the member Query------------------------------------------------" + member_query);
            // args stays null when the filter has no placeholders. The number of args must match
            // the number of "?" in the filter.
            cursor = sqliteDB.rawQuery(member_query,args);
            while(cursor.moveToNext())
            {
                item_details = new ItemDetails();
                // Column indexes follow the SELECT order: 0 member_name, 1 member_id, 2 photo, 3
                // registration_status, 4 cin. The member name goes into the shgs_name field and
                // member_id into the shgId field.
                item_details.setShgs_name(cursor.getString(0));
                System.out.println("Shg Name=========================================>" + cursor.getString(0));
                System.out.println("--------------------------------"+cursor.getString(4));
                item_details.setcin(cursor.getString(4));
                System.out.println("--------------------------------"+cursor.getInt(1));
                item_details.setShgId(cursor.getInt(1));
                item_details.setImageNumber(cursor.getBlob(2));
                System.out.println("--------------------------------"+Integer.parseInt(cursor.getString(3)));
                // The status is read as text and parsed. A null or non-numeric value throws, and
                // the catch below then returns only the rows added before that row.
                item_details.setRstatus(Integer.parseInt(cursor.getString(3)));
                rslt.add(item_details);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            sqliteDB.close();
        }
        return rslt;
    }

    /**
     * Returns members joined to their loan requests, where a.member_id equals b.id. The type picks
     * the request status: "loan_app" is 1, "loan_apps" is 2, "loan_repays" is 3.
     */
    public ArrayList getVillageMemberList1(String widget, String value,String type)
    {
        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
        SQLiteDatabase sqliteDB = null;
        ItemDetails item_details;
        Cursor cursor;
        String members="";
        // values bound to the placeholders in members
        String[] args = null;
        try {
            sqliteDB = this.getReadableDatabase();
            // As above, "list" drops the village filter. Otherwise widget is the village name
            // bound to the single placeholder.
            if(widget.equals("list"))
            {
                if(type.equals("loan_app"))
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and b.status=1";
                else if(type.equals("loan_apps"))
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and b.status=2";
                else if(type.equals("loan_repays"))
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and b.status=3";
            }
            else
            {
                if(type.equals("loan_app"))
                {
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and a.village_name = ? and b.status=1";
                    args=new String[]{widget};
                }
                else if(type.equals("loan_apps"))
                {
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and a.village_name = ? and b.status=2";
                    args=new String[]{widget};
                }
                else if(type.equals("loan_repays"))
                {
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and a.village_name = ? and b.status=3";
                    args=new String[]{widget};
                }
            }

            System.out.println("This is the member Query------------------------------------------------" + members);
            cursor = sqliteDB.rawQuery(members,args);
            while(cursor.moveToNext())
            {
                item_details = new ItemDetails();
                item_details.setShgs_name(cursor.getString(0));
                System.out.println("Shg Name=========================================>" + cursor.getString(0));
                System.out.println("--------------------------------"+cursor.getString(4));
                item_details.setcin(cursor.getString(4));
                // Index 5 is b.purpose, the only column this query adds to those of
                // getVillageMemberList.
                item_details.setPurposes(cursor.getString(5));
                System.out.println("--------------------------------"+cursor.getInt(1));
                item_details.setShgId(cursor.getInt(1));
                item_details.setImageNumber(cursor.getBlob(2));
                System.out.println("--------------------------------"+Integer.parseInt(cursor.getString(3)));
                // Same parsing rule as above. A bad status ends the loop, and the rows collected
                // so far are returned.
                item_details.setRstatus(Integer.parseInt(cursor.getString(3)));
                rslt.add(item_details);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            sqliteDB.close();
        }
        return rslt;
    }

}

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

/**
 * Helper around a prebuilt SQLite file that is copied from the app assets, not created by SQL.
 * Most queries open a readable database per call and close it in finally. The public list and map
 * fields hold state that is shared between calls on the same instance.
 */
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
		SQLiteDatabase  myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return myDataBase;
	}

	/**
	 * Copies the bundled database into the system folder if it does not
	 * exist there yet.
	 * */
	public boolean creatDataBase(Context mContext) throws IOException {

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


}

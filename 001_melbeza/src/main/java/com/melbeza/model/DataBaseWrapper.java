/*
 * Gives the app a read-only path to a prebuilt SQLite file whose schema comes from a bundled
 * asset, not from onCreate or onUpgrade, which are both empty. createDataBase probes the file at
 * DB_PATH plus DB_NAME by opening it read-only and, if that fails, copies the asset DB_NAME_MY to
 * that path byte for byte. GetSearchResults and checkloandetails each open the helper's readable
 * database, turn every row of a fixed query into list entries, and close the database in finally.
 * openDataBase keeps a separate handle in myDataBase that only close releases.
 */
package com.melbeza.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeza.onefin.ItemDetails;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DataBaseWrapper extends SQLiteOpenHelper {

	 /**
	  * Paths are built by appending a file name to this value, so it must keep its trailing
	  * separator; it is public and non-final, so other code can repoint openDataBase,
	  * checkDataBase and copyDataBase at once.
	  */
	 public static String DB_PATH = "/data/data/com.melbeza.onefin/databases/";
	private static String DB_NAME = "microfin.sqlite";
	/**
	 * Asset file name read by createDataBase; its bytes are written under DB_NAME, so the
	 * installed file name differs from the asset name.
	 */
	private static String DB_NAME_MY = "microfin1.sqlite";
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	public DataBaseWrapper(Context context) {

		// Version 1 with empty onCreate and onUpgrade means the helper itself never creates or
		// migrates tables.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}
	/**
	 * Copies the bundled database from the assets into the system folder if it does not exist there yet.
	 * */
	public void createDataBase() throws IOException{
		boolean dbExist = checkDataBase(DB_NAME);
		System.out.println("dbExist------------------------"+dbExist);
        if(dbExist){
			//do nothing - database already exist
		}else{

			// copyDataBase prints and swallows its own IOExceptions, so this catch only turns
			// other exceptions into an Error; a copy failing on I/O returns here normally.
			try {			
				copyDataBase(DB_NAME_MY,DB_NAME); 
			} catch (Exception e) {
				throw new Error("Error copying database");
			}
		}
	}

	public ArrayList<ItemDetails> GetSearchResults()
	{
		System.out.println("Entered GetSearchResults======>");
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		System.out.println("Array list created======>");
		SQLiteDatabase sqliteDB = null;
		
		System.out.println("DB created ======>");
		
	try
	{
		System.out.println("Entered Try ======>");
	sqliteDB = this.getReadableDatabase();
	     // Values are read by column position, so the select order name, cin, photo must match
	     // indices 0, 1 and 2 below.
	     String query ="SELECT member_name,cin,photo FROM microfin_members";
	     Cursor cursor = sqliteDB.rawQuery(query, null);
	     ItemDetails item_details = null;     
	       
	     while (cursor.moveToNext()){	
	    	 item_details = new ItemDetails();
	        item_details.setName(cursor.getString(0));
	        item_details.setcin(cursor.getString(1)); 
	        item_details.setImageNumber(cursor.getBlob(2));		        
	        rslt.add(item_details);
	    }
	}
	catch(Exception e)
	{
		// Any failure ends the loop early and the rows added so far are still returned; an empty
		// table yields an empty list.
		e.printStackTrace();
	}
	finally
    {
		sqliteDB.close();
    }
	     System.out.println("Result ========>"+rslt);
		return rslt;
	     
	}
	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase(String DB){

		// Stays null unless the open below succeeds, and that null is what the return value tests.
		SQLiteDatabase checkDB = null;

		try{
			String myPath = DB_PATH + DB;
			System.out.println("dbExist------------------------"+myPath);
			// A missing or unreadable file raises SQLiteException, which is swallowed, so absence
			// is reported as false instead of an exception.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

		}catch(SQLiteException e){

			//database doesn't exist yet.
		}

		if(checkDB != null){

			// Opened only as a probe, so it is closed at once.
			checkDB.close();

		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transfering bytestream.
	 * */
	private void copyDataBase(String assetfile,String DB) {
		System.out.println("inside copy databse-----------------------");
		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			myInput = myContext.getAssets().open(assetfile);
			String outFileName = DB_PATH + DB;
			// Creates or truncates the target; if the databases folder does not exist yet this
			// throws FileNotFoundException, which is printed, and nothing is copied.
			myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, ending the loop; a 2500-byte asset is written as
			// 1024, 1024 and 452 bytes.
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}

			System.out.println("***************************************");
			System.out.println("####### Data base copied ##############");
			System.out.println("***************************************");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			}
		catch (IOException e) {
			e.printStackTrace();
			} 
		finally {
			// Close the streams
			try {
				// Either stream may still be null if opening it failed.
				if (myOutput != null) {
					// Output is flushed and closed before input, so written bytes reach the file
					// even when closing the asset fails.
					myOutput.flush();
					myOutput.close();
				}
				if (myInput != null)
					myInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 	
		}
	}

	public void openDataBase() {
		try{
			//Open the database
			String myPath = DB_PATH + DB_NAME;
			// A failure is only printed, leaving myDataBase as it was, which is null on the first
			// call.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void close() {
		// Releases the handle from openDataBase as well as any the helper opened itself.
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
}
	public ArrayList checkloandetails(String cin)
	{
		
		// Each matched row adds two entries: a String map of loan and member fields, then a map
		// holding only the photo bytes, so even indices are text maps and odd ones photo maps; two
		// matching rows give a list of four.
		ArrayList list = new ArrayList();
		 SQLiteDatabase sqliteDB =null;
		 
		 try{
			
		     sqliteDB = this.getReadableDatabase();
		     String query = "select l.loan_id,l.cin,l.amount,l.interest,l.balance_amount,m.member_name,m.photo from microfin_loan l,microfin_members m where l.cin=? " +
		    		 		"and m.cin=?";
		     // The same cin binds both placeholders; loans and members are tied only by both
		     // equalling it, so each loan with that cin is paired with each member row with that
		     // cin.
		     Cursor cursor = sqliteDB.rawQuery(query, new String[] { cin, cin });

		     while (cursor.moveToNext()){	
		    	 HashMap<String, String> map1 = new HashMap<String, String>();
			    HashMap<String, byte[]> map2 = new HashMap<String, byte[]>();
		    	 String  loan_id = cursor.getString(0);
		    	 String cin_no = cursor.getString(1);
		    	 String amount = cursor.getString(2);
		    	 String interest = cursor.getString(3);
		    	 String balance_amount = cursor.getString(4);
		    	 String  name = cursor.getString(5);
			     // Kept in a separate map because map1 accepts only String values.
			     byte[] photo = cursor.getBlob(6);
			     map1.put("loan_id", loan_id);
			     map1.put("cin", cin_no);
			     map1.put("amount", amount);
			     map1.put("interest", interest);
			     map1.put("balance_amount", balance_amount);
			     map1.put("member_name", name);
			   
				map2.put("photo", photo);
			   
			     list.add(map1);
			     list.add(map2);  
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
}

package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Databasehandler extends SQLiteOpenHelper {
	public ArrayList arr = new ArrayList();
	public ArrayList penalty = new ArrayList();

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
}

package com.melbeza.model;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Databasehandler extends SQLiteOpenHelper {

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

}

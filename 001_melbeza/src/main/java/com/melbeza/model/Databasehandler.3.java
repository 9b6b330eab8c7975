package com.melbeza.model;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeza.onefin.ItemDetails;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Read helper for members, groups and meeting penalties. penalty_members and
 * weekly_penalty_members are shared result fields, so concurrent calls on one instance overwrite
 * each other's lists.
 */
public class Databasehandler extends SQLiteOpenHelper {

	public ArrayList penalty_members = new ArrayList();
	public ArrayList weekly_penalty_members = new ArrayList();

	String output;
	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	Date date = new Date();

	String day = "";
	String year = "";
	String month = "";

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

	
}

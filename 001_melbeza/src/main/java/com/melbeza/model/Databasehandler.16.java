package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeza.onefin.ItemDetails;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Databasehandler extends SQLiteOpenHelper{
	public ArrayList penalty = new ArrayList();
	Date date = new Date();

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
				item.setName(narration);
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
					"   (select count(1), sum(amount) from microfin_loan_approved)  as d,"+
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

}

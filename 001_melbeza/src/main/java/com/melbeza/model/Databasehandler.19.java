package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;

public class Databasehandler extends SQLiteOpenHelper{
	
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

}

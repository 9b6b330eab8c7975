package com.melbeza.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.melbeza.onefin.ItemDetails;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({ "rawtypes" })
public class Databasehandler extends SQLiteOpenHelper {

    // Each of these lists is cleared and refilled by getcurrent_details. After a call, each holds
    // one count per result row, and that query always returns a single row.
    public ArrayList disbursementlist=new ArrayList();
    public ArrayList repaylist=new ArrayList();
    public ArrayList lona_requestslist=new ArrayList();
    public ArrayList meetinglist=new ArrayList();
    public ArrayList receiptlist=new ArrayList();
    public ArrayList expenselist=new ArrayList();
    public ArrayList memberlist=new ArrayList();
    public ArrayList shglist=new ArrayList();
    public ArrayList shg_loanslist=new ArrayList();
    public ArrayList shg_productslist=new ArrayList();
    public ArrayList shg_settingslist=new ArrayList();
    public ArrayList user_profilelist=new ArrayList();
    public ArrayList requestslist=new ArrayList();
    public ArrayList transactionlist=new ArrayList();
    public ArrayList totallist=new ArrayList();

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
        HashMap round = null;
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
                    round = new HashMap<String, String>();
                    round.put("transactions", cs.getInt(0));
                    round.put("total", cs.getInt(1));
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
        return round;
    }

    // Sum of unsynced rows across five tables (device registration, members, SHGs, external loan
    // requests and field officer time), returned as a string. Stays "zero" if no row is read.
    public String getTransactionDetails_count() {
        SQLiteDatabase db = null;
        String round = "zero";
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
                    round = cs.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return round;
    }

    // Sum of unsynced rows across the same thirteen tables used by getcurrent_details, as a
    // string. Stays "zero" if no row is read.
    public String getTransactionCount() {
        SQLiteDatabase db = null;
        String round = "zero";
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
                    round = cs.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return round;
    }

    // Unread message count as a string. Stays "0" if no row is read.
    public String getMessageCount() {
        SQLiteDatabase db = null;
        String round = "0";
        String qry = "select count(1) from  microfin_message_board where read_status=0";
        try {
            db = this.getReadableDatabase();
            Cursor cs = db.rawQuery(qry, null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    round = cs.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return round;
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

}

package com.melbeza.model;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeza.onefin.ItemDetails;
import com.melbeza.util.SurveyContext;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Databasehandler extends SQLiteOpenHelper {



    public LinkedHashMap<String, String> alphabet = new LinkedHashMap<String, String>(); // you can access value using get() method
    public LinkedHashMap<String, String> ins = new LinkedHashMap<String, String>(); // you can access value using get() method
    public LinkedHashMap<String, String> don = new LinkedHashMap<String, String>(); // you can access value using get() method
    public LinkedHashMap<String, String> pro = new LinkedHashMap<String, String>(); // you can access value using get() method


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

}

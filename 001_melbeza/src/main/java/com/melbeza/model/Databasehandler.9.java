package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.melbeza.util.SurveyContext;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Read helper that turns local SQLite rows into lists of single-entry maps, each map pairing an id
 * with a display label, in cursor order.
 */
public class Databasehandler
        extends SQLiteOpenHelper
{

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
}

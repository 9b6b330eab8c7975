package com.melbeza.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads and writes the SQLite tables for members, products, adverts and SHG settings.
 */
public class Databasehandler extends SQLiteOpenHelper {


    public ArrayList scheme_name = new ArrayList();
    public ArrayList payment_type1=new ArrayList();
    public ArrayList amount1=new ArrayList();
    public ArrayList months11=new ArrayList();
    public ArrayList penalty=new ArrayList();
    public ArrayList photo=new ArrayList();


    public String getMemberId(String memname)
    {

        String policyid="0";
        SQLiteDatabase database = this.getReadableDatabase();
        try
        {
            String selectQuery="Select member_id from microfin_members where member_name=?";
            System.out.println("query------------------------"+selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(memname)});
            if(cursor.moveToNext())
            {
                policyid = cursor.getString(0);
            }
        }
        catch(Exception e)
        {
        }
        return policyid;
    }



    public String getPendingDays()
    {

        String policyid="0";
        SQLiteDatabase database = this.getReadableDatabase();
        try
        {
            String selectQuery="SELECT round(julianday('now') - julianday(last_updated_time)) " +
                                "FROM microfin_sync";
            System.out.println("query------------------------"+selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, null);
            if(cursor.moveToNext())
            {
                if(cursor.getString(0)==null)
                {
                    policyid = "0";
                }
                else
                {
                    policyid = cursor.getString(0);
                }
            }
        }
        catch(Exception e)
        {
        }
        return policyid;
    }


    public ArrayList spinner_change(String dbname, String objective, String columnname) {
        SQLiteDatabase db = this.getReadableDatabase();
        if(objective.equals("policyname"))
        {
            String query="SELECT policy_name FROM "+dbname;
            Cursor c=db.rawQuery(query,null);
            scheme_name.clear();
            while (c.moveToNext()){
                String policyname=c.getString(0);
                scheme_name.add(policyname);
                System.out.println("policyname-----------------------------"+policyname);
            }
        }
        else if(objective.equals("ins_details_retraival"))
        {
            String policyid_query="SELECT policy_id FROM microfin_insurance_policy where policy_name=?";
            Cursor c1=db.rawQuery(policyid_query,new String[]{String.valueOf(columnname)});
            if(c1.moveToNext()) {
                String policy_id = c1.getString(0);
                String ins_details_query="SELECT payment_type,amount,months FROM microfin_insurance_member where policy_id='"+policy_id+"'";
                System.out.println("---------------"+ins_details_query);
                Cursor c2=db.rawQuery(ins_details_query,null);
                payment_type1.clear();
                amount1.clear();
                months11.clear();
                while (c2.moveToNext()){
                    payment_type1.add(c2.getString(0));
                    amount1.add(c2.getString(1));
                    months11.add(c2.getString(2));
                    System.out.println("---------------"+c2.getString(0));
                    System.out.println("---------------"+c2.getString(1));
                    System.out.println("---------------"+c2.getString(2));
                }


            }

        }

        return scheme_name;
    }

    public long saveProductSettings(String[] amount, String[][] status, String[] loanmin,
                                    String[] loanmax, String[] loanroi, String shg_id,String volantary_savings,String volantary_subs,String deposit,String freq) {
        int result = 0;
        String product_id="";
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getWritableDatabase();


            System.out.println("amount[2]"+amount[2]);
            System.out.println("amount[3]"+amount[3]);

            System.out.println("------------amount[2]--------------------------"+amount[2]);
            System.out.println("---------------amount[3]-----------------------"+amount[3]);

            result = update("microfin_shg","savings", amount[2], shg_id,"shg_id");

            result = update("microfin_shg","subscription", amount[3], shg_id,"shg_id");

            result = update("microfin_shg","volantary_savings", volantary_savings, shg_id,"shg_id");

            result = update("microfin_shg","volantary_subs", volantary_subs, shg_id,"shg_id");

            result = update("microfin_shg","deposit", deposit, shg_id,"shg_id");

            String query2 = "INSERT INTO microfin_shg_loans "
                    + "(shg_id,sub_product_id,loan_roi,loan_max,loan_min) "
                    + "VALUES(?,?,?,?,?)";

            SQLiteStatement insertStmt1 = sqliteDB.compileStatement(query2);
            for (int j = 0; j <loanmin.length; j++) {

                if(loanroi[j]!=null) {

                    String sql="select count(*) as cnt from microfin_shg_loans where shg_id=? and " +
                            "sub_product_id = ?";
                    Cursor c = sqliteDB.rawQuery(sql,new String[]{shg_id, String.valueOf(j)});
                    String cnt="";
                    if (c != null){
                        while (c.moveToNext()) {
                            cnt = c.getString(0);
                        }
                    }
                    if (cnt.equalsIgnoreCase("0")){
                        if(loanroi[j]!=null && loanmax[j]!=null && loanmin[j]!=null) {
                            insertStmt1.clearBindings();
                            DatabaseUtils.bindObjectToProgram(insertStmt1, 1, shg_id);
                            insertStmt1.bindLong(2, j);
                            insertStmt1.bindString(3, loanroi[j]);
                            insertStmt1.bindString(4, loanmax[j]);
                            insertStmt1.bindString(5, loanmin[j]);
                            insertStmt1.executeInsert();
                        }
                    }
                    else{
                        if(loanroi[j]!=null && loanmax[j]!=null && loanmin[j]!=null && !(loanroi[j].equalsIgnoreCase("0")
                           ) && !(loanmax[j].equalsIgnoreCase("0")) && !(loanmin[j].equalsIgnoreCase("0"))) {
                            String qry = "update microfin_shg_loans set loan_roi =?,loan_max=?,loan_min=?," +
                                    "status=1" +
                                    ",freq=?,sync_status=0 where shg_id=? and sub_product_id =?";
                            sqliteDB.execSQL(qry, new Object[]{loanroi[j], loanmax[j], loanmin[j], freq, shg_id, j});
                        }else if(loanroi[j].equalsIgnoreCase("0") && loanmax[j].equalsIgnoreCase("0")
                                && loanmin[j].equalsIgnoreCase("0")){
                            sqliteDB.execSQL("update microfin_shg_loans set status=0,freq=?,sync_status=0 where shg_id=?" +
                                    " and sub_product_id =?", new Object[]{freq, shg_id, j});
                        }
                    }
                }
            }

            String query = "INSERT INTO microfin_shg_products "
                    + "(shg_id,sub_product_id,status,product_id) "
                    + "VALUES(?,?,?,?)";
            System.out.println("query--------------------------"+query);
            SQLiteStatement insertStmt = sqliteDB.compileStatement(query);
            for(int i=1;i<7;i++) {
                System.out.println("query----------------------iii---"+i);
                System.out.println("query----------------------length---"+status.length);
                for (int j = 0; j < status.length; j++) {
                    System.out.println("query----------------------jjj---"+j);
                    if(status[i][j] != null) {
                        String[] items = status[i][j].split(",");
                        if(items[1].equalsIgnoreCase("false")){
                            sqliteDB.execSQL("update microfin_shg_products set status=0,sync_status=0 where shg_id=?" +
                                    " and sub_product_id =?", new Object[]{shg_id, items[0]});
                            sqliteDB.execSQL("update microfin_shg_loans set status=0,sync_status=0 where shg_id=?" +
                                    " and sub_product_id =?", new Object[]{shg_id, items[0]});
                        }
                        else{


                                String q="select count(*) as cnt from microfin_shg_products where shg_id=? " +
                                        "and sub_product_id = ?";
                                System.out.println("query================="+"> "+q);
                            Cursor c = sqliteDB.rawQuery(q,new String[]{shg_id, items[0]});
                                String cnt="";
                                if (c != null){
                                    while (c.moveToNext()) {
                                        cnt = c.getString(0);
                                    }
                                }
                            System.out.println("cnt================="+"> "+cnt);
                            String q1="select product_id from microfin_sub_products where sub_product_id = ?";
                            Cursor c1=sqliteDB.rawQuery(q1,new String[]{items[0]});
                            if (c1.moveToNext()) {

                                product_id =c1.getString(0);
                            }
                                if (cnt.equalsIgnoreCase("0")){
                                    System.out.println("insert================="+"> "+items[0]);
                                    insertStmt.clearBindings();
                                    DatabaseUtils.bindObjectToProgram(insertStmt, 1, shg_id);
                                    insertStmt.bindString(2, items[0]);
                                    insertStmt.bindString(3, "1");
                                    insertStmt.bindString(4, product_id);
                                    insertStmt.executeInsert();
                                }
                                else{
                                    System.out.println("update================="+"> "+items[0]);
                                    sqliteDB.execSQL("update microfin_shg_products set status=1,sync_status=0 where shg_id=? " +
                                            "and sub_product_id =? and product_id =?", new Object[]{shg_id, items[0], product_id});
                                }

                            }

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }

        return result;
    }

    public ArrayList getProductSettings(String shg_id) {
        ArrayList<ArrayList<HashMap>> result = new ArrayList<ArrayList<HashMap>>(
                3);
        ArrayList<HashMap> activeList = new ArrayList<HashMap>();
        ArrayList<HashMap> subList = new ArrayList<HashMap>();
        ArrayList<HashMap> loanList = new ArrayList<HashMap>();

        SQLiteDatabase sqliteDB = null;

        try {
            sqliteDB = this.getReadableDatabase();

            String query1 = "select sub_product_id from microfin_shg_products" +
                    " where shg_id=?" +
                    " and status = 1";

            String query2 = "select savings,subscription from microfin_shg" +
                    " where shg_id=?";

            String query3 = "select sub_product_id,loan_roi,loan_max,loan_min" +
                    " from microfin_shg_loans" +
                    " where shg_id=?" +
                    " and status = 1";


            Cursor c1 = sqliteDB.rawQuery(query1, new String[]{shg_id});
            Cursor c2 = sqliteDB.rawQuery(query2, new String[]{shg_id});
            Cursor c3 = sqliteDB.rawQuery(query3, new String[]{shg_id});
            System.out.println("query1--------------"+query1);
            System.out.println("query2--------------"+query2);
            System.out.println("query3--------------"+query3);

            while (c1.moveToNext()) {
                HashMap activemap = new HashMap(2);
                activemap.put("sub_id", c1.getString(0));

                activeList.add(activemap);
            }
            while (c2.moveToNext()) {
                HashMap submap = new HashMap(3);
                submap.put("savings", c2.getString(0));
                submap.put("subscription", c2.getString(1));

                System.out.println("------------savings-----------"+c2.getString(0));
                System.out.println("------------subs-----------"+c2.getString(1));
                subList.add(submap);
            }
            while (c3.moveToNext()) {
                HashMap loanMap = new HashMap(4);
                loanMap.put("sub_product_id", c3.getString(0));
                loanMap.put("loan_roi", c3.getString(1));
                loanMap.put("loan_max", c3.getString(2));
                loanMap.put("loan_min", c3.getString(3));
                loanList.add(loanMap);
            }
            result.add(0, activeList);
            result.add(1, subList);
            result.add(2, loanList);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }

        return result;
    }

    public long saveAdverts(ArrayList values) {
        System.out.println("Entered saveAdverts================================>");
        long result = 0;
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getWritableDatabase();

            String query = "INSERT INTO microfin_adverts (ad_category,ad_title,ad_description,ad_price_type" +
                            ",ad_amount,advertiser_name,advertiser_mail,adveriser_mobile,advertiser_address," +
                            "photo)" +
                            " VALUES(?,?,?,?,?,?,?,?,?,?)";
            SQLiteStatement insertStmt = sqliteDB.compileStatement(query);
            insertStmt.clearBindings();

            insertStmt.bindString(1, values.get(0).toString());
            insertStmt.bindString(2, values.get(1).toString());
            insertStmt.bindString(3, values.get(2).toString());
            insertStmt.bindString(4, values.get(3).toString());
            insertStmt.bindString(5, values.get(4).toString());
            insertStmt.bindString(6, values.get(5).toString());
            insertStmt.bindString(7, values.get(6).toString());
            insertStmt.bindString(8, values.get(7).toString());
            insertStmt.bindString(9, values.get(8).toString());
            insertStmt.bindBlob(10, (byte[]) values.get(9));

            result = insertStmt.executeInsert();

            System.out.println("Entered result================================>" + result);
            sqliteDB.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return result;
    }

    public ArrayList getAdDetails(int ad_id) {
        System.out.println("Entered getAdDetails ==================================>");
        SQLiteDatabase sqliteDB = null;
        ArrayList list = new ArrayList(50);
        try {
            sqliteDB = this.getWritableDatabase();
            String query = "select ad_title,ad_description,ad_amount,advertiser_name" +
                            ",advertiser_mail,adveriser_mobile,advertiser_address,photo from" +
                            " microfin_adverts where ad_id =" + ad_id;
            System.out.println("query==================================>" + query);
            System.out.println("List Size==================================>" + list.size());

            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                String ad_title = cursor.getString(0);
                String ad_description = cursor.getString(1);
                String ad_amount = cursor.getString(2);
                String advertiser_name = cursor.getString(3);
                String advertiser_mail = cursor.getString(4);
                String adveriser_mobile = cursor.getString(5);
                String advertiser_address = cursor.getString(6);
                byte[] photo = cursor.getBlob(7);

                list.add(0,ad_title );
                list.add(1, ad_description);
                list.add(2,ad_amount);
                list.add(3,advertiser_name);
                list.add(4,advertiser_mail);
                list.add(5,adveriser_mobile );
                list.add(6, advertiser_address);
                list.add(7,photo);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return list;
    }


    public long saveShgSettings(ContentValues values) {
        int result = 0;
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getWritableDatabase();

            String shg_id = (String) values.get("shg_id");
            String query = "INSERT OR IGNORE INTO microfin_shg_settings (shg_id,type_of_group,"+
                    "gender,penalty,penalty_amount,penalty_days,multiple_loans,"+
                    "no_of_loans)" +
                    "VALUES (?,?,?,?,?,?,?,?)";
            String query1 = "UPDATE  microfin_shg_settings SET  gender=?," +
                    "type_of_group=?," +
                    "penalty=?," +
                    "penalty_days=?," +
                    "penalty_amount=?," +
                    "multiple_loans=?," +
                    "no_of_loans=?,sync_status=0 WHERE shg_id =?";
            SQLiteStatement stmt = sqliteDB.compileStatement(query);
            SQLiteStatement stmt1 = sqliteDB.compileStatement(query1);
            if(values!=null)
            {
                stmt.clearBindings();
                DatabaseUtils.bindObjectToProgram(stmt, 1, shg_id);
                stmt.bindString(2, values.getAsString("shg_type"));//type of group
                stmt.bindString(3, values.getAsString("gender"));
                stmt.bindString(4,values.getAsString("penalty"));
                stmt.bindString(5,values.getAsString("penalty_amount"));
                stmt.bindString(6,values.getAsString("penalty_days"));
                stmt.bindString(7,values.getAsString("multiple_loans"));
                stmt.bindString(8,values.getAsString("no_of_loans"));
                stmt.execute();

                stmt1.bindString(1, values.getAsString("gender"));
                stmt1.bindString(2, values.getAsString("shg_type"));//type of group
                stmt1.bindString(3,values.getAsString("penalty"));
                stmt1.bindString(4,values.getAsString("penalty_days"));
                stmt1.bindString(5,values.getAsString("penalty_amount"));
                stmt1.bindString(6,values.getAsString("multiple_loans"));
                stmt1.bindString(7,values.getAsString("no_of_loans"));
                DatabaseUtils.bindObjectToProgram(stmt1, 8, shg_id);
                stmt1.execute();

                result=1;
            }
        } catch (Exception ex) {
            result=0;
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return result;
    }

    public boolean isSettingsCompleted(String shg_id,String type) {
        boolean result=false;
        SQLiteDatabase sqliteDB = null;
        String shgcnt=null;
        String pdctcnt=null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select count(*) as cnt from microfin_shg_settings where shg_id =?";

            Cursor cursor = sqliteDB.rawQuery(query, new String[]{shg_id});
            while (cursor.moveToNext()) {
               shgcnt =  cursor.getString(0);
                System.out.println("-------shgcnt--------------------"+shgcnt);
            }
            String query1 = "select count(*) as cnt from microfin_shg_products where shg_id =?";

            Cursor cursor1 = sqliteDB.rawQuery(query1, new String[]{shg_id});
            while (cursor1.moveToNext()) {
                pdctcnt =  cursor1.getString(0);
                System.out.println("-------pdctcnt--------------------"+pdctcnt);
            }
            if(type.equalsIgnoreCase("all"))
            {
                if (shgcnt.equalsIgnoreCase("0") || pdctcnt.equalsIgnoreCase("0")) {
                    result = false;
                } else {
                    result = true;
                }
            }
            else if(type.equalsIgnoreCase("product"))
            {
                if (pdctcnt.equalsIgnoreCase("0")) {
                    result = false;
                } else {
                    result = true;
                }
            }
            else
            {
                if (shgcnt.equalsIgnoreCase("0")) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        System.out.println("I am here at end of declaration  "+result);
        return result;
    }

    public ArrayList getSettings(String shg_id,String sav_type,String sub_type) {
        ArrayList list = new ArrayList(4);
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select savings,subscription,penalty_amount,penalty_days,volantary_savings,volantary_subs,insurance from microfin_shg a,microfin_shg_settings b " +
                    " where a.shg_id=b.shg_id and a.shg_id =?";
            System.out.println("----------query--------------"+query);

            Cursor cursor = sqliteDB.rawQuery(query, new String[]{shg_id});
            while (cursor.moveToNext()) {
                String savings,subscription;
                if(sav_type.equals("Volantary"))
                    savings = cursor.getString(4);
                else if(sav_type.equals("Compulsory"))
                    savings = cursor.getString(0);
                else
                    savings = cursor.getString(0);
                if(sub_type.equals("Volantary"))
                    subscription = cursor.getString(5);
                else if(sub_type.equals("Compulsory"))
                    subscription = cursor.getString(1);
                else if(sub_type.equals("insurance"))
                    subscription = cursor.getString(6);
                else
                    subscription = cursor.getString(1);
                System.out.println("----------sav_type--------------"+sav_type);
                System.out.println("----------sub_type--------------"+sub_type);
                System.out.println("----------savings--------------"+savings);
                System.out.println("----------subscription--------------"+subscription);
                list.add(0,savings);
                list.add(1,subscription);
                list.add(2,cursor.getString(2));
                list.add(3,cursor.getString(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return list;
    }

    public ArrayList getSettings1(String shg_id,String sav_type,String sub_type) {
        ArrayList list = new ArrayList(4);
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select external_savings,external_subscription,external_deposit,external_insurance from microfin_external_transactions";
            System.out.println("----------query--------------"+query);

            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                String savings,subscription;
                savings = cursor.getString(0);
                subscription = cursor.getString(1);
                list.add(0,savings);
                list.add(1,subscription);
                list.add(2,cursor.getString(2));
                list.add(3,cursor.getString(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return list;
    }

    public ArrayList getSettings2(String shg_id, String sav_type, String sub_type) {
        ArrayList list = new ArrayList(4);
        try {

            list.add(0,50);
            list.add(1,0);
            list.add(2,0);
            list.add(3,0);
        }
         catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public ArrayList getShgSettings(String shg_id) {
        ArrayList list = new ArrayList(6);
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select type_of_group,gender,penalty,penalty_amount," +
                    "penalty_days,multiple_loans,no_of_loans from microfin_shg_settings where shg_id =?";

            Cursor cursor = sqliteDB.rawQuery(query, new String[]{shg_id});
            if(cursor != null)
            {
                while (cursor.moveToNext()) {
                    int type_of_group = cursor.getInt(0);
                    String gender = cursor.getString(1);
                    String penalty = cursor.getString(2);
                    String penalty_amount = cursor.getString(3);
                    String penalty_days = cursor.getString(4);
                    String multiple_loans = cursor.getString(5);
                    int no_of_loans=cursor.getInt(6);
                    list.add(0, type_of_group);
                    list.add(1,gender);
                    list.add(2,penalty);
                    list.add(3,penalty_amount);
                    list.add(4,penalty_days);
                    list.add(5,multiple_loans);
                    list.add(6,no_of_loans);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return list;
    }

    
    public String getKey() {
        SQLiteDatabase sqliteDB = null;
        String key="";
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select newmpin from microfin_userprofile";
            System.out.println("query======================>"+query);
            Cursor cursor = sqliteDB.rawQuery(query,null);
            if(cursor != null)
            {
                while (cursor.moveToNext())
                {
                    key = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return key;
    } 
}

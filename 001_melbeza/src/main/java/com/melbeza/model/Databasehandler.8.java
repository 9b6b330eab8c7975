package com.melbeza.model;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeza.onefin.ItemDetails;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each list-returning method here builds one single-entry HashMap per row, keyed by the first
 * selected column with the second as its value, so callers get a list of one-pair maps in cursor
 * order rather than one combined map.
 */
public class Databasehandler extends SQLiteOpenHelper{

    /**
     * Returns every ad category as a one-entry map of category_id to category_name. Any exception
     * is printed and swallowed, so the caller gets whatever rows were read before it, possibly
     * none.
     */
    public ArrayList getAdCategoryList() {
        ArrayList list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT category_id,category_name FROM microfin_ad_categories";
            cursor = sqliteDB_fetch.rawQuery(query, null);

            // Ids are read as strings, so the map keys are text even where the column holds
            // numbers.
            while (cursor.moveToNext()) {

                HashMap cat_map= new HashMap();

                String category_id = cursor.getString(0);
                String category_name = cursor.getString(1);

                cat_map.put(category_id,category_name);
                list.add(cat_map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return list;
    }
    /**
     * Only id filters the rows, matched against ad_category_id as quoted text; category is not
     * used in the query.
     */
    public ArrayList getSubAdCategories(String category,int id) {
        ArrayList list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {
            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT ad_sub_id,sub_category_name FROM microfin_ad_sub_categories where ad_category_id='"+id+"'";
            cursor = sqliteDB_fetch.rawQuery(query, null);

            while (cursor.moveToNext()) {

                HashMap cat_map= new HashMap();

                String sub_category_id = cursor.getString(0);
                String sub_category_name = cursor.getString(1);
                System.out.println("SubCategory Name===================>"+sub_category_name);
                cat_map.put(sub_category_id,sub_category_name);
                list.add(cat_map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return list;
    }
    /**
     * The flag is compared ignoring case. "normal" is taken only when key is empty, and "search"
     * only when id is empty.
     */
    public ArrayList<ItemDetails> getAdsList(String id, String key, String flag) {

        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
        SQLiteDatabase sqliteDB = null;
        String query = "";
        String[] args = null;
        try{
            openDatabase();
            sqliteDB = this.openDatabase();

            // A category listing filters on ad_category alone through a bound argument.
            if(flag.equalsIgnoreCase("normal") && key.equalsIgnoreCase("")){
                query = "SELECT ad_title,ad_description,photo,ad_amount,ad_id FROM microfin_adverts where ad_category=?";
                args = new String[]{id};
            }else if(flag.equalsIgnoreCase("search") && id.equalsIgnoreCase("")){
                query = "SELECT ad_title,ad_description,photo,ad_amount,ad_id FROM microfin_adverts where ad_title || ad_description  || advertiser_name  || advertiser_mail || advertiser_address like ?";
                args = new String[]{"%"+key+"%"};
            }
            System.out.println("Query============================================>"+query);
            Cursor cursor = sqliteDB.rawQuery(query, args);

            while(cursor.moveToNext()) {

                ItemDetails item_details = new ItemDetails();

                item_details.setName(cursor.getString(0));
                item_details.setcin(cursor.getString(1));
                // Column 2 is read as a blob, so the photo is handed over as raw bytes.
                item_details.setImageNumber(cursor.getBlob(2));
                item_details.setPolicyname(cursor.getString(3));
                // ad_id must parse as an int. A value that does not parse throws, and the outer
                // catch ends the loop, so only the rows before it are returned.
                item_details.setPending(Integer.parseInt(cursor.getString(4)));

                rslt.add(item_details);
            }

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            sqliteDB.close();
        }

        System.out.println("Result ========>"+rslt);
        return rslt;
    }

    /**
     * Returns the districts of one state as one-entry maps of district_id to district_name. An
     * empty list means no match or a swallowed exception.
     */
    public ArrayList getDistrictList(int state_id) {
        ArrayList disrict_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT district_id,district_name FROM microfin_district where state_id="+state_id;
            cursor = sqliteDB_fetch.rawQuery(query, null);

            while (cursor.moveToNext()) {

                HashMap map= new HashMap();

                String district_id = cursor.getString(0);
                String district_name = cursor.getString(1);
                map.put(district_id,district_name);
                disrict_list.add(map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return disrict_list;
    }

    /**
     * Returns the blocks of one district as one-entry maps of block_id to block_name, with the
     * same empty-list behaviour on failure.
     */
    public ArrayList getBlockList(int district_id) {
        ArrayList block_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT block_id,block_name FROM microfin_block where district_id="+district_id;
            cursor = sqliteDB_fetch.rawQuery(query, null);

            while (cursor.moveToNext()) {

                HashMap map= new HashMap();

                String block_id = cursor.getString(0);
                String block_name = cursor.getString(1);
                map.put(block_id,block_name);
                block_list.add(map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return block_list;
    }


    /**
     * The query selects every row of microfin_village with no filter applied.
     */
    public ArrayList getVillageList(int block_id) {
        ArrayList village_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT village_id,village_name FROM microfin_village";
            System.out.println("query---------------------------------"+query);
            cursor = sqliteDB_fetch.rawQuery(query, null);
            System.out.println("cursor---------------------------------"+cursor.getCount());

            while (cursor.moveToNext()) {

                HashMap map= new HashMap();

                String village_id = cursor.getString(0);
                String village_name = cursor.getString(1);
                System.out.println("village_id---------------------------------"+village_id);
                System.out.println("village_name---------------------------------"+village_name);
                map.put(village_id,village_name);
                village_list.add(map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return village_list;
    }

    /**
     * Villages are reached through microfin_shg_list rows whose wpk_id equals gid. A village
     * linked to several such rows appears once per row, and since every entry is a separate map,
     * duplicates are kept.
     */
    public ArrayList getVillageList1(String gid) {
        ArrayList village_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            query = "SELECT b.village_id,b.village_name FROM microfin_village as b,microfin_shg_list as a where a.village_id=b.village_id and a.wpk_id=?";
            System.out.println("query---------------------------------"+query);
            cursor = sqliteDB_fetch.rawQuery(query, new String[]{gid});
            System.out.println("cursor---------------------------------"+cursor.getCount());

            while (cursor.moveToNext()) {

                HashMap map= new HashMap();

                String village_id = cursor.getString(0);
                String village_name = cursor.getString(1);
                System.out.println("village_id---------------------------------"+village_id);
                System.out.println("village_name---------------------------------"+village_name);
                map.put(village_id,village_name);
                village_list.add(map);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return village_list;
    }

    /**
     * tab picks the ledger type: "ledger" selects type '1' and "ledger1" selects type '2', both
     * for the given group_id. Any other tab returns an empty list.
     */
    public ArrayList getgroupList1(String tab, String id) {
        ArrayList village_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            if(tab.equals("ledger")){
                query = "SELECT wpk_ledger_id,ledger_name FROM microfin_ledgers where ledger_type='1' and group_id=?";

                System.out.println("query---------------------------------"+query);
                cursor = sqliteDB_fetch.rawQuery(query, new String[]{id});
                System.out.println("cursor---------------------------------"+cursor.getCount());

                while (cursor.moveToNext()) {

                    HashMap map= new HashMap();

                    String village_id = cursor.getString(0);
                    String village_name = cursor.getString(1);
                    map.put(village_id,village_name);

                    village_list.add(map);
                    System.out.println("cursor------------village_list---------------------"+village_list);

                }
                // Returning from inside try still runs the finally block, so the database is
                // closed before the list reaches the caller.
                return village_list;
            }else if(tab.equals("ledger1")){
                query = "SELECT wpk_ledger_id,ledger_name FROM microfin_ledgers where ledger_type='2' and group_id=?";

                System.out.println("query---------------------------------"+query);
                cursor = sqliteDB_fetch.rawQuery(query, new String[]{id});
                System.out.println("cursor---------------------------------"+cursor.getCount());

                while (cursor.moveToNext()) {

                    HashMap map= new HashMap();

                    String village_id = cursor.getString(0);
                    String village_name = cursor.getString(1);
                    map.put(village_id,village_name);

                    village_list.add(map);
                    System.out.println("cursor------------village_list---------------------"+village_list);

                }
                return village_list;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        // Reached for an unmatched tab or after a caught exception.
        return village_list;
    }

    /**
     * "group" lists entries of microfin_shg_list with status 0 as id to shg_name, and "nature"
     * lists every payment nature. Any other tab yields an empty list.
     */
    public ArrayList getgroupList(String tab) {
        ArrayList village_list = new ArrayList();
        SQLiteDatabase sqliteDB_fetch = null;
        try {

            String query = "";
            Cursor cursor = null;

            sqliteDB_fetch = getReadableDatabase();
            if(tab.equals("group")){
                query = "SELECT id,shg_name FROM microfin_shg_list where status=0";
                System.out.println("query---------------------------------"+query);
                cursor = sqliteDB_fetch.rawQuery(query, null);
                System.out.println("cursor---------------------------------"+cursor.getCount());

                while (cursor.moveToNext()) {

                    HashMap map= new HashMap();

                    String village_id = cursor.getString(0);
                    String village_name = cursor.getString(1);
                    System.out.println("village_id---------------------------------"+village_id);
                    System.out.println("village_name---------------------------------"+village_name);
                    map.put(village_id,village_name);
                    village_list.add(map);

                }
                // The finally block still closes the database after this early return.
                return village_list;
            }else if(tab.equals("nature")){
                query = "SELECT nature_pay_id,nature_payment FROM microfin_nature";
                System.out.println("query---------------------------------"+query);
                cursor = sqliteDB_fetch.rawQuery(query, null);
                System.out.println("cursor---------------------------------"+cursor.getCount());

                while (cursor.moveToNext()) {

                    HashMap map= new HashMap();

                    String village_id = cursor.getString(0);
                    String village_name = cursor.getString(1);
                    System.out.println("village_id---------------------------------"+village_id);
                    System.out.println("village_name---------------------------------"+village_name);
                    map.put(village_id,village_name);
                    village_list.add(map);

                }
                return village_list;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            sqliteDB_fetch.close();
        }
        return village_list;
    }
}

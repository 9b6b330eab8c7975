/*
 * Manages a SQLite database that ships as an app asset. creatDataBase copies it into the app's
 * database folder on first run, and the other methods run raw SQL against tables such as
 * pacs_farmer, pacs_farm, pacs_village, pacs_crop, pacs_user and the microfin_* tables. Many
 * readers print and swallow exceptions, so a failure usually shows up as an empty list, "" or 0
 * rather than an exception. getmemberkyc, getfarmer and getfarmer_monitoring_details put their
 * results in the public ArrayList fields, which callers read afterwards, so those lists carry
 * state between calls. Rows pass through sync_status values: update_Table marks pacs_farm rows 1,
 * the sync readers collect rows with 1, and update_sync moves them to 2.
 */
package com.melbeza.pacs.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.melbeza.pacs.utility.ItemDetails;
import com.melbeza.pacs.utility.PACSVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DBController  extends SQLiteOpenHelper {
    /**
     * Starts as a fixed folder, but creatDataBase overwrites it with the folder that
     * Context.getDatabasePath reports. myPath is first built from these starting values, so
     * openDatabase points at the context-derived file only after creatDataBase has run.
     */
    private static String DB_PATH = "/data/data/com.melbeza.pacs/databases/";
    private static String DB_NAME = "pacs.db";
    private static String myPath = DB_PATH+DB_NAME;
    private static String TAG = "DataBase Handler";
    /**
     * Passed to SQLiteOpenHelper. onCreate and onUpgrade do nothing, so raising this number runs
     * an empty upgrade and leaves the schema exactly as the copied asset defines it.
     */
    static int version=2;
    PACSVO vo=new PACSVO();
    /**
     * total_entries_count writes farmer_count, purchase_count and overall_count. Because they are
     * fields, a failed later call returns the overall_count left by an earlier call.
     */
    int farmer_count;
    /**
     * update_fun returns this when its update throws. Nothing in this class assigns it, so that
     * fallback is 0 here.
     */
    int monthname;
    int purchase_count;
    int overall_count;
    public ArrayList farm_regno_list=new ArrayList();
    public ArrayList farm_name_list=new ArrayList();
    public ArrayList farm_location_list=new ArrayList();
    /**
     * These lists are parallel. getfarmer_monitoring_details clears them and then adds one entry
     * per matching pacs_farm row to each, using "-" for a null column, so index i in every list
     * describes the same farm row.
     */
    public ArrayList farmmonitor_farmname=new ArrayList();
    public ArrayList farmmonitor_farmlocation=new ArrayList();
    public ArrayList farmmonitor_farmarea=new ArrayList();
    public ArrayList farmmonitor_farmregno=new ArrayList();
    public ArrayList farmmonitor_farmcropid=new ArrayList();
    public ArrayList farmmonitor_farmvarietyid=new ArrayList();
    public ArrayList farmmonitor_farmsowing_date=new ArrayList();
    public ArrayList farmmonitor_farmharvest_date=new ArrayList();
    public ArrayList farmmonitor_farmexpect_product=new ArrayList();

    /**
     * getfarmer appends to these two lists and nothing in this class clears them, so successive
     * calls keep adding to the earlier contents.
     */
    public ArrayList croplists=new ArrayList();
    public ArrayList varietylists=new ArrayList();

    /**
     * getmemberkyc (farmer name) and getfarmer (farm_land_id) both append to memname, and likewise
     * both append to mobno (farmer mobile or farm_location). Neither method clears the lists, so a
     * caller that uses both sees the two kinds of value mixed in one list.
     */
    public ArrayList memname=new ArrayList();
    public ArrayList dob=new ArrayList();
    public ArrayList mobno=new ArrayList();
    public ArrayList sowing=new ArrayList();
    public ArrayList harvest=new ArrayList();
    /**
     * The blob lists below are filled with add(0, ...), so the blob from the last cursor row read
     * sits at index 0.
     */
    public ArrayList photo=new ArrayList();
    public ArrayList idproof=new ArrayList();
    public ArrayList addressproof=new ArrayList();
    public ArrayList signatureproof=new ArrayList();
    public ArrayList aadharproof=new ArrayList();
public ArrayList gen=new ArrayList();
    /**
     * getmemberkyc appends one village name per village row it finds for each farmer row.
     */
    public ArrayList vil=new ArrayList();

    /**
     * Part of the same parallel set that getfarmer_monitoring_details rebuilds: rate, bag count,
     * serial number and grade per farm row.
     */
    public ArrayList farmmonitor_rate=new ArrayList();
    public ArrayList farmmonitor_noofbags=new ArrayList();
    public ArrayList farmmonitor_serial_no=new ArrayList();
    public ArrayList farmmonitor_grade=new ArrayList();

    /**
     * Only the file name is given, so the helper opens pacs.db in the app's default database
     * folder. That is the same file creatDataBase copies into once DB_PATH has been set from the
     * context.
     */
    public DBController(Context context) {
        super(context, DB_NAME, null, version);
    }

    /**
     * Left empty: tables and seed data come only from the copied asset. If getReadableDatabase
     * runs before creatDataBase, the helper creates an empty file at this path; checkDataBase then
     * finds that file and skips the copy, so creatDataBase has to run first.
     */
    @Override
    public void onCreate(SQLiteDatabase arg0) {
    }

    /**
     * Empty, so a version change neither alters tables nor migrates data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * Opens the file at myPath directly, not through the helper, so the caller owns this handle
     * and has to close it. NO_LOCALIZED_COLLATORS without a read-only flag opens the file
     * read-write and skips locale collator setup.
     */
    public SQLiteDatabase openDatabase(){
        System.out.println("openDatabase====>");
        return SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * Returns true on both branches after the copy branch runs. copyDataBase reports problems only
     * to the log, so a true result does not prove that the asset was copied.
     */
    public boolean creatDataBase(Context context) throws IOException {
        // getParent gives the folder without a trailing separator, and the "/" is added because
        // DB_PATH is later joined directly to DB_NAME.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        myPath = DB_PATH + DB_NAME;
        boolean dbExist = checkDataBase();
        System.out.println("checkDataBase====>");
        if (dbExist) {
            Log.d(TAG, "DATABASE EXIST");
        } else {
            // The copy happens only when no file exists at the path, so an existing database and
            // the records in it are never replaced by the asset.
            this.copyDataBase(context);
            dbExist=true;
        }
        return dbExist;
    }

    /**
     * Copies the bundled database from the assets folder into the app's databases folder by transferring the byte stream.
     */
    private void copyDataBase(Context context) {
        // Streams the asset byte for byte into DB_PATH + DB_NAME. Nothing here checks whether the
        // result is a valid database.
        System.out.println("copyDataBase==>");
        Log.d(TAG, "Copying Database");
        OutputStream myOutput = null;
        InputStream myInput = null;
        try {
            myInput = context.getAssets().open(DB_NAME);
        } catch (IOException e) {
            Log.d(TAG, "No database file in assets");
            e.printStackTrace();
        }

        //make database directory
        File dir = new File(DB_PATH);
        // mkdirs returns false when the folder already exists as well as when creation fails, so
        // "Unable to create directory" also appears on ordinary runs.
        if (dir.mkdirs()) {
            Log.d(TAG, "Directory Created");
        } else {
            Log.d(TAG, "Unable to create directory");
        }

        String outFileName = DB_PATH + DB_NAME;
        try {
            // false means truncate rather than append, so any earlier partial file at this path is
            // replaced from its first byte.
            myOutput = new FileOutputStream(outFileName, false);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "Unable to write target Database file");
            e.printStackTrace();
        }
        // Copies in 1024-byte chunks until read returns -1. A 2500-byte asset, for example, is
        // written as 1024 + 1024 + 452 bytes.
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            Log.d(TAG, "Unable to write target Database file");
            e.printStackTrace();
        }

    }

    /**
     * Removes every row from the named table and keeps the table itself. The name is joined into
     * the SQL inside single quotes, which SQLite accepts as an identifier here.
     * getReadableDatabase returns the same writable database as getWritableDatabase unless the
     * file can only be opened read-only, which is why the writes in this class work through it.
     */
    public void delete_records(String table_name){
        try{
            SQLiteDatabase sqliteDB = this.getReadableDatabase();
            String query = "Delete from '"+table_name+"'";
            sqliteDB.execSQL(query);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds upload rows for two table keys: microfin_devicereg and microfin_members. Any other
     * name returns an empty list. For each selected row it maps fixed column indexes to key names
     * in a HashMap, and it closes the helper's database in the finally block.
     */
    public ArrayList getTableDetails(String TableName) {
        System.out.println("Table Name=====================>"+TableName);
        SQLiteDatabase sqliteDB = null;
        ArrayList list = new ArrayList();
        try {
            if (TableName.equalsIgnoreCase("microfin_devicereg")) {
                System.out.println("Entering into microfin_devicereg=========================>");
                sqliteDB = this.getReadableDatabase();
                // The CASE gives quote(photo) on both branches. Index 13 is selected but not read,
                // and the map holds the literal "nil" under photo.
                String query = "SELECT tpk_id,mac_add, imei_num, latitude, longtitude, mobileno, place_reg,brand_no,model_no,os_no,os_name,emergencycontact,gender," +
                        "case when photo is not Null then quote(photo) else quote(photo) end as photo " +
                        "FROM microfin_devicereg WHERE sync_status = 1";
                Cursor cursor = sqliteDB.rawQuery(query,null);
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        HashMap map = new HashMap();
                        // Index 0 (tpk_id) is skipped, and emergencycontact at index 11 is stored
                        // under the key emergency_contact_number.
                        map.put("mac_add", cursor.getString(1));
                        map.put("imei_num", cursor.getString(2));
                        map.put("latitude", cursor.getString(3));
                        map.put("longtitude", cursor.getString(4));
                        map.put("mobileno", cursor.getString(5));
                        map.put("place_reg", cursor.getString(6));
                        map.put("brand_no", cursor.getString(7));
                        map.put("model_no", cursor.getString(8));
                        map.put("os_no", cursor.getString(9));
                        map.put("os_name", cursor.getString(10));
                        map.put("emergency_contact_number", cursor.getString(11));
                        map.put("gender",cursor.getString(12));
                        map.put("photo","nil");
                        list.add(map);
                    }

                } else {
                    // When no device row has sync_status 1, the result is a list holding one empty
                    // map, not an empty list. The microfin_members branch returns an empty list in
                    // the same case.
                    HashMap map = new HashMap();
                    list.add(map);
                }
            } else if(TableName.equalsIgnoreCase("microfin_members")){
                try{
                    sqliteDB = this.getReadableDatabase();

                    // The members key reads pacs_farmer. SQLite quote() turns a BLOB into hex
                    // literal text, so a two-byte blob 01 AB comes back as the string X'01AB'. The
                    // *_path and photo keys therefore hold quoted hex, not file paths.
                    String query = "SELECT farmer_name,farmer_mobileno,village_id,farmer_cin,quote(id_proof),quote(address_proof),quote(signature),quote(aadhar_proof),quote(farmer_photo),gender,date_of_birth FROM pacs_farmer WHERE sync_status = 1 ";
                    System.out.println("query----------------------"+query);
                    Cursor cursor = sqliteDB.rawQuery(query,null);
                        while (cursor.moveToNext()) {
                            HashMap map = new HashMap();
                            map.put("farmer_name", cursor.getString(0));
                            map.put("farmer_mobileno", cursor.getString(1));
                            map.put("village_id", cursor.getString(2));
                            map.put("farmer_cin", cursor.getString(3));
                            map.put("id_proof_path", cursor.getString(4));
                            map.put("address_proof_path", cursor.getString(5));
                            map.put("signature_path", cursor.getString(6));
                            map.put("aadhar_path", cursor.getString(7));
                            map.put("photo", cursor.getString(8));
                            map.put("gender", cursor.getString(9));
                            map.put("date_of_birth", cursor.getString(10));

                            list.add(map);
                        }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closing here shuts the helper's shared database, and the next getReadableDatabase
            // call reopens it.
            if (sqliteDB != null) sqliteDB.close();
        }
        return list;
    }

    /**
     * Adds each row's photo with add(0, ...), so the last row's blob ends up first. The capacity
     * of 1 is only a starting size. A null photo makes userphoto.length throw, and the catch
     * returns whatever was added before that row.
     */
    public ArrayList getUserPhoto() {
        SQLiteDatabase sqliteDB = null;
        ArrayList list = new ArrayList(1);
        String query = "SELECT photo FROM microfin_devicereg";
        try {
            sqliteDB = this.getReadableDatabase();
            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {
                HashMap map = new HashMap();
                byte[] userphoto=cursor.getBlob(0);
                System.out.println("photo================>"+userphoto.length);
                list.add(0,userphoto);

            }
        }  catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return list;
    }

    /**
     * Reads only the first microfin_sync row. SQLite round() returns a real, so getString gives
     * text like "3.0": a last update 2.6 days ago gives "3.0". An empty table or a null
     * last_updated_time gives "0".
     */
    public String getPendingDays() {
        String policyid="0";
        SQLiteDatabase database = this.getReadableDatabase();
        try{
            String selectQuery = "SELECT round(julianday('now') - julianday(last_updated_time)) FROM microfin_sync";
            System.out.println("query------------------------"+selectQuery);
            Cursor cursor = database.rawQuery(selectQuery,null);
            if(cursor.moveToNext()){
                if(cursor.getString(0)==null){
                    policyid="0";
                }else {
                    policyid = cursor.getString(0);
                    System.out.println("policyid------------------------" + policyid);
                }
            }
            return policyid;
        }catch(Exception ex){
        }
        return policyid;
    }

    /**
     * Each row overwrites the previous pair, so the last matching farm wins. Rows (3,7) then (4,9)
     * give "4,9". Without rows the result is "0", and a null column is joined as the text "null".
     */
    public String getCropVariety(String famercin) {
        String crop_variety="0";
        SQLiteDatabase database = this.getReadableDatabase();
        try{
            String selectQuery = "SELECT crop_id,variety_id FROM pacs_farm where farmer_cin=?";
            System.out.println("query------------------------"+selectQuery);
            Cursor cursor = database.rawQuery(selectQuery,new String[]{famercin});
            while(cursor.moveToNext()){
                crop_variety=cursor.getString(0)+","+cursor.getString(1);
            }
            return crop_variety;
        }catch(Exception ex){
        }
        return crop_variety;
    }

    /**
     * Loads one farmer's KYC data into the shared lists and appends instead of replacing. Name and
     * mobile go in only when they are not null, and each document blob is put at index 0 of its
     * list.
     */
    public void getmemberkyc(String memid) {
        SQLiteDatabase sqliteDB = null;
        try {

                sqliteDB = this.getReadableDatabase();

                // village_id is column 6 and aadhar_proof is column 7, which is why the blob reads
                // below skip 6.
                String query = "SELECT farmer_name,farmer_mobileno,farmer_photo,id_proof,address_proof,signature,village_id,aadhar_proof FROM pacs_farmer where farmer_cin=?";
                System.out.println("---------query" + query);

            Cursor cursor = sqliteDB.rawQuery(query, new String[]{memid});
                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {

                        if (cursor.getString(0) != null) {

                            memname.add(cursor.getString(0));
                        }
                        System.out.println("---------query" + memname);

                        if (cursor.getString(1) != null) {

                            mobno.add(cursor.getString(1));
                        }

                        // getBlob returns null for a NULL column, so a missing document adds
                        // nothing and that list's size can differ from memname's.
                        if (cursor.getBlob(2) != null) {
                            byte[] photos=cursor.getBlob(2);
                            photo.add(0, photos);
                        }
                        if (cursor.getBlob(3) != null) {
                            byte[] ids=cursor.getBlob(3);
                            idproof.add(0, ids);
                        }
                        if (cursor.getBlob(4) != null) {
                            byte[] address=cursor.getBlob(4);
                            addressproof.add(0, address);
                        }
                        if (cursor.getBlob(5) != null) {
                            byte[] signatures=cursor.getBlob(5);
                            signatureproof.add(0, signatures);
                        }
                        if (cursor.getBlob(7) != null) {
                            byte[] aadhars=cursor.getBlob(7);
                            aadharproof.add(0, aadhars);
                        }
                        // A second cursor runs on the same open database for every farmer row and
                        // adds each village name found for that village_id.
                        if (cursor.getString(6) != null) {
                            String query1 = "SELECT village_name FROM pacs_village where village_id=?";
                            System.out.println("---------query" + query1);
                            Cursor cursor1 = sqliteDB.rawQuery(query1, new String[]{cursor.getString(6)});
                            while (cursor1.moveToNext()) {
                                System.out.println("inside iffffffffffff");
                                System.out.println("village bname-------------------------------"+cursor1.getString(0));
                                vil.add(cursor1.getString(0));
                            }
                        }
                    }
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }
    }

    /**
     * count(*) with no GROUP BY always yields one row, and serial_no then comes from one of the
     * matching rows; SQLite does not say which. Only when that value is the text "nil" does this
     * return 1. With no matching rows serial_no is NULL, equals throws, and the catch leaves 0.
     * type is not read.
     */
    public int get_serial1(String memid,String type) {
        int cou=0;
        try {
            SQLiteDatabase sqliteDB = this.getReadableDatabase();
            String query ="select count(*),serial_no from pacs_farm where farmer_cin = ?";
            System.out.println("query---------------------------"+query);
            Cursor cursor  = sqliteDB.rawQuery(query,new String[]{memid});
            System.out.println("cursor.getCount---------------------------"+cursor.getCount());

            if(cursor.moveToNext()){
                System.out.println("xxxx--------------------------"+cursor.getString(0));
                System.out.println("serial--------------------------"+cursor.getString(1));
                if(cursor.getString(1).equals("nil"))
                    cou=1;
                else
                    cou=0;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return cou;
    }

    /**
     * type "nil" counts this farmer's farms whose serial_no is set to something other than 'nil'.
     * Any other type is taken as a farm_no and counts that one farm. Only a count of exactly 1
     * returns 1: a farmer with two serialised farms gives count 2 and returns 0.
     */
    public int get_serial(String memid,String type) {
        int cou=0;
        try {
            SQLiteDatabase sqliteDB = this.getReadableDatabase();
            String query="";
            String[] args;
            if(type.equals("nil")) {
               query ="select count(*),serial_no from pacs_farm where farmer_cin = ? and serial_no!='nil'";
               args = new String[]{memid};
            } else {
                query ="select count(*),serial_no from pacs_farm where farmer_cin = ? and farm_no=?";
                args = new String[]{memid, type};
            }
            System.out.println("query---------------------------"+query);
            Cursor cursor = sqliteDB.rawQuery(query,args);
            System.out.println("cursor.getCount---------------------------"+cursor.getCount());

            if(cursor.moveToNext()){
                System.out.println("xxxx--------------------------"+cursor.getString(0));
                System.out.println("serial--------------------------"+cursor.getString(1));
                if(Integer.parseInt(cursor.getString(0))==1)
                    cou=1;
                else
                    cou=0;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cou;
    }
    /**
     * Returns 1 when microfin_qrcode holds at least one row and 0 when it is empty or the query
     * fails.
     */
    public int getqr() {
        int cou=0;
        try {
        SQLiteDatabase sqliteDB = this.getReadableDatabase();
        String query="SELECT * FROM microfin_qrcode";
            System.out.println("---------query"+query);
            Cursor cursor = sqliteDB.rawQuery(query,null);
            System.out.println("---------cursor"+cursor.getCount());
            if(cursor.getCount()>0){
                cou=1;
            }else{
                cou=0;
            }
    } catch (Exception ex) {
        ex.printStackTrace();
    }
        return cou;
    }
    /**
     * Appends one farmer's farms to the shared lists: farm_land_id to memname, farm_location to
     * mobno, and dates to sowing and harvest, each only when not null. croplists and varietylists
     * get one entry per farm row.
     */
    public void getfarmer(String memid) {
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "SELECT farm_land_id,farm_location,sowing_date,harvest_date FROM pacs_farm where farmer_cin=?";
            System.out.println("---------query" + query);
            Cursor cursor = sqliteDB.rawQuery(query, new String[]{memid});
            System.out.println("---------cursor" + cursor.getCount());
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (cursor.getString(0) != null) {
                        memname.add(cursor.getString(0));
                    }
                    System.out.println("---------memname" + cursor.getString(0));
                    if (cursor.getString(1) != null) {
                        mobno.add(cursor.getString(1));
                    }
                    if (cursor.getString(2) != null) {
                        sowing.add(cursor.getString(2));
                    }
                    if (cursor.getString(3) != null) {
                        harvest.add(cursor.getString(3));
                    }
                    // getCropVariety returns "0" with no comma for a farmer with no farms. arr[1] then
                    // throws and the catch ends the loop.
                    String arr [] = getCropVariety(memid).split(",");
                    croplists.add(arr[0]);
                    varietylists.add(arr[1]);
                    System.out.println("---------croplists" + arr[0]);
                    System.out.println("---------varietylists" + arr[1]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }

    }

    /**
     * type "crop" looks up pacs_crop. Any other value, not only "variety", looks up pacs_variety.
     * Returns the last matching name, or "" when nothing matches.
     */
    public String getname(String type,String id) {

        String op="";
        try {


                SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
                String query1="";
                if(type.equals("crop"))
                     query1 = "SELECT crop_name FROM pacs_crop where crop_id=?";
                else
                    query1 = "SELECT variety_name FROM pacs_variety where variety_id=?";
                System.out.println("---------query" + query1);
                Cursor cursor1 = sqliteDB_fetch.rawQuery(query1, new String[]{id});
                while (cursor1.moveToNext()) {
                    op = cursor1.getString(0);
                    System.out.println("---------op" + op);
                }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return op;
    }
    /**
     * count(1) always yields one row, so this returns a count such as "0" or "2". "" comes back
     * only when the query throws.
     */
    public String getfarmercount(String id) {

        String op="";
        try {


            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query1="";

                query1 = "SELECT count(1) FROM pacs_farm where farmer_cin=?";
            System.out.println("---------query" + query1);
            Cursor cursor1 = sqliteDB_fetch.rawQuery(query1, new String[]{id});
            while (cursor1.moveToNext()) {
                op = cursor1.getString(0);
                System.out.println("---------count" + op);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return op;
    }

    /**
     * Runs only when a pacs_farmer row with this name and mobile still has farmer_cin 0. The
     * UPDATE inside the loop then sets the CIN on every row with that name and mobile, whatever
     * their current farmer_cin, once per matching row. The return value is "".
     */
    public String updatecin(String farmer_name,String farmer_mobileno,String id) {

        String op="";
        try {


            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query1="";

            query1 = "SELECT * FROM pacs_farmer where farmer_name=?" +
                    " and farmer_mobileno=? and farmer_cin=0";
            System.out.println("---------query" + query1);
            Cursor cursor1 = sqliteDB_fetch.rawQuery(query1, new String[]{farmer_name, farmer_mobileno});
            while (cursor1.moveToNext()) {
               sqliteDB_fetch.execSQL("UPDATE pacs_farmer SET farmer_cin=? where farmer_name=?" +
                       " and farmer_mobileno=?", new Object[]{id, farmer_name, farmer_mobileno});
                System.out.println("UPDATE pacs_farmer SET farmer_cin='"+id+"' where farmer_name='" + farmer_name + "'" +
                        " and farmer_mobileno='"+farmer_mobileno+"'");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return op;
    }

    /**
     * In SQL, serial_no != 'nil' is not true for NULL, so farms whose serial_no is NULL are left
     * out of the count along with those marked 'nil'.
     */
    public String getfarmerscount(String farmercin) {

        String op="";
        try {


            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query1="";

            query1 = "SELECT count(1) FROM pacs_farm where farmer_cin=? and serial_no!='nil'";
            System.out.println("---------query" + query1);
            Cursor cursor1 = sqliteDB_fetch.rawQuery(query1, new String[]{farmercin});
            while (cursor1.moveToNext()) {
                op = cursor1.getString(0);
                System.out.println("---------count" + op);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return op;
    }
    /**
     * Returns reactivate from the last microfin_sync row, or 0 when the table is empty or the read
     * fails.
     */
    public int getReactivationStatus() {
        int status = 0;
        SQLiteDatabase sqliteDB_fetch = null;
        try {
            sqliteDB_fetch = this.getReadableDatabase();
            String query = "select reactivate from microfin_sync ";
            Cursor cursor = sqliteDB_fetch.rawQuery(query,null);
            System.out.println("------------------query"+query);
            while(cursor.moveToNext()){
                status = cursor.getInt(0);
                System.out.println("---------------------------status"+status);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqliteDB_fetch.close();
        }
        return status;
    }

    /**
     * Returns 1 when pacs_village holds any row, else 0.
     */
    public int check_sync() {
        int k1=0;
        try{
            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query="Select * from pacs_village";
            Cursor cursor = sqliteDB_fetch.rawQuery(query,null);
            System.out.println("-----------------------query"+query);
            System.out.println("-----------------------cursor.getCount"+cursor.getCount());
            if(cursor.getCount() > 0){
                k1 = 1;
            }
            else{
                k1 = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k1;
    }

    /**
     * Mobile number from the first device row. Without one (pacs never writes that table) the registered agent's
     * mobile, pacs_user.user_name, as LoginActivity reads it. Returns "" when there is neither.
     */
    public String device_mob_no(){
        String mob="";
        try{
            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query="Select mobileno from microfin_devicereg";
            Cursor cursor = sqliteDB_fetch.rawQuery(query,null);

            if(cursor.moveToNext()){
                mob=cursor.getString(0);
            }
            // When pacs_user is empty, dbvalues_passwordform returns null, the split throws, and
            // the catch leaves mob as "". The part before the first comma is user_name.
            if(mob.equals("")){ mob=dbvalues_passwordform().split(",")[0]; }

        }catch(Exception ex){
            ex.printStackTrace();
        }
        return mob;
    }

    /**
     * Empties microfin_devicereg first, so the table holds at most this one row. details needs at
     * least 16 entries with a byte[] at index 7. Indexes 8 and 9 bind crosswise: index 9 goes to
     * path and index 8 to date_birth. The date is written into the SQL as a yyyy-MM-dd literal,
     * not bound.
     */
    public long save_user_device(ArrayList details) {
        System.out.println("Entered save_user================================>");
        long result = 0;
        SQLiteDatabase sqliteDB = null;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateobj = new Date();
        String date = dateFormat.format(dateobj);
        try{
            delete_records("microfin_devicereg");
            sqliteDB = this.getReadableDatabase();
            String query = "INSERT INTO microfin_devicereg (name_reg,mac_add,imei_num,latitude,longtitude,mobileno,place_reg,photo,path,date_birth,mpin,lastupdate,imei_num,brand_no,model_no," +
                        "os_no,os_name) VALUES(?,?,?,?,?,?,?,?,?,?,?,'"+date+"',?,?,?,?,?)";
            System.out.println("Query  --------->  "+query);

            SQLiteStatement insertStmt = sqliteDB.compileStatement(query);
            insertStmt.clearBindings();
            insertStmt.bindString(1, details.get(0).toString());
            insertStmt.bindString(2, details.get(1).toString());
            insertStmt.bindString(3, details.get(2).toString());
            insertStmt.bindString(4, details.get(3).toString());
            insertStmt.bindString(5, details.get(4).toString());
            insertStmt.bindString(6, details.get(5).toString());
            insertStmt.bindString(7, details.get(6).toString());
            insertStmt.bindBlob(8, (byte[]) details.get(7));
            insertStmt.bindString(9, details.get(9).toString());
            insertStmt.bindString(10, details.get(8).toString());
            insertStmt.bindString(11, details.get(10).toString());
            insertStmt.bindString(12, details.get(11).toString());
            insertStmt.bindString(13, details.get(12).toString());
            insertStmt.bindString(14, details.get(13).toString());
            insertStmt.bindString(15, details.get(14).toString());
            insertStmt.bindString(16, details.get(15).toString());
            // executeInsert returns the new rowid. result stays 0 when an exception comes before
            // this line.
            result =  insertStmt.executeInsert();
            System.out.println("Entered result================================>"+result);

            String key = getKey();
            String query_update = "update microfin_devicereg mpin ="+key;
            System.out.println("This is the query "+query);
            sqliteDB.execSQL(query);
            sqliteDB.close();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        finally {
            sqliteDB.close();
        }
        return result;
    }

    /**
     * Returns newmpin from the last microfin_userprofile row, or "". It closes the helper's shared
     * database in its finally block, so any handle the caller got earlier from the helper is
     * closed too.
     */
    public String getKey() {
        SQLiteDatabase sqliteDB = null;
        String key = "";
        try{
            sqliteDB = this.getReadableDatabase();
            String query = "select newmpin from microfin_userprofile";
            System.out.println("query======================>"+query);
            Cursor cursor = sqliteDB.rawQuery(query,null);
            if(cursor !=null){
                while(cursor.moveToNext()){
                    key = cursor.getString(0);
                }
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            sqliteDB.close();
        }
        return key;
    }

    /**
     * where_col is comma-separated and where_value hyphen-separated, paired by position.
     * "farmer_cin,farm_no" with "12-3" becomes "farmer_cin=? and farm_no=?" with args ["12","3"].
     * A value that itself contains a hyphen splits into extra parts, and fewer values than columns
     * throws out of this method. Returns the number of rows changed.
     */
    public int update(String table,String column,String value,String where_value,String where_col) {
        System.out.println("Entered Update====================================>");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put(column, value);
        String []wherec = where_col.split(",");
        String []wherev = where_value.split("-");
        String col = "";
        String []whereArgs = new String[wherec.length];
        for(int i =0;i<wherec.length;i++){
            if(i == 0)
                col = wherec[i]+"=?";
            else
                col +=" and "+wherec[i]+"=?";
            whereArgs[i] = wherev[i];
        }
        return db.update(table, data, col, whereArgs);
    }

    /**
     * "nil" returns "name-mobno" from the first microfin_userprofile row. Any other value is taken
     * as an shg_id and returns that group's donor_name through the join on donor_id. null when
     * nothing matches.
     */
    public String get_fieldofficer(String shgid) {
        String output = null;;
        try{

            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query="";
            if(shgid.equals("nil")){
                query="SELECT name,mobno from microfin_userprofile";
                System.out.println("query================>"+query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query,null);
                if(cursor.moveToNext()){
                    output = cursor.getString(0)+"-"+cursor.getString(1);

                }
            }else{
                query="SELECT a.donor_id,b.donor_name from microfin_shg as a,microfin_donor as b where a.donor_id=b.donor_id and a.shg_id=?";
                System.out.println("query================>"+query);
                Cursor cursor = sqliteDB_fetch.rawQuery(query,new String[]{shgid});
                if(cursor.moveToNext()){
                    output = cursor.getString(1);

                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }


        return output;

    }

    /**
     * Only some keys delete. microfin_settings, mem and idcard_check just test whether a row
     * exists and return 1 or 0. microfin_members deletes one member by member_id, and any other
     * name deletes every row of that table. Returns 1 after a delete, 0 when an exception occurs.
     */
    public int delete(String table, String id) {
        int result = 0;
        try{
            SQLiteDatabase sqliteDB = this.getReadableDatabase();
            if(table.equals("microfin_settings")){
                String query="SELECT language FROM '"+table+"'";
                Cursor cursor = sqliteDB.rawQuery(query,null);
                if(cursor.moveToNext()){
                    result = 1;
                }
            }else if(table.equals("mem")){
                String query="SELECT * FROM microfin_ins where id=?";
                System.out.println("query-------------------------------------------"+query);
                Cursor cursor = sqliteDB.rawQuery(query,new String[]{id});
                if(cursor.moveToNext()){
                    System.out.println("iffffffffffffffffffffff-------------------------------------------");
                    result = 1;
                }else{
                    result = 0;
                }
            }else if(table.equals("idcard_check")){
                // cin!=0 limits the check to members that already have a CIN assigned.
                String query="SELECT * FROM microfin_members where member_id=? and cin!=0";
                System.out.println("query-------------------------------------------"+query);
                Cursor cursor = sqliteDB.rawQuery(query,new String[]{id});
                if(cursor.moveToNext()){
                    System.out.println("iffffffffffffffffffffff-------------------------------------------");
                    result = 1;
                }else{
                    result = 0;
                }
            }else if(table.equals("microfin_members")){
                System.out.println("Delete from '"+table+"' where member_id='"+id+"'");
                sqliteDB.execSQL("Delete from '"+table+"' where member_id=?", new Object[]{id});
                result = 1;
            }else{
                sqliteDB.execSQL("Delete from '"+table+"'");
                result = 1;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the number of microfin_userprofile rows, so any value above 0 means a profile
     * exists.
     */
    public int getCheckTokenVerified() {
        int total_amount = 0;
        ArrayList isMpin = new ArrayList();
        try{
            SQLiteDatabase sqliteDB = this.getReadableDatabase();
            String query = "Select count(1) from microfin_userprofile ";
            System.out.println(query);
            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()){
                total_amount = cursor.getInt(0);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return total_amount;
    }

    /**
     * Checks only that a file exists at DB_PATH + DB_NAME. Before creatDataBase runs, DB_PATH is
     * still the fixed starting folder.
     */
    private boolean checkDataBase() {
        System.out.println("Enter into checkDataBase===>");
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    /**
     * SQLiteDatabase.insert returns the new rowid or -1 and logs rather than throws on a
     * constraint error, so callers should test for -1. The database is closed afterwards.
     */
    public long saveUser(ContentValues arg,String table) {
        long flag=0;
        SQLiteDatabase db = this.getWritableDatabase();
        try{
            System.out.println("tablename===>"+table);

            flag= db.insert(table, null,arg);
            System.out.println("flag====>"+flag);
        }catch(Exception e){
            e.printStackTrace();
        }
        db.close();
        return flag;
    }

    /**
     * Updates the rows of the given table whose farmer_cin equals memid, so the table must have
     * that column, and returns the number of rows changed. The database is closed only on the
     * exception path.
     */
    public int update_fun(ContentValues arg,String table,String memid) {
        SQLiteDatabase sqliteDB = this.getReadableDatabase();
        try {
            System.out.println("==================tablename====="+table);
            System.out.println("=================memid======"+memid);

        return  sqliteDB.update(table,arg,"farmer_cin=?",new String[]{memid});
        } catch (Exception ex) {
            ex.printStackTrace();
            sqliteDB.close();
        }
        return monthname;
    }


    /**
     * First deletes the pacs_farm rows for this farmer_cin and farm_no, then inserts into the
     * given table, so for pacs_farm the pair acts as a replace. The delete is outside the try, so
     * its failure reaches the caller and the insert does not run.
     */
    public long saveUser1(ContentValues arg,String table,String farmercin,String farmno) {
        long flag=0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from pacs_farm where farmer_cin=? and farm_no=?", new Object[]{farmercin, farmno});
        System.out.println("Delete from pacs_farm where farmer_cin='"+farmercin+"' and farm_no='"+farmno+"'");
        try{
            System.out.println("tablename===>"+table);

            flag= db.insert(table, null,arg);
            System.out.println("flag====>"+flag);
        }catch(Exception e){
            e.printStackTrace();
        }
        db.close();
        return flag;
    }


    /**
     * Compares old_pass with each pacs_user password. A match rewrites user_name, password and
     * mobile_no on rows with that password. status reflects only the last row checked: with two
     * rows where the first matches and the second does not, the first is updated but 0 is
     * returned. table is not read.
     */
    public int changepwd(String table, String mob_no, String uname, String pass, String old_pass) {
        int status = 0;
        SQLiteDatabase sqliteDB = null;
        try{
            sqliteDB = this.getReadableDatabase();
            String oldpassword_query = "SELECT password FROM pacs_user";
            Cursor oldpassword_cursor = sqliteDB.rawQuery(oldpassword_query, null);
            while(oldpassword_cursor.moveToNext()) {
                String oldpassword_val = oldpassword_cursor.getString(0);
                if(!oldpassword_val.equals(old_pass)){
                    status = 0;
                }
                else {
                    sqliteDB.execSQL("UPDATE pacs_user SET user_name=?,password=?,mobile_no=? where password=?", new Object[]{uname, pass, mob_no, oldpassword_val});
                    status = 1;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        } finally {
            sqliteDB.close();
        }
        return status;
    }


    /**
     * Returns "user_name,mobile_no" for the last pacs_user row, or null when the table is empty.
     */
    public String dbvalues_passwordform() {
        String db_values = null;
        try {
            SQLiteDatabase sqliteDB = this.getReadableDatabase();
            String query = "SELECT user_name,mobile_no FROM pacs_user";
            Cursor cursor = sqliteDB.rawQuery(query, null);
            while (cursor.moveToNext()) {

                db_values = cursor.getString(0) + "," + cursor.getString(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return db_values;
    }

    /**
     * The mobile argument is matched against user_name. count(user_id) always yields one row, so
     * the loop runs once and returns true when at least one row has both values.
     */
    public boolean validateUser(String mobile,String password) {
        boolean rslt =false;

        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "SELECT count(user_id) FROM pacs_user where user_name=? and password=? ";
            System.out.println("query isssssssssssssssssssssssssss"+query);
            Cursor cursor = sqliteDB.rawQuery(query,new String[]{mobile, password});

            while(cursor.moveToNext()){
                int cnt = cursor.getInt(0);
                System.out.println("cnt"+cnt);
                if(cnt > 0){
                    String password_res = cursor.getString(0);

                    rslt = true;
                }else{
                    rslt = false;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            sqliteDB.close();
        }
        return rslt;
    }

    /**
     * Returns the stored user_name, equal to the mobile argument, when the credentials match,
     * otherwise null.
     */
    public String getPLANumber(String mobile,String password) {
        String mobileno = null;
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "SELECT user_name FROM pacs_user where user_name=? and password=? ";
            Cursor cursor = sqliteDB.rawQuery(query,new String[]{mobile, password});

            while(cursor.moveToNext()){
                mobileno = cursor.getString(0);
                System.out.println("Mobile No-----------------------------"+mobileno);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            sqliteDB.close();
        }
        return mobileno;
    }
    /**
     * Same query and test as validateUser: true when a pacs_user row already has this user_name
     * and password.
     */
    public boolean checkPLARegisterDuplication(String mobileno,String password) {
        boolean rslt = false;
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "SELECT count(user_id) FROM pacs_user where user_name=? and password=? ";
            Cursor cursor = sqliteDB.rawQuery(query,new String[]{mobileno, password});

            while(cursor.moveToNext()){
                int cnt = cursor.getInt(0);
                if(cnt > 0){
                    rslt = true;
                }else{
                    rslt = false;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            sqliteDB.close();
        }
        return rslt;
    }


    /**
     * Counts pending rows (sync_status 1) in pacs_farmer and pacs_farm and returns the sum: 2
     * farmers and 5 farms give 7. mob_no is not read.
     */
    public int total_entries_count(String mob_no) {
        SQLiteDatabase sqliteDB = null;
        try{
            sqliteDB = this.getReadableDatabase();
            String farmer_query = "SELECT count(1) FROM pacs_farmer where sync_status=1";
            Cursor farmer_cursor = sqliteDB.rawQuery(farmer_query,null);
            while(farmer_cursor.moveToNext()){
                int farmer_cnt = farmer_cursor.getInt(0);
                if(farmer_cnt > 0){
                    farmer_count = farmer_cnt;
                }else{
                    farmer_count = 0;
                }
            }
            String purchase_query = "SELECT count(1) FROM pacs_farm where sync_status=1";
            Cursor purchase_cursor = sqliteDB.rawQuery(purchase_query,null);
            while(purchase_cursor.moveToNext()){
                int pur_cnt = purchase_cursor.getInt(0);
                if(pur_cnt > 0){
                    purchase_count = pur_cnt;
                }else{
                    purchase_count = 0;
                }
            }
            overall_count = farmer_count+purchase_count;
        }catch(Exception ex){
            ex.printStackTrace();
        }	 finally{
            sqliteDB.close();
        }
        return overall_count;
    }

    /**
     * Returns the active (status 'A') farm_monitoring rows for one pla_mobileno, one map per row
     * under fixed key names.
     */
    public ArrayList getMonitoringDetails(String mob_no) {
        SQLiteDatabase sqliteDB = null;
        ArrayList list = new ArrayList();
        try{
            sqliteDB = this.getReadableDatabase();
            String query = "SELECT farmer_mob_no,crop_id,variety_id,farm_area,reg_no,pla_mobileno,id FROM farm_monitoring where status='A' and  pla_mobileno=?";
            Cursor cursor = sqliteDB.rawQuery(query,new String[]{mob_no});
            while(cursor.moveToNext()){
                HashMap map = new HashMap();
                String farmer_mobno = cursor.getString(0);
                String crop_id = cursor.getString(1);
                String variety_id = cursor.getString(2);
                String farm_area = cursor.getString(3);
                String reg_no = cursor.getString(4);
                String pla_mobileno = cursor.getString(5);
                String id = cursor.getString(6);
                map.put("farmer_mobno", farmer_mobno);
                map.put("crop_id", crop_id);
                map.put("variety_id",variety_id);
                map.put("farm_area", farm_area);
                map.put("reg_no", reg_no);
                map.put("pla_mobileno", pla_mobileno);
                map.put("id", id);
                list.add(map);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            sqliteDB.close();
        }
        return list;
    }

    /**
     * Reads columns by position from SELECT *, so the keys depend on the column order of pacs_farm
     * in the shipped asset. Adding or reordering a column there shifts every mapping. mob_no is
     * not read.
     */
    public ArrayList getPurchaseDetails(String mob_no) {
        SQLiteDatabase sqliteDB=null;
        ArrayList list = new ArrayList();
        try{
            sqliteDB = this.getReadableDatabase();
            String query = "SELECT * FROM pacs_farm where sync_status=1";
            Cursor cursor = sqliteDB.rawQuery(query,null);
            while(cursor.moveToNext()){
                HashMap map = new HashMap();
                map.put("landid", cursor.getString(4));
                map.put("cin", cursor.getString(6));
                map.put("grade", cursor.getString(16));
                map.put("bags", cursor.getString(19));
                map.put("rate", cursor.getString(18));
                map.put("expect_production", cursor.getString(3));
                map.put("serial_no", cursor.getString(15));
                map.put("crop_id", cursor.getString(12));
                map.put("variety_id", cursor.getString(13));
                map.put("village_id", cursor.getString(20));
                list.add(map);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            sqliteDB.close();
        }
        return list;
    }

    /**********************************
     *
     *
     *    Get PAC Soil Details
     *
     *
     *************************************/

    public ArrayList getSoilDetails(String mob_no) {
        // Returns every active farm_monitoring row, with the column names as map keys. mob_no is
        // not read, and blob columns are read as strings through getString.
        SQLiteDatabase sqliteDB = null;
        ArrayList list = new ArrayList();
        try{
            sqliteDB = this.getReadableDatabase();
            String query = "SELECT * FROM farm_monitoring where status ='A'";
            Cursor cursor = sqliteDB.rawQuery(query,null);
            while(cursor.moveToNext()){
                HashMap map = new HashMap();
                for(int i=0; i<cursor.getColumnCount(); i++) {
                    map.put(cursor.getColumnName(i), cursor.getString(i));

                }
                list.add(map);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            sqliteDB.close();
        }
        return list;
    }

    /**
     * A soft delete: status 'D' keeps the row but takes it out of the status='A' queries above. id
     * is joined into the SQL as an int.
     */
    public void updateTable(String tableName, int id) {
        SQLiteDatabase sqliteDB = null;
        try{
            sqliteDB = this.getReadableDatabase();
            sqliteDB.execSQL("UPDATE "+tableName+" SET status='D' WHERE id="+id);
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            sqliteDB.close();
        }
    }

    public ArrayList<ItemDetails> getVillageList() {
        ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            String query = "select village_id,village_name from pacs_village order by village_name";
            Cursor cursor = sqliteDB.rawQuery(query,null);
            ItemDetails item_details ;
            while(cursor.moveToNext()) {
                item_details = new ItemDetails();
                // parseInt throws on a non-numeric or null village_id. The catch then returns the
                // villages read up to that row.
                item_details.setVillageId(Integer.parseInt(cursor.getString(0)));
                item_details.setVillageName(cursor.getString(1));
                list.add(item_details);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            sqliteDB.close();
        }
        System.out.println("List====>"+list.size());
        return list;
    }

    /**
     * Returns "regno~name~location" for one farm, with "-" for each null column. ("R12", null,
     * "North") gives "R12~-~North", and no matching row gives the starting "-~-~-".
     */
    public String farmer_List(String farmer_id, String farm_no) {
        SQLiteDatabase sqliteDB = null;
        String val = "-~-~-";
        try{
            sqliteDB = this.getReadableDatabase();

            String query = "select farm_regno,farm_name,farm_location from pacs_farm where farmer_id=? and farm_no =?";
            System.out.println(query);
            Cursor cursor = sqliteDB.rawQuery(query,new String[]{farmer_id, farm_no});
            if(cursor.moveToNext()){
                if(cursor.getString(0) != null){
                    val = cursor.getString(0);
                }else{
                    val = "-";
                }

                if(cursor.getString(1) != null){
                    val += "~"+cursor.getString(1);
                }else {
                    val += "~"+"-";
                }

                if(cursor.getString(2) != null){
                    val += "~"+cursor.getString(2);
                }else{
                    val += "~"+"-";
                }
            }
            System.out.println("Value is "+val);
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            sqliteDB.close();
        }
        return val;
    }
    public ArrayList<ItemDetails> getFarmerList(int villageid) {
        ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();
        SQLiteDatabase sqliteDB = null;
        try {
            sqliteDB = this.getReadableDatabase();
            // villageid is an int, so joining it into the SQL gives a plain number.
            String query = "select farmer_id,farmer_cin,farmer_photo from pacs_farmer where village_id="+villageid;
            System.out.println("query -----------------"+query);
            Cursor cursor = sqliteDB.rawQuery(query,null);
            ItemDetails item_details;
            while(cursor.moveToNext()) {
                item_details = new ItemDetails();
                System.out.println("querysssssss -----------------");
                // Farmer ids must parse as integers. A bad value ends the loop through the catch
                // and returns the farmers read so far.
                item_details.setFarmerID(Integer.parseInt(cursor.getString(0)));
                System.out.println("query -----------------"+cursor.getString(0));
                item_details.setFarmerCIN(cursor.getString(1));
                System.out.println("cin -----------------"+cursor.getString(1));
                item_details.setFarmerPhoto(cursor.getBlob(2));
                list.add(item_details);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            sqliteDB.close();
        }
        System.out.println("farmer list====>"+list.size());
        return list;
    }

    /**
     * Marks the rows sent: every sync_status 1 row in the table becomes 2, and only when at least
     * one exists. Both handles are the helper's single shared database. The table name is joined
     * into the SQL unquoted.
     */
    public void update_sync(String tablename) {
        SQLiteDatabase sqliteDB = this.getReadableDatabase();
        System.out.println("tablename"+tablename);
        try {
            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query = "SELECT * FROM "+tablename +" where sync_status=1";
            System.out.println("---------query" + query);

            Cursor cursor = sqliteDB_fetch.rawQuery(query, null);

            if (cursor.moveToNext()) {

               sqliteDB.execSQL("UPDATE "+tablename +" SET sync_status=2 where sync_status=1");
                System.out.println("UPDATE "+tablename +" SET sync_status=2 where sync_status=1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One single-entry map per crop, crop_id to crop_name. status and farmno are not used.
     */
    public ArrayList getCropList(String status,String farmno) {
        ArrayList list = new ArrayList();
        list.clear();
        try {

                SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
                String query = "SELECT crop_id,crop_name FROM pacs_crop";
                System.out.println("---------query" + query);

                Cursor cursor = sqliteDB_fetch.rawQuery(query, null);

                while (cursor.moveToNext()) {
                    HashMap crop_map = new HashMap();
                    String crop_id = cursor.getString(0);
                    String crop_name = cursor.getString(1);
                    // Each map holds one entry, crop_id to crop_name, so a caller reads its only
                    // key and value.
                    crop_map.put(crop_id, crop_name);
                    list.add(crop_map);
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Villages, one single-entry map per village, sorted by name.
     */
    public ArrayList getVillageNameList() {
        ArrayList list = new ArrayList();
        try {
            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query = "SELECT village_id,village_name FROM pacs_village order by village_name";
            // village_id becomes the key and village_name the value of each one-entry map.
            Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
            while (cursor.moveToNext()) {
                HashMap village_map = new HashMap();
                String village_id = cursor.getString(0);
                String village_name = cursor.getString(1);
                village_map.put(village_id, village_name);
                list.add(village_map);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Returns one map per farm, farmer_id to farm_no. Every entry has the same key, so one map per
     * row is needed to keep all farms. When there are no farms the list holds a single farmer_id
     * to "No Data" map, so the result is not empty unless the query throws.
     */
    public ArrayList getFarmList(String farmer_id) {
        ArrayList list = new ArrayList();
        try {
            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query = "select farmer_id,farm_no from pacs_farm where farmer_id = ?";
            System.out.println("query---------------------------"+query);

            Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{farmer_id});
            if(cursor.getCount() > 0){
                while (cursor.moveToNext()) {
                    HashMap farm_map = new HashMap();
                    String id = cursor.getString(0);
                    String farm_no = cursor.getString(1);
                    farm_map.put(id, farm_no);
                    list.add(farm_map);
                }
            }else{
                HashMap farm_map = new HashMap();
                farm_map.put(farmer_id, "No Data");
                list.add(farm_map);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * count(1) always yields one row, so the outer check always passes. A count of "0" returns
     * "7". Otherwise the result is the comma-joined farm_land_id of all this farmer's farms,
     * including ones whose serial is 'nil': ids 11 and 12 give "11,12".
     */
    public String getFarmCount(String farmer_id) {
        String cnt="7";
        try {
            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
               String query = "select count(1) from pacs_farm where farmer_cin = ? and serial_no!='nil'";
            System.out.println("query---------------------------"+query);

            Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{farmer_id});
            System.out.println("cursor.getCount---------------------------"+cursor.getCount());
            if(cursor.getCount() > 0){
                while (cursor.moveToNext()) {
                    if(cursor.getString(0).equals("0")){
                        System.out.println("query---------------------------");
                    }else{
                        String query1 = "select group_concat(farm_land_id) from pacs_farm where farmer_cin = ?";
                        System.out.println("query---------------------------"+query1);
                        Cursor cursor1 = sqliteDB_fetch.rawQuery(query1, new String[]{farmer_id});
                        while (cursor1.moveToNext()) {
                            cnt = cursor1.getString(0);
                            System.out.println("query---------------------------"+cnt);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Return Value---------------------------"+cnt);
        return cnt;

    }

    /**
     * Writes purchase values and sets sync_status to 1, so the row is picked up by
     * getPurchaseDetails and total_entries_count until update_sync moves it to 2. farmno is
     * matched against farm_land_id, not farm_no.
     */
    public void update_Table(String expproduction, String serialno,String farmerCIN, String farmno,String grade,String rate,String bag) {
       SQLiteDatabase sqliteDB =null;
       try {
           sqliteDB = this.getReadableDatabase();
           System.out.println("Inside methodddddddddddddddddddddddddddddd---------------------------");
           sqliteDB.execSQL("UPDATE pacs_farm SET sync_status=1,expect_product=?,serial_no=?,grade=?,rate=?,noofbags=? WHERE farmer_cin=? and farm_land_id=?",
                   new Object[]{expproduction, serialno, grade, rate, bag, farmerCIN, farmno});
           System.out.println("UPDATE pacs_farm SET sync_status=1,expect_product='"+expproduction+"',serial_no='"+serialno+"',grade='"+grade+"',rate='"+rate+"',noofbags='"+bag+"' WHERE farmer_cin='"+farmerCIN+"' and farm_land_id='"+farmno+"'");

       } catch (Exception e) {
            e.printStackTrace();
        } finally {
           sqliteDB.close();
       }

    }

    /**
     * Rebuilds the farmmonitor lists for one farmer and farm number and returns "". The result is
     * read from those fields.
     */
    public String getfarmer_monitoring_details(String farmerCIN, int farmno) {
       String stat="";

        try {
            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
             String query = "select count(*) from pacs_farm where farmer_cin = ? and farmer_id=" + farmno;
            System.out.println("query---------------------------" + query);

            Cursor cursor = sqliteDB_fetch.rawQuery(query, new String[]{farmerCIN});
            System.out.println("query---------------------------" + cursor.getCount());


            // count(*) always yields one row, so this check always passes and the detail query
            // runs whether or not the farmer_id filter matched.
            if (cursor.getCount() > 0) {

              // The detail query filters on farm_no, while the count above filters on farmer_id.
              // farmno is an int and is joined into the SQL directly.
              String  query1 = "select farm_land_id,farm_location,farm_area,farm_regno,crop_id,variety_id,sowing_date,harvest_date,expect_product,rate,noofbags,serial_no,grade from pacs_farm where farmer_cin = ? and farm_no=" + farmno;
                System.out.println("query---------------------------" + query1);
                Cursor cursor1 = sqliteDB_fetch.rawQuery(query1, new String[]{farmerCIN});
                // Clearing happens only after both queries have been built and run. If anything
                // throws before this point, the lists keep the previous farm's values.
                farmmonitor_farmname.clear();
                farmmonitor_farmlocation.clear();
                farmmonitor_farmarea.clear();
                farmmonitor_farmregno.clear();
                farmmonitor_farmcropid.clear();
                farmmonitor_farmvarietyid.clear();
                farmmonitor_farmsowing_date.clear();
                farmmonitor_farmharvest_date.clear();
                farmmonitor_farmexpect_product.clear();
                farmmonitor_rate.clear();
                farmmonitor_noofbags.clear();
                farmmonitor_serial_no.clear();
                farmmonitor_grade.clear();

                System.out.println("cursor1.getCount()---------------------------" + cursor1.getCount());
                if (cursor1.getCount() > 0) {
                    while (cursor1.moveToNext()) {
                        if(cursor1.getString(0) != null)
                        {
                            farmmonitor_farmname.add(cursor1.getString(0));
                        System.out.println("farmmonitor_farmname------------------------"+cursor1.getString(0));
                        }
                        else {
                            farmmonitor_farmname.add("-");
                        }

                        if(cursor1.getString(1) != null)
                        {
                            farmmonitor_farmlocation.add(cursor1.getString(1));

                        }
                        else {
                            farmmonitor_farmlocation.add("-");
                        }

                        if(cursor1.getString(2) != null)
                        {
                            farmmonitor_farmarea.add(cursor1.getString(2));

                        }
                        else {
                            farmmonitor_farmarea.add("-");
                        }

                        if(cursor1.getString(3) != null)
                        {
                            farmmonitor_farmregno.add(cursor1.getString(3));

                        }
                        else {
                            farmmonitor_farmregno.add("-");
                        }

                        if(cursor1.getString(4) != null)
                        {
                            farmmonitor_farmcropid.add(cursor1.getString(4));
                            System.out.println("------------------------------------------1-"+cursor1.getString(4));
                        }
                        else {
                            System.out.println("------------------------------------------2-"+cursor1.getString(4));
                            farmmonitor_farmcropid.add("-");
                        }

                        if(cursor1.getString(5) != null)
                        {
                            System.out.println("---------------farmmonitor_farmvarietyid-"+cursor1.getString(5));
                            farmmonitor_farmvarietyid.add(cursor1.getString(5));

                        }
                        else {
                            farmmonitor_farmvarietyid.add("-");
                        }

                        if(cursor1.getString(6) != null)
                        {
                            farmmonitor_farmsowing_date.add(cursor1.getString(6));
                            System.out.println("--------------------farmmonitor_farmsowing_date"+cursor1.getString(6));
                        }
                        else {
                            farmmonitor_farmsowing_date.add("-");
                        }


                        if(cursor1.getString(7) != null)
                        {
                            farmmonitor_farmharvest_date.add(cursor1.getString(7));
                            System.out.println("--------------------farmmonitor_farmsowing_date"+cursor1.getString(7));
                        }
                        else {
                            farmmonitor_farmharvest_date.add("-");
                        }

                        if(cursor1.getString(8) != null)
                        {
                            farmmonitor_farmexpect_product.add(cursor1.getString(8));
                            System.out.println("--------------------farmmonitor_farmsowing_date"+cursor1.getString(8));
                        }
                        else {
                            farmmonitor_farmexpect_product.add("-");
                        }

                        if(cursor1.getString(9) != null)
                        {
                            farmmonitor_rate.add(cursor1.getString(9));
                            System.out.println("--------------------farmmonitor_rate"+cursor1.getString(9));
                        }
                        else {
                            farmmonitor_rate.add("-");
                        }

                        if(cursor1.getString(10) != null)
                        {
                            farmmonitor_noofbags.add(cursor1.getString(10));
                            System.out.println("--------------------farmmonitor_noofbags"+cursor1.getString(10));
                        }
                        else {
                            farmmonitor_noofbags.add("-");
                        }

                        if(cursor1.getString(11) != null)
                        {
                            farmmonitor_serial_no.add(cursor1.getString(11));
                            System.out.println("--------------------farmmonitor_serial_no"+cursor1.getString(11));
                        }
                        else {
                            farmmonitor_serial_no.add("-");
                        }

                        if(cursor1.getString(12) != null)
                        {
                            farmmonitor_grade.add(cursor1.getString(12));
                            System.out.println("--------------------farmmonitor_grade"+cursor1.getString(12));
                        }
                        else {
                            farmmonitor_grade.add("-");
                        }


                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
       return stat;

    }

    /**
     * Returns the varieties of one crop as one-entry maps, variety_id to variety_name, in table
     * order.
     */
    public ArrayList getVarietyList(int crop_id) {
        ArrayList list = new ArrayList();
        try {
            SQLiteDatabase sqliteDB_fetch = this.getReadableDatabase();
            String query = "SELECT variety_id,variety_name FROM pacs_variety where crop_id="+crop_id;
            Cursor cursor = sqliteDB_fetch.rawQuery(query, null);
            while (cursor.moveToNext()) {
                HashMap variety_map = new HashMap();
                String variety_id = cursor.getString(0);
                String variety_name = cursor.getString(1);
                variety_map.put(variety_id, variety_name);
                list.add(variety_map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }






    /**
     * Returns the last crop_name whose crop_id matches, or null when none does. The database is
     * left open.
     */
    public String spinner_change(String crop_Id) {
        String crop_name = null;
        SQLiteDatabase  database = this.getReadableDatabase();
        String selectQuery = "SELECT crop_name FROM pacs_crop where crop_id=?";
        System.out.println("selectQuery-----------------------------"+selectQuery);
        Cursor cursor = database.rawQuery(selectQuery,new String[]{crop_Id});
        while(cursor.moveToNext()){
            crop_name = cursor.getString(0);

            System.out.println("crop-----------------------------"+crop_name);
        }
        return crop_name;
    }
}

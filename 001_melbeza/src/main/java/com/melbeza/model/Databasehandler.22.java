package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeza.onefin.ItemDetails;
import com.melbeza.util.SurveyContext;
import java.util.ArrayList;

public class Databasehandler extends SQLiteOpenHelper {

 /**
  * Returns one ItemDetails per member row matching the village and shg filters chosen by widget
  * and value.
  */
 public ArrayList getVillageMemberList(String widget, String value)
    {
        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
        SQLiteDatabase sqliteDB = null;
        ItemDetails item_details;
        Cursor cursor;
        String temp,shgid;
        // values bound to the placeholders in temp
        String[] args = null;
        // The widget "list" means no village filter. Any other widget value is taken as the
        // village name and bound to the first placeholder.
        if(widget.equals("list"))
        {
            // "member" keeps rows with a non-zero shg_id. "members" keeps only rows of the shg
            // held in SurveyContext. Any other value adds no shg condition.
            if(value.equals("member"))
                temp="where shg_id!= 0 ";
            else if(value.equals("members"))
            {
                shgid=SurveyContext.getInstance().getShg_id();
                temp="where shg_id = ?";
                args=new String[]{shgid};
            }
            else
                temp="";
        }
        else
        {
            if(value.equals("member"))
            {
                temp="where  village_name = ?  and shg_id!= 0";
                args=new String[]{widget};
            }
            else if(value.equals("members"))
            {
                shgid=SurveyContext.getInstance().getShg_id();
                temp="where  village_name = ?   and shg_id= ?";
                args=new String[]{widget,shgid};
            }
            else
            {
                temp="where  village_name = ?";
                args=new String[]{widget};
            }
        }

        try {
            sqliteDB = this.getReadableDatabase();
            // The filter is appended straight after the table name, so each non-empty filter must
            // begin with "where". An empty filter returns every row of microfin_members.
            String member_query = "SELECT member_name,member_id,photo,registration_status,cin FROM microfin_members "+ temp;
            System.out.println("This is the member Query------------------------------------------------" + member_query);
            // args stays null when the filter has no placeholders. The number of args must match
            // the number of "?" in the filter.
            cursor = sqliteDB.rawQuery(member_query,args);
            while(cursor.moveToNext())
            {
                item_details = new ItemDetails();
                // Column indexes follow the SELECT order: 0 member_name, 1 member_id, 2 photo, 3
                // registration_status, 4 cin. The member name goes into the shgs_name field and
                // member_id into the shgId field.
                item_details.setShgs_name(cursor.getString(0));
                System.out.println("Shg Name=========================================>" + cursor.getString(0));
                System.out.println("--------------------------------"+cursor.getString(4));
                item_details.setcin(cursor.getString(4));
                System.out.println("--------------------------------"+cursor.getInt(1));
                item_details.setShgId(cursor.getInt(1));
                item_details.setImageNumber(cursor.getBlob(2));
                System.out.println("--------------------------------"+Integer.parseInt(cursor.getString(3)));
                // The status is read as text and parsed. A null or non-numeric value throws, and
                // the catch below then returns only the rows added before that row.
                item_details.setRstatus(Integer.parseInt(cursor.getString(3)));
                rslt.add(item_details);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            sqliteDB.close();
        }
        return rslt;
    }

    /**
     * Returns members joined to their loan requests, where a.member_id equals b.id. The type picks
     * the request status: "loan_app" is 1, "loan_apps" is 2, "loan_repays" is 3.
     */
    public ArrayList getVillageMemberList1(String widget, String value,String type)
    {
        ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
        SQLiteDatabase sqliteDB = null;
        ItemDetails item_details;
        Cursor cursor;
        String members="";
        // values bound to the placeholders in members
        String[] args = null;
        try {
            sqliteDB = this.getReadableDatabase();
            // As above, "list" drops the village filter. Otherwise widget is the village name
            // bound to the single placeholder.
            if(widget.equals("list"))
            {
                if(type.equals("loan_app"))
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and b.status=1";
                else if(type.equals("loan_apps"))
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and b.status=2";
                else if(type.equals("loan_repays"))
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and b.status=3";
            }
            else
            {
                if(type.equals("loan_app"))
                {
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and a.village_name = ? and b.status=1";
                    args=new String[]{widget};
                }
                else if(type.equals("loan_apps"))
                {
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and a.village_name = ? and b.status=2";
                    args=new String[]{widget};
                }
                else if(type.equals("loan_repays"))
                {
                    members="SELECT a.member_name,a.member_id,a.photo,a.registration_status,a.cin,b.purpose FROM microfin_members as a,microfin_loan_requests as b where a.member_id=b.id and a.village_name = ? and b.status=3";
                    args=new String[]{widget};
                }
            }

            System.out.println("This is the member Query------------------------------------------------" + members);
            cursor = sqliteDB.rawQuery(members,args);
            while(cursor.moveToNext())
            {
                item_details = new ItemDetails();
                item_details.setShgs_name(cursor.getString(0));
                System.out.println("Shg Name=========================================>" + cursor.getString(0));
                System.out.println("--------------------------------"+cursor.getString(4));
                item_details.setcin(cursor.getString(4));
                // Index 5 is b.purpose, the only column this query adds to those of
                // getVillageMemberList.
                item_details.setPurposes(cursor.getString(5));
                System.out.println("--------------------------------"+cursor.getInt(1));
                item_details.setShgId(cursor.getInt(1));
                item_details.setImageNumber(cursor.getBlob(2));
                System.out.println("--------------------------------"+Integer.parseInt(cursor.getString(3)));
                // Same parsing rule as above. A bad status ends the loop, and the rows collected
                // so far are returned.
                item_details.setRstatus(Integer.parseInt(cursor.getString(3)));
                rslt.add(item_details);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            sqliteDB.close();
        }
        return rslt;
    }

}

/*
 * Collects unsynced rows from the local database into one JSON payload, posts it to a server on a
 * background thread, and reports the outcome in a dialog. The constructor records the start time.
 * onPreExecute shows a blocking progress dialog. doInBackground builds the payload from the table
 * readers, posts it with postData and turns the reply into a message, marking tables synced on
 * success. onPostExecute logs the run as a microfin_sync row and hands the message to
 * show_DialogSinglebutton, whose OK button picks the next screen from that message and the page
 * mode.
 */
package com.melbeza.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.melbeza.model.Databasehandler;
import com.melbeza.onefin.Customer_Activity;
import com.melbeza.onefin.Sync;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*This class is used to UpSync all tables that has been executed*/
public class UpSync extends AsyncTask<String, Void, String> {
    Context context;
    private String response;
    private ArrayList jsonList;
    Databasehandler db;
    BusinessLogic b1=new BusinessLogic();
    private ArrayList memberList;
    private ArrayList deviceList;
    private ArrayList groupOBList;
    private ArrayList expenseList;
    ProgressDialog mProgressDialog;
    private byte[] photo;
    private Activity mActivity;
    private String date_val;
    String page,start_time;
    private Calendar calobj;

    /**
     * page selects the mode: "upsync" sends the full table set, "kycsync" and any other value send
     * only tablet details and members. The start time is kept as HH:mm:ss text, for example
     * "14:05:09", and written out later by onPostExecute.
     */
    public UpSync(Activity mActivity,String page) {
        Runtime rt = Runtime.getRuntime();
        System.runFinalization();
        System.gc();
        rt.freeMemory();
        this.mActivity = mActivity;
        db = new Databasehandler(mActivity);
        this.page = page;
        Calendar cal = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        System.out.println(dateFormat.format(cal.getTime()));
        start_time = String.valueOf(dateFormat.format(cal.getTime()));
    }

    /*Method for display mesaage when this function is called*/

    @Override

    protected void onPreExecute() {
        // Not cancelable, so the user cannot dismiss it while the sync runs. onPostExecute is the
        // only place that closes it.
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMessage("Upward synchronisaton is in progress. Please wait...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();


    }

    /*Method for executing in background process*/
    @Override

    public String doInBackground(String... url) {
        // Stays null if no table object was gathered, because the post and all message handling
        // happen only inside the non-empty check.
        String result = null;
        JSONObject mJSONObject = new JSONObject();
        JSONArray mJSONArray = new JSONArray();
        /*Check whether page is equals to Upsync,this call when call the function Upward synchronization,list of tables to be executed*/
        try {
            // Tables are appended in this fixed order, so the server receives them in it. Each
            // reader returns an object that already holds its table key, even when the table has
            // no rows. The length check therefore skips a table only when reading it failed before
            // the key was set.
            if (page.equals("upsync")) {

                JSONObject mJSONObj = getTablejsonArray("microfin_tab_details");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getDeviceRegTablejsonArray();
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_sync");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_field_officer_time");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_shg");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_shg_settings");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_shg_products");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_external_requests");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_requests");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_member_meeting");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getMemberTablejsonArray();
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_loan_requests");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_external_loan_requests");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_customer_loan_requests");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_shg_loan_requests");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_shg_loans");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_loanemi");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_external_loanemi");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_customer_external_loanemi");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_payment");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
                mJSONObj = getTablejsonArray("microfin_receipts");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
            }
            else {
                // Any page other than "upsync" sends just the tablet details and the member rows.
                JSONObject mJSONObj = getTablejsonArray("microfin_tab_details");
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }

                mJSONObj = getMemberTablejsonArray();
                if (mJSONObj.length() > 0) {
                    mJSONArray.put(mJSONObj);
                }
            }
            /*Check condition when the JSONArray having data or not*/
            if (mJSONArray.length() > 0) {
                // The payload is a single form field "microfin" whose value has the shape
                // {"microfin":[{"table":[{row},...]},...]}.
                mJSONObject.put("microfin", mJSONArray);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("microfin", mJSONObject.toString()));
                System.out.println("params========================-----------------------="+params);
                /*Executing upward sync using post request*/
                response = postData(url[0], params);
                System.out.println("Response=========================" + response);
           /* Check condition for the response*/
                if (response == null){
                    System.out.println("inside the  nulll----------------------------");
                    result = "Data sync was interrupted please try again later";
                }
                else if (!response.equals("")) {
                    System.out.println("inside the not equeal----------------------------");
                    // A reply that is not a JSON object, or one carrying a "result" key, goes to
                    // decodeResponce. Non-JSON text makes it throw, and the catch below turns the
                    // parser message into the result. Only a JSON object without "result", for
                    // example {"status":"ok"}, counts as success.
                    if(!response.trim().startsWith("{") || new JSONObject(response).has("result")){
                    System.out.println("inside the  nulll----------------------------");
                    result = decodeResponce(response);
                }
            else{
                    System.out.println("inside the not nulll----------------------------");
                    result = "All tables are updated";
                    // On success in full mode these tables are marked synced through the handler.
                    // In other modes only members are marked.
                    if (page.equals("upsync")) {
                        db.update_sync("microfin_members");
                        db.update_sync_disburse("microfin_loan_disburse");
                        db.update_sync("microfin_shg");
                        db.update_sync("microfin_devicereg");
                        db.update_sync("microfin_field_officer_time");
                        db.update_sync("microfin_external_loan_requests");
                        db.update_sync("microfin_expense");
                        db.update_sync("microfin_shg_loans");
                        db.update_sync("microfin_member_meeting");
                        db.update_sync("microfin_receipts");
                        db.update_sync("microfin_customer_loan_requests");
                        db.update_sync("microfin_requests");
                        db.update_sync("microfin_external_loanemi");
                        db.update_sync("microfin_shg_requests");
                        db.update_sync("microfin_shg_loan_requests");
                        db.update_sync("microfin_shg_settings");
                        db.update_sync("microfin_loan_requests");
                        db.update_sync("microfin_sync");
                        db.update_sync("microfin_loanemi");
                        db.update_sync_time();
                    }
                    else
                        db.update_sync("microfin_members");

                }

                } else {

                    // Reached when the reply is an empty string. decodeResponce cannot parse it,
                    // so the JSONException message becomes the result.
                    result = decodeResponce(response);
                }
            }
        }
        catch (Exception e) {
            // Any exception during gathering, posting or parsing ends here, and its message
            // becomes the text shown to the user.
            result =e.getMessage().toString();
        }
        return result;
    }

    /*Records the sync run in microfin_sync and shows the result to the user*/
    @Override
    public void onPostExecute(String msg) {
        super.onPostExecute(msg);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // The row is saved whatever the outcome. end_time uses HH:mm:ss like start_time, while
        // last_updated_time holds the full date, for example "2020-01-31 14:06:40". Location
        // fields come from the shared SurveyContext singleton.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        calobj = Calendar.getInstance();
        date_val = df.format(calobj.getTime());
        ContentValues values = new ContentValues();
        values.put("start_time", start_time);
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        values.put("end_time", String.valueOf(dateFormat.format(calobj.getTime())));
        values.put("last_updated_time", date_val);
        values.put("status", "Active");
        values.put("type", "upsync");
        values.put("latitude", SurveyContext.getInstance().getLatts());
        values.put("longitude", SurveyContext.getInstance().getLongs());
        values.put("place", SurveyContext.getInstance().getPlaces());
        db.save(values, "microfin_sync");
        show_DialogSinglebutton(msg, mActivity);
    }

    /*Check the response,If response is not null: this method will check for the tables are updated or not*/
    private String decodeResponce(String response) throws JSONException {
        // The reply must be a JSON object with an object under "result", or getJSONObject throws.
        // Only the microfin_devicereg key is checked. {"result":{"microfin_devicereg":0}} yields
        // "microfin_devicereg not updated ! ", and {"result":{}} yields " not updated ! ".
        String result = "";
        JSONObject mainjsonObject = new JSONObject(response);
        JSONObject maincode = mainjsonObject.getJSONObject("result");

        if (maincode.has("microfin_devicereg")) { result += "microfin_devicereg"; }
        return result + " not updated ! ";
    }

    /*Do HTTP POST request*/
    public String postData(String url, List<NameValuePair> params) throws ClientProtocolException, IOException {

        // Returns the response body as text. Every exception is caught and printed, so any network
        // or encoding failure comes back as null rather than being thrown.
        String ServerResponse = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(url);

            httppost.setEntity(new UrlEncodedFormEntity(params));

            HttpResponse response = httpclient.execute(httppost);

            ServerResponse = EntityUtils.toString(response.getEntity());


        } catch (Exception e) {
            e.printStackTrace();
        }
        return ServerResponse;
    }

    @Override
    protected void onProgressUpdate(Void... values) {

    }

    /*Get the microfin_devicereg table with the values as JSONArray*/
    protected JSONObject getDeviceRegTablejsonArray() throws JSONException, IOException {
        // Same conversion as getTablejsonArray, fixed to microfin_devicereg and kept as its own
        // method. It returns {"microfin_devicereg":[...]}.
        JSONObject deviceJSONObject = new JSONObject();
        JSONArray deviceJsonArray = new JSONArray();
        try {
            deviceList = db.getTableDetails("microfin_devicereg");
            if (deviceList != null) {
                if (deviceList.size() > 0) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        JSONObject deviceObject = new JSONObject();
                            HashMap device_map = (HashMap) deviceList.get(i);
                            Set s = device_map.keySet();
                            Iterator ii = s.iterator();
                            while (ii.hasNext()) {
                                String key = "" + ii.next();
                                System.out.println("I am inside 164");
                                String value = "" + device_map.get(key);
                                System.out.println("I am inside ELSE");
                                deviceObject.put(key, value);
                        }
                        deviceJsonArray.put(deviceObject);
                    }

                }
            }
            deviceJSONObject.putOpt("microfin_devicereg", deviceJsonArray);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return deviceJSONObject;
    }

    /*Get the microfin_members table with the values as JSONArray*/
    protected JSONObject getMemberTablejsonArray() throws JSONException {
        // Same conversion as getTablejsonArray, fixed to microfin_members. Both modes use it, so
        // the member rows are always part of the payload.
        JSONObject memberJSONObject = new JSONObject();
        JSONArray memberJsonArray = new JSONArray();
        try {
            memberList = db.getTableDetails("microfin_members");

            if (memberList != null) {
                if (memberList.size() > 0) {
                    for (int i = 0; i < memberList.size(); i++) {
                        JSONObject memberObject = new JSONObject();
                        HashMap member_map = (HashMap) memberList.get(i);
                        Set s = member_map.keySet();
                        Iterator ii = s.iterator();
                        while (ii.hasNext()) {
                            String key = "" + ii.next();
                            String value = "" + member_map.get(key);
                            memberObject.put(key, value);
                        }
                        memberJsonArray.put(memberObject);
                    }
                }
            }
            memberJSONObject.putOpt("microfin_members",memberJsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberJSONObject;
    }

    /*This method display alert box with one button*/
    public void show_DialogSinglebutton(final String message,final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The title, and later the navigation, depend on exact text equality with the interrupted
        // message set in doInBackground. Messages such as "... not updated ! " or exception text
        // are treated as non-errors.
        if (message.trim().equals("Data sync was interrupted please try again later"))
            builder.setTitle("Error !");
        else
            builder.setTitle("Info");

        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent i;
                // A failed post goes back to Sync with type "Failed". Otherwise a kycsync run goes
                // to Customer_Activity, and every other page goes to Sync with type "Success".
                if(message.trim().equals("Data sync was interrupted please try again later")){
                    i = new Intent(mActivity.getApplicationContext(), Sync.class);
                    i.putExtra("type","Failed");
                    mActivity.startActivity(i);
                }
                else {
                    if (page.equals("kycsync")) {
                        i = new Intent(mActivity.getApplicationContext(), Customer_Activity.class);
                        mActivity.startActivity(i);
                    }
                    else {
                        i = new Intent(mActivity.getApplicationContext(), Sync.class);
                        i.putExtra("type","Success");
                        mActivity.startActivity(i);
                    }
                }
                dialog.dismiss();
                // The activity that launched this task is finished after navigating, so the user
                // cannot return to it with back.
                activity.finish();

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /*Method for caling the tables from local database*/
    protected JSONObject getTablejsonArray(String tablename) throws JSONException {
        // Each row map becomes a JSON object whose values are all strings, because of the "" +
        // concatenation. A null column value is sent as the text "null". Column order follows
        // HashMap iteration and is not fixed. The result always has the form {tablename:[...]},
        // with an empty array when the table is null or empty.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // jsonList is overwritten on every call, so it only ever holds the last table read.
            jsonList = db.getTableDetails(tablename);

            if (jsonList != null) {
                if (jsonList.size() > 0) {
                    for (int i = 0; i < jsonList.size(); i++) {
                        JSONObject jsObject = new JSONObject();
                        HashMap js_map = (HashMap) jsonList.get(i);
                        Set s = js_map.keySet();
                        Iterator ii = s.iterator();
                        while (ii.hasNext()) {
                            String key = "" + ii.next();
                            String value = "" + js_map.get(key);
                            jsObject.put(key, value);
                        }
                        jsonArray.put(jsObject);
                    }
                }
            }
            jsonObject.putOpt(tablename,jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}

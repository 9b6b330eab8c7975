/*
 * Runs one GET on a background thread behind a progress dialog the user cannot cancel, then writes
 * the answer into the local database according to the page mode given at construction. Image mode
 * stores the raw response bytes for the current member. Every other mode parses a JSON object
 * whose keys are table names and whose values are arrays of rows, replacing most tables outright
 * and updating members and device registration in place. doInBackground sets done and returns a
 * message; onPostExecute shows that message, and the dialog's OK button uses done and page to
 * choose the next screen.
 */
package com.melbeza.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.melbeza.model.Databasehandler;
import com.melbeza.onefin.DeviceRegistration;
import com.melbeza.onefin.MainMenuActivity;
import com.melbeza.onefin.SettingsActivity;
import com.melbeza.onefin.addShgMenu;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/*This class is used to DownSync the server's tables: "sync"/"downsyncs" master data, groups and members' server ids, "mpin" the new MPIN, "image" a member's ID card, "token" the activation*/
public class DownSync extends AsyncTask<String, Void, String> {
    /**
     * Kept for the whole task because the dialogs and the next screen both need it.
     */
    private Activity mActivity;
    ProgressDialog mProgressDialog;
    Databasehandler db;
    String page;
    /**
     * Written on the background thread and read on the UI thread after onPostExecute; it sets the
     * dialog title and decides whether OK navigates.
     */
    boolean done = false;
    /*the verified officer's CIN and application number, handed on to DeviceRegistration*/
    String cin, arn;

    public DownSync(Activity mActivity, String page) {
        this.mActivity = mActivity;
        // The database helper is created here on the caller's thread and then used from
        // doInBackground.
        db = new Databasehandler(mActivity);
        this.page = page;
    }

    @Override
    protected void onPreExecute() {
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMessage("Downward synchronisaton is in progress. Please wait...");
        mProgressDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /*GETs the url and writes what the answer holds*/
    @Override
    public String doInBackground(String... url) {
        String result = null;
        try {
            HttpClient httpclient = new DefaultHttpClient();
            // A single GET request; any parameters, such as the token, ride in the URL's query.
            HttpResponse response = httpclient.execute(new HttpGet(url[0]));
            if (page.equals("image")) {
                // Only image mode checks the status code. Other modes parse the body whatever the
                // status, and a body that is not JSON throws and ends in the interrupted message.
                if (response.getStatusLine().getStatusCode() != 200)
                    return "ID card is not available on the server";
                ArrayList param = new ArrayList();
                param.add(EntityUtils.toByteArray(response.getEntity()));
                // The member id comes from SurveyContext, so the caller must set the current
                // member first. A non-numeric id throws and is reported as an interrupted sync.
                db.save_user_devicee(param, Integer.parseInt(SurveyContext.getInstance().getMember_id()));
                done = true;
                return "ID card downloaded";
            }
            JSONObject answer = new JSONObject(EntityUtils.toString(response.getEntity()));
            System.out.println("Response=========================" + answer.length());
            /*A refused token or request writes nothing*/
            if (answer.has("error"))
                return answer.getString("error");
            Iterator keys = answer.keys();
            while (keys.hasNext()) {
                String table = "" + keys.next();
                JSONArray rows = answer.getJSONArray(table);
                // Every other table is emptied before its rows are written, so the server's array
                // replaces the local table, and an empty array leaves it empty. Members and device
                // registration are only ever updated. A failure partway through leaves the tables
                // already handled replaced and the rest untouched.
                if (!table.equals("microfin_members") && !table.equals("microfin_devicereg"))
                    db.delete_records(table);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    if (table.equals("microfin_members")) {
                        db.updatecustomers(row.getString("dpk_id"), row.getString("group_id"), row.getString("customer_cin"), row.getString("id_card"), row.getString("wpk_id"));
                    } else if (table.equals("microfin_devicereg")) {
                        // Each device registration row writes its mpin into both tables. In token
                        // mode, cin and arn are assigned inside the updatefonumber call, so they
                        // end up holding the last row's values for the OK button.
                        db.update_function("microfin_devicereg", row.getString("mpin"), "");
                        db.update_function("microfin_userprofile", row.getString("mpin"), "");
                        /*A verified activation brings the officer's date of birth, CIN and application number*/
                        if (page.equals("token"))
                            db.updatefonumber(row.getString("date_birth"), cin = row.getString("cin_no"), arn = row.getString("arn"));
                    } else {
                        // Generic tables copy every JSON key as a column. JSON nulls become SQL
                        // NULL, and every other value is stored in its string form; for example, 5
                        // becomes "5".
                        ContentValues values = new ContentValues();
                        Iterator cols = row.keys();
                        while (cols.hasNext()) {
                            String col = "" + cols.next();
                            if (row.isNull(col)) values.putNull(col);
                            else values.put(col, row.getString(col));
                        }
                        db.save(values, table);
                    }
                }
            }
            if (page.equals("token")) {
                // A token counts as verified only when check_syncs returns exactly 1 after the
                // writes; otherwise done stays false and OK goes nowhere.
                done = db.check_syncs() == 1;
                result = done ? "Token verified" : "Invalid token";
            } else if (page.equals("mpin")) {
                done = true;
                result = "MPIN updated";
            } else {
                done = true;
                result = "All tables are downloaded";
            }
        } catch (Exception e) {
            // Any exception, from the network, the JSON or the database, leaves done false and
            // returns the retry message. Writes made before the failure stay in place.
            e.printStackTrace();
            result = "Data sync was interrupted please try again later";
        }
        return result;
    }

    @Override
    public void onPostExecute(String msg) {
        super.onPostExecute(msg);
        // Guarded because the dialog is only created in onPreExecute.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        /*mpinrequest shows its own dialog once the request is sent*/
        if (page.equals("mpin"))
            new BusinessLogic().gettoast(msg, mActivity);
        else
            show_DialogSinglebutton(msg);
    }

    /*Shows the result; OK goes on to the screen the caller expects, or stays when nothing came*/
    public void show_DialogSinglebutton(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // done picks the title; for example, an "error" key in the answer returns its text and
        // shows it under "Error !".
        builder.setTitle(done ? "Info" : "Error !");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // On failure OK only closes the dialog, and the user stays on the calling screen
                // to retry.
                if (!done)
                    return;
                Intent i;
                if (page.equals("downsyncs")) {
                    i = new Intent(mActivity.getApplicationContext(), MainMenuActivity.class);
                } else if (page.equals("token")) {
                    // The preference is set only after a verified token. DeviceRegistration then
                    // receives cin and arn, which it passes to updatefonumber after saving.
                    BusinessLogic.updateDeviceRegisterStatusPreference(mActivity, "cinVerification", 1);
                    i = new Intent(mActivity.getApplicationContext(), DeviceRegistration.class).putExtra("cin_no", cin).putExtra("arn", arn);
                } else if (mActivity instanceof SettingsActivity && db.check_shglist() == 1) {
                    i = new Intent(mActivity.getApplicationContext(), addShgMenu.class);
                    i.putExtra("page", "settings");
                } else {
                    i = mActivity.getIntent();
                }
                mActivity.startActivity(i);
                // The calling activity is finished after the next one starts, so Back does not
                // return to it.
                mActivity.finish();
            }
        });
        builder.create().show();
    }
}

/*
 * Sends this device's registration data to a server in the background, then returns the user to
 * the login screen. The constructor resolves latitude, longitude and locality once. doInBackground
 * reads the microfin_tab_details and microfin_devicereg tables through the table-to-JSON helpers,
 * wraps them under "microfin", posts them with postData and turns the reply into a message.
 * onPostExecute then closes the progress dialog opened in onPreExecute, writes an upsync row with
 * the stored location to microfin_sync, and starts LoginActivity. An AsyncTask instance runs only
 * once, so each sync needs a new devicesync, which also repeats the location lookup.
 */
package com.melbeza.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.melbeza.model.Databasehandler;
import com.melbeza.onefin.GPSTracker;
import com.melbeza.onefin.LoginActivity;
import com.melbeza.util.BusinessLogic;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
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

public class devicesync extends AsyncTask<String, Void, String> {

	ProgressDialog mProgressDialog;
	Databasehandler db;
	BusinessLogic b1 = new BusinessLogic();
	/**
	 * jsonList, memberList and deviceList hold the rows last read by the helper that fills them,
	 * and each call replaces them.
	 */
	private ArrayList jsonList;
	String start_time;
	Context context;
	private Activity mActivity;
	private byte[] photo;
	private String date_val;
	private ArrayList memberList;
	private ArrayList groupOBList;
	String page;
	/**
	 * Raw body of the last POST, or null when postData caught an exception.
	 */
	private String response;
	private ArrayList deviceList;
    private ArrayList expenseList;
	Geocoder geocoder ;
	private Calendar calobj;
	/**
	 * place, latts and longs are set only in the constructor and stay null when no location is
	 * available; onPostExecute saves them as they are.
	 */
	String place;
	String latts;
	String longs;
	
    String flag1;
	
	/**
	 * The location lookup runs on the thread that creates the task, and Geocoder.getFromLocation
	 * may wait on the network; an IOException there leaves place null while latts and longs are
	 * already set.
	 */
	public devicesync(Activity mactivity) {

		mActivity = mactivity;
		db = new Databasehandler(mActivity);
		GPSTracker gps = new GPSTracker(mactivity);
		geocoder = new Geocoder(mActivity, Locale.getDefault());
		if (gps.canGetLocation()) {
			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();
			try {
				latts = String.valueOf(latitude);
				longs = String.valueOf(longitude);
				// Asks for at most one address, and only its locality is kept.
				List<Address> addresses = geocoder.getFromLocation(latitude,
						longitude, 1);
				if (addresses != null && addresses.size() > 0) {

					Address address = addresses.get(0);
					place = address.getLocality();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Without a location fix the settings alert is shown and all three location fields
			// remain null.
			gps.showSettingsAlert();
		}
    }

	@Override
	protected void onPreExecute() {

		// The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog
				.setMessage("Device Registration Sync is in progress. Please wait...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	public String doInBackground(String... url) {

		String result = null;
		JSONObject mJSONObject = new JSONObject();
		JSONArray mJSONArray = new JSONArray();

		try 
		{
			// Each table is read in its own try, so a failure in one still lets the other be sent.
			// A helper that throws before putOpt returns an empty object, which the length check
			// drops; an empty table still yields a one-key object holding an empty array, and that
			// object is sent.
			try
			{
				JSONObject mJSONObj = getTablejsonArray("microfin_tab_details");
				if (mJSONObj.length() > 0) {
					mJSONArray.put(mJSONObj);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			try
			{
				JSONObject mJSONObj = getDeviceRegTablejsonArray();
				if (mJSONObj.length() > 0) {
					mJSONArray.put(mJSONObj);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// When both objects were dropped nothing is posted and result stays null. The posted
			// form field "microfin" carries
			// {"microfin":[{"microfin_tab_details":[...]},{"microfin_devicereg":[...]}]}.
			if (mJSONArray.length() > 0) {
				mJSONObject.put("microfin", mJSONArray);

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("microfin", mJSONObject
						.toString()));
				System.out
						.println("params========================-----------------------="
								+ params);
				response = postData(url[0], params);
				System.out
						.println("Response========================="
								+ response);

				// An empty body matches neither branch and leaves result null.
				if (response == null) {
					System.out
							.println("inside the  nulll----------------------------");
					result = "Data sync was interrupted please try again later";
				} else if (!response.equals("")) {
					System.out
							.println("inside the not equeal----------------------------");
					// A body that is not a JSON object, or that names the tables not updated under
					// "result", goes to decodeResponce. Every other body counts as a successful
					// registration.
					if (!response.trim().startsWith("{") || new JSONObject(response).has("result")) {

						System.out
								.println("inside the  nulll----------------------------");
						// A body not starting with "{" makes decodeResponce throw JSONException,
						// and the outer catch then returns the exception message instead.
						result = decodeResponce(response);
					} else {
						result="Please check your registered mobile number for message containing MPIN to log into the App";
						b1.gettoast("Device Registered Successfully",
								mActivity);
					}
				}
			}

		}
		
		catch (Exception ex) {
			// Any JSON failure ends here, and the exception's message becomes the text handed to
			// onPostExecute.
			result = ex.getMessage().toString();
		}
		
		return result;
	
		
	}

	@Override
	public void onPostExecute(String msg) {
		super.onPostExecute(msg);
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}

		// end_time and last_updated_time come from the same Calendar reading: the first as time of
		// day only, the second with the date included.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		calobj = Calendar.getInstance();
		date_val = df.format(calobj.getTime());

		ContentValues values = new ContentValues();
		values.put("start_time", start_time);
		 //end_time
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		values.put("end_time", String.valueOf(dateFormat.format(calobj.getTime())));
		values.put("last_updated_time", date_val);
		values.put("status", "Active");
		values.put("type", "upsync");
		values.put("latitude", latts);
		values.put("longitude", longs);
		values.put("place", place);
		
		// The sync row is saved and LoginActivity started for every outcome, including failures
		// and a null message.
		db.save(values, "microfin_sync");
		Intent i = new Intent(mActivity.getApplicationContext(),
				LoginActivity.class);
		
		mActivity.startActivity(i);
		
	}

	@Override
	protected void onProgressUpdate(Void... values) {


	}
	
	/**
	 * Lists the tables the server reports as not updated. For {"result":{"microfin_devicereg":{}}}
	 * it returns "microfin_devicereg not updated ! "; when result lacks that key the text is just
	 * " not updated ! ". A missing or non-object "result" throws JSONException to the caller.
	 */
	private String decodeResponce(String response) throws JSONException {
		String result = "";

		JSONObject response_obj = new JSONObject(response);
		JSONObject resultObj = response_obj.getJSONObject("result");
		
		if (resultObj.has("microfin_devicereg")) {
			result +=  "microfin_devicereg";
		}

		return result+" not updated ! ";
	}
	
	/**
	 * Posts params URL-encoded to url and returns the body as text. Every exception, network
	 * errors included, is caught and printed, so callers get null rather than an exception.
	 */
	public String postData(String url, List<NameValuePair> params)
			throws ClientProtocolException, IOException {
		String ServerResponse = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			// Add your data
			httppost.setEntity(new UrlEncodedFormEntity(params));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			ServerResponse = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ServerResponse;
		
		
	}
	
	/**
	 * Turns every row of microfin_devicereg into a JSON object whose values are all strings: "" +
	 * value makes a null column "null" and a number 5 the string "5". The rows are wrapped as
	 * {"microfin_devicereg":[...]}, and an exception leaves the object empty.
	 */
	protected JSONObject getDeviceRegTablejsonArray() throws JSONException,
			IOException {

		JSONObject deviceJSONObject = new JSONObject();
		JSONArray deviceJsonArray = new JSONArray();
		try {
			deviceList = db.getTableDetails("microfin_devicereg");
			if (deviceList != null && deviceList.size() > 0) {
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

			deviceJSONObject.putOpt("microfin_devicereg", deviceJsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceJSONObject;
	}
	
	/**
	 * Same row conversion for microfin_members, returned as {"microfin_members":[...]}.
	 */
	protected JSONObject getMemberTablejsonArray() throws JSONException

	{

		JSONObject memberJSONObject = new JSONObject();
		JSONArray memberJsonArray = new JSONArray();

		try {
			memberList = db.getTableDetails("microfin_members");
			if (memberList != null && memberList.size() > 0) {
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
			memberJSONObject.putOpt("microfin_members", memberJsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return memberJSONObject;
	}
	
	
	
	/**
	 * Shows a non-cancelable dialog on the given activity; its OK button dismisses the dialog and
	 * starts LoginActivity from mActivity, not from that activity.
	 */
	public void show_DialogSinglebutton( String message,
			final Activity activity) 
	{
		     AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		     builder.setMessage(message);
		     builder.setCancelable(false);
		     builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
		     {
		      @Override
		      public void onClick(DialogInterface dialog, int id)
		      {
		    	  dialog.dismiss();   
		    	  Intent i=new Intent(mActivity.getApplicationContext(), LoginActivity.class);
		    	  mActivity.startActivity(i);
		      }
		     });
		     AlertDialog alert = builder.create();
		     alert.show();
		}
	
    /**
     * General form of the table helpers, keyed by the table name given. Field order inside each
     * row object follows HashMap iteration, so it is not fixed.
     */
    protected JSONObject getTablejsonArray(String tablename) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try {
			jsonList = db.getTableDetails(tablename);
			if (jsonList != null && jsonList.size() > 0) {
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
			jsonObject.putOpt(tablename, jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}


}

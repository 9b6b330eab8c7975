/*
 * Collects unsynced rows from the local database, posts them to a server as one form field and
 * reports the outcome in a dialog, all as an AsyncTask. onPreExecute shows a blocking progress
 * dialog on the UI thread. doInBackground builds the payload and sends it off the UI thread.
 * onPostExecute closes the progress dialog and shows the message. Three builders each turn a list
 * of row maps into a JSON object keyed by a section name, and doInBackground joins them into one
 * array under "pacs". The OK button of the result dialog always moves on to GridViewActivity and
 * finishes the starting activity.
 */
package com.melbeza.pacs.synchronization;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.melbeza.pacs.GridViewActivity;
import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.PACSVO;

import java.io.IOException;
import java.util.ArrayList;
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

public class UpSync extends AsyncTask<String, Void, String>
{
	private Activity mActivity;
	private ProgressDialog mProgressDialog;
	/**
	 * memberList and deviceList hold the rows of the latest fetch by their builder and are
	 * overwritten on each call.
	 */
	private ArrayList memberList;
	private ArrayList deviceList;
	private ArrayList groupOBList;
	/**
	 * Never assigned in this class, so the purchase query below receives null.
	 */
	String pla_mobileno=null;
	private ArrayList jsonList;
	private ArrayList expenseList;
	private String response;
	private byte photo[];
	DBController db;
	PACSVO vo=new PACSVO();
	
	
	public UpSync(Activity activity) 
	{
		this.mActivity = activity;
		// The database helper is built once from the activity and reused by every builder and by
		// the sync marking after a reply.
		db=new DBController(activity);
	}
	  @Override
	    protected void onPreExecute() 
	    {
			mProgressDialog = new ProgressDialog(mActivity);
			mProgressDialog.setMessage("Upward synchronisaton is in progress. Please wait...");
			mProgressDialog.setIndeterminate(false);
			// Not cancelable, so the user stays on this screen until onPostExecute dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
	    }
	  @Override
		public String doInBackground(String... url) 
		{
			 String result=null;
			 // Payload shape:
			 // {"pacs":[{"pacs_devicereg":[...]},{"farmer_profile":[...]},{"purchase":[...]}]},
			 // with each inner array holding one object per row.
			 JSONObject mJSONObject = new JSONObject();
		      JSONArray mJSONArray = new JSONArray();
				// The device and member sections each sit in their own try, so a failure there
				// only drops that section; each of those builders returns an empty object on
				// failure, which the length check skips.
				try
				{
					JSONObject mJSONObj;
					mJSONObj = getDeviceRegTablejsonArray();
					// Length is 1 whenever the builder reached putOpt, even for an empty table,
					// because the key is stored with an empty array.
					if(mJSONObj.length()>0)
					{
						mJSONArray.put(mJSONObj);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				try
				{
				    JSONObject mJSONObj;
					mJSONObj = getMemberTablejsonArray();
					if(mJSONObj.length()>0)
					{
						mJSONArray.put(mJSONObj);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				// Unlike the first two sections, a failure here or in the post aborts the whole
				// send and yields the failure message.
				try 
				{
					 JSONObject mJSONObj = getTablejsonArray("purchase");
					if(mJSONObj.length()>0)
					{
						mJSONArray.put(mJSONObj);
					}
					if(mJSONArray.length()>0)
					{
						
						mJSONObject.put("pacs", mJSONArray);
						List<NameValuePair> params = new ArrayList<NameValuePair>();
				        params.add(new BasicNameValuePair("pacs", mJSONObject.toString()));
				        System.out.println("params========================-----------------------="+params);
				        // url[0] must be passed to execute(); the reply body is also kept in the
				        // response field.
				        response = postData(url[0], params);
						System.out.println("Response========================="+response);
						// A JSON reply without a "result" object counts as success and marks these
						// three tables as synced; any other body goes to decodeResponce, which names
						// the tables of a "result" object and cannot parse an empty body or an error
						// page, so that exception is caught below, like a failed post.
						if(response.trim().startsWith("{") && !new JSONObject(response).has("result"))
						{	
							result="All tables are updated ";
							db.update_sync("pacs_farm");
							db.update_sync("microfin_devicereg");
							db.update_sync("pacs_farmer");		
						}
							
						else
						{
							 result=decodeResponce(response);
						}	
					}
				} 
				catch (Exception e)
				{
					e.printStackTrace();
					result="Tables are not updated ! ";
				}
			return result;
		}
	  @Override
		public void onPostExecute(String msg) 
		{
			super.onPostExecute(msg);
			if(mProgressDialog != null)	{	mProgressDialog.dismiss();}
			// msg may be null here when nothing was sent.
			show_DialogSinglebutton(msg,mActivity);
		}
	  /**
	   * Builds the failure message from the reply's "result" object:
	   * {"result":{"microfin_devicereg":...}} gives "microfin_devicereg not updated ! ", and any
	   * other contents give " not updated ! ".
	   */
	  private String decodeResponce(String response) throws JSONException 
		{
			String result="";
			JSONObject object=new JSONObject(response);
			JSONObject obj1=object.getJSONObject("result");
			if(obj1.has("microfin_devicereg"))
			{
				result+="microfin_devicereg";
			}
			result+=" not updated ! ";
			return result;
		}
	  /**
	   * Sends params as a form-urlencoded POST with a new client per call and returns the whole
	   * response body as text; connection and protocol errors propagate to doInBackground, which
	   * reports the failure message.
	   */
	  public String postData(String url1, List<NameValuePair> params) throws ClientProtocolException, IOException
		{
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url1);
			httppost.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse response = httpclient.execute(httppost);
			return EntityUtils.toString(response.getEntity());
		}

		@Override
		protected void onProgressUpdate(Void... values) 
		{
		}
		/**
		 * Shows message in a non-cancelable dialog with one OK button. The click opens
		 * GridViewActivity from the mActivity field and finishes that activity; the activity
		 * argument only builds the dialog.
		 */
		public void show_DialogSinglebutton(String message, Activity activity)
		{
			 AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		        builder.setTitle("Info");
		        builder.setMessage(message);
		        builder.setCancelable(false);
		        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
		        {
		            public void onClick(final DialogInterface dialog, int id) 
		            {
		            	 dialog.dismiss();
		            	
		                 	Intent gridIntent = new Intent(mActivity, GridViewActivity.class);
		             	    mActivity.startActivity(gridIntent);
		             	    mActivity.finish();
		                
		            }
		        });
		        AlertDialog alert = builder.create();
		        alert.show();	
		}
		 /**
		  * Fetches rows for "monitoring", "purchase" or "soil" (case ignored) and wraps them as
		  * {tablename:[row objects]}. Any other name skips the fetch and reuses whatever jsonList
		  * held from an earlier call. The key is put even when no rows exist, so a normal return
		  * always has one entry.
		  */
		 protected JSONObject getTablejsonArray(String tablename) throws JSONException
		    {
				JSONObject jsonObject = new JSONObject();
				JSONArray jsonArray=new JSONArray();
					
			 if(tablename.equalsIgnoreCase("monitoring"))
			 {
				 jsonList=db.getMonitoringDetails(pla_mobileno);
			 }
			 else  if(tablename.equalsIgnoreCase("purchase"))
			 {
				 jsonList=db.getPurchaseDetails(pla_mobileno);
			 }
			 else  if(tablename.equalsIgnoreCase("soil"))
			 {
				 jsonList=db.getSoilDetails(pla_mobileno);
			 }
				if(jsonList!=null && jsonList.size() > 0)
				{
				for(int i=0;i<jsonList.size();i++)
				{
					JSONObject jsObject = new JSONObject();
					// Each row must be a HashMap. Keys and values are turned into strings with ""
					// +, so a number 5 becomes "5" and a null column becomes the text "null".
					HashMap js_map=(HashMap) jsonList.get(i);
					Set s= js_map.keySet();
					Iterator ii=s.iterator();
		            while(ii.hasNext())
		            {
		            	String key=""+ii.next();
		            	String value=""+js_map.get(key);
		            	jsObject.put(key, value);
		            }
				
				jsonArray.put(jsObject);
			}
				}
					 jsonObject.putOpt(tablename, jsonArray);
				return jsonObject;
			}
		 /**
		  * Same conversion as getTablejsonArray, for the rows of microfin_devicereg sent under the
		  * key "pacs_devicereg". Any failure, including a row that is not a HashMap, is caught
		  * here and yields an empty object, which doInBackground leaves out.
		  */
		 protected JSONObject getDeviceRegTablejsonArray() throws JSONException, IOException
		    {
			JSONObject deviceJSONObject = new JSONObject();
			JSONArray deviceJsonArray = new JSONArray();
			
				try 
				{
					
					deviceList=db.getTableDetails("microfin_devicereg");
					if(deviceList!=null && deviceList.size() > 0)
				    {
					for(int i=0;i<deviceList.size();i++)
					{
						JSONObject deviceObject = new JSONObject();
						HashMap device_map=(HashMap) deviceList.get(i);
						Set s= device_map.keySet();
						Iterator ii=s.iterator();
			            while(ii.hasNext())
			            {
			            	String key=""+ii.next();
			            	System.out.println("I am inside 164");
			            	String value=""+device_map.get(key);
			            	System.out.println("I am inside ELSE");
			            	deviceObject.put(key, value);
			            }
					
					deviceJsonArray.put(deviceObject);
				}
					}
					deviceJSONObject.putOpt("pacs_devicereg", deviceJsonArray);
				}
				 catch(Exception e)
				 {
					 e.printStackTrace();
				 }
					
				return deviceJSONObject;
			}
		 /**
		  * Builds {"farmer_profile":[...]} from the rows of microfin_members in the same way; on
		  * any failure it returns an empty object, so the member section is dropped from the
		  * payload.
		  */
		 protected JSONObject getMemberTablejsonArray() throws JSONException
		    {
			JSONObject memberJSONObject = new JSONObject();
			JSONArray memberJsonArray = new JSONArray();
			
			 	try 
				{
						memberList=db.getTableDetails("microfin_members");
				 if(memberList!=null && memberList.size() > 0)
				    {
				
					for(int i=0;i<memberList.size();i++)
					{
						JSONObject memberObject = new JSONObject();
						HashMap member_map=(HashMap) memberList.get(i);
						
						Set s= member_map.keySet();
						Iterator ii=s.iterator();
						while(ii.hasNext())
			            {
			            	String key=""+ii.next();
			            	String value=""+member_map.get(key);
			            	memberObject.put(key, value);
			            }
						memberJsonArray.put(memberObject);
					}
				 }
				 memberJSONObject.putOpt("farmer_profile", memberJsonArray);
				}
				 catch(Exception e)
				 {
					 e.printStackTrace();
				 }
					
				return memberJSONObject;
			}
		
	
}

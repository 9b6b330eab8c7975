package com.melbeza.pacs.synchronization;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.AsyncTask;

import com.melbeza.pacs.model.DBController;

import java.io.IOException;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the downward sync off the UI thread: fetches villages, crops, varieties, farmers and farms
 * as {"table":[{column:value,...}],...}, writes them into the local tables, and shows the outcome
 * in a dialog. The caller's type ("app_downsyncs") names the only kind of down sync there is.
 */
public class DownSync extends AsyncTask<String, Void, String>
{
	private Activity mActivity;
	private ProgressDialog mProgressDialog;
	DBController db;
	/**
	 * Farmers must come before farms: saving a farmer moves its farms to the server's CIN, which
	 * the farm update then matches on.
	 */
	private static final String[] TABLES = {"pacs_village", "pacs_crop", "pacs_variety", "pacs_farmer", "pacs_farm"};

	public DownSync(Activity activity, String type)
	{
		this.mActivity = activity;
		db=new DBController(activity);
	}
	  @Override
	    protected void onPreExecute()
	    {
			mProgressDialog = new ProgressDialog(mActivity);
			mProgressDialog.setMessage("Downward synchronisaton is in progress. Please wait...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
	    }
	  @Override
		public String doInBackground(String... url)
		{
			String result=null;
			try
			{
				String response = getData(url[0]);
				System.out.println("Response========================="+response);
				// A reply that is not JSON ends in "not downloaded". Tables handled before a
				// failure keep the rows already written.
				JSONObject object = new JSONObject(response);
				for(String table : TABLES)
				{
					JSONArray rows = object.optJSONArray(table);
					// A table missing from the reply keeps its local rows; they are not even
					// deleted.
					if(rows==null)
					{
						continue;
					}
					// Masters are replaced whole; farmers and farms are merged, so rows not yet
					// sent up stay.
					if(!table.equals("pacs_farmer") && !table.equals("pacs_farm"))
					{
						db.delete_records(table);
					}
					for(int i=0;i<rows.length();i++)
					{
						saveRow(table, rows.getJSONObject(i));
					}
				}
				result="All tables are downloaded ";
			}
			catch (Exception e)
			{
				e.printStackTrace();
				result="Tables are not downloaded ! ";
			}
			return result;
		}
	  /**
	   * A farmer saved here with CIN 0 first takes the server's CIN, then the row is updated by CIN
	   * or inserted; that farmer's farms follow the CIN. A farm updates the columns sent in the row
	   * with the same farmer_cin and farm_no, or is inserted.
	   */
	  private void saveRow(String table, JSONObject row) throws JSONException
		{
			ContentValues values = new ContentValues();
			Iterator keys = row.keys();
			while(keys.hasNext())
			{
				// keys() is a raw Iterator; concatenation turns each key into a String.
				String key=""+keys.next();
				// A JSON null becomes SQL NULL rather than the text "null"; every other value is
				// stored as a string, numbers included.
				if(row.isNull(key))
				{
					values.putNull(key);
				}
				else
				{
					values.put(key, row.getString(key));
				}
			}
			if(table.equals("pacs_farmer"))
			{
				String cin=row.optString("farmer_cin");
				// Must run before update_fun: otherwise a farmer saved locally with CIN 0 matches
				// no row, and the farmer is inserted a second time.
				db.updatecin(row.optString("farmer_name"), row.optString("farmer_mobileno"), cin);
				// Farms are linked to farmers by farmer_id, so they take the new CIN here, before
				// any farm row is matched by farmer_cin.
				db.getWritableDatabase().execSQL("UPDATE pacs_farm SET farmer_cin=? WHERE farmer_id IN (SELECT farmer_id FROM pacs_farmer WHERE farmer_cin=?)", new Object[]{cin, cin});
				if(db.update_fun(values, table, cin)==0)
				{
					db.saveUser(values, table);
				}
			}
			else if(table.equals("pacs_farm"))
			{
				// optString gives "" for a missing field, so such a row matches only farms whose
				// value is an empty string.
				if(db.getWritableDatabase().update(table, values, "farmer_cin=? and farm_no=?", new String[]{row.optString("farmer_cin"), row.optString("farm_no")})==0)
				{
					db.saveUser(values, table);
				}
			}
			else
			{
				db.saveUser(values, table);
			}
		}
	  @Override
		public void onPostExecute(String msg)
		{
			super.onPostExecute(msg);
			if(mProgressDialog != null)	{	mProgressDialog.dismiss();}
			// Uses UpSync's dialog to show the outcome.
			new UpSync(mActivity).show_DialogSinglebutton(msg,mActivity);
		}
	  public String getData(String url1) throws IOException
		{
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(new HttpGet(url1));
			return EntityUtils.toString(response.getEntity());
		}
}

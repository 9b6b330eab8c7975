/*
 * Uploads a batch of images off the UI thread, sending one form POST per image while a
 * non-cancellable progress dialog covers the screen, then shows one outcome message in an alert.
 * The caller passes the target URL as the first argument to execute(). onPreExecute,
 * doInBackground and onPostExecute run in that order and share the activity and progress-dialog
 * fields.
 */
package com.melbeza.pacs.synchronization;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Posts each image map (cin, Base64 image, PLA mobile) as form fields and shows the outcome in a
 * dialog. As in UpSync, a non-empty reply counts as success.
 */
public class ImageUpload extends AsyncTask<String, Void, String>
{
	private Activity mActivity;
	private ProgressDialog mProgressDialog;
	/**
	 * Each map is read only for the keys cin, image and mobile.
	 */
	private ArrayList<HashMap<String, String>> imgList;

	public ImageUpload(Activity activity, ArrayList<HashMap<String, String>> imgList)
	{
		this.mActivity = activity;
		this.imgList = imgList;
	}
	  @Override
	    protected void onPreExecute()
	    {
			mProgressDialog = new ProgressDialog(mActivity);
			mProgressDialog.setMessage("Image upload is in progress. Please wait...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
	    }
	  @Override
		public String doInBackground(String... url)
		{
			// Starts as success and can only change to failure, so one empty reply anywhere in the
			// batch makes the whole batch report failure, even if later posts succeed.
			String result="Image Uploaded Successfully";
			try
			{
				// An empty list posts nothing and still reports success.
				for(HashMap<String, String> map : imgList)
				{
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("cin", map.get("cin")));
					params.add(new BasicNameValuePair("image", map.get("image")));
					params.add(new BasicNameValuePair("mobile", map.get("mobile")));
					// Only url[0] is read, so every image goes to the same address.
					String response = postData(url[0], params);
					System.out.println("Response========================="+response);
					if(response.equals(""))
					{
						result="Image not uploaded ! ";
					}
				}
			}
			catch (Exception e)
			{
				// An exception abandons the images not yet sent, but images already posted stay
				// posted.
				e.printStackTrace();
				result="Image not uploaded ! ";
			}
			return result;
		}
	  @Override
		public void onPostExecute(String msg)
		{
			super.onPostExecute(msg);
			// onPostExecute runs on the UI thread, so the dialog can be dismissed and the alert
			// built here.
			if(mProgressDialog != null)	{	mProgressDialog.dismiss();}
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("Info");
			builder.setMessage(msg);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	  /**
	   * Sends params as a URL-encoded form body and returns the whole response body as text. I/O
	   * errors propagate to the catch in doInBackground.
	   */
	  public String postData(String url1, List<NameValuePair> params) throws IOException
		{
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url1);
			httppost.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse response = httpclient.execute(httppost);
			return EntityUtils.toString(response.getEntity());
		}
}

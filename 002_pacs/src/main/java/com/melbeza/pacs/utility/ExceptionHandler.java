/*
 * Static helpers that show a long toast, write a debug log line under the tag "Info", and check
 * connectivity.
 */
package com.melbeza.pacs.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class ExceptionHandler
{
	private static String TAG = "Info";
	public static Activity mActivity = null;
	public static void showToast(Context context, String msg)
	{
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
	//To Show the Debug Message
	public static void showDebug(String debugMsg)
	{
		Log.d(TAG, debugMsg);
	}
	public static boolean getNetworkStatus(Context mActivity)
	{
		ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = manager.getActiveNetworkInfo();
		// False when getActiveNetworkInfo returns null because no network is active, or when a
		// network exists but is not connected.
		return netInfo != null && netInfo.isConnected();
	}
}

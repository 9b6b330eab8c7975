/*
 * Reports whether an active network exists and is connected; a null active network counts as not
 * connected.
 */
package com.melbeza.onefin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ExceptionHandler
{
	public static boolean getNetworkStatus(Context mActivity)
	{
		ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = manager.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}
}

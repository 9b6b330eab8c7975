/*
 * Small helpers that save an integer flag in a private preferences file, send one SMS through the
 * default SmsManager, and show a centered toast.
 */
package com.melbeza.pacs.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.pacs.R;

public class BusinessLogic 
{
	Context context1;
	public String mobileno;
	public static void updateMobileRegisterStatusPreference(Context mContex, String key,int value)
	{
		// commit() writes to storage before returning.
		SharedPreferences contact_book = mContex.getSharedPreferences("MOBILE_REGISTER_STATUS",Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = contact_book.edit();  
		editor.putInt(key,value);  
		editor.commit();  
	}
	/**
	 * Returns 1 when sendTextMessage returns without throwing and 0 otherwise; with no sent or
	 * delivery intents this does not confirm that the message went out.
	 */
	public static int send_sms(String phoneNo, String SMS)
	{
		int sent = 0;
		try
		{
			SmsManager smsManager = SmsManager.getDefault();  
			smsManager.sendTextMessage(phoneNo, null, SMS, null, null);  
			sent = 1;
		}
		catch (Exception e) 
		{  
			e.printStackTrace();
		}
		return sent;
	}
	public void gettoast(String msg,Context context)
	{
		context1=context;
		Toast toast = Toast.makeText(context1, msg, Toast.LENGTH_SHORT);
		// getView() can be null for text toasts on newer Android versions, so the background color
		// is only set when a view exists.
		if (toast.getView() != null) {
			TextView view = (TextView) toast.getView().findViewById(android.R.id.message);
			toast.getView().setBackgroundColor(context1.getResources().getColor(R.color.trans_blue1));
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}

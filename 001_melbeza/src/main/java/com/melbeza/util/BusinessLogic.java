/*
 * Small helpers shared by screens: toasts that are centered and, when the platform still supplies
 * a default view, tinted trans_blue; an int writer for the DEVICE_REGISTER_STATUS preferences; and
 * an SMS sender that reports the result as 1 or 0.
 */
package com.melbeza.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.onefin.R;
import com.melbeza.onefin.groupadpter;

public class BusinessLogic {
	groupadpter context12;

	Context context1;

	/**
	 * Writes _value under _key, and a later call with the same key overwrites it.
	 */
	public static void updateDeviceRegisterStatusPreference(Context mContex,String _key,int _value) {

		String MyPREFERENCES = "DEVICE_REGISTER_STATUS";
		// Private mode keeps the file readable only by this app.
		SharedPreferences contact_book = mContex.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = contact_book.edit();
		editor.putInt(_key, _value); // Storing int
		// commit writes synchronously, so the value is stored before the caller continues.
		editor.commit(); // commit changes
	}

	public void gettoast(String msg,Context context) {
	    // The context passed in is kept in context1, replacing whatever an earlier call stored.
	    context1 = context;
		Toast toast = Toast.makeText(context1, msg, Toast.LENGTH_LONG);
		// The toast's default view is restyled when the platform still provides one.
		if (toast.getView() != null) {
			TextView tv1 = (TextView) toast.getView().findViewById(android.R.id.message);
			toast.getView().setBackgroundColor(context1.getResources().getColor(R.color.trans_blue));
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();		
	}

	/**
	 * Same as gettoast but shown for the short duration.
	 */
	public void gettoast1(String msg,Context context) {
	    context1 = context;
		Toast toast = Toast.makeText(context1, msg, Toast.LENGTH_SHORT);
		if (toast.getView() != null) {
			TextView tv1 = (TextView) toast.getView().findViewById(android.R.id.message);
			toast.getView().setBackgroundColor(context1.getResources().getColor(R.color.trans_blue));
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();		
	}
	
	/**
	 * The toast is built from the adapter's context.
	 */
	public void gettoast(String msg ,groupadpter adapter) {
		context12 = adapter;
		// The adapter's context1 field serves as the toast context.
		context1 = adapter.context1;
		Toast toast = Toast.makeText(context1, msg, Toast.LENGTH_LONG);
		if (toast.getView() != null) {
			TextView tv1 = (TextView) toast.getView().findViewById(android.R.id.message);
			toast.getView().setBackgroundColor(context1.getResources().getColor(R.color.trans_blue));
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();		
	}
	private boolean showToast() {
		return true;
	}
	/**
	 * Returns 1 when sendTextMessage returns without throwing and 0 otherwise; with no sent or
	 * delivery intents, 1 means only that SmsManager accepted the message.
	 */
	public static int send_sms(String phoneNo, String SMS) {
		int sent = 0;
		try {
			SmsManager smsManager = SmsManager.getDefault();
			smsManager.sendTextMessage(phoneNo, null, SMS, null, null);
			sent = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sent;
	}


}

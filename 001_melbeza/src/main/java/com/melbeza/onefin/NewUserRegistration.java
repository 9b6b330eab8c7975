/*
 * Collects name, mobile, group, village and language for a new user and checks the first three.
 * With a network it shows a toast and opens home_page. Without one it sends the fields as a
 * comma-joined SMS, then after a six-second delay shows a toast and a popup about the token. The
 * popup's OK opens TokenActivity. The screen size is read in onCreate and scaled when the popup is
 * built.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

public class NewUserRegistration extends Activity {

	EditText name,mobno,groupname,village,language;
	String nameval,mobval,groupval,villagename,languagename;
	Validations validations = new Validations();
	BusinessLogic businessLogic = new BusinessLogic();
	private PopupWindow pwindo;
	int width=0,height=0;
	 BusinessLogic businessLogicHelper = new BusinessLogic();
	 /**
	  * Delay in milliseconds between sending the SMS and showing the confirmation popup.
	  */
	 private static int SPLASH_SCREEN_TIME = 6000;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_user_registration);

		name = (EditText) findViewById(R.id.name);
		mobno = (EditText) findViewById(R.id.mobile);
		groupname = (EditText) findViewById(R.id.group);
		village = (EditText) findViewById(R.id.village);
		language = (EditText) findViewById(R.id.language);
		 
		// Read once here; initiatePopupWindow scales these two fields in place.
		Display display = getWindowManager().getDefaultDisplay();
		 Point size = new Point();
		 display.getSize(size);
		 width = size.x;
		 height = size.y;
	}

	public void register(View view) {
		nameval = name.getText().toString();
		mobval = mobno.getText().toString();
		groupval = groupname.getText().toString();
		villagename = village.getText().toString();
		languagename = language.getText().toString();
		
		System.out.println("Entered Validation");
		// The if has no braces, so it governs the whole online and offline branch; a failed check
		// does nothing more here.
		if (validate())
			if(isNetworkConnected()){
				businessLogic.gettoast("Your registration information has been received", this);
				startActivity(new Intent(getApplicationContext(), home_page.class));
			}
			else{
				// no network: send the registration by SMS instead
				String sms = "MF NU,"+nameval+","+mobval+","+groupval+","+villagename+","+languagename;
				System.out.println("Hi I am inside sms "+sms);
				try {   
		            SmsManager smsManager = SmsManager.getDefault();
		            // Null sent and delivery intents mean no result comes back, so the "SMS Sent!"
		            // toast only means no exception was thrown.
		            smsManager.sendTextMessage("5550100100", null, sms, null, null);
		            Toast.makeText(getApplicationContext(), "SMS Sent!",Toast.LENGTH_LONG).show();
					// A Handler made here posts to the main thread's looper, so the toast and
					// popup run on the UI thread after the delay.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
		                	Toast.makeText(getApplicationContext(), "Your registration information has been received",Toast.LENGTH_LONG).show();
		                	initiatePopupWindow();
						}
					}, SPLASH_SCREEN_TIME);
		         } catch (Exception e) {
		            Toast.makeText(getApplicationContext(),"SMS faild, please try again later!", Toast.LENGTH_LONG).show();
		            e.printStackTrace();
		         }
			}
			
	
	}

	/**
	 * Returns true whenever getActiveNetworkInfo gives any non-null entry, and false when there is
	 * none.
	 */
	private boolean isNetworkConnected() {
		boolean connectivity = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			connectivity = true;
		}
		return connectivity;
	}

	/**
	 * The checks run in order with short-circuit &&, so the first failing check stops the rest;
	 * village and language are not checked.
	 */
	public boolean validate() {
		boolean result = false;
		System.out.println("Entered Validation");
		if ((validations.checkEmpty(nameval, "Name", this))
				&& (validations.checkEmpty(mobval, "Mobile Number", this))&&(validations.mobileNumberValidation(mobval, this))&&(validations.checkEmpty(groupval, "Group Name", this)))
		{
				result = true;
		}
		return result;
	}
	public void	onBackPressed()
	{
		finish();
	}
	  private void initiatePopupWindow() {
		  
	   try {
		   
	    // Scales the stored size in place, so a second call shrinks the already-scaled values
	    // again: a width of 1080 becomes 756, then 529.
	    width=(int) (width*0.7);
	    height = (int) (height*0.3);
	    
	    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	       View layout = inflater.inflate(R.layout.activity_custom_dialog,(ViewGroup) findViewById(R.id.popup_element));
	       pwindo = new PopupWindow(layout, width,height, true);//Creation of popup
	       pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
	       TextView txt2 =(TextView) layout.findViewById(R.id.customText1);
	       txt2.setText("Your registration information has been received as a single user, our customer support team would revert back to you with token number on your registered mobile number for completing the registration process.");
	       
	    } catch (Exception e) {
	     e.printStackTrace();
	    }
	   }
	  /**
	   * The popup's OK: on to the token screen.
	   */
	  public void closeDialog(View v){
		  System.out.println("Inside OnClick");
		  pwindo.dismiss();
		  startActivity(new Intent(getApplicationContext(), TokenActivity.class));
	  }

}

/*
 * Shows a progress screen and leaves it at once with a toast if the device has no network
 * connection. Otherwise it waits for one of two buttons. One opens device registration and the
 * other opens the token screen, and each finishes this activity. Back is swallowed, so one of
 * these buttons is the only way out.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melbeza.util.BusinessLogic;

public class DownSyncActivity extends Activity{
	public ProgressBar spin;
	private ProgressBar bar;
	BusinessLogic businessLogic=new BusinessLogic();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down_sync);
		
		System.out.println("Entered and Content set================>");
		
		ViewGroup layout = (ViewGroup)findViewById(R.id.proceed);
		spin=(ProgressBar)findViewById(R.id.progressBar);

		System.out.println("Spin================>"+spin);
		
		// When offline, finish() closes the screen right after creation, so the buttons are never
		// usable.
		if(!ExceptionHandler.getNetworkStatus(this)){
			businessLogic.gettoast("Network not connected", DownSyncActivity.this);
			finish();
		}else{
			getIntent();
		}
		
		
	}
   
   /**
    * Replaces this screen with DeviceRegistration; finishing keeps it off the back stack.
    */
   public void destroyPopup(View v)
   {
       System.out.println("Entered destroy");
       Intent LoginIntent = new Intent(getApplicationContext(),DeviceRegistration.class);
      
       startActivity(LoginIntent);
      
       finish();
   }
   /**
    * Same as destroyPopup, but the next screen is TokenActivity.
    */
   public void destroyPopup1(View v)
   {
       System.out.println("Entered destroy");
       Intent LoginIntent = new Intent(getApplicationContext(),TokenActivity.class);
      
       startActivity(LoginIntent);
      
       finish();
   }
   
   /**
    * An empty body ignores the Back key, so the user must choose one of the two buttons.
    */
   @Override
  public void onBackPressed() {
	
}
}

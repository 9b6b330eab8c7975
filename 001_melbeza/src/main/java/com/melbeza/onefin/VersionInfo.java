/*
 * Shows the current year and offers two actions: one button opens the contact screen, the other
 * opens a centred popup sized from the screen. The popup's Update handler dismisses it and opens
 * the server's APK download URL in a browser. Update relies on the popup having been created
 * first. Pressing back returns to MainMenuActivity and closes this screen.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

public class VersionInfo extends MenuActivity {

	
	  TextView year;
	  private PopupWindow pwindo;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_version_info);

		  year = (TextView)findViewById(R.id.year);

		  
		  Calendar now = Calendar.getInstance();
		 
		    // The year comes from the device's default calendar and time zone at creation and is
		    // not refreshed later.
		    int calendar_year = now.get(Calendar.YEAR);
		    
		  	year.setText(String.valueOf(calendar_year));
		  
		    System.out.println("haiiiii");
		    
		   
		
	}
	

    /**
     * The public void method(View) signature is the form that layout onClick attributes require.
     */
    public void buttonClick(View v){
		
		startActivity(new Intent(getApplicationContext(),
				contactus.class));
		}
    
	
	
	
	
         public void buttonClick1(View v){
	        
        		
		        	
		          initiatePopupWindow();
		    
          }
        
         

          
          private void initiatePopupWindow() {
                try {
                	
                	Display display = getWindowManager().getDefaultDisplay();
                	Point size = new Point();
                	display.getSize(size);
                	int screenWidth = size.x;
                	int screenHeigth = size.y;
              	  
              	  // Calculating the width and heigth of POPUP
                	int width=(int)(screenWidth*0.70); //70% of screen width
                	// The popup is 70% of the screen width and 38% of the height, truncated to
                	// int. On a 1080x1920 display it is 756 by 729, since 1920*0.38 is 729.6.
                	int heigth=(int) (screenHeigth*0.38); //38% of screen heigth
              	  
                	
                    // We need to get the instance of the LayoutInflater
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    // The root is looked up in the activity's current layout; when no such view
                    // exists it is null and the popup layout is inflated unattached.
                    View layout = inflater.inflate(R.layout.about_1,(ViewGroup)findViewById(R.id.popup_element)); 
                    // The last argument makes the popup focusable, so it receives touches and the
                    // back key while shown.
                    pwindo = new PopupWindow(layout,width, heigth, true);
                    pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0); 
                    
                
                    // This view is looked up in the activity's layout, not in the popup, and given
                    // the popup's size. Any exception here is printed only, after the popup is
                    // already shown.
                    RelativeLayout rl1= (RelativeLayout) findViewById(R.id.rl1);
                    rl1.getLayoutParams().height = heigth;
                    rl1.getLayoutParams().width = width;
                
                   
                } catch (Exception e) {
                    e.printStackTrace();
                }

          }
          
          public void Update(View v){

        	  System.out.println("Inside OnClick");
            	// Needs pwindo to have been assigned by initiatePopupWindow; called before that,
            	// pwindo is still null.
            	pwindo.dismiss();

                
                // The download URL is the server_url string resource plus a fixed path to the APK.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.server_url) + "/micro/basic/sync/ONEFIN.apk")); //Web address
        		startActivity(browserIntent);

          }
	
	 @Override 
	    public void onBackPressed() 
	    { 
	        Intent intent = new Intent(getApplicationContext(),MainMenuActivity.class);
	        startActivity(intent);
	        // Finishing after starting the menu removes this screen from the back stack.
	        finish();
	    }
}

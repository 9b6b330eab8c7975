/*
 * Shows a settings grid of six entries and, on a tap, routes to the matching group, product,
 * finance or member-withdrawal screen. onCreate loads two values from db once, fills menu_name and
 * hands both to ImageAdapter. Each tap index goes to redirect_page, whose switch cases must stay
 * in the same order as the names are added. While shg_check is 1, every entry except Add Group is
 * refused with a toast. Add Group either opens the group menu or, when check_shglist is not 1,
 * offers a dialog to affiliate a customer or run a down sync, which needs a network and otherwise
 * shows a popup.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.sync.DownSync;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.ImageAdapter;
import com.melbeza.util.SurveyContext;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends MenuActivity {
	
	TextView header;
	
	GridView gridView;
	/**
	 * Read once in onCreate from getCertVerified("group"). The value 1 makes cases 1 to 5 of
	 * redirect_page show "Please Add Group" instead of navigating, and it is not re-read while
	 * this screen stays open.
	 */
	int shg_check ;
	
	/**
	 * Grid labels whose positions are the indices redirect_page switches on, so inserting or
	 * reordering a name changes which screen each tile opens.
	 */
	List menu_name = new ArrayList();
	/**
	 * Total entry count from db, passed unchanged to ImageAdapter.
	 */
	int count = 0;
	BusinessLogic bl = new BusinessLogic();
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		header = (TextView) findViewById(R.id.header);
		header.setText("Settings");
		
		shg_check  = db.getCertVerified("group");
		count = db.total_entries_count();
				
		gridView = (GridView) findViewById(R.id.gridView1);
		menu_name.add("Add Group");
		menu_name.add("SettingsProfile");
		menu_name.add("Product");
		menu_name.add("Group Finance");
		menu_name.add("Member Finance");
		menu_name.add("Withdraw Member");
		
		gridView.setAdapter(new ImageAdapter(this, menu_name, count));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				redirect_page(i);
			}
			
		});
		
		
		
	}

	/**
	 * Maps a grid position to a screen, and any position above 5 does nothing. Each accepted tap
	 * first plays the R.raw.xx clip. The refused taps in cases 1 to 5 show only a toast and play
	 * no sound.
	 */
	public void redirect_page(int i) {
		
		Intent intent = null;
		
		switch(i) {
		
		case 0: 
			// When check_shglist returns 1, the group menu opens directly and the group check
			// becomes "nil". Any other value leads to the dialog, after which the group check
			// becomes "box" whichever button is pressed.
			if(db.check_shglist()==1)
			{
				  final MediaPlayer mp = MediaPlayer.create(SettingsActivity.this, R.raw.xx);
 			      mp.start();	
		    	   Intent  intent1= new Intent(getApplicationContext(),addShgMenu.class);
		    	   
		   		   intent1.putExtra("page", "settings");
		   		   startActivity(intent1);
		   		   SurveyContext.getInstance().setGroup_check("nil");
			} else
			{
			try{
			 final MediaPlayer mp = MediaPlayer.create(SettingsActivity.this, R.raw.xx);
			 mp.start();	
			 AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(SettingsActivity.this);
			 myAlertDialog.setTitle("Add Group");
			 myAlertDialog.setMessage("Please Choose Down sync to load group or Go To Customer Affiliation");
			 myAlertDialog.setNegativeButton("Affliate Customer",new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int id) {
			 
			     Intent villageIntent = new Intent(getApplicationContext(), VillageSelection.class);
			     villageIntent.putExtra("type", "shg");
			     villageIntent.putExtra("target", "AddmemberGroup");
			     startActivity(villageIntent);
			     dialog.dismiss();
			     SurveyContext.getInstance().setGroup_check("box");
			    }
			  });
			 
			 myAlertDialog.setPositiveButton("New Group Down sync", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    		// isNetworkConnected only requires that an active network exists.
				    		// Without one, the popup is shown instead of starting DownSync.
				    		if(isNetworkConnected()){
					    	DownSync sync = new DownSync(SettingsActivity.this, "sync");
					    	String mob = db.device_mob_no();
					    	System.out.println("mobile No----------------------------------------"+mob);
					    	// The request URL is server_url plus the down_sync path, carrying the
					    	// device MAC in single quotes and the mobile number read from db.
					    	sync.execute(new String[] {
					    	        getString(R.string.server_url) + "/sync/down_sync.php?mac="
					    	        + "'"+getMacAddress(SettingsActivity.this)+"'"+"&mobile_no="+mob});
					      }else 
						    	initiatePopupWindow();
					    	
					    	SurveyContext.getInstance().setGroup_check("box");
				    }

				});
			 myAlertDialog.show();
		    } catch(Exception e) {  
		      e.printStackTrace();
		    }
			}
			
			break;
			
		case 1: 
			if(shg_check== 1) {
				bl.gettoast1("Please Add Group", this);
				break;
			}else{
			final MediaPlayer mp = MediaPlayer.create(SettingsActivity.this, R.raw.xx);
			mp.start();	
			
			intent = new Intent().setClass(this, VillageSelection.class);
		    intent.putExtra("target", "ShgSettings");
		    intent.putExtra("type", "shg");
		    startActivity(intent);
		    }
			break;	
			
			
		
		case 2: 
			if(shg_check== 1) {
				bl.gettoast1("Please Add Group", this);
				break;
			  }else{
				  final MediaPlayer mp = MediaPlayer.create(SettingsActivity.this, R.raw.xx);
					mp.start();	
				  intent = new Intent(getApplicationContext(), ProductSettings.class);
			      startActivity(intent);
			  }
		    
			break;
			
		case 3: 
			if(shg_check== 1) {
				bl.gettoast1("Please Add Group", this);
				break;
			  }else{
				  final MediaPlayer mp = MediaPlayer.create(SettingsActivity.this, R.raw.xx);
					mp.start();	
			      intent = new Intent(getApplicationContext(), affliation.class);
			      intent.putExtra("page", "normal");
			      startActivity(intent);
			  }
			break;
			
		case 4: 
			
				if(shg_check== 1) {
					bl.gettoast1("Please Add Group", this);
					break;
				} else {
					final MediaPlayer mp = MediaPlayer.create(SettingsActivity.this, R.raw.xx);
					mp.start();	
					
					intent = new Intent(getApplicationContext(),VillageSelection.class);
					intent.putExtra("target", "memberfinancial");
			        intent.putExtra("type", "member");
					startActivity(intent);
					break;				
			}
							
		case 5:
				if(shg_check== 1) {
					bl.gettoast1("Please Add Group", this);
					break;
				}
				
				
				// Withdrawal also needs isInternetOn to report mobile data or WiFi as connected or
				// connecting. Otherwise the sound still plays and a toast asks for a connection.
				if(isInternetOn()==1){
					final MediaPlayer mp = MediaPlayer.create(SettingsActivity.this, R.raw.xx);
					mp.start();	
					
					intent = new Intent(getApplicationContext(), VillageSelection.class);
					intent.putExtra("target", "withdraw_member");
					intent.putExtra("type", "member");
					// Kyc_status "member" is stored before VillageSelection starts, so later
					// screens reading SurveyContext see it.
					SurveyContext.getInstance().setKyc_status("member");
					startActivity(intent);
					break;
				}	
				else{
					final MediaPlayer mp = MediaPlayer.create(SettingsActivity.this, R.raw.xx);
					mp.start();	
					Toast.makeText(this, "Pls establish Internet Connection", Toast.LENGTH_LONG).show();
				}
				
				break;	
				
			default: break;
			
			
			
		}

	}
/**
 * Checks network type 0 (mobile) and type 1 (WiFi) through stateOf. If no branch matches, for
 * example both lookups return null or report a state such as SUSPENDED, result stays 0.
 */
public int isInternetOn(){ 

		int result = 0; // 1 when mobile data or wifi is connected or connecting, else 0
	    ConnectivityManager connec;
	    getBaseContext();

	    connec = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

	        if ( stateOf(connec, 0) == android.net.NetworkInfo.State.CONNECTED || 

	              stateOf(connec, 0) == android.net.NetworkInfo.State.CONNECTING || 
	              stateOf(connec, 1) == android.net.NetworkInfo.State.CONNECTING || 
	              stateOf(connec, 1) == android.net.NetworkInfo.State.CONNECTED ) {

	        	result = 1;

	        	} else if ( stateOf(connec, 0) == android.net.NetworkInfo.State.DISCONNECTED ||                
	        			stateOf(connec, 1) == android.net.NetworkInfo.State.DISCONNECTED  ) {

	        			result = 0;
	        			}

	    return result;  
	}
	
	private NetworkInfo.State stateOf(ConnectivityManager cm, int type) {
		NetworkInfo info = cm.getNetworkInfo(type);
		// getNetworkInfo returns null when the device has no network of that type. Returning null
		// then makes every state comparison in isInternetOn false instead of throwing.
		return info == null ? null : info.getState();
	}
	
	/**
	 * super is not called, so back never simply finishes this screen. It always starts
	 * Group_Activity on top.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), Group_Activity.class));
	}
	/**
	 * Returns true whenever getActiveNetworkInfo is non-null, without checking whether that
	 * network is actually connected.
	 */
	private boolean isNetworkConnected() {
	      ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo ni = cm.getActiveNetworkInfo();
	      if (ni == null) {
	         // There are no active networks.
	         return false;
	      } else
	         return true;
	     }
	private void initiatePopupWindow() {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;

			// Popup width = 70% of screen, height = 30% of screen
			width = (int) (width * 0.7);
			// For a 1080 x 1920 screen this gives a 756 x 576 popup, since 1080 * 0.7 = 756 and
			// 1920 * 0.3 = 576. The int casts drop any fraction.
			height = (int) (height * 0.3);
			LayoutInflater inflater = (LayoutInflater) SettingsActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(
					R.layout.activity_custom_dualbtn_dialog,
					(ViewGroup) findViewById(R.id.popup_element));
			// The final true makes the popup focusable, so it takes touch and key input while it
			// is shown.
			pwindo = new PopupWindow(layout, width, height, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
			
			Button button = (Button) layout.findViewById(R.id.customButton);
			
			Button button1 = (Button) layout.findViewById(R.id.customButton1);
			button1.setText("Go to Mobile settings");
			
			TextView txt1 = (TextView) layout.findViewById(R.id.customText0);
			txt1.setVisibility(View.VISIBLE);
			txt1.setText("Sorry could not connect to serverhost.example");
			
			TextView txt2 = (TextView) layout.findViewById(R.id.customText2);
			txt2.setText("Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and Synchronize app.");

		} catch (Exception e) {
			// A failure here, such as a view id not found in the inflated layout, is only printed
			// and no popup appears.
			e.printStackTrace();
		}
	}
	

}

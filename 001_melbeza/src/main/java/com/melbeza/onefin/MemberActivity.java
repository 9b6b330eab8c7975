/*
 * Two-tab container: a Members tab that hosts MemberList and a Meeting tab that hosts
 * MemberMeeting. Both tabs receive the shg_id passed in by the launching intent. The first tab
 * shown comes from a stored cinVerification flag, and the options menu opens settings, profile,
 * affiliation and sync screens.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.melbeza.util.BusinessLogic;

public class MemberActivity extends TabActivity {
	TabHost tabHost;
	BusinessLogic bl = new BusinessLogic();
	/**
	 * Read from the DEVICE_REGISTER_STATUS preferences and 0 when unset; a value of 3 opens on the
	 * Meeting tab.
	 */
	int cinVerificationFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member);
		
		SharedPreferences prefs = getSharedPreferences("DEVICE_REGISTER_STATUS",MODE_PRIVATE);
		cinVerificationFlag = prefs.getInt("cinVerification", 0);
		Resources res = getResources(); // Resource object to get Drawables
		tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab
		
		
		// May be null if the caller passed no extra; it is forwarded to both tabs as is.
		String shg_id = getIntent().getStringExtra("shg_id");
		View tabview1 = createTabView(tabHost.getContext(), "Members");
		
		// Initialize a TabSpec for each tab and add it to the TabHost
		intent = new Intent().setClass(this, MemberList.class);
		// The Members tab is told not to enter payment mode.
		intent.putExtra("payment", "no");
		intent.putExtra("shg_id", shg_id);
		spec = tabHost.newTabSpec("Members").setIndicator(tabview1).setContent(intent);
		tabHost.addTab(spec);
		
		// Do the same for the other tabs
		View tabview2 = createTabView(tabHost.getContext(), "Meeting");
		intent = new Intent().setClass(this, MemberMeeting.class); 
		intent.putExtra("shg_id", shg_id);
		spec = tabHost.newTabSpec("Meeting").setIndicator(tabview2).setContent(intent);
		tabHost.addTab(spec);
		
		// Tab indexes follow addTab order, so 0 is Members and 1 is Meeting.
		if(cinVerificationFlag == 3){
			tabHost.setCurrentTab(1);
		}else {
			tabHost.setCurrentTab(0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	
	 
	/**
	 * Inflates the tabsbg layout with no parent and puts the label into its text view, giving each
	 * tab a custom indicator.
	 */
	private static View createTabView(final Context context, final String text) {
	     View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
	     TextView tv = (TextView) view.findViewById(R.id.tabsText);
	      tv.setText(text);
	     return view;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; unmatched ids fall through to the superclass result.
        boolean result = true;
        Intent intent ;
        switch (item.getItemId()) {
            case R.id.affli:
            	intent = new Intent(getApplicationContext(),AffliationManagement.class);
            	startActivity(intent);
                break;
            case R.id.profile:
            	intent = new Intent(getApplicationContext(),UserProfile.class);
                startActivity(intent);
                break;
            case R.id.shgset:
            	intent = new Intent(getApplicationContext(),GroupSettings.class);
                startActivity(intent);
                break;
            case R.id.productset:
            	intent = new Intent(getApplicationContext(),ProductSettings.class);
            	startActivity(intent);
                break;
            case R.id.languageset:
            	// Opens the system language settings by explicit component name, so startActivity
            	// fails if that component is absent on the device.
            	intent = new Intent(Intent.ACTION_MAIN);
				intent.setClassName("com.android.settings","com.android.settings.LanguageSettings");
				startActivity(intent);
				break;
            case R.id.syncset:
            	intent = new Intent(getApplicationContext(),Sync.class);
        		startActivity(intent);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        };
        return result;
    }
	
	
	
	 /**
	  * Public hook for switching tabs by index (0 Members, 1 Meeting); TabHost ignores indexes
	  * outside the tab count.
	  */
	 public void switchTab(int tab_no) {               
		 tabHost.setCurrentTab(tab_no);
	 }
}

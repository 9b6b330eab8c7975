/*
 * Shows a two-tab screen of group financial settings for one group, taking the group's name, id
 * and type from the launching intent. Each tab hosts its own activity and receives these values as
 * extras. The options menu opens other screens, and the back key goes to the village selection
 * screen.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

public class groupfinancial extends TabActivity {

    /**
     * These are filled from the launching intent's extras in onCreate and then forwarded to both
     * tabs.
     */
    String shg_name,shg_id,type;
    Intent intent;
	int shgid;
TextView general;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journey_cycle);
		getResources();
		getIntent();
		TabHost tabHost = getTabHost();
		
		
		
	
		general=(TextView)findViewById(R.id.general);
		general.setText("Group Financial Setting");
		
		
		
		//Shg Name and Id..
				try {
					// If the intent has no extras, getExtras() returns null and the exception is
					// swallowed. The fields then stay null (and shgid 0), but both tabs are still
					// built.
					intent = getIntent();
					shg_name = intent.getExtras().getString("shg_name");
					shgid = intent.getExtras().getInt("shg_id");
				 // The id arrives as an int extra; the first tab reads it as the String "shgid",
				 // the opening balance tab as the int "shg_id".
				 shg_id=String.valueOf(shgid);
					type=intent.getExtras().getString("type");
					
		            System.out.println("Shg Name "+shg_name+""+shg_id);
				} catch (Exception e) {

				}
				
				
        	//Group Financial Setting...
               {
        		// Tab for Ext.Acc Record
    	         View tabview1 = createTabView(tabHost.getContext(), "External Acc Record");
        		 // The intent's component runs as the content of the tab rather than as a separate
        		 // screen.
        		 Intent in=new Intent().setClass(this, groupfinancialsetting.class);
        		 in.putExtra("shg_name", shg_name);
        	  	in.putExtra("shgid", shg_id);
        	  	in.putExtra("type", type);
        	  	// "ExtAcc" is the tab's tag, and tabview1 is the custom indicator view returned by
        	  	// createTabView.
        	  	TabHost.TabSpec spec = tabHost.newTabSpec("ExtAcc").setIndicator(tabview1).setContent(in);
 			tabHost.addTab(spec);
 			
        	//Opening Balance...
        		 View tabview2 = createTabView(tabHost.getContext(), "Opening Balance");
        	     in=new Intent().setClass(this, GroupOpeningBalance.class);
        	   	in.putExtra("shg_name", shg_name);
        	   	in.putExtra("shg_id", shgid);
        	   	in.putExtra("type", type);
        	  	spec = tabHost.newTabSpec("OB").setIndicator(tabview2).setContent(in);
 			tabHost.addTab(spec);
 			
               }
			
 			// The tab at index 0 is the External Acc Record tab, the first one added.
 			tabHost.setCurrentTab(0);
			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean flag = true;
		// Each known item starts its screen and leaves flag true; any other item is handled by the
		// superclass.
		switch (item.getItemId()) {
		case R.id.affli:
			startActivity(new Intent(getApplicationContext(),AffliationManagement.class));
			break;
		case R.id.profile:
			startActivity(new Intent(getApplicationContext(), UserProfile.class));
			break;
		case R.id.shgset:
			startActivity(new Intent(getApplicationContext(), ShgSettings.class));
			break;
		case R.id.productset:
			startActivity(new Intent(getApplicationContext(), ProductSettings.class));
			break;
		 case R.id.languageset:
	         // Opens the system language settings by naming its component explicitly in the
	         // settings app.
	         Intent intent=new Intent("android.intent.action.MAIN");
	         intent.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
	         startActivity(intent); 
	         break;
	         case R.id.syncset:
			startActivity(new Intent(getApplicationContext(), Sync.class));
			break;
		default:
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	private static View createTabView(final Context context, final String text) {
		// The tabsbg layout is inflated without a parent, and its tabsText view is given the tab's
		// label.
		View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}
	@Override
	public void onBackPressed() {
		// This starts VillageSelection with target "groupfinancial" and type "shg" instead of
		// calling super, so this method does not finish the activity.
		Intent i= new Intent(getApplicationContext(), VillageSelection.class);
		i.putExtra("target", "groupfinancial");
		i.putExtra("type", "shg");
		startActivity(i);
	}

}

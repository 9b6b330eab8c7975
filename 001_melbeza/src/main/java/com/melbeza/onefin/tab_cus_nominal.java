/*
 * Builds a two-tab screen headed "Group Opening Balance". The first tab hosts the customer member
 * list and the second hosts a village-selection flow for the nominee form. The incoming "page"
 * extra decides which tab opens first. Before the tabs are added, the shared SurveyContext is
 * marked with the "customer" KYC status. The options menu opens the various settings screens, and
 * Back leads to SettingsActivity.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.melbeza.util.SurveyContext;

public class tab_cus_nominal extends TabActivity{


	/**
	 * Reused for both tabs: each tab's content is the intent built just before its addTab call.
	 */
	Intent intent;
	View tabview1,tabview2;
	TabHost.TabSpec spec;
	Intent incomingIntent;
	String page;
	TabHost tabHost;
	
	TextView general; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_journey_cycle);
		// The returned Resources object is not kept.
		getResources();

		//Used to get intent values from other activity
		incomingIntent = getIntent();

		// Reusable TabHost
		tabHost = getTabHost(); 

		 general=(TextView)findViewById(R.id.general);
		 
			
	  // getExtras() returns null when the caller put no extras, so any caller must supply a "page"
	  // string or this line throws.
	  page = incomingIntent.getExtras().getString("page");
	  general.setText("Group Opening Balance");

		        tabview1 = createTabView(tabHost.getContext(), "Customer Profile");	         
				intent = new Intent().setClass(this, MemberList.class);
				intent.putExtra("shg_id", "customer");
				intent.putExtra("payment", "customer_profiles");
				// Stored in the process-wide SurveyContext singleton, so the value stays set for
				// other screens after this one.
				SurveyContext.getInstance().setKyc_status("customer");
				// "Quick View" is only the tab's tag; the visible label is the "Customer Profile"
				// view from createTabView.
				spec = tabHost.newTabSpec("Quick View").setIndicator(tabview1).setContent(intent);
				tabHost.addTab(spec);
	    	
	         tabview2 = createTabView(tabHost.getContext(), "Nominal Form");
		     intent = new Intent().setClass(this, VillageSelection.class);
		     intent.putExtra("target", "nominal_form");
		     intent.putExtra("type", "customer");
		     intent.putExtra("page", "nominee");
		     spec = tabHost.newTabSpec("Tasks").setIndicator(tabview2).setContent(intent);
		     tabHost.addTab(spec);

		     // Only the exact value "customer_activity" opens tab 0 (Customer Profile); any other
		     // value, for example "nominee", opens tab 1 (Nominal Form).
		     if(page.equals("customer_activity"))
				  tabHost.setCurrentTab(0);
			  else
				  tabHost.setCurrentTab(1);


	}	
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
       
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        
      
        // Returning true lets the inflated menu be shown.
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.affli:
	        	Intent intend = new Intent(getApplicationContext(), AffliationManagement.class);
				startActivity(intend);
	            return true;
	        case R.id.profile:
	        	Intent userprofile = new Intent(getApplicationContext(), UserProfile.class);
				startActivity(userprofile);
	            return true;
	        case R.id.shgset:
	     	   Intent shgset = new Intent(getApplicationContext(), ShgSettings.class);
	            startActivity(shgset);
	                   return true;
	        case R.id.productset:
	     	   Intent productset = new Intent(getApplicationContext(), ProductSettings.class);
	            startActivity(productset);
	                 return true;
	        case R.id.languageset:
	        	// Opens the platform Settings app's language screen by its explicit component
	        	// name, not a class in this app.
	        	Intent intentx = new Intent(Intent.ACTION_MAIN);
             	   intentx.setClassName("com.android.settings",
             	    "com.android.settings.LanguageSettings");
             	   startActivity(intentx);
	           return true;
	        case R.id.syncset:
	        	Intent syncset = new Intent(getApplicationContext(), Sync.class);
	            startActivity(syncset);
	           return true;
        
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	/**
	 * Inflates the tab indicator with no parent, so the view comes back detached and can be passed
	 * to setIndicator.
	 */
	private static View createTabView(final Context context,final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}
	

	/**
	 * super is not called, so Back does not finish this activity; SettingsActivity is started on
	 * top of it instead.
	 */
	@Override
	public void onBackPressed()
	{
		Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
		startActivity(i);
	}
}

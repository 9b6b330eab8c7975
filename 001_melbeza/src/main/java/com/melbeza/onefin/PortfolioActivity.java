/*
 * Shows one group in two tabs, each hosting an activity: GroupPassbook and MemberOBList. Both tabs
 * get the shg_id and shg_name extras from the launching intent. The options menu opens other
 * screens; its notification item opens a popup with pending transaction and request counts from
 * the database and a Sync Now entry. Back opens MainMenuActivity with target "portfolio".
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TabHost;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;

import java.util.HashMap;

public class PortfolioActivity extends TabActivity{
	
	Databasehandler db = new Databasehandler(this);
	String shg_id,shg_name;
	PopupMenu popup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_portfolio);
		
		getResources(); 
		Intent in= getIntent();
        // Either extra is null when the launcher did not supply it, and is passed on to the tabs
        // as it is.
        shg_id = in.getStringExtra("shg_id");
		shg_name = in.getStringExtra("shg_name");
		
	    TabHost tabHost = getTabHost(); 
	    
	    View tabview = createTabView(tabHost.getContext(), "Group Portfolio");
	    Intent  intent = new Intent().setClass(this, GroupPassbook.class);
	    intent.putExtra("shg_id", shg_id);
	    // GroupPassbook gets the id under both "shg_id" and "shgid", plus type "shg".
	    intent.putExtra("shgid", shg_id).putExtra("type", "shg");
		intent.putExtra("shg_name", shg_name);
	    TabHost.TabSpec spec = tabHost.newTabSpec("Group Portfolio").setIndicator(tabview).setContent(intent);
	    tabHost.addTab(spec);
	    
	    View tabview1 = createTabView(tabHost.getContext(), "Member Passbook List");
	    intent = new Intent().setClass(this, MemberOBList.class);
	    intent.putExtra("shg_id", shg_id);
		intent.putExtra("shg_name", shg_name);
		// Tells MemberOBList it was opened from the portfolio.
		intent.putExtra("target", "portfolio");
	    spec = tabHost.newTabSpec("Member Passbook List").setIndicator(tabview1).setContent(intent);
	    tabHost.addTab(spec);
         
	    // The group portfolio tab is shown first.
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
	    switch (item.getItemId()) {
	        case R.id.affli:
	        	startActivity(new Intent(getApplicationContext(), AffliationManagement.class));
	            return true;
	        case R.id.request:
	        	startActivity(new Intent(getApplicationContext(), RequestActivity.class));
	            return true;
	        case R.id.profile:
	        	startActivity(new Intent(getApplicationContext(), UserProfile.class));
	            return true;
	        case R.id.shgset:
	        	startActivity(new Intent(getApplicationContext(), GroupSettings.class));
	            return true;
	        case R.id.productset:
	        	startActivity(new Intent(getApplicationContext(), ProductSettings.class));
	            return true;
	        case R.id.languageset:
	            // Opens the system language settings by explicit class name, so it depends on that
	            // settings component existing on the device.
	            Intent intent = new Intent(Intent.ACTION_MAIN);
	            intent.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
	            startActivity(intent);
	            return true;
	        case R.id.syncset:
	        	startActivity(new Intent(getApplicationContext(), Sync.class));
	            return true;
	        case R.id.message_board:
	        	startActivity(new Intent(getApplicationContext(), MessageBoard.class));
	            return true;
	        case R.id.notification:
	        	View menuItemView = findViewById(R.id.notification);
	    		showMenu(menuItemView);
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	/**
	 * Reads items 0, 1 and 2 by index, so the notification menu needs at least three items. The
	 * map must hold "transactions" and "total", or toString on a missing value throws
	 * NullPointerException.
	 */
	public void showMenu(View v) {
	    popup = new PopupMenu(this, v);
	    popup.getMenuInflater().inflate(R.menu.notification, popup.getMenu());
	    HashMap map = db.getTransactionDetails();
	    SpannableString  s = new SpannableString(getResources().getString(R.string.sync_now));
	    // Centers the whole sync title with an alignment span.
	    s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s.length(), 0);
	    popup.getMenu().getItem(2).setTitle(s);
	    // Both counts "0" gives the no-pending labels and hides the sync item; otherwise, for
	    // example transactions 2 and total 0, the titles read "Pending Transactions - 2" and
	    // "Pending Requests - 0" and sync stays visible.
	    if(map.get("transactions").toString().equalsIgnoreCase("0") && map.get("total").toString().equalsIgnoreCase("0"))
	    {
	    	
	    	popup.getMenu().getItem(0).setTitle("No Pending Transactions");
	    	popup.getMenu().getItem(1).setTitle("No Pending Requests");
	    	popup.getMenu().getItem(2).setVisible(false);
	    }
	    else 
	    {
	    	popup.getMenu().getItem(0).setTitle("Pending Transactions - " + map.get("transactions").toString());
	    	popup.getMenu().getItem(1).setTitle("Pending Requests - " + map.get("total").toString());
	    }
	    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
	    public boolean onMenuItemClick(MenuItem item) {
	    // Matches on title text, ignoring case, so this works only while the sync_now string reads
	    // "Sync Now".
	    if(item.getTitle().toString().equalsIgnoreCase("Sync Now")){
	       	Intent intent = new Intent(getApplicationContext(), Sync.class);
            startActivity(intent);
	    }
	    return true;
	        }
	    });
	    popup.show();
	}
	
	/**
	 * Inflates the tab layout with a null parent, so layout_ attributes on the layout's root are
	 * not applied.
	 */
	private static View createTabView(final Context context, final String text) {
	    View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
	    TextView tv = (TextView) view.findViewById(R.id.tabsText);
	    tv.setText(text);
	    return view;
	}
	
	/**
	 * Back opens the main menu with target "portfolio" rather than ending this screen.
	 */
	public void	onBackPressed()
	{		
		Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
		i.putExtra("target", "portfolio");
 		startActivity(i);
	}

}

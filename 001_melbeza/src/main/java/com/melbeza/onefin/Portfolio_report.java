/*
 * Portfolio report screen: a header with the group's affiliation names and its loan, balance and
 * repayment figures, above a tab host with two tabs. onCreate reads affiliation names and a
 * comma-separated details string from Databasehandler for a fixed group id and fills the header.
 * It then adds a Compulsory tab and a Voluntary tab, each running Portfolio_Report_tab in its
 * content area. createTabView builds the tab label views, and the options menu and back key open
 * other screens.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

public class Portfolio_report extends TabActivity {

	TextView savingsmember,deposit,withdraw,currentBal,outstandingloan,outstandingAmount,repayed,amount,subscription,policies,premium,currentPremium,
		mfinameval,branchname,clustername,federationname,totalshgval,totalvillageval,totalmemberval;
	/**
	 * Fixed group id and name, used for the affiliation queries and passed as extras to both tabs.
	 */
	private String shg_id ="1";
	private String shg_name = "fggh";
	Databasehandler db = new Databasehandler(this);
	 BusinessLogic bl = new BusinessLogic();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portfolio_report);
		
		mfinameval = (TextView) findViewById(R.id.mfinameval);
		branchname = (TextView) findViewById(R.id.branchname);
		federationname = (TextView) findViewById(R.id.federationname);
		clustername = (TextView) findViewById(R.id.clustername);
		totalshgval = (TextView) findViewById(R.id.totalshgval);
		totalvillageval = (TextView) findViewById(R.id.totalvillageval);
		totalmemberval = (TextView) findViewById(R.id.totalmemberval);
		
		// Each affiliation value is fetched separately by its key, and the results go straight
		// into the text views.
		String mfi = db.get_affliation(shg_id, "mfi1");
		String branch = db.get_affliation(shg_id, "branch1");
		String cluster = db.get_affliation(shg_id, "cluster");
		String federation = db.get_affliation(shg_id, "federation");
		
		mfinameval.setText(mfi);
		branchname.setText(branch);
		clustername.setText(cluster);
		federationname.setText(federation);
		
		outstandingloan = (TextView) findViewById(R.id.outstandingloan);
		outstandingAmount = (TextView) findViewById(R.id.outstandingAmount);
		repayed = (TextView) findViewById(R.id.repayed);
		amount = (TextView) findViewById(R.id.amount);
		subscription = (TextView) findViewById(R.id.subscription);
		policies = (TextView) findViewById(R.id.policies);
		premium = (TextView) findViewById(R.id.premium);
		currentPremium = (TextView) findViewById(R.id.currentPremium);
		currentBal = (TextView) findViewById(R.id.currentBal);
		// Parsing and display share one try block. Indices 4 and 5 are parsed before any setText,
		// so a details string with fewer than six fields, or non-numeric values there, leaves all
		// five figures at their layout defaults. Any exception is dropped without a message.
		try
		{
		String values1[] = db.getPortfoliodetails().split(",");
		// The outstanding amount is index 4 minus index 5, the value shown as repaid. Example:
		// 1000 at index 4 and 250 at index 5 give 750.0.
		float val1 = Float.valueOf(values1[4]) - Float.valueOf(values1[5]);
		System.out.println("-----------------------------------------values1[1]"+values1[1]);
		System.out.println("-----------------------------------------values1[3]"+values1[3]);
		System.out.println("-----------------------------------------values1[5]"+values1[5]);
		// Index 1 is shown as the current balance, index 3 as outstanding loans and index 2 as the
		// amount, all as raw strings.
		currentBal.setText(values1[1]);
		outstandingloan.setText(values1[3]);
		outstandingAmount.setText(String.valueOf(val1));
		repayed.setText(values1[5]);
		amount.setText(values1[2]);
		}catch(Exception e){}
		
		getResources(); 
		TabHost tabHost = getTabHost(); 

		// Compulsory tab
		System.out.println("I am here 2");
		// Both tabs host the same Portfolio_Report_tab activity and differ only in label, tag and
		// the tab_name and name extras.
		View tabview1 = createTabView(tabHost.getContext(), "Compulsory");
		Intent intent = new Intent(this, Portfolio_Report_tab.class);
		intent.putExtra("tab_name", "Loan");
		intent.putExtra("name", "Loan List");
		intent.putExtra("shg_id", shg_id);
		intent.putExtra("shg_name", shg_name);		
		// The tags MFI and Bank identify the tabs inside the host and are separate from the
		// Compulsory and Voluntary labels shown.
		TabHost.TabSpec spec =  tabHost.newTabSpec("MFI").setIndicator(tabview1).setContent(intent);
		tabHost.addTab(spec);

		// Voluntary tab
		System.out.println("I am here 3");
		View tabview2 = createTabView(tabHost.getContext(), "Voluntary");
		Intent intent5 = new Intent(this, Portfolio_Report_tab.class);

		intent5.putExtra("tab_name", "Insurance");
		intent5.putExtra("name", "Insurance Account Details");
		intent5.putExtra("shg_id", shg_id);
		intent5.putExtra("shg_name", shg_name);
		spec = tabHost.newTabSpec("Bank").setIndicator(tabview2).setContent(intent5);
		tabHost.addTab(spec);		
		

		// Selects the Compulsory tab, the first one added.
		tabHost.setCurrentTab(0);



		System.out.println("I am here 8");
	}
	/**
	 * Inflates tabsbg without a parent, leaving the tab host to attach it, and puts the given text
	 * into its tabsText label.
	 */
	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

	/**
	 * Same menu routing as the tab content activity: known ids start a screen and return true, and
	 * others go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case R.id.affli:
	    	startActivity(new Intent(getApplicationContext(), AffliationManagement.class));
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
	            Intent i = new Intent(Intent.ACTION_MAIN);
	            i.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
	            startActivity(i);
	            return true;
	        case R.id.syncset:
		    	startActivity(new Intent(getApplicationContext(), Sync.class));
		        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	public void onBackPressed() {
	
	// Back starts Portfolio_Activity as a new activity instead of calling super.
	startActivity(new Intent(getApplicationContext(), Portfolio_Activity.class));
	}

}

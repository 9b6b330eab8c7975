/*
 * Content activity for each tab of the portfolio report. It inflates the portfolio_report_tab
 * layout, binds four balance text views and offers the same options-menu routes as its host. Both
 * tabs of Portfolio_report launch it with different extras, but onCreate shows the same layout
 * either way.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

public class Portfolio_Report_tab extends Activity{

	RadioButton compulsary;
	RadioButton fee;
	 RadioGroup radioGroup1;
	 TextView outstandingloan,outstandingAmount,repayed,amount,subscription,policies,premium,currentPremium, deposit, withdraw, savingsmember, currentBal;
	/**
	 * Fixed group id and name, held in fields rather than read from the launching intent.
	 */
	private String shg_id ="1";
	private String shg_name = "fggh";
	Databasehandler db = new Databasehandler(this);
	 BusinessLogic bl = new BusinessLogic();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portfolio_report_tab);
		// Only these four views are bound; the other text views declared above stay null, so code
		// that sets them must look them up first.
		savingsmember = (TextView) findViewById(R.id.savingsmember);
		deposit = (TextView) findViewById(R.id.deposit);
		withdraw = (TextView) findViewById(R.id.withdraw);
		currentBal = (TextView) findViewById(R.id.currentBal);
	}

	/**
	 * Each known menu id starts its screen and returns true to mark the item as handled; any other
	 * id goes to the superclass.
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
	            // Opens the system language settings by explicit component name.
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

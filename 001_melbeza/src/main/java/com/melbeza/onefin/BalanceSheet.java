/*
 * Shows a report for one group. Extras give the group id, report type, a header label and a report
 * id, and the group id and report id are passed to db.getCheckViewed. A financial-year label is
 * built from the current year. setShgList fetches the rows and binds them to a reportadapter in TB
 * mode together with the screen size.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("deprecation")
public class BalanceSheet extends Activity {
	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	TextView finyear;
	ArrayList details;
	TextView group;
	EditText investment;
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	ListView list;
	TextView headertxt;
	String value = "list";
	LinearLayout addshglayout;
	Intent intent;
	boolean isTour = false;
	String shg_id,type;
	String target;
	int width,height;
	int report_id=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trial_balance);
		Intent intent = getIntent();
		// The launching intent must carry extras; missing String keys come back null and a missing
		// report_id comes back as 0.
		shg_id = intent.getExtras().getString("shg_id");
		type = intent.getExtras().getString("type");
		target=intent.getExtras().getString("target");
		report_id=intent.getExtras().getInt("report_id");
		investment=(EditText)findViewById(R.id.investment);
		finyear=(TextView)findViewById(R.id.finyear);
		group=(TextView)findViewById(R.id.group);
		group.setText(target);
		db.getCheckViewed(shg_id, report_id);
		
		Calendar now = Calendar.getInstance(); 
		int year = now.get(Calendar.YEAR);
		// Uses the calendar year only, so a current year N is shown as N-(N+1) in any month.
		finyear.setText(String.valueOf(year) + "-" + String.valueOf(year + 1));
		
		setShgList();

		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
         width = size.x;
         height = size.y;
       
		 System.out.println("Width "+width);
		 System.out.println("Height "+height);
		
	}

	@SuppressWarnings("unchecked")
	public void setShgList() {
		// The shg_id extra is first mapped through db.get_id with the microfin_wpk table name, and
		// that result plus type selects the rows.
		shg_list = db.getTB(db.get_id("microfin_wpk", shg_id), type);  
		
		 System.out.println("Width "+width);
		 System.out.println("Height "+height);
		list = (ListView) findViewById(R.id.shglistview);
		list.setAdapter(new reportadapter(BalanceSheet.this, shg_list, "TB", db, intent,height,width));
	}

	@Override
    public void onBackPressed() {
			// Back always goes to VillageSelection with target Reports and type shg; super is not
			// called, so this screen is not finished.
			Intent j1 = new Intent(getApplicationContext(), VillageSelection.class);
			j1.putExtra("target", "Reports");
			j1.putExtra("type", "shg");
			startActivity(j1);

	
    }

}

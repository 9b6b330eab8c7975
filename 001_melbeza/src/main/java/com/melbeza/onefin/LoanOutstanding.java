/*
 * Shows the loan-outstanding report for one group. onCreate reads shg_id, type, target and
 * report_id from the launching intent and passes shg_id and report_id to getCheckViewed. It then
 * measures the screen, and setShgList loads rows with getLO and binds them through reportadapter
 * in "LO" mode, together with the screen size and the launching intent.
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

public class LoanOutstanding extends Activity {
	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	TextView headertxt;
	int height;
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	String type, target;
	LinearLayout addshglayout;
	ArrayList details;
	Intent intent;
	int width;
	String shg_id;
	String value = "list";
	ListView list;
	String shg_name;
	EditText investment;
	int cinVerificationFlag;
	int report_id=0;
	boolean isTour=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_outstanding);
		intent = getIntent();
		// getExtras() must not be null; a launch with no extras throws here.
		shg_id = intent.getExtras().getString("shg_id");
		type = intent.getExtras().getString("type");
		target = intent.getExtras().getString("target");
		// Bundle.getInt returns 0 when report_id is absent, the same as the field's starting
		// value.
		report_id = intent.getExtras().getInt("report_id");
		db.getCheckViewed(shg_id, report_id);
		headertxt = (TextView) findViewById(R.id.headertxt);
		investment=(EditText)findViewById(R.id.investment);
		// setShgList() runs after width and height are read from the display, and the intent
		// field passed to it holds the launching intent.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;
		setShgList();
		System.out.println("Width "+width);
		System.out.println("Height "+height);
		

	}

	/**
	 * Can be called again to reload the list, but it needs width, height and intent to be set
	 * first, as onCreate does.
	 */
	public void setShgList() {
		shg_list = db.getLO(shg_id, type);
		System.out.println("Width "+width);
		System.out.println("Height "+height);
		list = (ListView) findViewById(R.id.shglistview);
		list.setAdapter(new reportadapter(this, shg_list, "LO", db, intent,height,width));
		
		
	}
	

}

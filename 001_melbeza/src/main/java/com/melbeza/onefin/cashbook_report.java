/*
 * Shows the cash book of one group with its two totals. onCreate reads the launch extras and calls
 * db.getCheckViewed. It then loads rows through setShgList into a reportadapter in CB mode, reads
 * the display size and fills the total boxes.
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

import java.util.ArrayList;

public class cashbook_report extends Activity {

	String shg_id;
	String target;
	TextView headertxt,total_box1,total_box2;
	LinearLayout addshglayout;
	ListView list;
	String type;
	Intent intent;
	EditText investment;
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	String value = "list";
	/** Create a instance of Database Handler **/
	Databasehandler db=new Databasehandler(this);
	int report_id;
	
	  int width,height;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashbook_report);
		Intent intent = getIntent();
		shg_id = intent.getExtras().getString("shg_id");
		type = intent.getExtras().getString("type");
		target = intent.getExtras().getString("target");
		report_id = intent.getExtras().getInt("report_id");
		headertxt = (TextView) findViewById(R.id.headertxt);
		investment = (EditText) findViewById(R.id.investment);
		db.getCheckViewed(shg_id, report_id);
		setShgList();
		Display display = getWindowManager().getDefaultDisplay(); 
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        System.out.println("Width "+width );
        System.out.println("Height "+height );
        
        // get_total_cash_book returns two totals joined by a comma, so "1500,900" fills the boxes
        // with 1500 and 900. With no comma, or an empty value after it, split yields one element
        // and tot[1] throws.
        String tot[] = db.get_total_cash_book(shg_id,type).split(",");
        total_box1 = (TextView)findViewById(R.id.total_box1);
        total_box2= (TextView)findViewById(R.id.total_box2);
        total_box1.setText(tot[0]);
        total_box2.setText(tot[1]);
        
	}

	public void setShgList() {

		// Rows are fetched directly by group id and type, and shown in the fixed CB mode rather
		// than the target extra.
		shg_list = db.getCB(shg_id,type);

		list = (ListView) findViewById(R.id.shglistview);
		

		list.setAdapter(new reportadapter(this, shg_list,"CB",db,intent,height,width));

	}
	
}

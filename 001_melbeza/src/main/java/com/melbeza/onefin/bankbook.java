/*
 * Shows the bank book of one group. onCreate reads the launch extras and fills the header with the
 * target, the group name and a fixed CIN line. setShgList then loads the rows and attaches a
 * reportadapter that uses target as its mode. Unlike the balance sheet screen, db.getCheckViewed
 * is called last, after the list is attached and the display size is read.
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

public class bankbook extends Activity {
	
	
	String shg_id;
	String target;
	LinearLayout addshglayout;
	ListView list;
	String type;
	Intent intent;
	EditText investment;
	TextView shgname,group,group_cin;
	/** Create a instance of Database Handler **/
	Databasehandler db=new Databasehandler(this);
	BusinessLogic bl=new BusinessLogic();
	ArrayList shglist = new ArrayList();
	ArrayList details;
	ArrayList shg_list = new ArrayList();
	String value = "list";
	boolean isTour=false;
	int report_id=0;
	int width,height;
	
	String shg_name;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankbook);
		Intent intent = getIntent();
		shg_id = intent.getExtras().getString("shg_id");
		type = intent.getExtras().getString("type");
	    target = intent.getExtras().getString("target");
	    report_id = intent.getExtras().getInt("report_id");
	    shg_name = intent.getExtras().getString("shg_name");

        shgname = (TextView)findViewById(R.id.shgname);
        group = (TextView)findViewById(R.id.group);
        group_cin = (TextView)findViewById(R.id.group_cin);
        // The target extra serves both as the visible heading and as the adapter mode.
        group.setText(target);
        shgname.setText(shg_name);
        group_cin.setText("CIN : 1");
        
		// The list is built before the size fields are set, so the adapter gets a width and height
		// of 0.
		setShgList();
        Display display = getWindowManager().getDefaultDisplay(); 
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        System.out.println("Width "+width );
        System.out.println("Height "+height );
        db.getCheckViewed(shg_id, report_id);
   		
	}
	
	
	public void setShgList()
	  {
				// The bank book is queried by the value get_id returns for microfin_wpk and this
				// group id, not by shg_id directly.
				String wpk = db.get_id("microfin_wpk", shg_id);
		        shg_list=db.getbankbook(wpk);
		        
	  	System.out.println("Width "+width );
        System.out.println("Height "+height );
	        
		        list = (ListView) findViewById(R.id.shglistview); 
		        
		        	list.setAdapter(new reportadapter(this, shg_list,target,db,intent,height,width));
	  		  
	  }

	
}

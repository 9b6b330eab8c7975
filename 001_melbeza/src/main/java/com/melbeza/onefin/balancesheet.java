/*
 * Shows a balance sheet, profit-and-loss or trial balance list for one group, chosen by the target
 * extra. onCreate reads the launch extras, sets the title and calls db.getCheckViewed with the
 * group and report ids. setShgList then loads the rows from Databasehandler and attaches the
 * adapter matching the target, and only after that is the screen size read.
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

public class balancesheet extends Activity {
	
	
	String shg_id;
	String target;
	TextView txt , ob,cb,dbs,pa,headertxt,cr;
	LinearLayout addshglayout;
	ListView list;
	String type;
	Intent intent;
	EditText investment;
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_sheets);
		Intent intent = getIntent();
		// getExtras() must be non-null. target is dereferenced below, so a launch without a target
		// fails at its first equals.
		shg_id = intent.getExtras().getString("shg_id");
		type = intent.getExtras().getString("type");
	    target = intent.getExtras().getString("target");
	    headertxt = (TextView) findViewById(R.id.headertxt);
	    investment = (EditText) findViewById(R.id.investment);
	    report_id = intent.getExtras().getInt("report_id");

        txt = (TextView)findViewById(R.id.head);
        // Any target other than BalanceSheet, including Trial Balance, gets the Profit and Loss
        // title.
        if(target.equals("BalanceSheet"))
        	txt.setText("BalanceSheet");
        else
        	txt.setText("Profit and Loss");
        
        db.getCheckViewed(shg_id, report_id);
        // setShgList runs before width and height are measured, so the adapter receives both as 0.
        setShgList();
        Display display = getWindowManager().getDefaultDisplay(); 
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        System.out.println("Width "+width );
        System.out.println("Height "+height );
   		
	}
	
		public void setShgList()
	  {
				// Trial balance is fetched by group id, while the other two reports query with the
				// value get_id returns for microfin_wpk and this group id.
				if(target.equals("Trial Balance"))
		        shg_list=db.getTB(shg_id, type);
		        else if(target.equals("BalanceSheet"))
		        {
		        	String wpk = db.get_id("microfin_wpk", shg_id);
		        	shg_list=db.getBAL(wpk, type);
		        }
		        else
		        {
		        	String wpk = db.get_id("microfin_wpk", shg_id);
		        	shg_list=db.getpfloss(wpk,type);
		        }
	  	System.out.println("Width "+width );
        System.out.println("Height "+height );
	        
		        list = (ListView) findViewById(R.id.shglistview); 
		        if(target.equals("Trial Balance"))
		        {
		        	System.out.println("idfffff-----------------------------------");
		        	list.setAdapter(new reportadapter(this, shg_list,"TB",db,intent,height,width));
		        }
		        else if(target.equals("BalanceSheet"))
		        {
		        	System.out.println("elseee-----------------------------------"+target);
		        	// balanceadapter matches target against its mode names, so target must be
		        	// BalanceSheet or Profit and Loss, ignoring case, for rows to be filled; the
		        	// same holds in the else branch.
		        	list.setAdapter(new balanceadapter(this, shg_list,target,db,intent,height,width));
		        }
		        else
		        	list.setAdapter(new balanceadapter(this, shg_list,target,db,intent,height,width));
	  		  
	  }

	
	
}

/*
 * Confirmation screen for paying for a report: it shows the group's name, the report name from the
 * "target" extra, the amount from db.getReportAmount(report_id), and the group photo from the
 * intent bytes or a default logo. placeOrder inserts a request row with sync_status "1" and a
 * group-report row with status "2", then returns to VillageSelection in Reports mode if the first
 * insert succeeded.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.util.ArrayList;

public class paytoview extends Activity {

	String member_id,member_name;
	String shg_id,shg_name;
	Databasehandler db = new Databasehandler(this);
	BusinessLogic toaster = new BusinessLogic();
	ArrayList shg_list = new ArrayList();
	ListView shglistview;
	TextView shgname,group_cin,reportnameval,amountval;
	ImageView imgview;
	String val;
	String amt = "0";
	String target;
	int report_id =0;
	boolean isTour = false;
	int cnt=0;
	int cinVerificationFlag;
	Validations validations = new Validations();
	ArrayList details;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_to_view); 		

		Intent intent = getIntent();
		
		// The "shg_id" extra is stored in member_id, and placeOrder writes that value as shg_id;
		// the shg_id field itself is never set.
		member_id = intent.getExtras().getString("shg_id");	
		member_name = intent.getExtras().getString("shg_name");
		target = intent.getExtras().getString("target");
		report_id = intent.getExtras().getInt("report_id");
		// The photo arrives as raw bytes in the intent, and null means none was passed.
		byte[] photo = intent.getExtras().getByteArray("photo");
		
		 // The amount is looked up by report_id, which is 0 when the extra is missing.
		 amt = db.getReportAmount(report_id);
		 
		 imgview = (ImageView)findViewById(R.id.imgview);
		 shgname = (TextView)findViewById(R.id.shgname);
		 group_cin = (TextView)findViewById(R.id.group_cin);
		 reportnameval = (TextView)findViewById(R.id.reportnameval);
		 amountval = (TextView)findViewById(R.id.amountval);
		 
		 shgname.setText(member_name);
		 group_cin.setText("CIN : 1");
		 reportnameval.setText(target);
		 amountval.setText(amt);
		 if(photo!=null)
		 {
			Bitmap bitmap = BitmapFactory.decodeByteArray(photo,0, photo.length);
			bitmap = validations.getRoundedShape(bitmap,"list");
			imgview.setImageBitmap(bitmap);
		 }
		 else
		 {
			 imgview.setBackgroundResource(R.drawable.group_logo);
		 }
		 
		
	}
	
	public void placeOrder(View v){
		
		// The same ContentValues object is filled, saved, cleared and refilled for the second
		// table.
		ContentValues values = new ContentValues();
		values.put("shg_id", member_id);
		values.put("report_id", report_id);
		values.put("sync_status","1");
		// The second insert runs whatever this one returns; only this result decides which message
		// appears.
		long i = db.save(values,"microfin_report_request");
		
		values.clear();
		values.put("shg_id",member_id);
		values.put("report_id",  report_id);
		values.put("status",  "2");
		db.save(values,"microfin_shg_report");
		
		// Only a return of exactly 1 counts as success; any other value shows "Request not
		// Submitted" and stays on this screen.
		if(i==1){
			toaster.gettoast("Thanks payment would be included in MFI bill", paytoview.this);
			
			Intent j1  = new Intent(getApplicationContext(),VillageSelection.class);
			j1.putExtra("target", "Reports");
			j1.putExtra("type", "shg");
			
    		startActivity(j1);
		}
		else
		{
			toaster.gettoast("Request not Submitted ", paytoview.this);
		}
		
		
	}
	
	
	@Override
	public void onBackPressed() 
	{
		// Back leads to the same VillageSelection screen, with the same extras, as a successful
		// order.
		Intent j1  = new Intent(getApplicationContext(),VillageSelection.class);
		j1.putExtra("target", "Reports");
		j1.putExtra("type", "shg");
		
		startActivity(j1);	
	}

}

/*
 * Shows the customer menu as a grid of five labels and turns a tap into navigation. onCreate fills
 * menu_name and hands it to ImageAdapter, and the click listener passes the tapped position to
 * redirect_page. redirect_page plays a short sound and starts the matching screen with extras.
 * Some branches also set the shared SurveyContext KYC status to "customer" before leaving. Back
 * starts MainMenuActivity.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.ImageAdapter;
import com.melbeza.util.SurveyContext;

import java.util.ArrayList;
import java.util.List;

public class  Customer_Activity extends MenuActivity {

	GridView gridView;
	
	List menu_name = new ArrayList();
	BusinessLogic businessLogic=new BusinessLogic();
	TextView header;
	int certver=0;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		db=new Databasehandler(this);
		certver=db.checkCertVerified();

		header=(TextView)findViewById(R.id.header);

		header.setText("Customer");
			
		//GridView is to list our views in grid style.
		gridView = (GridView) findViewById(R.id.gridView1);
	    
	 
		
		// The list order fixes the grid positions that redirect_page matches by index: KYC is 0,
		// CustomerProfile is 1, and so on up to Customer Passbook at 4.
		menu_name.add("KYC");
		menu_name.add("CustomerProfile");
		menu_name.add("CustomerId");
		menu_name.add("Transaction");
		menu_name.add("Customer Passbook");
		
		
		
		
		//Adding custom views to GridView with custom BaseAdapter implementation
		gridView.setAdapter(new ImageAdapter(this, menu_name,0));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 @Override
		 //item click handling
		 public void onItemClick(AdapterView<?> parent,final View view, final int position, long id) {
			 // Only the position is forwarded; the clicked view and row id are not used.
			 redirect_page(position); 
		   	}
		  });
		
	}
	 




	
	/**
	 * Each case creates a new MediaPlayer for the same raw sound and starts it without waiting for
	 * it to finish, then launches its screen.
	 */
	public void redirect_page(int position){
		
		 switch(position){
		 
		 
		case 0:
		
			MediaPlayer mp =MediaPlayer.create(this, R.raw.xx);
			mp.start();
		    Intent i=new Intent(getApplicationContext(),MemberList.class);
		    i.putExtra("shg_id","customer");
		    i.putExtra("payment", "memberkyc");
		    // Set before startActivity, so the value is already in place when the next screen
		    // starts.
		    SurveyContext.getInstance().setKyc_status("customer");
		    startActivity(i);
			break;
			
		
			 
		case 1:  
			MediaPlayer mp1 =MediaPlayer.create(this, R.raw.xx);
			mp1.start();
			Intent i1=new Intent(getApplicationContext(),tab_cus_nominal.class);
			i1.putExtra("page", "customer_activity");
			startActivity(i1);
	         break;
		
		case 2:
			MediaPlayer mp2 =MediaPlayer.create(this, R.raw.xx);
			mp2.start();
	        // Cases 2, 3 and 4 all open VillageSelection with type "customer" and differ only in
	        // the target extra.
	        Intent i2 =new Intent(getApplicationContext(),VillageSelection.class);
	        i2.putExtra("target", "memberid_activity");
	        i2.putExtra("type", "customer");
	        SurveyContext.getInstance().setKyc_status("customer");
	        startActivity(i2);
			break;
			
		
		case 3:
			MediaPlayer mp4 =MediaPlayer.create(this, R.raw.xx);
			mp4.start();
			Intent intent2=new Intent(getApplicationContext(),VillageSelection.class);
			intent2.putExtra("target", "customer_transaction");
			intent2.putExtra("type", "customer");

			 SurveyContext.getInstance().setKyc_status("customer");
			 startActivity(intent2);
		    break;
		   
		   
		case 4:
			MediaPlayer mp5 =MediaPlayer.create(this, R.raw.xx);
			mp5.start();
			// Unlike cases 0, 2 and 3, this passbook path leaves SurveyContext unchanged.
			Intent i3=new Intent(getApplicationContext(),VillageSelection.class);
			i3.putExtra("target", "GroupPassbook");
			i3.putExtra("type", "customer");
			startActivity(i3);
        	break;
		   
			
		case 5:
			MediaPlayer mp6 =MediaPlayer.create(this, R.raw.xx);
			mp6.start();
		 
		  startActivity(new Intent(getApplicationContext(),Dashboard.class));
	      
		  break;
		}
		  
	}

	@Override
	public void onBackPressed() {
	   // Starts MainMenuActivity without calling super, so this activity is not finished here and
	   // stays on the back stack.
	   this.startActivity(new Intent(this.getApplicationContext(), MainMenuActivity.class));
	}
	 
}

/*
 * Shows a ten-tile settings grid and maps each tapped position to an activity launch, with no
 * database checks or sounds. Tile 0 opens UserProfile and tile 2 opens Reports directly. The other
 * tiles open VillageSelection with "target" and "type" extras, type being "shg" or "member". Back
 * press returns to MainMenuActivity.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.melbeza.util.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class Group_Settings_Activity extends MenuActivity {
	GridView gridView;
	TextView header;
	/**
	 * Labels in tile order. A label's index is the position redirect_page switches on, so this
	 * list and the switch cases must change together.
	 */
	List menu_name = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		header = (TextView) findViewById(R.id.header);
		header.setText("Group Settings");
		gridView = (GridView) findViewById(R.id.gridView1);
		menu_name.add("GroupProfile");
		menu_name.add("GroupPassbook");
		menu_name.add("GroupReports");
		menu_name.add("GroupTransaction");
		menu_name.add("Receipts");
		menu_name.add("Payment");
		menu_name.add("MemberProfile");
		menu_name.add("MemberPassbook");
		menu_name.add("MemberID");
		menu_name.add("GroupSettings");

		gridView.setAdapter(new ImageAdapter(this, menu_name, 0));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				redirect_page(position);

			}
		});
		
	}

 
	 /**
	  * Position n of the grid runs case n.
	  */
	 public void redirect_page(int position){
		   // Unlike Group_Activity, no tile here checks whether a group exists. Any position
		   // outside 0 to 9 matches no case and nothing happens.
		   switch(position){
		   case 0:
         	
          
			      
				// Tile 0 passes target and type extras to UserProfile as well, even though it
				// skips VillageSelection.
				Intent i =new Intent(getApplicationContext(),UserProfile.class);
			        i.putExtra("target", "UserProfile");
			        i.putExtra("type", "shg");
						startActivity(i);
			     break;
		   
		  case 1:
		  
				
		
		    	  Intent i1 =new Intent(getApplicationContext(),VillageSelection.class);
		    	  i1.putExtra("target", "GroupPassbook");
		    	  i1.putExtra("type", "shg");
					startActivity(i1);
				
		    	  
			 break;  
			 
		  case 2:
		  
		    	 Intent i2 =new Intent(getApplicationContext(),Reports.class);
						startActivity(i2);
		    	  
			 break;
		   case 3:
					
				
	    	  Intent i3 =new Intent(getApplicationContext(),VillageSelection.class);
	    	  // The same label can send a different target than in Group_Activity. For example,
	    	  // tile 3 sends "ShgTransaction" here but "transactions_list" there.
	    	  i3.putExtra("target", "ShgTransaction");
	    	  i3.putExtra("type", "shg");
				startActivity(i3);
			
	    	  
		 break;
	     
		   case 4:
			   Intent i4 =new Intent(getApplicationContext(),VillageSelection.class);
		    	  i4.putExtra("target", "ReceiptsActivity");
		    	  i4.putExtra("type", "shg");
					startActivity(i4);
				 
		 break;
		   case 5:
         	  
			   Intent i5 =new Intent(getApplicationContext(),VillageSelection.class);
		    	  // Payment sends target "PaymentTab" here, while Group_Activity sends
		    	  // "GroupPaymentActivity" for its Payment tile.
		    	  i5.putExtra("target", "PaymentTab");
		    	  i5.putExtra("type", "shg");
					startActivity(i5);
		    	  
			 break;
			 
		   case 6:
			   
			   Intent i6 =new Intent(getApplicationContext(),VillageSelection.class);
		    	  i6.putExtra("target", "MemberActivity");
		    	  i6.putExtra("type", "member");
					startActivity(i6);
     
		 break;
		   case 7:
			   Intent i7 =new Intent(getApplicationContext(),VillageSelection.class);
		    	  i7.putExtra("target", "MemberPassbook");
		    	  i7.putExtra("type", "member");
					startActivity(i7);
		 break;
		   case 8:
			   Intent i8 =new Intent(getApplicationContext(),VillageSelection.class);
		    	  i8.putExtra("target", "memberid_activity");
		    	  i8.putExtra("type", "member");
					startActivity(i8);
			
				 break;
		   case 9:
				   
				   Intent i9 =new Intent(getApplicationContext(),VillageSelection.class);
			    	  i9.putExtra("target", "GroupSettings");
			    	  i9.putExtra("type", "shg");
						startActivity(i9);
				
				 break;	
		   
		   
		 
	 }
	 }

	// Unused stub; always returns null
	private Intent putExtra(String string, String string2) {
		return null;
	}
	
	@Override
	public void onBackPressed() {
		// Does not call super, so this activity stays on the back stack beneath MainMenuActivity.
		startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
	}
	
}

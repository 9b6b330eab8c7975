/*
 * Shows the group menu as a grid of eleven labelled tiles and turns a tile tap into a screen
 * launch. onCreate reads the group flag from the database, builds the label list and routes every
 * tap to redirect_page. In redirect_page, most tiles check that flag first: when it equals 1 they
 * show a "Please Add Group" toast and do not navigate. Otherwise a short sound plays and
 * VillageSelection opens with "target" and "type" extras naming the destination flow. Back press
 * and skip both return to MainMenuActivity.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.ImageAdapter;
import com.melbeza.util.SurveyContext;

import java.util.ArrayList;
import java.util.List;

public class Group_Activity extends MenuActivity {
	private PopupWindow pwindo;
	ListView list1;
	ImageView skip;
	ArrayList details;
	GridView gridView;
	TextView header;
	/**
	 * Flags read through db.getCertVerified. A value of 1 blocks navigation in redirect_page:
	 * shg_check for every tile except settings, pro_check only for the profile tile.
	 */
	int pro_check, shg_check;
	 Intent i ;
	/**
	 * Tile labels in display order. A label's index is the position redirect_page switches on, so
	 * reordering or inserting a label here shifts the meaning of every case below.
	 */
	List menu_name = new ArrayList<>();
	BusinessLogic bl = new BusinessLogic();
	int certver = 0;
	ArrayList shgs_list = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		header = (TextView) findViewById(R.id.header);
		header.setText("Group");
		db = new Databasehandler(this);
		// Read only here, so a group added while this screen stays open is not seen until onCreate
		// runs again.
		shg_check = db.getCertVerified("group");
		certver = db.checkCertVerified();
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
		menu_name.add("External Transactions");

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
	  * Position 0 also needs pro_check to differ from 1. Position 9 (settings) is the only tile
	  * with no group check, and positions outside 0 to 10 do nothing.
	  */
	 public void redirect_page(int position){
		   switch(position){
		   case 0:
			      if(shg_check==1)
					{
						bl.gettoast1("Please Add Group",this);
					}
			      else{
			    	  // Read at tap time rather than in onCreate, so completing settings takes
			    	  // effect without reopening this screen.
			    	  pro_check=db.getCertVerified("pro");
			    	  System.out.println("-------------------"+pro_check);
			    	  if(pro_check==1)
			    	  {
			    		  bl.gettoast("Please Complete Settings",this);
			    	  }
			    	  else{
			    		  // Each tap creates a new MediaPlayer and starts it just before the next
			    		  // activity is launched.
			    		  final MediaPlayer	mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
			    		  mediaPlayer.start();
				    	  Intent i =new Intent(getApplicationContext(),VillageSelection.class);
					    	// The two extras are the whole payload for VillageSelection. Cases 1
					    	// and 7 both send target "GroupPassbook" and differ only in type,
					    	// "shg" versus "member".
					    	i.putExtra("target", "groupProfile");
					    	i.putExtra("type", "shg");
							startActivity(i);
			    	  }
					}
			      
			     break;
		   
		  case 1:
	    	  
				if(shg_check==1)
				{
					bl.gettoast1("Please Add Group",this);
				}
				else{
      		  final MediaPlayer	mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
	    		  mediaPlayer.start();
			    	  Intent i =new Intent(getApplicationContext(),VillageSelection.class);
				    	i.putExtra("target", "GroupPassbook");
				    	i.putExtra("type", "shg");
						startActivity(i);
				}
		    	  
			 break;  
			 
		  case 2:
         	 if(shg_check==1)
				{
					bl.gettoast1("Please Add Group",this);
				}
				else{
         		final MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
	    		  mediaPlayer.start();
         		Intent i =new Intent(getApplicationContext(),VillageSelection.class);
				i.putExtra("target", "Reports");
				i.putExtra("type", "shg");
		    	startActivity(i);
				}
			 break;
		   case 3:
         	  if(shg_check==1)
				{
					bl.gettoast1("Please Add Group",this);
				}
				else{ 
         	final MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
	    		  mediaPlayer.start();
	    		  Intent i =new Intent(getApplicationContext(),VillageSelection.class);
				    	i.putExtra("target", "transactions_list");
				    	i.putExtra("type", "shg");
						startActivity(i);
					
				}
		    	  
			 break;
		   case 4:
	        	  if(shg_check==1)
	 				{
					bl.gettoast1("Please Add Group",this);
	 				}
	 				else{
	        		  final	MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
		    		  mediaPlayer.start();
		    		  Intent i =new Intent(getApplicationContext(),VillageSelection.class);
					    	i.putExtra("target", "ReceiptsActivity");
					    	i.putExtra("type", "shg");
							startActivity(i);
	 				}
			    	 
				 break;
		   case 5:
	         	  if(shg_check==1)
	  				{
						bl.gettoast1("Please Add Group",this);
	  				}
	  				else{ 
	         		final	MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
		    		  mediaPlayer.start();
		    		  Intent i =new Intent(getApplicationContext(),VillageSelection.class);
						i.putExtra("target", "GroupPaymentActivity");
						i.putExtra("type", "shg");
				    	startActivity(i);
	  				}
			    	  
				 break;
			 
		   case 6:
         	  if(shg_check==1)
 				{
					bl.gettoast1("Please Add Group",this);
 				}
 				else{ 
         		final	MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
	    		  mediaPlayer.start();
	    		  Intent i =new Intent(getApplicationContext(),VillageSelection.class);
				    	i.putExtra("target", "MemberKYC");
				    	i.putExtra("type", "member");
				    	// Sets the shared KYC status before launching. Only cases 6, 8 and 10 set
				    	// it (10 sets "shg"); the other tiles leave whatever value an earlier tap
				    	// stored.
				    	SurveyContext.getInstance().setKyc_status("member");
						startActivity(i);
 				}
		    	  
			 break;
		   case 7:
        	  if(shg_check==1)
				{
					bl.gettoast1("Please Add Group",this);
				}
				else{ 
        		final	MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
	    		  mediaPlayer.start();
	    		  Intent i =new Intent(getApplicationContext(),VillageSelection.class);
				    	i.putExtra("target", "GroupPassbook");
				    	i.putExtra("type", "member");
						startActivity(i);
				}
		    	  
			 break;
		   case 8:
	        	  if(shg_check==1)
	 				{
						bl.gettoast1("Please Add Group",this);
	 				}
	 				else{ 
	        		final	MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
		    		  mediaPlayer.start();
		    		  Intent i =new Intent(getApplicationContext(),VillageSelection.class);
					    	i.putExtra("target", "memberid_activity");
					    	i.putExtra("type", "member"); 
					    	SurveyContext.getInstance().setKyc_status("member");
							startActivity(i);
	 				}
			    	  
				 break;
		   case 9:
        		// Settings opens directly, skipping VillageSelection and the group check, so it
        		// stays reachable while shg_check is 1.
        		final	MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.xx);		        
	    		  mediaPlayer.start();
	    		  Intent i =new Intent(getApplicationContext(),SettingsActivity.class);
						startActivity(i);
				    	
			 break;
		   case 10:
       	 if(shg_check==1)
			{
				bl.gettoast1("Please Add Group",this);
			}
			else{
     		final MediaPlayer mediaPlayer1 = MediaPlayer.create(this, R.raw.xx);		        
  		  mediaPlayer1.start();
	    	  Intent i1 =new Intent(getApplicationContext(),VillageSelection.class);
	    	  i1.putExtra("target", "customer_transaction");
	    	  i1.putExtra("type", "shg");
	    	  SurveyContext.getInstance().setKyc_status("shg");
				startActivity(i1);
			}
			 break;
			
			 		 
		
	 
}
	 }
	 
	    /**
	     * Builds a modal 500x450 popup listing groups from db.getShg_member("list"). Tapping a row
	     * looks up that group's id by its name, stores the id and name in SurveyContext, closes
	     * the popup and opens group_transactions with target "LoanApproval" and the shg_id extra.
	     */
	    private void initiatePopupWindow() {
	        try{
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.activity_mfin_menu,(ViewGroup) findViewById(R.id.popup_element));
				
				LinearLayout addshg = (LinearLayout) layout.findViewById(R.id.addshg);
				
				skip = (ImageView) layout.findViewById(R.id.skip);
				skip.setVisibility(View.VISIBLE);
				// The add-group row is hidden and the skip icon is shown, so the only ways out are
				// picking a row or tapping skip.
				addshg.setVisibility(View.GONE);
				
				shgs_list = db.getShg_member("list");
				list1=(ListView) layout.findViewById(R.id.shglistview);
				list1.setAdapter(new groupadpter(this,shgs_list,"group_settings",db,i));
				list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> a, View v,int position, long id) {
						  
					details = new ArrayList<ItemDetails>();
					Object o = list1.getItemAtPosition(position);
					ItemDetails obj_itemDetails = (ItemDetails)o;
					String shg_id=db.get_id("microfin_shg",obj_itemDetails.getShgs_name());
					// Integer.parseInt needs get_id to return a decimal id string; anything else
					// throws NumberFormatException inside the click callback.
					SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
					// The popup is dismissed before the next activity starts, so it does not
					// linger over the returning screen.
					pwindo.dismiss();
					i =new Intent(getApplicationContext(),group_transactions.class);
					i.putExtra("target", "LoanApproval");
					i.putExtra("page", "Group_Activity");
					i.putExtra("shg_id", shg_id);
					i.putExtra("type", "members");
					startActivity(i);
					
				}
				});
				
				// Passing true as the focusable flag makes the popup take touches until it is
				// dismissed.
				pwindo = new PopupWindow(layout, 500, 450, true);
				pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
				 
				skip.setOnClickListener(cancel_button_click_listener);
		            
			} 
	        catch(Exception e){
	            e.printStackTrace();
	        }
	 }
	    
	    /**
	     * Used by the skip icon; it dismisses whichever popup was last assigned to pwindo.
	     */
	    private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		       
		    
		    
		    public void onClick(View v) {
				pwindo.dismiss();
				
			}
		};

		
	
	
	@Override
	public void onBackPressed() {
		// Starts MainMenuActivity instead of calling super, so this activity is not finished and
		// stays on the back stack beneath it.
		startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
	}
	
	/**
	 * Public with a single View parameter, the form Android uses for XML onClick handlers. It
	 * behaves exactly like a back press.
	 */
	public void skip(View v) {

		
		startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));

	}
}

/*
 * Lists self-help groups from db and, on a tap, records the chosen group in SurveyContext and
 * opens the screen selected by the intent's target extra. onCreate reads the cinVerification
 * preference to decide tour mode, which changes where some targets lead and how back behaves. Both
 * the adapter mode and the click routing depend on target, and every launched screen receives the
 * group name and id as extras. skip ends the tour by storing 4.
 */
package com.melbeza.onefin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.util.ArrayList;

public class ShgList extends MenuActivity {

	Databasehandler db = new Databasehandler(this);ArrayList details;
	BusinessLogic bl = new BusinessLogic();
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	ListView list;
	ImageView skip;
	LinearLayout addshglayout;
	
	Intent i;
	String target;
	
	/**
	 * True only when cinVerification is 2 or 3. It sends shg and payment taps to the tour screens
	 * and makes back do nothing for those targets.
	 */
	boolean isTour = false;
	int cinVerificationFlag;
	
	
public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mfin_menu);
		SharedPreferences pref =getSharedPreferences("DEVICE_REGISTER_STATUS",Context.MODE_PRIVATE);
		cinVerificationFlag=pref.getInt("cinVerification",0);
		LinearLayout addshg = (LinearLayout) findViewById(R.id.addshg);
		skip=(ImageView) findViewById(R.id.skip);
		Intent intent=getIntent();
		// The launching intent must carry extras with a target string. getExtras() is null without
		// extras and a missing target gives null, and either makes the later comparisons throw.
		target = intent.getExtras().getString("target");
		System.out.println("Target -----> " + target);
		
		if(cinVerificationFlag==2)
		{
			isTour = true;
			skip.setVisibility(View.VISIBLE);
			// Because this if has no braces, only the first toast depends on target being "shg".
			// The second toast shows for every target.
			if(target.equalsIgnoreCase("shg"))
			bl.gettoast("Welcome to Microfin APP Tour 2!!!", ShgList.this);
			bl.gettoast("Select the SHG You have created!!!!", ShgList.this);
		}
		else if(cinVerificationFlag==3)
		{
			isTour = true;
			skip.setVisibility(View.VISIBLE);
			bl.gettoast("Welcome to Microfin APP Tour 3!!!", ShgList.this);
			bl.gettoast("Select the SHG You have created!!!!", ShgList.this);
		}
		else
		{
			skip.setVisibility(View.GONE);
			isTour = false;
		}
		
		if(target.equalsIgnoreCase("shg"))
			addshg.setVisibility(View.VISIBLE);
		else
			addshg.setVisibility(View.GONE);
		shg_list = db.getShg_member("list");
		shglist = db.getShg_member_all();
		
		list = (ListView) findViewById(R.id.shglistview);
		addshglayout=(LinearLayout)findViewById(R.id.addshg);
		
		addshglayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent shgreg = new Intent(getApplicationContext(),
						SHGReg.class);
				startActivity(shgreg);
				
			}
		});
	
		
		// This test is case-sensitive, while the click handler's groupsett test ignores case. A
		// target such as "GroupSett" therefore gets the ShgList adapter but still opens no screen
		// on tap.
		if(!target.equals("groupsett"))	{	
			list.setAdapter(new groupadpter(this, shg_list, "ShgList", db, intent));

		}
		else
			list.setAdapter(new groupadpter(this, shg_list, "group_settings", db, intent));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	        	
	        	details = new ArrayList();
		        Object item = list.getItemAtPosition(position);
		        ItemDetails obj_itemDetails = (ItemDetails) item;
		        // The default "0" is kept only for the "Customer Non Group" row. Any other name is
		        // looked up in microfin_shg, and Integer.parseInt below needs that lookup to
		        // return a numeric string.
		        String shg_id="0";
                   if(!obj_itemDetails.getShgs_name().equals("Customer Non Group"))
		             shg_id = db.get_id("microfin_shg",obj_itemDetails.getShgs_name());
                    
		                // The group is stored in SurveyContext for every target, including
		                // groupsett, even though no screen is opened for it.
		                SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
		                SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
		        
		        if(!target.equalsIgnoreCase("groupsett"))	{		
		        	if(target.equalsIgnoreCase("shg")) {
						if(!isTour)
							i = new Intent(getApplicationContext(), MemberActivity.class);
						else
						{
							i = new Intent(getApplicationContext(), MemberList.class);
							i.putExtra("payment", "no");
						}	
					}  else if(target.equalsIgnoreCase("member_subs")) {
						i = new Intent(getApplicationContext(), member_subs.class);
					} else if(target.equalsIgnoreCase("payment")) {
						if(!isTour)
							i= new Intent(getApplicationContext(), PaymentTab.class);
						else
							i= new Intent(getApplicationContext(), GroupOpeningBalance.class);
					} else if(target.equalsIgnoreCase("member_select")) {
						i= new Intent(getApplicationContext(), MemberList.class);
						i.putExtra("payment", "memberkyc");
					} else if(target.equalsIgnoreCase("member_select_profile")) {
						i= new Intent(getApplicationContext(), MemberList.class);
						i.putExtra("payment", "customer_profile");
						
					} else if(target.equalsIgnoreCase("member_id_card")) {
						i= new Intent(getApplicationContext(), MemberList.class);
						i.putExtra("payment", "member_id_card");
					} else if(target.equalsIgnoreCase("withdraw_member")) {
						i= new Intent(getApplicationContext(), MemberList.class);
						i.putExtra("payment", "withdraw_member");
					}
					else if(target.equalsIgnoreCase("transactions")) {
						i= new Intent(getApplicationContext(), MemberList.class);
						i.putExtra("payment", "transactions");
					} 
					else {
						// Any target not listed above, for example affliation, ends up at
						// PortfolioActivity.
						i= new Intent(getApplicationContext(), PortfolioActivity.class);
						
					}
					
					i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					// shg_id is passed in its string form, for example "0" for the non-group row.
					i.putExtra("shg_id", shg_id);
					startActivity(i);
			
		        }	
				
	        }
		});	
	}
	@Override
	
	public void onBackPressed() {
		// For shg and payment during the tour, back does nothing because super is not called.
		// Every other case starts a fixed screen on top instead of finishing this one.
		if(target.equalsIgnoreCase("shg")) {
			if(!isTour)
			{
				Intent LoginIntent = new Intent(getApplicationContext(),MainMenuActivity.class);
				startActivity(LoginIntent);
			}
		} else if(target.equalsIgnoreCase("payment")) {
			if(!isTour)
			{
				Intent LoginIntent = new Intent(getApplicationContext(),MainMenuActivity.class);
				startActivity(LoginIntent);
			}
		} else if(target.equalsIgnoreCase("member_select")) {
			Intent LoginIntent = new Intent(getApplicationContext(),Customer_Activity.class);
			startActivity(LoginIntent);
		} 
		else if(target.equalsIgnoreCase("affliation")) {
			Intent LoginIntent = new Intent(getApplicationContext(),MainMenuActivity.class);
			startActivity(LoginIntent);
		}

		else if(target.equalsIgnoreCase("member_id_card")  && SurveyContext.getInstance().getKyc_status().equals("member")) {	
				// Reached only for member_id_card when Kyc_status is "member". Any other
				// member_id_card case falls to MainMenuActivity.
				Intent LoginIntent = new Intent(getApplicationContext(),Group_Activity.class);
				startActivity(LoginIntent);
		}
		else{
			Intent LoginIntent = new Intent(getApplicationContext(),MainMenuActivity.class);
			startActivity(LoginIntent);
		}
		
		
	}
	public void skip(View v){
		// Storing 4 ends the tour, since onCreate sets isTour only for 2 and 3.
		BusinessLogic.updateDeviceRegisterStatusPreference(this, "cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(),MainMenuActivity.class);
		startActivity(intent);
	}
}

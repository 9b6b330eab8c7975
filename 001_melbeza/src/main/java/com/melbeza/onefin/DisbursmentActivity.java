/*
 * Lists the approved loans of one group that still await disbursement and opens the disbursement
 * form for the member chosen. The group id comes from the "shg_id" intent extra. Rows are loaded
 * from the local database into an ItemListBaseAdapter tagged "disbursment". A saved
 * cinVerification value of 3 puts the screen into tour mode, which shows a skip button and two
 * toasts. skip() then advances that value to 4 and goes to the main menu.
 */
package com.melbeza.onefin;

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

import java.io.IOException;
import java.util.ArrayList;

public class DisbursmentActivity extends MenuActivity {

	/**
	 * Built with this activity as its context at field initialisation, before onCreate runs.
	 */
	Databasehandler db = new Databasehandler(this);
	
	String interest,tenure,amount,stat;
	
	ImageView status;
	
	int cinVerificationFlag;
	
	BusinessLogic businessLogic=new BusinessLogic();
	
	LinearLayout addmemberlayout;
	
	ListView list;
	Intent intent;
	boolean isTour=false;
	
	ImageView skip;
	
	BusinessLogic logic=new BusinessLogic();
	
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_member_list);
	
	// The flag defaults to 0 when never written, and only the exact value 3 turns tour mode on.
	SharedPreferences pref = getSharedPreferences("DEVICE_REGISTER_STATUS",MODE_PRIVATE);
	cinVerificationFlag = pref.getInt("cinVerification",0);
	
	status = (ImageView)findViewById(R.id.status);
	list = (ListView)findViewById(R.id.memberlistview);
	 addmemberlayout = (LinearLayout)findViewById(R.id.addmember);
	 skip=(ImageView)findViewById(R.id.skip);
	 // The add-member row in the member-list layout has no use on this screen, so it is removed
	 // from the layout entirely.
	 addmemberlayout.setVisibility(View.GONE);
	 
		if(cinVerificationFlag==3){
			skip.setVisibility(View.VISIBLE);
			isTour=true;
			businessLogic.gettoast("Tour 3 - Loan Disbursement List", DisbursmentActivity.this);
			 businessLogic.gettoast("Select a member to Disburse the loan", DisbursmentActivity.this);

		}else{
			skip.setVisibility(View.GONE);
			isTour=false;

		}
	
	
	try {
		// The list is filled only when creatDataBase returns true. When it returns false, the list
		// stays empty and no message is shown. An IOException is printed and also leaves the list
		// empty.
		if(db.creatDataBase(this)){
  			final String shg_id  = getIntent().getStringExtra("shg_id");
  			ArrayList<ItemDetails>  item_details = new ArrayList<ItemDetails>();
  			 // The "disbursment" key selects which approved loans are returned for the group. The
  			 // same key is passed to the adapter below.
  			 item_details = db.GetApprovedList("disbursment",shg_id);
  			final ListView lv1 = (ListView) findViewById(R.id.memberlistview);
  			lv1.setAdapter(new ItemListBaseAdapter(this, item_details,"disbursment",db,intent));
  			lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
  			    @Override
  			    public void onItemClick(AdapterView<?> parent, View view,
  			        int position, long id) {
  			        // getItemAtPosition returns the adapter's element, which is an ItemDetails
  			        // built by GetApprovedList.
  			        Object o = lv1.getItemAtPosition(position);
  			         ItemDetails obj_itemDetails = (ItemDetails)o;
  			    	Intent intent = new Intent(getApplicationContext(),LoanDisbursment.class);
	  				intent.putExtra("loan_id",obj_itemDetails.getLoanId());
	  				// The amount, interest and tenure extras are filled from the row's cin,
	  				// policy-name and purpose fields, so LoanDisbursment receives those values
	  				// under these keys.
	  				intent.putExtra("amount",obj_itemDetails.getcin());
	  				intent.putExtra("interest", obj_itemDetails.getPolicyname());
	  				intent.putExtra("tenure", obj_itemDetails.getPurpose());
	  				intent.putExtra("memberId",obj_itemDetails.getMemberId());
	  				intent.putExtra("name",obj_itemDetails.getName());
	  				intent.putExtra("photo",obj_itemDetails.getImageNumber());
	  				startActivity(intent);
  			    
  			  }  			
  			});
  		}	
  	} catch (IOException e) {
  		e.printStackTrace();
  	} 

}
/**
 * Requires this activity to be hosted as a tab inside PaymentTab. The parent activity is cast and
 * the tab switch is delegated to it.
 */
public void switchtab(int tabno){
    System.out.println("Insid Disbursement Activity===========>"+tabno);
    PaymentTab parentActivity = (PaymentTab)getParent();
    System.out.println("Inside Disbursement Activity===========>"+parentActivity);
    parentActivity.switchtab(tabno);

}
public void skip(View v){
	
	// Writing 4 moves the tour past this step, so the next visit finds a value other than 3 and
	// hides the skip button.
	BusinessLogic.updateDeviceRegisterStatusPreference(this,"cinVerification",4);
	Intent intent = new Intent(getApplicationContext(),MainMenuActivity.class);
	startActivity(intent);
	
}
}

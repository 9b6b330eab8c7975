/*
 * Lets a member request an insurance policy. The user picks a company, then one of its policies,
 * then a payment type, and the request is saved. Company names come from db.getCompanyList for the
 * group id in SurveyContext. Choosing a company reloads the policy spinner from db.getPolicyList,
 * and choosing a policy sets policy_id through a name-to-id map. requestInsurance reads policy_id,
 * fetches that policy's amount and months, and stores the request in microfin_insurance_member
 * with status 2. It then sets the member's insurance_status to "2".
 */
package com.melbeza.onefin;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class InsuranceRequest extends MenuActivity {
    Spinner company,scheme,payment;
    ImageView img;
    BusinessLogic businessLogic=new BusinessLogic();
    Databasehandler db=new Databasehandler(InsuranceRequest.this);
    Validations v=new Validations();
    /**
     * policy_id holds the chosen policy's id as text. Only the scheme listener sets it, and it is
     * cleared whenever a company is selected.
     */
    String memId , msg="" , policy_id;// Declaring objects
	long result;
	EditText mobile,place;
	String scheme_val,company_val,place_val,mobile_val,payment_val;
	ContentValues values=new ContentValues();
	byte[] photo;
	int shgId;

    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_insurance_request);
	        photo=getIntent().getByteArrayExtra("photo");
	        // getExtras() is called directly, so the launching intent must carry extras. The photo
	        // extra is required as well, because its length is read below.
	        memId=getIntent().getExtras().getString("memberId");
	        shgId=SurveyContext.getInstance().getShgid();
	        company=(Spinner)findViewById(R.id.insurance_cmpny);
	        scheme=(Spinner)findViewById(R.id.insurance_scheme);
	        payment=(Spinner)findViewById(R.id.payment_type);
	        img=(ImageView)findViewById(R.id.photo);
	        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
	        bitmap = v.getRoundedShape(bitmap,"alone");
			img.setImageBitmap(bitmap);
	        
			//Displaying Company name
			ArrayList company_list=new ArrayList();
			// c_map maps each company name back to its key, so the company listener can turn the
			// selected name into an id. If a name repeats, only the key seen last is kept.
			final HashMap c_map = new HashMap();
			//Displaying Policy name
			final ArrayList policy_list=new ArrayList();
			// p_map does the same for policy names and is read by the scheme listener.
			final HashMap p_map = new HashMap();
	        try{
	        	String company_value = null;
			
				//company
		ArrayList companyList =db.getCompanyList(shgId);
		   if(companyList!=null && companyList.size()!=0 ){
			   for (int i = 0; i < companyList.size(); i++) {
			   // Each list entry is a map whose keys are ids and whose values are names. Every
			   // pair adds one spinner item: a map holding key "5" with value "Alpha" adds item
			   // "Alpha" and maps "Alpha" back to "5".
			   HashMap company_map = (HashMap) companyList.get(i);
			     Iterator ii = company_map.keySet().iterator();
			     while(ii.hasNext()) {
		           String key = ""+ii.next();
		           String value = ""+company_map.get(key);
		           company_value = value;
		           company_list.add(company_value);
		           c_map.put(company_value, key);
		         }
			   }
		   }
			   // Items keep the order in which each HashMap yields its entries, which is not
			   // sorted.
			   addSpinnerData(R.id.insurance_cmpny,company_list, "Company");	
       } catch (Exception e) {
        e.printStackTrace();
       }
            
		company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()	{
			  @Override
			  public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
					    int position, long id) {
						System.out.println("Entered Item Change Listener=====================================>");
						//get position value of selected item
						String company_name = parentView.getItemAtPosition(position).toString();
						if(c_map != null && c_map.size()!=0){
					       String company_id = ""+c_map.get(company_name);//Fetch company_id for corresponding value
					       // The id is kept as map-key text and parsed to an int for the policy
					       // query.
					       ArrayList list = db.getPolicyList(Integer.parseInt(company_id));
						//set the adapter with values
					       // Cleared for every company, so a company without policies shows none.
					       policy_list.clear();
					       // Clearing policy_id means no policy from a previously chosen company
					       // can be submitted until the scheme listener sets it again.
					       policy_id = null;
					       if(list!=null && list.size()!=0){
					        	for(int i=0;i<list.size();i++)
					        	{
					        		HashMap map = (HashMap) list.get(i);
					        		if(map!=null && map.size()!=0){
						              Set s = map.keySet();
						              Iterator ii = s.iterator();
					                  while(ii.hasNext()) {
				                        String key = ""+ii.next();
				                        String value = ""+map.get(key);
				                        policy_list.add(value);
				                        p_map.put(value, key);
						              }
						    	   }
					           }
					       }
				        }
					  // A new adapter over policy_list refreshes the policy spinner for the chosen
					  // company, empty if it has no policies.
					  addSpinnerData(R.id.insurance_scheme,policy_list, "Policy");
						
 }
  
  @Override
	public void onNothingSelected(AdapterView<?> parentView) {
	  }
});
		
		scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()	{
			  @Override
			  public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
					    int position, long id) {
	               String policy_name = parentView.getItemAtPosition(position).toString();
						if(p_map != null && p_map.size()!=0){
		               // Stored as text; requestInsurance parses it back to an int.
		               policy_id =""+p_map.get(policy_name);//Get policy id
						}
						     	
				      
				}
				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
				}
				
				
		});
		
		//Payment type adapter
		ArrayAdapter<CharSequence> payment_adapter = ArrayAdapter.createFromResource(this,
				R.array.payment_type, android.R.layout.simple_spinner_item);
		payment_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Payment types come from a fixed resource array, not from the database.
		payment.setAdapter(payment_adapter);
	}
	
    //Setting data to spinner
	public void addSpinnerData(int id , List Items , String field)
	{
		System.out.println("Entered addSpinnerData=====================================>");
		// Replaces the spinner's adapter with a new one over Items and sets its prompt to "Select
		// " plus field, e.g. "Select Company".
		Spinner mSpinner = (Spinner) findViewById(id);
			ArrayAdapter<String> arlist=new ArrayAdapter<String>(InsuranceRequest.this, android.R.layout.simple_spinner_item,Items);
			mSpinner.setPrompt("Select "+field);
			mSpinner.setAdapter(arlist);
			
	}
	public void requestInsurance (View view)
	{

		// Read before validate, so the payment spinner must already have a selected item.
		payment_val=payment.getSelectedItem().toString(); // getting values from spinner
		if(validate())

		{
		
		//passing values to table
		try{
		// If no policy was chosen, policy_id is null and parseInt throws; the catch below only
		// prints it, so nothing is saved and no toast appears. The returned list is read by
		// position: 0 amount, 1 months, 2 policy name.
		ArrayList list=db.getPolicyDetails(Integer.parseInt(policy_id)); // get the value policies details
		values.put("member_Id", memId );
		// The policy name at position 2 is looked up again to get the id that is stored with the
		// request.
		String policyid=db.policy_id(list.get(2).toString(), "policyid");
		System.out.println("policy id isssssssssssssssssss"+policyid);
		values.put("policy_id",policyid);
		values.put("amount",list.get(0).toString());
		values.put("months", list.get(1).toString());
		values.put("payment_type",payment_val);
		// Status 2 goes with the toast telling the user to wait for confirmation, and the member's
		// insurance_status is set to the same value after saving.
		values.put("status", 2);
		
		 
		result=db.save(values,"microfin_insurance_member");
		if (result!=0)
		{
		// The member row is updated only after the request row is saved, so a failed save leaves
		// the member's status unchanged.
		db.update("microfin_members", "insurance_status", "2", memId, "member_id");
		msg="Your Insurance Request Sent Successfully!!! Please wait for Confirmation";
		businessLogic.gettoast(msg, InsuranceRequest.this);
		startActivity(new Intent(this,MemberActivity.class).putExtra("shg_id", String.valueOf(shgId)));
		} 
		else 
		{
			
			msg="Request Failed !!! Try Again";
			businessLogic.gettoast(msg, InsuranceRequest.this);
		}	
		} catch (Exception irex) {
			irex.printStackTrace();
		   }
		}
	}
	public boolean validate()
	{
		// Returns Validations.checkSpinner's verdict on the payment spinner's selected position;
		// the true branch of the conditional is always taken.
		return( (true?Validations.checkSpinner(payment.getSelectedItemPosition(),"Payment Type",getApplicationContext()):false));
		
	}
}

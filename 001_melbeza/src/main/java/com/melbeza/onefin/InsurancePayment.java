/*
 * Records one insurance installment payment for a member. onCreate fills the policy, coverage and
 * frequency fields and shows the next installment number. It takes these from an intent string
 * list, or, when the "page" extra is "list", from Databasehandler lookups keyed by member id and
 * policy id. pay then writes the typed amount with member id, the opening date, coverage and
 * policy id as one microfin_insurance row, and opens MemberActivity on success. The memberId,
 * policyid and formattedDate fields set in onCreate are the state pay depends on.
 */
package com.melbeza.onefin;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

// This is Insurance Payment Page
public class InsurancePayment extends MenuActivity {
	EditText amount,freq,coverage,policy;
	TextView installment;
	Databasehandler db=new Databasehandler(InsurancePayment.this);
	ContentValues values=new ContentValues();
	String amount_val,memberId,installment_val,policyid;
	String formattedDate;
	Validations v=new Validations();
	String msg;
	/**
	 * Row id returned by db.save; zero is taken as a failed insert.
	 */
	long result=0;
	int next_installment,paid_count;
	ArrayList list=new ArrayList(50);
	ArrayList list1=new ArrayList();
	Intent intent;
	BusinessLogic businessLogic=new BusinessLogic();
	ImageView img;
	String mem_id,policy_name,page;
	byte[] photo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_payment); 
		
		amount=(EditText)findViewById(R.id.amount);
		policy=(EditText)findViewById(R.id.policyname);
		coverage=(EditText)findViewById(R.id.coamount);
		freq=(EditText)findViewById(R.id.payfreq);
		installment=(TextView)findViewById(R.id.instal);
		img=(ImageView)findViewById(R.id.photo);
		
		// The date is captured once when the screen opens, as year-month-day joined by dashes, and
		// every later pay call stores that same value.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		formattedDate = df.format(c.getTime());
		
		// Any failure while filling the screen is only printed, which can leave the fields partly
		// filled and memberId unset.
		try{
		page=getIntent().getStringExtra("page");
		if(!page.equals("list"))
		{
		photo=getIntent().getByteArrayExtra("photo");
		mem_id=getIntent().getStringExtra("memberId");
		// Positions read: 0 policy name, 1 frequency, 2 coverage, 4 member id, 5 installments
		// already paid; position 3 is not used here.
		list =getIntent().getStringArrayListExtra("insurance_details");
	    Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
		bitmap = v.getRoundedShape(bitmap,"alone");
		img.setImageBitmap(bitmap);
		coverage.setText(list.get(2).toString());
		policy.setText(list.get(0).toString());
		// The policy name is turned into its id so that pay stores the id, not the name.
		policyid=db.policy_id(list.get(0).toString(), "policyid");
		System.out.println("--------------------policyid"+policyid);
		freq.setText(list.get(1).toString());
		paid_count=Integer.parseInt(list.get(5).toString());
		memberId=list.get(4).toString();
		System.out.println("memberId----------------------------"+memberId);
		// The shown installment is one past those already paid, e.g. a paid count of "3" shows 4;
		// a non-numeric count makes parseInt throw into the catch below.
		next_installment=paid_count+1;
		installment.setText(String.valueOf(next_installment));
		}
		else
		{
			memberId=getIntent().getStringExtra("memberId");
			list1=db.getUserPhoto1(memberId);
        	if(list1!=null && list1.size()!=0)
            {
            photo=(byte[]) list1.get(0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
            bitmap = v.getRoundedShape(bitmap,"alone");
			img.setImageBitmap(bitmap);
              } 
        	policy_name=getIntent().getStringExtra("policy_name");
        	policyid=db.policy_id(policy_name, "policyid");
        
        	
        	// checkInsuranceDetails fills db.monthss, db.amounts and db.counts for this member and
        	// policy, and the iterators below read those fields, so it must run first.
        	db.checkInsuranceDetails(memberId, "payment", policyid);
    		Iterator monthss=db.monthss.iterator();
        	Iterator amounts=db.amounts.iterator();
        	Iterator counts=db.counts.iterator();
        	
			// Each row overwrites the fields, so the last row read decides what is shown. In this
			// path coverage shows the months value and frequency shows the amount value.
			while(monthss.hasNext())
			{
		     coverage.setText(monthss.next().toString());
		     policy.setText(policy_name);
		     freq.setText(amounts.next().toString());
			 paid_count=Integer.parseInt(counts.next().toString());
		     next_installment=paid_count+1;
		     System.out.println("max_amount-------------"+next_installment);
		     installment.setText(String.valueOf(next_installment));
			}
		}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}    
	}
	
	public void pay(View view)
	{
		
		// The toast appears when any of the four values is empty; if memberId was never set this
		// line throws.
		if(memberId.equals("") || amount.getText().toString().equals("") || freq.getText().toString().equals("") || coverage.getText().toString().equals("") )
		{
			msg="Payment Enter All Fields";
			businessLogic.gettoast(msg,InsurancePayment.this);
		}
		else
		{
		// values is a field reused across taps; each put replaces the same key, so a retry after a
		// failed save sends the current field contents.
		values.put("amount_paid", amount.getText().toString());
		values.put("member_id", memberId);
		values.put("paid_date", formattedDate);
		values.put("coverage_amount", coverage.getText().toString());
		values.put("policy_id", policyid);
		try
		{

		result=db.save(values,"microfin_insurance");
		// On success the user is sent to MemberActivity; on failure the screen stays so the user
		// can try again.
		if (result!=0)
		{
			msg="Your Insurance Paid Successfully!!!";
			businessLogic.gettoast(msg,InsurancePayment.this);
			intent=new Intent(getApplicationContext(),MemberActivity.class).putExtra("shg_id", String.valueOf(com.melbeza.util.SurveyContext.getInstance().getShgid()));
			startActivity(intent);
		} 
		else
		{
			msg="Payment Failed !!! Try Again";
			businessLogic.gettoast(msg, InsurancePayment.this);
		}	
		}
		catch (Exception ipex)
		{
			ipex.printStackTrace();
		}
	}
	}
	public boolean validate()
	{
		// Returns whatever Validations.checkEmpty reports for amount_val under the label "Amount";
		// the true branch of the conditional is always taken.
		return( (true?Validations.checkEmpty(amount_val,"Amount",getApplicationContext()):false));
		
	}
	
}

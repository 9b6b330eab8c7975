/*
 * Shows one member's insurance policy read-only: the member photo, rounded by
 * Validations.getRoundedShape, with scheme, payment type, amount and installment text. The "page"
 * extra picks the data source. Any value other than "list" takes the photo bytes and a four-string
 * list from the launching intent. "list" loads the photo by member id and the policy figures
 * through Databasehandler. The back button returns to MemberActivity for the group id held in
 * SurveyContext.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.Iterator;

public class InsuranceDetails extends MenuActivity {
    TextView company,scheme,installment,amount,payment_type;
    Validations v=new Validations();
    Databasehandler db=new Databasehandler(InsuranceDetails.this);
    String  scheme_val,company_val,place_val,mobile_val,memberId,page;
    ImageView img;
    byte[] photo;
    String msg = "";
    String policy_name,paytype1,amount1,months1;
    ArrayList list=new ArrayList();
	ArrayList insuranceDetails;
	String payment_val;
	
	
	
    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_insurance_details);  
	        page=getIntent().getStringExtra("page");
	        photo=getIntent().getByteArrayExtra("photo");
	            scheme=(TextView)findViewById(R.id.scheme);
		        payment_type=(TextView)findViewById(R.id.payment_type);
		        amount=(TextView)findViewById(R.id.amount);
		        installment=(TextView)findViewById(R.id.installment);
		        img=(ImageView)findViewById(R.id.photo);
		        // Any page value except "list" needs both the photo extra and the
		        // insurance_details extra to be present, since their contents are read directly
		        // below.
		        if(!page.equals("list"))
		        {
		        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
		        bitmap = v.getRoundedShape(bitmap,"alone");
				img.setImageBitmap(bitmap);
				// The list is read by position: 0 scheme, 1 payment type, 2 amount, 3 installment.
				insuranceDetails=getIntent().getStringArrayListExtra("insurance_details");
				scheme.setText(insuranceDetails.get(0).toString());
				payment_type.setText(insuranceDetails.get(1).toString());
				amount.setText(insuranceDetails.get(2).toString());
				installment.setText(insuranceDetails.get(3).toString());
		        }
		        else
		        {
		        	memberId=getIntent().getStringExtra("memberId");
		        	list=db.getUserPhoto1(memberId);
		        	
		        	// With no stored photo the image view keeps whatever the layout gives it.
		        	if(list!=null && list.size()!=0)
		            {
		            photo=(byte[]) list.get(0);
		            Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
		            bitmap = v.getRoundedShape(bitmap,"alone");
					img.setImageBitmap(bitmap);
		              } 
		        	policy_name=getIntent().getStringExtra("policy_name");
		        	scheme.setText(policy_name);
		        	
		        	
		        		// spinner_change fills db.payment_type1, db.amount1 and db.months11 for
		        		// this policy name, and the iterators below read those fields, so this
		        		// call has to come first.
		        		db.spinner_change("microfin_insurance_policy", "ins_details_retraival",policy_name);
		        		Iterator payment_type_iter=db.payment_type1.iterator();
			        	Iterator amount_iter=db.amount1.iterator();
			        	Iterator months_iter=db.months11.iterator();
			        	
						// The three iterators advance together, one row per pass. Amount and
						// months must have at least as many entries as payment types, or next()
						// throws NoSuchElementException. Each pass overwrites the text views, so
						// with two rows only the second row stays on screen.
						while(payment_type_iter.hasNext())
						{
							paytype1=payment_type_iter.next().toString();
							amount1=amount_iter.next().toString();
							months1=months_iter.next().toString();
					     payment_type.setText(paytype1);
					     amount.setText(amount1);
					     installment.setText(months1);
						}
			        
		        }
		        
	      }
    public void back(View v) {
		// The group id is sent as a string extra under "shg_id".
		Intent i1 = new Intent(this,MemberActivity.class).putExtra("shg_id", String.valueOf(com.melbeza.util.SurveyContext.getInstance().getShgid()));
		startActivity(i1);
	}
	
}

/*
 * Lists a member's insurance policies or loan products and opens a detail screen for the tapped
 * row; which list it shows depends on the request page held in the SurveyContext singleton.
 * onCreate reads member_id from the launch intent, shows the member's name and KYC photo from
 * Databasehandler, and fills the ListView through ItemListBaseAdapter. On the two insurance pages
 * a row click goes to InsuranceDetails or InsurancePayment with the policy name. On other pages it
 * builds a positional list of loan fields and passes it, with the photo, to LoanDetails. Back
 * starts MemberActivity.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;

public class insurance_list extends Activity {
	Databasehandler db = new Databasehandler(this);
	TextView insdetails;
	/**
	 * This is read while the object is being constructed, before onCreate. onCreate reads the
	 * launch extras through this.getIntent() instead, and the click handler overwrites this field
	 * with each outgoing intent.
	 */
	Intent intent = getIntent();
	/**
	 * Holds the first stored photo blob for the member, or null if none was found, and is
	 * forwarded to LoanDetails as the photo extra.
	 */
	byte[] photo = null;
	TextView mem_name;
	ArrayList details;
	String memberId;
	private ImageView kycPhoto;
	Validations v = new Validations();
	
	ArrayList list = new ArrayList();
	ArrayList list1 = new ArrayList();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance_list);
		kycPhoto = (ImageView) findViewById(R.id.kyc);
		mem_name = (TextView) findViewById(R.id.membername);
		insdetails = (TextView) findViewById(R.id.insdetails);
		memberId = this.getIntent().getStringExtra("member_id");
		// Asks policy_id for the "membername" field of this member and shows the result as the
		// screen's name label.
		String membername=db.policy_id(memberId,"membername");
		mem_name.setText(membername);
		// Only ins_request and ins_payment get the insurance heading. Every other page, including
		// both loan pages, is labelled as loans.
		if (SurveyContext.getInstance().getRequestpage()
				.equals("ins_request")||SurveyContext.getInstance().getRequestpage()
				.equals("ins_payment"))
			insdetails.setText(membername+" "+"Insurance Details List");
		else
			insdetails.setText(membername+" "+"Loan Details List");
		// Only the first entry is decoded. A null or empty result leaves the ImageView as the
		// layout defines it.
		list = db.getUserPhoto1(memberId);
		if(list!=null&&list.size()!=0)
		{
			photo = (byte[]) list.get(0);
			Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
			// The decoded bitmap goes through Validations.getRoundedShape before it is shown.
			bitmap = v.getRoundedShape(bitmap,"alone");
			kycPhoto.setImageBitmap(bitmap);	
		}
		try {
			String list_val = "";
			ArrayList<ItemDetails> policy_details = new ArrayList<ItemDetails>();
			// Each request page maps to one query: ins_request calls policy_names with "2",
			// ins_payment with "1", loan_app calls loan_products with "1", and loan_pen with "0".
			// Any other page leaves policy_details empty and list_val blank, so no rows appear.
			if (SurveyContext.getInstance().getRequestpage()
					.equals("ins_request")) {
				policy_details = db.policy_names(memberId,"2");
				list_val = "insurance_list";
			} else if (SurveyContext.getInstance().getRequestpage()
					.equals("ins_payment")) {
				policy_details = db.policy_names(memberId,"1");
				list_val = "insurance_list";
			} else if (SurveyContext.getInstance().getRequestpage()
					.equals("loan_app")) {
				System.out.println("Vandhuten Ulla Loan_App");
				policy_details = db.loan_products(memberId,"1");
				list_val = "loan_list";
			}else if (SurveyContext.getInstance().getRequestpage()
					.equals("loan_pen")) {
				policy_details = db.loan_products(memberId,"0");
				list_val = "loan_list";
				System.out.println("Vandhuten Ulla Loan_Pen");
			}
			final ListView lv1 = (ListView) findViewById(R.id.insurancelistview);
			lv1.setAdapter(new ItemListBaseAdapter(this, policy_details,
					list_val, db, intent));

			lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// A fresh list per click keeps fields from an earlier tap out of the extras
					// sent this time.
					details = new ArrayList();
					Object o = lv1.getItemAtPosition(position);
					ItemDetails obj_itemDetails = (ItemDetails) o;
					if(SurveyContext.getInstance().getRequestpage()
							.equals("ins_request")||SurveyContext.getInstance().getRequestpage()
							.equals("ins_payment")){
					String policy_name = obj_itemDetails.getPolicyname();
					if (SurveyContext.getInstance().getRequestpage()
							.equals("ins_request")) {
						intent = new Intent(getApplicationContext(),InsuranceDetails.class);
						intent.putExtra("policy_name", obj_itemDetails.getPolicyname());
						intent.putExtra("page", "list");
						intent.putExtra("memberId", memberId);
						startActivity(intent);
					} else if (SurveyContext.getInstance().getRequestpage()
							.equals("ins_payment")) {
						intent = new Intent(getApplicationContext(),InsurancePayment.class);
						intent.putExtra("policy_name", obj_itemDetails.getPolicyname());
						intent.putExtra("page", "list");
						intent.putExtra("memberId", memberId);
						startActivity(intent);
					}
					}else{
						
						ArrayList<HashMap> LoanDetails1;
						String loan_accnt=obj_itemDetails.getLoanId();
						String purpose=obj_itemDetails.getPurpose();

						    // Each returned map writes its fields at indexes 0 to 10 with
						    // add(index, ...), which inserts and shifts. With exactly one record,
						    // LoanDetails gets loan_id at 0 through app_date at 9 and memberId at
						    // 10; with several records, the later record's fields come first.
						    LoanDetails1= db.checkLoanDetails(memberId,loan_accnt,"nil");
						    for (HashMap<String,String> hashMap: LoanDetails1)
							{
								String loan_id = hashMap.get("loan_id");
								String requested_amount = hashMap.get("requested_amount");
								String purpose1 = hashMap.get("purpose");
								String status = hashMap.get("status");
								String roi = hashMap.get("roi");
								String req_tenures = hashMap.get("req_tenures");
								String amount = hashMap.get("amount");
								String app_tenures = hashMap.get("app_tenures");
								String cnt = hashMap.get("cnt");
								details.add(0, loan_id);
								details.add(1, requested_amount);
								details.add(2, purpose1);
								details.add(3, status);
								details.add(4, roi);
								details.add(5, req_tenures);
								details.add(6, amount);
								details.add(7, app_tenures);
								details.add(8, cnt);
								details.add(9, hashMap.get("app_date"));
								details.add(10, memberId);
							}
							// LoanDetails starts even when no loan record matched, in which case
							// details is empty.
							intent = new Intent(getApplicationContext(),LoanDetails.class);
							
							intent.putExtra("photo", photo);
							intent.putExtra("loan_details", details);
							intent.putExtra("page", "adapter");
							startActivity(intent);
						
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back starts MemberActivity without calling finish, so this screen stays on the back stack
	 * beneath it.
	 */
	@Override
	public void onBackPressed() {
		Intent LoginIntent = new Intent(getApplicationContext(),	MemberActivity.class);
		startActivity(LoginIntent);
	}
}

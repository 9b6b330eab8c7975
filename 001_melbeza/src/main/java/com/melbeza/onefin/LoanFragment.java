/*
 * Lets one member, named by the shg_id, member_id and photo extras, view their loans and file a
 * new loan request, switching between three stacked scroll panels: a list of the member's loans, a
 * request form and a read-only details panel. showPurposeList fills the list from the database and
 * adds a new-request row while the member has fewer than four entries. Tapping a row opens the
 * form, fills the details panel, or passes that loan's fields to LoanDetails. request copies the
 * form into string fields, runs validate on them and checks the amount through checkloanavail,
 * then saves a microfin_loan_requests row and sets the member's loan_status to 2.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class LoanFragment extends Activity {
	Spinner purpose, product;
	EditText loanamount, tenure, narration;
	/**
	 * request copies the form into these before calling validate, which reads them instead of the
	 * widgets, so validate gives a correct answer only after request has set them.
	 */
	String member_id, loan_amount_val, tenures_val, purpose_val, narration_val, interest_val, shg_id;
	ListView purposeListView;
	Databasehandler db = new Databasehandler(this);
	/**
	 * Replaced on each showPurposeList call with the member's loans, plus one new-request row when
	 * there are fewer than four.
	 */
	ArrayList<ItemDetails> purposelist = new ArrayList<ItemDetails>();
	AdapterView.OnItemClickListener listener;
	BusinessLogic bl = new BusinessLogic();
	ScrollView purposeLay, requestForm, detailsLay;
	TextView narrationlbl, loanamount_det, tenure_det, interest_det, purpose_det;
	AdapterView.OnItemSelectedListener spinListener;
	private AdapterView.OnItemSelectedListener purposelistener;
	 private PopupWindow pwindo;
	 Validations val = new Validations();
	 /**
	  * Photo bytes from the launching intent, passed as they are to LoanDetails when a loan is
	  * opened.
	  */
	 byte[] photo;
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.loan_fragment);
		 
		 purposeListView = (ListView)findViewById(R.id.loan_purpose_list);
		 purposeLay = (ScrollView)findViewById(R.id.list_content);
		 requestForm = (ScrollView)findViewById(R.id.request_form);
		 detailsLay=(ScrollView)findViewById(R.id.details_form);
		 
		 loanamount = (EditText)findViewById(R.id.loanamount);
		 tenure = (EditText)findViewById(R.id.tenure);
		 narration = (EditText)findViewById(R.id.narration);
		 purpose = (Spinner)findViewById(R.id.purpose);
		 product = (Spinner)findViewById(R.id.product);
		 narrationlbl = (TextView)findViewById(R.id.narrationlbl);
		 loanamount_det = (TextView)findViewById(R.id.loanamount_det);
		 tenure_det = (TextView)findViewById(R.id.tenure_det);
		 interest_det = (TextView)findViewById(R.id.interest_det);
		 purpose_det = (TextView)findViewById(R.id.purpose_det);
		 // The screen opens on the purpose list only.
		 purposeLay.setVisibility(View.VISIBLE);
		 requestForm.setVisibility(View.GONE);
		 detailsLay.setVisibility(View.GONE);
		 Intent intent = getIntent();
		 shg_id = intent.getStringExtra("shg_id"); 
		 member_id = intent.getStringExtra("member_id");
		 photo = intent.getByteArrayExtra("photo");
		 showPurposeList();
		 // Shows the narration label and box only while the purpose spinner holds "Others" in any
		 // case, the same test request uses to decide whether the narration is kept.
		 purposelistener = new AdapterView.OnItemSelectedListener() 
		 {
			 @Override
			 public void onItemSelected(AdapterView<?> arg0,View arg1, int arg2, long arg3) 
			 {
			 String selected = arg0.getSelectedItem().toString();
				 if(selected.equalsIgnoreCase("Others")) 
				 {
					 narrationlbl.setVisibility(View.VISIBLE);
					 narration.setVisibility(View.VISIBLE);
				 } 
				 else 
				 {
					 narrationlbl.setVisibility(View.GONE);
					 narration.setVisibility(View.GONE);
				 }
			 }
			 public void onNothingSelected(AdapterView<?> arg0) 
			 {
			 }
		};
		purpose.setOnItemSelectedListener(purposelistener);
		// One list feeds both spinners: product gets the product names and purpose gets those
		// names plus "Others". The product adapter gets a copy taken before "Others" is
		// appended, so the product spinner shows only the product names.
		ArrayList product_list = new ArrayList();
		try
		{
			// If the result is null or empty, product_list stays empty, so the product spinner
			// shows nothing and the purpose spinner shows only "Others".
			ArrayList<ItemDetails> products = db.getProducts1(1,"nil");
			if (products != null && products.size() != 0) {
				for (int i = 0; i < products.size(); i++) {
					product_list.add(products.get(i).getpdctName().toString());
				}
			}
			addSpinnerData(R.id.product, new ArrayList(product_list));
			product_list.add("Others");
			addSpinnerData(R.id.purpose, product_list);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	 /**
	  * Gives the ListView a fixed height equal to all its rows, so every row shows at once. Each
	  * of the first Size rows is built through the adapter, reusing the last view, measured at the
	  * list's current width, and their heights are summed from a start of 1. Divider height is
	  * then added for getCount()-1 gaps. Example: three 60 px rows with a 2 px divider give
	  * 1+180+4 = 185 px.
	  */
	 public static void setListViewHeightBasedOnChildren(ListView listView, int Size,ItemListBaseAdapter penadapter) 
	 {
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),View.MeasureSpec.UNSPECIFIED);
			int totalHeight = 1;
			View view = null;
			for (int i = 0; i < Size; i++) 
			{
				view = penadapter.getView(i, view, listView);
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
				view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
				totalHeight += view.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight+ (listView.getDividerHeight() * (penadapter.getCount() - 1));
			listView.setLayoutParams(params);
			listView.requestLayout();

		}
		/**
		 * The adapter holds the list it is given, which is why onCreate hands the product spinner
		 * a copy before "Others" is added.
		 */
		public void addSpinnerData(int id, List list) {
			Spinner mSpinner = (Spinner) findViewById(id);
			ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
			mSpinner.setAdapter(arlist);
		}
		/**
		 * Reads the form and looks up the sub-product id by the chosen product name.
		 * checkloanavail runs only after validate passes, and a result of 0 refuses the amount.
		 * Any exception, such as a non-numeric shg_id in parseInt, is printed and the form stays
		 * as it was.
		 */
		public void request(View v) {
			try {
				loan_amount_val = loanamount.getText().toString();
				tenures_val = tenure.getText().toString();
				purpose_val = purpose.getSelectedItem().toString();
				// For any purpose other than "others", narration is saved as empty, even if the
				// hidden box still holds text.
				if (purpose_val.equalsIgnoreCase("others")) {
					narration_val = narration.getText().toString();
				} else {
					narration_val = "";
				}
				String loan = product.getSelectedItem().toString();
				String sub_product_id = db.get_id("microfin_sub_products", loan);
				if (validate("loan_request")) {
					int checkloanavail = db.checkloanavail(loan, loan_amount_val, Integer.parseInt(shg_id));
					if (checkloanavail == 0) {
						bl.gettoast("You cannot request for this amount.", this);
					} else {

					
						ContentValues values = new ContentValues();
						values.put("member_id", member_id);
						values.put("id", member_id);
						values.put("Type", "member");
						values.put("requested_amount", loan_amount_val);
						// The rate is saved as a fixed 12.5 whatever product was chosen.
						values.put("roi", "12.5");
						values.put("tenures", tenures_val);
						values.put("purpose", purpose_val);
						values.put("sub_product_id", sub_product_id);
						values.put("narration", narration_val);
						
						long result = db.save(values, "microfin_loan_requests");
						if (result > 0) {
						    // loan_status becomes 2 only after the insert returned a positive row
						    // id.
						    db.update("microfin_members", "loan_status", "2", member_id, "member_id");
							bl.gettoast("Your Request Sent Successfully!!!", this);
							// Going back reloads the list, so the new request appears, and the
							// new-request row is dropped once four entries exist.
							showPurposeList();
						} else {
							bl.gettoast("Failed to Send Request...Try Again!!!", this);

						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		/**
		 * Returns from the form or details panel by rebuilding the list from the database, not
		 * just by switching panels.
		 */
		public void reqBack(View v) {
				showPurposeList();
		
		}
		
		
		/**
		 * Each call resets the three panels, reloads the member's loans, resizes the list to its
		 * rows and installs a new adapter and a new click listener.
		 */
		public void showPurposeList() {
			purposeLay.setVisibility(View.VISIBLE);
			requestForm.setVisibility(View.GONE);
			detailsLay.setVisibility(View.GONE);
			purposelist = db.getMemberLoanDetails(member_id);
		

			
			// Example: with 3 loans the list gets 4 rows, the last being the new-request row; with
			// 4 or more, no row is added and the form cannot be reached from here.
			if (purposelist.size() < 4) {
				ItemDetails item = new ItemDetails();
				item.setName(getResources().getString(R.string.requestNewLoan));
				// The added row carries cin "new", while rows from the database carry their own
				// cin, which the click handler tests for "0".
				item.setcin("new");		
				purposelist.add(item);
			}
		
			ItemListBaseAdapter adapter = new ItemListBaseAdapter(this,purposelist, "mploan", db,null);
			setListViewHeightBasedOnChildren(purposeListView, purposelist.size(),adapter);
			purposeListView.setAdapter(adapter);
			listener = new AdapterView.OnItemClickListener() {
			// Held by the listener, which showPurposeList creates again on each call, so the list
			// starts empty after every reload.
			private ArrayList details = new ArrayList();

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
						long arg3) {
					Object o = purposeListView.getItemAtPosition(pos);
					ItemDetails obj_itemDetails = (ItemDetails) o;
					// Rows are sorted out first by the name "Request New Loan" in any case, then
					// by cin "0", which fills the details panel from the row itself. Every other
					// row is loaded through checkLoanDetails and opened in LoanDetails.
					if (obj_itemDetails.getName().toString()
							.equalsIgnoreCase("Request New Loan")) {
						purposeLay.setVisibility(View.GONE);
						requestForm.setVisibility(View.VISIBLE);
						detailsLay.setVisibility(View.GONE);
					} else if (obj_itemDetails.getcin().equalsIgnoreCase("0")) {
						purposeLay.setVisibility(View.GONE);
						requestForm.setVisibility(View.GONE);
						detailsLay.setVisibility(View.VISIBLE);
						loanamount_det.setText(obj_itemDetails.getAmount().toString());
						tenure_det.setText(obj_itemDetails.getTenures().toString());
						interest_det.setText(obj_itemDetails.getRoi().toString());
						if (obj_itemDetails.getName().toString().equalsIgnoreCase("Others")) {
							// For "Others" the narration follows in brackets, for example
							// Others(Tools).
							purpose_det.setText(obj_itemDetails.getName().toString()+ "("+ obj_itemDetails.getNarration().toString() + ")");
						} else {
							purpose_det.setText(obj_itemDetails.getName().toString());
						}
					} else {
						Intent  showDetail = new Intent(getApplicationContext(),LoanDetails.class);

						// The row's loan id picks the loan, and "nil" is passed as it stands; an
						// empty result opens nothing.
						ArrayList<HashMap> LoanDetails1 = db.checkLoanDetails(member_id, obj_itemDetails.getLoanId(), "nil");
						if(!(LoanDetails1.isEmpty())) {
						for(HashMap<String,String> hashMap : LoanDetails1)
						{
							
							String loan_id = hashMap.get("loan_id");
							String requested_amount = hashMap.get("requested_amount");
							String purpose = hashMap.get("purpose") ;
							String status = hashMap.get("status");
							String roi =hashMap.get("roi");
							String req_tenures = hashMap.get("req_tenures");
							String amount = hashMap.get("amount");
							String app_tenures = hashMap.get("app_tenures");
							String id = member_id;
							String cnt = hashMap.get("cnt");
							String app_date = hashMap.get("app_date");
						
								// add(index) inserts and shifts, so if a second map follows, its
								// eleven values take indexes 0 to 10 and push the first map's
								// values to 11 to 21. Index 10 holds the member id rather than a
								// map value.
								details.add(0, loan_id);
								details.add(1, requested_amount);
								details.add(2, purpose);
								details.add(3, status);
								details.add(4, roi);
								details.add(5, req_tenures);
								details.add(6, amount);
								details.add(7, app_tenures);
								details.add(8, cnt);
								details.add(9, app_date);
								details.add(10, id);
						
						}
							Intent intent = new Intent(getApplicationContext(),LoanDetails.class);
							intent.putExtra("photo", photo);
							intent.putExtra("loan_details",details);
							intent.putExtra("page", "adapter");
							startActivity(intent);
							return;
						}
					}
					
				}
			};
			purposeListView.setOnItemClickListener(listener);
	}
	/**
	 * Stops at the first check that fails: empty amount, zero amount, empty tenures, zero tenures,
	 * then an empty narration only when the purpose is "Others". Each Validations check gets a
	 * field label and this activity. Any type other than "loan_request" returns false.
	 */
	public boolean validate( String type) {
		boolean val = false;
	
		if (type.equalsIgnoreCase("loan_request")) {
			if(Validations.checkEmpty(loan_amount_val, "Loan Amount", this)) {
					if(Validations.checkZero(loan_amount_val, "Loan Amount", this)){
						if(Validations.checkEmpty(tenures_val, "Tenures", this)) {
						   if(Validations.checkZero(tenures_val, "Tenures", this)){
							   if (purpose_val.equalsIgnoreCase("Others")) {
									if (Validations.checkEmpty(narration_val,"Narration",this)) {
											val=true;
										}
									} else {
										val = true;
									}
								}
							   }
					}
						
			}
		} 
		return val;
}
}

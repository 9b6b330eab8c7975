/*
 * A second screen for filing a loan request for one member, with free-text purpose and narration
 * and a product spinner. onCreate reads memberId, shgId and photo from the intent and shows the
 * photo rounded. When the stored cinVerification value is 3 it enters tour mode, which relabels
 * the save button. request checks the amount against the group before anything else, saves a
 * microfin_loan_requests row, then either opens ShgList in tour mode or sets loan_status to 2 and
 * opens MemberActivity for the group.
 */
package com.melbeza.onefin;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.List;

public class LoanRequest extends MenuActivity {

	EditText purpose_box,narration_editbox;
	Spinner product_spinner;
	EditText loanamount, tenure;
	String memId, tenur, purpose;
	String lnamt = "";
	Button save,btnClosePopup,btnCreatePopup;
	ImageView imageView;
	Context ctx;
	String narration;
	private boolean wheelScrolled = false;
	BusinessLogic b1 = new BusinessLogic();
	Spinner product;
	Databasehandler datahandler = new Databasehandler(this);
	int shgId = 0;
	byte[] imgDB = null;
	int cinVerificationFlag;
	String[] wheelMenu1 = null;
	Validations v = new Validations();
long result=0,result1=0;
	String wheelval="";
	PopupWindow pwindo;
	String quote = "\"";
	boolean isTour=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_loanrequest);
			// Read from DEVICE_REGISTER_STATUS with 0 when unset; only the value 3 turns on tour
			// mode below.
			cinVerificationFlag =getSharedPreferences("DEVICE_REGISTER_STATUS",MODE_PRIVATE).getInt("cinVerification", 0);
			loanamount = (EditText) findViewById(R.id.loanamount);
			tenure = (EditText) findViewById(R.id.tenure);
			purpose_box = (EditText) findViewById(R.id.purpose);
			narration_editbox = (EditText) findViewById(R.id.narration);
			imageView = (ImageView) findViewById(R.id.imageView1);
			product_spinner = (Spinner) findViewById(R.id.product);
			
		
			save = (Button) findViewById(R.id.login);
			Intent intent = getIntent();

			memId = intent.getExtras().getString("memberId");
			shgId = intent.getExtras().getInt("shgId");

			imgDB = intent.getByteArrayExtra("photo");
			// decodeByteArray needs the photo extra. A missing photo throws here, the catch skips
			// the tour setup, and isTour stays false with the button keeping its layout label.
			Bitmap b = BitmapFactory.decodeByteArray(imgDB, 0, imgDB.length);
			imageView.setImageBitmap(v.getRoundedShape(b,"alone"));
			// Sizes the image view to the bitmap's own pixel width and height.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					b.getWidth(), b.getHeight()));
			
			if(cinVerificationFlag==3){
				isTour=true;
				b1.gettoast("Tour 3 - Loan Request", LoanRequest.this);
				save.setText(getResources().getString(R.string.next));
			}else{
				isTour=false;
				save.setText(getResources().getString(R.string.request));
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept in its own try so that a failure above still leaves the product spinner filled.
		ArrayList product_list = new ArrayList();
		try
		{
			ArrayList<ItemDetails> products = datahandler.getProducts1(1,"nil");
			if (products != null && products.size() != 0) {
				for (int i = 0; i < products.size(); i++) {
					product_list.add(products.get(i).getpdctName().toString());
				}
			}
			addSpinnerData(R.id.product, product_list);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		;
	}
	/**
	 * Always sets the adapter on product_spinner, whatever id is passed; onCreate passes only
	 * R.id.product.
	 */
	public void addSpinnerData(int id, List list) {
		Spinner mSpinner = (Spinner) findViewById(id);
		ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		product_spinner.setAdapter(arlist);
	}
	/**
	 * Shows a toast for an empty amount but still asks checkloanavail with the same value, and
	 * shows the refusal toast when it returns 0; it changes nothing else.
	 */
	public void updateStatus() {
		String loan = product_spinner.getSelectedItem().toString().toString();
		lnamt = loanamount.getText().toString();
		if (lnamt.equals(""))
			b1.gettoast("Please enter requested Loan Amount.", LoanRequest.this);
		int checkloanavail = datahandler.checkloanavail(loan, lnamt, shgId);
		if (checkloanavail == 0) {
			b1.gettoast("You cannot request for this amount.", this);
		}
		
	}

	public void request(View view) {

		try {
			System.out.println(" Inside Request ");
			lnamt = loanamount.getText().toString();
			tenur = tenure.getText().toString();
			purpose = purpose_box.getText().toString();
			narration=narration_editbox.getText().toString();
			String loan = product_spinner.getSelectedItem().toString();
			String sub_product_id = datahandler.get_id("microfin_sub_products", loan);
			// Requests above the available amount are refused
			int checkloanavail = datahandler.checkloanavail(loan, lnamt, shgId);
			if (checkloanavail == 0) {
				b1.gettoast("You cannot request for this amount.", LoanRequest.this);
			} else {
				// Only an empty amount or the exact text "0" is stopped here; tenure, purpose and
				// narration are saved as typed.
				if (Validations.checkEmpty(lnamt, "Loan Amount",getApplicationContext())) {
					if (!(lnamt.equalsIgnoreCase("0"))){
					
						ContentValues v1 = new ContentValues();
						v1.put("id", memId);
						v1.put("member_id", memId);
						v1.put("requested_amount",lnamt);
						// The rate is a fixed 12.5, the same value LoanFragment saves.
						v1.put("roi", "12.5");
						v1.put("tenures", tenur);
						v1.put("purpose", purpose);
						v1.put("sub_product_id", sub_product_id);
						v1.put("narration", narration);
						v1.put("Type", "member");

						 result = datahandler.save(v1,"microfin_loan_requests");
						if (result > 0) {
							// In tour mode, loan_status is not updated and no success toast is
							// shown; the app goes straight to ShgList with target "shg".
							if(isTour){
								ArrayList details = new ArrayList();
								details.add(0, "0");
								details.add(1, "5000");
								details.add(2, "Education");
								details.add(3, "1");
								details.add(4, "12.5");
								details.add(5, "36");
								details.add(6, "2000");
								details.add(7, "24");
								details.add(8, "1");
								details.add(9, "1");
								details.add(10, "11-06-2014");
								intent = new Intent(
										getApplicationContext(),
										ShgList.class);
								intent.putExtra("target", "shg");
								startActivity(intent);
								
							}else{
							datahandler.update("microfin_members", "loan_status", "2",
									memId, "member_id");
							b1.gettoast("Your Request sent successfully!!!",
									LoanRequest.this);
							Intent v2 = new Intent(getApplicationContext(),MemberActivity.class);
							// MemberActivity gets shg_id as a String, while this screen receives
							// shgId as an int.
							v2.putExtra("shg_id", String.valueOf(shgId));
							startActivity(v2);
							
							}
						} else {
							b1.gettoast("Failed to send Request!!!Try again!!!",
									LoanRequest.this);

						}
				}
				
			}
		}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	 /**
	  * Opens ShgList with payment "no" and does not dismiss the popup.
	  */
	 public void destroyPopup(View v) {
		 System.out.println("Entered destroy");
		 Intent i2 = new Intent(getApplicationContext(), ShgList.class);
			i2.putExtra("payment", "no");
			startActivity(i2);
	 }
	 public void destroyPopup1(View v) {
		 System.out.println("Entered destroy");
		 pwindo.dismiss();
		
	 }
	 @Override
	public void onBackPressed() {
			Intent i2 = new Intent(getApplicationContext(), ShgList.class);
			i2.putExtra("target", "shg");
			startActivity(i2);
	}
}

/*
 * Records how an approved loan is paid out, in cash or by cheque from a chosen bank. onCreate
 * shows the amount, interest and tenure from the intent and loads bank names into a spinner. It
 * also keeps a name-to-id map for looking the bank back up, and wires the cash/cheque radio group
 * and a date picker for the cheque date. disburse checks the cheque fields when they are needed,
 * writes bank, cheque number and date to the approved-loan row, sets its status to "2" and moves
 * on. When cinVerification is 3 the screen runs as a tour step, with a Next label and a skip
 * button.
 */
package com.melbeza.onefin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LoanDisbursment extends MenuActivity implements View.OnClickListener{
	
	ImageView imgaeview,skip;
	TextView amount;
	TextView interest;
	TextView tenures;
	Spinner bank;
	EditText cheque_no;
	EditText cheque_date;
	RadioGroup disbursedBy;
	LinearLayout chequelay;
	Button disburse;
	
	
	RadioGroup.OnCheckedChangeListener listener ;
	ImageView calender;
	/**
	 * Today's date at construction, used as the date picker's starting value.
	 */
	private int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
	private int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH);
	private int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
	/**
	 * Id of the selected bank, looked up in bmap by its displayed name.
	 */
	private Object bankid;
	/**
	 * Payment mode; it starts as "cash" and is compared ignoring case, so "cash" and "Cash" both
	 * mean cash.
	 */
	String receivedbytxt="cash";
	
	Databasehandler db = new Databasehandler(this);
	BusinessLogic businessLogic = new BusinessLogic();
	Validations validations = new Validations();
	
	/**
	 * bank_list holds bank names in spinner order, and bmap maps each name back to its id.
	 */
	ArrayList bank_list;
	ArrayList bankList;
	HashMap bmap= new HashMap();
	
	String loan_id,memId,member_name;
	String bankVal,chequeNoVal,chequeDateVal,amountVal,interestVal,tenureVal;
	byte[] img = null;
	boolean isTour=false;
	
	
	int cinVerificationFlag;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.loan_disbursment);
		
		
		/**********************************
		 * Checking the CIN Verification Status
		 ***********************************/
		SharedPreferences newIconPreference = getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		cinVerificationFlag=newIconPreference.getInt("cinVerification", 0);
	
		Intent intent = getIntent();
		memId=intent.getExtras().getString("memberId");
		loan_id=intent.getExtras().getString("loan_id");
		img = intent.getByteArrayExtra("photo");
		member_name = intent.getStringExtra("name");
		
	

		amountVal = intent.getStringExtra("amount");
		interestVal = intent.getStringExtra("interest");
		tenureVal = intent.getStringExtra("tenure");
		
		//initializing layout
	    skip = (ImageView)findViewById(R.id.skip);
		
		
		
		
		// Each item is a map whose keys are bank ids and whose values are bank names.
		bankList = db.getBankList("microfin_bank","nil");
		bank_list = new ArrayList(bankList.size());
		
		imgaeview = (ImageView)findViewById(R.id.imageView);
		calender = (ImageView)findViewById(R.id.calender);
		tenures = (TextView)findViewById(R.id.tenure);
		amount = (TextView)findViewById(R.id.amount);
		interest = (TextView)findViewById(R.id.interest);
		cheque_no= (EditText)findViewById(R.id.chequeno);
		cheque_date = (EditText)findViewById(R.id.chequedate);
		disbursedBy= (RadioGroup)findViewById(R.id.disbursedByRadio);
		disburse = (Button)findViewById(R.id.login);
		bank=(Spinner)findViewById(R.id.bank);
		chequelay=(LinearLayout)findViewById(R.id.chequeLay);
		
		
		//set Amount,Interest,Tenure
		amount.setText(amountVal);
		tenures.setText(tenureVal);
		interest.setText(interestVal);
		
		/**************************************************
		 * Set Click Button from the CIN Status
		 **************************************************/
		
		if(cinVerificationFlag==3)
		{
			skip.setVisibility(View.VISIBLE);
			isTour=true;
			businessLogic.gettoast("Tour 3 - Loan Disbursement", LoanDisbursment.this);
			businessLogic.gettoast("Click on Next button to disburse the loan", LoanDisbursment.this);
			disburse.setText(getResources().getString(R.string.next));
		}
		else
		{
			skip.setVisibility(View.GONE);
			isTour=false;
			disburse.setText(getResources().getString(R.string.disburse));
		}
		
		// Two banks with the same name appear twice in the spinner, but bmap keeps only the id put
		// last, so both entries resolve to that id.
		if(bankList!=null && bankList.size()!=0){
			for(int i=0;i<bankList.size();i++){
				
				HashMap bank_map = (HashMap) bankList.get(i);
				
				Set s = bank_map.keySet();
	            Iterator ii = s.iterator();
	            
	            while(ii.hasNext()) 
	            {
	                String key   = ii.next()+""; 	//id of bank
	                String value = bank_map.get(key)+""; //name of bank
	                
	                bank_list.add(value);
	                bmap.put(value, key);
	                
	            }				
			}			
		}
		addSpinnerData(R.id.bank,bank_list,"Bank");
			
		 // A missing "photo" extra gives a null array, and decoding throws here.
		 Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0,
				 img.length);
		imgaeview.setImageBitmap(validations.getRoundedShape(bitmap, "alone"));
		
		//calendar for cheque date
		calender.setOnClickListener(this);
		
		/*
		 * Adding Listner for Radio Button
		 */
	
		listener = new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				RadioButton rb=new RadioButton(LoanDisbursment.this);
				rb=(RadioButton) group.findViewById(checkedId);
				// Matching goes by the checked button's label, so only a button labelled Cheque,
				// in any case, shows the cheque fields.
				if(rb.getText().toString().equalsIgnoreCase("Cheque"))
				{
					chequelay.setVisibility(View.VISIBLE);
					receivedbytxt="Cheque";
				}
				else
				{
					chequelay.setVisibility(View.GONE);
					receivedbytxt="Cash";
				}
			}
		};
		
		disbursedBy.setOnCheckedChangeListener(listener);
		
		
	}
	

	/**************************************
	 * Saves the disbursement details after validation
	 * @param view
	 **************************************/
	
	public void disburse(View view){
		
		// With no banks loaded, nothing is selected and disbursement stops with a message. A name
		// missing from bmap makes bankid null, which throws in the update below.
		Object selectedBank = bank.getSelectedItem();
		if(selectedBank==null){
			businessLogic.gettoast("Please select a Bank", LoanDisbursment.this);
			return;
		}
		bankVal = selectedBank.toString();
		bankid = bmap.get(bankVal);
		// The cheque fields are read here and later saved even in cash mode, whatever they
		// contain.
		chequeNoVal = cheque_no.getText().toString();
		chequeDateVal = cheque_date.getText().toString();
		
		
		if(validate()){

			// Five separate updates on the same loan row. Status is written "0" and then "2", so
			// it ends at "2"; success needs every call to report a positive count.
			int i = db.update("microfin_loan_approved", "bank", bankid.toString(), loan_id,"loan_id");
			int j = db.update("microfin_loan_approved", "cheque_number", chequeNoVal, loan_id,"loan_id");
			int k = db.update("microfin_loan_approved", "cheque_date", chequeDateVal, loan_id,"loan_id");
			int l = db.update("microfin_loan_approved","status", "0", loan_id,"loan_id");
			int m = db.update("microfin_loan_approved","status", "2", loan_id,"loan_id");
			
			if(i >0 && j >0 && k >0 && l>0 && m>0){
				
				businessLogic.gettoast("Loan Disbursed Successfully!!!", LoanDisbursment.this);
				
				if(isTour)
				{
					// In tour mode the next step is group payment instead of the main menu.
					Intent intent =new Intent(getApplicationContext(),GroupPaymentActivity.class);
					startActivity(intent);
				}
				else
				{
					startActivity(new Intent(getApplicationContext(),MainMenuActivity.class));
				}
			}
			else{
				businessLogic.gettoast("Loan Disbursement Failed!!! Try Again!!!", LoanDisbursment.this);
			}

		}

	}
	
	/**************************************************************
	 * Does Remaining Validation if disbursed By cheque
	 * @return	true or false
	 **************************************************************/
	public boolean validate() {
		boolean result = false;
		
		// Cheque mode needs both fields non-empty, checked in order, so the date is only checked
		// once the number passes.
		if(receivedbytxt.equalsIgnoreCase("cheque"))
		{
			if(Validations.checkEmpty(chequeNoVal, "Cheque Number", LoanDisbursment.this)){
				
				if(Validations.checkEmpty(chequeDateVal, "Cheque Date", LoanDisbursment.this)){
				    result=true;
				}
				
			}
			
		}else
		{
			result=true;
		}

		return result;
	}

	@Override
	public void onClick(View view) {
		// Only the calendar icon registers this listener. showDialog(0) builds the picker once
		// through onCreateDialog and reuses it afterwards.
		showDialog(0);
		
	}
	
private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener(){

		
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			
			// selectedMonth is zero-based, hence the +1; for example, month 2 shows as 3. The
			// spaced-slash text is saved exactly as shown.
			cheque_date.setText(selectedDay+" / "+(selectedMonth+1)+" / "+selectedYear);
			
		}
		
	};

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id){
		// The picker starts at the year, month and day taken when the activity was created.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}
	
	/**************************************************************
	 * Sets the Bank Names for Spinners
	 * @param id
	 * @param list
	 * @param field
	 **************************************************************/
	public void addSpinnerData(int id, List list,String field){
		// Each list element is shown through its toString, and the prompt reads "Select " followed
		// by field.
		Spinner mSpinner=(Spinner)findViewById(id);
		
		ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,list);
		mSpinner.setPrompt("Select "+field);
		mSpinner.setAdapter(arlist);
	}
	/**************************************************************
	 * 
	 * Switches the parent DisbursmentActivity to the given tab
	 *  
	 * @param tabno
	 **************************************************************/
	public void switchtab(int tabno){
		
		System.out.println("Insid Loan Disbursement==========="+""+">"+tabno);
		
		// getParent is set only when this activity is embedded in another; the cast needs that
		// parent to be a DisbursmentActivity, or it throws.
		DisbursmentActivity parentActivity = (DisbursmentActivity)getParent();
		System.out.println("Insid Loan Disbursement parentActivity==========="+""+">"+this.getParent());
		parentActivity.switchtab(tabno);
	
	}
	
	
	
	/***********************************************
	 * Function Skip Loan Disbursment
	 * 
	 *************************************************/
	public void skip(View v)
	{
		
		// Writes 4 under cinVerification, the key onCreate compares with 3 to turn on tour mode,
		// then goes to the main menu without disbursing.
		BusinessLogic.updateDeviceRegisterStatusPreference(LoanDisbursment.this, "cinVerification",4);
		
		Intent intent=new Intent(getApplicationContext(),MainMenuActivity.class);
		startActivity(intent);
	    
	}
	
}

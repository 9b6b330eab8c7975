/*
 * Runs a screen that records one transaction at a time for the group identified by shg_id, in one
 * of five modes: loan disbursement, loan repayment, savings, deposit or insurance. The mode
 * methods show the matching layout and set the proceed button's text, and submitshg later branches
 * on that same text to choose what Databasehandler writes, so the button label carries the mode
 * between the two. load_accno_shg fills the account spinner from the checked mode radio, and
 * choosing an account there fills the loan fields. year, month and day hold the transaction date
 * shared by onCreate and the date dialog, and after a save the screen starts itself again with the
 * same extras.
 */
package com.melbeza.onefin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements View.OnClickListener for the date image button, the only view registered with it
 * here, so onClick has that one job.
 */
public class ShgTransaction extends FragmentActivity implements
		View.OnClickListener {


	/**
	 * Each mode method except insurance sets one of the five transaction layouts visible and hides
	 * the other four; insurance shows its own layout the same way.
	 */
	LinearLayout global_lay, disbursement_lay, repayment_lay, savings_lay,
			deposit_lay, insurance_lay, mode_lay;
	private RadioGroup modeGroup, receivedByGroup,creditDebitGroup;
	private RadioButton checkedButton,modeButton, creditDebitButton;
	Button proceed;
	/**
	 * radio_Button holds the last mode or credit/debit label read; load_accno_shg and the savings
	 * branch both overwrite it.
	 */
	String shg_id, member_id, radio_Button,shg_name,member_name;
	ImageButton date_val,cal;
	EditText date_values, institutionname,prin_amount,loan_interest,policy_num_box,premium_amount_box,
	penalty_box,loan_penalty,other_charges,savings_amount,deposit_amount;		
	TextView loan_amount, rate_interest, tenures, chequeno, chequedate,institutionname_txt,loan_disbursement_txt,
	account_number_disburse_txt,header_txt;
	EditText chequeno_box, chequedate_box;
	Spinner account_number_disburse,insurance_company;
	/**
	 * Transaction date parts, with month 0-based as Calendar and DatePicker give it; seeded to
	 * today in onCreate and overwritten by dateSetListener.
	 */
	private int year,month,day;
	ArrayList<String> mfi_list = new ArrayList<String>();
	/**
	 * Maps each institution name shown back to the key it came under in its row map.
	 */
	final HashMap<String, String> mfi_map = new HashMap<String, String>();
	/**
	 * Holds the last institution name read by the onCreate loop, which becomes the institutionname
	 * text.
	 */
	String value;
	ArrayList<String> category_list = new ArrayList<String>();
	final HashMap<String, String> category_map = new HashMap<String, String>();
	/**
	 * All database reads and writes on this screen go through this handler, built with the
	 * activity as its context.
	 */
	Databasehandler db = new Databasehandler(this);
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private final int DATE_DIALOG = 1, DATE_DIALOG1 = 1;
	ArrayList<String> bank_list = new ArrayList<String>();
	/**
	 * Maps account text shown in the spinner back to its row key; filled by load_accno_shg.
	 */
	final HashMap<String, String> ban_map = new HashMap<String, String>();
	
	ArrayList<String> ins_list = new ArrayList<String>();
	final HashMap<String, String> ins_map = new HashMap<String, String>();

	BusinessLogic businessLogic = new BusinessLogic();

	/**
	 * Raw rows from the last account query, each a map whose values become spinner entries.
	 */
	ArrayList bankList = new ArrayList();
	

	
	/**
	 * Binds the views, reads the group and member extras, fills the institution, category, account
	 * and insurance lists, and seeds today's date; the extras must be read before the loaders,
	 * since each query uses shg_id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shg_transaction);

		global_lay = (LinearLayout) findViewById(R.id.default_values);

		disbursement_lay = (LinearLayout) findViewById(R.id.trans_disbursement);
		repayment_lay = (LinearLayout) findViewById(R.id.trans_repayment);
		savings_lay = (LinearLayout) findViewById(R.id.trans_savings);
		deposit_lay = (LinearLayout) findViewById(R.id.trans_deposit);
		insurance_lay = (LinearLayout) findViewById(R.id.trans_insurance);

		modeGroup = (RadioGroup) findViewById(R.id.radios);
		RadioButton first = (RadioButton) findViewById(R.id.first);
		RadioButton second = (RadioButton) findViewById(R.id.second);
		RadioButton third = (RadioButton) findViewById(R.id.third);
		RadioButton fourth = (RadioButton) findViewById(R.id.fourth);
		RadioButton fifth = (RadioButton) findViewById(R.id.fifth);

		receivedByGroup = (RadioGroup) findViewById(R.id.receivedbyRadio);
		RadioButton cash = (RadioButton) findViewById(R.id.cash);
		RadioButton cheque = (RadioButton) findViewById(R.id.cheque);

		institutionname_txt = (TextView)findViewById(R.id.institutionname_txt);
		institutionname = (EditText) findViewById(R.id.institutionname);
		loan_amount = (EditText) findViewById(R.id.loanamount);
		rate_interest = (EditText) findViewById(R.id.interestrate);
		tenures = (EditText) findViewById(R.id.tenures);
		chequeno = (TextView) findViewById(R.id.chequenolbls);
		chequedate = (TextView) findViewById(R.id.chequedatelbl);
		chequeno_box = (EditText) findViewById(R.id.chequeno);
		chequedate_box = (EditText) findViewById(R.id.chequedate);
		prin_amount = (EditText) findViewById(R.id.prin_amount);
		loan_interest = (EditText) findViewById(R.id.loan_interest);
		loan_penalty = (EditText) findViewById(R.id.loan_penalty);
		other_charges = (EditText) findViewById(R.id.other_charges);
		savings_amount = (EditText) findViewById(R.id.savings_amount);
		deposit_amount = (EditText) findViewById(R.id.deposit_amount);
		policy_num_box = (EditText) findViewById(R.id.other_charges);
		premium_amount_box = (EditText) findViewById(R.id.pre_amount);
		penalty_box = (EditText) findViewById(R.id.penalty_ins);
		proceed = (Button) findViewById(R.id.proceedshg);

		Intent intent = getIntent();
		// All four extras are required; if the intent has no extras bundle, getExtras() returns
		// null and this line throws. The group list sends shg_id as a number, the restart below
		// as text.
		shg_id = String.valueOf(intent.getExtras().get("shg_id"));
		member_id = intent.getExtras().getString("member_id");
		shg_name = intent.getExtras().getString("shg_name");
		member_name = intent.getExtras().getString("member_name");
		
		
		account_number_disburse = (Spinner)findViewById(R.id.account_number_disburse);
		
		insurance_company = (Spinner)findViewById(R.id.select_ins_company_name);
		
		account_number_disburse_txt = (TextView)findViewById(R.id.account_number_disburse_txt);
		header_txt = (TextView)findViewById(R.id.header_txt);
		loan_disbursement_txt = (TextView)findViewById(R.id.loan_disbursement);
		
		
		creditDebitGroup = (RadioGroup) findViewById(R.id.radioGroup3);
		RadioButton credit = (RadioButton) findViewById(R.id.credit);
		RadioButton debit = (RadioButton) findViewById(R.id.debit);
		
		
		// On each account selection the loan fields are refilled from the approved-loan record for
		// this group and account; the checked mode decides which fields, and a mode button must be
		// checked for the lookup to find a view.
		account_number_disburse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				  int selectedId = modeGroup.getCheckedRadioButtonId();
		          modeButton = (RadioButton) findViewById(selectedId);
		          String radio_Button = modeButton.getText().toString();
		          System.out.println("---------------radio_Button" +radio_Button);
		          // Mode labels are compared as literal text, so the radio button captions must
		          // match these strings exactly.
		          if(radio_Button.equals("Loan Disbursement")){
		          // getlist2 returns one comma-separated string read as loan amount, rate and
		          // tenure in that order; fewer than three parts would throw out of the listener.
		          String disburse_values = db.getlist2("microfin_loan_approved", "fetch_shg&shg",shg_id,account_number_disburse.getSelectedItem().toString());
		          
		          String delim ="[,]";
		          String[] outputs = disburse_values.split(delim);
		        
		          String loan_amounts = outputs[0];
		          String rate_interests = outputs[1];
		          String tenuress = outputs[2];
		          
		          loan_amount.setText(loan_amounts);
		          rate_interest.setText(rate_interests);
		          tenures.setText(tenuress);
	        }else if(radio_Button.equals("Loan Repayment")){
				          // Repayment reads the same record but fills principal and interest
				          // instead of showing the loan terms.
				          String disburse_values = db.getlist2("microfin_loan_approved", "fetch_shg&shg",shg_id,account_number_disburse.getSelectedItem().toString());
				          
				          String delim ="[,]";
				          String[] outputs = disburse_values.split(delim);
				        
				          String loan_amounts = outputs[0];
				          String rate_interests = outputs[1];
				          String tenuress = outputs[2];
				          
				          // Example: amount 12000 over tenure 12 rounds to 1000.0 per instalment,
				          // and with rate 2 the interest is round(12000 * 2 / 100) = 240.0; both
				          // show a trailing .0 because the rounded long is cast back to double.
				          Double priicipal_amount_cal = (double) Math.round(Double.valueOf(loan_amounts)/Double.valueOf(tenuress));
				          Double interst = (double)Math.round((Double.valueOf(loan_amounts)*Double.valueOf(rate_interests))/100);
				          
				          prin_amount.setText(String.valueOf(priicipal_amount_cal));
				          loan_interest.setText(String.valueOf(interst));
			        }

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

			
		});

		// Each row map from getmfi contributes its values as institution names, and mfi_map
		// records name to key so a shown name can be turned back into its key.
		try {
			ArrayList categorylist = db.getmfi("mfi", shg_id);
			if (categorylist != null) {
				if (categorylist.size() != 0) {
					for (int i = 0; i < categorylist.size(); i++) {
						HashMap categorymap = (HashMap) categorylist.get(i);
						Set<String> s = categorymap.keySet();
						Iterator<String> ii = s.iterator();
						while (ii.hasNext()) {
							String key = ii.next() + "";
							value = categorymap.get(key) + "";
							mfi_list.add(value);
							mfi_map.put(value, key);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// value still holds the last name the loop read, so only that one institution is shown; if
		// the query returned nothing it is still unset.
		institutionname.setText(value);
		

		// Loan categories for this group fill the loan_category spinner, in each row map's
		// iteration order.
		try {
			ArrayList categorylist = db.getlist1("microfin_loan_approved",
					"loancategory_shg", shg_id, "nil");
			if (categorylist != null) {
				if (categorylist.size() != 0) {
					for (int i = 0; i < categorylist.size(); i++) {
						HashMap categorymap = (HashMap) categorylist.get(i);
						Set<String> s = categorymap.keySet();
						Iterator<String> ii = s.iterator();
						while (ii.hasNext()) {
							String key = ii.next() + "";
							String value = categorymap.get(key) + "";
							category_list.add(value);
							categorymap.put(value, key);
						}
					}
				}
			}

			addSpinnerData(R.id.loan_category, category_list, "Loancategory");

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		Date date = new Date();
		Calendar c = Calendar.getInstance();
		// Seed the shared date with today; the month stays 0-based here and gets 1 added wherever
		// it is shown.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		date_val = (ImageButton) findViewById(R.id.dateimg);
		date_values = (EditText) findViewById(R.id.disbursement);
		
		// The initial date shows as year-month-day with a 1-based month, the same as a date picked
		// later.
		date_values.setText(String.format("%d-%d-%d", year, month + 1, day));
		
		date_val.setOnClickListener(this);
		
		// cal is shown and hidden together with the cheque fields by cash and cheque.
		cal = (ImageButton) findViewById(R.id.calender);

		
		// Loads accounts for whichever mode is checked when the screen opens, with status "0".
		load_accno_shg("0");
		
		// Insurance company names from every row fill their spinner; the list is cleared first
		// only when rows came back.
		try {
			ArrayList insList = db.getinsList("microfin_insurance_company");
			if (insList != null) {
				if (insList.size() != 0) {
					ins_list.clear();
					for (int i = 0; i < insList.size(); i++) {
						HashMap ins_map = (HashMap) insList.get(i);
						Set<String> s = ins_map.keySet();
						Iterator<String> ii = s.iterator();
						while (ii.hasNext()) {
							String key = ii.next() + "";
							String value = ins_map.get(key) + "";
							ins_list.add(value);
							ins_map.put(value, key);
						}
					}
				}
			}

			addSpinnerData(R.id.select_ins_company_name, ins_list, "insurancecompany");

		} catch (Exception e) {
			e.printStackTrace();
		}

		
		}
	
	/**
	 * Refills the account spinner for the checked mode: both loan modes read approved-loan
	 * accounts, and every other mode reads the group's bank accounts. status is passed straight to
	 * getlist1; the mode methods send "1" for repayment and "0" otherwise. Any failure, including
	 * having no checked mode, is printed and skips the spinner update.
	 */
	public void load_accno_shg(String status) {
		
		try {
			

			int selectedId = modeGroup.getCheckedRadioButtonId();

			checkedButton = (RadioButton) findViewById(selectedId);
				
		radio_Button = checkedButton.getText().toString();

		System.out.println("----------------radio_Button----------"+ radio_Button);
			

			// Cleared before each load so entries from the previous mode do not remain in the
			// list.
			bank_list.clear();
			if (radio_Button.equals("Loan Disbursement")||radio_Button.equals("Loan Repayment")) {
				
				bankList = db.getlist1("microfin_loan_approved", "shg_acc",
						shg_id, status);
			} 

			else {
				
				bankList = db.getlist1("microfin_shg_bank", "othersshg",
						shg_id, status);
			}

			if (bankList != null) {
				if (bankList.size() != 0) {
					for (int i = 0; i < bankList.size(); i++) {
						HashMap bank_map = (HashMap) bankList.get(i);
						Set<String> s = bank_map.keySet();
						Iterator<String> ii = s.iterator();
						while (ii.hasNext()) {
							String key = ii.next() + "";
							String value = bank_map.get(key) + "";
							bank_list.add(value);
							ban_map.put(value, key);
						}
					}
				}
			}

			addSpinnerData(R.id.account_number_disburse, bank_list, "AccountNo");
		} catch (Exception e) {
			e.printStackTrace();

		}
	
}
	/**
	 * Switches to disbursement: shows the account and institution views and only the disbursement
	 * layout, labels the date, sets proceed to "Disburse" for submitshg to match, then reloads
	 * accounts with status "0".
	 */
	public void disbursement(View v) {
		loan_disbursement_txt.setText("Loan Disbursement Date");
		account_number_disburse.setVisibility(View.VISIBLE);
		account_number_disburse_txt.setVisibility(View.VISIBLE);
		institutionname_txt.setVisibility(View.VISIBLE);
		institutionname.setVisibility(View.VISIBLE);
		header_txt.setText("Loan Disbursement");
		disbursement_lay.setVisibility(View.VISIBLE);
		repayment_lay.setVisibility(View.GONE);
		savings_lay.setVisibility(View.GONE);
		deposit_lay.setVisibility(View.GONE);
		insurance_lay.setVisibility(View.GONE);
		proceed.setText("Disburse");
		load_accno_shg("0");

	}

	/**
	 * Same pattern for repayment; proceed becomes "Repay", and this is the only mode that loads
	 * accounts with status "1".
	 */
	public void repay(View v) {
		loan_disbursement_txt.setText("Date of Repayment");
		account_number_disburse.setVisibility(View.VISIBLE);
		account_number_disburse_txt.setVisibility(View.VISIBLE);
		institutionname_txt.setVisibility(View.VISIBLE);
		institutionname.setVisibility(View.VISIBLE);
		header_txt.setText("Loan Repayment");
		disbursement_lay.setVisibility(View.GONE);
		repayment_lay.setVisibility(View.VISIBLE);
		savings_lay.setVisibility(View.GONE);
		deposit_lay.setVisibility(View.GONE);
		insurance_lay.setVisibility(View.GONE);
		proceed.setText("Repay");
		load_accno_shg("1");

	}

	/**
	 * Same pattern for savings; proceed becomes "Savings", and accounts come from the bank table
	 * because the mode label is not one of the loan labels.
	 */
	public void savings(View v) {
		loan_disbursement_txt.setText("Date of Saving");
		account_number_disburse.setVisibility(View.VISIBLE);
		account_number_disburse_txt.setVisibility(View.VISIBLE);
		institutionname_txt.setVisibility(View.VISIBLE);
		institutionname.setVisibility(View.VISIBLE);
		header_txt.setText("Savings");
		disbursement_lay.setVisibility(View.GONE);
		repayment_lay.setVisibility(View.GONE);
		savings_lay.setVisibility(View.VISIBLE);
		deposit_lay.setVisibility(View.GONE);
		insurance_lay.setVisibility(View.GONE);
		proceed.setText("Savings");
		load_accno_shg("0");

	}

	/**
	 * Shows the account views, which submit reads; the institution views stay as the previous mode
	 * left them.
	 */
	public void deposit(View v) {
		loan_disbursement_txt.setText("Date of Deposit");
		account_number_disburse.setVisibility(View.VISIBLE);
		account_number_disburse_txt.setVisibility(View.VISIBLE);
		header_txt.setText("Deposit");
		disbursement_lay.setVisibility(View.GONE);
		repayment_lay.setVisibility(View.GONE);
		savings_lay.setVisibility(View.GONE);
		deposit_lay.setVisibility(View.VISIBLE);
		insurance_lay.setVisibility(View.GONE);
		proceed.setText("Deposit");
		load_accno_shg("0");
	}

	/**
	 * Hides the account and institution views and does not reload accounts; submitshg reads no
	 * account for Insurance either.
	 */
	public void insurance(View v) {
		loan_disbursement_txt.setText("Premium Payment Date");
		account_number_disburse.setVisibility(View.GONE);
		account_number_disburse_txt.setVisibility(View.GONE);
		institutionname_txt.setVisibility(View.GONE);
		institutionname.setVisibility(View.GONE);
		header_txt.setText("Insurance");
		disbursement_lay.setVisibility(View.GONE);
		repayment_lay.setVisibility(View.GONE);
		savings_lay.setVisibility(View.GONE);
		deposit_lay.setVisibility(View.GONE);
		insurance_lay.setVisibility(View.VISIBLE);
		proceed.setText("Insurance");

	}

	/**
	 * Builds a plain ArrayAdapter over list, installs it on the spinner with the given id, and
	 * sets the prompt to "Select " plus the column name; a new adapter replaces any earlier
	 * entries.
	 */
	public void addSpinnerData(int id, List list, String Coloumn_name) {
		Spinner mSpinner = (Spinner) findViewById(id);
		ArrayAdapter arlist = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, list);
		mSpinner.setPrompt("Select " + Coloumn_name);
		mSpinner.setAdapter(arlist);
	}

	/**
	 * Only DATE_DIALOG builds a dialog, opened on the stored year, month and day; any other id
	 * returns null. With showDialog the activity keeps a created dialog and reuses it on later
	 * calls.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		DatePickerDialog dialog = null;

		switch (id) {

		case DATE_DIALOG:
			dialog = new DatePickerDialog(this, dateSetListener, year, month,
					day);
			break;

		}
		return dialog;
	}

	/**
	 * Stores the picked parts back into the shared fields, month still 0-based, then rewrites the
	 * transaction date text.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker View, int pYear, int pMonth, int pDay) {
			year = pYear;
			month = pMonth;
			day = pDay;

			updateDateDisplay(View);
		}
	};

	private void updateDateDisplay(View v) {

		// Example: picking the third month gives month 2 and the text shows 3; parts are not
		// zero-padded, so day 5 shows as 5.
		String date_value = String.format("%d-%d-%d", year, month + 1, day);
		date_values.setText(date_value);
	}

	/**
	 * Cash hides the cheque number, cheque date and their calendar button; on disbursement
	 * submitshg then stores "0" for both cheque values.
	 */
	public void cash(View v) {
		chequeno.setVisibility(View.GONE);
		chequedate.setVisibility(View.GONE);
		chequeno_box.setVisibility(View.GONE);
		chequedate_box.setVisibility(View.GONE);
		cal.setVisibility(View.GONE);

	}

	/**
	 * Cheque shows those fields again, and submitshg reads their text as typed.
	 */
	public void cheque(View v) {
		chequeno.setVisibility(View.VISIBLE);
		chequedate.setVisibility(View.VISIBLE);
		chequeno_box.setVisibility(View.VISIBLE);
		chequedate_box.setVisibility(View.VISIBLE);
		cal.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {

		showDialog(DATE_DIALOG);
	}

	/**
	 * Opens the cheque date picker as a fragment; its result goes to populateSetDate, not to the
	 * transaction date.
	 */
	public void selectDate(View view) {
		DialogFragment newFragment = new SelectDateFragment();
		newFragment.show(getSupportFragmentManager(), "DatePicker");
	}

	/**
	 * A static fragment, so the fragment manager can recreate it; it writes the cheque date back
	 * through its activity.
	 */
	public static class SelectDateFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		/**
		 * Always opens on today, whatever the cheque date field already holds.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			Calendar calendar = Calendar.getInstance();
			int yy = calendar.get(Calendar.YEAR);
			int mm = calendar.get(Calendar.MONTH);
			int dd = calendar.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, yy, mm, dd);
		}

		@Override
		public void onDateSet(DatePicker view, int yy, int mm, int dd) {
			((ShgTransaction) getActivity()).populateSetDate(yy, mm + 1, dd);
		}
	}

	// month arrives already 1-based from SelectDateFragment
	public void populateSetDate(int year, int month, int day) {
		// Writes the cheque date in the same year-month-day form as the transaction date.
		String date_value = String.format("%d-%d-%d", year, month, day);
		chequedate_box.setText(date_value);
	}

	/**
	 * Saves the transaction chosen by proceed's current text. Any exception, such as an empty
	 * account spinner, an unchecked radio group or an unparsable number, shows "Please enter valid
	 * details" and skips the restart; text that matches no branch saves nothing but still
	 * restarts.
	 */
	public void submitshg(View v) {
		try {

			String accountno = "";
			String disbursedate ="";
			
			String button_val = proceed.getText().toString();
			
			// Insurance reads neither account nor date, so its paid_date is saved with
			// disbursedate still empty.
			if(!button_val.equals("Insurance")){
			 accountno = account_number_disburse.getSelectedItem()
					.toString();
			 disbursedate = date_values.getText().toString();
		}

			if (button_val.equals("Disburse")) {

				String amount = loan_amount.getText().toString();
				String interest = rate_interest.getText().toString();
				String tenure = tenures.getText().toString();
					  // Disbursement needs a received-by choice: Cash saves "0" as cheque number
					  // and date, while Cheque saves both fields as typed.
					  int selectedId = receivedByGroup.getCheckedRadioButtonId();
				          // find the radiobutton by returned id
				          checkedButton = (RadioButton) findViewById(selectedId);
				          String radio_Button = checkedButton.getText().toString();
				          String chequenoboxs ="";
				          String chequedateboxs ="";
				          if(radio_Button.equals("Cash")){
				        	  chequenoboxs = "0";
				        	  chequedateboxs ="0";
				          }
				          else{
				          chequenoboxs = chequeno_box.getText().toString();
				          chequedateboxs = chequedate_box.getText()
							.toString();
				          }

				// Passes the loan terms, date, cheque details and account for this group, with
				// type "shg", to update_disburse on the approved-loan table.
				db.update_disburse("microfin_loan_approved", amount, interest,
						tenure, disbursedate, chequenoboxs, chequedateboxs,
						accountno, shg_id, "shg");
				
				businessLogic.gettoast("Disbursement Done Succesfully!!!", this);
			} else
				if (button_val.equals("Repay")) {

				String prinamount = prin_amount.getText().toString();
				String loanpenalty = loan_penalty.getText().toString();
				String othercharges = other_charges.getText().toString();
				String loaninterest = loan_interest.getText().toString();
				// The repayment total is principal plus penalty plus interest plus other charges.
				// An empty or non-numeric field throws NumberFormatException, which the outer
				// catch reports, so nothing is saved and the screen is not reloaded.
				Double amount = Double.valueOf(prinamount)+Double.valueOf(loanpenalty)+Double.valueOf(loaninterest)+Double.valueOf(othercharges);
				

				// amount_paid is the combined sum, e.g. 1000 + 20 + 240 + 0 = 1260.0, while the
				// penalty column is written as 0; sync_status starts at 0 as in the savings
				// branch.
				ContentValues values = new ContentValues();
				values.put("amount_paid", amount);
				values.put("paid_date", disbursedate);
				values.put("penalty", 0);
				values.put("sync_status", 0);
				values.put("id", shg_id);
				values.put("type", "shg");
				db.save(values, "microfin_loan_repay");
				
				businessLogic.gettoast("Repayment Done Succesfully!!!", this);
				
			} else
				if (button_val.equals("Savings")) {
				String saving = savings_amount.getText().toString();

				// Credit or debit must be checked; its label also overwrites the radio_Button
				// field.
				int selectedId = creditDebitGroup.getCheckedRadioButtonId();

				creditDebitButton = (RadioButton) findViewById(selectedId);

				radio_Button = creditDebitButton.getText().toString();

				System.out.println("--------radio_Button----------------"+ radio_Button);

				// Position comes from the shared SurveyContext instance and is saved as text with
				// the savings row.
				String latitude = SurveyContext.getInstance().getLat();
				String longtitude = SurveyContext.getInstance().getLongtiude();

				ContentValues values = new ContentValues();
				values.put("Date", disbursedate);
				values.put("savings", saving);
				values.put("type", "shg");
				values.put("id", shg_id);
				values.put("sync_status", 0);
				values.put("user_id", 0);
				values.put("lat", latitude);
				values.put("lon", longtitude);
				
				// savings_type is 1 only for the label "Credit"; any other label, including Debit,
				// gives 2.
				if (radio_Button.equals("Credit")){	
				values.put("savings_type", 1);
				}
				else{
					values.put("savings_type", 2);
				}
				db.save(values, "microfin_shg_savings");
				
				 // After the savings row, the bank table for this group and account is updated
				 // with the "savings" marker; the deposit branch does the same with "Deposit".
				 db.update_disburse("microfin_shg_bank", shg_id, "shg", "savings", accountno, "", "", "","","");
				
				businessLogic.gettoast("Savings Done Succesfully!!!", this);
			} else
				if (button_val.equals("Deposit")) {
					
				String deposit = deposit_amount.getText().toString();
				System.out.println("--------------saving"+deposit);
				
				SurveyContext.getInstance().getLat();
				SurveyContext.getInstance().getLongtiude();

				ContentValues values = new ContentValues();
				// The deposit row is keyed by shg_id, as is the bank update. The
				// repeated Date and Deposit puts overwrite the same keys with equal values.
				values.put("id", shg_id);
				values.put("Type", "shg");
				values.put("Account_No", accountno);
				values.put("Date", disbursedate);
				values.put("Deposit", deposit);
				values.put("Date", disbursedate);
				values.put("Deposit", deposit);
				values.put("DOM","");	
				values.put("Maturity_Amount","");
				db.save(values, "microfin_shg_deposit");
				db.update_disburse("microfin_shg_bank", shg_id, "shg", "Deposit", accountno, "", "", "","","");
				businessLogic.gettoast("Deposit Done Succesfully!!!", this);
			} else if (button_val.equals("Insurance")) {

				insurance_company.getSelectedItem().toString();
				String policy_num = policy_num_box.getText().toString();
				String premium_amount = premium_amount_box.getText()
						.toString();
				String penalty = penalty_box.getText().toString();
				System.out.println("---------premium_amount" +premium_amount);
				System.out.println("---------penalty" +penalty);
				// Premium and penalty must be whole numbers. A decimal or empty value throws
				// before the save, and the outer catch reports it.
				int amount = Integer.parseInt(premium_amount)+Integer.parseInt(penalty);

				// Example: premium 500 and penalty 50 save amount_paid 550 and penalty "50" as
				// text, and the row's member_id holds shg_id.
				ContentValues values = new ContentValues();
				values.put("member_id", shg_id);
				values.put("policy_Id", policy_num);
				values.put("amount_paid", amount);
				values.put("penalty", penalty);
				values.put("paid_date", disbursedate);
				values.put("coverage_amount", 0);
				values.put("due_amount", 0);
				values.put("type", "shg");
				db.save(values, "microfin_insurance");
				businessLogic.gettoast("Insurance Done Succesfully!!!", this);
				
			}
			// Every branch that finishes without an exception starts a fresh ShgTransaction with
			// the same extras plus page "transactions"; this instance is not finished here.
			Intent i = new Intent(getApplicationContext(), ShgTransaction.class);
			i.putExtra("member_id", member_id);
			i.putExtra("shg_id", shg_id);
			i.putExtra("shg_name", shg_name);
			i.putExtra("member_name", member_name);
			i.putExtra("page", "transactions");
			startActivity(i);

		} catch (Exception e) {
			System.out.println(e);
			businessLogic.gettoast("Please enter valid details", this);
		}
	}

	/**
	 * Back opens Customer_Activity instead of calling super, so the back key does not finish this
	 * screen.
	 */
	@Override
    public void onBackPressed() {
  
  	  startActivity(new Intent(getApplicationContext(),
					Customer_Activity.class));
	 
    }

}

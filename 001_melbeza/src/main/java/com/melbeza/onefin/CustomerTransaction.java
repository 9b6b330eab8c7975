/*
 * Records one member's financial transactions (loan disbursement, loan repayment, savings, deposit
 * or insurance premium) in the local database and then reopens itself for the next entry. onCreate
 * reads the member's identifiers from the launching intent and fills the institution field and the
 * category, account and insurance-company spinners from Databasehandler queries. The mode handlers
 * switch which input section is visible and relabel the proceed button. submit() later reads that
 * label to decide which rows to write, so the button text is the shared state linking the two. Two
 * date pickers are used: a managed dialog for the transaction date and a DialogFragment for the
 * cheque date.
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

public class CustomerTransaction extends FragmentActivity implements View.OnClickListener {

	LinearLayout global_lay, disbursement_lay, repayment_lay, savings_lay,
			deposit_lay, insurance_lay, mode_lay;
	RadioGroup modeGroup, receivedByGroup;
	RadioButton checkedButton, modeButton;
	TextView tenures, institutionname_txt, chequeno, chequedate,
			account_number_disburse_txt, header_txt, loan_disbursement_txt,
			loan_amount, rate_interest;
	Spinner account_number_disburse, insurance_company;
	Button proceed;
	EditText institutionname, other_charges, chequeno_box, chequedate_box,
			penalty_box, premium_amount_box, policy_num_box, prin_amount,
			loan_interest, loan_penalty, savings_amount, deposit_amount;
	String member_id, shg_id, member_name, shg_name, radio_Button;
	/**
	 * Display names from the mfi query, in iteration order, with mfi_map mapping each name back to
	 * the key it came from.
	 */
	ArrayList mfi_list = new ArrayList();
	final HashMap mfi_map = new HashMap();
	ArrayList category_list = new ArrayList();
	final HashMap category_map = new HashMap();
	Databasehandler db = new Databasehandler(this);
	ImageButton cal, date_val;
	private final int DATE_DIALOG = 1, DATE_DIALOG1 = 1;

	/**
	 * Date currently shown in date_values. Month is zero-based, as Calendar gives it, and
	 * updateDateDisplay adds one when formatting.
	 */
	private int year;
	private int month;
	private int day;
	EditText date_values;

	ArrayList bank_list = new ArrayList();
	final HashMap ban_map = new HashMap();
	ArrayList ins_list = new ArrayList();
	final HashMap ins_map = new HashMap();

	/**
	 * Keeps the last mfi value seen in onCreate's loop, which becomes the institution name shown
	 * on screen.
	 */
	String value;
	BusinessLogic toastHelper = new BusinessLogic();

	/**
	 * Raw rows from the latest account query in load_accno. Each row is a map whose values become
	 * spinner labels.
	 */
	ArrayList bankList = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_transaction);

		global_lay = (LinearLayout) findViewById(R.id.default_values);
		disbursement_lay = (LinearLayout) findViewById(R.id.trans_disbursement);
		repayment_lay = (LinearLayout) findViewById(R.id.trans_repayment);
		savings_lay = (LinearLayout) findViewById(R.id.trans_savings);
		deposit_lay = (LinearLayout) findViewById(R.id.trans_deposit);
		insurance_lay = (LinearLayout) findViewById(R.id.trans_insurance);

		modeGroup = (RadioGroup) findViewById(R.id.radios);
		RadioButton select_all = (RadioButton) findViewById(R.id.first);
		RadioButton financial_inclusion = (RadioButton) findViewById(R.id.second);
		RadioButton credit_disbursement = (RadioButton) findViewById(R.id.third);
		RadioButton repayment = (RadioButton) findViewById(R.id.fourth);
		RadioButton savings = (RadioButton) findViewById(R.id.fifth);
		// The layout is shared with customer_transaction; its request modes have no handler here.
		for (int id : new int[] {R.id.request_radio, R.id.third1, R.id.fourth1, R.id.fifth1}) findViewById(id).setVisibility(View.GONE);

		receivedByGroup = (RadioGroup) findViewById(R.id.receivedbyRadio);
		RadioButton cash = (RadioButton) findViewById(R.id.cash);
		RadioButton cheque = (RadioButton) findViewById(R.id.cheque);

		institutionname_txt = (TextView) findViewById(R.id.institutionname_txt);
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

		policy_num_box = (EditText) findViewById(R.id.policy_num);
		premium_amount_box = (EditText) findViewById(R.id.pre_amount);
		penalty_box = (EditText) findViewById(R.id.penalty_ins);

		proceed = (Button) findViewById(R.id.proceedshg);

		// All four extras are read without checks, so the launching intent must carry them.
		// submit() passes the same four when it restarts this screen.
		Intent cust_details = getIntent();
		shg_id = cust_details.getExtras().getString("shg_id");
		member_id = cust_details.getExtras().getString("member_id");
		shg_name = cust_details.getExtras().getString("shg_name");
		member_name = cust_details.getExtras().getString("member_name");

		account_number_disburse = (Spinner) findViewById(R.id.account_number_disburse);
		insurance_company = (Spinner) findViewById(R.id.select_ins_company_name);
		account_number_disburse_txt = (TextView) findViewById(R.id.account_number_disburse_txt);
		header_txt = (TextView) findViewById(R.id.header_txt);
		loan_disbursement_txt = (TextView) findViewById(R.id.loan_disbursement);

		account_number_disburse
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						try {

							// The mode is taken from the checked button's label text, so the
							// strings compared below must match the layout's labels exactly.
							int selectedId = modeGroup
									.getCheckedRadioButtonId();

							// find the radiobutton by returned id
							modeButton = (RadioButton) findViewById(selectedId);

							String radio_Button = modeButton.getText()
									.toString();

							System.out
									.println("---------------radio_Button"
											+ radio_Button);

							if (radio_Button.equals("Loan Disbursement")) {

								// The query returns one comma-separated string for the selected
								// account: index 0 is the loan amount, 1 the interest rate and 2
								// the tenure.
								String loan_data = db.getlist2(
										"microfin_loan_approved",
										"fetch_shg&member", member_id, account_number_disburse.getSelectedItem().toString());

								String loan_datas[] = loan_data.split(",");
								loan_amount.setText(loan_datas[0]);
								rate_interest.setText(loan_datas[1]);
								tenures.setText(loan_datas[2]);
							} else if (radio_Button.equals("Loan Repayment")) {

								String loan_data = db.getlist2(
										"microfin_loan_approved",
										"fetch_shg&member", member_id, account_number_disburse.getSelectedItem().toString());

								String loan_datas[] = loan_data.split(",");
								String loan_amounts = loan_datas[0];
								String rate_interests = loan_datas[1];
								String tenuress = loan_datas[2];

								// Principal per instalment is amount over tenure, and interest is
								// amount times rate over 100, both rounded to whole numbers. For
								// example, 12000 over 12 instalments at rate 2 gives 1000.0 and
								// 240.0, which is the text the fields then show.
								Double priicipal_amount_cal = (double) Math
										.round(Double.valueOf(loan_amounts)
												/ Double.valueOf(tenuress));

								Double interst = (double) Math
										.round(Double.valueOf(loan_amounts)
												* Double.valueOf(rate_interests)
												/ 100);

								prin_amount.setText(String
										.valueOf(priicipal_amount_cal));
								loan_interest.setText(String.valueOf(interst));

							}

						} catch (Exception e) {
							// Any failure is only printed, including a non-numeric part or a
							// string with fewer than three parts, so the fields keep their
							// previous text.
							e.printStackTrace();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}

				});

		try {
			// Each row map may hold several entries. Every value becomes a list item, and mfi_map
			// maps it back to its key.
			ArrayList MfiList = db.getmfi("mfi", shg_id);
			if (MfiList != null && MfiList.size() != 0) {
				for (int i = 0; i < MfiList.size(); i++) {
					HashMap mfimap = (HashMap) MfiList.get(i);
					Set s = mfimap.keySet();
					Iterator ii = s.iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						value = "" + mfimap.get(key);

						mfi_list.add(value);
						mfi_map.put(value, key);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shows only the last value read above, so with several institutions the one shown depends
		// on map iteration order.
		institutionname.setText(value);

		try {
			// Builds the loan-category spinner from the member's approved loans. The spinner is
			// set even when the list is empty.
			ArrayList categorylist = db.getlist1("microfin_loan_approved",
					"loancategory", member_id, "nil");
			if (categorylist != null && categorylist.size() != 0) {

				for (int i = 0; i < categorylist.size(); i++) {
					HashMap categorymap = (HashMap) categorylist.get(i);
					Set s = categorymap.keySet();
					Iterator ii = s.iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + categorymap.get(key);

						category_list.add(value);
						categorymap.put(value, key);

					}
				}
			}
			addSpinnerData(R.id.loan_category, category_list, "Loancategory");

		} catch (Exception e) {
			e.printStackTrace();
		}

		Date dt = new Date();
		Calendar c = Calendar.getInstance();
		// Seeds the transaction date with today. The date dialog also opens at these fields.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		date_val = (ImageButton) findViewById(R.id.dateimg);
		date_values = (EditText) findViewById(R.id.disbursement);

		// The starting text is today's date as year-month-day with hyphens, the same form a date
		// chosen in the picker gives, so submit() always receives one form.
		updateDateDisplay(date_values);

		// Clicks on the date image go to onClick, which opens the managed date dialog.
		date_val.setOnClickListener(this);
		cal = (ImageButton) findViewById(R.id.calender);

		// Fills the account spinner for whichever mode is checked when the screen opens.
		load_accno("0");

		try {
			// The list is cleared only when the query returns rows, then refilled with every value
			// from every row.
			ArrayList ins_list_val = db.getinsList("microfin_insurance_company");
			if (ins_list_val != null && ins_list_val.size() != 0) {
				ins_list.clear();
				for (int i = 0; i < ins_list_val.size(); i++) {
					HashMap ins_map_val = (HashMap) ins_list_val.get(i);
					Set s = ins_map_val.keySet();
					Iterator ii = s.iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + ins_map_val.get(key);

						ins_list.add(value);
						ins_map_val.put(value, key);

					}
				}
			}
			addSpinnerData(R.id.select_ins_company_name, ins_list,
					"insurancecompany");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Reloads the account spinner for the checked mode. Loan modes query approved loans and the
	 * others query bank accounts, with status passed through unchanged.
	 */
	public void load_accno(String status) {

		try {

			int selectedId = modeGroup.getCheckedRadioButtonId();

			// find the radiobutton by returned id
			checkedButton = (RadioButton) findViewById(selectedId);

			// A missing checked button makes this lookup throw. The catch below then leaves the
			// spinner as it was.
			radio_Button = checkedButton.getText().toString();

			bank_list.clear();
			if (radio_Button.equals("Loan Disbursement")
					|| radio_Button.equals("Loan Repayment")) {

				bankList = db.getlist1("microfin_loan_approved", "accountno",
						member_id, status);
			} else {

				bankList = db.getlist1("microfin_shg_bank", "othersmember",
						member_id, status);
			}

			// An empty or null result still reaches addSpinnerData with the just-cleared list, so
			// the spinner ends up empty.
			if (bankList != null && bankList.size() != 0) {
				bank_list.clear();
				for (int i = 0; i < bankList.size(); i++) {
					HashMap bank_map = (HashMap) bankList.get(i);
					Set s = bank_map.keySet();
					Iterator ii = s.iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + bank_map.get(key);

						bank_list.add(value);
						// ban_map is not cleared, so entries from earlier loads remain alongside
						// new ones.
						ban_map.put(value, key);

					}
				}
			}
			addSpinnerData(R.id.account_number_disburse, bank_list, "AccountNo");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the disbursement section, relabels the date and proceed button, and reloads accounts
	 * with status "0". The proceed label "Disburse" selects the disbursement branch in submit().
	 */
	public void disbursement(View V) {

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

		load_accno("0");
	}

	/**
	 * Repayment is the only mode that loads accounts with status "1". Selecting an account then
	 * fills principal and interest through the spinner listener.
	 */
	public void repay(View V) {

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

		load_accno("1");
	}

	/**
	 * Same pattern as disbursement, with the proceed label "Savings" choosing the savings branch
	 * in submit().
	 */
	public void savings(View V) {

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
		load_accno("0");
	}

	/**
	 * This mode shows the account views and does not touch the institution views, so they stay as
	 * the previous mode left them. submit() reads the account spinner for this mode.
	 */
	public void deposit(View V) {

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
		load_accno("0");
	}

	/**
	 * Hides the account and institution views and, unlike the other modes, does not reload
	 * accounts. submit() skips the account spinner when the label is "Insurance".
	 */
	public void insurance(View V) {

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
	 * Replaces the spinner's adapter with one over the given list, so earlier items are dropped,
	 * and sets the prompt to "Select " plus the hint.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void addSpinnerData(int id, List mfi_list, String hint_txt) {

		Spinner mSpinner = (Spinner) findViewById(id);

		ArrayAdapter arlist = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, mfi_list);

		mSpinner.setPrompt("Select " + hint_txt);

		mSpinner.setAdapter(arlist);

	}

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
	 * Stores the picked date in the shared fields, so the next formatting and the managed dialog's
	 * seed both use it.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int pYear, int pMonth, int pDay) {
			year = pYear;
			month = pMonth;
			day = pDay;
			updateDateDisplay(view);
		}
	};

	/**
	 * The parameter is not used. Output is year-month-day without zero padding: a zero-based month
	 * of 2 with day 7 prints as 3 and 7.
	 */
	private void updateDateDisplay(View v) {
		String date_value = String.format("%d-%d-%d", year, month + 1, day);
		date_values.setText(date_value);
	}

	/**
	 * Hides the cheque number, date and calendar views. submit() then stores "0" for both cheque
	 * fields if the received-by label reads "Cash".
	 */
	public void cash(View V) {
		chequeno.setVisibility(View.GONE);
		chequedate.setVisibility(View.GONE);
		chequeno_box.setVisibility(View.GONE);
		chequedate_box.setVisibility(View.GONE);
		cal.setVisibility(View.GONE);
	}

	/**
	 * Shows the cheque fields, which submit() reads when the received-by choice is not "Cash".
	 */
	public void cheque(View V) {
		chequeno.setVisibility(View.VISIBLE);
		chequedate.setVisibility(View.VISIBLE);
		chequeno_box.setVisibility(View.VISIBLE);
		chequedate_box.setVisibility(View.VISIBLE);
		cal.setVisibility(View.VISIBLE);
	}

	/**
	 * Ignores which view was clicked, so every view using this listener opens the same
	 * transaction-date dialog.
	 */
	@Override
	public void onClick(View v) {
		showDialog(DATE_DIALOG);
	}

	/**
	 * Opens the cheque-date picker as a fragment, tagged "DatePicker".
	 */
	public void selectDate(View v) {

		DialogFragment newFragment = new SelectDateFragment();
		newFragment.show(getSupportFragmentManager(), "DatePicker");

	}

	/**
	 * Static nested fragment that always opens at today's date and writes its result into the
	 * cheque date field of the hosting activity.
	 */
	public static class SelectDateFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			final Calendar calendar = Calendar.getInstance();
			int yy = calendar.get(Calendar.YEAR);
			int mm = calendar.get(Calendar.MONTH);
			int dd = calendar.get(Calendar.DAY_OF_MONTH);

			return new DatePickerDialog(getActivity(), this, yy, mm, dd);
		}

		@Override
		public void onDateSet(DatePicker view, int yy, int mm, int dd) {
			((CustomerTransaction) getActivity()).populateSetDate(yy, mm + 1, dd);
		}
	}

	// month is already 1-based here
	public void populateSetDate(int year, int month, int day) {
		String date_value = String.format("%d-%d-%d", year, month, day);
		chequedate_box.setText(date_value);

	}

	// The shared layout's button calls submitshg.
	public void submitshg(View v) {
		submit(v);
	}

	/**
	 * Writes one transaction row chosen by the proceed label and then restarts the screen. Any
	 * exception in a branch skips the restart and shows a validation toast instead.
	 */
	public void submit(View v) {
		try {

			String accountno = "", disbursedate = "";

			String button_val = proceed.getText().toString();

			System.out
					.println("button values--------------------------------"
							+ button_val);

			// Insurance hides the account spinner, so the account stays "" here.
			if(!button_val.equals("Insurance")){
			// With an empty account spinner getSelectedItem gives null, and toString throws into
			// the catch below, so nothing is saved.
			accountno = account_number_disburse.getSelectedItem().toString();
			}
			disbursedate = date_values.getText().toString();
			if (button_val.equals("Disburse")) {

				String amount = loan_amount.getText().toString();
				String interest = rate_interest.getText().toString();
				String tenure = tenures.getText().toString();
				
				// With no received-by option checked, the button lookup fails and the catch
				// reports invalid details.
				int selectedId = receivedByGroup.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				checkedButton = (RadioButton) findViewById(selectedId);

				String radio_Button = checkedButton.getText().toString();
				
				String chequeno ,chequedate;
				
				if (radio_Button.equals("Cash")){
					chequeno= "0";
					chequedate= "0";
					
				}else{
				chequeno = chequeno_box.getText().toString();
				chequedate = chequedate_box.getText().toString();
				}
				
				// Amount, rate and tenure come from the fields the account listener filled, which
				// the user may have edited.
				db.update_disburse("microfin_loan_approved", amount, interest,
						tenure, disbursedate, chequeno, chequedate, accountno,
						member_id, "member");
				toastHelper.gettoast("Disbursement Done Succesfully!!!", this);

			} else if (button_val.equals("Repay")) {

				String prinamount = prin_amount.getText().toString();
				String loanpenalty = loan_penalty.getText().toString();
				String othercharges = other_charges.getText().toString();
				String loaninterest = loan_interest.getText().toString();

				// Every one of these fields must hold a number. An empty or non-numeric field
				// throws, and the catch at the end asks for valid details, so nothing is saved and
				// the screen is not reopened.
				Double amount = Double.valueOf(prinamount)
						+ Double.valueOf(loanpenalty)
						+ Double.valueOf(loaninterest)
						+ Double.valueOf(othercharges);

				// The stored amount_paid is the four-part sum, for example 1000 + 240 + 0 + 10 =
				// 1250.0. The penalty column is written as 0, so the entered penalty is recorded
				// only inside the sum.
				ContentValues values = new ContentValues();
				values.put("amount_paid", amount);
				values.put("paid_date", disbursedate);
				values.put("penalty", 0);
				values.put("sync_status", 0);
				values.put("id", member_id);
				values.put("type", "member");
				db.save(values, "microfin_loan_repay");
				toastHelper.gettoast("Repayment Done Succesfully!!!", this);

			} else if (button_val.equals("Savings")) {

				String saving = savings_amount.getText().toString();
				System.out.println("--------------saving" + saving);

				// Location comes from the shared SurveyContext singleton as strings, stored
				// alongside the savings row.
				String latitude = SurveyContext.getInstance().getLat();
				String longtitude = SurveyContext.getInstance().getLongtiude();

				ContentValues values = new ContentValues();
				values.put("Date", disbursedate);
				values.put("savings", saving);
				values.put("type", "customer");
				values.put("id", member_id);
				values.put("sync_status", 0);
				values.put("user_id", 0);
				values.put("lat", latitude);
				values.put("lon", longtitude);
				// Savings type 1 when the credit option is checked; anything else, including no
				// choice, stores 2.
				if (((RadioButton) findViewById(R.id.credit)).isChecked())
					values.put("savings_type", 1);
				else
					values.put("savings_type", 2);

				db.save(values, "microfin_shg_savings");
				// After the savings row is saved, the bank table is updated for the same member
				// and account, passing "savings" as an argument.
				db.update_disburse("microfin_shg_bank", member_id, "member",
						"savings",accountno, "", "", "", "", "");

				toastHelper.gettoast("Savings Done Succesfully!!!", this);
			} else if (button_val.equals("Deposit")) {

				String Deposit = deposit_amount.getText().toString();
				System.out.println("--------------saving" + Deposit);

				String latitude = SurveyContext.getInstance().getLat();
				String longtitude = SurveyContext.getInstance().getLongtiude();

				// Deposit rows store the chosen account number directly, with empty maturity
				// fields.
				ContentValues values = new ContentValues();
				values.put("id", member_id);
				values.put("Type", "member");
				values.put("Account_No", accountno);
				values.put("Date", disbursedate);
				values.put("Deposit", Deposit);
				values.put("Date", disbursedate);
				values.put("Deposit", Deposit);
				values.put("DOM", "");
				values.put("Maturity_Amount", "");
				db.save(values, "microfin_shg_deposit");

				db.update_disburse("microfin_shg_bank", member_id, "member",
						"Deposit", accountno, "", "", "", "", "");

				toastHelper.gettoast("Deposit Done Succesfully!!!", this);
			} else if (button_val.equals("Insurance")) {

				String insurance_comp = insurance_company.getSelectedItem().toString();
				String policy_num = policy_num_box.getText().toString();
				String premium_amount = premium_amount_box.getText().toString();
				String penalty = penalty_box.getText().toString();

				System.out.println("---------premium_amount" + premium_amount);
				System.out.println("---------penalty" + penalty);

				// Premium and penalty must be whole numbers: "500" and "50" store 550, while a
				// decimal such as "500.5" throws and nothing is saved.
				int amount = Integer.parseInt(premium_amount)
						+ Integer.parseInt(penalty);

				ContentValues values = new ContentValues();
				values.put("member_id", member_id);
				values.put("policy_Id", policy_num);
				values.put("amount_paid", amount);
				values.put("penalty", penalty);
				values.put("paid_date", disbursedate);
				values.put("coverage_amount", 0);
				values.put("due_amount", 0);
				values.put("type", "member");
				db.save(values, "microfin_insurance");

				toastHelper.gettoast("Insurance Done Succesfully!!!", this);
			}
			

			// Opens a fresh instance with the same member extras plus page "transactions" after
			// any branch, even when no label matched. This instance is not finished, so it stays
			// beneath.
			Intent i = new Intent(getApplicationContext(),
					CustomerTransaction.class);
			i.putExtra("member_id", member_id);
			i.putExtra("shg_id", shg_id);

			i.putExtra("shg_name", shg_name);
			i.putExtra("member_name", member_name);
			i.putExtra("page", "transactions");
			startActivity(i);
		} catch (Exception e) {
			// Every failure above ends here with the same toast, whether input parsing failed or a
			// database call threw.
			System.out.println(e);
			toastHelper.gettoast("Please enter valid details", this);
		}
	}

}

/*
 * Records external transactions for a group or a customer on one Android form, covering new loan,
 * savings, deposit and insurance requests as well as loan disbursement, repayment, savings,
 * deposit and insurance premium entries. onCreate binds the views, reads the group id, member id
 * and group name from the launching intent, and fills the institution, product, account and
 * insurance company spinners from the Databasehandler. Each mode handler only shows or hides
 * sections, relabels fields and sets the proceed button's caption. submitshg then branches on that
 * caption, so the caption is the state that links a chosen mode to what gets saved. The KYC status
 * in SurveyContext picks the shg or customer table for the lookups and saves, and a completed
 * submit or the back key opens VillageSelection with that status.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements View.OnClickListener so the date image can open the managed date dialog; onClick
 * ignores which view was tapped, and dateimg is the only view this class registers with it.
 */
public class customer_transaction extends FragmentActivity implements View.OnClickListener {
	/**
	 * date_values carries the transaction date into every saving branch of submitshg, while
	 * chequeno_box and chequedate_box are read only when a disbursement is not paid in cash.
	 */
	EditText date_values, chequeno_box, penalty_box,
			chequedate_box, prin_amount, loan_interest, loan_penalty,
			other_charges, savings_amount, deposit_amount,
			policy_num_box, premium_amount_box, due_box, polic;
	/**
	 * The text of modeGroup's checked button, such as "Loan Disbursement", steers load_accno_shg
	 * and the account spinner listener; creditDebitGroup decides savings_type in the Savings
	 * branch; receivedByGroup and radiogrouppay are bound to the same receivedbyRadio group.
	 */
	private RadioGroup modeGroup, receivedByGroup, creditDebitGroup;
	private RadioButton modeButton, checkedButton, creditDebitButton;
	TextView account_number_disburse_txt, loan_amount_txt, chequeno, chequedate,
			category_txt, loan_disbursement;
	TextView interestrate_txt, due_txt, institutionname_txt;
	EditText institutionname;
	Button proceed;
	/**
	 * Written by load_accno_shg and by the Savings branch of submitshg; the account spinner
	 * listener and the Disburse branch declare locals of the same name instead.
	 */
	String radio_Button;
	ImageView cal;
	/**
	 * loan_amount and rate_interest are bound to EditText views. The request handlers clear and
	 * enable them for typed amounts, while disbursement and repay fill them from the
	 * Databasehandler and disable them.
	 */
	TextView loan_amount, header_txt, rate_interest, loan_category1_txt, tenures;
	/**
	 * Holds the getSpinnerList1 rows that feed spinner_Affili; the later local MfiList in
	 * onCreate, for the getmfi rows, leaves this field unchanged.
	 */
	ArrayList MfiList = new ArrayList();

	/**
	 * Shared scratch value: the mfi loop and then the account loop overwrite it for each entry,
	 * and institutionname is set between the two loops, so it shows the last mfi name visited in
	 * HashMap iteration order.
	 */
	String value;
	EditText noinstall, freq;
	Spinner loan_category, insurance_company, account_number_disburse, ins_spinnner;
	LinearLayout disbursement_lay, repayment_lay, savings_lay, deposit_lay,
			insurance_lay, global_lay, loan_tenure, loan_tenure1, ins, mode,inss,freqs,freq1,lin1,lin2,mode_lay;

	String shg_id, member_id, shg_name, member_name;
	Spinner spinner_Affili;
	ArrayAdapter<String> NoCoreAdapter;
	/**
	 * Each ArrayList holds spinner display texts, and the HashMap after it maps each text back to
	 * its row key, so two rows with the same text keep only the later key.
	 */
	ArrayList mfi_list = new ArrayList();
	final HashMap mfi_map = new HashMap();
	ArrayList acc_list = new ArrayList();
	final HashMap acc_map = new HashMap();
	ArrayList category_list = new ArrayList();
	final HashMap category_map = new HashMap();
	ArrayList pjct_list = new ArrayList();
	final HashMap pjct_map = new HashMap();
	TextView ss;
	/**
	 * Built during field initialisation, before onCreate runs, with this activity as its context.
	 */
	Databasehandler db = new Databasehandler(this);
	/**
	 * DATE_DIALOG is the id passed to showDialog in onClick and matched in onCreateDialog.
	 */
	private final int DATE_DIALOG = 1,DATE_DIALOG1=1;
	/**
	 * Filled by load_accno_shg. bank_list is cleared at each load while ban_map is not, so its
	 * entries build up over loads and a repeated name takes the newest key.
	 */
	ArrayList bank_list = new ArrayList();
	final HashMap ban_map = new HashMap();

    ArrayList ins_list = new ArrayList();
    final HashMap ins_map = new HashMap();
    /**
     * Shows every success and error message raised by submitshg.
     */
    BusinessLogic toastHelper = new BusinessLogic();
    ArrayList bankList = new ArrayList();

    ImageView dateimg;

	private RadioGroup radiogrouppay;
	private RadioButton pay1, pay2;
	/**
	 * year, month and day back date_values; month keeps Calendar's 0-based numbering and is
	 * shifted by one only when it is formatted.
	 */
	private int year;
	private int month;
	private int day;

    /**
     * Binds views, reads the intent ids and loads the spinners in this order because later steps
     * use earlier results: the spinner fills need shg_id, and the account listener reads views and
     * fields found above.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide every id looked up below; findViewById returns null for an
		// absent one, and that field stays null until it is used.
		setContentView(R.layout.customer_transaction);
		loan_category1_txt = (TextView) findViewById(R.id.category1_txt);
		loan_amount_txt = (TextView) findViewById(R.id.loan_amount_txt);
		ss = (TextView) findViewById(R.id.ss);

        ins_spinnner = (Spinner) findViewById(R.id.spin_ins);
		interestrate_txt = (TextView) findViewById(R.id.interestrate_txt);
		due_txt = (TextView) findViewById(R.id.interest_txt);
		global_lay = (LinearLayout) findViewById(R.id.default_values);
		mode = (LinearLayout) findViewById(R.id.mode);
		disbursement_lay = (LinearLayout) findViewById(R.id.trans_disbursement);
        ins = (LinearLayout) findViewById(R.id.ins);
        inss = (LinearLayout) findViewById(R.id.inss);
        freqs= (LinearLayout) findViewById(R.id.freq);
		freq1 = (LinearLayout) findViewById(R.id.freq1);
		repayment_lay = (LinearLayout) findViewById(R.id.trans_repayment);
		savings_lay = (LinearLayout) findViewById(R.id.trans_savings);
		lin1 = (LinearLayout) findViewById(R.id.insfreq);
		lin2= (LinearLayout) findViewById(R.id.ins_spinns);
		deposit_lay = (LinearLayout) findViewById(R.id.trans_deposit);
		insurance_lay = (LinearLayout) findViewById(R.id.trans_insurance);
		// insurance_lay and both tenure rows start hidden; the mode handlers decide later which
		// sections appear.
		insurance_lay.setVisibility(View.GONE);
		loan_tenure = (LinearLayout) findViewById(R.id.loan_tenure);
		loan_tenure1 = (LinearLayout) findViewById(R.id.loan_tenure1);
		loan_tenure.setVisibility(View.GONE);
		loan_tenure1.setVisibility(View.GONE);
		modeGroup = (RadioGroup) findViewById(R.id.radios);
        loan_category = (Spinner) findViewById(R.id.loan_category);
        RadioButton first_radioButton = (RadioButton) findViewById(R.id.first);
		RadioButton second_radioButton = (RadioButton) findViewById(R.id.second);
		RadioButton third_radioButton = (RadioButton) findViewById(R.id.third);
		RadioButton fourth_radioButton = (RadioButton) findViewById(R.id.fourth);
		RadioButton fifth_radioButton = (RadioButton) findViewById(R.id.fifth);
		RadioButton third_radioButton1 = (RadioButton) findViewById(R.id.third1);
		RadioButton fourth_radioButton1 = (RadioButton) findViewById(R.id.fourth1);
		RadioButton fifth_radioButton1 = (RadioButton) findViewById(R.id.fifth1);
		receivedByGroup = (RadioGroup) findViewById(R.id.receivedbyRadio);
		RadioButton radioButton_cash = (RadioButton) findViewById(R.id.cash);
		RadioButton radioButton_cheque = (RadioButton) findViewById(R.id.cheque);
		institutionname_txt = (TextView) findViewById(R.id.institutionname_txt);
		institutionname = (EditText) findViewById(R.id.institutionname);
		loan_amount = (EditText) findViewById(R.id.loanamount);
		rate_interest = (EditText) findViewById(R.id.interestrate);
		tenures = (EditText) findViewById(R.id.tenures);

		chequeno = (TextView) findViewById(R.id.chequenolbls);
		category_txt = (TextView) findViewById(R.id.category1_txt);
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
		polic = (EditText) findViewById(R.id.policy_num);

        freq=(EditText)findViewById(R.id.amount8);
		due_box = (EditText) findViewById(R.id.amount9);
        noinstall=(EditText)findViewById(R.id.amount10);
		penalty_box = (EditText) findViewById(R.id.penalty_ins);
		proceed = (Button) findViewById(R.id.proceedshg);

		// getExtras() is dereferenced directly, so the launching intent must carry extras; a
		// missing key just leaves the matching field null.
		Intent intent = getIntent();
		shg_id = intent.getExtras().getString("shgid");
		member_id = intent.getExtras().getString("member_id");
		shg_name = intent.getExtras().getString("shg_name");

        // Items go straight into spinner_Affili. submitshg later splits the chosen text at "~" and
        // reads the second part as the organisation type, so items are expected in that two-part
        // form.
        MfiList = db.getSpinnerList1(shg_id);
		spinner_Affili = (Spinner) findViewById(R.id.spinner_Affili);
		// The name argument only shapes the prompt, which reads "Select mfi" here.
		addSpinnerData(R.id.spinner_Affili, MfiList, "mfi");

		// equals is called on the stored status, so SurveyContext must hold a KYC status before
		// this activity starts; only "shg" changes the heading in ss.
		String kyc_status = SurveyContext.getInstance().getKyc_status();


		if (kyc_status.equals("shg")) {
			ss.setText("External Transactions");
		}
		// The account spinner and the institution name row start hidden; the savings and deposit
		// handlers show the account spinner again.
		account_number_disburse = (Spinner) findViewById(R.id.account_number_disburse);
		insurance_company = (Spinner) findViewById(R.id.select_ins_company_name);
		account_number_disburse_txt = (TextView) findViewById(R.id.account_number_disburse_txt);
		header_txt = (TextView) findViewById(R.id.header_txt);
		loan_disbursement = (TextView) findViewById(R.id.loan_disbursement);
		creditDebitGroup = (RadioGroup) findViewById(R.id.radioGroup3);
		RadioButton button11 = (RadioButton) findViewById(R.id.credit);
		RadioButton button12 = (RadioButton) findViewById(R.id.debit);
		account_number_disburse.setVisibility(View.GONE);
		account_number_disburse_txt.setVisibility(View.GONE);
		institutionname_txt.setVisibility(View.GONE);
		institutionname.setVisibility(View.GONE);

		radiogrouppay = (RadioGroup) findViewById(R.id.receivedbyRadio);
		pay1 = (RadioButton) findViewById(R.id.cash);
        pay2 = (RadioButton) findViewById(R.id.cheque);

		try {
            // Each row is a map, and every entry's value becomes a loan_category item while
            // pjct_map links it back to its key. A failure is printed and skipped, leaving the
            // category spinner without an adapter if it happened before addSpinnerData.
            ArrayList category_list = db.getSpinnerList("external_products");
            if (category_list != null && category_list.size() != 0) {
                for (int zz = 0; zz < category_list.size(); zz++) {
                    HashMap category_map = (HashMap) category_list.get(zz);
                    Set mfis = category_map.keySet();
                    Iterator mit = mfis.iterator();
                    while (mit.hasNext()) {
                        String temp = mit.next() + "";
                        String mfi_names = category_map.get(temp) + "";
                        pjct_list.add(mfi_names);
                        pjct_map.put(mfi_names, temp);
                    }
                }
            }
            addSpinnerData(R.id.loan_category, pjct_list, "Project");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// radiobutton click spinner values change
		account_number_disburse
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					// Runs on each account selection and reads the checked modeGroup button, so
					// the outcome depends on the mode radio as well as the account. For "Loan
					// Disbursement" the comma-separated text from getlist2, for shg_id and the
					// chosen account, fills amount, rate and tenure, which needs at least three
					// parts.
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
                        int accounttypeId = modeGroup
						.getCheckedRadioButtonId();
                        modeButton = (RadioButton) findViewById(accounttypeId);
                        String radio_Button = modeButton.getText().toString();
                        System.out.println("---------------radio_Button"+radio_Button);
                        if (radio_Button.equals("Loan Disbursement")){
                            String loan = db.getlist2("microfin_loan_approved",
                                    "fetch_shg&customer",shg_id,account_number_disburse.getSelectedItem().toString());
                            String status[] = loan.split(",");
                            loan_amount.setText(status[0]);
                            rate_interest.setText(status[1]);
                            tenures.setText(status[2]);
                        } else
                        if (radio_Button.equals("Loan Repayment")){
                            String loan = db.getlist2("microfin_loan_approved",
                                    "fetch_shg&customer",shg_id,account_number_disburse.getSelectedItem().toString());
                            String status[] = loan.split(",");
                            String loanamount = status[0];
                            String rateint = status[1];
                            String tenures = status[2];
                            // Example: amount 12000, tenure 12 and rate 2 give principal
                            // round(12000 / 12) = 1000 and interest round(12000 * 2 / 100) = 240,
                            // shown as "1000.0" and "240.0" because Double values are printed.
                            // Interest is a flat percentage of the whole amount. A tenure of 0
                            // makes the division infinite, and Math.round then returns
                            // Long.MAX_VALUE.
                            Double loan_amount = Double.valueOf(loanamount);
                            Double tenure = Double.valueOf(tenures);
                            Double prin_amt = (double) Math.round(loan_amount / tenure);
                            Double rate = Double.valueOf(rateint);
                            Double interst = (double) Math.round((loan_amount * rate) / 100);

                            prin_amount.setText(String.valueOf(prin_amt));
                            loan_interest.setText(String.valueOf(interst));

                        }
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		try {
			// getmfi rows for shg_id fill mfi_list and mfi_map the same way as the product rows;
			// errors are printed and the screen still opens.
			ArrayList MfiList = db.getmfi("mfi",shg_id);
			if (MfiList != null && MfiList.size() != 0) {
				for (int zz = 0; zz < MfiList.size(); zz++) {
					HashMap mfimap = (HashMap) MfiList.get(zz);
					Set mfis = mfimap.keySet();
					Iterator mit = mfis.iterator();
					while (mit.hasNext()) {
						String temp = mit.next() + "";
						value = mfimap.get(temp) + "";
						mfi_list.add(value);
						mfi_map.put(value, temp);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// With no mfi rows, value is still null here, and a TextView shows null text as empty.
		institutionname.setText(value);

        // The id from the "microfin_wpk" lookup for this group is the key passed to getaccno,
        // whose rows become the account_number_disburse items.
        String subsiexts=db.get_id("microfin_wpk",shg_id);

            try {
                ArrayList acclist = db.getaccno(subsiexts);
                System.out.println("acclist-------------------" + acclist);
                if (acclist != null && acclist.size() != 0) {
                    for (int zz = 0; zz < acclist.size(); zz++) {
                        HashMap accmap = (HashMap) acclist.get(zz);
                        Set mfis = accmap.keySet();

                        Iterator mit = mfis.iterator();
                        while (mit.hasNext()) {
                            String temp = mit.next() + "";
                            value = accmap.get(temp) + "";
                            acc_list.add(value);
                            acc_map.put(value, temp);
                        }
                    }
                }
                // Once this adapter is attached, selections in the account spinner reach the
                // listener set above.
                addSpinnerData(R.id.account_number_disburse, acc_list,
                        "acccno");
            } catch (Exception e) {
                e.printStackTrace();
            }


		// Today's date seeds year, month and day, so date_values opens filled and the date dialog
		// starts on today.
		Date date = new Date();
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		// Tapping dateimg reaches onClick and showDialog(DATE_DIALOG); cal is only shown or hidden
		// here, by cash and cheque.
		dateimg = (ImageView) findViewById(R.id.dateimg);
		date_values = (EditText) findViewById(R.id.disbursement);
		// The opening value takes the same year-month-day form with dashes that picked dates use.
		updateDateDisplay(date_values);
        dateimg.setOnClickListener(this);
        cal=(ImageView)findViewById(R.id.calender);

		// This needs a button in modeGroup to be checked. With none checked, the id is -1,
		// the lookup yields null, and the catch inside swallows the failure.
		load_accno_shg("0");

        try {
            // Insurance company rows fill ins_list and ins_map. The list is cleared only when rows
            // come back, and the spinner gets its adapter even when the list is empty.
            ArrayList insList = db.getinsList("microfin_insurance_company");
            if (insList != null && insList.size() != 0) {
                ins_list.clear();

                for (int i = 0; i < insList.size(); i++) {
                    HashMap ins_row = (HashMap) insList.get(i);
                    Set mfis = ins_row.keySet();
                    Iterator mit = mfis.iterator();
                    while (mit.hasNext()) {
                        String temp = mit.next() + "";
                        String mfi_names = ins_row.get(temp) + "";

                        ins_list.add(mfi_names);
                        ins_map.put(mfi_names, temp);
                    }
                }
            }
            addSpinnerData(R.id.select_ins_company_name, ins_list, "insurancecompany");
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

	/**
	 * Reloads bank_list and ban_map for the mode chosen in modeGroup: loan disbursement or
	 * repayment query the loan-approved table with "cus_acc", and any other mode queries the group
	 * bank table with "otherscustomer", both for shg_id and the given value. It refills no
	 * spinner, and every caller passes "0".
	 */
	public void  load_accno_shg(String value)  {
		try {
			int accounttypeId = modeGroup
					.getCheckedRadioButtonId();
			checkedButton = (RadioButton) findViewById(accounttypeId);
			radio_Button = checkedButton
					.getText().toString();
            System.out.println("----------------radio_Button----------" + radio_Button);

            // Clearing happens only after the checked button's text is read, so when that read
            // fails bank_list keeps the previous load.
            bank_list.clear();

			// The test is on the button's displayed text, so changing that text in the layout
			// changes which table is queried.
			if (radio_Button.equals("Loan Disbursement") || radio_Button.equals("Loan Repayment")) {
				bankList = db.getlist1(
						"microfin_loan_approved", "cus_acc", shg_id, value);
			} else {

				bankList = db.getlist1(
						"microfin_shg_bank", "otherscustomer", shg_id, value);

			}

			// A row map may hold several entries; every entry's value becomes a list item and its
			// key is kept in ban_map.
			if (bankList != null && bankList.size() != 0) {
				for (int zz = 0; zz < bankList.size(); zz++) {
					HashMap bank_map = (HashMap) bankList.get(zz);

					Set mfis = bank_map.keySet();
					Iterator mit = mfis.iterator();
					while (mit.hasNext()) {
						String temp = mit.next() + "";
						String bank_names = bank_map.get(temp) + "";
						bank_list.add(bank_names);
						ban_map.put(bank_names, temp);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets up a loan request: disbursement_lay with the category spinner, the instalment count and
	 * the ins, inss, freqs and freq1 rows, with the mode and due rows hidden and every amount
	 * field cleared and editable. The "Request" caption sends submitshg to the loan-request
	 * branch.
	 */
	public void request(View v) {
        loan_amount_txt.setText("Loan Amount");
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);

		category_txt.setText("Loan Category");
		interestrate_txt.setText("Rate of Interest");
		// due_txt gets two texts in a row; only the later "Due Amount" remains, and the label is
		// hidden further down.
		due_txt.setText("Interest Type");
		loan_disbursement.setText("Loan Request Date");
		due_txt.setText("Due Amount");

        account_number_disburse.setVisibility(View.GONE);
		account_number_disburse_txt.setVisibility(View.GONE);
        institutionname_txt.setVisibility(View.GONE);
        institutionname.setVisibility(View.GONE);

		header_txt.setText("Loan Request");
		disbursement_lay.setVisibility(View.VISIBLE);
		repayment_lay.setVisibility(View.GONE);
		savings_lay.setVisibility(View.GONE);
		deposit_lay.setVisibility(View.GONE);
		insurance_lay.setVisibility(View.GONE);
		// The caption must match the string tested in submitshg exactly, or the submit falls
		// through to the branch that saves nothing.
		proceed.setText("Request");

		load_accno_shg("0");
		loan_tenure.setVisibility(View.GONE);
		loan_tenure1.setVisibility(View.GONE);
		ins.setVisibility(View.VISIBLE);
        inss.setVisibility(View.VISIBLE);
		freqs.setVisibility(View.VISIBLE);
        freq1.setVisibility(View.VISIBLE);
		loan_category1_txt.setVisibility(View.VISIBLE);
		loan_category.setVisibility(View.VISIBLE);
		mode.setVisibility(View.GONE);
		loan_amount.setText("");
		rate_interest.setText("");
		due_box.setText("");
		loan_category.setEnabled(true);
		loan_amount.setEnabled(true);
		rate_interest.setEnabled(true);
		due_box.setEnabled(true);
		due_txt.setVisibility(View.GONE);
        due_box.setVisibility(View.GONE);
        // Of the request screens, only the loan request shows noinstall, whose text submitshg
        // stores as noinstall.
        noinstall.setVisibility(View.VISIBLE);
	}

    /**
     * Same layout as request but for a savings product: the instalment count, the interest row and
     * ins end up hidden, and the "Savings Request" caption routes submitshg to a
     * microfin_shg_requests row with proid 2.
     */
    public void savings_req(View v) {
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        loan_amount_txt.setText("Savings Amount");
        interestrate_txt.setText("Rate of Interest");
        due_txt.setText("Interest Type");
        category_txt.setText("Savings Product");
        loan_disbursement.setText("Savings Request Date");
        due_txt.setText("Due Amount");

        account_number_disburse.setVisibility(View.GONE);
        account_number_disburse_txt.setVisibility(View.GONE);
        institutionname_txt.setVisibility(View.GONE);
        institutionname.setVisibility(View.GONE);

        header_txt.setText("Savings Request");
        disbursement_lay.setVisibility(View.VISIBLE);
        repayment_lay.setVisibility(View.GONE);
        savings_lay.setVisibility(View.GONE);
        deposit_lay.setVisibility(View.GONE);
        insurance_lay.setVisibility(View.GONE);
        proceed.setText("Savings Request");

        load_accno_shg("0");
        loan_tenure.setVisibility(View.GONE);
        loan_tenure1.setVisibility(View.GONE);
        // ins is made visible here but hidden again at the end of the method, so it ends hidden.
        ins.setVisibility(View.VISIBLE);
        inss.setVisibility(View.VISIBLE);
        freqs.setVisibility(View.VISIBLE);
        freq1.setVisibility(View.VISIBLE);
        loan_category1_txt.setVisibility(View.VISIBLE);
        loan_category.setVisibility(View.VISIBLE);
        mode.setVisibility(View.GONE);
        loan_amount.setText("");
        rate_interest.setText("");
        due_box.setText("");
        loan_category.setEnabled(true);
        loan_amount.setEnabled(true);
        rate_interest.setEnabled(true);
        due_box.setEnabled(true);
        due_txt.setVisibility(View.GONE);
        due_box.setVisibility(View.GONE);
        noinstall.setVisibility(View.GONE);
        interestrate_txt.setVisibility(View.GONE);
        rate_interest.setVisibility(View.GONE);
        ins.setVisibility(View.GONE);
    }

    /**
     * Deposit version of savings_req, with the same visibility and deposit captions; "Deposit
     * Request" makes submitshg save with proid 3.
     */
    public void deposit_req(View v) {
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        loan_amount_txt.setText("Deposit Amount");
        interestrate_txt.setText("Rate of Interest");
        due_txt.setText("Interest Type");
        loan_disbursement.setText("Deposit Request Date");
        due_txt.setText("Due Amount");
        category_txt.setText("Deposit Product");

        account_number_disburse.setVisibility(View.GONE);
        account_number_disburse_txt.setVisibility(View.GONE);
        institutionname_txt.setVisibility(View.GONE);
        institutionname.setVisibility(View.GONE);

        header_txt.setText("Deposit Request");
        disbursement_lay.setVisibility(View.VISIBLE);
        repayment_lay.setVisibility(View.GONE);
        savings_lay.setVisibility(View.GONE);
        deposit_lay.setVisibility(View.GONE);
        insurance_lay.setVisibility(View.GONE);
        proceed.setText("Deposit Request");

        load_accno_shg("0");
        loan_tenure.setVisibility(View.GONE);
        loan_tenure1.setVisibility(View.GONE);
        ins.setVisibility(View.VISIBLE);
        inss.setVisibility(View.VISIBLE);
        freqs.setVisibility(View.VISIBLE);
        freq1.setVisibility(View.VISIBLE);
        loan_category1_txt.setVisibility(View.VISIBLE);
        loan_category.setVisibility(View.VISIBLE);
        mode.setVisibility(View.GONE);
        loan_amount.setText("");
        rate_interest.setText("");
        due_box.setText("");
        loan_category.setEnabled(true);
        loan_amount.setEnabled(true);
        rate_interest.setEnabled(true);
        due_box.setEnabled(true);
        due_txt.setVisibility(View.GONE);
        due_box.setVisibility(View.GONE);
        noinstall.setVisibility(View.GONE);
        interestrate_txt.setVisibility(View.GONE);
        rate_interest.setVisibility(View.GONE);
        ins.setVisibility(View.GONE);
    }
    /**
     * Insurance version of the request screens. The product spinner gives way to spin_ins, filled
     * with "Health" and "Life", which submitshg turns into sub_product_id "1" and "2", and lin1
     * and lin2 are shown.
     */
    public void insurance_req(View v) {

        try {
            ArrayList insurance = new ArrayList();

            insurance.add("Health");
            insurance.add("Life");

            // Setting a new adapter on each call resets spin_ins to its first item, "Health".
            addSpinnerData(R.id.spin_ins, insurance, "insurance");
        } catch (Exception e) {
            e.printStackTrace();
        }

        loan_category1_txt.setVisibility(View.GONE);
        loan_category.setVisibility(View.GONE);

        loan_amount_txt.setText("Insurance Amount");
        interestrate_txt.setText("Rate of Interest");
        due_txt.setText("Interest Type");
        category_txt.setText("Insurance Product");
        loan_disbursement.setText("Insurance Request Date");
        due_txt.setText("Due Amount");

        account_number_disburse.setVisibility(View.GONE);
        account_number_disburse_txt.setVisibility(View.GONE);
        institutionname_txt.setVisibility(View.GONE);
        institutionname.setVisibility(View.GONE);

        header_txt.setText("Insurance Request");
        disbursement_lay.setVisibility(View.VISIBLE);
        repayment_lay.setVisibility(View.GONE);
        savings_lay.setVisibility(View.GONE);
        deposit_lay.setVisibility(View.GONE);
        insurance_lay.setVisibility(View.GONE);
        proceed.setText("Insurance Request");

        load_accno_shg("0");
        lin1.setVisibility(View.VISIBLE);
        lin2.setVisibility(View.VISIBLE);
        loan_tenure.setVisibility(View.GONE);
        loan_tenure1.setVisibility(View.GONE);
        ins.setVisibility(View.VISIBLE);
        inss.setVisibility(View.VISIBLE);
        freqs.setVisibility(View.VISIBLE);
        freq1.setVisibility(View.VISIBLE);
        mode.setVisibility(View.GONE);
        loan_amount.setText("");
        rate_interest.setText("");
        due_box.setText("");
        loan_category.setEnabled(true);
        loan_amount.setEnabled(true);
        rate_interest.setEnabled(true);
        due_box.setEnabled(true);
        due_txt.setVisibility(View.GONE);
        due_box.setVisibility(View.GONE);
        noinstall.setVisibility(View.GONE);
        interestrate_txt.setVisibility(View.GONE);
        rate_interest.setVisibility(View.GONE);
        ins.setVisibility(View.GONE);
    }

    /**
     * Sets up a disbursement of the stored external loan. Principal, interest and due come from
     * getcus_external with flag 0 and are shown read-only, and the mode row stays visible because
     * the Disburse branch reads the cash or cheque choice from radiogrouppay.
     */
    public void disbursement(View v) {
        lin1.setVisibility(View.GONE);
		lin2.setVisibility(View.GONE);
		due_txt.setText("Due Amount");
		loan_category1_txt.setVisibility(View.GONE);
		loan_category.setVisibility(View.GONE);


		loan_amount_txt.setText("Principal Amount");
		interestrate_txt.setText("Interest Amount");
		loan_category.setEnabled(false);
		institutionname_txt.setVisibility(View.GONE);
		institutionname.setVisibility(View.GONE);
		// The account spinner and its label are hidden, shown and hidden again in turn; only the
		// last call counts, so they stay hidden.
		account_number_disburse.setVisibility(View.GONE);
		account_number_disburse_txt.setVisibility(View.GONE);
		loan_disbursement.setText("Loan Disbursement Date");
		account_number_disburse.setVisibility(View.VISIBLE);
		account_number_disburse_txt.setVisibility(View.VISIBLE);
		account_number_disburse.setVisibility(View.GONE);
		account_number_disburse_txt.setVisibility(View.GONE);
		header_txt.setText("Loan Disbursement");
		mode.setVisibility(View.VISIBLE);
		disbursement_lay.setVisibility(View.VISIBLE);
		repayment_lay.setVisibility(View.GONE);
		savings_lay.setVisibility(View.GONE);
		deposit_lay.setVisibility(View.GONE);
		insurance_lay.setVisibility(View.GONE);
		proceed.setText("Disburse");
		load_accno_shg("0");
		loan_tenure.setVisibility(View.GONE);
		loan_tenure1.setVisibility(View.GONE);
		ins.setVisibility(View.GONE);
        inss.setVisibility(View.GONE);
		freqs.setVisibility(View.GONE);
        freq1.setVisibility(View.GONE);

        String cus;
        System.out.println("---------SurveyContext.getInstance().getKyc_status().equals--------------------------"+SurveyContext.getInstance().getKyc_status().equals("shg"));
			// The shg status queries by shg_id with "shg", and any other status queries by
			// member_id with "disburse". The reply is split on commas into amount, interest and
			// due, and this step runs outside any try, so the reply needs at least three parts.
			if (SurveyContext.getInstance().getKyc_status().equals("shg")) {
                cus="shg";
                String cus_status = db.getcus_external(cus,shg_id,0);
                String status[] = cus_status.split(",");
                loan_amount.setText(status[0].toString());
                rate_interest.setText(status[1].toString());
                due_box.setText(status[2].toString());


			} else {
                cus="disburse";
                String cus_status = db.getcus_external(cus,member_id,0);
                String status[] = cus_status.split(",");
                loan_amount.setText(status[0].toString());
                rate_interest.setText(status[1].toString());
                due_box.setText(status[2].toString());			}
		// Disabling after filling keeps the looked-up values from being edited before Disburse is
		// pressed.
		loan_amount.setEnabled(false);
		rate_interest.setEnabled(false);
		due_box.setEnabled(false);

        // The due and interest rows are shown only after the fields are filled, so the fetched
        // values appear together.
        due_txt.setVisibility(View.VISIBLE);
		due_box.setVisibility(View.VISIBLE);
        interestrate_txt.setVisibility(View.VISIBLE);
        rate_interest.setVisibility(View.VISIBLE);

	}

	/**
	 * Repayment setup, like disbursement but with flag 1 in getcus_external, the mode row hidden
	 * and the "Repay" caption. The lookup is guarded, so a failure is printed and the due and
	 * interest rows keep whatever visibility they had.
	 */
	public void repay(View v) {
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
		due_txt.setText("Due Amount");
		loan_category1_txt.setVisibility(View.GONE);
		loan_category.setVisibility(View.GONE);


		loan_amount_txt.setText("Principal Amount");
		interestrate_txt.setText("Interest Amount");
		loan_category.setEnabled(false);
		institutionname_txt.setVisibility(View.GONE);
		institutionname.setVisibility(View.GONE);
		account_number_disburse.setVisibility(View.GONE);
		account_number_disburse_txt.setVisibility(View.GONE);
		loan_disbursement.setText("Date of Repayment");
		account_number_disburse.setVisibility(View.VISIBLE);
		account_number_disburse_txt.setVisibility(View.VISIBLE);
		account_number_disburse.setVisibility(View.GONE);
		account_number_disburse_txt.setVisibility(View.GONE);
		header_txt.setText("Loan Repayment");
		mode.setVisibility(View.GONE);
		disbursement_lay.setVisibility(View.VISIBLE);
		repayment_lay.setVisibility(View.GONE);
		savings_lay.setVisibility(View.GONE);
		deposit_lay.setVisibility(View.GONE);
		insurance_lay.setVisibility(View.GONE);
		proceed.setText("Repay");
		load_accno_shg("0");
        loan_tenure.setVisibility(View.GONE);
        loan_tenure1.setVisibility(View.GONE);
        ins.setVisibility(View.GONE);
        inss.setVisibility(View.GONE);
        freqs.setVisibility(View.GONE);
        freq1.setVisibility(View.GONE);

        try{
            String cus;
            String cus_status;
            if (SurveyContext.getInstance().getKyc_status().equals("shg")) {
                cus="shg";
                cus_status = db.getcus_external(cus,shg_id,1);
            } else {
                cus="disburse";
                cus_status = db.getcus_external(cus,member_id,1);
            }
            String status[] = cus_status.split(",");
            loan_amount.setText(status[0].toString());
            rate_interest.setText(status[1].toString());
            due_box.setText(status[2].toString());
		loan_amount.setEnabled(false);
		rate_interest.setEnabled(false);
		due_box.setEnabled(false);

        due_txt.setVisibility(View.VISIBLE);
        due_box.setVisibility(View.VISIBLE);
        interestrate_txt.setVisibility(View.VISIBLE);
        rate_interest.setVisibility(View.VISIBLE);
    } catch (Exception e) {
        System.out.println(e);
    }

	}

	/**
	 * Shows savings_lay with the account spinner, whose displayed text becomes the account number
	 * saved by the Savings branch. The institution name row is shown and then hidden within the
	 * same call, so it ends hidden.
	 */
	public void savings(View v) {
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
		loan_category1_txt.setVisibility(View.GONE);
		loan_category.setVisibility(View.GONE);
		loan_disbursement.setText("Date of Saving");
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
		loan_amount.setEnabled(true);
		rate_interest.setEnabled(true);
		due_box.setEnabled(true);
		institutionname_txt.setVisibility(View.GONE);
		institutionname.setVisibility(View.GONE);

	}

	/**
	 * Shows deposit_lay and the account spinner for the Deposit branch. institutionname ends
	 * hidden, yet the customer deposit still reads its text as the bank name.
	 */
	public void deposit(View v) {
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
		loan_category1_txt.setVisibility(View.GONE);
		loan_category.setVisibility(View.GONE);
		loan_disbursement.setText("Date of Deposit");
		header_txt.setText("Deposit");
		disbursement_lay.setVisibility(View.GONE);
		repayment_lay.setVisibility(View.GONE);
		savings_lay.setVisibility(View.GONE);
		deposit_lay.setVisibility(View.VISIBLE);
		account_number_disburse.setVisibility(View.VISIBLE);
		account_number_disburse_txt.setVisibility(View.VISIBLE);
		insurance_lay.setVisibility(View.GONE);
		proceed.setText("Deposit");
		load_accno_shg("0");
		loan_amount.setEnabled(true);
		rate_interest.setEnabled(true);
		due_box.setEnabled(true);
		institutionname_txt.setVisibility(View.VISIBLE);
		institutionname.setVisibility(View.VISIBLE);
		institutionname_txt.setVisibility(View.GONE);
		institutionname.setVisibility(View.GONE);
	}

	/**
	 * Shows only insurance_lay and captions proceed "Insurance"; unlike the other mode handlers it
	 * does not call load_accno_shg.
	 */
	public void insurance(View v) {
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);

		loan_category1_txt.setVisibility(View.GONE);
		loan_category.setVisibility(View.GONE);
		loan_disbursement.setText("Premium Payment Date");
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

		// Re-enables the fields that disbursement and repay disable, so leaving those modes
		// restores editing.
		loan_amount.setEnabled(true);
		rate_interest.setEnabled(true);
		due_box.setEnabled(true);
	}

	/**
	 * Wraps the list in an ArrayAdapter that uses simple_spinner_dropdown_item for both the closed
	 * spinner and its dropdown, showing each item's toString(). The prompt reads "Select " plus
	 * name, for example "Select Project".
	 */
	public void addSpinnerData(int spinnerid, List result, String name) {
      
        Spinner mSpinner = (Spinner) findViewById(spinnerid);
        ArrayAdapter arlist = new ArrayAdapter(customer_transaction.this,
                android.R.layout.simple_spinner_dropdown_item, result);
        mSpinner.setPrompt("Select " + name);
        mSpinner.setAdapter(arlist);
    }

	/**
	 * Activity keeps managed dialogs, so this runs only on the first showDialog(DATE_DIALOG);
	 * later taps reopen the same picker at its last setting rather than at newer values of year,
	 * month and day. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG:
			// set date picker as current date
			dialog = new DatePickerDialog(this, dateSetListener, year, month,
					day);
			break;
		}
		return dialog;
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int years, int monthOfYear,
				int dayOfMonth) {
			// The picked values replace the shared fields and are written straight into
			// date_values; updateDateDisplay does not use the view passed to it.
			year = years;
			month = monthOfYear;
			day = dayOfMonth;
			updateDateDisplay(view);
		}
	};

	// shows the picked date in the date field
	private void updateDateDisplay(View view) {
		// month + 1 turns the 0-based month into its calendar number. Numbers are not zero-padded,
		// so month index 2 and day 5 end the text in "-3-5".
		String datevalue = String.format("%d-%d-%d", year, (month + 1), day);

		date_values.setText(datevalue);

	}

	/**
	 * The cash choice hides the cheque number and date rows and their calendar icon; Disburse then
	 * stores "0" for both.
	 */
	public void cash(View v) {
		chequeno.setVisibility(View.GONE);
		chequedate.setVisibility(View.GONE);
		chequeno_box.setVisibility(View.GONE);
		chequedate_box.setVisibility(View.GONE);
        cal.setVisibility(View.GONE);
	}

	/**
	 * The cheque choice shows those rows; Disburse then stores whatever text they hold.
	 */
	public void cheque(View v) {
		chequeno.setVisibility(View.VISIBLE);
		chequedate.setVisibility(View.VISIBLE);
		chequeno_box.setVisibility(View.VISIBLE);
		chequedate_box.setVisibility(View.VISIBLE);
        cal.setVisibility(View.VISIBLE);
	}

	/**
	 * Every click opens the same date dialog, whatever view was tapped.
	 */
	@Override
	public void onClick(View v) {
		showDialog(DATE_DIALOG);
	}

	public void selectDate(View view) {
        // The fragment's result ends up in chequedate_box, not in date_values.
        DialogFragment newFragment = new SelectDateFragment();
        newFragment.show(getSupportFragmentManager(), "DatePicker");
	}

	// month arrives already 1-based from the date picker fragment
	public void populateSetDate(int year, int month, int day) {
        // Numbers are not padded, so day 5 shows as 5 rather than 05.
        String datevalue = String.format("%d-%d-%d", year, month, day);
        chequedate_box.setText(datevalue);
	}

	/**
	 * Saves the transaction named by the proceed caption, then opens VillageSelection. Nothing is
	 * saved unless an institution other than "--Select--" is chosen. Any exception, such as an
	 * empty spinner, a missing "~" or a non-number, ends in the "Please enter valid details" toast
	 * with no navigation.
	 */
	public void submitshg(View v) {
        try {
            System.out.println("------spinner_Affili----------------------------"+spinner_Affili.getSelectedItem().toString());

            // getSelectedItem() is null when spinner_Affili has no items, and the toString() call
            // then throws into the outer catch.
            if (!spinner_Affili.getSelectedItem().toString().equals("--Select--")) {
                String accountno = "";
                ContentValues content = new ContentValues();

                String disbursedate = "";
                // Add data into the SQLite table
                String button_val = proceed.getText().toString();
                // Loan request: the shg status saves into microfin_shg_loan_requests with shg_id
                // and the institution text, and any other status saves into
                // microfin_customer_loan_requests with member_id and no institution. Both store
                // tenures "0", status 2, the freq box as freq and the category's display text as
                // sub_product_id.
                if (button_val.equals("Request")) {
                    content = new ContentValues();
                    String loan_category1s = loan_amount.getText().toString();
                    String rate_interest_txts = rate_interest.getText()
                            .toString();
                    String tenure = freq.getText().toString();
                    String noo = noinstall.getText().toString();
                    String sub_product_id = String.valueOf(pjct_map.get(loan_category.getSelectedItem().toString()));
                    String request_date = date_values.getText().toString();

                    String kyc_status = SurveyContext.getInstance()
                            .getKyc_status();

                    if (kyc_status.equals("shg")) {

                        content = new ContentValues();
                        content.put("requested_amount", loan_category1s);
                        content.put("roi", rate_interest_txts);
                        content.put("tenures", "0");
                        content.put("freq", tenure);
                        content.put("sub_product_id", loan_category.getSelectedItem().toString());
                        content.put("id", shg_id);
                        content.put("request_date", request_date);
                        content.put("type", "customer");
                        // status is stored as the integer 2, while tenures is stored as the text
                        // "0".
                        content.put("status", 2);
                        content.put("noinstall", noo);
                        content.put("institution", spinner_Affili.getSelectedItem().toString());

                        db.save(content, "microfin_shg_loan_requests");

                    } else {
                        content = new ContentValues();
                        content.put("requested_amount", loan_category1s);
                        content.put("roi", rate_interest_txts);
                        content.put("tenures", "0");
                        content.put("freq", tenure);
                        content.put("sub_product_id", loan_category.getSelectedItem().toString());
                        content.put("id", member_id);
                        content.put("request_date", request_date);
                        content.put("type", "customer");
                        content.put("status", 2);
                        content.put("noinstall", noo);

                        db.save(content,
                                "microfin_customer_loan_requests");
                    }

                    toastHelper.gettoast("Request Done Succesfully!!!", customer_transaction.this);

                } else if (button_val.equals("Savings Request")) {

                    // Savings request row in microfin_shg_requests with type "savings" and proid
                    // 2; the shg_id value goes under group_id for the shg status and under
                    // customer_id otherwise.
                    content = new ContentValues();
                    String loan_category1s = loan_amount.getText().toString();
                    String tenure = freq.getText().toString();
                    String sub_product_id = String.valueOf(pjct_map.get(loan_category.getSelectedItem().toString()));
                    String request_date = date_values.getText().toString();

                    content = new ContentValues();
                    content.put("amount", loan_category1s);
                    content.put("freq", tenure);
                    content.put("sub_product_id", loan_category.getSelectedItem().toString());
                    String kyc_status = SurveyContext.getInstance()
                            .getKyc_status();

                    if (kyc_status.equals("shg")) {

                        content.put("group_id", shg_id);
                    } else {
                        content.put("customer_id", shg_id);
                    }

                    content.put("request_date", request_date);
                    content.put("type", "savings");
                    content.put("proid", 2);
                    content.put("institution", spinner_Affili.getSelectedItem().toString());

                    String org= spinner_Affili.getSelectedItem().toString();
                    // The institution text is split at "~": "Abc~federation" gives org_type "2"
                    // and an org_id from getTotalSubsav("Abc", "federation"). mfi, cluster and
                    // branch give 1, 3 and 4, and any other second part gives "5" with no org_id.
                    // Text with no "~" has no second part, throws, and reaches the outer catch.
                    String org_qry[]= org.split("~");
                    if(org_qry[1].equals("mfi")){
                        content.put("org_type", "1");
                        String mfId = db.getTotalSubsav(org_qry[0], "mfi");
                        content.put("org_id", mfId);
                    }else if(org_qry[1].equals("federation")){
                        content.put("org_type", "2");
                        String mfId = db.getTotalSubsav(org_qry[0], "federation");
                        content.put("org_id", mfId);
                    }else if(org_qry[1].equals("cluster")){
                        content.put("org_type", "3");
                        String mfId = db.getTotalSubsav(org_qry[0], "cluster");
                        content.put("org_id", mfId);
                    }else if(org_qry[1].equals("branch")){
                        content.put("org_type", "4");
                        String mfId = db.getTotalSubsav(org_qry[0], "branch");
                        content.put("org_id", mfId);
                    }
                    else{
                        content.put("org_type", "5");
                    }

                    db.save(content, "microfin_shg_requests");

                    toastHelper.gettoast("Request Done Succesfully!!!", customer_transaction.this);

                } else if (button_val.equals("Deposit Request")) {

                    // Deposit request: the same fields and organisation mapping as the savings
                    // request, with type "deposit" and proid 3.
                    content = new ContentValues();
                    String loan_category1s = loan_amount.getText().toString();
                    String tenure = freq.getText().toString();
                    String sub_product_id = String.valueOf(pjct_map.get(loan_category.getSelectedItem().toString()));
                    String request_date = date_values.getText().toString();

                    content = new ContentValues();

                    content.put("amount", loan_category1s);
                    content.put("freq", tenure);
                    content.put("sub_product_id", loan_category.getSelectedItem().toString());
                    String kyc_status = SurveyContext.getInstance()
                            .getKyc_status();

                    if (kyc_status.equals("shg")) {

                        content.put("group_id", shg_id);
                    } else {
                        content.put("customer_id", shg_id);
                    }

                    content.put("request_date", request_date);
                    content.put("type", "deposit");
                    content.put("proid", 3);
                    content.put("institution", spinner_Affili.getSelectedItem().toString());

                    String org= spinner_Affili.getSelectedItem().toString();
                    String org_qry[]= org.split("~");
                    if(org_qry[1].equals("mfi")){
                        content.put("org_type", "1");
                        String mfId = db.getTotalSubsav(org_qry[0], "mfi");
                        content.put("org_id", mfId);
                    }else if(org_qry[1].equals("federation")){
                        content.put("org_type", "2");
                        String mfId = db.getTotalSubsav(org_qry[0], "federation");
                        content.put("org_id", mfId);
                    }else if(org_qry[1].equals("cluster")){
                        content.put("org_type", "3");
                        String mfId = db.getTotalSubsav(org_qry[0], "cluster");
                        content.put("org_id", mfId);
                    }else if(org_qry[1].equals("branch")){
                        content.put("org_type", "4");
                        String mfId = db.getTotalSubsav(org_qry[0], "branch");
                        content.put("org_id", mfId);
                    }
                    else{
                        content.put("org_type", "5");
                    }

                    db.save(content, "microfin_shg_requests");

                    toastHelper.gettoast("Request Done Succesfully!!!", customer_transaction.this);

                }
                else if (button_val.equals("Insurance Request")) {

                    content = new ContentValues();
                    String loan_category1s = loan_amount.getText().toString();
                    String tenure = freq.getText().toString();
                    // Health gives "1" and Life gives "2" for sub_product_id; the rest of the row
                    // matches the savings request, with type "insurance" and proid 4.
                    String types = ins_spinnner.getSelectedItem().toString();
                    String ins=null;

                    if(types.equals("Health")){
                        ins = "1";
                    }else if(types.equals("Life")){
                        ins = "2";
                    }
                    String sub_product_id = String.valueOf(pjct_map.get(loan_category.getSelectedItem().toString()));
                    String request_date = date_values.getText().toString();

                    content = new ContentValues();


                    content.put("amount", loan_category1s);
                    content.put("freq", tenure);
                    content.put("sub_product_id", ins);
                    String kyc_status = SurveyContext.getInstance()
                            .getKyc_status();

                    if (kyc_status.equals("shg")) {

                        content.put("group_id", shg_id);
                    } else {
                        content.put("customer_id", shg_id);
                    }

                    content.put("request_date", request_date);
                    content.put("type", "insurance");
                    content.put("proid", 4);
                    content.put("institution", spinner_Affili.getSelectedItem().toString());

                    String org= spinner_Affili.getSelectedItem().toString();
                    String org_qry[]= org.split("~");
                    if(org_qry[1].equals("mfi")){
                        content.put("org_type", "1");
                        String mfId = db.getTotalSubsav(org_qry[0], "mfi");
                        content.put("org_id", mfId);
                    }else if(org_qry[1].equals("federation")){
                        content.put("org_type", "2");
                        String mfId = db.getTotalSubsav(org_qry[0], "federation");
                        content.put("org_id", mfId);
                    }else if(org_qry[1].equals("cluster")){
                        content.put("org_type", "3");
                        String mfId = db.getTotalSubsav(org_qry[0], "cluster");
                        content.put("org_id", mfId);
                    }else if(org_qry[1].equals("branch")){
                        content.put("org_type", "4");
                        String mfId = db.getTotalSubsav(org_qry[0], "branch");
                        content.put("org_id", mfId);
                    }
                    else{
                        content.put("org_type", "5");
                    }

                    db.save(content, "microfin_shg_requests");

                    toastHelper.gettoast("Request Done Succesfully!!!", customer_transaction.this);

                } else if (button_val.equals("Disburse")) {

                    String loan_category1s = loan_amount.getText().toString();
                    String rate_interest_txts = rate_interest.getText()
                            .toString();
                    String tenure = due_box.getText().toString();

                    String chequeno;
                    String chequedate;

                    // With no payment button checked, the id is -1 and the lookup returns null, so
                    // reading its text throws and the outer catch reports invalid details. A
                    // "Cash" choice stores "0" for both the cheque number and the date.
                    int disaccountId = radiogrouppay
                            .getCheckedRadioButtonId();
                    checkedButton = (RadioButton) findViewById(disaccountId);
                    String radio_Button = checkedButton
                            .getText().toString();
                    if (radio_Button.equals("Cash")) {
                        chequeno = "0";
                        chequedate = "0";
                    } else {
                        chequeno = chequeno_box.getText().toString();
                        chequedate = chequedate_box.getText().toString();
                    }


                    String kyc_status = SurveyContext.getInstance()
                            .getKyc_status();

						// Both statuses call update_disburse on the matching external loanemi
						// table with "1", the payment-mode text and the cheque values, keyed by
						// shg_id or by member_id, with "nil" in the remaining parameters.
						if (kyc_status.equals("shg")) {
                            db.update_disburse("microfin_shg_external_loanemi","1",radio_Button,
                                    chequeno,chequedate,shg_id,"nil","nil","nil","nil");

                        } else {
                            db.update_disburse("microfin_customer_external_loanemi","1",radio_Button,
                                   chequeno, chequedate,member_id,"nil","nil","nil","nil");
                        }
						toastHelper.gettoast("Disbursement Done Succesfully!!!", customer_transaction.this);
                }else if (button_val.equals("Repay")) {
                    String due = due_box.getText().toString();

                    // The repayment date is today formatted as yyyy-MM-dd, not the text in
                    // date_values; it goes to update_disburse on the matching _ext table with the
                    // due text and shg_id or member_id.
                    Date date = new Date();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                    String kyc_status = SurveyContext.getInstance()
                            .getKyc_status();

						if (kyc_status.equals("shg")) {
                            db.update_disburse("microfin_shg_external_loanemi_ext",df.format(date).toString(),due,
                                    shg_id,"","nil","nil","nil","nil","nil");
                        } else {
                            db.update_disburse("microfin_customer_external_loanemi_ext",df.format(date).toString(),due,
                                     member_id, "","nil","nil","nil","nil","nil");
                        }

						toastHelper.gettoast("Repayment Done Succesfully!!!", customer_transaction.this);

				} else if (button_val.equals("Savings")) {

                    // Savings has its own catch: a failure shows "Savings could not be saved" and
                    // returns, so the screen stays open instead of moving to VillageSelection.
                    try {
                        String saving = savings_amount.getText().toString();

                        // "Credit" gives savings_type 1 and any other checked text gives 2; with
                        // no checked button the lookup is null and the failure lands in the catch
                        // below.
                        int accountId = creditDebitGroup.getCheckedRadioButtonId();
                        creditDebitButton = (RadioButton) findViewById(accountId);
                        radio_Button = creditDebitButton
                                .getText().toString();
                        // Latitude and longitude are read from SurveyContext and stored with each
                        // savings row.
                        String latitude = SurveyContext.getInstance().getLat();
                        String longtitude = SurveyContext.getInstance().getLongtiude();


                        content = new ContentValues();

                            String kyc_status = SurveyContext.getInstance()
                                    .getKyc_status();

                            // For the shg status three rows are written in turn: the external
                            // savings row with the organisation fields, a microfin_shg_bank row
                            // for the chosen account with Account_Type 1, and a
                            // microfin_shg_savings row without the institution fields.
                            if (kyc_status.equals("shg")) {

                                content = new ContentValues();
                                content.put("Date", date_values.getText()
                                        .toString());
                                content.put("savings", saving);
                                content.put("type", "shg");
                                if (kyc_status.equals("shg")) {
                                    content.put("id", shg_id);
                                } else {
                                    content.put("id", shg_id);
                                }
                                // sync_status and user_id are stored as 0 in the savings rows.
                                content.put("sync_status", 0);
                                content.put("user_id", 0);
                                content.put("lat", latitude);
                                content.put("lon", longtitude);
                                content.put("institution", spinner_Affili.getSelectedItem().toString());

                                String org= spinner_Affili.getSelectedItem().toString();
                                String org_qry[]= org.split("~");
                                if(org_qry[1].equals("mfi")){
                                    content.put("org_type", "1");
                                    String mfId = db.getTotalSubsav(org_qry[0], "mfi");
                                    content.put("org_id", mfId);
                                }else if(org_qry[1].equals("federation")){
                                    content.put("org_type", "2");
                                    String mfId = db.getTotalSubsav(org_qry[0], "federation");
                                    content.put("org_id", mfId);
                                }else if(org_qry[1].equals("cluster")){
                                    content.put("org_type", "3");
                                    String mfId = db.getTotalSubsav(org_qry[0], "cluster");
                                    content.put("org_id", mfId);
                                }else if(org_qry[1].equals("branch")){
                                    content.put("org_type", "4");
                                    String mfId = db.getTotalSubsav(org_qry[0], "branch");
                                    content.put("org_id", mfId);
                                }
                                else{
                                    content.put("org_type", "5");
                                }

                                if (radio_Button.equals("Credit")) {
                                    content.put("savings_type", 1);
                                } else {
                                    content.put("savings_type", 2);
                                }
                                // The stored account number is the account spinner's displayed
                                // text, not a key from acc_map.
                                content.put("account_no", account_number_disburse.getSelectedItem().toString());




                                db.save(content, "microfin_shg_external_savings");

                                ContentValues content2 = new ContentValues();

                                content2.put("id", shg_id);
                                content2.put("Type", "shg");
                                content2.put("Account_No", account_number_disburse.getSelectedItem().toString());

                                content2.put("Account_Type", 1);
                                db.save(content2, "microfin_shg_bank");

                                content = new ContentValues();
                                content.put("Date", date_values.getText()
                                        .toString());
                                content.put("savings", saving);
                                System.out.println("--------Date-----------------" + date_values.getText()
                                        .toString());
                                System.out.println("--------savings-----------------" + saving);

                                content.put("type", "shg");

                                content.put("id", shg_id);
                                content.put("sync_status", 0);
                                content.put("user_id", 0);
                                content.put("account_no", account_number_disburse.getSelectedItem().toString());
                                content.put("lat", latitude);
                                content.put("lon", longtitude);

                                if (radio_Button.equals("Credit")) {
                                    content.put("savings_type", 1);
                                } else {
                                    content.put("savings_type", 2);
                                }


                                db.save(content, "microfin_shg_savings");

                            } else {
                                // Other statuses write one savings row keyed by shg_name with type
                                // "customer" and no account number. They then call update_disburse
                                // on the bank table with accountno, which still holds the empty
                                // string set at the start of submitshg.
                                content = new ContentValues();
                                content.put("Date", date_values.getText()
                                        .toString());
                                content.put("savings", saving);
                                content.put("type", "customer");
                                content.put("id", shg_name);
                                content.put("sync_status", 0);
                                content.put("user_id", 0);
                                content.put("lat", latitude);
                                content.put("lon", longtitude);

                                if (radio_Button.equals("Credit")) {
                                    content.put("savings_type", 1);
                                } else {
                                    content.put("savings_type", 2);
                                }
                                db.save(content, "microfin_shg_savings");

                                db.update_disburse("microfin_shg_bank",shg_name,"shg",
                                        "savings", accountno, "", "", "", ""
                                ,"");
                            }

                        toastHelper.gettoast("Savings Done Succesfully!!!", customer_transaction.this);


                    } catch (Exception e) {
                        System.out.println(e);
                        toastHelper.gettoast("Savings could not be saved", customer_transaction.this);
                        return;
                    }
                } else if (button_val.equals("Deposit")) {
                    // Deposit reads deposit_amount and the institutionname text; unlike Savings it
                    // has no catch of its own, so failures reach the outer one.
                    String saving = deposit_amount.getText().toString();
                    String ins = institutionname.getText().toString();
                    System.out.println("--------------saving"+saving);
                    System.out.println("--------------ins"+ins);

                    String latitude = SurveyContext.getInstance().getLat();
                    String longtitude = SurveyContext.getInstance().getLongtiude();


                    content = new ContentValues();
                    String kyc_status = SurveyContext.getInstance()
                            .getKyc_status();

                    // For the shg status three rows are written: an external deposit row with the
                    // organisation fields, a bank row for the chosen account with Account_Type 2,
                    // and a microfin_shg_deposit row. DOM and Maturity_Amount are stored empty.
                    if (kyc_status.equals("shg")) {

                        content = new ContentValues();
                        content.put("id", shg_id);
                        content.put("Type", "shg");
                        content.put("Account_No", account_number_disburse.getSelectedItem().toString());
                        content.put("Date", date_values.getText().toString());
                        content.put("Deposit", saving);
                        content.put("DOM","");
                        content.put("Maturity_Amount", "");
                        content.put("institution", spinner_Affili.getSelectedItem().toString());

                        String org= spinner_Affili.getSelectedItem().toString();
                        String org_qry[]= org.split("~");
                        if(org_qry[1].equals("mfi")){
                            content.put("org_type", "1");
                            String mfId = db.getTotalSubsav(org_qry[0], "mfi");
                            content.put("org_id", mfId);
                        }else if(org_qry[1].equals("federation")){
                            content.put("org_type", "2");
                            String mfId = db.getTotalSubsav(org_qry[0], "federation");
                            content.put("org_id", mfId);
                        }else if(org_qry[1].equals("cluster")){
                            content.put("org_type", "3");
                            String mfId = db.getTotalSubsav(org_qry[0], "cluster");
                            content.put("org_id", mfId);
                        }else if(org_qry[1].equals("branch")){
                            content.put("org_type", "4");
                            String mfId = db.getTotalSubsav(org_qry[0], "branch");
                            content.put("org_id", mfId);
                        }
                        else{
                            content.put("org_type", "5");
                        }


                        db.save(content, "microfin_shg_external_deposit");

                        ContentValues content2 = new ContentValues();

                        content2.put("id", shg_id);
                        content2.put("Type", "shg");
                        content2.put("Account_No", account_number_disburse.getSelectedItem().toString());

                        content2.put("Account_Type", 2);
                        db.save(content2, "microfin_shg_bank");

                        ContentValues content5 = new ContentValues();

                        content5.put("id", shg_id);
                        content5.put("Type", "shg");
                        content5.put("Account_No", account_number_disburse.getSelectedItem().toString());
                        content5.put("Date", date_values.getText().toString());
                        content5.put("Deposit", saving);
                        content5.put("DOM","");
                        content5.put("Maturity_Amount", "");
                        db.save(content5, "microfin_shg_deposit");


                    } else {

                        // Other statuses write a deposit row and a bank row keyed by shg_name; the
                        // bank row takes its Bank_Name from institutionname and a fixed
                        // Account_No.
                        content = new ContentValues();
                        content.put("id", shg_name);
                        content.put("Type", "customer");
                        content.put("Account_No", account_number_disburse.getSelectedItem().toString());
                        content.put("Date", date_values.getText().toString());
                        content.put("Deposit", saving);
                        content.put("DOM","");
                        content.put("Maturity_Amount", "");

                        db.save(content, "microfin_shg_deposit");

                        ContentValues content1 = new ContentValues();
                        content1.put("Id", shg_name);
                        content1.put("Bank_Name", ins);
                        content1.put("Type", "customer");
                        content1.put("Account_No", "111");
                        content1.put("Account_Type", 2);
                        db.save(content1, "microfin_shg_bank");
                    }
                    toastHelper.gettoast("Deposit Done Succesfully!!!", customer_transaction.this);

                } else if (button_val.equals("Insurance")) {

                    // Insurance premium: amount_paid stores premium plus penalty, and penalty is
                    // also stored on its own. The shg status saves to microfin_external_insurance
                    // with the institution text, and others save to microfin_insurance without it.
                    String insurancecompany = insurance_company
                            .getSelectedItem().toString();
                    String policy_num = polic.getText().toString();
                    String premium_amount = premium_amount_box
                            .getText().toString();

                    String penalty = penalty_box.getText().toString();
                    System.out.println("---------premium_amount"+premium_amount);
                    System.out.println("---------penalty"+penalty);
                    // Premium and penalty must both be whole-number text. For example, 500 and 50
                    // give 550. Empty or decimal input throws NumberFormatException, and the outer
                    // catch skips the save and the navigation and asks for valid details.
                    int amount = Integer.parseInt(premium_amount)+Integer.parseInt(penalty);
                    System.out.println("-------------------------insurancecompany"+insurancecompany);
                    System.out.println("-------------------------policy_num"+policy_num);
                    System.out.println("-------------------------premium_amount"+premium_amount);
                    System.out.println("-------------------------penalty"+penalty);
                    System.out.println("-------------------------amount"+amount);

                    content = new ContentValues();
                    String kyc_status = SurveyContext.getInstance()
                            .getKyc_status();

                            // Both variants store shg_id under member_id, type "customer", and
                            // zero coverage and due amounts.
                            content = new ContentValues();
                    if (kyc_status.equals("shg")) {
                        content.put("member_id", shg_id);
                        content.put("policy_Id",
                                policy_num);
                        content.put("amount_paid", amount);
                        content.put("penalty", penalty);
                        content.put("paid_date", date_values.getText().toString());
                        content.put("coverage_amount", 0);
                        content.put("due_amount", 0);
                        content.put("type", "customer");
                        content.put("institution", spinner_Affili.getSelectedItem().toString());

                        db.save(content,"microfin_external_insurance");

                    }else{
                        content.put("member_id", shg_id);
                        content.put("policy_Id",
                                policy_num);
                        content.put("amount_paid", amount);
                        content.put("penalty", penalty);
                        content.put("paid_date", date_values.getText().toString());
                        content.put("coverage_amount", 0);
                        content.put("due_amount", 0);
                        content.put("type", "customer");



                        db.save(content,"microfin_insurance");
                    }

                    toastHelper.gettoast("Insurance Done Succesfully!!!", customer_transaction.this);

                } else {
                    // Any other caption saves nothing, yet the code below still navigates away.
                    account_number_disburse.getSelectedItem().toString();
                    date_values.getText().toString();
                }

                // The status is written back unchanged before VillageSelection starts with target
                // "customer_transaction" and the matching type; this activity is not finished, so
                // it stays on the back stack.
                if (SurveyContext.getInstance().getKyc_status().equals("shg")) {
                    Intent ii = new Intent(getApplicationContext(), VillageSelection.class);
                    ii.putExtra("target", "customer_transaction");
                    ii.putExtra("type", "shg");
                    SurveyContext.getInstance().setKyc_status("shg");
                    startActivity(ii);
                } else {
                    Intent ii = new Intent(getApplicationContext(), VillageSelection.class);
                    ii.putExtra("target", "customer_transaction");
                    ii.putExtra("type", "customer");
                    SurveyContext.getInstance().setKyc_status("customer");
                    startActivity(ii);
                }
            }else{
                // Shown while the institution spinner still reads "--Select--"; nothing is saved
                // and the screen stays.
                toastHelper.gettoast("Please Select External Institution Name", customer_transaction.this);
            }
        }
                            catch (Exception e) {
                // Catches any failure in the branches above, including parse errors and missing
                // selections, and keeps the screen open.
                System.out.println(e);
                toastHelper.gettoast("Please enter valid details", customer_transaction.this);
            }

		}
	
	/**
	 * A static fragment, so the fragment manager can recreate it; it calls populateSetDate on its
	 * activity.
	 */
	public static class SelectDateFragment extends DialogFragment implements
	DatePickerDialog.OnDateSetListener {
		
		/**
		 * Opens at today's date on each showing; the previously picked cheque date is not carried
		 * over.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the date picker
			
			final Calendar c = Calendar.getInstance();
			int yy = c.get(Calendar.YEAR);
			int mm = c.get(Calendar.MONTH);
			int dd = c.get(Calendar.DAY_OF_MONTH);
			
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, yy, mm, dd);
		}
		
		/**
		 * DatePicker months are 0-based, so mm + 1 passes the calendar month; the cast requires
		 * this fragment to be shown from a customer_transaction.
		 */
		public void onDateSet(DatePicker view, int yy, int mm, int dd) {
			((customer_transaction) getActivity()).populateSetDate(yy, mm + 1, dd);
		}
	}

	/**
	 * Does not call super, so this activity is not finished. It opens VillageSelection the same
	 * way a completed submit does, storing the KYC status back unchanged.
	 */
	@Override
	public void onBackPressed() {
        if (SurveyContext.getInstance().getKyc_status().equals("shg")) {
            Intent ii = new Intent(getApplicationContext(), VillageSelection.class);
            ii.putExtra("target", "customer_transaction");
            ii.putExtra("type", "shg");
            SurveyContext.getInstance().setKyc_status("shg");
            startActivity(ii);
        } else {
            Intent ii = new Intent(getApplicationContext(), VillageSelection.class);
            ii.putExtra("target", "customer_transaction");
            ii.putExtra("type", "customer");
            SurveyContext.getInstance().setKyc_status("customer");
            startActivity(ii);
        }
		
	}
}

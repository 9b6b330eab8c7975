/*
 * Records one kind of financial account for a self-help group: a loan, savings, subscription,
 * insurance policy or deposit. The group is identified by the id passed in the starting intent.
 * onCreate binds the form, fills the affiliation spinner for the group and the four product
 * spinners from the external products, and wires six date icons to date picker dialogs that write
 * into text fields. The loan, savings, subs, insurance and deposit handlers show one form section
 * at a time. financial_save reads the checked radio option to choose which fields to check and
 * which tables to write through Databasehandler.save. After a successful save, and on back,
 * control moves to the affliation screen.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class groupfinancialsetting extends Activity {
	/**
	 * Form inputs are read as raw text in financial_save and stored as strings without parsing or
	 * trimming, so a field holding only spaces counts as filled.
	 */
	EditText lamount_val, disbursement_date, due_date, deposit_date,
			maturity_date, installments_to_pay, loan_to_pay, maturity_amount,
			policy_no, premium_amount, premium_due_date, sum_assured,
			deposit_amount, installment, loan_cat, savings_acc_no,
			balance_date, savings_amount, loan_tenure, disbursement,
			deposit_acc_no, deposit_term;
	Spinner interest, repay_freq, depproduct_name, savproduct_name,
			product_name, product_type;
	/**
	 * Created at field initialisation with this activity as context, then shared by onCreate for
	 * spinner data and by financial_save for every write.
	 */
	Databasehandler db = new Databasehandler(this);
	BusinessLogic businessLogic = new BusinessLogic();
	RadioButton selectedval;
	/**
	 * Replaced in onCreate by the group's affiliation list; only its size is used, to size the
	 * affiliation spinner's array.
	 */
	ArrayList MfiList = new ArrayList();
	/**
	 * val holds the label of the checked radio button and decides the save branch. shg_id comes
	 * from the "shgid" extra and is written as Id in every row except insurance rows.
	 */
	String val, shg_id, shg_name;
	ArrayAdapter<String> NoCoreAdapter, mAdapter;
	ImageButton date_val;
	EditText roi;
	LinearLayout insurance, loan, deposit, savings;
	/**
	 * Both fields are looked up from the same view id; only but has its visibility switched by the
	 * section handlers.
	 */
	Button but, save;
	/**
	 * Request codes passed to showDialog by the six date icons and matched in onCreateDialog, each
	 * choosing the listener and therefore the text field that receives the picked date.
	 */
	private final int DATE_PICKER1 = 1, DATE_PICKER2 = 2, DATE_PICKER3 = 3,
			DATE_PICKER4 = 4, DATE_PICKER5 = 5, DATE_PICKER6 = 6;
	/**
	 * Initial date handed to every DatePickerDialog built in onCreateDialog.
	 */
	private int year, month, day;
	Spinner spinner_Affili, spnNoCore;
	/**
	 * The text of the checked button in this group selects the branch in financial_save.
	 */
	RadioGroup radiogroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupfinancialsetting);
		Intent intent = getIntent();
		// Assumes the starting intent carries extras; shg_name is read but the group id is what
		// keys the saved rows.
		shg_id = intent.getExtras().getString("shgid");
		shg_name = intent.getExtras().getString("shg_name");
		but = (Button) findViewById(R.id.save);
		disbursement = (EditText) findViewById(R.id.disbursement);
		lamount_val = (EditText) findViewById(R.id.lamount_val);
		roi = (EditText) findViewById(R.id.roi);
		loan_tenure = (EditText) findViewById(R.id.loan_tenure);
		installment = (EditText) findViewById(R.id.installment);
		loan_cat = (EditText) findViewById(R.id.loan_cat);
		disbursement_date = (EditText) findViewById(R.id.disbursement_date);
		due_date = (EditText) findViewById(R.id.due_date);
		installments_to_pay = (EditText) findViewById(R.id.installments_to_pay);
		loan_to_pay = (EditText) findViewById(R.id.loan_to_pay);
		interest = (Spinner) findViewById(R.id.interest);
		repay_freq = (Spinner) findViewById(R.id.repay_freq);
		policy_no = (EditText) findViewById(R.id.policy_no);
		premium_amount = (EditText) findViewById(R.id.premium_amount);
		premium_due_date = (EditText) findViewById(R.id.premium_due_date);
		sum_assured = (EditText) findViewById(R.id.sum_assured);
		product_name = (Spinner) findViewById(R.id.product_name);
		product_type = (Spinner) findViewById(R.id.product_type);

		deposit_acc_no = (EditText) findViewById(R.id.deposit_acc_no);
		deposit_term = (EditText) findViewById(R.id.deposit_term);
		deposit_date = (EditText) findViewById(R.id.deposit_date);
		deposit_amount = (EditText) findViewById(R.id.deposit_amount);
		maturity_date = (EditText) findViewById(R.id.maturity_date);
		maturity_amount = (EditText) findViewById(R.id.maturity_amount);
		depproduct_name = (Spinner) findViewById(R.id.depproduct_name);

		savings_acc_no = (EditText) findViewById(R.id.savings_acc_no);

		balance_date = (EditText) findViewById(R.id.balance_date);
		savings_amount = (EditText) findViewById(R.id.savings_amount);
		savproduct_name = (Spinner) findViewById(R.id.savproduct_name);
		RadioButton rd = (RadioButton) findViewById(R.id.first);
		RadioButton rd1 = (RadioButton) findViewById(R.id.second);
		RadioButton rd2 = (RadioButton) findViewById(R.id.second1);
		RadioButton rd3 = (RadioButton) findViewById(R.id.third);
		RadioButton rd4 = (RadioButton) findViewById(R.id.fourth);
		// Icon-to-field pairing through the listeners: 1 disbursement date, 2 due date, 3 premium
		// due date, 4 deposit date, 5 maturity date, 6 balance date.
		datepick1 = (ImageView) findViewById(R.id.dateimg);
		datepick1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_PICKER1);

			}
		});
		datepick2 = (ImageView) findViewById(R.id.dateimg1);
		datepick2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_PICKER2);

			}
		});
		datepick3 = (ImageView) findViewById(R.id.dateimg2);
		datepick3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_PICKER3);

			}
		});
		datepick4 = (ImageView) findViewById(R.id.dateimg3);
		datepick4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_PICKER4);

			}
		});

		datepick5 = (ImageView) findViewById(R.id.dateimg4);
		datepick5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_PICKER5);

			}
		});

		datepick6 = (ImageView) findViewById(R.id.dateimg5);
		datepick6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_PICKER6);

			}
		});

		radiogroup = (RadioGroup) findViewById(R.id.radios);
		insurance = (LinearLayout) findViewById(R.id.insurance);
		loan = (LinearLayout) findViewById(R.id.loan);
		deposit = (LinearLayout) findViewById(R.id.deposit);
		savings = (LinearLayout) findViewById(R.id.savings);
		save = (Button) findViewById(R.id.save);

		// The array is sized from the returned list but filled from db.arr, so both must hold the
		// same number of items or the loop overruns or leaves null slots.
		MfiList = db.getSpinnerList1(shg_id);
		String[] NoCore_Array1 = new String[MfiList.size()];
		int i = 0;
		if ((MfiList != null) && (MfiList.size() != 0)) {
			Iterator it = db.arr.iterator();
			while (it.hasNext()) {
				NoCore_Array1[i] = it.next().toString();
				i++;
			}
		}
		// financial_save refuses to save while the selected entry here equals "--Select--", and
		// writes the selected text as the bank or category name.
		spinner_Affili = (Spinner) findViewById(R.id.spinner_Affili);
		NoCoreAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, NoCore_Array1);
		spinner_Affili.setAdapter(NoCoreAdapter);
		// The product spinners offer the external products the app holds.
		ArrayList products = new ArrayList();
		// Each row is a HashMap and all of its values become spinner entries, so a row with two
		// columns adds two items in the map's iteration order.
		Iterator pit = db.getSpinnerList("external_products").iterator();
		while (pit.hasNext())
			products.addAll(((HashMap) pit.next()).values());
		// The same list backs all four product spinners, each through its own adapter.
		for (int id : new int[] { R.id.savproduct_name, R.id.product_name, R.id.product_type, R.id.depproduct_name })
			addSpinnerData(id, products);

	}

	/**
	 * Wraps the list in a dropdown adapter for the spinner with the given view id; each item is
	 * displayed by its toString.
	 */
	public void addSpinnerData(int id_Spinner, List list) {
		Spinner mSpinner = (Spinner) findViewById(id_Spinner);
		ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, list);
		mSpinner.setAdapter(arlist);
	}

	/**
	 * Shows only the loan section and reveals the save button; every section handler hides the
	 * other three sections, so exactly one is visible after any of them.
	 */
	public void loan(View v) {
		loan.setVisibility(View.VISIBLE);
		insurance.setVisibility(View.GONE);
		deposit.setVisibility(View.GONE);
		savings.setVisibility(View.GONE);
		but.setVisibility(View.VISIBLE);
	}

	public void savings(View v) {

		loan.setVisibility(View.GONE);
		insurance.setVisibility(View.GONE);
		deposit.setVisibility(View.GONE);
		savings.setVisibility(View.VISIBLE);
		but.setVisibility(View.VISIBLE);
	}

	/**
	 * Subscription has no section of its own and reuses the savings section, because the
	 * subscription save reads the same savings fields.
	 */
	public void subs(View v) {

		loan.setVisibility(View.GONE);
		insurance.setVisibility(View.GONE);
		deposit.setVisibility(View.GONE);
		savings.setVisibility(View.VISIBLE);
		but.setVisibility(View.VISIBLE);
	}

	public void insurance(View v) {

		loan.setVisibility(View.GONE);
		insurance.setVisibility(View.VISIBLE);
		deposit.setVisibility(View.GONE);
		savings.setVisibility(View.GONE);
		but.setVisibility(View.VISIBLE);
	}

	public void deposit(View v) {

		loan.setVisibility(View.GONE);
		insurance.setVisibility(View.GONE);
		deposit.setVisibility(View.VISIBLE);
		savings.setVisibility(View.GONE);
		but.setVisibility(View.VISIBLE);
	}

	/**
	 * Validates and saves the section chosen by the radio group, then opens the affliation screen;
	 * the activity itself is not finished.
	 */
	public void financial_save(View v) {

		try {

			// With nothing checked the id is -1, findViewById gives null and the resulting
			// exception is caught at the end, so nothing is saved and no message is shown.
			int selectedId = radiogroup.getCheckedRadioButtonId();

			selectedval = (RadioButton) findViewById(selectedId);

			val = selectedval.getText().toString();

			System.out.println("----" + val);

			// Compared before any branch, so no kind of account can be saved until an affiliation
			// is chosen.
			if (spinner_Affili.getSelectedItem().toString().equals("--Select--")
					) {

				businessLogic.gettoast(
						"Pls complete the Affliation Management..........",
						groupfinancialsetting.this);

			} else {
				ContentValues values = new ContentValues();
				// Exact, case-sensitive match on the button label; any label other than the four
				// tested falls through to the deposit branch.
				if (val.equals("Loan")) {

					// The loan branch checks no fields, so empty inputs are stored as empty
					// strings; column names are written exactly as the loan table expects them.
					values.put("Id", shg_id);
					values.put("Type", "shg");
					values.put("account_no", disbursement.getText().toString());
					values.put("laon_amount", lamount_val.getText().toString());
					values.put("roi", roi.getText().toString());
					values.put("intrest_type", interest.getSelectedItem()
							.toString());
					values.put("repay", repay_freq.getSelectedItem().toString());
					values.put("tenure", loan_tenure.getText().toString());
					values.put("installment", installment.getText().toString());
					values.put("category", loan_cat.getText().toString());
					values.put("dis_date", disbursement_date.getText()
							.toString());
					values.put("due_date", due_date.getText().toString());
					values.put("inst_as_on_date", installments_to_pay.getText()
							.toString());
					values.put("outstanding_asod", loan_to_pay.getText()
							.toString());
					values.put("cat", spinner_Affili.getSelectedItem()
							.toString());
					values.put("Type", "shg");
					System.out
							.println("-------------------------------------laon_amount"
									+ lamount_val.getText().toString());
					System.out
							.println("-------------------------------------roi"
									+ roi);
					System.out
							.println("-------------------------------------cat"
									+ spinner_Affili.getSelectedItem()
											.toString());
					// The row is written first, then the affliation screen is started and the
					// success toast shown, even if the write stored nothing.
					db.save(values, "microfin_shg_loan");
					Intent i = new Intent(getApplicationContext(),
							affliation.class);
					startActivity(i);

					businessLogic.gettoast(
							"Fields Submitted successfully..........",
							groupfinancialsetting.this);

				} else if (val.equals("Savings Information")) {

					System.out.println("----"
							+ savings_acc_no.getText().toString());
					System.out.println("----"
							+ spinner_Affili.getSelectedItem().toString());
					System.out.println("----"
							+ savproduct_name.getSelectedItem().toString());
					System.out.println("----"
							+ balance_date.getText().toString());
					System.out.println("----"
							+ savings_amount.getText().toString());

					// All five inputs must be non-empty; the affiliation check here only rejects
					// an empty label, since "--Select--" was already rejected above.
					if ((!savings_acc_no.getText().toString().equals(""))
							&& (!spinner_Affili.getSelectedItem().toString()
									.equals(""))
							&& (!savproduct_name.getSelectedItem().toString()
									.equals(""))
							&& (!balance_date.getText().toString().equals(""))
							&& (!savings_amount.getText().toString()
									.equals(""))) {
						values.put("Id", shg_id);
						values.put("Type", "shg");
						values.put("Account_No", savings_acc_no.getText()
								.toString());
						// Account type 1 marks a savings-style bank account; the deposit branch
						// writes 2.
						values.put("Account_Type", 1);
						values.put("Bank_name", spinner_Affili
								.getSelectedItem().toString());
						values.put("product_name", savproduct_name
								.getSelectedItem().toString());

						// The bank account row is saved before the savings row, and the same
						// ContentValues object is then reused.
						db.save(values, "microfin_shg_bank");

						// Clearing prevents Bank_name, product_name and Account_Type from being
						// carried into the savings row.
						if (values.size() > 0) {
							values.clear();
						}
						values.put("Id", shg_id);
						values.put("Type", "shg");
						values.put("Account_No", savings_acc_no.getText()
								.toString());
						values.put("Date", balance_date.getText().toString());
						values.put("savings", savings_amount.getText()
								.toString());
						// savings_type is fixed at 1 for rows written from this screen.
						values.put("savings_type", 1);
						db.save(values, "microfin_shg_savings");
						Intent i = new Intent(getApplicationContext(),
								affliation.class);
						startActivity(i);

						businessLogic.gettoast(
								"Fields Submitted successfully..........",
								groupfinancialsetting.this);
					} else {
						businessLogic.gettoast("Please check all fields",
								groupfinancialsetting.this);
					}

				} else if (val.equals("Subscription")) {
					System.out.println("----"
							+ savings_acc_no.getText().toString());
					System.out.println("----"
							+ spinner_Affili.getSelectedItem().toString());
					System.out.println("----"
							+ savproduct_name.getSelectedItem().toString());
					System.out.println("----"
							+ balance_date.getText().toString());
					System.out.println("----"
							+ savings_amount.getText().toString());

					if ((!savings_acc_no.getText().toString().equals(""))
							&& (!spinner_Affili.getSelectedItem().toString()
									.equals(""))
							&& (!savproduct_name.getSelectedItem().toString()
									.equals(""))
							&& (!balance_date.getText().toString().equals(""))
							&& (!savings_amount.getText().toString()
									.equals(""))) {
						values.put("Id", shg_id);
						values.put("Type", "shg");
						values.put("Account_No", savings_acc_no.getText()
								.toString());
						values.put("Account_Type", 1);
						values.put("Bank_name", spinner_Affili
								.getSelectedItem().toString());
						values.put("product_name", savproduct_name
								.getSelectedItem().toString());

						db.save(values, "microfin_shg_bank");

						if (values.size() > 0) {
							values.clear();
						}
						values.put("Id", shg_id);
						values.put("Type", "shg");
						values.put("Account_No", savings_acc_no.getText()
								.toString());
						values.put("Date", balance_date.getText().toString());
						values.put("savings", savings_amount.getText()
								.toString());
						values.put("savings_type", 1);
						// Subscription amounts are stored in the same column layout as savings
						// rows, in a separate table.
						db.save(values, "microfin_shg_subscription");
						Intent i = new Intent(getApplicationContext(),
								affliation.class);
						startActivity(i);

						businessLogic.gettoast(
								"Fields Submitted successfully..........",
								groupfinancialsetting.this);
					} else {
						businessLogic.gettoast("Please check all fields",
								groupfinancialsetting.this);
					}
				} else if (val.equals("Insurance")) {

					// Product name and type are read but not part of the emptiness check; the
					// insurance row carries no group Id or Type, and no success toast follows.
					String policynos = policy_no.getText().toString();
					String premium_amounts = premium_amount.getText().toString();
					String premium_due_dates = premium_due_date.getText()
							.toString();
					String sum_assureds = sum_assured.getText().toString();
					String product_names = product_name.getSelectedItem()
							.toString();
					String product_types = product_type.getSelectedItem()
							.toString();

					System.out
							.println("--------------------------policynos-"
									+ policynos);
					System.out
							.println("--------------------------premium_amounts-"
									+ premium_amounts);
					System.out
							.println("--------------------------premium_due_dates-"
									+ premium_due_dates);
					System.out
							.println("--------------------------sum_assureds-"
									+ sum_assureds);
					System.out
							.println("--------------------------product_names-"
									+ product_names);
					System.out
							.println("--------------------------product_types-"
									+ product_types);

					if ((!policynos.equals(""))
							&& (!spinner_Affili.getSelectedItem().toString()
									.equals(""))
							&& (!premium_amounts.equals(""))
							&& (!premium_due_dates.equals(""))
							&& (!sum_assureds.equals(""))) {

						values.put("policyno", policynos);
						values.put("premium_amount", premium_amounts);
						values.put("premium_due_date", premium_due_dates);
						values.put("sum_assured", sum_assureds);
						values.put("product_name", product_names);
						values.put("product_type", product_types);
						// The row holds only the six policy columns.
						db.save(values, "microfinance_insurance");
						Intent i = new Intent(getApplicationContext(),
								affliation.class);
						startActivity(i);
					} else {
						businessLogic.gettoast("Please fill all the fields",
								groupfinancialsetting.this);
					}

				}

				else {
					// Deposit branch: eight inputs must be non-empty, including both maturity
					// fields.
					if ((!deposit_acc_no.getText().toString().equals(""))
							&& (!spinner_Affili.getSelectedItem().toString()
									.equals(""))
							&& (!depproduct_name.getSelectedItem().toString()
									.equals(""))
							&& (!deposit_term.getText().toString().equals(""))
							&& (!deposit_date.getText().toString().equals(""))
							&& (!deposit_amount.getText().toString()
									.equals(""))
							&& (!maturity_date.getText().toString().equals(""))
							&& (!maturity_amount.getText().toString()
									.equals(""))) {

						values.put("Id", shg_id);
						values.put("Type", "shg");
						values.put("Account_No", deposit_acc_no.getText()
								.toString());
						// Account type 2 marks a deposit bank account, distinguishing it from the
						// savings rows of type 1.
						values.put("Account_Type", 2);
						values.put("Bank_name", spinner_Affili
								.getSelectedItem().toString());
						values.put("product_name", depproduct_name
								.getSelectedItem().toString());

						db.save(values, "microfin_shg_bank");

						// Cleared so the deposit row starts without the bank columns.
						if (values.size() > 0) {
							values.clear();
						}
						values.put("Id", shg_id);
						values.put("Type", "shg");
						values.put("Account_No", deposit_acc_no.getText()
								.toString());
						values.put("Deposit_term", deposit_term.getText()
								.toString());
						values.put("Date", deposit_date.getText().toString());
						values.put("Deposit", deposit_amount.getText()
								.toString());
						// DOM holds the maturity date text, in the same year-month-day form the
						// pickers write.
						values.put("DOM", maturity_date.getText().toString());
						values.put("Maturity_Amount", maturity_amount.getText()
								.toString());
						db.save(values, "microfin_shg_deposit");

						Intent i = new Intent(getApplicationContext(),
								affliation.class);
						startActivity(i);

						businessLogic.gettoast(
								"Fields Submitted successfully..........",
								groupfinancialsetting.this);
					} else {
						businessLogic.gettoast("Please fill all the fields",
								groupfinancialsetting.this);
					}

				}
			}
		} catch (Exception e) {

			// Any exception, such as a null spinner item or missing radio selection, is only
			// printed, so the user stays on the form without feedback.
			System.out.println(e);
		}

	}

	/**
	 * Date icons; each one's click handler calls showDialog with its own request code.
	 */
	ImageView datepick1, datepick2, datepick3, datepick4, datepick5, datepick6;

	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog pd = null;
		switch (id) {

		case DATE_PICKER1: {

			pd = new DatePickerDialog(this, datepicker1, year, month, day);
		}
			break;

		case DATE_PICKER2: {

			pd = new DatePickerDialog(this, datepicker2, year, month, day);
		}
			break;
		case DATE_PICKER3: {

			pd = new DatePickerDialog(this, datepicker3, year, month, day);
		}
			break;

		case DATE_PICKER4: {

			pd = new DatePickerDialog(this, datepicker4, year, month, day);
		}
			break;

		case DATE_PICKER5: {

			pd = new DatePickerDialog(this, datepicker5, year, month, day);
		}
			break;

		case DATE_PICKER6: {
			pd = new DatePickerDialog(this, datepicker6, year, month, day);

		}
			break;

		}

		return pd;
	}

	ArrayList bank_list = new ArrayList();
	final HashMap bank_map = new HashMap();

	/**
	 * Writes year, month plus one and day joined by dashes, because DatePicker months start at 0;
	 * month index 2 and day 5 give year-3-5, with no zero padding.
	 */
	private DatePickerDialog.OnDateSetListener datepicker1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			disbursement_date.setText(new StringBuilder().append(selectedYear)
					.append("-").append(selectedMonth + 1).append("-")
					.append(selectedDay).toString());

		}

	};

	/**
	 * Fills the loan due date in the same year-month-day form.
	 */
	private DatePickerDialog.OnDateSetListener datepicker2 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			due_date.setText(new StringBuilder().append(selectedYear)
					.append("-").append(selectedMonth + 1).append("-")
					.append(selectedDay).toString());

		}

	};
	/**
	 * Fills the insurance premium due date, which the insurance branch requires to be non-empty.
	 */
	private DatePickerDialog.OnDateSetListener datepicker3 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			premium_due_date.setText(new StringBuilder().append(selectedYear)
					.append("-").append(selectedMonth + 1).append("-")
					.append(selectedDay).toString());

		}

	};
	/**
	 * Fills the deposit date, one of the eight required deposit inputs.
	 */
	private DatePickerDialog.OnDateSetListener datepicker4 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			deposit_date.setText(new StringBuilder().append(selectedYear)
					.append("-").append(selectedMonth + 1).append("-")
					.append(selectedDay).toString());

		}

	};
	/**
	 * Fills the maturity date, stored as DOM in the deposit row.
	 */
	private DatePickerDialog.OnDateSetListener datepicker5 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			maturity_date.setText(new StringBuilder().append(selectedYear)
					.append("-").append(selectedMonth + 1).append("-")
					.append(selectedDay).toString());

		}

	};
	/**
	 * Fills the balance date shared by the savings and subscription branches.
	 */
	private DatePickerDialog.OnDateSetListener datepicker6 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			balance_date.setText(new StringBuilder().append(selectedYear)
					.append("-").append(selectedMonth + 1).append("-")
					.append(selectedDay).toString());

		}

	};

	/**
	 * Does not call super, so back does not finish this activity; it opens the affliation screen
	 * with page set to "normal" instead.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), affliation.class);
		i.putExtra("page", "normal");
		startActivity(i);
	}

}

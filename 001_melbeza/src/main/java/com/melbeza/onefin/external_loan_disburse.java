/*
 * Shows the member list for the external-loan disbursement step. onCreate takes target, type and
 * shg_id from the launching intent, hides the transaction spinner and the amount header, shows the
 * layouts section, and calls setList. From then on every edit of the search box stores the text in
 * value and rebuilds the list through setShgList and Databasehandler. The group popup and the
 * saving-type dialog work as in the approval screen but can be reached only from the spinner. With
 * no onBackPressed override, Back uses the default behaviour.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.util.ArrayList;

public class external_loan_disburse extends Activity {
	private PopupWindow pwindo;
	Button btnClosePopup;
	/**
	 * Built during field initialisation with this activity as context, before onCreate runs.
	 */
	Databasehandler db = new Databasehandler(external_loan_disburse.this);
	BusinessLogic bl = new BusinessLogic();
	Intent intent, i;
	ImageView skip;
	LinearLayout addshglayout;
	ListView list;
	ListView list1;
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	String[] NoCore_Array;
	ArrayAdapter<String> NoCoreAdapter;
	Spinner transaction;
	String type, target, shg_id, saving_type;

	/**
	 * Query key for setShgList; the watcher sets it to the search text or back to "list".
	 */
	String value = "list";
	EditText investment;
	TextView headertxt, loan_name, amo, stat;
	boolean isTour = false;
	LinearLayout lay1, layoutx, layouts;
	ArrayList prevalues = new ArrayList();
	ArrayList shgs_list = new ArrayList();
	ArrayList details;
	int cinVerificationFlag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses village_selection1, which must contain every id looked up below, or findViewById
		// returns null and the next call throws.
		setContentView(R.layout.village_selection1);
		// Read the CIN verification flag from the registration preferences
		SharedPreferences pref = getSharedPreferences(
				"DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		cinVerificationFlag = pref.getInt("cinVerification", 0);
		intent = getIntent();
		target = intent.getExtras().getString("target");
		// getExtras() is null when the launcher adds no extras; type must also be non-null,
		// because setShgList calls type.equals on it.
		type = intent.getExtras().getString("type");
		shg_id = intent.getExtras().getString("shg_id");

		headertxt = (TextView) findViewById(R.id.headertxt);

		transaction = (Spinner) findViewById(R.id.transaction);
		// With the spinner gone the user cannot pick any entry, so the popup and dialog code below
		// is reached only if the spinner is made visible again.
		transaction.setVisibility(View.GONE);
		layoutx = (LinearLayout) findViewById(R.id.layoutx);
		layoutx.setVisibility(View.VISIBLE);

		lay1 = (LinearLayout) findViewById(R.id.layout1);
		lay1.setVisibility(View.GONE);

		layouts = (LinearLayout) findViewById(R.id.layouts);
		layouts.setVisibility(View.VISIBLE);

		loan_name = (TextView) findViewById(R.id.loan_name);
		amo = (TextView) findViewById(R.id.amo);
		stat = (TextView) findViewById(R.id.stat);
		loan_name.setText("External Loan Disbursement");
		amo.setText("₹");
		// The currency header is set and then hidden, so only the name and status headers show.
		amo.setVisibility(View.GONE);
		stat.setText("Status");

		// Labels must match the literals tested in onItemSelected exactly, including "Volantary".
		NoCore_Array = new String[] { "Loan Request",
				"Volantary/Compulsory Savings",
				"Volantary/Compulsory Subscription", "Loan Disbursement",
				"Member Attendance", "Loan Repayment" };
		NoCoreAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, NoCore_Array);
		transaction.setAdapter(NoCoreAdapter);
		transaction
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {

						// The first entry, "Loan Request", opens nothing, so the automatic first
						// selection of a Spinner starts no popup.
						if (parentView.getItemAtPosition(position).toString()
								.equals("Loan Repayment")) {
							initiatePopupWindow("approve", "nil");
						}

						else if (parentView.getItemAtPosition(position)
								.toString()
								.equals("Volantary/Compulsory Subscription")) {
							alertbox("sub");
						} else if (parentView.getItemAtPosition(position)
								.toString()
								.equals("Volantary/Compulsory Savings")) {
							alertbox("sav");
						} else if (parentView.getItemAtPosition(position)
								.toString().equals("Loan Disbursement")) {
							initiatePopupWindow("disburse", "nil");
						} else if (parentView.getItemAtPosition(position)
								.toString().equals("Member Attendance")) {
							initiatePopupWindow("attendance", "nil");
						} else if (parentView.getItemAtPosition(position)
								.toString().equals("Loan Request")) {
							// nothing to do for a loan request
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {

					}
				});

		investment = (EditText) findViewById(R.id.investment);

		// Adds the search watcher and fills the list once before any typing.
		setList();

	}

	public void setList() {
		TextWatcher invesment_change = new TextWatcher() {

			private String filterLongEnough() {
				System.out.println("Inside Textwatcher");

				return investment.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each change, including clearing the box, runs the query again and swaps in a new
				// adapter.
				System.out.println("Inside Textwatcher " + s);
				try {
					if (!s.equals(" ") && !s.equals("null") && s != null) {

						value = s.toString();
						setShgList();
					} else {
						value = "list";

						setShgList();
					}

				} catch (Exception e) {
					// The catch keeps a failed query from escaping the text callback.
					System.out.println(e);
				}

			}
		};
		investment.addTextChangedListener(invesment_change);
		setShgList();

	}

	public void setShgList() {
		// type picks the query: "shg" searches with value, "external_loan_disburse" ignores value
		// and calls getMemberList_req for this screen, and any other type passes value and type to
		// getMemberList.
		if (type.equals("shg")) {
			shg_list = db.getShg_member(value);
		} else if (type.equals("external_loan_disburse")) {
			// SurveyContext is one shared instance, so this overwrites any group id stored
			// earlier.
			SurveyContext.getInstance().setShg_id(shg_id);
			shg_list = db.getMemberList_req(
					"external_loan_disburse", "nil", "nil");
		} else {

			SurveyContext.getInstance().setShg_id(shg_id);
			shg_list = db.getMemberList(value, type, "nil");
		}
		list = (ListView) findViewById(R.id.shglistview);

		// A new memberAdapter is created on every call, with target and the launching intent
		// passed through.
		list.setAdapter(new memberAdapter(external_loan_disburse.this, shg_list,
				target, db, intent));

	}

	/**
	 * redirect_page picks the next activity; type hides the field of the same name and becomes the
	 * saving_type extra for savings and subscriptions.
	 */
	private void initiatePopupWindow(final String redirect_page, final String type) {
		try {
			// We need to get the instance of the LayoutInflater
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_mfin_menu,
					(ViewGroup) findViewById(R.id.popup_element));
			LinearLayout addshg = (LinearLayout) layout
					.findViewById(R.id.addshg);
			skip = (ImageView) layout.findViewById(R.id.skip);
			addshg.setVisibility(View.GONE);
			// The popup always lists with the "list" key, whatever is in the search box.
			shgs_list = db.getShg_member("list");
			list1 = (ListView) layout.findViewById(R.id.shglistview);
			// Gets the field i as it stands now, which is null until a row has been tapped once.
			list1.setAdapter(new groupadpter(external_loan_disburse.this, shgs_list,
					"group_settings", db, i));
			list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					details = new ArrayList<String>();
					Object o = list1.getItemAtPosition(position);
					// The cast assumes each row from groupadpter is an ItemDetails.
					ItemDetails obj_itemDetails = (ItemDetails) o;
					String shg_id = db.get_id("microfin_shg",
							obj_itemDetails.getShgs_name());
					// This runs after initiatePopupWindow has returned, outside its try/catch, so
					// a non-numeric id from get_id throws here.
					SurveyContext.getInstance().setShgid(
							Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(
							obj_itemDetails.getShgs_name());
					pwindo.dismiss();
					// Callers pass only the five page names below, so i is always assigned before
					// the shared extras are added.
					if (redirect_page.equals("subs"))
						// subs
						{
						i = new Intent(getApplicationContext(), member_subs.class);
						i.putExtra("saving_type", type);

					} else if (redirect_page.equals("savings")) {
						// sav
						i = new Intent(getApplicationContext(),
								member_saving.class);
						i.putExtra("saving_type", type);
					} else if (redirect_page.equals("disburse")) {
						// disburse
						i = new Intent(getApplicationContext(),
								member_disburse.class);
					} else if (redirect_page.equals("attendance")) {
						// attendance
						i = new Intent(getApplicationContext(),
								member_attendance.class);
					} else if (redirect_page.equals("approve")) {
						i = new Intent(getApplicationContext(),
								group_transactions.class);
						i.putExtra("target","LoanApproval");
						i.putExtra("type", "members");
					}

					i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					i.putExtra("shg_id", shg_id);
					startActivity(i);
				}
			});

			// Size is 500 by 450 pixels, not dp; true makes the popup focusable.
			pwindo = new PopupWindow(layout, 500, 450, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
			// cancel button click listener
			skip.setOnClickListener(cancel_button_click_listener);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// cancel button action
	private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Attached only after pwindo is assigned, so it closes the popup most recently shown.
			pwindo.dismiss();
		}
	};

	/**
	 * "sav" leads to the savings page and any other type to subscriptions; both buttons store
	 * their label in saving_type and pass it on as the popup's type.
	 */
	public void alertbox(final String type) {
		try {
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
					external_loan_disburse.this);
			myAlertDialog
					.setMessage("Which type of savings do u want to go?");

			myAlertDialog.setNegativeButton("Compulsory",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

							saving_type = "Compulsory";
							if (type.equals("sav")) {
								initiatePopupWindow("savings",
										saving_type);
							} else {
								//subscription
								initiatePopupWindow("subs", saving_type);

							}

						}
					});

			myAlertDialog.setPositiveButton("Volantary",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							saving_type = "Volantary";

							if (type.equals("sav")) {
								initiatePopupWindow("savings",
										saving_type);
							} else {
								initiatePopupWindow("subs", saving_type);

							}
						}
					});

			myAlertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

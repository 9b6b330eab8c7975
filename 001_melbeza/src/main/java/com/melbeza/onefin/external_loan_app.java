/*
 * Shows a searchable member list for one group and lets a spinner of transaction types send the
 * user on to the matching member screen. onCreate reads target, type and shg_id from the launching
 * intent, then setList hooks the search box so each keystroke stores the text in value and calls
 * setShgList, which queries Databasehandler again and puts a new memberAdapter on the list.
 * Picking a spinner entry either opens the group-picker popup directly or first asks, through
 * alertbox, for a Compulsory or Volantary saving type. Tapping a group in the popup records its id
 * and name in SurveyContext and starts the chosen activity with that group in the extras. Back
 * always opens transactions_list instead of closing the screen.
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

public class external_loan_app extends Activity {
	private PopupWindow pwindo;
	Button btnClosePopup;
	/**
	 * Built during field initialisation with this activity as context, before onCreate runs.
	 */
	Databasehandler db = new Databasehandler(external_loan_app.this);
	BusinessLogic bl = new BusinessLogic();
	/**
	 * intent is the launching intent and goes to every memberAdapter; i is the intent built when a
	 * popup row is tapped, and it keeps its last value between picks.
	 */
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
	 * Query key for setShgList: the search text, or "list" when the watcher resets it; "list" is
	 * also the key initiatePopupWindow passes to getShg_member.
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
		setContentView(R.layout.village_selection);
		// Read the CIN verification flag from the registration preferences
		SharedPreferences pref = getSharedPreferences(
				"DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		cinVerificationFlag = pref.getInt("cinVerification", 0);
		intent = getIntent();
		// getExtras() is null when the launcher adds no extras, and this line then throws; type
		// must also be non-null, because setShgList calls type.equals on it.
		target = intent.getExtras().getString("target");
		type = intent.getExtras().getString("type");
		shg_id = intent.getExtras().getString("shg_id");

		headertxt = (TextView) findViewById(R.id.headertxt);

		transaction = (Spinner) findViewById(R.id.transaction);
		transaction.setVisibility(View.VISIBLE);
		layoutx = (LinearLayout) findViewById(R.id.layoutx);
		layoutx.setVisibility(View.VISIBLE);

		lay1 = (LinearLayout) findViewById(R.id.layout1);
		lay1.setVisibility(View.GONE);

		layouts = (LinearLayout) findViewById(R.id.layouts);
		layouts.setVisibility(View.GONE);

		loan_name = (TextView) findViewById(R.id.loan_name);
		amo = (TextView) findViewById(R.id.amo);
		stat = (TextView) findViewById(R.id.stat);
		loan_name.setText("External Loan Approval");
		amo.setText("₹");
		stat.setText("Status");

		// These labels must match the literals tested in onItemSelected exactly, including the
		// "Volantary" spelling, or a choice matches no branch and does nothing.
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

						// A Spinner reports its first selection when it is laid out, so position
						// 0, "Loan Request", arrives at start and opens nothing; each other entry
						// opens a popup or a dialog.
						if (parentView.getItemAtPosition(position).toString()
								.equals("Loan Repayment")) {
							// Repayment goes to the "approve" page, which opens group_transactions
							// with target LoanApproval and type members.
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

		// setList attaches the search watcher and fills the list once at start.
		setList();

	}

	/**
	 * Needs investment to be found first, as onCreate does; it adds the watcher and then loads
	 * once so the list shows before any typing.
	 */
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
				// Each change, including deleting the last character, runs the database query
				// again and replaces the adapter.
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
					// The catch keeps a failed query or adapter build from escaping the text
					// callback.
					System.out.println(e);
				}

			}
		};
		investment.addTextChangedListener(invesment_change);
		setShgList();

	}

	public void setShgList() {
		System.out.println("set------------");
		// type picks the query: "shg" searches with value; "external_loan_app" ignores value and
		// asks getMemberList_req for this screen's members; any other type passes value and type
		// to getMemberList.
		if (type.equals("shg")) {
			System.out.println("111111------------");
			shg_list = db.getShg_member(value);
		} else if (type.equals("external_loan_app")) {
			System.out
					.println("ooooooooooooooooooooooooooooooooooooooooo------------");
			// SurveyContext is one shared instance, so this overwrites any group id an earlier
			// screen stored.
			SurveyContext.getInstance().setShg_id(shg_id);
			shg_list = db.getMemberList_req(
					"external_loan_app", "nil", "nil");
		} else {
			System.out.println("22222------------");
			SurveyContext.getInstance().setShg_id(shg_id);
			shg_list = db.getMemberList(value, type, "nil");
		}
		list = (ListView) findViewById(R.id.shglistview);

		// A new adapter is built on every call rather than refreshing the old one; target and the
		// launching intent pass through to it.
		list.setAdapter(new memberAdapter(external_loan_app.this, shg_list,
				target, db, intent));

	}

	/**
	 * redirect_page picks the next activity; type hides the field of the same name and becomes the
	 * saving_type extra for the savings and subscription pages.
	 */
	private void initiatePopupWindow(final String redirect_page, final String type) {
		try {
			// We need to get the instance of the LayoutInflater
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// With a non-null root, inflate attaches the new views to that root and returns the
			// root; with a null root it returns the new view itself.
			View layout = inflater.inflate(R.layout.activity_mfin_menu,
					(ViewGroup) findViewById(R.id.popup_element));
			LinearLayout addshg = (LinearLayout) layout
					.findViewById(R.id.addshg);
			skip = (ImageView) layout.findViewById(R.id.skip);
			addshg.setVisibility(View.GONE);
			// The popup always lists with the "list" key, whatever is typed in the search box.
			shgs_list = db.getShg_member("list");
			list1 = (ListView) layout.findViewById(R.id.shglistview);
			// Gets the field i as it stands now, which is null until a row has been tapped once.
			list1.setAdapter(new groupadpter(external_loan_app.this, shgs_list,
					"group_settings", db, i));
			list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					details = new ArrayList<String>();
					// The cast assumes groupadpter rows are ItemDetails; any other row type throws
					// ClassCastException.
					Object o = list1.getItemAtPosition(position);
					ItemDetails obj_itemDetails = (ItemDetails) o;
					String shg_id = db.get_id("microfin_shg",
							obj_itemDetails.getShgs_name());
					// This listener runs after initiatePopupWindow has returned, so its try/catch
					// does not cover this body; a non-numeric id from get_id throws
					// NumberFormatException here.
					SurveyContext.getInstance().setShgid(
							Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(
							obj_itemDetails.getShgs_name());
					// The popup is closed before the next activity starts, so it is not left over
					// this screen.
					pwindo.dismiss();
					// Every caller passes "subs", "savings", "disburse", "attendance" or
					// "approve", so i is always assigned before the shared extras below are added.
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

			// Width and height are in pixels, not dp; true makes the popup focusable.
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
			// pwindo is the popup most recently shown; this listener is attached only after pwindo
			// is assigned, so it is not null here.
			pwindo.dismiss();
		}
	};

	/**
	 * type "sav" leads to the savings page and any other value to subscriptions; Compulsory is the
	 * negative button and Volantary the positive.
	 */
	public void alertbox(final String type) {
		try {
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
					external_loan_app.this);
			myAlertDialog
					.setMessage("Which type of savings do u want to go?");

			myAlertDialog.setNegativeButton("Compulsory",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

							// The label is kept in saving_type and passed on, so member_saving or
							// member_subs receives it as the saving_type extra.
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

	@Override
	public void onBackPressed() {
		// super is not called, so this activity is not finished and stays on the back stack under
		// transactions_list.
		Intent i = new Intent(getApplicationContext(), transactions_list.class);
		i.putExtra("target","LoanApproval");
		i.putExtra("page", "Group_Activity");
		// Reads the group id back from SurveyContext, so it is whatever setShgList or another
		// screen stored last.
		i.putExtra("shg_id", SurveyContext.getInstance().getShg_id());
		i.putExtra("type", "members");
		startActivity(i);
	}
}

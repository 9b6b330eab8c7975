/*
 * Shows a searchable member list for an external loan request under the header "Group
 * Transactions", started with the extras target, type, shg_id and request. onCreate reads those
 * extras, hides the transaction spinner and layout1, and calls setList. setList attaches a text
 * watcher to the investment field, so every edit stores the text in value and lets setShgList
 * requery and rebind memberAdapter. The spinner handlers reach a popup group list through alertbox
 * and initiatePopupWindow, and a click there records the group in SurveyContext and opens the
 * chosen member screen. Back navigation goes to transactions_list with the group id from
 * SurveyContext.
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

public class external_loan_request extends Activity {

	ArrayAdapter<String> NoCoreAdapter;
	String NoCore_Array[];
	/**
	 * Filter text for the database queries; it begins as "list" and takes the typed text after
	 * each edit.
	 */
	String value="list";
	ArrayList shglist = new ArrayList();
	Spinner transaction;
	ListView list,list1;
	TextView headertxt, amo, stat, loan_name;
	/**
	 * Bound to this activity and shared by the member list and the popup group list.
	 */
	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	LinearLayout layoutx, lay1, layouts, addshglayout;
	Button btnClosePopup;
	private PopupWindow pwindo;
	ImageView skip;
	/**
	 * Group id from the launching intent; setShgList stores it in SurveyContext before querying.
	 */
	String shg_id;
	ArrayList shg_list = new ArrayList();
	ArrayList shgs_list = new ArrayList();
	/**
	 * i is the intent from the last popup click, also handed to groupadpter when the popup is
	 * built; intent is the launching intent given to memberAdapter.
	 */
	Intent i,intent;
	EditText investment;
	ArrayList details;
	int cinVerificationFlag;
	boolean isTour = false;
	ArrayList prevalues = new ArrayList();
	/**
	 * request comes from the launching intent and is only printed in the shown code; saving_type
	 * is set by alertbox.
	 */
	String target,type,saving_type,request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_selection1);

		SharedPreferences pref = getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		// The verification flag defaults to 0 when the preference is absent.
		cinVerificationFlag = pref.getInt("cinVerification", 0);

		intent=getIntent();
		// getExtras() must be non-null, so callers have to pass extras; target and type then steer
		// setShgList and memberAdapter.
		target=intent.getExtras().getString("target");
		type=intent.getExtras().getString("type");
		shg_id=intent.getExtras().getString("shg_id");
		request=intent.getExtras().getString("request");
		System.out.println("request--------------------------------"+request);
		headertxt = (TextView) findViewById(R.id.head);

		transaction=(Spinner) findViewById(R.id.transaction);
		// No adapter is set on this spinner and it is hidden, so the selection listener below gets
		// no choices from this screen as shown.
		transaction.setVisibility(View.GONE);

		layoutx = (LinearLayout) findViewById(R.id.layoutx);
		layoutx.setVisibility(View.VISIBLE);

		lay1 = (LinearLayout) findViewById(R.id.layout1);
		lay1.setVisibility(View.GONE);

		headertxt.setVisibility(View.VISIBLE);
		headertxt.setText("Group Transactions");

		layouts = (LinearLayout) findViewById(R.id.layouts);
		layouts.setVisibility(View.VISIBLE);

		loan_name=(TextView) findViewById(R.id.loan_name);
		amo=(TextView) findViewById(R.id.amo);
		stat=(TextView) findViewById(R.id.stat);
		loan_name.setText("External Loan Request");
		amo.setText("\u20b9");
		amo.setVisibility(View.GONE);
		stat.setText("Status");	

		// Selections are matched by label text: repayment opens the group picker with "approve",
		// the savings and subscription labels go through alertbox, and disbursement and attendance
		// open the picker with no saving type.
		transaction
		.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener(){  
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id){
				if(parentView.getItemAtPosition(position).toString().equals("Loan Repayment")){
					initiatePopupWindow("approve","nil");
				}
				else if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription")){
					alertbox("sub");
				}
				else if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings")){
					alertbox("sav");
				}
				else if(parentView.getItemAtPosition(position).toString().equals("Loan Disbursement")){
					initiatePopupWindow("disburse","nil");
				}
				else if(parentView.getItemAtPosition(position).toString().equals("Member Attendance")){
					initiatePopupWindow("attendance","nil");
				}
				else if(parentView.getItemAtPosition(position).toString().equals("Loan Request")){
					// nothing happens for a loan request
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {}

		});

		investment=(EditText)findViewById(R.id.investment);
		// Runs after investment is looked up, since setList registers its watcher on it.
		setList();
	}

	public void setList() {
		TextWatcher invesment_change = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				System.out.println("Inside Textwatcher "+s);
				// Every change reruns setShgList with the new text; for example, entering "ab"
				// makes value "ab", and any failure while rebuilding is printed and swallowed.
				try {
					if (s.equals(" ") || s.equals("null") || s==null) {
						value = "list";
						setShgList();
					}else{
						value=s.toString();
						setShgList();
					}
				} catch (Exception e) {
					System.out.println(e);
				}
			}

			private String filterLongEnough() {
				System.out.println("Inside Textwatcher");
				return investment.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		investment.addTextChangedListener(invesment_change);

		// The first call shows the list with the default value before the user types anything.
		setShgList();
	}

	public void setShgList() {

		// "shg" lists groups filtered by value; any other type stores the group id and filters
		// members by value and type.
		if(type.equals("shg")){
			shg_list=db.getShg_member(value);	
		}else{
			SurveyContext.getInstance().setShg_id(shg_id);
			shg_list=db.getMemberList(value,type,"nil");	
		}

		// Each call attaches a fresh memberAdapter, so each keystroke costs a full database query
		// and list redraw.
		list = (ListView) findViewById(R.id.shglistview);
		list.setAdapter(new memberAdapter(this, shg_list,target,db,intent));
	}

	/**
	 * The parameter type here is the saving type and hides the field filled from the intent.
	 */
	private void initiatePopupWindow(final String redirect_page, final String type) {

		try {
			// We need to get the instance of the LayoutInflater
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_mfin_menu,
					(ViewGroup) findViewById(R.id.popup_element));
			LinearLayout addshg = (LinearLayout) layout.findViewById(R.id.addshg);
			skip = (ImageView) layout.findViewById(R.id.skip);
			addshg.setVisibility(View.GONE);

			// Groups are always fetched with "list", independent of the search field.
			shgs_list = db.getShg_member("list");
			list1 = (ListView) layout.findViewById(R.id.shglistview);
			list1.setAdapter(new groupadpter(this, shgs_list,"group_settings",db,i));
			list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					details = new ArrayList();
					Object element_key = list1.getItemAtPosition(position);
					final ItemDetails obj_itemDetails = (ItemDetails) element_key;
					// Resolves the group id from its name; a non-numeric result makes parseInt
					// throw inside this click handler, outside the reach of the surrounding try.
					String shg_id = db.get_id("microfin_shg", obj_itemDetails.getShgs_name());
					SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
					pwindo.dismiss();

					// Only savings and subscriptions get saving_type; "approve" opens
					// group_transactions for loan approval of members.
					if(redirect_page.equals("subs")){
						i = new Intent(getApplicationContext(), member_subs.class);
						i.putExtra("saving_type", type);

					}else if(redirect_page.equals("savings")){
						i = new Intent(getApplicationContext(), member_saving.class);
						i.putExtra("saving_type", type);
					}else if(redirect_page.equals("disburse")){
						i = new Intent(getApplicationContext(), member_disburse.class);
					}else if(redirect_page.equals("attendance")){
						i = new Intent(getApplicationContext(), member_attendance.class);
					}else if(redirect_page.equals("approve")){
						i = new Intent(getApplicationContext(), group_transactions.class);
						i.putExtra("target", "LoanApproval");
						i.putExtra("type", "members");
					}

					// Each target screen gets the group name and id.
					i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					i.putExtra("shg_id", shg_id);

					startActivity(i);
				}

			});

			// Creating the PopupWindow
			pwindo = new PopupWindow(layout, 500, 450, true);
			// Shows the 500 by 450 pixel focusable popup centred on the screen.
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			// Skip simply dismisses the popup.
			skip.setOnClickListener(cancel_button_click_listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * "sav" opens the savings screen and any other value opens the subscriptions screen, after the
	 * button sets saving_type.
	 */
	public void alertbox(final String type) {
		try {

			AlertDialog.Builder myAlertDialog=  new AlertDialog.Builder(this);
			myAlertDialog.setMessage("Which type of savings do u want to go?");

			// Negative means Compulsory and positive means Volantary.
			myAlertDialog.setNegativeButton("Compulsory", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{						
					saving_type="Compulsory";

					if(type.equals("sav")){
						initiatePopupWindow("savings",saving_type);
					}else{
						initiatePopupWindow("subs",saving_type);
					}
				}
			}
					);

			myAlertDialog.setPositiveButton("Volantary", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					saving_type="Volantary";
					if(type.equals("sav")){
						initiatePopupWindow("savings",saving_type);
					}else{
						initiatePopupWindow("subs",saving_type);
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
		// Without a call to super.onBackPressed this activity stays open; transactions_list is
		// started for loan approval of members with the group id held in SurveyContext.
		Intent i = new Intent(getApplicationContext(),transactions_list.class);
		i.putExtra("target", "LoanApproval");
		i.putExtra("page", "Group_Activity");
		i.putExtra("shg_id",SurveyContext.getInstance().getShg_id());
		i.putExtra("type", "members");
		startActivity(i);
	}

	/**
	 * Relies on pwindo having been created by initiatePopupWindow, which attaches this listener.
	 */
	private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		public void onClick(View v) {
			pwindo.dismiss();
		}
	};
}

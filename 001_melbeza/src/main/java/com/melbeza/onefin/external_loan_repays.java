/*
 * Shows a searchable member list for external loan repayment, started with the intent extras
 * target, type and shg_id. onCreate reads those extras, hides the transaction spinner and layout1,
 * then calls setList. setList attaches a text watcher to the investment field, so each edit stores
 * the text in value and calls setShgList to rebuild the list through memberAdapter. The hidden
 * spinner's labels lead through alertbox and initiatePopupWindow to a popup group list; a click
 * there stores the group in SurveyContext and opens the matching member screen. Back navigation
 * returns to transactions_list using the group id kept in SurveyContext.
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

public class external_loan_repays extends Activity {

	ArrayAdapter<String> NoCoreAdapter;
	String NoCore_Array[];
	/**
	 * Current filter passed to the database queries; it starts as "list" and is replaced by the
	 * search text on each edit.
	 */
	String value="list";
	ArrayList shglist = new ArrayList();
	Spinner transaction;
	ListView list,list1;
	TextView headertxt, amo, stat, loan_name;
	/**
	 * Created with this activity as its context and used both for the member list and for the
	 * popup group list.
	 */
	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	LinearLayout layoutx, lay1, layouts, addshglayout;
	Button btnClosePopup;
	private PopupWindow pwindo;
	ImageView skip;
	/**
	 * Group id from the launching intent; setShgList copies it into SurveyContext before querying.
	 */
	String shg_id;
	ArrayList shg_list = new ArrayList();
	ArrayList shgs_list = new ArrayList();
	/**
	 * i holds the intent built by the last popup click and is also handed to groupadpter when the
	 * popup is built; intent is the launching intent, passed on to memberAdapter.
	 */
	Intent i,intent;
	EditText investment;
	ArrayList details;
	int cinVerificationFlag;
	boolean isTour = false;
	ArrayList prevalues = new ArrayList();
	/**
	 * saving_type is set by the alertbox buttons to "Compulsory" or "Volantary" before it is
	 * handed to initiatePopupWindow.
	 */
	String target,type,saving_type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_selection1);

		SharedPreferences pref = getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		// Reads the stored verification flag, falling back to 0 when the preference was never
		// written.
		cinVerificationFlag = pref.getInt("cinVerification", 0);

		intent=getIntent();
		// getExtras() must return non-null, so the launcher has to supply extras; target, type and
		// shg_id are read here and used later by setShgList and memberAdapter.
		target=intent.getExtras().getString("target");
		type=intent.getExtras().getString("type");
		shg_id=intent.getExtras().getString("shg_id");
		headertxt = (TextView) findViewById(R.id.headertxt);

		transaction=(Spinner) findViewById(R.id.transaction);
		// The spinner is hidden, so its selection listener below is reached only if it is shown
		// again.
		transaction.setVisibility(View.GONE);

		layoutx = (LinearLayout) findViewById(R.id.layoutx);
		layoutx.setVisibility(View.VISIBLE);

		lay1 = (LinearLayout) findViewById(R.id.layout1);
		lay1.setVisibility(View.GONE);

		layouts = (LinearLayout) findViewById(R.id.layouts);
		layouts.setVisibility(View.VISIBLE);

		loan_name=(TextView) findViewById(R.id.loan_name);
		amo=(TextView) findViewById(R.id.amo);
		stat=(TextView) findViewById(R.id.stat);
		loan_name.setText("External Loan Repayment");
		amo.setText("\u20b9");
		amo.setVisibility(View.GONE);
		stat.setText("Status");

		// Six labels in display order; the listener matches the selected text against these exact
		// strings, so renaming a label means changing its branch too.
		NoCore_Array=new String[6];
		NoCore_Array[0]="Loan Request";
		NoCore_Array[1]="Volantary/Compulsory Savings";
		NoCore_Array[2]="Volantary/Compulsory Subscription";
		NoCore_Array[3]="Loan Disbursement";
		NoCore_Array[4]="Member Attendance";
		NoCore_Array[5]="Loan Repayment";

		NoCoreAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, NoCore_Array);
		transaction.setAdapter(NoCoreAdapter);

		transaction
		.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener(){  
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id){
				// Repayment opens the group picker with "approve", the two savings labels first
				// ask Compulsory or Volantary via alertbox, and disbursement and attendance open
				// the picker directly; "nil" means no saving type is passed.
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
		// Must run after investment is found, because setList attaches its watcher to that field.
		setList();
	}

	public void setList() {
		TextWatcher invesment_change = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				System.out.println("Inside Textwatcher "+s);
				// Each edit rebuilds the list from the new text; for example, typing "ra" sets
				// value to "ra" and reruns setShgList, and any exception during the rebuild is
				// printed rather than thrown into the text field.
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

		// Called once here so the list appears with the default value "list" before any typing.
		setShgList();
	}

	public void setShgList() {

		// type chooses the query: "shg" lists groups filtered by value, "external_loan_repays"
		// asks for repayment members and ignores value, and any other type filters members by
		// value and type.
		if(type.equals("shg")){
			shg_list=db.getShg_member(value);	
		}else{
			if(type.equals("external_loan_repays")){
				// Stores the group id in the shared SurveyContext, where onBackPressed later reads
				// it back.
				SurveyContext.getInstance().setShg_id(shg_id);
				shg_list=db.getMemberList_req("external_loan_repays", "nil", "nil");	
			}else{
				SurveyContext.getInstance().setShg_id(shg_id);
				shg_list=db.getMemberList(value,type,"nil");	
			}

			
		}

		// A new memberAdapter replaces the old one on every call, so each keystroke queries the
		// database again and redraws the whole list.
		list = (ListView) findViewById(R.id.shglistview);
		list.setAdapter(new memberAdapter(this, shg_list,target,db,intent));
	}

	/**
	 * Inside this method type is the parameter, the saving type, which hides the field of the same
	 * name read from the intent.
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

			// The popup always lists groups with the "list" value, whatever the current search
			// text.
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
					// Looks up the group's id by its name; Integer.parseInt on the next line
					// throws if that id is not numeric, and since this runs later in the click
					// handler, the surrounding try does not catch it.
					String shg_id = db.get_id("microfin_shg", obj_itemDetails.getShgs_name());
					SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
					// The popup closes before the next screen starts.
					pwindo.dismiss();

					// redirect_page picks the screen; only savings and subscriptions carry
					// saving_type, and "approve" opens group_transactions set up for loan approval
					// of members.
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

					// Each target screen receives the group name and id as extras.
					i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					i.putExtra("shg_id", shg_id);

					startActivity(i);
				}

			});

			// Creating the PopupWindow
			pwindo = new PopupWindow(layout, 500, 450, true);
			// The popup is 500 by 450 pixels and focusable so it takes input, and it is centred
			// here on the screen.
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			// The skip image only dismisses the popup, leaving this activity unchanged.
			skip.setOnClickListener(cancel_button_click_listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * type "sav" leads to the savings screen and any other value leads to the subscriptions
	 * screen; the pressed button sets saving_type first.
	 */
	public void alertbox(final String type) {
		try {

			AlertDialog.Builder myAlertDialog=  new AlertDialog.Builder(this);
			myAlertDialog.setMessage("Which type of savings do u want to go?");

			// The negative button stands for Compulsory and the positive one for Volantary.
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
		// super.onBackPressed is not called, so this activity is not finished here; instead
		// transactions_list opens for loan approval of members, with the group id stored in
		// SurveyContext.
		Intent i = new Intent(getApplicationContext(),transactions_list.class);
		i.putExtra("target", "LoanApproval");
		i.putExtra("page", "Group_Activity");
		i.putExtra("shg_id",SurveyContext.getInstance().getShg_id());
		i.putExtra("type", "members");
		startActivity(i);
	}

	/**
	 * pwindo must already exist when this runs; initiatePopupWindow creates it before attaching
	 * this listener to the skip image.
	 */
	private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		public void onClick(View v) {
			pwindo.dismiss();
		}
	};
}

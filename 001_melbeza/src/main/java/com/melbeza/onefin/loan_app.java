/*
 * Drives a group-transaction menu made of a member list with a search box, plus a spinner that
 * routes to savings, subscription, disbursement, attendance or loan-approval screens. onCreate
 * reads target, purpose, type, shg_id and member_id from the launch intent, then setList attaches
 * a text watcher so that each edit reloads the list through setShgList. A spinner choice either
 * opens the savings-type dialog in alertbox or goes straight to initiatePopupWindow. That popup
 * lists groups and, when one is tapped, stores it in SurveyContext and starts the matching screen.
 * pwindo is shared by the popup, its skip button and the row click.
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

public class loan_app extends Activity {

	Intent i;
	LinearLayout lay1,layouts,layoutx,addshglayout;
	ArrayList details;
	EditText investment;
	ListView list,list1;
	/**
	 * These are the spinner labels. The listener compares against these exact strings, so changing
	 * a label also needs the matching branch changed.
	 */
	String[] NoCore_Array;
	TextView loan_name,amo,stat,headertxt;
	String target,purpose,type,shg_id,mem_id;
	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	/**
	 * Holds the current filter for getShg_member. It starts as "list" and is replaced by the
	 * search box text on each change.
	 */
	String value = "list";
	boolean isTour = false;
	ArrayAdapter<String> NoCoreAdapter;
	Spinner transaction;
	Button btnClosePopup;
	int cinVerificationFlag;
	String saving_type;
	Intent intent;
	ArrayList prevalues = new ArrayList();
	ImageView skip;
	ArrayList shgs_list = new ArrayList();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_selection1);

		SharedPreferences load_pref = getSharedPreferences(
				"DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		// Defaults to 0 when this preference has never been written.
		cinVerificationFlag = load_pref.getInt("cinVerification", 0);

		intent = getIntent();
		// getExtras must be non-null; starting this activity without extras throws a
		// NullPointerException here.
		target = intent.getExtras().getString("target");
		purpose = intent.getExtras().getString("purpose");
		type= intent.getExtras().getString("type");
		shg_id=intent.getExtras().getString("shg_id");
		mem_id=intent.getExtras().getString("member_id");
		layoutx=(LinearLayout)findViewById(R.id.layoutx);
		layoutx.setVisibility(View.VISIBLE);
		lay1=(LinearLayout)findViewById(R.id.layout1);
		lay1.setVisibility(View.GONE);
		layouts=(LinearLayout)findViewById(R.id.layouts);
		layouts.setVisibility(View.VISIBLE);
		transaction=(Spinner)findViewById(R.id.transaction);
		
		loan_name=(TextView)findViewById(R.id.loan_name);
		amo=(TextView)findViewById(R.id.amo);
		stat=(TextView)findViewById(R.id.stat);
		loan_name.setText("Loan Approval");
		amo.setText("₹");
		amo.setVisibility(View.GONE);
		stat.setText("Status");
		NoCore_Array=new String[6];
		NoCore_Array[0]="Loan Request";
		NoCore_Array[1]="Volantary/Compulsory Savings";
		NoCore_Array[2]="Volantary/Compulsory Subscription";
		NoCore_Array[3]="Loan Disbursement";
		NoCore_Array[4]="Member Attendance";
		NoCore_Array[5]="Loan Repayment";
		NoCoreAdapter = new ArrayAdapter<String>( this, android.R.layout.simple_spinner_item, NoCore_Array);
		transaction.setAdapter(NoCoreAdapter);
		// A Spinner reports its initial selection too. Position 0 is "Loan Request", which does
		// nothing, so no popup appears when the screen opens.
		transaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Matching is by label text. "Loan Repayment" opens the group popup in approve
				// mode, the two savings labels first ask Compulsory or Volantary, disbursement and
				// attendance open the popup directly, and "Loan Request" does nothing.
				if(parentView.getItemAtPosition(position).toString().equals("Loan Repayment")){
					initiatePopupWindow("approve","nil");
				}else if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription")){
					alertbox("sub");
				}else if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings")){
					alertbox("sav");
				}else if(parentView.getItemAtPosition(position).toString().equals("Loan Disbursement")){
					initiatePopupWindow("disburse","nil");
				}else if(parentView.getItemAtPosition(position).toString().equals("Member Attendance")){
					initiatePopupWindow("attendance","nil");
				}else if(parentView.getItemAtPosition(position).toString().equals("Loan Request")){
				}
					
			}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	});
		
		investment = (EditText) findViewById(R.id.investment);
		setList();
	}
     public void setList(){
    	 
		TextWatcher invesment_change = new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}

			private String filterLongEnough() {
				System.out.println("Inside Textwatcher");
				return investment.getText().toString();
			}

			public void afterTextChanged(Editable arg0) {
			}

			public void onTextChanged(CharSequence s, int start, int before,int count) {
				System.out.println("Inside Textwatcher "+s);
				// Each text change reloads the list with the typed text as the filter. Any
				// exception is printed, and the list keeps its previous contents.
				try {
					if (!s.equals(" ") && !s.equals("null") && s!=null ) {
						value=s.toString();
						setShgList();
					} else {
						value="list";
						setShgList();
					}

				} catch (Exception e) {
					System.out.println(e);
				}

			}

		};
		investment.addTextChangedListener(invesment_change);		
		// Loads the list once before any typing, using the initial filter "list".
		setShgList();  
     }
     public void setShgList(){
    	 System.out.println("inside set shg list-----------------------------------------");
    	 // Only type "shg" uses the search text. "loan_app" and every other type store shg_id in
    	 // SurveyContext and run the same member request query for mem_id and purpose, so typing
    	 // does not change their results.
    	 if(type.equals("shg")){
     		shg_list = db.getShg_member(value);
     	}else if(type.equals("loan_app")){
     	SurveyContext.getInstance().setShg_id(shg_id);
		shg_list = db.getMemberList_req("loan_app",mem_id,purpose);
     }else{
    	SurveyContext.getInstance().setShg_id(shg_id);
		shg_list = db.getMemberList_req("loan_app",mem_id,purpose);
     }
		list = (ListView) findViewById(R.id.shglistview);
        // Builds a new memberAdapter on every call, replacing the previous one along with its
        // rows.
        list.setAdapter(new memberAdapter(this, shg_list, target,db, intent));
     }

	private PopupWindow pwindo;
	/**
	 * redirect_page picks the destination screen. The type parameter, which hides the type field
	 * here, is the saving type forwarded for savings and subscriptions and is "nil" otherwise.
	 */
	private void initiatePopupWindow(final String redirect_page,final String type) {
		try {
			LayoutInflater inflater = (LayoutInflater) loan_app.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_mfin_menu,
					(ViewGroup) findViewById(R.id.popup_element));
			LinearLayout addshg=(LinearLayout)layout.findViewById(R.id.addshg);
			skip=(ImageView)layout.findViewById(R.id.skip);
			addshg.setVisibility(View.GONE);
			// The group list always uses the filter "list", whatever is in the search box.
			shgs_list = db.getShg_member("list");
			list1 = (ListView) layout.findViewById(R.id.shglistview);
			// groupadpter receives the field i, which holds the last intent started from here, or
			// null on first use.
			list1.setAdapter(new groupadpter(this, shgs_list, "group_settings",db, i));
			list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> a, View v, int position, long id) {
					details = new ArrayList();
					Object o = list1.getItemAtPosition(position);
					ItemDetails obj_itemDetails = (ItemDetails) o;
					// Looks up the group's id by name in microfin_shg. The id must be numeric
					// text, because Integer.parseInt throws otherwise, and this handler has no
					// catch of its own.
					String shg_id=db.get_id("microfin_shg", obj_itemDetails.getShgs_name());	
					SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
					 // The popup closes before navigation, so it does not stay over the next
					 // screen.
					 pwindo.dismiss();
					if(redirect_page.equals("subs")){
						i = new Intent(getApplicationContext(),member_subs.class);
						i.putExtra("saving_type",type);
					}else if(redirect_page.equals("savings")){
						i = new Intent(getApplicationContext(),member_saving.class);
						i.putExtra("saving_type",type);
					}else if(redirect_page.equals("disburse")){
						i = new Intent(getApplicationContext(),member_disburse.class);
					}else if(redirect_page.equals("attendance")){
						i = new Intent(getApplicationContext(),member_attendance.class);
					}else if(redirect_page.equals("approve")){
						// approve opens group_transactions with target LoanApproval and type
						// members.
						i = new Intent(getApplicationContext(),group_transactions.class);
						i.putExtra("target", "LoanApproval");
						i.putExtra("type", "members");
					}
					// Every destination receives the chosen group's name and id.
					i.putExtra("shg_name",obj_itemDetails.getShgs_name());
					i.putExtra("shg_id",shg_id);
					startActivity(i);
					
				}
			});

			// Builds a fixed 500 by 450 pixel popup that is focusable and centred on the window.
			pwindo = new PopupWindow(layout,500, 450, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			// The skip image only dismisses the popup and starts no screen.
			skip.setOnClickListener(cancel_button_click_listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		public void onClick(View v) {
			pwindo.dismiss();
		}
	};
	
	/**
	 * Type "sav" leads to the savings screen and any other value to subscriptions. Each button
	 * sets saving_type first and passes it on: negative is Compulsory, positive is Volantary.
	 */
	public void alertbox(final String type){
		try{
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(loan_app.this);
			myAlertDialog.setMessage("Which type of savings do u want to go?");
			myAlertDialog.setNegativeButton("Compulsory",new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int id) {
					saving_type="Compulsory";
					if(type.equals("sav"))
					initiatePopupWindow("savings",saving_type);
					else
					initiatePopupWindow("subs",saving_type);
				}
			});
			myAlertDialog.setPositiveButton("Volantary", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					saving_type="Volantary";
					if(type.equals("sav"))
					initiatePopupWindow("savings",saving_type);
					else
					initiatePopupWindow("subs",saving_type);
				}});
			myAlertDialog.show();
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}

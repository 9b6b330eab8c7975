/*
 * Lists group members from the local database for loan approval and lets the user jump to other
 * transaction screens. onCreate reads the launching extras, sets the headings and a spinner of
 * transaction labels, then calls setList. setList adds a text watcher to the search field and
 * fills the list through setShgList, which runs again on every edit. A spinner choice opens the
 * group-picker popup, either directly or after alertbox asks for Compulsory or Volantary. Picking
 * a group stores its id and name in SurveyContext and starts the matching activity; the popup and
 * its dismiss listener share the pwindo field.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class loan_apps extends Activity {

	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	Intent i,intent;
	EditText investment;
	String value="list",target,type,shg_id,mem_id,purpose;
	boolean isTour=false;
	ArrayList prevalues=new ArrayList(); 
	LinearLayout layouts,layoutx,lay1;
	private PopupWindow pwindo;
	Button btnClosePopup;
	ListView list,list1;
    TextView amo,loan_name,stat,headertxt;
	ArrayList details;
	ArrayList shgs_list=new ArrayList();
    int cinVerificationFlag;
    LinearLayout addshglayout;

    ArrayAdapter<String> NoCoreAdapter;
    String[] NoCore_Array;
    Spinner transaction;
	String saving_type;


    ImageView skip;

	/**
	 * Every popup opened here uses this listener. initiatePopupWindow assigns pwindo before
	 * attaching it to the skip icon, so a tap closes the most recently shown popup.
	 */
	private OnClickListener cancel_button_click_listener = new OnClickListener() {

		public void onClick(View v) {

			 pwindo.dismiss();

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_selection1);


        SharedPreferences deviceRegisterInfo = getSharedPreferences("DEVICE_REGISTER_STATUS", Context.MODE_PRIVATE);
        // Falls back to 0 when no cinVerification value has been stored for the device.
        cinVerificationFlag = deviceRegisterInfo.getInt("cinVerification", 0);

		// getExtras() must be non-null, so the launching intent has to carry extras. type must
		// also be present, because setShgList calls equals on it.
		intent = getIntent();
		target=intent.getExtras().getString("target");
		type=intent.getExtras().getString("type");
		shg_id=intent.getExtras().getString("shg_id");
        layoutx = (LinearLayout) findViewById(R.id.layoutx);
		mem_id=intent.getExtras().getString("member_id");
		purpose=intent.getExtras().getString("purpose");

		// Reuses the shared village_selection1 layout by showing the header row and the list
		// section and hiding layout1.
		layoutx.setVisibility(View.VISIBLE);

		lay1 = (LinearLayout) findViewById(R.id.layout1);
		lay1.setVisibility(View.GONE);
		layouts = (LinearLayout) findViewById(R.id.layouts);
		layouts.setVisibility(View.VISIBLE);



        transaction = (Spinner) findViewById(R.id.transaction);



        loan_name = (TextView) findViewById(R.id.loan_name);
        amo = (TextView) findViewById(R.id.amo);
        stat = (TextView) findViewById(R.id.stat);

		loan_name.setText("Loan Approval");
        // The rupee sign is set but its column is hidden, so only the name and Status headings
        // show.
        amo.setText("\u20b9");
        amo.setVisibility(View.GONE);
        stat.setText("Status");

        // The listener below matches these exact strings. If an entry is renamed here without
        // changing its branch, that choice does nothing.
        NoCore_Array=new String[6];
        NoCore_Array[0]="Loan Request";
		NoCore_Array[1]="Volantary/Compulsory Savings";
		NoCore_Array[2]="Volantary/Compulsory Subscription";
		NoCore_Array[3]="Loan Disbursement";
		NoCore_Array[4]="Member Attendance";
        NoCore_Array[5]="Loan Repayment";

        NoCoreAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, NoCore_Array);
        transaction.setAdapter(NoCoreAdapter);

        transaction.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Loan Repayment uses redirect "approve", which ends in group_transactions with
                // target LoanApproval. Savings and subscription go through alertbox first, because
                // they need a saving type.
                if (parentView.getItemAtPosition(position).toString().equals("Loan Repayment")) {
                    initiatePopupWindow("approve","nil");
                }else if (parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription")) {
                    alertbox("sub");

                }
                else if (parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings")) {
                    alertbox("sav");
                }
                else if (parentView.getItemAtPosition(position).toString().equals("Loan Disbursement")) {
                    initiatePopupWindow("disburse", "nil");
                }
                else if (parentView.getItemAtPosition(position).toString().equals("Member Attendance")) {
                    initiatePopupWindow("attendance","nil");
                }
                else if (parentView.getItemAtPosition(position).toString().equals("Loan Request")) {

                };
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

		investment=(EditText)findViewById(R.id.investment);

		setList();
	}

	public void setList(){
		// Each edit of the search field re-runs the query and replaces the list adapter.
		TextWatcher invesment_change = new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			private String filterLongEnough() {
				System.out.println("Inside Textwatcher");
				return investment.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable mEdit) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				System.out.println("Inside Textwatcher " + s);

				try {

                    // For example, typing "ra" sets value to "ra", which setShgList passes to
                    // db.getShg_member when type is "shg". The else path puts back "list", the
                    // value used at startup. Only the shg branch reads value.
                    if(!s.equals(" ")&&!s.equals("null")&&(s!=null)){
                        value=s.toString();
                        setShgList();
                    }
                    else{
                        value="list";
                        setShgList();
                    }

				} catch (Exception e) {System.out.println(e);}

			}
		};



		investment.addTextChangedListener(invesment_change);

		// Fills the list once at startup, with value still "list".
		setShgList();

	}
	
	/**
	 * The type extra chooses the query. "shg" filters by the typed value, and "loan_apps" requests
	 * loan requests for the purpose extra with "nil" as member. Any other type passes the
	 * member_id extra in place of "nil". Both non-shg paths store the shg_id extra in
	 * SurveyContext before querying. A new memberAdapter is built on every call and carries target
	 * and the launching intent.
	 */
	public void setShgList(){
		if(type.equals("shg"))
			shg_list=db.getShg_member(value);
		else
		{
			if(type.equals("loan_apps"))
			{
				SurveyContext.getInstance().setShg_id(shg_id);
				shg_list=db.getMemberList_req("loan_apps","nil",purpose);
			}
			else {
				SurveyContext.getInstance().setShg_id(shg_id);
				shg_list=db.getMemberList_req("loan_apps",mem_id,purpose);
			}
		}

	   list=(ListView)findViewById(R.id.shglistview);
	   memberAdapter g1=new memberAdapter(this,shg_list,target,db,intent);
	   list.setAdapter(g1);
	   
	}

	/**
	 * The type parameter hides the field of the same name. It carries the saving type
	 * ("Compulsory", "Volantary" or "nil"), and only the subs and savings pages put it into the
	 * intent.
	 */
	private void initiatePopupWindow(final String redirect_page,String type) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.activity_mfin_menu,
                    (ViewGroup) findViewById(R.id.popup_element));

            LinearLayout addshg=(LinearLayout) layout.findViewById(R.id.addshg);
            skip = (ImageView) layout.findViewById(R.id.skip);
            // Hides the add-group control of the shared menu layout, so the popup only offers
            // existing groups.
            addshg.setVisibility(View.GONE);


		// The popup queries with the fixed value "list" and ignores the search field.
		shgs_list=db.getShg_member("list");
	 	 list1=(ListView)layout.findViewById(R.id.shglistview);
		 groupadpter g=new groupadpter(this,shgs_list,"group_settings",db,i);
	 	 list1.setAdapter(g);
	 	 list1.setOnItemClickListener(new OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View view,
	                    int position, long id) {
	               details=new ArrayList();
	 
	                Object o = list1.getItemAtPosition(position);
	                ItemDetails obj_itemDetails=(ItemDetails)o;
					// Looks up the group's id by its name in microfin_shg. The result must be a
					// decimal integer string, because parseInt runs on it before SurveyContext is
					// updated.
					String shg_id=db.get_id("microfin_shg",obj_itemDetails.getShgs_name());
					SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
	                SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
					pwindo.dismiss();
					// redirect_page maps to the next screen: subs to member_subs, savings to
					// member_saving, disburse to member_disburse, attendance to member_attendance,
					// and approve to group_transactions with target LoanApproval and type members.
					if(redirect_page.equals("subs"))
					{
						i = new Intent(getApplicationContext(),member_subs.class);
						i.putExtra("saving_type",type);
					}
					else if(redirect_page.equals("savings"))
					{
						i = new Intent(getApplicationContext(),member_saving.class);
						i.putExtra("saving_type",type);
					}
					else if(redirect_page.equals("disburse")){
						i = new Intent(getApplicationContext(),member_disburse.class);
					}
					else if(redirect_page.equals("attendance")){
						i = new Intent(getApplicationContext(),member_attendance.class);
					}
					else if(redirect_page.equals("approve")){
						i = new Intent(getApplicationContext(),group_transactions.class);
						i.putExtra("target","LoanApproval");
						i.putExtra("type","members");
					}
					// Each destination receives the chosen group's name and id as extras.
					i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					i.putExtra("shg_id", shg_id);
					startActivity(i);

	            }
	        });
		

			// 500 by 450 pixels and focusable. pwindo is set here, before skip gets the dismiss
			// listener that reads it.
			pwindo = new PopupWindow(layout, 500, 450, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			skip.setOnClickListener(cancel_button_click_listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




	/**
	 * Both buttons store the choice in saving_type and pass it on. Type "sav" opens the popup for
	 * savings, and anything else (the spinner sends "sub") opens it for subscriptions. For
	 * example, Subscription then Compulsory calls initiatePopupWindow("subs", "Compulsory"), so
	 * member_subs receives saving_type Compulsory.
	 */
	public void alertbox(final String type) {
		try {
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setMessage("Which type of savings do u want to go?");
			myAlertDialog.setNegativeButton("Compulsory",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							saving_type="Compulsory";
							if (type.equals("sav")) {
								initiatePopupWindow("savings", saving_type);
							}else
							{
								initiatePopupWindow("subs",saving_type);
							}

						}
					});

			myAlertDialog.setPositiveButton("Volantary", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					saving_type="Volantary";
					if (type.equals("sav")) {
						initiatePopupWindow("savings", saving_type);
					}else
					{
						initiatePopupWindow("subs",saving_type);
					}
				}
			});

			// Showing Alert Message
			myAlertDialog.show();
		}

		catch (Exception e) {
			e.printStackTrace();
		}




	}



}

/*
 * Lists group members from the local database for loan disbursement, with a search field and a
 * spinner that leads to other transaction screens. onCreate reads target, type and shg_id from the
 * launching extras, sets the headings and spinner, then calls setList. setList registers a text
 * watcher and fills the list through setShgList, which is re-run on each edit. Spinner choices
 * open the group-picker popup, with savings and subscription first passing through alertbox for a
 * saving type. Selecting a group records its id and name in SurveyContext and starts the chosen
 * activity.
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

public class loan_disburse extends Activity {

	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	Intent i,intent;
	EditText investment;
	String value="list",target,type,shg_id;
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
	 * Closes whatever popup pwindo currently holds. initiatePopupWindow assigns the field before
	 * attaching this listener to the skip icon.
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
        // Reads 0 when no cinVerification entry exists for the device.
        cinVerificationFlag = deviceRegisterInfo.getInt("cinVerification", 0);

		// The intent must carry extras, and type in particular, since setShgList calls equals on
		// it.
		intent = getIntent();
		target=intent.getExtras().getString("target");
		type=intent.getExtras().getString("type");
		shg_id=intent.getExtras().getString("shg_id");
        layoutx = (LinearLayout) findViewById(R.id.layoutx);
		// Shows the header row and list section of the shared layout and hides layout1.
		layoutx.setVisibility(View.VISIBLE);
		lay1 = (LinearLayout) findViewById(R.id.layout1);
		lay1.setVisibility(View.GONE);
		layouts = (LinearLayout) findViewById(R.id.layouts);
		layouts.setVisibility(View.VISIBLE);



        transaction = (Spinner) findViewById(R.id.transaction);



        loan_name = (TextView) findViewById(R.id.loan_name);
        amo = (TextView) findViewById(R.id.amo);
        stat = (TextView) findViewById(R.id.stat);

		loan_name.setText("Loan Disbursement");
        // The currency column is hidden, leaving the name and Status headings.
        amo.setText("\u20b9");
        amo.setVisibility(View.GONE);
        stat.setText("Status");

        // The spinner branches compare against these literal labels, so a label and its branch
        // have to change together.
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
                // Each label maps to a redirect key for initiatePopupWindow. Loan Repayment uses
                // "approve", which leads to group_transactions with target LoanApproval. The two
                // savings labels first ask for Compulsory or Volantary.
                if (parentView.getItemAtPosition(position).toString().equals("Loan Repayment")) {
                    initiatePopupWindow("approve","nil");
                }else if (parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription")) {
                    alertbox("sub");

                }
                else if (parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings")) {
                    alertbox("sav");
                }
                else if (parentView.getItemAtPosition(position).toString().equals("Loan Disbursement")) {
                    initiatePopupWindow("disburse","nil");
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
		// Every keystroke updates value and rebuilds the member list.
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

                    // For example, entering "ra" makes value "ra" for the next query. The else
                    // path restores "list", the startup value. Here both the shg branch and the
                    // final else of setShgList read value.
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

		// Initial fill, before any text is typed, with value "list".
		setShgList();

	}
	
	/**
	 * When type is "shg", lists groups' members filtered by value. When type is "loan_disburse",
	 * requests disbursement entries with "nil" member and purpose. Any other type calls
	 * getMemberList with the typed value and the type itself. The shg_id extra is put into
	 * SurveyContext before the last two queries. Each call builds a fresh memberAdapter with
	 * target and the launching intent.
	 */
	public void setShgList(){
		if(type.equals("shg"))
			shg_list=db.getShg_member(value);
		else
		{
			if(type.equals("loan_disburse"))
			{
				SurveyContext.getInstance().setShg_id(shg_id);
				shg_list=db.getMemberList_req("loan_disburse","nil","nil");
			}
			else {
				SurveyContext.getInstance().setShg_id(shg_id);
				shg_list=db.getMemberList(value,type,"nil");
			}
		}

	   list=(ListView)findViewById(R.id.shglistview);
	   memberAdapter g1=new memberAdapter(this,shg_list,target,db,intent);
	   list.setAdapter(g1);
	   
	}

	/**
	 * The type parameter hides the field and holds the saving type ("Compulsory", "Volantary" or
	 * "nil"). It is forwarded only for the subs and savings pages.
	 */
	private void initiatePopupWindow(final String redirect_page,String type) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.activity_mfin_menu,
                    (ViewGroup) findViewById(R.id.popup_element));

            LinearLayout addshg=(LinearLayout) layout.findViewById(R.id.addshg);
            skip = (ImageView) layout.findViewById(R.id.skip);
            // Hides the add-group control of the shared menu layout, so only existing groups are
            // offered.
            addshg.setVisibility(View.GONE);


		// Always lists groups with the fixed value "list", independent of the search text.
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
					// The id is looked up by group name in microfin_shg and must parse as a
					// decimal integer for setShgid.
					String shg_id=db.get_id("microfin_shg",obj_itemDetails.getShgs_name());
					SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
	                SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
					// The popup is dismissed before the next activity is started.
					pwindo.dismiss();
					// Routes subs to member_subs, savings to member_saving, disburse to
					// member_disburse, attendance to member_attendance, and approve to
					// group_transactions with target LoanApproval and type members.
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
					// Whichever screen is chosen, it gets shg_name and shg_id.
					i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					i.putExtra("shg_id", shg_id);
					startActivity(i);

	            }
	        });
		

			// A focusable 500 by 450 pixel popup centred on screen. Assigning pwindo here lets the
			// skip listener dismiss it.
			pwindo = new PopupWindow(layout, 500, 450, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			skip.setOnClickListener(cancel_button_click_listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



	/**
	 * Stores the pressed button's label in saving_type and forwards it. "sav" selects the savings
	 * page, and any other value, such as "sub" from the spinner, selects subscriptions. For
	 * example, Savings then Volantary calls initiatePopupWindow("savings", "Volantary").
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

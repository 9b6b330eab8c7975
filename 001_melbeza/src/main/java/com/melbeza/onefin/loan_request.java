/*
 * Shows the Loan Request list of groups or members in the shared village_selection1 layout, with a
 * search box that queries the database again on each text change. onCreate reads target, type,
 * shg_id and member_id from the launching intent and fills the spinner with payment-frequency
 * labels. It then calls setList, which attaches the watcher and does the first load through
 * setShgList. The member query here receives the search text, the type extra and the member id.
 * The popup and dialog helpers pass a chosen group, through SurveyContext and intent extras, to
 * savings, subscription, disbursement, attendance or loan-approval screens.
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

public class loan_request extends  Activity {
	
	LinearLayout addshglayout,layoutx,layouts,lay1;
	String mem_id;
	String[] NoCore_Array;
	ListView list,list1;
	Intent intent,i;
	Databasehandler db = new Databasehandler(this);
	EditText investment;
	BusinessLogic bl= new BusinessLogic();
	ArrayList shglist = new ArrayList(); ArrayList shg_list = new ArrayList();
	ArrayList details;
	Spinner transaction,transactions;
	String value="list";
	boolean isTour=false;	
	ArrayList prevalues = new ArrayList();
	ArrayList shgs_list = new ArrayList();
	Button btnClosePopup;
	ArrayAdapter<String> NoCoreAdapter ;
	View lay11,lay22,lay33;
	String target,saving_type,type,shg_id;
	TextView headertxt,loan_name,amo,stat;
	ImageView skip;
	int cinVerificationFlag;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_selection1);		
		System.out.println("----------------------------------------------------------------");
		SharedPreferences sharedPreferences = getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		// The flag defaults to 0 when DEVICE_REGISTER_STATUS has no cinVerification entry.
		cinVerificationFlag = sharedPreferences.getInt("cinVerification", 0);
		intent = getIntent();
		
		// Every extra comes through getExtras(), so the launching intent needs a Bundle; type must
		// be non-null, because setShgList calls equals on it.
		target=intent.getExtras().getString("target");

		type=intent.getExtras().getString("type");
		shg_id=intent.getExtras().getString("shg_id");mem_id=intent.getExtras().getString("member_id");
		
		layoutx = (LinearLayout)findViewById(R.id.layoutx);
		layoutx.setVisibility(View.VISIBLE);
		
		lay1 = (LinearLayout)findViewById(R.id.layout1);
		lay1.setVisibility(View.GONE);
		
		layouts = (LinearLayout)findViewById(R.id.layouts);
		layouts.setVisibility(View.VISIBLE);
		
		transaction = (Spinner)findViewById(R.id.transaction);
		
		loan_name =(TextView)findViewById(R.id.loan_name);
		amo = (TextView)findViewById(R.id.amo);
		stat   = (TextView)findViewById(R.id.stat);
		// The Status column is hidden, but its text is still set below, so showing the view again
		// needs no other change.
		stat.setVisibility(View.GONE);
	    loan_name.setText("Loan Request");
	    amo.setText("\u20B9");
	    amo.setVisibility(View.GONE);
	    stat.setText("Status");
		
	    // Labels appear in this order; index 0, Monthly, is the spinner's initial selection.
	    NoCore_Array = new String[5];
	    NoCore_Array[0]="Monthly";
	    NoCore_Array[1]="Weekly";
	    NoCore_Array[2]="Daily";
	    NoCore_Array[3]="Fortnightly";
	    NoCore_Array[4]="Periodic";
	    
	    
	    
	    // Uses the dropdown item layout for the closed spinner as well as for its list.
	    NoCoreAdapter = new ArrayAdapter<String>(this, 
	    		android.R.layout.simple_spinner_dropdown_item,NoCore_Array);
	    transaction.setAdapter(NoCoreAdapter);
	    
	    transaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

	    		// Dispatch compares the selected label's text with transaction names, so only a
	    		// label equal to one of these strings opens a popup or dialog. Any other label
	    		// falls through every branch.
	    		if(parentView.getItemAtPosition(position).toString().equals("Loan Repayment")) {
	    			
	    			initiatePopupWindow("approve","nil");}
	    		
	    		else if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription")) {
	    			alertbox("sub");}
	    		else if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings")) {
	    			alertbox("sav");}
	    		
	    		else if(parentView.getItemAtPosition(position).toString().equals("Loan Disbursement")) {
	    			
	    			initiatePopupWindow("disburse","nil");
	    		
	    		}
	    		
	        else if(parentView.getItemAtPosition(position).toString().equals("Member Attendance")) {
	        
	        	initiatePopupWindow("attendance","nil");
	        }
	        else if(parentView.getItemAtPosition(position).toString().equals("Loan Request")) {
	        	// no action for this option
	        }
	        
	        }
	    	@Override
  		public void onNothingSelected(AdapterView<?> parent) {
			
	        }});
	    
	    investment= (EditText)findViewById(R.id.investment);
		// investment must be bound before setList, which attaches the watcher to it.
		setList();		
				
	}
	
	
	/**
	 * Registers the watcher first, then calls setShgList directly, so the list is populated even
	 * if the user never types.
	 */
	public void setList(){

		//-------------------TextChanged Listener--------------------------------					
				TextWatcher invesment_change = new TextWatcher() {
		    	    
		    	    @Override
		    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	    }
		     
		    	    // Returns the current search text after printing a marker line.
		    	    private String filterLongEnough() {
		    	    	
		    	    	System.out.println("Inside Textwatcher");
		    	        return investment.getText().toString();
		    	    }
		    	    @Override
		    	    public void afterTextChanged(Editable editable) {
		    	    	
		    	    

		    	}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						System.out.println("Inside Textwatcher "+s);
						try{				
							
							// The text becomes value and the list is rebuilt; the else branch
							// restores "list". Any exception is printed, so the old adapter stays
							// on screen.
							if(!(s.equals(" ")||s.equals("null"))&&s!=null){
								
								value =s.toString();
								setShgList();
							}
							else{
								value="list";
								setShgList();}
						}catch(Exception ex){
							System.out.println(ex);
						}
						
					}
					
				};
				 investment.addTextChangedListener(invesment_change);
				 setShgList();
				
						
			}
		
		/**
		 * For "shg" the search text filters groups. For any other type, shg_id goes into
		 * SurveyContext and getMemberList receives value, the type extra and mem_id, so typing
		 * also narrows member lists; typed "ra" gives getMemberList("ra", type, mem_id).
		 */
		public void setShgList(){
		
			if(type.equals("shg"))
				shg_list = db.getShg_member(value);
			else
			{SurveyContext.getInstance().setShg_id(shg_id);
			shg_list = db.getMemberList(value,type,mem_id);
			}
			list =(ListView)findViewById(R.id.shglistview);
			// A fresh memberAdapter is built on each call, with target, db and the unchanged
			// launching intent.
			list.setAdapter(new memberAdapter(this, shg_list,target,db,intent));
		}

		 /**
		  * Assigned just before the popup is shown; the click handler and the skip listener
		  * dismiss whichever window the last call created.
		  */
		 private PopupWindow pwindo;
			/**
			 * The type parameter hides the field of the same name: here it is the saving kind or
			 * "nil", and only the subs and savings routes forward it.
			 */
			private void initiatePopupWindow(final String redirect_page,final String type) {
				try {
					
					LayoutInflater inflater = (LayoutInflater) loan_request.this
							.getSystemService(LAYOUT_INFLATER_SERVICE);

					View layout = inflater.inflate(R.layout.activity_mfin_menu,
							(ViewGroup) findViewById(R.id.popup_element));
					LinearLayout addshg = (LinearLayout) layout.findViewById(R.id.addshg);
					skip = (ImageView)layout.findViewById(R.id.skip);
					
					addshg.setVisibility(View.GONE);
							
					
					
						// The group list always comes from the "list" argument, independent of the
						// activity's search box.
						shgs_list = db.getShg_member("list");
					
					list1 =(ListView)layout.findViewById(R.id.shglistview);		
					
					// The adapter gets i as it is now: null before the first group pick,
					// afterwards the last intent built.
					list1.setAdapter(new groupadpter(this, shgs_list,"group_settings",db,i));
					
					
					list1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						
						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position,long id){
							
							 details= new ArrayList();
							 
							 Object o = list1.getItemAtPosition(position);							
							 ItemDetails obj_itemDetails = (ItemDetails)o; 						
							 
							 //-------------------getdetailsfromtable&setContext-------------------//
							 
							 String shg_id = db.get_id("microfin_shg",obj_itemDetails.getShgs_name());					
							 SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
							 SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
							 // The popup closes before the next activity starts.
							 pwindo.dismiss();
							 // Example: alertbox("sub") then Volantary calls
							 // initiatePopupWindow("subs","Volantary"), so member_subs opens with
							 // saving_type=Volantary plus the group's name and id.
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
			                	i.putExtra("target","LoanApproval" );
		           		    	i.putExtra("type", "members"); 
			                }
							 // Both extras go on whichever intent the branch above built; shg_id
							 // is the string form, and SurveyContext keeps the int.
							 i.putExtra("shg_name", obj_itemDetails.getShgs_name());
							 i.putExtra("shg_id", shg_id);
							 startActivity(i);									 					 
						}			
					});															
												
					// 500 by 450 pixels and focusable, shown centred over the activity.
					pwindo = new PopupWindow(layout, 500, 450, true);
					pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
					// Skip only dismisses the popup, without navigating or touching SurveyContext.
					skip.setOnClickListener(cancel_button_click_listener);
				} 
				catch (Exception e) {
					
					e.printStackTrace();
				}
			}
			
			private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pwindo.dismiss();

				}
			};
			
			 
			 
			 /**
			  * Records Compulsory or Volantary in saving_type, then opens the savings popup for
			  * "sav" and the subscriptions popup for any other code.
			  */
			 public void alertbox(final String type) {
					try{
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			        myAlertDialog.setMessage("Which type of savings do u want to go?");	        
			        
			        myAlertDialog.setNegativeButton("Compulsory", new DialogInterface.OnClickListener() {
			 

						public void onClick(DialogInterface dialog, int id) { 
			            	  saving_type = "Compulsory";
			            	  if(type.equals("sav"))
			            		  initiatePopupWindow("savings",saving_type);
			            	else
			            		 initiatePopupWindow("subs",saving_type);
			              }
			              });
			        myAlertDialog.setPositiveButton("Volantary", new DialogInterface.OnClickListener() {
			              
			            	public void onClick(DialogInterface dialog, int which) {
			            		  saving_type = "Volantary";
			            		  if(type.equals("sav"))
			            			  initiatePopupWindow("savings",saving_type);
			            		else
			            			 initiatePopupWindow("subs",saving_type);
			              }
			              });
			        myAlertDialog.show();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
			     
			}

}

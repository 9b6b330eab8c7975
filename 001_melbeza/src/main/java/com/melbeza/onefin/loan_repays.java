/*
 * Shows a list of groups or members for loan repayment in the shared village_selection1 layout,
 * and the `type` extra chooses which list. onCreate reads the launching intent's extras and sets
 * up the views. It then calls setList, which attaches a text watcher to the search box and fills
 * the list once through setShgList. Each later text change stores the text in value and calls
 * setShgList again. The hidden transaction spinner, alertbox and initiatePopupWindow form a second
 * path: the user picks a group, the group goes into SurveyContext, and it travels as extras to the
 * next activity.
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

public class loan_repays extends  Activity {
	
	LinearLayout addshglayout,layoutx,layouts,lay1;
	String mem_id;
	String[] NoCore_Array;
	ListView list,list1;
	Intent intent,i;
	/**
	 * Built with the activity as context when the field is initialised; every list query and id
	 * lookup in this class goes through it.
	 */
	Databasehandler db = new Databasehandler(this);
	EditText investment;
	BusinessLogic bl= new BusinessLogic();
	ArrayList shglist = new ArrayList(); ArrayList shg_list = new ArrayList();
	ArrayList details;
	Spinner transaction;
	/**
	 * Search argument for the shg query; it starts as "list", the same argument
	 * initiatePopupWindow passes when it loads its group list, and the watcher resets it to "list"
	 * in its else branch.
	 */
	String value="list";
	boolean isTour=false;	
	ArrayList prevalues = new ArrayList();
	ArrayList shgs_list = new ArrayList();
	Button btnClosePopup;
	ArrayAdapter<String> NoCoreAdapter ;
	String target,saving_type,purpose,type,shg_id;
	TextView headertxt,loan_name,amo,stat;
	ImageView skip;
	/**
	 * Read from DEVICE_REGISTER_STATUS preferences in onCreate, and 0 when the key is absent.
	 */
	int cinVerificationFlag;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_selection1);
		SharedPreferences sharedPreferences = getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		cinVerificationFlag = sharedPreferences.getInt("cinVerification", 0);
		
		// Each extra is read through getExtras(), so the intent must carry a Bundle; type must
		// also be non-null, because setShgList calls equals on it.
		intent = getIntent();
		target=intent.getExtras().getString("target");
		purpose=intent.getExtras().getString("purpose");
		type=intent.getExtras().getString("type");
		shg_id=intent.getExtras().getString("shg_id");
		
		headertxt=(TextView)findViewById(R.id.headertxt);
		
		transaction = (Spinner)findViewById(R.id.transaction);	
		// Hidden on this screen, but its adapter and selection listener are still set up below.
		transaction.setVisibility(View.GONE);
		
		
		mem_id=intent.getExtras().getString("member_id");
		
		
		layoutx = (LinearLayout)findViewById(R.id.layoutx);
		layoutx.setVisibility(View.VISIBLE);
		
		lay1 = (LinearLayout)findViewById(R.id.layout1);
		lay1.setVisibility(View.GONE);
		
		
		layouts = (LinearLayout)findViewById(R.id.layouts);
		layouts.setVisibility(View.VISIBLE);
		
		loan_name =(TextView)findViewById(R.id.loan_name);
		amo = (TextView)findViewById(R.id.amo);
		stat   = (TextView)findViewById(R.id.stat);
		
	    loan_name.setText("Loan Repayment");
	    amo.setText("\u20B9");
	    amo.setVisibility(View.GONE);
	    stat.setText("Status");
		
	    // These labels double as dispatch keys: the listener compares the selected item's text
	    // with these exact strings, spelling included.
	    NoCore_Array = new String[6];
	    NoCore_Array[0]="Loan Request";
	    NoCore_Array[1]="Volantary/Compulsory Savings";
	    NoCore_Array[2]="Volantary/Compulsory Subscription";
	    NoCore_Array[3]="Loan Disbursement";
	    NoCore_Array[4]="Member Attendance";
	    NoCore_Array[5]="Loan Repayment";
	    
	    NoCoreAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,NoCore_Array);
	    transaction.setAdapter(NoCoreAdapter);
	    
	    transaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

	    		// Loan Repayment opens the group popup with redirect "approve", which leads to
	    		// group_transactions with target LoanApproval. The savings and subscription
	    		// entries first ask Compulsory or Volantary through alertbox.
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
		// Must run after investment is bound, since setList attaches its watcher to that field.
		setList();
				
	}
	
	/**
	 * Attaches the search watcher and then loads the list once, so the screen is filled before any
	 * typing.
	 */
	public void setList(){

	//-------------------TextChanged Listener--------------------------------					
			TextWatcher invesment_change = new TextWatcher() {
	    	    
	    	    @Override
	    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    	    }
	     
	    	    // Logs a marker to stdout and returns the search box's current text.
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
						
						// Each text change re-runs setShgList, which queries the database and
						// replaces the list adapter. Exceptions are printed and swallowed, so a
						// failed query leaves the previous adapter in place.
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
	 * "shg" searches groups with value; "loan_repays" lists repayment members; any other type
	 * narrows the same query to mem_id. Both member branches store shg_id in SurveyContext before
	 * querying and ignore value, and a new memberAdapter is built on every call.
	 */
	public void setShgList(){
		if(type.equals("shg"))
			shg_list = db.getShg_member(value);
		else if(type.equals("loan_repays")){
			SurveyContext.getInstance().setShg_id(shg_id);
			shg_list = db.getMemberList_req("loan_repays","nil","nil");
		}
		else{
			SurveyContext.getInstance().setShg_id(shg_id);
			shg_list = db.getMemberList_req("loan_repays",mem_id,"nil");
		}
		
		list =(ListView)findViewById(R.id.shglistview);
		list.setAdapter(new memberAdapter(this, shg_list,target,db,intent));
	}
	 /**
	  * Shared by the item-click handler and cancel_button_click_listener; it is assigned before
	  * showAtLocation, and each call to initiatePopupWindow replaces it.
	  */
	 private PopupWindow pwindo;
	/**
	 * Here type is the parameter (Compulsory, Volantary or "nil"), which shadows the field holding
	 * the type extra; it is only forwarded as saving_type.
	 */
	private void initiatePopupWindow(final String redirect_page,final String type) {
		try {
			
			LayoutInflater inflater = (LayoutInflater) loan_repays.this.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_mfin_menu,(ViewGroup) findViewById(R.id.popup_element));
			
			LinearLayout addshg = (LinearLayout) layout.findViewById(R.id.addshg);
			skip = (ImageView)layout.findViewById(R.id.skip);
			
			addshg.setVisibility(View.GONE);
					
			
			
			// The popup always loads groups with the "list" argument, whatever is typed in the
			// search box.
			shgs_list = db.getShg_member("list");		
			
			list1 =(ListView)layout.findViewById(R.id.shglistview);		
			
			// i is passed as it stands now, which is null until a group has been picked once in
			// this activity.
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
					 // Dismissed before navigating, so the popup is gone when the user returns to
					 // this screen.
					 pwindo.dismiss();
					 // Only subs and savings carry saving_type. Example: alertbox("sav") then
					 // Compulsory gives redirect_page "savings" and type "Compulsory", so
					 // member_saving starts with saving_type=Compulsory.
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
					 // The extras are added to whichever intent the branch built; the id goes as
					 // the string from get_id, while SurveyContext holds its parsed int.
					 i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					 i.putExtra("shg_id", shg_id);
					 startActivity(i);									 					 
				}			
			});															
										
			// 500 by 450 pixels, focusable and centred, so it takes taps on its list until it is
			// dismissed.
			pwindo = new PopupWindow(layout, 500, 450, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
			// Tapping the skip image only dismisses pwindo and leaves SurveyContext and i
			// unchanged.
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
	  * Stores the chosen kind in saving_type. "sav" opens the savings popup; any other code, such
	  * as the spinner's "sub", opens the subscriptions popup. Compulsory is the negative button
	  * and Volantary the positive, and the label text goes on as saving_type.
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

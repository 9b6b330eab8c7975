/*
 * Shows a self-help group's members in a list and sends the user on to per-member transaction
 * screens. onCreate starts FileAsync, whose onPreExecute builds the layout and reads target, page,
 * type and shg_id from the launching intent. Its doInBackground only attaches the transaction
 * spinner listener, and onPostExecute fills the list through setShgList. The shared fields value,
 * type and shg_id decide which database query setShgList runs. The spinner choices and the savings
 * dialog forward shg_id, with page "group_transactions", to the next activity.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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

public class group_transactions extends MenuActivity {
	

	/**
	 * Labels for the transaction spinner; the selection listener matches these exact strings, so
	 * renaming an entry means changing the matching equals call as well.
	 */
	String[] NoCore_Array;
	ArrayAdapter<String> NoCoreAdapter;
	TextView stat, amo, loan_name, headertxt ;
	LinearLayout addshglayout, layoutx, lay1, layouts;
	ListView list,list1;
	Spinner transaction;
	
	String shg_id, page, target, type;	
	int cinVerificationFlag;
	Intent i;
	EditText investment;
	/**
	 * Created with the activity as context while fields are initialised, before onCreate runs;
	 * setShgList and the popup both query through it.
	 */
	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	ImageView skip;
	Button btnClosePopup;
	private PopupWindow pwindo;
	
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
		
	/**
	 * Search filter handed to the database queries; "list" is the value used when no search text
	 * applies, and the text watcher replaces it with the typed text.
	 */
	String value = "list";
	boolean isTour = false;
	ArrayList prevalues = new ArrayList();
	ArrayList details;
	/**
	 * Holds the last button chosen in alertbox, "Compulsory" or "Volantary", which is forwarded as
	 * the saving_type extra.
	 */
	String saving_type = "";
	ArrayList shgs_list = new ArrayList();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		// AsyncTask.execute runs onPreExecute on the calling thread before returning, so the
		// content view and intent fields are already set when this call finishes.
		starttask();
		
		SharedPreferences sp = getSharedPreferences("DEVICE_REGISTER_STATUS", Context.MODE_PRIVATE);
		// Falls back to 0 when the preference file has no "cinVerification" entry.
		cinVerificationFlag= sp.getInt("cinVerification", 0);
		
				}
	
	private void starttask(){

		// A new task object is needed on each call because an AsyncTask instance can be executed
		// only once.
		FileAsync runner = new FileAsync();
		runner.execute("start");
	}
	
	 class FileAsync extends AsyncTask<String, String, String>
		{				
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			setContentView(R.layout.village_selection);
			
			Intent intent= getIntent();
			// All four values are read without defaults; if "type" is missing, the field stays
			// null and type.equals in setShgList throws, which that method's catch prints.
			target=intent.getExtras().getString("target");
			page= intent.getExtras().getString("page");
			type=intent.getExtras().getString("type");
			shg_id=intent.getExtras().getString("shg_id");
			
			System.out.println("----------------shg_id---------------"+shg_id);
			// Also stored in the SurveyContext singleton so that other screens can read the
			// current group id.
			SurveyContext.getInstance().setShg_id(shg_id);
			
			
			// Only layoutx stays visible; layouts and layout1 are hidden.
			layoutx = (LinearLayout)findViewById(R.id.layoutx); layoutx.setVisibility(View.VISIBLE);
			lay1 = (LinearLayout)findViewById(R.id.layout1);
			layouts = (LinearLayout)findViewById(R.id.layouts); layouts.setVisibility(View.GONE);		
			lay1.setVisibility(View.GONE);
			
			
			loan_name=(TextView)findViewById(R.id.loan_name);
			amo=(TextView)findViewById(R.id.amo);
			stat=(TextView)findViewById(R.id.stat);	
			
			loan_name.setText("Loan Approval");
			amo.setText("₹");
			stat.setText("Status");	
			
			headertxt=(TextView)findViewById(R.id.headertxt);
			transaction=(Spinner)findViewById(R.id.transaction);
			
			// The spinner is hidden here, though its adapter and selection listener are still set
			// up.
			transaction.setVisibility(View.GONE);
			
								
			NoCore_Array = new String[]{"Loan Repayment", "Volantary/Compulsory Savings","Volantary/Compulsory Subscription","Loan Disbursement",
					"Member Attendance","Loan Request","Insurance Premium"};
						
			NoCoreAdapter = new ArrayAdapter<String>(group_transactions.this, android.R.layout.simple_spinner_item, NoCore_Array);			
			transaction.setAdapter(NoCoreAdapter);
			
			investment=(EditText)findViewById(R.id.investment);

					
			
			
		}

				@Override
				protected String doInBackground(String... aurl)
				{	
					
					
					// Dispatches on the selected label text. Savings and subscriptions first ask
					// for the saving type through alertbox. Disbursement, attendance, insurance
					// and loan request start their screens directly with page and shg_id, and loan
					// request also passes target "loan_request" and type "members".
					transaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parentView,
								View selectedItemView, int position, long id) {
							// "Loan Repayment" is position 0, the entry a spinner reports as
							// selected at first, and it takes no branch, so that first report
							// opens no screen.
							if (!parentView.getItemAtPosition(position)
									.toString().equals("Loan Repayment")) {
								if (parentView
										.getItemAtPosition(position)
										.toString()
										.equals("Volantary/Compulsory Subscription"))
								{
									alertbox("sub");
								} else if (parentView
										.getItemAtPosition(position)
										.toString()
										.equals("Volantary/Compulsory Savings"))
								{
									alertbox("sav");
								} else if (parentView
										.getItemAtPosition(position)
										.toString().equals("Loan Disbursement")) 
								{
										Intent i = new Intent(getApplicationContext(),member_disburse.class);
										i.putExtra("page", "group_transactions");
										i.putExtra("shg_id", shg_id);
										startActivity(i);
								} else if (parentView
										.getItemAtPosition(position)
										.toString()
										.equals("Member Attendance")) {
									Intent i = new Intent(
											getApplicationContext(),
											member_attendance.class);
									i.putExtra("page", "group_transactions");
									i.putExtra("shg_id", shg_id);
									startActivity(i);
								}
								else if (parentView
										.getItemAtPosition(position)
										.toString()
										.equals("Insurance Premium")) {
									Intent i = new Intent(
											getApplicationContext(),
											member_insurance.class);
									i.putExtra("page", "group_transactions");
									i.putExtra("shg_id", shg_id);
									startActivity(i);
								}
								else if (parentView
										.getItemAtPosition(position)
										.toString()
										.equals("Loan Request")) {
									Intent i = new Intent(
											getApplicationContext(),
											loan_request.class);
									i.putExtra("page", "group_transactions");
									i.putExtra("shg_id", shg_id);
									i.putExtra("target",
											"loan_request");
									i.putExtra("type",
											"members");
									startActivity(i);
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							// Do nothing.
						}
					});
					// The result is ignored by onPostExecute.
					return null;
					
				}
				
				
				@Override
				protected void onProgressUpdate(String... values)
				{
				}
				

				@Override
				protected void onPostExecute(String unused)
				{				
					// Runs on the main thread, so the list adapter is set from here.
					setShgList();					
				}
		}
			
		
		public void setList()
		{	
			// Each edit of the investment field re-runs the member query with the new text as the
			// filter.
			TextWatcher invesment_change = new TextWatcher() {
				 
				   public void afterTextChanged(Editable s) { }
				 
				   public void beforeTextChanged(CharSequence s, int start,
				     int count, int after) {
				  }
				 
				   private String filterLongEnough() {
					   System.out.println("Inside Textwatcher");
					   return investment.getText().toString();
				   }
				 
				   public void onTextChanged(CharSequence s, int start, int before,
				     int count) {
					   
					   System.out.println("Inside Textwatcher " + s);
					   
					   try{
					
						   // Only a single space or the literal text "null" resets the filter to
						   // "list"; anything else, for example typing "ra", sets value to "ra"
						   // and reloads the list.
						   if( s.equals(" ") || s.equals("null") || s==null )
						   {
							   value = "list";
							   
							   System.out.println("value============================>" + value);
								 
							   setShgList();
					   
						   }
						   
						   else
						   {
							   value = s.toString();	
					   
							   setShgList();
						   }
						   
					   }catch(Exception e){
						   System.out.println(e);
					   }
					   
				  }
			   
			   };
		   // The watcher is attached before the first fill, so later edits refresh the list that
		   // this call creates.
		   investment.addTextChangedListener(invesment_change);			
		   
		   setShgList();
		
		}		
		public void setShgList(){		
					
			try
			{				
				
				System.out.println("type============================>" + type);
				
				// For type "shg" the whole group member list is queried with the filter. Any other
				// type stores shg_id in SurveyContext first and then queries getMemberList with
				// value, type and "nil".
				if(type.equals("shg"))
				{
					shg_list = db.getShg_member(value);
					
				}
				else
				{
					SurveyContext.getInstance().setShg_id(shg_id);
					
					shg_list = db.getMemberList(value, type, "nil");
				}
				
				// Each call installs a fresh adapter, replacing the previous one, and passes
				// target and db on to the rows.
				list = (ListView) findViewById(R.id.shglistview);					
				list.setAdapter(new memberAdapter( group_transactions.this, shg_list, target,db, intent));
			}				
							
			catch(Exception e)
			{								
				e.printStackTrace();		
			}
														
		}
		
		 /**
		  * Pops up a list of all groups, loaded with filter "list". Tapping a group looks up its
		  * id by name in "microfin_shg", stores the id and name in SurveyContext, closes the popup
		  * and opens the screen named by redirect_page.
		  */
		 private void initiatePopupWindow(final String redirect_page, final String type)
		 {
		        try 
		        {
		            // We need to get the instance of the LayoutInflater		            
		            final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		            View layout = inflater.inflate(R.layout.activity_mfin_menu,(ViewGroup) findViewById(R.id.popup_element));
		            LinearLayout addshg=(LinearLayout)layout.findViewById(R.id.addshg);
		           skip = (ImageView) layout.findViewById(R.id.skip);
		           
		           
		           addshg.setVisibility(View.GONE);
		             
		             shgs_list = db.getShg_member("list");	
		            
		        	 list1=(ListView)layout.findViewById(R.id.shglistview);
					list1.setAdapter(new groupadpter(group_transactions.this, shgs_list, "group_settings",db, i));
					list1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						@Override
						public void onItemClick(AdapterView<?> adapterView, View v,
								int position, long id) 
				        {  
							
							 details = new ArrayList();
							 
							 Object o = list1.getItemAtPosition(position);
							 ItemDetails obj_itemDetails = (ItemDetails)o; 
							 String shg_id = db.get_id( "microfin_shg", obj_itemDetails.getShgs_name());
							 // Integer.parseInt throws on a non-numeric id; this runs inside the
							 // click callback, outside the surrounding try, which ends once the
							 // popup is shown.
							 SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
							 SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());							 
							 pwindo.dismiss();
							 
							// For "subs" and "savings" the type argument is forwarded as
							// saving_type, while insurance always sends "insurance". The intent is
							// kept in the field i, which each matching branch replaces.
							if(redirect_page.equals("subs")){
									i = new Intent(getApplicationContext(), member_subs.class);
									i.putExtra("saving_type", type);
							}
							else if(redirect_page.equals("savings")){
									i = new Intent(getApplicationContext(), member_saving.class);
									i.putExtra("saving_type", type);
								}
							else if(redirect_page.equals("disburse")){
									i = new Intent(getApplicationContext(), member_disburse.class);
								}
							else if(redirect_page.equals("attendance")){
									i = new Intent(getApplicationContext(), member_attendance.class);
								}
							else if(redirect_page.equals("insurance")){
								i = new Intent(getApplicationContext(), member_insurance.class);
								i.putExtra("saving_type", "insurance");
							}
							else if(redirect_page.equals("request")){
								i = new Intent(getApplicationContext(), loan_request.class);
								i.putExtra("target", "loan_request");
								i.putExtra("type", "members");								
							}								
							
							// The group name and the looked-up id are added to whichever intent
							// the branches chose.
							i.putExtra("shg_name", obj_itemDetails.getShgs_name() );
							i.putExtra("shg_id", shg_id );
							startActivity(i); 							
						}					 	
					}); 				        
                         
					// Sized 500 by 450 pixels and focusable, so the popup takes input focus while
					// it is shown.
					pwindo = new PopupWindow(layout, 500, 450, true);
				       
		            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
		            // The skip image closes the popup without choosing a group.
		            skip.setOnClickListener(cancel_button_click_listener);
		           } 
		        catch (Exception e) {
		            e.printStackTrace();
		        }
		    }
		 
		 /**
		  * Dismisses whatever popup pwindo currently holds, so it relies on initiatePopupWindow
		  * having created one.
		  */
		 private View.OnClickListener cancel_button_click_listener = new View.OnClickListener(){
				public void onClick(View v) {
					
					pwindo.dismiss();	
						
					}	
			};
			
			/**
			 * Asks whether the savings are compulsory or voluntary. Type "sav" opens member_saving
			 * and any other type opens member_subs. Both buttons pass saving_type, shg_id and page
			 * "group_transactions".
			 */
			public void alertbox(final String type) {
				try {
					final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(group_transactions.this);
					myAlertDialog.setMessage("Which type of savings do u want to go?");
					myAlertDialog.setNegativeButton("Compulsory",
							new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

								// Written to the field before launching, so saving_type keeps the
								// last choice after the dialog closes.
								saving_type = "Compulsory";
								if(type.equals("sav"))
								{
									Intent i = new Intent(getApplicationContext(),member_saving.class);
									i.putExtra("saving_type", saving_type);
									i.putExtra("shg_id", shg_id);
									i.putExtra("page", "group_transactions");
									startActivity(i);
								}
								else 
								{
									Intent i = new Intent(
											getApplicationContext(),
											member_subs.class);
									i.putExtra("saving_type", saving_type);
									i.putExtra("shg_id", shg_id);
									i.putExtra("page", "group_transactions");
									startActivity(i);
								}
							}
						});
					myAlertDialog.setPositiveButton("Volantary",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
									saving_type = "Volantary";
									
									if(type.equals("sav"))
									{
										Intent i = new Intent(getApplicationContext(),member_saving.class);
										i.putExtra("saving_type", saving_type);
										i.putExtra("shg_id", shg_id);
										i.putExtra("page", "group_transactions");
										startActivity(i);
									}
									else 
									{
										Intent i = new Intent(
												getApplicationContext(),
												member_subs.class);
										i.putExtra("saving_type", saving_type);
										i.putExtra("shg_id", shg_id);
										i.putExtra("page", "group_transactions");
										startActivity(i);
									}
								}
							});
					// show returns at once; the screen is launched later, from the button
					// callbacks.
					myAlertDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			 @Override
			      public void onBackPressed() {
				// Starts transactions_list with the same shg_id instead of calling
				// super.onBackPressed, so this activity is not finished and stays on the back
				// stack.
				Intent i = new Intent(getApplicationContext(),transactions_list.class);
				i.putExtra("shg_id", shg_id);
				startActivity(i);	
					
						}

}

/*
 * Shows the report list for one self-help group and routes a tapped entry to its report screen.
 * onCreate reads the group name from the launching intent, resolves it to shg_id through the
 * database handler, loads that group's report rows and binds them to the list. Each tap switches
 * on the row's name. A status of 1 or 2 opens that report's own screen, and any other status opens
 * paytoview. Branches that build an intent pass the group id, name, photo bytes, report id, a type
 * and a target label. Several reports first run their query and show a toast instead of navigating
 * when it returns nothing.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

import java.util.ArrayList;

public class Reports extends MenuActivity implements View.OnClickListener {
	


	/**
	 * Photo bytes taken from the launching intent and forwarded unchanged to each report screen
	 * that receives extras.
	 */
	byte[] imgDB = null;
	ListView reports_list;
	/**
	 * Database id of the group, resolved from shg_name in onCreate; every report query and
	 * outgoing intent here is built from it.
	 */
	int shg_id = 0;	
	String type, shg_name;
	String target;
	Databasehandler db = new Databasehandler(this);
	ArrayList<ItemDetails> reports = new ArrayList<ItemDetails>();
	BusinessLogic businessLogic = new BusinessLogic();
	
	/**
	 * Holds the rows of the most recent pre-check query; only its emptiness is used here, to
	 * decide whether to navigate.
	 */
	ArrayList shg_list = new ArrayList();
	Button barGraph;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reports);
		
		Intent dataIntent = getIntent();
		System.out.println("Just entered Reports");
		
		shg_name = dataIntent.getStringExtra("shg_name");
		System.out.println("Shg_name===================================  "+shg_name);
		// The id lookup must run before getReportProducts below, which loads the report list for
		// this id.
		shg_id = db.getshg_ids(shg_name);
		type = dataIntent.getStringExtra("type");
		System.out.println("type  "+type);
		imgDB = dataIntent.getByteArrayExtra("photo");
		reports_list = (ListView) findViewById(R.id.reports_list);
		
		reports = db.getReportProducts(shg_id);
		ItemListBaseAdapter adapter = new ItemListBaseAdapter(this,reports, "reports",db, intent);
		reports_list.setAdapter(adapter);
		
		// The row's product name picks the branch, so the case labels must match those names
		// exactly; a name with no matching case does nothing on tap.
		reports_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				Intent m;		
				
				Object o = reports_list.getItemAtPosition(position);
				ItemDetails obj_itemDetails = (ItemDetails) o;
				String report_name = obj_itemDetails.getpdctName();
				
				switch(report_name){
					case "Loan Outstanding Report":
						
						
						// Status 1 or 2 opens the report itself; any other value, such as 0, goes
						// to paytoview with the same extras, so that screen also gets the report
						// id and target.
						if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2){
							
							m = new Intent(getApplicationContext(), LoanOutstanding.class);	
						}
						else
						{
							
							m = new Intent(getApplicationContext(), paytoview.class);
						}
						
						m.putExtra("shg_id",String.valueOf(shg_id));
						m.putExtra("target", "Loan Outstanding Report");
						m.putExtra("shg_name", shg_name);
						m.putExtra("report_id", obj_itemDetails.getpdctId());
						m.putExtra("type", "shg");
						
						m.putExtra("photo", imgDB);		
						startActivity(m);
						
						break;
						
					case "Receipt Report" :
						
						if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)
						{
						// The wpk id is looked up for this group from microfin_wpk and keys the
						// receipt query.
						String wpk = db.get_id("microfin_wpk",String.valueOf(shg_id));
						
						shg_list = db.getreceipt_report(wpk);

						if(shg_list.isEmpty())
						{
							
							businessLogic.gettoast("No Records Found", Reports.this);
							// This break leaves the whole switch, not just the if, so an empty
							// result shows the toast and skips every putExtra and startActivity
							// below.
							break;
						}
						
						m = new Intent(getApplicationContext(), receipt_report.class);
						}
						
						else
						{							
							m = new Intent(getApplicationContext(), paytoview.class);
						}
						
							// Extras shared by both destinations; target carries the report label
							// along with the group id, name, photo and report id.
							m.putExtra("shg_id",String.valueOf(shg_id));
							m.putExtra("shg_name", shg_name);		
							m.putExtra("photo", imgDB);
							m.putExtra("report_id",  obj_itemDetails.getpdctId());
							m.putExtra("type", "shg");
							m.putExtra("target", "Receipt Report");					
							startActivity(m);	
						break;
						
						case "Payment Report" :
							
							if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)
							{
							String wpk = db.get_id("microfin_wpk",String.valueOf(shg_id));
							
							shg_list = db.getpayment_report(wpk);

							if(shg_list.isEmpty())
							{
								
								businessLogic.gettoast("No Records Found", Reports.this);			
								break;
							}
							
							m = new Intent(getApplicationContext(), payment_report.class);
							}
							
							else
							{							
								m = new Intent(getApplicationContext(), paytoview.class);
							}
							
							m.putExtra("shg_id",String.valueOf(shg_id));
							m.putExtra("shg_name", shg_name);		
							m.putExtra("photo", imgDB);
							m.putExtra("report_id",  obj_itemDetails.getpdctId());
							m.putExtra("type", "shg");
							m.putExtra("target", "Payment Report");					
							startActivity(m);	
							break;
							
							case "Bank Book" :
								
								if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)
									{
								String wpk = db.get_id("microfin_wpk",String.valueOf(shg_id));
								
								shg_list = db.getbankbook(wpk);

								if(shg_list.isEmpty())
								{
									
									businessLogic.gettoast("No Records Found", Reports.this);			
									break;
								}
								
								m = new Intent(getApplicationContext(), bankbook.class);
									}
									else
									{
										
										m = new Intent(getApplicationContext(), paytoview.class);
									}
								
									m.putExtra("shg_id",String.valueOf(shg_id));
									m.putExtra("shg_name", shg_name);		
									m.putExtra("photo", imgDB);
									m.putExtra("report_id",  obj_itemDetails.getpdctId());
									m.putExtra("type", "shg");
									m.putExtra("target", "Bank Book");					
									startActivity(m);	
								break;
								
							case "Meeting Summary Report" :
								 
								  // Unlike the receipt, payment and bank book branches, no
								  // pre-check query runs here, so the summary screen opens even
								  // when there are no rows.
								  if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)

	                              {

	                                m = new Intent(getApplicationContext(), meetingSummaryReport.class);

	                              }

	                              else

	                              {             

	                                 m = new Intent(getApplicationContext(), paytoview.class);

	                              }

	                              m.putExtra("shg_id",String.valueOf(shg_id));

	                              m.putExtra("shg_name", shg_name);        

	                              m.putExtra("photo", imgDB);

	                              m.putExtra("report_id", 

	                              obj_itemDetails.getpdctId());

	                              m.putExtra("type", "shg");

	                              m.putExtra("target", "Meeting Summary Report");     

	                              startActivity(m);                

	                             break;
								
							case "Group Passbook"	: 
								// Opens the passbook screen with no extras and without checking
								// status, so no group id or report id is passed from here.
								startActivity(new Intent(getApplicationContext(), BankPassbook.class));
								break;

								
							case "DCB Report": 
								
								if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)
								{
								m = new Intent(getApplicationContext(), dcbReport.class);
								}
								else
								{
									
									m = new Intent(getApplicationContext(), paytoview.class);
								}
								
									m.putExtra("shg_id",String.valueOf(shg_id));
							    	m.putExtra("shg_name", shg_name);		
							    	m.putExtra("photo", imgDB);
									m.putExtra("report_id", obj_itemDetails.getpdctId());
									m.putExtra("type", "shg");
									m.putExtra("target", "DCB Report");					
							    	startActivity(m);
								break;
								
							case "Portfolio at risk" :
								
								if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)
								{
								m = new Intent(getApplicationContext(), PortfolioAtRisk.class);
								}
								else
								{
									
									m = new Intent(getApplicationContext(), paytoview.class);
								}
								
								m.putExtra("shg_id",String.valueOf(shg_id));
								// Forwards the type received by this activity rather than the
								// fixed "shg" most branches send; Cash Book and Profit and Loss do
								// the same.
								m.putExtra("type", type);
								m.putExtra("photo", imgDB);
								m.putExtra("report_id",obj_itemDetails.getpdctId());
								m.putExtra("shg_name",shg_name);
								m.putExtra("target", "Portfolio at risk");				
								startActivity(m);
							break;
							
							case "Trial Balance":
										
								if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)
								{
									String wpk = db.get_id("microfin_wpk", String.valueOf(shg_id));
									shg_list = db.getTB(wpk, "shg");
									
									if(shg_list.isEmpty())
									{
										businessLogic.gettoast("No Records Found", Reports.this);									
										break;
									}
									
									m = new Intent(getApplicationContext(), BalanceSheet.class);
									
								}
								else
								{
									m = new Intent(getApplicationContext(), paytoview.class);
								}
							
								m.putExtra("target","Trial Balance");
								m.putExtra("report_id", obj_itemDetails.getpdctId());
								m.putExtra("shg_id", String.valueOf(shg_id));
								m.putExtra("type", "shg");
								m.putExtra("shg_name", shg_name);
								m.putExtra("photo", imgDB);
								
								startActivity(m);
								break;	
							
							case "Cash Book":

								if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)

								{

									// Queries by the group id itself, not by a wpk id looked up
									// from microfin_wpk as the other pre-checked reports do.
									shg_list = db.getCB(String.valueOf(shg_id), "shg");
									
									if(shg_list.isEmpty())
									{
										
										businessLogic.gettoast("No Records Found", Reports.this);
										break;
									}
									
									
									m = new Intent(getApplicationContext(), cashbook_report.class);

								}

								else

								{

									m = new Intent(getApplicationContext(), paytoview.class);

								}

								m.putExtra("shg_id",String.valueOf(shg_id));
								m.putExtra("target", "Cash Book");
								m.putExtra("report_id",obj_itemDetails.getpdctId());
								m.putExtra("type", type);
								m.putExtra("shg_name", shg_name);					
								m.putExtra("photo", imgDB);
								startActivity(m);
								break;
								

							case "Profit and Loss":
								if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)
								{
									String wpk = db.get_id("microfin_wpk", String.valueOf(shg_id));
									// Runs the same getBAL query and opens the same balancesheet
									// screen as Balance Sheet; the two branches differ only in the
									// target label and the type extra.
									shg_list = db.getBAL(wpk, "shg");
									
									if(shg_list.isEmpty())
									{
										
										businessLogic.gettoast("No Records Found", Reports.this);
										
										break;
									}
								
									m = new Intent(getApplicationContext(), balancesheet.class);
									
								}
								else
								{
									m = new Intent(getApplicationContext(), paytoview.class);
								}
								
								m.putExtra("target", "Profit and Loss");
								m.putExtra("shg_id", String.valueOf(shg_id));
								m.putExtra("report_id", obj_itemDetails.getpdctId());
								m.putExtra("type", type);
								m.putExtra("shg_name",shg_name);
								m.putExtra("photo", imgDB);
								startActivity(m);
							break;
							
							case "Balance Sheet":
										
								if(obj_itemDetails.getStatus()==1 || obj_itemDetails.getStatus()==2)
								{
									String wpk = db.get_id("microfin_wpk", String.valueOf(shg_id));
									shg_list = db.getBAL(wpk, "shg");
									
									if(shg_list.isEmpty())
									{
										
										businessLogic.gettoast("No Records Found", Reports.this);
										
										break;
									}
									
									m = new Intent(getApplicationContext(), balancesheet.class);
									
								}
								else
								{
									m = new Intent(getApplicationContext(), paytoview.class);
								}
								
								m.putExtra("shg_id", String.valueOf(shg_id));
								m.putExtra("type", "shg");
								m.putExtra("report_id", obj_itemDetails.getpdctId());
								// The target label here is "BalanceSheet" with no space, unlike
								// the case label it came from.
								m.putExtra("target","BalanceSheet");
								m.putExtra("shg_name", shg_name);
								m.putExtra("photo", imgDB);
								
								startActivity(m);
								break;
							
							
								
						
				}
			}
		});		
	}

	@Override
	public void onClick(View v) {
		
		
	}
	@Override
    public void onBackPressed() {          
          // Back opens village selection with target "Reports" and type "shg" instead of running
          // the default back handling.
          Intent i = new Intent(getApplicationContext(), VillageSelection.class);
          i.putExtra("target", "Reports");
          i.putExtra("type", "shg");
          startActivity(i);

    }	


	

	
}

/*
 * Home grid that sends the user to data-entry screens or runs synchronisation. onCreate counts
 * stored entries for the PLA number through DBController and passes that count with five labels to
 * ImageAdapter. A tap reads the tapped cell's label, and redirect_page dispatches on that text:
 * three labels open Farm_Monitoring with a page key stored in SurveyContext, and two run UpSync or
 * DownSync against server_url when a network is active. getSMSList sends pending monitoring or
 * purchase rows as comma-separated SMS and marks each one in the database. Back and the logout
 * menu item both ask before opening LoginActivity.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.synchronization.DownSync;
import com.melbeza.pacs.synchronization.UpSync;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.ExceptionHandler;
import com.melbeza.pacs.utility.PACSVO;
import com.melbeza.pacs.utility.SurveyContext;

import java.util.ArrayList;
import java.util.Map;

public class GridViewActivity extends Activity {

	GridView gridView;
	String[] menu_names;
	/**
	 * Created with new, unlike the PACSVO.getInstance() calls in Farmer_KYC; the PLA number is
	 * read from this object.
	 */
	PACSVO vo = new PACSVO();

	DBController db = null;

	/**
	 * Computed once in onCreate; getSMSList uses it to decide whether anything is pending, so it
	 * is not refreshed after rows are sent.
	 */
	int count = 0;
	BusinessLogic businessLogic = new BusinessLogic();

	private ProgressDialog pDialog;

	String info = "Info";
	String message = "Do you want to exit the application ?";
	boolean status = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);
		
		String pla_mobileno = vo.getPLAMobileno();
	  
		db = new DBController(getApplicationContext());
		
		
		
	  count = db.total_entries_count(pla_mobileno);
		
		
		gridView = (GridView) findViewById(R.id.gridView1);

		// These strings are compared literally in redirect_page, so a label changed here must be
		// changed there too.
		menu_names = new String[] { "Farmer KYC", "Farmer Purchase",
				"Update Transactions","Down Sync","Soil Test" };

		gridView.setAdapter(new ImageAdapter(this, menu_names,count));
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				Toast.makeText(getApplicationContext(),
						((TextView) v.findViewById(R.id.grid_item_label))
								.getText(), Toast.LENGTH_SHORT).show();
				// Dispatch goes by the displayed text, not by position.
				TextView label = (TextView) v.findViewById(R.id.grid_item_label);
				redirect_page(label.getText().toString());
				
				
			}
		});

	}

	
	public void redirect_page(String page)
	{
		
		
		if(page.equals("Farmer Purchase"))
		{
			// Three entries open the same Farm_Monitoring activity and differ only in the key
			// stored in SurveyContext.
			SurveyContext.getInstance().setPage_selection("monitoring");
			SurveyContext.getInstance().setSess("monitoring");
			
			Intent intent = new Intent(getApplicationContext(), Farm_Monitoring.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if(page.equals("Farmer KYC"))
		{
			SurveyContext.getInstance().setPage_selection("kyc");
			SurveyContext.getInstance().setSess("kyc");
			
			Intent intent = new Intent(getApplicationContext(), Farm_Monitoring.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			
		}
		else if(page.equals("Soil Test"))
		{
			SurveyContext.getInstance().setPage_selection("soiltest");
			SurveyContext.getInstance().setSess("soiltest");
			
			Intent intent = new Intent(getApplicationContext(), Farm_Monitoring.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		
		else if(page.equals("Update Transactions"))
		{
			if (isNetworkConnected()) {
				String mob = db.device_mob_no();
				UpSync s1 = new UpSync(GridViewActivity.this);
				// The device number from the database is appended to the query string without
				// encoding.
				s1.execute(getString(R.string.server_url) + "/pacs/pacs/Pacs/sms?mobile="+mob);
			} else {
				
				businessLogic.gettoast(" Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and Synchronize app", GridViewActivity.this);
			}
		}
		else if(page.equals("Down Sync"))
		{
			if (isNetworkConnected()) {
				String mob = db.device_mob_no();
				System.out.println("inside down sync------------------------------");
				DownSync s1 = new DownSync(GridViewActivity.this,"app_downsyncs");
				s1.execute(getString(R.string.server_url) + "/pacs/PLA_downsync.php?mobile_no="+mob);
			} else {
				
				businessLogic.gettoast(" Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and Synchronize app", GridViewActivity.this);
			}
		}
	}
	
	/**
	 * Asks for confirmation; YES runs getSMSList and NO cancels the dialog.
	 */
	public void updateTransactions() {

		try {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("Info");
			alertDialog.setMessage("Are You Sure ?");
			alertDialog.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							getSMSList();
							

						}
					});

			alertDialog.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	// true when an active network is available
	private boolean isNetworkConnected() {
		// getActiveNetworkInfo returns null when no network is active; any non-null result counts
		// as connected here, even one that is still connecting.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
 
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
		 // There are no active networks.
		 return false;
		} else
		 return true;
		}
	
	// get sms list to sync entries
	public void getSMSList() 
	{	
		try
		{
			if(isNetworkConnected())
			{
				UpSync s = new UpSync(GridViewActivity.this);
				s.execute(getString(R.string.server_url) + "/sync/upsync.php");
			}
			else
			{
				// Without a network this opens system Settings, but the SMS part below still runs.
				Intent intent = new Intent(Settings.ACTION_SETTINGS);

				  startActivity(intent);
			}
	
			if(vo.getPLAMobileno() != null)
			{
				String pla_mobileno = vo.getPLAMobileno();
				ArrayList<Map<String, Object>> monitoring_list = db.getMonitoringDetails(pla_mobileno);
				ArrayList<Map<String, Object>> purchase_list = db.getPurchaseDetails(pla_mobileno);

				String SMS;
				// A zero count skips sending and shows "No Transactions to Update" instead.
				if(count != 0)
				{
				// Because of the else-if, purchase rows are sent only when there are no monitoring
				// rows, so a run with both kinds sends only the monitoring ones.
				if(monitoring_list != null && monitoring_list.size() != 0)
				{
					for (int i = 0; i < monitoring_list.size(); i++)
					{
						Map m1 = monitoring_list.get(i);	
					    // Concatenating with "" turns a missing key into the text "null".
					    String farmer_mob_no = m1.get("farmer_mobno")+"";
			    		String crop_id  = m1.get("crop_id")+"";	
			    		String variety_id  = m1.get("variety_id")+"";	
			    		String farm_area  = m1.get("farm_area")+"";	
			    		String reg_no  = m1.get("reg_no")+"";	
			    		String PLAMobNo  = m1.get("pla_mobileno")+"";	
			    		String id  = m1.get("id")+"";	
					
			    		// Example: farmer 9876543210, crop 3, variety 7, area 2.5, reg R1 and PLA
			    		// 9000011111 give "FF FM,9876543210,3,7,2.5,R1,9000011111".
			    		SMS = "FF FM,"+farmer_mob_no+","+crop_id+","+variety_id+","+farm_area+","+reg_no+","+PLAMobNo;
			    		BusinessLogic.send_sms("09000000000", SMS);
			    		// The row is marked by its id after its SMS is sent; a non-numeric id
			    		// throws NumberFormatException, which the outer catch prints, ending the
			    		// loop at that row.
			    		db.updateTable("farm_monitoring",Integer.parseInt(id));
			    		 
					}
				}
				   
				else if(purchase_list != null && purchase_list.size() != 0)
				{
					for (int j = 0; j < purchase_list.size(); j++)
					{
						Map m1 = purchase_list.get(j);	
					    String farmer_mob_no = m1.get("farmer_mobno")+"";
			    		String crop_id  = m1.get("crop_id")+"";	
			    		String variety_id  = m1.get("variety_id")+"";	
			    		String farm_area  = m1.get("farm_area")+"";
			    		String pur_amount  = m1.get("pur_amount")+"";
			    		String pur_rate  = m1.get("pur_rate")+"";
			    		String date  =  m1.get("date")+"";
			    		String PLAMobNo  = m1.get("pla_mobileno")+"";	
			    		String id  = m1.get("id")+"";
					
			    		SMS = "FF FP,"+farmer_mob_no+","+crop_id+","+variety_id+","+farm_area+","+pur_amount+","+pur_rate+","+date+","+PLAMobNo;
			    		BusinessLogic.send_sms("09000000000", SMS);
			    		db.updateTable("farm_purchase",Integer.parseInt(id));
			    		 
					}
					
					
				}
				
				// pDialog exists only if processDialog was called earlier.
				if (pDialog != null) {
					pDialog.dismiss();
				}
				// Shown whenever count is non-zero, even when both lists turned out empty.
				Toast.makeText(this, "Transaction Done Successfully", Toast.LENGTH_SHORT).show();
			}
			else
			{
				ExceptionHandler.showToast(GridViewActivity.this,"No Transactions to Update");
			}
	
			}
		}
		catch (Exception e) {
			e.printStackTrace();
	}
	}
	
	protected void processDialog()
	{
		// Cannot be cancelled with back; it stays until getSMSList dismisses it.
		pDialog = new ProgressDialog(this);
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show(); 
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.logo, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

		// Handle item selection
		switch (item.getItemId()) {

		// item1 opens change_password; item2 asks whether to log out.
		case R.id.item1:
			Intent intent = new Intent(getApplicationContext(),
					change_password.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
			break;
		case R.id.item2:
			showAlertDialog(GridViewActivity.this, info, message, status);
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;

	}

	// To Logout Application
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		// Setting Yes Button
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			// Starts LoginActivity on top without finishing this activity, so this activity stays
			// in the back stack.
			public void onClick(DialogInterface dialog, int which) {

				startActivity(new Intent(getApplicationContext(),
						LoginActivity.class));
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

			}
		});

		// Setting No Button
		alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int buttonId) {
					}
				});

		// Showing Alert Message
		alertDialog.show();

	}

	/**
	 * Same navigation as the dialog's Yes button.
	 */
	private void endApplication() {

		startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

	}

	
	
	@Override
	public void onBackPressed() {
		String info = "Info";
		String message = "Do you want to Logout the application ?";
		boolean status = true;
		showAlertDialog(GridViewActivity.this, info, message, status);
	}
}

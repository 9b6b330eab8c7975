/*
 * Lists the farmers of one village and sends a tapped farmer to the screen for the current survey
 * step. onCreate reads the village id and name from the intent and passes the numeric id to
 * getFarmerDetails. That method fills the list from DBController and attaches the click handler.
 * The handler reads the page selection from the shared SurveyContext singleton and starts
 * FarmActivity, kyc or Farm_soiltesting, passing the farmer's id and CIN as strings.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.ExceptionHandler;
import com.melbeza.pacs.utility.ItemDetails;
import com.melbeza.pacs.utility.ItemListBaseAdapter;
import com.melbeza.pacs.utility.SurveyContext;

import java.util.ArrayList;

public class FarmerActivity extends Activity {
	
	ListView list_view ;

	BusinessLogic businessLogic = new BusinessLogic();
	
	// DBController object creation.
	DBController controller = new DBController(this);
	/**
	 * The village id is kept as the original string so it can be forwarded unchanged to
	 * FarmActivity.
	 */
	String vid;
	String villagename;
	int villageId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farmer);
		
		
		try{
			
			list_view=(ListView)findViewById(R.id.farmerlist);
			
			Intent intent = getIntent();
			
			vid = intent.getExtras().getString("village_id");
			// A non-numeric id throws NumberFormatException here; the catch prints it and the list
			// stays empty.
			villageId = Integer.parseInt(intent.getExtras().getString("village_id"));
			villagename = intent.getExtras().getString("village_name");
			System.out.println("-----------------------------villageId"+villageId);
		
			System.out.println("-----------------------------villagename"+villagename);
            
			getFarmerDetails(villageId);
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		
		
	}
	
	 
	protected void getFarmerDetails(int villageId) {
	
		try {

			
			ArrayList<ItemDetails> item_details = new ArrayList<ItemDetails>();

			item_details = controller.getFarmerList(villageId);

			// A null result leaves the list empty with no message; an empty one shows a toast
			// instead.
			if (item_details != null) {
				
				if(item_details.size()!=0){
				ItemListBaseAdapter adapter_const = new ItemListBaseAdapter(
						FarmerActivity.this, item_details,"farmer");
				
				list_view.setAdapter(adapter_const);	
				
				
				list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						
						Object item = list_view.getItemAtPosition(position);

						ItemDetails obj_itemDetails = (ItemDetails) item;
						
						// open the page selected in SurveyContext
						System.out.println("----------7777777777777----------"+SurveyContext.getInstance().getPage_selection());
												
						if(SurveyContext.getInstance().getPage_selection().equals("monitoring")){
							
							businessLogic.gettoast("Please wait..........",FarmerActivity.this);
							 
							Intent i=new Intent(getApplicationContext(), FarmActivity.class);
							// The ""+ prefix turns the id and CIN into Strings, which the started
							// screens read with getString; that method returns null for a value
							// stored under another type.
							i.putExtra("farmer_cin", ""+obj_itemDetails.getFarmerCIN());
							i.putExtra("farmer_id", ""+obj_itemDetails.getFarmerID());
							i.putExtra("village_id", vid);
							i.putExtra("village_name", villagename);
							startActivity(i);
						//	--------kyc page
						}else if(SurveyContext.getInstance().getPage_selection().equals("kyc")){
							Intent i=new Intent(getApplicationContext(), kyc.class);
							i.putExtra("farmer_id", ""+obj_itemDetails.getFarmerID());
							i.putExtra("farmer_cin", ""+obj_itemDetails.getFarmerCIN());
							startActivity(i);
							
						}else{
							
							// Any selection other than monitoring or kyc opens Farm_soiltesting.
							System.out.println("elseeeeeeeeeeee");
							Intent i=new Intent(getApplicationContext(), Farm_soiltesting.class);
							i.putExtra("farmer_id", ""+obj_itemDetails.getFarmerID());
							i.putExtra("farmer_cin", ""+obj_itemDetails.getFarmerCIN());
							startActivity(i);
						}
						
					}
				});
				
			}else{
				ExceptionHandler.showToast(FarmerActivity.this, "No Farmers in this Village");
			}
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}

	/**
	 * Opens Farm_Monitoring with a slide animation instead of calling super, so this screen is not
	 * finished and stays on the back stack.
	 */
	@Override
    public void onBackPressed()
	{
		try{
    		
			startActivity(new Intent(getApplicationContext(), Farm_Monitoring.class));			
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}catch(Exception e){
    	e.printStackTrace();
		    }
}	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
 
        MenuInflater mi = getMenuInflater();
            // Only the logo menu is inflated here, while Farm_soiltesting also adds the main menu.
            mi.inflate(R.menu.logo, menu);
        
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		
		switch (item.getItemId()) {
		case R.id.action_settings:
			startActivity(new Intent(getApplicationContext(),GridViewActivity.class));
			consumed = true;
            break;
		default:
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}

		
}

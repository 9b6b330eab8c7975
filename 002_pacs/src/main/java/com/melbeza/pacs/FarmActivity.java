/*
 * Drives a farm-entry form for one farmer. It fills crop, variety and grade wheels from the local
 * database, takes a serial number typed in or scanned, shows GPS coordinates, and saves or updates
 * one farm row at a time. Five slot icons show the stored farms; setFocus and setFocuspoint choose
 * the active slot and set farmno, which saveFarmDetails passes to db.get_serial to choose between
 * insert and update. SurveyContext decides the purchase layout (getSess) and whether a scanned
 * serial is pending (getSess1, "nil" when none). scanQR copies the half-filled form into shared
 * preferences before opening the QR reader, and onCreate copies it back while a serial is pending.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.ArrayWheelAdapter;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.GPSTracker;
import com.melbeza.pacs.utility.OnWheelChangedListener;
import com.melbeza.pacs.utility.OnWheelScrollListener;
import com.melbeza.pacs.utility.SurveyContext;
import com.melbeza.pacs.utility.WheelView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Form state lives in fields shared across callbacks. wheelMenu1, wheelMenu2 and wheelMenu3 hold
 * what each wheel shows. c_map and v_map turn a shown crop or variety name back into its key.
 * crop_id holds the key of the crop last resolved by updateStatus, and farmno holds the active
 * slot as text. Most steps run inside try blocks that print the exception and carry on, so a
 * failure leaves the form partly filled rather than closing the screen.
 */
public class FarmActivity extends Activity {
	ListView list_view;
	/**
	 * db and controller are separate DBController instances on this activity. get_serial1,
	 * getfarmer, the memname lists and get_serial are used through db; every other query and write
	 * goes through controller.
	 */
	DBController db = new DBController(this);
	Intent intent;
	/**
	 * farmercin comes from the "farmer_cin" extra in getFormData and keys every lookup and save.
	 * farmName and farmArea are copied from the form only when saving.
	 */
	String farmName, farmerId, farmercin, farmArea;		
	BusinessLogic businessLogic = new BusinessLogic();

	private static FarmActivity instance;
	public static String box = "";
	private Calendar cal;
    private int day;
    private int month;
    private int year;
    
 // couting var
 	int cnt = 0;
 	/**
 	 * Set to the saved farmno after each successful save.
 	 */
 	String button_status = "1";
 	/**
 	 * The 1-based active slot as text. The next save writes it as farm_no and passes it to
 	 * get_serial. setFocus sets it to cnt+1, and setFocuspoint sets it to the clicked slot.
 	 */
 	String farmno = "1";
 	
 	DBController controller = new DBController(this);
 	
 	/**
 	 * pref is the "MyPref" file that carries form fields across the trip to the barcode reader;
 	 * the keys scanQR writes must match the keys onCreate reads back.
 	 */
 	SharedPreferences pref; 
	SharedPreferences.Editor editor;
 	
	ImageButton ib;	ImageButton ib1;
	EditText famr_regno,rate,noofbags,expectproduct,farm_name,date_val,date_val1,date_values,farm_location, farm_area;
	EditText hh;
	/**
	 * For slot N, red_imageN marks the slot as the one being edited, and imageN is the clickable
	 * icon that loads that stored farm through autopopulate.
	 */
	ImageView red_image1, red_image2, red_image3, red_image4, red_image5;
	ImageView image1, image2, image3, image4, image5;
	LinearLayout l1;
	/**
	 * Static and replaced on each constructor call, so it always refers to the tracker of the most
	 * recently built FarmActivity.
	 */
	private static GPSTracker mGpsTracker;

	// construtor
	public FarmActivity() {
		// Runs before onCreate, so GPSTracker gets this activity as its context before any view
		// exists.
		instance = this;
		System.out.println("Enter into Constructor=============>");
		mGpsTracker = new GPSTracker(this);
	}

	// Crop Cascading variable
	String[] wheelMenu1 = null;
	/**
	 * Saving and scanQR read the selected text by indexing these arrays with the wheel's current
	 * item. Each array must therefore be rebuilt together with its wheel's adapter, or the index
	 * points at stale names.
	 */
	String[] wheelMenu2 = null;
	String[] wheelMenu3 = null;
	
	/**
	 * Staging list copied into wheelMenu1. c_map, filled alongside it, maps a shown crop name to
	 * its key as a string. c_map is never cleared in this class, so names from earlier loads stay
	 * resolvable.
	 */
	ArrayList crop_list = new ArrayList();
	final HashMap c_map = new HashMap();

	// Varietes Cascading
	ArrayList variety_list = new ArrayList();
	/**
	 * Staging list for wheelMenu2; v_map maps each variety name to its key and keeps entries from
	 * every crop loaded so far.
	 */
	final HashMap v_map = new HashMap();

	/**
	 * Intent action of the external barcode scanner app launched by scanBar.
	 */
	static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
	TextView lattitude;
	TextView longitude;
	ImageView qrimg;
	EditText serialbox;
	/**
	 * Becomes "Qrcode" or "Manual" once the radio group changes, and stays null until the user
	 * picks one.
	 */
	public String scanner_mode;
	TextView qroutput,serialtxt;
	LocationManager lm;
	
	/**
	 * vid and vname come from the intent extras and are passed on as extras whenever this activity
	 * opens FarmerActivity or BarcodeReader.
	 */
	String farmLocation;
	String farmRegNo;
	String vid;
	String vname;
	/**
	 * Overwritten by updateStatus before the lookup can fail. A crop name with no c_map entry
	 * leaves the text "null" here, and saveFarmDetails stores that text as it is.
	 */
	String crop_id = "";
	/**
	 * Holds the selected variety's name, not its key; saveFarmDetails looks the key up in v_map.
	 */
	String varietyId;
	String cropId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farm);
		
		
		System.out.println("SurveyContext.getInstance().getSess1()=============>"+SurveyContext.getInstance().getSess1());
		pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		
		// Must follow setContentView, because load_grade looks up the grade wheel in the inflated
		// layout.
		load_grade();
		
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		qroutput = (TextView) findViewById(R.id.qroutput);
		serialtxt = (TextView) findViewById(R.id.serialtxt);
		serialbox = (EditText) findViewById(R.id.serialbox);
		rate = (EditText) findViewById(R.id.rate);
		noofbags = (EditText) findViewById(R.id.noofbags);
		qrimg = (ImageView) findViewById(R.id.qrimg);
	            // With more than one camera, the QR image is shown. With one camera, the mode
	            // choice is hidden and only manual serial entry is offered.
	            int numberOfCameras = Camera.getNumberOfCameras();
	            if(numberOfCameras>1)
	            {
	            	System.out.println("Back camera----------------------------------------------");
	            	qrimg.setVisibility(View.VISIBLE);
	          }
	            else{
	            	System.out.println("Front camera----------------------------------------------");
	            	radioGroup.setVisibility(View.GONE);	            	
	            	serialbox.setVisibility(View.VISIBLE);
	            	serialtxt.setVisibility(View.VISIBLE);
	            }
		// The radio choice only toggles views and scanner_mode; R.id.male is the QR option in this
		// layout.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

	        @Override

	        public void onCheckedChanged(RadioGroup group, int checkedId) {
	            // find which radio button is selected

	            if(checkedId == R.id.male) {

	                
	                	System.out.println("-------------Qrcode-------------" + checkedId);
	                	qroutput.setVisibility(View.VISIBLE);
	                	qrimg.setVisibility(View.VISIBLE);
	                	 serialbox.setVisibility(View.VISIBLE);
		                 serialtxt.setVisibility(View.VISIBLE);
	                	scanner_mode = "Qrcode";
	                	// In QR mode, any session serial other than "nil" is copied into
	                	// serialbox.
	                	if(!SurveyContext.getInstance().getSess1().equals("nil")){	                		
	                		serialbox.setText(SurveyContext.getInstance().getSess1().toString());
	                	}
	                	
	            } else  {
	                
            	System.out.println("-------------Manual-------------" +checkedId);
	                qroutput.setVisibility(View.GONE);
	                qrimg.setVisibility(View.GONE);
	                serialbox.setVisibility(View.VISIBLE);
	                serialtxt.setVisibility(View.VISIBLE);
	                // Manual mode empties serialbox, dropping any scanned value already shown.
	                serialbox.setText("");
	                scanner_mode = "Manual";
	            }
	            
	            

	        }

	    });
		
		
		// Kept in the field so the restore below can read farmer_cin again.
		intent = getIntent();
		try {

			// Shows a blocking GPS prompt when GPS is off. Otherwise it tries the same
			// last-known-location lookup as the block below.
			checkGpsStatus();
			
			// Binds every form view used from here on, including lattitude and longitude through
			// gps(). The location block below and every later setText depend on that binding.
			getFormData();
			
				try {
					geocoder = new Geocoder(this, Locale.getDefault());	 					
					// Get the location manager
					locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					// Define the criteria how to select the locatioin provider
					criteria = new Criteria();	  
					criteria.setAccuracy(Criteria.ACCURACY_COARSE);
					// With enabledOnly false, getBestProvider may name a disabled provider. In
					// that case getLastKnownLocation can return null, and the settings screen
					// opens below.
					criteria.setCostAllowed(false);
					// get the best provider (GPS or Network)
					provider = locationManager.getBestProvider(criteria, false);
					// Get the location from the given provider 
					Location location = locationManager
							.getLastKnownLocation(provider);
					// Initialize the location fields
					mylistener = new MyLocationListener();
				// The listener is called directly, once, with the cached fix and is not registered
				// for updates, so the coordinates shown stay those of that fix.
				if (location != null) {
					mylistener.onLocationChanged(location);
				} else {
					// No last known location: open the location settings
					Intent intent = new Intent(   
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					// With no cached fix, the location settings screen opens; the catch below
					// swallows any failure in this block without a trace.
					startActivity(intent);
				}
			} catch (Exception e1) {
			  }
			
			ib=(ImageButton)findViewById(R.id.imageButton1);	
			expectproduct = (EditText)findViewById(R.id.expect_product_1);
			  ib1=(ImageButton)findViewById(R.id.imageButton0);
			  l1 = (LinearLayout)findViewById(R.id.layout_3);
	    	 // getSess is compared with "purchase" here, in getFormData and in every icon handler;
	    	 // purchase mode hides layout_3.
	    	 if(SurveyContext.getInstance().getSess().equals("purchase")){
	    		 l1.setVisibility(View.GONE);	    		
	    	 }
	    	 else{
	    		 l1.setVisibility(View.VISIBLE);
	    	 }
	    	
			  // Today's date seeds both date pickers. Calendar months are zero-based, hence
			  // month+1 in the text below.
			  cal = Calendar.getInstance();
		        day  = cal.get(Calendar.DAY_OF_MONTH);
		        month= cal.get(Calendar.MONTH);  
		        year = cal.get(Calendar.YEAR);  
		        
		        // Outside purchase mode, both dates default to today as day/month/year. For
		        // example, day 7 and zero-based month 0 give "7/1/" and then the year. The pickers
		        // write year-month-day instead, so a date field may hold either form.
		        if(!SurveyContext.getInstance().getSess().equals("purchase"))
		        {
		        	date_val.setText(new StringBuilder().append(day)
							.append("/").append(month+1).append("/").append(year));
		        	
		        	date_val1.setText(new StringBuilder().append(day)
							.append("/").append(month+1).append("/").append(year));
		        	
		        }
		        // "nil" means no scanned serial is waiting, so the copy of the form in prefs is
		        // blanked. datevals, datevals1 and crop_ids are not reset here; the next scanQR
		        // rewrites them.
		        if(SurveyContext.getInstance().getSess1().equals("nil")){ 
					editor = pref.edit();
					
		        	editor.putString("noofbagss", "");
					editor.putString("expectproducts", "");
					editor.putString("rates", "");
					editor.putString("areas", "");
					editor.putString("regnos", "");
					editor.commit(); // commit changes
		        }
		    	else{
					// A serial is pending, so this is a return from the reader. The form is
					// refilled from the prefs scanQR wrote before leaving.
					serialbox.setVisibility(View.VISIBLE);
					serialbox.setText(SurveyContext.getInstance().getSess1());
					

					String noofbags1=pref.getString("noofbagss", null);
					String expectproduct1=pref.getString("expectproducts", null);
					String rate1=pref.getString("rates", null);
					String areas1=pref.getString("areas", null);
					String regnos1=pref.getString("regnos", null);
					String datevals1=pref.getString("datevals", null);
					String datevals11=pref.getString("datevals1", null);
					String crop_ids1=pref.getString("crop_ids",null);
					noofbags.setText(noofbags1);
					expectproduct.setText(expectproduct1);
					rate.setText(rate1);
					farm_area.setText(areas1);
					famr_regno.setText(regnos1);
					date_val.setText(datevals1);
					date_val1.setText(datevals11);
				
					try{
						// The saved crop name leads the crop wheel and every catalogue name
						// follows it. The crop chosen before scanning is therefore the one shown
						// at index 0.
						ArrayList croplist = controller.getCropList("nil", "nil");
						 crop_list.clear();
						  crop_list.add(crop_ids1);
						  if(croplist!=null && croplist.size()!=0){
						   for(int i=0;i<croplist.size();i++){
						    HashMap crop_map = (HashMap) croplist.get(i);
						    Set s = crop_map.keySet();
						    Iterator ii = s.iterator();
						    while(ii.hasNext()){
						     String key = ""+ii.next();
						     crop_list.add(crop_map.get(key).toString());
						     // Each key/value pair of every returned map becomes one row: the
						     // value is shown, and c_map remembers its key for the later variety
						     // lookup.
						     c_map.put(crop_map.get(key).toString(),""+key);
						    }
						    
						   }
						  }
						  System.out.println("crop_map=====>"+c_map);
						  System.out.println("crop_list.size()=====>"+crop_list.size());
						  // A presized toArray gives a String[] in list order. The wheel shows one
						  // row and starts at index 0.
						  wheelMenu1 = (String[])crop_list.toArray(new String[crop_list.size()]);;

						  WheelView wheel = getWheel(R.id.crop_id_1);
						  wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu1));
						  wheel.setVisibleItems(1);		  
						  wheel.setCurrentItem(0);
						  
						  // Both listeners make later crop changes rebuild the variety wheel;
						  // updateStatus runs now so the varieties match the crop shown first.
						  wheel.addChangingListener(changedListener);
						  wheel.addScrollingListener(scrolledListener);
						  updateStatus();
					 }
					catch(Exception e){}
				}

				// farmercin is already set by getFormData. Only a get_serial1 result of exactly 1
				// restores values from db.getfarmer below.
				int cou=db.get_serial1(farmercin, "nil");
				System.out.println("cou-66666666666666666666666666666-----------" + cou);
				if(cou==1){
					 try {
					        
						 // farmer_cin is read again from the extras; a null value skips the whole
						 // restore.
						 farmercin = intent.getExtras().getString("farmer_cin");
						 System.out.println("farmercin------------" + farmercin);
						 
						 if(farmercin!=null){
							 db.getfarmer(farmercin);
							 
					        // getfarmer fills lists on db. Only the first element of each list is
					        // used, and only if present, so an empty list leaves its field
					        // unchanged.
					        Iterator memname1 = db.memname.iterator();

							Iterator mobileno1 = db.mobno.iterator();

							Iterator sowing1 = db.sowing.iterator();
							Iterator harvest1 = db.harvest.iterator();
							Iterator croplists1 = db.croplists.iterator();
							Iterator varietylists1 = db.varietylists.iterator();

							if (memname1.hasNext()) {
								
								String memnames = memname1.next().toString();
								famr_regno.setText(memnames);

							}
							if (mobileno1.hasNext()) {

								String mobileno = mobileno1.next().toString();
								farm_location.setText(mobileno);

							}

							if (sowing1.hasNext()) {

								String sowing = sowing1.next().toString();
								date_val.setText(sowing);

							}
							if (harvest1.hasNext()) {

								String harvests = harvest1.next().toString();
								date_val1.setText(harvests);

							}
							
							// A stored crop leads the crop wheel, followed by the catalogue, as in
							// the prefs path above. updateStatus is not called here because the
							// variety block below builds the variety wheel itself.
							if (croplists1.hasNext()) {
								
								
								try {
									 ArrayList croplist = controller.getCropList("nil", "nil");
									 crop_list.clear();
									  crop_list.add(croplists1.next().toString());
									  if(croplist!=null && croplist.size()!=0){
									   for(int i=0;i<croplist.size();i++){
									    HashMap crop_map = (HashMap) croplist.get(i);
									    Set s = crop_map.keySet();
									    Iterator ii = s.iterator();
									    while(ii.hasNext()){
									     String key = ""+ii.next();
									     crop_list.add(crop_map.get(key).toString());
									     c_map.put(crop_map.get(key).toString(),""+key);
									    }
									    
									   }
									  }
									  System.out.println("crop_map=====>"+c_map);
									  System.out.println("crop_list.size()=====>"+crop_list.size());
									  wheelMenu1 = (String[])crop_list.toArray(new String[crop_list.size()]);;

									  WheelView wheel = getWheel(R.id.crop_id_1);
									  wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu1));
									  wheel.setVisibleItems(1);		  
									  wheel.setCurrentItem(0);
									  
									  wheel.addChangingListener(changedListener);
									  wheel.addScrollingListener(scrolledListener);
								 }
								catch(Exception e){}
								
							}
							

							
							if (varietylists1.hasNext()) {
								try{
									
									 // The crop at the wheel's current item is index 0, the stored
									 // crop just placed first. If c_map has no entry for it,
									 // parseInt gets "null" and throws, and the catch leaves the
									 // variety wheel unbuilt.
									 String crop_name = wheelMenu1[getWheel(R.id.crop_id_1).getCurrentItem()].toString();
									 if(c_map!=null && c_map.size()!=0){
									  crop_id = ""+c_map.get(crop_name);
									  ArrayList list = controller.getVarietyList(Integer.parseInt(crop_id));
									  if(list!=null && list.size()!=0){
									   variety_list.clear();
									   // The stored variety leads the list and the catalogue
									   // varieties for the crop follow. This happens only when
									   // c_map is non-empty and the variety query returned rows.
									   variety_list.add(varietylists1.next().toString());
									   for(int i=0;i<list.size();i++){
									    
									    HashMap map = (HashMap) list.get(i);
									    if(map!=null && map.size()!=0){
									     Set s = map.keySet();
									     Iterator ii = s.iterator();
									     while(ii.hasNext()){
									      String key = ""+ii.next();
									      variety_list.add(map.get(key).toString());
									      v_map.put(map.get(key).toString(),""+key);
									     }
									     
									    }
									   }
									   
									   
									  }
									 }
									  System.out.println("variety_list=====>"+variety_list.size());
									  
									  wheelMenu2 = (String[])variety_list.toArray(new String[variety_list.size()]);
									  for(int i = 0;i<variety_list.size();i++){
									   System.out.println("wheelMenu2 =====>"+i+"==========>"+wheelMenu2[i]);
									  }
									  WheelView wheel = getWheel(R.id.variety_id_10);
									  wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu2));
									  wheel.setVisibleItems(1);
									  wheel.setCurrentItem(0);
									  wheel.addScrollingListener(scrolledListener);
								 
								}
								catch(Exception e){}
								
								

							}
						 }
					    } catch (Exception e) {
					        
					    }
				}
			
	         // ib opens the sowing date picker (id 1) and ib1 the harvest picker (id 2);
	         // showDialog(int) gets each dialog from onCreateDialog.
	         ib.setOnClickListener(new View.OnClickListener() { 				   
		 
		         @Override
		         public void onClick(View v) {
		                showDialog(DATE_PICKER1);
		            }
		        }); 
	         
	         
	         ib1.setOnClickListener(new View.OnClickListener() { 				   
		 
		         @Override
		         public void onClick(View v) {
		                showDialog(DATE_PICKER2);
		            }
		        });

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Casts whatever view has that id to WheelView; a wrong id throws ClassCastException or
	 * returns null.
	 */
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}
	
	private int getWheelValue(int id) {
		return getWheel(id).getCurrentItem();
	}
	
	 /**
	  * When GPS is off, a non-cancelable dialog offers only the settings screen, which showSetting
	  * opens with request code 1. Otherwise the method repeats the last-known-location lookup used
	  * in onCreate.
	  */
	 private void checkGpsStatus() {
		    System.out.println("checkGpsStatus===>");
	        if (!mGpsTracker.isGPSEnabled()) {
	            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	         
	            // Setting Dialog Title
	            alertDialog.setTitle("Info");
	            alertDialog.setCancelable(false);
	            alertDialog.setMessage("Please Enable The GPS");
	            alertDialog.setPositiveButton("Settings",
	                    new DialogInterface.OnClickListener() {
	                        @Override
	                        public void onClick(DialogInterface dialog,int which) {
	                            showSetting();
	                        }
	                    });
	            
	            alertDialog.show();
	        } else { 
 						try {
							System.out.println("elseeeeeeeeeeeeeeeeeeeeeeeeeeee");

 							geocoder = new Geocoder(this, Locale.getDefault());	 					
 							// Get the location manager
 							locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
 							// Define the criteria how to select the locatioin provider
 							criteria = new Criteria();	  
 							criteria.setAccuracy(Criteria.ACCURACY_COARSE);
 							criteria.setCostAllowed(false);
 							// get the best provider (GPS or Network)
 							provider = locationManager.getBestProvider(criteria, false);
 							// Get the location from the given provider 
 							Location location = locationManager
 									.getLastKnownLocation(provider);
 							// Initialize the location fields
 							mylistener = new MyLocationListener();
 						if (location != null) {
 							mylistener.onLocationChanged(location);
 						} else {
 							// No last known location: open the location settings
 							Intent intent = new Intent(   
 									Settings.ACTION_LOCATION_SOURCE_SETTINGS);
 							startActivity(intent);
 						}
 					} catch (Exception e1) {
 					  }

	        }
	    }
	// Date selection

	    private DatePickerDialog.OnDateSetListener datepicker1 = new DatePickerDialog.OnDateSetListener() {
	        // when dialog box is closed, below method will be called.
	        @Override
	        public void onDateSet(DatePicker view, int selectedYear,
	                int selectedMonth, int selectedDay) {
	            // Writes the sowing date as year-month-day without zero padding, shifting the
	            // zero-based month. For example, month 2 and day 5 give the year followed by
	            // "-3-5".
	            date_val.setText(new StringBuilder().append(selectedYear)
	                    .append("-").append(selectedMonth+1).append("-").append(selectedDay)); 
	        }
	    };
	    
	    private DatePickerDialog.OnDateSetListener datepicker2 = new DatePickerDialog.OnDateSetListener() {
	        // when dialog box is closed, below method will be called.
	        @Override
	        public void onDateSet(DatePicker view, int selectedYear,
	                int selectedMonth, int selectedDay) {
	        	// Writes the harvest date in the same unpadded year-month-day form as the sowing
	        	// picker.
	        	date_val1.setText(new StringBuilder().append(selectedYear)
	                    .append("-").append(selectedMonth+1).append("-").append(selectedDay)); 
	            
	        }
	    };
	    
	 
	    /**
	     * Dialog ids for showDialog(int). onCreateDialog maps 1 to the sowing picker and 2 to the
	     * harvest picker, and both open at the date captured in onCreate. Any other id gets null.
	     */
	    private final int DATE_PICKER1=1;
	    private final int DATE_PICKER2=2;
	    @Override
	    protected Dialog onCreateDialog(int id) {
	        switch(id) {
	            case DATE_PICKER1:
	                return new DatePickerDialog(this,
	                        datepicker1, year, month,day);
	            
	            case DATE_PICKER2:
	                return new DatePickerDialog(this,
	                        datepicker2, year, month,day);
	                
	        }
	        return null;        
	    }   
	    
	

	/**
	 * Attached to the crop, variety and grade wheels. Ending a scroll on any of them calls
	 * updateStatus, which rebuilds the variety wheel and puts it back on its first item.
	 */
	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollStarts(WheelView wheel) {
			// While set, changedListener skips rebuilding, so a drag across many crops rebuilds
			// the varieties once, when the scroll ends.
			wheelScrolled = true;
		}

		public void onScrollEnds(WheelView wheel) {
			wheelScrolled = false;
			updateStatus();
		}

		// These two callbacks do nothing.
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
		}
	};

	/**
	 * Shared by scrolledListener and changedListener; true only between a scroll start and its
	 * end.
	 */
	private boolean wheelScrolled = false;
	/**
	 * This fires on crop wheel changes made without a drag, and rebuilds the variety wheel for
	 * the crop now shown.
	 */
	private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (!wheelScrolled) {
				updateStatus();
			}
		}
	};

	/**
	 * Resolves the shown crop name through c_map, stores its key in crop_id, and rebuilds
	 * variety_list, wheelMenu2, v_map and the variety wheel from getVarietyList. If c_map is
	 * empty, crop_id keeps its old value. If the query returns nothing, variety_list is not
	 * cleared, so the previous crop's varieties are shown again. wheelMenu1 must already be built
	 * before this is called.
	 */
	private void updateStatus() {
		
		try {
		// Crop Updation
			
		String crop_name = wheelMenu1[getWheel(R.id.crop_id_1).getCurrentItem()].toString();
		 if(c_map!=null && c_map.size()!=0){
		  crop_id = ""+c_map.get(crop_name);
		  // c_map's key text must parse as a decimal integer; an unknown name yields "null",
		  // parseInt throws, and the catch keeps the old variety wheel.
		  ArrayList list = controller.getVarietyList(Integer.parseInt(crop_id));
		  if(list!=null && list.size()!=0){
		   variety_list.clear();
		   for(int i=0;i<list.size();i++){
		    HashMap map = (HashMap) list.get(i);
		    if(map!=null && map.size()!=0){
		     Set s = map.keySet();
		     Iterator ii = s.iterator();
		     while(ii.hasNext()){
		      String key = ""+ii.next();
		      variety_list.add(map.get(key).toString());
		      v_map.put(map.get(key).toString(),""+key);
		     }
		     
		    }
		   }
		   
		   
		  }
		 }
		  System.out.println("variety_list=====>"+variety_list.size());
		  
		  // Rebuilt from variety_list on every call, even when no new rows were loaded.
		  wheelMenu2 = (String[])variety_list.toArray(new String[variety_list.size()]);
		  for(int i = 0;i<variety_list.size();i++){
		   System.out.println("wheelMenu2 =====>"+i+"==========>"+wheelMenu2[i]);
		  }
		  WheelView wheel = getWheel(R.id.variety_id_10);
		  wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu2));
		  wheel.setVisibleItems(1); // Number of items
		  wheel.setCurrentItem(0);
		  wheel.addScrollingListener(scrolledListener);
		  
		  
		  System.out.println("variety_list=====>"+variety_list.size());
		  System.out.println("v_map=====>"+v_map);

	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	
	/**
	 * Binds lattitude and longitude, the views MyLocationListener writes into, so it must run
	 * before that listener is called. The tracker's coordinates are only printed here.
	 */
	public void gps()
	{
		try {
			lattitude = (TextView) findViewById(R.id.lattitude_1);
			longitude = (TextView) findViewById(R.id.longitude_1);
        	        
        double lat_1 = mGpsTracker.getLatitude();
        System.out.println("lat_1===============>"+lat_1);
        double longi_1 =mGpsTracker.getLongitude();
        System.out.println("longi_1===============>"+longi_1);
	
		} catch (Exception e) {
			e.printStackTrace();
		} 

	}
	
	/**
	 * Created in onCreate and in checkGpsStatus before the listener is called.
	 */
	Geocoder geocoder;
	// to get the location  
	private class MyLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
		      
		      System.out.println("-----------------111111111111------------"+String.valueOf(location.getLatitude()));
	
		      lattitude.setText(String.valueOf(location.getLatitude()));
		      longitude.setText(String.valueOf(location.getLongitude()));
		      
		      try {
			        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),
			          location.getLongitude(), 1);
	
			        if (addresses != null && addresses.size() > 0) {
			          Address address = addresses.get(0);
			          address.getLocality();
			        }
	
			      } catch (IOException e) {
			        e.printStackTrace();
			      }
	
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
	
	// loading crop
	public void load_crop() {
		// Rebuilds the crop wheel with every catalogue name from getCropList("nil","nil"), in the
		// order the maps and their key sets give them. It then calls updateStatus so the varieties
		// follow the crop at index 0.
		try {
			
			ArrayList croplist = controller.getCropList("nil", "nil");
			  crop_list.clear();
			  
			  if(croplist!=null && croplist.size()!=0){
			   for(int i=0;i<croplist.size();i++){
			    HashMap crop_map = (HashMap) croplist.get(i);
			    Set s = crop_map.keySet();
			    Iterator ii = s.iterator();
			    while(ii.hasNext()){
			     String key = ""+ii.next();
			     crop_list.add(crop_map.get(key).toString());
			     c_map.put(crop_map.get(key).toString(),""+key);
			    }
			    
			   }
			  }
			  System.out.println("crop_map=====>"+c_map);
			  System.out.println("crop_list.size()=====>"+crop_list.size());
			  wheelMenu1 = (String[])crop_list.toArray(new String[crop_list.size()]);;

			  WheelView wheel = getWheel(R.id.crop_id_1);
			  wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu1));
			  wheel.setVisibleItems(1);		  
			  wheel.setCurrentItem(0);
			  
			  wheel.addChangingListener(changedListener);
			  wheel.addScrollingListener(scrolledListener);
			 
			  updateStatus();
			  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the farmer and village ids from the intent, binds all form views, then asks controller
	 * how many farms this farmer has and lays out the slots. With no extras at all, getExtras()
	 * returns null, and the catch skips everything after it, including the view binding.
	 */
	protected void getFormData() {
		try {
			
			gps();
			
			Intent intent = getIntent();		
			farmerId = intent.getExtras().getString("farmer_id");
			vid = intent.getExtras().getString("village_id");
			vname = intent.getExtras().getString("village_name");
			
			System.out.println("-----------------------------villageId"+vid);
			System.out.println("-----------------------------villagename"+vname);
			
			farmercin = intent.getExtras().getString("farmer_cin");	
			
			farm_name = (EditText) findViewById(R.id.farm_name_1);		
			expectproduct = (EditText) findViewById(R.id.expect_product_1);
			date_val = (EditText)findViewById(R.id.sowing_date_1);
			date_val1 = (EditText)findViewById(R.id.harvest_date_1);
			farm_location = (EditText) findViewById(R.id.farm_location_1);
			farm_area = (EditText) findViewById(R.id.farm_area_1);

			famr_regno = (EditText)findViewById(R.id.farm_regno_1);
	
			red_image1 = (ImageView)findViewById(R.id.red_one);
			red_image2 = (ImageView)findViewById(R.id.red_two);
			red_image3 = (ImageView)findViewById(R.id.red_three);
			red_image4 = (ImageView)findViewById(R.id.red_four);
			red_image5 = (ImageView)findViewById(R.id.red_five);
			
			image1 = (ImageView)findViewById(R.id.one);
			image2 = (ImageView)findViewById(R.id.two);
			image3 = (ImageView)findViewById(R.id.three);
			image4 = (ImageView)findViewById(R.id.four);
			image5 = (ImageView)findViewById(R.id.five);
			
			// m1 is the stored farm count as text. When it equals "7", nothing is parsed and no
			// slot layout is applied. Non-numeric text makes parseInt throw, which skips the rest
			// of this method.
			String m1 = controller.getfarmerscount(farmercin);
			System.out.println("farmlist -------------- >> "+m1);
			if(!m1.equals("7")){
				// cnt is kept in the field because the icon click handlers below read it when
				// clicked.
				cnt = Integer.parseInt(m1);
			
				System.out.println("cnt -------------- >> "+cnt);
			
				// In purchase mode the slot layout is applied first, then the stored farm numbered
				// cnt is loaded; for example, cnt 3 loads farm 3. A count of 0 or above 5 loads
				// nothing.
				if(SurveyContext.getInstance().getSess().equals("purchase")){
					setFocus_purchase(cnt);
					
					if(cnt == 1){
						
						autopopulate(1);
						
					}
					else if(cnt == 2){
						
						autopopulate(2);
						
					}
					
					else if(cnt == 3){
						
						autopopulate(3);
						
					}
					else if(cnt == 4){
						
						autopopulate(4);
						
					}
					else if(cnt == 5){
		
						autopopulate(5);
		
					}
				}
				else
				setFocus(cnt);
			}
			
			System.out.println("Count -------------- >> "+cnt);
			// Runs after any autopopulate above, so the crop wheel ends on the full catalogue at
			// index 0 with varieties rebuilt to match.
			load_crop();
			
			// Each icon loads its stored farm, then re-highlights the slots using the cnt current
			// at click time.
			image1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {					
														
					autopopulate(1);
					
					if(SurveyContext.getInstance().getSess().equals("purchase")){
						setFocuspoint_purchase(1,cnt);
					}
					else{
						setFocuspoint(1,cnt);
					}
					
						}
			});
			
			image2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {	
															
					autopopulate(2);
					
					if(SurveyContext.getInstance().getSess().equals("purchase")){
						setFocuspoint_purchase(2,cnt);
					}
					else{
						setFocuspoint(2,cnt);
					}
					
				}
			});
			
			image3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {													
														
					autopopulate(3);
					
					if(SurveyContext.getInstance().getSess().equals("purchase")){
						setFocuspoint_purchase(3,cnt);
					}
					else{
						setFocuspoint(3,cnt);
					}
					
				}
			});
			
			image4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {						
														
					autopopulate(4);
					
					if(SurveyContext.getInstance().getSess().equals("purchase")){
						setFocuspoint_purchase(4,cnt);
					}
					else{
						setFocuspoint(4,cnt);
					}
					
				}
			});
			
			image5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {						
														
					autopopulate(5);
					
					if(SurveyContext.getInstance().getSess().equals("purchase")){
						setFocuspoint_purchase(5,cnt);
					}
					else{
						setFocuspoint(5,cnt);
					}
					
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Asks controller to load monitoring details for farm number ids, then walks its lists in
	 * step. Each pass takes one element from every list read below, so they must be at least as
	 * long as farmmonitor_farmname. Otherwise next() throws, the outer catch prints the exception,
	 * and the form is left partly updated.
	 */
	public void autopopulate(int ids) {
		
		try {     
			System.out.println("-------------------------------------------");
	         controller.getfarmer_monitoring_details(farmercin,ids);  
	           
	         Iterator farmnames  = controller.farmmonitor_farmname.iterator();
	          
	         Iterator farmlocations = controller.farmmonitor_farmlocation.iterator();

	         Iterator farmareas = controller.farmmonitor_farmarea.iterator();

	         Iterator farmregnos = controller.farmmonitor_farmregno.iterator();
	         Iterator farmcropids =  controller.farmmonitor_farmcropid.iterator();
	         Iterator farmvarietyid = controller.farmmonitor_farmvarietyid.iterator();
	         Iterator farmrsowing_date1 = controller.farmmonitor_farmsowing_date.iterator();
	         Iterator farmharvest_date1 = controller.farmmonitor_farmharvest_date.iterator();
	         Iterator farmexpect_product1 = controller.farmmonitor_farmexpect_product.iterator();
	         Iterator farmmonitor_rate1 = controller.farmmonitor_rate.iterator();
	         Iterator farmmonitor_noofbags1=controller.farmmonitor_noofbags.iterator();
	         Iterator farmmonitor_serial_no1=controller.farmmonitor_serial_no.iterator();
	         Iterator farmmonitor_grade1 = controller.farmmonitor_grade.iterator();
	         
	         while(farmnames.hasNext()){
	         String farmnames1 = farmnames.next().toString();
	         // The stored farm name goes into famr_regno, the field saveFarmDetails reads as the
	         // registration number.
	         famr_regno.setText(farmnames1);
	         System.out.println("farmnames1------------------------"+farmnames1);
	        
	         String farmareas1 = farmareas.next().toString();
	         farm_area.setText(farmareas1);
			 
			String farmsowingdate = farmrsowing_date1.next().toString();
			date_val.setText(farmsowingdate);
			System.out.println("-----------------333--------------------------"+farmsowingdate);
			String farmharvestdate = farmharvest_date1.next().toString();

			date_val1.setText(farmharvestdate);
			 System.out.println("------------farmharvestdate---------------"+farmharvestdate);
			String farmexpectproduct = farmexpect_product1.next().toString();          
			expectproduct.setText(farmexpectproduct);
			 
			 String rates = farmmonitor_rate1.next().toString(); 
			 rate.setText(rates); 
			 
			String nobags = farmmonitor_noofbags1.next().toString(); 
			noofbags.setText(nobags);          
			 
			String serial = farmmonitor_serial_no1.next().toString(); 
			 serialbox.setText(serial);  
			
			  // The grade is read before the crop branch, so one grade is taken on every pass
			  // whichever branch runs.
			  String gra = farmmonitor_grade1.next().toString();

			 String farmcropids1 = farmcropids.next().toString();	         
			 // "-" marks a farm with no stored crop, which loads the full catalogue. Otherwise
			 // spinner_change turns the id into a name, and crop_lists puts that name first on the
			 // crop wheel. In both cases the stored grade leads the grade wheel.
			 if(!farmcropids1.equals("-")){	
			 	System.out.println("-----------------farmcropids1--------------------------"+farmcropids1);
			 	String crop = controller.spinner_change(farmcropids1);
			 	try {
					  crop_lists(farmcropids1,crop);
					  load_grade_auto(gra);
					} catch (Exception e) {
					  e.printStackTrace();
					}
			 }
			 else{	
				
					try {
						load_crop(); 
						load_grade_auto(gra);
					} catch (Exception e) {
						e.printStackTrace();
					}
			 }

		}
		
	         	         }
	catch(Exception e) {
	         System.out.println(e);
	         }
	}
	
	
	/**
	 * Fixed three-grade wheel starting on "Grade A"; replaced by load_grade_auto whenever a stored
	 * farm is loaded.
	 */
	public void load_grade(){
		try {
			  
			  ArrayList gradelist = new ArrayList();
			  gradelist.clear();
			  gradelist.add("Grade A");
			  gradelist.add("Grade B");
			  gradelist.add("Grade C");
			  
			  System.out.println("-------gradelist--------------------"+gradelist);
			  
			  wheelMenu3 = (String[])gradelist.toArray(new String[gradelist.size()]);
			 
			  WheelView wheel = getWheel(R.id.grade);
			  wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu3));
			  wheel.setVisibleItems(1);		  
			  wheel.setCurrentItem(0);
			  
			  wheel.addScrollingListener(scrolledListener);
			  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Puts g first and the other two grades after it; for example, "Grade B" gives B, A, C. Any
	 * other value, such as "Grade C" or unknown text, gives g, A, B. A null g throws at equals and
	 * is only printed.
	 */
	public void load_grade_auto(String g){
		try {
			  
			  ArrayList gradelist = new ArrayList();
			  gradelist.clear();
			  System.out.println("-------inside grade auto--------------------"+g);
			  gradelist.add(g);
			  if(g.equals("Grade A")){
			  gradelist.add("Grade B");
			  gradelist.add("Grade C");
			  }
			  else if(g.equals("Grade B")){
				  gradelist.add("Grade A");
				  gradelist.add("Grade C");
			  }
			  else{
				  gradelist.add("Grade A");
				  gradelist.add("Grade B");
			  }
			  System.out.println("-------gradelist--------------------"+gradelist);
			  
			  wheelMenu3 = (String[])gradelist.toArray(new String[gradelist.size()]);
			 
			  WheelView wheel = getWheel(R.id.grade);
			  wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu3));
			  wheel.setVisibleItems(1);		  
			  wheel.setCurrentItem(0);
			  
			  wheel.addScrollingListener(scrolledListener);
			  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Like load_crop, but crop1 leads the list and is left out of the catalogue entries that
	 * follow.
	 */
	public void crop_lists(String cropsids,String crop1){
		try {
			System.out.println("---------cropsids"+cropsids);
			System.out.println("---------crop"+crop1);
			// The crop's id and name go to getCropList instead of "nil". crop1 is skipped if met
			// again, so it shows once, and it gets no c_map entry here. Resolving it in
			// updateStatus relies on an earlier load having added it.
			ArrayList croplist = controller.getCropList(cropsids, crop1);
			 crop_list.clear();			
			    crop_list.add(crop1);
			  if(croplist!=null && croplist.size()!=0){
			   for(int i=0;i<croplist.size();i++){
			    HashMap crop_map = (HashMap) croplist.get(i);
			    Set s = crop_map.keySet();
			    Iterator ii = s.iterator();
			    while(ii.hasNext()){
			     String key = ""+ii.next();
			     if(!crop_map.get(key).toString().equals(crop1)){
			     crop_list.add(crop_map.get(key).toString());
			     c_map.put(crop_map.get(key).toString(),""+key);
			     }
			    }
			    
			   }
			  }
			  wheelMenu1 = (String[])crop_list.toArray(new String[crop_list.size()]);;

			  WheelView wheel = getWheel(R.id.crop_id_1);
			  wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelMenu1));
			  wheel.setVisibleItems(1);		  
			  wheel.setCurrentItem(0);
			  
			  wheel.addChangingListener(changedListener);
			  wheel.addScrollingListener(scrolledListener);
			 
			  updateStatus();
			  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the selected variety and grade names, the coordinate text and the form. Six fields
	 * must be non-empty: famr_regno, farm_area, rate, expectproduct, noofbags and serialbox. Farm
	 * name, location and dates may be blank.
	 */
	public void saveFarmDetails(View paramView) {
		try {
			farmName = farm_name.getText().toString();			
			farmLocation = farm_location.getText().toString();
			farmArea = farm_area.getText().toString();
			farmRegNo = famr_regno.getText().toString();
			varietyId = wheelMenu2[getWheel(R.id.variety_id_10)
					.getCurrentItem()].toString();
			String grade = wheelMenu3[getWheel(R.id.grade).getCurrentItem()].toString();
			
			String latt =  lattitude.getText().toString();
			String longi= longitude.getText().toString();
			
			// A variety name with no v_map entry is stored as the text "null".
			String variety_ID  = ""+v_map.get(varietyId);
			if (farmRegNo.equals("") || farmArea.equals("")|| rate.getText().toString().equals("")||
					expectproduct.getText().toString().equals("") || noofbags.getText().toString().equals("")||
					serialbox.getText().toString().equals("")) {
				businessLogic.gettoast("Please Enter All the Fields", this);
			} else {
				
				ContentValues values = new ContentValues();
				values.put("farm_regno", farmRegNo);		
				// The registration number also fills farm_land_id.
				values.put("farm_land_id", farmRegNo);
				values.put("farm_area", farmArea);
				values.put("farm_name", farmName);
				values.put("farm_location", farmLocation);
				
				values.put("lattitude", latt);
				values.put("longitude", longi);

			
				values.put("crop_id", crop_id);
				values.put("variety_id", variety_ID);
				values.put("farmer_cin", farmercin);
				values.put("farmer_id", farmerId);
				values.put("grade", grade);
				values.put("farm_no", farmno);
				values.put("rate", rate.getText().toString());
				values.put("noofbags", noofbags.getText().toString());
				values.put("sowing_date", date_val.getText().toString());
				values.put("harvest_date", date_val1.getText().toString());
				values.put("expect_product", expectproduct.getText().toString());
				values.put("serial_no", serialbox.getText().toString());
				
				values.put("village_id", vid);
				values.put("sync_status", 1);
				
				System.out.println("farmRegNo-----------"+farmRegNo);
				System.out.println("farmArea-----------"+farmArea);
				System.out.println("sowing_date-----------"+date_val.getText().toString());
				System.out.println("serial_no-----------"+serialbox.getText().toString());
				System.out.println("expect_product-----------"+expectproduct.getText().toString());
				
				// The success toast appears before the database write; an exception after it is
				// only printed, and the screen stays open.
				businessLogic.gettoast("Farm Purchase Done Successfully", this);
				
				// Exactly 1 updates the existing row for this farmer and slot with only
				// expectproduct, serial, regno, grade, rate and bag count. Anything else inserts
				// the full values, including sync_status 1, into pacs_farm.
				int cou=db.get_serial(farmercin, farmno);
				System.out.println("cou-ffff-----------" + cou);
				if(cou==1){
					System.out.println("inside update-----------");
					controller.update_Table(expectproduct.getText().toString(),serialbox.getText().toString(),farmercin,farmRegNo,grade,rate.getText().toString(),noofbags.getText().toString());
				}else{
					System.out.println("else update-----------");
					controller.saveUser1(values, "pacs_farm",farmercin,farmno);
				}
				button_status = farmno;
				
				// Setting sess1 back to "nil" ends the pending-scan state, so the next
				// FarmActivity blanks the saved prefs instead of restoring them.
				SurveyContext.getInstance().setSess1("nil");
				Intent intent = new Intent(getApplicationContext(),FarmerActivity.class);
				intent.putExtra("village_id", vid);
				intent.putExtra("village_name", vname);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * With a nonzero cnt, every entry field except the dates is cleared; with cnt 0, only name,
	 * location and expected product are cleared. Icons for stored farms 1 to cnt are then shown,
	 * with a red marker on slot cnt+1, and farmno becomes cnt+1. For example, cnt 2 shows image1,
	 * image2 and red_image3 and sets farmno to "3". A cnt above 4 matches no branch, so the icons
	 * and farmno keep their state.
	 */
	public void setFocus(int cnt) {
		
		farm_name.setText("");		
		farm_location.setText("");
		expectproduct.setText("");
		if(cnt!=0){
		farm_area.setText("");
		famr_regno.setText("");
		expectproduct.setText("");
		noofbags.setText("");
		rate.setText("");
		serialbox.setText("");
		  } 
		
		gps();
		
		System.out.println("count----------------------------------------" + cnt);
		if(cnt==1)
		{
			image2.setVisibility(View.GONE);
			red_image1.setVisibility(View.GONE);
			image1.setVisibility(View.VISIBLE);
			
			red_image2.setVisibility(View.VISIBLE);
			red_image3.setVisibility(View.GONE);			
			image3.setVisibility(View.GONE);			
			red_image4.setVisibility(View.GONE);			
			image4.setVisibility(View.GONE);
			red_image5.setVisibility(View.GONE);		            			 
			image5.setVisibility(View.GONE);			
			
			farmno = "2";
			
		}
		else if(cnt==2)
		{						
			
			red_image3.setVisibility(View.VISIBLE);			
			image3.setVisibility(View.GONE);	
			
			red_image1.setVisibility(View.GONE);
			image1.setVisibility(View.VISIBLE);
			red_image2.setVisibility(View.GONE);
			image2.setVisibility(View.VISIBLE);			
			red_image4.setVisibility(View.GONE);			
			image4.setVisibility(View.GONE);
			red_image5.setVisibility(View.GONE);		            			 
			image5.setVisibility(View.GONE);			
			farmno = "3";
		}
		else if(cnt==3)
		{			
			
			red_image4.setVisibility(View.VISIBLE);			
			image4.setVisibility(View.GONE);	
			
			red_image1.setVisibility(View.GONE);
			image1.setVisibility(View.VISIBLE);
			red_image2.setVisibility(View.GONE);
			image2.setVisibility(View.VISIBLE);			
			red_image3.setVisibility(View.GONE);			
			image3.setVisibility(View.VISIBLE);
			red_image5.setVisibility(View.GONE);		            			 
			image5.setVisibility(View.GONE);	
			
			farmno = "4";
		}	
		
		else if(cnt==4)
		{			
			
			red_image5.setVisibility(View.VISIBLE);			
			image5.setVisibility(View.GONE);	
			
			red_image1.setVisibility(View.GONE);
			image1.setVisibility(View.VISIBLE);
			red_image2.setVisibility(View.GONE);
			image2.setVisibility(View.VISIBLE);			
			red_image3.setVisibility(View.GONE);			
			image3.setVisibility(View.VISIBLE);
			red_image4.setVisibility(View.GONE);		            			 
			image4.setVisibility(View.VISIBLE);	
			
			farmno = "5";
		}	
		
		else if(cnt==0)
		{			
	
			red_image1.setVisibility(View.VISIBLE);		            
	        image1.setVisibility(View.GONE);
	        red_image2.setVisibility(View.GONE);		            			 
			image2.setVisibility(View.GONE);
			red_image3.setVisibility(View.GONE);			
			image3.setVisibility(View.GONE);
			red_image4.setVisibility(View.GONE);		            			 
			image4.setVisibility(View.GONE);
			red_image5.setVisibility(View.GONE);		            			 
			image5.setVisibility(View.GONE);	
						
			farmno = "1";
		}	
	
	}
	
	
	/**
	 * Clears name, location, both dates, expected product, area and regno, then sets the icons by
	 * cnt. For cnt 1 to 4 the red marker goes on slot cnt while farmno becomes cnt+1; for example,
	 * cnt 3 shows red_image3 and sets farmno to "4". For cnt 1 the method also calls
	 * autopopulate(1) partway through the visibility changes.
	 */
	public void setFocus_purchase(int cnt) {
		
		farm_name.setText("");		
		farm_location.setText("");
		
	
		date_val.setText("");
		date_val1.setText("");
		expectproduct.setText("");
		farm_area.setText("");
		famr_regno.setText("");
		gps();			
		
		System.out.println("count----------------------------------------" + cnt);
		if(cnt==1)
		{
	          
			image2.setVisibility(View.GONE);
			red_image1.setVisibility(View.VISIBLE);		            
	        image1.setVisibility(View.GONE);
	        red_image2.setVisibility(View.GONE);		            			 
			autopopulate(1);            
			red_image3.setVisibility(View.GONE);			
			image3.setVisibility(View.GONE);
			red_image4.setVisibility(View.GONE);		            			 
			image4.setVisibility(View.GONE);
			red_image5.setVisibility(View.GONE);		            			 
			image5.setVisibility(View.GONE);			
			
			farmno = "2";
		}
		if(cnt==2)
		{
	            
			image3.setVisibility(View.GONE);
			red_image1.setVisibility(View.GONE);
			image1.setVisibility(View.VISIBLE);
			red_image2.setVisibility(View.VISIBLE);		            			 
			image2.setVisibility(View.GONE);
			red_image4.setVisibility(View.GONE);			
			image4.setVisibility(View.GONE);
			red_image5.setVisibility(View.GONE);		            			 
			image5.setVisibility(View.GONE);			
			farmno = "3";
		}
		else if(cnt==3)
		{

					
			red_image4.setVisibility(View.GONE);			
			image4.setVisibility(View.GONE);
			
			red_image1.setVisibility(View.GONE);
			image1.setVisibility(View.VISIBLE);
			red_image2.setVisibility(View.GONE);
			image2.setVisibility(View.VISIBLE);			
			red_image3.setVisibility(View.VISIBLE);			
			image3.setVisibility(View.GONE);
			red_image5.setVisibility(View.GONE);		            			 
			image5.setVisibility(View.GONE);	
			
			farmno = "4";
		}	
		
		else if(cnt==4)
		{
			
			
			red_image5.setVisibility(View.GONE);			
			image5.setVisibility(View.GONE);	
			
			red_image1.setVisibility(View.GONE);
			image1.setVisibility(View.VISIBLE);
			red_image2.setVisibility(View.GONE);
			image2.setVisibility(View.VISIBLE);			
			red_image3.setVisibility(View.GONE);			
			image3.setVisibility(View.VISIBLE);
			red_image4.setVisibility(View.VISIBLE);		            			 
			image4.setVisibility(View.GONE);	
			farmno = "5";
		}	
		
		else if(cnt==0)
		{			
	
			red_image1.setVisibility(View.VISIBLE);		            
	        image1.setVisibility(View.GONE);
	        red_image2.setVisibility(View.GONE);		            			 
			image2.setVisibility(View.GONE);
			red_image3.setVisibility(View.GONE);			
			image3.setVisibility(View.GONE);
			red_image4.setVisibility(View.GONE);		            			 
			image4.setVisibility(View.GONE);
			red_image5.setVisibility(View.GONE);		            			 
			image5.setVisibility(View.GONE);	
						
			farmno = "1";
		}	
	
	}
	
	
	/**
	 * For i from 1 to cnt, icons 1 to cnt+1 are shown except slot i, which gets the red marker,
	 * and farmno becomes i. When i is cnt+1, the form is cleared first as a fresh entry. For
	 * example, cnt 2 and i 1 show red_image1, image2 and image3 and set farmno to "1". Pairs with
	 * no branch, such as cnt 0, change nothing beyond the gps() call.
	 */
	public void setFocuspoint(int i,int cnt) {
		
		gps();
		 
		
		if(cnt==1)
		{
		if(i==1)
		{			
		      
			red_image1.setVisibility(View.VISIBLE);		            
	         red_image2.setVisibility(View.GONE);
	        red_image3.setVisibility(View.GONE);			
			red_image4.setVisibility(View.GONE);
			red_image5.setVisibility(View.GONE);
			
	        image1.setVisibility(View.GONE);
			image2.setVisibility(View.VISIBLE);	
			
			
			image3.setVisibility(View.GONE);	
			image4.setVisibility(View.GONE);	
			image5.setVisibility(View.GONE);
			farmno = "1";
		}
		else if(i==2)
		{
			farm_name.setText("");		
			farm_location.setText("");
			farm_area.setText("");
			famr_regno.setText("");
			date_val.setText("");
			date_val1.setText("");
			expectproduct.setText("");
			noofbags.setText("");
			rate.setText("");
			serialbox.setText("");
            
		 red_image1.setVisibility(View.GONE);
		red_image2.setVisibility(View.VISIBLE);
		red_image3.setVisibility(View.GONE);			
		red_image4.setVisibility(View.GONE);
		red_image5.setVisibility(View.GONE);
		
        image1.setVisibility(View.VISIBLE);
		image2.setVisibility(View.GONE);			
		image3.setVisibility(View.GONE);

		
		image4.setVisibility(View.GONE);			
		image5.setVisibility(View.GONE);		
			farmno = "2";
	
		}
		
		}
		else if(cnt==2)
		{
			if(i==1)
			{			
			      
				red_image1.setVisibility(View.VISIBLE);		            
		         red_image2.setVisibility(View.GONE);
		        red_image3.setVisibility(View.GONE);			
				red_image4.setVisibility(View.GONE);
				red_image5.setVisibility(View.GONE);
				
		        image1.setVisibility(View.GONE);
				image2.setVisibility(View.VISIBLE);				
				image3.setVisibility(View.VISIBLE);	
				image4.setVisibility(View.GONE);	
				image5.setVisibility(View.GONE);
				farmno = "1";
			}
			else if(i==2)
			{					
				
			       red_image1.setVisibility(View.GONE);
			       red_image2.setVisibility(View.VISIBLE);
				    red_image3.setVisibility(View.GONE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        image2.setVisibility(View.GONE);
					image3.setVisibility(View.VISIBLE);

					
					image4.setVisibility(View.GONE);			
					image5.setVisibility(View.GONE);					
					farmno = "2";
			
				}
			else if(i==3)
			{					
				
	            
				farm_name.setText("");		
				farm_location.setText("");
				farm_area.setText("");
				famr_regno.setText("");
				date_val.setText("");
				date_val1.setText("");
				expectproduct.setText("");
				noofbags.setText("");
				rate.setText("");
				serialbox.setText("");
			            
				red_image1.setVisibility(View.GONE);
				 red_image2.setVisibility(View.GONE);
			      red_image3.setVisibility(View.VISIBLE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        	image2.setVisibility(View.VISIBLE);	
						image3.setVisibility(View.GONE);	
							
						image4.setVisibility(View.GONE);	
						image5.setVisibility(View.GONE);
						farmno = "3";
				}
		}
		else if(cnt==3)
		{
			if(i==1)
			{			
			      
				red_image1.setVisibility(View.VISIBLE);		            
		         red_image2.setVisibility(View.GONE);
		        red_image3.setVisibility(View.GONE);			
				red_image4.setVisibility(View.GONE);
				red_image5.setVisibility(View.GONE);
				
		        image1.setVisibility(View.GONE);
				image2.setVisibility(View.VISIBLE);				
				image3.setVisibility(View.VISIBLE);	
				image4.setVisibility(View.VISIBLE);	
				image5.setVisibility(View.GONE);
				farmno = "1";
			}
			else if(i==2)
			{					
				
			       red_image1.setVisibility(View.GONE);
			       red_image2.setVisibility(View.VISIBLE);
				    red_image3.setVisibility(View.GONE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        image2.setVisibility(View.GONE);
					image3.setVisibility(View.VISIBLE);
					image4.setVisibility(View.VISIBLE);					
					image5.setVisibility(View.GONE);					
					farmno = "2";
			
				}
			else if(i==3)
			{
			      
				red_image1.setVisibility(View.GONE);		            
				 red_image2.setVisibility(View.GONE);
			      red_image3.setVisibility(View.VISIBLE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        	image2.setVisibility(View.VISIBLE);	
						image3.setVisibility(View.GONE);	
							
						image4.setVisibility(View.VISIBLE);	
						image5.setVisibility(View.GONE);
						farmno = "3";
				}
			else if(i==4)
			{
				
	            
			farm_name.setText("");		
			farm_location.setText("");
			farm_area.setText("");
			famr_regno.setText("");
			date_val.setText("");
			date_val1.setText("");
			expectproduct.setText("");
			noofbags.setText("");
			rate.setText("");
			serialbox.setText("");
		       red_image1.setVisibility(View.GONE);
		        red_image2.setVisibility(View.GONE); 	 
		 
			 red_image3.setVisibility(View.GONE);
				red_image4.setVisibility(View.VISIBLE);
				red_image5.setVisibility(View.GONE);
				
			 image1.setVisibility(View.VISIBLE);      	 	
			 image2.setVisibility(View.VISIBLE);
			        	image3.setVisibility(View.VISIBLE);	
							
						image4.setVisibility(View.GONE);		
						image5.setVisibility(View.GONE);
						farmno = "4";
				}
		}
		
		else if(cnt==4)
		{
			if(i==1)
			{			
			      
				red_image1.setVisibility(View.VISIBLE);		            
		         red_image2.setVisibility(View.GONE);
		        red_image3.setVisibility(View.GONE);			
				red_image4.setVisibility(View.GONE);
				red_image5.setVisibility(View.GONE);
				
		        image1.setVisibility(View.GONE);
				image2.setVisibility(View.VISIBLE);				
				image3.setVisibility(View.VISIBLE);	
				image4.setVisibility(View.VISIBLE);	
				image5.setVisibility(View.VISIBLE);
				farmno = "1";
			}
			else if(i==2)
			{					
				
			       red_image1.setVisibility(View.GONE);
			       red_image2.setVisibility(View.VISIBLE);
				    red_image3.setVisibility(View.GONE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        image2.setVisibility(View.GONE);
					image3.setVisibility(View.VISIBLE);
					image4.setVisibility(View.VISIBLE);					
					image5.setVisibility(View.VISIBLE);					
					farmno = "2";
			
				}
			else if(i==3)
			{
			      
				red_image1.setVisibility(View.GONE);		            
				 red_image2.setVisibility(View.GONE);
			      red_image3.setVisibility(View.VISIBLE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        	image2.setVisibility(View.VISIBLE);	
						image3.setVisibility(View.GONE);	
							
						image4.setVisibility(View.VISIBLE);	
						image5.setVisibility(View.VISIBLE);
						farmno = "3";
				}
			else if(i==4)
			{   
				
				  red_image1.setVisibility(View.GONE);		            
					 red_image2.setVisibility(View.GONE);
				      red_image3.setVisibility(View.GONE);
						red_image4.setVisibility(View.VISIBLE);
						red_image5.setVisibility(View.GONE);
						
				        image1.setVisibility(View.VISIBLE);
				        	image2.setVisibility(View.VISIBLE);	
							image3.setVisibility(View.VISIBLE);	
								
							image4.setVisibility(View.GONE);	
							image5.setVisibility(View.VISIBLE);
							farmno = "4";
				}
			else if(i==5)
			{   
				
				farm_name.setText("");		
				farm_location.setText("");
				farm_area.setText("");
				famr_regno.setText("");
				date_val.setText("");
				date_val1.setText("");
				expectproduct.setText("");
				noofbags.setText("");
				rate.setText("");
				serialbox.setText("");
			
					
			       red_image1.setVisibility(View.GONE);
			        red_image2.setVisibility(View.GONE); 	 
			 		red_image3.setVisibility(View.GONE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.VISIBLE);
					
					 image1.setVisibility(View.VISIBLE);      	 	
					 image2.setVisibility(View.VISIBLE);
					        	image3.setVisibility(View.VISIBLE);	
									
								image4.setVisibility(View.VISIBLE);		
								image5.setVisibility(View.GONE);
								farmno = "5";
				}
		}
		
		
		
	}
	
	
	/**
	 * For i up to cnt, icons 1 to cnt are shown except slot i, which gets the red marker, and
	 * farmno becomes i. A fresh slot (i of 4 or 5) exists only for cnt 3 and 4, and clearing it
	 * keeps rate, bag count and serial. With cnt 1 and i 1, both red_image1 and red_image2 show;
	 * with cnt 2, image3 is left as it was.
	 */
	public void setFocuspoint_purchase(int i,int cnt) {
		
		gps();
		 
		
		if(cnt==1)
		{
		if(i==1)
		{			
		      
			red_image1.setVisibility(View.VISIBLE);		            
	         red_image2.setVisibility(View.VISIBLE);
	        image2.setVisibility(View.GONE);
	        red_image3.setVisibility(View.GONE);			
			red_image4.setVisibility(View.GONE);
			red_image5.setVisibility(View.GONE);
			
	        image1.setVisibility(View.GONE);
			
			image3.setVisibility(View.GONE);	
			image4.setVisibility(View.GONE);	
			image5.setVisibility(View.GONE);
			farmno = "1";
		}
		}
		else if(cnt==2)
		{
			if(i==1)
			{			
			      
				red_image1.setVisibility(View.VISIBLE);		            
		         red_image2.setVisibility(View.GONE);
		        red_image3.setVisibility(View.GONE);			
				red_image4.setVisibility(View.GONE);
				red_image5.setVisibility(View.GONE);
				
		        image1.setVisibility(View.GONE);
				image2.setVisibility(View.VISIBLE);				
				image4.setVisibility(View.GONE);	
				image5.setVisibility(View.GONE);
				farmno = "1";
			}
			else if(i==2)
			{					
				
			       red_image1.setVisibility(View.GONE);
			       red_image2.setVisibility(View.VISIBLE);
				    red_image3.setVisibility(View.GONE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        image2.setVisibility(View.GONE);
					image4.setVisibility(View.GONE);					
					image5.setVisibility(View.GONE);					
					farmno = "2";
			
				}
		}
		else if(cnt==3)
		{
			if(i==1)
			{			
			      
				red_image1.setVisibility(View.VISIBLE);		            
		         red_image2.setVisibility(View.GONE);
		        red_image3.setVisibility(View.GONE);			
				red_image4.setVisibility(View.GONE);
				red_image5.setVisibility(View.GONE);
				
		        image1.setVisibility(View.GONE);
				image2.setVisibility(View.VISIBLE);				
				image3.setVisibility(View.VISIBLE);	
				image4.setVisibility(View.GONE);	
				image5.setVisibility(View.GONE);
				farmno = "1";
			}
			else if(i==2)
			{					
				
			       red_image1.setVisibility(View.GONE);
			       red_image2.setVisibility(View.VISIBLE);
				    red_image3.setVisibility(View.GONE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        image2.setVisibility(View.GONE);
					image3.setVisibility(View.VISIBLE);
					image4.setVisibility(View.GONE);					
					image5.setVisibility(View.GONE);					
					farmno = "2";
			
				}
			else if(i==3)
			{
			      
				red_image1.setVisibility(View.GONE);		            
				 red_image2.setVisibility(View.GONE);
			      red_image3.setVisibility(View.VISIBLE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        	image2.setVisibility(View.VISIBLE);	
						image3.setVisibility(View.GONE);	
							
						image4.setVisibility(View.GONE);	
						image5.setVisibility(View.GONE);
						farmno = "3";
				}
			else if(i==4)
			{
				
	            
			farm_name.setText("");		
			farm_location.setText("");
			farm_area.setText("");
			famr_regno.setText("");
			date_val.setText("");
			date_val1.setText("");
		
		       red_image1.setVisibility(View.GONE);
		        red_image2.setVisibility(View.GONE); 	 
		 
			 red_image3.setVisibility(View.GONE);
				red_image4.setVisibility(View.VISIBLE);
				red_image5.setVisibility(View.GONE);
				
			 image1.setVisibility(View.VISIBLE);      	 	
			 image2.setVisibility(View.VISIBLE);
			        	image3.setVisibility(View.VISIBLE);	
							
						image4.setVisibility(View.GONE);		
						image5.setVisibility(View.GONE);
						farmno = "4";
				}
		}
		
		else if(cnt==4)
		{
			if(i==1)
			{			
			      
				red_image1.setVisibility(View.VISIBLE);		            
		         red_image2.setVisibility(View.GONE);
		        red_image3.setVisibility(View.GONE);			
				red_image4.setVisibility(View.GONE);
				red_image5.setVisibility(View.GONE);
				
		        image1.setVisibility(View.GONE);
				image2.setVisibility(View.VISIBLE);				
				image3.setVisibility(View.VISIBLE);	
				image4.setVisibility(View.VISIBLE);	
				image5.setVisibility(View.GONE);
				farmno = "1";
			}
			else if(i==2)
			{					
				
			       red_image1.setVisibility(View.GONE);
			       red_image2.setVisibility(View.VISIBLE);
				    red_image3.setVisibility(View.GONE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        image2.setVisibility(View.GONE);
					image3.setVisibility(View.VISIBLE);
					image4.setVisibility(View.VISIBLE);					
					image5.setVisibility(View.GONE);					
					farmno = "2";
			
				}
			else if(i==3)
			{
			      
				red_image1.setVisibility(View.GONE);		            
				 red_image2.setVisibility(View.GONE);
			      red_image3.setVisibility(View.VISIBLE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.GONE);
					
			        image1.setVisibility(View.VISIBLE);
			        	image2.setVisibility(View.VISIBLE);	
						image3.setVisibility(View.GONE);	
							
						image4.setVisibility(View.VISIBLE);	
						image5.setVisibility(View.GONE);
						farmno = "3";
				}
			else if(i==4)
			{   
				
				  red_image1.setVisibility(View.GONE);		            
					 red_image2.setVisibility(View.GONE);
				      red_image3.setVisibility(View.GONE);
						red_image4.setVisibility(View.VISIBLE);
						red_image5.setVisibility(View.GONE);
						
				        image1.setVisibility(View.VISIBLE);
				        	image2.setVisibility(View.VISIBLE);	
							image3.setVisibility(View.VISIBLE);	
								
							image4.setVisibility(View.GONE);	
							image5.setVisibility(View.GONE);
							farmno = "4";
				}
			else if(i==5)
			{   
				
				farm_name.setText("");		
				farm_location.setText("");
				farm_area.setText("");
				famr_regno.setText("");
				date_val.setText("");
				date_val1.setText("");
				
					
				   red_image1.setVisibility(View.GONE);
			        red_image2.setVisibility(View.GONE); 	 
			 		red_image3.setVisibility(View.GONE);
					red_image4.setVisibility(View.GONE);
					red_image5.setVisibility(View.VISIBLE);
					
					 image1.setVisibility(View.VISIBLE);      	 	
					 image2.setVisibility(View.VISIBLE);
					        	image3.setVisibility(View.VISIBLE);	
									
								image4.setVisibility(View.VISIBLE);		
								image5.setVisibility(View.GONE);
								farmno = "5";
				}
		}
		
		
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.logo, menu);
		return true;
	}

	/**
	 * Only the settings item is handled here; it opens GridViewActivity and reports the event as
	 * consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
				
		switch(item.getItemId()){
		case R.id.action_settings:
			Intent intent = new Intent(getApplicationContext(),GridViewActivity.class);
			startActivity(intent);
			return true;
			default:
			return super.onOptionsItemSelected(item);
		}
				
		
	}

	/**
	 * super.onBackPressed is not called. Back starts FarmerActivity with the village extras and a
	 * left slide instead.
	 */
	@Override
	public void onBackPressed(){ 
		try{
				Intent intent = new Intent(getApplicationContext(),FarmerActivity.class);
				intent.putExtra("village_id", vid);
				intent.putExtra("village_name", vname);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left); 
			} catch (Exception e) {
			e.printStackTrace();
			} 
			}
	
	/**
	 * Launches the external scanner with request code 0; onActivityResult appends each result to
	 * serialbox. With no scanner installed, it offers to search the store for one.
	 */
	public void scanBar(View v) {
		try {
			Intent intent = new Intent(ACTION_SCAN);
			intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException anfe) {
			showDialog(FarmActivity.this, "No Scanner Found",
					"Download a scanner code activity?", "Yes", "No").show();
		}		
	}

	public void scanQR(View v) {
		try {
			
			// With no pending serial, the form is saved to prefs under the keys onCreate reads
			// back, with the shown crop name under crop_ids. BarcodeReader then opens with the
			// farmer and village ids.
			if(SurveyContext.getInstance().getSess1().equals("nil")){ 
				editor = pref.edit();
				
	        	editor.putString("noofbagss", noofbags.getText().toString());
				editor.putString("expectproducts", expectproduct.getText().toString());
				editor.putString("rates", rate.getText().toString());
				editor.putString("areas", farm_area.getText().toString());
				editor.putString("regnos", famr_regno.getText().toString());
				editor.putString("datevals", date_val.getText().toString());
				editor.putString("datevals1", date_val1.getText().toString());
				editor.putString("crop_ids", wheelMenu1[getWheel(R.id.crop_id_1).getCurrentItem()].toString());

				// The toast shows the crop name just stored.
				Toast.makeText(getApplicationContext(), wheelMenu1[getWheel(R.id.crop_id_1).getCurrentItem()].toString(), Toast.LENGTH_LONG).show();

				editor.commit(); 
				
				Intent intent = new Intent(this, BarcodeReader.class);
				intent.putExtra("farmer_cin", farmercin);
				intent.putExtra("farmer_id", farmerId);
				intent.putExtra("village_id", vid);
				intent.putExtra("village_name", vname);
				startActivity(intent); 
			}
	        	else{
	        		
	        		 try{
	   	              AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(FarmActivity.this);
	   	              myAlertDialog.setTitle("Logout");
	   	              myAlertDialog.setMessage("Do you want To capture another QRcode");
	   	   
	   	              myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
	   	                   @Override
	   	                   public void onClick(DialogInterface dialog, int id) {
	   	                    dialog.dismiss();
	   	                   }
	   	          });
	   	          myAlertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	   	                   @Override
	   	                   public void onClick(DialogInterface arg0, int arg1) {
	   	                	   Intent intent = new Intent(FarmActivity.this, BarcodeReader.class);
	   	   					intent.putExtra("farmer_cin", farmercin);
	   	   					intent.putExtra("farmer_id", farmerId);
	   	   					intent.putExtra("village_id", vid);
	   	   					intent.putExtra("village_name", vname);
	   	   					startActivity(intent);
	   	   					System.out.println("--------farmer_cin-------------"+farmercin);
	   	   					System.out.println("--------farmerId-------------"+farmerId);
	   	   					System.out.println("--------vid-------------"+vid);
	   	   					System.out.println("--------vname-------------"+vname);
	   	                   }
	   	              });
	   	              myAlertDialog.show();
	   	             
	   	                }catch(Exception e){
	   	                 e.printStackTrace();
	   	                }
	        	}
		} catch (ActivityNotFoundException anfe) {
			showDialog(FarmActivity.this, "No Scanner Found",
					"Download a scanner code activity?", "Yes", "No").show();
		}
	}

	/**
	 * Builds and shows a yes/no dialog. Yes opens a store search for the scanner package and does
	 * nothing if no store app answers; No just closes it. The dialog is already showing when it is
	 * returned, so the callers' show() acts on a visible dialog.
	 */
	private static AlertDialog showDialog(final Activity act, CharSequence title, CharSequence message,
			CharSequence buttonYes, CharSequence buttonNo) {
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
		downloadDialog.setTitle(title);
		downloadDialog.setMessage(message);
		downloadDialog.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				Uri uri = Uri.parse("market://search?q=pname:" + "com.google.zxing.client.android");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					act.startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					// Hmm, market is not installed
				}
			}
		});
		downloadDialog.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
			}
		});
		return downloadDialog.show();
	}
	/**
	 * Set by the location lookups in onCreate and checkGpsStatus.
	 */
	private LocationManager locationManager;  
	  private String provider;  
	  private MyLocationListener mylistener;  
	  private Criteria criteria;
	  
	/**
	 * Request code 1 separates the return from settings from scan results (code 0) in
	 * onActivityResult.
	 */
	public void showSetting() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Collects every scanned value for this activity instance; it starts empty and is never reset
	 * here.
	 */
	String barcode_vlaue ="";
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		int cnt =1;
		System.out.println("onActivityResult of GPS===============>");
		// Only request 0 with RESULT_OK reads a scan. Returns from showSetting and cancelled scans
		// fall through to the GPS toast.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT");
				String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
				// Each scan is added to barcode_vlaue, comma-separated, for the life of this activity.
				if(barcode_vlaue.equals("")){
					 // The first scan gets no leading comma; for example, scans A then B leave
					 // serialbox showing "A,B".
					 barcode_vlaue = barcode_vlaue+contents;	
				}
				else{
					 barcode_vlaue = barcode_vlaue+","+contents;
				}
				System.out.println("------------------------------------contents"+contents);
				Toast toast = Toast.makeText(this, "Content:" + contents + " Format:" + format, Toast.LENGTH_LONG);				
				toast.show();
				serialbox.setVisibility(View.VISIBLE);
				
				serialbox.setText(barcode_vlaue);
			}
			cnt++;
		}
		// The GPS state toast appears after every result, scans included.
		if (!mGpsTracker.isGPSEnabled()) {
        	businessLogic.gettoast("GPS Not Enabled", this);;
        }
        else {
        	businessLogic.gettoast("GPS Enabled", this);;
        }
	}
}

/*
 * Shows one row per member of a self-help group so that meeting attendance can be marked, then
 * saves those marks with the device's position and locality. onCreate reads the group id from the
 * intent extras and loads members and settings from Databasehandler. It reads a cached location
 * through MyLocationListener, which fills lattitude, longtitude and city, builds the list and
 * drops ten map markers near that position. EditTextAdapter writes each row's toggle state into
 * the shared attendance and member arrays by row position, and save() hands those arrays to the
 * database. The spinner at the top leads to other transaction screens through alertbox and
 * initiatePopupWindow, which ask the user to pick a group first.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class member_attendance extends ListActivity {
	 TextView lat_txt,place_txt,longs_txt,date_time_txt,subscription_txt,savings_product_txt,attendance_txt,member_txt,subText,savText;
    private LocationManager locationManager;
	private MyLocationListener mylistener;
	Location l;
	String provider;
	private Criteria criteria; 
	private GoogleMap googleMap;
	Switch att;
	 LinearLayout txt_location,layouts,total_lay,attendance_layout;
		 Button save;
    Geocoder geocoder;
    /**
     * Set as strings by MyLocationListener.onLocationChanged and stay null when no cached fix
     * exists; onCreate later parses lattitude and longtitude with Double.valueOf, and a null there
     * throws, so the surrounding catch skips all the markers.
     */
    String lattitude,longtitude,city;
    String shg_id;
    Spinner transaction;
    ArrayAdapter<String> NoCoreAdapter;
    public EditTextAdapter adapter;
    View lay1,lay2,lay3;
    Databasehandler db=new Databasehandler(this);
    Validations v=new Validations();
    private PopupWindow pwindo;
    private int shgIdint;
    ArrayList<String> subArrayList=new ArrayList<String>();
    ArrayList<String> savArrayList=new ArrayList<String>();
    ArrayList<String> loanArrayList=new ArrayList<String>();
    ArrayList<String> attArrayList=new ArrayList<String>();
    /**
     * Initial size of 30 only; onCreate replaces all four arrays with arrays sized to the member
     * count, so index i always matches list row i.
     */
    String[] subscription=new String[30];
    String[] savings=new String[30];
    String[] attendance=new String[30];
    String[] member=new String[30];
    ArrayList settings=new ArrayList(4);
    SurveyContext sc = new SurveyContext();     
    boolean isTour=false;
	BusinessLogic businessLogic=new BusinessLogic();
    /**
     * Read from the DEVICE_REGISTER_STATUS preferences, defaulting to 0. Value 3 is the
     * group-meeting tour, value 2 hides the transaction spinner, and skip() stores 4.
     */
    int cinVerificationFlag;
    ImageView skip;
    /**
     * Only when this is true does onSaveInstanceState store the row states that onCreate restores.
     */
    boolean isSetCompleted;
    int total=0;
    EditText totaltxt2;
    /**
     * Shared intent, reassigned by save() and by the popup's item click, and also handed to
     * groupadpter when the popup list is built.
     */
    Intent i;
    String saving_type;
    ArrayList details,prevalues=new ArrayList();
    ArrayList shgs_list=new ArrayList();
    ListView list1;
	/**
	 * Bundle keys for the per-row string lists; SUB_KEY, SAV_KEY and ATT_KEY are written in
	 * onSaveInstanceState and read back in onCreate.
	 */
	private static final String SUB_KEY = "sub_key";
	private static final String SAV_KEY = "save_key";
	private static final String ATT_KEY = "att_key";
	private static final String MEM_KEY = "mem_key";
	 /**
	  * Members of the group in row order; getView indexes it by list position, so the adapter must
	  * hold exactly this many rows.
	  */
	 ArrayList<ItemDetails> item_details;
	 int size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Uses the same preference file and key that skip() updates through BusinessLogic.
        SharedPreferences preferences = this.getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
        cinVerificationFlag = preferences.getInt("cinVerification", 0);
        try {
        	 Intent in = getIntent();
        	 Bundle b = in.getExtras();
        	 shg_id=b.getString("shg_id");
        	 
        	 // All screen setup below runs only when creatDataBase returns true; an IOException
        	 // from it is caught at the end of this try.
        	 if (db.creatDataBase(this)){
        		geocoder = new Geocoder(this, Locale.getDefault());
        		 locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        		 criteria = new Criteria();
        		 // Coarse accuracy with no cost. Passing false to getBestProvider lets it return a
        		 // disabled provider, for which getLastKnownLocation can give null.
        		 criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        		 criteria.setCostAllowed(false);
        		 provider = locationManager.getBestProvider(criteria, false);
        		 Location location = locationManager.getLastKnownLocation(provider);
        		 mylistener = new MyLocationListener();
        		 try{
        		 // The listener is only called by hand with this cached fix and never registered
        		 // for updates, so these values come from one reading. At this point place_txt is
        		 // still unbound, so the listener fills the coordinates and city but then throws
        		 // on setText; that exception is swallowed by the empty catch below.
        		 if (location != null) {
        		    mylistener.onLocationChanged(location);
        		     
        		 } else {
        		    
        			 // With no cached fix the system location settings open, while setup here
        			 // carries on with null coordinates.
        			 Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            		    startActivity(intent);
        		    
        		 }
        		}
        		catch (Exception e) {
        		}
        		 
				isSetCompleted = db.isSettingsCompleted(
						shg_id, "all");
        	 item_details= new ArrayList<ItemDetails>();
     		// Loads the group's members; their order fixes each row's position and the size of the
     		// four per-row arrays.
     		item_details = db.GetSearchResults("meeting", shg_id, "123");
     		settings = db.getSettings(shg_id, "nil", "nil");
			size=item_details.size();
			subscription=new String[size];
			savings=new String[size];
			attendance=new String[size];
			member=new String[size];
			 // The layout id passed here is ignored by the constructor; getView inflates
			 // member_meeting_view for every row itself.
			 adapter = new EditTextAdapter(this, R.layout.member_meeting_view);
			 setListAdapter(adapter);
			 setContentView(R.layout.activity_member_meeting);
	      	  
			 layouts=(LinearLayout)findViewById(R.id.layouts);
		      layouts.setVisibility(View.GONE);
		     total_lay=(LinearLayout)findViewById(R.id.total_lay);
		     attendance_layout=(LinearLayout)findViewById(R.id.attendance_layout);
		     attendance_layout.setVisibility(View.VISIBLE);
	    	 txt_location=(LinearLayout)findViewById(R.id.location);
	    	 txt_location.setVisibility(View.VISIBLE);
	    	 date_time_txt=(TextView)findViewById(R.id.date_time);
	    	 lat_txt=(TextView)findViewById(R.id.lat);
	    	 place_txt=(TextView)findViewById(R.id.place);
	    	 longs_txt=(TextView)findViewById(R.id.longs);
	    	 lay1=(View)findViewById(R.id.lay1);
	         lay2=(View)findViewById(R.id.lay2);
	         lay3=(View)findViewById(R.id.lay3);
	         lay1.setVisibility(View.GONE);
	         lay2.setVisibility(View.GONE);
	         lay3.setVisibility(View.GONE);
	         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
	         Calendar calendar = Calendar.getInstance();
	         date_time_txt.setText("Date    : "+simpleDateFormat.format(calendar.getTime()));
	         // String concatenation prints "null" for either coordinate when no fix was found.
	         lat_txt.setText("Lat       : "+lattitude);
	         
	         longs_txt.setText("Long    : "+longtitude);
	         TextView start_txt=(TextView)findViewById(R.id.fromtime);
	         SimpleDateFormat simpleDateFormat_time = new SimpleDateFormat("HH:mm:ss");
		        Calendar calendar_time = Calendar.getInstance();
		        start_txt.setText("Start Time: "+simpleDateFormat_time.format(calendar_time.getTime()));
	         DigitalClock clock=(DigitalClock)findViewById(R.id.digitalClock);
	         
	         // Repeats the location lookup now that place_txt is bound, so this second call to
	         // onLocationChanged can show the locality text that the first call could not.
	         try {
	         geocoder = new Geocoder(this, Locale.getDefault());
	   			 locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
	   			 criteria = new Criteria();
	   			 criteria.setAccuracy(Criteria.ACCURACY_COARSE);
	   			 criteria.setCostAllowed(false);
	   			 
	   			 provider = locationManager.getBestProvider(criteria, false);
	   			 location = locationManager.getLastKnownLocation(provider);
	   			
	   			 mylistener = new MyLocationListener();
	   			
	   				    if (location != null) {
	   				    	mylistener.onLocationChanged(location);
	   				     
	   				    } else {
	   				    
	   				    	
	   				    	 Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	   		    		    startActivity(intent);
	   				    }
	         }
	         catch (Exception e) {
			}
	         total_lay.setVisibility(View.VISIBLE);
	         totaltxt2=(EditText)findViewById(R.id.edit_total);
	         total_lay.setVisibility(View.GONE);
	         member_txt=(TextView)findViewById(R.id.member);
	         subscription_txt=(TextView)findViewById(R.id.subscription);
	         savings_product_txt=(TextView)findViewById(R.id.savings_product);
	         attendance_txt=(TextView)findViewById(R.id.attendance);
	         member_txt.setText("Member Attendance");
	         subscription_txt.setText("Name");
	         // The escape is the Indian rupee sign; this header and the one before it are hidden
	         // right after.
	         savings_product_txt.setText("\u20B9");
	         subscription_txt.setVisibility(View.INVISIBLE);
	         savings_product_txt.setVisibility(View.INVISIBLE);
	         savings_product_txt.setTextSize(30);
	         attendance_txt.setText("Status");
	         
	         
	         
	         
		// The listener below compares against these exact labels, so a label change must be made
		// in both places.
		String NoCore_Array[] = { "Member Attendance",
					"Loan Repayment", 
					"Volantary/Compulsory Savings",
					"Loan Disbursement",
					"Volantary/Compulsory Subscription",
					"Loan Request",
					"Insurance Premium"
					};
		
		  transaction = (Spinner) findViewById(R.id.transaction);
		
		  NoCoreAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, NoCore_Array);
		
		  transaction.setAdapter(NoCoreAdapter);
		
		  transaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
		    @Override
		    public void onItemSelected(AdapterView<?>parentView,View selectedItemView, int position, long id) {
		    	// A spinner reports its first item once it is laid out; this empty branch keeps
		    	// that initial selection from leaving the screen.
		    	if(parentView.getItemAtPosition(position).toString().equals("Member Attendance"))
		        {
		        
		        }
		        else	if(parentView.getItemAtPosition(position).toString().equals("Loan Repayment"))
		        {
		    		    		
		    		// Each branch either opens the group-picker popup with a target key that
		    		// initiatePopupWindow maps to a screen, or asks first for the savings type
		    		// through alertbox.
		    		initiatePopupWindow("approve","nil");
		    		
		        }
		    	else	if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings"))
		        {
		        
		    		alertbox("sav");
		    		
		        }
		    	else	if(parentView.getItemAtPosition(position).toString().equals("Loan Disbursement"))
		        {
		            
		        	initiatePopupWindow("disburse","nil");
		        	
		        }
		    	else	if(parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription"))
		        {
		            
		        	alertbox("sub");
		        	
		        }
		    	else	if(parentView.getItemAtPosition(position).toString().equals("Insurance Premium"))
		        {
		            
		        	initiatePopupWindow("insurance","nil");
		        	
		        }
		    	else	if(parentView.getItemAtPosition(position).toString().equals("Loan Request"))
		        {
		            
		        	initiatePopupWindow("request","nil");
		        	
		        }
		    }
		
		    @Override
		    public void onNothingSelected(AdapterView<?> parent) {
		    }
		  });
		  save = (Button) findViewById(R.id.save);
		  skip=(ImageView)findViewById(R.id.skip);
			// Tour step 3 shows the skip icon and relabels the save button as Next.
			if (cinVerificationFlag == 3)// group meeting
			{
				skip.setVisibility(View.VISIBLE);
				isTour=true;
				businessLogic.gettoast("Tour 3 - Member Meeting Attendance", this);
				save.setText(getResources().getString(R.string.next));
			} else {
				skip.setVisibility(View.GONE);
				isTour=false;
				save.setText(getResources().getString(R.string.save));
			}

			// Each saved row becomes one row again.
			if (savedInstanceState != null
					&& savedInstanceState.getStringArrayList(ATT_KEY) != null) {
				List<String> subStrings = savedInstanceState
						.getStringArrayList(SUB_KEY);
				List<String> savStrings = savedInstanceState
						.getStringArrayList(SAV_KEY);
				List<String> attStrings = savedInstanceState
						.getStringArrayList(ATT_KEY);
				
				for (int i = 0; i < attStrings.size(); i++) {
					ListItem item = new ListItem(attStrings.get(i), "att");
					item.sub = subStrings.get(i);
					item.sav = savStrings.get(i);
					adapter.add(item);
				}
			} else {// entry for each person
				// New rows start with att set to an empty string, so every toggle begins unchecked
				// and no attendance entry is filled until the user taps it.
				for (int i = 0; i <item_details.size(); i++){
					adapter.add(new ListItem("", ""));
				}
			}
		
        	 }
        	 }catch (IOException e) {
				e.printStackTrace();
			}
        // Flag 2 hides the spinner and shows skip. For other values the spinner is shown and skip
        // is hidden, except under flag 3, which already showed it above.
        if (cinVerificationFlag == 2) {
				transaction.setVisibility(View.GONE);
				skip.setVisibility(View.VISIBLE);
				isTour=true;
			} 
        else 
        {
				transaction.setVisibility(View.VISIBLE);
				if (cinVerificationFlag != 3) {
				skip.setVisibility(View.GONE);
				isTour=false;
				}
			}

        try{
        
        	 // initilizeMap can leave googleMap null; the next call then throws and the catch at
        	 // the end skips the rest of the map setup.
        	 initilizeMap();
        
        	 googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        
        	 googleMap.setMyLocationEnabled(true);
        
        	 googleMap.getUiSettings().setZoomControlsEnabled(false);
        
        	 googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        
        	 googleMap.getUiSettings().setCompassEnabled(true);
           
        	 googleMap.getUiSettings().setRotateGesturesEnabled(true);
           
        	 googleMap.getUiSettings().setZoomGesturesEnabled(true);
        
       // create markers scattered around the current location
        	
        	double lats = Double.valueOf(lattitude);
        	  double longs = Double.valueOf(longtitude);
        	// Ten markers, each given its own hue by index. For example, index 3 gets hue 120 and
        	// index 6 gets hue 0. The camera follows only the last marker.
        	for (int i = 0; i < 10; i++) {               
            double[] coordinate = createRandLocation(lats,longs);

        		  MarkerOptions marker = new MarkerOptions().position(new LatLng(coordinate[0], coordinate[1])).title(" ");                
        		 Log.e("Random", "> " + coordinate[0] + ", " + coordinate[1]);              
      
        		// Changing marker colour per index
         		 
         		if(i==0)
         		{
         			marker.icon(BitmapDescriptorFactory
                 		    .defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
         		}
         		
         		 if(i==1)
         		{
         			 marker.icon(BitmapDescriptorFactory
                      		    .defaultMarker(240));
         		}
         		 
         		 if(i==2)
         		{
         			 marker.icon(BitmapDescriptorFactory
         					.defaultMarker(180));
         		}
         		 
         		 if(i==3)
         		{
         			 marker.icon(BitmapDescriptorFactory
         					.defaultMarker(120));
         		}
         		 
         		 if(i==4)
         		{
         			 marker.icon(BitmapDescriptorFactory
         					.defaultMarker(300));
         		}
         		 
         		 if(i==5)
         		{
         			 marker.icon(BitmapDescriptorFactory
         					.defaultMarker(30));
         		}
         		 
         		 if(i==6)
         		{
         			 marker.icon(BitmapDescriptorFactory
         					.defaultMarker(0));
         		}
         		 
         		 if(i==7)
         		{
         			 marker.icon(BitmapDescriptorFactory
         					 .defaultMarker(330));

         		}
         		 
         		 if(i==8)
         		{
         			 marker.icon(BitmapDescriptorFactory
         					.defaultMarker(270));

         		}
         		 
         		 if(i==9)
         		{
         			 marker.icon(BitmapDescriptorFactory
         					.defaultMarker(60));

         		}

        		// adding marker       
        		
        		googleMap.addMarker(marker); 

        		 // After the tenth marker, the camera animates to that marker's position at zoom
        		 // 15.
        		 if(i==9) {

                 CameraPosition cameraPosition = new CameraPosition.Builder().target(
                 		
                 	new LatLng(coordinate[0], coordinate[1])).zoom(15).build();



                 googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                 } 
     } }
     
     catch (Exception e) {       
    
     e.printStackTrace();
     }
        
    }
    

    

	  @Override
	    protected void onResume() {
	        super.onResume();
	        // Retries getting the map on each resume; once googleMap is set, this call does
	        // nothing.
	        initilizeMap();
	        

	    }

    
    /**
     * Gets the map from the MapFragment with id map only while googleMap is null. getMap can
     * return null while the map is not ready, and then only a toast is shown.
     */
    private void initilizeMap()

    {

        if (googleMap == null) {

            googleMap = ((MapFragment) getFragmentManager().findFragmentById(
                    R.id.map)).getMap();
            

           // check if map is created successfully or not

                if (googleMap == null) {

                    Toast.makeText(getApplicationContext(),

                            "Sorry! unable to create maps", Toast.LENGTH_SHORT)

                            .show();  

                }


           

        }

    }

    
     /**
      * Adds (Math.random() - 0.5) / 500 to each coordinate, a uniform offset in [-0.001, 0.001)
      * degrees. For example, a random value of 0.75 adds 0.0005. The third element is 150 plus or
      * minus up to 5 and is not read by onCreate.
      */
     private double[] createRandLocation(double latitude, double longitude) {
           
          return new double[] { 

          latitude + ((Math.random() - 0.5) / 500),
          longitude + ((Math.random() - 0.5) / 500),
          150 + ((Math.random() - 0.5) * 10)
          };
     }
    
     
     
     
     
     @Override
 	protected void onSaveInstanceState(Bundle outState) {
 		super.onSaveInstanceState(outState);

 		// When settings are not complete nothing is stored, so after recreation onCreate falls
 		// back to empty rows.
 		if (isSetCompleted) {
 			EditTextAdapter objeadapterObj = ((EditTextAdapter) getListAdapter());

 			// The lists are fields, so they are cleared before each save in the same instance.
 			subArrayList.clear();
 			savArrayList.clear();
 			attArrayList.clear();
 			// One entry per adapter row in row order, so the restore loop in onCreate rebuilds
 			// each row at its old position.
 			for (int i = 0; i < (objeadapterObj.getCount()); i++) {

 				subArrayList.add(objeadapterObj.getItem(i).sub);
 				savArrayList.add(objeadapterObj.getItem(i).sav);
 				attArrayList.add(objeadapterObj.getItem(i).att);
 			}

 			outState.putStringArrayList(SUB_KEY, subArrayList);
 			outState.putStringArrayList(SAV_KEY, savArrayList);
 			outState.putStringArrayList(ATT_KEY, attArrayList);
 		}
 	}
     
     
     
     
     /**
      * The member and attendance entries are filled only by getView and the toggle click. A row
      * never drawn leaves null in both arrays, and a drawn row never toggled leaves its attendance
      * entry null.
      */
     public void save(View v)
     {
    	 
				long row= db.member_saving(savings, attendance, member, size,lattitude,longtitude, "atten",shg_id,city);
				// A positive row id counts as success; the app then opens the transactions list
				// for this group with the LoanApproval target.
				if(row>0){
					
				String pageNmae="com.melbeza.onefin.transactions_list";
				 i = new Intent();
					i.setClassName(this, pageNmae);
					i.putExtra("target", "LoanApproval");
					i.putExtra("page", "Group_Activity");
					i.putExtra("shg_id", shg_id);
					i.putExtra("type", "members");
					startActivity(i);
	        	 	businessLogic.gettoast("Member Attendance Done Successfully...",this);
				}
				else{
					businessLogic.gettoast("Failed!!! Try Again...",this);
				}
     }
     
     
     /**
      * Works only when this activity is hosted by a MemberActivity; any other parent makes the
      * cast throw ClassCastException.
      */
     public void switchTabInActivity(int indexTabToSwitchTo){
    	    MemberActivity parentActivity = (MemberActivity)getParent();
			
    	       parentActivity.switchTab(indexTabToSwitchTo);
    	    
    	}
     
     /**
      * Returns the DATA column of the first row. With an empty cursor, moveToFirst returns false
      * and getString then throws.
      */
     public String getRealPathFromURI(Uri contentUri) {
         String[] proj = {MediaStore.Images.Media.DATA};
         Cursor cursor = managedQuery(contentUri, proj, null, null, null);
         int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
         cursor.moveToFirst();
         return cursor.getString(column_index);
     }
     
     /**
      * Stores 4 under cinVerification, which ends the tour flags checked in onCreate, and opens
      * the main menu without finishing this activity.
      */
     public void skip(View v)
     {

     	businessLogic.updateDeviceRegisterStatusPreference(this,
 				"cinVerification", 4);
 		Intent intent = new Intent(getApplicationContext(),
 				MainMenuActivity.class);
 		startActivity(intent);
       
     }
     
     
     /**
      * redirect_page picks the target screen; type is the savings type that only the subs and
      * savings targets forward as an extra.
      */
     private void initiatePopupWindow(final String redirect_page,final String type) {
    	 try {
      		
      		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      		
      			View layout = inflater.inflate(R.layout.activity_mfin_menu,(ViewGroup) findViewById(R.id.popup_element));
      		
      		LinearLayout addshg=(LinearLayout)layout.findViewById(R.id.addshg);
      		// Reassigns the shared skip field to the popup's own icon, whose click only closes the
      		// popup. After this the field no longer refers to the screen's skip icon.
      		skip=(ImageView)layout.findViewById(R.id.skip);
      		
      		addshg.setVisibility(View.GONE);
      		shgs_list = db.getShg_member("list");
              
      		 list1 = (ListView)layout.findViewById(R.id.shglistview);
      		
      		// Passes the shared intent field, which is still null if neither save() nor an earlier
      		// popup click has set it.
      		list1.setAdapter(new groupadpter(this, shgs_list, "group_settings", db, i));
      		
            list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            	   @Override
            	   public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            		   
            		   details = new ArrayList();
  						Object o = list1.getItemAtPosition(position);
  						ItemDetails obj_itemDetails = (ItemDetails) o;
  				        String shg_id="";
  				        // Resolves the group id from its name and records id and name in the
  				        // SurveyContext singleton. Integer.parseInt throws if the lookup does not
  				        // return digits.
  				        shg_id=db.get_id("microfin_shg",obj_itemDetails.getShgs_name());
  				        SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
					        SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
  						
  						// The popup closes before any new screen starts, so it does not stay over
  						// this activity.
  						pwindo.dismiss();
  						
  						// Each branch leaves a new intent in i; the code after the chain adds the
  						// group name and id and starts it. If no branch matches, the previous
  						// value of i is used.
  						if(redirect_page.equals("subs"))
  		      	        {
  		      	  		i = new Intent(getApplicationContext(),member_subs.class);
  		      	  		i.putExtra("saving_type", type);
  		      	        startActivity(i);
  		      	        }
  		      	        
  		      	        else if(redirect_page.equals("savings"))
  		      	        {
  		      	  		i = new Intent(getApplicationContext(),member_saving.class);
  		      	  		i.putExtra("saving_type", type);
  		      	        startActivity(i);
  		      	        }
  		      	        
  		      	        else if(redirect_page.equals("disburse"))
  		      	        {
  		      	  		i = new Intent(getApplicationContext(),member_disburse.class);
  		      	        }
  		      	        
  		      	        else if(redirect_page.equals("attendance"))
  		      	        {
  		      	  		i = new Intent(getApplicationContext(),member_attendance.class);
  		      	        }
  		      	        else if(redirect_page.equals("insurance"))
  		      	        {
  		      	        	i = new Intent(getApplicationContext(),member_insurance.class);
	  		      	  		i.putExtra("saving_type", "insurance");
  		      	        }
  		      	        else if(redirect_page.equals("approve"))
		      	        {
		      	        	i = new Intent(getApplicationContext(),group_transactions.class);
		      	        	 i.putExtra("target", "LoanApproval");
	  		      	         i.putExtra("type", "members");
		      	        }
  		      	        else if(redirect_page.equals("request"))
		      	        {
		      	        	i = new Intent(getApplicationContext(),loan_request.class);
		      	        	i.putExtra("target", "loan_request");
	  		      	         i.putExtra("type", "members");
		      	        }
            		     i.putExtra("shg_name", obj_itemDetails.getShgs_name());
            		     i.putExtra("shg_id",shg_id);
            		     startActivity(i);
            		}
            	});
          
            
      		// Focusable 500 by 450 pixel popup; gravity 17 is Gravity.CENTER, so it opens centred
      		// on the screen.
      		pwindo = new PopupWindow(layout, 500, 450, true);
      		
      		pwindo.showAtLocation(layout, 17, 0, 0);
      		
      		skip.setOnClickListener(cancel_button_click_listener);
      		} catch (Exception e) {
      			
      		e.printStackTrace();
      		}
      		}
     

     
     /**
      * Closes the group-picker popup; it relies on pwindo having been created by
      * initiatePopupWindow first.
      */
     private android.view.View.OnClickListener cancel_button_click_listener = new android.view.View.OnClickListener() {
    	    
    	    @Override
    	    public void onClick(View v) {
    	    	
    	    	pwindo.dismiss();
    	    }
    	};
    	
    	
    	
    	/**
    	 * The negative button means Compulsory and the positive one Volantary. Type "sav" leads to
    	 * the savings screen and any other type to subscriptions, and the choice is also kept in
    	 * saving_type.
    	 */
    	public void alertbox(final String type) {
	    	try
			{
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setMessage("Which type of savings do u want to go?");
	        	myAlertDialog.setNegativeButton("Compulsory",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				saving_type="Compulsory";
				if(type.equals("sav")){
				initiatePopupWindow("savings",saving_type);
				}
				else{
					initiatePopupWindow("subs",saving_type);
				}
			}
	        });
	    
	        myAlertDialog.setPositiveButton("Volantary",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				saving_type="Volantary";
				if(type.equals("sav")){
				initiatePopupWindow("savings",saving_type);
				}
				else{
					initiatePopupWindow("subs",saving_type);
				}
			}
	        });
		
	        
			myAlertDialog.show();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	    	}	
	


	
		/**
		 * Always goes to the transactions list for this group instead of calling super, so this
		 * activity is not finished and stays on the back stack.
		 */
		@Override
		public void onBackPressed() {
			
			Intent i = new Intent(getApplicationContext(),transactions_list.class);
			  i.putExtra("shg_id",shg_id);
            startActivity(i);
		}
		
		 /**
		  * Row adapter whose items hold each member's attendance text; getView mirrors that text
		  * into the shared attendance array.
		  */
		 class EditTextAdapter extends ArrayAdapter<ListItem> {
				
				
				EditTextAdapter(Context context, int groupItemView) {
					super(context,android.R.layout.simple_list_item_single_choice);

				}

			

				@Override
				public View getView(final int position, View convertView,
						ViewGroup parent) {
					

					// convertView is never reused, so each call inflates a new row with a new
					// holder; attlistner is therefore always null here.
					View rowView = convertView;
					try{
						
						LayoutInflater inflater = getLayoutInflater();
						rowView = inflater.inflate(R.layout.member_meeting_view,
								null);
						 final ViewHolder viewHolder = new ViewHolder();
						viewHolder.photo = (ImageView) rowView
								.findViewById(R.id.photo);
						viewHolder.subcheck = (CheckBox) rowView
								.findViewById(R.id.subcheck);
						viewHolder.savcheck = (CheckBox) rowView
								.findViewById(R.id.savcheck);
						viewHolder.subtxt = (TextView) rowView
								.findViewById(R.id.subtxt);
						viewHolder.savtxt = (TextView) rowView
								.findViewById(R.id.savtxt);
						viewHolder.att = (ToggleButton) rowView
								.findViewById(R.id.att);
						viewHolder.rollback = (ImageView) rowView
								.findViewById(R.id.rollback);
						viewHolder.mem = (TextView) rowView
								.findViewById(R.id.mem);
						viewHolder.notreg = (TextView) rowView
								.findViewById(R.id.notRegd);
						viewHolder.nametxt = (TextView) rowView
								.findViewById(R.id.nametxt);
						rowView.setTag(viewHolder);
					
					final ViewHolder holder = (ViewHolder) rowView.getTag();
					
					if (holder.attlistner != null) {
						holder.att
								.setOnCheckedChangeListener(null);
					}
					

					final ListItem listItem = getItem(position);
					holder.mem.setText(item_details.get(position).getMemberId());
					// Fills the arrays that save() sends, by list position; they hold one slot per
					// member.
					member[position]=item_details.get(position).getMemberId();
					// The member's stored image bytes are decoded and drawn in the rounded shape
					// that Validations produces; an exception anywhere in this block is printed
					// and the partly filled row is still returned.
					Bitmap bmp = BitmapFactory.decodeByteArray(item_details.get(position).getImageNumber(), 0,item_details.get(position).getImageNumber().length);
					holder.photo.setImageBitmap(v
							.getRoundedShape(bmp,"list"));
					// For members whose rstatus is not 1, the toggle is hidden and the
					// not-registered label shown, so their attendance can never be set on this
					// screen.
					if (item_details.get(position).getRstatus() != 1) {

						holder.savcheck.setVisibility(View.GONE);
						holder.subcheck.setVisibility(View.GONE);
						holder.rollback.setVisibility(View.GONE);
						holder.att.setVisibility(View.GONE);
						holder.notreg.setVisibility(View.VISIBLE);
						holder.subtxt.setVisibility(View.GONE);
					} else {
								
						viewHolder.nametxt.setText(item_details.get(position).getName()+"\nCIN : "+item_details.get(position).getcin());
						holder.nametxt.setVisibility(View.VISIBLE);
						holder.subcheck.setVisibility(View.GONE);
						holder.rollback.setVisibility(View.GONE);
						holder.att.setVisibility(View.VISIBLE);
						holder.notreg.setVisibility(View.GONE);
						holder.subtxt.setVisibility(View.GONE);

					}
					
				
					
					// The click writes both the ListItem, which survives redraws and instance
					// saving, and the shared array that save() reads.
					holder.att.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							if(holder.att.isChecked()){
								
	                           listItem.att = "true";
	                           attendance[position] = "true";
	                           
	                           holder.rollback.setEnabled(false);
							}
							
							else{
								
								listItem.att ="false";
								attendance[position] = "false";
							}
										 
							}
							
					});
					holder.att.setOnCheckedChangeListener(holder.attlistner);
					// Redraws restore the toggle from the ListItem, since each new row view starts
					// with no state of its own.
					if (listItem.att.equalsIgnoreCase("true"))
						holder.att.setChecked(true);
					else
						holder.att.setChecked(false);
					// Copies any non-empty attendance back into the array. This is how rows
					// restored from a saved Bundle reach save() without being tapped again.
					if (!listItem.att.equals(""))
						attendance[position] = listItem.att;
					
				}catch (Exception e){
					System.out.println(e);
				}
					return rowView;
				}
			}
				
		 
		 /**
		  * state chooses which one field receives the string; any other state, including an empty
		  * one, leaves all four fields empty.
		  */
		 static class ListItem {
				public String sub = "";
				public String sav = "";
				public String mem = "";
				public String att="";
				
				ListItem(String string,String state) {
					if (state.equalsIgnoreCase("sub")) {
						this.sub = string;
					} else if (state.equalsIgnoreCase("sav")) {
						this.sav = string;
					}else if (state.equalsIgnoreCase("att")) {
						this.att = string;
					}
				}
			}
		 static class ViewHolder {
				public CheckBox subcheck;
				public CheckBox savcheck;
				public TextView subtxt;
				public TextView savtxt;
				public ToggleButton att;
				public ImageView photo;
				public ImageView rollback;
				public TextView mem;
				public TextView notreg;
				public TextView nametxt;
				public CompoundButton.OnCheckedChangeListener attlistner;
				public ImageView attimg;
			}
			
			 
			
			/**
			 * Only onLocationChanged has a body; it writes the activity's lattitude, longtitude
			 * and city fields, and place_txt when a locality is found.
			 */
			private class MyLocationListener implements LocationListener {
				 @Override
				 public void onLocationChanged(Location loc) {
				  try {
					   lattitude = String.valueOf(loc.getLatitude());
					   longtitude = String.valueOf(loc.getLongitude());
					   List<Address> addresses;

					   // Asks for at most one address. The IOException thrown when the geocoder
					   // service is unavailable is caught; by then both coordinates are set, while
					   // city keeps its old value.
					   addresses = geocoder.getFromLocation(loc.getLatitude(),
					     loc.getLongitude(), 1);
					   if (addresses != null && addresses.size() > 0) {
						   		
					    Address address = addresses.get(0);
					    city = address.getLocality();
					    if(!city.equals("")){
					    place_txt.setText("Place    : "+city);
					    }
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
				 public void onStatusChanged(String provider, int status,
				   Bundle extras) {
				 }
				}
		
			  
			
}

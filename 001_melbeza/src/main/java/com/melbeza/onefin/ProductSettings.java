/*
 * Lets a user pick a self-help group and set which products it offers: loan limits and rates,
 * savings and subscription amounts, voluntary and deposit amounts, and a payment frequency. The
 * settings are then saved through Databasehandler. Products are loaded by type code (1 loan, 2
 * savings, 3 subscription, 4 reports, 5 insurance, 6 external loan), and each type gets an
 * EditTextAdapter whose rows write straight into shared arrays: status per type and row, amount
 * per type, and loanmin, loanmax and loanroi per product id. Choosing a group clears those arrays,
 * rebuilds the adapters and, when saved settings exist, loads them for getView to show.
 * product_settings runs validate, saves, and shows a popup whose handlers closeDialog and okDialog
 * move on to the affliation screen or reopen this one.
 */
package com.melbeza.onefin;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melbeza.anim.AnimUtil;
import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One list activity whose own ListView holds internal loan rows, while the other product types use
 * separately found ListViews.
 */
public class ProductSettings extends ListActivity {
	
	/**
	 * Product rows per type, refilled from db.getProducts by type code; getView reads names and
	 * ids from these by row position.
	 */
	ArrayList<ItemDetails> loanProducts,extLoanProducts,insuranceProducts,reportsProducts,subProducts,savingsProducts;
	/**
	 * Row counts per type, taken once in onCreate; refreshLists reuses them without recounting
	 * even though it reloads the product lists.
	 */
	int loansize,extloansize,inssize,repsize,subsize,savsize,totsize;
	ListView ins, rep,sub,sav,ext;
	ImageView savlay,sublay,inslay,replay,loanlay,extloanlay;
	private LinearLayout loanh,insh,reph,subh,savh,repform,insform,loanform,subform,savform,spin,extloanform,extloanh,deposit_sav,voulantary_sav,voulantary_sub,subscription_freq;
	ToggleButton voulantary_active,deposit_active,voulantary_sub_active;
	EditText voulantary_amount,deposit_amount,voulantary_sub_amount,subscription_freq_box,loan_freq_box;
	private LinearLayout loan_freq;
	Switch att;
	ImageView skip;
	Databasehandler db = new Databasehandler(this);
	BusinessLogic b1=new BusinessLogic();
	Spinner shg,savings_freq;
	Button save;
	Validations v=new Validations();
	ArrayList<String> subArrayList=new ArrayList<String>();
	ArrayList<String> savArrayList=new ArrayList<String>();
	ArrayList<String> loanArrayList=new ArrayList<String>();
	ArrayList<String> extLoanArrayList=new ArrayList<String>();
	ArrayList<String> attArrayList=new ArrayList<String>();
	/**
	 * Read from the DEVICE_REGISTER_STATUS preferences; the value 1 switches the screen into tour
	 * mode in onCreate.
	 */
	int cinVerificationFlag;
	
	private static final String SAV_KEY = "save_key";
	private static final String EXT_LOAN_KEY = "ext_loan_key";
	private static final String LOAN_KEY = "loan_key";
	private static final String SUB_KEY = "sub_key";
	private static final String ATT_KEY = "att_key";
	private static final String MEM_KEY = "mem_key";
	
	 /** The pop up window. */
	  private PopupWindow pwindo;
	  
	  /**
	   * Filled from db.getProductSettings for the chosen group: element 0 holds active products, 1
	   * the savings/subscription amounts and 2 the loan limits.
	   */
	  ArrayList<HashMap> activelist=new ArrayList<HashMap>(); 
	  ArrayList<HashMap> sublist=new ArrayList<HashMap>(); 
		ArrayList<HashMap> loanlist=new ArrayList<HashMap>();
		ArrayList<HashMap> extloanlist=new ArrayList<HashMap>();
	    
	    /** The active products. */
	    ArrayList activeProducts=new ArrayList();
	    
	    /** The sub sav. */
	    ArrayList subSav=new ArrayList(3);
	    
	
	
	Bundle savedInstanceState;
	SurveyContext context = new SurveyContext();
	/**
	 * Maps each group display name to its key from getShgList, so the spinner's selected text can
	 * be turned back into a group id; a repeated name keeps the last key put.
	 */
	HashMap s_map = new HashMap();
	
	boolean isTour=false;
	BusinessLogic bl=new BusinessLogic();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		setContentView(R.layout.activity_productsettings);

				SharedPreferences shred = getSharedPreferences(
						"DEVICE_REGISTER_STATUS", Context.MODE_PRIVATE);
				// Defaults to 0 when the key was never stored, which selects the normal save mode
				// below.
				cinVerificationFlag = shred.getInt("cinVerification", 0);
		    	
				
				
				
				voulantary_active=(ToggleButton)findViewById(R.id.voulantary_active);
				voulantary_amount=(EditText)findViewById(R.id.voulantary_amount);
				
				deposit_active=(ToggleButton)findViewById(R.id.deposit_active);
				deposit_amount=(EditText)findViewById(R.id.deposit_amount);
				
				voulantary_sub_active=(ToggleButton)findViewById(R.id.voulantary_sub_active);
				voulantary_sub_amount=(EditText)findViewById(R.id.voulantary_sub_amount);
				
				loanlay=(ImageView)findViewById(R.id.loanlay);
				extloanlay=(ImageView)findViewById(R.id.extloanlay);
				savlay=(ImageView)findViewById(R.id.savingslay);
				sublay=(ImageView)findViewById(R.id.subscriptionlay);
				inslay=(ImageView)findViewById(R.id.insurancelay);
				replay=(ImageView)findViewById(R.id.reportslay);
				
				subscription_freq_box=(EditText)findViewById(R.id.subscription_freq_box);
				loan_freq_box=(EditText)findViewById(R.id.loan_freq_box);
				
				
				 save = (Button) findViewById(R.id.login);
				// Each of the three voluntary/deposit toggles shows its amount box only while
				// checked, so setting them checked later in the group listener also reveals the
				// box.
				voulantary_active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
					   @Override   
					   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {                 
						   if(isChecked){
							   voulantary_amount.setVisibility(View.VISIBLE);
						   }else{
							   voulantary_amount.setVisibility(View.GONE);
						   }
					   }
					});
				voulantary_sub_active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
					   @Override   
					   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {                 
						   if(isChecked){
							   voulantary_sub_amount.setVisibility(View.VISIBLE);
						   }else{
							   voulantary_sub_amount.setVisibility(View.GONE);
						   }
					   }
					});
				deposit_active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
					   @Override   
					   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {                 
						   if(isChecked){
							   deposit_amount.setVisibility(View.VISIBLE);
						   }else{
							   deposit_amount.setVisibility(View.GONE);
						   }
					   }
					});
				
				savings_freq=(Spinner) findViewById(R.id.savings_freq);
				ArrayList<String> paymentTypes = new ArrayList<String>();
				
				// Index 0 is a prompt entry, not a frequency; it is still a selectable item whose
				// text is copied and saved like the others.
				try {
					paymentTypes.clear();
					paymentTypes.add("Select Payment type");
					paymentTypes.add("Daily");
					paymentTypes.add("Weekly");
					paymentTypes.add("Monthly");
					paymentTypes.add("Fortnightly");
					paymentTypes.add("Periodic");
					addSpinnerData(R.id.savings_freq,paymentTypes,"SHG");
				} catch (Exception e) {
					e.printStackTrace();
				}

				savings_freq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
					@Override
					public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
						// Copies the chosen frequency text into the subscription and loan
						// frequency boxes, so all three always show the same value; position 0
						// copies the prompt text.
						subscription_freq_box.setText(parentView.getItemAtPosition(position).toString());
						loan_freq_box.setText(parentView.getItemAtPosition(position).toString());
						
					}
				
					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}
					
				});
				// Every section form and its optional rows start hidden; globalOnClickListener
				// expands a form when its header is tapped.
				loanform = (LinearLayout) findViewById(R.id.loanform);
				loanform.setVisibility(View.GONE);
				
				extloanform = (LinearLayout) findViewById(R.id.extloanform);
				extloanform.setVisibility(View.GONE);
				
				subform = (LinearLayout) findViewById(R.id.subscriptionform);
				subform.setVisibility(View.GONE);
				
				savform = (LinearLayout) findViewById(R.id.savingsform);
				savform.setVisibility(View.GONE);
				
				voulantary_sav = (LinearLayout) findViewById(R.id.voulantary_sav);
				voulantary_sav.setVisibility(View.GONE);
				
				deposit_sav = (LinearLayout) findViewById(R.id.deposit_sav);
				deposit_sav.setVisibility(View.GONE);
				
				voulantary_sub = (LinearLayout) findViewById(R.id.voulantary_sub);
				voulantary_sub.setVisibility(View.GONE);
				
				spin = (LinearLayout) findViewById(R.id.spin);
				spin.setVisibility(View.GONE);
				
				subscription_freq = (LinearLayout) findViewById(R.id.subscription_freq);
				subscription_freq.setVisibility(View.GONE);
				
				loan_freq = (LinearLayout) findViewById(R.id.loan_freq);
				loan_freq.setVisibility(View.GONE);
				
				insform = (LinearLayout) findViewById(R.id.insuranceform);
				insform.setVisibility(View.GONE);
				
				repform = (LinearLayout) findViewById(R.id.reportsform);
				repform.setVisibility(View.GONE);
				
				loanh = (LinearLayout) findViewById(R.id.loan);
				extloanh = (LinearLayout) findViewById(R.id.extloan);
				subh = (LinearLayout) findViewById(R.id.subscription);
				savh = (LinearLayout) findViewById(R.id.savings);
				insh = (LinearLayout) findViewById(R.id.insurance);
				reph = (LinearLayout) findViewById(R.id.reports);
				
				extloanh.setOnClickListener(globalOnClickListener);
				loanh.setOnClickListener(globalOnClickListener);
				savh.setOnClickListener(globalOnClickListener);
				subh.setOnClickListener(globalOnClickListener);
				insh.setOnClickListener(globalOnClickListener);
				reph.setOnClickListener(globalOnClickListener);
				
				rep = (ListView) findViewById(R.id.rep);
				ins = (ListView) findViewById(R.id.ins);
				sav = (ListView) findViewById(R.id.sav);
				sub = (ListView) findViewById(R.id.sub);
				ext = (ListView) findViewById(R.id.extloanlist);
				
				ArrayList shg_list = new ArrayList();
				loanProducts=new ArrayList<ItemDetails>();
				extLoanProducts=new ArrayList<ItemDetails>();
				reportsProducts=new ArrayList<ItemDetails>();
				insuranceProducts=new ArrayList<ItemDetails>();
				subProducts=new ArrayList<ItemDetails>();
				savingsProducts=new ArrayList<ItemDetails>();
				// Type codes here must match the adapter flags below, since the flag both picks
				// the product list in getView and indexes the status row.
				loanProducts=db.getProducts(1);
				extLoanProducts=db.getProducts(6);
				savingsProducts=db.getProducts(2);
				subProducts=db.getProducts(3);
				reportsProducts=db.getProducts(4);
				insuranceProducts=db.getProducts(5);
				
				loansize=loanProducts.size();
				extloansize=extLoanProducts.size();
				repsize= reportsProducts.size();
				inssize=insuranceProducts.size();
				subsize=subProducts.size();
				savsize=savingsProducts.size();
				// Rows per type in status: the largest count of any product type.
				totsize=Math.max(Math.max(Math.max(loansize, inssize), repsize), Math.max(Math.max(savsize, subsize), extloansize));
				// Length of the per-product limit arrays, indexed by product id; a loan product
				// whose id is totalsize or larger makes its text watchers throw. Example: 4 loan,
				// 2 external, 1 insurance, 3 report products give 10 slots, ids 0 to 9.
				totalsize=loansize+extloansize+inssize + repsize;
				// Indexed by adapter flag; only flags 2 and 3 (savings, subscription) are read by
				// validate.
				amount=new String[4];
				
				loanmin=new String[totalsize];
				loanmax=new String[totalsize];
				loanroi=new String[totalsize];
				// One row per type code 0 to 6; row 0 is not written by any adapter. Each cell
				// holds "id,true" or "id,false" once that row's toggle has changed, and stays null
				// otherwise.
				status  = new String[7][totsize+1];
				// The layout passed here is not used by the constructor; getView inflates the row
				// layout itself.
				EditTextAdapter loanAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,1);
				EditTextAdapter savAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,2);
				EditTextAdapter subAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,3);
				EditTextAdapter repAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,4);
				EditTextAdapter insAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,5);
				EditTextAdapter extloanAdapter=new EditTextAdapter(this,R.layout.product_settings_adapter,6);
			
				shg = (Spinner) findViewById(R.id.shg);
				
				
				// Tour mode only relabels the save button to "next" and shows a toast; the save
				// path is the same.
				if(cinVerificationFlag==1)
				{
					isTour=true;
					save.setText(getResources().getString(R.string.next));
					b1.gettoast("Your are Entering into Tour 1 - Product Settings!!!",this);	
					
				}else{
					isTour=false;
					save.setText(getResources().getString(R.string.save));	
								
				}
				
				
				try {
					
					
					// Each map from the list can hold several key/value pairs; every pair becomes
					// one spinner entry, with the value shown and the key stored in s_map.
					ArrayList shgList = db.getShgList("dropdown");
					
					if(shgList!=null && shgList.size() != 0) {
						
						
						for (int i = 0; i < shgList.size(); i++) {
							
							HashMap shg_map = (HashMap) shgList.get(i);
									
									Iterator iterator = shg_map.keySet().iterator();  
									
									while (iterator.hasNext()) {
										String key = iterator.next() + "";
										String value = shg_map.get(key) + "";
										shg_list.add(value);
										
										s_map.put(value, key);
									}
						}
										
				

					}
						
					addSpinnerData(R.id.shg,shg_list,"SHG");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				// Runs on each group choice, including the first automatic selection after the
				// adapter is set.
				shg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
						
						// Starts from empty state so that values from a previously chosen group
						// cannot leak into this one's rows or save.
						activeProducts.clear();subSav.clear();
						
						amount=new String[4];
						
						loanmin=new String[totalsize];
						loanmax=new String[totalsize];
						loanroi=new String[totalsize];
						status  = new String[7][totsize+1];
						
						// Rows are rebuilt before the saved settings are read below; the rows read
						// activeProducts and the limit arrays only when getView runs during the
						// next layout pass.
						refreshLists();
						
						
						AnimUtil.slide_up(ProductSettings.this, loanform);
						loanform.setVisibility(View.GONE);
						loanlay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
						
						extloanform.setVisibility(View.GONE);
						extloanlay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
						
						subform.setVisibility(View.GONE);
						voulantary_sub.setVisibility(View.GONE);
						AnimUtil.slide_up(ProductSettings.this, subform);
						sublay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
						
						spin.setVisibility(View.GONE);
						subscription_freq.setVisibility(View.GONE);
						loan_freq.setVisibility(View.GONE);
						
						savform.setVisibility(View.GONE);
						voulantary_sav.setVisibility(View.GONE);
						deposit_sav.setVisibility(View.GONE);
						AnimUtil.slide_up(ProductSettings.this, savform);
						savlay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
						
						insform.setVisibility(View.GONE);
						AnimUtil.slide_up(ProductSettings.this, insform);
						inslay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
						
						repform.setVisibility(View.GONE);
						AnimUtil.slide_up(ProductSettings.this, repform);
						replay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
						
						String shg_name=parentView.getItemAtPosition(position).toString();
						
						if(s_map!=null && s_map.size()!= 0){
						
							// Appending "" turns a missing mapping into the text "null" instead of
							// a null reference.
							String shg_id = s_map.get(shg_name) + "";
							
							
							try {
								// Expects at least three comma-separated values (voluntary
								// savings, voluntary subscription, deposit); fewer parts throw and
								// are caught below after the toggles already handled keep their
								// new state.
								String[] vol1 = db.volantary(shg_id).split(",");
								
								String vol_sav = vol1[0];
								
								String vol_sub = vol1[1];
								
								String vol_dep = vol1[2];
								
								System.out.println("vol_sav-------------------"+vol_sav);
								
								System.out.println("vol_sub-------------------"+vol_sub);
								
								// Each toggle is reset before the saved value is applied, and "0"
								// means no amount, so a group without one shows an unchecked
								// toggle and an empty box.
								voulantary_active.setChecked(false);
								voulantary_amount.setText("");
								if(!vol_sav.equals("0")){
									voulantary_active.setVisibility(View.VISIBLE);
									voulantary_amount.setVisibility(View.VISIBLE);
									voulantary_active.setChecked(true);
									voulantary_amount.setText(vol_sav);
									
								}
								voulantary_sub_active.setChecked(false);
								voulantary_sub_amount.setText("");
								if(!vol_sub.equals("0")){
									voulantary_sub_active.setVisibility(View.VISIBLE);
									voulantary_sub_amount.setVisibility(View.VISIBLE);
									voulantary_sub_active.setChecked(true);
									
									voulantary_sub_amount.setText(vol_sub);
									
								}
								deposit_active.setChecked(false);
								deposit_amount.setText("");
								if(!vol_dep.equals("0")){
									deposit_active.setVisibility(View.VISIBLE);
									deposit_amount.setVisibility(View.VISIBLE);
									deposit_active.setChecked(true);
									
									deposit_amount.setText(vol_dep);
									
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						
							
							
							
							// Only groups whose product settings are marked complete load saved
							// values; the others keep the empty arrays set above.
							if(db.isSettingsCompleted(shg_id,"product")){
								
									
									ArrayList list=db.getProductSettings(shg_id);
									
									activelist=(ArrayList)list.get(0);
									sublist=(ArrayList)list.get(1);
									loanlist=(ArrayList)list.get(2);
									for (HashMap hashMap : activelist) {
										activeProducts.add(hashMap.get("sub_id"));
									}
									for (HashMap hashMap : sublist) {
										subSav.add(hashMap.get("savings"));
										subSav.add(hashMap.get("subscription"));
									}
									for (HashMap hashMap : loanlist) {
										// Saved loan limits go into the slot numbered by
										// sub_product_id, the same index the row watchers use, so
										// getView can put them back in the matching row.
										loanmin[Integer.parseInt((String)hashMap.get("sub_product_id"))]=(String)hashMap.get("loan_min");
										loanmax[Integer.parseInt((String)hashMap.get("sub_product_id"))]=(String)hashMap.get("loan_max");
										loanroi[Integer.parseInt((String)hashMap.get("sub_product_id"))]=(String)hashMap.get("loan_roi");
									}
								
								
							}else{
								System.out.println("Settings not Completed====================>");
							}
							
						}		
						
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}
					
				});
				
								
				
				// Let the nested lists scroll inside the outer scroll view
				View.OnTouchListener globalOnTouch = new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
						// Returning false leaves the event unconsumed, so the list still scrolls
						// and handles taps normally.
						return false;
					}
				};
				rep.setOnTouchListener(globalOnTouch);
				ins.setOnTouchListener(globalOnTouch);
				sav.setOnTouchListener(globalOnTouch);
				sub.setOnTouchListener(globalOnTouch);
				ext.setOnTouchListener(globalOnTouch);
				// Sizing runs here before any rows are added to the adapters, so getCount is still
				// 0 in the divider term of the height sum.
				setListViewHeightBasedOnChildren(rep,repsize,repAdapter);
				setListViewHeightBasedOnChildren(ins,inssize,insAdapter);
				setListViewHeightBasedOnChildren(sav,savsize,savAdapter);
				setListViewHeightBasedOnChildren(sub,subsize,subAdapter);
				setListViewHeightBasedOnChildren(ext,extloansize,extloanAdapter);
				setListViewHeightBasedOnChildren(getListView(),loansize,loanAdapter);
				
				
				setListAdapter(loanAdapter);
				rep.setAdapter(repAdapter);
				ins.setAdapter(insAdapter);
				sav.setAdapter(savAdapter);
				sub.setAdapter(subAdapter);
				ext.setAdapter(extloanAdapter);
				
				
				// Rows are empty placeholders; the count of items is what decides how many rows
				// the list shows, while getView takes the product data by position.
				for(int i=0;i<loansize;i++){
					loanAdapter.add(new ListItem("",""));
				}
				for(int i=0;i<repsize;i++){
					repAdapter.add(new ListItem("",""));
				}
				for(int i=0;i<inssize;i++){
					insAdapter.add(new ListItem("",""));
				}
				for(int i=0;i<savsize;i++){
					savAdapter.add(new ListItem("",""));
				}
				for(int i=0;i<subsize;i++){
					subAdapter.add(new ListItem("",""));
				}
				for(int i=0;i<extloansize;i++){
					extloanAdapter.add(new ListItem("",""));
				}
				
			
				
	}
	
	
	/**
	 * Fixes a list's height to the sum of its measured rows, so it can sit inside a scrolling
	 * parent without its own height limit.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView,int Size,EditTextAdapter listAdapter) {
        // A mode of 0 is MeasureSpec.UNSPECIFIED, so rows are measured at their natural size.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), 0);
        int totalHeight=1;
        View view = null;
        for (int i = 0; i < Size; i++) {
            
            // Reuses the returned view as the next convertView, so a single row view is bound and
            // measured for each position in turn.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,ViewGroup.LayoutParams.WRAP_CONTENT ));
            view.measure(desiredWidth, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. Example: 3 rows of 50 px, a 2 px divider and
        // a count of 3 give 1 + 150 + 2 * 2 = 155 px.
        params.height = totalHeight+ (listView.getDividerHeight() *(listAdapter.getCount() -1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
	
	/**
	 * Shared arrays written by the row listeners and read by validate and product_settings; they
	 * are reallocated whenever a group is chosen.
	 */
	String []amount;
	String []loanmin;
	String []loanmax;
	String []loanroi;
	String []extloanmin;
	String []extloanmax;
	String []extloanroi;
	String []vou;
	String [][]status;
	String voluntary_sav;
	private int totalsize;
	String shg_id;
	
	/**
	 * Handler taking a View; it reads the form and the selected group, checks it, and saves when
	 * at least one loan product has limits other than "0".
	 */
	public void product_settings(View v) {
		
		String vol_sav_amount=voulantary_amount.getText().toString();
		String vol_sub_amount=voulantary_sub_amount.getText().toString();
		String dep_amount=deposit_amount.getText().toString();
		
		String freq=savings_freq.getSelectedItem().toString();
		
		
		String shg_name=shg.getSelectedItem().toString();
		// The selected name is mapped back to its group key through s_map; a name absent from the
		// map gives null.
		shg_id=(String)s_map.get(shg_name);
		
		
		if(validate()){
			int count = 0;
			for(int i=0;i<loanmin.length;i++){
				
				if(loanmin[i] != null && loanmax[i] != null){
					
					// Repeats validate's min/max check, which already returned false on any such
					// pair, so this branch only shows a toast.
					if(Integer.parseInt(loanmin[i]) > Integer.parseInt(loanmax[i])){
						
						if(i==1){
							b1.gettoast("Please Enter valid Minimum in education amount",this);
						} else if(i==2){
							b1.gettoast("Please Enter valid Minimum in Vehicle amount",this);
						} else if(i==3){
							b1.gettoast("Please Enter valid Minimum in Business amount",this);
						} else {
							b1.gettoast("Please Enter valid Minimum in Agriculture amount",this);
						}
					}
					System.out.println("if coutn-----------------------------1");
					// A deactivated loan row stores "0" in both limits, so it does not count.
					// Example: loanmin[1]="1000" and loanmax[1]="5000" set count to 1, while all
					// "0" leaves it at 0 and the save is refused.
					if(!"0".equals(loanmin[i]) && !"0".equals(loanmax[i])){
						count = 1;
					}
				}
			}
			
			System.out.println("count-----------------------------"+count);
			
			if(count == 1){
				
				// Passes the shared arrays as they stand; a positive return is treated as success
				// and opens the confirmation popup.
				long n=db.saveProductSettings(amount,status,loanmin,loanmax,loanroi,shg_id,vol_sav_amount,vol_sub_amount,dep_amount,freq);
				if(n>0){
					
					initiatePopupWindow();
					
				}else{
					b1.gettoast("Product Settings Failed",this);	
				}
			
			}else{
				b1.gettoast("Please Activate any one loan product",this);
			}
			
		}

		
	}
	
	/**
	 * Fills the spinner with the given list using the platform dropdown row layout; val is used
	 * only in the prompt text.
	 */
	public void addSpinnerData(int spin_id,List list, String val){

		Spinner mSpinner = (Spinner) findViewById(spin_id);
		ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, list);
		mSpinner.setPrompt("Select "+val);
		mSpinner.setAdapter(arlist);

	}
	 /**
	  * Returns true only when a group is chosen, every loan row that has a status has min, max and
	  * ROI, no min exceeds its max, savings and subscription amounts are set, and some loan limits
	  * exist. It stops at the first failure with a toast.
	  */
	 public boolean validate() {
	    	boolean flag=false;
	    	int count = 0;
	    	if (Validations.checkSpinner(shg.getSelectedItemPosition(), "Group", this)){
	    		// Internal loan rows are read from status[1], then external loan rows from
	    		// status[6]; each entry's product id picks the limit slot.
	    		for(int i=0; i<loansize + extloansize; i++){ 
	    			
	    			String st = i < loansize ? status[1][i] : status[6][i - loansize];
	    			if(st != null){
	    				// The text before the comma is the product id, which picks the limit slot.
	    				// Example: with loansize 2 and extloansize 1, i=2 reads status[6][0], and
	    				// "7,true" checks loanmin[7], loanmax[7] and loanroi[7].
	    				int id = Integer.parseInt(st.split(",")[0]);
	    				if(loanmin[id] == null){
	    					b1.gettoast("Please Enter Minimum Amount for the activated Internal Loan Product",this);
	    					return flag;
	    				} else if(loanmax[id] == null){
	    					b1.gettoast("Please Enter Maximum Amount for the activated Internal Loan Product",this);
	    					return flag;
	    				} else if(loanroi[id] == null){
	    					b1.gettoast("Please Enter Rate of Interest for the activated Internal Loan Product",this);
	    					return flag;
	    				}
	    			}
	    		}
	    		
	    		for(int i=0;i<loanmin.length;i++){
					
					if(loanmin[i] != null && loanmax[i] != null){
						
						// Non-numeric text throws NumberFormatException here, since the watchers
						// store whatever non-empty text was typed.
						if(Integer.parseInt(loanmin[i]) > Integer.parseInt(loanmax[i])){
							
							// The message is chosen by product id: ids 1, 2 and 3 get their own
							// text, and every other id, including 0, gets the agriculture one.
							if(i==1){
								b1.gettoast("Please Enter valid Minimum in education amount",this);
								return flag;
							} else if(i==2){
								b1.gettoast("Please Enter valid Minimum in Vehicle amount",this);
								return flag;
							} else if(i==3){
								b1.gettoast("Please Enter valid Minimum in Business amount",this);
								return flag;
							} else {
								b1.gettoast("Please Enter valid Minimum in Agriculture amount",this);
								return flag;
							}
						}
						// Set for any product with both limits present, including "0" values from
						// a deactivated row, unlike the stricter count in product_settings.
						count = 1;
					
					}
				}
		    	// Null until the savings or subscription amount field is first edited or the row
		    	// is unchecked, which stores "0"; an emptied field keeps "" and passes this check.
		    	if(amount[2] ==null){
		    		b1.gettoast("Please Activate Savings Product and Enter Savings Amount",this);
	    			return flag;
		    	}
		    	if(amount[3] ==null){
		    		b1.gettoast("Please Activate Subscription Product and Enter Subscription Amount",this);
	    			return flag;
		    	}
		    	if(count == 0){
					b1.gettoast("Please Activate any one loan product",this);
					return flag;
				}
	    		
	    		flag=true;
	    	}
	    	
	    	return flag;
	    	
	    }

	/**
	 * Reloads the product lists and replaces all six adapters, so rows are bound afresh with no
	 * stale toggle or text state from the previous group.
	 */
	public void refreshLists(){
		
		loanProducts=db.getProducts(1);
		extLoanProducts=db.getProducts(6);
		savingsProducts=db.getProducts(2);
		subProducts=db.getProducts(3);
		reportsProducts=db.getProducts(4);
		insuranceProducts=db.getProducts(5);
		
		EditTextAdapter loanAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,1);
		EditTextAdapter savAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,2);
		EditTextAdapter subAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,3);
		EditTextAdapter repAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,4);
		EditTextAdapter insAdapter = new EditTextAdapter(this,R.layout.product_settings_adapter,5);
		EditTextAdapter extloanAdapter=new EditTextAdapter(this,R.layout.product_settings_adapter,6);
		
		setListAdapter(loanAdapter);
		rep.setAdapter(repAdapter);
		ins.setAdapter(insAdapter);
		sav.setAdapter(savAdapter);
		sub.setAdapter(subAdapter);
		ext.setAdapter(extloanAdapter);
		
		
		for(int i=0;i<loansize;i++){
			loanAdapter.add(new ListItem("",""));
		}
		for(int i=0;i<repsize;i++){
			repAdapter.add(new ListItem("",""));
		}
		for(int i=0;i<inssize;i++){
			insAdapter.add(new ListItem("",""));
		}
		for(int i=0;i<savsize;i++){
			savAdapter.add(new ListItem("",""));
		}
		for(int i=0;i<subsize;i++){
			subAdapter.add(new ListItem("",""));
		}
		for(int i=0;i<extloansize;i++){
			extloanAdapter.add(new ListItem("",""));
		}
	}
	


	
	/**
	 * The Class EditTextAdapter.
	 */
	class EditTextAdapter extends ArrayAdapter<ListItem> {
		
		/** The flag. */
		private int flag=0;

		/**
		 * Instantiates a new edit text adapter.
		 *
		 * @param context the context
		 * @param resource the resource
		 * @param flag the flag
		 */
		EditTextAdapter(Context context, int resource,final int flag) {
			// Passes a platform layout to the superclass, but getView inflates its own row layout,
			// so the resource argument is never used.
			super(context, android.R.layout.simple_list_item_single_choice);
			this.flag=flag;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View rowView = convertView;
			
			// reuse views
			if (rowView == null) {
				// A new row is inflated and its child views cached in a ViewHolder only when no
				// recycled view is given.
				rowView = getLayoutInflater().inflate(R.layout.product_settings_adapter, null);
				// configure view holder
				final ViewHolder viewHolder = new ViewHolder();
				
				viewHolder.max=(EditText)rowView.findViewById(R.id.max);
				viewHolder.min=(EditText)rowView.findViewById(R.id.min);
				viewHolder.roi=(EditText)rowView.findViewById(R.id.roi);
				viewHolder.ca=(EditText)rowView.findViewById(R.id.coverageAmt);
				viewHolder.amt=(EditText)rowView.findViewById(R.id.amt);
				viewHolder.status=(ToggleButton)rowView.findViewById(R.id.active);
				viewHolder.pdctid=(TextView)rowView.findViewById(R.id.pdctId);
				viewHolder.pdctname=(TextView)rowView.findViewById(R.id.pdctName);
				rowView.setTag(viewHolder);
			}
			

			// fill data
			final ViewHolder holder = (ViewHolder) rowView.getTag();
			 // Listeners left by the row's previous binding are detached first; otherwise a
			 // recycled row would keep writing into the arrays under its earlier product id or
			 // position.
			 if (holder.listner != null) {
				 holder.status.setOnCheckedChangeListener(null);
	        }
			if (holder.amtTextWatcher != null) { 
				holder.amt.removeTextChangedListener(holder.amtTextWatcher);  
	        }
			if (holder.loanMinTextWatcher != null) { 
				holder.min.removeTextChangedListener(holder.loanMinTextWatcher);  
	        }
			if (holder.loanMaxTextWatcher != null) { 
				holder.max.removeTextChangedListener(holder.loanMaxTextWatcher);  
	        }
			if (holder.loanRoiTextWatcher != null) { 
				holder.roi.removeTextChangedListener(holder.loanRoiTextWatcher);  
	        }
			holder.amtTextWatcher =
				    new TextWatcher() { 
						@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	                    	// All three callbacks store the text, and the before callback stores
	                    	// the old text, so after an edit the slot holds the final text,
	                    	// including "" when the field is cleared.
	                    	amount[flag]= s.toString();
	                    	}
	                    
	                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
	                    	amount[flag]= s.toString();
	                    	}
	                    
	                    @Override public void afterTextChanged(Editable s) {
	                    	amount[flag]= s.toString();
	                    	}
				    };
				    
				    
	         holder.loanMinTextWatcher =
					    new TextWatcher() { 
							@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		                    	// The slot is found from the id text at the moment of the edit, so
		                    	// it follows whatever product the row currently shows.
		                    	loanmin[Integer.parseInt(holder.pdctid.getText().toString())]=s.toString();
		                    	}
		                    
		                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		                    	loanmin[Integer.parseInt(holder.pdctid.getText().toString())]=s.toString();
		                    	}
		                    
		                    @Override public void afterTextChanged(Editable s) {
		                    	// An empty field is stored as null rather than "", which makes
		                    	// validate report the value as missing.
		                    	loanmin[Integer.parseInt(holder.pdctid.getText().toString())]=s.length()==0 ? null : s.toString();
		                    	}
					    };
	          
	       holder.loanMaxTextWatcher =
						    new TextWatcher() { 
								@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			                    	loanmax[Integer.parseInt(holder.pdctid.getText().toString())]=s.toString();
			                    	}
			                    
			                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			                    	loanmax[Integer.parseInt(holder.pdctid.getText().toString())]=s.toString();
			                    	}
			                    
			                    @Override public void afterTextChanged(Editable s) {
			                    	loanmax[Integer.parseInt(holder.pdctid.getText().toString())]=s.length()==0 ? null : s.toString();
			                    	}
			     };
	       holder.loanRoiTextWatcher =
			    new TextWatcher() { 
					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    	loanroi[Integer.parseInt(holder.pdctid.getText().toString())]=s.toString();
                    	}
                    
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    	loanroi[Integer.parseInt(holder.pdctid.getText().toString())]=s.toString();
                    	}
                    
                    @Override public void afterTextChanged(Editable s) {
                    	loanroi[Integer.parseInt(holder.pdctid.getText().toString())]=s.length()==0 ? null : s.toString();
                    	}
	     };
	     holder.listner = new CompoundButton.OnCheckedChangeListener() {
	         @Override
	         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	   if(isChecked){
	        		   
	        		  // The cell is indexed by row position and holds the product id with the new
	        		  // toggle state, for example "12,true".
	        		  status[flag][position]=holder.pdctid.getText().toString()+","+true;//i.e pdt_id,status->"asa,true"
	        		   
	        		  // Loan and external loan rows show min, max and ROI; savings and
	        		  // subscription show one amount; reports show nothing extra; insurance leaves
	        		  // the coverage field as it was.
	        		  if(flag == 1 || flag == 6){
	        			  
	        			  holder.min.setVisibility(View.VISIBLE);
	        			  holder.max.setVisibility(View.VISIBLE);
	        			  holder.roi.setHint("ROI");
	        			  holder.max.setHint("Max");
	        			  holder.min.setHint("Min");
	        			  holder.roi.setVisibility(View.VISIBLE);
	        			  holder.amt.setVisibility(View.GONE);	        			  
	        			  holder.ca.setVisibility(View.GONE);
	        			  
	        		  }else if(flag == 2){
	        			  holder.min.setVisibility(View.GONE);
	        			  holder.max.setVisibility(View.GONE);
	        			  holder.roi.setVisibility(View.GONE);
	        			  holder.amt.setVisibility(View.VISIBLE);
	        			  holder.amt.setHint("Amount");
	        			  holder.ca.setVisibility(View.GONE);
	        		  }else if(flag == 3){
	        			  holder.min.setVisibility(View.GONE);
	        			  holder.max.setVisibility(View.GONE);
	        			  holder.roi.setVisibility(View.GONE);
	        			  holder.amt.setVisibility(View.VISIBLE);
	        			  holder.amt.setHint("Amount");
	        			  holder.ca.setVisibility(View.GONE);
	        		  }else if(flag == 4){
	        			  holder.min.setVisibility(View.GONE);
	        			  holder.max.setVisibility(View.GONE);
	        			  holder.roi.setVisibility(View.GONE);
	        			  holder.amt.setVisibility(View.GONE);
	        			  holder.ca.setVisibility(View.GONE);
	        		  }else if(flag == 5){
	        			  holder.min.setVisibility(View.GONE);
	        			  holder.max.setVisibility(View.GONE);
	        			  holder.roi.setVisibility(View.GONE);
	        			  holder.amt.setVisibility(View.GONE);
	        			 
	        		  }

	        	   }else{
	     	        	   status[flag][position]=holder.pdctid.getText().toString()+","+false;
	        	       
	        		  
	        		  if(flag == 1 || flag == 6){
	        			  holder.min.setVisibility(View.GONE);
	        			  holder.max.setVisibility(View.GONE);
	        			  // Setting the text to "0" fires the watchers, and the explicit writes
	        			  // below then also set the arrays to "0", so a deactivated loan keeps "0"
	        			  // limits and passes the missing-value checks.
	        			  holder.roi.setText("0");
	        			  holder.max.setText("0");
	        			  holder.min.setText("0");
		        		  holder.roi.setVisibility(View.GONE);
	        			  holder.amt.setVisibility(View.GONE);
	        			  holder.ca.setVisibility(View.GONE);
	        			  loanmin[Integer.parseInt(holder.pdctid.getText().toString())]="0";
	        			  loanmax[Integer.parseInt(holder.pdctid.getText().toString())]="0";
	        			  loanroi[Integer.parseInt(holder.pdctid.getText().toString())]="0";
			        		  
	        		  }else if(flag == 2){
	        			  holder.amt.setVisibility(View.GONE);
	        			  holder.amt.setText("");
	        			  // An unchecked savings or subscription row counts as set with an amount
	        			  // of "0", which satisfies validate's null checks.
	        			  amount[flag]= "0";
	        		  }else if(flag == 3){
	        			  holder.amt.setVisibility(View.GONE);
	        			  holder.amt.setText("");
	        			  amount[flag]= "0";
	        		  }
	        			 
	        		   }
	         }
	       }; 	
			
			// Listeners are attached before the row's id and saved values are filled in, so
			// restoring a checked state below runs the listener and the watchers record the
			// restored values.
			holder.status.setOnCheckedChangeListener(holder.listner);  
			holder.amt.addTextChangedListener(holder.amtTextWatcher); 
			holder.min.addTextChangedListener(holder.loanMinTextWatcher); 
			holder.max.addTextChangedListener(holder.loanMaxTextWatcher); 
			holder.roi.addTextChangedListener(holder.loanRoiTextWatcher); 
			
			
			// The id text must parse as an integer, since every watcher and the toggle listener
			// parse it to index the arrays.
			if(flag==1){
				holder.pdctname.setText(loanProducts.get(position).getpdctName());
				
				holder.pdctid.setText(String.valueOf(loanProducts.get(position).getpdctId()));
			}else if(flag==2){
				holder.pdctname.setText(savingsProducts.get(position).getpdctName());
				holder.pdctid.setText(String.valueOf(savingsProducts.get(position).getpdctId()));
			}else if(flag==3){
				holder.pdctname.setText(subProducts.get(position).getpdctName());
				holder.pdctid.setText(String.valueOf(subProducts.get(position).getpdctId()));
			}else if(flag==4){
				holder.pdctname.setText(reportsProducts.get(position).getpdctName());
				holder.pdctid.setText(String.valueOf(reportsProducts.get(position).getpdctId()));
			}else if(flag==5){
				holder.pdctname.setText(insuranceProducts.get(position).getpdctName());
				holder.pdctid.setText(String.valueOf(insuranceProducts.get(position).getpdctId()));
			}else if(flag==6){
				holder.pdctname.setText(extLoanProducts.get(position).getpdctName());
				holder.pdctid.setText(String.valueOf(extLoanProducts.get(position).getpdctId()));
				
			}
			
			System.out.println("Entering into Sett Data outside=======>"+holder.pdctid.getText().toString());
			// Only products saved as active are restored. Checking the toggle shows the fields
			// first, then min, max and ROI are copied back from the slots loaded for this group.
			if (activeProducts.contains(holder.pdctid.getText().toString())) {

				System.out.println("Entering into Sett Data inside=======>"+holder.pdctid.getText().toString());
				
				holder.status.setChecked(true);
				if(flag==1 || flag == 6){
					holder.min.setText(loanmin[Integer.parseInt(holder.pdctid.getText().toString())]);
					holder.max.setText(loanmax[Integer.parseInt(holder.pdctid.getText().toString())]);
					holder.roi.setText(loanroi[Integer.parseInt(holder.pdctid.getText().toString())]);
					System.out.println("flag 1------------------");
				}
				if(flag==2){
					System.out.println("flag 2------------------");
					// Every active savings row gets subSav index 0 and every active subscription
					// row index 1, so each section shows a single saved amount.
					holder.amt.setText(subSav.get(0).toString());
				}
				if(flag==3){
					System.out.println("flag 3------------------");
					holder.amt.setText(subSav.get(1).toString());
				}

			}
			
			
			
			
			return rowView;
		}
	}
	
	

	/**
	 * The Class ListItem.
	 */
	static class ListItem {

		/**
		 * Not read by the adapters shown; items built with an empty state match no branch and keep
		 * these fields null.
		 */
		public String  sub,loan, sav,mem;

		/** The status. */
		public String status = "false";

		/**
		 * Instantiates a new list item.
		 */
		ListItem(String text,String state) {
			if(state.equalsIgnoreCase("sub")){
				sub=text;
			}else if(state.equalsIgnoreCase("sav")){
				sav=text;
			}else if(state.equalsIgnoreCase("loan")){
				loan=text;
			}else if(state.equalsIgnoreCase("att")){
				status=text;
			}
		
		}
		
		

	}
	
	/**
	 * The Class ViewHolder.
	 */
	static class ViewHolder {

		public EditText max,min,roi,ca,amt;
		
		/** The status. */
		public ToggleButton status;
		
		/** The pdctname. */
		public TextView pdctname;
		
		/** The pdctid. */
		public TextView pdctid;
		
		/**
		 * Kept on the holder so getView can remove exactly these watchers and the listener when
		 * the row view is reused.
		 */
		public TextWatcher amtTextWatcher,loanMinTextWatcher,loanMaxTextWatcher,loanRoiTextWatcher;
		
		/** The listner. */
		public CompoundButton.OnCheckedChangeListener listner;
		
	}
	
	@Override
	public void onBackPressed() {
		Intent i =new Intent(getApplicationContext(), SettingsActivity.class);
		startActivity(i); 

	}
	/**
	 * One listener for all six section headers, chosen by view id; each tap toggles its section
	 * between shown (up arrow) and hidden (down arrow).
	 */
	final View.OnClickListener globalOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		
			switch (v.getId()) {
			case R.id.savings:					
				// isShown is true only when the form and all its ancestors are visible. Collapsing
				// savings also hides the frequency spinner row and the voluntary and deposit rows.
				if (savform.isShown()) {
						spin.setVisibility(View.GONE);
						savform.setVisibility(View.GONE);
						voulantary_sav.setVisibility(View.GONE);
						deposit_sav.setVisibility(View.GONE);
					AnimUtil.slide_up(ProductSettings.this, savform);
					savlay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
					
				} else {
					
						savform.setVisibility(View.VISIBLE);
						
					AnimUtil.slide_down(ProductSettings.this, savform);
					savlay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
				}
				break;
			case R.id.loan:				
				// Collapsing the loan section also hides the loan frequency row.
				if (loanform.isShown()) {
						loan_freq.setVisibility(View.GONE);
						AnimUtil.slide_up(ProductSettings.this, loanform);
						loanform.setVisibility(View.GONE);
						loanlay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
					
					
				} else {
								loanform.setVisibility(View.VISIBLE);	
							
					AnimUtil.slide_down(ProductSettings.this, loanform);
					loanlay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
				}
				break;
				case R.id.insurance:					
					if (insform.isShown()) {
								insform.setVisibility(View.GONE);
						AnimUtil.slide_up(ProductSettings.this, insform);
						inslay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
						
					} else {
							insform.setVisibility(View.VISIBLE);
						AnimUtil.slide_down(ProductSettings.this, insform);
						inslay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
					}
					break;	
					
				case R.id.subscription:			
					// Collapsing subscription also hides its frequency row and the voluntary
					// subscription row.
					if (subform.isShown()) {
							subscription_freq.setVisibility(View.GONE);
							subform.setVisibility(View.GONE);
							voulantary_sub.setVisibility(View.GONE);
						AnimUtil.slide_up(ProductSettings.this, subform);
						sublay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
					} else {
								subform.setVisibility(View.VISIBLE);
						AnimUtil.slide_down(ProductSettings.this, subform);
						sublay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
					}
					break;	
				case R.id.extloan:			
					if (extloanform.isShown()) {
							AnimUtil.slide_up(ProductSettings.this, extloanform);
							extloanform.setVisibility(View.GONE);
							extloanlay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
					} else {
							extloanform.setVisibility(View.VISIBLE);
						AnimUtil.slide_down(ProductSettings.this, extloanform);
						extloanlay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
					}
					
					
					break;

			case R.id.reports:			
					if (repform.isShown()) {
									repform.setVisibility(View.GONE);
							AnimUtil.slide_up(ProductSettings.this, repform);
							replay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
						} else {
								repform.setVisibility(View.VISIBLE);
							AnimUtil.slide_down(ProductSettings.this, repform);
							replay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
						}
						break;	
			}

		}

	};

	
	/**
	 * Stores 4 as the cinVerification preference, which takes the device out of the tour value 1
	 * read in onCreate, then opens the main menu.
	 */
	public void skip(View v){
		

		BusinessLogic.updateDeviceRegisterStatusPreference(ProductSettings.this, "cinVerification", 4);
		Intent i =new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(i); 
	}
	
	
	/**
	 * Shows a centred, focusable confirmation popup after a successful save; any failure while
	 * building it is only logged.
	 */
	private void initiatePopupWindow() {
	    try {
	      //We need to get the instance of the LayoutInflater, use the context of this activity
	    	
	    	
				Display display = getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);											
				int width = size.x;
				int height = size.y;
	    	
	    	
	    	// Sized from the screen: for example, 1080 by 1920 pixels gives a 756 by 576 popup.
	    	int popupWidth = (int)(width*.7);
			int popupHeight = (int)(height*.3);
			 //Inflate the view from a predefined XML layout
		      LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		      View layout = inflater.inflate(R.layout.activity_custom_dualbtn_dialog,
		                                     (ViewGroup) findViewById(R.id.popup_element));
		      pwindo = new PopupWindow(layout, popupWidth, popupHeight, true);
		      // display the popup in the center
		      pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
		      
		      Button btnClosePopup = (Button) layout.findViewById(R.id.customButton);
		      Button btnClosePopup1 = (Button) layout.findViewById(R.id.customButton1);
		      // Only the button labels and message text are set here; the button actions come from
		      // the layout, which routes to closeDialog or okDialog.
		      btnClosePopup1.setText("Enter Opening Balance");
		      TextView btnClosePopup2 = (TextView) layout.findViewById(R.id.customText1);
		      btnClosePopup2.setVisibility(View.GONE);
		      TextView btnClosePopup3 = (TextView) layout.findViewById(R.id.customText2);
		      btnClosePopup3.setText("Product settings for this group have been saved. Please enter member & group opening balance before transactions can be done with this group.");
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	  }
	
	/**
	 * Needs the popup from initiatePopupWindow, since pwindo is only set there; it then opens the
	 * affliation screen with page set to "product".
	 */
	public void closeDialog(View view){
		
		System.out.println("Inside OnClick");
		//popup dismiss
		pwindo.dismiss();
		
		Intent i=new Intent(getApplicationContext(), affliation.class);
		i.putExtra("page", "product");
		startActivity(i); 
	}
	
	/**
	 * Dismisses the popup and starts a new instance of this screen, which loads the groups and
	 * products again from the database.
	 */
	public void okDialog(View view){
		
		System.out.println("Inside OnClick");
		//popup dismiss
		pwindo.dismiss();
		
		Intent i=new Intent(getApplicationContext(), ProductSettings.class);
		startActivity(i); 
	}

	
	}

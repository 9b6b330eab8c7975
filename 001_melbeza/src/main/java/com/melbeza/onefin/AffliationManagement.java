/*
 * Shows and edits one group's affiliations, keyed by the shgid extra. onCreate puts the group's
 * stored mfi, branch, cluster and federation into read-only texts, and its bank, insurance, donor
 * and project entries into fixed-height lists. The Edit click rebuilds the form: spinners led by
 * the group's current value, and one checkbox per bank, insurance, donor and project, ticked when
 * already linked. Edit fills name-to-id maps and id-to-label check maps that saveAffliDetails
 * reads, so a save from the form relies on Edit having run. Saving writes a change request,
 * updates the group row, adds missing bank rows and opens a popup whose buttons lead to
 * VillageSelection.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.anim.AnimUtil;
import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AffliationManagement extends Activity {
	TextView group_name;
	Spinner bank, federation, branch, cdo, donor, pjct, group_name1, cluster;
	/**
	 * Every lookup and save in this activity goes through this one handler, which is built with
	 * the activity as its context.
	 */
	Databasehandler db = new Databasehandler(this);
	String bank_val, mfi_val, federation_val, branch_val, pjct_val, donor_val,
			cdo_val;
	/**
	 * Filled from shg_name at save time, so it carries the lowercased name that onCreate leaves in
	 * shg_name.
	 */
	String group_name_val = "";
	private LinearLayout affliation, affliform, affliformdefault;
	LinearLayout listlay, listlay1,
			insurance_linear, listlay2, donor_linear, listlay3, pro_linear;
	Button editaffli, cancel, save;
	Validations validations = new Validations();
	/**
	 * Each list and map pair below holds a spinner's display names in order and maps each name
	 * back to its key, so a chosen item can be turned into the id that gets saved. Names are the
	 * map keys, so two entries with the same name keep only the key put last.
	 */
	ArrayList bank_list = new ArrayList();
	final HashMap ban_map = new HashMap();
	ArrayList mfi_list = new ArrayList();
	final HashMap mfi_map = new HashMap();
	ArrayList branch_list = new ArrayList();
	final HashMap branch_map = new HashMap();
	ArrayList cluster_list = new ArrayList();
	final HashMap cluster_map = new HashMap();
	ArrayList cdo_list = new ArrayList();
	final HashMap cdo_map = new HashMap();
	ArrayList pjct_list = new ArrayList();
	final HashMap pjct_map = new HashMap();
	ArrayList donor_list = new ArrayList();
	final HashMap donor_map = new HashMap();
	ArrayList federation_list = new ArrayList();
	final HashMap fed_map = new HashMap();
	/**
	 * check, ins_check, don_check and pro_check map a ticked checkbox's id, as a string, to its
	 * label. saveAffliDetails joins the labels with "&", or writes "0" when a map is empty.
	 */
	HashMap check = new HashMap();
	HashMap ins_check = new HashMap();
	HashMap don_check = new HashMap();
	HashMap pro_check = new HashMap();
	/**
	 * These start empty and are rebuilt only on a save from the open form; the other save path
	 * sends them as they stand.
	 */
	String bank_output = "", don_output = "", pro_output = "";
	byte[] imgDB = null;
	int cin = 0;
	TextView mfi, dymfi, dybranch, dyfed, dypgm, dydonor, dycdo, dybank;
	String mfiid;
	LinearLayout bank_linear;
	CheckBox bankcheckBox;
	String id, values;
	String insurance_output = "";
	String ins_values, ins_id;
	String don_values, don_id;
	String pro_values, pro_id;
	ListView list, myListView, myListView1, myListView2, myListView3;
	TextView group_cin;
	ImageView group_logo;
	/**
	 * Read from the DEVICE_REGISTER_STATUS preferences in onCreate; isTour is set true only when
	 * it equals 1.
	 */
	int cinVerificationFlag;
	CheckBox insurancecheckBox, donorcheckbox, procheckbox;
	String shg_id,shg_name;
	 BusinessLogic businessLogic = new BusinessLogic();
	 private PopupWindow pwindo;
	 boolean isTour=false;
	 private ArrayList<String> usernameArrLst = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_affliation_management);

		try {
			  // getInt returns the default 0 when the preference was never written, which leaves
			  // isTour false.
			  SharedPreferences contact_book = getSharedPreferences("DEVICE_REGISTER_STATUS", Context.MODE_PRIVATE);
	          cinVerificationFlag= contact_book.getInt("cinVerification", 0);
			Intent intent = getIntent();
			// getExtras() returns null when the intent has no extras; the resulting exception
			// skips the rest of this block, leaving shg_id, shg_name and the header views unset.
			page = intent.getExtras().getString("page");
			Intent dataIntent = getIntent();
			shg_id = dataIntent.getStringExtra("shgid");
			System.out.println("--------------------shg_id-----------------------" + shg_id);
			shg_name = dataIntent.getStringExtra("shg_name");
			// getInt returns 0 when the "cin" extra is absent.
			cin = dataIntent.getExtras().getInt("cin");
			type = dataIntent.getStringExtra("type");
			imgDB = dataIntent.getByteArrayExtra("photo");
			System.out.println("I am here 1 " + type);
			
			group_name = (TextView) findViewById(R.id.group_name1);
			group_logo = (ImageView) findViewById(R.id.group_logo);
			group_cin = (TextView) findViewById(R.id.group_cin);
		
				group_name.setText(shg_name);
// The lookup uses the name exactly as passed; lowercasing happens only afterwards, so later uses
// of shg_name, such as the saved request, get the lowercase form.
String cins=db.getvillname(shg_name, "cin");
				group_cin.setText("CIN : "+cins);
				shg_name = shg_name.toLowerCase();
					// The photo extra is optional; without it the logo view is left as the layout
					// set it.
					if (imgDB != null) {
						final Bitmap bitmap = BitmapFactory.decodeByteArray(imgDB,
								0, imgDB.length);
						Bitmap rbitmap = validations.getRoundedShape(bitmap,"alone");
						group_logo.setImageBitmap(rbitmap);
					}
				

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			affliformdefault = (LinearLayout) findViewById(R.id.affliformdefault);
			affliation = (LinearLayout) findViewById(R.id.affliation);
			editaffli = (Button) findViewById(R.id.editaffli);
			cancel = (Button) findViewById(R.id.cancel);
			save = (Button) findViewById(R.id.save);

			dymfi = (TextView) findViewById(R.id.dymfi);
			dybranch = (TextView) findViewById(R.id.dybranch);
			dyfed = (TextView) findViewById(R.id.dyfed);

			dypgm = (TextView) findViewById(R.id.dypgm);
			dydonor = (TextView) findViewById(R.id.dydon);
			dydonor.setVisibility(View.GONE);
			dypgm.setVisibility(View.GONE);
			dycdo = (TextView) findViewById(R.id.dycdo);
			group_name1 = (Spinner) findViewById(R.id.group_name);

			bank = (Spinner) findViewById(R.id.bank);
			federation = (Spinner) findViewById(R.id.federation);
			mfi = (TextView) findViewById(R.id.mfispin);
			branch = (Spinner) findViewById(R.id.branchspin);
			cdo = (Spinner) findViewById(R.id.cdo);

			pjct = (Spinner) findViewById(R.id.project);
			donor = (Spinner) findViewById(R.id.donor);
			pjct.setVisibility(View.GONE);
			donor.setVisibility(View.GONE);

			affliform = (LinearLayout) findViewById(R.id.affliform);
			// isTour simply mirrors whether the stored flag is 1.
			if(cinVerificationFlag==1){
				isTour=true;
			}else{
				isTour=false;
			}
			listlay = (LinearLayout) findViewById(R.id.listlay);
			listlay1 = (LinearLayout) findViewById(R.id.listlay1);
			//bank list
			bank_linear = (LinearLayout) findViewById(R.id.banklist);
			//insurance list
			insurance_linear = (LinearLayout) findViewById(R.id.insurancelist);
			listlay2 = (LinearLayout) findViewById(R.id.listlay2);
			//donors list
			donor_linear = (LinearLayout) findViewById(R.id.donorslist);
			listlay3 = (LinearLayout) findViewById(R.id.listlay3);
			//project list
			pro_linear = (LinearLayout) findViewById(R.id.prolist);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		/*-----------------------------------------
		ListView implementation for listing bankname
		------------------------------------------------*/
		try {
			// Rows are the group's bank entries as returned by the handler; they are shown as
			// plain text items.
			ArrayList aList = db.getshg_details("microfin_shg",shg_id,"bank");

			// only the first entry decides whether the list is shown ("0" means none)
			Iterator firstItem = aList.iterator();
			if (firstItem.hasNext() && !firstItem.next().toString().equals("0")) {
	            	myListView = (ListView)findViewById(R.id.bank_list1);
	       	 
	       			 System.out.println("-------------yourlist--------------"+aList.size());
	       			 
	       			 // The list height follows the row count: one row gives 80 and more rows give
	       			 // 70 each, so two rows give 2*70 = 140.
	       			 int listsize=0;
	       			 if(aList.size()==1){
	       				listsize= aList.size()*80;
	       			 }else{
	       				listsize= aList.size()*70;
	       			 }
	       			 // The height goes on the container, not on the ListView, and is in raw
	       			 // pixels, so the list area grows with the row count rather than scrolling
	       			 // inside a fixed box.
	       			 LinearLayout.LayoutParams listParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listsize);
	       							listlay.setLayoutParams(listParams1);
	       			 ArrayAdapter<String> myadapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, aList);
	       	 myListView.setAdapter(myadapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		/*-----------------------------------------
		ListView implementation for listing insurance
		------------------------------------------------*/
		try {
			// Insurance, donor and project share this one try block, so a failure while building
			// the insurance list also skips the donor and project lists.
			ArrayList aList = db.getshg_details("microfin_shg",shg_id,"ins");
			Iterator firstIns = aList.iterator();
			// The same "0" check as for banks; it matches the marker that saveAffliDetails passes
			// when nothing is ticked.
			if (firstIns.hasNext() && !firstIns.next().toString().equals("0")) {
	            	myListView1 = (ListView)findViewById(R.id.bank_list2);
	       	 
	            	
			// Every row gets 80 px here with no smaller per-row height for longer lists, so three
			// entries give 3*80 = 240.
			int listsize= aList.size()*80;
      			 
		LinearLayout.LayoutParams listParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listsize);
			listlay1.setLayoutParams(listParams1);
		
			ArrayAdapter<String> myadapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, aList);
			myListView1.setAdapter(myadapter1);
            }
			/*---------------------------------------------
			ListView implementation for listing donor
			------------------------------------------------*/

			ArrayList yourlist2 = db.getshg_details("microfin_shg",shg_id,"dons");
			Iterator firstDonor = yourlist2.iterator();
			if (firstDonor.hasNext() && !firstDonor.next().toString().equals("0")) {
	            	myListView2 = (ListView)findViewById(R.id.bank_list3);
		       	 
	            	
				// Same sizing as insurance: two donors give 2*80 = 160.
				int listsize= yourlist2.size()*80;
	      			 
			LinearLayout.LayoutParams listParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listsize);
				listlay2.setLayoutParams(listParams1);
			
				ArrayAdapter<String> myadapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, yourlist2);
				myListView2.setAdapter(myadapter2);
           }
			
			/*-----------------------------------------
			ListView implementation for listing project
			------------------------------------------------*/
			ArrayList yourlist3 = db.getshg_details("microfin_shg",shg_id,"pros");
			Iterator firstProject = yourlist3.iterator();
			if (firstProject.hasNext() && !firstProject.next().toString().equals("0")) {
	            	myListView3 = (ListView)findViewById(R.id.bank_list4);
		       	 
	            	
				// Same sizing again: one project gives 80.
				int listsize= yourlist3.size()*80;
	      			 
			LinearLayout.LayoutParams listParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listsize);
				listlay3.setLayoutParams(listParams1);
			
				ArrayAdapter<String> myadapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, yourlist3);
				myListView3.setAdapter(myadapter3);
           }

		} catch (Exception e) {
			e.printStackTrace();
		}
	
		// Only the read-only summary is visible until Edit is pressed or the page extra opens the
		// form below.
		affliform.setVisibility(View.GONE);

		// Edit and Cancel share one listener that switches on the clicked view's id.
		editaffli.setOnClickListener(globalOnClickListener);
		cancel.setOnClickListener(globalOnClickListener);
		 
		try {

			// The bank spinner gets no placeholder item, so its first bank is the initial
			// selection.
			ArrayList bankList = db.getBankList("microfin_bank", "nil");
			if (bankList != null && bankList.size() != 0) {
				for (int i = 0; i < bankList.size(); i++) {
					HashMap bank_map = (HashMap) bankList.get(i);
					// Each returned map may hold several key and name pairs; each pair becomes one
					// spinner item.
					Iterator ii = bank_map.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + bank_map.get(key);
						bank_list.add(value);
						// Reversed on purpose: the name is the key, so the selected text can later
						// be looked up to get its id.
						ban_map.put(value, key);
					}
				}
			}

			addSpinnerData(R.id.bank, bank_list, "Bank");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {

			ArrayList projectList = db.getSpinnerList("project");
			// The placeholder maps to itself, so looking up an untouched selection still finds a
			// value.
			pjct_map.put("Select Project", "Select Project");
			pjct_list.add("Select Project");
			if (projectList != null && projectList.size() != 0) {
				for (int i = 0; i < projectList.size(); i++) {
					HashMap projectmap = (HashMap) projectList.get(i);
					Iterator ii = projectmap.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + projectmap.get(key);

						pjct_list.add(value);
						pjct_map.put(value, key);
					}
				}
			}
			addSpinnerData(R.id.project, pjct_list, "Project");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			ArrayList donorList = db.getSpinnerList("donor");
			// Same placeholder rule as the project spinner.
			donor_map.put("Select Donor", "Select Donor");
			donor_list.add("Select Donor");
			if (donorList != null && donorList.size() != 0) {
				for (int i = 0; i < donorList.size(); i++) {
					HashMap donormap = (HashMap) donorList.get(i);
					Iterator ii = donormap.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + donormap.get(key);

						donor_list.add(value);
						donor_map.put(value, key);
					}
				}
			}
			addSpinnerData(R.id.donor, donor_list, "Donor");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// When the handler finds no institutional row, map is null and the stored ids below stay
		// null.
		HashMap map = db.getInstitutionalInfo(shg_id);
		if (map != null) {
			mfi_val = map.get("mfi_id").toString();
			branch_val = map.get("branch_id").toString();
			cdo_val = map.get("cluster_id").toString();
			pjct_val = map.get("project_id").toString();
			federation_val = map.get("federation_id").toString();
			donor_val = map.get("donor_id").toString();

			// Display names come from a separate per-field lookup, not from the map above.
			String mfi = db.get_affliation(shg_id, "mfi");
			String branch = db.get_affliation(shg_id, "branch");
			String cluster = db.get_affliation(shg_id, "cluster");
			String federation = db.get_affliation(shg_id, "federation");
			dymfi.setText(mfi);
			dybranch.setText(branch);
			dyfed.setText(federation);
			dycdo.setText(cluster);
		}

		String mfi = db.get_affliation(shg_id, "mfi");
		String branch = db.get_affliation(shg_id, "branch");
		String cluster = db.get_affliation(shg_id, "cluster");
		String federation = db.get_affliation(shg_id, "federation");
		dymfi.setText(mfi);
		dybranch.setText(branch);
		dyfed.setText(federation);
		dycdo.setText(cluster);
		// For page "shg" the form opens straight away with Save shown, without the rebuild that
		// the Edit click performs.
		if ("shg".equals(page)) {
			affliform.setVisibility(View.VISIBLE);
			AnimUtil.slide_down(AffliationManagement.this, affliform);
			AnimUtil.slide_up(AffliationManagement.this, affliformdefault);
			affliformdefault.setVisibility(View.GONE);
			save.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Returns a listener that only prints the given button's id and text.
	 */
	View.OnClickListener getOnClickDoSomething(final Button button) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("*************id******" + button.getId());
				System.out.println("and text***" + button.getText().toString());	
			}
		};
		
		
	}

		 

	/**
	 * Wraps the list in a simple spinner adapter; ArrayAdapter keeps the passed list object
	 * itself, so the items shown are the field list's current contents. The prompt reads "Select "
	 * plus the field name.
	 */
	public void addSpinnerData(int id, List list, String field) {
		Spinner mSpinner = (Spinner) findViewById(id);
		ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		mSpinner.setPrompt("Select " + field);
		mSpinner.setAdapter(arlist);

	}
	/**
	 * Handles Cancel and Edit by view id; any other id falls through to the default case and does
	 * nothing.
	 */
	final View.OnClickListener globalOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			// Cancel only swaps the visible panel and hides Save; the check maps keep their state
			// until the next Edit clears and refills them.
			case R.id.cancel:
				affliformdefault.setVisibility(View.VISIBLE);
				AnimUtil.slide_down(AffliationManagement.this,
						affliformdefault);
				AnimUtil.slide_up(AffliationManagement.this, affliform);
				affliform.setVisibility(View.GONE);
				save.setVisibility(View.GONE);

				break;
			case R.id.editaffli:
			{
				// the form is rebuilt on every Edit, so earlier labels and checkboxes are dropped
				mfi_list.clear();
				branch_list.clear();
				cdo_list.clear();
				federation_list.clear();
				check.clear();
				bank_linear.removeAllViews();
				insurance_linear.removeAllViews();
				donor_linear.removeAllViews();
				pro_linear.removeAllViews();
			
			
				
				// Re-read on every Edit so the spinners start from the stored values, including
				// any change saved earlier.
				HashMap map = db.getInstitutionalInfo(shg_id);
				if (map != null) {
					mfi_val = map.get("mfi_id").toString();
					branch_val = map.get("branch_id").toString();
					cdo_val = map.get("cluster_id").toString();
					pjct_val = map.get("project_id").toString();
					federation_val = map.get("federation_id").toString();
					donor_val = map.get("donor_id").toString();

					dymfi.setText(map.get("mfi").toString());
					dybranch.setText(map.get("branch").toString());
					dyfed.setText(map.get("federation").toString());
					dycdo.setText(map.get("cluster").toString());

				}
				
				try {
					
					// If map is null, map.get throws here and the catch leaves this spinner
					// unfilled.
					ArrayList mfiList = db.getSpinnerList("mfi");
					 mfi_map.put(map.get("mfi").toString(), mfi_val);
					  mfi_list.add(map.get("mfi").toString());
					if (mfiList != null && mfiList.size() != 0) {
						for (int i = 0; i < mfiList.size(); i++) {
							HashMap mfimap = (HashMap) mfiList.get(i);
							Set keys = mfimap.keySet();
							Iterator keyIterator = keys.iterator();
							while (keyIterator.hasNext()) {
								String key = "" + keyIterator.next();
								String value =""+mfimap.get(key);
								// The MFI is shown, not chosen: the text keeps the group's own
								// MFI, which saving keeps.
								mfi.setText(mfi_list.get(0).toString());
								
								// The group's own mfi is already first in the list, so a matching
								// name from the full list is skipped rather than shown twice.
								if(!mfi_list.contains(value)){
									 mfi_list.add(value);
									 mfi_map.put(value, key);
								}
							 }
							}
						}
					
					addSpinnerData(R.id.mfispin, mfi_list,"MFI");
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					ArrayList branchList = db.getSpinnerList("branch");
					 // The current branch goes in first, so an untouched spinner saves it
					 // unchanged. For example, current branch "North" with id 4 gives ["North",
					 // ...] and branch_map.get("North") returns "4" at save time.
					 branch_map.put(map.get("branch").toString(), branch_val);
				      branch_list.add(map.get("branch").toString());
					if (branchList != null && branchList.size() != 0) {
						for (int i = 0; i < branchList.size(); i++) {
							HashMap branchmap = (HashMap) branchList.get(i);
							Set keys = branchmap.keySet();
							Iterator keyIterator = keys.iterator();
							while (keyIterator.hasNext()) {
								String key = "" + keyIterator.next();
								String value =""+branchmap.get(key);
								
								if(!branch_list.contains(value)){
									
									branch_list.add(value);
									branch_map.put(value, key);
								}
							 }
							}
						}
					addSpinnerData(R.id.branchspin, branch_list,"Branch");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					ArrayList cdoList = db.getSpinnerList("cluster");
					// Unlike branch and federation, the cluster spinner starts on a placeholder;
					// saving with the placeholder still selected keeps the stored cdo_val.
					cdo_map.put("Select Cluster", "Select Cluster");
					cdo_list.add("Select Cluster");
					if (cdoList != null && cdoList.size() != 0) {
						for (int i = 0; i < cdoList.size(); i++) {
							HashMap cdomap = (HashMap) cdoList.get(i);
							Set keys = cdomap.keySet();
							Iterator keyIterator = keys.iterator();
							while (keyIterator.hasNext()) {
								String key = "" + keyIterator.next();
								String value =""+cdomap.get(key);
								
								if(!cdo_list.contains(value)){
									cdo_list.add(value);
									cdo_map.put(value, key);
								}
							 }
							}
						}
					addSpinnerData(R.id.cdo, cdo_list,"CDO");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					ArrayList federationList = db
							.getSpinnerList("federation");
		
				  // Same pattern as branch: the current federation is item 0 and maps to
				  // federation_val.
				  fed_map.put(map.get("federation").toString(), federation_val);
			      federation_list.add(map.get("federation").toString());

					if (federationList != null && federationList.size() != 0) {
						for (int i = 0; i < federationList.size(); i++) {
							HashMap federation_map = (HashMap) federationList
									.get(i);
							Set keys = federation_map.keySet();
							Iterator keyIterator = keys.iterator();
							while (keyIterator.hasNext()) {
								String key = "" + keyIterator.next();
								String value =""+federation_map.get(key);
								
								if(!federation_list.contains(value)){
									federation_list.add(value);
									fed_map.put(value, key);
								}
							 }
							}
					}
					
					addSpinnerData(R.id.federation, federation_list,"Federation");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// The form is revealed only after the spinners are filled.
				affliform.setVisibility(View.VISIBLE);
				AnimUtil.slide_down(AffliationManagement.this, affliform);
				AnimUtil.slide_up(AffliationManagement.this,
						affliformdefault);
				affliformdefault.setVisibility(View.GONE);
				save.setVisibility(View.VISIBLE);

				// fills db.alphabet with all banks
				db.getlist("banklist");
				// A LinkedHashMap, so the checkboxes appear in the order the handler inserted the
				// banks.
				LinkedHashMap alphabet = db.alphabet;

				 Set st = alphabet.entrySet();

			      // Get an iterator
			      Iterator i = st.iterator();

					   while(i.hasNext()) {
					   Map.Entry me = (Map.Entry)i.next();
				   
					   bankcheckBox = new CheckBox(AffliationManagement.this);
				
					
					   // Each key must parse as an int, since it becomes the checkbox's view id;
					   // the click listener turns that id back into the key string for check.
					   bankcheckBox.setId(Integer.parseInt(me.getKey().toString()));
					   bankcheckBox.setText(me.getValue().toString());

					   // banks already linked to this group start checked
					   final ArrayList bank_list2 = db.getlist("banklist",shg_id,"shg");
						for (int p = 0; p < bank_list2.size(); p++) {
							if (bank_list2.get(p).equals(me.getValue().toString())) {
						bankcheckBox.setChecked(true);
						
						values=me.getValue().toString();
						id=me.getKey().toString();
						
						
						check.put(id, values);
						}	
						}
						

			
					   // Add new checkbox to the bank layout
					   bank_linear.addView(bankcheckBox);

					   // Keeps check in step with the box: ticking adds id to label, unticking
					   // removes the entry under the view's id string. The shared id and values
					   // fields are overwritten on each click.
					   bankcheckBox.setOnClickListener(new View.OnClickListener() {

						    @Override
						    public void onClick(View v) {
						    	try {
									
						    	if(((CheckBox) v).isChecked())
						    	{

						    		values= ((TextView) v).getText().toString();
						    		id=String.valueOf(v.getId());
						    		check.put(id, values);

						    	} else {
						    		id=String.valueOf(v.getId());
						    		values= ((TextView) v).getText().toString();
						    		if(id.contains(id)){
						    			check.remove(id);
						    		}
						    	}
								} catch (Exception e) {
									e.printStackTrace();
								}  
						    }
						}); 
				
			      }
					   
				
					   
					   System.out.println("Bank Size ====== "+check.size());     

//  code for display insurance checkbox

				db.getlist("inslist");
				LinkedHashMap insurance = db.ins;
				Set st_ins = insurance.entrySet();
				// Cleared here rather than at the top of Edit, but either way each rebuild starts
				// from an empty insurance selection.
				ins_check.clear();
				Iterator j = st_ins.iterator();
				
				while(j.hasNext()) {
				   Map.Entry me_ins = (Map.Entry)j.next();

				 insurancecheckBox = new CheckBox(AffliationManagement.this);
				


				 // Same id rule as the bank checkboxes: the key must parse as an int.
				 insurancecheckBox.setId(Integer.parseInt(me_ins.getKey().toString()));
				 insurancecheckBox.setText(me_ins.getValue().toString());

				 // Already-linked insurance entries are matched by label and pre-ticked, as with
				 // banks.
				 final ArrayList bank_list_ins = db.getlist("inslist",shg_id,"shg");
					for (int q = 0; q < bank_list_ins.size(); q++) {
						if (bank_list_ins.get(q).equals(me_ins.getValue().toString())) {
					insurancecheckBox.setChecked(true);
					
					ins_values=me_ins.getValue().toString();
					ins_id=me_ins.getKey().toString();
					
					
					ins_check.put(ins_id, ins_values);
					}	
					}
					

			
				// Add new checkbox to the insurance layout
				 insurance_linear.addView(insurancecheckBox);


				 // Same add-on-tick and remove-on-untick rule as the bank listener, applied to
				 // ins_check.
				 insurancecheckBox.setOnClickListener(new View.OnClickListener() {

				     @Override
				     public void onClick(View v) {
				    	 try {
								
				     		if(((CheckBox) v).isChecked())
				     		{
				     			ins_values= ((TextView) v).getText().toString();
					    	  
				     		ins_id=String.valueOf(v.getId());
				     		ins_check.put(ins_id, ins_values);
				     		 
				     		} else {
	     						ins_id=String.valueOf(v.getId());
	     						ins_values= ((TextView) v).getText().toString();
			     		if(ins_id.contains(ins_id)){
			     			
			     			ins_check.remove(ins_id);
			     		 
			     		}
				     		} 
							} catch (Exception e) {
								e.printStackTrace();
							}    
				    }
				 }); 


				}
				System.out.println("Ins Size ====== "+ins_check.size());   


// code for display donors checkbox

		db.getlist("donorlist");
		LinkedHashMap donor = db.don;
		// Cleared before the boxes are built so only the current pre-ticked donors seed don_check.
		don_check.clear();
		Set st_don = donor.entrySet();

		Iterator k = st_don.iterator();
		
		while(k.hasNext()) {
		   Map.Entry me_don = (Map.Entry)k.next();
		 donorcheckbox = new CheckBox(AffliationManagement.this);
		


		 donorcheckbox.setId(Integer.parseInt(me_don.getKey().toString()));
		 donorcheckbox.setText(me_don.getValue().toString());

		 // Linked donors are matched by label and pre-ticked, as with banks.
		 final ArrayList bank_list_donor = db.getlist("donorlist",shg_id,"shg");
			for (int r = 0; r < bank_list_donor.size(); r++) {
				if (bank_list_donor.get(r).equals(me_don.getValue().toString())) {
					donorcheckbox.setChecked(true);
			
				
				don_values=me_don.getValue().toString();
				don_id=me_don.getKey().toString();
			
			
				don_check.put(don_id, don_values);
			}	
			}

		// Add new checkbox to the donor layout
		 donor_linear.addView(donorcheckbox);

		
		 // Keeps don_check in step with the box, using the same rule as the bank listener.
		 donorcheckbox.setOnClickListener(new View.OnClickListener() {

		     @Override
		     public void onClick(View v) {
		    	 try {
						
		     		if(((CheckBox) v).isChecked())
		     		{
		     			don_values= ((TextView) v).getText().toString();
			    		 
		     			don_id=String.valueOf(v.getId());
		     			don_check.put(don_id, don_values);
		     		 
		     		} else {
		     			don_id=String.valueOf(v.getId());
			     		don_values= ((TextView) v).getText().toString();
			     		if(don_id.contains(don_id)){
			     			
			     			don_check.remove(don_id);
			     		 
			     		}
		     			
		     		} 
					} catch (Exception e) {
						e.printStackTrace();
					}     
		    }
		 }); 


		}
		System.out.println("Don Size ====== "+don_check.size());    

// code for display projects checkbox

db.getlist("projectlist");
// Cleared before the boxes are built, as for donors.
pro_check.clear();
LinkedHashMap project = db.pro;
Set st_pro = project.entrySet();

Iterator l = st_pro.iterator();

while(l.hasNext()) {
Map.Entry me_pro = (Map.Entry)l.next();

procheckbox = new CheckBox(AffliationManagement.this);



procheckbox.setId(Integer.parseInt(me_pro.getKey().toString()));
procheckbox.setText(me_pro.getValue().toString());

// Linked projects are matched by label and pre-ticked, as with banks.
final ArrayList bank_list_project = db.getlist("projectlist",shg_id,"shg");
	for (int s = 0; s < bank_list_project.size(); s++) {
		if (bank_list_project.get(s).equals(me_pro.getValue().toString())) {
			procheckbox.setChecked(true);
	
		
	pro_values=me_pro.getValue().toString();
	pro_id=me_pro.getKey().toString();
	
	
	pro_check.put(pro_id, pro_values);
	}	
	}

// Add new checkbox to the project layout
 pro_linear.addView(procheckbox);


 // Keeps pro_check in step with the box, using the same rule as the bank listener.
 procheckbox.setOnClickListener(new View.OnClickListener() {

     @Override
     public void onClick(View v) {
    	 try {
				
     		if(((CheckBox) v).isChecked())
     		{
     			pro_values= ((TextView) v).getText().toString();
     			pro_id=String.valueOf(v.getId());
		    
		   	pro_check.put(pro_id, pro_values);  	 
     		 
     		} else {
     			pro_id=String.valueOf(v.getId());
        		pro_values= ((TextView) v).getText().toString();
        		if(pro_id.contains(pro_id)){
        			
        		pro_check.remove(pro_id);
        		 
        		}
     		} 
			} catch (Exception e) {
				e.printStackTrace();
			}     
     }
 }); 


}
System.out.println("Pro Size ====== "+pro_check.size());    
				break;
			}
			default:
				break;
			}
			}
		};

	/**
	 * Takes one of two paths depending on whether the edit form is visible; both save a request,
	 * update the group row and add missing bank rows.
	 */
	public void saveAffliDetails(View v) {
		try {

			group_name_val = shg_name;

			// Form path: branch and federation ids come from the selected names through the maps
			// that Edit filled; a name missing from its map makes toString throw, and the catch
			// ends the save.
			if(affliform.isShown()){
				
				branch_val = branch_map.get(
						branch.getSelectedItem().toString()).toString();
				federation_val = fed_map.get(
						federation.getSelectedItem().toString()).toString();
				if (!"Select Cluster".equals(cdo.getSelectedItem().toString())) {
					cdo_val = cdo_map.get(cdo.getSelectedItem().toString())
							.toString();
				}
				
				// Reset so each save is built only from the current check maps, not from a
				// previous save.
				bank_output = "";
				insurance_output = "";
				don_output = "";
				pro_output = "";
				// Labels are joined with "&" in the map's key order, not in click order. For
				// example, {"12"="Alpha", "15"="Beta"} gives "Alpha&Beta&", and the substring
				// drops the final "&" to leave "Alpha&Beta".
				if(!check.isEmpty()){
					 Set keys = check.keySet();
					 Iterator itr = keys.iterator();
					 
	                String key;
	                String value;
	                while(itr.hasNext())
	                {
	                 key = (String)itr.next();
	                 value = (String)check.get(key);

	                 bank_output = bank_output+value+"&";

	                }
	                bank_output  = bank_output.substring(0, bank_output.length() - 1); 
					System.out.println("bank output----------------------"+bank_output);
				}
				else{
					// "0" marks an empty selection; the bank-row loop below skips it.
					bank_output = "0";
					System.out.println("bank output----------------------"+bank_output);
				}
				
				if(!ins_check.isEmpty()){
					 Set keys = ins_check.keySet();
					 Iterator itr = keys.iterator();
					 
	               String key;
	               String value;
	               while(itr.hasNext())
	               {
	                key = (String)itr.next();
	                value = (String)ins_check.get(key);

	                insurance_output = insurance_output+value+"&";

	               }
	               insurance_output  = insurance_output.substring(0, insurance_output.length() - 1); 
					System.out.println("insurance_output----------------------"+insurance_output);
				}
				else{
					insurance_output = "0";
					System.out.println("insurance_output----------------------"+insurance_output);
				}
				
				if(!don_check.isEmpty()){
					 Set keys = don_check.keySet();
					 Iterator itr = keys.iterator();
					 
	                String key;
	                String value;
	                while(itr.hasNext())
	                {
	                 key = (String)itr.next();
	                 value = (String)don_check.get(key);

	                 don_output = don_output+value+"&";

	                }
	                don_output  = don_output.substring(0, don_output.length() - 1); 
					System.out.println("don_output----------------------"+don_output);
				}
				else{
					don_output = "0";
					System.out.println("don_output----------------------"+don_output);
				}

				if(!pro_check.isEmpty()){
					 Set keys = pro_check.keySet();
					 Iterator itr = keys.iterator();
					 
	                String key;
	                String value;
	                while(itr.hasNext())
	                {
	                 key = (String)itr.next();
	                 value = (String)pro_check.get(key);

	                 pro_output = pro_output+value+"&";

	                }
	                pro_output  = pro_output.substring(0, pro_output.length() - 1); 
					System.out.println("pro_output----------------------"+pro_output);
				}
				else{
					pro_output = "0";
					System.out.println("pro_output----------------------"+pro_output);
				}
					 
					// request_content is nine comma-separated fields: name, mfi, branch, cluster,
					// federation, projects, banks, insurance, donors. For example
					// "g1,3,4,7,2,0,Alpha&Beta,0,0".
					ContentValues values = new ContentValues();
					values.put("request_category", "Affliatin change Request");
					values.put("shg_id", shg_id);
					
					values.put(
							"request_content",
							group_name_val + "," + mfi_val + ","
									+ branch_val + "," + cdo_val
									+ "," + federation_val + "," + pro_output+","+bank_output+","+insurance_output+","+don_output);
					long result = 0;
					// Only this insert's result decides between the popup and the failure toast;
					// the group update and bank rows below run either way.
					result = db.save(values, "microfin_requests");

					// The ids and all four joined outputs are passed on, with projects placed last
					// here although they sit before banks in request_content.
					db.update_shg("microfin_shg",shg_id,mfi_val,branch_val,cdo_val,federation_val,"nil","nil",bank_output,insurance_output,don_output,pro_output);
					// One microfin_shg_bank row is saved per new "&"-separated bank name, with the
					// account number and type left blank.
					String[] arr=bank_output.split("&");

					for(int w=0;w<arr.length;w++){
					// "0" (no bank ticked) and a bank the group already holds get no new row.
					if (arr[w].equals("0") || db.bank_held(shg_id, "shg", arr[w])) continue;
					ContentValues values1=new ContentValues();
					values1.put("id", shg_id);
					values1.put("Bank_Name", arr[w]);
					values1.put("Account_No", "");
					values1.put("Branch_Name",branch_val);
					values1.put("Account_type",  "");
					values1.put("type", "shg");
					db.save(values1, "microfin_shg_bank");

					}

					
					System.out.println("--------Inserted succesfully------------");
					if (result > 0) {
						initiatePopupWindow();
					} else {
						businessLogic.gettoast("Request Failed!!! Try Again!!!", this);
					}
				
			}else{
				// Hidden-form path: ids are taken from the read-only texts. Each text is turned
				// back into an id only when its map holds it as a key; otherwise the text itself
				// is stored.
				affliform.setVisibility(View.VISIBLE);
				federation_val= dyfed.getText().toString();
				mfi_val= dymfi.getText().toString();
				branch_val= dybranch.getText().toString();
				cdo_val= dycdo.getText().toString();
				pjct_val= dypgm.getText().toString();
				donor_val= dydonor.getText().toString();
				
				if(fed_map.containsKey(dyfed.getText().toString())){
					federation_val = fed_map.get(dyfed.getText().toString()).toString();
				}
				if(mfi_map.containsKey(dymfi.getText().toString())){
					mfi_val = mfi_map.get(dymfi.getText().toString()).toString();
				}
				if(branch_map.containsKey(dybranch.getText().toString())){
					branch_val = branch_map.get(dybranch.getText().toString()).toString();
				}
				if(cdo_map.containsKey(dycdo.getText().toString())){
					cdo_val = cdo_map.get(dycdo.getText().toString()).toString();
				}
					
				// The form is hidden again right after its values are read, so the user stays on
				// the summary.
				affliform.setVisibility(View.GONE);
				ContentValues values = new ContentValues();
				values.put("request_category", "Affliatin change Request");
				// The four outputs are not rebuilt on this path and go out with their last values,
				// "" if no form save ran in this activity.
				values.put(
						"request_content",
						group_name_val + "," + mfi_val + ","
								+ branch_val + "," + cdo_val
								+ "," + federation_val + "," + pro_output+","+bank_output+","+insurance_output+","+don_output);
				long result = 0;
				result = db.save(values, "microfin_requests");
				db.update_shg("microfin_shg",shg_id,mfi_val,branch_val,cdo_val,federation_val,"nil","nil",bank_output,insurance_output,don_output,pro_output);
				// Same bank-row rule as the form path: "0" and banks the group already holds get
				// no row.
				String[] arr=bank_output.split("&");

				for(int w=0;w<arr.length;w++){
				if (arr[w].equals("0") || db.bank_held(shg_id, "shg", arr[w])) continue;
				ContentValues values1=new ContentValues();
				values1.put("id", shg_id);
				values1.put("Bank_Name", arr[w]);
				values1.put("Account_No", "");
				values1.put("Branch_Name",branch_val);
				values1.put("Account_type",  "");
				values1.put("type", "shg");
				db.save(values1, "microfin_shg_bank");

				}

				
				System.out.println("--------Inserted succesfully------------");
				// As on the form path, only the request insert decides between popup and toast.
				if (result > 0) {
					initiatePopupWindow();
				} else {
					businessLogic.gettoast("Request Failed!!! Try Again!!!", this);
				}
			
				
			}
			
			
			}catch (Exception e) {
			// Any exception on either path is printed and the method returns with neither popup
			// nor toast.
			System.out.println(e);
		}

	}

	/**
	 * Returns true only when a group is selected and at least one of branch, federation or project
	 * differs from its displayed value, ignoring case; otherwise it returns false, with a toast
	 * when nothing changed.
	 */
	public boolean validate() {
		System.out.println("-----------cccccccc----------------------");

		if (Validations.checkSpinner(
				group_name1.getSelectedItemPosition(),"Group Name", this)) {
			
			System.out.println("----------------------------------");
			// Each shown text is compared with the matching spinner's current selection; any
			// single difference is enough.
			if (!dybranch.getText().toString()
					.equalsIgnoreCase(branch.getSelectedItem().toString())
					|| !dyfed
							.getText()
							.toString()
							.equalsIgnoreCase(
									federation.getSelectedItem()
											.toString())
					|| !dypgm
							.getText()
							.toString()
							.equalsIgnoreCase(
									pjct.getSelectedItem().toString())

			)
				return true;
			else
				businessLogic.gettoast("Change atleast one detail to send request!!!", this);
				return false;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Opens the main menu without calling super, so this back press does not finish this
		// activity.
		Intent d = new Intent(getApplicationContext(),MainMenuActivity.class);
		startActivity(d);
	}
	
	
	private void initiatePopupWindow() {
		try {
			 Display display = getWindowManager().getDefaultDisplay();
			    Point size = new Point();
			    display.getSize(size);
			    int width = size.x;
			    int height = size.y;
			    
			    // The popup is sized from the screen. For example, 1080 x 1920 gives
			    // (int)(1080*0.7) = 756 wide and (int)(1920*0.28) = 537 high.
			    width = (int) (width * 0.7);
			    height = (int) (height * 0.28);
			 // We need to get the instance of the LayoutInflater, use the context of this activity
			 LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			 // Inflate the view from a predefined XML layout
			 View layout = inflater.inflate(R.layout.activity_custom_dualbtn_dialog,
			   (ViewGroup) findViewById(R.id.popup_element));
			 // Created focusable, so the popup takes input while shown; closeDialog and okDialog
			 // dismiss it through pwindo.
			 pwindo = new PopupWindow(layout, width,height, true);
			 // display the popup in the center
			 pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			 Button btnClosePopup1 = (Button) layout.findViewById(R.id.customButton);
			 Button btnClosePopup = (Button) layout.findViewById(R.id.customButton1);
			 // Only the second button is relabelled; the first keeps its layout text.
			 btnClosePopup.setText("Update Other Groups");
			 TextView title=(TextView) layout.findViewById(R.id.customText1);title.setVisibility(View.GONE);
			 TextView msg=(TextView) layout.findViewById(R.id.customText2);msg.setText("Affiliation bank and institutions have been added to the group settings."+
					 "You can now update \"External Account Record\" in Group financial settings to complete Group Profile and Opening Balance.");
			
			 
			 
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Both come from intent extras in onCreate. page "shg" opens the form at once, and type is
	 * only printed.
	 */
	String page, type;

	/**
	 * Requires pwindo to be set, which happens only after a save shows the popup. It dismisses the
	 * popup and opens VillageSelection with target and type extras.
	 */
	public void closeDialog(View view) {
		System.out.println("Inside OnClick");
	    // Dismiss the popup window
	    pwindo.dismiss();
	    Intent d = new Intent(getApplicationContext(),
	  		  VillageSelection.class);
	  		d.putExtra("target", "AffliationManagement");
			d.putExtra("type", "shg");
	  		startActivity(d);
	}
	/**
	 * Does the same as closeDialog: dismiss, then open VillageSelection with the same two extras.
	 */
	public void okDialog(View view) {
		System.out.println("Inside OnClick");
	    // Dismiss the popup window
	    pwindo.dismiss();
     Intent d = new Intent(getApplicationContext(),
   		  VillageSelection.class);
   		d.putExtra("target", "AffliationManagement");
		d.putExtra("type", "shg");
   		startActivity(d);
	}

}

/*
 * Registers a new group from one form screen with four stages: build, fill, capture an image, then
 * save. onCreate finds the views and fills each spinner from Databasehandler, keeping a list of
 * shown names next to a map from each name back to its stored id. Radio-group listeners set
 * meeting_freq_val and meeting_day_val and show or hide the weekly and monthly pickers. A camera
 * or gallery image goes through doCrop, and onActivityResult turns the cropped bitmap into JPEG
 * bytes in membername_img. saveShg checks the input, resolves ids from either the editable forms
 * or the summary text views, runs validate and asks for an MPIN before calling save_shg and
 * update_shg1.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.anim.AnimUtil;
import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SHGReg extends MenuActivity  implements OnClickListener{
	/**
	 * Filled from db.getshg_id with the group name right after save_shg succeeds, then passed as
	 * text to update_shg1.
	 */
	int shg_id;
	protected boolean network_enabled;
	protected boolean gps_enabled;
	TextView gpsstate;
	TextView gpsdistrict;
	TextView gpsblock;
	TextView gpsvillage;
	TextView gpsPC;
	/**
	 * Summary text views for the affiliation section; saveShg reads them only when the editable
	 * affiliation form is hidden.
	 */
	TextView dymfi,dybranch,dybank,dycluster,dycdo,dyfed,dypgm;
	private ImageView generallay,geolay,afflilay,group_logo;
	private LinearLayout daywise_lay1,generalform,geographical,affliation,geoform,affliform,weeklygroup,meet_freq_mon,day_date_picker,day_date_picker1,day_date_picker2,day_date_picker3,day_date_picker4;
	private LinearLayout geoformdefault,affliformdefault;
	RadioButton dat,dy;
	private RadioButton meeting_freq_but,meet_week_but,dayradiobutton;
	private RadioButton monthradiobutton;
	BusinessLogic businessLogic = new BusinessLogic();
	Databasehandler db = new Databasehandler(this);
	RadioGroup meet_freq,meet_week,monthlygroup,week1,week2,week3,week4,mon;
	OnCheckedChangeListener monDateListner,monDayW1Listner,monDayW2Listner,monDayW3Listner,monDayW4Listner;
	EditText formation_date,postal_code;
	Button save,editgeo,editaffli;
	Spinner group_name;
	String group_name_val,formation_date_val;
	/**
	 * Defaults for a weekly meeting with no day chosen; choosing "monthly" sets meet_mon_val to
	 * "date", which makes saveShg rebuild meeting_day_val from the day-of-month checkboxes.
	 */
	String meeting_freq_val = "Weekly",meeting_day_val = "",meet_mon_val = "day";
	ByteArrayOutputStream	baos = null;
	private Intent pictureActionIntent = null;
	/**
	 * membername_img receives the compressed group image from onActivityResult; saveShg refuses to
	 * go on while it is null.
	 */
	private byte[] addressproof_img,membername_img=null,idproof_img,signatureproof_img=null;
	ImageView skip;
	/**
	 * onActivityResult switches only on PICK_FROM_CAMERA, CROP_FROM_CAMERA and PICK_FROM_FILE; the
	 * request codes below share values, for example PICK_FROM_CAMERA and GALLERY_PICTURE are both
	 * 1.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	public static final int MEDIA_TYPE_IMAGE = 1;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * onCreateDialog uses these ids to set cur before it builds a date picker.
	 */
	static final int DATE_DIALOG_ID = 1;
	static final int DATE_DIALOG_ID2 = 2;
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
	ImageView date_val;
	String current_image_name="";
	/**
	 * Zero-based month as Calendar gives it; these three seed every date dialog and are
	 * overwritten by each chosen date.
	 */
	private int year;
	private int month;
	private int day;
	EditText date_values,second_datepicker;
	/**
	 * cur tells datePickerListener which field to write: 1 for the formation date, anything else
	 * for second_datepicker. cinVerificationFlag is read from preferences in onCreate.
	 */
	int cur = 0,cinVerificationFlag;
	Bitmap bitmap;
	Bitmap originalImage;
	/**
	 * Each *_val holds the id to be saved, or the plain text shown when no map entry matches it.
	 */
	String state_val ="",district_val="",block_val="",village_val="",postal_val="";
	String federation_val="";
	String cdo_val="";
	String pjct_val="";
	String bank_val="";
	String mfi_val="";
	/**
	 * Set while the MFI list loads and left holding the last key read; saveShg uses it as mfi_val
	 * when the affiliation form is shown.
	 */
	String mfiid;
	String branch_val="";
	String branchid;
	String don_val="";
	String ins_val="";
	String cluster_val="";
	Spinner state,pjct,district,block,village,branch,mfi,cluster,bank,cdo,don,federation,ins;
	Validations validations = new Validations();
	/**
	 * Each list holds names in spinner order and its map sends a name back to its id, so a
	 * spinner's selected text can be looked up as a key.
	 */
	ArrayList state_list = new ArrayList();
	final HashMap  s_map = new HashMap();
	final ArrayList disrict_list = new ArrayList();
	final HashMap 	d_map = new HashMap();
	final ArrayList block_list = new ArrayList();
	final HashMap  b_map = new HashMap();
	final ArrayList village_list = new ArrayList();
	final HashMap  v_map = new HashMap();
	final ArrayList group_List = new ArrayList();
	final HashMap  group_map = new HashMap();
	ArrayList bank_list = new ArrayList();
	final HashMap  ban_map = new HashMap();
	ArrayList mfi_list = new ArrayList();
	final HashMap  mfi_map = new HashMap();
	ArrayList branch_list = new ArrayList();
	final HashMap  branch_map = new HashMap();
	ArrayList cluster_list = new ArrayList();
	final HashMap  cluster_map = new HashMap();
	ArrayList cdo_list = new ArrayList();
	final HashMap  cdo_map = new HashMap();
	ArrayList pjct_list = new ArrayList();
	final HashMap  pjct_map = new HashMap();
	ArrayList federation_list = new ArrayList();
	final HashMap  fed_map = new HashMap();
	ArrayList don_list = new ArrayList();
	final HashMap  don_map = new HashMap();
	ArrayList ins_list = new ArrayList();
	final HashMap  ins_map = new HashMap();
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * Holds the camera output file URI or the gallery content URI between startActivityForResult
	 * and the crop result, and it is also what doCrop hands to the crop app.
	 */
	private Uri mImageCaptureUri;
	private static final int PICK_FROM_CAMERA = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int PICK_FROM_FILE = 3;
	boolean isTour = false;
	BusinessLogic bl = new BusinessLogic();

	/**
	 * Builds the whole form in order: views, date default, day checkboxes, spinner data, the
	 * group-to-village link, meeting listeners and the image source dialog.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shgreg);
		// Reads "cinVerification" from private preferences and takes 0 when the key was never
		// stored.
		SharedPreferences contact_book = getSharedPreferences("DEVICE_REGISTER_STATUS",Context.MODE_PRIVATE);
		cinVerificationFlag = contact_book.getInt("cinVerification", 0); 
		generallay=(ImageView) findViewById(R.id.generallay);
		geolay=(ImageView) findViewById(R.id.geolay);
		afflilay=(ImageView) findViewById(R.id.afflilay);
		group_logo=(ImageView) findViewById(R.id.group_logo);
		geoformdefault=(LinearLayout) findViewById(R.id.geoformdefault);
		affliformdefault=(LinearLayout) findViewById(R.id.affliformdefault);
		generalform=(LinearLayout) findViewById(R.id.generalform);
		geographical=(LinearLayout) findViewById(R.id.geographical);
		affliation=(LinearLayout) findViewById(R.id.affliation);
		daywise_lay1=(LinearLayout) findViewById(R.id.daywise_lay1);
		day_date_picker1=(LinearLayout) findViewById(R.id.day_date_picker1);
		day_date_picker2=(LinearLayout) findViewById(R.id.day_date_picker2);
		day_date_picker3=(LinearLayout) findViewById(R.id.day_date_picker3);
		day_date_picker4=(LinearLayout) findViewById(R.id.day_date_picker4);
		editgeo=(Button) findViewById(R.id.editgeo);
		editaffli=(Button) findViewById(R.id.editaffli);
		save=(Button) findViewById(R.id.save);
		gpsstate=(TextView) findViewById(R.id.gpsstate);
		gpsblock=(TextView) findViewById(R.id.gpsblock);
		gpsvillage=(TextView) findViewById(R.id.gpsvillage);
		gpsPC=(TextView) findViewById(R.id.gpsPC);
		dymfi=(TextView) findViewById(R.id.dymfi);
		dybranch=(TextView) findViewById(R.id.dybranch);
		gpsdistrict=(TextView) findViewById(R.id.gpsdistrict);
		dycluster=(TextView)findViewById(R.id.dycluster);
		dyfed=(TextView)findViewById(R.id.dyfed);
		dybank=(TextView)findViewById(R.id.dybank);
		dypgm=(TextView)findViewById(R.id.dypgm);
		dycdo=(TextView)findViewById(R.id.dycdo);
		postal_code=(EditText)findViewById(R.id.postalcode);
		geoform=(LinearLayout)findViewById(R.id.geoform);
		affliform=(LinearLayout)findViewById(R.id.affliform);
		// All five header views share one listener that branches on the clicked view's id.
		generallay.setOnClickListener(globalOnClickListener);
		geolay.setOnClickListener(globalOnClickListener);
		afflilay.setOnClickListener(globalOnClickListener);
		editgeo.setOnClickListener(globalOnClickListener);
		editaffli.setOnClickListener(globalOnClickListener);
		isTour = false;
		save.setText(getResources().getString(R.string.save));
		formation_date = (EditText)findViewById(R.id.startyear);
		meet_freq=(RadioGroup)findViewById(R.id.meet_freq);
		monthlygroup=(RadioGroup)findViewById(R.id.monthlygroup);
		meet_week=(RadioGroup)findViewById(R.id.meet_week);
		week1=(RadioGroup)findViewById(R.id.week1_group);
		week2=(RadioGroup)findViewById(R.id.week2_group);
		week3=(RadioGroup)findViewById(R.id.week3_group);
		week4=(RadioGroup)findViewById(R.id.week4_group);
		weeklygroup=(LinearLayout)findViewById(R.id.weeklygroup);
		meet_freq_mon=(LinearLayout)findViewById(R.id.meet_freq_mon);
		day_date_picker=(LinearLayout)findViewById(R.id.day_date_picker);
		dy=(RadioButton)findViewById(R.id.day);
		dat=(RadioButton)findViewById(R.id.date);
		group_name = (Spinner) findViewById(R.id.shgname);
		state = (Spinner) findViewById(R.id.state);
		district = (Spinner) findViewById(R.id.district);
		block = (Spinner) findViewById(R.id.block);
		village = (Spinner) findViewById(R.id.village);
		bank = (Spinner) findViewById(R.id.bank);
		federation = (Spinner) findViewById(R.id.federation);
		// These spinners are disabled, so each keeps its first item, and saveShg reads that item.
		federation.setEnabled(false);
		mfi = (Spinner) findViewById(R.id.mfispin);
		branch = (Spinner) findViewById(R.id.branchspin);
		mfi.setEnabled(false);
		branch.setEnabled(false);
		cluster = (Spinner) findViewById(R.id.clusterspin);
		cdo = (Spinner) findViewById(R.id.cdo);
		cdo.setEnabled(false);
		pjct = (Spinner) findViewById(R.id.pgmspin);
		don = (Spinner) findViewById(R.id.donpin);
		ins = (Spinner) findViewById(R.id.inspin);
		// single date picker
		date_val = (ImageView) findViewById(R.id.dateimg);
		final Date date = new Date();
		// The current date seeds year, month and day for both the default text and later date
		// dialogs.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);	
		date_values=(EditText)findViewById(R.id.startyear);
		// The formation date starts as today in yyyy-MM-dd form, as the passbooks and counts read
		// it; Calendar.MONTH counts from 0, so 1 is added.
		date_values.setText(String.format("%d-%02d-%02d", year, month + 1, day));
		// The activity itself is the click listener, and its onClick opens DATE_DIALOG_ID.
		date_val.setOnClickListener(this);
		// end date picker
		// day-of-month checkboxes, with ids 1 to 31
			for( int i=1;i<=9;i++)
			{
				// Each checkbox's id is its day number, so saveShg can find days 1 to 31 with
				// findViewById(i); days 1 to 9 show a leading zero such as "05".
				CheckBox cb = new CheckBox(getApplicationContext());

				cb.setText("0"+i);
				cb.setId(i);
				cb.setTextColor(getResources().getColor(R.color.black_color));
				cb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox ch = (CheckBox)v;
						boolean bool = ch.isChecked();
					}
				});
				// Rows hold days 1–9, 10–18, 19–27 and 28–31.
				day_date_picker1.addView(cb);


			}

			for(int i=10;i<=18;i++)
			{
				CheckBox cb = new CheckBox(getApplicationContext());
				cb.setText(""+i);
				cb.setId(i);
				cb.setTextColor(getResources().getColor(R.color.black_color));
				cb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox ch = (CheckBox)v;
						boolean bool = ch.isChecked();
					}
				});
				day_date_picker2.addView(cb);
			}

			for(int i=19;i<=27;i++)
			{
				CheckBox cb = new CheckBox(getApplicationContext());
				cb.setText(""+i);
				cb.setId(i);
				cb.setTextColor(getResources().getColor(R.color.black_color));
				cb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox ch = (CheckBox)v;
						boolean bool = ch.isChecked();
					}
				});
				day_date_picker3.addView(cb);
			}

			for(int i=28;i<=31;i++)
			{
				CheckBox cb = new CheckBox(getApplicationContext());
				cb.setText(""+i);
				cb.setId(i);
				cb.setTextColor(getResources().getColor(R.color.black_color));
				cb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox ch = (CheckBox)v;
						boolean bool = ch.isChecked();
					}
				});
				day_date_picker4.addView(cb);
			}


		// populate the banks
		try {
			// Each map returned holds id keys and name values; the loop reverses them into ban_map
			// so the chosen name can be turned back into its id. For example, a map {"7"="Bank A"}
			// adds "Bank A" to the list and maps "Bank A" to "7".
			ArrayList bankList = db.getBankList("microfin_bank", "nil");
			if(bankList !=null && bankList.size() !=0){
				for (int i = 0; i < bankList.size(); i++) {
					HashMap bank_map = (HashMap) bankList.get(i);
					Iterator ii = bank_map.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + bank_map.get(key);
						bank_list.add(value);
						ban_map.put(value,key);
					}
				}
			}
			else{
				// When there are no banks, the "Select Bank" entry goes into the bank list and map.
				ban_map.put("1", "Select Bank");
				bank_list.add("Select Bank");
			}

			// Inside the try, so if loading fails the spinner gets no adapter and only a stack
			// trace is logged.
			addSpinnerData(R.id.bank, bank_list);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// The "No Federation Found" placeholder is later read as federation_val and replaced
			// by "0" before update_shg1.
			ArrayList federationList = db.getSpinnerList("federation");
			if(federationList !=null && federationList.size() !=0){
				for (int i = 0; i < federationList.size(); i++) {
					HashMap federation_map = (HashMap) federationList.get(i);
					Iterator ii = federation_map.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + federation_map.get(key);
						federation_list.add(value);
						fed_map.put(value,key);
					}
				}
			}
			else{
				fed_map.put("1", "No Federation Found");
				federation_list.add("No Federation Found");
			}

			addSpinnerData(R.id.federation, federation_list);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// Cluster entries are mapped the same way, name to id.
			ArrayList clusterlist = db.getSpinnerList("cluster");
			if(clusterlist !=null && clusterlist.size() !=0){
				for (int i = 0; i < clusterlist.size(); i++) {
					HashMap clustermap = (HashMap) clusterlist.get(i);
					Iterator ii = clustermap.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + clustermap.get(key);
						cluster_list.add(value);
						cluster_map.put(value,key);
					}
				}
			}
			else{
				cluster_map.put("1", "No Cluster Found");
				cluster_list.add("No Cluster Found");
			}

			addSpinnerData(R.id.clusterspin, cluster_list);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// There is no placeholder branch here; with an empty mfi table the spinner is empty,
			// getSelectedItem returns null, and saveShg shows "Please Assign Mfi".
			ArrayList MfiList = db.getSpinnerList("mfi");
			if(MfiList !=null && MfiList.size() !=0){
				for (int i = 0; i < MfiList.size(); i++) {
					HashMap mfimap = (HashMap) MfiList.get(i);
					Iterator ii = mfimap.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + mfimap.get(key);
						mfi_list.add(value);
						// Overwritten for each entry, so mfiid ends as the last key read.
						mfiid = key;
						mfi_map.put(value,key);
					}
				}
			}
			addSpinnerData(R.id.mfispin, mfi_list);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// Branch has no placeholder either; branchid ends as the last key read, the same way
			// mfiid does.
			ArrayList branchList = db.getSpinnerList("branch");
			if(branchList !=null && branchList.size() !=0){
				for (int i = 0; i < branchList.size(); i++) {
					HashMap branchmap = (HashMap) branchList.get(i);
					Iterator ii = branchmap.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + branchmap.get(key);
						branch_list.add(value);
						branchid = key;
						branch_map.put(value,key);
					}
				}
			}
			addSpinnerData(R.id.branchspin, branch_list);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// CDO spinner, filled from the cluster list
		try {
			// Because this reuses the cluster table, the placeholder is "No Cluster Found", and
			// the save step turns that cdo_val into "0".
			ArrayList cdoList = db.getSpinnerList("cluster");
			if(cdoList !=null && cdoList.size() !=0){
				for (int i = 0; i < cdoList.size(); i++) {
					HashMap cdomap = (HashMap) cdoList.get(i);
					Iterator ii = cdomap.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + cdomap.get(key);
						cdo_list.add(value);
						cdo_map.put(value,key);
					}
				}
			}
			else{
				cdo_map.put("1", "No Cluster Found");
				cdo_list.add("No Cluster Found");
			}
			addSpinnerData(R.id.cdo, cdo_list);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// project
		try {
			// Project, donor and insurance spinners are filled the same way as the bank spinner,
			// each with its own placeholder.
			ArrayList projectList = db.getSpinnerList("project");
			if(projectList !=null && projectList.size() !=0){
				for (int i = 0; i < projectList.size(); i++) {
					HashMap projectmap = (HashMap) projectList.get(i);
					Iterator ii = projectmap.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + projectmap.get(key);
						pjct_list.add(value);
						pjct_map.put(value,key);
					}
				}
			}
			else{
				// The empty-list placeholders for project and donor go into their own lists and maps.
				pjct_map.put("1", "Select Project");
				pjct_list.add("Select Project");
			}

			addSpinnerData(R.id.pgmspin, pjct_list);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// donor
		try {
			ArrayList donorList = db.getSpinnerList("donor");
			if(donorList !=null && donorList.size() !=0){
				for (int i = 0; i < donorList.size(); i++) {
					HashMap donormap = (HashMap) donorList.get(i);
					Iterator ii = donormap.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + donormap.get(key);
						don_list.add(value);
						don_map.put(value,key);
					}
				}
			}
			else{
				don_map.put("1", "Select Donor");
				don_list.add("Select Donor");
			}

			addSpinnerData(R.id.donpin, don_list);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		//insurance company
		try {
			ArrayList companyList = db.getSpinnerList("company");
			if(companyList !=null && companyList.size() !=0){
				for (int i = 0; i < companyList.size(); i++) {
					HashMap companymap = (HashMap) companyList.get(i);
					Iterator ii = companymap.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + companymap.get(key);
						ins_list.add(value);
						ins_map.put(value,key);
					}
				}
			}
			else{
				ins_map.put("1", "Select Insurance Company");
				ins_list.add("Select Insurance Company");
			}

			addSpinnerData(R.id.inspin, ins_list);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// populate data on the group spinner
		ArrayList list = db.getgroupList("group");
		if (list != null) {
			try {
				if (list != null && list.size() != 0) {
					group_List.clear();
					for (int i = 0; i < list.size(); i++) {
						HashMap map = (HashMap) list.get(i);
						if (map != null && map.size() != 0) {
							Iterator ii = map.keySet().iterator();
							while (ii.hasNext()) {
								String key = "" + ii.next();
								String value = "" + map.get(key);
								group_List.add(value);
								group_map.put(value, key);
							}
						}
					}
					addSpinnerData(R.id.shgname, group_List);
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}


		// getSelectedItem is null if the group list was empty or null, since the spinner then has
		// no adapter, and the village list is then not loaded.
		Object selectedGroup = group_name.getSelectedItem();
		// The group's "wpk_id" value is the key used to fetch that group's villages.
		String gid = selectedGroup == null ? null : db.getvillname(selectedGroup
				.toString(), "wpk_id");
		ArrayList list2 = selectedGroup == null ? null : db.getVillageList1(gid);
		if (list2 != null && list2.size() != 0) {
			village_list.clear();
			for (int i = 0; i < list2.size(); i++) {
				HashMap map = (HashMap) list2.get(i);
				if (map != null && map.size() != 0) {
					Iterator ii = map.keySet().iterator();
					while (ii.hasNext()) {
						String key = "" + ii.next();
						String value = "" + map.get(key);
						village_list.add(value);
						v_map.put(value, key);
					}
				}
			}
			addSpinnerData(R.id.village, village_list);
		}
		// Spinner calls onItemSelected for its first layout as well as for user choices, so the
		// village list is rebuilt for the starting group too; position indexes group_List, the
		// same list the adapter wraps.
		group_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
						System.out.println("Spinner1: position=" + position + " id="+ id);
						// Get selected value
						String selectedGroupName = group_List.get(position).toString();
						String gid = db.getvillname(selectedGroupName,"wpk_id");
						ArrayList list = db.getVillageList1(gid);
						if (list != null && list.size() != 0) {
							village_list.clear();
							for (int i = 0; i < list.size(); i++) {
								HashMap map = (HashMap) list.get(i);
								if (map != null&& map.size() != 0) {
									Set s = map.keySet();
									Iterator ii = s.iterator();
									while (ii.hasNext()) {
										String key = "" + ii.next();
										String value = "" + map.get(key);
										village_list.add(value);
										v_map.put(value, key);
									}
								}
							}
									// A new adapter is set after the list is refilled, so the
									// village spinner shows the new group's villages.
									addSpinnerData(R.id.village,village_list);
							
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						System.out.println("Spinner1: unselected");
					}
					
		});
		// meeting frequency
		 OnCheckedChangeListener listener=new RadioGroup.OnCheckedChangeListener() {
			 @Override
			 public void onCheckedChanged(RadioGroup group, int checkedId) {
				 RadioButton opt = (RadioButton)findViewById(checkedId);
				 if(opt.getText().toString().equalsIgnoreCase("Weekly"))
				 {
					 weeklygroup.setVisibility(View.VISIBLE);
					 meet_freq_mon.setVisibility(View.GONE);
					 day_date_picker.setVisibility(View.GONE);
					 daywise_lay1.setVisibility(View.GONE);
					 // Switching to weekly does not clear meeting_day_val; the next weekday choice
					 // replaces it.
					 meeting_freq_val = "Weekly";
				 }
				 else if(opt.getText().toString().equalsIgnoreCase("monthly"))
				 {
					 weeklygroup.setVisibility(View.GONE);
					 meet_freq_mon.setVisibility(View.GONE);
					 daywise_lay1.setVisibility(View.GONE);
					 day_date_picker.setVisibility(View.GONE);
					 meeting_day_val="";
					 meeting_freq_val="Monthly";
					 daywise_lay1.setVisibility(View.GONE);
					 day_date_picker.setVisibility(View.VISIBLE);
					 meeting_day_val="";
					 // Monthly always goes to date mode: meeting_day_val is cleared and
					 // meet_mon_val becomes "date", so saveShg builds the value from the checked
					 // day boxes.
					 meet_mon_val="date";
				 }
			 }
		 };

		  OnCheckedChangeListener weeklistner=new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// clearCheck reports -1, and this check skips it, so a cleared group changes
				// nothing.
				if(checkedId>0){
					RadioButton opt = (RadioButton)findViewById(checkedId);
					meeting_day_val = opt.getText().toString();
				}
		}
		};
		  // Each weekly-row listener appends and never removes; choosing Monday in week 1 and then
		  // Tuesday in week 2 gives "First Monday,Second Tuesday,". In "day" mode saveShg rebuilds
		  // the value from the checked buttons anyway.
		  monDayW1Listner = new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if(checkedId>0){
						RadioButton opt = (RadioButton) findViewById(checkedId);
						meeting_day_val += "First " + opt.getText().toString()+",";						
					}
				}
			};
			
			monDayW2Listner = new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if(checkedId>0){
						RadioButton opt = (RadioButton) findViewById(checkedId);
						meeting_day_val += "Second " + opt.getText().toString()+",";						
					}
				}
			};
			
			monDayW3Listner = new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if(checkedId>0){
						RadioButton opt = (RadioButton) findViewById(checkedId);
						meeting_day_val += "Third " + opt.getText().toString()+",";						
					}
				}
			};
			
			monDayW4Listner = new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if(checkedId>0){
						RadioButton opt = (RadioButton) findViewById(checkedId);
						meeting_day_val += "Fourth " + opt.getText().toString()+",";						
					}
				}
			};
		 // Wires each radio group to its listener only after all of them exist.
		 meet_freq.setOnCheckedChangeListener(listener);
		 monthlygroup.setOnCheckedChangeListener(listener);
		 meet_week.setOnCheckedChangeListener(weeklistner);
		 week1.setOnCheckedChangeListener(monDayW1Listner);
		 week2.setOnCheckedChangeListener(monDayW2Listner);
		 week3.setOnCheckedChangeListener(monDayW3Listner);
		 week4.setOnCheckedChangeListener(monDayW4Listner);

		
		 // Item 0 starts the camera; any other item opens the gallery.
		 String items[] = new String[2];
		 items[0] = "Take from camera";
		 items[1] = "Select from gallery";

		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
		 android.R.layout.select_dialog_item, items);

		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle("Select Image");
		 builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			 @Override
			 public void onClick(DialogInterface dialog, int item) {
				 if (item == 0) {
					 Intent intent = new Intent(
					 "android.media.action.IMAGE_CAPTURE");

					 // The capture goes to a timestamped JPEG in the root of external storage, and
					 // the URI is kept so the crop step and the cleanup can find the file.
					 mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				                "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
					 intent.putExtra(MediaStore.EXTRA_OUTPUT,mImageCaptureUri);
					 
					 try {
						 intent.putExtra("return-data", true);
						startActivityForResult(intent, PICK_FROM_CAMERA);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					// The gallery path uses ACTION_GET_CONTENT for image types through a chooser;
					// its result arrives as PICK_FROM_FILE.
					Intent intent = new Intent();
					 intent.setType("image/*");
					 intent.setAction(Intent.ACTION_GET_CONTENT);
					 startActivityForResult(
					 Intent.createChooser(intent, "Complete action using"),
					 PICK_FROM_FILE);
				}
			}
		});
		      // The dialog is built once here and shown again on each logo tap.
		      final AlertDialog dialog = builder.create();
		      group_logo.setOnClickListener(new OnClickListener() {
		    	@Override
		    	public void onClick(View v) {
		    		dialog.show();
		    	}
		    	});
	}
	/**
	 * Camera and gallery results both go through doCrop, and the crop result is what fills
	 * membername_img. Any result other than RESULT_OK is ignored, so a cancelled capture keeps the
	 * previous image.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		 if (resultCode == RESULT_OK) {

			 	switch(requestCode) {
		            case PICK_FROM_CAMERA:
		               // doCrop only starts an activity or a dialog, so camera status is already 1
		               // when the crop result comes back and the camera branch runs.
		               doCrop();
		                SurveyContext.getInstance().setCamerastatus(1);
		                break;

		            case CROP_FROM_CAMERA:
		            	Bundle extras = data.getExtras();
		                if(extras != null)
		                {
		                	System.out.println("Entering camera======================================>");
		                	if(SurveyContext.getInstance().getCamerastatus()==1)
		                	{
			                Matrix matrix = new Matrix();
		                    
		                    matrix.postRotate(90);
		                    
		                    BitmapFactory.Options options = new BitmapFactory.Options();
		                    options.inSampleSize=8;
		      	            Bitmap bitmap = extras.getParcelable("data");
		      	            
		      	            
		      	            baos = new ByteArrayOutputStream();
		      	            // Compresses at JPEG quality 100; the saved bytes are this full-size
		      	            // bitmap, while the logo shows only the rounded copy.
		      	            bitmap.compress(Bitmap.CompressFormat.JPEG,100, baos);

		                    // round version for display
		                    Bitmap converetdImage = validations.getRoundedShape(bitmap,"alone");
		                    membername_img =baos.toByteArray();
		                    group_logo.setImageBitmap(converetdImage);
		                    current_image_name="";
		                	}
		                	else
		                	{
		                		System.out.println("Entering gallery======================================>");
	          	            	BitmapFactory.Options options = new BitmapFactory.Options();
			                    options.inSampleSize=8;
			                    originalImage=extras.getParcelable("data");
			                    
	          	            	baos = new ByteArrayOutputStream();
	          	            	originalImage.compress(Bitmap.CompressFormat.JPEG,100, baos);

	          	            	// round version for display
	          	            	Bitmap converetdImage = validations.getRoundedShape(originalImage,"alone");
	          	            	membername_img =baos.toByteArray();
	          	            	group_logo.setImageBitmap(converetdImage);
	          	            	current_image_name="";
		                	}
		                	// Resets the flag so the next crop result is read as gallery unless a
		                	// new camera pick sets it to 1.
		                	SurveyContext.getInstance().setCamerastatus(0);
		                }

		                // For a camera capture this deletes the temp JPEG once its bitmap is held
		                // in memory; the delete runs only when the URI path names an existing
		                // file.
		                File f = new File(mImageCaptureUri.getPath());
		                if(f.exists()) f.delete();
		                break;
		        case PICK_FROM_FILE:
	            	// A gallery pick keeps the content URI so doCrop can pass it on; status 2
	            	// makes the crop result take the gallery branch.
	            	mImageCaptureUri = data.getData();
	            	doCrop();
	            	SurveyContext.getInstance().setCamerastatus(2);
		}
	}
}
	/**
	 * Looks for apps that answer the crop action for images. With none it shows a toast, with one
	 * it starts that app, and with several it lists them in a dialog; every path asks for the
	 * result as CROP_FROM_CAMERA.
	 */
	private void doCrop() {
        final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();
        
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        
        List<ResolveInfo> list = getPackageManager().queryIntentActivities( intent, 0 );
        
        int size = list.size();
        
        if (size == 0) {
            
            // Returning here means no crop result arrives, so membername_img is not set from this
            // pick.
            businessLogic.gettoast("Can not find image crop app", this);
            
            return;
        } else {
            intent.setData(mImageCaptureUri);
            
            // "return-data" asks the crop app to return the bitmap in the extras, where
            // onActivityResult reads "data".
            intent.putExtra("return-data", true);
            
            if (size == 1) {
                Intent i   = new Intent(intent);
                 ResolveInfo res = list.get(0);
                
                i.setComponent( new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                
                startActivityForResult(i, CROP_FROM_CAMERA);
            } else {
                for (ResolveInfo res : list) {
            final CropOption co = new CropOption();
                    
                    co.title  = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
                    co.icon  = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
                    co.appIntent= new Intent(intent);
                    
                    co.appIntent.setComponent( new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    
                    cropOptions.add(co);
                }
                
                CropOptionAdapter adapter = new CropOptionAdapter(getApplicationContext(), cropOptions);
                
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Choose Crop App");
                builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
                    public void onClick( DialogInterface dialog, int item ) {
                        
                    	 // The tapped item is not read: with more than one camera the first listed
                    	 // crop app starts, otherwise the second; this branch runs only when size
                    	 // is above one, so index 1 exists.
                    	 int numCameras = Camera.getNumberOfCameras();

                    	    if (numCameras > 1) {
                        
                    	startActivityForResult( cropOptions.get(0).appIntent, CROP_FROM_CAMERA);
                    	  }
                    	    else
                    	    {
	                    	 startActivityForResult( cropOptions.get(1).appIntent, CROP_FROM_CAMERA);
	                    	  }
						}
                });
                
                builder.setOnCancelListener( new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel( DialogInterface dialog ) {
                        
                        // Cancelling the chooser deletes a camera capture file and clears the URI.
                        if (mImageCaptureUri != null ) {
                            // A cancelled chooser deletes the file only for a camera capture
                            // (status 1), since a gallery URI names content owned by another app.
                            if (SurveyContext.getInstance().getCamerastatus() == 1) {
                                new File(mImageCaptureUri.getPath()).delete();
                            }
                            mImageCaptureUri = null;
                        }
                    }
                } );
                
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }
/**
 * Replaces the spinner's adapter with a new one over the given list, which selects its first item
 * again.
 */
public void addSpinnerData(int id, List list)
	{
		Spinner mSpinner = (Spinner) findViewById(id);
		ArrayAdapter<String> arlist = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, list);
		mSpinner.setAdapter(arlist);
	}
	// Returns the id held for the item text, or the text itself when the map has no such key.
	private String mapValue(HashMap map, Object item) {
		// For example, with map {"Bank A"="7"}, the item "Bank A" gives "7", "Other" gives
		// "Other", and a null item gives "".
		String text = item == null ? "" : item.toString();
		return map.containsKey(text) ? map.get(text).toString() : text;
	}
	@Override
	public void onClick(View v) {
		// Only date_val uses the activity as its listener, so every click here opens the
		// formation-date dialog.
		showDialog(DATE_DIALOG_ID);
	}

	public void showDateDialog1(View v) {

		// Sets up the second dialog, whose date goes to second_datepicker in d/M/yyyy form.
		showDialog(DATE_DIALOG_ID2);

	}
	/**
	 * editgeo and editaffli swap a read-only summary for its editable form, which changes where
	 * saveShg reads that section's ids. The three header views toggle their section and its arrow
	 * icon.
	 */
	final View.OnClickListener globalOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {

			case R.id.editaffli:
				affliform.setVisibility(View.VISIBLE);
				AnimUtil.slide_down(SHGReg.this,affliform);
				AnimUtil.slide_up(SHGReg.this, affliformdefault);
				affliformdefault.setVisibility(View.GONE);
			break;
			
			case R.id.generallay:
				// isShown is false when any ancestor is hidden, not only when this view is.
				if(generalform.isShown()){
					AnimUtil.slide_up(SHGReg.this,generalform);
					generalform.setVisibility(View.GONE);
					generallay.setImageDrawable(getResources().getDrawable(R.drawable.downred));

				}
				else{ 
					generalform.setVisibility(View.VISIBLE);
					AnimUtil.slide_down(SHGReg.this,generalform);
					generallay.setImageDrawable(getResources().getDrawable(R.drawable.upred));

				}
			break;
			case R.id.geolay:
				if(geographical.isShown()){
					geographical.setVisibility(View.GONE);
					AnimUtil.slide_up(SHGReg.this,geographical);
					geolay.setImageDrawable(getResources().getDrawable(R.drawable.downred));

				}
				else{
					geographical.setVisibility(View.VISIBLE);
					AnimUtil.slide_down(SHGReg.this,geographical);
					geolay.setImageDrawable(getResources().getDrawable(R.drawable.upred));

				}
			break;
			case R.id.editgeo:
				geoform.setVisibility(View.VISIBLE);
				AnimUtil.slide_down(SHGReg.this,geoform);
				AnimUtil.slide_up(SHGReg.this, geoformdefault);
				geoformdefault.setVisibility(View.GONE);
			break;
			case R.id.afflilay:
				if(affliation.isShown()){
					affliation.setVisibility(View.GONE);
					AnimUtil.slide_up(SHGReg.this,affliation);
					afflilay.setImageDrawable(getResources().getDrawable(R.drawable.downred));

				}
				else{
					affliation.setVisibility(View.VISIBLE);
					AnimUtil.slide_down(SHGReg.this,affliation);
					afflilay.setImageDrawable(getResources().getDrawable(R.drawable.upred));

				}
			break;
			}
		}
	};
	/**
	 * Activity.showDialog calls this only the first time for each id and reuses that dialog
	 * afterwards, so cur and the start date are set at first creation.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {
			
		case DATE_DIALOG_ID:
			System.out.println("onCreateDialog  : " + id);
			cur = 1;
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);

		case DATE_DIALOG_ID2:
			cur = 2;
			System.out.println("onCreateDialog2  : " + id);
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		}
		return null;
	}

	/**
	 * Stores the choice back into year, month and day, so later dialogs open on it.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// called when the user sets a date in the dialog
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;


			if (cur == 1) {
				
				// Month is zero-based, so month 0 is written as 01; the format string ends in a
				// space, which formation_date_val then carries into the save.
				date_values.setText(String.format("%d-%02d-%02d ", year, month + 1, day));
			}

			else {
				// Fields here are not zero-padded: day 5 of month index 2 gives "5/3/" followed by
				// the year.
				second_datepicker.setText(new StringBuilder().append(day)
						.append("/").append(month + 1).append("/").append(year)
						.append(" "));
			}

		}

	};
	/**
	 * Shows an MPIN prompt limited to 5 characters and compares the input exactly with
	 * db.getKey(); an empty or wrong entry shows a toast, and a matching entry does nothing
	 * further.
	 */
	public void check_shg_mpin(View view){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Enter Your MPIN Number");
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_PHONE);
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(5);
		input.setFilters(FilterArray);
		builder.setView(input);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				String key = db.getKey();
				String entered_mpin = input.getText().toString();
				if (entered_mpin.equalsIgnoreCase("")) {
					businessLogic.gettoast("Please Enter Key", SHGReg.this);
				} else if (!entered_mpin.equals(key)) {
					businessLogic.gettoast("Please Enter valid Key",
				SHGReg.this);
				} else if (entered_mpin.equals(key)) {

				}
			}
		});
		builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
		});
		builder.show();
	}	
/**
 * Gate order is group image, non-empty postal code, postal code of at least 6 characters, then a
 * selected MFI; each failure shows the toast in its matching else at the end. For example, a
 * postal code "12345" has length 5 and gives "Please Enter valid pincode".
 */
public void saveShg(View v){
	if(membername_img != null){
	postal_val=postal_code.getText().toString();
	if(!postal_val.equals("")){
		if(postal_val.length()>=6){
	
	// getSelectedItem returns null when the MFI spinner has no items, for example when the mfi
	// table is empty, and the MFI message is then shown.
	if(mfi.getSelectedItem() != null && !mfi.getSelectedItem().toString().equals("")){
	// With no groups loaded the name becomes "", which validate then rejects.
	group_name_val = group_name.getSelectedItem() == null ? "" : group_name.getSelectedItem().toString();
	System.out.println("-------------------------------group_name_val"+group_name_val);
	formation_date_val = formation_date.getText().toString();
	
	if(geoform.isShown()){
		try{
		// A name missing from its map makes toString throw; the empty catch then leaves this field
		// and every later one in the block at its earlier value.
		state_val = s_map.get(state.getSelectedItem()).toString();
		district_val = d_map.get(district.getSelectedItem()).toString();
		block_val = b_map.get(block.getSelectedItem()).toString();
		cluster_val=cluster_map.get(cluster.getSelectedItem()).toString();
		village_val=v_map.get(village.getSelectedItem()).toString();
		don_val = don_map.get(don.getSelectedItem()).toString();
		ins_val = ins_map.get(ins.getSelectedItem()).toString();
		System.out.println("village value is----------------------------------"  +village_val);
		}
		catch(Exception e){}
	}
	else{
		geoform.setVisibility(View.VISIBLE);
		// With the editable form hidden, the summary text is the default value, replaced by its id
		// only when a map holds that text as a key.
		state_val = gpsstate.getText().toString();
		district_val = gpsdistrict.getText().toString();
		block_val = gpsblock.getText().toString();
		cluster_val=dycluster.getText().toString();
		village_val=gpsvillage.getText().toString();
		if(s_map.containsKey(gpsstate.getText().toString()))
		state_val = s_map.get(gpsstate.getText().toString()).toString();
		if(d_map.containsKey(gpsdistrict.getText().toString()))
		district_val = d_map.get(gpsdistrict.getText().toString()).toString();
		if(b_map.containsKey(gpsblock.getText().toString()))
		block_val = b_map.get(gpsblock.getText().toString()).toString();
		if(cluster_map.containsKey(dycluster.getText().toString()))
		cluster_val=cluster_map.get(dycluster.getText().toString()).toString();
		if(v_map.containsKey(gpsvillage.getText().toString()))
		village_val=v_map.get(gpsvillage.getText().toString()).toString();
		geoform.setVisibility(View.GONE);
	}
	if(affliform.isShown()){
		try{
		// mapValue avoids the null lookups above: an unmatched item keeps its text instead of
		// throwing.
		bank_val = mapValue(ban_map, bank.getSelectedItem());
		federation_val = mapValue(fed_map, federation.getSelectedItem());
		// MFI and branch come from the ids saved at load time, not from the spinners.
		mfi_val=mfiid;
		branch_val=branchid;
		cdo_val=mapValue(cdo_map, cdo.getSelectedItem());
		pjct_val = mapValue(pjct_map, pjct.getSelectedItem());
		don_val = mapValue(don_map, don.getSelectedItem());
		ins_val = mapValue(ins_map, ins.getSelectedItem());
		}
		catch (Exception e) {
		}
	}
	else{
		affliform.setVisibility(View.VISIBLE);
		
		// The same default-then-lookup pattern as the geographic block, applied to the affiliation
		// summary views.
		bank_val = dybank.getText().toString();
		federation_val = dyfed.getText().toString();
		mfi_val =dymfi.getText().toString();
		branch_val =dybranch.getText().toString();
		cdo_val=dycdo.getText().toString();
		pjct_val = dypgm.getText().toString();
		
		if(ban_map.containsKey(dybank.getText().toString()))
		bank_val = ban_map.get(dybank.getText().toString()).toString();
		if(fed_map.containsKey(dyfed.getText().toString()))
		federation_val = fed_map.get(dyfed.getText().toString()).toString();
		if(mfi_map.containsKey(dymfi.getText().toString()))
		mfi_val = mfi_map.get(dymfi.getText().toString()).toString();
		if(branch_map.containsKey(dybranch.getText().toString()))
		branch_val = branch_map.get(dybranch.getText().toString()).toString();
		if(cdo_map.containsKey(dycdo.getText().toString()))
		cdo_val = cdo_map.get(dycdo.getText().toString()).toString();
		if(pjct_map.containsKey(dypgm.getText().toString()))
		pjct_val = pjct_map.get(dypgm.getText().toString()).toString();
		affliform.setVisibility(View.GONE);
	}
	
	if(meeting_freq_val.equalsIgnoreCase("monthly"))
	{
		if(meet_mon_val.equalsIgnoreCase("date"))
		{
			meeting_day_val = "";
			// Collects checked day boxes 1 to 31 in order; with days 5 and 20 checked the value
			// becomes "5,20" after the trailing comma is dropped.
			for( int i=1;i<32;i++)
			{
				CheckBox cb = (CheckBox) findViewById(i);
				if(cb.isChecked()) {
					meeting_day_val += i+",";
				}
			}
			// drop the trailing comma
			if(!meeting_day_val.isEmpty())
			{
				meeting_day_val = meeting_day_val.substring(0, meeting_day_val.length() - 1);
			}
		}
		else if(meet_mon_val.equalsIgnoreCase("day"))
		{
		// Rebuilds from the currently checked buttons rather than the appended text; with Monday
		// in week 1 and Friday in week 3 the value is "First Monday,Third Friday,", and only the
		// fourth-week part has no trailing comma.
		meeting_day_val = "";
		RadioButton w1 = (RadioButton)findViewById(week1.getCheckedRadioButtonId());
		RadioButton w2 = (RadioButton)findViewById(week2.getCheckedRadioButtonId());
		RadioButton w3 = (RadioButton)findViewById(week3.getCheckedRadioButtonId());
		RadioButton w4 = (RadioButton)findViewById(week4.getCheckedRadioButtonId());
		if(w1!=null) meeting_day_val += "First " + w1.getText().toString()+",";
		if(w2!=null) meeting_day_val += "Second " + w2.getText().toString()+",";
		if(w3!=null) meeting_day_val += "Third " + w3.getText().toString()+",";
		if(w4!=null) meeting_day_val += "Fourth " +  w4.getText().toString();
		}
	}
	// Nothing is written unless group name, formation date and meeting day all pass validate; a
	// weekly group with no day chosen stops here.
	if(validate()){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Enter Your MPIN Number");
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_PHONE);
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(5);
		input.setFilters(FilterArray);
		builder.setView(input);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// The save runs only inside the branch where the entry equals db.getKey() exactly.
				String key = db.getKey();
				String entered_mpin = input.getText().toString();
				if (entered_mpin.equalsIgnoreCase("")) {
					businessLogic.gettoast("Please Enter Key", SHGReg.this);
				} else if (!entered_mpin.equals(key)) {
					businessLogic.gettoast("Please Enter valid Key",
				SHGReg.this);
				} 
				
				else if (entered_mpin.equals(key)) {
				
					try{
						
			// Turns the placeholder names into "0" before update_shg1.
			if(cdo_val.equals("No Cluster Found"))
			{
				cdo_val="0";
		
			}
			if(federation_val.equals("No Federation Found"))
			{
				federation_val="0";
		
			}
			// village_val is read again from the spinner, which replaces the GPS text value set
			// when the geographic form was hidden; if the spinner is empty this throws and the
			// catch below ends the save with a failure message.
			village_val=v_map.get(village.getSelectedItem()).toString();
		
			// pjct_val becomes the spinner's shown text here, replacing any id found earlier.
			pjct_val = pjct.getSelectedItem().toString();
			
			// cin is the group's "gro" value, stored at index 16.
			String cin=db.getvillname(group_name_val, "gro");	
			// The indexes are the column order save_shg reads: 0–7 are group, date, meeting and
			// place fields, 8–14 are zeros, 15 is the postal code, 16 is cin and 17 is the image
			// bytes. The 16 is only the starting capacity, so adding at 16 and 17 still works.
			ArrayList list = new ArrayList(16);
			list.add(0, group_name_val);
			list.add(1, formation_date_val);
			list.add(2, meeting_freq_val);
			list.add(3, meeting_day_val);
			list.add(4, state_val);
			list.add(5, district_val);
			list.add(6, block_val);
			list.add(7, village_val);
			list.add(8, 0);
			list.add(9, 0);
			list.add(10, 0);
			list.add(11, 0);
			list.add(12, 0);
			list.add(13, 0);
			list.add(14,0);
			list.add(15, postal_val);
			list.add(16, cin);
			if(membername_img != null)
			 list.add(17, membername_img);
		 else
			 list.add(17, "NOIMG");
			// A result above 0 counts as success; shg_id is then looked up by group name for the
			// update.
			long result = db.save_shg(list);
			shg_id = db.getshg_id(group_name_val);
			
			if (result > 0) {
			// These locals hide the fields of the same names and are looked up again from the
			// spinners' shown text; donor, bank and insurance go to update_shg1 as shown text.
			String mfiid=	db.get_id("mfi",mfi.getSelectedItem().toString());
			String branchid=db.get_id("branch", branch.getSelectedItem().toString());
				db.update_shg1("microfin_shg",
						String.valueOf(shg_id), mfiid,branchid, cdo_val, federation_val , "nil",
						don.getSelectedItem().toString(), bank.getSelectedItem().toString(),
						ins.getSelectedItem().toString(),"nil",pjct_val);
				db.updateshg(group_name_val);
				businessLogic.gettoast("Group Created Successfully!!!",
						SHGReg.this);
				// When check_shglist returns 1 the app opens addShgMenu with page "settings"; any
				// other value opens SettingsActivity.
				int status = db.check_shglist();
				if (status == 1) {
					Intent intent = new Intent(getApplicationContext(),
							addShgMenu.class);
					intent.putExtra("page", "settings");
					startActivity(intent);
				} else {

					Intent intent = new Intent(getApplicationContext(),
							SettingsActivity.class);
					startActivity(intent);
				}
			} else {
				businessLogic.gettoast("Group Creation Failed!!! Try Again!!!",
						SHGReg.this);
			}
			}
			catch (Exception e1) {
				e1.printStackTrace();
				businessLogic.gettoast("Group Creation Failed!!! Try Again!!!",
						SHGReg.this);
			}
				
				}
			}
		});
		builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling the MPIN prompt saves nothing and only shows a toast.
						businessLogic.gettoast("Please Enter Valid MPIN", SHGReg.this);
						dialog.cancel();
					}
		});
		builder.show();
	}
	}
	else{
		businessLogic.gettoast("Please Assign Mfi", this);
	}
	} else{
		businessLogic.gettoast("Please Enter valid pincode", this);
	}
	} else{
		businessLogic.gettoast("Please Enter the postal code", this);
	}
	} else{
		businessLogic.gettoast("Pls capture the Group Image", this);
	}
}
/**
 * Checks group name, formation date and meeting day in that order and returns false at the first
 * one checkEmpty rejects; true means all three passed.
 */
public boolean validate(){
	boolean flag = false;
	flag = Validations.checkEmpty(group_name_val,
			"Group Name",SHGReg.this);
	if(!flag)
		return flag;
	
	flag = Validations.checkEmpty(formation_date_val,
			"Formation Date",this);
	if(!flag)
		return flag;

	flag = Validations.checkEmpty(meeting_day_val,
			"Meeting Date",this);
	if(!flag)
		return flag;

	return flag;
}
public void reset1(View view)
{
	// clearCheck reports -1 to the week listener, which skips it, so text already appended to
	// meeting_day_val stays until saveShg rebuilds it.
	week1.clearCheck();
}
public void reset2(View view)
{
	week2.clearCheck();
}
public void reset3(View view)
{
	week3.clearCheck();
}
public void reset4(View view)
{
	week4.clearCheck();
}
@Override
public void onBackPressed() {
	Intent i = new Intent(getApplicationContext(),
			SettingsActivity.class);
	startActivity(i);
}
}

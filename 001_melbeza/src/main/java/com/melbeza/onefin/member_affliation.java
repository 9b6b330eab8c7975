/*
 * Shows a member's current MFI, branch, banks and insurance from the local database and lets the
 * user edit and save them. onCreate fills the read-only views from the intent extras and
 * Databasehandler. The editaffli click loads the spinner lists and builds one checkbox per bank
 * and insurance entry, seeding check and ins_check with the member's current ticks and mapping
 * display names to ids in mfi_map and branch_map. saveAffliDetails reads that shared state, joins
 * the ticked names into "&"-separated strings, updates the member row and adds bank rows. It then
 * opens a tour screen or shows a popup.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.ContentValues;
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

public class member_affliation extends Activity {
	private LinearLayout affliation,affliformdefault,affliform;
	Spinner cdo, bank, mfi, federation, donor, pjct, branch, cluster, group_name;
	Button editaffli,cancel,save;
	private PopupWindow pwindo;
	/**
	 * mfi_val and branch_val hold database ids once looked up through mfi_map or branch_map, not
	 * the names shown on screen.
	 */
	String cdo_val, pjct_val,federation_val, group_name_val = "", donor_val, mfi_val,member_id,member_name,shg_id,shg_name,id,page;
	TextView group_name1, group_cin, dycdo, dypgm, dydonor, dybank, dyfed, dymfi,dybranch;
	ImageView group_logo;
	BusinessLogic businessLogic = new BusinessLogic();
	Databasehandler db = new Databasehandler(this);
	Validations validations = new Validations();
	ArrayList bank_list = new ArrayList();
	/**
	 * Maps an MFI display name to its id, so a spinner selection (a name) can be turned back into
	 * the id stored for the member.
	 */
	final HashMap ban_map = new HashMap();
	ArrayList mfi_list = new ArrayList();
	final HashMap mfi_map = new HashMap();
	ArrayList branch_list = new ArrayList();
	CheckBox bankcheckBox,insurancecheckBox;
	final HashMap branch_map = new HashMap();
	ArrayList cluster_list = new ArrayList();
	LinearLayout bank_linear,insurance_linear;
	final HashMap cluster_map = new HashMap();
	ArrayList cdo_list = new ArrayList();
	String bank_val,branch_val;
	final HashMap cdo_map = new HashMap();
	ArrayList pjct_list = new ArrayList();
	final HashMap pjct_map = new HashMap();
	ArrayList donor_list = new ArrayList();
	final HashMap donor_map = new HashMap();
	ArrayList federation_list = new ArrayList();
	final HashMap fed_map = new HashMap();
	/**
	 * Ticked banks as checkbox-id string to bank name; seeded by the editaffli handler, changed by
	 * each checkbox click and joined into bank_output on save.
	 */
	HashMap check = new HashMap ();
	/**
	 * Same role as check, for the insurance checkboxes.
	 */
	HashMap ins_check = new HashMap ();
	/**
	 * bank_output and insurance_output keep their last saved value while this activity lives,
	 * starting empty, and are "0" when nothing was ticked.
	 */
	String values,ins_id,ins_values,bank_output = "",insurance_output= "";
	int cinVerificationFlag;
	ListView list,myListView,myListView1;
	LinearLayout listlay,listlay1;
	byte[] imgDB = null;
	int width = 0, height = 0;
	/**
	 * True only when the stored cinVerification flag is 2; it chooses where a successful save
	 * navigates instead of showing the popup.
	 */
	boolean isTour = false;
	private ArrayList<String> usernameArrLst = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_affliation);
		// The flag defaults to 0 when the preference was never written, which leaves isTour false.
		SharedPreferences contact_book = getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		cinVerificationFlag = contact_book.getInt("cinVerification", 0);
		Intent intent = getIntent();
		// getExtras() must be non-null and the intent must carry member_id, member_name and page,
		// because page is dereferenced below without a null check.
		member_id = intent.getExtras().getString("member_id");
		member_name = intent.getExtras().getString("member_name");
		// The group id is looked up from the member id, and the group name from that id, so both
		// depend on the member already being in the local database.
		shg_id=db.getshgId(member_id);
		shg_name=db.getshgName(shg_id);
		imgDB = intent.getByteArrayExtra("photo");
		page=intent.getExtras().getString("page");
		affliformdefault = (LinearLayout) findViewById(R.id.affliformdefault);
		affliation = (LinearLayout) findViewById(R.id.affliation);
		editaffli=(Button) findViewById(R.id.editaffli);
		cancel=(Button) findViewById(R.id.cancel);
		save=(Button) findViewById(R.id.save);
		dymfi=(TextView) findViewById(R.id.dymfi);
		dybranch=(TextView) findViewById(R.id.dybranch);
		group_name=                 (Spinner)findViewById(R.id.group_name);
		bank=(Spinner)findViewById(R.id.bank);
		mfi=(Spinner)findViewById(R.id.mfispin);
		branch=(Spinner)findViewById(R.id.branchspin);
		affliform=(LinearLayout) findViewById(R.id.affliform);
		group_name1=	(TextView) findViewById(R.id.group_name1);
		group_logo =                (ImageView) findViewById(R.id.group_logo);
		group_cin  =	(TextView) findViewById(R.id.group_cin);
		group_name1.setText(member_name);
		group_cin.setText("CIN : " + member_id);


		try {
			// A null map leaves the MFI and branch views at their layout defaults; a missing key
			// throws on toString, is caught here, and can leave mfi_val set while the text views
			// are unchanged.
			HashMap map = db.getmeminfo(member_id);
			System.out.println("---------------map-----" + map);
			if (map != null) {
				mfi_val = map.get("mfi_id").toString();
				branch_val= map.get("branch_id").toString();
				dymfi.setText(map.get("mfi").toString());
				dybranch.setText(map.get("branch").toString());
			}
		} catch (Exception e) {
			System.out.println(e);
		}

		// The photo extra is optional; without it the logo keeps whatever the layout sets.
		if (imgDB != null) {
			Bitmap bitmap = BitmapFactory
					.decodeByteArray(imgDB, 0, imgDB.length);
			bitmap = validations.getRoundedShape(bitmap,"alone");
			group_logo.setImageBitmap(bitmap);
		}
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int x = size.x;
		int y = size.y;

		if (cinVerificationFlag == 2)
			isTour = true;
		else
			isTour = false;

		listlay = (LinearLayout) findViewById(R.id.listlay);
		listlay1 = (LinearLayout) findViewById(R.id.listlay1);
		bank_linear=(LinearLayout)findViewById(R.id.banklist);
		insurance_linear=(LinearLayout)findViewById(R.id.insurancelist);


		ArrayList listData = new ArrayList();
		// The result is treated as a "0" marker when the member has no banks; in that case no
		// adapter is set and the list area keeps its layout height.
		listData=db.getshg_details("microfin_members",member_id,"member_bank"); //geting shg details from db
		Iterator iterator = listData.iterator();
		// Only the first element is inspected, since both branches break; a non-"0" first element
		// shows the whole list.
		for (; iterator.hasNext();) {
			if (iterator.next().toString().equals("0")) {
				break;
			}
			else {

				myListView = (ListView) findViewById(R.id.bank_list1);	//get the listview
				// Height grows by 70 pixels per entry, so three banks give a 210-pixel list area;
				// an empty result never enters the loop and leaves the height unchanged.
				int len=listData.size()*70;
				listlay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, len)); //expand height of layout on basis of data received
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listData); //initialise the adapter
				myListView.setAdapter(adapter); //set the adapter
				break;
			}
		}
		listData=new ArrayList();
		// Same check as for banks, applied to the insurance list and its own list view and
		// container.
		listData=db.getshg_details("microfin_members",member_id,"member_ins"); //geting shg details from db
		iterator = listData.iterator();
		for (; iterator.hasNext();) {
			if (iterator.next().toString().equals("0")) {
				break;
			}
			else {

				myListView1 = (ListView) findViewById(R.id.bank_list2);	//get the listview
				int len=listData.size()*70;
				listlay1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, len)); //expand height of layout on basis of data received
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listData); //initialise the adapter
				myListView1.setAdapter(adapter); //set the adapter
				break;
			}
		}

		// The edit form starts hidden and only the read-only summary shows, unless the caller came
		// from MemberKYC.
		affliform.setVisibility(View.GONE);

		editaffli.setOnClickListener(globalOnClickListener);
		cancel.setOnClickListener(globalOnClickListener);
		// Coming from MemberKYC opens the form straight away, but the spinners and checkboxes are
		// not filled here; that only happens in the editaffli click handler.
		if(page.equals("MemberKYC")) {
			affliform.setVisibility(View.VISIBLE);
			AnimUtil.slide_down(this, affliform);
			AnimUtil.slide_up(this, affliformdefault);
			affliformdefault.setVisibility(View.GONE);
			save.setVisibility(View.VISIBLE);
		}
}
	View.OnClickListener getOnClickDoSomething(final Button button) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("*************id******" + button.getId());
				System.out.println("and text***" + button.getText().toString());


			}
		};
	}

	/**
	 * Looks the spinner up by id rather than using the fields, so any spinner in this layout can
	 * be filled; the prompt reads, for example, "Select MFI".
	 */
	public void addSpinnerData(int id, List list, String field) {// spinner assigning
		Spinner mSpinner = (Spinner) findViewById(id);
		ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		mSpinner.setPrompt("Select " + field);
		mSpinner.setAdapter(arlist);
	}

	/**
	 * One listener serves both the edit and cancel buttons, told apart by view id.
	 */
	final View.OnClickListener globalOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.editaffli:
					// The lists and checkbox containers are cleared first, so pressing edit again
					// rebuilds them instead of appending duplicates.
					mfi_list.clear();
					branch_list.clear();
					bank_linear.removeAllViews();
					insurance_linear.removeAllViews();


					HashMap map = db.getmeminfo(member_id);

				if(map!=null) {
					try {
						mfi_val = map.get("mfi_id").toString();
						branch_val = map.get("branch_id").toString();
						dymfi.setText(map.get("mfi").toString());
						dybranch.setText(map.get("branch").toString());
						ArrayList MfiList = db.getSpinnerList("mfi");
						// The member's current MFI is added first so it sits at position 0, which
						// a spinner selects by default, and its name maps to the stored id.
						mfi_map.put(map.get("mfi").toString(), mfi_val);
						mfi_list.add(map.get("mfi").toString());

						if (MfiList == null || MfiList.size() == 0) {
						} else {
							for (int i = 0; i < MfiList.size(); i++) {
								HashMap mfimap = (HashMap) MfiList.get(i);
								Set s = mfimap.keySet();
								Iterator ii = s.iterator();
								while (ii.hasNext()) {
									String key = "" + ii.next();
									String value = "" + mfimap.get(key);
									// A name already in the list is skipped, so the current MFI is
									// not listed twice; a later id with the same name is not
									// mapped.
									if (mfi_list.contains(value)) {
									} else {
										mfi_list.add(value);
										mfi_map.put(value, key);
									}
								}
							}
						}
						addSpinnerData(R.id.mfispin, mfi_list, "MFI");
					}catch(Exception e){
						e.printStackTrace();
					}
					try {
					ArrayList branchList = db.getSpinnerList("branch");
					// The current branch is placed first in the same way, but the loop below
					// appends without a contains check.
					branch_map.put(map.get("branch").toString(), branch_val);
					branch_list.add(map.get("branch").toString());
						if (branchList == null || branchList.size() == 0) {
						} else {
							for (int i = 0; i < branchList.size(); i++) {
								HashMap branchmap = (HashMap) branchList.get(i);
								Set s = branchmap.keySet();
								Iterator ii = s.iterator();
								while (ii.hasNext()) {
									String key = "" + ii.next();
									String value = "" + branchmap.get(key);
									branch_list.add(value);
									branch_map.put(value, key);
								}
							}
						}
						addSpinnerData(R.id.branchspin, branch_list, "Branch");
					}catch(Exception e){
					e.printStackTrace();
						}

					// The bank list is read back from the handler's alphabet field, which this
					// call fills, rather than from a return value.
					db.getlist("banklist");
					LinkedHashMap<String, String> alphabet=db.alphabet;
					check.clear();
					Set<?> set = alphabet.entrySet();
					Iterator<?> j = set.iterator();

					while (j.hasNext()) {
						Map.Entry me = (Map.Entry) j.next();
						bankcheckBox = new CheckBox(member_affliation.this);
						// Keys become view ids, so they must parse as integers or this throws
						// outside any try; a key such as "07" later comes back from getId() as
						// "7".
						bankcheckBox.setId(Integer.parseInt(me.getKey().toString()));
						bankcheckBox.setText(me.getValue().toString());

						// The member's banks are re-read for every bank entry; a name match ticks
						// the box and seeds check, so unchanged boxes still save.
						ArrayList List3 = db.getlist("banklist",member_id,"member");

						for (int i = 0; i < List3.size(); i++)
						{
							if(List3.get(i).equals(me.getValue().toString()))
							{
								bankcheckBox.setChecked(true);
								values=me.getValue().toString();
								id=me.getKey().toString();
								check.put(id,values);
							}
						}
						bank_linear.addView(bankcheckBox);
						bankcheckBox.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								try {


									// Ticking adds the box's id and label to check and unticking
									// removes it, so check always mirrors the visible ticks.
									if (((CheckBox) v).isChecked() == true) {
										values = ((TextView) v).getText().toString();
										id = String.valueOf(v.getId());
										check.put(id, values);

									} else {

										id = String.valueOf(v.getId());
										values = ((TextView) v).getText().toString();
										if (id.contains(id)) {

											check.remove(id);
										}

									}
								}catch (Exception e){e.printStackTrace();}
							}
						});
					}
					System.out.println("Bank Size ====== "+check.size());

					//INSURANCE


					db.getlist("inslist");
					// Insurance entries come from the handler's ins field, filled by the call
					// above, and are built the same way as the banks.
					LinkedHashMap<String, String> ins=db.ins;
					Set<?> set1 = ins.entrySet();
					// ins_check is cleared before it is seeded again, as check is above.
					ins_check.clear();
					Iterator<?> j1 = set1.iterator();

					while (j1.hasNext()) {
						Map.Entry me = (Map.Entry) j1.next();
						insurancecheckBox = new CheckBox(member_affliation.this);
						insurancecheckBox.setId(Integer.parseInt(me.getKey().toString()));
						insurancecheckBox.setText(me.getValue().toString());

						ArrayList List2 = db.getlist("inslist",member_id,"member");

						for (int i = 0; i < List2.size(); i++)
						{
							if(List2.get(i).equals(me.getValue().toString()))
							{
								insurancecheckBox.setChecked(true);
								ins_values=me.getValue().toString();
								ins_id=me.getKey().toString();
								ins_check.put(ins_id,ins_values);
							}
						}
						insurance_linear.addView(insurancecheckBox);
						insurancecheckBox.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								try {


									if (((CheckBox) v).isChecked() == true) {
										ins_values = ((TextView) v).getText().toString();
										ins_id = String.valueOf(v.getId());
										ins_check.put(ins_id, ins_values);

									} else {

										ins_id = String.valueOf(v.getId());
										ins_values = ((TextView) v).getText().toString();
										if (ins_id.contains(ins_id)) {

											ins_check.remove(ins_id);
										}

									}
								}catch (Exception e){e.printStackTrace();}
							}
						});
					}
				}
					// The form is shown even when getmeminfo returned null, in which case the
					// spinners and checkbox lists stay empty.
					affliform.setVisibility(View.VISIBLE);
					AnimUtil.slide_down(member_affliation.this, affliform);
					AnimUtil.slide_up(member_affliation.this, affliformdefault);
					affliformdefault.setVisibility(View.GONE);
					save.setVisibility(View.VISIBLE);
					break;

				case R.id.cancel:
					// Cancel only swaps the two panels back; ticks and spinner lists stay as they
					// were until edit rebuilds them.
					affliformdefault.setVisibility(View.VISIBLE);
					AnimUtil.slide_down(member_affliation.this, affliformdefault);
					AnimUtil.slide_up(member_affliation.this, affliform);
					affliform.setVisibility(View.GONE);
					save.setVisibility(View.GONE);
					break;

			}
		}
	};


	//----------------Save affliation  ------------//
	public void saveAffliDetails(View v) {
		try {
			// Its View parameter is never read; the method decides what to save from whether the
			// form is showing.
			group_name_val = shg_name;
			// With the form hidden, the saved MFI and branch come from the summary text views,
			// turned into ids through the maps when the name is found, and the bank and insurance
			// strings from the previous save.
			if (affliform.isShown() == false) {
				affliform.setVisibility(View.VISIBLE);

				federation_val=dyfed.getText().toString();
				mfi_val=dymfi.getText().toString();
				branch_val=dybranch.getText().toString();
				if (mfi_map.containsKey(dymfi.getText().toString())) {
					mfi_val = mfi_map.get(dymfi.getText().toString()).toString();
				}
				if (branch_map.containsKey(dybranch.getText().toString())) {
					branch_val = branch_map.get(dybranch.getText().toString()).toString();


				}
				    affliform.setVisibility(View.GONE);
				long result = db.update_member("microfin_members", member_id,bank_output,insurance_output,mfi_val, branch_val);
				// One microfin_shg_bank row is written per new "&"-separated bank name, with an
				// empty account number and type; "0" (no bank ticked) and a bank the member
				// already holds get none.
				String[] arr = bank_output.split("&");
				for(int i=0;i<arr.length;i++) {
					if (arr[i].equals("0") || db.bank_held(member_id, "member", arr[i])) continue;

					ContentValues values = new ContentValues();
					values.put("id", member_id);
					values.put("Bank_Name", arr[i]);
					values.put("Account_No", "");
					values.put("Branch_Name", branch_val);
					values.put("Account_type", "");
					values.put("type", "member");
					db.save(values,"microfin_shg_bank");
				}
				// Only a positive update result counts as success; a tour moves on to
				// VillageSelection, otherwise the confirmation popup opens.
				if (result > 0) {
					System.out.println("Line no 410 in member_affliation");
					if(isTour){
						Intent intent = new Intent(getApplicationContext(), VillageSelection.class);
						intent.putExtra("target", "meberfinancial");
						intent.putExtra("type", "shg");
						startActivity(intent);
					}else {
						initiatePopupWindow();
					}
				} else {
					businessLogic.gettoast(
							"Request Failed!!! Try Again!!!", this);
				}

			} else {

				// With the form showing, the selected spinner names are turned into ids through
				// the maps filled by the editaffli handler; a name missing from a map throws and
				// ends in the catch below.
				mfi_val = mfi_map.get(mfi.getSelectedItem()).toString();
				branch_val= branch_map.get(branch.getSelectedItem()).toString();
				if (mfi_val.equals("Select MFI")) {
					businessLogic.gettoast(
							"Pls Select MFI", this);
				} else if (branch_val.equals("Select Branch")) {
					businessLogic.gettoast(
							"Pls Select Branch", this);
				} else {
					// Ticked names are joined with a trailing "&" that is then cut off, so check
					// {12=A, 15=B} gives "A&B", in HashMap order rather than tick order; nothing
					// ticked gives "0".
					if(!check.isEmpty()){

						Iterator itr;
						String key;String value;

						bank_output = "";
						Set keys = check.keySet();

						itr = keys.iterator();


						while (itr.hasNext()) {       //while starts
							key = (String) itr.next();
							value = (String) check.get(key);
							bank_output =bank_output+value+"&";
						}

						bank_output = bank_output.substring(0, bank_output.length() - 1);
					}else{ bank_output ="0";}

					// Same joining for insurance names, giving "0" when no insurance box is
					// ticked.
					if(!ins_check.isEmpty()){

						Iterator itr;
						String key;String value;

						insurance_output = "";
						Set keys = ins_check.keySet();

						itr = keys.iterator();


						while (itr.hasNext()) {       //while starts
							key = (String) itr.next();
							value = (String) ins_check.get(key);
							insurance_output =insurance_output+value+"&";
						}

						insurance_output = insurance_output.substring(0, insurance_output.length() - 1);
					}else{ insurance_output ="0";}

					// This path inserts bank rows by the same rules as the hidden-form path, and
					// on success a tour goes to MemberOBList with shg_id "0" instead of
					// VillageSelection.
					long result = db.update_member("microfin_members", member_id,bank_output,insurance_output,mfi_val, branch_val);
					String[] arr = bank_output.split("&");
					for(int i=0;i<arr.length;i++) {
						if (arr[i].equals("0") || db.bank_held(member_id, "member", arr[i])) continue;

						ContentValues values = new ContentValues();
						values.put("id", member_id);
						values.put("Bank_Name", arr[i]);
						values.put("Account_No", "");
						values.put("Branch_Name", branch_val);
						values.put("Account_type", "");
						values.put("type", "member");
						db.save(values, "microfin_shg_bank");
					}
					if (result > 0) {
						System.out.println("Line no 368 in member_affliation");
						if(isTour){
							Intent intent = new Intent(getApplicationContext(), MemberOBList.class);
							intent.putExtra("shg_id", "0");
							intent.putExtra("target", "ob");
							startActivity(intent);
						}else {
							initiatePopupWindow();
						}
					} else {
						businessLogic.gettoast(
								"Request Failed!!! Try Again!!!", this);
					}

				}
			}
		}catch (Exception e){System.out.println(e);businessLogic.gettoast("Request Failed!!! Try Again!!!", this);}
	}

	/**
	 * Sizes the popup from the screen: a 1080 by 1920 display gives 756 by 537 pixels, the cast
	 * dropping the fraction of 537.6.
	 */
	private void initiatePopupWindow() {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			width = (int) (width * 0.7);
			height = (int) (height * 0.28);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.activity_custom_dualbtn_dialog, (ViewGroup) findViewById(R.id.popup_element));
			// Passing true makes the popup focusable, so it takes input until closeDialog or
			// okDialog dismisses it.
			pwindo = new PopupWindow(view, width, height, true);
			pwindo.showAtLocation(view, Gravity.CENTER, 0, 0);
			Button button = (Button) view.findViewById(R.id.customButton);
			Button btn = (Button) view.findViewById(R.id.customButton1);
			// The second button's label is set here while its click is bound elsewhere; the first
			// text line is hidden and the second carries the message.
			btn.setText("Update Other Member");
			TextView text1 = (TextView) view.findViewById(R.id.customText1);
			text1.setVisibility(View.GONE);
			TextView text2 = (TextView) view.findViewById(R.id.customText2);
			text2.setText("Affiliated institution and banks have been added to the Customer settings. You can now update \"External Account Record\" in Customer financial settings to start transactions with the customer.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * pwindo is only set by initiatePopupWindow, so this must run after the popup was shown; it
	 * opens the affliation activity without finishing this one.
	 */
	public void closeDialog(View view) {
		System.out.println("Inside OnClick");
		pwindo.dismiss();
		startActivity(new Intent(getApplicationContext(), affliation.class));
	}

	/**
	 * Does the same as closeDialog: dismisses the popup and opens the affliation activity.
	 */
	public void okDialog(View v) {
		System.out.println("Inside OnClick");
		pwindo.dismiss();
		startActivity(new Intent(getApplicationContext(), affliation.class));
	}



	@Override
	public void onBackPressed() {
         // super.onBackPressed is not called, so back opens the affliation activity instead of
         // finishing this one, which stays on the back stack.
         startActivity(new Intent(getApplicationContext(), affliation.class));
	}
}

/*
 * Lets the user pick a village from a spinner and lists the self-help groups or members of that
 * village from the local database. Choosing a row stores the selection in the shared SurveyContext
 * singleton. It then opens the activity whose simple class name arrived as the "target" extra,
 * with extras that depend on "type". Back navigation also branches on target.
 */
package com.melbeza.onefin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Village extends MenuActivity {

	Databasehandler db =new Databasehandler(this);
	LinearLayout addshglayout;
	EditText investment;
	TextView headertxt;
	Spinner villagelist;
	String village_id;
	BusinessLogic bl = new BusinessLogic();
	/**
	 * Spinner labels in display order; s_map maps each label back to its id, and shg_list holds
	 * the rows for the list view.
	 */
	ArrayList shglist = new ArrayList();
	String shg_name;
	ArrayList shg_list = new ArrayList();
	ListView list;
	String target;
	ImageView skip;
	/**
	 * "list" is the value passed to the database when no village is chosen; otherwise it holds the
	 * village name.
	 */
	String value= "list";
	/**
	 * Only ever false in this class, so onBackPressed always navigates.
	 */
	boolean isTour=false;
	String village_name = "Select Village";
	String type;
	ArrayList details;
	HashMap s_map = new HashMap();
	/**
	 * i counts setList calls for the log line only.
	 */
	int cinVerificationFlag, i=0; 

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.village_selection);
		System.out.println("-----------------------------------------------------");

		SharedPreferences sharedPrefProject = getSharedPreferences("DEVICE_REGISTER_STATUS",Context.MODE_PRIVATE);
		cinVerificationFlag = sharedPrefProject.getInt("cinVerification", 0);

		Intent intent = getIntent();  
		// The launching intent must carry extras; target and type are read here and used unguarded
		// later.
		target = intent.getExtras().getString("target");
		System.out.println("-----------------------------------------------------");
		type = intent.getExtras().getString("type");
		headertxt = (TextView) findViewById(R.id.headertxt);
		investment = (EditText)findViewById(R.id.investment);
		villagelist = (Spinner) findViewById(R.id.villagelist);
		System.out.println("-----------------------------------------------------");
		try{
			System.out.println("-----------------------------------------------------");
			// Each element is a map of id to village name, flattened below into labels and a
			// reverse lookup.
			ArrayList shgList=db.getSpinnerList("village");
			System.out.println("-----------------------------------------------------");
			String key = "0";
			// The placeholder sits at position 0 and maps to key "0"; setList recognises it by its
			// text.
			String value = "Select Village";
			shglist.add(value);
			s_map.put(value, key);
			if(shgList!=null && shgList.size()!=0)
			{
				for(int i=0;i<shgList.size();i++)
				{
					HashMap shg_map = (HashMap)shgList.get(i);
					Set keys = shg_map.keySet();
					Iterator iterator = keys.iterator();
					while (iterator.hasNext()) 
					{   
						// Duplicate names stay as separate spinner entries, but s_map keeps only
						// the last id. Villages "A" with ids 3 and 7 show twice, and "A" maps to
						// "7".
						String k = ""+iterator.next();
						String v =""+shg_map.get(k);
						shglist.add(v);
						s_map.put(v, k);
					}
				}
			}	
			addSpinnerData(R.id.villagelist,shglist,"SHG");
		}catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("-----------------------------------------------------");
		// Android reports the spinner's initial selection too, so together with the direct call
		// below the list is normally built twice at start.
		villagelist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {

				village_name =parentView.getItemAtPosition(position).toString();	
				setList();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	

		setList();
	}
	public void addSpinnerData(int id,List list1,String field){

		Spinner mSpinner = (Spinner) findViewById(id);
		ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, list1);
		mSpinner.setPrompt("Select "+field);
		mSpinner.setAdapter(arlist);

	}

	public void setList() {
		i++;
		try {	
			// The placeholder label maps to the "list" sentinel; any other label is passed on as
			// the village name.
			if (village_name.equals("Select Village")) {
				value="list";
				setShgList();
			} else {
				value = village_name.toString();
				setShgList();
			}
		} catch (Exception e) {
			System.out.println(e);

		}
		System.out.println("Int I value ---------------------> "+i);
	}


	public void setShgList(){
		System.out.println("type                    '''''''''''''''''''''''''"+type);
		// An empty type is replaced once from SurveyContext; because the field is overwritten,
		// later calls keep that value.
		if(type.equals(""))
		{
			type=SurveyContext.getInstance().getTypes();
		}
	
		// Group mode queries by village only; every other type also passes the type to the member
		// query.
		if(type.equals("shg"))
		{
			shg_list = db.getVillageShg(value);
			System.out.println("type-----------------------------------------------"+type);
		}else
		{
			System.out.println("type-----------------------------------------------"+type);	
			shg_list = db.getVillageMemberList(value, type);
		}
		list =(ListView) findViewById(R.id.shglistview);	
		list.setAdapter(new ItemListBaseAdapter(this, shg_list,target,db,intent));		       
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				details = new ArrayList();
				Object o = list.getItemAtPosition(position);
				// The adapter's rows are ItemDetails objects, so the cast depends on what
				// ItemListBaseAdapter returns.
				ItemDetails obj_itemDetails = (ItemDetails)o;

				// Group settings entries open nothing from this list
				if(!target.equals("GroupSettings")){
					// These singleton values outlive this screen and are what other screens read
					// for the current group.
					SurveyContext.getInstance().setShgid(obj_itemDetails.getShgId());
					SurveyContext.getInstance().setImgNo(obj_itemDetails.getImageNumber());
					SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());

					String packageName = "com.melbeza.onefin";					
					// target must be a simple class name in this package. For example,
					// "ShgTransaction" becomes com.melbeza.onefin.ShgTransaction.
					String className = packageName+"."+target;	

					Intent i = new Intent();
					i.setClassName(Village.this, className);

					// ShgTransaction gets "0" placeholders for member fields. The later branches
					// may overwrite "page" again.
					if(target.equals("ShgTransaction")){
						i.putExtra("member_id", "0");
						i.putExtra("member_name", "0");
						i.putExtra("payment", "transactions");
					}else if(target.equals("groupProfile")){
						i.putExtra("page", "groupprofile");
					}
					else {
						i.putExtra("page","village");
					}
					// The same id is sent under several keys, as int and as String, so receivers
					// can read whichever they expect.
					if(type.equalsIgnoreCase("shg")){
						i.putExtra("shg_name", obj_itemDetails.getShgs_name());
						i.putExtra("shg_id", obj_itemDetails.getShgId());
						i.putExtra("shgid", String.valueOf(obj_itemDetails.getShgId()));
						i.putExtra("cin", obj_itemDetails.getShgId());
						i.putExtra("photo", obj_itemDetails.getImageNumber());
						i.putExtra("type",type);
					}else{
						i.putExtra("member_name", obj_itemDetails.getShgs_name());
						i.putExtra("memberid", obj_itemDetails.getShgId());
						i.putExtra("member_id", String.valueOf(obj_itemDetails.getShgId()));
						i.putExtra("cin", obj_itemDetails.getShgId());
						i.putExtra("photo", obj_itemDetails.getImageNumber());
						i.putExtra("page","memberlist");
						i.putExtra("type",type);
						// This replaces the "memberlist" page set just above, so MemberKYC gets
						// "memberkyclist".
						if(target.equals("MemberKYC")){
							i.putExtra("page", "memberkyclist");
						}else{
							i.putExtra("page","memberlist");
						}
					}
					startActivity(i);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		if(isTour==false){
			// Group-related targets return to Group_Activity, the two financial-setting targets go
			// to SettingsActivity, and anything else goes to the main menu. None of these calls
			// finishes this screen.
			if(target.equals("groupProfile")|| 
					target.equals("GroupPassbook")||
					target.equals("ReceiptsActivity")||
					target.equals("PaymentTab")|| 
					target.equals("MemberActivity")||
					target.equals("MemberPassbook")||
					target.equals("ProductSettings")||
					target.equals("MemberMeeting")){
				Intent i = new Intent(getApplicationContext(),Group_Activity.class);
				startActivity(i);
			}else if(target.equals("groupfinancialsetting")||(target.equals("meberfinancial"))){
				Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
				startActivity(i);	
			}else{
				Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
				startActivity(i);
			}
		}
	}
}

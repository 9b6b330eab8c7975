/*
 * Collects a request of one chosen category and saves it as a row in the local requests table. The
 * user first picks a category from a radio group. radioclicked then shows the matching group of
 * input layouts, hides the rest, and fills the village spinners the chosen form needs. In the
 * colony form, picking a village reloads the ward list for it. submit reads the same checked
 * button again, builds the row's village, ward and colony columns according to the category,
 * stamps the current time, saves the row and returns to Tabview on a nonzero result.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class new_req extends Activity{
	RadioButton first;
	/**
	 * Layout groups by form: 4 for the nine simple categories; 10, 12 and xx for a village; 6, 7,
	 * 11, 13 and 14 for a ward; 8 and 15 to 19 for a colony. 1, 2 and 3 are never hidden by this
	 * class.
	 */
	LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4,linearLayout5,linearLayout6,linearLayout7,linearLayout8,linearLayout9,linearLayout10,linearLayout11,linearLayout12,linearLayoutxx,linearLayout13,linearLayout14,linearLayout15,linearLayout16,linearLayout17,linearLayout18,linearLayout19;
	RadioGroup radios;
	/**
	 * village lists villages for the ward form; village1 lists them for the colony form; village2
	 * receives the wards of the village chosen in village1.
	 */
	Spinner village,village1,village2;
	EditText content,content1,block,text1,text2,text4,text5;
	String shg_id="";
	BusinessLogic businessLogic = new BusinessLogic();
	Databasehandler db=new Databasehandler(this);
	TabHost tabHost;
	private TabHost.OnTabChangeListener listener;
	String blocks="nil";
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_req);

		linearLayout1=(LinearLayout)findViewById(R.id.linearLayout1);
		linearLayout2=(LinearLayout)findViewById(R.id.linearLayout2);
		linearLayout3=(LinearLayout)findViewById(R.id.linearLayout3);
		linearLayout4=(LinearLayout)findViewById(R.id.linearLayout4);
		linearLayout5=(LinearLayout)findViewById(R.id.linearLayout5);
		linearLayout6=(LinearLayout)findViewById(R.id.linearLayout6);
		linearLayout7=(LinearLayout)findViewById(R.id.linearLayout7);
		linearLayout8=(LinearLayout)findViewById(R.id.linearLayout8);
		linearLayout10=(LinearLayout)findViewById(R.id.linearLayout10);
		linearLayout11=(LinearLayout)findViewById(R.id.linearLayout11);
		linearLayout12=(LinearLayout)findViewById(R.id.linearLayout12);
		linearLayoutxx=(LinearLayout)findViewById(R.id.linearLayoutxx);
		linearLayout13=(LinearLayout)findViewById(R.id.linearLayout13);
		linearLayout14=(LinearLayout)findViewById(R.id.linearLayout14);
		linearLayout15=(LinearLayout)findViewById(R.id.linearLayout15);
		linearLayout16=(LinearLayout)findViewById(R.id.linearLayout16);
		linearLayout17=(LinearLayout)findViewById(R.id.linearLayout17);
		linearLayout18=(LinearLayout)findViewById(R.id.linearLayout18);
		linearLayout19=(LinearLayout)findViewById(R.id.linearLayout19);
		radios=(RadioGroup)findViewById(R.id.radios);
		village=(Spinner)findViewById(R.id.village);
		village1=(Spinner)findViewById(R.id.village1);
		village2=(Spinner)findViewById(R.id.village2);
		content=(EditText)findViewById(R.id.content);
		content1=(EditText)findViewById(R.id.content1);
		block=(EditText)findViewById(R.id.block);
		text1=(EditText)findViewById(R.id.text1);
		text2=(EditText)findViewById(R.id.text2);
		text4=(EditText)findViewById(R.id.text4);
		text5=(EditText)findViewById(R.id.text5);
		// Every category-specific group is hidden at start except linearLayout6, which stays
		// visible until the first category click hides it.
		try{
			linearLayout4.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 4");
			linearLayout5.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 5");
			linearLayout7.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 7");
			linearLayout8.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 8");
			linearLayout10.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 10");
			linearLayout11.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 11");
			linearLayout12.setVisibility(View.GONE);
			linearLayoutxx.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 12");
			linearLayout13.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 13");
			linearLayout14.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 14");
			linearLayout15.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 15");
			linearLayout16.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 16");
			linearLayout17.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 17");
			linearLayout18.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 18");
			linearLayout19.setVisibility(View.GONE);
			System.out.println("I am here in Tabview 19");

			System.out.println("I am here in Tabview 4");
			radios=(RadioGroup)findViewById(R.id.radios);
			// With nothing checked, submit finds no button, and the resulting exception ends it
			// without saving.
			radios.clearCheck();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	/**
	 * Called on each "Add Ward to Village" click, so each click replaces the adapter with a fresh
	 * village list.
	 */
	private void loadSpinnerData() {
		// Spinner Drop down elements
		List<String> labels = db.getAllVillages();

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);

		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		village.setAdapter(dataAdapter);
	}
	/**
	 * Also installs the listener that chains village selection into the ward list for the colony
	 * form.
	 */
	private void loadSpinnerData1() {
		// Spinner Drop down elements
		List<String> labels = db.getAllVillages();

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);

		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		village1.setAdapter(dataAdapter);
		// The platform also reports the initial selection after an adapter is set, so the first
		// village's wards load without any user tap.
		village1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("Dai inga vandhuten da");
				// On selecting a spinner item
				String vill = parent.getItemAtPosition(position).toString();
				loadSpinner2(vill);


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
	}
	/**
	 * Each call replaces village2's adapter with the wards of the given village and keeps village2
	 * hidden.
	 */
	private void loadSpinner2(String vill) {
		// Spinner Drop down elements
		List<String> labels = db.getAllWards(vill);

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);

		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		village2.setAdapter(dataAdapter);
		village2.setVisibility(View.GONE);
	}
	/**
	 * Reads the checked button's label and shows exactly one layout group for it. It hides the
	 * other groups and loads spinner data for the ward and colony forms. Labels match ignoring
	 * case, and a label matching no branch leaves the layouts as they were. linearLayout5 is never
	 * shown here.
	 */
	public void radioclicked(View v){
		int selectedId = radios.getCheckedRadioButtonId();
		first=(RadioButton)findViewById(selectedId);
		String val=first.getText().toString();
		System.out.println("The value of val is "+val);
		// The nine simple categories share one free-text group, so they differ only in the
		// category string that submit stores.
		if(val.equalsIgnoreCase("Add New Group") ||val.equalsIgnoreCase("Add New Product") || val.equalsIgnoreCase("Request New Loan Category") || val.equalsIgnoreCase("Request Report") || val.equalsIgnoreCase("Add Bank")||val.equalsIgnoreCase("Add Insurance Company")||val.equalsIgnoreCase("Change Registered Mobile Number of App User")||val.equalsIgnoreCase("Add Donor") || val.equalsIgnoreCase("Add Project")){
			linearLayout4.setVisibility(View.VISIBLE);
			linearLayout10.setVisibility(View.GONE);
			linearLayout12.setVisibility(View.GONE);
			linearLayoutxx.setVisibility(View.GONE);
			linearLayout6.setVisibility(View.GONE);
			linearLayout11.setVisibility(View.GONE);
			linearLayout7.setVisibility(View.GONE);
			linearLayout13.setVisibility(View.GONE);
			linearLayout14.setVisibility(View.GONE);

			linearLayout8.setVisibility(View.GONE);
			linearLayout16.setVisibility(View.GONE);
			linearLayout17.setVisibility(View.GONE);
			linearLayout15.setVisibility(View.GONE);
			linearLayout18.setVisibility(View.GONE);
			linearLayout19.setVisibility(View.GONE);


		}
		else if(val.equalsIgnoreCase("Add Village")){
			linearLayout10.setVisibility(View.VISIBLE);
			linearLayout12.setVisibility(View.VISIBLE);
			linearLayoutxx.setVisibility(View.VISIBLE);
			linearLayout4.setVisibility(View.GONE);
			linearLayout6.setVisibility(View.GONE);
			linearLayout11.setVisibility(View.GONE);
			linearLayout7.setVisibility(View.GONE);
			linearLayout13.setVisibility(View.GONE);
			linearLayout14.setVisibility(View.GONE);

			linearLayout8.setVisibility(View.GONE);
			linearLayout16.setVisibility(View.GONE);
			linearLayout17.setVisibility(View.GONE);
			linearLayout15.setVisibility(View.GONE);
			linearLayout18.setVisibility(View.GONE);
			linearLayout19.setVisibility(View.GONE);


		}
		else if(val.equalsIgnoreCase("Add Ward to Village")){
			linearLayout6.setVisibility(View.VISIBLE);
			linearLayout11.setVisibility(View.VISIBLE);
			linearLayout7.setVisibility(View.VISIBLE);
			linearLayout13.setVisibility(View.VISIBLE);
			linearLayout14.setVisibility(View.VISIBLE);
			linearLayout4.setVisibility(View.GONE);
			linearLayout10.setVisibility(View.GONE);
			linearLayout12.setVisibility(View.GONE);
			linearLayoutxx.setVisibility(View.GONE);

			linearLayout8.setVisibility(View.GONE);
			linearLayout16.setVisibility(View.GONE);
			linearLayout17.setVisibility(View.GONE);
			linearLayout15.setVisibility(View.GONE);
			linearLayout18.setVisibility(View.GONE);
			linearLayout19.setVisibility(View.GONE);
			// The spinner is filled only after its group is shown, and on every visit, so newly
			// saved villages appear.
			loadSpinnerData();

		}

		else if(val.equalsIgnoreCase("Add Colony to Ward")){

			linearLayout8.setVisibility(View.VISIBLE);
			linearLayout16.setVisibility(View.VISIBLE);
			linearLayout17.setVisibility(View.VISIBLE);
			linearLayout15.setVisibility(View.VISIBLE);
			linearLayout18.setVisibility(View.VISIBLE);
			linearLayout19.setVisibility(View.VISIBLE);
			

			linearLayout10.setVisibility(View.GONE);
			linearLayout12.setVisibility(View.GONE);
			linearLayoutxx.setVisibility(View.GONE);
			linearLayout4.setVisibility(View.GONE);
			linearLayout6.setVisibility(View.GONE);
			linearLayout11.setVisibility(View.GONE);
			linearLayout7.setVisibility(View.GONE);
			linearLayout13.setVisibility(View.GONE);
			linearLayout14.setVisibility(View.GONE);
			// Unlike the ward form, this also attaches the selection listener that loads wards.
			loadSpinnerData1();

		}
	}
	/**
	 * Builds one requests row from the checked category. Labels are compared exactly here, and
	 * they come from the same buttons radioclicked saw. Any exception, such as an empty spinner
	 * returning no selected item, ends it silently with nothing saved.
	 */
	public void submit(View v){
		try{
			int selectedId = radios.getCheckedRadioButtonId();
			first=(RadioButton)findViewById(selectedId);
			String val=first.getText().toString();
			System.out.println("values --------------------------------------------------"+val);
			// Default village value is content1's text, which the column keeps for categories that
			// no branch below overrides.
			String villageValue=content1.getText().toString();
			String ward="";
			String colony="";
			// Ward form, for example village "V1" with fields "W1" and "W2": village "V1", ward
			// "W1,W2", colony left empty.
			if(val.equals("Add Ward to Village")){
				villageValue=village.getSelectedItem().toString();
				ward=text1.getText().toString()+","+text2.getText().toString();
			}
			// Colony form, for example fields "C1" and "C2": village comes from village1, ward is
			// the literal "nil", colony is "C1,C2"; the village2 ward choice is not read.
			if(val.equals("Add Colony to Ward")){
				villageValue=village1.getSelectedItem().toString();
				System.out.println("--------------vvillage5-----------------------"+villageValue);
				ward="nil";
				System.out.println("--------------ward-----------------------"+ward);
				colony=text4.getText().toString()+","+text5.getText().toString();
			}
			// The timestamp is stored as local time text in this pattern, so it sorts correctly as
			// a string.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			System.out.println(dateFormat.format(date));
			ContentValues values=new ContentValues();
			values.put("request_category",val );
			// For a village request, block "B1" and name "V1" give "B1,V1" in both request_content
			// and village; all other categories take request_content from the main content box.
			if(val.equals("Add Village")){
				values.put("request_content",block.getText().toString()+","+content1.getText().toString() );
				villageValue=block.getText().toString()+","+content1.getText().toString();
			}
			else{
				values.put("request_content",content.getText().toString() );
				System.out.println("content--------------------------------"+content.getText().toString());
			} 
			// Donor and project requests reuse the content text as the village column.
			if(val.equals("Add Donor") || val.equals("Add Project")){
				values.put("village",content.getText().toString() );
			}
			else{
				values.put("village",villageValue );
			}
			values.put("ward",ward );
			values.put("colony",colony);
			values.put("date",dateFormat.format(date));
			// A nonzero result counts as success, giving the toast and navigation to Tabview; zero
			// leaves the user on this form without any message.
			long result=db.save(values,"microfin_requests");
			System.out.println("Result's Value "+result);
			if(result!=0){
				businessLogic.gettoast("Request Submitted Successfully!!!", this);
				startActivity(new Intent(getApplicationContext(),Tabview.class));
			}
		}
		catch(Exception e){

		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	/**
	 * Each known item opens its screen and reports the event as handled; unknown items go to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.affli:
			startActivity(new Intent(getApplicationContext(),AffliationManagement.class));
			break;
		case R.id.profile:
			startActivity(new Intent(getApplicationContext(),UserProfile.class));
			break;
		case R.id.shgset:
			startActivity(new Intent(getApplicationContext(),GroupSettings.class));
			break;
		case R.id.productset:
			startActivity(new Intent(getApplicationContext(),ProductSettings.class));
			break;
		case R.id.languageset:
			// Opens the system language settings by explicit component name rather than through an
			// activity in this app.
			Intent intent = new Intent(Intent.ACTION_MAIN);
	        intent.setClassName("com.android.settings","com.android.settings.LanguageSettings");
	        startActivity(intent);

			break;
		case R.id.syncset:
			startActivity(new Intent(getApplicationContext(),Sync.class));
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	public void switchTab(int tab){
		tabHost.setCurrentTab(tab);
	}
	/**
	 * Back always opens Portfolio_Activity, and a failure to start it is only logged.
	 */
	@Override
	public void onBackPressed(){
		try{
			Intent intent = new Intent(getApplicationContext(),Portfolio_Activity.class);
			startActivity(intent);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}

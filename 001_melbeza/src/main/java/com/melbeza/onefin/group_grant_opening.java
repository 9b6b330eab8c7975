/*
 * Collects a self-help group's opening grant and donation figures and saves them as one row in
 * microfin_grant_donation. onCreate reads the group id from the intent and loads project and donor
 * choices from the Databasehandler into two spinners, each headed by a "Select ..." placeholder.
 * The save_group_grant_opening handler, which takes a View, then reads the text boxes and the
 * selected spinner items and writes them together with the group id. It shows a confirmation toast
 * and opens VillageSelection aimed at the opening-balance screen.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class group_grant_opening extends Activity{
	
	/**
	 * gran_don, box1, box2 and box3 are saved as grant_donation, other_invesment,
	 * retained_earnings and cash_in_hand respectively.
	 */
	EditText gran_don,box1,box2,box3,total1;
	String gran_don_textview,box1_textview,box2_textview,box3_textview;
	
	Spinner projspin,donorspin,otherspin;
	
	String shg_id;
	
	ArrayList pjct_list=new ArrayList();
	Databasehandler db = new Databasehandler(this);
	ArrayList donor_list=new ArrayList();
	/**
	 * Each map turns a spinner's display text back into the key it came from; the placeholder maps
	 * to itself.
	 */
	final HashMap donor_map = new HashMap();
	final HashMap pjct_map = new HashMap();
	
	BusinessLogic bl = new BusinessLogic();
	
	EditText mfiloans;
	EditText bankloans;
	
	EditText grants;
	EditText retained;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_grant_opening);
		Intent intent = getIntent();
		shg_id = intent.getExtras().getString("shg_id");
		gran_don = (EditText) findViewById(R.id.gran_don);
		box1 = (EditText) findViewById(R.id.box1);
		box2 = (EditText) findViewById(R.id.box2);
		box3 = (EditText) findViewById(R.id.box3);
		projspin = (Spinner)findViewById(R.id.projspin);
		donorspin = (Spinner)findViewById(R.id.donorspin);
		otherspin = (Spinner)findViewById(R.id.otherspin);
		
		
		//project list
		try{
			
		ArrayList projectList =db.getSpinnerList("project");
		
		pjct_map.put("Select Project", "Select Project");
		
		pjct_list.add("Select Project");
	
		// A null or empty result leaves only the placeholder, so the spinner still has one item.
		if(projectList != null && projectList.size() != 0)
		{
		for(int i=0;i<projectList.size();i++)
		{
			
		// Every key/value pair of each element adds one spinner entry showing the value. HashMap
		// iteration order is unspecified, so pairs from one element can appear in any order. A
		// repeated display value shows twice in the list, while the map keeps only the key seen
		// last.
		HashMap projectmap=(HashMap)projectList.get(i);
		
		Set s = projectmap.keySet();
		
		Iterator ii = s.iterator();

		while(ii.hasNext()){
		String key=""+ii.next();
		String value=""+projectmap.get(key);
	
		pjct_list.add(value);
		pjct_map.put(value, key);
		}
		}
		}
		
		
		// Any exception while reading the list skips this call, so the spinner gets no adapter.
		addSpinnerData(R.id.projspin,pjct_list,"Project" );
	}catch (Exception e) {
		e.printStackTrace();
	}
		
		
		//donor list
		
		try{
			
		// Built the same way as the project list, into donor_list and donor_map.
		ArrayList donorList =db.getSpinnerList("donor");
		
		donor_map.put("Select Donor", "Select Donor");
		
		donor_list.add("Select Donor");
	
		if(donorList != null && donorList.size() != 0)
		{
		for(int i=0;i<donorList.size();i++)
		{
			
		HashMap donormap=(HashMap)donorList.get(i);
		
		Set s = donormap.keySet();
		
		Iterator ii = s.iterator();

		while(ii.hasNext()){
		String key=""+ii.next();
		String value=""+donormap.get(key);
	
		donor_list.add(value);
		donor_map.put(value, key);
		}
		}
		}
		addSpinnerData(R.id.donorspin,donor_list,"Donor" );
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void addSpinnerData(int id,List list, String field) {
	 	   	
	   	Spinner mSpinner = (Spinner) findViewById(id);  
		   // For example, field "Donor" gives the prompt "Select Donor"; the adapter displays each
		   // list item through its toString.
		   ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, list);
	       mSpinner.setPrompt("Select "+field);
	       mSpinner.setAdapter(arlist);
	    
	}
		
		
		public void save_group_grant_opening(View v){
			
			 // Amounts are kept as the typed strings, so an empty box is stored as an empty
			 // string.
			 String gran_don_textview = gran_don.getText().toString();
			   
			 String box1_textview = box1.getText().toString();
			 String box2_textview = box2.getText().toString();
			 String box3_textview = box3.getText().toString();
			 // Spinners yield the displayed text, not the mapped key; if no choice was made,
			 // placeholder text such as "Select Project" is what gets saved.
			 String pro=projspin.getSelectedItem().toString();
			 String don=donorspin.getSelectedItem().toString();
			 String oth=otherspin.getSelectedItem().toString();
			
			ContentValues values = new ContentValues();
			
			values.put("grant_donation", gran_don_textview);
			values.put("other_invesment", box1_textview);
			values.put("retained_earnings", box2_textview);
			values.put("cash_in_hand", box3_textview);
			values.put("project", pro);
			values.put("donor", don);
			values.put("others", oth);
			values.put("shg_id", shg_id);
			
			db.save(values, "microfin_grant_donation");
			
			bl.gettoast("Grant Donation Submitted Successfully...",this);
			
			 // After saving, VillageSelection opens with target "GroupOpeningBalance" and type
			 // "shg"; this activity is not finished here.
			 Intent i = new Intent(getApplicationContext(), VillageSelection.class);
			  i.putExtra("target", "GroupOpeningBalance");
			  i.putExtra("type", "shg");
			  startActivity(i);
			
		}
}

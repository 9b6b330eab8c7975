/*
 * Shows summary figures for the branch and lets the user keep four contact names. onCreate loads
 * the saved contacts into four edit boxes and labels the button by whether any box has text. It
 * then splits the comma-separated string from getMFIDetails and places its fields into the text
 * views. Dashboard(View) checks the four boxes and replaces the stored contacts with the new
 * values.
 */
package com.melbeza.onefin;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

public class Dashboard extends MenuActivity {
	TextView mfiname,branchname,totshg,totMem,deposit,withdraw,balance,noofloans,amount,recoverable,recovery,noofsub,noofsav;
	EditText mfiadmin_box,clustermanager_box,federationmanager_box,branchmanager_box;
	Button edit;
	/**
	 * Two handlers share the same context: db supplies the summary figures and datahandler reads
	 * and writes the contacts table.
	 */
	Databasehandler db=new Databasehandler(this);
	Databasehandler datahandler=new Databasehandler(this);
	BusinessLogic businessLogic=new BusinessLogic();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);
		
		mfiname=(TextView)findViewById(R.id.mfiname);
		branchname=(TextView)findViewById(R.id.branchname);
		totshg=(TextView)findViewById(R.id.totshg);
		totMem=(TextView)findViewById(R.id.totMem);
		noofsav=(TextView)findViewById(R.id.noofsav);
		deposit=(TextView)findViewById(R.id.deposit);
		withdraw=(TextView)findViewById(R.id.withdraw);
		balance=(TextView)findViewById(R.id.balance);
		noofloans=(TextView)findViewById(R.id.noofloans);
		recoverable=(TextView)findViewById(R.id.recoverable);
		recovery=(TextView)findViewById(R.id.recovery);
		amount=(TextView)findViewById(R.id.amount);
		noofsub=(TextView)findViewById(R.id.noofsub);
		mfiadmin_box=(EditText)findViewById(R.id.mfiadmin_box);
		clustermanager_box=(EditText)findViewById(R.id.clustermanager_box);
		federationmanager_box=(EditText)findViewById(R.id.federationmanager_box);
		branchmanager_box=(EditText)findViewById(R.id.branchmanager_box);
		edit=(Button)findViewById(R.id.edit);
		
		// The string "nil" means no saved contacts. Any other value must split into at least four
		// comma parts, or the indexing below throws.
		String contacts = datahandler.get_id("microfin_contacts", "microfin_contacts");
		if(!"nil".equals(contacts)){
		String contacts_array[]=contacts.split(",");
		
		
		mfiadmin_box.setText(contacts_array[0]);
		clustermanager_box.setText(contacts_array[1]);
		federationmanager_box.setText(contacts_array[2]);
		branchmanager_box.setText(contacts_array[3]);
		
		}
		
		// This runs after the boxes are filled, so the label reflects the loaded contacts. All
		// four empty gives Submit; any one filled gives Edit.
		if(mfiadmin_box.getText().toString().equals("") &&
				clustermanager_box.getText().toString().equals("") &&
				federationmanager_box.getText().toString().equals("") &&
				branchmanager_box.getText().toString().equals("")){
			
			edit.setText("Submit");
		}
		else{
			edit.setText("Edit");
		}
		
		// Fields by index: 0 is the name, 1 the branch, and 2 the group total. Field 3 is reused
		// for members, savings and subscribers. Field 4 is reused for deposit and balance, while
		// withdraw is fixed at 0.00. Field 5 is the amount, 6 the loan count, and 7 and 8 feed
		// recoverable.
		String array[]=db.getMFIDetails().split(",");
		mfiname.setText(array[0]);
		branchname.setText(array[1]);
		totshg.setText(array[2]);
		totMem.setText(array[3]);
		noofsav.setText(array[3]);
		deposit.setText(array[4]);
		withdraw.setText("0.00");
		balance.setText(array[4]);
		noofloans.setText(array[6]);
		// Recoverable is field 7 minus field 8 as floats; for example "5000" and "1200" give
		// 3800.0. Both fields must parse as numbers.
		recoverable.setText(String.valueOf(Float.valueOf(array[7])-Float.valueOf(array[8])));
		recovery.setText(array[8]);
		amount.setText(array[5]);
		noofsub.setText(array[3]);
		
	}

	
	public void Dashboard(View view)
	{
		try
		{
			String mfiadmin=mfiadmin_box.getText().toString();
			String clustermanager=clustermanager_box.getText().toString();
			String federationmanager=federationmanager_box.getText().toString();
			String branchmanager=branchmanager_box.getText().toString();
		 // All four boxes must be non-empty. A single blank one shows the prompt and nothing is
		 // written.
		 if(!mfiadmin.equals("") && !clustermanager.equals("") && !federationmanager.equals("") && !branchmanager.equals("")){
			 ContentValues v=new ContentValues();
			 v.put("mfiadmin",mfiadmin);
			 v.put("cluster_manager",clustermanager);
			 v.put("federation_manager",federationmanager);
			 v.put("branch_manager",branchmanager);
			 
			 // Clearing the table before saving leaves only the latest set of contacts stored.
			 datahandler.delete_records("microfin_contacts");
			 datahandler.save(v,"microfin_contacts");
			 businessLogic.gettoast("Contacts Updated Succesfully........", Dashboard.this);
			 
		 }
		 else{
			 businessLogic.gettoast("Pls Submit All Fields", Dashboard.this);
		 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onBackPressed() {
	   // Opens Portfolio_Activity without calling super, so this screen is not finished here.
	   this.startActivity(new Intent(this.getApplicationContext(), Portfolio_Activity.class));
	}
	}

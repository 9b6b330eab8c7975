/*
 * Shows a self-help group's profile. It takes the group's id, name, photo and type from the
 * launching intent, looks up the group's affiliations, CIN and stored details through the
 * Databasehandler, and fills the layout's text views and logo. All loading happens once in
 * onCreate, in this order: intent extras, affiliation lookups, the header with name, CIN and
 * rounded photo, then the comma-separated detail record. Pressing back opens VillageSelection with
 * this screen named as the target instead of simply closing.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.Validations;

public class groupProfile extends Activity{

		public static final String MSG_BOARD_STATUS = "com.melbeza.onefin.groupProfile";
		
		TextView group_name,
		formation_date_txt, meet_freq_txt, gender_txt, pen_txt,multiple_loan_txt,gps_txt,gps_details_txt;
		
		TextView bank_txt,donor_txt,federation_txt,project_txt,cluster_txt,branch_txt,
		mfi_txt;
		String page;
		String formation_date,meet_freq,gender;
				
		ImageView group_logo;
		TextView group_cin;
		
		String group_name_val = "";		
		byte[] imgDB = null;
		String shg_id,shg_name;
		String donor_name;
		String type_group;
		String type;
		Validations v = new Validations();
		/**
		 * Int field filled from the "cin" extra; the header text instead uses a local string of
		 * the same name that onCreate declares later.
		 */
		int  cin=0; 
		public void onCreate(Bundle savedInstandState) {
			super.onCreate(savedInstandState);
			setContentView(R.layout.activity_groupprofile);
			
			Intent intent = getIntent();
			// getExtras() is dereferenced directly, so starting this screen with no extras at all
			// throws a NullPointerException here.
			shg_id = intent.getExtras().getString("shg_id");
			shg_name = intent.getExtras().getString("shg_name");
			page = intent.getExtras().getString("page");
			
			formation_date_txt = (TextView) findViewById(R.id.formation_date);
			meet_freq_txt = (TextView) findViewById(R.id.meetfrequency);
			gender_txt = (TextView) findViewById(R.id.gendergroup);
			pen_txt = (TextView) findViewById(R.id.depault_penalty);
			multiple_loan_txt = (TextView) findViewById(R.id.multiple_loans);
			gps_txt = (TextView) findViewById(R.id.gps_track);
			gps_details_txt = (TextView) findViewById(R.id.gps_details);
			
			mfi_txt = (TextView) findViewById(R.id.mfi_txt);			
			branch_txt = (TextView) findViewById(R.id.branch_txt);
			cluster_txt = (TextView) findViewById(R.id.cluster_txt);
			project_txt = (TextView) findViewById(R.id.project_txt);
			federation_txt = (TextView) findViewById(R.id.federation_txt);
			donor_txt = (TextView) findViewById(R.id.donor_txt);
			bank_txt = (TextView) findViewById(R.id.bank_txt);
			
			Intent in = getIntent();
			// From here on, shg_id comes from the "shgid" extra and replaces the "shg_id" value
			// read above; every database lookup below uses this value.
			shg_id = in.getStringExtra("shgid");
			System.out.println("--------------------shg_id-----------------------"+shg_id);
			shg_name = in.getStringExtra("shg_name");
			cin = in.getExtras().getInt("cin");
			type = in.getStringExtra("type");
			imgDB = in.getByteArrayExtra("photo"); 
	        // Each affiliation is looked up separately by group id and category key, and its text
	        // is shown exactly as returned.
	        String mfi = db.get_affliation(shg_id, "mfi");
	        String branch = db.get_affliation(shg_id, "branch");
	        String cluster = db.get_affliation(shg_id, "cluster");
	        String project = db.get_affliation(shg_id, "project");
	        String federation = db.get_affliation(shg_id, "federation");
	        String bank = db.get_affliation(shg_id, "bank");
	        String donor = db.get_affliation(shg_id, "donor");     
	        
	        mfi_txt.setText(mfi);
	        branch_txt.setText(branch);
	        cluster_txt.setText(cluster);
	        project_txt.setText(project);
	        federation_txt.setText(federation);
	        bank_txt.setText(bank);
	        donor_txt.setText(donor);
	        
	        System.out.println("donor----------------------------------"+donor);
							
			System.out.println("I am here 1 "+type);
						
			group_name = (TextView) findViewById(R.id.group_name1);
			group_logo = (ImageView) findViewById(R.id.group_logo);
			group_cin = (TextView) findViewById(R.id.group_cin);
			group_name.setText(shg_name);
			// This local string shadows the int field cin, so the header shows the value looked up
			// by group name, not the intent extra.
			String cin = db.getvillname(shg_name,"cin");
			group_cin.setText("CIN : "+cin);
			// The logo is set only when the intent carried photo bytes; otherwise the layout's own
			// image stays.
			if(imgDB != null){
				Bitmap bitmap = BitmapFactory.decodeByteArray(imgDB,0,imgDB.length);
		   		bitmap = v.getRoundedShape(bitmap,"alone");
		   		group_logo.setImageBitmap(bitmap);
			}
			
			IntentFilter fi = new IntentFilter();
			fi.addAction(MSG_BOARD_STATUS);
		
			formation_date_txt = (TextView) findViewById(R.id.formation_date);
			meet_freq_txt = (TextView) findViewById(R.id.meetfrequency);
			gender_txt = (TextView) findViewById(R.id.gendergroup);
			pen_txt = (TextView) findViewById(R.id.depault_penalty);
			multiple_loan_txt = (TextView) findViewById(R.id.multiple_loans);
			gps_txt = (TextView) findViewById(R.id.gps_track);
			gps_details_txt = (TextView) findViewById(R.id.gps_details);
			
			mfi_txt = (TextView) findViewById(R.id.mfi_txt);			
			branch_txt = (TextView) findViewById(R.id.branch_txt);
			cluster_txt = (TextView) findViewById(R.id.cluster_txt);
			project_txt = (TextView) findViewById(R.id.project_txt);
			federation_txt = (TextView) findViewById(R.id.federation_txt);
			donor_txt = (TextView) findViewById(R.id.donor_txt);
			bank_txt = (TextView) findViewById(R.id.bank_txt);
	        
			try{
				// The details are expected as one comma-separated string whose first six fields
				// are formation date, meeting frequency, gender, penalty, multiple loans and GPS,
				// in that order.
				String output = db.getlist2("microfin_shg", "fetch_shg_info", shg_id, "nil");
				
				System.out.println("-----output-------------"+output);
				// String.split drops trailing empty parts, so "a,b,c,d,e," yields five elements
				// and val[5] throws. The empty catch swallows that and also a null output, so
				// views filled before the failure keep their new text and the rest stay as laid
				// out.
				String[] val = output.split(",");					
				formation_date_txt.setText(val[0]);
				meet_freq_txt.setText(val[1]);
				gender_txt.setText(val[2]);
				pen_txt.setText(val[3]);
				multiple_loan_txt.setText(val[4]);
				gps_txt.setText(val[5]);
				gps_details_txt.setText(val[5]);		
			}catch (Exception e) {
			}
		
			donor_name = db.get_fieldofficer(shg_id);    		
		}
		
		/**
		 * Field initializers run when the instance is constructed, before onCreate, so db is
		 * already set for the lookups above even though it is declared after them.
		 */
		Databasehandler db = new Databasehandler(this);
		/**
		 * super is not called, so the default back behaviour is replaced by launching
		 * VillageSelection with target "groupProfile" and type "shg".
		 */
		@Override
		public void onBackPressed(){
			
			  Intent i = new Intent(getApplicationContext(), VillageSelection.class);
			  i.putExtra("target", "groupProfile");
			  i.putExtra("type", "shg");
			  startActivity(i);
		}
	}

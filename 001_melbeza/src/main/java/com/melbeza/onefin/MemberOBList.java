/*
 * Shows the members of a group as a searchable list and opens either the opening-balance screen or
 * the passbook screen for the tapped member. onCreate reads the tour step and the shg_id, shg_name
 * and target extras, then setList hooks the search box to setmemberList, which queries the
 * database again and rebuilds the adapter and click listener on each text change. The target extra
 * picks the header title and the screen a tap opens.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

import java.util.ArrayList;

public class MemberOBList extends Activity {
	// List of Members in the SHG, click any of them to get the
	// Opening Balance
	// Datatype : ListView
	Intent intent;
	ListView list;
	Databasehandler db = new Databasehandler(this);
	String shg_id = "", shg_name = "", member_id = "",target="";
	ImageView skip;
	boolean isTour = false;
	EditText investment;
	BusinessLogic bl= new BusinessLogic();
	int cinVerificationFlag;
	/**
	 * Search value passed to GetSearchResults; "list" is its starting value.
	 */
	String value = "list";
	groupadpter adapter;
	TextView headertxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//CIN No flag Shared preferences 
		SharedPreferences contact_book = getSharedPreferences("DEVICE_REGISTER_STATUS",MODE_PRIVATE);
		cinVerificationFlag= contact_book.getInt("cinVerification", 0);
		setContentView(R.layout.activity_member_oblist);
		list = (ListView) findViewById(R.id.memberlistview);
		headertxt = (TextView) findViewById(R.id.headertxt);
         investment = (EditText) findViewById(R.id.investment);
		skip = (ImageView) findViewById(R.id.skip);
		// Tour step 2 makes this screen a tour page that shows a skip button and blocks back.
		if (cinVerificationFlag==2) {
			skip.setVisibility(View.VISIBLE);
			bl.gettoast("Tour 2 - Member Opening Balance List", MemberOBList.this);
			bl.gettoast("Select the Member you have added", MemberOBList.this);
			isTour = true;

		} else {
			skip.setVisibility(View.GONE);
			isTour = false;
		}
		
		intent = getIntent();
		shg_id = intent.getStringExtra("shg_id");
		shg_name = intent.getStringExtra("shg_name");
		target=intent.getStringExtra("target");
		// target must be present; "portfolio" only changes the header, while taps open
		// MemberOpeningBalance for "ob" and MemberPassbook for any other value.
		if(target.equalsIgnoreCase("portfolio"))
		{
			headertxt.setText(getResources().getString(R.string.title_activity_member_passbook));
		}
		setList();

	}

	public void setList() {

		TextWatcher invesment_change = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				System.out.println("Inside Textwatcher " + s);
				try {

					if (s.equals(" ") || s.equals("null") || s == null) {
						value = "list";
						setmemberList();
					} else {

						// Each text change rebuilds the list at once with the new search value.
						value = s.toString();
						setmemberList();
					}

				} catch (Exception e) {
					System.out.println(e);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			private String filterLongEnough() {
				System.out.println("Inside Textwatcher");
				return investment.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}


		};

		investment.addTextChangedListener(invesment_change);
		setmemberList();

	}
	public void setmemberList() {
	
		ArrayList<ItemDetails> item_details = new ArrayList<ItemDetails>();
		// A missing group id is queried as "0".
		if (shg_id!=null && !shg_id.equalsIgnoreCase("0")) {
			item_details = db.GetSearchResults("member", shg_id, value);
		} else {
			item_details = db.GetSearchResults("member", "0", value);
		}
		// A new adapter is made for each search and gets the launching intent, so it sees the same
		// extras.
		adapter = new groupadpter(getApplicationContext(), item_details,
				"member_ob_list", db, intent);

		// runOnUiThread runs the block at once when called on the UI thread, as it is from
		// onCreate and the text watcher.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				list.setAdapter(adapter);
			}
		});

		// The click listener is replaced on each rebuild; it reads the tapped ItemDetails and
		// forwards the group and member data, including the photo bytes, as extras.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				try {

					final Object o = list.getItemAtPosition(position);
					ItemDetails obj_itemDetails = (ItemDetails) o;

					member_id = obj_itemDetails.getMemberId();
					byte[] photo = obj_itemDetails.getImageNumber();
					String member_name = obj_itemDetails.getName();
					Intent i;
					if(target.equalsIgnoreCase("ob")){
						 i = new Intent(
								getApplicationContext(),
								MemberOpeningBalance.class);	
					}else{
						i = new Intent(
								getApplicationContext(),
								MemberPassbook.class);
					}
					
					i.putExtra("shg_id", shg_id);
					i.putExtra("shg_name", shg_name);
					i.putExtra("member_id", member_id);
					i.putExtra("photo", photo);
					i.putExtra("member_name", member_name);

					startActivity(i);

				} catch (Exception e) {

				}
			}
		});

	}
	@Override
	public void onBackPressed() {
		// Back is disabled during the tour
		if (!isTour) {
			// Outside the tour it returns to Customer_Activity with target "portfolio".
			Intent intent = new Intent(getApplicationContext(), Customer_Activity.class);
			intent.putExtra("target", "portfolio");
			startActivity(intent);
		}
	}
	/**
	 * Writes tour step 4, the same value MemberMeeting.skip writes, so neither screen starts as a
	 * tour page afterwards, then opens the main menu.
	 */
	public void skip(View v){
		BusinessLogic.updateDeviceRegisterStatusPreference(MemberOBList.this,"cinVerification",4);
		Intent intent = new Intent(getApplicationContext(),
				MainMenuActivity.class);
		startActivity(intent);
	}
	

}

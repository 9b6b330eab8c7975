/*
 * Lists a group's members or the customers from the local database, filters the list as the user
 * types, and sends each tap to another screen chosen by the mode string in the "payment" extra.
 * onCreate reads that mode, the group id and a tour flag from shared preferences, sets the header,
 * then calls setList. setList attaches a text watcher and calls setmemberList, which runs again on
 * every keystroke to re-query the database and rebuild the adapter and listeners. The fields
 * isPayment, shg_id, value, isTour and isSettingsCompleted are shared by these methods and by the
 * click listeners they install.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.io.IOException;
import java.util.ArrayList;

public class MemberList extends Activity {
	Intent intent;
	Databasehandler db = new Databasehandler(this);

	TextView addmem; LinearLayout lay1;Intent i;
	String shg_id,shg_name; EditText investment; 
	ListView list;TextView kychead;ImageView status,add;LinearLayout linear1,addmemberlayout;
	String stat,amount,interest,tenure;

	/**
	 * Set by setmemberList only when shg_id is a group id, not "0", "all" or "customer"; it
	 * decides whether the add-member tap opens MemberSettings or shows a toast.
	 */
	boolean isSettingsCompleted=false;
	
	ImageView skip;
	/**
	 * Holds the screen mode; onCreate replaces this default with the "payment" extra, and every
	 * later branch compares against it.
	 */
	String isPayment="yes";

	/**
	 * True while the guided tour runs; it makes list-item taps do nothing.
	 */
	boolean isTour=false;
	/**
	 * A value of 2 or 3 starts the tour; skip() stores 4, which falls to the non-tour branch on
	 * the next onCreate.
	 */
	int cinVerificationFlag;
	
	/**
	 * Search term passed to GetSearchResults; "list" is the value used before any typing and after
	 * the filter check fails.
	 */
	String value="list";

	BusinessLogic bl=new BusinessLogic();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_member_list);

		// Default 0 means no tour when the key was never written.
		SharedPreferences registerTrnStatus= getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		cinVerificationFlag=registerTrnStatus.getInt("cinVerification", 0);
		
		linear1 = (LinearLayout) findViewById(R.id.kychead);
		kychead = (TextView) findViewById(R.id.headertxt1);
		add = (ImageView) findViewById(R.id.add);
		addmem = (TextView) findViewById(R.id.addtext);
		lay1=(LinearLayout) findViewById(R.id.layout1); 
		skip=(ImageView) findViewById(R.id.skip);
		investment =(EditText) findViewById(R.id.investment);

		i = getIntent();

		// Callers must supply a "payment" extra; it is dereferenced straight away by equals, so a
		// missing value throws here.
		isPayment=i.getExtras().getString("payment");
		// Only the header text and visibility change here; the list contents and tap targets are
		// decided later in setmemberList.
		if (isPayment.equals("memberkyc")) {
			linear1.setVisibility(View.VISIBLE);
			kychead.setText("KYC");
		}
		else if (isPayment.equals("customer_profiles")) {

			add.setVisibility(View.GONE);
			linear1.setVisibility(View.VISIBLE);
			
			kychead.setVisibility(View.VISIBLE);

			kychead.setText("Customer Profile");
			addmem.setText("Member List");

		}
		else if(isPayment.equals("member_id_card"))
		{

			linear1.setVisibility(View.VISIBLE);
			kychead.setText("Customer ID");
		}
		else if(isPayment.equals("cus_trans"))
		{
			linear1.setVisibility(View.VISIBLE);
			kychead.setText("Customer Transactions");	

			
		}
		
		// Expected to be "portfolio", "all", "customer" or a numeric group id; several paths later
		// pass it to Integer.parseInt.
		shg_id=i.getStringExtra("shg_id");
		System.out.println("ispayment-------------------------------------------"+isPayment);


		// Flag 2 shows the entry dialog except in KYC mode, flag 3 only shows a toast, and any
		// other value hides the skip button.
		if(cinVerificationFlag==2)
		{
			isTour=true;
			skip.setVisibility(ImageView.VISIBLE);
			if(!isPayment.equalsIgnoreCase("memberkyc") ){

				try{
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this); 
					myAlertDialog.setTitle("Logout");

					String text="You have entered into Member List!!! Click on add Member to Add a Member";

					myAlertDialog.setMessage(text);

					myAlertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() { 
						public void onClick(DialogInterface dialog, int id) { 
							Intent i=new Intent(getApplicationContext(), VillageSelection.class);
							i.putExtra("target", "meberfinancial");
							i.putExtra("type","shg");
							startActivity(i);
						}}); 
					// isTour was set to true just above and only onCreate changes it, so in this
					// branch Yes opens ShgList rather than MemberSettings.
					myAlertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() { 
						public void onClick(DialogInterface dialog, int which) { 		


							if(!isTour){
								Intent intent = new Intent(getApplicationContext(), MemberSettings.class);
								intent.putExtra("shg_id",shg_id);
								startActivity(intent);
							}else{
								Intent intent = new Intent(getApplicationContext(), ShgList.class);
								intent.putExtra("target", "member_select");
								startActivity(intent);
							}
						}}); 

					myAlertDialog.show();
				}catch(Exception e){
					e.printStackTrace();
				}
			}

		}else if(cinVerificationFlag==3){
			isTour=true;
			skip.setVisibility(ImageView.VISIBLE);
			bl.gettoast("Your are back to MemberList!!! Try Status buttons!!!", this);
		}else{
			skip.setVisibility(ImageView.GONE);
			isTour=false;
		}
		setList();
	}

	public void setList()
	{

		TextWatcher invesment_change = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			// Each change stores the new text as the search term and reloads the list, so the
			// query runs once per keystroke.
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				System.out.println("Inside Textwatcher "+s);
				try
				{

					// When the check passes the typed text becomes the search term; otherwise
					// value goes back to "list". Any exception is printed and the list keeps its
					// last contents.
					if(!s.equals(" ") && !s.equals("null") && s != null )
					{
						value=s.toString();
						setmemberList();

					}
					else{
					
						value="list";
						setmemberList();
						}

				}catch (Exception e) {
						System.out.println(e);
				}

			}




			private String filterLongEnough() {
				System.out.println("Inside Textwatcher");
				return investment.getText().toString();
			}
		};

		// The watcher is added once here, while setmemberList itself runs on every text change.
		investment.addTextChangedListener(invesment_change);
		setmemberList();
	}



	public void setmemberList()

	{
		try
		{



			// The list and both listeners are built only when creatDataBase returns true; an
			// IOException is printed and leaves the screen as it was.
			if(db.creatDataBase(this)){


				if(shg_id!=null){

					// The field itself is overwritten, so "portfolio" becomes "0" for all later
					// calls; on the next keystroke that "0" reaches the settings lookup in the
					// final else.
					if(shg_id.equalsIgnoreCase("portfolio"))
						shg_id="0";
					else if(shg_id.equalsIgnoreCase("all"))
						shg_id="all";
					else if(shg_id.equals("customer"))
						;
					else
						isSettingsCompleted=db.isSettingsCompleted(shg_id,"all");

				}

				status=(ImageView) findViewById(R.id.status);
				list=(ListView) findViewById(R.id.memberlistview);
				addmemberlayout=(LinearLayout) findViewById(R.id.addmember);

				System.out.println("isPayment----------------------------------"+isPayment);


				// These modes only pick an existing member, so the add row is hidden.
				if(isPayment.equalsIgnoreCase("yes") ||isPayment.equalsIgnoreCase("affliation")||isPayment.equalsIgnoreCase("transactions")||isPayment.equalsIgnoreCase("transactions_customer")||isPayment.equalsIgnoreCase("withdraw_member"))
					addmemberlayout.setVisibility(View.GONE);
				else if(shg_id.equals("customer"))
				{

					// For customer lists the add row doubles as a title; only customer_profiles
					// and the default case record a page_redirect value in SurveyContext.
					if(isPayment.equals("customer_profiles"))
					{
						SurveyContext.getInstance().setPage_redirect("cuslist");	
						addmem.setText("Customer List");
					}
					else if(isPayment.equals("member_id_card"))
					{
						addmem.setText("Customer List");
						add.setVisibility(View.GONE);
					}
					else if(isPayment.equals("cus_trans"))
					{
						addmem.setText("Customer List");
						add.setVisibility(View.GONE);
					}
					else
					{
						SurveyContext.getInstance().setPage_redirect("cus");	
						addmem.setText("Add Customer");
					}
					lay1.setVisibility(View.GONE);
					addmemberlayout.setVisibility(View.VISIBLE);



				}
				else
				{
					addmem.setText("Add Member");  
					addmemberlayout.setVisibility(View.VISIBLE);
				}

				// A new listener is set on each reload and replaces the previous one.
				addmemberlayout.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {


						if(!isPayment.equalsIgnoreCase("memberkyc")){
							// Matches "customer_profile" exactly, which differs from the
							// "customer_profiles" mode set in onCreate; this path needs shg_id to
							// be numeric for parseInt.
							if(isPayment.equalsIgnoreCase("customer_profile")){								
								Intent intent = new Intent(getApplicationContext(), MemberKYC.class);
								SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
								intent.putExtra("page","memberkyclist");
								startActivity(intent);
							}else{

								if(isSettingsCompleted){
									Intent intent = new Intent(getApplicationContext(), MemberSettings.class);
									intent.putExtra("shg_id",shg_id);
									startActivity(intent);
								}else{
									Toast.makeText(MemberList.this, "Complete Group Settings and Product Settings!!!", 200).show();
								}
							}
						}
						else 
						{
							// The customer list uses group id 0 in SurveyContext, while a member
							// list needs a numeric shg_id for parseInt.
							if(shg_id.equals("customer"))
							{
								Intent intent = new Intent(getApplicationContext(), MemberKYC.class);
								SurveyContext.getInstance().setShgid(0);
								intent.putExtra("page","memberkyc");
								startActivity(intent);
							}
							else
							{
								System.out.println("shg id---------------------elseeeeeeeeeeeeeeeeee----"+Integer.parseInt(shg_id));
								Intent intent = new Intent(getApplicationContext(), MemberKYC.class);
								SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
								intent.putExtra("page","memberkyc");
								startActivity(intent);
							}
						}
					}
				});
				// The same value term filters either the member or the customer table, depending
				// on whether this is the customer list.
				ArrayList<ItemDetails> item_details =new ArrayList<ItemDetails>();
				if(!shg_id.equals("customer"))
					item_details = db.GetSearchResults("member",shg_id,value);
				else
					item_details = db.GetSearchResults("customer",shg_id,value);		

				ListView lv1 = (ListView) findViewById(R.id.memberlistview);



				// The string passed to ItemListBaseAdapter selects how rows are shown; these four
				// picker modes all use the "memberkyc" form.
				if(isPayment.equalsIgnoreCase("affliation") ||isPayment.equalsIgnoreCase("transactions") || isPayment.equalsIgnoreCase("withdraw_member") || isPayment.equalsIgnoreCase("transactions_customer")){
					lv1.setAdapter(new ItemListBaseAdapter(this, item_details,"memberkyc",db,intent));}
				else if(isPayment.equalsIgnoreCase("transactions_customer")){
					lv1.setAdapter(new memberAdapter(this, item_details,"customer",db,intent));}
				
				
				
				
				
				else if(isPayment.equalsIgnoreCase("memberkyc") ||isPayment.equalsIgnoreCase("customer_profile")||isPayment.equalsIgnoreCase("customer_profiles")){
					lv1.setAdapter(new ItemListBaseAdapter(this, item_details,"memberKYCprofile",db,intent));
				}
				else if(isPayment.equalsIgnoreCase("member_id_card"))
				{
					lv1.setAdapter(new ItemListBaseAdapter(this, item_details,"member_id_card",db,intent));
				}
				else if(isPayment.equalsIgnoreCase("cus_trans"))
				{
					lv1.setAdapter(new ItemListBaseAdapter(this, item_details,"cus_trans",db,intent));
				}
				else
				{
					lv1.setAdapter(new ItemListBaseAdapter(this, item_details,"member",db,intent));
				}



				// Also reset on every reload, with the same mode checks as the adapter choice
				// above.
				lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> a, View v, int position,
							long id) {
						// During the tour, taps are ignored entirely.
						if(!isTour){
							Object o = lv1.getItemAtPosition(position);
							ItemDetails obj_itemDetails = (ItemDetails)o;

							// The KYC and profile modes open MemberKYC and withdraw_member opens
							// its own screen; both pass the row name as member_id and as
							// member_name.
							if(isPayment.equalsIgnoreCase("memberkyc") || isPayment.equalsIgnoreCase("customer_profile")||isPayment.equalsIgnoreCase("customer_profiles")||isPayment.equalsIgnoreCase("withdraw_member"))
							{
								Intent i;
								if(!isPayment.equalsIgnoreCase("withdraw_member"))
								{
									i= new Intent(getApplicationContext(), MemberKYC.class);

									db.get_id("microfin_members",obj_itemDetails.getName());


									i.putExtra("member_id", obj_itemDetails.getName());
									i.putExtra("member_name", obj_itemDetails.getName());
									// The page extra is "memeberprofile" only for
									// customer_profiles; memberkyc and customer_profile both send
									// "memberkyclist".
									if(isPayment.equalsIgnoreCase("memberkyc"))
										i.putExtra("page", "memberkyclist");
									else if(isPayment.equalsIgnoreCase("customer_profiles"))
										i.putExtra("page", "memeberprofile");
									else
										i.putExtra("page", "memberkyclist");
								}
								else
								{
									i= new Intent(getApplicationContext(),withdraw_member.class);	
									i.putExtra("member_id", obj_itemDetails.getName());
									i.putExtra("member_name", obj_itemDetails.getName());
								}
								
								startActivity(i);
							}

							else if(isPayment.equalsIgnoreCase("affliation"))

							{

								// The row holds only a name, so the member id is looked up by name
								// and the group name by the current shg_id.
								String member_id=db.get_id("microfin_members",obj_itemDetails.getName());
								shg_name=db.get_id("microfin_shgs",shg_id);
								Intent i= new Intent(getApplicationContext(), member_affliation.class);
								i.putExtra("member_id",member_id);
								i.putExtra("shg_id", shg_id);
								i.putExtra("shg_name", shg_name);
								i.putExtra("member_name",obj_itemDetails.getName());		
								i.putExtra("photo",obj_itemDetails.getImageNumber());
								i.putExtra("page","memberlist");
								startActivity(i);
							}
							else if(isPayment.equalsIgnoreCase("member_id_card"))
							{

								System.out.println("----------------------------------------------");


								// kyc_status in the SurveyContext singleton tells the next screen
								// whether the id belongs to a member or a customer.
								if(!shg_id.equals("customer"))
									SurveyContext.getInstance().setKyc_status("member");
								else
									SurveyContext.getInstance().setKyc_status("customer");

								// Assigns the field i, replacing the launch intent stored in
								// onCreate.
								i= new Intent(getApplicationContext(), memberid_activity.class);

								i.putExtra("member_id",  obj_itemDetails.getMemberId());
								i.putExtra("page", "memeberprofile");
								startActivity(i);	
							}
							else if(isPayment.equalsIgnoreCase("cus_trans"))
							{

								System.out.println("----------------------------------------------");


								if(!shg_id.equals("customer"))
									SurveyContext.getInstance().setKyc_status("member");
								else
									SurveyContext.getInstance().setKyc_status("customer");

								i= new Intent(getApplicationContext(), customer_transaction.class);

								// Unlike the id-card path, which sends getMemberId, this sends the
								// row name as member_id.
								i.putExtra("member_id",  obj_itemDetails.getName());
								i.putExtra("type", "member");
								startActivity(i);	
							}

							else if(isPayment.equalsIgnoreCase("transactions"))
							{

								// Any failure in the lookups or the launch is only printed, so the
								// tap then has no visible effect.
								try
								{
									String member_id=db.get_id("microfin_members",obj_itemDetails.getName());

									// A local copy is used so the list's own shg_id stays "0" for
									// later reloads.
									String target_shg_id=shg_id;
									if(shg_id.equals("0"))
									{

										// For the portfolio list ("0"), the member's own group is
										// looked up for this transaction only.
										target_shg_id=db.get_id("getshgid", member_id);
										shg_name=db.get_id("microfin_shgs",target_shg_id);
									}
									else
									{
										shg_name=db.get_id("microfin_shgs",shg_id);
									}
									Intent i= new Intent(getApplicationContext(), CustomerTransaction.class);
									i.putExtra("member_id",member_id);
									i.putExtra("shg_id", target_shg_id);
									i.putExtra("shg_name", shg_name);
									i.putExtra("member_name",obj_itemDetails.getName());		
									i.putExtra("page","transactions");
									startActivity(i);
								}catch(Exception xx)
								{
									System.out.println(xx);
								}

							}

							else if(isPayment.equalsIgnoreCase("transactions_customer"))
							{

								String member_id = null;
								member_id=db.get_id("microfin_members",obj_itemDetails.getName());
								// The clicked member's group is looked up for this transaction only.
								String member_shg_id=db.get_id("getshgid", member_id);
								System.out.println("shg_id------------------------"+member_shg_id);
								shg_name=db.get_id("microfin_shgs",member_shg_id);
								// Unlike the transactions mode, the group always comes from the
								// member, whatever shg_id the list was opened with.
								Intent i= new Intent(getApplicationContext(), customer_transaction.class);
								i.putExtra("member_id",member_id);
								i.putExtra("shg_id", member_shg_id);
								i.putExtra("shg_name", shg_name);
								i.putExtra("member_name",obj_itemDetails.getName());		
								i.putExtra("page","customer_transaction");
								startActivity(i);
							}
						}
					}
				});

			}



		} catch (IOException e) {
			e.printStackTrace();
		}


	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only affli opens its own screen; every other listed id opens UserProfile, and unknown
		// ids go to the superclass. Handled ids return true.
		switch (item.getItemId()) {
		case R.id.affli:
			startActivity(new Intent(getApplicationContext(), AffliationManagement.class));

			break;

		case R.id.profile:
			startActivity(new Intent(getApplicationContext(), UserProfile.class));

			break;
		case R.id.shgset:
			startActivity(new Intent(getApplicationContext(), UserProfile.class));
			break;

		case R.id.productset:
			startActivity(new Intent(getApplicationContext(), UserProfile.class));
			break;

		case R.id.languageset:
			startActivity(new Intent(getApplicationContext(), UserProfile.class));
			break;

		case R.id.syncset:
			startActivity(new Intent(getApplicationContext(), UserProfile.class));
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public void onBackPressed() {


		// Customer-side modes return to Customer_Activity and all others to Group_Activity. super
		// is not called, so the default finish does not run and this activity stays below the new
		// one.
		if(isPayment.equalsIgnoreCase("memberkyc")|| isPayment.equalsIgnoreCase("customer_profiles") || isPayment.equalsIgnoreCase("member_id_card")|| isPayment.equalsIgnoreCase("cus_trans"))
		{
			Intent LoginIntent=new Intent(getApplicationContext(), Customer_Activity.class);

			startActivity(LoginIntent);
		}
		else
		{
			Intent LoginIntent=new Intent(getApplicationContext(), Group_Activity.class);
			startActivity(LoginIntent);	
		}


	}
	
	/**
	 * Storing 4 ends the tour: onCreate treats any value other than 2 or 3 as no tour.
	 */
	public void skip(View v){
		BusinessLogic.updateDeviceRegisterStatusPreference(this, "cinVerification", 4);

		Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(intent);
	}
}

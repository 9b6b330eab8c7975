/*
 * Shows the member list for a group inside a ListActivity, with an options menu that opens the
 * settings screens. onCreate reads the tour flag and, only when db.creatDataBase succeeds, hides
 * the add-member row and fills the list from db.GetSearchResults. Back navigation goes to the main
 * menu.
 */
package com.melbeza.onefin;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

import java.io.IOException;
import java.util.ArrayList;

public class GroupSettingsIndex extends ListActivity {
	String amount,stat,interest,tenure,shg_id;
	ImageView status;
	ListView list;
	LinearLayout addmemberlayout; 
	Databasehandler db=new Databasehandler(this);
	BusinessLogic bl=new BusinessLogic();
	Intent intent;
	boolean isSettingsCompleted = false;
	String isPayment = "yes";
	boolean isTour = false;
	int cinVerificationFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_list);
		SharedPreferences contact_book = getSharedPreferences("DEVICE_REGISTER_STATUS",Context.MODE_PRIVATE);
		cinVerificationFlag = contact_book.getInt("cinVerification", 0);
		try {
			// The list is built only when the database check returns true; an IOException is
			// printed and leaves the screen empty.
			if(db.creatDataBase(GroupSettingsIndex.this)){
				getIntent();
				status = (ImageView)findViewById(R.id.status);
				list = (ListView)findViewById(R.id.memberlistview);
				addmemberlayout = (LinearLayout)findViewById(R.id.addmember);
				addmemberlayout.setVisibility(View.GONE);
				ArrayList item_list =new ArrayList();
				// The search results replace the empty list created just above.
				item_list = db.GetSearchResults("member", shg_id, "123");
				ListView lv1 = (ListView) findViewById(R.id.memberlistview);
				lv1.setAdapter(new ItemListBaseAdapter(GroupSettingsIndex.this, item_list ,"member",db,intent));
				
				
			}
		} catch (IOException e) {

			e.printStackTrace();

		}
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; any other item is left to the superclass, whose result is
		// returned.
		boolean consume = true;
		switch (item.getItemId()) {
		case R.id.affli:
			startActivity(new Intent(getApplicationContext(), AffliationManagement.class));
			break;
		case R.id.profile:
			startActivity(new Intent(getApplicationContext(), UserProfile.class));
			break;
		case R.id.shgset:
			startActivity(new Intent(getApplicationContext(), GroupSettings.class));
			break;
		case R.id.productset:
			startActivity(new Intent(getApplicationContext(), ProductSettings.class));
			break;
		case R.id.languageset:
			// Opens the system language screen by package and class name rather than by an app
			// activity.
			startActivity(new Intent(Intent.ACTION_MAIN).setClassName("com.android.settings", "com.android.settings.LanguageSettings"));
			break;
		case R.id.syncset:
			startActivity(new Intent(getApplicationContext(), Sync.class));
			break;
			
		
		default:
			consume=super.onOptionsItemSelected(item);
		}
		return consume;
	}
	
	/**
	 * Starts MainMenuActivity instead of finishing this screen; super is not called.
	 */
	public void onBackPressed()
	{
		Intent LoginIntent = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(LoginIntent);
	}
}

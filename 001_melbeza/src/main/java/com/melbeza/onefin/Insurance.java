/*
 * Lists the insurance records for the group whose id arrives in the "shg_id" extra. It calls
 * db.GetSearchResults with mode "insurance" and binds the results to the member list view through
 * ItemListBaseAdapter.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melbeza.model.Databasehandler;

import java.util.ArrayList;

public class Insurance extends MenuActivity {

	ArrayList details;
	LinearLayout addmemberlayout;
	ListView list;
	Intent intent;
	byte[] photo;
	String payment, months, policy, stat, amount;
	/**
	 * Created during construction, with the activity itself as context, before onCreate runs.
	 */
	Databasehandler db = new Databasehandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);

		list = (ListView) findViewById(R.id.memberlistview);

		String shg_id = getIntent().getStringExtra("shg_id");
		ArrayList Item_details = new ArrayList();
		Item_details = db.GetSearchResults("insurance", shg_id, "123");
		System.out.println("Search results==========>" + Item_details);

		ListView lv1 = (ListView) findViewById(R.id.memberlistview);
		lv1.setAdapter(new ItemListBaseAdapter(this, Item_details, "insurance",
				db, intent));
	}
}

/*
 * Loads the village list once in onCreate through DBController and an ItemListBaseAdapter in its
 * village mode. The tapped row's ItemDetails supplies the extras for the farmer screen.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.ItemDetails;
import com.melbeza.pacs.utility.ItemListBaseAdapter;

/**
 * Lists the villages. A tap opens that village's farmers; the add button opens the KYC form for
 * a new farmer.
 */
public class Farm_Monitoring extends Activity {
	ListView list_view;
	DBController controller = new DBController(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.farm_monitoring);
		list_view = (ListView) findViewById(R.id.villagelist);
		// The list is read only here, so villages added while the screen stays open appear only
		// after it is created again.
		list_view.setAdapter(new ItemListBaseAdapter(this, controller.getVillageList(), "village"));
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ItemDetails obj_itemDetails = (ItemDetails) list_view.getItemAtPosition(position);
				Intent i = new Intent(getApplicationContext(), FarmerActivity.class);
				// Concatenation turns the id into a string, so the farmer screen has to read
				// village_id as a String extra.
				i.putExtra("village_id", "" + obj_itemDetails.getVillageId());
				i.putExtra("village_name", obj_itemDetails.getVillageName());
				startActivity(i);
				// It is called right after startActivity so that the slide animations replace the
				// default transition.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
	}

	public void addMember(View v) {
		startActivity(new Intent(getApplicationContext(), kyc.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
}

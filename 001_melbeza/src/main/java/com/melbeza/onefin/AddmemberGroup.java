/*
 * Lets a user attach members to the self-help group chosen earlier, whose id, name and photo it
 * reads from the SurveyContext singleton. It shows the group's name, CIN and photo, then lists
 * members from Databasehandler.getMemberList1 using a filter value of 0 or the group id, chosen by
 * a radio group. Tapping a member writes the group id and a sync_status of 0 onto that member's
 * row and moves to another screen. Each list load first stores the group id, and in most paths the
 * filter, back into SurveyContext.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;

/** This class helps in adding member to group **/

public class AddmemberGroup extends Activity {
	RadioButton selectedval;
	String val;
	RadioGroup member_filter;
	TextView shgname, group_cin;
	/**
	 * Built from this activity during construction; the click handlers replace it with a handler
	 * built from a null context before writing.
	 */
	Databasehandler db = new Databasehandler(this);
	BusinessLogic businessLogic = new BusinessLogic();
	ArrayList shg_list = new ArrayList();
	/**
	 * The current group's id; shgid below holds the filter actually passed to getMemberList1,
	 * either 0 or this value.
	 */
	int shg_id = 0;
	ArrayList details;
	String shg_name;
	int shgid = 0;
	Validations validations = new Validations();
	ImageView imgview;
	Intent intent = getIntent();

	ListView shglistview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addmember);
		shg_id = SurveyContext.getInstance().getShgid();
		shg_name = SurveyContext.getInstance().getShgname();
		byte[] photo = SurveyContext.getInstance().getImgNo();
		member_filter = (RadioGroup) findViewById(R.id.radioGroup1);
		imgview = (ImageView) findViewById(R.id.imgview);
		shgname = (TextView) findViewById(R.id.shgname);
		group_cin = (TextView) findViewById(R.id.group_cin);
		shglistview = (ListView) findViewById(R.id.shglistview);
		shgname.setText(shg_name);
		System.out.println("Shg Id " + shg_id);
		// getvillname is asked for the cin column of the row matched by the group name.
		String cin = db.getvillname(shg_name, "cin");
		group_cin.setText("CIN : " + cin);

		// With no stored photo, the default group logo is shown instead of a decoded bitmap.
		if (photo != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0,
					photo.length);
			bitmap = validations.getRoundedShape(bitmap, "list");
			imgview.setImageBitmap(bitmap);
		} else {
			imgview.setBackgroundResource(R.drawable.group_logo);
		}

		// The layout must start with a button checked so that selectedval is not null; its label
		// is read here, but the first load below ignores it.
		int selectedId = member_filter.getCheckedRadioButtonId();
		selectedval = (RadioButton) findViewById(selectedId);
		val = selectedval.getText().toString();
		// Whatever is checked, the first list is always loaded with filter 0.
		shgid = 0;
		SurveyContext.getInstance().setShg_id(String.valueOf(shgid));
		SurveyContext.getInstance().setShgid(shg_id);
		shg_list = db.getMemberList1(shgid);
		shglistview.setAdapter(new groupadpter(AddmemberGroup.this, shg_list,
				"AMTG", db, intent));
		shglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				Object o = shglistview.getItemAtPosition(position);
				ItemDetails obj_itemDetails = (ItemDetails) o;
				System.out.println("Inside onclick");
				db = new Databasehandler(null);
				SQLiteDatabase myDataBase1 = db.openDatabase();

				// Assigns the member to the current group and marks the row unsynced; the value
				// from getcin is matched against member_id.
				String query = "update microfin_members set shg_id=" + shg_id
						+ ",sync_status=0" + " where member_id = "
						+ obj_itemDetails.getcin();
				myDataBase1.execSQL(query);
				System.out.println("update microfin_members set shg_id="
						+ shg_id + ",sync_status=0" + " where member_id = "
						+ obj_itemDetails.getcin());
				businessLogic.gettoast("Member Added to the group",
						getApplicationContext());
				// Relaunching this screen and finishing the old one reloads the list from the
				// database, with the radio group back at its layout default.
				intent = new Intent(getApplicationContext(), AddmemberGroup.class);
				startActivity(intent);
				finish();
			}
		});

	}

	/**
	 * Takes a View so it can serve as a radio click handler; the label Non Affiliated Members
	 * selects filter 0 and any other label selects the group id.
	 */
	public void onradioClick(View v) {
		int selectedId = member_filter.getCheckedRadioButtonId();
		selectedval = (RadioButton) findViewById(selectedId);
		val = selectedval.getText().toString();
		if (val.equals("Non Affiliated Members"))
			shgid = 0;
		else
			shgid = shg_id;

		SurveyContext.getInstance().setShg_id(String.valueOf(shgid));
		SurveyContext.getInstance().setShgid(shg_id);
		shg_list = db.getMemberList1(shgid);
		shglistview.setAdapter(new groupadpter(AddmemberGroup.this, shg_list,
				"AMTG", db, intent));
		shglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				Object o = shglistview.getItemAtPosition(position);
				ItemDetails obj_itemDetails = (ItemDetails) o;
				System.out.println("Inside onclick");
				db = new Databasehandler(null);
				SQLiteDatabase myDataBase1 = db.openDatabase();

				String query = "update microfin_members set shg_id=" + shg_id
						+ ",sync_status=0" + " where member_id = "
						+ obj_itemDetails.getcin();
				myDataBase1.execSQL(query);
				System.out.println("update microfin_members set shg_id="
						+ shg_id + ",sync_status=0" + " where member_id = "
						+ obj_itemDetails.getcin());
				businessLogic.gettoast("Member Added to the group",
						getApplicationContext());
				// Unlike the handler set in onCreate, this one opens addShgMenu with page
				// addmemgroup and leaves this activity running.
				Intent intent = new Intent(getApplicationContext(), addShgMenu.class);
				intent.putExtra("page", "addmemgroup");
				startActivity(intent);

			}
		});

	}

	public void onradio() {
		int selectedId = member_filter.getCheckedRadioButtonId();
		selectedval = (RadioButton) findViewById(selectedId);
		val = selectedval.getText().toString();
		// This local shadows the field, so the field and SurveyContext's Shg_id keep their earlier
		// values; only the group id is stored below.
		int shgid = 0;
		if (val.equals("Non Affiliated Members"))
			shgid = 0;
		else
			shgid = shg_id;
		// Failures while loading or binding the list are printed and leave the previous adapter in
		// place.
		try {
			SurveyContext.getInstance().setShgid(shg_id);
			shg_list = db.getMemberList1(shgid);
			shglistview.setAdapter(new groupadpter(AddmemberGroup.this,
					shg_list, "AMTG", db, intent));
			shglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> a, View v, int position,
						long id) {
					details = new ArrayList();
					Object o = shglistview.getItemAtPosition(position);
					ItemDetails obj_itemDetails = (ItemDetails) o;
					db = new Databasehandler(null);
					SQLiteDatabase myDataBase1 = db.openDatabase();
					String query = "update microfin_members set shg_id="
							+ shg_id + ",sync_status=0"
							+ " where member_id = " + obj_itemDetails.getcin();
					System.out.println("update microfin_members set shg_id="
							+ shg_id + ",sync_status=0"
							+ " where member_id = " + obj_itemDetails.getcin());
					myDataBase1.execSQL(query);
					businessLogic.gettoast("Member Added to the group",
							getApplicationContext());
					Intent intent = new Intent(getApplicationContext(),
							addShgMenu.class);
					intent.putExtra("page", "addmemgroup");
					startActivity(intent);

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// A group_check of nil returns to addShgMenu and anything else goes to SettingsActivity;
		// super is not called, so this activity is not finished.
		if (SurveyContext.getInstance().getGroup_check().equals("nil")) {
			Intent intent = new Intent(getApplicationContext(), addShgMenu.class);
			intent.putExtra("page", "addmemgroup");
			startActivity(intent);

		} else {
			Intent intent = new Intent(getApplicationContext(),
					SettingsActivity.class);
			startActivity(intent);

		}
	}
}

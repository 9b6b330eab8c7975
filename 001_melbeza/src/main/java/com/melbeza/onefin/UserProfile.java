package com.melbeza.onefin;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.melbeza.model.Databasehandler;

import java.util.ArrayList;

/**
 * The app user's profile ("App User Profile" tab of User_Profile_Activity, and the menus' profile
 * item): the registration details that policy_id(.., "user_profile") reads from microfin_devicereg.
 */
public class UserProfile extends ListActivity {
	Databasehandler db = new Databasehandler(this);
	String[] labels = {"Name", "Mobile No", "CIN", "Registered On", "Last Update", "Emergency Contact", "ARN",
			"Date of Birth", "Gender", "Data"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> rows = new ArrayList<String>();
		// The profile comes back as one comma-separated string whose values follow the order of
		// labels; null means no registration row.
		String profile = db.policy_id("", "user_profile");
		if (profile != null) {
			String[] values = profile.split(",");
			// The loop stops at the shorter array, so extra values are dropped and missing values
			// leave labels out. A value holding a comma shifts every value after it.
			for (int i = 0; i < labels.length && i < values.length; i++)
				rows.add(labels[i] + " : " + values[i]);
		} else {
			rows.add("Profile Not Found");
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}

/*
 * Stores a user request: the spinner's position becomes the category and the typed text the
 * content of a new microfin_requests row. When the save returns a positive result it shows a
 * success toast and swaps this screen for RequestActivity; otherwise it shows a failure toast and
 * stays.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

public class NewRequest extends Activity {

	Spinner req_category;
	EditText req_content;
	String content;
	int category;
	
	Databasehandler db = new Databasehandler(this);
	BusinessLogic businessLogic = new BusinessLogic();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_request);
		
		req_category = (Spinner) findViewById(R.id.reqCategory);
		req_content = (EditText) findViewById(R.id.content);

	}

	public void sendRequest(View view) {
		// The category is stored as the zero-based position, so the third spinner entry is saved
		// as 2.
		category = req_category.getSelectedItemPosition();
		content= req_content.getText().toString();
		
		ContentValues values = new ContentValues();
		values.put("request_category", category);
		values.put("request_content", content);
		long result = db.save(values, "microfin_requests");
		// Only a result above zero counts as saved; zero or a negative result goes to the failure
		// toast.
		if(result > 0)
		{
			businessLogic.gettoast("Request Saved Successfully!!!", this);
			startActivity(new Intent(getApplicationContext(), RequestActivity.class));
			// Finishing here keeps the form off the back stack once RequestActivity opens.
			finish();
		}
		else
		{
			businessLogic.gettoast("Request Failed..Try Again!!!", this);
		}
	}
}

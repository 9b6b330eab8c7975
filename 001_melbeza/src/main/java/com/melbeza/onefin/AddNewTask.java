/*
 * An activity that only inflates the activity_addtask layout when created; it loads no data and
 * sets no handlers.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AddNewTask extends Activity {
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addtask);
	}

}

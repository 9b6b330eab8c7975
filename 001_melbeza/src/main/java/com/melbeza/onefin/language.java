/*
 * Displays the activity_language layout and adds no handlers or data of its own.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.os.Bundle;

public class language extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language);
		
	}
}

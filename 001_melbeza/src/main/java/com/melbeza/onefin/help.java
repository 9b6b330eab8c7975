/*
 * Shows the static help layout and has no behaviour of its own.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.os.Bundle;

public class help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helps);
	}

}

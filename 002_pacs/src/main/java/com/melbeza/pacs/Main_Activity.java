/*
 * Sets the bluetooth_main layout and then builds two TextViews in code, styled alike except for
 * their text. It also inflates the same two menu resources as MainActivity. Nothing else is done
 * with state or input.
 */
package com.melbeza.pacs;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.TextView;

/**
 * Stops lint from flagging API-level use, such as ActionBar.LayoutParams, in this class.
 */
@SuppressLint("NewApi")
public class Main_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluetooth_main);
      
        // Each label fills the parent's height and wraps its width, with 5-pixel side padding, a
        // blue background, and white 11-unit text anchored to the bottom-left.
        TextView tv1 =  new TextView(this);
	      tv1.setPadding(5, 0, 5, 0);
	      //define a layout param
	      tv1.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT));
	      tv1.setBackgroundColor(Color.parseColor("#0099cc"));
	      tv1.setTextColor(Color.WHITE);
	      tv1.setTextSize(11);
	      tv1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
	      //set the text value
	      tv1.setText("Test1");
	      
	      // Configured exactly like tv1 except for its text.
	      TextView tv2 =  new TextView(this);
	      tv2.setPadding(5, 0, 5, 0);
	      //define a layout param
	      tv2.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT));
	      tv2.setBackgroundColor(Color.parseColor("#0099cc"));
	      tv2.setTextColor(Color.WHITE);
	      tv2.setTextSize(11);
	      tv2.setGravity(Gravity.BOTTOM | Gravity.LEFT);
	      //set the text value
	      tv2.setText("Test2");
	    
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Both resources inflate into one menu, logo first and then main.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.logo, menu);
		inflater.inflate(R.menu.main, menu);
	    return true;
	}
}

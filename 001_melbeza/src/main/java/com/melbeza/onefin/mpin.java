/*
 * Shows the MPIN screen, and when its save button is pressed it opens a title-less dialog
 * reporting that the app is activated, that the new MPIN works without DoB, and that syncing keeps
 * it active.
 */
package com.melbeza.onefin;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class mpin extends MenuActivity{
	
	Button reactive;
	EditText messagebody;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mpin);
		
		messagebody = (EditText) findViewById(R.id.content);
		reactive = (Button) findViewById(R.id.save);
		
		reactive.setOnClickListener(new View.OnClickListener() {
		  
		  @Override 
		  public void onClick(View v) { 
			  showCustomDialog(); 
		  } 
		 
	});
	}
	
	/**
	 * Builds a new dialog on every call from the custom layout and fills its three texts. The
	 * dialog's own button only dismisses it and has no other effect.
	 */
	protected void showCustomDialog() {
		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_custom_dialog);
		

		TextView editText0 = (TextView) dialog.findViewById(R.id.customText0);
		TextView editText1 = (TextView) dialog.findViewById(R.id.customText1);
		TextView editText2= (TextView) dialog.findViewById(R.id.customText2);
		
		editText0.setText("Congratulations!");
		editText1.setText("Your App has been activated.You can now use your new MPIN without DoB" +
				" to login to the App");
		editText2.setText("It is highly recommended to keep your App Synced to avoid deactivation of your MPIN");
		
		Button button = (Button) dialog.findViewById(R.id.customButton);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Display the custom alert dialog on interface
		dialog.show();
		
	}

}

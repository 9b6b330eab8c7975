/*
 * Shows a screen with a text field and a request button; pressing the button opens a title-less
 * dialog with a fixed MPIN reactivation notice, and the dialog's only button closes it.
 */
package com.melbeza.onefin;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Mpinreq extends MenuActivity {

	EditText  messagebody;
	Button requestmpin;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mpinreq);
		
		messagebody = (EditText)findViewById(R.id.content);
		requestmpin =(Button)findViewById(R.id.customButton);
		
			
		requestmpin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCustomDialog(v);
				
			}
		});


	}
	
	/**
	 * Builds a new Dialog on each call and hides the heading and footer views, so only customText1
	 * carries text.
	 */
	protected void showCustomDialog(View v) 
	{
			 final Dialog dialog = new Dialog(this);
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dialog.setContentView(R.layout.activity_custom_dialog);
			
			 TextView txt1 =(TextView) dialog.findViewById(R.id.customText0);
			 TextView txt3 =(TextView) dialog.findViewById(R.id.customText2);
			 TextView txt2 =(TextView) dialog.findViewById(R.id.customText1);
			 
			 txt2.setText("New MPIN request sent.To reactivate your App for security reasons,you need to enter your DoB followed by your new MPIN For example:If your DoB is 09-01-1987 then please put<090119875832156>and press \"Reactive App Now\" button");
			 
			 txt3.setVisibility(View.GONE);
			 txt1.setVisibility(View.GONE);
			 
			 
			 
			Button dialogButton = (Button) dialog.findViewById(R.id.customButton);
			
			dialogButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Dismissing is the only effect of the button; no request is sent from this
					// dialog.
					dialog.dismiss();
				}
			});
			dialog.show();
	}

}

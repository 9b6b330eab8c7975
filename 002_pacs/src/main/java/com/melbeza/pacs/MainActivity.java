/*
 * Shows a registration form for a mobile number and password on first launch, and on later
 * launches goes straight to LoginActivity. The choice depends on an int kept in shared
 * preferences. The local database is created before that value is read. pacsRegister checks the
 * form, stores the number and an MD5 hex digest of the password, and then sets the preference to
 * 1. initiatePopupWindow opens a help popup, and destroyPopup closes it through the shared pwindo
 * field.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.PACSVO;
import com.melbeza.pacs.utility.Validation;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends Activity {
	DBController controller = new DBController(this);
	PACSVO pacsVo=new PACSVO();
	/**
	 * Registration state read from preferences: 0 shows the form, 1 forwards to login, and any
	 * other value sets no layout.
	 */
	int flag=0;
	BusinessLogic businessLogic = new BusinessLogic();
	private PopupWindow pwindo;
	Button btnClosePopup;
	Button btnCreatePopup;
	EditText Username;
	EditText Password;
	EditText confirmPwd;
	CheckBox showPassCheck;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			controller.creatDataBase(this);
		} catch (IOException e) {
		}
		SharedPreferences my_pref = getSharedPreferences("MOBILE_REGISTER_STATUS", Context.MODE_PRIVATE);
		flag = my_pref.getInt("MobileRegistration", 0);
		
		// The form fields are bound only in this branch, and pacsRegister reads them.
		if(flag == 0)
		{
		setContentView(R.layout.activity_main);
		Username = (EditText) findViewById(R.id.editTextuname);
		Password = (EditText) findViewById(R.id.editTextPassword);
		confirmPwd=(EditText) findViewById(R.id.editTextConfirmPassword);
		showPassCheck = (CheckBox) findViewById(R.id.checkBox1);
			// Switches the password field's input type with the checkbox: checked sets only the
			// password variation bits, while unchecked combines them with the text class.
			showPassCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				  // Called when the checked state of a compound button has changed.
				  public void onCheckedChanged(CompoundButton buttonView,
				      boolean isChecked) {
				    if (isChecked) {
				      Password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				    } else {
				      Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				    }
				  }
				});
		
		}
		else if(flag == 1)
		{
			Intent LoginIntent = new Intent(this,LoginActivity.class);
			startActivity(LoginIntent);
			// Finishing removes this activity from the back stack, so Back does not return to the
			// form.
			finish();
		}
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.logo, menu);
		inflater.inflate(R.menu.main, menu);
        return true;
    }
	public void pacsRegister(View v) {
		ContentValues values = new ContentValues();
		try {
			
			String uname = Username.getText().toString();
			// The hash is taken before validation, but every check below uses the raw text.
			String pwd = md5sum(Password.getText().toString());
			
			// The checks run in order, and only the first one that fails shows its toast, so at
			// most one message appears per tap.
			if (!Validation.checkEmpty(uname)) {
				businessLogic.gettoast("Please Enter the Mobile Number",this);
			    } 
			else if (!Validation.mobileNumberValidation(uname)) {
				businessLogic.gettoast("Please Enter the Valid Mobile Number",this);
			    }  
			else if (!Validation.checkEmpty(Password.getText().toString())) {
				businessLogic.gettoast("Please Enter the Password",this);
			    } 
			else if (!Validation.checkLength1(Password.getText()
					.toString())) {
				businessLogic.gettoast("Password field Requires 4 characters",this);
			    }			
			else if (Validation.specialCharsValid(Password
					.getText().toString())) {
				businessLogic.gettoast("Please Enter Valid Password",this);
			    } 
			else if (!Validation
					.checkEmpty(confirmPwd.getText().toString())) {
				businessLogic.gettoast("Please Enter Confirm Password",this);
			    }
			else if (!Password
					.getText()
					.toString()
					.equals(confirmPwd.getText()
							.toString())) {
				businessLogic.gettoast("Password & Confirm Password Mismatches",this);
			    }
			
			else if (!controller.checkPLARegisterDuplication(uname,pwd)) {
				values.put("user_name", uname);
				values.put("password", pwd);
				long result = controller.saveUser(values, "pacs_user");
				// A positive result means the insert produced a row, so the flag is set to 1 and
				// later launches skip this form.
				if(result>0){
				BusinessLogic.updateMobileRegisterStatusPreference(this, "MobileRegistration", 1);
				businessLogic.gettoast("PLA Registered Successfully",this);
				Intent i = new Intent(getApplicationContext(),LoginActivity.class);
				startActivity(i);
				
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

				}
				
			} else {
				businessLogic.gettoast("PLA is Already Registered",this);
			}
		 
	}
		
		catch (Exception e) {
			e.printStackTrace();
		}
	
	
	}
	/**
	 * Returns the MD5 digest of the input's bytes in the platform default charset as 32 lowercase
	 * hex characters.
	 */
	public String md5sum(String input) throws NoSuchAlgorithmException 
	{
		MessageDigest md = MessageDigest.getInstance("MD5"); 
		byte [] md5sum = md.digest(input.getBytes());
		StringBuilder strBuilder = new StringBuilder();
		String hex = null;
		for (int i =0 ;i <md5sum.length; i++){
			// The 0xff mask turns a signed byte into 0..255: byte -1 gives "ff", and byte 10 gives
			// "a", which the next line pads to "0a".
			hex = Integer.toHexString(0xff & md5sum[i]);
			if(hex.length() < 2) { hex = "0" + hex; }
			strBuilder.append(hex);
		}
		return strBuilder.toString();
		}
	//menu pop up window
	public void initiatePopupWindow(View v) {
				try {
					// We need to get the instance of the LayoutInflater
					LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
					View layout = inflater.inflate(R.layout.activity_main_help,
							(ViewGroup) findViewById(R.id.popup_element));
					// The popup is 450 by 500 pixels and focusable, and it is stored in pwindo so
					// destroyPopup can dismiss it.
					pwindo = new PopupWindow(layout, 450, 500, true);
					// Centred on screen and shifted 20 pixels down.
					pwindo.showAtLocation(layout, Gravity.CENTER, 0, 20);
					btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
			public void destroyPopup(View v) {
				// pwindo is set only by initiatePopupWindow, so calling this before a popup has
				// opened dereferences null.
				pwindo.dismiss();
			}
}

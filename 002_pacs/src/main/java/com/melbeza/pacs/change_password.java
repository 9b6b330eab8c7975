/*
 * Prefills the user name and mobile number from dbvalues_passwordform, then checks the form in
 * order: old password, new password, confirmation. It hands both passwords to changepwd, hashed as
 * on the login screen, and a return of 1 counts as success. The help popup pair works as it does
 * on the login screen.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.Validation;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Changes the PLA's user name, mobile number and password; the old password must match.
 */
public class change_password extends Activity {
	DBController controller = new DBController(this);
	BusinessLogic businessLogic = new BusinessLogic();
	private PopupWindow pwindo;
	EditText Username, Mobileno, oldPassword, Password, confirmPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		Username = (EditText) findViewById(R.id.editTextuname);
		Mobileno = (EditText) findViewById(R.id.editTextMobileno);
		oldPassword = (EditText) findViewById(R.id.editTextoldpassword);
		Password = (EditText) findViewById(R.id.editTextPassword);
		confirmPwd = (EditText) findViewById(R.id.editTextConfirmPassword);
		String values = controller.dbvalues_passwordform();
		if (values != null) {
			// The limit -1 keeps trailing empty fields, so "pla," splits into two parts and v[1]
			// exists; without the limit only one part would remain.
			String[] v = values.split(",", -1);
			Username.setText(v[0]);
			// The literal text "null" in the second field is treated as no mobile number and shown
			// empty.
			Mobileno.setText(v[1].equals("null") ? "" : v[1]);
		}
	}

	public void changePassword(View v) {
		try {
			String old_pwd = oldPassword.getText().toString();
			String pwd = Password.getText().toString();
			if (!Validation.checkEmpty(old_pwd)) {
				businessLogic.gettoast("Please Enter the Old Password", this);
			} else if (!Validation.checkEmpty(pwd)) {
				businessLogic.gettoast("Please Enter the New Password", this);
			} else if (!pwd.equals(confirmPwd.getText().toString())) {
				businessLogic.gettoast("Password & Confirm Password Mismatches", this);
			} else if (controller.changepwd("pacs_user", Mobileno.getText().toString(),
					Username.getText().toString(), md5sum(pwd), md5sum(old_pwd)) == 1) {
				businessLogic.gettoast("Password Changed Successfully", this);
				finish();
			} else {
				// Reached for any changepwd result other than 1, so every such result is reported
				// as a wrong old password.
				businessLogic.gettoast("Old Password is Wrong", this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String md5sum(String input) throws Exception {
		// This is the same hashing as the login check, so a password saved here is accepted there;
		// getBytes uses the platform default charset.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(input.getBytes())));
	}

	public void initiatePopupWindow(View v) {
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
			View layout = inflater.inflate(R.layout.change_password_help,
					(ViewGroup) findViewById(R.id.popup_element));
			// The popup is 450 by 500 pixels and focusable, so it takes key and touch input while
			// shown.
			pwindo = new PopupWindow(layout, 450, 500, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 20);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroyPopup(View v) {
		// Expects initiatePopupWindow to have run first, because pwindo is set nowhere else.
		pwindo.dismiss();
	}
}

/*
 * Checks the typed password against the stored hash. On success the mobile number and hash are
 * kept in the PACSVO singleton for later screens, and the grid dashboard replaces this screen.
 * initiatePopupWindow and destroyPopup open and close the help popup.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.PACSVO;
import com.melbeza.pacs.utility.Validation;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Login of the registered PLA: the password typed in "key" is checked, as MD5, against the
 * registered mobile number in pacs_user.
 */
public class LoginActivity extends Activity {
	DBController db = new DBController(this);
	BusinessLogic businessLogic = new BusinessLogic();
	private PopupWindow pwindo;
	EditText userkey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		userkey = (EditText) findViewById(R.id.key);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	public void callDashBoard(View view) {
		try {
			String key = userkey.getText().toString();
			// The first comma-separated field of dbvalues_passwordform is used as the mobile
			// number; if that call returns null, split throws and the catch only prints the trace,
			// so no toast appears.
			String mobile = db.dbvalues_passwordform().split(",")[0];
			// BigInteger with signum 1 reads the digest as unsigned, and %032x pads leading zeros,
			// so a digest starting with byte 0x0a still gives 32 hex digits instead of 31.
			String pwd = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(key.getBytes())));
			if (!Validation.checkEmpty(key)) {
				businessLogic.gettoast("Please Enter the Password", this);
			} else if (db.validateUser(mobile, pwd)) {
				PACSVO.getInstance().setPLAMobileno(mobile);
				PACSVO.getInstance().setPassword(pwd);
				startActivity(new Intent(getApplicationContext(), GridViewActivity.class));
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				// Finishing removes the login from the back stack, so Back from the dashboard does
				// not return here.
				finish();
			} else {
				businessLogic.gettoast("Please Enter the Valid Password", this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initiatePopupWindow(View v) {
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
			View layout = inflater.inflate(R.layout.activity_login_help,
					(ViewGroup) findViewById(R.id.popup_element));
			pwindo = new PopupWindow(layout, 450, 500, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 20);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroyPopup(View v) {
		pwindo.dismiss();
	}
}

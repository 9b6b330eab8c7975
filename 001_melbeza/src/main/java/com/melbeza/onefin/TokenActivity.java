package com.melbeza.onefin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melbeza.sync.DownSync;
import com.melbeza.util.BusinessLogic;

/**
 * Activation: the user enters the token number customer support sent to the registered mobile
 * number, and the server checks it through DownSync in "token" mode, which shows the answer.
 */
public class TokenActivity extends Activity {

	EditText token;
	BusinessLogic b1 = new BusinessLogic();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_token);
		token = (EditText) findViewById(R.id.cinno);
	}

	public void verify(View v) {
		String tokenval = token.getText().toString();
		// Only an empty field is refused here; spaces or any other text go to the server as typed.
		if (tokenval.equals("")) {
			b1.gettoast("Please enter Token Number sent on your registered Mobile Number", this);
		} else if (ExceptionHandler.getNetworkStatus(this)) {
			DownSync sync = new DownSync(this, "token");
			// DownSync shows the server's answer; when the token is verified, OK opens
			// DeviceRegistration.
			sync.execute(getString(R.string.server_url) + "/sync/token_verify.php?token=" + tokenval);
		} else {
			b1.gettoast("Network not connected", this);
		}
	}

	public void out(View v) {
		finish();
	}
}

/*
 * Shows the device's MAC, IMEI, latitude, longitude and locality, read once in onCreate, next to
 * the user's name, mobile number and date of birth. On submit it stores them all through
 * save_user_device and then starts devicesync's upload. The device values travel through the
 * screen: onCreate writes them into TextViews and submit reads them back from there, so what is
 * saved is exactly what was shown. When the screen is started with cin_no and arn extras, those
 * are also written with the date of birth after the save.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.devicesync;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Device registration: the user's name, mobile number and date of birth with the device's MAC,
 * IMEI and position, saved to microfin_devicereg and uploaded by devicesync, which then opens
 * LoginActivity (the server sends the MPIN to the mobile number).
 */
public class DeviceRegistration extends Activity {

	EditText name, mobileno, dob;
	CheckBox accept;
	TextView macval, imeival, latval, longval, placeval;
	BusinessLogic b1 = new BusinessLogic();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_devicereg);
		name = (EditText) findViewById(R.id.name);
		mobileno = (EditText) findViewById(R.id.mobileno);
		dob = (EditText) findViewById(R.id.chequedate);
		accept = (CheckBox) findViewById(R.id.acceptcheck);
		macval = (TextView) findViewById(R.id.macval);
		imeival = (TextView) findViewById(R.id.imeival);
		latval = (TextView) findViewById(R.id.latval);
		longval = (TextView) findViewById(R.id.longval);
		placeval = (TextView) findViewById(R.id.placeval);

		// The MAC and IMEI are put into TextViews rather than fields because submit reads every
		// device value back from the screen.
		WifiManager wimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		macval.setText(wimanager.getConnectionInfo().getMacAddress());
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imeival.setText(tm.getDeviceId());
		// When neither provider is enabled, the three position fields keep their layout text. When
		// a provider is on but no last fix exists, GPSTracker returns 0 for both coordinates, and
		// 0,0 is what gets geocoded.
		GPSTracker gps = new GPSTracker(this);
		if (gps.canGetLocation()) {
			latval.setText(String.valueOf(gps.getLatitude()));
			longval.setText(String.valueOf(gps.getLongitude()));
			try {
				// Only one match is requested. An IOException is printed and leaves the place
				// field as it was, so registration can still go ahead.
				List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(gps.getLatitude(), gps.getLongitude(), 1);
				if (addresses != null && addresses.size() > 0) {
					placeval.setText(addresses.get(0).getLocality());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** The calendar button: picks the date of birth as yyyy-MM-dd. */
	public void calender(View v) {
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker months run from 0 to 11, hence month + 1; for example, year 1990,
				// month 4, day 7 gives 1990-05-07.
				dob.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** SUBMIT: list order as save_user_device reads it (8 date of birth, 9 path, 10 MPIN, 11 IMEI). */
	public void submit(View v) {
		String nameval = name.getText().toString();
		String mobval = mobileno.getText().toString();
		String dobval = dob.getText().toString();
		// && stops at the first false check, so once one field fails, the checks after it do not
		// run.
		if (Validations.checkEmpty(nameval, "Name", this) && Validations.checkEmpty(mobval, "Mobile Number", this)
				&& Validations.mobileNumberValidation(mobval, this) && Validations.checkEmpty(dobval, "Date of Birth", this)) {
			// The terms box is checked only after every field has passed.
			if (!accept.isChecked()) {
				b1.gettoast("Please accept the terms and conditions", this);
				return;
			}
			String imei = imeival.getText().toString();
			// save_user_device reads these values by position, so inserting, removing or
			// reordering an entry shifts every later value. The IMEI deliberately appears twice,
			// at 2 and at 11.
			ArrayList param = new ArrayList();
			param.add(nameval);
			param.add(macval.getText().toString());
			param.add(imei);
			param.add(latval.getText().toString());
			param.add(longval.getText().toString());
			param.add(mobval);
			param.add(placeval.getText().toString());
			param.add(null);
			param.add(dobval);
			// Slots 9 and 10 start empty; DownSync later writes the mpin the server returns into
			// microfin_devicereg.
			param.add("");
			param.add("");
			param.add(imei);
			param.add(Build.BRAND);
			param.add(Build.MODEL);
			param.add(Build.VERSION.RELEASE);
			param.add("Android");
			Databasehandler db = new Databasehandler(this);
			// The row is saved before the network check, so it stays on the device even when the
			// upload cannot start.
			db.save_user_device(param);
			/*a verified activation's CIN and application number, which DownSync hands on*/
			if (getIntent().hasExtra("cin_no"))
				db.updatefonumber(dobval, getIntent().getStringExtra("cin_no"), getIntent().getStringExtra("arn"));
			// Without a connection only a toast is shown and no upload is attempted.
			if (ExceptionHandler.getNetworkStatus(this)) {
				// devicesync is given the Upward.php address built from the server_url string
				// resource.
				new devicesync(this).execute(getString(R.string.server_url) + "/~syncuser/Upward.php");
			} else {
				b1.gettoast("Network not connected", this);
			}
		}
	}
}

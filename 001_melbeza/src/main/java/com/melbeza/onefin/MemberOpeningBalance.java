/*
 * Shows a member's photo and collects five opening-balance amounts for one member of a group, then
 * stores them as one row in the "microfin_member_ob" table through Databasehandler. onCreate reads
 * the group id, member id and photo bytes from the launching Intent, and reads the integer
 * "cinVerification" from the "DEVICE_REGISTER_STATUS" preferences; the value 2 turns on tour mode.
 * The save handler copies the field texts into the *_val fields, and validate() then reads those
 * copies, so the copy must come first. After a successful insert, tour mode moves on to attendance
 * and normal mode moves on to member settings; skip writes 4 to the flag and goes to the main
 * menu.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

public class MemberOpeningBalance extends Activity {
	
	EditText savings,subscription,loan_outstanding,cash_at_hand,cash_at_bank;
	ImageView photo,skip;
	Button save;
	String shg_id,member_id;
	/**
	 * String copies of the five inputs, filled by save() just before validate(); validate checks
	 * these copies, not the EditTexts.
	 */
	String savings_val,subscription_val,loan_outstanding_val,cash_at_hand_val,cash_at_bank_val;
	Validations validator = new Validations();
	/**
	 * Built during construction with this activity as its context, so it exists before onCreate
	 * runs.
	 */
	Databasehandler db = new Databasehandler(this);
	BusinessLogic businessLogic = new BusinessLogic();
	byte[] member_photo;
	int cinVerificationFlag;
	/**
	 * Set once in onCreate from the preference flag; it decides where a successful save leads and
	 * whether the back key does anything.
	 */
	boolean isTour = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_opening_balance);
		SharedPreferences deviceRegisterPreference = getSharedPreferences("DEVICE_REGISTER_STATUS", Service.MODE_PRIVATE);
		cinVerificationFlag = deviceRegisterPreference.getInt("cinVerification", 0);
		Intent intent = getIntent();
		shg_id = intent.getStringExtra("shg_id");
		member_id = intent.getStringExtra("member_id");
		member_photo = intent.getByteArrayExtra("photo");
		
		// decodeByteArray reads member_photo.length, so the launching Intent must carry a "photo"
		// byte array.
		Bitmap photoBitmap = BitmapFactory.decodeByteArray(member_photo, 0,
				member_photo.length);
		photoBitmap = validator.getRoundedShape(photoBitmap,"alone");
		photo = (ImageView)findViewById(R.id.member_photo);
		photo.setImageBitmap(photoBitmap);
		save = (Button)findViewById(R.id.save);
		skip = (ImageView)findViewById(R.id.skip);
		// The flag defaults to 0 when it has never been written, which selects the non-tour
		// branch.
		if(cinVerificationFlag == 2)
		{
			skip.setVisibility( View.VISIBLE);
			businessLogic.gettoast("Tour 2 - Member Opening Balance", MemberOpeningBalance.this);
			save.setText(getResources().getString(R.string.next));
			isTour = true;
		}
		else
		{
			skip.setVisibility( View.GONE);
			isTour = false;
			save.setText(getResources().getString(R.string.save));
		}
		savings = (EditText)findViewById(R.id.savings);
		subscription = (EditText)findViewById(R.id.subscription);
		loan_outstanding = (EditText)findViewById(R.id.loan_outstanding_outgoing);
		cash_at_hand = (EditText)findViewById(R.id.cash_at_hand);
		cash_at_bank = (EditText)findViewById(R.id.cash_at_bank);
	}
	public void save(View v)
	{
		savings_val = savings.getText().toString();
		subscription_val = subscription.getText().toString();
		loan_outstanding_val = loan_outstanding.getText().toString();
		cash_at_hand_val = cash_at_hand.getText().toString();
		cash_at_bank_val = cash_at_bank.getText().toString();
		// When validate() returns false the method ends here, and nothing is written to the
		// database.
		if(validate())
		{
			ContentValues values = new ContentValues();
			values.put("shg_id", shg_id);
			values.put("member_id", member_id);
			values.put("savings", savings_val);
			values.put("subscription", subscription_val);
			values.put("loan_outstanding", loan_outstanding_val);
			values.put("cash_at_hand", cash_at_hand_val);
			values.put("cash_at_bank", cash_at_bank_val);
			// All five amounts are stored as the raw strings typed in; a returned id above 0
			// counts as success.
			long id = db.save(values, "microfin_member_ob");
			if(id>0)
			{
				if(isTour)
				{
					businessLogic.gettoast("Details Saved Successfully!!!", MemberOpeningBalance.this);
					System.out.println("tour -----------------------------------");
					// The tour path passes only shg_id on to the attendance screen.
					Intent intent = new Intent(MemberOpeningBalance.this,member_attendance.class);
					intent.putExtra("shg_id", shg_id);
					startActivity(intent);
				}
				else
				{
					System.out.println("else tour -----------------------------------");
					businessLogic.gettoast("Details Saved Successfully!!!", MemberOpeningBalance.this);
					Intent i = new Intent(MemberOpeningBalance.this, MemberSettings.class);
					i.putExtra("shg_id", shg_id);
					startActivity(i);
				}
			}
			else
			{
				businessLogic.gettoast("Failed to Save Details... Try Again....", MemberOpeningBalance.this);
			}
		}
	}
	public boolean validate() {
		boolean flag = false;
		// The checks are nested, so each runs only after the one before it returned true; with an
		// empty subscription, for example, the three later checks never run. The flag becomes true
		// only when all five pass.
		if(validator.checkEmpty(savings_val,"Savings", MemberOpeningBalance.this) ) 
		{if(validator.checkEmpty(subscription_val,"Subscription", MemberOpeningBalance.this))
			{if(validator.checkEmpty(loan_outstanding_val,"Loan Outstanding", MemberOpeningBalance.this))
				{if(validator.checkEmpty(cash_at_hand_val,"Cash at hand", MemberOpeningBalance.this))
					{if(validator.checkEmpty(cash_at_bank_val,"Cash at bank", MemberOpeningBalance.this))
						{flag=true;}
					}
        		}
		    }
		}
			return flag;
		}
	public void onBackPressed() {
		// super.onBackPressed() is never called, so back does not finish this screen; in tour mode
		// the key does nothing at all.
		if(!isTour)
		{
			Intent LoginIntent = new Intent(getApplicationContext(),
				MainMenuActivity.class);
			startActivity(LoginIntent);
		}
	}
	public void skip(View v)
	{
		// Writing 4 means the flag no longer equals 2, so this screen opens in non-tour mode
		// afterwards, and MemberSettings, which checks for 2 or 3, does too.
		businessLogic.updateDeviceRegisterStatusPreference(this, "cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(),
				MainMenuActivity.class);
			startActivity(intent);
	}
}

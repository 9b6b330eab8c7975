/*
 * Shows the signed-in user's stored photo, name and CIN, prefilled with the current MPIN, and lets
 * the user save an edited MPIN. Submitting writes the new MPIN to two local tables before anything
 * is sent. With a network it goes to the server through DownSync; without one it goes out as an
 * SMS. After a fixed delay each path shows its own confirmation: an alert dialog for the network
 * path, a popup for the SMS path. Both confirmations, and the back key, lead on to the profile or
 * login screen.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.DownSync;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.net.URLEncoder;
import java.util.ArrayList;

public class mpinrequest extends Activity
{
	ImageView userPhoto;
	TextView name,cin_box;
	/**
	 * Filled in onCreate from one comma-separated record; mpin is overwritten with the edited box
	 * text on submit.
	 */
	String names,mpin,cin;
	EditText mpin_box;
	BusinessLogic businessLogic = new BusinessLogic();
	/**
	 * Result of getUserPhoto; only element 0 is read, and it is treated as the raw image bytes.
	 */
	ArrayList list = new ArrayList();
	Databasehandler db=new Databasehandler(this);
	byte [] photo=null;
	Validations validations = new Validations();
	/**
	 * Screen size captured in onCreate and later scaled in place by initiatePopupWindow to size
	 * the popup.
	 */
	int height = 0,width = 0;
	/**
	 * Delay in milliseconds before either confirmation appears, measured from the send, not from
	 * its completion.
	 */
	private static int SPLASH_SCREEN_TIME = 3000;
	/**
	 * Created by initiatePopupWindow and dismissed by closeDialog, so closeDialog depends on the
	 * popup having been shown first.
	 */
	private PopupWindow pwindo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mpinrequest);
		userPhoto = (ImageView) findViewById(R.id.imageView1);
		name = (TextView) findViewById(R.id.customer);
		mpin_box=(EditText)findViewById(R.id.mpin_box);
		cin_box=(TextView)findViewById(R.id.customer1);
		mpin_box.setTypeface(Typeface.DEFAULT);
		list=db.getUserPhoto();
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;
		try
		{
			// A null or empty list skips decoding, and the image view keeps whatever the layout
			// gives it.
			if(!(list==null) && !(list.size() == 0))
			{
				photo=(byte[]) list.get(0);
				Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
				bitmap = validations.getRoundedShape(bitmap,"alone");
				userPhoto.setImageBitmap(bitmap);
			}
			// The record is split on commas into name, MPIN and CIN; for example "A,1234,null"
			// gives names "A", mpin "1234" and cin "0". Fewer than three parts throws, which the
			// catch absorbs, leaving the later fields unset.
			String[] splitter=db.policy_id("","user_mpins").split(",");
			names =splitter[0];
			mpin=splitter[1];
			cin=splitter[2];
			if(cin.equals("null") || cin==null)
			{
				cin = "0";
			}
			mpin_box.setText(mpin);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		name.setText(names);
		// If cin was never assigned, string concatenation renders it as "CIN NO.: null".
		cin_box.setText("CIN NO.: "+cin);
	}
	
	public void mpinrequest(View v)
	{
		try
		{
			mpin = mpin_box.getText().toString();
			// An empty box is the only input rejected; any other text is stored and sent as typed.
			if(mpin.equals(""))
			{
				businessLogic.gettoast("Pls Fill Mpin Box",mpinrequest.this);
			}
			else
			{
				System.out.println("mpin------------------------------");
				// Both tables take the new MPIN before sending, so the local copy changes even
				// when the later SMS fails.
				db.update_function("microfin_devicereg",mpin,"");
				db.update_function("microfin_userprofile",mpin,"");
				// The first two comma-separated numbers go into the SMS body; fewer than two
				// throws into the outer catch, and nothing is sent.
				String[] mobile = db.getMobileNumbers().split(",");
				String mobval = mobile[0];
				String mobval1 = mobile[1];
				String field_off_no = db.field_officer_no("nil");
				if(isNetworkConnected())
				{
					DownSync sync = new DownSync(mpinrequest.this,"mpin");
					// Only the MPIN is URL-encoded; the field officer number is appended as
					// returned.
					sync.execute(getString(R.string.server_url) + "/sync/device_mpin_generation.php?field_agent_mobile_no="+field_off_no+"&new_mpin="+URLEncoder.encode(mpin, "UTF-8"));
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							alertbox();
						}
					}, SPLASH_SCREEN_TIME);
				}
				else
				{
					// For MPIN "1234" and numbers "111" and "222" the body becomes "MF
					// NP,1234,111,222".
					String sms = "MF NP,"+mpin+","+mobval+","+mobval1;
					System.out.println("Hi I am inside sms ");
					try
					{
						SmsManager smsManager = SmsManager.getDefault();
						smsManager.sendTextMessage("5550100100", null, sms, null, null);
						Toast.makeText(getApplicationContext(), "SMS Sent!",Toast.LENGTH_LONG).show();
						new Handler().postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								initiatePopupWindow();
							}
						}, SPLASH_SCREEN_TIME);
					} 
					catch (Exception e)
					{
						// On a send failure the toast is the only feedback, and no popup is
						// scheduled.
						Toast.makeText(getApplicationContext(), "SMS faild, please try again later!",Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			}
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Only the presence of active network info decides the result; its connection state is not
	 * examined.
	 */
	private boolean isNetworkConnected()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo ni = cm.getActiveNetworkInfo(); 
		if (ni == null)
		{
			return false; 
		}
		else
		{
			return true; 
		}
	}

	private void initiatePopupWindow()
	{
		try 
		{
			// Popup is half the screen width and a fifth of its height, so a 1080x1920 screen
			// gives 540x384.
			width = (int) (.50 * width);
			height = (int) (.20 * height);         
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_custom_dialog,(ViewGroup) findViewById(R.id.popup_element));
			pwindo = new PopupWindow(layout, width, height, true);
			pwindo.showAtLocation(layout,Gravity.CENTER, 0, 0);
			TextView text1 = (TextView) layout.findViewById(R.id.customText1);
			text1.setText("Your MPIN has been Reset New MPIN has been sent on your registered Mobile Number");  
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public void alertbox()
	{
		try
		{
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setMessage("Your MPIN has been Reset New MPIN has been sent on your registered Mobile Number");
			myAlertDialog.setNegativeButton("Continue",new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog,int id)
				{
					Intent i = new Intent(getApplicationContext(),User_Profile_Activity.class);
					i.putExtra("name","s");
					startActivity(i);
				}
			});
			myAlertDialog.setPositiveButton("Logout to Login with new mpin",new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface arg0,int arg1)
				{
					Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
					startActivity(intent);
				}
			});
			myAlertDialog.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses the SMS-path popup and opens the profile with extra "name" set to "s", as the
	 * alert's Continue button does.
	 */
	public void closeDialog(View v)
	{
		pwindo.dismiss();
		Intent i = new Intent(getApplicationContext(),User_Profile_Activity.class);
		i.putExtra("name","s");
		startActivity(i); 
	}

	/**
	 * Back opens the profile with "name" set to "no" instead of just closing this screen.
	 */
	@Override
	public void onBackPressed()
	{
		Intent i = new Intent(getApplicationContext(),User_Profile_Activity.class);
		i.putExtra("name","no");
		startActivity(i);
	}
}

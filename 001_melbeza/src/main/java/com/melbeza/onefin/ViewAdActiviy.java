/*
 * Loads one advertisement by id from the local database and fills text views and a photo from the
 * returned positional list. Three icons reuse the displayed mobile number and email to start an
 * SMS, a phone call, or an email chooser.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;

import java.util.ArrayList;

public class ViewAdActiviy extends MenuActivity {
	
	Databasehandler db = new Databasehandler(this);
	TextView titletxt,desctxt,amounttxt,nametxt,mailtxt,mobiletxt,addresstxt;
	ImageView photo,call,msg,mail;
	/**
	 * The list is positional: 0 title, 1 description, 2 amount, 3 name, 4 mail, 5 mobile, 6
	 * address, 7 photo bytes.
	 */
	ArrayList list = new ArrayList();
	int ad_id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_ad_activiy);
		
		Intent intent = getIntent();
        // getInt returns 0 when the "ad_id" key is absent, but the extras bundle itself must
        // exist.
        ad_id = intent.getExtras().getInt("ad_id");
        System.out.println("Ad_id ==================================>"+ad_id);

		list = db.getAdDetails(ad_id);
		System.out.println("Got List ==================================>"+list.toString());

		titletxt = (TextView) findViewById(R.id.titletxt);
		desctxt = (TextView) findViewById(R.id.desctxt);
		amounttxt = (TextView) findViewById(R.id.amounttxt);
		nametxt = (TextView) findViewById(R.id.nametxt);
		mailtxt = (TextView) findViewById(R.id.mailtxt);
		mobiletxt = (TextView) findViewById(R.id.mobiletxt);
		addresstxt = (TextView) findViewById(R.id.addresstxt);
		
		call = (ImageView) findViewById(R.id.call);
		msg = (ImageView) findViewById(R.id.msg);
		mail = (ImageView) findViewById(R.id.mailimg);
		
		call.setOnClickListener(globalOnClickListener);
		msg.setOnClickListener(globalOnClickListener);
		mail.setOnClickListener(globalOnClickListener);
		
		photo = (ImageView) findViewById(R.id.imageView1);

		// Filling the views needs at least eight entries, with a byte array at index 7. When the
		// list is empty, the views keep their layout defaults.
		if(!list.isEmpty() && list!=null){
			titletxt.setText(list.get(0).toString());
			desctxt.setText(list.get(1).toString());
			amounttxt.setText(list.get(2).toString());
			nametxt.setText(list.get(3).toString());
			mailtxt.setText(list.get(4).toString());
			mobiletxt.setText(list.get(5).toString());
			addresstxt.setText(list.get(6).toString());
			byte[] photobyte = (byte[]) list.get(7);
			// decodeByteArray returns null for bytes it cannot decode, and passing null clears the
			// image view.
			Bitmap bitmap = BitmapFactory.decodeByteArray(photobyte, 0, photobyte.length);
			photo.setImageBitmap(bitmap);
		}	
		
	}
	
	/**
	 * One listener serves all three icons and switches on the clicked view's id. It reads the text
	 * currently shown, not the database list.
	 */
	View.OnClickListener globalOnClickListener = new View.OnClickListener() {
		
		
		@Override
		public void onClick(View v) {
			switch (v.getId())
			{

			case R.id.msg:
				// The SMS app receives the number through the "address" extra and the mms-sms MIME
				// type rather than through a URI.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);  
				sendIntent.putExtra("address",mobiletxt.getText().toString());
				sendIntent.setType("vnd.android-dir/mms-sms");
				startActivity(sendIntent); 

				break;
			case R.id.call:
				// ACTION_CALL places the call directly and needs the CALL_PHONE permission;
				// ACTION_DIAL would only open the dialer.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"+mobiletxt.getText().toString()));
				startActivity(callIntent);
				break; 

			case R.id.mailimg:				
				String to = mailtxt.getText().toString();

				Intent email = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL expects a String array even for one recipient. The chooser lets the
				// user pick among apps that handle message/rfc822.
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
				email.setType("message/rfc822");
				startActivity(Intent.createChooser(email, "Choose an Email client"));

				break;
			
			}
		}
	};
}

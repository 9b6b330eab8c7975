/*
 * Collects a nominee's or guarantor's name, relationship, address and phone fields, plus a
 * signature image, and saves them as one row for the member passed in the intent. The "page" extra
 * picks the mode: "memberlist" sets nominee labels and saves to microfin_nominee, and any other
 * value sets guarantor labels and saves to microfin_guarantor. Tapping the signature image opens a
 * camera-or-gallery dialog, onActivityResult passes the picked image's Uri to doCrop, and the
 * cropped bitmap that comes back under CROP_FROM_CAMERA is JPEG-encoded into signatureproof_img,
 * which both save methods write to the "signature" column. mImageCaptureUri and the SurveyContext
 * camera status (1 camera, 2 gallery, 0 reset) carry state between these asynchronous steps.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each image request and its result arrive in separate callbacks, so the fields below hold state
 * between them rather than values passed as arguments.
 */
public class nominal_form extends Activity {

	EditText nominee_name,relationship,add1,add2,country,stat,dist,pinno,phone1,mobno,mail;
	String page,member_id;
	private ImageView signatureproof;
	/**
	 * Request codes that let onActivityResult tell a camera capture, a gallery pick and a crop
	 * result apart.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int PICK_FROM_FILE = 3;
	/**
	 * JPEG bytes of the current signature; stays null until a crop result or a stored image fills
	 * it, and a null value is still written as the signature by the save methods.
	 */
	private byte[] signatureproof_img = null;
	/**
	 * Uri of the image to crop: the camera's temp file, or the gallery Uri set in
	 * onActivityResult; the crop chooser's cancel handler sets it to null.
	 */
	private Uri mImageCaptureUri;
	Databasehandler db = new Databasehandler(this);
	String sign_path="";
	LinearLayout signproof_show;
	private ImageView mImageView;
	BusinessLogic bl = new BusinessLogic();
	ImageView signproof_show_img;
	BusinessLogic toaster = new BusinessLogic();
	private AlertDialog dialog;
	private static final String IMAGE_DIRECTORY_NAME ="Onefin Images";
	Validations validations = new Validations();
	ByteArrayOutputStream outputStream;
	Bitmap originalImage;
	/**
	 * Set to "image_signatureproof" when the signature image is tapped, and reset to "" once a
	 * crop result has been stored.
	 */
	String current_image_name = "";
	Matrix matrix;
	/**
	 * Scale factors taken from newWidth and newHeight over the cropped bitmap's size in the camera
	 * branch of onActivityResult.
	 */
	float scaleWidth;
	float scaleHeight;
	int width;
	int height;
	int newWidth = 100;
	int newHeight = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nominal_form);

		
		Intent intent = getIntent();
		// Both extras come from the launching intent; page must not be null, because onCreate, the
		// save methods and onBackPressed call equals on it.
		member_id = intent.getStringExtra("member_id");
		page = intent.getStringExtra("page");
		System.out.println("meber id card-------------------------------"+member_id);
		System.out.println("page-------------------------------"+page);
		
		TextView name = (TextView)findViewById(R.id.name);
		TextView headertxt = (TextView)findViewById(R.id.headertxt);
		// Only the exact string "memberlist" selects nominee mode; every other page value, such as
		// "guarantor" from yes(), gives guarantor labels.
		if(page.equals("memberlist"))
		{
			name.setText("Name Of the Nominee");
			headertxt.setText("Nominee Module");
		}
		else
		{
			name.setText("Name Of the guarantor");
			headertxt.setText("Guarantor Module");
		}
		nominee_name = (EditText)findViewById(R.id.nominee_name1);
		relationship = (EditText)findViewById(R.id.relationship1);
		add1 = (EditText)findViewById(R.id.add1);
		add2 = (EditText)findViewById(R.id.add2);
		country = (EditText)findViewById(R.id.count);
		stat = (EditText)findViewById(R.id.stat);
		dist = (EditText)findViewById(R.id.dist);
		pinno = (EditText)findViewById(R.id.pinno);
		phone1 = (EditText)findViewById(R.id.phone1);
		mobno = (EditText)findViewById(R.id.mobno);
		signproof_show=(LinearLayout)findViewById(R.id.signproof_show);
		mail = (EditText)findViewById(R.id.mail);
		signatureproof = (ImageView)findViewById(R.id.signature);
		signproof_show_img = (ImageView)findViewById(R.id.signproof_show_img);
		// If the handler's signatureproof list has entries, its first element is taken as a JPEG
		// byte array, shown as the preview, and kept as the signature to save.
		ArrayList signatureproofs = db.signatureproof;
		if (signatureproofs != null && signatureproofs.size() != 0) {
			signatureproof_img = (byte[]) signatureproofs.get(0);
			Bitmap bitmap3 = BitmapFactory.decodeByteArray(signatureproof_img,0, signatureproof_img.length);
			signproof_show_img.setImageBitmap(bitmap3);
		}

		// The dialog's item index maps to these labels: 0 launches the camera, and any other index
		// opens the gallery.
		String[] items = new String[] { "Take from camera",
				"Select from gallery" };
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Image");
		builder.setAdapter(adapter1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					// The camera is told to write to a timestamped file in external storage, such
					// as tmp_avatar_<millis>.jpg, and doCrop later crops this same Uri.
					mImageCaptureUri = Uri
							.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									"tmp_avatar_"
											+ String.valueOf(System
													.currentTimeMillis())
											+ ".jpg"));

					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							mImageCaptureUri);
					
					try {
						intent.putExtra("return-data", true);

						// If no camera app exists, the exception is only printed and no result
						// callback follows, so the signature stays as it was.
						startActivityForResult(intent,PICK_FROM_CAMERA);
					} catch (ActivityNotFoundException e) {
						

						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);

					startActivityForResult(Intent.createChooser(intent,
							"Complete action using"), PICK_FROM_FILE);
				}
			}
		});
		// The click listener shows this local final dialog, not the field of the same name, so the
		// same dialog instance is reused on every tap.
		final AlertDialog dialog = builder.create();
		
		signatureproof.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				current_image_name = "image_signatureproof";
				
				dialog.show();

			}
		});
		
	
		
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Cancelled or failed pickers leave the current signature unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// The gallery Uri replaces the camera Uri so that doCrop works on the chosen image.
		case PICK_FROM_FILE:
			mImageCaptureUri = data.getData();
			doCrop();
			// startActivityForResult returns at once, so the status set after doCrop is already in
			// place when the crop result arrives.
			SurveyContext.getInstance().setCamerastatus(2);
			break;
		case PICK_FROM_CAMERA:
			// The camera path keeps the temp-file Uri built when the capture started, so doCrop
			// crops the file the camera wrote.
			doCrop();
			SurveyContext.getInstance().setCamerastatus(1);
			break;

		// The cropped bitmap comes back in the "data" extra because doCrop asks for return-data;
		// the camera status then picks the branch.
		case CROP_FROM_CAMERA:
			Bundle extras = data.getExtras();
			if (extras != null) 
			{
				if(SurveyContext.getInstance().getCamerastatus() == 1)
				{
					Matrix matrix = new Matrix();
					matrix.postRotate(90);						
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;
					Bitmap image = (Bitmap) extras.getParcelable("data");
					width = image.getWidth();
		            height = image.getHeight();
					
		            matrix = new Matrix();
					// For a 200x400 crop, scaleWidth is 100/200 = 0.5 and scaleHeight is 100/400 =
					// 0.25.
					scaleWidth = ((float) newWidth) / width;

					scaleHeight = ((float) newHeight) / height;

					matrix.postScale(scaleWidth, scaleHeight);
					
					outputStream = new ByteArrayOutputStream();
					// Quality 100 JPEG encoding fills outputStream, whose bytes become the
					// signature stored a few lines below.
					image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
	
				
					validations.getRoundedShape(image,"alone");
					signproof_show.setVisibility(View.VISIBLE);
					signproof_show_img.setImageBitmap(image);
					signatureproof_img = outputStream.toByteArray();
					current_image_name = "";
					
					
				}
				else
				{	
						
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;
					originalImage = (Bitmap) extras.getParcelable("data");
					
					
					
					outputStream = new ByteArrayOutputStream();
					originalImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
					validations.getRoundedShape(originalImage,"alone");
					
					signproof_show.setVisibility(View.VISIBLE);
					signproof_show_img.setImageBitmap(originalImage);
					signatureproof_img = outputStream.toByteArray();

					// Only the gallery branch records sign_path, by resolving the chosen Uri
					// through the MediaStore DATA column; it may be null.
					sign_path=getRealPathFromURI(mImageCaptureUri);						
					
					current_image_name = "";
					
					
				}
				
				
				// Resetting the status to 0 keeps a stale camera or gallery flag from steering the
				// next crop result.
				SurveyContext.getInstance().setCamerastatus(0);
			}
			// This runs even when no extras came back, and deletes any file found at the Uri's
			// path, such as the camera's temp capture.
			File f = new File(mImageCaptureUri.getPath());
			if (f.exists()) {
				f.delete();
			}
			break;

		}
	
	}
	private void doCrop() {
		final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();

		// Asks the package manager which activities handle the CROP action for image data, and
		// picks the launch path from how many there are.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");

		List<ResolveInfo> list = getPackageManager().queryIntentActivities(
				intent, 0);

		int size = list.size();

		// With no crop handler, a toast is shown and no crop result will follow, so the picked
		// image is never stored.
		if (size == 0) {

			toaster.gettoast("Can not find image crop app", nominal_form.this);

			return;
		} else {
			// The source Uri and the return-data flag are set before the intent is copied, so each
			// per-app copy carries them.
			intent.setData(mImageCaptureUri);
			intent.putExtra("return-data", true);

			// A single handler is launched directly through an explicit component, with no
			// chooser.
			if (size == 1) {
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);

				i.setComponent(new ComponentName(res.activityInfo.packageName,
						res.activityInfo.name));

				startActivityForResult(i, CROP_FROM_CAMERA);
			} else {
				// With several handlers, each gets a CropOption holding its label, icon and a copy
				// of the intent aimed at that exact component.
				for (ResolveInfo res : list) {
					final CropOption co = new CropOption();

					co.title = getPackageManager().getApplicationLabel(
							res.activityInfo.applicationInfo);
					co.icon = getPackageManager().getApplicationIcon(
							res.activityInfo.applicationInfo);
					co.appIntent = new Intent(intent);

					co.appIntent
							.setComponent(new ComponentName(
									res.activityInfo.packageName,
									res.activityInfo.name));

					cropOptions.add(co);
				}

				CropOptionAdapter adapter = new CropOptionAdapter(
						getApplicationContext(), cropOptions);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Choose Crop App");
				builder.setAdapter(adapter,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								// The clicked index picks the matching CropOption, since the
								// adapter was built from the same list in the same order.
								startActivityForResult(
										cropOptions.get(item).appIntent,
										CROP_FROM_CAMERA);
							}
						});

				// Cancelling the crop chooser deletes the temporary camera file, if any, and
				// clears the Uri.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {

						if (mImageCaptureUri != null) {
							if ("file".equals(mImageCaptureUri.getScheme())) {
								new File(mImageCaptureUri.getPath()).delete();
							}
							mImageCaptureUri = null;
						}
					}
				});

				AlertDialog alert = builder.create();

				alert.show();
			}
		}
	}
	
	/**
	 * Resolves a content Uri to the DATA column path of its first row; returns null when there is
	 * no such row or column.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		if (cursor == null) {
			return null;
		}
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst()) {
			return null;
		}
		return cursor.getString(column_index);
	}


	/**
	 * Saves nothing while the name field is empty; in that case it shows a name prompt that
	 * matches the mode.
	 */
	public void save_nominee(View v)
	{
		try
		{
			if(!nominee_name.getText().toString().equals(""))
			{
				String nominee_names = nominee_name.getText().toString();
				String relationships = relationship.getText().toString();
				String add1s = add1.getText().toString();
				String add2s = add2.getText().toString();
				String countrys = country.getText().toString();
				String stats = stat.getText().toString();
				String dists = dist.getText().toString();
				String pinnos = pinno.getText().toString();
				String phone1s = phone1.getText().toString();
				String mobnos = mobno.getText().toString();
				
				// Each key is a column name for db.save; the text fields are stored as entered,
				// without further checks.
				ContentValues values = new ContentValues();
				values.put("nominee_name", nominee_names);
				values.put("relationship", relationships);
				values.put("add1", add1s);
				values.put("add2", add2s);
				values.put("country", countrys);
				values.put("stat", stats);
				values.put("dist", dists);
				values.put("pinno", pinnos);
				values.put("phone1", phone1s);
				values.put("mobno", mobnos);
				
				// customer_id links the row to the member from the launching intent, and signature
				// holds the cropped JPEG bytes or null.
				values.put("customer_id", member_id);
				values.put("signature",signatureproof_img);
				
				// The same values go to the nominee table in memberlist mode and to the guarantor
				// table otherwise.
				if(page.equals("memberlist"))
				{
					db.save(values,"microfin_nominee");
					toaster.gettoast("Nominee Form Done Successfully", nominal_form.this);
					
				}
				else
				{
					db.save(values,"microfin_guarantor");
					toaster.gettoast("Guarantor Form Done Successfully", nominal_form.this);
					
				}
				
					// Whichever table was used, the user is then sent to tab_cus_nominal with page
					// "nominal".
					Intent i1 = new Intent(getApplicationContext(),tab_cus_nominal.class);
					i1.putExtra("page", "nominal");
					startActivity(i1);	
			
				 
			}
			else
			{
				if(page.equals("memberlist"))
				{
					toaster.gettoast("Please Enter Nominee Name", nominal_form.this);
				}
				else
				{
					toaster.gettoast("Please Enter Guarantor Name", nominal_form.this);

				}
			}
			
		}
		catch(Exception e)
		{
			// Any exception during saving or navigation is only printed, and the user sees no
			// message.
			System.out.println(e);
		}
		
	}
	/**
	 * Always saves to microfin_nominee, whatever the page mode, then reopens this activity with
	 * page "guarantor" and the same member_id, so the next save goes to microfin_guarantor.
	 */
	public void yes(View v)
	{
		try
		{
			if(!nominee_name.getText().toString().equals(""))
			{
				String nominee_names = nominee_name.getText().toString();
				String relationships = relationship.getText().toString();
				String add1s = add1.getText().toString();
				String add2s = add2.getText().toString();
				String countrys = country.getText().toString();
				String stats = stat.getText().toString();
				String dists = dist.getText().toString();
				String pinnos = pinno.getText().toString();
				String phone1s = phone1.getText().toString();
				String mobnos = mobno.getText().toString();
				
				ContentValues values = new ContentValues();
				values.put("nominee_name", nominee_names);
				values.put("relationship", relationships);
				values.put("add1", add1s);
				values.put("add2", add2s);
				values.put("country", countrys);
				values.put("stat", stats);
				values.put("dist", dists);
				values.put("pinno", pinnos);
				values.put("phone1", phone1s);
				values.put("mobno", mobnos);
				
				values.put("customer_id", member_id);
				values.put("signature",signatureproof_img);
				
				
				db.save(values,"microfin_nominee");
				
				toaster.gettoast("Nominee Details Done Successfully Please fill guarantor Details", nominal_form.this);
				
				
				
					// onCreate reads only member_id and page from this intent; the "type" extra is
					// not used in this activity.
					Intent i1 = new Intent(getApplicationContext(),nominal_form.class);
					i1.putExtra("page", "guarantor");
					i1.putExtra("type", "customer");
					i1.putExtra("member_id", member_id);
					startActivity(i1);	
			
				 
			}
			else
			{
				toaster.gettoast("Please Enter Nominee Name", nominal_form.this);	
			}
			
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
		
	}
	@Override
	public void onBackPressed() 
	{
		
				
		// super.onBackPressed is never called, so Back starts tab_cus_nominal in memberlist mode,
		// and in guarantor mode it asks first.
		if(page.equals("memberlist"))
		{
			Intent i1 = new Intent(getApplicationContext(),tab_cus_nominal.class);
			i1.putExtra("page", "nominal");
			startActivity(i1);
		}
		else
		{
			// In guarantor mode, "No" only closes the dialog and keeps the form open, while "Yes"
			// opens tab_cus_nominal.
			try {
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						nominal_form.this);
				myAlertDialog.setTitle("Logout");
			myAlertDialog.setMessage("Do you want to exit Guarantor Module");
			myAlertDialog.setNegativeButton("No",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			
			myAlertDialog.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							
								Intent i1 = new Intent(getApplicationContext(),tab_cus_nominal.class);
								i1.putExtra("page", "nominal");
								startActivity(i1);
							
						}
					});
			myAlertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		}


	}


}

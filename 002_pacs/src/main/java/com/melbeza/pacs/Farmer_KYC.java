/*
 * Lets the user photograph a farmer with the device camera, preview the photo and send it to a
 * server or through a share intent. A tap on the capture image first validates the mobile number.
 * It then starts the camera with an output file named from that number and PACSVO's PLA mobile
 * number, and onActivityResult previews the file and fills imageBytes. sendViaGPRS Base64-encodes
 * imageBytes and passes it with both numbers to ImageUpload, while sendViaBluetooth rebuilds the
 * same file path and offers it through ACTION_SEND. fileUri is kept across activity recreation so
 * the camera result can still find the file.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melbeza.pacs.synchronization.ImageUpload;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.ExceptionHandler;
import com.melbeza.pacs.utility.PACSVO;
import com.melbeza.pacs.utility.Validation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Farmer_KYC extends Activity{
	
	/********* GPRS Variables **********/
	
	public static final int MEDIA_TYPE_IMAGE = 1;
	
	/**
	 * showImg shows the scaled preview; capturePhoto is the tap target that starts validation and
	 * capture.
	 */
	private ImageView showImg;
	private ImageView capturePhoto;
	
	/**
	 * onActivityResult checks this code to recognise the camera's result.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	 
    /**
     * Subfolder of the public Pictures directory; getOutputMediaFile and sendViaBluetooth both
     * build paths from it, so the two must stay in step.
     */
    private static final String IMAGE_DIRECTORY_NAME = "Farmer Images";
    
    /**
     * Set in captureImage and read in previewCapturedImage; the activity may be recreated while
     * the camera app is in front, so it is also saved and restored through the bundle.
     */
    Uri fileUri; // file url to store image
	EditText mobileNumber;

	String timeStamp;
	
	/**
	 * Holds the mobile number last read from the field; it is overwritten at capture time and
	 * again at each send.
	 */
	String MobileNumber = null;

	/**
	 * PNG bytes of the last previewed photo; null until a capture succeeds, and reset to null at
	 * the start of each preview.
	 */
	byte[] imageBytes;
	
	/**
	 * Path and query prefix appended to the server_url string resource when uploading.
	 */
	String Url = "/~user/farmer_androidfileupload.php?"; 

	BusinessLogic businessLogic = new BusinessLogic();
	
	/****************** Create Popup window **********************/

	Button btnClosePopup;
	private PopupWindow pwindo;
	Button btnCreatePopup;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.farmer_kyc);
		
		showImg = (ImageView) findViewById(R.id.showImg);
		capturePhoto = (ImageView) findViewById(R.id.capturePhoto);
		mobileNumber = (EditText) findViewById(R.id.editTextFarmerMobileNo);
		
		capturePhoto.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				if(showToast()){
					  captureImage();
				}
			}

		});
	}
	
	/**
	 * Returns true only when the mobile-number field is non-empty and passes
	 * Validation.mobileNumberValidation. Otherwise it shows a toast naming the failed check and
	 * returns false; an exception during validation is printed and also yields false.
	 */
	private boolean showToast()
	{
		boolean status = false;
		
		try {

			if (!Validation.checkEmpty(mobileNumber.getText().toString())) {
				// mobile No. is Empty
				businessLogic.gettoast("Please Enter the Mobile Number",
						Farmer_KYC.this);
			}
			 else if(!Validation.mobileNumberValidation(mobileNumber.getText().toString()))
			{
				businessLogic.gettoast("Please Enter the Valid Mobile Number",
						Farmer_KYC.this);
			}
			
			else {
				 status = true;

				
				}
			 
			}catch (Exception e) {
				e.printStackTrace();
			}
		
		
		return status;
	}
	
	/**
	 * Starts the system camera only when the device reports a camera, otherwise shows a toast.
	 * EXTRA_OUTPUT points the camera at a file, so the full-size image is written there rather
	 * than returned in the intent.
	 */
	private void captureImage()
	{

		try {
			if(isDeviceSupportCamera()){
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// The file name depends on the number entered now, which is why the click handler
			// validates before calling this method.
			fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			

			// start the image capture Intent
			startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
		}
			
			else
			{
				businessLogic.gettoast("The Device has no camera to take image", Farmer_KYC.this);
			}

	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	
	private boolean isDeviceSupportCamera() {
		
        if (getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }
	
	public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }
	
	
	/*
	 * returning image file
	 */
	private File getOutputMediaFile(int type) {
 
        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);
		 // Null is returned for any type other than MEDIA_TYPE_IMAGE, and also when the directory
		 // cannot be created.
		 File mediaFile = null;

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                 
                return null;
            }
        }

        // Create a media file name
        if (type == MEDIA_TYPE_IMAGE) {
        	MobileNumber = mobileNumber.getText().toString();
			// The name is "<entered number>_<PLA number>.png", e.g. 9876543210_9123456780.png, so
			// a later capture with the same two numbers reuses the same path.
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ MobileNumber +"_" +PACSVO.getInstance().getPLAMobileno()+ ".png");
        } else {
            return null;
        }

        return mediaFile;
    }
	
	
	/*
	 * Handles the result returned by the camera app
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// if the result is capturing Image
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			// RESULT_OK means the camera wrote to fileUri; cancellation and any other code only
			// show a toast and leave imageBytes as it was.
			if (resultCode == RESULT_OK) {
				// successfully captured the image
				// display it in image view
				previewCapturedImage();
			} 
			
			else if (resultCode == RESULT_CANCELED) {
				// user cancelled Image capture
				businessLogic.gettoast("Image Capture Cancelled", Farmer_KYC.this);
			} 
			
				
			
				else {
					// failed to capture image
					businessLogic.gettoast("Image Capture Failed",
							Farmer_KYC.this);
				
		}
	
	 
   } 
  }
	 
	/*
	 * Display image from a path to ImageView
	 */
	private void previewCapturedImage() 
	{
		 
		try 
		{
			// Cleared first so that a failed decode leaves no earlier photo to send.
			imageBytes = null;
			
			Matrix matrix = new Matrix();

			// Rotates 90 degrees clockwise, for the preview only.
			matrix.postRotate(90);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at one eighth of width and height, e.g. a 4000x3000 photo becomes 500x375,
			// to keep memory use low.
			options.inSampleSize = 8;

			final Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(),
					options);

			Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap
					.getWidth(), bitmap.getHeight(), matrix, true);

			// Forced to 200x200 for the preview, so the aspect ratio is not kept.
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 200,
					200, true);
			
			showImg.setImageBitmap(scaledBitmap);
			
			// The bytes come from the sampled bitmap before rotation and scaling, so the sent
			// image is the one-eighth-size, unrotated one rather than the preview.
			getBytesFromBitmap(bitmap); 
			
		} 
		catch (NullPointerException e) 
		{
			// A null bitmap (file missing or not decodable) raises NullPointerException at
			// getWidth; it is only printed, and imageBytes stays null.
			e.printStackTrace();
		}
	}
	
	/*
	 * method For converting image to Bytes
	 */	 
	public  byte[] getBytesFromBitmap(Bitmap bitmap) {
		
		try {
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			imageBytes =  stream.toByteArray();
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// On failure it returns whatever imageBytes already held; when called from
		// previewCapturedImage that is null.
		return imageBytes;
	}
	
	/*
	 * Save the file url in the bundle so it is kept
	 * when device is rotated
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
 
        super.onSaveInstanceState(outState);
 
        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
    }
	
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores fileUri so that a camera result arriving after recreation can still locate the
        // file.
        super.onRestoreInstanceState(savedInstanceState);
 
        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
    }
	
	
	/************************** Send GPRS Data **************************/
	
	public void sendViaGPRS(View view)
	{
		// Reads and validates the number, Base64-encodes imageBytes, and puts the keys cin, image
		// and mobile into one map, which is wrapped in a list for ImageUpload.
		HashMap<String, String> data = new HashMap<String, String>();
		
		try {
			MobileNumber=mobileNumber.getText().toString();
			try
			{
				// With no photo taken, imageBytes is null, so equals throws NullPointerException,
				// which the catch below turns into the "Please Take Photo" toast.
				if(!imageBytes.equals("null") || imageBytes!= null){
					if (!Validation.checkEmpty(MobileNumber)) {
						// mobile No. is Empty
						businessLogic.gettoast("Please Enter the Mobile Number",
								Farmer_KYC.this);
					} else if (!Validation.mobileNumberValidation(MobileNumber)) {
						businessLogic.gettoast(
								"Please Enter the Valid Mobile Number",
								Farmer_KYC.this);
					} else {
					ArrayList<HashMap<String, String>> imgList = new ArrayList<HashMap<String, String>>();
					 							
					// Base64.DEFAULT inserts a line break every 76 characters of output.
					String imgString = Base64.encodeToString(imageBytes,
							Base64.DEFAULT);
				    	
					data.put("cin", MobileNumber);
										
					data.put("image", imgString);
					
					data.put("mobile", PACSVO.getInstance().getPLAMobileno()+"");
								
		           imgList.add(data);
		           
		           if (ExceptionHandler.getNetworkStatus(Farmer_KYC.this))
		   		{
		        	   
		        	   ImageUpload upload = new ImageUpload(Farmer_KYC.this,imgList);
		        	   // The target URL is server_url followed by Url.
		        	   upload.execute(getString(R.string.server_url) + Url);
		        	  
		   			
		   		}
		   		else
		   		{
		   			// Without a network only this dialog is shown; nothing is kept for a later
		   			// send.
		   			showAlertDialog(Farmer_KYC.this, "Info",
		   					"You don't have internet connection.", false);
		   		}
			}
			
			
		}
			}
			
			catch (NullPointerException e)
				{
				businessLogic.gettoast("Please Take Photo", Farmer_KYC.this);
				}
		}
		catch(Exception e)
		{
		// Any other exception is printed and the send is dropped without a message.
		e.printStackTrace();
		}
		
		}
	
	
	/************************** Send Via Bluetooth **********************/
	
	public void sendViaBluetooth(View view)
	{
		// Shares the captured file with an app that accepts ACTION_SEND of image/png. The path is
		// rebuilt from the current field and the PLA number, so changing the number after capture
		// points at a different file.
		MobileNumber=mobileNumber.getText().toString();
	   try
		{
			// Same null handling as sendViaGPRS: with no photo, a NullPointerException leads to
			// the "Please Take Photo" toast.
			if(!imageBytes.equals("null") || imageBytes!= null){
				
			if (!Validation.checkEmpty(MobileNumber)) {
				// mobile No. is Empty
				businessLogic.gettoast("Please Enter the Mobile Number",
						Farmer_KYC.this);
			} else if (!Validation.mobileNumberValidation(MobileNumber)) {
				businessLogic.gettoast("Please Enter the Valid Mobile Number",
						Farmer_KYC.this);
			} else {
		       // Must match the name built in getOutputMediaFile.
		       String imageInSD =  MobileNumber +"_" +PACSVO.getInstance().getPLAMobileno()+ ".png";
		       
		       String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + IMAGE_DIRECTORY_NAME + "/" + imageInSD;
		       
		       File file = new File(path);
		       
		       Intent sendIntent = new Intent();
		       
		        sendIntent.setAction(Intent.ACTION_SEND);
		        
		        sendIntent.setType("image/png");
		        
		        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		        
		        startActivity(sendIntent);
			        
			    }
			}
		}
		
		catch (NullPointerException e)
		{
			businessLogic.gettoast("Please Take Photo", Farmer_KYC.this);
		}
	}
	
	/**
	 * One-button dialog; its OK listener does nothing beyond the dialog's own dismissal.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		
		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Showing Alert Message
		alertDialog.show();

	}

	/**
	 * Yes sends the user to the home screen through endApplication; No only closes the dialog.
	 */
	public void showAlertDialog1(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		// Setting YES Button
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				System.out.println("Hi I am inside");
				endApplication();

			}
		});

		// Setting NO Button
		alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int buttonId) {
					}
				});
		// Showing Alert Message
		alertDialog.show();

	}
	
	/********************** Logout Application ***************************/
	
		private void endApplication() {
			// ACTION_MAIN with CATEGORY_HOME opens the launcher, which puts this app in the
			// background rather than finishing it.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		}
		
	/**************************** Create Popup Screen ***********************************/
	
		public void initiatePopupWindow(View view) 
		{
		    try {
		    	LayoutInflater inflater = (LayoutInflater) Farmer_KYC.this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.farmkyc_help,
						(ViewGroup) findViewById(R.id.popup_element));
		        // 450x500 pixel popup; the third argument makes it focusable so that it receives
		        // key events.
		        pwindo = new PopupWindow(layout,450,500, true);
		        // Centred, then shifted 20 pixels down.
		        pwindo.showAtLocation(layout, Gravity.CENTER, 0, 20);
		        
		        
		    	    btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);
		        	
				} catch (Exception e) {
					e.printStackTrace();
		}
		  }
		
		public void destroyPopup (View v)
		{ 
			// pwindo is only set by initiatePopupWindow, which must run first.
			pwindo.dismiss();	
		}
		
		 @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
		        MenuInflater inflater = getMenuInflater();
		        // Both menu resources are inflated into the same menu, so their items appear
		        // together.
		        inflater.inflate(R.menu.logo, menu);
		        inflater.inflate(R.menu.main, menu);
		        return true;
		    }
		
		@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        boolean result;
	        switch (item.getItemId()) {
	            // The settings item opens the GridViewActivity home grid.
	            case R.id.action_settings:
	            	 Intent intent = new Intent(getApplicationContext(), GridViewActivity.class);
	    			  startActivity(intent);
	    			  result = true;
	                break;
	            default:
	                result = super.onOptionsItemSelected(item);
	        }
	        return result;
	 }

}

/*
 * Captures or picks an ID-card image for a member or customer, has it cropped, and stores it as
 * JPEG bytes in the member's row of microfin_members. onCreate records the member id in
 * SurveyContext and checks the database. Depending on the results, it redirects to village
 * selection, starts a DownSync download of the stored card image when a network is active, or
 * shows an offline popup. onActivityResult chains camera or gallery results into doCrop and turns
 * the crop result into idcard_img. sub saves that image and navigates on according to
 * SurveyContext's KYC status, and camerastatus in SurveyContext carries the image source between
 * the two result callbacks.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.DownSync;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class memberid_activity extends Activity {

	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	BusinessLogic businessLogic = new BusinessLogic();
	ArrayList list = new ArrayList();
	ArrayList mem_idcard_list = new ArrayList();
	private ImageView capturePhoto;
	String member_id, mpin, names;
	TextView name, group_cin, head1;
	private ImageView calender, showImg, mImageView;
	ImageView img_logo, userPhoto, kyc_img;
	EditText mpin_box;
	Databasehandler db = new Databasehandler(this);
	Bitmap bitmap;
	byte[] photo = null;
	byte[] photo1 = null;
	Validations validations = new Validations();
	private Intent pictureActionIntent = null;
	String path = "";
	private PopupWindow pwindo;
	private String shg_id, shg_name;
	/**
	 * Target size in pixels; the crop handler divides these by the cropped image's size to get
	 * scale factors.
	 */
	int newWidth = 70;
	int newHeight = 70;
	Bitmap originalImage;
	Bitmap resizedBitmap;
	ByteArrayOutputStream outputStream;
	/**
	 * Stays null until a crop result arrives; sub refuses to save while it is null.
	 */
	private byte[] idcard_img = null;
	int width, height;
	float scaleWidth, scaleHeight;
	Matrix matrix;
	Uri fileUri;
	byte[] imageBytes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.id_card);

		userPhoto = (ImageView) findViewById(R.id.group_logo);

		try {

			member_id = getIntent().getStringExtra("member_id");
			// Stored here so that later screens and DownSync can read the current member from
			// SurveyContext.
			SurveyContext.getInstance().setMember_id(member_id);
			System.out.println("meber id card-------------------------------"+member_id);
			// A result of 0 sends the user to customer village selection with a prompt to upsync
			// and downsync; any other value goes on to the second check.
			int m = db.delete("idcard_check", member_id);
			
			if(m == 0){
				Intent i = new Intent(getApplicationContext(),VillageSelection.class);
				i.putExtra("target", "memberid_activity");
				i.putExtra("type", "customer");
				SurveyContext.getInstance().setKyc_status("customer");
				startActivity(i);
				
				businessLogic.gettoast("Please Upsync and Downsync the customer", memberid_activity.this);
				
			}else{
				
				int m1 = db.delete("mem", member_id);
				
				// Only a zero result here triggers fetching the card image from the server when
				// online, or the offline popup. A non-zero result skips both.
				if(m1 == 0){
				
					if(isNetworkConnected()){
					
						String idcard_path = db.get_id("microfin_ins", member_id);
						System.out.println("---------------idcard_path--------------------------"+idcard_path);
						DownSync task = new DownSync(memberid_activity.this, "image");
						// The download URL is the configured server_url, a fixed folder path, and
						// the file name returned by get_id for this member.
						task.execute(getString(R.string.server_url) + "/demo/file_uploads/mf_client_test/customers/id_cards/large/"+idcard_path);
					
						SurveyContext.getInstance().setMember_id(member_id);
					}else{
							
						initiatePopupWindow();
							
					}
						
				}
					
			}

			// The first element of the returned list is taken as the member's photo bytes; an
			// empty or null list leaves the default image.
			list = db.getUserPhoto2(member_id);
			if (list != null && list.size() != 0) {
				photo = (byte[]) list.get(0);
				Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0,
						photo.length);
				userPhoto.setImageBitmap(bitmap);
			}
		}

		catch (Exception ex) {
			System.out.println(ex);
		}

		head1 = (TextView) findViewById(R.id.headertxt);
		// Only "member" and "customer" change the header. Any other status leaves the layout's
		// text, and a null status would throw here.
		if (SurveyContext.getInstance().getKyc_status().equals("member")) {
			head1.setText("Member Id");
		} else if (SurveyContext.getInstance().getKyc_status().equals("customer")) {
			head1.setText("Customer Id");

		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Cancelled or failed results are ignored, which leaves idcard_img and camerastatus as
		// they were.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		
		// Camera and gallery results both go through doCrop. camerastatus (1 for camera, 2 for
		// gallery) tells the crop case which branch to use.
		case PICK_FROM_CAMERA:
			

			doCrop();
			
			
			SurveyContext.getInstance().setCamerastatus(1);
			
			break;

		case PICK_FROM_FILE:
			
			// The gallery result's URI becomes mImageCaptureUri, which doCrop passes to the crop
			// app.
			mImageCaptureUri = data.getData();
			
			path = getRealPathFromURI(mImageCaptureUri); // from Gallery

			doCrop();
			SurveyContext.getInstance().setCamerastatus(2);

			break;

		case CROP_FROM_CAMERA:
			// Because doCrop asks for return-data, the cropped bitmap arrives as the "data" extra.
			// Without extras nothing is stored and camerastatus is not reset.
			Bundle extras = data.getExtras();			

			if (extras != null) {
				// Both branches store the cropped bitmap as full-quality JPEG bytes in
				// idcard_img. sub() refuses to save until it is set.
				if (SurveyContext.getInstance().getCamerastatus() == 1) {
					
					Matrix matrix = new Matrix();

					matrix.postRotate(90);

					BitmapFactory.Options op = new BitmapFactory.Options();

					op.inSampleSize = 8;

					Bitmap bitmapphoto = extras.getParcelable("data");
					width = bitmapphoto.getWidth();
					height = bitmapphoto.getHeight();
					
					matrix = new Matrix();

					// scale factors from the cropped size to newWidth x newHeight
					scaleWidth = ((float) newWidth) / width;
					scaleHeight = ((float) newHeight) / height;
				
					matrix.postScale(scaleWidth, scaleHeight);
					outputStream = new ByteArrayOutputStream();

					bitmapphoto.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

					validations.getRoundedShape(bitmapphoto, "alone");
					idcard_img = outputStream.toByteArray();

					if (capturePhoto != null)
						capturePhoto.setVisibility(View.VISIBLE);

					if (capturePhoto != null)
						capturePhoto.setImageBitmap(bitmapphoto);

				} else {
					
			        BitmapFactory.Options op = new BitmapFactory.Options();
			        op.inSampleSize = 8;
			        
					originalImage = extras.getParcelable("data");

					outputStream = new ByteArrayOutputStream();

					originalImage
							.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

					validations.getRoundedShape(originalImage, "alone");
					idcard_img = outputStream.toByteArray();

					if (capturePhoto != null)
						capturePhoto.setVisibility(View.VISIBLE);
						
					if (capturePhoto != null)
						capturePhoto.setImageBitmap(originalImage);

				}

				// Reset so the next crop result is not taken as coming from the same source.
				SurveyContext.getInstance().setCamerastatus(0);

			}

			// The file behind mImageCaptureUri is deleted after the crop, if it exists.
			if (mImageCaptureUri != null) {
				File f = new File(mImageCaptureUri.getPath());

				if (f.exists())
					f.delete();
			}

			break;
		}
	}

	private Uri mImageCaptureUri;
	String selectedImagePath;
	private static final int PICK_FROM_CAMERA = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int PICK_FROM_FILE = 3;

	/**
	 * Looks up activities that handle the crop action. With none it shows a toast and returns.
	 * With one it launches that app directly, and with several it lets the user choose. Every path
	 * that starts a crop uses request code CROP_FROM_CAMERA.
	 */
	private void doCrop() {
		final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");

		List<ResolveInfo> list = getPackageManager().queryIntentActivities(
				intent, 0);

		int size = list.size();

		if (size == 0) {
			Toast.makeText(this, "Can not find image crop app",
					Toast.LENGTH_SHORT).show();

			return;
		} else {
			intent.setData(mImageCaptureUri);

			// Asks the crop app to put the resulting bitmap in the result intent; the crop case
			// reads it from there.
			intent.putExtra("return-data", true);

			if (size == 1) {
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);

				i.setComponent(new ComponentName(res.activityInfo.packageName,
						res.activityInfo.name));

				startActivityForResult(i, CROP_FROM_CAMERA);
			} else {
				// Each option keeps a copy of the crop intent aimed at one app, and the dialog
				// starts the chosen copy by its position in cropOptions.
				for (ResolveInfo res : list) {
					final CropOption co = new CropOption();

					co.title = getPackageManager().getApplicationLabel(
							res.activityInfo.applicationInfo);
					co.icon = getPackageManager().getApplicationIcon(
							res.activityInfo.applicationInfo);
					co.appIntent = new Intent(intent);

					co.appIntent.setComponent(new ComponentName(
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
								startActivityForResult(cropOptions.get(item).appIntent,CROP_FROM_CAMERA);
							}
						});

				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
							// Cancelling the chooser deletes the content behind mImageCaptureUri
							// and clears it, so the next crop result finds no file to remove.
							@Override
							public void onCancel(DialogInterface dialog) {
								if (mImageCaptureUri != null) {
									getContentResolver().delete(
											mImageCaptureUri, null, null);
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
	 * Draws the whole source bitmap scaled into a 60x60 ARGB bitmap, clipped to a circle of radius
	 * 30 centred at (29.5, 29.5). The pixels outside the circle stay transparent.
	 */
	public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
		System.out.println("inside Rounded method");

		int targetWidth = 60;

		int targetHeight = 60;
		Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(targetBitmap);

		Path path = new Path();
		path.addCircle(((float) targetWidth - 1) / 2, ((float) targetHeight - 1)
				/ 2, (Math.min(((float) targetWidth), ((float) targetHeight)) / 2),
				Path.Direction.CCW);

		canvas.clipPath(path);
		canvas.drawBitmap(scaleBitmapImage, new Rect(0, 0, scaleBitmapImage.getWidth(),
				scaleBitmapImage.getHeight()), new Rect(0, 0, targetWidth,
				targetHeight), null);
		return targetBitmap;

	}

	/**
	 * Reads the media DATA column from the first row the query returns for the given URI.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Saves idcard_img into the member_idcard column for member_id. It then goes to the group list
	 * for members, or to the member list with shg_id "customer" for any other status.
	 */
	public void sub(View v) {
		try {
			if (idcard_img == null) {
				businessLogic.gettoast("Please capture photo",
						memberid_activity.this);
				
			} else {

				ContentValues values1 = new ContentValues();

				values1.put("member_idcard", idcard_img);

				db.save_memberid(values1, "microfin_members", member_id);

				businessLogic.gettoast("Member Id Card Uploaded Successfully",
						memberid_activity.this);
				Intent i;

				if (SurveyContext.getInstance().getKyc_status()
						.equals("member")) {
					i = new Intent(getApplicationContext(), ShgList.class);
					i.putExtra("target", "member_id_card");
					SurveyContext.getInstance().setKyc_status("member");
				} else {
					i = new Intent(getApplicationContext(), MemberList.class);
					i.putExtra("shg_id", "customer");
					i.putExtra("payment", "member_id_card");
					SurveyContext.getInstance().setKyc_status("customer");
				}
				startActivity(i);
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns to village selection with target "memberid_activity". Type is "member" only for
	 * member status; every other status is treated as customer.
	 */
	public void onBackPressed() {
		if (SurveyContext.getInstance().getKyc_status().equals("member")) {
			Intent i = new Intent(getApplicationContext(), VillageSelection.class);
			i.putExtra("target", "memberid_activity");
			i.putExtra("type", "member");
			SurveyContext.getInstance().setKyc_status("member");
			startActivity(i);
		} else {
			Intent i = new Intent(getApplicationContext(), VillageSelection.class);
			i.putExtra("target", "memberid_activity");
			i.putExtra("type", "customer");
			SurveyContext.getInstance().setKyc_status("customer");
			startActivity(i);
		}

	}
	
	/**
	 * Offline notice sized to 70% of the screen width and 30% of its height, for example 756x576
	 * on 1080x1920. Unlike the other popup, it is shown at once.
	 */
	private void initiatePopupWindow() {
		  try {
			  Display display = getWindowManager().getDefaultDisplay(); 
			  Point size = new Point();
			  display.getSize(size); 
			  int width = size.x;
			  int height = size.y;
			  width=(int) (width*0.7);
			  height=(int) (height*0.3);
			  LayoutInflater inflater = (LayoutInflater) memberid_activity.this
			  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  View layout = inflater.inflate(R.layout.activity_custom_dualbtn_dialog,
			  (ViewGroup) findViewById(R.id.popup_element));

			  pwindo = new PopupWindow(layout, width, height, true); 
			  pwindo.showAtLocation(layout, Gravity.CENTER, 0,0);
			 Button btnClosePopup = (Button) layout.findViewById(R.id.customButton);
			 Button update = (Button) layout.findViewById(R.id.customButton1);
			  update.setText("Go to Mobile settings"); 
			 TextView txt1 = (TextView) layout.findViewById(R.id.customText0);
			  txt1.setVisibility(View.VISIBLE);
			 txt1.setText("Sorry could not connect to app-server.example");
			 TextView txt2= (TextView) layout.findViewById(R.id.customText2);
			  txt2.setText("Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and " +
			    "Synchronize app.");

			  } catch (Exception e) { 
				  e.printStackTrace(); } }

	/**
	 * Dismisses the offline popup and opens the wireless settings, so mobile data or Wi-Fi can be
	 * turned on.
	 */
	public void closeDialog(View v){
		pwindo.dismiss();
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);
	}

	/**
	 * Dismisses the popup and opens the general device settings instead.
	 */
	public void okDialog(View v){
		pwindo.dismiss();
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		startActivity(intent);
	}
	
	
	/**
	 * Returns true whenever the system reports an active network; the connected state of that
	 * network is not checked.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;

	}

}

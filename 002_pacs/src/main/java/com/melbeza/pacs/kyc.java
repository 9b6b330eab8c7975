/*
 * Runs a farmer KYC form. It collects name, mobile number, CIN, gender, birth date, village and up
 * to five images, then inserts or updates a pacs_farmer row through DBController. onCreate fills
 * the village wheel and sets today's date. When a farmer_cin extra is present, it also loads that
 * farmer's stored fields and images. Tapping an image slot records the pending slot in
 * current_image_name and opens a camera-or-gallery chooser. onActivityResult sends the picked
 * image through doCrop and stores the cropped bitmap's JPEG bytes in that slot, with
 * SurveyContext's camera status carrying the image source between these calls. kyc_reg1 saves
 * everything and returns to GridViewActivity.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.ArrayWheelAdapter;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.OnWheelChangedListener;
import com.melbeza.pacs.utility.OnWheelScrollListener;
import com.melbeza.pacs.utility.SurveyContext;
import com.melbeza.pacs.utility.Validations;
import com.melbeza.pacs.utility.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class kyc extends Activity implements View.OnClickListener {
	private Intent pictureActionIntent = null;
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	/**
	 * Five tappable image slots; each slot's JPEG bytes live in the matching *_img field, with the
	 * member photo kept in membername_img.
	 */
	private ImageView kycPhoto, idproof, addressproof, signatureproof,aadharproof;
	private byte[] idproof_img, addressproof_img, signatureproof_img;
	/**
	 * Village display names in wheel order; wheelMenu1 is built from this list and indexed by the
	 * wheel's current item.
	 */
	ArrayList village_list = new ArrayList();
	/**
	 * Maps a village display name to its id key; kyc_reg1 uses it to turn the selected name into
	 * the stored village_id.
	 */
	final HashMap village_ids = new HashMap();
	BusinessLogic businessLogic = new BusinessLogic();
	ByteArrayOutputStream outputStream;
	String[] wheelMenu1 = null;
	String[] wheelMenu2 = null;
	String selectedImagePath;
	int newWidth = 100;
	int newHeight = 100;
	float scaleWidth;
	float scaleHeight;
	Bitmap resizedBitmap;
	int width;
	int height;
	Matrix matrix;
	Bitmap originalImage;
	private RadioGroup radioSexGroup;
	private RadioButton radioSexButton;
	EditText membername, mobno, village_val, cin_val, date_values;
	String member_name, mobile_no, cin, radio_Button, address_proof_val,
			id_proof_val, sign_proof_val, date, villageid, village;
	int shgid;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 1;

	ImageButton date_val;
	private static final String IMAGE_DIRECTORY_NAME = "Fieldapp Images";
	Uri fileUri;
	Bitmap bitmap;
	Context context1;
	Intent intent;
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * Tag of the slot waiting for an image: the member name alone for the photo, or the name plus
	 * a suffix such as _idproof. It is emptied after a crop result has been stored.
	 */
	String current_image_name = "";
	private byte[] membername_img = null;
	private byte[] aadharproof_img = null;
	/**
	 * Null when the activity was opened without a farmer_cin extra; a non-null value makes
	 * kyc_reg1 update that farmer instead of inserting a new one.
	 */
	String farmercin;
	private AlertDialog dialog;

	private static final int CROP_FROM_CAMERA = 2;
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_FILE = 3;
	/**
	 * Source image handed to the crop app: either the camera's output file or the URI returned by
	 * the gallery.
	 */
	private Uri mImageCaptureUri;
	private ImageView mImageView;

	DBController db = new DBController(this);
	private final int DATE_DIALOG = 1;
	/**
	 * Today's date, taken in onCreate; it feeds the initial date text and the date picker's
	 * starting value.
	 */
	private int day, month, year;
	ImageView img_logo;
	Validations validations = new Validations();
	SurveyContext surveyContext = new SurveyContext();
	/**
	 * True between the start and end scroll callbacks of scrolledListener.
	 */
	private boolean wheelScrolled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.kyc_farmer);
		intent = getIntent();
		Date date_time = new Date();

		// Calendar.MONTH is zero-based, so the date text below adds 1; a month index of 0 is shown
		// as 1.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		membername = (EditText) findViewById(R.id.membername);
		cin_val = (EditText) findViewById(R.id.cin);

		// getFormData needs the wheel from the inflated layout, so it must run after
		// setContentView. It fills village_list and village_ids, which the farmer load below
		// reuses.
		getFormData();

		mobno = (EditText) findViewById(R.id.mobno);

		kycPhoto = (ImageView) findViewById(R.id.kyc);
		idproof = (ImageView) findViewById(R.id.id);
		addressproof = (ImageView) findViewById(R.id.address);
		signatureproof = (ImageView) findViewById(R.id.signature);
		aadharproof = (ImageView) findViewById(R.id.aadhar);
		date_val = (ImageButton) findViewById(R.id.dateimg);
		date_values = (EditText) findViewById(R.id.date);
		// The initial text is day/month/year with no spaces, while datePickerListener writes a
		// space on each side of every slash.
		date_values.setText(new StringBuilder().append(day).append("/")
				.append(month + 1).append("/").append(year));
		date_val.setOnClickListener(this);

		radioSexGroup = (RadioGroup) findViewById(R.id.radioGroup1);

		// Index 0 of this list starts the camera, and any other index opens the gallery, in the
		// listener below.
		final String items[] = { "Take from camera", "Select from gallery" };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Select Image");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					// The camera writes its image to a timestamped file on external storage.
					// doCrop later feeds this file to the crop app, and onActivityResult deletes
					// it.
					mImageCaptureUri = Uri.fromFile(new File(
							Environment.getExternalStorageDirectory(),
							"tmp_avatar_"
									+ String.valueOf(System
											.currentTimeMillis()) + ".jpg"));

					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							mImageCaptureUri);

					try {
						// For this request onActivityResult only checks the result code and then
						// crops from mImageCaptureUri, so any bitmap the camera returns here is
						// not read.
						intent.putExtra("return-data", true);

						startActivityForResult(intent, PICK_FROM_CAMERA);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent();

					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);

					// The gallery's chosen URI arrives in the result data and replaces
					// mImageCaptureUri in onActivityResult.
					startActivityForResult(Intent.createChooser(intent,"Complete action using"), PICK_FROM_FILE);

				}
			}
		});

		// One dialog serves all five slots; which slot receives the image depends only on
		// current_image_name, which is set just before the dialog is shown.
		final AlertDialog dialog = builder.create();
		kycPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A name is required first because every slot tag is built from it, and
				// onActivityResult rebuilds the tags from the name text when the result arrives.
				if (membername.getText().toString().equals("")) {
					membername.requestFocus();
					businessLogic
							.gettoast(
									"Enter name before capturing or uploading image",
									kyc.this);
				} else {
					current_image_name = membername.getText().toString();
					dialog.show();
				}
			}
		});
		idproof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (membername.getText().toString().equals("")) {
					membername.requestFocus();
					businessLogic
							.gettoast(
									"Enter name before capturing or uploading image",
									kyc.this);
				} else {
					// This suffix, and the suffixes in the slots below, selects the branch in
					// onActivityResult. The signature branch there also takes any tag that matches
					// none of the other slots.
					current_image_name = membername.getText().toString()
							+ "_idproof";
					dialog.show();
				}
			}
		});
		addressproof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (membername.getText().toString().equals("")) {
					membername.requestFocus();
					businessLogic
							.gettoast(
									"Enter name before capturing or uploading image",
									kyc.this);
				} else {
					current_image_name = membername.getText().toString()
							+ "_addressproof";
					dialog.show();
				}
			}
		});
		signatureproof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (membername.getText().toString().equals("")) {
					membername.requestFocus();
					businessLogic
							.gettoast(
									"Enter name before capturing or uploading image",
									kyc.this);
				} else {
					current_image_name = membername.getText().toString()
							+ "_signatureproof";
					dialog.show();
				}
			}
		});
		aadharproof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (membername.getText().toString().equals("")) {
					membername.requestFocus();
					businessLogic
							.gettoast(
									"Enter name before capturing or uploading image",
									kyc.this);
				} else {
					current_image_name = membername.getText().toString()
							+ "_aadharproof";
					dialog.show();
				}
			}
		});

		System.out.println("------farmercin------------");
		try {
			// getExtras() returns null when no extras were passed. The resulting exception goes to
			// the outer catch, which ignores it and leaves the form empty.
			farmercin = intent.getExtras().getString("farmer_cin");
			System.out.println("farmercin------------" + farmercin);
			if (farmercin != null) {
				// After this call, only the first element of each list read from db is shown.
				db.getmemberkyc(farmercin);
				Iterator memname = db.memname.iterator();
				Iterator mobileno = db.mobno.iterator();
				Iterator vil = db.vil.iterator();
				if (memname.hasNext()) {
					membername.setText(memname.next().toString());
				}
				if (mobileno.hasNext()) {
					mobno.setText(mobileno.next().toString());
				}
				try {
					if (vil.hasNext()) {
						// The wheel is rebuilt with the stored village first, then all villages,
						// so index 0 preselects the farmer's village.
						ArrayList villages = db.getVillageNameList();
						// Clearing drops the names getFormData added. village_ids is not cleared;
						// the loop below puts each name-to-key pair into it again.
						village_list.clear();
						village_list.add(vil.next().toString());
						System.out.println("croplist=====>" + villages.size());

						if ((villages != null) && (villages.size() != 0)) {
							for (int i = 0; i < villages.size(); i++) {
								HashMap village_map = (HashMap) villages.get(i);
								Set s = village_map.keySet();

								Iterator ii = s.iterator();

								while (ii.hasNext()) {
									String key = ii.next() + "";
									village_list.add(village_map.get(key).toString());
									village_ids.put(village_map.get(key).toString(), key);
								}
							}
						}

						wheelMenu1 = (String[]) village_list
								.toArray(new String[village_list.size()]);
						WheelView wheel1 = getWheel(R.id.vill1);
						wheel1.setViewAdapter(new ArrayWheelAdapter<String>(
								this, wheelMenu1));

						wheel1.setVisibleItems(1);
						wheel1.setCurrentItem(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				ArrayList list = db.photo;

				// Loaded images are also kept in the *_img fields, so saving without retaking an
				// image writes the stored bytes back.
				if ((list != null) && (list.size() != 0)) {
					membername_img = (byte[]) list.get(0);
					Bitmap bitmap = BitmapFactory.decodeByteArray(
							membername_img, 0, membername_img.length);
					// Only the member photo is shown rounded; the proof images are shown exactly
					// as decoded.
					bitmap = validations.getRoundedShape(bitmap, "alone");
					kycPhoto.setImageBitmap(bitmap);
				}
				ArrayList idproofs = db.idproof;
				if ((idproofs != null) && (idproofs.size() != 0)) {
					idproof_img = (byte[]) idproofs.get(0);
					Bitmap bitmap = BitmapFactory.decodeByteArray(idproof_img,
							0, idproof_img.length);

					idproof.setImageBitmap(bitmap);
				}
				ArrayList addressproofs = db.addressproof;
				if ((addressproofs != null) && (addressproofs.size() != 0)) {
					addressproof_img = (byte[]) addressproofs.get(0);
					Bitmap bitmap = BitmapFactory.decodeByteArray(
							addressproof_img, 0, addressproof_img.length);

					addressproof.setImageBitmap(bitmap);
				}
				ArrayList signatureproofs = db.signatureproof;
				if ((signatureproofs != null) && (signatureproofs.size() != 0)) {
					signatureproof_img = (byte[]) signatureproofs.get(0);
					Bitmap bitmap = BitmapFactory.decodeByteArray(
							signatureproof_img, 0, signatureproof_img.length);

					signatureproof.setImageBitmap(bitmap);
				}
				ArrayList aadharproofs = db.aadharproof;
				if ((aadharproofs != null) && (aadharproofs.size() != 0)) {
					aadharproof_img = (byte[]) aadharproofs.get(0);
					Bitmap bitmap = BitmapFactory.decodeByteArray(
							aadharproof_img, 0, aadharproof_img.length);

					aadharproof.setImageBitmap(bitmap);
				}
			}
		} catch (Exception ex) {

		}

	}

	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollStarts(WheelView wheel) {
			wheelScrolled = true;
		}

		public void onScrollEnds(WheelView wheel) {
			wheelScrolled = false;
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {

		}
	};

	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	private int getWheelValue(int id) {
		return getWheel(id).getCurrentItem();
	}

	/**
	 * Wheel changed listener
	 */
	private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {

		}
	};

	/**
	 * Fills the village wheel from db.getVillageNameList(). Each map's key is stored as an id and its
	 * value as the display name. village_list keeps the names in order for the wheel, and village_ids maps
	 * each name back to its key. If two entries share a name, the later key wins in village_ids.
	 */
	protected void getFormData() {
		try {

			try {
				ArrayList villages = db.getVillageNameList();
				System.out.println("croplist=====>" + villages.size());

				if ((villages != null) && (villages.size() != 0)) {
					for (int i = 0; i < villages.size(); i++) {
						HashMap village_map = (HashMap) villages.get(i);
						Set s = village_map.keySet();

						Iterator ii = s.iterator();

						while (ii.hasNext()) {
							String key = ii.next() + "";
							village_list.add(village_map.get(key).toString());
							village_ids.put(village_map.get(key).toString(), key);
						}
					}
				}

				wheelMenu1 = (String[]) village_list
						.toArray(new String[village_list.size()]);
				WheelView wheel1 = getWheel(R.id.vill1);
				wheel1.setViewAdapter(new ArrayWheelAdapter<String>(this,
						wheelMenu1));

				// With one visible item the wheel works as a single-line selector, and item 0
				// starts selected.
				wheel1.setVisibleItems(1);
				wheel1.setCurrentItem(0);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Only RESULT_OK results fill a slot, so a cancelled camera, gallery or crop leaves every
	 * stored image and the pending slot name unchanged. Picking from the camera or gallery does
	 * not fill any slot yet. It starts the crop and records the source in SurveyContext (1 =
	 * camera, 2 = gallery), and the crop result reads that value back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A crop that ends without RESULT_OK still deletes the camera's temporary file here,
		// because the success branch below, which normally deletes it, does not run.
		if (resultCode != RESULT_OK && requestCode == CROP_FROM_CAMERA
				&& mImageCaptureUri != null
				&& surveyContext.getInstance().getCamerastatus() == 1) {
			new File(mImageCaptureUri.getPath()).delete();
		}
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case PICK_FROM_CAMERA:
				// setCamerastatus runs after doCrop returns, yet before any crop result or chooser
				// cancel is delivered, because both arrive later on the UI thread. That lets both
				// of them read the source.
				doCrop();
				surveyContext.getInstance().setCamerastatus(1);
				break;

			case PICK_FROM_FILE:
				// The gallery URI replaces the camera file URI as the crop source.
				mImageCaptureUri = data.getData();
				doCrop();
				surveyContext.getInstance().setCamerastatus(2);
				break;

			case CROP_FROM_CAMERA:
				Bundle extras = data.getExtras();
				Bitmap circleBitmap = null;

				if (extras != null) {
					System.out
							.println("Entering camera======================================>");
					// Both branches store the image the same way; they differ only in whether the
					// bitmap is held in a local or in originalImage.
					if (surveyContext.getInstance().getCamerastatus() == 1) {
						Matrix m = new Matrix();
						m.postRotate(90);
						BitmapFactory.Options bfo = new BitmapFactory.Options();
						bfo.inSampleSize = 8;
						// return-data, set in doCrop, makes the crop app put the cropped bitmap in
						// the data extra read here.
						Bitmap photo = extras.getParcelable("data");

						outputStream = new ByteArrayOutputStream();
						// The stored bytes are the full square crop at JPEG quality 100;
						// getRoundedShape clips only the on-screen member photo to a circle.
						photo.compress(Bitmap.CompressFormat.JPEG, 100,
								outputStream);
						circleBitmap = getRoundedShape(photo, "alone");
						// Each tag is rebuilt from the current name text. The final else takes the
						// signature tag as well as any tag matching none of the other slots.
						if (current_image_name.equals(membername.getText()
								.toString())) {
							membername_img = outputStream.toByteArray();
							kycPhoto.setImageBitmap(circleBitmap);
						} else if (current_image_name.equals(membername
								.getText().toString() + "_idproof")) {
							idproof_img = outputStream.toByteArray();
							idproof.setImageBitmap(photo);
						} else if (current_image_name.equals(membername
								.getText().toString() + "_addressproof")) {
							addressproof.setImageBitmap(photo);
							addressproof_img = outputStream.toByteArray();
						} else if (current_image_name.equals(membername
								.getText().toString() + "_aadharproof")) {
							aadharproof.setImageBitmap(photo);
							aadharproof_img=outputStream.toByteArray();
						}else {
							signatureproof.setImageBitmap(photo);
							signatureproof_img = outputStream.toByteArray();
						}
						current_image_name = "";
					} else {

						System.out
								.println("Entering gallery======================================>");
						BitmapFactory.Options bfo = new BitmapFactory.Options();
						bfo.inSampleSize = 8;
						originalImage = extras.getParcelable("data");

						outputStream = new ByteArrayOutputStream();
						originalImage.compress(Bitmap.CompressFormat.JPEG, 100,
								outputStream);
						circleBitmap = getRoundedShape(originalImage, "alone");
						if (current_image_name.equals(membername.getText()
								.toString())) {
							membername_img = outputStream.toByteArray();
							kycPhoto.setImageBitmap(circleBitmap);
						} else if (current_image_name.equals(membername
								.getText().toString() + "_idproof")) {
							idproof_img = outputStream.toByteArray();
							idproof.setImageBitmap(originalImage);
						} else if (current_image_name.equals(membername
								.getText().toString() + "_addressproof")) {
							addressproof.setImageBitmap(originalImage);
							addressproof_img = outputStream.toByteArray();
						} else if (current_image_name.equals(membername
								.getText().toString() + "_aadharproof")) {
							aadharproof.setImageBitmap(originalImage);
							aadharproof_img = outputStream.toByteArray();
						} else {
							signatureproof.setImageBitmap(originalImage);
							signatureproof_img = outputStream.toByteArray();
						}
						current_image_name = "";

					}
					// Resetting to 0 marks that no pick is pending, so the cancel paths delete a
					// file only after a fresh camera capture.
					surveyContext.getInstance().setCamerastatus(0);

				}

				// This also runs when extras is null, and it deletes only when a file exists at
				// the URI's path.
				File f = new File(mImageCaptureUri.getPath());
				if (f.exists())
					f.delete();

				break;

			}

		}

	}

	/**
	 * Sends mImageCaptureUri to a crop activity, whose result comes back as CROP_FROM_CAMERA. It
	 * asks the package manager for every activity that handles the crop action. If there is none,
	 * a toast is shown and the image is dropped. If there is one, it is started directly. If there
	 * are two or more, they are offered in a chooser built from CropOption entries.
	 */
	private void doCrop() {
		final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");

		List<ResolveInfo> list = getPackageManager().queryIntentActivities(
				intent, 0);
		int size = list.size();

		if (size == 0) {
			businessLogic.gettoast("Can not find image crop app", this);
		} else {
			intent.setData(mImageCaptureUri);

			// return-data makes the crop app put the bitmap in the data extra that
			// onActivityResult reads.
			intent.putExtra("return-data", true);

			if (size != 1) {
				for (ResolveInfo res : list) {
					final CropOption co = new CropOption();

					co.title = getPackageManager().getApplicationLabel(
							res.activityInfo.applicationInfo);
					co.icon = getPackageManager().getApplicationIcon(
							res.activityInfo.applicationInfo);
					// Each option copies the base intent and pins it to one activity through an
					// explicit component, so picking an entry launches exactly that app.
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
								startActivityForResult(
										cropOptions.get(item).appIntent,
										CROP_FROM_CAMERA);
							}
						});

				// Backing out of the crop-app chooser deletes a captured camera file at
				// mImageCaptureUri (a gallery original is kept) and clears the field, so no
				// leftover image is kept for a later crop.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {

						if (mImageCaptureUri != null) {
							if (surveyContext.getInstance().getCamerastatus() == 1) {
								new File(mImageCaptureUri.getPath()).delete();
							}
							mImageCaptureUri = null;
						}
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			} else {
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);

				i.setComponent(new ComponentName(res.activityInfo.packageName,
						res.activityInfo.name));

				startActivityForResult(i, CROP_FROM_CAMERA);
			}
		}
	}

	@Override
	public void onClick(View v) {

		showDialog(0);

	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// called when the user sets a date in the dialog
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			// selectedMonth is zero-based, so 1 is added before it is shown.
			date_values.setText(new StringBuilder().append(selectedDay)
					.append(" / ").append(selectedMonth + 1).append(" / ")
					.append(selectedYear));

		}
	};

	@Deprecated
	@Override
	protected Dialog onCreateDialog(int id) {
		// On first use the picker opens on the date taken in onCreate; showDialog keeps the
		// created dialog and reuses it for later calls.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	/**
	 * Saves the form. The village id is looked up in village_ids from the wheel's selected name. A
	 * member photo is required. The gender is stored as "1" for a button whose text is exactly
	 * "male" and as "2" otherwise. sync_status is always "1". Any exception, such as no gender
	 * selected or an empty wheel, is only printed, and nothing is saved.
	 */
	public void kyc_reg1(View v) {
		try {
			// The wheel index selects the display name, and village_ids turns that name back into
			// the key stored as village_id.
			village = wheelMenu1[getWheel(R.id.vill1).getCurrentItem()]
					.toString();
			villageid = village_ids.get(village).toString();

			int selectedId = radioSexGroup.getCheckedRadioButtonId();
			// With no button checked the id is -1 and findViewById returns null, so reading its
			// text below throws into the catch.
			radioSexButton = (RadioButton) findViewById(selectedId);
			member_name = membername.getText().toString();
			radio_Button = radioSexButton.getText().toString();
			mobile_no = mobno.getText().toString();
			cin = cin_val.getText().toString();
			date = date_values.getText().toString();

			String stat = "1";
			if (membername_img == null) {
				businessLogic.gettoast("Please Capture Member photo", this);
			} else {

				// An empty key means the selected village has no id; a name missing from
				// village_ids would already have thrown above.
				if (!villageid.equals("")) {
					System.out.println("-----------cin" + cin);
					System.out.println("-----------village" + villageid);
					// An existing farmer is updated by CIN. A new one is inserted with the CIN
					// typed in the form.
					if (farmercin != null) {
						if (radio_Button.equals("male")) {
							radio_Button = "1";
						} else {
							radio_Button = "2";
						}

						ContentValues values1 = new ContentValues();
						values1.put("farmer_name", member_name);
						values1.put("farmer_mobileno", mobile_no);
						// The update keeps the CIN passed in the extra, so an edited CIN field is
						// not written on this path.
						values1.put("farmer_cin", farmercin);
						values1.put("village_id", villageid);
						values1.put("farmer_photo", membername_img);
						values1.put("id_proof", idproof_img);
						values1.put("address_proof", addressproof_img);
						values1.put("signature", signatureproof_img);
						values1.put("aadhar_proof", aadharproof_img);
						values1.put("sync_status", stat);
						values1.put("gender", radio_Button);
						values1.put("date_of_birth", date);
						System.out.println("=======================" + member_name);
						System.out.println("=======================" + mobile_no);
						System.out.println("=======================" + villageid);
						System.out.println("===========gender============"
								+ radio_Button);
						// update_fun receives farmercin to select the row, then the form closes
						// and GridViewActivity opens with a slide animation.
						db.update_fun(values1, "pacs_farmer", farmercin);
						businessLogic.gettoast("Farmer Updated Successfully!!!",
								this);
						startActivity(new Intent(getApplicationContext(),
								GridViewActivity.class));
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);
						finish();

					} else {
						if (radio_Button.equals("male")) {
							radio_Button = "1";
						} else {
							radio_Button = "2";
						}
						ContentValues values = new ContentValues();
						values.put("farmer_name", member_name);
						values.put("farmer_mobileno", mobile_no);
						// A new farmer is stored with the CIN typed in the form field.
						values.put("farmer_cin", cin);
						values.put("village_id", villageid);
						values.put("farmer_photo", membername_img);
						values.put("id_proof", idproof_img);
						values.put("address_proof", addressproof_img);
						values.put("signature", signatureproof_img);
						values.put("aadhar_proof", aadharproof_img);
						values.put("sync_status", stat);
						values.put("gender", radio_Button);
						values.put("date_of_birth", date);
						System.out.println("=======================" + member_name);
						System.out.println("=======================" + mobile_no);
						System.out.println("=======================" + cin);
						System.out.println("=======================" + villageid);

						System.out.println("===========gender============"
								+ radio_Button);
						System.out.println("===========stat============" + stat);

						db.saveUser(values, "pacs_farmer");
						businessLogic.gettoast("Farmer Registered Succesfully",
								this);
						startActivity(new Intent(getApplicationContext(),
								GridViewActivity.class));
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);
						finish();

					}
				} else {
					businessLogic.gettoast("Please Enter village", this);
				}
			}
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	/**
	 * Stretches the whole source into a 200x200 ARGB bitmap clipped to a circle, without keeping
	 * the aspect ratio. For example, a 400x200 source is squeezed to half its width and drawn at
	 * full height.
	 */
	public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
		System.out.println("inside Rounded method");
		int targetWidth = 200;
		int targetHeight = 200;
		Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(targetBitmap);
		Path path = new Path();
		path.addCircle(((float) targetWidth - 1) / 2,
				((float) targetHeight - 1) / 2,
				(Math.min(((float) targetWidth), ((float) targetHeight)) / 2),
				Path.Direction.CCW);

		canvas.clipPath(path);
		Bitmap sourceBitmap = scaleBitmapImage;
		canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(),
				sourceBitmap.getHeight()), new Rect(0, 0, targetWidth,
				targetHeight), null);
		return targetBitmap;
	}

	/**
	 * Gives a 200x200 target for "alone" in any letter case and a 100x100 target for any other
	 * type. For 200x200 the circle is centred at 99.5,99.5 with radius 100, so it touches all four
	 * edges, and pixels outside it stay transparent.
	 */
	public Bitmap getRoundedShape(Bitmap scaleBitmapImage, String type) {
		int targetWidth = 0;
		int targetHeight = 0;
		if (type.equalsIgnoreCase("alone")) {
			targetWidth = 200;
			targetHeight = 200;

		} else {
			targetWidth = 100;
			targetHeight = 100;

		}
		Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(targetBitmap);
		Path path = new Path();
		path.addCircle(((float) targetWidth - 1) / 2,
				((float) targetHeight - 1) / 2,
				(Math.min(((float) targetWidth), ((float) targetHeight)) / 2),
				Path.Direction.CCW);

		canvas.clipPath(path);
		Bitmap sourceBitmap = scaleBitmapImage;
		canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(),
				sourceBitmap.getHeight()), new Rect(0, 0, targetWidth,
				targetHeight), null);
		return targetBitmap;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.logo, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The settings item opens GridViewActivity without finishing this form, so it stays on the
		// back stack.
		case R.id.action_settings:
			startActivity(new Intent(getApplicationContext(),
					GridViewActivity.class));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}

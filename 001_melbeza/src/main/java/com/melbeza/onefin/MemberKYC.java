/*
 * Collects, shows or edits one member's or customer's KYC record: name, date of birth, mobile, pin
 * code, gender, village and up to five images (photo, ID, address, signature and Aadhaar proof).
 * onCreate picks the mode from the SurveyContext KYC status and the "page" extra. The modes are a
 * blank new entry, a read-only profile, or an editable update loaded from Databasehandler. Tapping
 * an image records its target slot in current_image_name and opens a camera-or-gallery chooser;
 * onActivityResult sends the picked image through doCrop to a crop app, and the crop result is
 * stored as JPEG bytes in the matching field. kyc_reg validates the form, then either saves
 * through kyc_registration with status 4 or shows an incomplete-KYC popup whose button path in
 * closeDialog saves with status 3. After saving, an upsync prompt can start UpSync.
 * SurveyContext's camera status carries the image source across the crop round trip.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.sync.UpSync;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MemberKYC extends MenuActivity implements View.OnClickListener {

	private ImageView mImageView;
	EditText membername, mobno;
	Spinner villagelist, vilagelist;

	private ImageView kycPhoto, idproof, addressproof, signatureproof;
	private ImageView aadharproof;
	private RadioButton radioSexButton;
	private RadioGroup radioSexGroup;
	EditText date_values, pins;
	ImageView date_val, img_logo, skip;
	TextView txt_header;
	Button save, saves;
	private int year;
	private int month;
	private int day;
	protected static final int CAMERA_REQUEST = 0;
	/**
	 * JPEG bytes for the ID, address and signature proofs. Each stays null until captured or
	 * loaded from the database, and kyc_reg treats a null in any proof field as an incomplete KYC.
	 */
	private byte[] idproof_img;
	private byte[] addressproof_img;
	private byte[] signatureproof_img;
	public static final int MEDIA_TYPE_IMAGE = 1;
	/**
	 * Member photo bytes. kyc_reg refuses to save while this is null, whichever page opened the
	 * screen.
	 */
	private byte[] membername_img = null;
	private byte[] aadharproof_img = null;
	byte[] photo = null, idphoto = null, addressphoto = null, signaturephoto = null, aadharphoto = null;
	String village_name, member_name, mobile_no, radio_Button, date1, date,
	pinno;
	String stored_member_name, shg_id;
	String address_proof_val, id_proof_val, sign_proof_val;
	private AlertDialog dialog;
	private static final int CROP_FROM_CAMERA = 2;
	String selectedImagePath;
	Bitmap bitmap;
	/**
	 * Field-initialised with this activity as its context, so the handler exists before onCreate
	 * runs.
	 */
	Databasehandler db = new Databasehandler(this);
	BusinessLogic b1 = new BusinessLogic();
	BusinessLogic bl = new BusinessLogic();
	Validations v = new Validations();
	SurveyContext scontext = new SurveyContext();
	SurveyContext ob = new SurveyContext();
	/**
	 * Shares the value 1 with PICK_FROM_CAMERA and MEDIA_TYPE_IMAGE. onActivityResult only
	 * switches on the PICK_ and CROP_ codes.
	 */
	protected static final int GALLERY_PICTURE = 1;
	Bitmap originalImage;
	int width, height; 
	// Matrix object
	Matrix matrix;
	float scaleWidth, scaleHeight;
	private final int DATE_DIALOG = 1;
	LinearLayout aadhaar1, signature1, address1, idproof1;
	int shgid;
	/**
	 * Request codes that onActivityResult switches on: 1 for a camera capture, 3 for a gallery
	 * pick, and 2 (CROP_FROM_CAMERA) for the crop result of either source.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_FILE = 3;
	/**
	 * Source image for the capture, crop and cleanup steps. It holds a temp file Uri for camera
	 * shots and the returned content Uri for gallery picks, and the crop cancel listener sets it
	 * to null.
	 */
	private Uri mImageCaptureUri;
	LinearLayout idproof_show, addproof_show, signproof_show,aadhaarproof_show;
	ImageView idproof_show_img, addproof_show_img, signproof_show_img, aadhaarproof_show_img;
	int memid;
	String shg_name;
	String page_request_from;
	/**
	 * Caller's "page" extra. "memberkyclist" opens an existing member for editing,
	 * "memeberprofile" shows a read-only profile, and any other value gives a new entry; kyc_reg
	 * and kyc_registration branch on the same value.
	 */
	public String page = "";
	boolean isTour = false;
	ArrayList<String> options = new ArrayList<String>();
	ByteArrayOutputStream outputStream;
	TextView idprooff, addressprooff, signatureprooff, aadhaarprooff;
	private Intent pictureActionIntent = null;
	TextView take_header, txt_takephoto, txt_idproof,
			txt_addressproof, txt_signatureproof,txt_aadhaarproof;
	/**
	 * Spinner items, cleared and refilled from the database; the reference is final but the
	 * contents are not.
	 */
	final ArrayList village_list = new ArrayList();
	ArrayList photo_list = new ArrayList();

	/**
	 * Target edge in pixels for the scale factors worked out on the camera crop branch.
	 */
	int newWidth = 100;
	int newHeight = 100;
	/**
	 * Key naming the image slot being filled: the member name alone for the photo, or the name
	 * plus a suffix such as "_idproof". It is reset to empty after each crop result.
	 */
	String current_image_name = "";

	private static int RESULT_LOAD_IMAGE = 1;

	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	Uri fileUri;
	/**
	 * Tour flag read from the DEVICE_REGISTER_STATUS preferences. Only 2 turns tour mode on.
	 */
	int cinVerificationFlag;
	String extStorageDirectory;
	String memids;
	
	
	private static final String IMAGE_DIRECTORY_NAME = "Onefin Images";

	/**
	 * Pending save status for closeDialog: 4 when kyc_reg found all proofs, 3 when it showed the
	 * incomplete-KYC popup.
	 */
	int value = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kyc);
		
		
		// KYC status "member" or "customer" only changes header wording; any other value falls
		// back to member wording. This local hides the field of the same name.
		String page_request_from = SurveyContext.getInstance().getKyc_status(); 
		
		
		txt_header = (TextView) findViewById(R.id.headertxt);
		signature1 = (LinearLayout) findViewById(R.id.signature1);
		address1 = (LinearLayout) findViewById(R.id.address1);
		idproof1 = (LinearLayout) findViewById(R.id.idproof1);
		aadhaar1 = (LinearLayout) findViewById(R.id.aadhaar1);
		take_header = (TextView) findViewById(R.id.take);

		idprooff = (TextView) findViewById(R.id.idproof);
		addressprooff = (TextView) findViewById(R.id.addressproof);
		signatureprooff = (TextView) findViewById(R.id.signatureproof);
		aadhaarprooff = (TextView) findViewById(R.id.aadhaarproof);
		saves = (Button) findViewById(R.id.save);
		// Creates the Microfin folder on external storage if absent. kyc_reg deletes its files on
		// each save attempt.
		File f = new File(Environment.getExternalStorageDirectory().toString()
				+ "/Microfin");
		if (!f.exists()) {
			f.mkdirs();
		}
		extStorageDirectory = f.toString();			
		
		if (page_request_from.equals("member")) {
			txt_header.setText("Member KYC");
			

		} else if (page_request_from.equals("customer")) {
			txt_header.setText("Customer KYC");
		} else {
			txt_header.setText("Member KYC");

		}

		/*************************** Tour *********************************/
		SharedPreferences pref = getSharedPreferences("DEVICE_REGISTER_STATUS",
				MODE_PRIVATE);
		// A stored value of 2 puts the screen into tour mode: Save is relabelled "next" and the
		// skip button is shown. skip() later writes 4, which ends the tour on the next visit.
		cinVerificationFlag = pref.getInt("cinVerification", 0);

		save = (Button) findViewById(R.id.save);
		skip = (ImageView) findViewById(R.id.skip);
		if (cinVerificationFlag == 2) {

			b1.gettoast("Tour 2 - Member KYC", MemberKYC.this);
			isTour = true;
			skip.setVisibility(View.VISIBLE);
			save.setText(getResources().getString(R.string.next));
		} else {
			skip.setVisibility(View.GONE);
			save.setText(getResources().getString(R.string.save));
			isTour = false;
		}

		/*****************************************************************/

		Date vdate = new Date();
		// Today's year, month and day seed the DatePickerDialog built in onCreateDialog.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		membername = (EditText) findViewById(R.id.membername);
		mobno = (EditText) findViewById(R.id.mobno);
		pins = (EditText) findViewById(R.id.pinno);
		kycPhoto = (ImageView) findViewById(R.id.kyc);
		idproof = (ImageView) findViewById(R.id.id);
		addressproof = (ImageView) findViewById(R.id.address);
		signatureproof = (ImageView) findViewById(R.id.signature);
		aadharproof = (ImageView) findViewById(R.id.aadhaar);

		date_val = (ImageView) findViewById(R.id.dateimg);
		villagelist = (Spinner) findViewById(R.id.vilagelist1);

		date_values = (EditText) findViewById(R.id.date);

		date_val.setOnClickListener(this);

		radioSexGroup = (RadioGroup) findViewById(R.id.radioGroup1);

		// Gender radios in code order: male 1, female 2, the third 3. Loading and kyc_registration
		// use the same order.
		RadioButton radioBtn1 = (RadioButton) findViewById(R.id.male);
		RadioButton radioBtn2 = (RadioButton) findViewById(R.id.female);
		RadioButton radioBtn3 = (RadioButton) findViewById(R.id.trans);

		/*************** load village list from local db *********************************/

		ArrayList list1;
		try {
			// getVillageList(0) yields a list of maps. Every value of every map becomes one
			// spinner item and keys are ignored, so a map with two entries adds two villages. The
			// spinner is set even when the list is empty.
			list1 = db.getVillageList(0);
			if (list1 != null && list1.size() != 0) {
				village_list.clear();
				System.out.println("list1--------------------------" + list1);
				for (int i = 0; i < list1.size(); i++) {
					HashMap network = (HashMap) list1.get(i);
					if (network != null && network.size() != 0) {

						Iterator ii = network.keySet().iterator();
						while (ii.hasNext()) {
							String key = "" + ii.next();
							String value = "" + network.get(key);
							village_list.add(value);

							System.out
									.println("value--------------------------"
											+ value);
							
						}

					}
				}
			}
			addSpinnerData(R.id.vilagelist1, village_list);
		} catch (Exception e1) {
			e1.printStackTrace();
			
		}
		/********************************************************/

		txt_takephoto = (TextView) findViewById(R.id.take);
		txt_idproof = (TextView) findViewById(R.id.idproof);
		txt_addressproof = (TextView) findViewById(R.id.addressproof);
		txt_signatureproof = (TextView) findViewById(R.id.signatureproof);
		txt_aadhaarproof = (TextView) findViewById(R.id.aadhaarproof);
		idproof_show = (LinearLayout) findViewById(R.id.idproof_show);
		idproof_show_img = (ImageView) findViewById(R.id.idproof_show_img);
		addproof_show = (LinearLayout) findViewById(R.id.addproof_show);
		addproof_show_img = (ImageView) findViewById(R.id.addproof_show_img);
		signproof_show = (LinearLayout) findViewById(R.id.signproof_show);
		signproof_show_img = (ImageView) findViewById(R.id.signproof_show_img);
		aadhaarproof_show = (LinearLayout) findViewById(R.id.aadhaarproof_show);
		aadhaarproof_show_img = (ImageView) findViewById(R.id.aadhaarproof_show_img);
		
		// member kyc list activity
		Intent intent = getIntent();
		// Both extras drive the rest of the screen: page chooses the mode, and member_id later
		// gives the group id in kyc_reg and back.
		page = intent.getStringExtra("page");
		memids = intent.getStringExtra("member_id");
		
		
		
		
		System.out.println("-------------------------------page" + page);
		// Both existing-member pages first disable every input and hide the "take" captions. The
		// edit branch below turns them back on.
		if (page.equals("memberkyclist") || page.equals("memeberprofile")) {

			if (page_request_from.equals("member")) {
				txt_header.setText("Member Profile");
				

			} else if (page_request_from.equals("customer")) {
				txt_header.setText("Customer Profile");
			} else {
				txt_header.setText("Member Profile");

			}
			
			System.out.println("-------------------------------page_request_from" + page_request_from);
			
			date_values.setEnabled(false);
			membername.setEnabled(false);
			mobno.setEnabled(false);
			pins.setEnabled(false);
			kycPhoto.setEnabled(false);
			idproof.setEnabled(false);
			addressproof.setEnabled(false);
			signatureproof.setEnabled(false);
			aadharproof.setEnabled(false);
			date_val.setEnabled(false);
			radioBtn1.setEnabled(false);
			radioBtn2.setEnabled(false);
			radioBtn3.setEnabled(false);
			villagelist.setEnabled(false);
			txt_takephoto.setVisibility(View.INVISIBLE);
			txt_idproof.setVisibility(View.INVISIBLE);
			txt_addressproof.setVisibility(View.INVISIBLE);
			txt_signatureproof.setVisibility(View.INVISIBLE);
			txt_aadhaarproof.setVisibility(View.INVISIBLE);

			// to load the members details in member profile
			try {
				if (page.equals("memeberprofile")) {
					if (page_request_from.equals("member")) {
						txt_header.setText("Member Profile");
						

					} else if (page_request_from.equals("customer")) {
						// A customer's read-only profile keeps only the photo and basic fields:
						// proof rows and the save button are hidden.
						txt_header.setText("Customer Profile");
						txt_takephoto.setText("Customer Profile");
						txt_takephoto.setVisibility(View.VISIBLE);
						signature1.setVisibility(View.GONE);

						address1.setVisibility(View.GONE);
						saves.setVisibility(View.GONE);
						idproof1.setVisibility(View.GONE);
						aadhaar1.setVisibility(View.GONE);
						membername.setFocusable(false);

					
						
					} else {
						txt_header.setText("Member Profile");

					}
					
					
					System.out.println("-----------------------------memeberprofile");
					date_values.setEnabled(false);
					membername.setEnabled(false);
					mobno.setEnabled(false);
					pins.setEnabled(false);
					kycPhoto.setEnabled(false);
					idproof.setEnabled(false);
					addressproof.setEnabled(false);
					signatureproof.setEnabled(false);
					aadharproof.setEnabled(false);
					date_val.setEnabled(false);
					radioBtn1.setEnabled(false);
					radioBtn2.setEnabled(false);
					radioBtn3.setEnabled(false);
					villagelist.setEnabled(false);
					txt_idproof.setVisibility(View.INVISIBLE);
					txt_addressproof.setVisibility(View.INVISIBLE);
					txt_signatureproof.setVisibility(View.INVISIBLE);
					txt_aadhaarproof.setVisibility(View.INVISIBLE);

				} else {

					// The edit page re-enables every input and relabels the headers to "Update",
					// so the same form saves changes.
					if (page_request_from.equals("member")) {
						txt_header.setText("Update Member Profile");
						take_header.setText("Update Photo");

					} else if (page_request_from.equals("customer")) {
						txt_header.setText("Update Customer Profile");
						take_header.setText("Update Photo");
					} else {
						txt_header.setText("Update Member Profile");
						take_header.setText("Update Photo");

					}

					date_values.setEnabled(true);
					membername.setEnabled(true);
					mobno.setEnabled(true);
					pins.setEnabled(true);
					kycPhoto.setEnabled(true);
					idproof.setEnabled(true);
					addressproof.setEnabled(true);
					signatureproof.setEnabled(true);
					aadharproof.setEnabled(true);
					date_val.setEnabled(true);
					radioBtn1.setEnabled(true);
					radioBtn2.setEnabled(true);
					radioBtn3.setEnabled(true);
					villagelist.setEnabled(true);
					txt_takephoto.setVisibility(View.VISIBLE);
					txt_idproof.setVisibility(View.VISIBLE);
					txt_addressproof.setVisibility(View.VISIBLE);
					txt_signatureproof.setVisibility(View.VISIBLE);
					txt_aadhaarproof.setVisibility(View.VISIBLE);

				}

				// The member_name extra is the lookup key. getmemberkyc fills list fields on db,
				// and only the first element of each list is read below.
				stored_member_name = intent.getStringExtra("member_name");

				page = intent.getStringExtra("page");

				if (stored_member_name != null) {

					options.clear();
					options.add("Select Village");

					db.getmemberkyc(stored_member_name);
					Iterator memname = db.memname.iterator();
					Iterator dob = db.dob.iterator();
					Iterator mobileno = db.mobno.iterator();
					Iterator gender = db.gen.iterator();
					Iterator vil = db.vil.iterator();
					Iterator pin = db.pin.iterator();

					if (memname.hasNext()) {
						membername.setText(memname.next().toString());
					}

					if (dob.hasNext()) {
						date_values.setText(dob.next().toString());
					}

					if (mobileno.hasNext()) {
						mobno.setText(mobileno.next().toString());
					}

					if (gender.hasNext()) {
						String gender_value = gender.next().toString();
						
						System.out.println("gender_value-----------------" + gender_value);
						// Stored gender codes: "1" checks male, "2" female, and any other value
						// the third radio.
						if (gender_value.equals("1")) {
							radioBtn1.setChecked(true);
						} else if (gender_value.equals("2")) {
							radioBtn2.setChecked(true);
						} else {
							radioBtn3.setChecked(true);
						}

					}
					
					if (pin.hasNext()) {
						pins.setText(pin.next().toString());
					}
					

					// Loaded image bytes are kept in the same fields a capture would fill, so
					// saving without recapturing sends the stored images unchanged. Only the
					// member photo is rounded for display.
					ArrayList list = db.photo;
					if (list != null && list.size() != 0) {
						membername_img = (byte[]) list.get(0);

						Bitmap photoBitmap = BitmapFactory.decodeByteArray(membername_img,
								0, membername_img.length);
						photoBitmap = v.getRoundedShape(photoBitmap, "alone");
						kycPhoto.setImageBitmap(photoBitmap);
					}

					ArrayList idproofs = db.idproof;
					if (idproofs != null && idproofs.size() != 0) {
						idproof_img = (byte[]) idproofs.get(0);

						Bitmap idproofBitmap = BitmapFactory.decodeByteArray(idproof_img, 0,
								idproof_img.length);
						// Relabels the caption and shows the preview row so the user can see an ID
						// proof is already on file.
						idprooff.setText("Update ID Proof");
						idproof_show.setVisibility(View.VISIBLE);
						idproof_show_img.setImageBitmap(idproofBitmap);
						
					}

					ArrayList addressproofs = db.addressproof;
					if (addressproofs != null && addressproofs.size() != 0) {
						addressproof_img = (byte[]) addressproofs.get(0);
						Bitmap addressproofBitmap = BitmapFactory.decodeByteArray(
								addressproof_img, 0, addressproof_img.length);
						addressprooff.setText("Update Address Proof");
						addproof_show.setVisibility(View.VISIBLE);
						addproof_show_img.setImageBitmap(addressproofBitmap);
					}
					
					
					ArrayList signatureproofs = db.signatureproof;
					if (signatureproofs != null && signatureproofs.size() != 0) {
						signatureproof_img = (byte[]) signatureproofs.get(0);
						Bitmap signatureBitmap = BitmapFactory.decodeByteArray(signatureproof_img,
								0, signatureproof_img.length);
						signatureprooff.setText("Update Signature Proof");
						signproof_show.setVisibility(View.VISIBLE);
						signproof_show_img.setImageBitmap(signatureBitmap);
					}

					ArrayList aadharproofs = db.aadharproof;
					if (aadharproofs != null && aadharproofs.size() != 0) {
						aadharproof_img = (byte[]) aadharproofs.get(0);
						Bitmap aadharBitmap = BitmapFactory.decodeByteArray(aadharproof_img,
								0, aadharproof_img.length);
						aadhaarprooff.setText("Update Aadhaar Proof");
						aadhaarproof_show.setVisibility(View.VISIBLE);
						aadhaarproof_show_img.setImageBitmap(aadharBitmap);
					}
					
					
					// Reads the village without checking hasNext. If none was loaded, next()
					// throws, the catch below takes over, and the village reload is skipped.
					String village_bname = vil.next().toString();
					System.out
							.println("village bname-------------------------------"
									+ village_bname);
					// The field_officer_no result goes first in the rebuilt spinner, and a spinner
					// selects its first item by default. The full village list follows, so the
					// same village can appear twice.
					String member_village = db.field_officer_no(stored_member_name);
					
					
					/*************** load village list from local db *********************************/

				
					try {
						list1 = db.getVillageList(0);
						if (list1 != null && list1.size() != 0) {
							village_list.clear();
							village_list.add(member_village);
							System.out.println("list1--------------------------" + list1);
							for (int i = 0; i < list1.size(); i++) {
								HashMap network = (HashMap) list1.get(i);
								if (network != null && network.size() != 0) {

									Iterator ii = network.keySet().iterator();
									while (ii.hasNext()) {
										String key = "" + ii.next();
										String value = "" + network.get(key);
										
										village_list.add(value);
										
										System.out
												.println("value--------------------------"
														+ value);
										
									}

								}
							}
						}
						addSpinnerData(R.id.vilagelist1, village_list);
					} catch (Exception e1) {
						e1.printStackTrace();
						
					}
					
					
					
					
				}
			} catch (Exception ep) {
				// Any failure while loading is only printed, and the form keeps whatever fields
				// were already filled.
				System.out.println(ep);
			}

		}

		// Chooser items by index: 0 launches the camera, anything else opens the gallery.
		final String[] items = new String[2];

		items[0] = "Take from camera";
		items[1] = "Select from gallery";

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Select Image");

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					// The camera writes to a timestamped temp file at the external storage root.
					// The Uri is kept so doCrop can read the file and the crop result step can
					// delete it.
					mImageCaptureUri = Uri
							.fromFile(new File(Environment
									.getExternalStorageDirectory(),
									"tmp_avatar_"
											+ String
													.valueOf(System
															.currentTimeMillis())
											+ ".jpg"));
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							mImageCaptureUri);
					try {
						intent.putExtra("return-data",
								true);

						startActivityForResult(intent,
								PICK_FROM_CAMERA);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}

				} else {
					
					// Gallery picks use GET_CONTENT wrapped in a chooser; the result returns under
					// PICK_FROM_FILE.
					Intent intent = new Intent();

					intent.setType("image/*");

					intent.setAction(Intent.ACTION_GET_CONTENT);

					startActivityForResult(Intent.createChooser(intent,
							"Complete action using"), PICK_FROM_FILE);

				}

			}
		});

		// One dialog serves all five image views. Each click listener sets current_image_name
		// before showing it, and onActivityResult reads that key to route the image.
		final AlertDialog dialog = builder.create();

		kycPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The photo key is the bare name; the proof keys add a suffix. With the name
				// "Mala", the ID proof key is "Mala_idproof".
				current_image_name = membername.getText().toString();
				dialog.show();

			}
		});

		idproof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current_image_name = membername.getText().toString()
						+ "_idproof";
				dialog.show();

			}
		});
		addressproof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current_image_name = membername.getText().toString()
						+ "_addressproof";
				dialog.show();

			}
		});
		signatureproof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current_image_name = membername.getText().toString()
						+ "_signatureproof";
				dialog.show();

			}
		});
		
		aadharproof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current_image_name = membername.getText().toString()
						+ "_aadharproof";
				dialog.show();

			}
		});

		
	
		
}

	@SuppressWarnings({ "deprecation" })
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are ignored, so a cancelled capture or crop leaves the slot, its key and
		// any temp file as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PICK_FROM_CAMERA:
				doCrop();
				// doCrop only starts another activity, so setting the status right after it still
				// happens before the crop result or a cancel arrives. Status 1 marks a camera
				// source.
				SurveyContext.getInstance().setCamerastatus(1);
				break;

			case CROP_FROM_CAMERA:

				// The crop app returns the cropped bitmap under "data" because doCrop asked for
				// "return-data".
				Bundle extras = data.getExtras();

				if (extras != null) {
					if (SurveyContext.getInstance()
							.getCamerastatus() == 1) {
						Matrix mtx = new Matrix();
						mtx.postRotate(90);
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 8;
						Bitmap photo = (Bitmap) extras.getParcelable("data");

						width = photo.getWidth();
						height = photo.getHeight();

						Matrix matrix = new Matrix();

						scaleWidth = ((float) newWidth) / width;
						scaleHeight = ((float) newHeight) / height;
						matrix.postScale(scaleWidth, scaleHeight);

						// The crop bitmap is compressed to JPEG at quality 100 into one stream,
						// and whichever slot matches takes its bytes.
						outputStream = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
						// The rounded copy is shown only for the member photo; proof previews show
						// the bitmap as returned.
						Bitmap bit = v.getRoundedShape(photo,
								"alone");
						// Each slot is matched against the current name text plus its suffix. If
						// the name changed after the tap, no key matches and the image goes to the
						// final branch, the signature slot.
						if (current_image_name.equals(membername
								.getText().toString())) {
							membername_img = outputStream.toByteArray();
							
							kycPhoto.setImageBitmap(bit);
						} else if (current_image_name.equals(membername
								.getText().toString()
								+ "_idproof")) {
							idproof_img = outputStream.toByteArray();
							idproof_show.setVisibility(View.VISIBLE);
							idproof_show_img.setImageBitmap(photo);
						} else if (current_image_name.equals(membername
								.getText().toString()
								+ "_addressproof")) {
							addproof_show.setVisibility(View.VISIBLE);
							addproof_show_img.setImageBitmap(photo);
							addressproof_img = outputStream.toByteArray();
						} else if (current_image_name.equals(membername
								.getText().toString()
								+ "_aadharproof")) {
							aadhaarproof_show.setVisibility(View.VISIBLE);
							aadhaarproof_show_img.setImageBitmap(photo);
							aadharproof_img = outputStream.toByteArray();
							
							
							
						}
						else {
							signproof_show.setVisibility(View.VISIBLE);
							signproof_show_img.setImageBitmap(photo);
							signatureproof_img = outputStream.toByteArray();
						}
						// Clears the key so a later result cannot land in this slot again.
						current_image_name = "";
					} else {
						// Gallery branch: the same routing as the camera branch, and it also
						// records the source file path of the picked Uri.
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 8;
						originalImage = (Bitmap) extras.getParcelable("data");

						outputStream = new ByteArrayOutputStream();
						originalImage.compress(Bitmap.CompressFormat.JPEG, 100,
								outputStream);
						Bitmap bitmap1 = v.getRoundedShape(
								originalImage, "alone");

						if (current_image_name.equals(membername
								.getText().toString())) {

							membername_img = outputStream.toByteArray();
							kycPhoto.setImageBitmap(bitmap1);
							// getRealPathFromURI returns null when the content Uri has no DATA row
							// or column, so this path can be null.
							photo_path = getRealPathFromURI(mImageCaptureUri);
							
						} else if (current_image_name.equals(membername
								.getText().toString()
								+ "_idproof")) {

							idproof_img = outputStream.toByteArray();
							idproof_show.setVisibility(View.VISIBLE);
							idproof_show_img.setImageBitmap(originalImage);
							id_path = getRealPathFromURI(mImageCaptureUri);
						} else if (current_image_name.equals(membername
								.getText().toString()
								+ "_addressproof")) {
							addproof_show.setVisibility(View.VISIBLE);
							addproof_show_img.setImageBitmap(originalImage);
							addressproof_img = outputStream.toByteArray();
							add_path = getRealPathFromURI(mImageCaptureUri);
						} else if (current_image_name.equals(membername
								.getText().toString()
								+ "_aadharproof")) {
							
							aadhaarproof_show.setVisibility(View.VISIBLE);
							aadhaarproof_show_img.setImageBitmap(originalImage);
							aadharproof_img = outputStream.toByteArray();
							aadhar_path = getRealPathFromURI(mImageCaptureUri);
							
						}
						else {
							signproof_show.setVisibility(View.VISIBLE);
							signproof_show_img.setImageBitmap(originalImage);
							signatureproof_img = outputStream.toByteArray();
							sign_path = getRealPathFromURI(mImageCaptureUri);
						}

						current_image_name = "";
					}
					// Resets the source marker once the crop result has been handled.
					SurveyContext.getInstance()
							.setCamerastatus(0);
				}
			
				System.out.println("final============================================"+ mImageCaptureUri.getPath());
				// Deletes the file at the Uri's path, which for a camera shot is the temp capture.
				// This runs even when the crop returned no extras.
				File f=new File(mImageCaptureUri.getPath());
				f.delete();

				break;

			case PICK_FROM_FILE:
				// doCrop reads mImageCaptureUri, so the picked Uri must be stored before the call;
				// status 2 marks a gallery source.
				mImageCaptureUri = data.getData();
				doCrop();
				SurveyContext.getInstance().setCamerastatus(2);
				break;
			}
		}

	}

	/**
	 * Finds activities for the crop intent. With none it shows a toast and stops; with one it
	 * starts that app directly; with several it lists them in a dialog. Each path uses
	 * CROP_FROM_CAMERA as the request code.
	 */
	private void doCrop() {
		System.out
				.println("-------------------------------------mImageCaptureUri"
						+ mImageCaptureUri);
		final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");

		// The query uses the MIME type alone; the image Uri is attached only after at least one
		// handler is found.
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(
				intent, 0);

		int size = list.size();

		if (size == 0) {
			b1.gettoast("Can not find image crop app",
					MemberKYC.this);

		} else {
			intent.setData(mImageCaptureUri);
			intent.putExtra("return-data", true);

			if (size == 1) {
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);

				i.setComponent(new ComponentName(res.activityInfo.packageName,
						res.activityInfo.name));

				startActivityForResult(i, CROP_FROM_CAMERA);
			} else {
				// Each resolver becomes a CropOption with its app label, icon and an
				// explicit-component copy of the crop intent.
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
								// The tapped item is ignored; the camera count picks the entry.
								// More than one camera starts the first listed crop app, otherwise
								// the second. For example, one camera and three crop apps starts
								// the second app. This branch runs only when at least two apps
								// exist, so index 1 is present.
								int numberOfCameras = Camera
										.getNumberOfCameras();
								if (numberOfCameras > 1) {
									startActivityForResult(cropOptions.get(0).appIntent,CROP_FROM_CAMERA);
								} else {
									startActivityForResult(cropOptions.get(1).appIntent,CROP_FROM_CAMERA);
								}
							}
						});

				// Cancelling deletes the temp file only for a camera capture (status 1), because a
				// gallery Uri points at the user's own image. The Uri is then cleared.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {

						if (mImageCaptureUri != null) {
							if (SurveyContext.getInstance().getCamerastatus() == 1) {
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

	@Override
	public void onClick(View v) {
		// Opens the date picker. showDialog caches dialogs by id, so onCreateDialog builds it once
		// per activity instance.
		showDialog(0);

	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// DatePicker months are zero-based, hence the +1. Picking 5 March 2001 gives
			// selectedMonth 2 and the text "5 / 3 / 2001", which is saved unchanged as dob.
			date_values.setText(selectedDay + " / " + (selectedMonth + 1)
					+ " / " + selectedYear);
		}

	};

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// The id is ignored, so every id gets a date picker seeded with the date read in onCreate.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	/**
	 * Save button handler. It empties the Microfin folder, checks the form, then saves at once
	 * with status 4 when all four proofs exist, or asks through a popup. The two branches check
	 * the fields in different orders.
	 */
	public void kyc_reg(View v) {
		try {
			// Deletes each direct child of the folder; when the folder is missing, nothing
			// happens.
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/Microfin");
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					new File(dir, children[i]).delete();
				}
			}

			if (page.equals("memberkyclist")) {

				// An existing member must carry a policy id from the server. A null or "0" result
				// stops the save with a toast asking for a downsync.
				String stored_member_id= db.getMemberId(stored_member_name);
				String member_wpk_id = db.policy_id(stored_member_id, "check_wpk");
				if(member_wpk_id == null || member_wpk_id.equals("0")){
					b1.gettoast("Please downsync the member details from server", MemberKYC.this);
				}else{	
				System.out.println("-----------------------------------------");
				shg_id = db.getshgId(memids);
				System.out.println(
						"-----------------------------------------" + shg_id);
				// parseInt throws on a non-numeric group id. The outer catch only prints it, so
				// nothing is saved.
				shgid = Integer.parseInt(shg_id);
				
				// With no radio checked the id is -1, the lookup gives null, and reading its text
				// throws into the outer catch.
				int selectedId = radioSexGroup.getCheckedRadioButtonId();
				radioSexButton = (RadioButton) findViewById(selectedId);

				village_name = villagelist.getSelectedItem().toString();
				member_name = membername.getText().toString();
				radio_Button = radioSexButton.getText().toString();
				mobile_no = mobno.getText().toString();

				pinno = pins.getText().toString();
				date = date_values.getText().toString();
				// Checks run in order and the first failure shows its toast. Pin and mobile are
				// checked by length only: any pin of 6 or more characters passes, and any mobile
				// of 10 or more.
				if (member_name.equals("")) {
					b1.gettoast("Please Enter Member Name",
							MemberKYC.this);
				}else if (membername_img == null) {
					b1.gettoast("Please Capture Member photo",
							MemberKYC.this);
				}else if (village_name.equals("Select Village")) {
					b1.gettoast("Please Select Village",
							MemberKYC.this);
				}else if(pinno.length()<6){
					b1.gettoast("Please Enter valid pincode",
							MemberKYC.this);
				} else if(mobile_no.length()<10){
					b1.gettoast("Please Enter valid mobile number",
							MemberKYC.this);
				}
				else if (idproof_img != null
						&& addressproof_img != null
						&& signatureproof_img != null && aadharproof_img!=null 
						&&!mobile_no.equals("")) {

					value = 4;
					kyc_registration(v, 4);
				} else {
					
						// A missing proof shows the continue-or-update popup. value 3 tells
						// closeDialog to save with incomplete status.
						try {
							initiatePopupWindow1();
							value = 3;

						} catch (Exception e) {
							e.printStackTrace();
						}
					
				}
				
				
			}
			} else {
				
				// A new entry takes its group id from SurveyContext rather than from the member_id
				// extra.
				shg_id = String.valueOf(SurveyContext.getInstance().getShgid());
				
				System.out.println(
						"-----------------------------------------" + shg_id);
				shgid = Integer.parseInt(shg_id);
				
				System.out.println("-----------------------------------------" + shgid);
				int selectedId = radioSexGroup.getCheckedRadioButtonId();

				radioSexButton = (RadioButton) findViewById(selectedId);

				village_name = villagelist.getSelectedItem().toString();
				member_name = membername.getText().toString();
				radio_Button = radioSexButton.getText().toString();
				mobile_no = mobno.getText().toString();

				pinno = pins.getText().toString();
				date = date_values.getText().toString();
				if (member_name.equals("")) {
					
					b1.gettoast("Please Enter Member Name",
							MemberKYC.this);
				}else if(pinno.length()<6){
					b1.gettoast("Please Enter valid pincode",
							MemberKYC.this);
				} else if(mobile_no.length()<10){
					b1.gettoast("Please Enter valid mobile number",
							MemberKYC.this);
				} else if (membername_img == null) {
					b1.gettoast("Please Capture Member photo",
							MemberKYC.this);
				}
				else if (village_name.equals("Select Village")) {
					b1.gettoast("Please Select Village",
							MemberKYC.this);
				}
				else if (idproof_img != null
						&& addressproof_img != null
						&& signatureproof_img != null &&aadharproof_img!=null && !mobile_no.equals("")) {
					value = 4;
					kyc_registration(v, 4);
				} else {

					
						try {
							initiatePopupWindow1();
							value = 3;

						} catch (Exception e) {
							e.printStackTrace();
						}
					}	
			}
			
		} catch (Exception iwo) {
			System.out.println(iwo);
		}
	}

	/**
	 * Builds the record and either updates the stored member or inserts a new one. val is the KYC
	 * status, 4 for complete or 3 for incomplete.
	 */
	public void kyc_registration(View v, int val) {
		try {

			// Written as sync_status only on the update path; the insert values carry no
			// sync_status column.
			String status = "0";
			DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
			Date now = new Date();
			// Joining date is today, formatted as year-month-day with zero padding.
			date1 = df1.format(now);

			// Turns the checked radio's text into the stored gender code. Text other than "Male"
			// or "Female" becomes "3".
			if (radio_Button.equals("Male")) {
				radio_Button = "1";
			} else if (radio_Button.equals("Female")) {
				radio_Button = "2";
			} else {
				radio_Button = "3";
			}

			ContentValues dv = new ContentValues();

			dv.put("shg_id", shgid);
			dv.put("member_name", member_name);
			dv.put("gender", radio_Button);
			dv.put("mobile_no", mobile_no);
			dv.put("doj", date1);
			dv.put("dob", date);
			dv.put("photo", membername_img);
			dv.put("id_proof", idproof_img);
			dv.put("address_proof", addressproof_img);
			dv.put("signature", signatureproof_img);
			dv.put("aadhar", aadharproof_img);
			dv.put("village_name", village_name);
			dv.put("pinno", pinno);
			// dv feeds only the insert branch. The update branch builds its own values without
			// shg_id, member_name or member_id.
			memid = db.maxid();
			dv.put("member_id", memid);
			dv.put("status", val);

			if (page.equals("memberkyclist")) {

				 int stat = db.check_mem("microfin_members", String.valueOf(shgid), stored_member_name);
				// Only a result of 0 updates the row; any other value ends the method without a
				// message.
				if (stat == 0) {

					ContentValues data1 = new ContentValues();
					data1.put("gender", radio_Button);
					data1.put("mobile_no", mobile_no);
					data1.put("dob", date);
					data1.put("doj", date1);
					data1.put("photo", membername_img);
					data1.put("id_proof", idproof_img);
					data1.put("address_proof", addressproof_img);
					data1.put("signature", signatureproof_img);
					data1.put("village_name", village_name);
					data1.put("pinno", pinno);
					data1.put("aadhar", aadharproof_img);
					data1.put("sync_status", status);
					data1.put("status", val);
					// Both updates get the same values keyed by the name loaded into the screen.
					// member_name is not among the columns, so an edited name is not stored.
					db.update_fun(data1, "microfin_members", stored_member_name);
					db.update_mem(data1, "microfin_members", stored_member_name);

					b1.gettoast("Member Updated Successfully!!!", this);

					// With a network available the user is asked to upsync; without one the app
					// goes straight to Customer_Activity.
					if (isNetworkConnected()) {

						try {

							// Create AlertDialog
							AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

							// Set Dialog Title
							myAlertDialog.setTitle("Sync");

							// Set Dialog Message
							myAlertDialog.setMessage("Would you like to Upsync?");

							myAlertDialog.setNegativeButton("Not Now",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											// if user select "No", just cancel this dialog and continue with app

											dialog.dismiss();
											startActivity(new Intent(getApplicationContext(),
													Customer_Activity.class));
										}
									});

							/* When positive (yes/ok) is clicked */
							myAlertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
								
									arg0.dismiss();
									UpSync outsync = new UpSync(MemberKYC.this, "kycsync");
									// UpSync runs with the "kycsync" tag against the configured
									// server_url plus the upsync script path.
									String sURL = getString(R.string.server_url) + "/sync/new_upsync.php";
									outsync.execute(sURL);

								}
							});

							// Show Alert Message
							myAlertDialog.show();

						} catch (Exception exp) // to handle exception
						{
							exp.printStackTrace();
						}
					} else {

						startActivity(new Intent(getApplicationContext(),
								Customer_Activity.class));

					}
				}

			} else {
				// The insert counts as successful only when save returns a positive value, which
				// then leads to submit_action.
				long stat = db.save(dv, "microfin_members");

				if (stat > 0) {
					submit_action(val);

				} else {
					b1.gettoast("Error in Member creation!!!Try again!!", this);
				}
			}
		} catch (Exception e) {
			System.out.println(e);
		}

	}

	public void submit_action(int val) {
		try {
			 // Status 3 saves come from closeDialog, which shows its own sync prompt, so only a
			 // status 4 save gets the thank-you popup.
			 if (val != 3) {
				 initiatePopupWindow();
			 }

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void back(View v) {
		// a member picked from a village list is looked up by id; a group's list hands a name, and its group is already picked
		String shg = "memberkyclist".equals(page) ? db.getshgId(memids) : "0";
		// Covers both a new-entry page and a "0" lookup result. The chosen id is stored in
		// SurveyContext and passed as the shg_id extra, and parseInt needs it to be numeric.
		if ("0".equals(shg)) shg = String.valueOf(SurveyContext.getInstance().getShgid());
		SurveyContext.getInstance().setShgid(Integer.parseInt(shg));
		startActivity(new Intent(MemberKYC.this, MemberActivity.class).putExtra("shg_id", shg));
	}

	public void switchTabInActivity(int indexTabToSwitchTo) {
		// Assumes this activity runs as a child of MemberSettings. Otherwise getParent gives null
		// or a different type, and the cast or call fails.
		MemberSettings parentActivity = (MemberSettings) getParent();
		parentActivity.switchTab(indexTabToSwitchTo);
	}

	/**
	 * Resolves a content Uri to the DATA column path of its first row; returns null when there is
	 * no such row or column.
	 */
	public String getRealPathFromURI(Uri contentUri) {

		String[] proj = { MediaStore.Images.Media.DATA };

		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		if (cursor == null) {
			return null;
		}
		int column_index = cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst()) {
			return null;
		}
		return cursor.getString(column_index);
	}

	public void skip(View v) {
		// Writes 4 to the tour flag; onCreate shows the tour only for 2, so this ends it.
		BusinessLogic.updateDeviceRegisterStatusPreference(MemberKYC.this,
				"cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(),
				MainMenuActivity.class);
		startActivity(intent);
	}
	
	
	/**
	 * Paths of gallery picks filled in onActivityResult; they can be null when the content Uri has
	 * no DATA column.
	 */
	String id_path = "", sign_path = "", add_path = "", photo_path = "", aadhar_path = "";

	/**
	 * Both completion popups are held in pwindo, so okDialog and closeDialog dismiss whichever was
	 * shown last. pwindo1 holds only the no-connection popup.
	 */
	private PopupWindow pwindo;
	private PopupWindow pwindo1;

	private void initiatePopupWindow() {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			android.graphics.Point size = new android.graphics.Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;

			// The popup covers 70% of the screen width and 30% of the height. A 1080 by 1920
			// display gives 756 by 576 pixels.
			width = (int) (width * .7);
			height = (int) (height * .3);
			LayoutInflater inflater = (LayoutInflater) MemberKYC.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_custom_dialog,
					(ViewGroup) findViewById(R.id.popup_element));
			// The true flag makes the popup focusable, so it takes touches and the back key until
			// dismissed.
			pwindo = new PopupWindow(layout, width, height, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			Button button = (Button) layout.findViewById(R.id.customButton);
			TextView txt1 = (TextView) layout.findViewById(R.id.customText1);
			// The message embeds the member name read during the last kyc_reg call.
			txt1.setText("Thanks for Submitting KYC of Customer "
					+ member_name + ". KYC has been Accepted for Verification."
					+ " You can check status update of Customer in KYC list. Please note if KYC is not "
					+ "Verified, the Customer could be suspended from the platform until KYC is completed.");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initiatePopupWindow1() {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			android.graphics.Point size = new android.graphics.Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;

			width = (int) (width * .7);
			height = (int) (height * .3);
			LayoutInflater inflater = (LayoutInflater) MemberKYC.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);

			// inflate the custom popup layout
			View layout = inflater.inflate(
					R.layout.activity_custom_dualbtn_dialog,
					(ViewGroup) findViewById(R.id.popup_element));

			// Stored in pwindo, the same field as the thank-you popup, so closeDialog dismisses
			// this one after the incomplete-KYC prompt.
			pwindo = new PopupWindow(layout, width, height, true);

			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			Button btn_custom_ok = (Button) layout.findViewById(R.id.customButton);
			btn_custom_ok.setText("Continue Now");
			Button btn_custom_close = (Button) layout.findViewById(R.id.customButton1);
			btn_custom_close.setText("Update Later");

			TextView txt0 = (TextView) layout.findViewById(R.id.customText0);
			// The dual-button layout is reused here: the top text is blanked and the lower text
			// hidden, leaving only the message and two buttons.
			txt0.setText("");
			TextView txt1 = (TextView) layout.findViewById(R.id.customText1);

			txt1.setVisibility(View.VISIBLE);
			txt1.setText("KYC of Customer "
					+ member_name
					+ " is not complete. Do you want to continue submitting the KYC and "
					+ "update Customer Information later or would you like to update full KYC of the Customer now.");

			TextView txt2 = (TextView) layout.findViewById(R.id.customText2);
			txt2.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void okDialog(View v) {
System.out.println("Inside OnClick");
		pwindo.dismiss();
	}

	public void closeDialog(View v) {
		System.out.println("Inside OnClick");
		pwindo.dismiss();
		// value 3 means the record is not saved yet, so it is saved here with incomplete status.
		// The edit path returns because kyc_registration already shows its own sync prompt.
		if (value == 3) {
			kyc_registration(v, 3);
			if (page.equals("memberkyclist")) {
				return;
			}

			// Check Network Connectivity

			if (isNetworkConnected()) {
				pwindo.dismiss();

				try {

					// Create AlertDialog
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
							this);

					// Set Dialog Title
					myAlertDialog.setTitle("Sync");

					// Set Dialog Message
					myAlertDialog.setMessage("Would you like to Upsync?");

					myAlertDialog.setNegativeButton("Not Now",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// if user select "No", just cancel this
									// dialog and continue with app

									dialog.dismiss();
									startActivity(new Intent(
											getApplicationContext(),
											Customer_Activity.class));
								}
							});

					/* When positive (yes/ok) is clicked */
					myAlertDialog.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									UpSync outsync = new UpSync(
											MemberKYC.this, "kycsync");
									String sURL = getString(R.string.server_url) + "/sync/new_upsync.php";
									outsync.execute(sURL);
								}
							});

					// Show Alert Message
					myAlertDialog.show();

				} catch (Exception exp) // to handle exception
				{
					exp.printStackTrace();
				}
			} else {

				startActivity(new Intent(getApplicationContext(),
						Customer_Activity.class));

			}

		} else {

			// Check Network Connectivity

			if (isNetworkConnected()) {

				try {

					// Create AlertDialog
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
							this);

					// Set Dialog Title
					myAlertDialog.setTitle("Sync");

					// Set Dialog Message
					myAlertDialog.setMessage("Would you like to Upsync?");

					myAlertDialog.setNegativeButton("Not Now",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// if user select "No", just cancel this
									// dialog and continue with app

									dialog.dismiss();
									startActivity(new Intent(
											getApplicationContext(),
											Customer_Activity.class));
								}
							});

					/* When positive (yes/ok) is clicked */
					myAlertDialog.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									UpSync outsync = new UpSync(
											MemberKYC.this, "kycsync");
									String sURL = getString(R.string.server_url) + "/sync/new_upsync.php";
									outsync.execute(sURL);
								}
							});

					// Show Alert Message
					myAlertDialog.show();

				} catch (Exception exp) // to handle exception
				{
					exp.printStackTrace();
				}
			} else {

				startActivity(new Intent(getApplicationContext(),
						Customer_Activity.class));

			}

		}
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		// test for connection
		if (cm.getActiveNetworkInfo() != null) {
			return true;
		} else {
			return false;
		}
	}

	private void initiatePopupWindow3() {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			android.graphics.Point size = new android.graphics.Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;

			width = (int) (width * .7);
			height = (int) (height * .3);
			LayoutInflater inflater = (LayoutInflater) MemberKYC.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);

			// inflate the custom popup layout
			View layout = inflater.inflate(
					R.layout.activity_custom_dualbtn_dialog,
					(ViewGroup) findViewById(R.id.popup_element));

			// Uses the same 70% by 30% sizing as the other popups, but is kept in pwindo1, so the
			// dismiss handlers leave it alone.
			pwindo1 = new PopupWindow(layout, width, height, true);

			pwindo1.showAtLocation(layout, Gravity.CENTER, 0, 0);

			Button button = (Button) layout.findViewById(R.id.customButton);
			Button btn_custom_close = (Button) layout.findViewById(R.id.customButton1);
			btn_custom_close.setText("Go to Mobile settings");

			TextView txt0 = (TextView) layout.findViewById(R.id.customText0);
			txt0.setVisibility(View.VISIBLE);
			txt0.setText("Sorry could not connect to portal.example");

			TextView txt2 = (TextView) layout.findViewById(R.id.customText2);
			txt2.setText("Mobile data is turned off, Turn on Mobile Data or Use WiFi to access data and Synchronize app.");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Rebuilds the spinner's adapter from any list, showing each item's toString. The spinner's
	 * selection goes back to its first item.
	 */
	public void addSpinnerData(int rsc_id, List data) {
		 
        Spinner rSpinner = (Spinner)findViewById(rsc_id);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_dropdown_item, data);
       
        rSpinner.setAdapter(dataAdapter);
	}
	
	
}

/*
 * Runs one screen of a group-meeting workflow where each member of a group is marked present or
 * absent for an insurance premium. The screen also offers jumps to the other member transaction
 * screens. onCreate checks that group settings are complete, loads the members and settings, and
 * builds one list row per member. Each row's toggle updates the shared per-position arrays and the
 * running total shown at the bottom. save(View) hands those arrays, the group id and the location
 * from MyLocationListener to the database layer. On rotation, row states go out through
 * onSaveInstanceState and come back in onCreate.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A ListActivity whose rows come from EditTextAdapter. The adapter's positions line up with
 * item_details, so row i always describes member i.
 */
public class member_insurance extends ListActivity {

	/**
	 * Database helper used for every load and for the final saveMeeting call. It is created with
	 * this activity as its context.
	 */
	Databasehandler db = new Databasehandler(this);
	public EditTextAdapter adapter;
	Spinner transaction;
	Switch att;
	String shg_id;
	ArrayAdapter<String> NoCoreAdapter;

	ImageView skip;
	Validations v = new Validations();
	ArrayList<String> subArrayList = new ArrayList<String>();
	ArrayList<String> savArrayList = new ArrayList<String>();
	ArrayList<String> loanArrayList = new ArrayList<String>();
	ArrayList<String> attArrayList = new ArrayList<String>();
	private static final String SUB_KEY = "sub_key", SAV_KEY = "save_key",
			ATT_KEY = "att_key", MEM_KEY = "mem_key";
	/**
	 * Placeholder arrays. When settings are complete, onCreate replaces all four with arrays of
	 * exactly one slot per loaded member.
	 */
	String[] subscription = new String[30];
	String[] savings = new String[30];
	String[] attendance = new String[30];
	String[] member = new String[30];
	Button save;
	TextView savings_product_txt, attendance_txt, subscription_txt, member_txt,
			subText, savText;
	EditText totaltxt2;
	boolean isSetCompleted;
	/**
	 * Group settings for the chosen savings type. Slot 0 is shown in each row's savtxt; slot 1 is
	 * shown in subtxt and is the per-member amount added to the total.
	 */
	ArrayList settings = new ArrayList(4);
	SurveyContext sc = new SurveyContext();
	boolean isTour = false;
	BusinessLogic bl = new BusinessLogic();
	/**
	 * Running sum of the slot-1 amount over members marked present. It is changed only by toggle
	 * clicks and by the restore loop in onCreate.
	 */
	int total = 0;
	ArrayList prevalues = new ArrayList();
	String savings_type = "";
	/**
	 * Onboarding stage read from shared preferences. A value of 3 turns this screen into a tour
	 * step, and skip(View) moves it on to 4.
	 */
	int cinVerificationFlag, size;
	ArrayList<ItemDetails> item_details;
	String saving_type = "";
	/**
	 * Filled by MyLocationListener and passed to saveMeeting. They stay null if no fix has arrived
	 * by the time Save is pressed.
	 */
	String lattitude, city, longtitude, provider;
	ArrayList shgs_list = new ArrayList();
	ArrayList details;
	ListView list1;
	Intent i;
	Location l;
	Geocoder geocoder;
	LinearLayout layouts1, total_lay, layouts;
	private LocationManager locationManager;
	private Criteria criteria;
	private MyLocationListener mylistener;
	private int shgIdint;

	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences contact_book = getSharedPreferences(
				"DEVICE_REGISTER_STATUS", Activity.MODE_PRIVATE);
		// Defaults to 0 when the preference has never been written, which means the normal
		// non-tour flow.
		cinVerificationFlag = contact_book.getInt("cinVerification", 0);

		try {

			// All screen setup happens only after the database is prepared. An IOException from
			// this step skips the whole setup and is only printed.
			if (db.creatDataBase(this)) {
				

				geocoder = new Geocoder(this, Locale.getDefault());
				locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
				criteria = new Criteria();
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				criteria.setCostAllowed(false);
				// Asks for a coarse, no-cost provider. The second argument false lets a disabled
				// provider be chosen as well.
				provider = locationManager.getBestProvider(criteria, false);
				Location location = locationManager.getLastKnownLocation(provider);
				mylistener = new MyLocationListener();
				// A cached fix is applied at once. Without one, a single update is requested and
				// the system location settings screen is opened so the user can turn location on.
				if (location != null) {
					mylistener.onLocationChanged(location);
				} else {
					locationManager.requestSingleUpdate(provider, mylistener, null);
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}

				Intent in = getIntent();
				// Requires the launching intent to carry extras with shg_id and saving_type,
				// because getExtras() is read without a null check.
				shg_id = in.getExtras().getString("shg_id");
				System.out.println("shg_id Type++++++++++++" + shg_id);

				savings_type = in.getExtras().getString("saving_type");
				System.out.println("savings Type+++++++++++++++++++++++++++++++++++++++"
								+ savings_type);

				// When settings are not complete, the else branch below only shows a toast and no
				// content view is set.
				isSetCompleted = db.isSettingsCompleted(shg_id, "all");
				if (isSetCompleted) {

						item_details = new ArrayList<ItemDetails>();
						// Loads the group's members. The size of this list fixes the length of the
						// four per-member arrays and the number of rows.
						item_details = db.GetSearchResults("meeting", shg_id,"123");

						settings = db.getSettings(shg_id,"nil", savings_type);

						size = item_details.size();
						subscription = new String[size];
						savings = new String[size];
						attendance = new String[size];
						member = new String[size];

						EditTextAdapter adapter = new EditTextAdapter(this,R.layout.member_meeting_view);
						this.adapter = adapter;

						setListAdapter(adapter);
						// The layout is shared with other meeting screens. The following lines
						// hide its general section, show the total row and relabel the column
						// headers for this screen.
						setContentView(R.layout.activity_member_meeting);
						layouts = (LinearLayout) findViewById(R.id.layouts);
						layouts.setVisibility(View.GONE);

						total_lay = (LinearLayout) findViewById(R.id.total_lay);
						total_lay.setVisibility(View.VISIBLE);
						totaltxt2 = (EditText) findViewById(R.id.edit_total);
						total_lay.setVisibility(View.VISIBLE);
						layouts.setVisibility(View.GONE);
						member_txt = (TextView) findViewById(R.id.member);
						subscription_txt = (TextView) findViewById(R.id.subscription);
						savings_product_txt = (TextView) findViewById(R.id.savings_product);
						attendance_txt = (TextView) findViewById(R.id.attendance);

						member_txt.setText("Compulsory Subscription");
						subscription_txt.setText("Name");
						savings_product_txt.setText("₹");
						savings_product_txt.setTextSize(30);
						attendance_txt.setText("Status");

						// Spinner entries for switching to other transactions. "Insurance Premium"
						// is the current screen and is deliberately left unhandled.
						final String[] NoCore_Array = { "Insurance Premium",
								"Loan Repayment",
								"Volantary/Compulsory Savings",
								"Loan Disbursement", "Member Attendance",	"Loan Request", "Volantary/Compulsory Subscription" };
						transaction = (Spinner) findViewById(R.id.transaction);

						NoCoreAdapter = new ArrayAdapter<String>(this,	android.R.layout.simple_spinner_item, NoCore_Array);
						transaction.setAdapter(NoCoreAdapter);
						transaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parentView,		View selectedItemView, int position, long id) 
										{	
										// Spinner fires this callback for its first selection,
										// which is position 0, "Insurance Premium". The check
										// therefore stops the screen from navigating away as soon
										// as it opens.
										if (!parentView.getItemAtPosition(position).toString().equals("Insurance Premium")) {
											if (parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Subscription")) {
												// Subscription and savings first ask for Compulsory
												// or Volantary through alertbox. The other choices
												// open the group picker directly with a redirect
												// key.
												alertbox("sub");

											} else if (parentView.getItemAtPosition(position).toString().equals("Loan Repayment")) {
												initiatePopupWindow("approve","nil");
											} else if (parentView.getItemAtPosition(position).toString().equals("Volantary/Compulsory Savings")) {
												alertbox("sav");

											} else if (parentView.getItemAtPosition(position).toString().equals("Loan Disbursement")) {
												initiatePopupWindow("disburse","nil");
											} else if (parentView.getItemAtPosition(position).toString().equals("Member Attendance")) {
												initiatePopupWindow("attendance","nil");
											} else if (parentView.getItemAtPosition(position).toString().equals("Loan Request")) {
												initiatePopupWindow("request","nil");
											}

										}

									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parentView) 
											{
										
									}
								});

								save = (Button) findViewById(R.id.save);
								skip = (ImageView) findViewById(R.id.skip);

								// In tour mode the skip image is shown and the save button reads
								// Next. save(View) then continues to the payment tour step instead
								// of the subscription screen.
								if (cinVerificationFlag == 3) {
									skip.setVisibility(View.VISIBLE);
									isTour = true;
									bl.gettoast("Tour 3 - Member Meeting", this);
									save.setText(getResources().getString(	R.string.next));
								} else {
									skip.setVisibility(View.GONE);
									isTour = false;
									save.setText(getResources().getString(	R.string.save));
								}

								// When state is being restored, rows are rebuilt from the saved
								// lists, one ListItem per row, and the method returns before the
								// blank rows below are added.
								if (savedInstanceState != null) {
									List<String> subStrings = savedInstanceState.getStringArrayList(SUB_KEY);
									List<String> savStrings = savedInstanceState.getStringArrayList(SAV_KEY);
									List<String> attStrings = savedInstanceState.getStringArrayList(ATT_KEY);

									// Rebuilds the total from scratch. For example, if slot 1 is
									// "50" and two saved rows are "true", total becomes 100. Rows
									// restored as "false" leave their subscription slot null.
									for (int i = 0; i < attStrings.size(); i++) {
										ListItem item = new ListItem(attStrings.get(i),	"att");
										item.sub = subStrings.get(i);
										item.sav = savStrings.get(i);
										adapter.add(item);
										if (attStrings.get(i).equalsIgnoreCase("true")) {
											attendance[i] = "true";
											subscription[i] = settings.get(1).toString();
											total = total + Integer.parseInt(settings.get(1).toString());
										} else if (attStrings.get(i).equalsIgnoreCase("false")) {
											attendance[i] = "false";
										}
									}
									totaltxt2.setText(String.valueOf(total));

									return;

								}

								// A fresh start adds one blank ListItem per member. Its att is the
								// empty string, so getView shows the toggle unchecked.
								for (int i = 0; i < item_details.size(); i++) {
									adapter.add(new ListItem("", ""));
								}

							} else {
								Toast.makeText(this, "Complete Group and Product settings!!!",			200).show();
							}

				}
			} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only state for a fully set-up screen is saved, which matches the restore branch in
		// onCreate.
		if (isSetCompleted) {
			EditTextAdapter adapter = (EditTextAdapter) this.getListAdapter();
			subArrayList.clear();
			savArrayList.clear();
			attArrayList.clear();
			// The three lists are filled in the same row order. The restore loop reads them by a
			// shared index and takes the att list's length as the row count.
			for (int i = 0; i < adapter.getCount(); i++) {

				subArrayList.add(adapter.getItem(i).sub);
				savArrayList.add(adapter.getItem(i).sav);
				attArrayList.add(adapter.getItem(i).att);

			}

			outState.putStringArrayList(SUB_KEY, subArrayList);
			outState.putStringArrayList(SAV_KEY, savArrayList);
			outState.putStringArrayList(ATT_KEY, attArrayList);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any pending single update so the listener is not called after the activity is
		// gone.
		if (locationManager != null && mylistener != null) {
			locationManager.removeUpdates(mylistener);
		}
	}

	public void save(View v) {

		// Sends the four per-position arrays, the member count, the location strings and the
		// "insurance" tag to the database. A positive return value counts as success.
		long f = db.saveMeeting(subscription, savings, attendance, member,shg_id, size, lattitude, longtitude, "insurance",savings_type, city);
		if (f > 0) {
			// A successful tour save moves to the group list targeted at payment. A normal save
			// goes on to the subscription screen for the same group and savings type.
			if (isTour) {
				Intent intent = new Intent(getApplicationContext(), ShgList.class);
				intent.putExtra("target", "payment");
				startActivity(intent);
			} else {
				bl.gettoast("Insurance Updated Sucessfully !!!", this);
				Intent intent = new Intent(getApplicationContext(), member_subs.class);
				intent.putExtra("shg_id", shg_id);
				intent.putExtra("saving_type", savings_type);
				startActivity(intent);
				
			}
		} else {
			bl.gettoast("Failed!!! Try Again...", this);
		}

	}

	public void switchTabInActivity(int indexTabToSwitchTo) {
		// Only works when this activity is hosted inside a MemberActivity; any other parent fails
		// the cast.
		MemberActivity parentActivity = (MemberActivity) getParent();
		parentActivity.switchTab(indexTabToSwitchTo);
	}

	public String getRealPathFromURI(Uri contentUri) {
		// Queries the media provider for the file path column and returns the value from the first
		// row.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	public void skip(View v) {
		// Setting the stage to 4 ends the tour before the main menu opens.
		BusinessLogic.updateDeviceRegisterStatusPreference(this,
				"cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(intent);
	}
	private PopupWindow pwindo;

	/**
	 * Shows a modal picker of groups. Picking one opens the screen named by redirect_page for that
	 * group, and type is forwarded as saving_type for the "subs" and "savings" targets.
	 */
	private void initiatePopupWindow(final String redirect_page, final String type) {
		try {
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_mfin_menu,	(ViewGroup) findViewById(R.id.popup_element));

			final LinearLayout addshg = (LinearLayout) layout.findViewById(R.id.addshg);
			// The skip field is pointed at the popup's own close image, which gets the cancel
			// listener further down.
			skip = (ImageView) layout.findViewById(R.id.skip);
			addshg.setVisibility(View.GONE);
			shgs_list = db.getShg_member("list");
			list1 = (ListView) layout.findViewById(R.id.shglistview);
			list1.setAdapter(new groupadpter(this, shgs_list, "group_settings",	db, i));
			list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> a, View v, int position, long id) {

					details = new ArrayList<ItemDetails>();
					Object o = list1.getItemAtPosition(position);
					ItemDetails obj_itemDetails = (ItemDetails) o;

					// The group id is looked up from the chosen row's group name. It is stored in
					// the shared SurveyContext and also sent as an extra.
					String shg_id = db.get_id("microfin_shg", obj_itemDetails.getShgs_name());
					

					SurveyContext.getInstance().setShgid(Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());

					// The popup is dismissed before the next screen starts. The cancel listener
					// relies on pwindo holding this same window.
					pwindo.dismiss();
					// Accepted keys are "subs", "savings", "disburse", "attendance", "approve" and
					// "request". The loan approval and request targets also get a target name and
					// type "members".
					if (redirect_page.equals("subs")) {
						i = new Intent(getApplicationContext(),	member_subs.class);
						i.putExtra("saving_type", type);
					} else if (redirect_page.equals("savings")) {

						i = new Intent(getApplicationContext(),	member_saving.class);
						i.putExtra("saving_type", type);
					} else if (redirect_page.equals("disburse")) {
						i = new Intent(getApplicationContext(),	member_disburse.class);
					} else if (redirect_page.equals("attendance")) {
						i = new Intent(getApplicationContext(),	member_attendance.class);
					} else if (redirect_page.equals("approve")) {
						i = new Intent(getApplicationContext(),	group_transactions.class);
						i.putExtra("target", "LoanApproval");
						i.putExtra("type", "members");
					} else if (redirect_page.equals("request")) {

						i = new Intent(getApplicationContext(),	loan_request.class);
						i.putExtra("target", "loan_request");
						i.putExtra("type", "members");

					}
					i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					i.putExtra("shg_id", shg_id);
					startActivity(i);

				}
			});

			// Fixed 500 by 450 size. Passing true makes the popup focusable so it takes touch
			// input.
			pwindo = new PopupWindow(layout, 500, 450, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
			// Attached only after pwindo is assigned, because the listener dismisses whatever
			// window pwindo holds.
			skip.setOnClickListener(cancel_button_click_listener);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Closes the group picker without navigating.
	 */
	private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			pwindo.dismiss();
		}
	};

	/**
	 * Asks which savings type to use and then opens the group picker. Type "sav" leads to the
	 * savings screen, and any other value leads to the subscription screen.
	 */
	public void alertbox(final String type) {
		try {
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setMessage("Which type of savings do u want to go?");

			// The negative button means Compulsory. The chosen label is stored in saving_type and
			// also passed on as the popup's type.
			myAlertDialog.setNegativeButton("Compulsory",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

							saving_type = "Compulsory";
							if (type.equals("sav")) {
								initiatePopupWindow("savings", saving_type);

							} else {
								initiatePopupWindow("subs", saving_type);
							}

						}
					});
			// The positive button means Volantary, spelled exactly as the other screens receive
			// it.
			myAlertDialog.setPositiveButton("Volantary", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {

					saving_type = "Volantary";
					if (type.equals("sav")) {
						initiatePopupWindow("savings", saving_type);

					} else {
						initiatePopupWindow("subs", saving_type);
					}

				}

			});

			myAlertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens the transaction list for the same group instead of simply finishing this
		// screen.
		Intent i = new Intent(getApplicationContext(),transactions_list.class);
		i.putExtra("shg_id", shg_id);
		startActivity(i);
	}

	/**
	 * The base adapter is built with the platform single-choice layout, but getView always
	 * inflates member_meeting_view, so only the item list and count come from the base class.
	 */
	class EditTextAdapter extends ArrayAdapter<ListItem> {
		EditTextAdapter(Context context, int textViewResourceId) {
			super(context, android.R.layout.simple_list_item_single_choice);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			try {
				// A new row is inflated on every call and convertView is not reused. Each row
				// therefore gets fresh views and listeners.
				rowView = getLayoutInflater().inflate(R.layout.member_meeting_view, null);
				
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.photo = (ImageView) rowView.findViewById(R.id.photo);
				viewHolder.subcheck = (CheckBox) rowView.findViewById(R.id.subcheck);
				viewHolder.savcheck = (CheckBox) rowView.findViewById(R.id.savcheck);
				viewHolder.subtxt = (TextView) rowView .findViewById(R.id.subtxt);
				viewHolder.savtxt = (TextView) rowView.findViewById(R.id.savtxt);
				viewHolder.att = (ToggleButton) rowView.findViewById(R.id.att);
				viewHolder.rollback = (ImageView) rowView.findViewById(R.id.rollback);
				viewHolder.mem = (TextView) rowView.findViewById(R.id.mem);
				viewHolder.notreg = (TextView) rowView.findViewById(R.id.notRegd);
				viewHolder.nametxt = (TextView) rowView.findViewById(R.id.nametxt);
				
				rowView.setTag(viewHolder);
				final ViewHolder holder = (ViewHolder) rowView.getTag();
				
				// Each row shows the same two settings amounts. The toggle later reads subtxt's
				// text to change the total, so subtxt must hold a whole number.
				holder.savtxt.setText(settings.get(0).toString());
				holder.subtxt.setText(settings.get(1).toString());
				
				holder.subtxt.setVisibility(View.VISIBLE);

				if (holder.attlistner != null) { 
					holder.att.setOnCheckedChangeListener(null);
				}

				final ListItem listItem = getItem(position);
				// subscription, savings, attendance and member hold one slot per member and are
				// indexed by row position.
				holder.mem.setText(item_details.get(position).getMemberId());
				// member slots are filled here as rows are drawn, and save reads them from this
				// array.
				member[position] = item_details.get(position).getMemberId();

				// The member photo is stored as bytes. It is decoded and cropped to a round shape
				// for the list.
				Bitmap bitmap = BitmapFactory.decodeByteArray(item_details.get(position).getImageNumber(), 0,	item_details.get(position).getImageNumber().length);
				holder.photo.setImageBitmap(v.getRoundedShape(bitmap, "list"));

				// Any registration status other than 1 hides the checkboxes and toggle and shows
				// the not-registered label. Such members cannot be marked present.
				if (item_details.get(position).getRstatus()	!= 1) {
					holder.savcheck.setVisibility(View.GONE);
					holder.subcheck.setVisibility(View.GONE);
					holder.rollback.setVisibility(View.GONE);
					holder.att.setVisibility(View.GONE);
					holder.notreg.setVisibility(View.VISIBLE);
					holder.subtxt.setVisibility(View.GONE);
				} else {
					viewHolder.nametxt.setText(item_details.get(position).getName());
					holder.nametxt.setVisibility(View.VISIBLE);
					holder.subcheck.setVisibility(View.GONE);
					holder.rollback.setVisibility(View.GONE);
					holder.att.setVisibility(View.VISIBLE);
					holder.notreg.setVisibility(View.GONE);
				}

				// Uses a click listener, not a checked-change listener, so the programmatic
				// setChecked below does not change the total.
				holder.att.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (holder.att.isChecked()) {
							listItem.att = "true";
							attendance[position] = "true";
							holder.rollback.setEnabled(false);
							// The amount in settings slot 1 is recorded for this member only when
							// present. Unmarking sets attendance to false and clears it.
							subscription[position] = settings.get(1).toString();
							// For example, with subtxt "50" and total 100, checking gives 150 and
							// unchecking again gives 100. The total field is then made read-only.
							total = total + Integer.parseInt(holder.subtxt.getText().toString());
						} else {
							total = total - Integer.parseInt(holder.subtxt.getText().toString());
							
							listItem.att = "false";
							attendance[position] = "false";
							subscription[position] = null;
						}
						totaltxt2.setText(String.valueOf(total));
						totaltxt2.setEnabled(false);
						totaltxt2.setFocusable(false);
						totaltxt2.setVisibility(View.VISIBLE);
					}
				});
				holder.att.setOnCheckedChangeListener(holder.attlistner);
				// Redraws the toggle from the row's stored att. Only "true" in any case shows it
				// checked.
				if (listItem.att.equalsIgnoreCase("true")) {
					holder.att.setChecked(true);
				} else {
					holder.att.setChecked(false);
				}


			} catch (Exception e) {
				// Any error while building a row is printed. The row may then be returned only
				// partly filled.
				System.out.println(e);
			}
			return rowView;
		}
	}

	/**
	 * Holds the views of one inflated row. The row stores it as its tag.
	 */
	static class ViewHolder {
		public ImageView photo, rollback;
		public CheckBox subcheck, savcheck;
		public TextView subtxt, savtxt, mem, notreg, nametxt;
		public CompoundButton.OnCheckedChangeListener attlistner;
		public ToggleButton att;
		public ImageView attimg;
	}

	/**
	 * Per-row state that survives redraws and is copied into the saved instance state. Fields
	 * default to empty strings.
	 */
	static class ListItem {
		public String sub = "";
		public String sav = "";
		public String mem = "";
		public String att = "";

		/**
		 * state chooses which one field receives str. An unknown state, such as the empty string
		 * used for blank rows, sets nothing.
		 */
		ListItem(String str, String state) {

			if (state.equalsIgnoreCase("sub")) {

				this.sub = str;
			} else if (state.equalsIgnoreCase("sav")) {
				this.sav = str;
			} else if (state.equalsIgnoreCase("att")) {

				this.att = str;
			}

		}

	}

	/**
	 * Writes the latest fix into the activity's location fields. It is called directly with a
	 * cached fix or by the single update request.
	 */
	private class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {

			// Initialize the location fields
			lattitude = String.valueOf(location.getLatitude());
			longtitude = String.valueOf(location.getLongitude());

			try {
				// Asks for at most one address. Only its locality is kept, and city keeps its
				// previous value if the lookup returns nothing or fails.
				List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),	location.getLongitude(), 1);

				if (addresses != null && addresses.size() > 0) {
					Address address = addresses.get(0);
					city = address.getLocality();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
					
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}

}

/*
 * Shows the members of one group, passed in as "shg_id", as list rows so a loan can be disbursed
 * to one member at a time. onCreate checks that settings are complete, loads one ItemDetails per
 * member, and fills the adapter with one placeholder ListItem per member. EditTextAdapter.getView
 * draws each row from item_details by position, fills a spinner with that member's loan ids, and
 * keeps a running total of the selected amounts in disburse_tot and totaltxt2. Tapping a row's
 * toggle calls confirm, which writes the disbursement through Databasehandler. The top transaction
 * spinner sends the user to other screens through a group-picker popup, in some cases after
 * alertbox asks for the savings type.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The list adapter must be an EditTextAdapter, because onSaveInstanceState casts getListAdapter()
 * to that type.
 */
public class member_disburse extends ListActivity {

	/**
	 * Read-only field that shows the sum of the values in disburse_tot; the spinner listener in
	 * getView rewrites it.
	 */
	EditText totaltxt2;
	ArrayAdapter<String> NoCoreAdapter;
	Intent i;
	/**
	 * lattitude and longtitude hold the coordinates as strings, and only
	 * MyLocationListener.onLocationChanged sets them.
	 */
	String lattitude;
	String longtitude;
	Geocoder geocoder;
	private LocationManager locationManager;
	private MyLocationListener mylistener;
	Location l;
	private Criteria criteria;
	String provider;
	/**
	 * Read from the "DEVICE_REGISTER_STATUS" preferences, defaulting to 0; the value 3 turns on
	 * tour mode in onCreate.
	 */
	int cinVerificationFlag;
	ListView list1;
	LinearLayout total_lay;
	TextView savings_product_txt, attendance_txt;
	TextView subscription_txt, member_txt;
	Spinner transaction;
	ImageView skip;
	LinearLayout layouts;
	ArrayList details;
	public EditTextAdapter adapter;
	Databasehandler db = new Databasehandler(this);
	Validations v = new Validations();
	private static final String SUB_KEY = "sub_key";
	private static final String SAV_KEY = "save_key";
	private static final String MEM_KEY = "mem_key";
	private static final String ATT_KEY = "att_key";
	ArrayList<String> subArrayList = new ArrayList<String>();
	ArrayList<String> savArrayList = new ArrayList<String>();
	ArrayList<String> loanArrayList = new ArrayList<String>();
	ArrayList<String> attArrayList = new ArrayList<String>();
	ArrayList bank_list = new ArrayList();
	ArrayList bankList = new ArrayList();
	Switch att;
	/**
	 * These 30-slot arrays are replaced in onCreate by arrays sized to the member count.
	 */
	String[] subscription = new String[30];
	String[] savings = new String[30];
	String[] attendance = new String[30];
	/**
	 * The field NoCore_Array is reassigned for each row in getView; member gets one member id per
	 * list position.
	 */
	String[] NoCore_Array, NoCore_Array1, member = new String[30];
	int size;
	private int shgIdint;
	ArrayList settings = new ArrayList(4);
	SurveyContext sc = new SurveyContext();
	/**
	 * One entry per member, and the list position is the index; getView and every row listener
	 * read member data from here, not from the ListItem.
	 */
	ArrayList<ItemDetails> item_details;
	Button save, saves;
	boolean isSetCompleted;
	String shg_id;
	TextView subText, savText;
	boolean isTour = false;
	private PopupWindow pwindo;
	BusinessLogic bl = new BusinessLogic();
	Double total = 0.0, total1 = 0.0;
	ArrayList prevalues = new ArrayList(), already_chk = new ArrayList();
	int k = 0;
	/**
	 * loan_amount is shared by all rows and holds whatever the most recent loan spinner selection
	 * looked up.
	 */
	String saving_type, loan_amount;
	Double am = 0.0;
	/**
	 * Maps a member id to the amount string of that member's currently selected loan, so each
	 * member adds at most one amount to the total.
	 */
	HashMap disburse_tot = new HashMap();
	ArrayList shgs_list = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preference file is opened privately, and a missing key gives 0, which means normal
		// (non-tour) mode.
		SharedPreferences contact_book = getSharedPreferences(
				"DEVICE_REGISTER_STATUS", MODE_PRIVATE);
		this.cinVerificationFlag = contact_book.getInt("cinVerification", 0);

		try {
			// If the database cannot be created, nothing below runs and no content view is set.
			boolean successful = db.creatDataBase(this);
			if (successful) {
				geocoder = new Geocoder(this, Locale.getDefault());
				locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				criteria = new Criteria();
				// Asks for a coarse provider with no cost; passing false to getBestProvider lets
				// it return a provider even if that provider is disabled.
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				criteria.setCostAllowed(false);
				provider = locationManager.getBestProvider(criteria, false);
				Location location = locationManager
						.getLastKnownLocation(provider);
				mylistener = new MyLocationListener();

				// A cached fix is fed straight into the listener once; the listener is not
				// registered for updates here, so the coordinates stay null when there is no
				// cached fix.
				if (location != null) {
					mylistener.onLocationChanged(location);
				} else {
					// No known location: let the user enable a location source
					Intent intent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
				// The launching intent must carry extras with "shg_id"; only IOException is caught
				// around this block.
				Bundle extras = getIntent().getExtras();
				shg_id = extras.getString("shg_id");
				// When settings are incomplete, only a toast is shown and the list layout is never
				// set.
				isSetCompleted = db.isSettingsCompleted(shg_id, "all");
				if (isSetCompleted) {
					item_details = new ArrayList<ItemDetails>();

					item_details = db.GetSearchResults("meeting", shg_id, "123"
							.trim());
					settings = db.getSettings(shg_id, "nil", "nil");
					// The arrays are sized to the member count so that member[position] in getView
					// stays in range.
					size = item_details.size();
					subscription = new String[size];
					savings = new String[size];
					attendance = new String[size];
					member = new String[size];

					EditTextAdapter adapter = new EditTextAdapter(this,
							R.layout.member_meeting_view);
					this.adapter = adapter;
					setListAdapter(adapter);
					setContentView(R.layout.activity_member_meeting);
					layouts = (LinearLayout) findViewById(R.id.layouts);
					total_lay = (LinearLayout) findViewById(R.id.total_lay);
					total_lay.setVisibility(View.VISIBLE);
					totaltxt2 = (EditText) findViewById(R.id.edit_total);

					saves = (Button) findViewById(R.id.save);
					saves.setVisibility(View.GONE);

					layouts.setVisibility(View.GONE);
					total_lay.setVisibility(View.VISIBLE);
					member_txt = (TextView) findViewById(R.id.member);
					subscription_txt = (TextView) findViewById(R.id.subscription);
					savings_product_txt = (TextView) findViewById(R.id.savings_product);
					attendance_txt = (TextView) findViewById(R.id.attendance);
					// Relabels the shared meeting header for disbursement: name, amount in rupees,
					// and status columns.
					member_txt.setText("Loan Disbursement");
					subscription_txt.setText("Name");
					savings_product_txt.setText("₹");
					savings_product_txt.setTextSize(30);
					attendance_txt.setText("Status");

					// This local array feeds only the top spinner and hides the field of the same
					// name.
					String[] NoCore_Array = { "Loan Disbursement",
							"Loan Repayment", "Volantary/Compulsory Savings",
							"Volantary/Compulsory Subscription",
							"Member Attendance", "Loan Request",
							"Insurance Premium" };

					transaction = (Spinner) findViewById(R.id.transaction);
					NoCoreAdapter = new ArrayAdapter<String>(this,
							android.R.layout.simple_spinner_item, NoCore_Array);
					transaction.setAdapter(NoCoreAdapter);

					// The spinner reports position 0, "Loan Disbursement", when it is first laid
					// out; that branch does nothing, so no popup opens on arrival.
					transaction
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> parentView,
										View selectedItemView, int position,
										long id) {
									if (parentView.getItemAtPosition(position)
											.toString()
											.equals("Loan Disbursement")) {
										// Already on the disbursement screen
									} else if (parentView
											.getItemAtPosition(position)
											.toString()
											.equals("Loan Repayment")) {
										// "Loan Repayment" opens the group picker with "approve",
										// which leads to group_transactions with target
										// LoanApproval.
										initiatePopupWindow("approve", "nil");
									} else if (parentView
											.getItemAtPosition(position)
											.toString()
											.equals("Volantary/Compulsory Savings")) {

										// Savings and subscription first ask Compulsory or
										// Volantary in alertbox, then open the group picker.
										alertbox("sav");
									} else if (parentView
		       								 .getItemAtPosition(position)
			    							 .toString()
			    							 .equals("Volantary/Compulsory Subscription")) {
 
		       							alertbox("sub");
		       						} else if (parentView
											.getItemAtPosition(position)
											.toString()
											.equals("Member Attendance")) {
										initiatePopupWindow("attendance", "nil");
 
									} else if (parentView
											.getItemAtPosition(position)
											.toString()
											.equals("Insurance Premium")) {
										initiatePopupWindow("insurance", "nil");
									} else if (parentView
											.getItemAtPosition(position)
											.toString().equals("Loan Request")) {
										initiatePopupWindow("request", "nil");
									}

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
								}
							});

					save = (Button) findViewById(R.id.save);
					skip = (ImageView) findViewById(R.id.skip);
					// Tour step 3: the skip icon is shown and the save button reads "next"; every
					// other flag value hides skip.
					if (cinVerificationFlag == 3) {
						skip.setVisibility(View.VISIBLE);
						isTour = true;
						bl.gettoast("Tour 3 - Member Meeting", this);
						save.setText(getResources().getString(R.string.next));
					} else {
						skip.setVisibility(View.GONE);
						isTour = false;
						save.setText(getResources().getString(R.string.save));
					}
					// Restored rows come from the three saved lists, one row per saved member.
					if (savedInstanceState != null) {
						List<String> subStrings = savedInstanceState
								.getStringArrayList(SUB_KEY);
						List<String> savStrings = savedInstanceState
								.getStringArrayList(SAV_KEY);

						List<String> attStrings = savedInstanceState
								.getStringArrayList(ATT_KEY);
						// The row count comes from the attendance list; the three lists are
						// written together in onSaveInstanceState, so they have equal lengths.
						for (int i = 0; i < attStrings.size(); i++) {
							ListItem item = new ListItem(attStrings.get(i), "att");
							item.sub = subStrings.get(i);
							item.sav = savStrings.get(i);
							adapter.add(item);
						}
					} else {
						// On a fresh start the items are empty placeholders; row content comes
						// from item_details.
						for (int i = 0; i < item_details.size(); i++)
							adapter.add(new ListItem("", ""));
					}
				} else {
					Toast.makeText(this,
							"Complete Group and Product settings!!!", 200)
							.show();
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Holds the views of one row; getView creates a new holder for every row it inflates.
	 */
	static class ViewHolder {

		public TextView mem; 
		public TextView subtxt;
		public TextView savtxt;
		public TextView nametxt, notreg;
		public ToggleButton att;
		public ImageView photo, attimg;
		public ImageView rollback;
		public Spinner loanid;
		public CheckBox subcheck, savcheck;

		public CompoundButton.OnCheckedChangeListener attlistner;

	}

	/**
	 * Per-row state for save and restore; mem is never set by the constructor.
	 */
	static class ListItem {
		public String sub = "";
		public String sav = "";
		public String mem = "";
		public String att = "";

		/**
		 * Only the field named by state is set, ignoring case, so ListItem("", "") leaves all four
		 * fields empty.
		 */
		ListItem(String string, String state) {
			if (state.equalsIgnoreCase("sub"))
				this.sub = string;
			else if (state.equalsIgnoreCase("sav"))
				this.sav = string;
			else if (state.equalsIgnoreCase("att"))
				this.att = string;

		}
	}

	/**
	 * Writes the sub, sav and att values of each item into three parallel lists, but only when
	 * settings were complete, which matches the keys onCreate reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (isSetCompleted) {

			EditTextAdapter adapter = (EditTextAdapter) getListAdapter();

			// The lists are fields, so they are cleared first so that repeated saves do not append
			// duplicate rows.
			subArrayList.clear();
			savArrayList.clear();
			attArrayList.clear();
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

	/**
	 * Backs the member list; each item is a ListItem placeholder, and each row's data is looked up
	 * by position.
	 */
	class EditTextAdapter extends ArrayAdapter<ListItem> {

		EditTextAdapter(Context context, int resource) {
			super(context, android.R.layout.simple_list_item_single_choice);
		}

		/**
		 * Builds a new row on every call instead of reusing convertView, so a row scrolled back
		 * into view gets new listeners and a new loan spinner. That spinner's initial selection
		 * triggers onItemSelected again and re-stores that member's amount in disburse_tot.
		 */
		@SuppressWarnings({ "unused", "rawtypes" })
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			View rowView = convertView;

			ViewHolder holder = null;
			Iterator ii = null;
			try {
				// Each row is inflated anew
				rowView = getLayoutInflater().inflate(
						R.layout.member_meeting_view, null);
				final ViewHolder viewHolder = new ViewHolder();

				viewHolder.photo = (ImageView) rowView
						.findViewById(R.id.photo);
				viewHolder.subcheck = (CheckBox) rowView
						.findViewById(R.id.subcheck);
				viewHolder.savcheck = (CheckBox) rowView
						.findViewById(R.id.savcheck);

				viewHolder.subtxt = (TextView) rowView
						.findViewById(R.id.subtxt);

				viewHolder.savtxt = (TextView) rowView
						.findViewById(R.id.savtxt);
				viewHolder.att = (ToggleButton) rowView
						.findViewById(R.id.att);
				viewHolder.rollback = (ImageView) rowView
						.findViewById(R.id.rollback);
				viewHolder.mem = (TextView) rowView.findViewById(R.id.mem);

				viewHolder.notreg = (TextView) rowView
						.findViewById(R.id.notRegd);
				viewHolder.nametxt = (TextView) rowView
						.findViewById(R.id.nametxt);
				viewHolder.loanid = (Spinner) rowView
						.findViewById(R.id.loanid);
				rowView.setTag(viewHolder);

				holder = (ViewHolder) rowView.getTag();
				holder.subtxt.setVisibility(View.VISIBLE);

				final ListItem item = getItem(position);

				// Shows the member id and records it at the same position in member.
				holder.mem.setText(item_details.get(position).getMemberId());
				// member has one slot per member, indexed by list position.
				member[position] = item_details.get(position).getMemberId();
				// The photo is decoded from the member's stored image bytes and rounded by
				// Validations.getRoundedShape.
				Bitmap bitmap = BitmapFactory
						.decodeByteArray(
								item_details.get(position).getImageNumber(),
								0,
								item_details.get(position).getImageNumber().length);
				holder.photo.setImageBitmap(v.getRoundedShape(bitmap,
						"list"));
				// A status of 1 shows the name, the toggle and the loan spinner; any other status
				// hides the toggle and amount and shows the not-registered label.
				switch (item_details.get(position).getRstatus()) {
				case 1:
					holder.nametxt.setText(item_details.get(position)
							.getName());
					holder.nametxt.setVisibility(View.VISIBLE);
					holder.subcheck.setVisibility(View.GONE);
					holder.rollback.setVisibility(View.GONE);
					holder.att.setVisibility(View.VISIBLE);
					holder.notreg.setVisibility(View.GONE);
					holder.subtxt.setVisibility(View.VISIBLE);
					holder.loanid.setVisibility(View.VISIBLE);
					break;
				default:
					holder.savcheck.setVisibility(View.GONE);
					holder.subcheck.setVisibility(View.GONE);
					holder.rollback.setVisibility(View.GONE);
					holder.att.setVisibility(View.GONE);
					holder.notreg.setVisibility(View.VISIBLE);
					holder.subtxt.setVisibility(View.GONE);
					break;

				}
				// Collects this member's distinct loan ids from the maps returned by getBankList,
				// skipping values that print as "null". bank_list is a shared field, so it is
				// cleared for each row. For example, a single map {"0":"null"} adds nothing and
				// hides the spinner because its key is 0.
				try {
					HashMap bank_map = new HashMap();
					bank_map.clear();
					bank_list.clear();
					bankList = db.getBankList("microfin_disburse", item_details
							.get(position).getMemberId());
					if (bankList != null && bankList.size() != 0) {
						NoCore_Array = new String[bankList.size()];
						for (int i = 0; i < bankList.size(); i++) {
							bank_map = (HashMap) bankList.get(i);
							for (ii = bank_map.keySet().iterator(); ii.hasNext();) {
								String key = "" + ii.next();
								String value = "" + bank_map.get(key);
								if ((!bank_list.contains(value))
										&& !value.equals("null")) {
									System.out.println("not null---");
									bank_list.add(value);
								}

								// Keys must be numeric; a non-numeric key throws
								// NumberFormatException, which the catch below prints, and the ids
								// collected so far are kept.
								if (Integer.parseInt(key) == 0) {
									holder.loanid.setVisibility(View.GONE);
								}
							}
						}
						ii.remove();

					} else {
						holder.loanid.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copies the ids into the spinner's array; an empty list gives a spinner with no
				// items, so getSelectedItem() returns null in the toggle handler.
				NoCore_Array1 = new String[bank_list.size()];
				for (int i = 0; i < bank_list.size(); i++) {
					NoCore_Array1[i] = (String) bank_list.get(i);
				}

				final ArrayAdapter<String> arlist = new ArrayAdapter<String>(
						getApplicationContext(),
						android.R.layout.simple_spinner_item, NoCore_Array1);
				holder.loanid.setAdapter(arlist);
				// The toggle always starts unchecked and is enabled only when disburse_check
				// returns "s" for this member.
				String disburse_check = db.disburse_check(item_details
						.get(position).getMemberId(),
						"microfin_loan_approved", "x");
				if (disburse_check.equals("s")) {
					holder.att.setChecked(false);
					holder.att.setFocusable(true);
					holder.att.setEnabled(true);
				} else {
					holder.att.setChecked(false);
					holder.att.setFocusable(false);
					holder.att.setEnabled(false);
				}
				holder.subtxt.setText("");
				// Final copy so the spinner listener can write this row's amount text.
				final ViewHolder fianlHolder = holder;
				try {
					holder.loanid
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								// position is the row index captured from getView, and position1
								// is the index of the chosen loan id in the spinner.
								@Override
								public void onItemSelected(
										AdapterView<?> parentView,
										View selectedItemView,
										int position1, long id) {
									((TextView) parentView.getChildAt(0))
											.setTextColor(Color.BLACK);
									((TextView) parentView.getChildAt(0))
											.setTextSize(16);
									// Looks up the amount for the chosen loan id and this member,
									// then shows it in the row.
									loan_amount = db.getloan_amount(
											"microfin_loan_approved",
											parentView.getItemAtPosition(
													position1).toString(),
											item_details.get(position)
													.getMemberId()
													.toString());
									fianlHolder.subtxt.setText(loan_amount);

									// Removing before putting gives the same result as a single
									// put: the member's entry is replaced, not added twice.
									if (disburse_tot
											.containsKey(item_details.get(
													position).getMemberId()
													.toString())) {
										disburse_tot.remove(item_details
												.get(position)
												.getMemberId().toString());
										disburse_tot.put(item_details.get(
												position).getMemberId()
												.toString(), loan_amount);
									} else {
										disburse_tot.put(item_details.get(
												position).getMemberId()
												.toString(), loan_amount);
									}

									// Sum of the selected loan amounts of all members
									Set set = disburse_tot.entrySet();
									Iterator i = set.iterator();
									Double tots = 0.0;
									// Example: member A selects a loan of 500 and B one of 250, so
									// the total is "750.0". If A then picks a loan of 300, A's
									// entry is replaced and the total becomes "550.0". Values must
									// parse as doubles.
									while (i.hasNext()) {
										Map.Entry me = (Map.Entry) i.next();
										tots = tots
												+ Double.valueOf(me
														.getValue()
														.toString());
									}
									totaltxt2
											.setText(String.valueOf(tots));
									totaltxt2.setEnabled(false);
									totaltxt2.setFocusable(false);
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
									((TextView) parent.getChildAt(0))
											.setTextColor(Color.BLACK);
									((TextView) parent.getChildAt(0))
											.setTextSize(16);

								}
							});

				} catch (Exception e) {
					System.out.println(e);
				}

			} catch (Exception e) {
				System.out.println(e);
				holder.subtxt.setText("");
			}

			totaltxt2.setText("0");

			final ViewHolder fianlHolder1 = holder;
			try {
				// The handler passes the row's member id, the selected loan id and the amount text
				// that the last selection wrote into subtxt.
				holder.att.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// getSelectedItem() is null when the member has no loan ids; then no
						// confirmation is offered.
						fianlHolder1.loanid.setVisibility(View.VISIBLE);
						fianlHolder1.subtxt.setVisibility(View.VISIBLE);
						if (fianlHolder1.loanid.getSelectedItem() == null)
							return;
						confirm(item_details.get(position).getMemberId()
								.toString(), fianlHolder1.loanid
								.getSelectedItem().toString(),
								fianlHolder1.subtxt.getText().toString());
					}
				});
			} catch (Exception e) {
				System.out.println(e);
			}
			return rowView;
		}

	}

	/**
	 * Yes calls update_member on "loan_disburse_table"; only a return value of 1 shows the toast
	 * and opens Group_Activity with type "member", and any other result gives no feedback. No only
	 * closes the dialog.
	 */
	public void confirm(final String memid, final String loanid,
			final String amount) {
		try {
			final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setTitle("Loan Disbursement");
			myAlertDialog
					.setMessage("Would you like to Disburse loan to this member?");
			myAlertDialog.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			myAlertDialog.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							if (db.update_member("loan_disburse_table", memid,
									loanid, amount, "nil", "nil") == 1) {
								bl.gettoast("Disbursement done successfully",
										getApplicationContext());
								Intent x1 = new Intent(
										getApplicationContext(),
										Group_Activity.class);
								x1.putExtra("type", "member");
								startActivity(x1);
							}

						}
					});
			myAlertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores the latitude and longitude of the fix passed in; the other callbacks do nothing.
	 */
	private class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			lattitude = String.valueOf(location.getLatitude());
			longtitude = String.valueOf(location.getLongitude());
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

	}

	/**
	 * The parent activity must be a MemberActivity, or the cast fails.
	 */
	public void switchTabInActivity(int indexTabToSwitchTo) {
		MemberActivity parentActivity = (MemberActivity) getParent();
		parentActivity.switchTab(indexTabToSwitchTo);
	}

	/**
	 * Resolves a content Uri to its MediaStore DATA column through managedQuery, reading the first
	 * row; the query must return at least one row.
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
	 * Setting cinVerification to 4 moves past tour step 3, so the next onCreate no longer shows
	 * tour mode.
	 */
	public void skip(View v) {
		BusinessLogic.updateDeviceRegisterStatusPreference(this,
				"cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(),
				MainMenuActivity.class);
		startActivity(intent);
	}

	/**
	 * Back opens transactions_list for the same group; super is not called, so this activity is
	 * not finished here.
	 */
	@Override
	public void onBackPressed() {

		Intent i = new Intent(getApplicationContext(), transactions_list.class);
		i.putExtra("shg_id", shg_id);
		startActivity(i);

	}
	/**
	 * Shows the group list from getShg_member("list") in a popup. Picking a group stores its id
	 * and name in the SurveyContext singleton and opens the screen named by redirect_page.
	 * redirect_page must be one of the names tested below; type is passed on as "saving_type" for
	 * savings and subscriptions.
	 */
	private void initiatePopupWindow(final String redirect_page, final String type) {
		try {
			// We need to get the instance of the LayoutInflater

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_mfin_menu,
					(ViewGroup) findViewById(R.id.popup_element));

			LinearLayout addshg = (LinearLayout) layout.findViewById(R.id.addshg);
			// This reassigns the activity's skip field to the popup's close icon.
			skip = (ImageView) layout.findViewById(R.id.skip);
			addshg.setVisibility(View.GONE);
			shgs_list = db.getShg_member("list");
			list1 = (ListView) layout.findViewById(R.id.shglistview);
			list1.setAdapter(new groupadpter(member_disburse.this,shgs_list,
					"group_settings",db,i));
			list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v,
										final int position, long id) {
					details = new ArrayList();
					Object o = list1.getItemAtPosition(position);
					ItemDetails obj_itemDetails = (ItemDetails) o;
					// The group id is found by name and must be numeric for Integer.parseInt
					// below.
					String shg_id = db.get_id("microfin_shg",
							obj_itemDetails.getShgs_name());
					SurveyContext.getInstance().setShgid(
							Integer.parseInt(shg_id));
					SurveyContext.getInstance().setShgname(
							obj_itemDetails.getShgs_name());

					// The popup is dismissed before the next screen starts, so it does not stay
					// over this activity.
					pwindo.dismiss();
					if(redirect_page.equals("subs")) {
						i = new Intent(getApplicationContext(), member_subs.class);
						i.putExtra("saving_type",type);
					}else if(redirect_page.equals("savings")){
						i = new Intent(getApplicationContext(), member_saving.class);
						i.putExtra("saving_type",type);
					}else if(redirect_page.equals("disburse")){
						i = new Intent(getApplicationContext(), member_disburse.class);
					}else if(redirect_page.equals("attendance")){
						i = new Intent(getApplicationContext(), member_attendance.class);
					}else if(redirect_page.equals("insurance")){
						i = new Intent(getApplicationContext(), member_insurance.class);
						i.putExtra("saving_type","insurance");
					}else if(redirect_page.equals("approve")){
						i = new Intent(getApplicationContext(), group_transactions.class);
						i.putExtra("target", "LoanApproval");
						i.putExtra("type", "members");
					}else if(redirect_page.equals("request")){
						i = new Intent(getApplicationContext(), loan_request.class);
						i.putExtra("target", "loan_request");
						i.putExtra("type", "members");
					}
					i.putExtra("shg_name", obj_itemDetails.getShgs_name());
					i.putExtra("shg_id", shg_id);
					startActivity(i);
				}
			});
			// The popup is 500 by 450 pixels and focusable, so it takes the touches and the back
			// key while it is shown.
			pwindo = new PopupWindow(layout, 500, 450, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
			skip.setOnClickListener(cancel_button_click_listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The listener reads pwindo only when clicked, so it is attached only after
	 * initiatePopupWindow has created the popup.
	 */
	private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		public void onClick(View v) {
			pwindo.dismiss();
		}
	};
	/**
	 * The negative button picks "Compulsory" and the positive button picks "Volantary"; a type of
	 * "sav" leads to the savings screen and any other type leads to subscriptions. The choice is
	 * also kept in saving_type.
	 */
	public void alertbox(final String type) {
		try {
			final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

			myAlertDialog.setMessage("Which type of savings do u want to go?");
			myAlertDialog.setNegativeButton("Compulsory",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							saving_type = "Compulsory";
							if(type.equals("sav")) {
								initiatePopupWindow("savings",saving_type);
							}else{
								initiatePopupWindow("subs",saving_type);
							}
						}
					});
			myAlertDialog.setPositiveButton("Volantary",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							saving_type = "Volantary";
							if(type.equals("sav")) {
								initiatePopupWindow("savings",saving_type);
							}else{
								initiatePopupWindow("subs",saving_type);
							}
						}
					});
			myAlertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
 
}

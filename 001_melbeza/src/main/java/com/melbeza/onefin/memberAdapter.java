/*
 * Builds each row of a member list and decides what the row shows from the mode string given to
 * the constructor: one of ten loan modes, "customer" or "Billing". In the loan modes getView fills
 * a loan or product spinner from Databasehandler lists and installs a toggle listener. That
 * listener opens the row, draws a schedule or repayment table as HTML in a WebView or shows entry
 * boxes, then confirms, writes through Databasehandler and often starts another screen. Values
 * read while a row is opened (loan details, the penalty flag, the last decoded photo, spinner
 * arrays) live in adapter fields, so they belong to whichever row was built or opened last. Table
 * rows are read from Databasehandler's public list fields straight after the call that comes
 * before them, and many handlers end with notifyDataSetChanged, which makes getView rebuild every
 * row from a fresh layout.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Adapter over a list of ItemDetails plus a mode string. getView never reuses convertView, so
 * every call inflates memberview again, creates a new ViewHolder1 and attaches new listeners that
 * act on that row only.
 */
public class memberAdapter extends BaseAdapter {
	/**
	 * Created once from the constructor's context and used for every row inflate.
	 */
	private LayoutInflater l_Inflater;
	/**
	 * Each instance of this adapter keeps the results passed to its own constructor.
	 */
	private ArrayList<ItemDetails> itemDetailsrrayList;
	/**
	 * Mode string that getView and the toggle listener both compare case-insensitively. A value
	 * that matches none of the loan modes, "customer" or "Billing" leaves the row as inflated,
	 * with only the spinner and amount box made visible.
	 */
	private String activity;
	/**
	 * Used for spinner adapters, confirmation dialogs, toasts and startActivity. Showing an
	 * AlertDialog from it needs it to be an Activity context.
	 */
	Context context1;

	/**
	 * Filled from GPSTracker in the constructor when a location can be read; otherwise both stay
	 * null.
	 */
	String latitudes, longitudes;
	Intent intent;
	/**
	 * stat marks a penalty as due for the loan row last opened.
	 */
	int stat=0;

	/**
	 * Written by the LoanApproval toggle handler from the last loan-details map it read, and read
	 * again by that row's Yes handler when the repayment is saved.
	 */
	String loan_id;
	Bitmap bitmap1;
	/**
	 * Loan-detail values copied from checkLoanDetails. amount, roi and app_tenures must parse as
	 * floats, or the schedule is not drawn and the row's confirmation never appears.
	 */
	String requested_amount, purpose, status, sub_product_id, amount,
			paid_amount = "";
	/**
	 * appdate is split as year-month-day on '-'. penperiod comes from Databasehandler as period
	 * and amount joined by '-', so "10-50" gives penperiod "10" and pen "50". A penperiod of "0"
	 * means no penalty.
	 */
	String appdate = "", pen, penperiod = "0";
	/**
	 * Parts of the computed due date. mon can pass 12 while it is being built and is brought back
	 * into range before the date string is formed.
	 */
	int year, mon, day;
	/**
	 * cnt sets how many leading months are drawn in green, and it also moves the due month forward
	 * by that many months.
	 */
	String app_tenures, roi, req_tenures, cnt;
	/**
	 * Set when the LoanApproval schedule is drawn. Its formatted value becomes the paid_date saved
	 * by the Yes handler.
	 */
	Date date;
	/**
	 * Shared by every row's label loop. After the loop it still points into the last map of
	 * bankList.
	 */
	Iterator keyIterator;
	ArrayList details;

	/**
	 * Supplies lists and takes writes. Several of its public list fields are read directly after a
	 * particular call, so the call must stay first.
	 */
	Databasehandler db;
	/**
	 * Turns member photos into the rounded list shape.
	 */
	Validations validations = new Validations();

	/**
	 * Deduplicated loan labels for the row being built in the approval and repay modes. It is
	 * emptied before each fill.
	 */
	ArrayList bank_list = new ArrayList();
	/**
	 * Raw maps returned by getBankList for the approval and repay modes; the map values are used
	 * as labels.
	 */
	ArrayList bankList = new ArrayList();
	/**
	 * NoCore_Array1 is reassigned to a new array for every row, so each spinner adapter keeps the
	 * array it was given even after the next row refills the field.
	 */
	String[] NoCore_Array, NoCore_Array1;
	/**
	 * Raw product maps for the request and application modes, and the values taken from them.
	 */
	ArrayList bank_list1 = new ArrayList();
	ArrayList bankList1 = new ArrayList();
	/**
	 * Shows the confirmation and error toasts.
	 */
	BusinessLogic businessLogic = new BusinessLogic();
	DateFormat dateFormat;
	String loan;

	Geocoder geocoder;

	/**
	 * Keeps the row list, mode, database handle and intent, and takes a single location reading.
	 * The adapter never refreshes that reading afterwards.
	 */
	public memberAdapter(Context context, ArrayList results, String activity,
			Databasehandler db, Intent intent) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
		this.activity = activity;
		this.db = db;
		this.intent = intent;
		context1 = context;
		
		// GPSTracker is queried only here. When canGetLocation() is false, latitudes and
		// longitudes keep their null defaults.
		GPSTracker gps = new GPSTracker(context);
		geocoder = new Geocoder(context, Locale.getDefault());
		if (gps.canGetLocation()) {
			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();

			latitudes = String.valueOf(latitude);
			longitudes = String.valueOf(longitude);
		}
	}

	/**
	 * The row count follows this adapter's list.
	 */
	@Override
	public int getCount() {
		return itemDetailsrrayList.size();
	}

	/**
	 * Returns the ItemDetails at the position. A position outside the list throws from
	 * ArrayList.get.
	 */
	@Override
	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	/**
	 * Row ids are positions, so the id of an item changes whenever the list order changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a complete row on every call: it looks up all views, sets the shared loan fields,
	 * fills the mode's spinner, and then installs the toggle listener or lays out a customer or
	 * Billing row. The loan block sits in one try whose catch discards the error. A failure part
	 * way leaves the row as built so far, and with no toggle listener if the failure comes before
	 * it is set.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The recycled convertView is discarded and replaced. Inflating with a null parent means
		// layout parameters written on the root of the XML are not applied to the row.
		convertView = l_Inflater.inflate(R.layout.memberview, null);

		// A new holder for every call. The listeners below capture it as a final local, so each
		// listener changes only this row's views.
		final ViewHolder1 holder = new ViewHolder1();

		holder.webviewlay = (LinearLayout) convertView.findViewById(R.id.webviewlay);
		holder.webView1 = (WebView) convertView.findViewById(R.id.webView1);
		// Setup for the WebView that shows the schedule and repayment tables.
		holder.webView1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		holder.webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		holder.webView1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		// On API 11 and above this software layer replaces the hardware layer set just before, so
		// the WebView draws in software there.
		if (Build.VERSION.SDK_INT >= 11) {
			holder.webView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		holder.groupimg1 = (ImageView) convertView.findViewById(R.id.groupimg);
		holder.repays = (ImageView) convertView.findViewById(R.id.repays);
		holder.groupname1 = (TextView) convertView
				.findViewById(R.id.gp_settings);
		holder.ob_settings = (TextView) convertView
				.findViewById(R.id.ob_settings);
		holder.att = (ToggleButton) convertView.findViewById(R.id.att);

		holder.textlay1 = (LinearLayout) convertView
				.findViewById(R.id.textlay1);
		holder.textlay2 = (LinearLayout) convertView
				.findViewById(R.id.textlay2);
		holder.textlay22 = (LinearLayout) convertView
				.findViewById(R.id.textlay22);
		holder.editText1 = (EditText) convertView.findViewById(R.id.editText1);
		holder.editText2 = (EditText) convertView.findViewById(R.id.editText2);
		holder.editText3 = (EditText) convertView.findViewById(R.id.editText3);
		holder.repaybox = (Spinner) convertView.findViewById(R.id.repay_box);

		holder.textlay3 = (LinearLayout) convertView
				.findViewById(R.id.textlay3);
		holder.editText4 = (EditText) convertView.findViewById(R.id.editText4);
		holder.editText5 = (EditText) convertView.findViewById(R.id.editText5);
		holder.editText6 = (EditText) convertView.findViewById(R.id.editText6);
		holder.amount = (EditText) convertView.findViewById(R.id.amount);
		holder.loanid = (Spinner) convertView.findViewById(R.id.loanid);
		holder.details = (ImageView) convertView.findViewById(R.id.details);
		holder.req = (ImageView) convertView.findViewById(R.id.req1);

		// The spinner and amount box start visible; the mode branches below hide them where they
		// do not apply.
		holder.loanid.setVisibility(View.VISIBLE);
		holder.amount.setVisibility(View.VISIBLE);

		// Ten loan modes share this block. Because the comparisons ignore case, "Loan_app" here
		// and "loan_app" further down name the same mode.
		if (activity.equalsIgnoreCase("LoanApproval")
				|| activity.equalsIgnoreCase("Loan_request")
				|| activity.equalsIgnoreCase("Loan_app")
				|| activity.equalsIgnoreCase("loan_disburse")
				|| activity.equalsIgnoreCase("loan_repays")
				|| activity.equalsIgnoreCase("external_loan_request")
				|| activity.equalsIgnoreCase("external_loan_app")
				|| activity.equalsIgnoreCase("external_loan_disburse")
				|| activity.equalsIgnoreCase("external_loan_repays")
				|| activity.equalsIgnoreCase("loan_apps")) {
			try {
				System.out.println("----------------------------------------"
						+ activity);

				// A member without photo bytes keeps the default image.
				if (itemDetailsrrayList.get(position).getImageNumber() != null) {
				// The rounded image is kept in the field bitmap1, which the confirm handlers
				// recycle later. Each loan row built after this one overwrites the field.
				bitmap1 = validations.getRoundedShape(BitmapFactory
						.decodeByteArray(itemDetailsrrayList.get(position)
								.getImageNumber(), 0, itemDetailsrrayList.get(
								position).getImageNumber().length),
						"list");
				holder.groupimg1.setImageBitmap(bitmap1);
				}
				// The amount box starts read-only in every loan mode. Only the Loan_repays handler
				// and the request and application handlers enable it.
				holder.amount.setEnabled(false);
				// Any status other than 1 marks the member as not registered online. Hiding the
				// toggle stops the row from being opened, although the mode's spinner is still
				// filled below.
				if (itemDetailsrrayList.get(position).getRstatus() != 1) {
					holder.groupname1.setText("Member Not Registered Online");
					holder.amount.setVisibility(View.INVISIBLE);
					holder.loanid.setVisibility(View.INVISIBLE);
					holder.att.setVisibility(View.INVISIBLE);

				} else {
					// Registered members show their name with the CIN on a second line. A null
					// name or CIN throws here, and the outer catch ends the row setup.
					holder.groupname1.setText(itemDetailsrrayList.get(position)
							.getShgs_name().toString()
							+ "\n"
							+ "CIN : "
							+ itemDetailsrrayList.get(position).getcin()
									.toString());
				}
				// Approval mode lists the member's loans from microfin_loan_approved, keyed by the
				// row's id.
				if (activity.equalsIgnoreCase("LoanApproval")) {

					try {

						System.out
								.println("inside==============================================");
						holder.amount.setVisibility(View.GONE);
						HashMap bank_map = new HashMap();
						bank_map.clear();
						// bank_list is shared by all rows, so it is emptied before this row's
						// labels are gathered. If getBankList throws after this point, the spinner
						// receives an empty array.
						bank_list.clear();

						bankList = db.getBankList("microfin_loan_approved",
								String.valueOf(itemDetailsrrayList
										.get(position).getShgId()));
						// A null or empty result hides the spinner and leaves bank_list empty.
						if (!(bankList == null || bankList.size() == 0)) {

							NoCore_Array = new String[bankList.size()];

							for (int i = 0; i < bankList.size(); i++) {
								HashMap bank_map1 = (HashMap) bankList.get(i);
								keyIterator = bank_map1.keySet().iterator();

								while (keyIterator.hasNext()) {
									// Keys and values are made into strings by concatenation, so a
									// null value becomes the text "null" and is skipped by the
									// test below.
									String key = "" + keyIterator.next();
									String value = "" + bank_map1.get(key);
									// Each label is added once: two maps whose values are both "A"
									// give a single spinner entry, in the order first seen.
									if (!bank_list.contains(value)
											&& !value.equals("null")) {
										bank_list.add(value);
									}
									// A key of 0 hides the spinner for this row, but its labels
									// are still gathered. A key that is not a number throws, and
									// the catch keeps only the labels gathered up to that point.
									if (Integer.parseInt(key) == 0) {
										holder.loanid.setVisibility(View.GONE);
									}

								}
							}
							// When the last map has at least one key, this removes the key last
							// returned from that map inside bankList. The labels were already
							// copied into bank_list.
							keyIterator.remove();

						} else {
							holder.loanid.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					// The labels are copied into a new array, so the adapter built here is not
					// affected when the next row clears and refills bank_list.
					NoCore_Array1 = new String[bank_list.size()];

					for (int i = 0; i < bank_list.size(); i++) {
						NoCore_Array1[i] = (String) bank_list.get(i);

					}
					final ArrayAdapter<String> arlist = new ArrayAdapter<String>(
							context1,
							android.R.layout.simple_spinner_dropdown_item,
							NoCore_Array1);
					holder.loanid.setAdapter(arlist);

					// A result of "n" hides the toggle and amount, so the row cannot be opened.
					// Putting the constant first in equals stops a null result from throwing.
					String loan_mem_stat = db.getlist2(
							"loan_mem_stat",
							"nil",
							String.valueOf(itemDetailsrrayList.get(position)
									.getShgId()), "nil");

					if ("n".equals(loan_mem_stat)) {

						holder.att.setVisibility(View.INVISIBLE);
						holder.amount.setVisibility(View.INVISIBLE);
					}
				} else if (activity.equalsIgnoreCase("loan_repays")) {

					try {
						// The widths are set in pixels. The amount box ends up GONE until the
						// toggle handler shows it.
						holder.att.getLayoutParams().width = 50;
						holder.amount.getLayoutParams().width = 70;
						holder.amount.setVisibility(View.VISIBLE);
						holder.amount.setVisibility(View.GONE);
						HashMap bank_map = new HashMap();
						bank_map.clear();

						bank_list.clear();

						// Same label gathering as approval mode, from the member's loan_repays
						// list.
						bankList = db.getBankList("loan_repays",
								String.valueOf(itemDetailsrrayList
										.get(position).getShgId()));
						if (!(bankList == null || bankList.size() == 0)) {

							NoCore_Array = new String[bankList.size()];

							for (int i = 0; i < bankList.size(); i++) {
								HashMap bank_map1 = (HashMap) bankList.get(i);
								keyIterator = bank_map1.keySet().iterator();

								while (keyIterator.hasNext()) {
									String key = "" + keyIterator.next();
									String value = "" + bank_map1.get(key);
									if (!bank_list.contains(value)
											&& !value.equals("null")) {
										bank_list.add(value);
									}
									if (Integer.parseInt(key) == 0) {
										holder.loanid.setVisibility(View.GONE);
									}

								}
							}
							keyIterator.remove();

						} else {
							holder.loanid.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					NoCore_Array1 = new String[bank_list.size()];

					for (int i = 0; i < bank_list.size(); i++) {
						NoCore_Array1[i] = (String) bank_list.get(i);

					}
					final ArrayAdapter<String> arlist = new ArrayAdapter<String>(
							context1,
							android.R.layout.simple_spinner_dropdown_item,
							NoCore_Array1);
					holder.loanid.setAdapter(arlist);

					String loan_mem_stat = db.getlist2(
							"loan_mem_stat",
							"nil",
							String.valueOf(itemDetailsrrayList.get(position)
									.getShgId()), "nil");

				} else if (activity.equalsIgnoreCase("external_loan_repays")) {

					try {
						holder.att.getLayoutParams().width = 50;
						holder.amount.getLayoutParams().width = 70;
						holder.amount.setVisibility(View.VISIBLE);
						holder.amount.setVisibility(View.GONE);
						HashMap bank_map = new HashMap();
						bank_map.clear();

						bank_list.clear();

						// Same label gathering from the member's external_loan_repays list.
						bankList = db.getBankList("external_loan_repays",
								String.valueOf(itemDetailsrrayList
										.get(position).getShgId()));
						if (!(bankList == null || bankList.size() == 0)) {

							NoCore_Array = new String[bankList.size()];

							for (int i = 0; i < bankList.size(); i++) {
								HashMap bank_map1 = (HashMap) bankList.get(i);
								keyIterator = bank_map1.keySet().iterator();

								while (keyIterator.hasNext()) {
									String key = "" + keyIterator.next();
									String value = "" + bank_map1.get(key);
									if (!bank_list.contains(value)
											&& !value.equals("null")) {
										bank_list.add(value);
									}
									if (Integer.parseInt(key) == 0) {
										holder.loanid.setVisibility(View.GONE);
									}

								}
							}
							keyIterator.remove();

						} else {
							holder.loanid.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					NoCore_Array1 = new String[bank_list.size()];

					for (int i = 0; i < bank_list.size(); i++) {
						NoCore_Array1[i] = (String) bank_list.get(i);

					}
					final ArrayAdapter<String> arlist = new ArrayAdapter<String>(
							context1,
							android.R.layout.simple_spinner_dropdown_item,
							NoCore_Array1);
					holder.loanid.setAdapter(arlist);

					String loan_mem_stat = db.getlist2(
							"loan_mem_stat",
							"nil",
							String.valueOf(itemDetailsrrayList.get(position)
									.getShgId()), "nil");

				} else if (activity.equalsIgnoreCase("loan_disburse")) {

					// The disburse handler reads no spinner choice and no amount, so both are
					// hidden.
					holder.loanid.setVisibility(View.GONE);
					holder.amount.setVisibility(View.GONE);

				} else if (activity.equalsIgnoreCase("external_loan_disburse")) {

					// Same as the internal disburse mode: the external handler also reads no
					// spinner choice and no amount.
					holder.loanid.setVisibility(View.GONE);
					holder.amount.setVisibility(View.GONE);

				} else if (activity.equalsIgnoreCase("external_loan_request")) {
					

					try {
						holder.amount.setVisibility(View.GONE);
						// Products come from microfin_external_shg_product for the group held in
						// SurveyContext, not for the row's member, so every row queries with the
						// same key.
						bankList1 = db.getBankList("microfin_external_shg_product", SurveyContext.getInstance().getShg_id());
							if (!(bankList1 == null || bankList1.size() == 0)) {
							// One spinner slot per map. Slot i holds the value written last while
							// map i is read.
							NoCore_Array1 = new String[bankList1.size()];
							for (int i = 0; i < bankList1.size(); i++) {
								HashMap bank_map1 = (HashMap) bankList1.get(i);
								Iterator ii = bank_map1.keySet().iterator();
								while (ii.hasNext()) {
									String key = "" + ii.next();
									String value = "" + bank_map1.get(key);
									bank_list1.add(value);
									bank_map1.put(value, key);
									NoCore_Array1[i] = value;

								}
							}
						} else {
							holder.loanid.setVisibility(View.GONE);
							// Setting an empty array here stops the ArrayAdapter below from
							// receiving the array an earlier row left in the field.
							NoCore_Array1 = new String[0];
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// If the product list was null or empty, NoCore_Array1 is empty and the spinner
					// hidden.
					final ArrayAdapter<String> arlist1 = new ArrayAdapter<String>(
							context1,
							android.R.layout.simple_spinner_dropdown_item,
							NoCore_Array1);
					holder.loanid.setAdapter(arlist1);
					holder.amount.setHint("Amount");
				} else if (activity.equalsIgnoreCase("external_loan_app")) {

					try {

						holder.amount.setVisibility(View.GONE);
						// Here the product list is keyed by the row's member id rather than by the
						// group.
						bankList1 = db.getBankList(
								"microfin_external_shg_product_app",
								String.valueOf(itemDetailsrrayList
										.get(position).getShgId()));
						if (!(bankList1 == null || bankList1.size() == 0)) {
							NoCore_Array1 = new String[bankList1.size()];
							for (int i = 0; i < bankList1.size(); i++) {
								HashMap bank_map1 = (HashMap) bankList1.get(i);
								Iterator ii = bank_map1.keySet().iterator();
								while (ii.hasNext()) {
									String key = "" + ii.next();
									String value = "" + bank_map1.get(key);
									bank_list1.add(value);
									bank_map1.put(value, key);
									NoCore_Array1[i] = value;

								}
							}
						} else {

							holder.loanid.setVisibility(View.GONE);
							NoCore_Array1 = new String[0];
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					final ArrayAdapter<String> arlist1 = new ArrayAdapter<String>(
							context1,
							android.R.layout.simple_spinner_dropdown_item,
							NoCore_Array1);
					holder.loanid.setAdapter(arlist1);
					holder.amount.setHint("Amount");
				} else if (activity.equalsIgnoreCase("loan_app")) {

					try {
					System.out.println("else------------------=====================----------------------");
					
						holder.amount.setVisibility(View.GONE);
						// Products come from microfin_app_product, keyed by the row's loan id.
						bankList1 = db.getBankList(
								"microfin_app_product",itemDetailsrrayList.get(position).getLoan_id() );
						if (!(bankList1 == null || bankList1.size() == 0)) {
							NoCore_Array1 = new String[bankList1.size()];
							for (int i = 0; i < bankList1.size(); i++) {
								HashMap bank_map1 = (HashMap) bankList1.get(i);
								Iterator ii = bank_map1.keySet().iterator();
								while (ii.hasNext()) {
									String key = "" + ii.next();
									String value = "" + bank_map1.get(key);
									bank_list1.add(value);
									bank_map1.put(value, key);
									NoCore_Array1[i] = value;

								}
							}
						} else {

							holder.loanid.setVisibility(View.GONE);
							NoCore_Array1 = new String[0];
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					final ArrayAdapter<String> arlist1 = new ArrayAdapter<String>(
							context1,
							android.R.layout.simple_spinner_dropdown_item,
							NoCore_Array1);
					holder.loanid.setAdapter(arlist1);
					holder.amount.setHint("Amount");
					// With the spinner disabled, the selection the handler reads stays on the
					// first entry.
					holder.loanid.setEnabled(false);
				} else if (activity.equalsIgnoreCase("loan_apps")) {

					try {
					System.out.println("else------------------=====================----------------------");
					
						holder.amount.setVisibility(View.GONE);
						// Products come from microfin_dis_product, keyed by the row's loan id.
						bankList1 = db.getBankList(
								"microfin_dis_product",itemDetailsrrayList.get(position).getLoan_id() );
						if (!(bankList1 == null || bankList1.size() == 0)) {
							NoCore_Array1 = new String[bankList1.size()];
							for (int i = 0; i < bankList1.size(); i++) {
								HashMap bank_map1 = (HashMap) bankList1.get(i);
								Iterator ii = bank_map1.keySet().iterator();
								while (ii.hasNext()) {
									String key = "" + ii.next();
									String value = "" + bank_map1.get(key);
									bank_list1.add(value);
									bank_map1.put(value, key);
									NoCore_Array1[i] = value;

								}
							}
						} else {

							holder.loanid.setVisibility(View.GONE);
							NoCore_Array1 = new String[0];
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					final ArrayAdapter<String> arlist1 = new ArrayAdapter<String>(
							context1,
							android.R.layout.simple_spinner_dropdown_item,
							NoCore_Array1);
					holder.loanid.setAdapter(arlist1);
					holder.amount.setHint("Amount");
					// Disabled for the same reason: the handler always reads the first entry.
					holder.loanid.setEnabled(false);
				} else {
					

					// Of the ten loan modes only Loan_request reaches this branch. Its products
					// come from microfin_shg_product for the group in SurveyContext.
					try {
					System.out.println("else------------------=====================----------------------");
					
						holder.amount.setVisibility(View.GONE);
						bankList1 = db.getBankList(
								"microfin_shg_product", SurveyContext.getInstance().getShg_id());
						if (!(bankList1 == null || bankList1.size() == 0)) {
							NoCore_Array1 = new String[bankList1.size()];
							for (int i = 0; i < bankList1.size(); i++) {
								HashMap bank_map1 = (HashMap) bankList1.get(i);
								Iterator ii = bank_map1.keySet().iterator();
								while (ii.hasNext()) {
									String key = "" + ii.next();
									String value = "" + bank_map1.get(key);
									bank_list1.add(value);
									bank_map1.put(value, key);
									NoCore_Array1[i] = value;

								}
							}
						} else {

							holder.loanid.setVisibility(View.GONE);
							NoCore_Array1 = new String[0];
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					final ArrayAdapter<String> arlist1 = new ArrayAdapter<String>(
							context1,
							android.R.layout.simple_spinner_dropdown_item,
							NoCore_Array1);
					holder.loanid.setAdapter(arlist1);
					holder.amount.setHint("Amount");
				}

				// Runs on every toggle click and branches on the mode again. Each branch first
				// checks the toggle's label to decide whether to open the row or close it.
				holder.att.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						System.out
								.println("----------------1111111111111------------------------"
										+ activity);
						if (activity.equalsIgnoreCase("LoanApproval")) {
							// The test uses the toggle's displayed text with a case-sensitive
							// equals, not isChecked(). The layout's on-label must therefore read
							// exactly "on".
							if (holder.att.getText().toString().equals("on")) {
								try {
									holder.details.setImageBitmap(null);
									holder.details
											.setBackgroundResource(R.drawable.billingless);
									holder.amount.setVisibility(View.VISIBLE);

									holder.textlay2.setVisibility(View.VISIBLE);
									holder.textlay3.setVisibility(View.VISIBLE);
									holder.webView1.setVisibility(View.VISIBLE);
									holder.webView1.getSettings()
											.setJavaScriptEnabled(true);
									int status1 = 0;

									// The selected spinner label chooses the loan. With an empty
									// spinner getSelectedItem() returns null, and the catch at the
									// end of this branch drops the resulting exception, leaving
									// the panels open but empty.
									ArrayList<HashMap> LoanDetails = db
											.checkLoanDetails(
													String.valueOf(itemDetailsrrayList
															.get(position)
															.getShgId()), "a",
													holder.loanid.getSelectedItem().toString());

									// If no details come back, status1 becomes 1: nothing is drawn
									// and no dialog is shown.
									if (LoanDetails.isEmpty()) {
										status1 = 1;

									} else {
										// When there are several maps the last one's values win.
										// They are stored in fields that the Yes handler reads
										// later.
										for (HashMap<String, String> hashMap : LoanDetails) {
											loan_id = hashMap.get("loan_id");
											requested_amount = hashMap
													.get("requested_amount");
											purpose = hashMap.get("purpose");
											status = hashMap.get("status");
											roi = hashMap.get("roi");
											req_tenures = hashMap
													.get("req_tenures");
											amount = hashMap.get("amount");
											app_tenures = hashMap
													.get("app_tenures");
											cnt = hashMap.get("cnt");
											appdate = hashMap.get("app_date");

										}

									}
									if (status1 == 0) {
										holder.editText1.setText(purpose);
										holder.editText2.setText(req_tenures);
										holder.editText3.setText(roi);
										holder.editText5.setText(amount);
										System.out
												.println("cnt-----------------------------------------"
														+ cnt);
										// The due date starts from the application date. An
										// appdate of "0" skips the date and penalty step, so stat
										// is not recomputed and keeps its earlier value.
										if (!appdate.equals(null)
												&& !appdate.equals("0")) {
											String[] datesplit = appdate
													.split("-");
											year = Integer.valueOf(datesplit[0]);
											mon = Integer.valueOf(datesplit[1]);
											day = Integer.valueOf(datesplit[2]);
											// The penalty setting is looked up by the row's id
											// each time the row opens, and it overwrites the
											// shared penperiod field.
											penperiod = db
													.penperiod(String.valueOf(itemDetailsrrayList
															.get(position)
															.getShgId()));
											if (!penperiod.equals("0")) {
												String[] penamt = penperiod
														.split("-");
												pen = penamt[1];
												penperiod = penamt[0];
												// The penalty period in days is added onto the
												// application day. A sum above 31 moves the month
												// forward by one and reduces the day number by the
												// length of the application month.
												day = day
														+ Integer
																.parseInt(penperiod);
												// Example: day 25 plus penperiod 10 gives 35; in a
												// 31-day month this becomes day 4 of the next month.
												// Sums of 31 or less are left alone, and the lenient
												// parse below rolls, for instance, day 30 of
												// February into March.
												if (day > 31) {
													int monthRemainder = mon % 31;
													day = day - new GregorianCalendar(year, mon - 1, 1)
															.getActualMaximum(Calendar.DAY_OF_MONTH);
													mon = mon + 1;
												}
											}
											// cnt is added to the due month: month 2 with cnt 3
											// gives month 5.
											if (Integer.parseInt(cnt) > 0) {

												mon = mon
														+ Integer.parseInt(cnt);
											}
											// Months above 12 carry into years. 14 gives month 2
											// and one more year. 24 gives month 0 and two more
											// years, which the lenient parse reads as December of
											// the year after the start year.
											if (mon > 12) {
												int val = mon % 12;
												double val1 = mon / 12;
												year = year
														+ (int) Math
																.floor(val1);
												mon = val;

											}

											// Both dates go through the same lenient
											// SimpleDateFormat, and today is also re-parsed through
											// it so that its time of day is dropped.
											String date = String.valueOf(day)
													+ "-" + String.valueOf(mon)
													+ "-" + String.valueOf(year);
											SimpleDateFormat sdf1 = new SimpleDateFormat(
													"dd-MM-yyyy");
											Date dat = new Date();
											try {
												Date d1 = sdf1.parse(sdf1
														.format(dat));
												Date d2 = sdf1.parse(date);

												long diffInMillisec = d2
														.getTime()
														- d1.getTime();

												// Whole days between the two parsed midnights. The
												// result is negative when the due date is already
												// past.
												long diffInDays = diffInMillisec
														/ (24 * 60 * 60 * 1000);
												// A penalty is due when the group has one and the
												// due date with its penalty days lies before today.
												stat = (diffInDays < 0
														&& !penperiod
																.equals("0")) ? 1 : 0;

											} catch (ParseException e) {
												e.printStackTrace();
											}
										}

										// Simple interest over the approved tenure in months, with
										// roi as a yearly percentage. Example: amount 10000, roi
										// 12 and tenure 12 give totamt 11200, camt 933, aamt 833,
										// aint 100 and finamt 4. Month 1 then shows interest 104
										// and total 937, and each later month shows 100 and 933.
										float amt = Float.parseFloat(amount);
										float intr = Float.parseFloat(roi);
										float ten = Float.parseFloat(app_tenures);
										float totamt = Math.round(amt + amt
												* intr * (ten / 12) / 100);
										float camt = Math
												.round((amt + amt * intr
														* (ten / 12) / 100)
														/ ten);
										float aamt = Math.round(amt / ten);
										float aint = Math.round(camt - aamt);
										// finamt is the rounding remainder for the whole loan and
										// is added to the first month only. It is negative when
										// camt was rounded up: a total of 11300 over 12 gives camt
										// 942 and finamt -4.
										float finamt = totamt - (camt * ten);
										String color = "#79FC7A";
										int j = 0;
										String customHtml1 = "<html><body><table border=1 width='100%' cellpadding=0 cellspacing=0 align=center bgcolor=#E9E9E9><tr><th>Month</th><th>Interest</th> <th>Principal</th> <th>Total</th></tr>";
										// The first cnt months get the green background; each is
										// month j+1 with the even split, and the first also
										// carries the remainder.
										for (j = 0; j < Integer.parseInt(cnt); j++) {

											if (j == 0) {

												customHtml1 += ("<tr bgcolor=" + color
														+ "><td>" + (j + 1)
														+ "</td><td>"
														+ (aint + finamt)
														+ "</td>" + " <td>"
														+ aamt + "</td> <td>"
														+ (camt + finamt)
														+ "</td></tr>");
											} else {
												customHtml1 += ("<tr bgcolor=" + color
														+ "><td>" + (j + 1)
														+ "</td><td>" + aint
														+ "</td>" + " <td>"
														+ aamt + "</td> <td>"
														+ camt + "</td></tr>");
											}

										}
										// The remaining months run up to the tenure, alternating
										// grey and white by index. i can only be 0 when cnt is 0,
										// which is the only case where the remainder falls in a
										// non-green row.
										for (int i = j; i < ten; i++) {
											String col;
											if (i % 2 == 0) {

												col = "#f1f1f1";
											} else {
												col = "#ffffff";

											}
											// penval stays empty either way. When a penalty is due
											// only editText4 shows its amount, and the repay
											// amount does not include it.
											String penval = "";
											 if (stat == 1) {
												 penval = "";
												holder.editText4.setText(pen);
											}
											 
											if (i == 0) {
												String value = String
														.valueOf(camt
																+ (finamt));
												customHtml1 += ("<tr bgcolor="
														+ col + "><td>"
														+ (i + 1) + "</td><td>"
														+ (aint + finamt)
														+ "</td>"
														+ " <td>" + aamt
														+ "</td> <td>"
														+ (camt + finamt)
														+ penval + "</td></tr>");
												
												// With cnt 0 the amount box gets the first month's
												// total including the remainder, e.g. "937.0". With
												// cnt above 0 the later rows leave it at camt, e.g.
												// "933.0".
												if(Integer.parseInt(cnt) == 0){
												holder.amount.setText(String
														.valueOf(camt + finamt+penval));}
											} else {
												
												String value = String.valueOf(camt);

												if (i == j) {
													customHtml1 += ("<tr bgcolor="
															+ col + "><td>"
															+ (i + 1)
															+ "</td><td>"
															+ aint + "</td>"
															+ " <td>" + aamt
															+ "</td> <td>"
															+ camt +penval+ "</td></tr>");
													if(Integer.parseInt(cnt) != 0){
													holder.amount
															.setText(String
																	.valueOf(camt+penval));}
												} else {
													customHtml1 += ("<tr bgcolor="
															+ col + "><td>"
															+ (i + 1)
															+ "</td><td>"
															+ aint + "</td>"
															+ " <td>" + aamt
															+ "</td> <td>"
															+ camt + "</td></tr>");
													if(Integer.parseInt(cnt) != 0){
													holder.amount
															.setText(String
																	.valueOf(camt));}
												}
											}

										}
										customHtml1 += ("</table></body></html>");
										// The paid date is taken now, when the schedule is drawn,
										// not when Yes is tapped.
										dateFormat = new SimpleDateFormat(
												"yyyy-MM-dd");

										// This sets the Date field; the String named date earlier
										// in the method is out of scope here.
										date = new Date();

										holder.webView1.loadDataWithBaseURL(null, customHtml1,
												"text/html", "UTF-8", null);
										try {
											// The confirmation opens as soon as the schedule is
											// drawn; this mode has no separate repay button.
											AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
													context1);
											myAlertDialog
													.setMessage("Are u Sure want to Repay?");

											myAlertDialog.setNegativeButton(
													"No",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int id) {

															// Choosing No only refreshes the list. Because
															// getView inflates every row again, the opened
															// panels go back to the state the layout and getView
															// give them.
															notifyDataSetChanged();

														}
													});

											myAlertDialog.setPositiveButton(
													"Yes",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface arg0,
																int arg1) {
															loan = db
																	.getlist2(
																			"microfin_sub_products",
																			holder.loanid
																					.getSelectedItem()
																					.toString(),
																			"", "");

															ContentValues values = new ContentValues();
															// The amount saved is the amount box text in the
															// float form set above, such as "937.0".
															values.put(
																	"amount_paid",
																	holder.amount.getText().toString());
															values.put(
																	"paid_date",
																	dateFormat
																			.format(date));
															values.put(
																	"id",
																	itemDetailsrrayList
																			.get(position)
																			.getShgId());
															values.put("type",
																	"member");
															// loan_id is the field read from the details last
															// loaded, which matches this row as long as no other
															// row was opened in between.
															values.put(
																	"loan_id",
																	loan_id);
															System.out
																	.println("-----------------------loan_id"
																			+ loan_id);
															System.out
																	.println("-----------------------id"
																			+ itemDetailsrrayList
																					.get(position)
																					.getShgId());
															System.out
															.println("-----------------------paid_date"
																	+ dateFormat
																			.format(date));
													System.out
															.println("-----------------------amount_paid"
																	+ holder.amount.getText().toString());
															// Stores one microfin_loan_repay record of type
															// member for this row's id.
															db.save(values,
																	"microfin_loan_repay");
															
															businessLogic
																	.gettoast(
																			"Repay Done Succesfully",
																			context1);

															// bitmap1 holds the photo of the loan row getView
															// built most recently, which is not necessarily this
															// row's photo. The refresh that follows decodes new
															// bitmaps for the rows it draws.
															if (bitmap1 != null) bitmap1.recycle();
															notifyDataSetChanged();

														}

													});

											myAlertDialog.show();
										} catch (Exception e1) {
											e1.printStackTrace();
										}
									}

								} catch (Exception ex) {
								}
							} else {
								holder.webView1
										.setVisibility(View.GONE);
								holder.repays.setVisibility(View.GONE);
								holder.textlay2.setVisibility(View.GONE);
								holder.textlay3.setVisibility(View.GONE);
							}
						} else if (activity.equalsIgnoreCase("Loan_disburse")) {

							// The comparison ignores case, so this matches the "loan_disburse"
							// mode.
							if (holder.att.getText().toString().equals("on")) {

								try {

									holder.details.setImageBitmap(null);
									holder.details
											.setBackgroundResource(R.drawable.billingless);
									holder.amount.setVisibility(View.GONE);

									holder.textlay2.setVisibility(View.GONE);
									holder.textlay3.setVisibility(View.GONE);
									holder.webView1.setVisibility(View.VISIBLE);
									holder.webView1.getSettings()
											.setJavaScriptEnabled(true);

									String customHtml1 = "<html><body><table border=1 width='100%' cellpadding=0 cellspacing=0 align=center ><tr <tr height='40' bgcolor=#E9E9E9><th>Due Date</th><th>Due Amount</th> <th>Interest Amount</th> <th>Principal Amount</th></tr>";

									// acc is handed back to update_disburse when Yes is tapped.
									// The schedule rows come from db's four list fields, which are
									// read directly after this call.
									final String acc = db.get_loanemi(
											itemDetailsrrayList.get(position)
													.getShgId(),
											"Loan_disburse", "nil");

									Iterator duedate_amountlist1 = db.duedate_amountlist
											.iterator();
									Iterator dueamount_amountlist1 = db.dueamount_amountlist
											.iterator();
									Iterator principal_amountlist1 = db.principal_amountlist
											.iterator();
									Iterator interest_amountlist1 = db.interest_amountlist
											.iterator();

									// The four lists are walked in step, driven by the due-date
									// list. A shorter list makes next() throw, and the outer catch
									// ends the branch before the table is loaded or the dialog
									// shown.
									while (duedate_amountlist1.hasNext()) {

										customHtml1 += ("<tr> <td style='padding-left: 10px;'>"
												+ duedate_amountlist1.next()
														.toString()
												+ "</td>"
												+ " <td align='right' style='padding-right: 10px;' height='40'>"
												+ dueamount_amountlist1.next()
														.toString()
												+ "</td>"

												+ "<td align='right' style='padding-right: 10px;' height='40'>"
												+ principal_amountlist1.next()
														.toString()
												+ "</td> "
												+ "<td align='right' style='padding-right: 10px;' height='40'>"
												+ interest_amountlist1.next()
														.toString()
												+ "</td></tr>");
									}

									customHtml1 += ("</table></body></html>");
									customHtml1 += ("</table></body></html>");
									holder.webView1.loadDataWithBaseURL(null, customHtml1,
											"text/html", "UTF-8", null);
									try {
										AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
												context1);
										myAlertDialog
												.setMessage("Are u Sure want to Disburse?");

										myAlertDialog.setNegativeButton(
												"No",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int id) {

														// No only shows a cancel toast and refreshes;
														// nothing is written.
														businessLogic
																.gettoast(
																		"Disbursement Cancelled Succesfully",
																		context1);
														notifyDataSetChanged();

													}
												});

										myAlertDialog.setPositiveButton(
												"Yes",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface arg0,
															int arg1) {

														// Marks the member's schedule disbursed under the
														// "loanemi" kind, then opens the transactions list
														// for the group held in SurveyContext.
														db.update_disburse(
																String.valueOf(itemDetailsrrayList
																		.get(position)
																		.getShgId()),
																acc,
																"loanemi");

														businessLogic
																.gettoast(
																		"Disbursement Done Succesfully",
																		context1);
														if (bitmap1 != null) bitmap1.recycle();
														notifyDataSetChanged();
														Intent i = new Intent(
																context1,
																transactions_list.class);
														i.putExtra("target", "LoanApproval");
														i.putExtra("page", "Group_Activity");
														i.putExtra("shg_id", SurveyContext.getInstance().getShg_id());
														i.putExtra("type", "members");
														context1.startActivity(i);
													}

												});
										myAlertDialog.show();

									} catch (Exception e1) {
										e1.printStackTrace();
									}
								} catch (Exception ex) {
								}
							} else {
								holder.webView1
										.setVisibility(View.GONE);
								holder.repays.setVisibility(View.GONE);

							}
						} else if (activity
								.equalsIgnoreCase("external_loan_disburse")) {

							if (holder.att.getText().toString().equals("on")) {

								try {

									holder.details.setImageBitmap(null);
									holder.details
											.setBackgroundResource(R.drawable.billingless);
									holder.amount.setVisibility(View.GONE);

									holder.textlay2.setVisibility(View.GONE);
									holder.textlay3.setVisibility(View.GONE);
									holder.webView1.setVisibility(View.VISIBLE);
									holder.webView1.getSettings()
											.setJavaScriptEnabled(true);

									String customHtml1 = "<html><body><table border=1 width='100%' cellpadding=0 cellspacing=0 align=center ><tr height='40' bgcolor=#E9E9E9><th>Due Date</th><th>Due Amount</th> <th>Interest Amount</th> <th>Principal Amount</th></tr>";

									// Same flow as internal disbursement, using the external keys:
									// get_loanemi with "external_loan_disburse" and
									// update_disburse with "ext_loanemi".
									final String acc = db.get_loanemi(
											itemDetailsrrayList.get(position)
													.getShgId(),
											"external_loan_disburse", "nil");

									Iterator duedate_amountlist1 = db.duedate_amountlist
											.iterator();
									Iterator dueamount_amountlist1 = db.dueamount_amountlist
											.iterator();
									Iterator principal_amountlist1 = db.principal_amountlist
											.iterator();
									Iterator interest_amountlist1 = db.interest_amountlist
											.iterator();

									while (duedate_amountlist1.hasNext()) {

										customHtml1 += ("<tr> <td style='padding-left: 10px;'>"
												+ duedate_amountlist1.next()
														.toString()
												+ "</td>"
												+ " <td align='right' style='padding-right: 10px;' height='40'>"
												+ dueamount_amountlist1.next()
														.toString()
												+ "</td>"

												+ "<td align='right' style='padding-right: 10px;' height='40'>"
												+ principal_amountlist1.next()
														.toString()
												+ "</td> "
												+ "<td align='right' style='padding-right: 10px;' height='40'>"
												+ interest_amountlist1.next()
														.toString()
												+ "</td></tr>");
									}

									customHtml1 += ("</table></body></html>");
									customHtml1 += ("</table></body></html>");
									holder.webView1.loadDataWithBaseURL(null, customHtml1,
											"text/html", "UTF-8", null);
									try {
										AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
												context1);
										myAlertDialog
												.setMessage("Are u Sure want to Disburse?");

										myAlertDialog.setNegativeButton(
												"No",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int id) {

														businessLogic
																.gettoast(
																		"Disbursement Cancelled Succesfully",
																		context1);
														notifyDataSetChanged();

													}
												});

										myAlertDialog.setPositiveButton(
												"Yes",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface arg0,
															int arg1) {

														db.update_disburse(
																String.valueOf(itemDetailsrrayList
																		.get(position)
																		.getShgId()),
																acc,
																"ext_loanemi");

														businessLogic
																.gettoast(
																		"Disbursement Done Succesfully",
																		context1);
														if (bitmap1 != null) bitmap1.recycle();
														notifyDataSetChanged();
														Intent i = new Intent(
																context1,
																transactions_list.class);
														i.putExtra("target", "LoanApproval");
														i.putExtra("page", "Group_Activity");
														i.putExtra("shg_id", SurveyContext.getInstance().getShg_id());
														i.putExtra("type", "members");
														context1.startActivity(i);
													}

												});
										myAlertDialog.show();

									} catch (Exception e1) {
										e1.printStackTrace();
									}
								} catch (Exception ex) {
								}
							} else {
								holder.webView1
										.setVisibility(View.GONE);
								holder.repays.setVisibility(View.GONE);

							}
						}
						else if (activity.equalsIgnoreCase("Loan_repays")) {
							if (holder.att.getText().toString().equals("on")) {
								try {

									// Only this mode enables the amount box before prefilling it,
									// so the payer can change the amount.
									holder.amount.setEnabled(true);
									holder.details.setImageBitmap(null);
									holder.details
											.setBackgroundResource(R.drawable.billingless);
									holder.repays
											.setBackgroundResource(R.drawable.repays);
									holder.amount.setVisibility(View.VISIBLE);

									holder.textlay2.setVisibility(View.GONE);
									holder.textlay3.setVisibility(View.GONE);
									holder.webView1.setVisibility(View.VISIBLE);
									holder.repays.setVisibility(View.VISIBLE);
									holder.webView1.getSettings()
											.setJavaScriptEnabled(true);

									// The "amo" call gives the amount to pay on the selected loan
									// and prefills the box. A result of "0" is treated as a closed
									// loan: only a toast and a refresh follow.
									String op = db.get_loanemi(
											itemDetailsrrayList.get(position)
													.getShgId(), "amo",
											holder.loanid.getSelectedItem()
													.toString());
									holder.amount.setText(op);
									if (op.equals("0")) {
										System.out
												.println("00000000000000000 0------------------------------0");

										businessLogic
												.gettoast(
														"This member Repayment Closed See Reports......",
														context1);
										notifyDataSetChanged();

									} else {

									
										// This code needs at least six comma-separated parts from
										// the "Loan_repays" call. If all six are "0", a
										// no-repayment page is shown instead of a table. With
										// fewer parts the indexing throws and the outer catch ends
										// the branch.
										String ops = db
												.get_loanemi(
														itemDetailsrrayList
																.get(position)
																.getShgId(),
														"Loan_repays",
														holder.loanid
																.getSelectedItem()
																.toString());
										String[] repayParts = ops.split(",");
										System.out
												.println("view 0------------------------------"
														+ repayParts[0]);
										System.out
												.println("view 1-------------------------"
														+ repayParts[1]);

										if (String.valueOf(repayParts[0])
												.equals("0")
												&& String.valueOf(repayParts[1])
														.equals("0")
												&& String.valueOf(repayParts[2])
														.equals("0")
												&& String.valueOf(repayParts[3])
														.equals("0")
												&& String.valueOf(repayParts[4])
														.equals("0")
												&& String.valueOf(repayParts[5])
														.equals("0")) {

											String customHtml = "<html><body><table border=0 width='100%' cellpadding=0 cellspacing=0 align=center>"
													+ "<tr height='50' bgcolor=#E9E9E9><h3>No Repayment Found</h2></tr>";

											customHtml += ("</table></body></html>");
											holder.webView1.loadDataWithBaseURL(null,
													customHtml, "text/html",
													"UTF-8", null);
										} else {
											String customHtml1 = "<html><body><table border=1 width='100%' cellpadding=0 cellspacing=0 align=center><tr height='50' bgcolor=#E9E9E9><th>Principal Amount</th><th>Interest Amount</th> <th>Due Date</th> <th>Due Amount</th> <th>Paid Date</th> <th>Paid Amount</th></tr>";

											// get_loanrepayment comes first, and the six db list
											// fields are read right after it. They are walked in
											// step, driven by the principal list.
											db.get_loanrepayment(
													itemDetailsrrayList.get(
															position)
															.getShgId(), "amo",
													holder.loanid
															.getSelectedItem()
															.toString());

											Iterator principal_amountlist1 = db.principal_amountlist
													.iterator();
											Iterator interest_amountlist1 = db.interest_amountlist
													.iterator();
											Iterator duedate_amountlist1 = db.duedate_amountlist
													.iterator();
											Iterator dueamount_amountlist1 = db.dueamount_amountlist
													.iterator();
											Iterator paiddate_amountlist1 = db.paiddate_amountlist
													.iterator();
											Iterator paidamount_amountlist1 = db.paidamount_amountlist
													.iterator();

											while (principal_amountlist1
													.hasNext()) {

												customHtml1 += ("<tr> <td  align='right' style='padding-right: 10px;' height='40'>"
														+ principal_amountlist1
																.next()
																.toString()
														+ "</td>"
														+ " <td  align='right' style='padding-right: 10px;' height='40'>"
														+ interest_amountlist1
																.next()
																.toString()
														+ "</td>"

														+ "<td   align='left' style='padding-left: 10px;'>"
														+ duedate_amountlist1
																.next()
																.toString()
														+ "</td> "
														+ "<td  align='right' style='padding-right: 10px;' height='40'>"
														+ dueamount_amountlist1
																.next()
																.toString()
														+ "</td>"

														+ "<td width='50' align='left' style='padding-left: 10px;'>"
														+ paiddate_amountlist1
																.next()
																.toString()
														+ "</td> "
														+ "<td  align='right' style='padding-right: 10px;' height='40'>"
														+ paidamount_amountlist1
																.next()
																.toString()
														+ "</td></tr>");

											}
											customHtml1 += ("</table></body></html>");
											holder.webView1
													.loadDataWithBaseURL(null, customHtml1, "text/html",
															"UTF-8", null);

											// The Repay button gets a listener only when a history
											// table was drawn. The amount is read from the box
											// when Yes is tapped, so any edit to the prefilled
											// value is what db.repay receives.
											holder.repays
													.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View v) {
															try {

																AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
																		context1);
																myAlertDialog
																		.setMessage("Are u Sure want to Repay?");

																myAlertDialog
																		.setNegativeButton(
																				"No",
																				new DialogInterface.OnClickListener() {
																					@Override
																					public void onClick(
																							DialogInterface dialog,
																							int id) {
																						businessLogic
																								.gettoast(
																										"Repay Cancelled Succesfully",
																										context1);
																						notifyDataSetChanged();

																					}
																				});

																myAlertDialog
																		.setPositiveButton(
																				"Yes",
																				new DialogInterface.OnClickListener() {
																					@Override
																					public void onClick(
																							DialogInterface arg0,
																							int arg1) {
																						// Records the payment for the SurveyContext group,
																						// this member, the chosen loan label and the typed
																						// amount, under the "amo" kind used for member
																						// loans.
																						db.repay(
																								SurveyContext
																										.getInstance()
																										.getShg_id(),
																								String.valueOf(itemDetailsrrayList
																										.get(position)
																										.getShgId()),
																								holder.loanid
																										.getSelectedItem()
																										.toString(),
																								holder.amount
																										.getText()
																										.toString(),
																								"amo");

																						businessLogic
																								.gettoast(
																										"Repayment Done Succesfully",
																										context1);

																						// After repaying, the app moves to VillageSelection
																						// in loan_repays mode.
																						Intent i = new Intent(
																								context1,
																								VillageSelection.class);
																						i.putExtra(
																								"target",
																								"loan_repays");
																						i.putExtra(
																								"type",
																								"members");
																						context1.startActivity(i);
																					}

																				});

																myAlertDialog
																		.show();
															} catch (Exception e) {
																e.printStackTrace();
															}

														}
													});
										}

									}

								} catch (Exception ex) {
								}
							} else {
								holder.webView1
										.setVisibility(View.GONE);
								holder.repays.setVisibility(View.GONE);

							}
						}

						else if (activity
								.equalsIgnoreCase("external_loan_repays")) {
							if (holder.att.getText().toString().equals("on")) {
								try {

									holder.details.setImageBitmap(null);
									holder.details
											.setBackgroundResource(R.drawable.billingless);
									holder.amount.setVisibility(View.VISIBLE);

									holder.textlay2.setVisibility(View.GONE);
									holder.textlay3.setVisibility(View.GONE);
									holder.webView1.setVisibility(View.VISIBLE);
									holder.webView1.getSettings()
											.setJavaScriptEnabled(true);

									// External loans use the "amo1" kind. The amount box is shown
									// but never enabled here, so the prefilled value is what repay
									// receives.
									String op = db.get_loanemi(
											itemDetailsrrayList.get(position)
													.getShgId(), "amo1",
											holder.loanid.getSelectedItem()
													.toString());
									holder.amount.setText(op);
									if (op.equals("0")) {
										System.out
												.println("00000000000000000 0------------------------------0");

										businessLogic
												.gettoast(
														"This member Repayment Closed See Reports......",
														context1);
										notifyDataSetChanged();

									} else {

								
										// The same six-part rule as internal repayments applies to
										// the "external_Loan_repays" result.
										String ops = db
												.get_loanemi(
														itemDetailsrrayList
																.get(position)
																.getShgId(),
														"external_Loan_repays",
														holder.loanid
																.getSelectedItem()
																.toString());
										String[] repayParts = ops.split(",");
										System.out
												.println("view 0------------------------------"
														+ repayParts[0]);
										System.out
												.println("view 1-------------------------"
														+ repayParts[1]);

										if (String.valueOf(repayParts[0])
												.equals("0")
												&& String.valueOf(repayParts[1])
														.equals("0")
												&& String.valueOf(repayParts[2])
														.equals("0")
												&& String.valueOf(repayParts[3])
														.equals("0")
												&& String.valueOf(repayParts[4])
														.equals("0")
												&& String.valueOf(repayParts[5])
														.equals("0")) {

											String customHtml = "<html><body><table border=0 width='100%' cellpadding=0 cellspacing=0 align=center>"
													+ "<tr  height='50' bgcolor=#E9E9E9><h3>No Repayment Found</h2></tr>";

											customHtml += ("</table></body></html>");
											holder.webView1.loadDataWithBaseURL(null,
													customHtml, "text/html",
													"UTF-8", null);
										} else {
											String customHtml1 = "<html><body><table border=1 width='100%' cellpadding=0 cellspacing=0 align=center><tr height='50' bgcolor=#E9E9E9><th>Principal Amount</th><th>Interest Amount</th> <th>Due Date</th> <th>Due Amount</th> <th>Paid Date</th> <th>Paid Amount</th></tr>";

											db.get_loanrepayment(
													itemDetailsrrayList.get(
															position)
															.getShgId(),
													"amo1",
													holder.loanid
															.getSelectedItem()
															.toString());

											Iterator principal_amountlist1 = db.principal_amountlist
													.iterator();
											Iterator interest_amountlist1 = db.interest_amountlist
													.iterator();
											Iterator duedate_amountlist1 = db.duedate_amountlist
													.iterator();
											Iterator dueamount_amountlist1 = db.dueamount_amountlist
													.iterator();
											Iterator paiddate_amountlist1 = db.paiddate_amountlist
													.iterator();
											Iterator paidamount_amountlist1 = db.paidamount_amountlist
													.iterator();

											while (principal_amountlist1
													.hasNext()) {

												customHtml1 += ("<tr> <td align='right' style='padding-right: 10px;' height='40'>"
														+ principal_amountlist1
																.next()
																.toString()
														+ "</td>"
														+ " <td align='right' style='padding-right: 10px;' height='40'>"
														+ interest_amountlist1
																.next()
																.toString()
														+ "</td>"

														+ "<td align='left' style='padding-left: 10px;'>"
														+ duedate_amountlist1
																.next()
																.toString()
														+ "</td> "
														+ "<td align='right' style='padding-right: 10px;' height='40'>"
														+ dueamount_amountlist1
																.next()
																.toString()
														+ "</td>"

														+ "<td width='50' align='left' style='padding-left: 10px;'>"
														+ paiddate_amountlist1
																.next()
																.toString()
														+ "</td> "
														+ "<td align='right' style='padding-right: 10px;' height='40'>"
														+ paidamount_amountlist1
																.next()
																.toString()
														+ "</td></tr>");

											}
											customHtml1 += ("</table></body></html>");
											holder.webView1
													.loadDataWithBaseURL(null, customHtml1, "text/html",
															"UTF-8", null);

										}

										// Here the confirmation opens right after either the table
										// or the no-repayment page, without a Repay button.
										try {
											AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
													context1);
											myAlertDialog
													.setMessage("Are u Sure want to Repay?");

											myAlertDialog.setNegativeButton(
													"No",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int id) {
															businessLogic
																	.gettoast(
																			"Repay Cancelled Succesfully",
																			context1);
															notifyDataSetChanged();

														}
													});

											myAlertDialog.setPositiveButton(
													"Yes",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface arg0,
																int arg1) {
															// Records the payment under the "amo1" kind with the
															// prefilled amount.
															db.repay(
																	SurveyContext
																			.getInstance()
																			.getShg_id(),
																	String.valueOf(itemDetailsrrayList
																			.get(position)
																			.getShgId()),
																	holder.loanid
																			.getSelectedItem()
																			.toString(),
																	holder.amount
																			.getText()
																			.toString(),
																	"amo1");

															businessLogic
																	.gettoast(
																			"Repayment Done Succesfully",
																			context1);
															// Returns to the external repayment screen for the
															// SurveyContext group.
															Intent i = new Intent(
																	context1,
																	external_loan_repays.class);
															i.putExtra("page", "group_transactions");
															i.putExtra("shg_id", SurveyContext.getInstance().getShg_id());
															i.putExtra("target",
																	"external_loan_repays");
															i.putExtra("type",
																	"external_loan_repays");
															context1.startActivity(i);
														}

													});

											myAlertDialog.show();
										} catch (Exception e1) {
											e1.printStackTrace();
										}
									}

								} catch (Exception ex) {
								}
							} else {
								holder.webView1
										.setVisibility(View.GONE);
								holder.repays.setVisibility(View.GONE);

							}
						}

						else if (activity
								.equalsIgnoreCase("external_loan_request")) {

							if (holder.att.getText().toString().equals("on")) {
								try {

									holder.req.setBackgroundResource(R.drawable.req);
									sub_product_id = db
											.getlist2(
													"microfin_external_loan_requests",
													holder.loanid
															.getSelectedItem()
															.toString(), "",
													"");
									holder.amount.setEnabled(true);
									holder.amount.setVisibility(View.GONE);
									holder.req.setVisibility(View.VISIBLE);
									holder.details.setImageBitmap(null);
									holder.details
											.setBackgroundResource(R.drawable.billingless);
									holder.textlay2.setVisibility(View.VISIBLE);

									holder.editText1.setHint("Loan Purpose");
									holder.editText2.setHint("Tenure");
									holder.editText3.setHint("Amount");
									// The request needs purpose, tenure and amount. Only an
									// exactly empty string is refused, so text made of spaces
									// passes.
									holder.req.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											
												if (!(holder.editText1
														.getText().toString()
														.equals(""))
														&& !(holder.editText3
																.getText()
																.toString()
																.equals(""))
														&& !(holder.editText2
																.getText()
																.toString()
																.equals(""))) {
												

											
											ContentValues values = new ContentValues();

											values.put("requested_amount",
													holder.editText3.getText()
															.toString());
											values.put("tenures",
													holder.editText2.getText()
															.toString());
											values.put("purpose",
													holder.editText1.getText()
															.toString());
											// Type comes from SurveyContext's request setting and
											// status is 2. The member request path further down
											// uses Type "member" and status 1 instead.
											values.put("Type",SurveyContext.getInstance().getRequest());
											values.put("status", 2);
											// sub_product_id is stored as the spinner's label
											// text, not as a numeric id.
											values.put("sub_product_id",
													holder.loanid
															.getSelectedItem()
															.toString());
											values.put("shg_id",SurveyContext.getInstance().getShg_id());
											values.put("id", itemDetailsrrayList
													.get(position).getShgId());
											System.out
													.println("======--------------======id"
															+ itemDetailsrrayList
																	.get(position)
																	.getShgId());
											System.out
													.println("======--------------======purpose"
															+ holder.editText1
																	.getText()
																	.toString());
											System.out
													.println("======--------------======tenures"
															+ holder.editText2
																	.getText()
																	.toString());
											System.out
													.println("======--------------======amount"
															+ holder.editText3
																	.getText()
																	.toString());
											System.out
													.println("======--------------======shgid"
															+SurveyContext.getInstance().getShg_id());
											System.out
													.println("======--------------======subproduct"
															+ holder.loanid
																	.getSelectedItem()
																	.toString());
											
											
											
											// getloanext_stat is called before the save, with the
											// product label, the member id and "ext_req".
											db.getloanext_stat(
													holder.loanid
															.getSelectedItem()
															.toString(),
													itemDetailsrrayList.get(
															position).getShgId(),
													"ext_req");

											db.save(values,
													"microfin_external_loan_requests");

											businessLogic
													.gettoast(
															"Your Request sent successfully!!!",
															context1);
											// The external request screen opens with request
											// "mfi". bitmap1 is recycled and the list refreshed
											// after startActivity returns, which it does without
											// waiting.
											Intent i = new Intent(
													context1,
													external_loan_request.class);
											i.putExtra("page", "group_transactions");
											i.putExtra("shg_id", SurveyContext.getInstance().getShg_id());
											i.putExtra("target",
													"external_loan_request");
											i.putExtra("type", "members");
											i.putExtra("request", "mfi");
											context1.startActivity(i);

											if (bitmap1 != null) bitmap1.recycle();
											notifyDataSetChanged();
												} else {
													businessLogic
															.gettoast(
																	"Pls Fill All Fields",
																context1);
												}
										}
									});
								} catch (Exception ex) {

								}
							} else {
								holder.textlay2.setVisibility(View.GONE);
								holder.req.setVisibility(View.GONE);

							}
						} else {
							// This branch covers loan_app, loan_apps, external_loan_app and
							// Loan_request. Opening sets up the request button and entry boxes;
							// closing hides them.
							if (holder.att.getText().toString().equals("on")) {
								
								try {
							if(activity.equalsIgnoreCase("loan_app")){
							
									// get_request_members must give at least three comma-separated
									// parts, which become the hints of the three boxes. With
									// fewer, indexing throws and the catch at the end stops the
									// setup before the button gets its listener.
									String op = db.get_request_members(itemDetailsrrayList
											.get(position).getShgId(), holder.loanid
											.getSelectedItem().toString(),"loan_app",itemDetailsrrayList
											.get(position).getLoan_id());
									
									final String[] op1 = op.split(",");

									holder.req
											.setBackgroundResource(R.drawable.apps);
									sub_product_id = db
											.getlist2(
													"microfin_loan_requests",
													holder.loanid
															.getSelectedItem()
															.toString(), "",
													"");
									holder.amount.setEnabled(true);
									holder.amount.setVisibility(View.GONE);
									holder.req.setVisibility(View.VISIBLE);
									holder.details.setImageBitmap(null);
									holder.details
											.setBackgroundResource(R.drawable.billingless);

									holder.textlay2.setVisibility(View.VISIBLE);

									holder.editText1.setHint(op1[0]);
									holder.editText2.setHint(op1[1]);
									holder.editText3.setHint(op1[2]);

									holder.req.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
												// Approves through updateloanapp with the group,
												// member, product label and the row's loan id, then
												// chooses the next screen from loan_stat.
												db.updateloanapp(SurveyContext
														.getInstance().getShg_id(),
														String.valueOf(itemDetailsrrayList
																.get(position)
																.getShgId()),
														holder.loanid
																.getSelectedItem()
																.toString(),
														itemDetailsrrayList
																.get(position)
																.getLoan_id());

												businessLogic
														.gettoast(
																itemDetailsrrayList
																		.get(position)
																		.getShgs_name()
																		+ " "
																		+ "Loan Approval Done Succesfully.....!!!",
																context1);

												// A loan_stat("approve") result of 1 goes back to
												// VillageSelection in loan_app mode; any other value
												// opens the group's transactions list.
												if (db.loan_stat("approve") == 1) {
													Intent i = new Intent(
															context1,
															VillageSelection.class);
													i.putExtra("target",
															"loan_app");
													i.putExtra("type",
															"members");
													context1.startActivity(i);

												}

												else {
													Intent i = new Intent(
															context1,
															transactions_list.class);
													i.putExtra("target", "LoanApproval");
													i.putExtra("page", "Group_Activity");
													i.putExtra("shg_id", SurveyContext.getInstance().getShg_id());
													i.putExtra("type", "members");
													context1.startActivity(i);
												}

												// Recycling and the refresh run after startActivity
												// has already returned.
												if (bitmap1 != null) bitmap1.recycle();
												notifyDataSetChanged();

											}
										});

									
									
							}
							else if(activity.equalsIgnoreCase("loan_apps")){
								
								// Same setup as loan_app, but the lookup passes "loan_apps" and
								// the button shows the disburse drawable.
								String op = db.get_request_members(itemDetailsrrayList
										.get(position).getShgId(), holder.loanid
										.getSelectedItem().toString(),"loan_apps",itemDetailsrrayList
										.get(position).getLoan_id());
								
								final String[] op1 = op.split(",");

								holder.req
										.setBackgroundResource(R.drawable.disburse);
								sub_product_id = db
										.getlist2(
												"microfin_loan_requests",
												holder.loanid
														.getSelectedItem()
														.toString(), "",
												"");
								holder.amount.setEnabled(true);
								holder.amount.setVisibility(View.GONE);
								holder.req.setVisibility(View.VISIBLE);
								holder.details.setImageBitmap(null);
								holder.details
										.setBackgroundResource(R.drawable.billingless);

								holder.textlay2.setVisibility(View.VISIBLE);

								holder.editText1.setHint(op1[0]);
								holder.editText2.setHint(op1[1]);
								holder.editText3.setHint(op1[2]);

								holder.req.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
											// Disburses through updateloanapp1 with the same four
											// arguments as the approval path.
											db.updateloanapp1(SurveyContext
													.getInstance().getShg_id(),
													String.valueOf(itemDetailsrrayList
															.get(position)
															.getShgId()),
													holder.loanid
															.getSelectedItem()
															.toString(),
													itemDetailsrrayList
															.get(position)
															.getLoan_id());

											businessLogic
													.gettoast(
															itemDetailsrrayList
																	.get(position)
																	.getShgs_name()
																	+ " "
																	+ "Loan Disbursement Done Succesfully.....!!!",
															context1);

											// loan_stat("disburse") picks the next screen the same
											// way: 1 returns to VillageSelection in loan_apps
											// mode.
											if (db.loan_stat("disburse") == 1) {
												Intent i = new Intent(
														context1,
														VillageSelection.class);
												i.putExtra("target",
														"loan_apps");
												i.putExtra("type",
														"members");
												context1.startActivity(i);

											}

											else {
												Intent i = new Intent(
														context1,
														transactions_list.class);
												i.putExtra("target", "LoanApproval");
												i.putExtra("page", "Group_Activity");
												i.putExtra("shg_id", SurveyContext.getInstance().getShg_id());
												i.putExtra("type", "members");
												context1.startActivity(i);
											}

											if (bitmap1 != null) bitmap1.recycle();
											notifyDataSetChanged();

										}
									});

								
								
						}
							else if(activity.equalsIgnoreCase("external_loan_app")){
								
								// External applications pass "nil" as the loan id to the lookup.
								String op = db.get_request_members(itemDetailsrrayList
										.get(position).getShgId(), holder.loanid
										.getSelectedItem().toString(),"ext_loan_app","nil");
								
								final String[] op1 = op.split(",");

								holder.req
										.setBackgroundResource(R.drawable.apps);
								sub_product_id = db
										.getlist2(
												"microfin_loan_requests",
												holder.loanid
														.getSelectedItem()
														.toString(), "",
												"");
								holder.amount.setEnabled(true);
								holder.amount.setVisibility(View.GONE);
								holder.req.setVisibility(View.VISIBLE);
								holder.details.setImageBitmap(null);
								holder.details
										.setBackgroundResource(R.drawable.billingless);

								holder.textlay2.setVisibility(View.VISIBLE);

								holder.editText1.setHint(op1[0]);
								holder.editText2.setHint(op1[1]);
								holder.editText3.setHint(op1[2]);

								holder.req.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
											// update_external_loanapp takes no loan id, and this
											// path always returns to the transactions list.
											db.update_external_loanapp(SurveyContext
													.getInstance().getShg_id(),
													String.valueOf(itemDetailsrrayList
															.get(position)
															.getShgId()),
													holder.loanid
															.getSelectedItem()
															.toString());

											businessLogic
													.gettoast(
													
																"External Loan Approval Done Succesfully.....!!!",
															context1);

											if (bitmap1 != null) bitmap1.recycle();
											notifyDataSetChanged();

										
													Intent i = new Intent(
															context1,
															transactions_list.class);
													i.putExtra("target", "LoanApproval");
													i.putExtra("page", "Group_Activity");
													i.putExtra("shg_id", SurveyContext.getInstance().getShg_id());
													i.putExtra("type", "members");
													context1.startActivity(i);

										}

									});

								
								
						}
							
					
					else{
						// Loan_request shows the purpose, tenure and amount boxes, the
						// repayment-frequency spinner and textlay3.
						holder.req.setBackgroundResource(R.drawable.req);
									holder.amount.setEnabled(true);
									holder.amount.setVisibility(View.GONE);
									holder.req.setVisibility(View.VISIBLE);
									holder.details.setImageBitmap(null);
									holder.details
											.setBackgroundResource(R.drawable.billingless);

									holder.textlay2.setVisibility(View.VISIBLE);
									holder.textlay22.setVisibility(View.VISIBLE);
									holder.repaybox.setVisibility(View.VISIBLE);
									holder.textlay3.setVisibility(View.VISIBLE);
									holder.editText1.setHint("Loan Purpose");
									holder.editText2.setHint("Tenure");
									holder.editText3.setHint("Amount");
									holder.req.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											
												if (!(holder.editText1
														.getText().toString()
														.equals(""))
														&& !(holder.editText3
																.getText()
																.toString()
																.equals(""))
														&& !(holder.editText2
																.getText()
																.toString()
																.equals(""))) {
													// The spinner's prompt entry "Select Repayment
													// Frequency" counts as no choice. Tenure must parse
													// as an integer of at most 10: "10" is accepted,
													// while "11" gets the tenure toast.
													if(holder.repaybox.getSelectedItem().toString().equals("Select Repayment Frequency")){
														
														businessLogic.gettoast("Pls Select The Repayment Frequency",context1);
														}else if(Integer.parseInt(holder.editText2.getText().toString())>10){
															
															businessLogic.gettoast("Please Enter the valid tenures less than 11",context1);
														}
													
													
													else{
												
											ContentValues values = new ContentValues();

											// id and member_id both take the row's member id.
											values.put("id", itemDetailsrrayList
													.get(position).getShgId());
											values.put("member_id", itemDetailsrrayList
													.get(position).getShgId());
											values.put("requested_amount",
													holder.editText3.getText()
															.toString());
											values.put("tenures",
													holder.editText2.getText()
															.toString());
											values.put("frequency", holder.repaybox.getSelectedItem().toString());
											values.put("purpose",
													holder.editText1.getText()
															.toString());
											values.put("Type", "member");
											values.put("status", 1);
											// The product label is mapped to a sub-product id
											// through getlist2, and the result must parse as an
											// integer.
											sub_product_id = db
													.getlist2(
															"microfin_loan_requests",
															holder.loanid
																	.getSelectedItem()
																	.toString(),
															"", "");
											System.out
													.println("======--------------======subproduct"
															+ sub_product_id);
											values.put("sub_product_id",
													Integer.parseInt(sub_product_id));
											values.put("shg_id", SurveyContext
													.getInstance().getShg_id());
											values.put("accno", 0);

											// get_loan_req for the group must give at least two
											// comma-separated parts. The first is stored as roi
											// and the second is only printed.
											String[] loan_spli = db.get_loan_req(SurveyContext.getInstance().getShg_id()).split(",");
											
											values.put("roi", loan_spli[0]);
											
											System.out
													.println("======--------------======id"
															+ itemDetailsrrayList
																	.get(position)
																	.getShgId());
											System.out
													.println("======--------------======roi"
															+ loan_spli[0]);
											System.out
													.println("======--------------======frquency"
															+ loan_spli[1]);
											System.out
													.println("======--------------======purpose"
															+ holder.editText1
																	.getText()
																	.toString());
											System.out
													.println("======--------------======tenures"
															+ holder.editText2
																	.getText()
																	.toString());
											System.out
													.println("======--------------======amount"
															+ holder.editText3
																	.getText()
																	.toString());
											// request_date is stored as Unix time in whole
											// seconds.
											values.put("request_date",
													System.currentTimeMillis() / 1000);

											// Saved with status 1 and accno 0 into
											// microfin_loan_requests, followed by a toast naming
											// the member and a refresh.
											db.save(values,
													"microfin_loan_requests");

											businessLogic
													.gettoast(
															itemDetailsrrayList
																	.get(position)
																	.getShgs_name()
																	+ " "
																	+ "Loan Request sent successfully!!!",
															context1);
											if (bitmap1 != null) bitmap1.recycle();
											notifyDataSetChanged();
													}
												} else {
													businessLogic
															.gettoast(
																	"Pls Fill All Fields",
																	context1);
												}
										}
									});
								}
							
							
							
							} catch (Exception e) {
							}
							} else {

								// Closing hides the entry panels, the frequency spinner and the
								// request button.
								holder.textlay2.setVisibility(View.GONE);
								holder.textlay22.setVisibility(View.GONE);
								holder.repaybox.setVisibility(View.GONE);
								holder.req.setVisibility(View.GONE);
							}
						}
					}
				});

			} catch (Exception ex) {

			}
		} else if (activity.equalsIgnoreCase("customer")) {

			// This local bitmap shadows the field, so recycles in the loan handlers never touch
			// customer rows. A customer without photo bytes keeps the default image.
			if (itemDetailsrrayList.get(position).getImageNumber() != null) {
			Bitmap bitmap1 = BitmapFactory.decodeByteArray(itemDetailsrrayList
					.get(position).getImageNumber(), 0, itemDetailsrrayList
					.get(position).getImageNumber().length);
			bitmap1 = validations.getRoundedShape(bitmap1, "list");
			holder.groupimg1.setImageBitmap(bitmap1);
			}

			// Customer rows show only the name. The detail panels and the toggle are hidden, and
			// no listener is attached, so these rows have no click behaviour.
			holder.groupname1.setText(itemDetailsrrayList.get(position)
					.getName());

			// convertView.GONE is the static View.GONE reached through the instance.
			holder.webView1.setVisibility(convertView.GONE);
			holder.textlay1.setVisibility(convertView.GONE);
			holder.textlay2.setVisibility(convertView.GONE);
			holder.textlay3.setVisibility(convertView.GONE);
			holder.details.setVisibility(convertView.GONE);
			holder.webviewlay.setVisibility(convertView.GONE);
			holder.ob_settings.setVisibility(convertView.GONE);
			holder.att.setVisibility(convertView.GONE);

		}

		else if (activity.equalsIgnoreCase("Billing")) {

			try {

				System.out.println(" Name  =====>  "
						+ itemDetailsrrayList.get(position).getShgs_name());

				// Billing rows show name and CIN, a fixed "50" in ob_settings and a visible
				// toggle. No listener is set in this mode, so the toggle only flips its own state.
				holder.groupname1.setText(itemDetailsrrayList.get(position)
						.getShgs_name().toString()
						+ "\n"
						+ "CIN : "
						+ itemDetailsrrayList.get(position).getcin().toString());

				if (itemDetailsrrayList.get(position).getImageNumber() != null) {
					Bitmap bitmap1 = BitmapFactory
							.decodeByteArray(itemDetailsrrayList.get(position)
									.getImageNumber(), 0, itemDetailsrrayList
									.get(position).getImageNumber().length);
					bitmap1 = validations.getRoundedShape(bitmap1,
							"list");
					holder.groupimg1.setImageBitmap(bitmap1);
				}
				holder.webView1.setVisibility(convertView.GONE);
				holder.textlay1.setVisibility(convertView.GONE);
				holder.textlay2.setVisibility(convertView.GONE);
				holder.textlay3.setVisibility(convertView.GONE);
				holder.details.setVisibility(convertView.GONE);
				holder.webviewlay.setVisibility(convertView.GONE);
				holder.editText1.setVisibility(convertView.GONE);
				holder.editText2.setVisibility(convertView.GONE);
				holder.editText3.setVisibility(convertView.GONE);
				holder.repaybox.setVisibility(convertView.GONE);
				holder.editText4.setVisibility(convertView.GONE);
				holder.editText5.setVisibility(convertView.GONE);
				holder.editText6.setVisibility(convertView.GONE);
				holder.amount.setVisibility(convertView.GONE);
				holder.ob_settings.setVisibility(convertView.VISIBLE);
				holder.loanid.setVisibility(convertView.GONE);
				holder.ob_settings.setText("50");
	
				holder.att.setVisibility(convertView.VISIBLE);

			} catch (Exception ex) {
				// The error is printed and the row is returned as far as it was built.
				System.out.println("Error   " + ex);
			}

		}

		// The view returned is always the one inflated in this call.
		return convertView;
	}

	/**
	 * Plain holder for one row's views. It is never stored as the view's tag; only that row's
	 * listeners capture it.
	 */
	class ViewHolder1 {
		ImageView groupimg1, details, radio2, radio1,repays,req;
		ToggleButton att;
		EditText amount,editText4, editText5,editText6,editText1, editText2, editText3;
		Spinner repaybox, loanid;
		TextView groupname1, groupid, ob_settings, gp_settings, memcount1;
		LinearLayout textlay1, textlay2, textlay22, textlay3,webviewlay;
		WebView webView1;
	}

}

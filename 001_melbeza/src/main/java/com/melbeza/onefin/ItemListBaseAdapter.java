/*
 * Builds the rows of a single Android list adapter whose look and behaviour depend on the activity
 * string passed to the constructor, using one shared row layout for every screen. getView checks
 * that string against a chain of names, and each named branch fills and shows or hides the row's
 * text fields and status images. The final fallback branch also wires three status images to click
 * handlers. Those handlers read loan or insurance records from the Databasehandler, pack them into
 * a list and start a follow-up activity through the stored Context. Before some of those starts
 * they also set a request-page marker on the SurveyContext singleton.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves rows from the list given at construction; the item position doubles as the row id.
 */
public class ItemListBaseAdapter extends BaseAdapter {

	/**
	 * After construction this holds the caller's list object itself, so getCount and every handler
	 * see whatever that list contains when they run.
	 */
	private ArrayList<ItemDetails> itemDetailsrrayList = new ArrayList<ItemDetails>();
	private LayoutInflater l_Inflater;
	/**
	 * Selects the rendering branch in getView, compared case-insensitively; a name with no branch
	 * of its own falls through to the fallback branch with the click handlers.
	 */
	private String activity;
	BusinessLogic businessLogic = new BusinessLogic();
	byte[] photo = null;
	Validations validations = new Validations();
	ArrayList list = new ArrayList();
	Databasehandler db;
	/**
	 * Reassigned by each click handler just before it starts an activity, so it only ever holds
	 * the most recent navigation intent.
	 */
	Intent intent;
	/**
	 * Used both to start the follow-up activities and as the context for BusinessLogic toasts.
	 */
	Context context1;
	/**
	 * Overwritten inside the insurance handlers on each record they read, so after a click they
	 * hold values from the last record returned.
	 */
	String policy, payment, amount, months, count;
	ArrayList details;
	String loan_id, requested_amount, purpose, status, roi, req_tenures,
			stat, app_tenures, cnt;

	/**
	 * Groups the row's views; menu is only looked up in the fallback branch.
	 */
	static class ViewHolder {
		TextView txt_itemName, txt_itemName1, txt_cin, approved_flag,
				pending_flag, policy_name;
		RelativeLayout layout;
		ImageView itemImage, status, status1, status2, menu;
	}

	/**
	 * The list passed in is kept by reference rather than copied, and activity must not be null,
	 * since getView calls equalsIgnoreCase on it.
	 */
	public ItemListBaseAdapter(Context context,
			ArrayList<ItemDetails> results, String activity, Databasehandler db,
			Intent intent) {
		itemDetailsrrayList.clear();
		// Replaces the initial empty list with the caller's list, so the clear() above acts only
		// on that throwaway list.
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
		this.activity = activity;
		this.db = db;
		this.intent = intent;
		context1 = context;
	}

	public int getCount() {
		return itemDetailsrrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	/**
	 * Returns the position itself, so ids stay tied to positions and are not stable when the
	 * list's contents change.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each branch below fills or hides views on a newly inflated row, so every view a branch does
	 * not touch keeps the visibility and content defined in item_details_view.
	 */
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The recycled convertView argument is replaced by a fresh inflation, so no state from an
		// earlier row can leak into this one.
		convertView = l_Inflater.inflate(R.layout.item_details_view, null);
		final ViewHolder holder = new ViewHolder();
		holder.txt_itemName = (TextView) convertView.findViewById(R.id.name);
		holder.txt_itemName1 = (TextView) convertView.findViewById(R.id.name1);
		holder.txt_cin = (TextView) convertView.findViewById(R.id.cin);
		holder.approved_flag = (TextView) convertView
				.findViewById(R.id.approved_flag);
		holder.pending_flag = (TextView) convertView
				.findViewById(R.id.pending_flag);
		holder.itemImage = (ImageView) convertView.findViewById(R.id.photo);
		holder.status = (ImageView) convertView.findViewById(R.id.status);
		holder.status1 = (ImageView) convertView.findViewById(R.id.status1);
		holder.status2 = (ImageView) convertView.findViewById(R.id.status2);
		holder.policy_name = (TextView) convertView
				.findViewById(R.id.policy_name);
		holder.layout = (RelativeLayout) convertView
				.findViewById(R.id.layout);
		// Reports rows pick the flag background from the item status: 1 gives the free badge, 0
		// the pay-to-view badge, and any other value, for example 5, the view badge.
		if (activity.equalsIgnoreCase("reports")) {
			holder.itemImage.setBackgroundResource(R.drawable.reports_icon);
			holder.txt_itemName.setText(itemDetailsrrayList.get(position)
					.getpdctName());
			holder.approved_flag.setVisibility(View.VISIBLE);

			if (itemDetailsrrayList.get(position).getStatus() == 1) {
				holder.approved_flag.setBackgroundResource(R.drawable.free);
			} else if (itemDetailsrrayList.get(position).getStatus() == 0) {
				holder.approved_flag.setBackgroundResource(R.drawable.paytoview);
			} else {
				holder.approved_flag.setBackgroundResource(R.drawable.view);
			}
		} else if (activity.equalsIgnoreCase("transactions_list")) {
			// Transaction-list rows use the same status-to-badge mapping as reports, but the flag
			// ends up GONE because of the second visibility call.
			holder.itemImage.setBackgroundResource(R.drawable.ico);
			holder.txt_itemName.setText(itemDetailsrrayList.get(position)
					.getpdctName());
			holder.approved_flag.setVisibility(View.VISIBLE);
			holder.approved_flag.setVisibility(View.GONE);

			if (itemDetailsrrayList.get(position).getStatus() == 1) {
				holder.approved_flag.setBackgroundResource(R.drawable.free);
			} else if (itemDetailsrrayList.get(position).getStatus() == 0) {
				holder.approved_flag.setBackgroundResource(R.drawable.paytoview);
			} else {
				holder.approved_flag.setBackgroundResource(R.drawable.view);
			}
		} else if (activity.equalsIgnoreCase("mpsavings")) {
			// Savings and subscription rows drop the image and name views and show the cin and
			// name in policy_name, separated by three tab characters.
			holder.itemImage.setVisibility(View.GONE);
			holder.policy_name.setVisibility(View.VISIBLE);
			holder.txt_itemName.setVisibility(View.GONE);
			holder.policy_name.setText(itemDetailsrrayList.get(position)
					.getcin()
					+ "\t\t\t"
					+ itemDetailsrrayList.get(position).getName());
		} else if (activity.equalsIgnoreCase("mpsubscription")) {
			holder.itemImage.setVisibility(View.GONE);
			holder.policy_name.setVisibility(View.VISIBLE);
			holder.txt_itemName.setVisibility(View.GONE);
			holder.policy_name.setText(itemDetailsrrayList.get(position)
					.getcin()
					+ "\t\t\t"
					+ itemDetailsrrayList.get(position).getName());
		} else if (activity.equalsIgnoreCase("mploan")) {
			// The cin value chooses the icon here: "0" gives pending, "new" (in any case) gives
			// add, and anything else gives applied. A null cin or name would throw, because
			// equalsIgnoreCase is called on the values returned by the getters.
			if (itemDetailsrrayList.get(position).getcin()
					.equalsIgnoreCase("0"))
				holder.itemImage.setBackgroundResource(R.drawable.pending);
			else if (itemDetailsrrayList
					.get(position).getcin()
					.equalsIgnoreCase("new"))
				holder.itemImage.setBackgroundResource(R.drawable.add);
			else
				holder.itemImage.setBackgroundResource(R.drawable.applied);

			// For the "Others" purpose the narration is appended in parentheses, so an item named
			// Others with narration X reads "Others(X)".
			if(itemDetailsrrayList.get(position).getName().equalsIgnoreCase("Others"))
				holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName()+"("+itemDetailsrrayList.get(position).getNarration()+")");	
			else
				holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName());
		} else if (activity.equalsIgnoreCase("Sync")) {
			// Sync rows show only an icon and the name, with the flag and all three status images
			// hidden.
			holder.itemImage.setBackgroundResource(R.drawable.transaction);
			holder.txt_itemName.setText(itemDetailsrrayList.get(position)
					.getName());
			holder.approved_flag.setVisibility(View.GONE);
			holder.status.setVisibility(View.GONE);
			holder.status1.setVisibility(View.GONE);
			holder.status2.setVisibility(View.GONE);
		} else if (activity.equalsIgnoreCase("message_board")) {
			// A status of 0 shows the unread message icon; any other status shows the read icon.
			if (itemDetailsrrayList.get(position).getStatus() == 0) {
				holder.itemImage.setBackgroundResource(R.drawable.messageboard);
			} else {
				holder.itemImage.setBackgroundResource(R.drawable.readmsg);
			}
			// policy_name and approved_flag are filled and then hidden below, so only txt_itemName
			// and txt_cin stay visible in a message board row.
			holder.policy_name.setText(itemDetailsrrayList.get(position)
					.getPolicyname());
			holder.txt_itemName.setText(itemDetailsrrayList.get(position)
					.getPolicyname());
			holder.txt_cin.setText(itemDetailsrrayList.get(position).getcin());
			holder.approved_flag.setText(itemDetailsrrayList.get(position)
					.getLoan());

			holder.policy_name.setVisibility(View.GONE);
			holder.approved_flag.setVisibility(View.GONE);
			holder.status.setVisibility(View.GONE);
			holder.status1.setVisibility(View.GONE);
			holder.status2.setVisibility(View.GONE);
		} else if (activity.equalsIgnoreCase("request_History")) {
			
				holder.itemImage.setBackgroundResource(R.drawable.messageboard);

			// Request history rows show category and date joined by " - ", with 10 pixels of top
			// and bottom padding.
			holder.txt_itemName.setText(itemDetailsrrayList.get(position).getCategory()+" - "+itemDetailsrrayList.get(position).getDate());
			holder.txt_itemName.setPadding(0, 10, 0, 10);
			
			holder.policy_name.setVisibility(View.GONE);
			holder.approved_flag.setVisibility(View.GONE);
			holder.status.setVisibility(View.GONE);
			holder.status1.setVisibility(View.GONE);
			holder.status2.setVisibility(View.GONE);
		} else if (activity.equalsIgnoreCase("classifieds")) {
			// The image bytes are decoded as is; when they are null, the image view keeps the
			// layout's default.
			if (itemDetailsrrayList.get(position).getImageNumber() != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(
						itemDetailsrrayList.get(position).getImageNumber(), 0,
						itemDetailsrrayList.get(position).getImageNumber().length);
				holder.itemImage.setImageBitmap(bitmap);
			}
				
			// An empty policy name gives a two-line name plus CIN label; otherwise the name, cin
			// and a price line are spaced by blank lines, so a policy name of 500 renders as
			// "Rs.500/-".
			if(itemDetailsrrayList.get(position).getPolicyname().equalsIgnoreCase(""))
				holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName()+"\nCIN : "+itemDetailsrrayList.get(position).getcin());
			else
			holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName()+"\n\n"+itemDetailsrrayList.get(position).getcin()+"\n\n Rs."+
					itemDetailsrrayList.get(position).getPolicyname()+"/-");
			holder.status.setVisibility(View.GONE);
			holder.status1.setVisibility(View.GONE);
			holder.status2.setVisibility(View.GONE);
		} else if (activity.equalsIgnoreCase("memberkyc")
				|| activity.equalsIgnoreCase("customer")) {
			// Member photos are decoded and cropped by Validations.getRoundedShape with the "list"
			// mode; members without photo bytes get the KYC placeholder icon instead.
			if (itemDetailsrrayList.get(position).getImageNumber() != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(
						itemDetailsrrayList.get(position).getImageNumber(), 0,
						itemDetailsrrayList.get(position).getImageNumber().length);
				bitmap = validations.getRoundedShape(bitmap, "list");
				holder.itemImage.setImageBitmap(bitmap);
			} else {
				holder.itemImage.setBackgroundResource(R.drawable.kyc);
			}
			
			holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName()
					+ "\nCIN : " + itemDetailsrrayList.get(position).getcin().toString());
			holder.txt_cin.setVisibility(View.VISIBLE);
			holder.status.setVisibility(View.GONE);
			holder.status1.setVisibility(View.GONE);
			holder.status2.setVisibility(View.GONE);
		} else if (activity.equalsIgnoreCase("member_id_card")
				|| activity.equalsIgnoreCase("cus_trans")) {
			// The same photo handling as for KYC rows, but status2 is left visible with its layout
			// default background and no click listener, because this branch returns before the
			// fallback wiring.
			if (itemDetailsrrayList.get(position).getImageNumber() != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(
						itemDetailsrrayList.get(position).getImageNumber(), 0,
						itemDetailsrrayList.get(position).getImageNumber().length);
				bitmap = validations.getRoundedShape(bitmap, "list");
				holder.itemImage.setImageBitmap(bitmap);
			} else {
				holder.itemImage.setBackgroundResource(R.drawable.kyc);
			}
			

			holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName()
					+ "\nCIN : " + itemDetailsrrayList.get(position).getcin());
			holder.status.setVisibility(View.GONE);
			holder.status1.setVisibility(View.GONE);
			holder.status2.setVisibility(View.VISIBLE);
		} else if (activity.equalsIgnoreCase("cus_trans")) {
			if (!itemDetailsrrayList.get(position).getImageNumber().equals(null)) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(
						itemDetailsrrayList.get(position).getImageNumber(), 0,
						itemDetailsrrayList.get(position).getImageNumber().length);
				bitmap = validations.getRoundedShape(bitmap, "list");
				holder.itemImage.setImageBitmap(bitmap);
			} else {
				holder.itemImage.setBackgroundResource(R.drawable.kyc);
			}

			holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName()
					+ "\nCIN : " + itemDetailsrrayList.get(position).getcin());
			holder.status.setVisibility(View.GONE);
			holder.status1.setVisibility(View.GONE);
			holder.status2.setVisibility(View.VISIBLE);
		} else if (activity.equalsIgnoreCase("memberKYCprofile")) {
			// Same photo handling as the other member branches; the label and KYC badge below
			// depend on cin length and status.
			if (itemDetailsrrayList.get(position).getImageNumber() != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(
						itemDetailsrrayList.get(position).getImageNumber(), 0,
						itemDetailsrrayList.get(position).getImageNumber().length);
				bitmap = validations.getRoundedShape(bitmap, "list");
				holder.itemImage.setImageBitmap(bitmap);
			} else {
				holder.itemImage.setBackgroundResource(R.drawable.kyc);
			}
			
			// Only a cin of exactly 16 characters is shown; any other length, for example 15,
			// renders as "CIN : Not Found".
			if(itemDetailsrrayList.get(position).getcin().length()==16)
				holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName()
						+ "\nCIN : " + itemDetailsrrayList.get(position).getcin());
			else
				holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName()
					+ "\nCIN : " + "Not Found");
			holder.status.setVisibility(View.GONE);
			holder.status1.setVisibility(View.GONE);
			holder.status2.setVisibility(View.VISIBLE);
			// Status 2 maps to kyc_status_1, 3 to kyc_status_3 and 1 to kyc_status_2; any other
			// status leaves status2 with the layout's default background.
			if (itemDetailsrrayList.get(position).getStatus() == 2) {
				holder.status2
						.setBackgroundResource(R.drawable.kyc_status_1);
			} else if (itemDetailsrrayList.get(position).getStatus() == 3) {
				holder.status2
						.setBackgroundResource(R.drawable.kyc_status_3);
			} else if (itemDetailsrrayList.get(position).getStatus() == 1) {
				holder.status2
						.setBackgroundResource(R.drawable.kyc_status_2);
			}

		}

		else if (activity.equalsIgnoreCase("Task")) {
			// Task rows swap to the second name view so the group name, CIN and meeting date can
			// fill three lines.
			holder.txt_itemName.setVisibility(View.GONE);
			holder.txt_itemName1.setVisibility(View.VISIBLE);
			holder.txt_itemName1.setText(itemDetailsrrayList.get(position)
					.getShgs_name()
					+ "\nCIN : "
					+ itemDetailsrrayList.get(position).getcin()
					+ "\n"
					+ "Meeting Date :"
					+ itemDetailsrrayList.get(position).getDate());
			holder.itemImage.setBackgroundResource(R.drawable.groups);
			holder.approved_flag.setVisibility(View.GONE);

		} else if (activity.equalsIgnoreCase("member_affliation")
				|| activity.equalsIgnoreCase("customer_transaction")) {

			// Any exception here, such as a null group name or cin, is printed and the row keeps
			// whatever was set before the failure.
			try {
				holder.txt_itemName.setText(itemDetailsrrayList.get(position)
						.getShgs_name().toString()
						+ "\nCIN : "
						+ itemDetailsrrayList.get(position).getcin().toString());
				if (itemDetailsrrayList.get(position).getImageNumber() != null) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(
							itemDetailsrrayList.get(position).getImageNumber(), 0,
							itemDetailsrrayList.get(position).getImageNumber().length);
					bitmap = validations.getRoundedShape(bitmap, "list");
					holder.itemImage.setImageBitmap(bitmap);
					// The 70 by 70 size is written into the existing layout params in pixels, with
					// or without a photo, so rows share one image size.
					holder.itemImage.getLayoutParams().height = 70;
					holder.itemImage.getLayoutParams().width = 70;
				} else {
					holder.itemImage.setBackgroundResource(R.drawable.groups);
					holder.itemImage.getLayoutParams().height = 70;
					holder.itemImage.getLayoutParams().width = 70;
				}

			} catch (Exception e) {
				System.out.println(e);
			}

		} else {
			// Fallback rows get three tappable status images: status2 starts a new request,
			// status1 opens pending records and status starts the approved-records flow.
			holder.status2
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// A member whose registration status is 0 only gets a toast; any other
							// value opens the request form for insurance or loan.
							if (itemDetailsrrayList.get(position).getRstatus() == 0) {
								businessLogic
										.gettoast("This Member is not registered online, please do synchronization",
												context1);
							} else {
								// Only the exact name "insurance", in any case, leads to the
								// insurance form; every other activity goes to the loan form,
								// which also receives the group id.
								if (activity
										.equalsIgnoreCase("insurance")) {
									intent = new Intent(
											context1,
											InsuranceRequest.class);
									intent.putExtra(
											"photo",
											itemDetailsrrayList
													.get(position)
													.getImageNumber());
									intent.putExtra(
											"memberId",
											itemDetailsrrayList
													.get(position)
													.getMemberId());

									context1.startActivity(intent);

								} else {
									intent = new Intent(
											context1,
											LoanRequest.class);
									intent.putExtra(
											"photo",
											itemDetailsrrayList
													.get(position)
													.getImageNumber());
									intent.putExtra(
											"memberId",
											itemDetailsrrayList
													.get(position)
													.getMemberId());
									intent.putExtra(
											"shgId",
											itemDetailsrrayList
													.get(position)
													.getShgId());
									context1.startActivity(intent);
								}
							}
						}
					});
			holder.status1
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The capacity of 11 is only an initial size, and details is a field,
							// so the most recent click in any handler replaces it.
							details = new ArrayList(11);
							if (activity
									.equalsIgnoreCase("insurance")) {
								// Pending insurance records for this member are looked up with the
								// "insurance" and "nil" arguments; an empty result means the tap
								// does nothing.
								ArrayList<HashMap> InsuranceDetails1 = db
										.checkInsuranceDetails(
												itemDetailsrrayList
														.get(position)
														.getMemberId(),
												"insurance", "nil");
								if (!InsuranceDetails1.isEmpty()) {
									for (HashMap<String, String> hashMap1 : InsuranceDetails1) {
										count = hashMap1.get("count");
										policy = hashMap1
												.get("policy_name");
										payment = hashMap1
												.get("payment_type");
										amount = hashMap1
												.get("amount");
										months = hashMap1
												.get("months");
										// add(index, value) inserts rather than overwrites, so
										// with two records the list becomes the second record's
										// six values followed by the first record's six; only a
										// single record gives exactly six entries.
										details.add(0, policy);
										details.add(1, payment);
										details.add(2, amount);
										details.add(3, months);
										details.add(4,
												itemDetailsrrayList
														.get(position)
														.getMemberId());
										details.add(5, count);
									}

									// A pending count of 0 or 1 opens the details screen for the
									// packed record, and 2 or more opens the list screen instead;
									// for whole numbers exactly one of the two checks matches.
									if (itemDetailsrrayList.get(
											position).getPending() < 2) {
										intent = new Intent(
												context1,
												InsuranceDetails.class);
										intent.putExtra(
												"photo",
												itemDetailsrrayList
														.get(position)
														.getImageNumber());
										intent.putExtra(
												"insurance_details",
												details);
										intent.putExtra("page",
												"form");
										context1.startActivity(intent);
									}
									if (itemDetailsrrayList.get(
											position).getPending() > 1) {
										intent = new Intent(
												context1,
												insurance_list.class);
										intent.putExtra(
												"photo",
												itemDetailsrrayList
														.get(position)
														.getImageNumber());
										intent.putExtra(
												"member_id",
												itemDetailsrrayList
														.get(position)
														.getMemberId());
										// The request-page marker is set on the shared
										// SurveyContext before the list screen starts, and the
										// text differs per flow: ins_request, loan_pen,
										// ins_payment or loan_app.
										SurveyContext
												.getInstance()
												.setRequestpage("ins_request");
										context1.startActivity(intent);
									}
								}
							} else {
								// Pending loans are queried with "0" as the second argument, while
								// the approved handler below passes "a"; the member id comes from
								// the tapped row.
								ArrayList<HashMap> LoanDetails1 = db
										.checkLoanDetails(
												itemDetailsrrayList
														.get(position)
														.getMemberId(),
												"0", "nil");
								if (!LoanDetails1.isEmpty()) {
									for (HashMap<String, String> hashMap1 : LoanDetails1) {
										String loan_id = hashMap1
												.get("loan_id");
										String requested_amount = hashMap1
												.get("requested_amount");
										String purpose = hashMap1
												.get("purpose");
										String status = hashMap1
												.get("status");
										String roi = hashMap1.get("roi");
										String req_tenures = hashMap1
												.get("req_tenures");
										String amount1 = hashMap1
												.get("amount");
										String app_tenures = hashMap1
												.get("app_tenures");
										String cnt = hashMap1.get("cnt");
										// The locals shadow the fields of the same names, so those
										// fields stay untouched; eleven values are inserted at 0
										// to 10, and a second record shifts the first record's
										// entries behind them.
										details.add(0, loan_id);
										details.add(1,
												requested_amount);
										details.add(2, purpose);
										details.add(3, status);
										details.add(4, roi);
										details.add(5,
												req_tenures);
										details.add(6, amount1);
										details.add(7,
												app_tenures);
										details.add(8, cnt);
										details.add(9,
												hashMap1.get("app_date"));
										details.add(10, itemDetailsrrayList.get(position).getMemberId());
									}
									System.out
											.println("Approved ===== "
													+ itemDetailsrrayList
															.get(position)
															.getPending());

									// Like the insurance flow, a pending count below 2 opens
									// LoanDetails with the packed list and the "adapter" page
									// marker, and 2 or more opens the list screen.
									if (itemDetailsrrayList.get(
											position).getPending() < 2) {
										intent = new Intent(
												context1,
												LoanDetails.class);
										intent.putExtra(
												"photo",
												itemDetailsrrayList
														.get(position)
														.getImageNumber());
										intent.putExtra(
												"loan_details",
												details);
										intent.putExtra("page", "adapter");
										context1.startActivity(intent);
									}
									if (itemDetailsrrayList.get(
											position).getPending() > 1) {
										System.out
												.println("I am Inside Loan Pending Redirection Page");
										intent = new Intent(
												context1,
												insurance_list.class);
										intent.putExtra(
												"photo",
												itemDetailsrrayList
														.get(position)
														.getImageNumber());
										intent.putExtra(
												"member_id",
												itemDetailsrrayList
														.get(position)
														.getMemberId());
										SurveyContext
												.getInstance()
												.setRequestpage("loan_pen");
										context1.startActivity(intent);
									}
								}
							}
						}
					});
			// The approved handler mirrors the pending one but branches on getApproved: insurance
			// goes to InsurancePayment, loans go to LoanDetails.
			holder.status.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					details = new ArrayList(11);
					if (activity.equalsIgnoreCase("insurance")) {
						ArrayList<HashMap> InsuranceDetails1 = db
								.checkInsuranceDetails(
										itemDetailsrrayList.get(position)
												.getMemberId(), "insurance",
										"nil");
						if (!InsuranceDetails1.isEmpty()) {
							for (HashMap<String, String> hashMap1 : InsuranceDetails1) {
								policy = hashMap1.get("policy_name");
								payment = hashMap1.get("payment_type");
								amount = hashMap1.get("amount");
								months = hashMap1.get("months");
								count = hashMap1.get("count");
								details.add(0, policy);
								details.add(1, payment);
								details.add(2, amount);
								details.add(3, months);
								details.add(4,
										itemDetailsrrayList.get(position)
												.getMemberId());
								details.add(5, count);
							}

							// With an approved count of 1 the payment form opens for the packed
							// record; with 3 the member's record list opens with the ins_payment
							// marker.
							if (itemDetailsrrayList.get(position)
									.getApproved() < 2) {
								intent = new Intent(context1,
										InsurancePayment.class);
								intent.putExtra("photo", itemDetailsrrayList
										.get(position).getImageNumber());
								intent.putExtra("insurance_details", details);
								intent.putExtra("page", "form");
								context1.startActivity(intent);
							}
							if (itemDetailsrrayList.get(position)
									.getApproved() > 1) {
								intent = new Intent(context1,
										insurance_list.class);
								intent.putExtra("photo", itemDetailsrrayList
										.get(position).getImageNumber());
								intent.putExtra("member_id",
										itemDetailsrrayList.get(position)
												.getMemberId());
								SurveyContext.getInstance().setRequestpage(
										"ins_payment");
								context1.startActivity(intent);
							}
						}
					} else {
						// Nothing happens when no matching loan record exists, because both
						// navigation checks sit inside the non-empty test.
						ArrayList<HashMap> LoanDetails1 = db.checkLoanDetails(
								itemDetailsrrayList.get(position).getMemberId(),
								"a", "nil");
						if (!LoanDetails1.isEmpty()) {
							for (HashMap<String, String> hashMap1 : LoanDetails1) {
								String loan_id = hashMap1.get("loan_id");
								String requested_amount = hashMap1
										.get("requested_amount");
								String purpose = hashMap1.get("purpose");
								String status = hashMap1.get("status");
								String roi = hashMap1.get("roi");
								String req_tenures = hashMap1.get("req_tenures");
								String amount1 = hashMap1.get("amount");
								String app_tenures = hashMap1.get("app_tenures");
								String cnt = hashMap1.get("cnt");
								details.add(0, loan_id);
								details.add(1, requested_amount);
								details.add(2, purpose);
								details.add(3, status);
								details.add(4, roi);
								details.add(5, req_tenures);
								details.add(6, amount1);
								details.add(7, app_tenures);
								details.add(8, cnt);
								details.add(9, hashMap1.get("app_date"));
								details.add(10, itemDetailsrrayList.get(position).getMemberId());
							}

							// An approved count below 2 opens LoanDetails; 2 or more falls to the
							// list screen check after it.
							if (itemDetailsrrayList.get(position)
									.getApproved() < 2) {
								intent = new Intent(context1, LoanDetails.class);
								intent.putExtra("photo", itemDetailsrrayList
										.get(position).getImageNumber());
								intent.putExtra("loan_details", details);
								// The "adapter" page extra tells LoanDetails to take the paid count
								// from the list.
								intent.putExtra("page", "adapter");
								context1.startActivity(intent);
							}
							if (itemDetailsrrayList.get(position)
									.getApproved() > 1) {
								intent = new Intent(context1,
										insurance_list.class);
								intent.putExtra("photo", itemDetailsrrayList
										.get(position).getImageNumber());
								intent.putExtra("member_id",
										itemDetailsrrayList.get(position)
												.getMemberId());
								SurveyContext.getInstance().setRequestpage(
										"loan_app");
								context1.startActivity(intent);
							}
						}
					}
				}
			});

			// Storing the holder as the tag happens only in this branch; rows from the named
			// branches carry no tag.
			holder.menu = (ImageView) convertView.findViewById(R.id.menu);
			convertView.setTag(holder);

			if (!activity.equalsIgnoreCase("disbursment") || !activity.equalsIgnoreCase("memberkyc") || !activity.equalsIgnoreCase("customer"))
			{
				holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName()
						+ "\nCIN : " + itemDetailsrrayList.get(position).getcin());
			}

			// For disbursement rows the loan purpose replaces the name and CIN text written just
			// above.
			if (activity.equalsIgnoreCase("disbursment")) {
				holder.txt_itemName.setText(itemDetailsrrayList.get(position)
						.getPurpose_loan());

			}

			// In fallback rows txt_cin holds the member id, not the cin, while the cin is shown
			// inside txt_itemName.
			holder.txt_cin.setText(itemDetailsrrayList.get(position)
					.getMemberId());
			if (!activity.equalsIgnoreCase("memberkyc") || !activity.equalsIgnoreCase("customer")) {
				try {
					// Null image bytes make this call throw, and the exception is caught and
					// printed, so the row keeps its default image.
					if (!itemDetailsrrayList.get(position).getImageNumber()
							.equals(null)) {
						Bitmap bitmap = BitmapFactory.decodeByteArray(
								itemDetailsrrayList.get(position).getImageNumber(),
								0, itemDetailsrrayList.get(position)
										.getImageNumber().length);
						bitmap = validations.getRoundedShape(bitmap, "list");
						holder.itemImage.setImageBitmap(bitmap);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(activity.equalsIgnoreCase("memberkyc") || activity.equalsIgnoreCase("customer"))
			{
				holder.status.setVisibility(View.GONE);
				holder.status1.setVisibility(View.GONE);
				holder.status2.setVisibility(View.GONE);
			}
			// Approved and pending indicators are drawn for every fallback activity except
			// meeting, disbursement, insurance_list and the two KYC names.
			if (!activity.equalsIgnoreCase("meeting")
					&& !activity.equalsIgnoreCase("disbursment")
					&& !activity.equalsIgnoreCase("insurance_list")
					&& !activity.equalsIgnoreCase("memberkyc") && !activity.equalsIgnoreCase("customer") ) {
				holder.status.setBackgroundResource(R.drawable.applied);
				holder.status1.setBackgroundResource(R.drawable.pending);
				// INVISIBLE keeps the images' space in the layout so the row does not shift when a
				// count is zero.
				holder.status.setVisibility(View.INVISIBLE);
				holder.status1.setVisibility(View.INVISIBLE);
				// A non-zero approved count shows the applied icon and writes the count into
				// approved_flag; for example 3 makes the flag read "3".
				if (itemDetailsrrayList.get(position).getApproved() != 0) {
					holder.status.setVisibility(View.VISIBLE);
					holder.approved_flag.setVisibility(View.VISIBLE);
					holder.approved_flag.setText(String
							.valueOf(itemDetailsrrayList.get(position)
									.getApproved()));
				}

				// The pending count is handled the same way through status1 and pending_flag.
				if (itemDetailsrrayList.get(position).getPending() != 0) {
					holder.status1.setVisibility(View.VISIBLE);
					holder.pending_flag.setVisibility(View.VISIBLE);
					holder.pending_flag.setText(String
							.valueOf(itemDetailsrrayList.get(position)
									.getPending()));
				}

				// The request image always shows the not-yet icon in this case, independent of
				// both counts.
				holder.status2.setBackgroundResource(R.drawable.notyet);
				holder.status2.setVisibility(View.VISIBLE);
			}

			

			// Insurance list rows hide everything but policy_name and the status image, which
			// keeps the click listener set above.
			if (activity.equalsIgnoreCase("insurance_list")) {
				holder.txt_itemName.setVisibility(View.GONE);
				holder.txt_cin.setVisibility(View.GONE);
				holder.itemImage.setVisibility(View.GONE);
				holder.status.setVisibility(View.VISIBLE);
				holder.status1.setVisibility(View.GONE);
				holder.status2.setVisibility(View.GONE);
				holder.approved_flag.setVisibility(View.GONE);
				holder.pending_flag.setVisibility(View.GONE);
				holder.policy_name.setText(itemDetailsrrayList.get(position).getPolicyname());
				holder.policy_name.setVisibility(View.VISIBLE);				

			}
			// Loan list rows hide all images and counts and show only the loan purpose in
			// policy_name.
			if (activity.equalsIgnoreCase("loan_list")) {
				holder.txt_itemName.setVisibility(View.GONE);
				holder.txt_cin.setVisibility(View.GONE);
				holder.itemImage.setVisibility(View.GONE);
				holder.status.setVisibility(View.GONE);
				holder.status1.setVisibility(View.GONE);
				holder.status2.setVisibility(View.GONE);
				holder.approved_flag.setVisibility(View.GONE);
				holder.pending_flag.setVisibility(View.GONE);
				holder.policy_name.setText(itemDetailsrrayList.get(position).getPurpose());
				holder.policy_name.setVisibility(View.VISIBLE);						
			}
			

		}
		// Always returns the newly inflated row, never the recycled view passed in.
		return convertView;
	}
}

/*
 * Lets a user enter a group's opening balance as nine liability fields and eleven asset fields,
 * keeps a running total for each side, and writes the twenty fields plus shg_id as one row of
 * microfin_group_ob through Databasehandler.save. onCreate first asks the database for a count for
 * the group. When the count is zero it only shows a two-button popup that leads to member opening
 * balances or to settings. Otherwise it binds the fields, prefills savings, loans and grants from
 * the database, attaches text watchers and fills the group spinner. Each watcher re-reads every
 * field on its side and rewrites total1 or total2, and a stored preference value of 3 switches the
 * screen into a tour that continues to GroupPaymentActivity after saving.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Most of the EditText fields are bound only in the else branch of onCreate. save, validate and
 * every watcher read them, so those paths depend on that branch having run for this instance.
 */
public class GroupOpeningBalance extends Activity {
	/**
	 * Decimal text of the int extra "shg_id". Bundle.getInt returns 0 when the key is absent, so a
	 * missing extra gives "0". It is parsed back to int for each database lookup.
	 */
	String shgid = "";
	EditText special_savings;
	EditText savings;
	EditText bankloans;
	EditText mfiloans;
	EditText branchsloans;
	EditText fedloans;
	EditText federation;
	EditText clusloans;
	EditText cluster;
	EditText grants;
	EditText retained;
	EditText total1;
	EditText invesment;
	EditText bank;
	EditText mfi;
	EditText cdo;
	EditText gploan;
	EditText cashatcdo;
	EditText cash_at_bank;
	EditText cashatmfi;
	EditText cash_at_hand;
	EditText total2;
	EditText branch;
	Button save;
	ImageView skip;
	String special_savingss;
	String bankloanss;
	String mfiloanss;
	String branchloanss;
	String fedloanss;
	String clusterloanss;
	String feds;
	String brans;
	String clus;
	String banks;
	String mfis;
	String cdos;
	String gploans;
	String grantss;
	String cashatcdos;
	String cashatmfis;
	String retaineds;
	String invesments;
	String total1s;
	String total2s;
	String savings_val;
	String group_id;
	String cash_hand_val;
	String cash_bank_val;
	int account_count = 0;
	
	private PopupWindow pwindo;
	Button btnClosePopup;
	TextView txt0;
	ImageView downred;
	Button btnwithdraw;
	View layout;
	
	String bank_val;
	String ac_no_val;
	LinearLayout addmore;
	LinearLayout group_loan_ac_lay;
	LinearLayout group_loan_content;
	/**
	 * Ten slots each. validate counts how many are non-null.
	 */
	String[] bankArray = new String[10];
	String[] acNoArray = new String[10];
	String subscription_val;
	String loan_incoming_val, loan_outgoing_val;
	EditText loan_outstanding_incoming;
	EditText loan_outstanding_outgoing;
	/**
	 * Copied from the DEVICE_REGISTER_STATUS preferences in onCreate, with 0 when nothing is
	 * stored. The value 3 turns on tour mode.
	 */
	int cinVerificationFlag;
	EditText subscription;
	
	int[] idArray={R.id.layout0,0,R.id.remove1,R.id.bank1,R.id.ac1,R.id.ht1,R.id.content1};
	BusinessLogic bl=new BusinessLogic();
	Validations validations=new Validations();
	Databasehandler db=new Databasehandler(this);
	ArrayList bank_list=new ArrayList();
	/**
	 * Maps each spinner label back to its key from db.getShgList. When two keys share a label, the
	 * later put replaces the earlier key, but shg_list keeps both labels.
	 */
	final HashMap ban_map=new HashMap();
	/**
	 * Spinner labels, in the order the HashMap iterators return them inside each map from
	 * db.getShgList.
	 */
	ArrayList shg_list=new ArrayList();
	final HashMap s_map=new HashMap();
	/**
	 * Whatever db.get_grant_sum returns for this group. It is shown in the grants field and used
	 * as that addend of total1 until the user edits the field.
	 */
	String grants_sum;
	/**
	 * Eleven flags with only the first set. validate reads just indices 0 to 9, so its account
	 * form count comes out as 1 while the array is unchanged.
	 */
	boolean accounts[]={true,false,false,false,false,false,false,false,false,false,false};
	/**
	 * Set only in the tallied branch of onCreate. It decides whether save continues the tour or
	 * returns to the main menu.
	 */
	boolean isTour=false;
	
	/**
	 * Builds the screen for the group in the "shg_id" extra. The whole form setup happens only
	 * when db.check_openingbalance returns a non-zero count; a zero count ends with just the popup
	 * queued, with no views bound and no listeners attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_opening_balance);
		// MODE_PRIVATE opens the app's own store. getInt falls back to 0 when the key is missing,
		// which is treated as not in tour mode.
		SharedPreferences contact_book = getSharedPreferences("DEVICE_REGISTER_STATUS",Context.MODE_PRIVATE);
		cinVerificationFlag = contact_book.getInt("cinVerification", 0);
			Intent shgIntent = getIntent();
			// getInt yields a primitive int, so String.valueOf always gives a parseable number for
			// the Integer.parseInt calls that follow.
			shgid = String.valueOf(shgIntent.getExtras().getInt("shg_id"));
			int count = db.check_openingbalance(Integer.parseInt(shgid));
			// Fetched before the branch so it is ready when the grants field is bound. System.out
			// printing appears in logcat on Android.
			grants_sum= db.get_grant_sum(Integer.parseInt(shgid));
			System.out.println("grants_sum============================================"+grants_sum);
			// A zero count leads to initiatePopupWindow, which posts the dialog with a short
			// delay, so onCreate returns before it appears.
			if (count == 0) {
				initiatePopupWindow();

			} else {
				String savss;
				String subss;
				String mfi_loanss;
				String bank_loanss;
				String fed_loanss;
				String clus_loanss;
				String bran_loanss;
				mfi_loanss = db.get_type("nil");
				bank_loanss = db.get_banloans("nil");
				fed_loanss = db.get_fedloans("nil");
				clus_loanss = db.get_clusloans("nil");
				bran_loanss = db.get_branchloans("nil");
				// The "sav" result goes into special_savings and the "subs" result into savings.
				// save writes them back the same way, special_savings as lia_savings and savings
				// as lia_subscription.
				savss = db.get_savings(shgid, "sav");
				subss = db.get_savings(shgid, "subs");

				special_savings = (EditText) findViewById(R.id.special_savings);
				savings = (EditText) findViewById(R.id.savings);
				bankloans = (EditText) findViewById(R.id.bankloan_box);
				mfiloans = (EditText) findViewById(R.id.mfiloan_box);
				retained = (EditText) findViewById(R.id.retainedearnings_box);
				grants = (EditText) findViewById(R.id.grants_box);
				fedloans = (EditText) findViewById(R.id.federloan_box);
				clusloans = (EditText) findViewById(R.id.clusterloan_box);
				branchsloans = (EditText) findViewById(R.id.branchloan_box);
				// These setText calls run before any watcher is attached further down, so they
				// trigger no recalculation. total1 and total2 stay as the layout leaves them until
				// the user edits a field.
				grants.setText(grants_sum);
				total1 = (EditText) findViewById(R.id.total1_box);
				skip=(ImageView) findViewById(R.id.skip);
				mfiloans.setText(mfi_loanss);
				bankloans.setText(bank_loanss);
				special_savings.setText(savss);
				savings.setText(subss);
				fedloans.setText(fed_loanss);
				clusloans.setText(clus_loanss);
				branchsloans.setText(bran_loanss);
				
				
				
				
				invesment = (EditText) findViewById(R.id.investments_textbox);
				bank = (EditText) findViewById(R.id.bank_box);
				mfi = (EditText) findViewById(R.id.mfi_box);
				cdo = (EditText) findViewById(R.id.cdo_box);
				federation= (EditText) findViewById(R.id.fed_box);
				branch= (EditText) findViewById(R.id.bran_box);
				
				gploan = (EditText) findViewById(R.id.grouploan_box);

				cash_at_bank = (EditText) findViewById(R.id.cash_at_bank);
				cashatcdo = (EditText) findViewById(R.id.cash_at_cdo_box);
				cashatmfi = (EditText) findViewById(R.id.cash_at_mfi_box);
				cash_at_hand = (EditText) findViewById(R.id.cash_at_hand);
				total2=(EditText) findViewById(R.id.total2_box);
				
				// Recomputes total2 from eleven asset fields: investment, bank, mfi, cdo, group
				// loan, cash at bank, cash at cdo, cash at mfi, cash at hand, federation and
				// branch. The investment value is parsed from the new text s and the other ten are
				// parsed from their views.
				TextWatcher invesment_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}

					private boolean filterLongEnough() {
						return invesment.getText().toString().trim().length() > 2;
					}

					public void afterTextChanged(Editable arg0) {
					}

					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							// A field that is empty or not numeric makes Double.valueOf throw
							// NumberFormatException. The catch below then clears total2, so it
							// shows no total until every one of the eleven fields parses.
							if (!(s.equals(" ")) && !(s.equals("null"))
									&& !(s == null)) {
								Double invesment_dou = Double.valueOf(s.toString());
								String bank_str = bank.getText().toString();
								String mfi_str = mfi.getText().toString();
								String cdo_str = cdo.getText().toString();
								String gploan_str = gploan.getText().toString();

								String cash_at_bank_str = cash_at_bank.getText().toString();
								String cashatcdo_str = cashatcdo.getText().toString();
								String cashatmfi_str = cashatmfi.getText().toString();
								String cash_at_hand_str = cash_at_hand.getText().toString();
								String federation_str = federation.getText().toString();
								String branch_str = branch.getText().toString();
								
								Double bank_dou = Double.valueOf(bank_str);
								Double mfi_dou = Double.valueOf(mfi_str);
								Double cdo_dou = Double.valueOf(cdo_str);
								Double gploan_dou = Double.valueOf(gploan_str);
								Double cash_at_bank_dou = Double.valueOf(cash_at_bank_str);

								Double cashatcdo_dou = Double.valueOf(cashatcdo_str);
								Double cashatmfi_dou = Double.valueOf(cashatmfi_str);

								Double cash_at_hand_dou = Double.valueOf(cash_at_hand_str);
								Double federation_dou = Double.valueOf(federation_str);
								Double branch_dou = Double.valueOf(branch_str);

								
								Double output = invesment_dou + bank_dou
										+ mfi_dou + cdo_dou + gploan_dou
										+ cash_at_bank_dou + cashatcdo_dou
										+ cashatmfi_dou + cash_at_hand_dou+federation_dou+branch_dou;
								// Math.round on a double returns a long, with halves rounding up.
								// For example, investment 1000, bank 2500.5 and the other nine
								// fields at 0 sum to 3500.5, and total2 shows 3501.
								total2.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");

						}
					}

				};
				invesment.addTextChangedListener(invesment_change);
				
				// The same eleven-field total2 sum as the investment watcher, with bank taken from
				// the new text. An empty bank field throws before any other field is read, and the
				// catch clears total2.
				TextWatcher bank_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}

					private boolean filterLongEnough() {
						return bank.getText().toString().trim().length() > 2;
					}

					public void afterTextChanged(Editable arg0) {
					}

					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null"))
									&& !(s == null)) {
								// Double.valueOf trims leading and trailing whitespace, so a value
								// typed as " 250 " still parses to 250.0.
								Double bank_dou = Double.valueOf(s.toString());
								String invesment_str = invesment.getText().toString();
								String mfi_str = mfi.getText().toString();
								String cdo_str = cdo.getText().toString();
								String gploan_str = gploan.getText().toString();
								String cash_at_bank_str = cash_at_bank.getText().toString();

								String cashatcdo_str = cashatcdo.getText().toString();
								String cashatmfi_str = cashatmfi.getText().toString();
								String cash_at_hand_str = cash_at_hand.getText().toString();
								String federation_str = federation.getText().toString();
								String branch_str = branch.getText().toString();
								
								Double invesment_dou = Double.valueOf(invesment_str);
								Double mfi_dou = Double.valueOf(mfi_str);
								Double cdo_dou = Double.valueOf(cdo_str);
								Double gploan_dou = Double.valueOf(gploan_str);
								Double cash_at_bank_dou = Double.valueOf(cash_at_bank_str);

								Double cashatcdo_dou = Double.valueOf(cashatcdo_str);
								Double cashatmfi_dou = Double.valueOf(cashatmfi_str);

								Double cash_at_hand_dou = Double.valueOf(cash_at_hand_str);
								Double federation_dou = Double.valueOf(federation_str);
								Double branch_dou = Double.valueOf(branch_str);

								
								Double output = invesment_dou + bank_dou
										+ mfi_dou + cdo_dou + gploan_dou
										+ cash_at_bank_dou + cashatcdo_dou
										+ cashatmfi_dou + cash_at_hand_dou+federation_dou+branch_dou;
								total2.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");

						}
					}

				};
				bank.addTextChangedListener(bank_change);
				
				
				
				
				
				// The same eleven-field total2 sum, with the mfi field taken from the new text.
				// Any change here or to another asset field must be mirrored in all eleven asset
				// watchers, since each one repeats the sum.
				TextWatcher mfi_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
					private boolean filterLongEnough() {
						return mfi.getText().toString().trim().length() > 2;
					}

					public void afterTextChanged(Editable arg0) {}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null"))&& !(s == null)) {
								Double mfi_dou = Double.valueOf(s.toString());
								String invesment_str = invesment.getText().toString();
								String bank_str = bank.getText().toString();
								String cdo_str = cdo.getText().toString();
								String gploan_str = gploan.getText().toString();
								String cash_at_bank_str = cash_at_bank.getText().toString();

								String cashatcdo_str = cashatcdo.getText().toString();
								String cashatmfi_str = cashatmfi.getText().toString();
								String cash_at_hand_str = cash_at_hand.getText().toString();
								 String federation_str = federation.getText().toString();
								 String branch_str = branch.getText().toString();
									
								
								
								Double invesment_dou = Double.valueOf(invesment_str);
								Double bank_dou = Double.valueOf(bank_str);
								Double cdo_dou = Double.valueOf(cdo_str);
								Double gploan_dou = Double.valueOf(gploan_str);
								Double cash_at_bank_dou = Double.valueOf(cash_at_bank_str);

								Double cashatcdo_dou = Double.valueOf(cashatcdo_str);
								Double cashatmfi_dou = Double.valueOf(cashatmfi_str);

								Double cash_at_hand_dou = Double.valueOf(cash_at_hand_str);
								Double federation_dou = Double.valueOf(federation_str);
								Double branch_dou = Double.valueOf(branch_str);

								
								Double output = invesment_dou + bank_dou
										+ mfi_dou + cdo_dou + gploan_dou
										+ cash_at_bank_dou + cashatcdo_dou
										+ cashatmfi_dou + cash_at_hand_dou+federation_dou+branch_dou;
								total2.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");

						}
					}

				};
				mfi.addTextChangedListener(mfi_change);

				// The same eleven-field total2 sum, with the cdo field parsed from s. With cdo
				// 400, cash at hand 100 and nine zero fields, total2 becomes 500.
				TextWatcher cdo_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					private boolean filterLongEnough() {
						return cdo.getText().toString().trim().length() > 2;
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null"))
									&& !(s == null)) {
								Double cdo_dou = Double.valueOf(s.toString());
								String invesment_str = invesment.getText().toString();
								String bank_str = bank.getText().toString();
								String mfi_str = mfi.getText().toString();
								String gploan_str = gploan.getText().toString();
								String cash_at_bank_str = cash_at_bank.getText().toString();

								String cashatcdo_str = cashatcdo.getText().toString();
								String cashatmfi_str = cashatmfi.getText().toString();
								String cash_at_hand_str = cash_at_hand.getText().toString();
								String federation_str = federation.getText().toString();
								String branch_str = branch.getText().toString();
								
								Double invesment_dou = Double.valueOf(invesment_str);
								Double bank_dou = Double.valueOf(bank_str);
								Double mfi_dou = Double.valueOf(mfi_str);
								Double gploan_dou = Double.valueOf(gploan_str);
								Double cash_at_bank_dou = Double.valueOf(cash_at_bank_str);

								Double cashatcdo_dou = Double.valueOf(cashatcdo_str);
								Double cashatmfi_dou = Double.valueOf(cashatmfi_str);

								Double cash_at_hand_dou = Double.valueOf(cash_at_hand_str);
								Double federation_dou = Double.valueOf(federation_str);
								Double branch_dou = Double.valueOf(branch_str);

								
								Double output = invesment_dou + bank_dou
										+ mfi_dou + cdo_dou + gploan_dou
										+ cash_at_bank_dou + cashatcdo_dou
										+ cashatmfi_dou + cash_at_hand_dou+federation_dou+branch_dou;
								total2.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");
						}
					}
				};
				cdo.addTextChangedListener(cdo_change);
				
				
				// The same eleven-field total2 sum, with the group loan field parsed from s.
				// Values such as "1e3" are accepted by Double.valueOf and add 1000.
				TextWatcher gploan_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					private boolean filterLongEnough() {
						return gploan.getText().toString().trim().length() > 2;
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null")) && !(s == null)) {
								Double gploan_dou = Double.valueOf(s.toString());
								String invesment_str = invesment.getText().toString();
								String bank_str = bank.getText().toString();
								String mfi_str = mfi.getText().toString();
								String cdo_str = cdo.getText().toString();
								String cash_at_bank_str = cash_at_bank.getText().toString();

								String cashatcdo_str = cashatcdo.getText().toString();
								String cashatmfi_str = cashatmfi.getText().toString();
								String cash_at_hand_str = cash_at_hand.getText()
										.toString();
								String federation_str = federation.getText().toString();
								String branch_str = branch.getText().toString();
								
								Double invesment_dou = Double.valueOf(invesment_str);
								Double bank_dou = Double.valueOf(bank_str);
								Double mfi_dou = Double.valueOf(mfi_str);
								Double cdo_dou = Double.valueOf(cdo_str);
								Double cash_at_bank_dou = Double	.valueOf(cash_at_bank_str);

								Double cashatcdo_dou = Double.valueOf(cashatcdo_str);

								Double cashatmfi_dou = Double.valueOf(cashatmfi_str);

								Double cash_at_hand_dou = Double.valueOf(cash_at_hand_str);
								Double federation_dou = Double.valueOf(federation_str);
								Double branch_dou = Double.valueOf(branch_str);

								
								
								
								Double output = invesment_dou + bank_dou
										+ mfi_dou + cdo_dou + gploan_dou
										+ cash_at_bank_dou + cashatcdo_dou
										+ cashatmfi_dou + cash_at_hand_dou+federation_dou+branch_dou;
								total2.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");
						}
					}
				};
				gploan.addTextChangedListener(gploan_change);

				// The same eleven-field total2 sum, with cash at bank parsed from s. Because
				// total2 has no watcher of its own, the setText calls below do not start another
				// round of recalculation.
				TextWatcher cash_at_bank_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					private boolean filterLongEnough() {
						return cash_at_bank.getText().toString().trim().length() > 2;
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null"))
									&& !(s == null)) {
								Double cash_at_bank_dou = Double.valueOf(s.toString());
								String invesment_str = invesment.getText().toString();
								String bank_str = bank.getText().toString();
								String mfi_str = mfi.getText().toString();
								String cdo_str = cdo.getText().toString();
								String gploan_str = gploan.getText().toString();
								String cashatcdo_str = cashatcdo.getText().toString();
								String cashatmfi_str = cashatmfi.getText().toString();
								String cash_at_hand_str = cash_at_hand.getText().toString();
								String federation_str = federation.getText().toString();
								String branch_str = branch.getText().toString();
								
								Double invesment_dou = Double.valueOf(invesment_str);
								Double bank_dou = Double.valueOf(bank_str);
								Double mfi_dou = Double.valueOf(mfi_str);
								Double cdo_dou = Double.valueOf(cdo_str);
								Double gploan_dou = Double.valueOf(gploan_str);

								Double cashatcdo_dou = Double.valueOf(cashatcdo_str);
								Double cashatmfi_dou = Double.valueOf(cashatmfi_str);

								Double cash_at_hand_dou = Double.valueOf(cash_at_hand_str);
								Double federation_dou = Double.valueOf(federation_str);
								Double branch_dou = Double.valueOf(branch_str);

								
								
								Double output = invesment_dou + bank_dou
										+ mfi_dou + cdo_dou + gploan_dou
										+ cash_at_bank_dou + cashatcdo_dou
										+ cashatmfi_dou + cash_at_hand_dou+federation_dou+branch_dou;
								total2.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");

						}
					}

				};
				cash_at_bank.addTextChangedListener(cash_at_bank_change);

				
				// The same eleven-field total2 sum, with cash at cdo parsed from s. Editing any
				// asset field to blank clears total2 through the catch, and the total only returns
				// once that field is numeric again.
				TextWatcher cashatcdo_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					private boolean filterLongEnough() {
						return cashatcdo.getText().toString().trim().length() > 2;
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
					
						try {

							if (!(s.equals(" ")) && !(s.equals("null"))
									&& !(s == null)) {
								Double cashatcdo_dou = Double.valueOf(s.toString());
								String invesment_str = invesment.getText().toString();
								String bank_str = bank.getText().toString();
								String mfi_str = mfi.getText().toString();
								String cdo_str = cdo.getText().toString();
								String gploan_str = gploan.getText().toString();
								String cash_at_bank_str = cash_at_bank.getText().toString();

								String cashatmfi_str = cashatmfi.getText().toString();
								String cash_at_hand_str = cash_at_hand.getText().toString();
								String federation_str = federation.getText().toString();
								String branch_str = branch.getText().toString();
									
								
								Double invesment_dou = Double.valueOf(invesment_str);
								Double bank_dou = Double.valueOf(bank_str);
								Double mfi_dou = Double.valueOf(mfi_str);
								Double cdo_dou = Double.valueOf(cdo_str);
								Double gploan_dou = Double.valueOf(gploan_str);
								Double cash_at_bank_dou = Double.valueOf(cash_at_bank_str);

								Double cashatmfi_dou = Double.valueOf(cashatmfi_str);

								Double cash_at_hand_dou = Double.valueOf(cash_at_hand_str);
								Double federation_dou = Double.valueOf(federation_str);
								Double branch_dou = Double.valueOf(branch_str);

								
								
								Double output = invesment_dou + bank_dou
										+ mfi_dou + cdo_dou + gploan_dou
										+ cash_at_bank_dou + cashatcdo_dou
										+ cashatmfi_dou + cash_at_hand_dou+federation_dou+branch_dou;
								
								total2.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");
						}
					}
				};
				cashatcdo.addTextChangedListener(cashatcdo_change);
				
				
				// The same eleven-field total2 sum, with cash at mfi parsed from s. A negative
				// entry such as "-50" parses and lowers the total.
				TextWatcher cashatmfi_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					private boolean filterLongEnough() {
						return cashatmfi.getText().toString().trim().length() > 2;
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null")) && !(s == null)) {
								Double cashatmfi_dou = Double.valueOf(s.toString());
								String invesment_str = invesment.getText().toString();
								String bank_str = bank.getText().toString();
								String mfi_str = mfi.getText().toString();
								String cdo_str = cdo.getText().toString();
								String gploan_str = gploan.getText().toString();
								String cash_at_bank_str = cash_at_bank.getText()
										.toString();

								String cashatcdo_str = cashatcdo.getText().toString();

								String cash_at_hand_str = cash_at_hand.getText()
										.toString();
								String federation_str = federation.getText().toString();
								String branch_str = branch.getText().toString();
								
								Double invesment_dou = Double.valueOf(invesment_str);
								Double bank_dou = Double.valueOf(bank_str);
								Double mfi_dou = Double.valueOf(mfi_str);
								Double cdo_dou = Double.valueOf(cdo_str);
								Double gploan_dou = Double.valueOf(gploan_str);
								Double cash_at_bank_dou = Double.valueOf(cash_at_bank_str);

								Double cashatcdo_dou = Double.valueOf(cashatcdo_str);

								Double cash_at_hand_dou = Double.valueOf(cash_at_hand_str);
								Double federation_dou = Double.valueOf(federation_str);
								Double branch_dou = Double.valueOf(branch_str);

								
								Double output = invesment_dou + bank_dou
										+ mfi_dou + cdo_dou + gploan_dou
										+ cash_at_bank_dou + cashatcdo_dou
										+ cashatmfi_dou + cash_at_hand_dou+federation_dou+branch_dou;
								
								total2.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");
						}
					}

				};
				cashatmfi.addTextChangedListener(cashatmfi_change);

				// The same eleven-field total2 sum, with cash at hand parsed from s. save reads
				// this field and cash at bank separately into cash_hand_val and cash_bank_val.
				TextWatcher cash_at_hand_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					private boolean filterLongEnough() {
						return cash_at_hand.getText().toString().trim().length() > 2;
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null")) && !(s == null)) {
								Double cash_at_hand_dou = Double.valueOf(s.toString());

								String invesment_str = invesment.getText().toString();
								String bank_str = bank.getText().toString();
								String mfi_str = mfi.getText().toString();
								String cdo_str = cdo.getText().toString();
								String gploan_str = gploan.getText().toString();
								String cash_at_bank_str = cash_at_bank.getText().toString();

								String cashatcdo_str = cashatcdo.getText().toString();
								String cashatmfi_str = cashatmfi.getText().toString();
								String federation_str = federation.getText().toString();
								String branch_str = branch.getText().toString();
								
								Double invesment_dou = Double.valueOf(invesment_str);
								Double bank_dou = Double.valueOf(bank_str);
								Double mfi_dou = Double.valueOf(mfi_str);
								Double cdo_dou = Double.valueOf(cdo_str);
								Double gploan_dou = Double.valueOf(gploan_str);
								Double cash_at_bank_dou = Double.valueOf(cash_at_bank_str);

								Double cashatcdo_dou = Double.valueOf(cashatcdo_str);
								Double cashatmfi_dou = Double.valueOf(cashatmfi_str);
								Double federation_dou = Double.valueOf(federation_str);
								Double branch_dou = Double.valueOf(branch_str);

								
								Double output = invesment_dou + bank_dou
										+ mfi_dou + cdo_dou + gploan_dou
										+ cash_at_bank_dou + cashatcdo_dou
										+ cashatmfi_dou + cash_at_hand_dou+federation_dou+branch_dou;
								total2.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");

						}
					}

				};
				cash_at_hand.addTextChangedListener(cash_at_hand_change);

				// The federation and branch asset fields recompute the same eleven-field total2
				// sum, reading every field from its view.
				TextWatcher fed_branch_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {
							// The watcher ignores s and reads both fields from their views, so one
							// instance serves the federation and branch fields alike.
							Double output = Double.valueOf(invesment.getText().toString())
									+ Double.valueOf(bank.getText().toString())
									+ Double.valueOf(mfi.getText().toString())
									+ Double.valueOf(cdo.getText().toString())
									+ Double.valueOf(gploan.getText().toString())
									+ Double.valueOf(cash_at_bank.getText().toString())
									+ Double.valueOf(cashatcdo.getText().toString())
									+ Double.valueOf(cashatmfi.getText().toString())
									+ Double.valueOf(cash_at_hand.getText().toString())
									+ Double.valueOf(federation.getText().toString())
									+ Double.valueOf(branch.getText().toString());
							total2.setText(String.valueOf(Math.round(output)));
						} catch (Exception e) {
							System.out.println(e);
							total2.setText("");
						}
					}
				};
				// One watcher instance is registered on both fields. It keeps no per-field state,
				// so sharing it is equivalent to attaching two copies.
				federation.addTextChangedListener(fed_branch_change);
				branch.addTextChangedListener(fed_branch_change);

				
				// Recomputes total1 from nine liability fields: special savings, savings, bank
				// loans, mfi loans, retained earnings, grants, branch loans, cluster loans and
				// federation loans. Special savings is parsed from s and the other eight from
				// their views.
				TextWatcher specialsavings_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					private boolean filterLongEnough() {
						return special_savings.getText().toString().trim().length() > 2;
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null")) && !(s == null)) {
								Double specialsavings_dou = Double.valueOf(s.toString());
								String savings_str = savings.getText().toString();
								String bankloans_str = bankloans.getText().toString();
								String mfiloans_str = mfiloans.getText().toString();
								String branchloans_str = branchsloans.getText().toString();
								String clusloans_str = clusloans.getText().toString();
								String fedloans_str = fedloans.getText().toString();
								
								

								String retained_str = retained.getText().toString();
								String grants_str = grants.getText().toString();

								Double savings_dou = Double.valueOf(savings_str);
								Double bankloans_dou = Double.valueOf(bankloans_str);
								Double mfiloans_dou = Double.valueOf(mfiloans_str);
								Double retained_dou = Double.valueOf(retained_str);
								Double grants_dou = Double.valueOf(grants_str);
								Double branchloans_dou = Double.valueOf(branchloans_str);
								Double clusloans_dou = Double.valueOf(clusloans_str);
								Double fedloans_dou = Double.valueOf(fedloans_str);
								
								
								Double output = specialsavings_dou + savings_dou
										+ bankloans_dou + mfiloans_dou
										+ retained_dou + grants_dou+branchloans_dou+clusloans_dou+fedloans_dou;
								// For example, special savings 1200, savings 300, grants 500.4 and
								// the other six fields at 0 give 2000.4, and total1 shows 2000.
								total1.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total1.setText("");
						}
					}

				};
				special_savings.addTextChangedListener(specialsavings_change);

				// The same nine-field total1 sum, with savings parsed from s. Since grants and the
				// loan fields are prefilled from the database, the total appears once the
				// remaining empty fields are filled.
				TextWatcher savings_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					private boolean filterLongEnough() {
						return savings.getText().toString().trim().length() > 2;
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null")) && !(s == null)) {
								Double savings_dou = Double.valueOf(s.toString());
								String special_savings_str = special_savings.getText().toString();
								String bankloans_str = bankloans.getText().toString();
								String mfiloans_str = mfiloans.getText().toString();
								String retained_str = retained.getText().toString();
								String grants_str = grants.getText().toString();
								String branchloans_str = branchsloans.getText().toString();
								String clusloans_str = clusloans.getText().toString();
								String fedloans_str = fedloans.getText().toString();
								
								Double specialsavings_dou = Double.valueOf(special_savings_str);
								Double bankloans_dou = Double.valueOf(bankloans_str);
								Double mfiloans_dou = Double.valueOf(mfiloans_str);
								Double retained_dou = Double.valueOf(retained_str);
								Double grants_dou = Double.valueOf(grants_str);
								Double branchloans_dou = Double.valueOf(branchloans_str);
								Double clusloans_dou = Double.valueOf(clusloans_str);
								Double fedloans_dou = Double.valueOf(fedloans_str);
								
								
								
								Double output = specialsavings_dou + savings_dou
										+ bankloans_dou + mfiloans_dou
										+ retained_dou + grants_dou+branchloans_dou+clusloans_dou+fedloans_dou;
								total1.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total1.setText("");
						}
					}
				};
				savings.addTextChangedListener(savings_change);

				
				// The same nine-field total1 sum, with bank loans parsed from s. An empty bank
				// loans field fails on this first parse and the catch clears total1.
				TextWatcher bankloans_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					}

					private boolean filterLongEnough() {
						return bankloans.getText().toString().trim().length() > 2;
					}

					public void afterTextChanged(Editable arg0) {
					}

					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null"))
									&& !(s == null)) {
								Double bankloans_dou = Double.valueOf(s.toString());
								String special_savings_str = special_savings.getText()
										.toString();
								String savings_str = savings.getText().toString();
								String mfiloans_str = mfiloans.getText().toString();
								String retained_str = retained.getText().toString();
								String grants_str = grants.getText().toString();
								String branchloans_str = branchsloans.getText().toString();
								String clusloans_str = clusloans.getText().toString();
								String fedloans_str = fedloans.getText().toString();
								
								Double specialsavings_dou = Double.valueOf(special_savings_str);
								Double savings_dou = Double.valueOf(savings_str);
								Double mfiloans_dou = Double.valueOf(mfiloans_str);
								Double retained_dou = Double.valueOf(retained_str);
								Double grants_dou = Double.valueOf(grants_str);
								Double branchloans_dou = Double.valueOf(branchloans_str);
								Double clusloans_dou = Double.valueOf(clusloans_str);
								Double fedloans_dou = Double.valueOf(fedloans_str);
								
								
							
								Double output = specialsavings_dou + savings_dou
										+ bankloans_dou + mfiloans_dou
										+ retained_dou + grants_dou+branchloans_dou+clusloans_dou+fedloans_dou;
								total1.setText(String.valueOf(Math.round(output)));

							}
						} catch (Exception e) {
							System.out.println(e);
							total1.setText("");
						}
					}

				};
				bankloans.addTextChangedListener(bankloans_change);

				// The same nine-field total1 sum, with mfi loans parsed from s. Any edit to the
				// liability sum must be repeated in each of the liability watchers, since each one
				// spells it out.
				TextWatcher mfiloans_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}

					private boolean filterLongEnough() {
						return mfiloans.getText().toString().trim().length() > 2;
					}

					public void afterTextChanged(Editable arg0) {
					}

					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null"))
									&& !(s == null)) {
								Double mfiloans_dou = Double.valueOf(s.toString());
								String special_savings_str = special_savings.getText()
										.toString();
								String savings_str = savings.getText().toString();
								String bankloans_str = bankloans.getText().toString();
								String retained_str = retained.getText().toString();
								String grants_str = grants.getText().toString();
								String branchloans_str = branchsloans.getText().toString();
								String clusloans_str = clusloans.getText().toString();
								String fedloans_str = fedloans.getText().toString();
								
								Double specialsavings_dou = Double.valueOf(special_savings_str);
								Double savings_dou = Double.valueOf(savings_str);
								Double bankloans_dou = Double.valueOf(bankloans_str);
								Double retained_dou = Double.valueOf(retained_str);
								Double grants_dou = Double.valueOf(grants_str);
								Double branchloans_dou = Double.valueOf(branchloans_str);
								Double clusloans_dou = Double.valueOf(clusloans_str);
								Double fedloans_dou = Double.valueOf(fedloans_str);
								
							
								Double output = specialsavings_dou + savings_dou
										+ bankloans_dou + mfiloans_dou
										+ retained_dou + grants_dou+branchloans_dou+clusloans_dou+fedloans_dou;
								total1.setText(String.valueOf(Math.round(output)));
								
								
								
							

							}
						} catch (Exception e) {
							System.out.println(e);
							total1.setText("");

						}
					}

				};
				mfiloans.addTextChangedListener(mfiloans_change);

				
				
				// This has the same nine-field total1 sum, with retained earnings taken from the new
				// text.
				TextWatcher retained_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}

					private boolean filterLongEnough() {
						return retained.getText().toString().trim().length() > 2;
					}

					public void afterTextChanged(Editable arg0) {
					}

					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null"))
									&& !(s == null)) {
								Double retained_dou = Double.valueOf(s.toString());
								String special_savings_str = special_savings.getText()
										.toString();
								String savings_str = savings.getText().toString();
								String bankloans_str = bankloans.getText().toString();
								String mfiloans_str = mfiloans.getText().toString();
								String grants_str = grants.getText().toString();
								
								Double specialsavings_dou = Double.valueOf(special_savings_str);
								Double savings_dou = Double.valueOf(savings_str);
								Double bankloans_dou = Double.valueOf(bankloans_str);
								Double mfiloans_dou = Double.valueOf(mfiloans_str);
								Double grants_dou = Double.valueOf(grants_str);
								
								
							
								// The last three addends are parsed inside the expression. A blank
								// branch, cluster or federation loan field therefore throws here,
								// before total1 is set, and the catch clears it.
								Double output = specialsavings_dou + savings_dou
										+ bankloans_dou + mfiloans_dou
										+ retained_dou + grants_dou+Double.valueOf(branchsloans.getText().toString())+Double.valueOf(clusloans.getText().toString())+Double.valueOf(fedloans.getText().toString());
								total1.setText(String.valueOf(Math.round(output)));
								
								
								
							

							}
						} catch (Exception e) {
							System.out.println(e);
							total1.setText("");

						}
					}

				};
				retained.addTextChangedListener(retained_change);

				// This has the same nine-field total1 sum as the retained earnings watcher, with
				// grants taken from the new text.
				TextWatcher grants_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}

					private boolean filterLongEnough() {
						return retained.getText().toString().trim().length() > 2;
					}

					public void afterTextChanged(Editable arg0) {
					}

					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {

							if (!(s.equals(" ")) && !(s.equals("null"))
									&& !(s == null)) {
								Double grants_dou = Double.valueOf(s.toString());
								String special_savings_str = special_savings.getText()
										.toString();
								String savings_str = savings.getText().toString();
								String bankloans_str = bankloans.getText().toString();
								String mfiloans_str = mfiloans.getText().toString();
								String retained_str = retained.getText().toString();
								
								
								
								Double specialsavings_dou = Double.valueOf(special_savings_str);
								Double savings_dou = Double.valueOf(savings_str);
								Double bankloans_dou = Double.valueOf(bankloans_str);
								Double mfiloans_dou = Double.valueOf(mfiloans_str);
								Double retained_dou = Double.valueOf(retained_str);
								
								
							
								// The three loan fields are parsed inline, as in the retained
								// earnings watcher. For example, grants typed as "750" with the
								// other eight fields at 0 makes total1 "750".
								Double output = specialsavings_dou + savings_dou
										+ bankloans_dou + mfiloans_dou
										+ retained_dou + grants_dou+Double.valueOf(branchsloans.getText().toString())+Double.valueOf(clusloans.getText().toString())+Double.valueOf(fedloans.getText().toString());
								total1.setText(String.valueOf(Math.round(output)));
								
								
								
							

							}
						} catch (Exception e) {
							System.out.println(e);
							total1.setText("");

						}
					}

				};
				grants.addTextChangedListener(grants_change);

				// The federation, cluster and branch loan fields recompute the same nine-field
				// total1 sum, reading every field from its view.
				TextWatcher otherloans_change = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					public void afterTextChanged(Editable arg0) {
					}
					public void onTextChanged(CharSequence s, int start,int before, int count) {
						try {
							// Every operand comes from a view rather than from s, which lets this
							// one instance serve all three loan fields.
							Double output = Double.valueOf(special_savings.getText().toString())
									+ Double.valueOf(savings.getText().toString())
									+ Double.valueOf(bankloans.getText().toString())
									+ Double.valueOf(mfiloans.getText().toString())
									+ Double.valueOf(retained.getText().toString())
									+ Double.valueOf(grants.getText().toString())
									+ Double.valueOf(branchsloans.getText().toString())
									+ Double.valueOf(clusloans.getText().toString())
									+ Double.valueOf(fedloans.getText().toString());
							total1.setText(String.valueOf(Math.round(output)));
						} catch (Exception e) {
							System.out.println(e);
							total1.setText("");
						}
					}
				};
				// A single instance is attached to three fields. Typing in any of them reruns the
				// full nine-field total1 sum.
				fedloans.addTextChangedListener(otherloans_change);
				clusloans.addTextChangedListener(otherloans_change);
				branchsloans.addTextChangedListener(otherloans_change);

				// The button's text is changed here. save(View) is not wired in this class's code,
				// so it must be linked to the button from outside the shown code.
				save = (Button) findViewById(R.id.save);
				// Only the value 3 enters the tour. Any other value, including the default 0,
				// hides skip and keeps the normal save label.
				if (cinVerificationFlag == 3) {
					isTour = true;
					skip.setVisibility(View.VISIBLE);
					save.setText(getResources().getString(R.string.next));
					// The first argument is the message and the second is this activity as
					// context. It shows once each time onCreate reaches this branch.
					bl.gettoast("Your are Entering into Tour 3 - Group Opening Balance!!!",this);
					
				} else {
					isTour = false;
					skip.setVisibility(View.GONE);
					save.setText(getResources().getString(R.string.save));
				}
				// The try covers only the spinner data. A failure here is printed, while the views
				// and watchers set up above stay in place.
				try {
					ArrayList shgList = db.getShgList("dropdown");
					// An empty or null list still reaches addSpinnerData below, which then binds
					// the spinner to the empty shg_list.
					if (shgList == null || shgList.size() == 0) {
					} else {
						for (int i = 0; i < shgList.size(); i++) {
							HashMap shg_map = (HashMap) shgList.get(i);
							Iterator keys = shg_map.keySet().iterator();
							while (keys.hasNext()) {
								// Concatenating with "" turns a null key or value into the text
								// "null" instead of throwing.
								String key = keys.next() + "";
								String value = shg_map.get(key) + "";
								shg_list.add(value);
								// The value is the key here, so the label the user picks can be
								// mapped back through s_map.get to the key it came from.
								s_map.put(value, key);
							}
						}
					}
					// R.id.shg must exist in activity_group_opening_balance, or findViewById
					// returns null and setPrompt throws into the catch below.
					addSpinnerData(R.id.shg, shg_list, "SHG");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
	    /**
	     * Builds a modal popup covering 70% of the screen width and 30% of the height, with two
	     * buttons, and queues it to show after 100 ms. Any exception is printed and the popup is
	     * simply not shown.
	     */
	    private void initiatePopupWindow() {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			// The int casts truncate. A 1080 by 1920 screen gives 756 by 576 pixels.
			width = (int) (width * 0.7);
			height = (int) (height * 0.3);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.activity_custom_dualbtn_dialog,
					(ViewGroup) findViewById(R.id.popup_element));
			// The true flag makes the popup focusable, so it takes touch and key input while
			// shown.
			pwindo = new PopupWindow(layout, width, height, true);
			// The popup is posted instead of shown at once because this method runs from onCreate.
			// Showing a PopupWindow before the activity window is attached can fail for lack of a
			// window token, and the 100 ms delay lets the window attach first.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
				}
			}, 100L);
			Button memberObButton = (Button) layout
					.findViewById(R.id.customButton);
			// The first button leads to member opening balances through member_ob_click_listener.
			memberObButton.setText("Go to Member Opening Balance");
			memberObButton.setOnClickListener(member_ob_click_listener);

			Button cancelButton = (Button) layout.findViewById(R.id.customButton1);
			cancelButton.setText("Cancel");
			cancelButton.setOnClickListener(cancel_click_listener);

			txt0 = (TextView) layout.findViewById(R.id.customText1);
			txt0.setText("Group opening balance not Tailed");
			// txt1 looks up the same customText1 view as txt0, so hiding it also hides the title
			// text set on the line before. Only customText2's message remains visible.
			TextView txt1 = (TextView) layout.findViewById(R.id.customText1);
			txt1.setVisibility(View.GONE);
			TextView txt2 = (TextView) layout.findViewById(R.id.customText2);
			txt2.setText("The Opening Balance for the group did not tally.Please check Assets and liabilities figures entered for members and group.Until Opening Balance are tailed you cannot do any transactions with the group");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes the popup and opens VillageSelection with target "memberfinancial" and type "member".
	 * This activity is not finished, so it stays on the back stack.
	 */
	private View.OnClickListener member_ob_click_listener = new View.OnClickListener() {
		public void onClick(View v) {
			pwindo.dismiss();
			Intent i = new Intent(getApplicationContext(),
					VillageSelection.class);
			i.putExtra("target", "memberfinancial");
			i.putExtra("type", "member");
			startActivity(i);
		}
	};
	
	/**
	 * Closes the popup and opens SettingsActivity. As with the other button, this activity is not
	 * finished.
	 */
	private View.OnClickListener cancel_click_listener = new View.OnClickListener() {

		public void onClick(View v) {
			pwindo.dismiss();
			Intent i = new Intent(getApplicationContext(),
					SettingsActivity.class);
			startActivity(i);
		}
	};
	
	/**
	 * Binds a spinner to a plain string adapter built over the given list. The adapter wraps that
	 * list rather than copying it, so later changes to the list show up after
	 * notifyDataSetChanged. The prompt reads "Select " plus the field name, for example "Select
	 * SHG", and appears when the spinner opens as a dialog.
	 */
	public void addSpinnerData(int id, List list, String field) {

		Spinner mSpinner = (Spinner) findViewById(id);
		ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, list);
		mSpinner.setPrompt("Select " + field);
		mSpinner.setAdapter(arlist);

	}

	/**
	 * Reads every field as raw text and inserts one row into microfin_group_ob. The text is stored
	 * as typed, including empty strings, because the insert does not go through validate. The two
	 * totals are read into total1s and total2s but are not put into the row.
	 */
	public void save(View view) {
		special_savingss = special_savings.getText().toString();
		savings_val = savings.getText().toString();
		bankloanss = bankloans.getText().toString();
		mfiloanss = mfiloans.getText().toString();
		fedloanss = fedloans.getText().toString();
		clusterloanss = clusloans.getText().toString();
		branchloanss=branchsloans.getText().toString();
		feds=federation.getText().toString();
		brans=branch.getText().toString();
		retaineds = retained.getText().toString();
		grantss = grants.getText().toString();
		total1s = total1.getText().toString();
		invesments = invesment.getText().toString();
		banks = bank.getText().toString();
		mfis = mfi.getText().toString();
		cdos = cdo.getText().toString();
		gploans = gploan.getText().toString();
		cashatcdos = cashatcdo.getText().toString();
		cashatmfis = cashatmfi.getText().toString();
		total2s = total2.getText().toString();
		
		// The row key is the string form of the intent's int, for example "12", stored under
		// shg_id.
		group_id = shgid;
		cash_hand_val = cash_at_hand.getText().toString();
		cash_bank_val = cash_at_bank.getText().toString();

		// Column names in the code pair lia_ with liability fields and ass_ with asset fields.
		// lia_savings takes special_savings and lia_subscription takes savings, matching how
		// onCreate prefilled them.
		ContentValues values = new ContentValues();
		values.put("shg_id", group_id);
		values.put("lia_savings", special_savingss);
		values.put("lia_subscription", savings_val);
		values.put("lia_bank_loan", bankloanss);
		values.put("lia_mfi_loan", mfiloanss);
		values.put("lia_federation_loan",fedloanss);
		values.put("lia_branch_loan",branchloanss);
		values.put("lia_cluster_loan", clusterloanss);
		values.put("lia_retained_earnings", retaineds);
		values.put("lia_grant_donation", grantss);
		values.put("ass_invesment", invesments);
		values.put("ass_federation", feds);
		values.put("ass_branch", brans);
		values.put("ass_bank", banks);
		values.put("ass_mfi", mfis);
		values.put("ass_cdo", cdos);
		values.put("ass_group_loan", gploans);
		values.put("ass_cash_at_cdo", cashatcdos);
		values.put("ass_cash_at_mfi", cashatmfis);
		values.put("ass_cash_on_hand", cash_hand_val);
		values.put("ass_cash_at_bank", cash_bank_val);
		System.out.println("------------------------ass_group_loan"+gploans);
		System.out.println("------------------------ass_cash_at_cdo"+cashatcdos);
		System.out.println("------------------------ass_cash_at_mfi"+cashatmfis);
		// A result above zero counts as success, and zero or below shows the failure toast and
		// leaves the screen as it is.
		if (db.save(values, "microfin_group_ob") > 0) {
			
			if(isTour){
				Intent paymentIntent = new Intent(
						getApplicationContext(),
						GroupPaymentActivity.class);
				// The tour carries the name and id kept in the SurveyContext singleton, not the
				// shg_id this screen received. Both must already be set by an earlier screen.
				paymentIntent.putExtra("shg_name", SurveyContext.getInstance().getShgname());
				paymentIntent.putExtra("shg_id", SurveyContext.getInstance().getShgid());
				startActivity(paymentIntent);
			}else{
				// Outside the tour, a toast confirms the save and the main menu opens. This
				// activity is not finished.
				bl.gettoast("Details Saved Successfully!!!", this);
				startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
			}
			
		} else {
			bl.gettoast("Failed to save details!!! Try Again!!!", this);
		}
	}

	/**
	 * Counts filled account slots and checks three required values. It reads savings_val,
	 * cash_hand_val and cash_bank_val, which only save assigns, so before save runs they are null.
	 */
	public boolean validate() {
		boolean result = false;
		int account_form_count = 0;
		int bank_count = 0;
		int account_number_count = 0;

		// The loop runs to 10, which matches bankArray and acNoArray. accounts has 11 entries, so
		// index 10 is not counted.
		for (int i = 0; i < 10; i++) {
			if (accounts[i])
				account_form_count++;
			if (bankArray[i] != null)
				bank_count++;
			if (acNoArray[i] != null)
				account_number_count++;
		}

		// The && chain stops at the first call that returns false. The toast shows only when all
		// three checkEmpty calls return true.
		if (Validations.checkEmpty(savings_val, "Savings", this)
				&& Validations.checkEmpty(cash_hand_val, "Cash at Hand", this)
				&& Validations.checkEmpty(cash_bank_val, "Cash at Bank", this)) {
			bl.gettoast("Pls Fill mandatory fields", this);
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Ends the tour by writing 4 under the same cinVerification key name that onCreate compares
	 * with 3, then opens the main menu without saving anything.
	 */
	public void skip(View v){
		BusinessLogic.updateDeviceRegisterStatusPreference(this,"cinVerification", 4);
		Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
		startActivity(intent);
	}
	/**
	 * Passes shgid as a String extra, the decimal text built in onCreate, so the receiving screen
	 * must read it with getString rather than getInt.
	 */
	public void showgrant(View v){
		Intent i = new Intent(getApplicationContext(),group_grant_opening.class);
		i.putExtra("shg_id",shgid);		
		startActivity(i);
	}
	
	/**
	 * Replaces the default back action without calling super, so this activity is not finished.
	 * Back instead opens affliation with page "normal" on top of it.
	 */
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(),
				affliation.class);
		i.putExtra("page", "normal");
		startActivity(i);

	}

	
}

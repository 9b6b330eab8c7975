/*
 * Activity form for recording a farmer's crop purchase: mobile number, a crop and a variety picked
 * on two wheels, area, amount, rate and date. On create it fills the crop wheel from the database.
 * Each crop change rebuilds the variety wheel through updateStatus, which also sets crop_id.
 * farm_purchase_sub checks that every field is filled, then checks the mobile number's length,
 * then saves a row and returns to GridViewActivity. sendFarmerPurchase runs the same checks, then
 * asks for confirmation before sendSMS sends the purchase as one comma-separated text.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.ArrayWheelAdapter;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.ExceptionHandler;
import com.melbeza.pacs.utility.OnWheelChangedListener;
import com.melbeza.pacs.utility.OnWheelScrollListener;
import com.melbeza.pacs.utility.PACSVO;
import com.melbeza.pacs.utility.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Farm_Purchase extends Activity implements View.OnClickListener {
	/**
	 * Today's date, read once in onCreate; it is the date the picker always opens at, because
	 * picking a date does not update these fields.
	 */
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	ArrayList list = new ArrayList();
	private final int DATE_DIALOG = 1;
	EditText farmer_mob_no_val,farm_area_val,date_val;
	EditText date_values;
	String  farmer_mob_no, crop_id, variety_id, farm_area, pur_amount,
			pur_rate, date;
	String cropId, varietyId;
	EditText pur_amount_val,pur_rate_val;
	private ImageButton ib;
	private PopupWindow pwindo;
	Button btnClosePopup;
	Button btnCreatePopup;
	DBController controller = new DBController(this);
	/**
	 * True from onScrollStarts until onScrollEnds, so the change listener skips reloading
	 * varieties on every step of a scroll and the reload runs once when the scroll ends.
	 */
	private boolean wheelScrolled = false;
	/**
	 * wheelMenu1 holds crop names and wheelMenu2 holds variety names, in wheel order, so a wheel's
	 * current item index reads its text directly.
	 */
	String wheelMenu1[] = null;
	String wheelMenu2[] = null;
	ArrayList crop_list = new ArrayList();
	/**
	 * Maps each crop's display name to its key from the database row; turns the wheel selection
	 * back into crop_id. v_map does the same for varieties.
	 */
	final HashMap c_map = new HashMap();
	ArrayList variety_list = new ArrayList();
	final HashMap v_map = new HashMap();
	
	private EditText et;

	private int mYear;
	private int mMonth;
	private int mDay;

	@Override
	public void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);
		setContentView(R.layout.farm_purchase);
		farmer_mob_no_val = (EditText)findViewById(R.id.farmer_mob_no);
		 farm_area_val = (EditText)findViewById(R.id.farm_area);
		 date_val = (EditText)findViewById(R.id.date);
		 pur_amount_val = (EditText)findViewById(R.id.pur_amount);
		 pur_rate_val = (EditText)findViewById(R.id.pur_rate);
		 // Runs after setContentView because it looks up the wheels in the inflated layout.
		 getFormData();
 
		ib = (ImageButton) findViewById(R.id.imageButton1);
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1: month index 2 is shown as 3. This format has
		// no spaces around the slashes, unlike the picker's output.
		date_val.setText(new StringBuilder().append(day).append("/")
				.append(month + 1).append("/").append(year));
		ib.setOnClickListener(this);
		
	}

	public void onClick(View v) {
		// The id passed here does not matter, since onCreateDialog returns the same date picker
		// for any id.
		showDialog(0);
	}

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// Under the managed-dialog API, Android keeps and reuses this dialog after it is first
		// created for an id.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Writes the picked date with spaces around each slash, adding 1 to the zero-based
			// month.
			date_val.setText(new StringBuilder().append(selectedDay)
					.append(" / ").append(selectedMonth + 1).append(" / ")
					.append(selectedYear));
		}
	};

	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	private int getWheelValue(int id) {
		return getWheel(id).getCurrentItem();
	}

private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (!wheelScrolled) {
				updateStatus();
			}
		}
	};

	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}

		public void onScrollingFinished(WheelView wheel) {
		}

		public void onScrollStarts(WheelView wheel) {
			wheelScrolled = true;
		}

		public void onScrollEnds(WheelView wheel) {
			wheelScrolled = false;
			updateStatus();
		}
	};

	
	// Reloads the variety wheel for the crop currently selected on the crop wheel
	private void updateStatus() {

		try {
			// Reads the crop name under the crop wheel's current index; an empty or null
			// wheelMenu1 throws here, and the catch below absorbs it.
			String crop_name = wheelMenu1[getWheel(R.id.crop_id_1)
					.getCurrentItem()].toString();

			if (c_map != null && c_map.size()!=0) {	
				// Looks up the name's key; a name missing from c_map gives the string "null",
				// which makes parseInt throw, so the variety wheel is not rebuilt.
				crop_id = c_map.get(crop_name)+"";
				// Each returned map's keys are used as variety keys and its values as display
				// names.
				ArrayList list = controller.getVarietyList(Integer
						.parseInt(crop_id));

				if (list != null
						&& list.size() != 0) {
					variety_list.clear();
					for (int i = 0; i < list.size(); i++) {
						HashMap map = (HashMap) list.get(i);
						if (map != null && map.size() != 0) {
							Set s = map.keySet();
							for (Iterator ii = s.iterator(); ii.hasNext();) {
								String key = ii.next() + "";
								// Each key/value pair becomes one wheel entry; a repeated name
								// overwrites the earlier key in v_map but appears twice on the
								// wheel.
								variety_list.add(map.get(key).toString());
								v_map.put(map.get(key).toString(), key);
							}
						}
					}
				}
			}

			System.out.println("variety_list=====>" + variety_list.size());

			// An array copy so the variety wheel index matches wheelMenu2 positions.
			wheelMenu2 = (String[]) variety_list
					.toArray(new String[variety_list.size()]);

			for (int i = 0; i < variety_list.size(); i++) {
				System.out.println("wheelMenu2 =====>" + i + "==========>"
						+ wheelMenu2[i]);
			}

			WheelView wheel = (WheelView) findViewById(R.id.variety_id_10);
			
			wheel.setViewAdapter(new ArrayWheelAdapter(Farm_Purchase.this,
					wheelMenu2));
			// Shows one item and resets the selection to the first variety whenever the crop
			// changes.
			wheel.setVisibleItems(1);
			wheel.setCurrentItem(0);

			wheel.addScrollingListener(scrolledListener);

		

			System.out.println("variety_list=====>" + variety_list.size());

			System.out.println("v_map=====>" + v_map);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	protected void getFormData() {
		try {
			getIntent();
			
			try {
				// Each returned map's keys are crop keys and its values are crop names.
				ArrayList croplist = controller.getCropList("nil","nil");
	
				System.out.println("croplist=====>" + croplist.size());
				if (croplist != null && croplist.size() != 0) {
	
					for (int i = 0; i < croplist.size(); i++) {
						HashMap crop_map = (HashMap) croplist.get(i);
						Set s = crop_map.keySet();
						for (Iterator ii = s.iterator(); ii.hasNext();) {
							String key = ii.next() + "";
							crop_list.add(crop_map.get(key).toString());
							// A duplicate crop name keeps only the last key in c_map, while
							// crop_list still lists it twice.
							c_map.put(crop_map.get(key).toString(), key);
						}
					}
				}
	
				System.out.println("crop_map=====>" + c_map);
				System.out.println("crop_list.size()=====>" + crop_list.size());
	
				wheelMenu1 = (String[]) crop_list
						.toArray(new String[crop_list.size()]);
	
				WheelView wheel = (WheelView) findViewById(R.id.crop_id_1);
				wheel.setViewAdapter(new ArrayWheelAdapter(Farm_Purchase.this,
						wheelMenu1));
				wheel.setVisibleItems(1);
				wheel.setCurrentItem(0);
	
				// Only the crop wheel gets the change listener; moving the variety wheel does not
				// trigger a reload.
				wheel.addChangingListener(changedListener);
				wheel.addScrollingListener(scrolledListener);
				// Initial call fills the variety wheel for the first crop and sets crop_id before
				// the user touches anything.
				updateStatus();
	
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	public void farm_purchase_sub(View view) {
		
		System.out.println("Hiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiii");
		try {
			farmer_mob_no = farmer_mob_no_val.getText().toString();
			// varietyId takes the variety name text shown on the wheel at its current index.
			varietyId = wheelMenu2[getWheel(R.id.variety_id_10)
					.getCurrentItem()].toString();
			farm_area = farm_area_val.getText().toString();
			pur_amount = pur_amount_val.getText().toString();
			pur_rate = pur_rate_val.getText().toString();
			date = date_val.getText().toString();
		
			// An empty check comes first, and the length check runs only after it passes. Any
			// exception in this block, such as a crop_id never set by updateStatus, ends in the
			// catch, which shows the exception message as a toast.
			if (farmer_mob_no.equalsIgnoreCase("") || crop_id.equalsIgnoreCase("")
					|| varietyId.equalsIgnoreCase("")
					|| farm_area.equalsIgnoreCase("")
					|| pur_amount.equalsIgnoreCase("")
					|| pur_rate.equalsIgnoreCase("")
					|| date.equalsIgnoreCase("")) {
				 ExceptionHandler.showToast(Farm_Purchase.this,"Pls Fill All Fields");
				}// end of if
			else {
				System.out.println("HIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIi");
				if(checkpurchase_validation(farmer_mob_no)){
					ContentValues values = new ContentValues();
					values.put("farmer_mob_no", farmer_mob_no);
					values.put("crop_id", crop_id);
					values.put("variety_id", varietyId);
					values.put("farm_area", farm_area);
					values.put("pur_amount", pur_amount);
					values.put("pur_rate", pur_rate);
					values.put("date", date);
					// Tags the row with the mobile number held in the PACSVO singleton and fixes
					// status to "A".
					String pla_mobileno = PACSVO.getInstance().getPLAMobileno();
					values.put("pla_mobileno", pla_mobileno);
					values.put("status", "A");
	
					// Saves into the "farm_purchase" table, then opens GridViewActivity and shows
					// a confirmation toast.
					controller.saveUser(values, "farm_purchase");
					Intent intent = new Intent(getApplicationContext(), GridViewActivity.class);
		        	startActivity(intent);
		        	ExceptionHandler.showToast(Farm_Purchase.this,"Data Entered Successfully");
				}
			
		}
		}catch(Exception e){
			ExceptionHandler.showToast(Farm_Purchase.this,e.getMessage());
			ExceptionHandler.showDebug(e.getMessage());
		}
	}
	
	private boolean checkpurchase_validation(String farmer_mob_no) {
		 System.out.print("Entered Validation");
		 boolean flg = true;
		 
		 // Only the length is checked: "98765" is rejected, while any 10 or more characters pass,
		 // digits or not.
		 if(farmer_mob_no.length()<10 ){
			  ExceptionHandler.showToast(Farm_Purchase.this,"Enter valid Mobile No");
			  flg = false;
			 }else{
			  flg=true;
			 }  
		 return flg;
		}

	
	

	/**
	 * Clears only the text fields; the wheels keep their selections. Because the date is also
	 * emptied, submitting fails the empty check until a new date is picked.
	 */
	public void farm_purchase_fields_clear(View view) {
		farmer_mob_no_val.setText("");
		farm_area_val.setText("");
		pur_amount_val.setText("");
		pur_rate_val.setText("");
		date_val.setText("");
	}

	public void sendFarmerPurchase(View view) {
		try {
			farmer_mob_no = farmer_mob_no_val.getText().toString();
			varietyId = wheelMenu2[getWheel(R.id.variety_id_10)
					.getCurrentItem()].toString();
			farm_area = farm_area_val.getText().toString();
			pur_amount = pur_amount_val.getText().toString();
			pur_rate = pur_rate_val.getText().toString();
			date = date_val.getText().toString();
			
			if (farmer_mob_no.equalsIgnoreCase("") || crop_id.equalsIgnoreCase("")
					|| varietyId.equalsIgnoreCase("")
					|| farm_area.equalsIgnoreCase("")
					|| pur_amount.equalsIgnoreCase("")
					|| pur_rate.equalsIgnoreCase("")
					|| date.equalsIgnoreCase("")) {
				 ExceptionHandler.showToast(Farm_Purchase.this,"Pls Fill All Fields");
				}// end of if
					else {
						// The dialog appears only for input that passes both checks; YES hands off
						// to sendSMS, and NO just closes the dialog.
						if(checkpurchase_validation(farmer_mob_no)){
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(Farm_Purchase.this);
					alertDialog.setTitle("Info"); 

					alertDialog.setMessage("Want to Send SMS?");

					alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						sendSMS();
					}
					});

					alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					}
					});

					alertDialog.show();
						}
					}
		

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void sendSMS() {
		try {
			// Reads the form again rather than reusing the caller's values, so edits made while
			// the dialog was open are what get sent, without rechecking them.
			farmer_mob_no = farmer_mob_no_val.getText().toString();
			varietyId = wheelMenu2[getWheel(R.id.variety_id_10)
					.getCurrentItem()].toString();
			farm_area = farm_area_val.getText().toString();
			pur_amount = pur_amount_val.getText().toString();
			pur_rate = pur_rate_val.getText().toString();
			date = date_val.getText().toString();
			String PLAMobNo = PACSVO.getInstance().getPLAMobileno();

			// The message has the form "FF FP,<mobile>,<crop key>,<variety
			// name>,<area>,<amount>,<rate>,<date>,<PLA mobile>"; a comma typed into any field
			// shifts the later positions.
			String msg = "FF" + " FP," + farmer_mob_no + "," + crop_id + ","
					+ varietyId + "," + farm_area + "," + pur_amount + ","
					+ pur_rate + "," + date + "," + PLAMobNo;
			int success = BusinessLogic.send_sms("09000000000", msg);

			// Only a return value of 1 shows the success toast; any other value is silent.
			if (success == 1) {
				
				 ExceptionHandler.showToast(Farm_Purchase.this,"SMS Sent Successfully");
			}
			// Clears the form whatever send_sms returned.
			fields_clear();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initiatePopupWindow(View view) {

		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			int width = 450;
			int height = 500;
			View layout = inflater.inflate(R.layout.farmpurchase_help,
					(ViewGroup) findViewById(R.id.popup_element));			
			// A fixed 450 by 500 pixel popup, focusable so it takes touch input, centred and
			// placed 20 pixels below centre.
			pwindo = new PopupWindow(layout, width, height, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 20);
			btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroyPopup(View v) {
		System.out.println("Inside onclick");
		// Requires initiatePopupWindow to have run first, since pwindo is only assigned there.
		pwindo.dismiss();
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so Back opens GridViewActivity with a slide animation instead of
		// finishing this activity.
		Intent intent = new Intent(getApplicationContext(), GridViewActivity.class);
    	startActivity(intent);
    	overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	}

	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		// "Yes" runs endApplication and "No" only closes the dialog; the status argument plays no
		// part.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.out.println("Hi I am inside");
				endApplication();
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int buttonId) {
						return;
					}
				});

		alertDialog.show();
	}

	private void endApplication() {
		// Opens the launcher home screen; this activity is not finished.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	public void fields_clear() {

		farmer_mob_no_val.setText("");
		farm_area_val.setText("");
		pur_amount_val.setText("");
		pur_rate_val.setText("");
		date_val.setText("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		// Both menu resources are inflated into the same menu, so their items appear together.
		inflater.inflate(R.menu.logo, menu);
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {

		// The settings item opens GridViewActivity; every other item goes to the default handling.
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

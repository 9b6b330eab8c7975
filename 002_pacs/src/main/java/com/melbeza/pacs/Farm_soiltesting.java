/*
 * Records a soil test for one farm of one farmer. onCreate reads the farmer id and CIN from the
 * launching intent, builds a registration number, fills the farm wheel and sets the date field to
 * today. Each settled wheel choice reloads that farm's land registration, value and location from
 * DBController. The image button opens a date picker that rewrites the date field.
 * farm_soilcollection copies every field into a row of the farm_soiltest table and then opens
 * GridViewActivity.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.ArrayWheelAdapter;
import com.melbeza.pacs.utility.BusinessLogic;
import com.melbeza.pacs.utility.ExceptionHandler;
import com.melbeza.pacs.utility.OnWheelChangedListener;
import com.melbeza.pacs.utility.OnWheelScrollListener;
import com.melbeza.pacs.utility.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class Farm_soiltesting extends Activity implements View.OnClickListener {
	
	DBController controller = new DBController(this);
	String[] wheelMenu1 = null;
	String farmerId;
	String farmercin;
	/**
	 * Shared by both wheel listeners: while it is true, item changes don't reload the farm
	 * details, so a drag causes one reload in onScrollEnds instead of one per step.
	 */
	private boolean wheelScrolled = false;
	/**
	 * Wheel labels, one per map value, in the order getFormData reads them.
	 */
	ArrayList farm_list = new ArrayList();
	/**
	 * Maps each wheel label back to the key it was stored under in the farm map.
	 */
	final HashMap farm_ids = new HashMap();
	BusinessLogic businessLogic = new BusinessLogic(); 
	/**
	 * Numeric suffix of the registration number, set once in onCreate.
	 */
	int randomInt;
	
	String farmno,load_regn,reg,land_val,land_location,cin,date;
	
	TextView load_regn_val,land_val_val,land_location_val,cin_val,date_val,regnos;
	
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	
	private ImageButton ib;
	private EditText et;
	   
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
    
    
    /**
     * Changes outside a drag reload the details at once; changes during a drag are left to
     * onScrollEnds.
     */
    private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!wheelScrolled) {
                        updateStatus();
                }
        }
};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		System.out.println("Farmer Id-----------------");
		setContentView(R.layout.farm_soiltesting);
		System.out.println("Farmer Id-----------------");
		
		Intent intent = getIntent();
		// Both extras are read with getString, so the caller must store them as strings; a missing
		// extras bundle throws here, outside any catch.
		farmerId = intent.getExtras().getString("farmer_id");
		farmercin = intent.getExtras().getString("farmer_cin");
		
		regnos = (TextView) findViewById(R.id.regs);
		 
		 
	        try{
	          Random randomGenerator = new Random();
	          String res;
	  		  
	  		  // The loop draws 9000 times but keeps only the last value, which lies in 0 to 9998,
	  		  // so the suffix may have fewer than four digits.
	  		  for(int i=1000;i<=9999;i++){
	  		      randomInt = randomGenerator.nextInt(9999);
	  		  
	  		  }
	  		  // Characters 13 to 15 of the CIN, as many as a shorter CIN has. A null CIN throws
	  		  // here, the catch only prints it, and the registration number field stays empty.
	  		  res=farmercin.substring(Math.min(13, farmercin.length()), Math.min(16, farmercin.length()));
	  		  
	  		  
	  		regnos.setText(res+String.valueOf(randomInt));
	  		 
	        }catch(Exception e){System.out.println(e);}
	  		
		
		// getFormData runs before the detail TextView fields below are assigned, which is why
		// updateStatus looks those views up again itself.
		getFormData();
		   			  
		  
		  
		 cin_val=(TextView) findViewById(R.id.cin);
		 cin_val.setText(farmercin);		  
		 load_regn_val=(TextView) findViewById(R.id.load_regn);
		 
		 land_val_val=(TextView) findViewById(R.id.land_val);
		 
		 land_location_val=(TextView) findViewById(R.id.land_location);
		 
		 date_val=(EditText) findViewById(R.id.date);
		 
		 ib = (ImageButton) findViewById(R.id.imageButton1);
		 
		 cal = Calendar.getInstance();
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);

			// Calendar.MONTH counts from 0, hence the +1: a day in the first month shows as
			// d/1/yyyy. The picker later writes the same parts separated by " / ".
			date_val.setText(day + "/" + (month + 1) + "/" + year);
					
			ib.setOnClickListener(this);
		 
		}
	
	
	
	private WheelView getWheel(int id) {
    return (WheelView) findViewById(id);
	}
	 
	 
private int getWheelValue(int id) {
    return getWheel(id).getCurrentItem();
}
	 
		
	/**
	 * Works out the farm number, asks DBController.farmer_List for a "~"-joined record, and shows
	 * its first three parts as land registration, value and location.
	 */
	private void updateStatus() {   
	try{
		System.out.println("Inside Update Status");
		
		 // With one farm or none the wheel is not read and farm number 1 is queried; with two or
		 // more, the selected wheel label itself is passed as the farm number.
		 String farmno="1";
		
		ArrayList farmlist = controller.getFarmList(farmerId);
		
		if(farmlist.size()>1){	
		
		farmno = wheelMenu1[getWheel(R.id.crop_id_1).getCurrentItem()].toString();
		
		}			
		
		
		
		System.out.println("Inside Update Status farm no =====> " + " " + farmno);
						
		String value = controller.farmer_List(farmerId,farmno);
		
		System.out.println("Farmer Id-----------------"+farmno);
		
		// A record with fewer than three parts throws at the index reads below; the catch prints
		// it and the detail fields keep their previous text.
		String val1[]=value.split("~");
		
		
			
		System.out.println("Value 1 -----------------"+val1[0]);
		System.out.println("Value 2 -----------------"+val1[1]);
		System.out.println("Value 3 -----------------"+val1[2]);
		
		load_regn_val=(TextView) findViewById(R.id.load_regn);
		
		land_val_val=(TextView) findViewById(R.id.land_val);
		 
		land_location_val=(TextView) findViewById(R.id.land_location);
		
		load_regn_val.setText(val1[0]);
		 
		 land_val_val.setText(val1[1]);
		 
		 land_location_val.setText(val1[2]);
				
	    } catch (Exception e) { System.out.println(e);;
      }

}
	/**
	 * Fills the farm wheel from the farmer's farm list. Each map entry adds its value as a wheel
	 * label and maps that label back to its key in farm_ids.
	 */
	protected void getFormData() {

		Intent intent = getIntent();
		farmerId = intent.getExtras().getString("farmer_id");
		try {
			ArrayList farmlist = controller.getFarmList(farmerId);
			System.out.println("croplist=====>" + farmlist.size());
			if (farmlist != null) {
				if (farmlist.size() != 0) {
					for (int i = 0; i < farmlist.size(); i++) {
						HashMap farm_map = (HashMap) farmlist.get(i);
						Set keys = farm_map.keySet();
						Iterator keyIterator = keys.iterator();

						while (keyIterator.hasNext()) {
							String key = keyIterator.next() + "";

							farm_list.add(farm_map.get(key).toString());
							// Duplicate labels collapse to a single farm_ids entry, and the last key
							// seen wins.
							farm_ids.put(farm_map.get(key).toString(), key);
						}

					}
				}
			}
			System.out.println("crop_map=====>" + farm_ids);
			System.out.println("crop_list.size()=====>" + farm_list.size());

			// The wheel items are the collected labels in list order; an empty farm list gives an
			// empty wheel.
			wheelMenu1 = (String[]) farm_list.toArray(new String[farm_list
					.size()]);
			WheelView wheel = (WheelView) findViewById(R.id.crop_id_1);
			wheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
					wheelMenu1));
			wheel.setVisibleItems(1);

			// The listeners are attached only after item 0 is selected, so no change event reaches
			// them and updateStatus is called explicitly to show the first farm.
			wheel.setCurrentItem(0);
			wheel.addChangingListener(changedListener);
			wheel.addScrollingListener(scrolledListener);

			updateStatus();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the form as one farm_soiltest row. Every value is the text currently on screen, so the
	 * land fields hold whatever updateStatus last displayed. On success it opens GridViewActivity
	 * without finishing this screen. Any exception is shown as a toast and passed to
	 * ExceptionHandler, and nothing opens.
	 */
	public void farm_soilcollection(View view) {
		try {
			
			 cin=cin_val.getText().toString();
			
			load_regn=load_regn_val.getText().toString();
			
			reg=regnos.getText().toString();
			
			land_val=land_val_val.getText().toString();
			
			land_location=land_location_val.getText().toString();
			
			date=date_val.getText().toString();
						
			ContentValues values = new ContentValues();
			
			
			values.put("cin", cin);			
			values.put("land_regn", load_regn);
			values.put("land_val", land_val);
			values.put("land_location", land_location);
			values.put("quantity", ((TextView) findViewById(R.id.quantity)).getText().toString());
			values.put("date", date);			
			values.put("regno", reg);
			  
			controller.saveUser(values,"farm_soiltest");
			startActivity(new Intent(getApplicationContext(),GridViewActivity.class));
			businessLogic.gettoast("Data Entered Successfully", this);

		} catch (Exception e) {
			businessLogic.gettoast(e.getMessage(), this);
			ExceptionHandler.showDebug(e.getMessage());
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
 
        // Both menu resources are inflated into the same menu, so their items appear together.
        MenuInflater mi = getMenuInflater();
            mi.inflate(R.menu.logo, menu);
            mi.inflate(R.menu.main, menu);
        
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		
		switch (item.getItemId()) {
		case R.id.action_settings:
			startActivity(new Intent(getApplicationContext(),GridViewActivity.class));
			consumed = true;
            break;
		default:
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}
	
	@Override
	public void onClick(View v) {
		
		// The id is 0. onCreateDialog ignores it, and the activity builds that dialog once and
		// reuses it on later calls.
		showDialog(0);		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		
		// The picker starts from the day captured in onCreate. Choosing a date updates only the
		// text field, not year, month or day.
		return new DatePickerDialog(this, datePickerListener, year, month, day);

	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			
			
			date_val.setText(new StringBuilder().append(selectedDay)
					.append(" / ").append(selectedMonth + 1).append(" / ")
					.append(selectedYear));			

		}
	};

	}

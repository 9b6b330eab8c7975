/*
 * Shows one group member's profile (photo, join date, savings, subscriptions, attendance) with an
 * outstanding loan total, then takes the user through a chain of popups that ends by saving a
 * withdrawal record. onCreate reads the "member_name" extra and fills the screen from
 * Databasehandler. It builds the bank list behind the spinner, and for each bank it rebuilds a
 * flat-interest repayment schedule to work out that loan's outstanding amount, summing the results
 * into amount_dou. The confirm popup's withdraw button calls withdraw_mem, which copies the shown
 * figures into the shared values and opens the OTP popup. verify_token then saves values, so
 * withdraw_mem must have run first.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class withdraw_member extends Activity {
	String membername,status;
	TextView name,group_cin,box_dateofjoin,box_attendance,box_subs,box_outstanding,box_savings;
	byte[] photo = null;
	Spinner spin;
	ImageView userPhoto;
	 Iterator iterator;
	 EditText editbox;
	Button btnClosePopup,btnwithdraw;
	/**
	 * The database handler is built during field initialisation with this activity as its context,
	 * before onCreate runs.
	 */
	BusinessLogic businessLogic=new BusinessLogic();
	ArrayList list=new ArrayList();
	private PopupWindow pwindo;
	private PopupWindow pwindo1;
	Validations validations = new Validations();
	Databasehandler db = new Databasehandler(this);
	/**
	 * pwindo is reassigned by the confirm, success and failure popups, so this closes whichever of
	 * those was opened last.
	 */
	private View.OnClickListener cancel_button_click_listener   = new View.OnClickListener() { @Override public void onClick(View v) {pwindo.dismiss(); 	}	};
	/**
	 * Shared by the confirm, OTP, success and failure popups: it dismisses pwindo and then opens
	 * the OTP popup through withdraw_mem.
	 */
	private View.OnClickListener withdraw_button_click_listener   = new View.OnClickListener() { @Override public void onClick(View v) {pwindo.dismiss();	withdraw_mem(v); 	}	};
	String memid;
	/**
	 * Filled by withdraw_mem and written to the withdrawal table by verify_token.
	 */
	ContentValues values;
	String requested_amount;
	String[] NoCore_Array,NoCore_Array1;String cnt,pen;
	Double amo=0.0;
	String amount,purpose,roi,loan_id,amounts,app_tenures,req_tenures;
	/**
	 * Becomes 1 only when penperiod is "0" and the computed due date lies more than zero whole
	 * days after today.
	 */
	int stat=0;
	/**
	 * Running total of outstanding amounts over every bank entry, shown in box_outstanding.
	 */
	Double amount_dou=0.0;
	 ArrayList bank_list=new ArrayList();
 	ArrayList bankList=new ArrayList();
 	ArrayList bank_list1=new ArrayList();
 	ArrayList bankList1=new ArrayList();
 	Double tenures;
 	int year,mon,day;
 	 Double first_amount,second_amount,total_amount;
 	 String appdate="";
 	/**
 	 * "0" means no penalty period. Otherwise db.penperiod returns two parts joined by "-": the
 	 * first is days added to the due day, the second is kept in pen.
 	 */
 	String penperiod="0";
 	
 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_member);
		userPhoto= (ImageView)findViewById(R.id.imageView1);
		name=(TextView)findViewById(R.id.customer);
		group_cin=(TextView)findViewById(R.id.group_cin);
		box_dateofjoin=(TextView)findViewById(R.id.box_dateofjoin);
		box_attendance=(TextView)findViewById(R.id.box_attendance);
		box_savings=(TextView)findViewById(R.id.box_savings);
		box_subs=(TextView)findViewById(R.id.box_subs);
		box_outstanding=(TextView)findViewById(R.id.box_outstanding);
		spin=(Spinner)findViewById(R.id.outstand_spinner);
		editbox=(EditText)findViewById(R.id.editbox);
		Intent intent=getIntent();
		membername=intent.getStringExtra("member_name");
		
		System.out.println("member name---------------------"+membername);
		try {
			list=db.getmemeberPhoto(membername, "memphoto");
			// The CIN label always shows the constant 1.
			group_cin.setText("CIN : "+1);
			System.out.println("-----------------------------------------------------");
			// The inner catch keeps a bad or undecodable photo from stopping the rest of the
			// screen from loading.
			try {
				if(list!=null && list.size()!=0){
				photo= (byte[])list.get(0);
				Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
				bitmap = validations.getRoundedShape(bitmap,"alone");
				userPhoto.setImageBitmap(bitmap);
		    }
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
	    name.setText(membername);
	    // The result is comma-separated: join date, savings, subscriptions, attendance and member
	    // id, in indexes 0 to 4. A field holding the literal "null" leaves its box unchanged.
	    String details=db.getwithdraw_member(membername);
	    String[] arr=details.split(",");
	    if(!arr[0].equals("null"))
	    box_dateofjoin.setText(arr[0]);
	    if(!arr[1].equals("null"))
	    box_savings.setText(arr[1]);
	    if(!arr[2].equals("null"))
		box_subs.setText(arr[2]);
	    if(!arr[3].equals("null"))
		box_attendance.setText(arr[3]);
	    memid=arr[4];
	    System.out.println("-----------------------------------------------------");
	    try {
	    	HashMap bank_map=new HashMap();
	    	bank_map.clear();
			bank_list.clear();	
			// Each map's distinct values, other than "null", become spinner entries. Any key that
			// parses to 0 hides the spinner. For example, {0="X"} adds "X" and hides the spinner.
			bankList = db.getBankList("microfin_disburse1",memid);
		    if(bankList!=null && bankList.size()!=0)
			{
		    	bank_map.put("Select","Select");		
				NoCore_Array=new String[bankList.size()];
		    	for(int i=0;i<bankList.size();i++){
					HashMap bank_map1=(HashMap) bankList.get(i);
					
					Set s = bank_map1.keySet();						
	    			iterator = s.iterator();
	    			while(iterator.hasNext()){
	    				String key = iterator.next()+"";
	    				String value= bank_map1.get(key)+"";
	    				if(bank_list.contains(value)==false&&!value.equals("null"))
	    				{
	    					System.out.println("not null---");
	    					bank_list.add(value);
	    				}
	    				int key1=Integer.parseInt(key);
	    				if(key1==0)
	    				{
	    					spin.setVisibility(View.GONE);
	    				}
	    			}
		    	}
		    	// Removes the entry last visited in the final map's key set, which also removes
		    	// that entry from the map itself.
		    	iterator.remove();
			}
			else{
				spin.setVisibility(View.GONE);
			}
		    System.out.println("-----------------------------------------------------");
		} catch (Exception e) {
			e.printStackTrace();
		}
		NoCore_Array1=new String[bank_list.size()];
 		// The adapter is built on the same array that the loop below fills, so the entries written
 		// there are what the spinner lists.
 		ArrayAdapter<String> arlist=new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_spinner_item,NoCore_Array1);
		spin.setAdapter(arlist);
		
		try {    
		    for(int n=0;n<bank_list.size();n++){
			NoCore_Array1[n]=(String)bank_list.get(n);
	    // When several loan rows come back, each field ends up with the last row's value, because
	    // the loop overwrites them.
	    ArrayList<HashMap> LoanDetails1 = db.checkLoanDetails(memid,"a",NoCore_Array1[n]);
		if(!LoanDetails1.isEmpty())
		{
			for (HashMap<String, String> hashMap : LoanDetails1) {
				loan_id=hashMap.get("loan_id");
				requested_amount=hashMap.get("requested_amount");
				purpose=hashMap.get("purpose");
				status=hashMap.get("status");
				roi=hashMap.get("roi");
				req_tenures=hashMap.get("req_tenures");
				amount=hashMap.get("amount");
				app_tenures=hashMap.get("app_tenures");
				cnt=hashMap.get("cnt");
				appdate=hashMap.get("app_date");
			}
		if(appdate == null||appdate.equals("0")){
		}else{
			// due date: approval date moved on by the penalty period and the paid instalments
			String data[] = appdate.split("-");
			year = Integer.valueOf(data[0]);
			mon = Integer.valueOf(data[1]);
			day = Integer.valueOf(data[2]);
			penperiod=db.penperiod(memid);
			if(penperiod.equals("0")){
			}else{
				String penamt[]=penperiod.split("-");
				pen=penamt[1];
				penperiod=penamt[0];
				// Penalty days are added to the day. Past 31, the month moves on by one, but the
				// day itself is left above 31, e.g. 28 + 5 gives day 33 and the next month.
				day=day + Integer.parseInt(penperiod);
				if(day>31){
					int rem = mon%31;
					mon = mon+1;
				}
			}
		if(Integer.parseInt(cnt)>0){
		mon=mon+Integer.parseInt(cnt);
		}
		// Carries whole years out of the month, e.g. month 14 becomes month 2 of the next year.
		if(mon>12){
		int val = mon%12;
		int val1 =mon/12;
		year= (int) (year+Math.floor(val1));
		mon=val;
		}
		
		 String date = String.valueOf(year)+"-"+String.valueOf(mon)+"-"+String.valueOf(day);                   
	        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
	        //get current date
	        Date dat = new Date();
	        Date d1 = null;
	        Date d2 = null;	  
	        try {
	            // Formatting and re-parsing today drops the time of day, so the difference below
	            // counts whole days from today's date.
	            d1 = sdf.parse(sdf.format(dat));
	            d2 = sdf.parse(date);
	            //in milliseconds
	            long diff = d2.getTime() - d1.getTime();
	            // Integer division truncates toward zero, so a due date 36 hours ahead counts as 1
	            // day.
	            long diffDays = diff / (24 * 60 * 60 * 1000);	      
	            if(diffDays>Long.valueOf(penperiod))
	            { 
	            	if(penperiod.equals("0"))
	            	{
	            		stat=1;
	            	}
	            	}
	        } catch (ParseException e1) {
	            e1.printStackTrace();
	        } 
		}
		float amt = Float.parseFloat(amount);
		float intr = Float.parseFloat(roi);
		float ten = Float.parseFloat(app_tenures);
		// Flat interest over the approved tenure. For 10000 at 10% over 12 months, the interest is
		// 10000*10*(12/12)/100 = 1000, giving a total of 11000.
		float totamt = (Math.round(((amt) + ((amt * intr * (ten / 12)) / 100))));
		// The rounded monthly instalment: 11000/12 = 916.67, which rounds to 917.
		float camt = (Math.round(((amt + ((amt * intr * (ten / 12)) / 100)) / ten)));
		float aamt = (Math.round((amt / ten)));
		float aint = (Math.round((camt - aamt)));
		// Rounding leftover absorbed by the first schedule row. In the example, 11000 - 917*12 =
		// -4, so row 1 totals 913 and its interest is 84 - 4 = 80.
		float finamt = totamt - camt*ten;
		String color = "#79FC7A";
		
		
			// HTML repayment table: one header row, then one row per month.
			String customHtml1 = "<html><body><table border=1 width='100%' cellpadding=0 cellspacing=0 align=center bgcolor=#E9E9E9>"
					+ "<tr><th>Month</th><th>Interest</th> <th>Principal</th> <th>Total</th></tr>";
			
			int j;
			// cnt rows in green. Row 1 carries the rounding leftover and sets first_amount.
			for(j=0;j<Integer.parseInt(cnt);j++)
			{
				if(j==0){
					customHtml1 += "<tr bgcolor=" +color+ "><td>" + (j + 1) + "</td>" + "<td>" + (aint+finamt) + "</td> <td>" + aamt
							+ "</td> <td>" + (camt+finamt) + "</td></tr>";
				
					first_amount=Double.valueOf(String.valueOf(camt+finamt));
				}
			else{
				customHtml1 += "<tr bgcolor=" +color+ "><td>" + (j + 1) + "</td>" + "<td>" + aint
						+ "</td> <td>" + aamt + "</td> <td>" + camt + "</td></tr>";
		}
	}
			// Remaining rows alternate grey and white. Row index 0 is reached here only when cnt
			// is 0. In that case first_amount comes from the concatenated string "913.0", parsed
			// back to a Double.
			for(int i=j;i<ten;i++)
			{
			int k = i + 1;
			String col;
			if(i%2==0){
				col = "#f1f1f1";
			}else{
				col = "#ffffff";
			}
			String penval = "";
			if (stat==1)
			{
				penval = "";
			}
			if(i==0){
			customHtml1 += "<tr bgcolor=" +col+ "><td>" + k + "</td>" + "<td>"
					+ (aint+finamt) + "</td> <td>" + aamt + "</td> <td>" + (camt+finamt)
					+penval+ "</td></tr>";
			if(Integer.parseInt(cnt)==0)
			{
				first_amount=Double.valueOf(String.valueOf(camt+finamt+penval));
			}
			}
			else{
				// The first row after the green ones does not set second_amount. Every later row
				// sets it to the plain instalment.
				if(i==j)
			{
				customHtml1 += "<tr bgcolor=" +col+ "><td>" + k + "</td>" + "<td>"
						+ aint + "</td> <td>" + aamt + "</td> <td>" + (camt)
						+penval+ "</td></tr>";
			}
			else{
			customHtml1 += "<tr bgcolor=" +col+ "><td>" + k + "</td>" + "<td>"
					+ aint + "</td> <td>" + aamt + "</td> <td>" + (camt)
					+"</td></tr>";
			second_amount=Double.valueOf(String.valueOf(camt));
			if(Integer.parseInt(cnt)!=0)
			{
				second_amount=Double.valueOf(String.valueOf(camt));
		
			}
		}}}
		try {
			tenures=Double.valueOf(String.valueOf(app_tenures));
			// The first instalment plus the rest at the standard rate. In the example, 913 +
			// 917*11 = 11000, which matches totamt.
			total_amount=(first_amount+(second_amount*(tenures-1)));
			// With instalments already counted, the database derives the outstanding figure from
			// the full total. Otherwise the whole total is outstanding.
			if(Integer.parseInt(cnt)>0)
			{
			amounts=db.loan_outstanding_amount(
					memid,total_amount);
			amount_dou=(amount_dou+(Double.valueOf(amounts)));
			}
			else{
				
				amounts=String.valueOf(total_amount);
				amount_dou=(amount_dou+(Double.valueOf(amounts)));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}else{
		// Cleared when a bank has no loan rows, but the total written after the loop replaces this
		// text.
		box_outstanding.setText("");
	}
			
		 }
			// Shows the sum with a rupee sign, or 0.0 when no loan was totalled.
			box_outstanding.setText("\u20b9 "+String.valueOf(amount_dou));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
public void popup(View v)
{
	initiatePopupWindow();
}	

    /**
     * The values are read back from the on-screen text, so "out" keeps its rupee prefix and the
     * spinner's current selection is stored as loan_purpose.
     */
    public void withdraw_mem(View v){
    	 try {
    		 
    		String joiningdate=box_dateofjoin.getText().toString();
    		String attendance= box_attendance.getText().toString();
    		String sav= box_savings.getText().toString();
    		String sub= box_subs.getText().toString();
    		String out= box_outstanding.getText().toString();
    		String loan_purpose=String.valueOf(spin.getSelectedItem());
    		System.out.println("----------------joiningdate-------"+joiningdate);
    		System.out.println("----------------attendance-------"+attendance);
    		System.out.println("----------------sav-------"+sav);
    		System.out.println("----------------sub-------"+sub);
    		System.out.println("----------------out-------"+out);
    		System.out.println("----------------loan_purpose-------"+loan_purpose);

    		values = new ContentValues();
    		values.put("joiningdate", joiningdate);		
    		values.put("attendance", attendance);
    		values.put("sav", sav);
    		values.put("sub", sub);
    		values.put("out", out);
    		values.put("loan_purpose", loan_purpose);
    		values.put("member_id",memid);
    		values.put("status","paid");
    		// Opens the OTP popup, which verify_token and verify_not depend on through pwindo1.
    		initiatePopupWindow_otp();
		} catch (Exception e) {
		}
	}
    /**
     * Inflates the shared popup layout at a fixed 300x370 size, made focusable, and reveals only
     * the lay4 section for the first confirmation.
     */
    private void initiatePopupWindow() {
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(R.layout.screen_popup,
					(ViewGroup) findViewById(R.id.popup_element));

			pwindo = new PopupWindow(layout, 300, 370, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			LinearLayout lay4 = (LinearLayout) layout.findViewById(R.id.lay4);
			lay4.setVisibility(View.VISIBLE);
			TextView t1 = (TextView) layout.findViewById(R.id.txt1);
			TextView t2 = (TextView) layout.findViewById(R.id.txt2);
			t1.setText("You are about to Withdraw Member");
			t2.setText("Withdrawal of Member" +
					"initiatePopupWindow_otp would remove all member data and profile from Group Member Listing." +
					"Please be sure before going to  next steps");
			btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);
			btnClosePopup.setOnClickListener(cancel_button_click_listener);
			
			btnwithdraw = (Button) layout.findViewById(R.id.withdraw_mem);
			
			btnwithdraw.setOnClickListener(withdraw_button_click_listener);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
/**
 * Kept in pwindo1 rather than pwindo, so its own close button and verify_token can dismiss it
 * separately from the confirm popup.
 */
private void initiatePopupWindow_otp() {
	try {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.screen_popup,
				(ViewGroup) findViewById(R.id.popup_element));

		
		pwindo1 = new PopupWindow(layout, 300, 370, true);
		pwindo1.showAtLocation(layout, Gravity.CENTER, 0, 0);
		LinearLayout lay5 = (LinearLayout) layout.findViewById(R.id.lay5);
		LinearLayout lay6 = (LinearLayout) layout.findViewById(R.id.lay6);
		lay5.setVisibility(View.VISIBLE);
		lay6.setVisibility(View.VISIBLE);
		TextView t1 = (TextView) layout.findViewById(R.id.txt1);
		TextView t2 = (TextView) layout.findViewById(R.id.txt2);
		t1.setText("You are about to Withdraw Member");
		t2.setText("To authenticate your action you need to enter a verification code.A OTP has been sent to your register mobile number.Please enter OTP to continue");
		Button	btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);
		btnClosePopup.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {pwindo1.dismiss(); 	}	});
		
		Button	btnwithdraw = (Button) layout.findViewById(R.id.withdraw_mem);
		
		btnwithdraw.setOnClickListener(withdraw_button_click_listener);	
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	
}
/**
 * Reuses pwindo, so the shared cancel listener and verify_ok close this popup.
 */
private void initiatePopupWindow_success() {
	try {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.screen_popup,
				(ViewGroup) findViewById(R.id.popup_element));

		pwindo = new PopupWindow(layout, 300, 370, true);
		pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

		LinearLayout lay7 = (LinearLayout) layout.findViewById(R.id.lay7);
		lay7.setVisibility(View.VISIBLE);
		TextView t1 = (TextView) layout.findViewById(R.id.txt1);
		TextView t2 = (TextView) layout.findViewById(R.id.txt2);
		t1.setText("OTP Verified");
		t2.setText("Member Withdrawn from the Group Successfully.The member will not show under the Group Listing");
		btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);
		btnClosePopup.setOnClickListener(cancel_button_click_listener);
		
		btnwithdraw = (Button) layout.findViewById(R.id.withdraw_mem);
		
		btnwithdraw.setOnClickListener(withdraw_button_click_listener);	
	} catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Same layout as the success popup, showing the lay8 section instead.
 */
private void initiatePopupWindow_fail() {
	try {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.screen_popup,
				(ViewGroup) findViewById(R.id.popup_element));

		pwindo = new PopupWindow(layout, 300, 370, true);
		pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

		LinearLayout lay8 = (LinearLayout) layout.findViewById(R.id.lay8);
		lay8.setVisibility(View.VISIBLE);
		TextView t1 = (TextView) layout.findViewById(R.id.txt1);
		TextView t2 = (TextView) layout.findViewById(R.id.txt2);
		t1.setText("OTP Failure");
		t2.setText("The OTP entered by you is not valid.Please enter a valid OTP");
		btnClosePopup = (Button) layout.findViewById(R.id.btn_close_popup);
		btnClosePopup.setOnClickListener(cancel_button_click_listener);
		
		btnwithdraw = (Button) layout.findViewById(R.id.withdraw_mem);
		
		btnwithdraw.setOnClickListener(withdraw_button_click_listener);	
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Saves values to "microfin_withdraw_member", closes the OTP popup and shows success. It relies on
 * withdraw_mem having already built values and opened pwindo1.
 */
public void verify_token(View v)
{
	System.out.println("hhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh");
	db.save(values, "microfin_withdraw_member");
	pwindo1.dismiss();
	initiatePopupWindow_success();
	
}
/**
 * Closes the OTP popup when there is one, then the popup in pwindo.
 */
public void verify_not(View v)
{
	if (pwindo1 != null) pwindo1.dismiss();
	pwindo.dismiss();
}
/**
 * Closes the popup in pwindo and opens SettingsActivity.
 */
public void verify_ok(View v)
{
	pwindo.dismiss();
	Intent ns = new Intent(getApplicationContext(), SettingsActivity.class);
	startActivity(ns);
}
@Override
public void onBackPressed() {
	Intent i = new Intent(getApplicationContext(), VillageSelection.class);
	i.putExtra("target","withdraw_member");
	i.putExtra("type","member");
	SurveyContext.getInstance().setKyc_status("member");
	startActivity(i);
}
}

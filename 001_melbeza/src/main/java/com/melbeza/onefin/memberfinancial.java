/*
 * Collects one member's opening-balance figures (voluntary and compulsory savings and
 * subscriptions, loan and interest outstanding, pending instalments, category, purpose) and saves
 * them as one row of microfin_member_ob. onCreate reads the member from the launching intent,
 * looks up the member's group id and name, and fills the header and photo. save_data validates the
 * fields, saves the row, and then either opens member_attendance or shows a popup with how many
 * members of the group still need a balance. The popup's two buttons, and closeDialog, leave the
 * screen for village selection or settings.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;

public class memberfinancial extends Activity{
	
	Databasehandler db = new Databasehandler(this);
	BusinessLogic businessLogic = new BusinessLogic();
	EditText vol_sav, vol_sub, com_sav, com_sub, outstanding, intotstanding, pending_installment, category, purpose;
	String  shg_id,shg_name, member_id, member_name;
	ArrayList shg_list = new ArrayList();
	ListView shglistview;
	String val;
	TextView shgname,txt0,group_cin;
	int cinVerificationFlag;
	ImageView imgview;
	/**
	 * True only when the stored cinVerification flag is 2 or 3. In that case a successful save
	 * goes straight to member attendance instead of showing the popup.
	 */
	boolean isTour = false;
	int cnt = 0;
	Validations validations = new Validations();
	ArrayList details;
	View layout;
	private PopupWindow pwindo;
	@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_memberfinancialsetting);
			
			// A missing key gives 0, which leaves isTour false.
			SharedPreferences preferenceSettings = getSharedPreferences("DEVICE_REGISTER_STATUS", MODE_PRIVATE);
			cinVerificationFlag = preferenceSettings.getInt("cinVerification", 0);

			System.out.println("--------------ccccccccc-------------------------------------");
			
			Intent intent = getIntent();
			// The intent must carry extras with member_id and member_name. The group id and name
			// are then derived from member_id through the database, so shg_name depends on shg_id
			// being found first.
			member_id = intent.getExtras().getString("member_id");
			member_name = intent.getExtras().getString("member_name");
			shg_id = db.getshgId(member_id);
			shg_name = db.getshgName(shg_id);
			System.out.println("---------------shg_id---"+shg_id);
			System.out.println("---------------shg_name---"+shg_name);
			byte[] photo = intent.getExtras().getByteArray("photo");
			
			if (cinVerificationFlag == 2) {
				isTour = true;
			} else if (cinVerificationFlag == 3) {
				isTour = true;
			}
			
			imgview = (ImageView) findViewById(R.id.imgview);
			shgname = (TextView) findViewById(R.id.shgname);
			shglistview = (ListView)findViewById(R.id.shglistview);
			vol_sav = (EditText) findViewById(R.id.vol_sav);
			group_cin = (TextView) findViewById(R.id.group_cin);
			vol_sub = (EditText) findViewById(R.id.vol_sub);
			com_sav = (EditText) findViewById(R.id.com_sav);
			com_sub = (EditText) findViewById(R.id.com_sub);
			outstanding = (EditText) findViewById(R.id.outstanding);
			intotstanding = (EditText) findViewById(R.id.intotstanding);
			pending_installment = (EditText) findViewById(R.id.pending_installment);
		    category = (EditText) findViewById(R.id.category);
		    purpose = (EditText) findViewById(R.id.purpose);
		    
		    // The header shows the member's name, while the CIN line shows the id of the member's
		    // group.
		    shgname.setText(member_name);
		    group_cin.setText("CIN : "+shg_id);
			
			
			// The photo extra is optional. Without it the default group logo is set as the
			// background instead of a decoded, rounded bitmap.
			if (photo != null)
			{
				Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0,photo.length);
				bitmap = validations.getRoundedShape(bitmap,"list");
				imgview.setImageBitmap(bitmap);

			} else {
				imgview.setBackgroundResource(R.drawable.group_logo);
			}
		}
	
	public void save_data(View v){
		ContentValues memberob = new ContentValues();
		System.out.println("Data is   |"+vol_sav.getText().toString());
		System.out.println("Data is   |"+vol_sub.getText().toString());

		// Every field must be non-empty except the two outstanding amounts, which fail only when
		// both are empty. For example, outstanding "500" with interest outstanding "" passes,
		// while "" and "" shows the toast.
		if((vol_sav.getText().toString().equals(""))||(vol_sub.getText().toString().equals("")) || (com_sav.getText().toString().equals("")) || (com_sub.getText().toString().equals("")) || (outstanding.getText().toString().equals("")&& intotstanding.getText().toString().equals(""))|| (pending_installment.getText().toString().equals(""))|| (category.getText().toString().equals("")) || (purpose.getText().toString().equals(""))){
	   	  
			 businessLogic.gettoast("Please Enter all fields", memberfinancial.this);		 
		}else{
	
		memberob.put("vol_savings",vol_sav.getText().toString());
		memberob.put("vol_subscription",vol_sub.getText().toString());
		memberob.put("com_savings",com_sav.getText().toString());
		memberob.put("com_subscription",com_sub.getText().toString());
		memberob.put("loan_outstanding",outstanding.getText().toString());
		memberob.put("interest_outstanding",intotstanding.getText().toString());
		memberob.put("installments",pending_installment.getText().toString());
		memberob.put("category",category.getText().toString());
		memberob.put("purpose",purpose.getText().toString());
		// member_id comes from the launching intent and shg_id is the member's group, so the row is
		// tied to both.
		memberob.put("member_id",member_id);
		memberob.put("shg_id",shg_id);
		// Only a return value of exactly 1 is treated as success. Any other value shows the "not
		// entered" toast and stays on this screen.
		long m = db.save(memberob, "microfin_member_ob");
		if(m == 1){
			if (isTour) {
				Intent intent = new Intent(this, member_attendance.class);
				// The attendance screen gets the group id held in SurveyContext, not the shg_id
				// looked up for this member.
				intent.putExtra("shg_id", SurveyContext.getInstance().getShgid());
				startActivity(intent);
			} else {
				initiatePopupWindow();
			}
		} else {
			businessLogic.gettoast("Opening Balance Not Entered ", memberfinancial.this);
		}
	}
}
    
	/**
	 * Sizes the popup from the display: 80% of the width and 25% of the height. On a 1080x1920
	 * screen that is 864x480.
	 */
	private void initiatePopupWindow() {
	  try {
	  Display display = getWindowManager().getDefaultDisplay(); 
	  Point size = new Point();
	  display.getSize(size); 
	  int width = size.x;
	  int height = size.y;
	  width=(int) (width*0.8);
	  height=(int) (height*0.25);

	  // We need to get the instance of the LayoutInflater
	  LayoutInflater inflater = (LayoutInflater) memberfinancial.this.getSystemService
	  (Context.LAYOUT_INFLATER_SERVICE); layout = inflater.inflate
	  (R.layout.activity_custom_dualbtn_dialog, (ViewGroup)
	  findViewById(R.id.popup_element));

	  pwindo = new PopupWindow(layout, width, height, true); 
		  
		  // The show call is posted to run 100 ms later on this thread, so the button and text
		  // setup below runs before the window appears.
		  final Handler handler = new Handler();
		    handler.postDelayed(new Runnable() {
		      @Override
		      public void run() {
		       pwindo.showAtLocation(layout, Gravity.CENTER,0,0);
		      }
		    }, 100);
		    
		  
	 Button btnClosePopup = (Button) layout.findViewById(R.id.customButton);
	  btnClosePopup.setText("Enter Opening Balnce for another member");
	   btnClosePopup.setOnClickListener(cancel_button_click_listener);
	   
	  Button update = (Button) layout.findViewById(R.id.customButton1);
	  update.setText("Cancel"); 
	  update.setOnClickListener(cancel_button_click_listener1);
	  
	  txt0 = (TextView) layout.findViewById(R.id.customText1);
	  TextView txt1 = (TextView) layout.findViewById(R.id.customText1);
	  txt1.setVisibility(View.GONE);
	  TextView txt2= (TextView) layout.findViewById(R.id.customText2);
	  
	  // shg_id holds the text form of the group number, so parseInt reads it back. A
	  // count above zero means some members still lack an opening balance.
	  int count = db.check_opening_balance(Integer.parseInt(shg_id));
	  if(count > 0){
		  txt0.setText("Member Opening Balance");
		  txt2.setText("Member Opening Balance has been saved.You need to enter Opening Balance for ("+count+") more group members for completing financial setting of the "+shg_name +" Group");
	  }else{
		  txt0.setText("Congradulations");
		  txt2.setText("All Members Opening Balance for the group "+shg_name +" have been added.Now you can add"+
	  "Opening Balance to the Group to activate the group for transactions");
	  }

	  } catch (Exception e) { e.printStackTrace(); } }
 
	  /**
	   * Dismisses the popup and returns to village selection, marked with target "memberfinancial"
	   * and type "member", so another member can be picked.
	   */
	  private View.OnClickListener cancel_button_click_listener = new
	  View.OnClickListener() { public void onClick(View v) { 
		  pwindo.dismiss(); 
		  Intent i = new Intent(getApplicationContext(),VillageSelection.class);
		    i.putExtra("target", "memberfinancial");
		    i.putExtra("type", "member");
			startActivity(i);
	  
	  } };
	  
	//popup window's cancel button
	  private View.OnClickListener cancel_button_click_listener1 = new
	  View.OnClickListener() { public void onClick(View v) { 
		  // Dismisses the popup and opens SettingsActivity instead.
		  pwindo.dismiss(); 
		  Intent i = new Intent(getApplicationContext(),SettingsActivity.class);
			startActivity(i);
	  } };	  
	  
	  /**
	   * Does the same as the popup's first button: it dismisses pwindo and opens village selection
	   * for members. pwindo must already exist, or dismiss throws.
	   */
	  public void closeDialog(View v){
			System.out.println("Inside OnClick");
			pwindo.dismiss();
			Intent i = new Intent(getApplicationContext(),VillageSelection.class);
		    i.putExtra("target", "memberfinancial");
		    i.putExtra("type", "member");
			startActivity(i);
		}
		
}

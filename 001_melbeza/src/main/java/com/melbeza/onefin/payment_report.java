/*
 * Shows one group's payment report: it reads shg_id, type, target, report_id and shg_name from the
 * intent, fills the header with the target, the name and a CIN looked up by name, and shows the
 * group photo in a rounded shape. It then measures the screen, and setShgList loads report rows
 * through the group's wpk id into a reportadapter. Last, it passes shg_id and report_id to
 * db.getCheckViewed.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.util.ArrayList;

public class payment_report extends Activity {
	
	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	ArrayList shglist = new ArrayList();
	ArrayList shg_list = new ArrayList();
	String value = "list";
	boolean isTour = false;
	ListView list;
	String target,type,shg_id,shg_name;
	int report_id = 0;
	TextView shgname,group,group_cin;
	byte[] imgDB =null;
	Validations validations = new Validations();
	ArrayList list1 = new ArrayList();
	byte[] photo = null;
	Databasehandler datahandler = new Databasehandler(this);
	ArrayList details;
	int width, height;
	ImageView group_logo;
    Intent intent;
    EditText investment;
    LinearLayout addshglayout;
    TextView headertxt;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankbook); 
	
		
		intent = getIntent();
		
		
		
		
		// Every extra is read through getExtras(), so the activity must be started with extras;
		// report_id becomes 0 when it is absent.
		shg_id = intent.getExtras().getString("shg_id");
		type = intent.getExtras().getString("type");
		target = intent.getExtras().getString("target");
		report_id = intent.getExtras().getInt("report_id");
		shg_name= intent.getExtras().getString("shg_name");
		
		shgname = (TextView)findViewById(R.id.shgname);
		group = (TextView)findViewById(R.id.group);
		group_cin = (TextView)findViewById(R.id.group_cin);
		
		group.setText(target);
		shgname.setText(shg_name);
		
		// The CIN is looked up by the group's display name, not by shg_id.
		String cin = db.getvillname(shg_name, "cin");
		group_cin.setText("CIN : " +cin);
		
		
		group_logo = (ImageView)findViewById(R.id.imgview);

		
			// Any failure while loading or decoding the photo is printed, and the image view keeps
			// its layout default.
			try{
				list1 = datahandler.getshgPhoto(shg_id);

				// Only the first stored photo is used, decoded from bytes and rounded in the
				// "alone" style.
				if(list1!=null && list1.size()!=0)
				{
					photo = (byte[]) list1.get(0);
					Bitmap bitmap = BitmapFactory.decodeByteArray(photo,0, photo.length);
					
					bitmap = validations.getRoundedShape(bitmap,"alone");
					group_logo.setImageBitmap(bitmap);
			
				}
					
			}
			catch(Exception e){
				e.printStackTrace();
			}
			
			// setShgList runs after width and height are measured, so the adapter receives the
			// screen size.
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
			setShgList();
			System.out.println("Width "+width);
			System.out.println("Height "+height);
			db.getCheckViewed(shg_id, report_id);
			
	}
		
		public void setShgList(){
			
			
			
			// The report rows are keyed by the group's id in microfin_wpk, not by shg_id directly,
			// so a group with no wpk row gets whatever getpayment_report returns for that id.
			String wpk = db.get_id("microfin_wpk",shg_id);
			System.out.println("wpk------------------------------------------------------------------------"+wpk);
			shg_list = db.getpayment_report(wpk);
			 System.out.println("Width "+width);
			 System.out.println("Height "+height);
			list = (ListView)findViewById(R.id.shglistview);
			// The intent field passed here is assigned in onCreate.
			list.setAdapter(new reportadapter(this,shg_list,target,db,intent,height,width));
		
		}


}

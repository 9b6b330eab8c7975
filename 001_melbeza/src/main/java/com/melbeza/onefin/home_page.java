/*
 * Shows the main menu as a grid of four service tiles, after preparing the local database and
 * sending the user to login when the token check returns a positive count. onCreate sets up the
 * database through Databasehandler, builds the Item list that CustomGridViewAdapter renders, and
 * wires the tile clicks. The first tile opens TokenActivity and the other three open one shared
 * alert popup. The popup is kept in pwindo so that okDialog can dismiss it later, which means
 * initiatePopupWindow must run before okDialog.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class home_page extends Activity {

	GridView gridView;
	CustomGridViewAdapter customGridAdapter;
	BusinessLogic b1 = new BusinessLogic();
	TextView head;
	List menu_name = new ArrayList();
	/**
	 * Databasehandler gets this Activity as its context during field initialisation, before
	 * onCreate has run.
	 */
	Databasehandler db = new Databasehandler(this);
	Bitmap sho_icon,pacs_icon,health_icon,mic_icon;
	Intent i = null;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_mainmenu_home);
		System.out.println("---------------------------------------");
		try {

			// Setup must finish before getCheckTokenVerified reads from the database. An
			// IOException is only printed, so the screen carries on with whatever database state
			// exists.
			db.creatDataBase(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("---------------------------------------");
		// A count above zero starts LoginActivity and finishes this screen. There is no return, so
		// onCreate still goes on to build the grid.
		int ch=db.getCheckTokenVerified();
		if(ch>0)
		{
		Intent LoginIntent = new Intent(this,	LoginActivity.class);
		startActivity(LoginIntent);
		finish();
		}
		System.out.println("---------------------------------------");
		Bitmap microIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.ekmicrofinance);
		Bitmap onefarmIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.ekonefarm);
        Bitmap ekshopIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.ekshop);
        Bitmap healthIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.ekhealth);
		// The order of these adds fixes the positions the click listener tests: 0 is microfinance,
		// 1 one farm, 2 shop and 3 health.
		gridArray.add(new Item(microIcon, getString(R.string.microfinance)));
		gridArray.add(new Item(onefarmIcon, getString(R.string.onefarm)));
		gridArray.add(new Item(ekshopIcon, getString(R.string.shop)));
		gridArray.add(new Item(healthIcon, getString(R.string.health)));
		gridView = (GridView) findViewById(R.id.gridView1);
		customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid,
				gridArray);
		gridView.setAdapter(customGridAdapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			   @Override
			   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				   // Position 0 opens TokenActivity, positions 1 to 3 all show the same
				   // not-subscribed popup, and any other position does nothing.
				   if(position==0){
					   i = new Intent(getApplicationContext(),TokenActivity.class);
						startActivity(i);
					}else if(position==1){
						initiatePopupWindow();
					}else if(position==2 || position==3){
						initiatePopupWindow();
					}
				   
			   }
			});
		

	}
	private PopupWindow pwindo;
	/**
	 * The popup is sized from the display. On a 1080x1920 screen, 1080*0.7 gives 756 wide and
	 * 1920*0.3 gives 576 high; the int casts truncate any fraction.
	 */
	private void initiatePopupWindow() {
	try {  
		Display display = getWindowManager().getDefaultDisplay();
	    Point size = new Point();
	    display.getSize(size);
	    int width = size.x;
	    int height = size.y; 
	    width = (int)(width * 0.7);
	    height = (int)(height * 0.3);
	        LayoutInflater inflater = (LayoutInflater) home_page.this
	                .getSystemService(LAYOUT_INFLATER_SERVICE);
	        View layout = inflater.inflate(R.layout.activity_custom_dualbtn_dialog1,(ViewGroup) findViewById(R.id.popup_element));
	        // Passing true makes the popup focusable, so it takes touches and the back key while
	        // it is shown centred on the window.
	        pwindo = new PopupWindow(layout, width, height, true);
	        pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
	        Button button = (Button) layout.findViewById(R.id.customButton);
	    	Button update=(Button)layout.findViewById(R.id.customButton1);
	    	update.setText("Go to Mobile settings");
	    	// The second button gets its label and is then hidden, so only customButton stays
	    	// visible in this alert.
	    	update.setVisibility(View.GONE);
	 	    TextView txt1=(TextView)layout.findViewById(R.id.customText0);
	 	   txt1.setVisibility(View.VISIBLE);
	 	    txt1.setText("Alert!");
	 	   TextView txt=(TextView)layout.findViewById(R.id.customText2);
	 	   txt.setText("You are not subscribed to this service.If you are interested in the service please contact - info@support.example");
	 	 
	 }
	 catch (Exception e) {
		 e.printStackTrace();
	}
	}
	/**
	 * Dismisses the popup opened by initiatePopupWindow. pwindo is null until that method has run.
	 */
	public void okDialog(View v)
	{
		System.out.println("Inside OnClick");
	    pwindo.dismiss();
	   
	}
}

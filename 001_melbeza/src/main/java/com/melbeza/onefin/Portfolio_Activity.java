/*
 * Shows the portfolio menu as a grid of seven labelled tiles and opens a screen for the tapped
 * tile. The grid's click listener passes the tile position to redirect_page, which matches it by
 * index. The order of the labels added to menu_name must therefore stay in step with the switch
 * cases.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.melbeza.util.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class Portfolio_Activity extends MenuActivity {
	GridView gridView;
	TextView header;
	/**
	 * Labels handed to ImageAdapter, at positions 0 to 6; a position here is the case number used
	 * in redirect_page.
	 */
	List menu_name=new ArrayList();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("Daiii ulla iruken da");
		setContentView(R.layout.activity_main_menu);
		header=(TextView) findViewById(R.id.header);
		header.setText("My Portfolio");
		gridView = (GridView) findViewById(R.id.gridView1);
		
		menu_name.add("Profile");
		menu_name.add("MessageBoard");
		menu_name.add("Journey Cycle");
		menu_name.add("PortfolioReport");
		menu_name.add("Request");
		menu_name.add("Language");
		menu_name.add("MFI");
		gridView.setAdapter(new ImageAdapter(this,menu_name,0));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				redirect_page(position);
			}
		});
	}
	public void redirect_page(int position)
	{
		MediaPlayer mp;
		switch(position)
		{
		case 0:
			
			// Tapping Profile first plays the R.raw.xx clip, then opens the profile screen with
			// the extra name set to "no".
			mp=MediaPlayer.create(this, R.raw.xx);
			mp.start();
			Intent i = new Intent(getApplicationContext(),User_Profile_Activity.class);
			i.putExtra("name", "no");
			startActivity(i);
			break;
		case 1:
			  i = new Intent(getApplicationContext(),MessageBoard.class);
			startActivity(i);
			break;
		case 2:
			 i = new Intent(getApplicationContext(),TasksActivity.class);
				startActivity(i);
			break;
		case 3:
			
			i = new Intent(getApplicationContext(),Portfolio_report.class);
			startActivity(i);
			 
			break;
		case 4:
			
			startActivity(new Intent(getApplicationContext(), Tabview.class));

			break;
		case 5:

			 // Language opens the system language settings by explicit component name, not a
			 // screen of this app.
			 i = new Intent(Intent.ACTION_MAIN);
	            i.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
	            startActivity(i);
			break;
			
		case 6:

			 startActivity(new Intent(getApplicationContext(), dashboard.class));

		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		
	// Back starts MainMenuActivity as a new activity instead of calling super, so this screen is
	// not finished here.
	startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
	}

}

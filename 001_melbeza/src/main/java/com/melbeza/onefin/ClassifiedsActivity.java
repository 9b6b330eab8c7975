/*
 * Shows a grid of ad categories read from the database, plus a search box. On each text change the
 * search queries ads and swaps the grid for a result list. Tapping a grid cell opens
 * ItemListActivity with a fixed subcategory name and a 1-based position; tapping a result opens
 * ViewAdActiviy with the ad id, and the add button opens PostAdd. The action bar search item shows
 * or hides the search panel with slide animations. The view fields are only assigned in onCreate,
 * so the listeners and the menu handler depend on it having run.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.anim.AnimUtil;
import com.melbeza.model.Databasehandler;
import com.melbeza.util.ImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ClassifiedsActivity extends Activity {
	Databasehandler db=new Databasehandler(this);
	/**
	 * The initial empty list is replaced by the database result in onCreate.
	 */
	ArrayList adCategory=new ArrayList();
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("Entered Classifieds==================>");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classifieds);
		adCategory=db.getAdCategoryList();
		List<String> menu_name=new ArrayList<String>();
		// Every value (not key) of each category map becomes a grid label, in HashMap iteration
		// order within a map. A null or empty category list leaves the grid with no labels.
		if(adCategory!=null && adCategory.size()!=0)
		{
			
			for(int i=0;i<adCategory.size();i++)
			{
				 HashMap cat_map=(HashMap) adCategory.get(i);
				 Set s=cat_map.keySet();
				 Iterator ii=s.iterator();
				 while(ii.hasNext())
				 {
					// Concatenating with "" turns a null key or value into the text "null" rather
					// than throwing.
					String key=ii.next()+"";
					String  value=cat_map.get(key)+"";
					menu_name.add(value);
				 }
			}
		}
		// The lookups come after setContentView, because findViewById returns nothing before the
		// layout is set.
		add=(ImageView) findViewById(R.id.add);
		searchtxt=(EditText) findViewById(R.id.searchtxt);
		noresult=(TextView) findViewById(R.id.noresult);
		searchlay=(LinearLayout) findViewById(R.id.searchlay);
		classlist=(LinearLayout) findViewById(R.id.classlist);
		searchreslay=(LinearLayout) findViewById(R.id.searchreslay);
		searchlist=(ListView) findViewById(R.id.searchlist);
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("Add Clicked");
				Intent i=new Intent(getApplicationContext(),PostAdd.class);
				startActivity(i);
				
			}
		});
		searchwatcher=new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				System.out.println("Text Changed======================================>");
				// Any non-empty text runs a database query on every keystroke, on the UI thread.
				if(!searchtxt.getText().toString().equalsIgnoreCase(""))
				{
					ArrayList<ItemDetails> result=db.getAdsList("", searchtxt.getText().toString(), "search");
					classlist.setVisibility(View.GONE);
					searchreslay.setVisibility(View.VISIBLE);
					
					// A null or empty result shows the no-result label and hides the list.
					if(result!=null && !result.isEmpty())
					{
						noresult.setVisibility(View.GONE);
						searchlist.setVisibility(View.VISIBLE);
						// Each text change installs a new adapter and click listener, replacing
						// the previous ones.
						searchlist.setAdapter(new ItemListBaseAdapter(ClassifiedsActivity.this, result,"classifieds",db,new Intent()));
						 searchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() { 

								@Override 
								public void onItemClick(AdapterView<?> a, View v, int position, long id) { 
								Object o = searchlist.getItemAtPosition(position); 
								ItemDetails obj_itemDetails =(ItemDetails)o; 
								// The value from getPending is what gets passed as the int extra
								// "ad_id".
								int ad_id=obj_itemDetails.getPending();
								Intent i=new Intent(ClassifiedsActivity.this, ViewAdActiviy.class);
								i.putExtra("ad_id", ad_id);
								startActivity(i);
								} }); 
					}
					else
					{
						noresult.setVisibility(View.VISIBLE);
						searchlist.setVisibility(View.GONE);
					}
				}
				else
				{
					// Clearing the text brings the category grid back and hides the results area.
					classlist.setVisibility(View.VISIBLE);
					searchreslay.setVisibility(View.GONE);
					noresult.setVisibility(View.VISIBLE);
					searchlist.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		searchtxt.addTextChangedListener(searchwatcher);
		gridView=(GridView) findViewById(R.id.gridView1);
		// The grid shows the labels collected above, passed to ImageAdapter along with 0.
		gridView.setAdapter(new ImageAdapter(this,menu_name,0));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		        	Intent i=new Intent(getApplicationContext(),ItemListActivity.class);
		        	// Positions 0 to 7 map to fixed names, with position+1 as the extra. For
		        	// example, position 2 sends "Education" and 3. Any other position starts the
		        	// activity with no extras.
		        	switch (position) {
					case 0:
						i.putExtra("subCategory","Function");
						i.putExtra("position",(position+1));
						break;
					case 1:
						i.putExtra("subCategory","Cattles");
						i.putExtra("position",(position+1));
						break;
					case 2:
						i.putExtra("subCategory","Education");
						i.putExtra("position",(position+1));
						break;
					case 3:
						i.putExtra("subCategory","Crafts");
						i.putExtra("position",(position+1));
						break;
					case 4:
						i.putExtra("subCategory","Vehicles");
						i.putExtra("position",(position+1));
						break;
					case 5:
						i.putExtra("subCategory","Gadgets");
						i.putExtra("position",(position+1));
						break;
					case 6:
						i.putExtra("subCategory","Groceries");
						i.putExtra("position",(position+1));
						break;
					case 7:
						i.putExtra("subCategory","Recruitment");
						i.putExtra("position",(position+1));
						break;
			        
					}
		        	startActivity(i);
		        	
		        }
		    });
	}

	ImageView add;
	LinearLayout searchlay;
	LinearLayout searchreslay;
	ListView searchlist;
	LinearLayout classlist;
	TextWatcher searchwatcher;
    TextView noresult;
	EditText searchtxt;
	GridView gridView;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.classifieds, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Defaults to true, so the search item reports the event as handled.
	    boolean b=true;
	    switch(item.getItemId()) {
	    case R.id.action_search:
	    	// When the panel is visible it slides up and is then set GONE. Otherwise it is made
	    	// VISIBLE before sliding down, so the animation has a visible view to move.
	    	if (searchlay.isShown()) {
	    		AnimUtil.slide_up(this, searchlay);
                searchlay.setVisibility(View.GONE);
	       }else{
	    	   searchlay.setVisibility(View.VISIBLE);
	    	   AnimUtil.slide_down(this, searchlay);
	       }
	        break;
	    default:
	         b= super.onOptionsItemSelected(item);
	    }
	         return b;
	}
	/**
	 * Opens PostAdd, the same screen as the add button listener; the View argument is not used.
	 */
	public void addPost(View view){
		
			Intent i=new Intent(getApplicationContext(),PostAdd.class);				
		    startActivity(i);
		
		
	}
	RelativeLayout addAddlay;

}

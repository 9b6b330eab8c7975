/*
 * A two-tab home screen whose tabs host other activities. A tab labelled Profile runs ShgList with
 * target member_select, and one labelled MPIN Request runs MemberOBList with shg_id 0 and target
 * ob. An options menu opens settings and sync screens, and switchTab lets other code change the
 * visible tab.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class Appuser extends TabActivity {
	private TabHost.OnTabChangeListener listener;
	TabHost tabHost ;
    String shg_id = "";
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView((R.layout.activity_app_user));
		
		getResources();
		tabHost = getTabHost();
		// The shown label differs from the tag passed to newTabSpec; the tag names the tab, while
		// the inflated view is what is displayed.
		View tabview1 = createTabView(tabHost.getContext(), "Profile");
	    // Tab for the SHG List
	    Intent intent =new Intent().setClass(this, ShgList.class);
	    TabHost.TabSpec spec =tabHost.newTabSpec("Shg List").setIndicator(tabview1).setContent(intent);
	    intent.putExtra("target", "member_select");
	    tabHost.addTab(spec);
	    
        
        // Tab for the opening balance    
	   View tabview2 = createTabView(tabHost.getContext(), "MPIN Request");
	    spec=tabHost.newTabSpec("Member List - Opening Balance").setIndicator(tabview2).setContent(new Intent(this, 
	    		MemberOBList.class).putExtra("shg_id","0").putExtra("target", "ob"));
	    
	    tabHost.addTab(spec);

	    // Index 0 is the first tab added, so the Profile tab opens first.
	    tabHost.setCurrentTab(0);
	}
	 /* create tab view */
    private static View createTabView(final Context context, final String text) {
	    // Passing a null root returns a detached view for use as a tab indicator, whose text is
	    // then set from the given label.
	    View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
	    TextView tv = (TextView) view.findViewById(R.id.tabsText);
	    tv.setText(text);
	    return view;
	}
    
  /* create Option menu */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.affli:
			// Declared in this first case but shared by all cases in the switch, which reassign
			// it.
			Intent intent = new Intent(getApplicationContext(),
					AffliationManagement.class);
			startActivity(intent);
			return true;
		case R.id.profile:
			intent = new Intent(getApplicationContext(), UserProfile.class);
			startActivity(intent);
			return true;
		case R.id.shgset:
			intent = new Intent(getApplicationContext(), GroupSettings.class);
			startActivity(intent);
			return true;
		case R.id.productset:
			intent = new Intent(getApplicationContext(), ProductSettings.class);
			startActivity(intent);
			return true;
		case R.id.languageset:
			// Opens the system Settings app's language screen by explicit package and class name
			// instead of a screen of this app.
			intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("com.android.settings",
					"com.android.settings.LanguageSettings");
			startActivity(intent);
			return true;
		case R.id.syncset:
			intent = new Intent(getApplicationContext(), Sync.class);
			startActivity(intent);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	
	public void switchTab(int tab)
    {
        // Valid indices are 0 and 1, the two tabs added in onCreate.
        tabHost.setCurrentTab(tab);
    }
    
}

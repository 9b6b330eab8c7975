/*
 * Shows one group's report as a three-tab screen: Outstanding, Collection and Balance. Every tab
 * runs the same dcbReportData activity and is told which report to build through its "tab_name"
 * extra. The group id, name and type from the launching intent are passed on to each tab, and the
 * group's name and optional photo are shown in the header. The options menu opens the settings and
 * management screens, plus the system language settings.
 */
package com.melbeza.onefin;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

public class dcbReport extends TabActivity {
    String type;
    private String shg_id, shg_name, target;
    ImageView group_logo;
    TextView group_name;
    Databasehandler db = new Databasehandler(this);
    /**
     * The report id is read with getInt, so it stays 0 when the launching intent lacks it.
     */
    int report_id = 0;
    Validations validator = new Validations();
    byte[] imgDB = null;
    Button dissolve;
    BusinessLogic businessLogic = new BusinessLogic();

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_passbook);

        Intent i = getIntent();
        shg_id = i.getStringExtra("shg_id");
        shg_name = i.getStringExtra("shg_name");
        type = i.getStringExtra("type");
        target = i.getStringExtra("target");
        // An optional photo arrives as encoded image bytes. When present, it is decoded and
        // cropped to a round shape by the validator before being shown.
        imgDB = i.getByteArrayExtra("photo");
        report_id = i.getExtras().getInt("report_id");
        group_name = (TextView) findViewById(R.id.group_name);
        group_logo = (ImageView) findViewById(R.id.group_logo);

        group_name.setText(shg_name);
        if (imgDB != null) {
            Bitmap bm = BitmapFactory.decodeByteArray(imgDB, 0, imgDB.length);
            bm = validator.getRoundedShape(bm, "alone");
            group_logo.setImageBitmap(bm);
        }

        // The database handler is called with the group and report ids before the tabs are built.
        db.getCheckViewed(shg_id, report_id);
        getResources();
        TabHost tabHost = getTabHost();
        TabHost.TabSpec spec;

        System.out.println("I am here 2");
        // Each tab gets a custom indicator view holding its title. The tag strings passed to
        // newTabSpec ("MFI", "Bank", "CDO") are only identifiers and differ from the visible
        // titles.
        View tabview21 = createTabView(tabHost.getContext(), "Outstanding");
        Intent outstanding = new Intent(this, dcbReportData.class);
        // dcbReportData picks its query from this exact "tab_name" value; "name" becomes the
        // heading it shows.
        outstanding.putExtra("tab_name", "Outstanding");
        outstanding.putExtra("name", "Outstanding List");
        outstanding.putExtra("shg_id", shg_id);
        outstanding.putExtra("shg_name", shg_name);
        outstanding.putExtra("type", type);

        spec = tabHost.newTabSpec("MFI").setIndicator(tabview21).setContent(outstanding);
        tabHost.addTab(spec);

        System.out.println("I am here 3");
        tabview21 = createTabView(tabHost.getContext(), "Collection");
        Intent collection = new Intent(this, dcbReportData.class);
        collection.putExtra("tab_name", "Collection");
        collection.putExtra("name", "Collection Details");
        collection.putExtra("shg_id", shg_id);
        collection.putExtra("shg_name", shg_name);
        collection.putExtra("type", type);
        spec = tabHost.newTabSpec("Bank").setIndicator(tabview21).setContent(collection);
        tabHost.addTab(spec);

        System.out.println("I am here 4");
        tabview21 = createTabView(tabHost.getContext(), "Balance");
        Intent balance = new Intent(this, dcbReportData.class);
        balance.putExtra("tab_name", "Balance");
        balance.putExtra("name", "Balance Details");
        balance.putExtra("shg_id", shg_id);
        balance.putExtra("shg_name", shg_name);
        balance.putExtra("type", type);
        spec = tabHost.newTabSpec("CDO").setIndicator(tabview21).setContent(balance);
        tabHost.addTab(spec);

        // Tab 0 is Outstanding, the first tab added, so the screen opens on that report.
        tabHost.setCurrentTab(0);


        System.out.println("I am here 8");

    }

    private static View createTabView(final Context context, final String text) {
        // Inflates the shared tab background layout with no parent and sets its label to the given
        // text.
        View view = LayoutInflater.from(context).inflate(R.layout.tabsbg, null);
        TextView tv = (TextView) view.findViewById(R.id.tabsText);
        tv.setText(text);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised menu id starts its screen and returns true to mark the item handled; any
        // other id is passed to the superclass.
        switch (item.getItemId()) {


            case R.id.affli:
                Intent intent = new Intent(getApplicationContext(), AffliationManagement.class);
                startActivity(intent);

                break;
            case R.id.profile:

                Intent intent4 = new Intent(getApplicationContext(), UserProfile.class);
                startActivity(intent4);


                break;
            case R.id.shgset:

                Intent intent5 = new Intent(getApplicationContext(), GroupSettings.class);
                startActivity(intent5);


                break;
            case R.id.productset:

                Intent intent6 = new Intent(getApplicationContext(), ProductSettings.class);
                startActivity(intent6);


                break;
            case R.id.languageset:
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                // Language settings is opened by an explicit package and class name in the system
                // settings app, rather than through an app screen.
                intent2.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
                startActivity(intent2);

                break;
            case R.id.syncset:
                Intent intent3 = new Intent(getApplicationContext(), Sync.class);
                startActivity(intent3);

                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


}

/*
 * Shows the meeting summary report for one group. The group id, name, report type, target label
 * and report id come from the launching Intent's extras and fill the header. The list view is then
 * filled through a reportadapter with the database handler's meeting summary rows for that group.
 * Next the screen size in pixels is read, and finally the handler's getCheckViewed is called with
 * the group and report id.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

import java.util.ArrayList;

public class meetingSummaryReport extends Activity {
    Databasehandler db = new Databasehandler(this);
    BusinessLogic businessLogic = new BusinessLogic();
    ArrayList shglist  = new ArrayList();
    ArrayList shg_list  = new ArrayList();
    ListView list;
    ArrayList details;
    TextView headertxt;
    EditText investment;
    TextView shgname;
    TextView group,group_cin;
    String shg_id,shg_name;
    Intent intent;
    String target;
    String type,value="list";
    LinearLayout addshglayout;
    int width,height;
    boolean isTour=false;
    /**
     * Stays 0 when the launching Intent has no "report_id" extra, because Bundle.getInt returns 0
     * for a missing key.
     */
    int report_id=0;
  @Override
  public void onCreate(Bundle savedInstanceState ) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_meeting_report);
      Intent intent = getIntent();
      shg_id = intent.getExtras().getString("shg_id");
      type = intent.getExtras().getString("type");
      target = intent.getExtras().getString("target");
      report_id = intent.getExtras().getInt("report_id");
      shg_name = intent.getExtras().getString("shg_name");
      shgname = (TextView) findViewById(R.id.shgname);
      group= (TextView) findViewById(R.id.group);
      group_cin= (TextView) findViewById(R.id.group_cin);
      // The target extra serves as the group heading text.
      group.setText(target);
      shgname.setText(shg_name);
      group_cin.setText("CIN : "+1);
      setShgList();
    // Display.getSize fills the Point with the display width in x and the height in y, in pixels.
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    width = size.x;
    height = size.y;
    System.out.println("Width "+ width);
    System.out.println("Height "+ height);
    // Runs last, after the report list has been loaded and bound.
    db.getCheckViewed(shg_id,report_id);
      }

    /**
     * Loads the group's meeting summary rows and binds them to the list view. The adapter receives
     * the target label, the database handler, and the current width and height fields.
     */
    public void setShgList() {
        shg_list =db.getMeetingSummaryReport(shg_id);
        System.out.println("Width "+ width);
        System.out.println("Height "+ height);
        list =(ListView) findViewById(R.id.shglistview);
        final reportadapter adapter = new reportadapter(this, shg_list,target,db,intent,height,width);
        list.setAdapter(adapter);
    }
}

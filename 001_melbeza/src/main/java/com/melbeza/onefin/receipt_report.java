/*
 * Shows one group's receipt report: onCreate reads the group id, type, target, report id and name
 * from the launching intent's extras, then fills the header with the group photo, name, target and
 * CIN. setShgList resolves a key from the group id, loads that key's receipt rows from the
 * database and hands them to a reportadapter along with the screen size. Finally onCreate passes
 * the group id and report id to db.getCheckViewed.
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

public class receipt_report extends Activity {

    /**
     * Used for the name, CIN and report queries; the separate datahandler below serves only the
     * photo lookup.
     */
    Databasehandler db = new Databasehandler(receipt_report.this);
    BusinessLogic bl = new BusinessLogic();
    ArrayList shglist = new ArrayList();
    ArrayList shg_list = new ArrayList();
    String shg_id;
    String value = "list";
    boolean isTour = false;
    int report_id = 0;
    LinearLayout addshglayout;
    ListView list;
    int height, width;
    TextView shgname, group, group_cin;
    Intent intent;
    EditText investment;
    String shg_name, target, type;
    ImageView group_logo, userPhoto;
    byte[] photo = null;
    byte[] imgDB = null;
    Validations v = new Validations();
    TextView headertxt;
    Databasehandler datahandler = new Databasehandler(receipt_report.this);
    ArrayList list1 = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankbook);
        intent = getIntent();
        // The launching intent must carry extras; without them getExtras returns null and onCreate
        // throws here.
        shg_id = intent.getExtras().getString("shg_id");

        group_logo = (ImageView) findViewById(R.id.imgview);
        // Any failure in loading or decoding the photo is caught and printed, so the screen still
        // opens without a logo.
        try {

            list1 = datahandler.getshgPhoto(shg_id);

            // Only the first element is used as the image bytes; a null or empty result leaves the
            // ImageView unchanged.
            if (list1 != null && list1.size() != 0) {
                photo = (byte[]) list1.get(0);

                Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);

                bitmap = v.getRoundedShape(bitmap, "alone");
                group_logo.setImageBitmap(bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        type = intent.getExtras().getString("type");
        target = intent.getExtras().getString("target");
        // Bundle.getInt returns 0 when the key is absent, matching the field's default.
        report_id = intent.getExtras().getInt("report_id");
        shg_name = intent.getExtras().getString("shg_name");
        shgname = (TextView) findViewById(R.id.shgname);
        group = (TextView) findViewById(R.id.group);
        group_cin = (TextView) findViewById(R.id.group_cin);
        group.setText(target);
        shgname.setText(shg_name);
        // The CIN is looked up by group name rather than by shg_id.
        String cin = db.getvillname(shg_name, "cin");
        group_cin.setText("CIN : " + cin);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        // Runs after the display size is read above, so the adapter receives the screen width and
        // height.
        setShgList();
        System.out.println("Width " + width);
        System.out.println("Height " + height);
        db.getCheckViewed(shg_id, report_id);


    }

    public void setShgList() {
        // Report rows are keyed by this looked-up value, not by shg_id directly.
        String wpk = db.get_id("microfin_wpk", shg_id);
        System.out.println("wpk--------------------------------------" + wpk);
        shg_list = db.getreceipt_report(wpk);
        System.out.println("Width " + width);
        System.out.println("Height " + height);
        list = (ListView) this.findViewById(R.id.shglistview);
        list.setAdapter(new reportadapter(receipt_report.this, shg_list, target, db, intent, height, width));
    }

}

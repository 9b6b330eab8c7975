/*
 * Lists the members of one self-help group for entering member financial data, using the group id,
 * name and optional photo passed in the launching Intent. The group photo is cropped to a rounded
 * shape, or a default group logo is shown instead. The group id is stored in the shared
 * SurveyContext, and the members come from the database handler through a groupadpter in "MFS"
 * mode. Tapping a member whose status is 0 opens the memberfinancial screen for that member; any
 * other status only shows a toast.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;

public class meberfinancial extends Activity{


    Databasehandler db = new Databasehandler(this);
    BusinessLogic businessLogic = new BusinessLogic();
    /**
     * Replaced in onCreate by the database handler's member list for the current group; each row
     * is read back as an ItemDetails when clicked.
     */
    ArrayList shg_list = new ArrayList();
    String shg_name;
    int shg_id;
    ImageView imgview;
    TextView shgname;
    ListView shglistview;
    ArrayList details;
    String val;
    Validations validations=new Validations();

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberfinancial);
        Intent intent = getIntent();
        System.out.println("Inside meberfinancial class");
         shg_id = intent.getExtras().getInt("shg_id");
         shg_name =intent.getExtras().getString("shg_name");
        // The photo is optional: a null array selects the default logo below, and the same array
        // is forwarded unchanged to the member screen as "photo1".
        byte[] photo =intent.getExtras().getByteArray("photo");
        imgview =(ImageView) findViewById(R.id.imgview);
        shgname =(TextView) findViewById(R.id.shgname);
        shglistview =(ListView) findViewById(R.id.shglistview);
        shgname.setText(shg_name);
        if(photo!=null){
            Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
            // The "list" argument selects the rounded-shape style used for list headers.
            bitmap=validations. getRoundedShape(bitmap,"list");
            imgview.setImageBitmap(bitmap);
        }
        else{
            imgview.setBackgroundResource(R.drawable.group_logo);
        }
        // Publishes the group id through the SurveyContext singleton so later screens can read the
        // current group without it being passed along.
        SurveyContext.getInstance().setShgid(shg_id);
        shg_list =db.getMemberList(String.valueOf(shg_id));
        // The launching Intent is handed to the adapter as well, so the adapter gets the same
        // extras this screen received.
        final groupadpter adpter = new groupadpter(this, shg_list, "MFS", db, intent);
        shglistview.setAdapter(adpter);

        shglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               details = new ArrayList();
                Object o = shglistview.getItemAtPosition(position);
                ItemDetails obj_itemDetails = (ItemDetails) o;
                // A status of 0 means no opening balance has been recorded for this member yet;
                // any other value blocks re-entry with a toast.
                if (obj_itemDetails.getRstatus()==0){
                Intent i = new Intent(getApplicationContext(), memberfinancial.class);
                i.putExtra("member_name",obj_itemDetails.getShgs_name());
                // The member's cin value is sent as the member_id extra, and getImageNumber
                // supplies the member's own photo.
                i.putExtra("member_id", obj_itemDetails.getcin());
                i.putExtra("photo", obj_itemDetails.getImageNumber());
                i.putExtra("photo1",photo);
                startActivity(i);
            }
                else{
                    businessLogic.gettoast("Already entered the opening Balance", getApplicationContext());
                }
            }
        });   }
    /**
     * Overrides the default back action: instead of finishing, it opens VillageSelection and tells
     * it, through the target and type extras, that it came from this screen for a group.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(getApplicationContext(), VillageSelection.class);
        i.putExtra("target", "meberfinancial");
        i.putExtra("type", "shg");
        startActivity(i);
    }


}

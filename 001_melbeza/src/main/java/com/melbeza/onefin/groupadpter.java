/*
 * Builds one list row per ItemDetails entry. The activity string given at construction decides
 * which labels, picture and controls each row shows. getView inflates the groupview layout and
 * collects its child views into a ViewHolder1. It then runs the branch whose activity names match
 * case-insensitively: the branch writes the name and CIN text and either decodes the item's image
 * bytes into a rounded bitmap or falls back to a drawable. The GroupSettings rows query the shared
 * Databasehandler for two settings flags and open GroupOpeningBalance or ShgSettings when tapped.
 * AMTG rows can open alertBoxes, which on confirmation updates microfin_members and opens
 * AddmemberGroup.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;

/**
 * Row N is list index N. The list reference is stored as given, not copied, so the caller's later
 * edits to it are what getCount and getView read.
 */
public class groupadpter extends BaseAdapter {


    /**
     * Each instance of this adapter keeps the results passed to its own constructor.
     */
    private ArrayList<ItemDetails> itemDetailsrrayList;
    /**
     * Made from the constructor's context and used by getView to inflate each row.
     */
    private LayoutInflater l_Inflater;
    /**
     * Used here only for getRoundedShape with the "list" argument, applied to every decoded row
     * bitmap.
     */
    Validations validations = new Validations();
    /**
     * Selects the getView branch. Comparisons use equalsIgnoreCase, so "mfs" and "MFS" take the
     * same path. A value matching no branch leaves the row with its layout defaults, and a null
     * value throws NullPointerException at the first comparison.
     */
    private String activity;
    BusinessLogic businessLogic ;
    /**
     * Read by GroupSettings rows for the id lookup and both settings checks. The Yes handler in
     * alertBoxes replaces it with a new Databasehandler(null), and rows built after that use the
     * replacement.
     */
    Databasehandler db;
    /**
     * Overwritten by the error fallbacks and click handlers before they start an activity, so the
     * constructor's intent is kept only until the first of them runs.
     */
    Intent intent;
    /**
     * Used to start activities and as the owner of the AlertDialogs. It must be able to show
     * dialogs for alertBoxes and alertBox to work.
     */
    public Context context1;
    /**
     * The raw ArrayList is assigned to the typed field unchecked. Elements that are not
     * ItemDetails fail with ClassCastException only when getView reads them.
     */
    public groupadpter(Context context, ArrayList results, String activity, Databasehandler db, Intent intent) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.db = db;
        this.intent = intent;
        context1 = context;
    }
    ArrayList details;
    /**
     * An empty list gives zero rows, so getView is never called.
     */
    public int getCount() {
        return itemDetailsrrayList.size();
    }

    public Object getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    /**
     * The id is just the position, so an item's id changes when entries before it are inserted or
     * removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Checks the activity groups in order. The separate ifs and the later else-if chain never name
     * the same string twice, so at most one branch fills a row. The passed convertView is never
     * reused, and each call builds its row from scratch.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder1 holder;
        // A fresh inflate means visibility changes made for one row (radio1, rbtn, the settings
        // labels) can never leak into another. With a null root, the row's outer layout_
        // attributes from XML are not applied.
        convertView = l_Inflater.inflate(R.layout.groupview, null);
        // The holder is not stored with setTag, so it only lives for this call.
        holder = new ViewHolder1();
        holder.groupimg1 = (ImageView) convertView.findViewById(R.id.groupimg);
        holder.groupname1 = (TextView) convertView.findViewById(R.id.groupname);
        holder.groupid = (TextView) convertView.findViewById(R.id.group_id);
        holder.memcount1 = (TextView) convertView.findViewById(R.id.memcount);
        holder.gp_settings = (TextView) convertView.findViewById(R.id.gp_settings);
        holder.ob_settings = (TextView) convertView.findViewById(R.id.ob_settings);
        holder.radio1 = (ImageView) convertView.findViewById(R.id.radio1);
        holder.radio2 = (ImageView) convertView.findViewById(R.id.radio2);
        holder.rbtn =  (RadioButton) convertView.findViewById(R.id.rbtn);
        // Images that decode get 90x90 and a missing image gets the group_logo background at
        // 70x70. Any exception, for example a null name or CIN, starts MemberSettings instead of
        // leaving the row half filled.
        if(activity.equalsIgnoreCase("ShgList")){

            try{
                holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());
                if(itemDetailsrrayList.get(position).getImageNumber() != null){

                    Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                            itemDetailsrrayList.get(position).getImageNumber().length);
                    bitmap = validations.getRoundedShape(bitmap,"list");
                    holder.groupimg1.setImageBitmap(bitmap);
                    // Sizes are written into the existing LayoutParams from the inflated layout
                    // and are in pixels, so 90 covers less screen on denser displays.
                    holder.groupimg1.getLayoutParams().height = 90;
                    holder.groupimg1.getLayoutParams().width = 90;}else{


                    // The fallback is set as a background, so any src the layout gives the
                    // ImageView is drawn on top of it.
                    holder.groupimg1
                            .setBackgroundResource(R.drawable.group_logo);                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;

                }

            } catch (Exception e) {
                intent = new Intent(context1, MemberSettings.class);
                context1.startActivity(intent);
            }


        }

        // No image bytes are read here. Every row gets the groups drawable at 70x70.
        if(activity.equalsIgnoreCase("group_settings")){

            try{
                holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString() + "\nCIN : " + itemDetailsrrayList.get(position).getcin().toString());
                holder.groupimg1.setBackgroundResource(R.drawable.groups);
                holder.groupimg1.getLayoutParams().height = 70;
                holder.groupimg1.getLayoutParams().width = 70;

            }catch (Exception e){
                // The exception is only printed, and the row keeps whatever was set before the
                // failure.
                System.out.println(e);

            }

        }

        // A null image sets only the size, with no fallback drawable, so the view shows whatever
        // the layout defines.
        if(activity.equalsIgnoreCase("GroupOpeningBalance") || activity.equalsIgnoreCase("ShgSettings")){

            try{
                holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());
                if(itemDetailsrrayList.get(position).getImageNumber() != null){

                    Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                            itemDetailsrrayList.get(position).getImageNumber().length);
                    bitmap = validations.getRoundedShape(bitmap,"list");
                    holder.groupimg1.setImageBitmap(bitmap);
                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;}else{
                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;

                }
            }catch (Exception e){
                System.out.println(e);

            }

        }

        // All of these names share the rendering of the previous branch: name and CIN text, a
        // decoded image at 70x70, or just the 70x70 size when there are no bytes.
        if(activity.equalsIgnoreCase("groupProfile") || activity.equalsIgnoreCase("MemberKYC") || activity.equalsIgnoreCase("nominal_form")
                || activity.equalsIgnoreCase("Reports") || activity.equalsIgnoreCase("ReceiptsActivity") || activity.equalsIgnoreCase("GroupPaymentActivity")
                || activity.equalsIgnoreCase("groupProfile") || activity.equalsIgnoreCase("ProductSettings") || activity.equalsIgnoreCase("memberfinancial")
                || activity.equalsIgnoreCase("groupfinancialsetting") || activity.equalsIgnoreCase("ShgTransaction") || activity.equalsIgnoreCase("member_affliation")
                || activity.equalsIgnoreCase("Affliation") || activity.equalsIgnoreCase("AffliationManagement") || activity.equalsIgnoreCase("member_id_card") ||
                activity.equalsIgnoreCase("AddmemberGroup") || activity.equalsIgnoreCase("transactions_list") || activity.equalsIgnoreCase("withdraw_member") ||
                activity.equalsIgnoreCase("customer_transaction") || activity.equalsIgnoreCase("memberid_activity")){

            try{
                holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());
                if(itemDetailsrrayList.get(position).getImageNumber() != null){

                    Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                            itemDetailsrrayList.get(position).getImageNumber().length);
                    bitmap = validations.getRoundedShape(bitmap,"list");
                    holder.groupimg1.setImageBitmap(bitmap);
                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;
                }else{
                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;
                }
            }catch(Exception e){
                System.out.println(e);
            }
        }

        // These names differ only in the text. loan_request shows name and CIN, and the other
        // three also append the purpose line.
        if(activity.equalsIgnoreCase("loan_request") || activity.equalsIgnoreCase("loan_app") || activity.equalsIgnoreCase("loan_apps")
                || activity.equalsIgnoreCase("loan_repays") ){

            try{

                // Only a CIN of exactly 16 characters is shown. With a 15-character CIN the text
                // becomes "name\nCIN : Not Found" and no purpose line is added.
                if(itemDetailsrrayList.get(position).getcin().toString().length() == 16){

                    if(activity.equalsIgnoreCase("loan_request")){
                        holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());
                    }else{
                        holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+itemDetailsrrayList.get(position).getcin().toString() +
                                "\nPurpose : "+itemDetailsrrayList.get(position).getPurposes().toString());
                    }


                }else{
                    holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+"Not Found");
                }

                if(itemDetailsrrayList.get(position).getImageNumber() != null){

                    Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                            itemDetailsrrayList.get(position).getImageNumber().length);
                    bitmap = validations.getRoundedShape(bitmap,"list");
                    holder.groupimg1.setImageBitmap(bitmap);
                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;
                }else{
                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;
                }
            }catch(Exception e){
                System.out.println(e);
            }
        }

        // Renders like the shared 70x70 branch, but a failure starts MemberSettings as the ShgList
        // branch does.
        if(activity.equalsIgnoreCase("GroupPassbook")){

            try{
                holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());
                if(itemDetailsrrayList.get(position).getImageNumber() != null){

                    Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                            itemDetailsrrayList.get(position).getImageNumber().length);
                    bitmap = validations.getRoundedShape(bitmap,"list");
                    holder.groupimg1.setImageBitmap(bitmap);
                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;
                }else{
                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;
                }

            } catch (Exception e) {
                intent = new Intent(context1, MemberSettings.class);
                context1.startActivity(intent);
            }


        }

        // The else-if chain starts here, so Billing, MFS, AMTG, Request, member_ob_list and
        // GroupSettings rule each other out.
        if(activity.equalsIgnoreCase("Billing")){
            try{
                holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());

                if(itemDetailsrrayList.get(position).getImageNumber() != null){

                    Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                            itemDetailsrrayList.get(position).getImageNumber().length);
                    bitmap = validations.getRoundedShape(bitmap,"list");
                    holder.groupimg1.setImageBitmap(bitmap);
                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;


                }else{
                    holder.groupimg1.setBackgroundResource(R.drawable.group_logo);

                    holder.groupimg1.getLayoutParams().height = 70;
                    holder.groupimg1.getLayoutParams().width = 70;
                }
            } catch (Exception e) {
                intent = new Intent(context1, MemberSettings.class);
                context1.startActivity(intent);
            }

        }  else if(activity.equalsIgnoreCase("MFS")){
            // No size is set in this branch, so the image keeps its layout dimensions. A missing
            // image falls back to the kyc drawable.
            try {
                // The radio image is hidden by default in the layout and shown only for MFS and
                // GroupSettings rows.
                holder.radio1.setVisibility(View.VISIBLE);
                holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString() + "\nCIN : " + itemDetailsrrayList.get(position).getcin().toString());

                if (itemDetailsrrayList.get(position).getImageNumber() != null) {

                    Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                            itemDetailsrrayList.get(position).getImageNumber().length);
                    bitmap = validations.getRoundedShape(bitmap, "list");
                    holder.groupimg1.setImageBitmap(bitmap);
                } else {
                    holder.groupimg1.setBackgroundResource(R.drawable.kyc);
                }
            } catch (Exception e) {
                intent = new Intent(context1, MemberSettings.class);
                context1.startActivity(intent);
            }

            // This runs outside the try, so the marker is set even if the text or image failed.
            // Any nonzero status, for example 2, shows selected_page, and only 0 shows
            // unselected_page.
            if(itemDetailsrrayList.get(position).getRstatus() != 0){
                holder.radio1.setBackgroundResource(R.drawable.selected_page);
            }else{
                holder.radio1.setBackgroundResource(R.drawable.unselected_page);
            }

        }else if(activity.equalsIgnoreCase("AMTG")){

            // rbtn is made visible first. When SurveyContext's shg id is not "0" it is hidden
            // again and gets no listener. When the id is "0" it stays visible and a tap asks to
            // add the member.
            try{
                System.out.println("hiiiiiiiii00000000000000000000");
                holder.rbtn.setVisibility(View.VISIBLE);
                // Text and image handling is the same in both arms: a 16-character CIN or "Not
                // Found", and a 90x90 decoded image or the kyc background.
                if(! SurveyContext.getInstance().getShg_id().equals("0")){ if(itemDetailsrrayList.get(position).getcin().toString().length() == 16){
                    holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());

                    }else{
                    holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+"Not Found" );
                }
                holder.rbtn.setVisibility(View.INVISIBLE);

                if(itemDetailsrrayList.get(position).getImageNumber() != null){

                    Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                            itemDetailsrrayList.get(position).getImageNumber().length);
                    bitmap = validations.getRoundedShape(bitmap,"list");
                    holder.groupimg1.setImageBitmap(bitmap);
                    holder.groupimg1.getLayoutParams().height = 90;
                    holder.groupimg1.getLayoutParams().width = 90;
                }else{
                    holder.groupimg1.setBackgroundResource(R.drawable.kyc);
                }
                }else{

                    if(itemDetailsrrayList.get(position).getcin().toString().length() == 16){
                        holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());

                    }else{
                        holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString()+"\nCIN : "+"Not Found" );
                    }

                    if(itemDetailsrrayList.get(position).getImageNumber() != null){

                        Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                                itemDetailsrrayList.get(position).getImageNumber().length);
                        bitmap = validations.getRoundedShape(bitmap,"list");
                        holder.groupimg1.setImageBitmap(bitmap);
                        holder.groupimg1.getLayoutParams().height = 90;
                        holder.groupimg1.getLayoutParams().width = 90;
                    }else{
                        holder.groupimg1.setBackgroundResource(R.drawable.kyc);
                    }
                    // Only rows built while the shg id is "0" get this listener.
                    holder.rbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // position is final, so the tap uses this row's CIN, which alertBoxes
                            // uses as member_id in the update.
                            alertBoxes(itemDetailsrrayList.get(position).getcin());
                        }
                    });
                }
            }catch (Exception e){

            }

            // This sits outside the try and is not guarded by its empty catch, so an exception
            // here leaves getView.
            holder.groupid.setText(itemDetailsrrayList.get(position).getcin());
        }else if(activity.equalsIgnoreCase("Request")) {
            holder.groupimg1.setBackgroundResource(R.drawable.request);
            holder.groupname1.setText(itemDetailsrrayList.get(position).getName() + "\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());
            holder.groupid.setText(itemDetailsrrayList.get(position).getcin());
            holder.memcount1.setText(itemDetailsrrayList.get(position).getLoan());
        }else if(activity.equalsIgnoreCase("member_ob_list")){
            Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                    itemDetailsrrayList.get(position).getImageNumber().length);
            bitmap = validations.getRoundedShape(bitmap,"list");
            holder.groupimg1.setImageBitmap(bitmap);
            holder.groupname1.setText(itemDetailsrrayList.get(position).getName());
            holder.memcount1.setText(itemDetailsrrayList.get(position).getMemberId());
        }else if(activity.equalsIgnoreCase("GroupSettings")) {

            holder.groupname1.setText(itemDetailsrrayList.get(position).getShgs_name().toString() + "\nCIN : "+itemDetailsrrayList.get(position).getcin().toString());
            if (itemDetailsrrayList.get(position).getImageNumber() != null) {

                Bitmap bitmap = BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getImageNumber(), 0,
                        itemDetailsrrayList.get(position).getImageNumber().length);
                bitmap = validations.getRoundedShape(bitmap, "list");
                holder.groupimg1.setImageBitmap(bitmap);
            } else {
                holder.groupimg1.setBackgroundResource(R.drawable.group_logo);
            }


            holder.gp_settings.setVisibility(View.VISIBLE);
            holder.ob_settings.setVisibility(View.VISIBLE);

            holder.radio1.setVisibility(View.VISIBLE);
            holder.radio2.setVisibility(View.VISIBLE);

             // Looks the id up by the group name. The same id feeds both settings checks and both
             // click intents, and final lets the listeners capture it.
             final int id = db.getshg_id(itemDetailsrrayList.get(position).getShgs_name());
            // A result of exactly 1 counts as applied: the applied image is shown and radio2 is
            // disabled. Any other value shows quick_view_close and allows the tap.
            final int opening_bal = db.shg_settings_check(id,"microfin_group_ob");

            if(opening_bal == 1){

                holder.radio2.setBackgroundResource(R.drawable.applied);

                holder.radio2.setEnabled(false);
            }else{
                holder.radio2.setBackgroundResource(R.drawable.quick_view_close);
            }

            // Sends the id as an int extra. For id 7, GroupOpeningBalance receives the int 7 under
            // "shg_id".
            holder.radio2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This repeats the applied check at click time, for this row.
                    if(opening_bal != 1){

                        // Replaces the shared intent field before starting the activity.
                        intent = new Intent(context1, GroupOpeningBalance.class);
                        intent.putExtra("shg_id", id);
                        context1.startActivity(intent);

                    }

                }
            });

            // Same rule as the opening-balance check, but against microfin_shg_settings and
            // driving radio1.
            final int group_settings = db.shg_settings_check(id,"microfin_shg_settings");

            if(group_settings == 1){

                holder.radio1.setBackgroundResource(R.drawable.applied);

                holder.radio1.setEnabled(false);
            }else{
                holder.radio1.setBackgroundResource(R.drawable.quick_view_close);
            }

            holder.radio1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(group_settings != 1){

                        intent = new Intent(context1, ShgSettings.class);
                        // Unlike the radio2 handler, this sends the id as a String: id 7 arrives
                        // as "7" under the same "shg_id" key, so each receiver must read it with
                        // the matching getter.
                        intent.putExtra("shg_id",String.valueOf(id));
                        context1.startActivity(intent);

                    }

                }
            });

        }

        // Returns the newly inflated row.
        return convertView;
    }
    /**
     * Asks for confirmation before assigning the member with this CIN to the current group. No
     * only dismisses. The try covers just building and showing the dialog; the Yes handler runs
     * later, outside it, so its exceptions are not caught here.
     */
    public void alertBoxes(final String cin) {
        System.out.println("Inside alert");
        try{
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context1);
            myAlertDialog.setTitle("Add Member");
            myAlertDialog.setMessage("Are you sure you want to join this Member to this SHG?");
            myAlertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    dialog.dismiss();
                }
            });

            myAlertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    // Replaces the adapter's db field as well as opening the database for this
                    // update.
                    db = new Databasehandler(null);
                    SQLiteDatabase myDataBase1 = db.openDatabase();
                    // Sets the member's shg_id, sets registration_status to 1 and sync_status to
                    // 0, matching on member_id. Both values are bound through the placeholders
                    // rather than joined into the SQL text.
                    String query = "update microfin_members set shg_id=?"
                            +",registration_status=1,sync_status=0 where member_id = ?";

                    // The group id comes from SurveyContext at tap time, not from the row.
                    myDataBase1.execSQL(query, new Object[]{SurveyContext.getInstance().getShgid(), cin});
                    // A local Intent is used here, so unlike the other handlers this one leaves
                    // the intent field alone.
                    Intent intent = new Intent(context1, AddmemberGroup.class);
                    context1.startActivity(intent);

                }
            });
            myAlertDialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shows a notice with a single Ok button that just dismisses it. The count in the message is
     * fixed text; nothing here counts members.
     */
    public void alertBox() {
        System.out.println("Inside alert");
        try{
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context1);
            myAlertDialog.setTitle("Add Member");
            myAlertDialog.setMessage("Already 20 members are added to this SHG");
            myAlertDialog.setNegativeButton("Ok",new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    dialog.dismiss();
                }
            });
            myAlertDialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Groups the groupview child views for a single getView call. Each field is filled from the id
     * of the same name in that layout.
     */
    class ViewHolder1 {
        ImageView groupimg1;
        TextView groupname1;
        TextView groupid;
        TextView memcount1;
        ImageView radio1;
        ImageView radio2;
        TextView gp_settings, ob_settings;
        RadioButton rbtn;
    }

}

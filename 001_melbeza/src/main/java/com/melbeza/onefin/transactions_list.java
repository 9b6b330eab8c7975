/*
 * Acts as the transactions menu for a group meeting. On creation it records the start time, the
 * GPS coordinates and the locality. It stores the group and meeting ids in SurveyContext and lists
 * the report products read from the database. Tapping an item routes on its product name. Internal
 * loan items first ask the database whether matching members exist. External loan request opens an
 * institution popup. Savings and subscriptions open a Compulsory/Voluntary dialog that checks the
 * group's product before launching the member screen. On exit the start_time captured in onCreate
 * is paired with the end time and location and saved as one meeting-time row.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class transactions_list extends MenuActivity implements View.OnClickListener {

    ListView reports_list;
    /**
     * Starts empty and is replaced in onCreate by the products read from the database.
     */
    ArrayList<ItemDetails> reports = new ArrayList<>();
    Databasehandler db;
    TextView titletxt;
    ArrayList shgs_list = new ArrayList();
    Button barGraph;
    /**
     * Filled only when GPS can supply a location; otherwise, and for places also when geocoding
     * finds nothing or fails, they stay null and are saved as null on exit.
     */
    String latitudes, longitudes, places;
    BusinessLogic businessLogic;
    /**
     * Overwritten by db.getBankList each time "Internal Loan Request" is tapped; an empty result
     * blocks that flow.
     */
    ArrayList bankList1;
    String target;
    String shg_id;
    String type;
    private PopupWindow pwindo;
    String shg_name;
    byte[] imgDB=null;
    /**
     * Set by whichever dialog button is pressed, just before being passed on as the "saving_type"
     * extra.
     */
    String saving_type="";
    /**
     * Time-of-day strings in "HH:mm:ss" form; start_time is set in onCreate and end_time when the
     * exit dialog is confirmed.
     */
    String start_time;
    String end_time;
    Geocoder geocoder;
    /**
     * A separate BusinessLogic instance, used only for the toasts raised from the savings dialog.
     */
    BusinessLogic alertBusinessLogic;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        businessLogic = new BusinessLogic();
        shg_id = "";
        bankList1 = new ArrayList();
        alertBusinessLogic=new BusinessLogic();
        GPSTracker gps = new GPSTracker(this);
        geocoder = new Geocoder(this, Locale.getDefault());

        // check if GPS enabled
        if (gps.canGetLocation()) {

            // Converted to strings for the meeting-time row, e.g. 12.5 becomes "12.5".
            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();
            latitudes = String.valueOf(latitude);
            longitudes = String.valueOf(longitude);
            try {

                // At most one result is requested, so only the first address's locality is kept.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    places = addresses.get(0).getLocality();
                }
            } catch (IOException e) {

                // On a geocoder I/O failure places stays null and onCreate carries on.
                e.printStackTrace();
            }

        } else {
            // No coordinates are read in this branch, so latitudes and longitudes stay null.
            gps.showSettingsAlert();
        }

        // 24-hour clock with no date, e.g. 2:05:09 PM gives "14:05:09"; the date is taken
        // separately on exit.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        System.out.println(dateFormat.format(cal.getTime()));
        start_time = String.valueOf(dateFormat.format(cal.getTime()));

        // Shared through SurveyContext so later screens can read the meeting start time.
        SurveyContext.getInstance().setStart_time(start_time);
        // Required extra: getExtras() is null without extras, which would throw here.
        shg_id = getIntent().getExtras().getString("shg_id");
        db = new Databasehandler(this);
        // meeting_id is stored in SurveyContext so the exit handler can read it back with
        // getMeeting_id.
        String meeting_id = db.meeting_summary();
        SurveyContext.getInstance().setShg_id(shg_id);
        SurveyContext.getInstance().setMeeting_id(meeting_id);
        System.out.println("---meeting_id              ====================================---------" + meeting_id);
        reports_list = ((ListView) findViewById(R.id.reports_list));
        titletxt = ((TextView) findViewById(R.id.title_txt));
        titletxt.setText("Transactions Menu");

        reports = db.getReportProducts1();
        System.out.println("reports---------------------------------------" + reports);
        // The adapter gets the database handler and the "transactions_list" key along with the
        // product list.
        reports_list.setAdapter(new ItemListBaseAdapter(this, reports, "transactions_list", db, intent));
        reports_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                Object o = reports_list.getItemAtPosition(position);
                ItemDetails obj_itemDetails = (ItemDetails) o;
                String report_name = obj_itemDetails.getpdctName();
                // Routing depends on the exact product name text; a name that matches no case does
                // nothing.
                switch (report_name) {

                    case "Internal Loan Request":
                        // This case checks products for the shg_id passed into the screen, while
                        // the other internal loan cases check the tapped item's own getShgId.
                        bankList1 = db.getBankList("microfin_shg_product", shg_id);
                        if (bankList1.isEmpty()) {
                            businessLogic.gettoast("No Products Found", transactions_list.this);
                        } else {
                            Intent i = new Intent(getApplicationContext(), VillageSelection.class);
                            i.putExtra("target", "loan_request");
                            i.putExtra("type", "members");
                            startActivity(i);
                        }
                        break;
                    case "Internal Loan Approval":

                        // Only a result of exactly 1 counts as members found; any other value
                        // shows a toast.
                        if (db.getmember_check(String.valueOf(obj_itemDetails.getShgId()), "loan_app") == 1) {
                            Intent i = new Intent(getApplicationContext(), VillageSelection.class);
                            i.putExtra("target", "loan_app");
                            i.putExtra("type", "members");
                            startActivity(i);
                        } else {
                            businessLogic.gettoast("Members Not Found", transactions_list.this);
                        }

                        break;
                    case "Internal Loan Disbursement":

                        if (db.getmember_check(String.valueOf(obj_itemDetails.getShgId()), "loan_dis") == 1) {
                            Intent i = new Intent(getApplicationContext(), VillageSelection.class);
                            // The disbursement flow hands VillageSelection the target "loan_apps",
                            // which differs from the approval target "loan_app".
                            i.putExtra("target", "loan_apps");
                            i.putExtra("type", "members");
                            startActivity(i);
                        } else {
                            businessLogic.gettoast("Members Not Found", transactions_list.this);
                        }
                        break;
                    case "Internal Loan Repayment":


                        if (db.getmember_check(String.valueOf(obj_itemDetails.getShgId()), "loan_rep") == 1) {
                            Intent i = new Intent(getApplicationContext(), VillageSelection.class);
                            i.putExtra("target", "loan_repays");
                            i.putExtra("type", "members");
                            startActivity(i);
                        } else {
                            businessLogic.gettoast("Members Not Found", transactions_list.this);
                        }
                        break;
                    case "External Loan Request":
                        // Only the "loan_req" popup type is requested from this menu.
                        initiatePopupWindow("loan_req");
                        break;
                    case "External Loan Repayment":
                        Intent i = new Intent(getApplicationContext(), external_loan_repays.class);
                        i.putExtra("page", "group_transactions");
                        i.putExtra("shg_id", shg_id);
                        i.putExtra("target", "external_loan_repays");
                        i.putExtra("type", "external_loan_repays");
                        startActivity(i);
                        break;
                    case "External Loan Disbursement":
                        Intent s = new Intent(getApplicationContext(), external_loan_disburse.class);
                        s.putExtra("page", "group_transactions");
                        s.putExtra("shg_id", shg_id);
                        s.putExtra("target", "external_loan_disburse");
                        s.putExtra("type", "external_loan_disburse");
                        startActivity(s);
                        break;
                    case "Compulsory/Voluntary Subscription":

                        // alertbox treats any type other than "sav" as subscription, so "sub"
                        // leads to member_subs.
                        alertbox("sub");
                        break;
                    case "Compulsory/Voluntary Savings":

                        alertbox("sav");
                        break;
                    case "Insurance Premium":
                        Intent in = new Intent(getApplicationContext(), member_insurance.class);
                        in.putExtra("shg_id", shg_id);
                        in.putExtra("saving_type", "insurance");
                        in.putExtra("page", "group_transactions");
                        startActivity(in);
                        break;
                    case "Member Attendance":
                        Intent r = new Intent(getApplicationContext(), member_attendance.class);
                        r.putExtra("shg_id", shg_id);
                        startActivity(r);
                        break;

                }

            }
        });

    }
    /**
     * Shows a two-button dialog where "Compulsory" is the negative button and "Volantary" the
     * positive. Each button asks getshg_products for the group, the choice and the type, and opens
     * member_saving for "sav" or member_subs otherwise, but only when the count is exactly 1; any
     * other count shows a toast. The "Volantary" spelling is passed to the database and as an
     * extra, so it must match what the other side expects.
     */
    public void alertbox(final String type) {
        try{
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(transactions_list.this);

        myAlertDialog.setMessage("Which type of savings do u want to go?");

        // Set Negative Button

        myAlertDialog.setNegativeButton("Compulsory", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Set before the branch so both target screens receive the chosen type.
                saving_type="Compulsory";
                if(type.equals("sav")){

                    int cou=db.getshg_products(shg_id,"Compulsory","sav");
                    if(cou==1) {
                        Intent i = new Intent(getApplicationContext(), member_saving.class);
                        i.putExtra("saving_type", saving_type);
                        i.putExtra("shg_id", shg_id);
                        i.putExtra("page", "group_transactions");
                        startActivity(i);
                    }
                    else
                    {
                        alertBusinessLogic.gettoast("Savings Amount not Found",transactions_list.this);
                    }
                }else{
                    int cou=db.getshg_products(shg_id,"Compulsory","sub");
                    if(cou==1) {
                        Intent i = new Intent(getApplicationContext(), member_subs.class);
                        i.putExtra("saving_type", saving_type);
                        i.putExtra("shg_id", shg_id);
                        i.putExtra("page", "group_transactions");
                        startActivity(i);
                    }
                    else
                    {
                        alertBusinessLogic.gettoast("Subscription Amount not Found",transactions_list.this);
                    }

                }

            }
        });

        // Set Positive Button

        myAlertDialog.setPositiveButton("Volantary", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Same flow as the Compulsory button, using the "Volantary" value.
                saving_type="Volantary";
                if(type.equals("sav")){
                    int cou=db.getshg_products(shg_id,"Volantary","sav");
                    if(cou==1){
                        Intent i = new Intent(getApplicationContext(), member_saving.class);
                        i.putExtra("saving_type", saving_type);
                        i.putExtra("shg_id", shg_id);
                        i.putExtra("page", "group_transactions");
                        startActivity(i);

                    }else{
                        alertBusinessLogic.gettoast("Voulantary Savings Amount not Found",transactions_list.this);
                    }
                }else{
                    int cou=db.getshg_products(shg_id,"Volantary","sub");
                    if(cou==1) {
                        Intent i = new Intent(getApplicationContext(), member_subs.class);
                        i.putExtra("saving_type", saving_type);
                        i.putExtra("shg_id", shg_id);
                        i.putExtra("page", "group_transactions");
                        startActivity(i);
                    }else{
                        alertBusinessLogic.gettoast("Voulantary Subscription Amount not Found",transactions_list.this);
                    }
                }
            }

        });


        // Showing Alert Message

        myAlertDialog.show();


    }catch(Exception e){
    // Any failure while building or showing the dialog is only logged; the menu stays open.
    e.printStackTrace();
    }
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Replaces default Back handling: nothing is finished, and the user must confirm leaving the
     * meeting.
     */
    public void onBackPressed() {
        try{
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(transactions_list.this);
        myAlertDialog.setTitle("Exit");
        myAlertDialog.setMessage("Would you like to exit the Meeting?");
        myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Choosing No only closes the dialog and leaves the meeting running.
                dialog.dismiss();
            }
        });
        myAlertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The date comes as day/month/four-digit year, taken when Yes is pressed, not when
                // the meeting started.
                DateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                Date dateobj = new Date();
                String date=dateFormat1.format(dateobj);
                DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                Calendar cal = Calendar.getInstance();
                System.out.println(dateFormat.format(cal.getTime()));
                // Taken at confirmation, so the saved row spans from onCreate to this moment.
                end_time = String.valueOf(dateFormat.format(cal.getTime()));

                SurveyContext.getInstance().setEnd_time(end_time);
                ContentValues values = new ContentValues();
                values.put("start_time",start_time);
                values.put("end_time",end_time);
                values.put("shg_id",shg_id);
                values.put("date",date);
                // Read from SurveyContext, where onCreate stored the id from meeting_summary.
                values.put("meeting_id",SurveyContext.getInstance().getMeeting_id());
                // Any of these location values may be null if GPS or geocoding gave nothing in
                // onCreate.
                values.put("lattitude", latitudes);
                values.put("longtitude", longitudes);
                values.put("place", places);
                // The row is saved before Group_Activity is started.
                db.save(values,"microfin_meeting_time");
                Intent intent = new Intent(getApplicationContext(),Group_Activity.class);
                startActivity(intent);

            }
        });
        myAlertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a popup with an institution spinner. Only the "MFI" choice acts: "loan_req" opens
     * external_loan_request and "loan_app" opens external_loan_app, and then the popup closes. The
     * other entries only log.
     */
    @SuppressWarnings("deprecation")
    private void initiatePopupWindow(final String type) {
        try {
            // The placeholder must stay first: a Spinner reports its first selection, position 0,
            // through onItemSelected, so this entry keeps the popup from acting as soon as it is
            // shown.
            String institutions[] = { "--Select Institution--", "MFI", "Federation", "cluster" };

            LayoutInflater inflater = (LayoutInflater) transactions_list.this
                    .getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popups, null);
            PopupWindow popupWindow = new PopupWindow(popupView,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            Spinner popupSpinner = (Spinner) popupView
                    .findViewById(R.id.popupspinner);

            ArrayAdapter<String> adapter8 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, institutions);
            adapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            popupSpinner.setAdapter(adapter8);

            ImageView btnDismiss = (ImageView) popupView.findViewById(R.id.dis);

            // This focusable 300-by-200 window is the one shown, and the one that the close icon
            // and the MFI choice dismiss.
            pwindo = new PopupWindow(popupView, 300, 200, true);
            pwindo.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            popupSpinner
                    .setOnItemSelectedListener(new OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parentView,
                                                   View selectedItemView, int position, long id) {
                            // Matching uses the displayed text, so these literals must stay in
                            // step with the institutions array.
                            if (parentView.getItemAtPosition(position).toString()
                                    .equals("--Select Institution--")) {
                                System.out.println("--Select Institution--");
                            } else if (parentView.getItemAtPosition(position)
                                    .toString().equals("MFI")) {
                                if (type.equals("loan_req")) {
                                    Intent i = new Intent(getApplicationContext(), external_loan_request.class);
                                    i.putExtra("page", "group_transactions");
                                    i.putExtra("shg_id", shg_id);
                                    i.putExtra("target", "external_loan_request");
                                    i.putExtra("type", "members");
                                    i.putExtra("request", "mfi");
                                    SurveyContext.getInstance();
                                    // Only the request path records "mfi" in the shared
                                    // SurveyContext; the approval path passes it as an extra only.
                                    SurveyContext.getInstance().setRequest("mfi");
                                    startActivity(i);
                                } else if (type.equals("loan_app")) {
                                    Intent i = new Intent(getApplicationContext(), external_loan_app.class);
                                    i.putExtra("page", "group_transactions");
                                    i.putExtra("shg_id", shg_id);
                                    i.putExtra("target", "external_loan_app");
                                    i.putExtra("type", "external_loan_app");
                                    i.putExtra("request", "mfi");
                                    startActivity(i);
                                }
                                // Dismissed after any MFI selection, even when type matches
                                // neither branch.
                                pwindo.dismiss();
                            } else if (parentView.getItemAtPosition(position)
                                    .toString().equals("Federation")) {
                                System.out.println("Federation");
                            } else if (parentView.getItemAtPosition(position)
                                    .toString().equals("cluster")) {
                                System.out.println("cluster");
                            }

                        }


                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }

                    });

            // The close icon dismisses the popup without starting anything.
            btnDismiss.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pwindo.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

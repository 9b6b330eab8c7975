/*
 * Lets the user pick a village from a spinner, then pick a group, member or customer from that
 * village, and opens the screen named by the "target" extra for the chosen row. onCreate reads the
 * target and type extras and sets a header from them. It then fills the spinner from the village
 * table and calls setList. Each spinner change calls setList again, which stores the filter in
 * value and lets setShgList query the database and rebind the list. A row click copies the row's
 * id, image number and name into the SurveyContext singleton and builds an intent for
 * com.melbeza.onefin.<target> with extras that depend on target and type; some targets launch only
 * after a database count check. onBackPressed starts a parent screen chosen from the same target
 * and type.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VillageSelection extends MenuActivity {
    Spinner villagelist;
    /**
     * Created with this activity as its context during field initialisation, before onCreate runs;
     * every village, list and count query below goes through this one handler.
     */
    Databasehandler db=new Databasehandler(this);
    ListView list;
    BusinessLogic bl=new BusinessLogic();
    /**
     * target picks the header text, the list query, the class launched on a row click and the back
     * destination; type ("shg", "member" or "customer" in the checks below) picks which id and
     * name extras a click sends.
     */
    String target,type;
    TextView headertxt,headtext;
    String shg_name;
    LinearLayout l;
    ImageView skip;
    int cinVerificationFlag;
    EditText investment;
    ArrayList details;
    String village_id;
    View views;
    LinearLayout addshglayout;
    /**
     * The row click handler shows its toasts through this instance.
     */
    BusinessLogic b1 = new BusinessLogic();
    /**
     * Labels for the village spinner in display order; when the query succeeds, index 0 is the
     * "Select Village" placeholder.
     */
    ArrayList shglist=new ArrayList();
    /**
     * Rows bound to the list view; each setShgList call replaces this list with a fresh query
     * result rather than appending to it.
     */
    ArrayList shg_list=new ArrayList();
    /**
     * Filter string handed to the database queries: the chosen village label, or the literal
     * "list" while the placeholder is selected.
     */
    String value="list";
    /**
     * While true, onBackPressed does nothing at all; it starts out false.
     */
    boolean isTour=false;
    /**
     * Label of the current spinner selection; setList compares it with the placeholder text, so
     * both strings must stay identical.
     */
    String village_name = "Select Village";
    // maps a village name shown in the spinner to its id
    HashMap s_map = new HashMap();
    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.village_selection);
		// Defaults to 0 when the preference has never been written.
		SharedPreferences preferences=getSharedPreferences("DEVICE_REGISTER_STATUS",Context.MODE_PRIVATE);
		cinVerificationFlag=preferences.getInt("cinVerification", 0);
        // Both extras are required: getExtras() returns null for an intent that carries none, and
        // target is dereferenced by the first header check.
        Intent intent=getIntent();
        target=intent.getExtras().getString("target");
        type=intent.getExtras().getString("type");
        headertxt=(TextView)findViewById(R.id.headertxt);
        views=(View)findViewById(R.id.separator);
        views.setVisibility(View.GONE);
        headtext=(TextView)findViewById(R.id.headTest);
        investment=(EditText)findViewById(R.id.investment);
        villagelist=(Spinner) findViewById(R.id.villagelist);
        l=(LinearLayout)findViewById(R.id.l);
        // Only the first matching branch runs, so order matters where a target appears with
        // several types; e.g. target "GroupPassbook" with type "member" fails the shg branch and
        // later shows "Member Passbook". A target matching no branch leaves the header and layout
        // l as the layout file defines them.
        if (target.equalsIgnoreCase("groupProfile")){
            headtext.setText("Group Profile");
            l.setVisibility(View.VISIBLE);
        }
        else if (target.equalsIgnoreCase("GroupPassbook") && type.equalsIgnoreCase("shg")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Group Passbook");
        }
        else if (target.equalsIgnoreCase("Reports")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Reports");
        }
        else if (target.equalsIgnoreCase("ReceiptsActivity")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Group Receipts");
        }
        else if (target.equalsIgnoreCase("GroupPaymentActivity")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Group Payment");
        }
        else if (target.equalsIgnoreCase("MemberKYC")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Member Profile");
        }
        else if (target.equalsIgnoreCase("groupfinancialsetting")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Group Financial Settings");
            // In this branch the header is hidden right after its text and colour are set.
            headtext.setTextColor(R.color.black_color);
            headtext.setVisibility(View.GONE);
        }else if (target.equalsIgnoreCase("transactions_list")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Transaction List");
        }
        else if (target.equalsIgnoreCase("GroupPassbook") && type.equalsIgnoreCase("member")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Member Passbook");
        }
        else if (target.equalsIgnoreCase("GroupPassbook") && type.equalsIgnoreCase("customer")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Customer Passbook");
        }
        else if (target.equalsIgnoreCase("ProductSettings") && type.equalsIgnoreCase("shg")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Product Settings");
        }
        else if (target.equalsIgnoreCase("meberfinancial") && type.equalsIgnoreCase("shg")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Member Financial Settings");
        }
        else if (target.equalsIgnoreCase("withdraw_member") && type.equalsIgnoreCase("member")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Withdraw Member");
        }
        else if (target.equalsIgnoreCase("memberfinancial") && type.equalsIgnoreCase("member")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Member Financial Settings");
        }
        else if (target.equalsIgnoreCase("customer_transaction") && type.equalsIgnoreCase("member")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Customer Transaction");
        }
        else if (target.equalsIgnoreCase("customer_transaction") && type.equalsIgnoreCase("customer")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Customer Transaction");
        }
        else if(target.equalsIgnoreCase("memberid_activity") && type.equalsIgnoreCase("member")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("MemberID Card");
        }else if(target.equalsIgnoreCase("nominal_form") && type.equalsIgnoreCase("customer")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Nominal Form");
        }
        else if(target.equalsIgnoreCase("memberid_activity") && type.equalsIgnoreCase("customer")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("CustomerID Card");
        }
        else if(target.equalsIgnoreCase("customer_transaction") && type.equalsIgnoreCase("shg")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("External Transaction");
        }else if(target.equalsIgnoreCase("AffliationManagement")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Affliation Management");
        }
        else if (target.equalsIgnoreCase("Shgsettings")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Group Settings");
        }
        else if (target.equalsIgnoreCase("loan_request")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Loan Request list");
        }
        else if (target.equalsIgnoreCase("loan_app")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Loan Approval list");
        }
        else if (target.equalsIgnoreCase("loan_apps")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Loan Disbursement list");
        }
        else if (target.equalsIgnoreCase("loan_repays")){
            l.setVisibility(View.VISIBLE);
            headtext.setText("Loan Repayment list");
        }
        // The local key and value declared here shadow the fields, so the field value keeps "list"
        // while s_map gets the placeholder label mapped to id "0".
        try{
            ArrayList shgList = db.getSpinnerList("village");
            String key = "0";
            String value = "Select Village";
            shglist.add(value);
            s_map.put(value, key);
            // Each element is a map of village id to village name; every entry becomes one spinner
            // label, and s_map records the reverse, name to id. A name that occurs twice appears
            // twice in the spinner, but s_map keeps only the id put last. Within one map, HashMap
            // iteration order decides label order.
            if (shgList != null && shgList.size() != 0) {
                for (int i = 0; i < shgList.size(); i++) {
                    HashMap shg_map = (HashMap) shgList.get(i);
                    Set keys = shg_map.keySet();
                    for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                        String key1 = "" + iterator.next();
                        String value1 = "" + shg_map.get(key1);
                        shglist.add(value1);
                        s_map.put(value1, key1);
                    }
                }
            }
            // The field argument only feeds the prompt, giving "Select SHG".
            addSpinnerData(R.id.villagelist, shglist, "SHG");
        }catch(Exception e){
            e.printStackTrace();
        }
        // Each selection, including the placeholder, stores its label and rebuilds the list.
        villagelist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The adapter holds plain strings, so toString() yields the label exactly as
                // added.
                village_name = parentView.getItemAtPosition(position).toString();
                setList();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Fills the list for the initial state: village_name is still the placeholder, so the
        // query receives "list".
        setList();
    }

    /**
     * Binds the given labels to the spinner with the platform dropdown row layout.
     */
    public void addSpinnerData(int id, List list, String field) {
        Spinner mSpinner = (Spinner) findViewById(id);
        ArrayAdapter arlist = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                list);
        // With field "SHG" the prompt reads "Select SHG".
        mSpinner.setPrompt("Select " + field);
        mSpinner.setAdapter(arlist);
    }

    /**
     * Turns the spinner label into the query filter and reloads; exceptions are printed and
     * swallowed, so a failing query leaves the list view as it was.
     */
    public void setList(){
        try{

            if(village_name.equals("Select Village")) {
                value = "list";
                setShgList();
            }
            else
            {
                // value now carries the village label itself, and every query in setShgList
                // filters by it.
                value = village_name.toString();
                setShgList();

            }
        }catch(Exception e){
            System.out.println(e);
        }
    }
    /**
     * Chooses the query: type "shg" (case-sensitive here, unlike the header checks) lists groups;
     * the three loan targets call getVillageMemberList1 with the target as third argument;
     * everything else calls getVillageMemberList. The list view's adapter and click listener are
     * rebuilt on every call.
     */
    public void setShgList(){
        if(type.equals("shg")){
            shg_list=db.getVillageShg(value);
        }else if(target.equalsIgnoreCase("loan_app")){
            shg_list=db.getVillageMemberList1(value,type,"loan_app");
        }
        else if(target.equalsIgnoreCase("loan_apps")){
            shg_list=db.getVillageMemberList1(value,type,"loan_apps");
        }
        else if(target.equalsIgnoreCase("loan_repays")){
            shg_list=db.getVillageMemberList1(value,type,"loan_repays");
        }
        else
            shg_list=db.getVillageMemberList(value,type);
        list=(ListView)findViewById(R.id.shglistview);
        // A fresh adapter over the new rows each time, so rows from the previously chosen village
        // are not kept.
        list.setAdapter(new groupadpter(this,shg_list,target,db,intent));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id){
                // details is reset on every click.
                details=new ArrayList();
                Object item = list.getItemAtPosition(position);
                // The cast needs the adapter to return ItemDetails objects from getItem; anything
                // else throws ClassCastException.
                ItemDetails obj_itemDetails = (ItemDetails) item;
                // For target "GroupSettings" (exact case) a click does nothing.
                if (target.equals("GroupSettings")){

                }else{
                    // The singleton is updated before any count check, so it changes even when the
                    // launch is refused below.
                    SurveyContext.getInstance().setShgid(obj_itemDetails.getShgId());
                    SurveyContext.getInstance().setImgNo(obj_itemDetails.getImageNumber());
                    SurveyContext.getInstance().setShgname(obj_itemDetails.getShgs_name());
                    Context context = VillageSelection.this;
                    // The destination is the activity whose simple class name equals target, e.g.
                    // target "MemberKYC" opens com.melbeza.onefin.MemberKYC; if no such activity
                    // is declared, startActivity throws ActivityNotFoundException.
                    String className = "com.melbeza.onefin."+target;
                    Intent i = new Intent();
                    i.setClassName(context, className);
                    // transactions_list gets a fixed set of extras and skips the type-specific
                    // ones below.
                    if(target.equals("transactions_list")){
                        i.putExtra("target", "LoanApproval");
                        i.putExtra("page", "Group_Activity");
                        i.putExtra("shg_id", String.valueOf(obj_itemDetails.getShgId()));
                        i.putExtra("type", "members");
                    }
                    else{
                        // page is set here first; a later putExtra with the same key replaces the
                        // value, and the member branch and loan branches both do so.
                        if (target.equals("ShgTransaction")){
                            i.putExtra("member_id","0");
                            i.putExtra("member_name","0");
                            i.putExtra("payment","transactions");
                        }
                        else{
                            if (target.equals("groupProfile")){
                                i.putExtra("page","groupprofile");
                            }else{
                                i.putExtra("page","village");
                            }
                        }
                        // Group rows send the row id under shg_id, as text under shgid, and under
                        // cin; member and customer rows reuse the same id and name under member
                        // keys as well.
                        if(type.equalsIgnoreCase("shg")){
                            i.putExtra("shg_name", obj_itemDetails.getShgs_name());
                            i.putExtra("shg_id", obj_itemDetails.getShgId());
                            i.putExtra("shgid", String.valueOf(obj_itemDetails.getShgId()));
                            i.putExtra("cin", obj_itemDetails.getShgId());
                            i.putExtra("photo", obj_itemDetails.getImageNumber());
                            i.putExtra("type", type);
                        }else{
                            i.putExtra("shg_name", obj_itemDetails.getShgs_name());
                            i.putExtra("shgid", String.valueOf(obj_itemDetails.getShgId()));
                            i.putExtra("member_name", obj_itemDetails.getShgs_name());
                            i.putExtra("memberid", obj_itemDetails.getShgId());
                            i.putExtra("member_id", String.valueOf(obj_itemDetails.getShgId()));
                            i.putExtra("cin", obj_itemDetails.getShgId());
                            i.putExtra("photo", obj_itemDetails.getImageNumber());
                            i.putExtra("page","memberlist");
                            i.putExtra("type", type);
                            // Replaces the page extra set just above, so only MemberKYC gets
                            // "memberkyclist".
                            if (target.equals("MemberKYC")){
                                i.putExtra("page","memberkyclist");
                            }else{
                                i.putExtra("page","memberlist");
                            }
                        }
                    }
                    // Launch gating: transactions_list opens only when getmember_check with
                    // "member_check" returns exactly 1, while memberfinancial is refused when
                    // "member_ob" returns 1. Any other count, e.g. 0 or 2, blocks
                    // transactions_list and lets memberfinancial through.
                    if(target.equals("transactions_list")){
                        int cou = db.getmember_check(String.valueOf(obj_itemDetails.getShgId()),"member_check");
                        if(cou==1) {
                            startActivity(i);
                        } else {
                            // Refused launches show a toast and leave the user on this list.
                            b1.gettoast("Members Not Found", VillageSelection.this);
                        }
                    } else if (target.equals("memberfinancial")){
                        int cou = db.getmember_check(String.valueOf(obj_itemDetails.getShgId()),"member_ob");
                        if(cou==1) {
                            b1.gettoast("This member opening balance already completed", VillageSelection.this);
                        } else {
                            startActivity(i);
                        }
                    } else if(target.equals("loan_request"))
                    {
                        // The loan targets replace page, shg_id, target and type set above; shg_id
                        // now comes from SurveyContext, not from the clicked row.
                        i.putExtra("page","group_transactions");
                        i.putExtra("shg_id",SurveyContext.getInstance().getShg_id());
                        i.putExtra("target", "loan_request");
                        i.putExtra("type", "members");
                        startActivity(i);
                    }
                    else if(target.equals("loan_app"))
                    {
                        i.putExtra("page","group_transactions");
                        i.putExtra("shg_id",SurveyContext.getInstance().getShg_id());
                        // purpose comes from the clicked row and is sent for the three loan
                        // targets other than loan_request.
                        i.putExtra("purpose",obj_itemDetails.getPurposes());
                        i.putExtra("target", "loan_app");
                        i.putExtra("type", "members");
                        startActivity(i);
                    }
                    else if(target.equals("loan_apps"))
                    {
                        i.putExtra("page","group_transactions");
                        i.putExtra("shg_id",SurveyContext.getInstance().getShg_id());
                        i.putExtra("purpose",obj_itemDetails.getPurposes());
                        i.putExtra("target", "loan_apps");
                        i.putExtra("type", "members");
                        startActivity(i);
                    }
                    else if(target.equals("loan_repays"))
                    {
                        i.putExtra("page","group_transactions");
                        i.putExtra("shg_id",SurveyContext.getInstance().getShg_id());
                        i.putExtra("purpose",obj_itemDetails.getPurposes());
                        i.putExtra("target", "loan_repays");
                        i.putExtra("type", "members");
                        startActivity(i);
                    }
                    else {
                        // All other targets launch with the extras built above and no check.
                        startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * Replaces the default back behaviour: super is not called, so back starts a new instance of a
     * parent screen instead. Branches are tested in order and the first match wins; e.g. target
     * "ProductSettings" is caught by the case-sensitive check near the top, so the later
     * equalsIgnoreCase one handles only other casings. Anything unmatched goes to
     * MainMenuActivity.
     */
    @Override
    public void onBackPressed(){
        if(!isTour){
            if (target.equals("PaymentTab") || target.equals("MemberActivity") || target.equals("MemberPassbook") || target.equals("MemberMeeting")){
                Intent i = new Intent(getApplicationContext(), Customer_Activity.class);
                startActivity(i);
            }else if(target.equals("ProductSettings") || target.equals("withdraw_member")){
                Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i);
            }else if(target.equals("customer_profiles") || target.equals("cus_trans") || target.equals("customer")){
                Intent i = new Intent(getApplicationContext(), Customer_Activity.class);
                startActivity(i);
            }else if(target.equals("groupProfile")){
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            }else if (target.equalsIgnoreCase("GroupPassbook") && type.equalsIgnoreCase("shg")){
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            } else if (target.equalsIgnoreCase("GroupPassbook") && type.equalsIgnoreCase("member")){
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            }else if (target.equalsIgnoreCase("GroupPassbook") && type.equalsIgnoreCase("customer")){
                Intent i = new Intent(getApplicationContext(), Customer_Activity.class);
                startActivity(i);
            }
            else if(target.equalsIgnoreCase("Reports") && type.equalsIgnoreCase("shg")) {
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            }else if (target.equalsIgnoreCase("ReceiptsActivity") && type.equalsIgnoreCase("shg")){
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            }else if (target.equalsIgnoreCase("MemberKYC") && type.equalsIgnoreCase("member")){
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            }
            else if (target.equalsIgnoreCase("member_id_card") && SurveyContext.getInstance().getKyc_status().equals("member")){
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            }else if (target.equalsIgnoreCase("GroupPaymentActivity") && type.equalsIgnoreCase("shg")){
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            } else if (target.equalsIgnoreCase("GroupOpeningBalance") || target.equalsIgnoreCase("groupfinancialsetting")){
                Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i);
            }else if (target.equalsIgnoreCase("ProductSettings")){
                Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i);
            }else if (target.equalsIgnoreCase("ShgSettings")){
                Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i);
            }else if(target.equalsIgnoreCase("memberfinancial") && type.equalsIgnoreCase("member")){
                Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i);
            }else if(target.equalsIgnoreCase("memberid_activity") && type.equalsIgnoreCase("member")){
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            }else if(target.equalsIgnoreCase("memberid_activity") && type.equalsIgnoreCase("customer")){
                Intent i = new Intent(getApplicationContext(), Customer_Activity.class);
                startActivity(i);
            }else if(target.equalsIgnoreCase("customer_transaction") && type.equalsIgnoreCase("customer")){
                Intent i = new Intent(getApplicationContext(), Customer_Activity.class);
                startActivity(i);
            }else if(target.equalsIgnoreCase("customer_transaction") && type.equalsIgnoreCase("shg")){
                Intent i = new Intent(getApplicationContext(), Group_Activity.class);
                startActivity(i);
            }else if (target.equalsIgnoreCase("AddmemberGroup") && type.equalsIgnoreCase("shg")){
                Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i);
            }
            else if (target.equalsIgnoreCase("loan_request") || target.equalsIgnoreCase("loan_app") || target.equalsIgnoreCase("loan_apps") || target.equalsIgnoreCase("loan_repays")){
                Intent i = new Intent(this, transactions_list.class);
                i.putExtra("target", "LoanApproval");
                i.putExtra("page", "Group_Activity");
                i.putExtra("shg_id", SurveyContext.getInstance().getShg_id());
                i.putExtra("type", "members");
                startActivity(i);
            }

            else{
                // Fallback for every target not listed above.
                Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
                startActivity(i);
            }
        }
    }
}

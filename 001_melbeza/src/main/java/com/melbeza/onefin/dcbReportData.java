/*
 * Builds one tab of a group's report as an HTML table in a WebView. It lists the principal,
 * interest and total for each field officer from the microfin_dcb table, then adds a totals row
 * summed with BigDecimal. The report kind (outstanding, collection or balance) comes from the
 * "tab_name" extra set by the hosting tab screen. A confirmation dialog can also file a
 * membership-removal request, but only when the group has no loan outstanding.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

public class dcbReportData extends Activity {
    private String tab_name, name;
    String shg_id, shg_name;
    Button removeMembership;
    TextView institution_name, total_savings_val, total_subscription_val, loan_outstanding_val;
    String savings, loan_outstanding, subscription;
    SQLiteDatabase myDataBase1;
    Databasehandler datahandler;
    LinearLayout content_lay;
    Databasehandler db = new Databasehandler(this);
    BusinessLogic businessLogic = new BusinessLogic();
    WebView webView;
    String type;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_passbook_data);

        Intent i = getIntent();
        tab_name = i.getStringExtra("tab_name");
        name = i.getStringExtra("name");
        shg_id = i.getStringExtra("shg_id");
        shg_name = i.getStringExtra("shg_name");
        type = i.getStringExtra("type");
        System.out.println("Type " + type);
        institution_name = (TextView) findViewById(R.id.institution_name);
        institution_name.setText(name);

        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        String summary = "<html><body>";
        summary += "<table width='100%' border=1 frame=hsides rules=rows>";
        // The header order (officer, principal, interest, total) matches the column order used for
        // each data row below.
        summary += "<tr height='30'><th align='left' >Field Officer</th><th align='right'>Principal</th><th align='right'>Interest</th><th align='right'>Total</th></tr>";

        // Columns come back as 0 Principal, 1 interest, 2 Off_Name, 3 Principal+interest; the row
        // and sum code below indexes by these positions.
        String dcb_query = "select Principal,interest,Off_Name,Principal+interest from microfin_dcb " +
                "where type = ? and Id=? and report_Type =";
        datahandler = new Databasehandler(null);
        myDataBase1 = datahandler.openDatabase();

        // "Outstanding" is matched exactly, while the other two names ignore case; the literal
        // appended completes the report_Type condition.
        if (tab_name.equals("Outstanding"))
            dcb_query += "'outstanding'";
        else if (tab_name.equalsIgnoreCase("Collection"))
            dcb_query += "'collection'";
        else if (tab_name.equalsIgnoreCase("Balance"))
            dcb_query = dcb_query + "'balance'";


        // values are bound as text, matching the former quoted form (null becomes 'null')
        Cursor cursor_dcb = myDataBase1.rawQuery(dcb_query,
                new String[]{String.valueOf(type), String.valueOf(shg_id)});
        // The sums start at scale 2. BigDecimal addition keeps the larger scale, so for rows
        // 100.50/10.25/110.75 and 200/20/220 the totals are 300.50, 30.25 and 330.75.
        BigDecimal pri = new BigDecimal("0.00");
        BigDecimal inter = new BigDecimal("0.00");
        BigDecimal tot = new BigDecimal("0.00");

        System.out.println("Dai -----------------> " + cursor_dcb.getCount());
        if (cursor_dcb != null && cursor_dcb.getCount() > 0) {
            if (cursor_dcb.moveToFirst()) {
                do {
                    try {
                        // The row HTML is appended before parsing. If a value is null or not
                        // numeric, the row still shows, and only the additions after the failing
                        // one are skipped for that row.
                        summary += "<tr height='30'><td align='left' >" + cursor_dcb.getString(2) + "</td><td align='right'>" + cursor_dcb.getString(0) + "</td><td align='right'>" + cursor_dcb.getString(1) + "</td><td align='right'>" + cursor_dcb.getString(3) + "</td></tr>";
                        pri = pri.add(new BigDecimal(cursor_dcb.getString(0).trim()));
                        inter = inter.add(new BigDecimal(cursor_dcb.getString(1).trim()));
                        tot = tot.add(new BigDecimal(cursor_dcb.getString(3).trim()));
                    } catch (Exception ex) {
                    }
                } while (cursor_dcb.moveToNext());
            }
            cursor_dcb.close();
            myDataBase1.close();
        }
        // The totals are exact decimal sums of the stored amounts.
        summary += "<tr height='30'><th align='left' >Total</th><th align='right'>" + pri.toPlainString() + "</th><th align='right'>" + inter.toPlainString() + "</th><th align='right'>" + tot.toPlainString() + "</th></tr>";
        summary += "</table></body></html>";
        // toPlainString keeps the totals free of exponent notation in the rendered HTML.
        webView.loadData(summary, "text/html", "UTF-8");
    }

    public void removeMembership(View v) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The request is only filed when the outstanding-loan total, read as a
                        // string, is exactly "0"; any other value shows the cannot-remove message.
                        if (db.getTotalSubsav(shg_id, "loan_outstanding").equalsIgnoreCase("0")) {
                            ContentValues values = new ContentValues();
                            values.put("request_category", "Remove Membership Request");
                            values.put("request_content", "Remove membership of group " + shg_name + " from " + name);
                            // save returning a positive value counts as success, which returns the
                            // user to the main menu.
                            if (db.save(values, "microfin_requests") > 0) {
                                businessLogic.gettoast(getResources().getString(R.string.request_success), getApplicationContext());
                                startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
                            } else {
                                businessLogic.gettoast(getResources().getString(R.string.request_failed), getApplicationContext());
                            }
                        } else {
                            businessLogic.gettoast(getResources().getString(R.string.cannot_remove), getApplicationContext());
                        }
                        break;
                }
            }
        };
        // The dialog is built on the parent activity because this screen runs embedded as a tab.
        // Cancel shares the listener but matches no case, so it only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
        builder.setMessage(getResources().getString(R.string.confirm_remove)).setPositiveButton("Remove", dialogClickListener).setTitle(getResources().getString(R.string.confirm)).setNegativeButton("Cancel", dialogClickListener).show();
    }
}

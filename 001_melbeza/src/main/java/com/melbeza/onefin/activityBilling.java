/*
 * Shows one bill by splitting a single comma-separated string from Databasehandler.getBillDetails
 * into fields and writing each field to a TextView by its position. onCreate does all of the work;
 * sendaction opens a fixed web address in a browser, and back starts the main menu.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;

public class activityBilling extends Activity {

    /**
     * One view per bill field; all are looked up in onCreate before any text is set.
     */
    TextView billno,genDate,billFrom,billTo,due,dueAmount,lastPayment,lastPayDate,prevBillBal,transaction,transactionUnit,
    alert,alertUnit,addon,discount,tax,invoice,prevBal,round,totalDueOn,totalLate,arn,plan,username;

    Databasehandler db = new Databasehandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        username = findViewById(R.id.username);
        arn = findViewById(R.id.arn);
        plan = findViewById(R.id.plan);
        billno = findViewById(R.id.billno);
        genDate = findViewById(R.id.genDate);
        billFrom = findViewById(R.id.billFrom);
        billTo = findViewById(R.id.billTo);
        due = findViewById(R.id.due);
        dueAmount = findViewById(R.id.dueAmount);
        lastPayment = findViewById(R.id.lastPayment);
        lastPayDate = findViewById(R.id.lastPayDate);
        prevBillBal = findViewById(R.id.prevBillBal);
        transaction = findViewById(R.id.transaction);
        transactionUnit = findViewById(R.id.transactionUnit);
        alert = findViewById(R.id.alert);
        alertUnit = findViewById(R.id.alertUnit);
        addon = findViewById(R.id.addon);
        discount = findViewById(R.id.discount);
        tax = findViewById(R.id.tax);
        invoice = findViewById(R.id.invoice);
        prevBal = findViewById(R.id.prevBal);
        round = findViewById(R.id.round);
        totalDueOn = findViewById(R.id.totalDueOn);
        totalLate = findViewById(R.id.totalLate);

        // Fields are positional: the string needs at least 23 comma-separated parts, or the reads
        // below throw ArrayIndexOutOfBoundsException. String.split drops trailing empty strings,
        // so empty trailing fields shorten the array, and a comma inside any value shifts every
        // later field.
        String [] arr = db.getBillDetails().split(",");
        username.setText(arr[0]);
        arn.setText(arr[1]);
        plan.setText(arr[2]);
        billno.setText(arr[3]);
        genDate.setText(arr[4]);
        billFrom.setText("From : "+arr[5]);
        billTo.setText("To : "+arr[6]);
        due.setText(arr[7]);
        dueAmount.setText(arr[8]);
        lastPayment.setText(arr[9]);
        lastPayDate.setText(arr[10]);
        prevBillBal.setText(arr[11]);

        // Field 12 holds unit and amount joined by a hyphen, e.g. "5-120" puts 5 in
        // transactionUnit and 120 in transaction; a value without a hyphen throws on index 1.
        String [] arrr = arr[12].split("-");
        transactionUnit.setText(arrr[0]);
        transaction.setText(arrr[1]);

        // Field 13 has the same unit-hyphen-amount shape for alerts.
        String [] arr3 = arr[13].split("-");
        alertUnit.setText(arr3[0]);
        alert.setText(arr3[1]);

        addon.setText(arr[14]);
        discount.setText(arr[15]);
        tax.setText(arr[16]);
        invoice.setText(arr[17]);
        prevBal.setText(arr[18]);
        round.setText(arr[19]);
        totalDueOn.setText(arr[20]);
        // totalLate takes position 22, so position 21 must still be present in the string.
        totalLate.setText(arr[22]);
    }
    /**
     * Takes a View so it matches the click-handler signature; the view is ignored.
     */
    public void sendaction(View view){

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        startActivity(browserIntent);
    }
    @Override
    public void onBackPressed(){
        startActivity(new Intent(getApplicationContext(),MainMenuActivity.class));
    }
}

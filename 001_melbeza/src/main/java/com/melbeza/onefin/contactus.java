/*
 * Lets the user send the typed message to the microfinance institution either by email or by SMS,
 * depending on which radio button is checked. The send button's click handler reads the checked
 * option's label: "Email" builds a send intent and offers an app chooser, and any other label
 * sends a text message through the default SMS manager, provided a SIM card is present. Leaving by
 * the back key, or succeeding with an SMS, leads to the VersionInfo screen.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;

public class contactus extends MenuActivity {
    RadioGroup meet_freq;
    RadioButton selectedval;
    String from, message, val;
    EditText messageBody;
    Button send;
    BusinessLogic businessLogic = new BusinessLogic();
    Databasehandler db = new Databasehandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        meet_freq = (RadioGroup) findViewById(R.id.meet_freq);
        messageBody = (EditText) findViewById(R.id.messagetosend);
        send = (Button) findViewById(R.id.proceed);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelephonyManager telMgr = (TelephonyManager) getSystemService(
                        Context.TELEPHONY_SERVICE);
                // The SIM state is read on every click but only matters in the SMS branch, where
                // an absent SIM stops the send.
                int simState = telMgr.getSimState();
                System.out.println("sim state" + simState);
                int selectedId = meet_freq.getCheckedRadioButtonId();
                selectedval = (RadioButton) findViewById(selectedId);
                // The branch is chosen from the visible label of the checked button, compared
                // ignoring case, so changing that label's text changes the behaviour.
                val = selectedval.getText().toString();
                if (val.equalsIgnoreCase("Email")) {
                    //need to send an email

                    String[] TO = {"officer@mfi.example"};
                    String[] CC = {"manager@mfi.example"};
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // The mailto data plus a plain-text type, wrapped in a chooser, lets the user
                    // pick which installed app sends the message.
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_CC, CC);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Field Officer Message");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, messageBody.getText().toString());
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                        // The screen closes only after the chooser has started; if no app can
                        // handle the intent, the exception skips this and the user stays here with
                        // a toast.
                        finish();
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(contactus.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    System.out.println("------------------else---------------------------");
                    if (simState == TelephonyManager.SIM_STATE_ABSENT) {

                        businessLogic.gettoast("Please Insert Sim Card", contactus.this);

                    } else {
                        String sms = messageBody.getText().toString();
                        System.out.println("Hi I am inside sms " + sms);
                        try {
                            SmsManager smsManager = SmsManager.getDefault();

                            // No sent or delivery intents are passed, so the success toast below
                            // only means the call returned without throwing, not that the message
                            // arrived.
                            smsManager.sendTextMessage("5550000000", null, sms, null, null);

                            Toast.makeText(contactus.this, "Sms Sent to microfinance Institution Successfully", Toast.LENGTH_SHORT).show();

                            // A successful send moves on to VersionInfo; a failure stays on this
                            // screen so the message can be retried.
                            Intent intent = new Intent(getApplicationContext(), VersionInfo.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "SMS faild, please try again later!", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }
                switch (simState) {
                    case (TelephonyManager.SIM_STATE_ABSENT):

                }

            }
        });


    }


    /**
     * The OK button opens VersionInfo; the message text is the only thing shown, and the dialog is
     * built against the given context.
     */
    public void showAlertDialog(final Context context, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setMessage(message);

        // Set OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), VersionInfo.class);
                startActivity(intent);
            }
        });

        // Show Alert Message
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to VersionInfo, and finishing removes this screen from the back stack
        // so it is not returned to.
        Intent intent = new Intent(getApplicationContext(), VersionInfo.class);
        startActivity(intent);
        finish();
    }
}

/*
 * Screen for upward sync that shows a progress layout and closes at once when there is no network,
 * with a toast saying so. It holds the relative server path as a constant. Two view callbacks
 * leave for device registration or the token screen. The back key does nothing.
 */
package com.melbeza.sync;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melbeza.onefin.DeviceRegistration;
import com.melbeza.onefin.ExceptionHandler;
import com.melbeza.onefin.R;
import com.melbeza.onefin.TokenActivity;
import com.melbeza.util.BusinessLogic;

/*This class is used to UpSync all tables that has been executed*/
public class UpSyncActivity extends Activity {

    final String URL = "/~syncuser/Upward.php";
    public ProgressBar spin;
    private ProgressBar bar;
    BusinessLogic b1 = new BusinessLogic();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upsync);
        ViewGroup group = (ViewGroup) this.findViewById(R.id.proceed);
        spin = (ProgressBar) findViewById(R.id.progressBar);
        if (ExceptionHandler.getNetworkStatus(this)) {// check internet connection
            Intent intent = getIntent();
            // Runs only when connected. The incoming intent is expected to carry extras, including
            // "verification_code".
            intent.getExtras().getString("verification_code");
        } else {
            b1.gettoast("Network not connected", this);
            finish();
        }
    }


    /**
     * Layout click handler that opens DeviceRegistration and closes this screen.
     */
    public void destroyPopup(View v) {

        System.out.println("Entered destroy");
        Intent LoginIntent = new Intent(getApplicationContext(),
                DeviceRegistration.class);
        startActivity(LoginIntent);
        finish();
    }

    /**
     * Layout click handler that opens TokenActivity and closes this screen.
     */
    public void destroyPopup1(View v) {

        System.out.println("Entered destroy");
        Intent LoginIntent = new Intent(getApplicationContext(),
                TokenActivity.class);
        startActivity(LoginIntent);
        finish();
    }

    /**
     * Skipping super.onBackPressed() keeps the user on this screen until a button handler finishes
     * it.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

}

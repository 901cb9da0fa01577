// Stand-in for the Play Billing library's ProxyBillingActivity, under the member names this app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

/** Starts the billing service's purchase screen (the BUY_INTENT extra) and finishes. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.w("ProxyBillingActivity", "Unable to start the purchase screen.", e);
        }
        // Finishes at once; the library's waits for the purchase result and forwards it.
        finish();
    }
}

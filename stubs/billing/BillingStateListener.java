// Stand-in for the Play Billing library's BillingClientStateListener, under the member names this app calls.
package billing;

import com.android.billingclient.api.BillingResult;

/** Told how the billing setup ended. */
public interface BillingStateListener {
    /**
     * Library also declares onBillingServiceDisconnected.
     */
    void onBillingSetupFinished(BillingResult billingResult);
}

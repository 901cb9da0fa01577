/*
 * Billing update listener whose context must be a MainActivity: the cast inside the loop throws
 * ClassCastException for any other context, but only once a purchase arrives.
 */
package connection;

import android.content.Context;

import billing.PurchasesUpdatedListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galrinix.android.internetusage.ui.MainActivity;

import java.util.List;

/**
 * The billing client's purchases-updated listener: each purchase it is given is sent to the
 * server for verification. A failed flow gives no purchases and changes nothing.
 */
public final class ConnectionSettings implements PurchasesUpdatedListener {
    public final Context context;

    public ConnectionSettings(Context context) {
        this.context = context;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Both checks must pass; a null list is skipped even when the first check holds.
        if (billingResult.a == 0 && purchases != null) {
            // Every purchase is forwarded whatever its product, unlike the query callback, which
            // keeps only summary_plus.
            for (Purchase purchase : purchases) {
                ((MainActivity) context).verifyPurchase(purchase);
            }
        }
    }
}

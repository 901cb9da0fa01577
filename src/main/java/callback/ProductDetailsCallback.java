/*
 * Purchases-query callback tied to one MainActivity. It only filters by product id and leaves the
 * verification and the stored verdict to the activity and its listeners.
 */
package callback;

import android.content.Context;

import billing.PurchasesResponseListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galrinix.android.internetusage.ui.MainActivity;

import java.util.List;

/**
 * Handles the answer to the subscriptions query (case 2, the only one used): each "summary_plus"
 * purchase is sent to the server for verification; when the query succeeds with none, the
 * subscription is recorded as absent. A failed query leaves the record as it is.
 */
public final class ProductDetailsCallback implements PurchasesResponseListener {
    public final MainActivity activity;

    public ProductDetailsCallback(int index, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        if (billingResult.a != 0) {
            return;
        }
        boolean found = false;
        // Each matching purchase starts its own verification, and every verdict overwrites the
        // same setting, so the answer that arrives last wins.
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            // A purchase without a productId gives optString's empty default, which never matches.
            if ("summary_plus".equals(purchase.c.optString("productId"))) {
                found = true;
                activity.verifyPurchase(purchase);
            }
        }
        if (!found) {
            // Writes the same "settings" file and key that PurchaseVerifiedListener writes and the
            // Summary tab reads.
            activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("summary_plus", false).apply();
        }
    }
}

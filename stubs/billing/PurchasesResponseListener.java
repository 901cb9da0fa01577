// Stand-in for the Play Billing library's PurchasesResponseListener, under the member names this app calls.
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/** Told the purchases a query found (Purchase elements). */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List purchases);
}

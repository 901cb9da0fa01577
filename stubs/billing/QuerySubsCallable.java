// Stand-in for the Play Billing library's purchases query, under the member names this app calls.
package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Asks the billing service for the purchases of a type and reports them on the main thread. */
public final class QuerySubsCallable implements Callable<Void> {
    private final BillingClientImpl client;
    private final String productType;
    private final PurchasesResponseListener listener;

    public QuerySubsCallable(BillingClientImpl client, String productType, PurchasesResponseListener listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<Purchase> purchases = new ArrayList<>();
        for (String json : client.t.q.a.getPurchases(productType)) {
            // Each purchase gets an empty signature, unlike the Play Billing library, which keeps
            // the one the service returns.
            purchases.add(new Purchase(json, ""));
        }
        client.s.post(() -> listener.onQueryPurchasesResponse(b_2.i, purchases));
        return null;
    }
}

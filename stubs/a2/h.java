// Stand-in for the Play Billing library's plain buy-intent call, under the member names this app calls.
package a2;

import android.os.Bundle;

import billing.BillingClientImpl;

import java.util.concurrent.Callable;

/** Asks the billing service for the buy intent of a product. */
public final class h implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;
    private final String productType;

    public h(BillingClientImpl client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return client.t.q.a.getBuyIntent(productId, productType, new Bundle());
    }
}

// Stand-in for the Play Billing library's buy-intent call with extra parameters, under the member names this app calls.
package a2;

import android.os.Bundle;

import billing.BillingClientImpl;

import java.util.concurrent.Callable;

/** Asks the billing service for the buy intent of a product, with the flow's extra parameters. */
public final class g_2 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;
    private final String productType;
    private final Bundle extras;

    public g_2(BillingClientImpl client, int apiVersion, String productId, String productType, d_2 params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.t.q.a.getBuyIntent(productId, productType, extras);
    }
}

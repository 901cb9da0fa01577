// Stand-in for the Play Billing library's product-details timeout, under the member names this app calls.
package billing;

import billinglog.BillingEvents;

import com.android.billingclient.api.b_2;

import java.util.ArrayList;

/** Reports a timed-out product details query with no details. The index selects this one case (0). */
public final class ProductTimeoutTask implements Runnable {
    private final BillingClientImpl client;
    private final ProductDetailsResponseListener listener;

    public ProductTimeoutTask(int index, BillingClientImpl client, ProductDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.v.log(BillingEvents.create(24, 7, b_2.k));
        listener.onResult(new ArrayList<>());
    }
}

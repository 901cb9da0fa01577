// Stand-in for the Play Billing library's purchases-query timeout, under the member names this app calls.
package billing;

import billinglog.BillingEvents;

import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.i_2;

/** Reports a timed-out purchases query with no purchases. The index selects this one case (0). */
public final class TimeoutTask implements Runnable {
    private final BillingClientImpl client;
    private final PurchasesResponseListener listener;

    public TimeoutTask(int index, BillingClientImpl client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.v.log(BillingEvents.create(24, 9, b_2.k));
        listener.onQueryPurchasesResponse(b_2.k, i_2.t);
    }
}

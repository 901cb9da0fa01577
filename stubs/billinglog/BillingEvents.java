// Stand-in for the Play Billing library's event factory, under the member names this app calls.
package billinglog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.k3_2;

/** Makes the events the client logs. */
public final class BillingEvents {
    /** An event for a failure: its reason code, the operation and the result reported. */
    public static k3_2 create(int reason, int operation, BillingResult result) {
        return new k3_2(reason, operation, result);
    }

    /** An event for an operation that succeeded. */
    public static k3_2 createOk(int operation) {
        return new k3_2(0, operation, b_2.i);
    }
}

// Stand-in for the Play Billing library's logged billing event, under the member names this app calls.
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.BillingResult;

/** One logged billing event: the reason code, the operation and the result. */
public final class k3_2 {
    public final int a;
    public final int b;
    public final BillingResult c;

    public k3_2(int reason, int operation, BillingResult result) {
        a = reason;
        b = operation;
        c = result;
    }
}

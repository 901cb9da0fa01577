// Stand-in for the Play Billing library's holder of the bound billing service, under the member names this app calls.
package a2;

import billing.BillingService;

/** Holds the billing service once bound (null before and after). */
public final class v_2 {
    public volatile BillingService a;
}

// Stand-in for the Play Billing library's table of fixed results, under the member names this app calls.
package com.android.billingclient.api;

/** The fixed results the client reports, with the library's response codes. */
public final class b_2 {
    public static final BillingResult c = a("Billing service unavailable on device.", 3);
    public static final BillingResult d = a("Client is already in the process of connecting to the billing service.", 5);
    public static final BillingResult e = a("Invalid product type.", 5);
    public static final BillingResult f = a("Client does not support extra params.", -2);
    public static final BillingResult i = a("", 0);
    public static final BillingResult j = a("Service connection is disconnected.", -1);
    public static final BillingResult k = a("Timeout communicating with service.", -3);
    public static final BillingResult l = a("Client does not support subscriptions.", -2);
    public static final BillingResult m = a("Client does not support multi-item purchases.", -2);
    public static final BillingResult n = a("Client does not support offer tokens.", -2);
    public static final BillingResult o = a("Client does not support ProductDetails.", -2);
    public static final BillingResult q = a("An internal error occurred.", 6);

    /** A result with the given debug message and response code. */
    public static BillingResult a(String debugMessage, int responseCode) {
        return new BillingResult(responseCode, debugMessage);
    }
}

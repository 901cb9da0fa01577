// Stand-in for the Play Billing library's Purchase, under the member names this app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase as the billing service describes it. */
public final class Purchase {
    /** The purchase's JSON (productId, purchaseToken, purchaseTime, orderId, ...). */
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        // The signature is dropped here; Play Billing keeps it.
        c = new JSONObject(json);
    }
}

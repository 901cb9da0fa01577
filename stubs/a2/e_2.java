// Stand-in for the Play Billing library's ProductDetails, under the member names this app calls.
package a2;

import org.json.JSONException;
import org.json.JSONObject;

/** One product's details as the billing service describes them. */
public final class e_2 {
    /** The details' JSON. */
    public final JSONObject b;
    /** The product id. */
    public final String c;
    /** The product type ("subs" or "inapp"). */
    public final String d;
    /** The details token ("" when none). */
    public final String f;
    /** The serialized doc id ("" when none). */
    public final String g;

    /**
     * A missing productId or type gives an empty string here; the library's ProductDetails throws
     * instead.
     */
    public e_2(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
    }
}

/*
 * Volley success listener created per purchase; all instances write one shared flag, so with
 * several purchases the answer that arrives last decides.
 */
package purchase;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.volley.Response;
import com.galrinix.android.internetusage.ui.MainActivity;

/**
 * Records the server's verdict on a purchase: the "summary_plus" setting is true when the answer
 * is "true", else false.
 */
public final class PurchaseVerifiedListener implements Response.Listener<String> {
    public final MainActivity activity;
    public final Purchase purchase;

    public PurchaseVerifiedListener(MainActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(String response) {
        // trim allows surrounding spaces or a trailing newline; any other text, including "TRUE"
        // or "yes", counts as not verified.
        boolean valid = "true".equals(response.trim());
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("summary_plus", valid).apply();
    }
}

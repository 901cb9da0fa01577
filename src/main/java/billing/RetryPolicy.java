/*
 * Volley error listener shared by the server fetches: every failure is logged at warning level
 * with its stack trace, and nothing is retried, stored or shown.
 */
package billing;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The purchase check's error listener (case 3, the only one used): logs the failure and keeps the
 * recorded subscription as it is.
 */
public final class RetryPolicy implements Response.ErrorListener {
    public RetryPolicy(int index) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("RetryPolicy", "Purchase verification failed", error);
    }
}

// Stand-in for Volley's VolleyError.
package com.android.volley;

/** Why a request failed. */
public class VolleyError extends Exception {
    public VolleyError(Throwable cause) {
        super(cause);
    }
}

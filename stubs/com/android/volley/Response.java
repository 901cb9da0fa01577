// Stand-in for Volley's Response, under the member names this app calls.
package com.android.volley;

/** The callbacks a request delivers to on the main thread. */
public final class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}

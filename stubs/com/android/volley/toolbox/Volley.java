// Stand-in for Volley's Volley, under the member names this app calls.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Makes request queues. */
public final class Volley {
    /** A new queue with its worker threads started. */
    public static RequestQueue newRequestQueue(Context context) {
        // This queue has no disk cache or network stack, unlike Volley's.
        RequestQueue queue = new RequestQueue();
        queue.start();
        return queue;
    }
}

// Stand-in for Volley's Request, under the member names this app calls.
package com.android.volley;

/** An HTTP GET request whose answer goes to a listener on the main thread. */
public abstract class Request<T> {
    public final String url;
    public final Response.ErrorListener errorListener;
    /** The queue the request was added to. */
    public RequestQueue w;
    /** The sequence number in the queue. */
    public int v;
    /** Whether the answer may be cached: such requests go to the cache queue (c), others to the network queue (d). */
    public boolean x;

    /**
     * x starts false, so requests skip the cache queue, unlike Volley, where caching defaults on.
     */
    protected Request(String url, Response.ErrorListener errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Marks a step of the request's life (the real one keeps these for debugging). */
    public void d(String marker) {
    }

    /** Turns the body into the answer and gives it to the listener. */
    protected abstract void deliverResponse(String body);
}

// Stand-in for Volley's StringRequest, under the member names this app calls.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

/** A GET whose answer is the body as text. */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> listener;

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(String body) {
        // The body is always UTF-8 here; Volley uses the response charset.
        listener.onResponse(body);
    }
}

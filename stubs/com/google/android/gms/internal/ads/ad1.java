// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

public final class ad1 {
    public final Response b = new Response();

    public static final class Response {
        public Object q;
    }
}

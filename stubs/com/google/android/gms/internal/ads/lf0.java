// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

/** A signals request: v turns it and its result into a report, which w receives. */
public final class lf0 {
    public Object t;
    public Request u;
    public Reporter v;
    public Sink w;

    public static final class Request {
        public Object d;
    }

    public interface Reporter {
        Object b(Object t, Request u, boolean cached, String signals, String result, Object d);
    }

    public interface Sink {
        void a(Object report);
    }
}

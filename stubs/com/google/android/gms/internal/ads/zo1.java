// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

/** Told the result of a task: f on success, l on failure. */
public interface zo1 {
    void f(Object result);

    void l(Throwable error);
}

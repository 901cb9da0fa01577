// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

/** Gives the time the things it builds are stamped with. */
public final class yo0 {
    public long zza_3() {
        return System.currentTimeMillis();
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

public final class yz0 {
    /** The state of a buffered ping not yet sent. */
    public static final int r = 0;
}

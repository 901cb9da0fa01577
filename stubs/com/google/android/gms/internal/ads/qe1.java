// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

public interface qe1 {
    Object g_4(Object value);
}

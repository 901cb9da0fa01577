// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.measurement;

public interface z_2 {
    p.d_2 a(n_2 value);
}

// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.ads.mediation;

/** Marks mediation extras. */
public interface f {
}

// Stand-in for the Google Mobile Ads SDK's AdRequest, with only the members this app calls.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}

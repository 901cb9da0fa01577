// Stand-in for the Google Mobile Ads SDK's AdError, with only the members this app calls.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad error: its code, message and domain. */
public final class AdError {
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The error as the Bundle handed to the remote listeners. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("message", message);
        bundle.putString("domain", domain);
        return bundle;
    }
}

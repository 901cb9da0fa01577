// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

import di.Provider;

import storage.SessionStorage;

/** Provides a SessionStorage. */
public final class d7_2 implements Provider<SessionStorage> {
    public d7_2(int kind, Object source) {
    }

    @Override
    public SessionStorage get() {
        return new SessionStorage();
    }
}

// Stand-in for a Firebase type, under the name the code calls.
package com.google.android.gms.internal.ads;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class bc implements di.Provider<RemoteConfigManager> {
    @Override
    public RemoteConfigManager get() {
        return new RemoteConfigManager();
    }
}

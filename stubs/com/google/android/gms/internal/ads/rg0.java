// Stand-in for a Firebase type, under the name the code calls.
package com.google.android.gms.internal.ads;

import service.ServiceClient;

public final class rg0 implements di.Provider<ServiceClient> {
    @Override
    public ServiceClient get() {
        return new ServiceClient();
    }
}

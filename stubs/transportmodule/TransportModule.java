// Stand-in for a Firebase type, under the name the code calls.
package transportmodule;

import deferred.DeferredProvider;

import transport.Transport;

public final class TransportModule implements di.Provider<DeferredProvider<Transport>> {
    @Override
    public DeferredProvider<Transport> get() {
        return Transport::new;
    }
}

// Stand-in for a Firebase type, under the name the code calls.
package remote;

import deferred.DeferredProvider;

import events.ConfigEvent;

public final class RemoteConfigProvider implements di.Provider<DeferredProvider<ConfigEvent>> {
    @Override
    public DeferredProvider<ConfigEvent> get() {
        return ConfigEvent::new;
    }
}

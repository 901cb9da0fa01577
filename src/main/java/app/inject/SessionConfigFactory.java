/*
 * Builds a SessionConfig from seven injected providers. The constructor stores one provider per
 * dependency. Each get() call then asks every provider for its value and passes the values to the
 * SessionConfig constructor in field order. Nothing is cached here, so every get() call yields a
 * new SessionConfig.
 */
package app.inject;

import androidx.lifecycle.o;

import appmodule.AppRuntimeModule;

import com.google.android.gms.internal.ads.bc;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.rg0;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import deferred.DeferredProvider;

import events.ConfigEvent;

import remote.RemoteConfigProvider;

import runtime.AppComponentRuntime;

import service.ServiceClient;

import storage.SessionStorage;

import transport.Transport;

import transportmodule.TransportModule;

public final class SessionConfigFactory implements di.Provider {
    public final di.Provider<AppComponentRuntime> runtime;
    public final di.Provider<DeferredProvider<Transport>> transport;
    public final di.Provider<ServiceClient> serviceClient;
    public final di.Provider<DeferredProvider<ConfigEvent>> configEvents;
    public final di.Provider<RemoteConfigManager> configManager;
    public final di.Provider<SessionStorage> sessionStorage;
    public final di.Provider<SessionManager> sessionManager;

    @Override
    public final Object get() {
        // Each provider is called once, in declaration order, so any side effect of a provider's
        // get() happens once per SessionConfig built.
        return new SessionConfig(
                this.runtime.get(),
                this.transport.get(),
                this.serviceClient.get(),
                this.configEvents.get(),
                this.configManager.get(),
                this.sessionStorage.get(),
                this.sessionManager.get()
        );
    }

    /**
     * The module and provider objects passed in are stored as di.Provider fields, so each
     * parameter type must implement the provider for its matching dependency.
     */
    public SessionConfigFactory(AppRuntimeModule runtime, TransportModule transport, rg0 serviceClient, RemoteConfigProvider configEvents, bc configManager, d7_2 sessionStorage, o sessionManager) {
        this.runtime = runtime;
        this.transport = transport;
        this.serviceClient = serviceClient;
        this.configEvents = configEvents;
        this.configManager = configManager;
        this.sessionStorage = sessionStorage;
        this.sessionManager = sessionManager;
    }
}

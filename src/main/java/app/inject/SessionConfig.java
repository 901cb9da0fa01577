/*
 * Immutable bundle of the seven objects a performance-monitoring session is built from. The
 * constructor assigns each one once, with no checks, so a null argument is stored as null. Callers
 * read the objects through the public final fields. InjectTest expects the runtime field to be the
 * AppComponentRuntime singleton after initialization.
 */
package app.inject;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import deferred.DeferredProvider;

import events.ConfigEvent;

import holder.ComponentHolder;

import runtime.AppComponentRuntime;

import service.ServiceClient;

import storage.SessionStorage;

import transport.Transport;

/**
 * The performance-monitoring session settings, as SessionConfigFactory passes them.
 */
public final class SessionConfig {
    /**
     * Static and created when the class loads, so every SessionConfig shares this one
     * ComponentHolder, unlike the per-instance fields below.
     */
    public static ComponentHolder holder = new ComponentHolder();

    public final AppComponentRuntime runtime;
    public final DeferredProvider<Transport> transport;
    public final ServiceClient serviceClient;
    public final DeferredProvider<ConfigEvent> configEvents;
    public final RemoteConfigManager configManager;
    public final SessionStorage sessionStorage;
    public final SessionManager sessionManager;

    public SessionConfig(AppComponentRuntime runtime, DeferredProvider<Transport> transport, ServiceClient serviceClient,
            DeferredProvider<ConfigEvent> configEvents, RemoteConfigManager configManager, SessionStorage sessionStorage,
            SessionManager sessionManager) {
        this.runtime = runtime;
        this.transport = transport;
        this.serviceClient = serviceClient;
        this.configEvents = configEvents;
        this.configManager = configManager;
        this.sessionStorage = sessionStorage;
        this.sessionManager = sessionManager;
    }
}

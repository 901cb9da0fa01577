/*
 * Brings up the shared component runtime, waits until it reports ready, and then pulls a
 * SessionConfig from its container, so that configuration is built while this initializer runs.
 */
package app.inject;

import holder.ComponentHolder;
import library.ComponentLibrary;
import runtime.AppComponentRuntime;

public final class ComponentInitializer implements ComponentLibrary.RuntimeInitializer {

    @Override
    public final void initialize() {
        ComponentHolder componentHolder = SessionConfig.holder;
        AppComponentRuntime appComponentRuntime = AppComponentRuntime.getInstance();
        appComponentRuntime.ensureReady();
        SessionConfig config = (SessionConfig) appComponentRuntime.container.get(SessionConfig.class);
    }

}

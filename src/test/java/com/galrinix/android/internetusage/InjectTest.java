package com.galrinix.android.internetusage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.o;

import app.inject.ComponentInitializer;
import app.inject.SessionConfig;
import app.inject.SessionConfigFactory;

import appmodule.AppRuntimeModule;

import com.google.android.gms.internal.ads.bc;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.rg0;
import com.google.android.gms.internal.ads.yg1;

import events.ConfigEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remote.RemoteConfigProvider;

import runtime.AppComponentRuntime;

import transport.Transport;

import transportmodule.TransportModule;

/** Performance-monitoring wiring (job 14). */
@RunWith(RobolectricTestRunner.class)
public class InjectTest {
    @Test
    public void factoryBuildsConfigFromItsProviders() {
        SessionConfigFactory factory = new SessionConfigFactory(new AppRuntimeModule(), new TransportModule(),
                new rg0(), new RemoteConfigProvider(), new bc(), new d7_2(9, new yg1()), new o());
        SessionConfig config = (SessionConfig) factory.get();
        assertSame(AppComponentRuntime.getInstance(), config.runtime);
        assertTrue(config.transport.get() instanceof Transport);
        assertTrue(config.configEvents.get() instanceof ConfigEvent);
        assertNotNull(config.serviceClient);
        assertNotNull(config.configManager);
        assertNotNull(config.sessionStorage);
        assertNotSame(config.sessionManager, ((SessionConfig) factory.get()).sessionManager);
    }

    @Test
    public void initializerReadiesTheRuntime() {
        AppComponentRuntime runtime = AppComponentRuntime.getInstance();
        runtime.container.clear();
        new ComponentInitializer().initialize();
        assertSame(runtime, ((SessionConfig) runtime.container.get(SessionConfig.class)).runtime);
    }
}

/*
 * Checks that running the component initializer registers a SessionConfig in the runtime
 * singleton's container, built around that same runtime. Clearing the container first ensures the
 * entry comes from this call and not from an earlier test.
 */
package com.galrinix.android.internetusage;

import static org.junit.Assert.assertSame;

import app.inject.ComponentInitializer;
import app.inject.SessionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runtime.AppComponentRuntime;

/** Performance-monitoring wiring. */
@RunWith(RobolectricTestRunner.class)
public class InjectTest {
    @Test
    public void initializerReadiesTheRuntime() {
        AppComponentRuntime runtime = AppComponentRuntime.getInstance();
        runtime.container.clear();
        new ComponentInitializer().initialize();
        assertSame(runtime, ((SessionConfig) runtime.container.get(SessionConfig.class)).runtime);
    }
}

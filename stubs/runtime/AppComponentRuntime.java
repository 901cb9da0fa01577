// Stand-in for a Firebase type, under the name the code calls.
package runtime;

import app.inject.SessionConfig;
import app.inject.SessionConfigFactory;

import androidx.lifecycle.o;

import appmodule.AppRuntimeModule;

import com.google.android.gms.internal.ads.bc;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.rg0;
import com.google.android.gms.internal.ads.yg1;

import java.util.HashMap;

import remote.RemoteConfigProvider;

import transportmodule.TransportModule;

/** The one component container: ensureReady() registers the app's components by class. */
public final class AppComponentRuntime {
    private static final AppComponentRuntime INSTANCE = new AppComponentRuntime();

    public final HashMap<Class<?>, Object> container = new HashMap<>();

    public static AppComponentRuntime getInstance() {
        return INSTANCE;
    }

    public synchronized void ensureReady() {
        if (!container.containsKey(SessionConfig.class)) {
            container.put(SessionConfig.class, new SessionConfigFactory(new AppRuntimeModule(), new TransportModule(),
                    new rg0(), new RemoteConfigProvider(), new bc(), new d7_2(9, new yg1()), new o()).get());
        }
    }
}

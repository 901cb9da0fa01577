// Stand-in for a Firebase type, under the name the code calls.
package appmodule;

import runtime.AppComponentRuntime;

public final class AppRuntimeModule implements di.Provider<AppComponentRuntime> {
    @Override
    public AppComponentRuntime get() {
        return AppComponentRuntime.getInstance();
    }
}

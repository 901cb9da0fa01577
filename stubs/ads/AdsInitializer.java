// Stand-in for the Google Mobile Ads SDK's initializer, under the names the code calls.
package ads;

import adsinit.InitializationListener;

import android.content.Context;

public final class AdsInitializer {
    /** There is nothing to set up, so the listener is told at once. */
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitialized();
    }
}

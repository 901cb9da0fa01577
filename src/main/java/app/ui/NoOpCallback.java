/*
 * Initialization listener for the mobile ads SDK that ignores the reported status, so completion
 * triggers no action at all.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpCallback implements OnInitializationCompleteListener {
    // Intentionally does nothing
    @Override
    public final void onInitializationComplete(InitializationStatus status) { }
}

/*
 * Ads initialization callback that never reads the status it receives, so success or failure
 * changes nothing; only this package can create it, through the package-private constructor.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Empty callback; onInitializationComplete() does nothing.
 */
class HistoryAdsInitListener implements OnInitializationCompleteListener {
    HistoryAdsInitListener() {
    }

    public void onInitializationComplete(InitializationStatus status) {
    }
}

/*
 * Ads initialization callback whose handler is empty, so the status is never read; its public
 * constructor lets code outside this package create it.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SummaryAdsInitListener implements OnInitializationCompleteListener {
    public SummaryAdsInitListener() {
    }

    /**
     * Initialization completion triggers nothing.
     */
    @Override public void onInitializationComplete(InitializationStatus status) {
    }
}

/*
 * Reads the fragment's networkType afresh on every click and hands refreshNetwork the opposite
 * value, so successive taps alternate 1, 0, 1 and so on.
 */
package app.pages;

import android.view.View;

import app.ui.HistoryFragment;

/**
 * History's network row: Wi-Fi (1) switches to cellular (0). Anything else asks for Wi-Fi.
 */
public final class NetworkToggleListener implements View.OnClickListener {
    public final HistoryFragment history;

    public NetworkToggleListener(HistoryFragment history) {
        this.history = history;
    }

    public void onClick(View view) {
        if (history.networkType == 1) {
            history.refreshNetwork(0);
        } else {
            history.refreshNetwork(1);
        }
    }
}

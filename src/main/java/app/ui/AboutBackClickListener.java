/*
 * Keeps the AboutFragment it was built with; each click, from whichever view the listener is
 * attached to, calls that fragment's openSettings.
 */
package app.ui;

import android.view.View;

/**
 * Forwards the tap to the fragment's openSettings and holds no state of its own.
 */
public final class AboutBackClickListener implements View.OnClickListener {
    public final AboutFragment infoFragment;

    public AboutBackClickListener(AboutFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    public void onClick(View view) {
        this.infoFragment.openSettings();
    }
}

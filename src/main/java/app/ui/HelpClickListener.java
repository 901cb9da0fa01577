package app.ui;

import android.view.View;

/**
 * Forwards the tap to the fragment's openMainScreen and holds no state of its own.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final AboutFragment infoFragment;

    public HelpClickListener(AboutFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    public void onClick(View view) {
        this.infoFragment.openMainScreen();
    }
}

package app.pages;

import android.view.View;

import app.ui.HistoryFragment;

/**
 * History's back button: returns to the summary as the back key does.
 */
public final class BackClickListener implements View.OnClickListener {
    /** The caller's case number (1), kept as given; this class has only the one case. */
    public final int index;
    public final HistoryFragment history;

    public BackClickListener(int index, HistoryFragment history) {
        this.index = index;
        this.history = history;
    }

    public void onClick(View view) {
        history.navigateHome();
    }
}

/*
 * Keeps the HistoryFragment given at construction and calls its openSummary on every click,
 * whichever view the listener is attached to.
 */
package app.pages;

import android.view.View;

import app.ui.HistoryFragment;

/**
 * History's back button: returns to the summary as the back key does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final HistoryFragment history;

    public BackClickListener(HistoryFragment history) {
        this.history = history;
    }

    public void onClick(View view) {
        history.openSummary();
    }
}

/*
 * Keeps the SummaryFragment given at construction and, each time it runs, writes false into that
 * fragment's public exitRequested field.
 */
package actions;

import app.ui.SummaryFragment;

/**
 * Disarms the summary's exit: posted 2 s after a back press, it clears exitRequested.
 */
public final class DelayedAction implements Runnable {
    public final SummaryFragment summary;

    public DelayedAction(SummaryFragment summary) {
        this.summary = summary;
    }

    public void run() {
        summary.exitRequested = false;
    }
}

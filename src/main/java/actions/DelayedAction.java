package actions;

import app.ui.SummaryFragment;

/**
 * Disarms the summary's exit: posted 2 s after a back press, it clears exitRequested.
 */
public final class DelayedAction implements Runnable {
    /** The caller's case number (5), kept as given; this class has only the one case. */
    public final int index;
    public final SummaryFragment summary;

    public DelayedAction(int index, SummaryFragment summary) {
        this.index = index;
        this.summary = summary;
    }

    public void run() {
        summary.exitRequested = false;
    }
}

/*
 * Runnable bound to one SummaryFragment: it swaps in HistoryFragment through that fragment's
 * activity, then stops the fragment's pending totals work.
 */
package app.ui;

import androidx.fragment.app.BackStackRecord;

import com.galrinix.android.internetusage.R;

/**
 * Opens HistoryFragment in main_frame and cancels the summary's totals task. It runs on a worker
 * thread; the commit is posted to the main thread.
 */
public final class OpenHistoryRunnable implements Runnable {
    public final SummaryFragment summary;

    public OpenHistoryRunnable(SummaryFragment summary) {
        this.summary = summary;
    }

    public void run() {
        // requireActivity throws IllegalStateException if the summary is no longer attached when
        // this runs.
        BackStackRecord transaction = new BackStackRecord(summary.requireActivity().getSupportFragmentManager());
        transaction.replace(R.id.main_frame, new HistoryFragment());
        transaction.commit();
        // Passing true interrupts the task if it is already running; a null task means none was
        // started.
        if (summary.totalsTask != null) {
            summary.totalsTask.cancel(true);
        }
    }
}

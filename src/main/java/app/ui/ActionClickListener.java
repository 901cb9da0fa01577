/*
 * Click listener whose action depends on kind: 0 dismisses the target as a Dialog, and any other
 * value starts OpenHistoryRunnable for the target, cast to SummaryFragment, on a new thread.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Both a Dialog and a SummaryFragment fit this type, but the cast in onClick must match kind
     * or it throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            }
            default: {
                // Runs the summary fragment's background work on a new thread
                final SummaryFragment fragment = (SummaryFragment) target;
                new Thread(new OpenHistoryRunnable(fragment)).start();
                break;
            }
        }
    }
}

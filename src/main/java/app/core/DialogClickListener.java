/*
 * Keeps the Dialog passed in and dismisses it on every click; the clicked view is ignored, so any
 * view can share one instance.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog (the calendar's Cancel button).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

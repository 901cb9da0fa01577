package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog (the calendar's Cancel button).
 */
public final class DialogClickListener implements View.OnClickListener {
    /** The caller's case number (1), kept as given; this class has only the one case. */
    public final int index;
    public final Dialog dialog;

    public DialogClickListener(int index, Dialog dialog) {
        this.index = index;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Keeps the dialog given at construction and dismisses it on every click, whichever view the
 * listener is attached to.
 */
package task;

import android.app.Dialog;
import android.view.View;

/**
 * The update dialog's Later button: dismisses the dialog.
 */
public final class LaterClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public LaterClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

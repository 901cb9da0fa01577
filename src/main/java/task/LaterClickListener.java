package task;

import android.app.Dialog;
import android.view.View;

/**
 * The update dialog's Later button: dismisses the dialog.
 */
public final class LaterClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /** The caller's case number (0), kept as given; this class has only the one case. */
    public final int index;

    public LaterClickListener(Dialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

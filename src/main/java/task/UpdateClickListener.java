package task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The update dialog's Update button: opens the app's store page, in the same form as the About
 * screen's rate row.
 */
public final class UpdateClickListener implements View.OnClickListener {
    /** The caller's case number (0), kept as given; this class has only the one case. */
    public final int index;
    public final UpdateChecker checker;

    public UpdateClickListener(int index, UpdateChecker checker) {
        this.index = index;
        this.checker = checker;
    }

    public void onClick(View view) {
        checker.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + checker.context.getPackageName())));
    }
}

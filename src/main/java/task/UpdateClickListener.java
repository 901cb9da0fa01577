/*
 * Each click starts a view intent for the store page of the running package. The intent is started
 * from the checker's context, which is the main activity, so no new-task flag is needed.
 */
package task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The update dialog's Update button: opens the app's store page, in the same form as the About
 * screen's rate row.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final UpdateChecker checker;

    public UpdateClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    public void onClick(View view) {
        checker.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + checker.context.getPackageName())));
    }
}

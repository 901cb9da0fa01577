/*
 * Opens an email draft to a fixed recipient, with a subject that carries the app version name and
 * device details, so feedback arrives describing the sender's environment.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {
    public final AboutFragment infoFragment;

    public FeedbackClickListener(AboutFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    public void onClick(View view) {
        // The subject holds six comma-separated fields: version name, SDK level, release string,
        // manufacturer, device and build display id.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(this.infoFragment.activity.getPackageManager().getPackageInfo(this.infoFragment.activity.getPackageName(), 0).versionName);
            sb.append(", ");
            sb.append(Build.VERSION.SDK_INT);
            sb.append(", ");
            sb.append(Build.VERSION.RELEASE);
            sb.append(", ");
            sb.append(Build.MANUFACTURER);
            sb.append(", ");
            sb.append(Build.DEVICE);
            sb.append(", ");
            sb.append(Build.DISPLAY);
            // Any failure is swallowed, such as a package name that can't be resolved or no app
            // handling mailto, so the click then does nothing.
            this.infoFragment.startActivity(new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mailbox.example"}).putExtra(Intent.EXTRA_SUBJECT, sb.toString()));
        } catch (Exception e) {
        }
    }
}

/*
 * Opens the store details page for a package name fixed at construction, so the link points at
 * whatever package the About screen passes in.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateClickListener implements View.OnClickListener {
    public final AboutFragment infoFragment;
    public final String packageName;

    public RateClickListener(AboutFragment infoFragment, String packageName) {
        this.infoFragment = infoFragment;
        this.packageName = packageName;
    }

    public void onClick(View view) {
        this.infoFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)));
    }
}

/*
 * When the About screen's link is tapped, opens the privacy policy page in whatever app handles a
 * view intent for its web address.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PrivacyClickListener implements View.OnClickListener {
    public final AboutFragment infoFragment;

    public PrivacyClickListener(AboutFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    public void onClick(View view) {
        this.infoFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/policy/")));
    }
}

/*
 * Opens the app's store details page and builds the link from the context's package name at click
 * time; the update dialog uses it for its update button.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateAppClickListener implements View.OnClickListener {
    public final AboutFragment infoFragment;
    public final Context context;

    public RateAppClickListener(AboutFragment infoFragment, Context context) {
        this.infoFragment = infoFragment;
        this.context = context;
    }

    public void onClick(View view) {
        this.infoFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
    }
}

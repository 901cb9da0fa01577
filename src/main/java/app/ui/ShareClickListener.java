package app.ui;

import android.content.Intent;
import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final AboutFragment infoFragment;
    public final String packageName;

    public ShareClickListener(AboutFragment infoFragment, String packageName) {
        this.infoFragment = infoFragment;
        this.packageName = packageName;
    }

    /**
     * Shares plain text ending in a Play Store link built from packageName. The system chooses or
     * asks for the receiving app.
     */
    public void onClick(View view) {
        this.infoFragment.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Download Now").putExtra(Intent.EXTRA_TEXT, "Download Internet Usage App Now :\nhttp://play.google.com/store/apps/details?id=" + this.packageName));
    }
}

package androidx.emoji2.text;

import android.content.Intent;

import com.galrinix.android.internetusage.ui.MainActivity;
import com.galrinix.android.internetusage.ui.SplashActivity;

/**
 * The splash screen's continuation: starts the main screen and closes the splash. A splash that is
 * already destroyed (recreated for a new night mode) starts nothing; its new instance does.
 */
public final class m_2 implements Runnable {
    public final SplashActivity activity;

    public m_2(int index, SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.isDestroyed()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

package androidx.emoji2.text;

import android.content.Intent;

import com.galrinix.android.internetusage.ui.MainActivity;
import com.galrinix.android.internetusage.ui.SplashActivity;

/**
 * The splash screen's continuation: starts the main screen and closes the splash.
 */
public final class m_2 implements Runnable {
    /** The caller's case number (3), kept as given; this class has only the one case. */
    public final int index;
    public final SplashActivity activity;

    public m_2(int index, SplashActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

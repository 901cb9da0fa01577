// Stand-in for the androidx AppCompat library's AppCompatDelegate, with only the members this app calls.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app-wide night mode and applies it to the resources' configuration.
 */
public class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /**
     * Starts at FOLLOW_SYSTEM here, while the library starts at MODE_NIGHT_UNSPECIFIED, so a first
     * call with FOLLOW_SYSTEM changes nothing here.
     */
    private static int nightMode = MODE_NIGHT_FOLLOW_SYSTEM;
    /** The open AppCompatActivity instances. */
    static final List<Activity> activities = new ArrayList<>();

    /**
     * Stores the mode. When it changes, the application's resources take the new night setting
     * and every open activity whose night setting differs is recreated.
     */
    public static void setDefaultNightMode(int mode) {
        if (mode == nightMode) {
            return;
        }
        // Any other value is stored and follows the system here; the library ignores unknown
        // modes.
        nightMode = mode;
        Application app = ActivityThread.currentApplication();
        // Activities of an earlier application (one test after another) are left alone.
        activities.removeIf(activity -> activity.getApplication() != app);
        // Activities may share resources with the application, so all are checked before any
        // is changed.
        List<Activity> changed = new ArrayList<>();
        for (Activity activity : activities) {
            if (nightBits(activity.getResources()) != targetNightBits()) {
                changed.add(activity);
            }
        }
        applyNightMode(app.getResources());
        for (Activity activity : activities) {
            applyNightMode(activity.getResources());
        }
        for (Activity activity : changed) {
            activity.recreate();
        }
    }

    /** Sets the night bits of the resources' configuration to the stored mode's. */
    static void applyNightMode(Resources res) {
        int night = targetNightBits();
        if (nightBits(res) != night) {
            Configuration config = new Configuration(res.getConfiguration());
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    private static int targetNightBits() {
        if (nightMode == MODE_NIGHT_YES) {
            return Configuration.UI_MODE_NIGHT_YES;
        } else if (nightMode == MODE_NIGHT_NO) {
            return Configuration.UI_MODE_NIGHT_NO;
        }
        return nightBits(Resources.getSystem());
    }

    private static int nightBits(Resources res) {
        return res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}

/*
 * Sets AppCompat's process-wide default night mode to always dark; started activities whose mode
 * differs are recreated.
 */
package app.ui;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the dark theme, as the splash does for stored theme 2.
 */
class DarkThemeRunnable implements Runnable {
    public void run() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }
}

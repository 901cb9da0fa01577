/*
 * Sets AppCompat's process-wide default night mode to always light; started activities whose mode
 * differs are recreated.
 */
package app.ui;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the light theme, as the splash does for stored theme 1.
 */
class LightThemeRunnable implements Runnable {
    public void run() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}

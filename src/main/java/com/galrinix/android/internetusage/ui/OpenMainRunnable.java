/*
 * Runnable holding one SplashActivity; the lifecycle check means each posted run starts at most
 * one MainActivity, and only from a live splash.
 */
package com.galrinix.android.internetusage.ui;

import android.content.Intent;

/**
 * The splash screen's continuation: starts the main screen and closes the splash. A splash that is
 * already destroyed (recreated for a new night mode) starts nothing; its new instance does.
 */
public final class OpenMainRunnable implements Runnable {
    public final SplashActivity activity;

    public OpenMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.isDestroyed()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        // finish drops the splash, so pressing back on the main screen does not return to it.
        activity.finish();
    }
}

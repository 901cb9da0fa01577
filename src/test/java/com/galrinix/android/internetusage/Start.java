/*
 * Launches the app as it normally starts and prints every visible, non-empty text on the main
 * screen to standard output, asserting nothing. It records seven days of traffic, brings Wi-Fi up,
 * grants phone state and starts the server, then runs SplashActivity, takes the intent the splash
 * starts and builds MainActivity from it. print walks the view tree depth first.
 */
package com.galrinix.android.internetusage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrinix.android.internetusage.ui.MainActivity;
import com.galrinix.android.internetusage.ui.SplashActivity;

import hosts.NetworkStatsService;
import hosts.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * Starts the app as its host does: sets up the host stand-ins (a week of traffic, Wi-Fi up, phone
 * state granted, the vendor's server on this machine), launches the splash screen, follows it to
 * the main screen and prints the texts on screen. Run with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        NetworkStatsService stats = Hosts.netstats();
        long now = System.currentTimeMillis();
        for (int day = 0; day < 7; day++) {
            long time = now - day * 86400000L;
            // Type 1 download grows 50 MB for each day back, e.g. day 2 gives 400000000 + 2 *
            // 50000000 = 500000000 bytes; the type 0 and uid -5 rows stay the same every day.
            stats.add(1, time, 10123, 400000000L + day * 50000000L, 80000000L);
            stats.add(0, time, 10123, 30000000L, 5000000L);
            stats.add(1, time, -5, 20000000L, 2000000L);
        }
        Hosts.network(NetworkCapabilities.TRANSPORT_WIFI);
        Hosts.grantPhoneState();
        VendorServer server = Hosts.server();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Idles one second of the main looper so the splash can start its next activity.
            ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Twenty rounds of a 100 ms sleep plus a looper idle give off-thread loading about two
            // seconds to post its results to the screen.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            StringBuilder out = new StringBuilder();
            print(main.getWindow().getDecorView(), out);
            System.out.println(out);
        } finally {
            // Runs even when the launch throws, so the server never outlives the test.
            server.stop();
        }
    }

    private static void print(View view, StringBuilder out) {
        // A hidden or gone view skips its whole subtree, so only text actually on screen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }
}

/*
 * Robolectric tests that drive SplashActivity and MainActivity through their real layouts. Hosts
 * prepares the network statistics, connectivity, permissions and server setting. Every test
 * follows one pattern: set the host state, launch, then settle the main looper so stats queries
 * and HTTP answers land before the asserts. setUp gives every fetch a server that does not answer
 * unless a test starts its own, and tearDown resets the night mode that the splash test changes.
 */
package com.galrinix.android.internetusage;

import static com.galrinix.android.internetusage.Hosts.MB;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.NetworkCapabilities;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.ui.BuyFragment;
import app.ui.HomeFragment;
import app.ui.SettingsFragment;

import com.galrinix.android.internetusage.ui.MainActivity;
import com.galrinix.android.internetusage.ui.SplashActivity;

import hosts.NetworkStatsService;
import hosts.VendorServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Start, permission gate, Home, tabs and ads of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A fresh object from setUp in each test; tests add rows before launching so the first query
     * sees them.
     */
    private NetworkStatsService stats;
    /**
     * Kept so that resume() can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        stats = Hosts.netstats();
        Hosts.network(NetworkCapabilities.TRANSPORT_WIFI);
        // No server answers there: the app's fetches fail on this machine instead of going out.
        Hosts.app().getSharedPreferences("settings", 0).edit().putString("server", "http://127.0.0.1:9").commit();
    }

    @After
    public void tearDown() {
        // Night mode is static AppCompat state, so without this reset a dark theme set by one test
        // would carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private MainActivity launch() throws InterruptedException {
        // setup() runs the activity through create, start, resume and visible; settle then lets
        // the stats queries and fetches finish.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Hosts.settle();
        return controller.get();
    }

    private void resume() throws InterruptedException {
        // Pausing and resuming runs the activity's resume work again, which is where the
        // permission gate checks again.
        controller.pause().resume();
        Hosts.settle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void splashAppliesStoredThemeThenOpensMain() {
        // Stored theme 2 is the dark one; commit makes it visible before the splash reads it.
        Hosts.app().getSharedPreferences("settings", 0).edit().putInt("theme", 2).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The configuration's night bits show that the theme was applied during setup, before the
        // main screen starts.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                Hosts.app().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the looper clock by one second runs the delayed start, so the delay only has
        // to fit within that second.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The theme differs from the system's, so the splash was recreated: still one main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void permissionGateAsksForPhoneStateThenShowsHome() throws Exception {
        MainActivity activity = launch();
        // The gate shows because READ_PHONE_STATE has not been granted in this test.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        // The gate is not cancelable, so back or an outside tap cannot skip it; width -1 is
        // MATCH_PARENT.
        assertFalse(shadowOf(gate).isCancelable());
        assertEquals(-1, gate.getWindow().getAttributes().width);
        // No fragment is placed until the permissions pass.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame));
        // Usage access is not denied here, so the click takes the branch that requests
        // READ_PHONE_STATE.
        gate.findViewById(R.id.permissions_button).performClick();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Granting and then resuming mirrors a return from the system prompt: the gate closes and
        // Home appears.
        Hosts.grantPhoneState();
        resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof HomeFragment);
    }

    @Test
    public void permissionGateSendsToUsageAccessWhileItIsDenied() throws Exception {
        Hosts.grantPhoneState();
        // MODE_IGNORED is not MODE_ALLOWED, so the click must open usage access settings and
        // request nothing.
        shadowOf(Hosts.app().getSystemService(AppOpsManager.class)).setMode(
                "android:get_usage_stats", Process.myUid(), Hosts.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.permissions_button).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Usage access is still denied after the resume, so the gate shows again and no fragment
        // is placed.
        resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame));
    }

    @Test
    public void homeShowsTodaysTrafficSwitchesNetworkAndExitsOnSecondBack() throws Exception {
        long now = System.currentTimeMillis();
        // Wi-Fi traffic today totals 900 + 50 + 49 = 999 MB across both uids, shown as "999MB";
        // the 500 MB row a day earlier falls outside today.
        stats.add(1, now, 10123, 900 * MB, 50 * MB);
        stats.add(1, now, -5, 49 * MB, 0);
        stats.add(1, now - 86400000L, 10123, 500 * MB, 0);
        // The only cellular row today holds 1000 MB, and 1000 / 1024 = 0.98 shows as "1.0GB".
        stats.add(0, now, 10123, 1000 * MB, 0);
        Hosts.grantPhoneState();
        MainActivity activity = launch();
        View row = activity.findViewById(R.id.home_layout_network);
        assertEquals("Wi-Fi", text(activity, R.id.home_text_network));
        assertEquals("999MB", text(activity, R.id.home_text_data));
        // Tapping the network row switches Home from Wi-Fi to cellular and queries again.
        row.performClick();
        Hosts.settle();
        assertEquals("Cellular", text(activity, R.id.home_text_network));
        assertEquals("1.0GB", text(activity, R.id.home_text_data));
        // A second cellular row for today; the two taps go to Wi-Fi and back, so the cellular
        // total is queried afresh.
        stats.add(0, now, 10123, 2000 * MB, 0);
        row.performClick();
        Hosts.settle();
        row.performClick();
        Hosts.settle();
        assertEquals("2.9GB", text(activity, R.id.home_text_data)); // 3000 MB / 1024
        // With no active network, Home reports "No Internet" after the resume.
        Hosts.network(-1);
        resume();
        assertEquals("No Internet", text(activity, R.id.home_text_network));
        // The first back press only shows a toast; the second one finishes the activity, and
        // exactly one toast was shown.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void tabsSwapFragmentsAndColourTheChosenTab() throws Exception {
        Hosts.grantPhoneState();
        MainActivity activity = launch();
        // The three arrays share indices: a tab's button, its label and the fragment it shows.
        int[] buttons = {R.id.main_button_home, R.id.main_button_summary, R.id.main_button_settings};
        int[] texts = {R.id.main_text_home, R.id.main_text_summary, R.id.main_text_settings};
        // Tab 1 shows BuyFragment because no verified summary_plus flag is stored in this test.
        Class<?>[] fragments = {HomeFragment.class, BuyFragment.class, SettingsFragment.class};
        // Starting at 1 makes every click replace a different fragment, ending back at Home.
        for (int tab : new int[] {1, 2, 0}) {
            activity.findViewById(buttons[tab]).performClick();
            Hosts.settle();
            assertEquals(fragments[tab], activity.getSupportFragmentManager().findFragmentById(R.id.main_frame).getClass());
            for (int i = 0; i < 3; i++) {
                // Only the chosen tab's label is blue; the other two labels must be text_2.
                int colour = activity.getColor(i == tab ? R.color.blue : R.color.text_2);
                assertEquals(colour, ((TextView) activity.findViewById(texts[i])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void adSettingsComeFromServerAndHideHomeRow() throws Exception {
        VendorServer server = Hosts.server();
        // The server answers the /ad fetch with home set to false.
        server.setAd("home", false);
        try {
            Hosts.grantPhoneState();
            MainActivity activity = launch();
            // The Home already on screen keeps its ad row visible, even though the fetched false
            // has been stored.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.home_layout_ad).getVisibility());
            assertFalse(activity.getSharedPreferences("ad", 0).getBoolean("home", true));
            // A new Home reads the stored value and hides the row.
            activity.findViewById(R.id.main_button_home).performClick();
            Hosts.settle();
            assertEquals(View.GONE, activity.findViewById(R.id.home_layout_ad).getVisibility());
        } finally {
            // Stopping the server in finally frees it even when an assertion fails.
            server.stop();
        }
    }
}

/*
 * Drives the Settings tab of MainActivity: the theme buttons with their stored code and resulting
 * night mode, the reminder switch and its scheduled job, the time dialog, the subscription and
 * About rows, Back, and the path where the system blocks notifications. Each test builds an
 * activity controller, and openSettings re-reads the controller's current activity before it
 * clicks the tab. tearDown stops the server and resets AppCompatDelegate's default night mode,
 * which is static and would otherwise carry into later tests.
 */
package com.galrinix.android.internetusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkCapabilities;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatDelegate;

import app.ui.AboutFragment;
import app.ui.HomeFragment;

import com.galrinix.android.internetusage.ui.MainActivity;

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

/** The Settings screen: themes, reminder switch, time dialog, links and Back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Read directly to check what the screens stored.
     */
    private final SharedPreferences prefs = Hosts.app().getSharedPreferences("settings", 0);
    private VendorServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Hosts.netstats();
        Hosts.network(NetworkCapabilities.TRANSPORT_WIFI);
        Hosts.grantPhoneState();
        server = Hosts.server();
    }

    @After
    public void tearDown() {
        server.stop();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void themesAreStoredAndApplied() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Dark appears twice so a switch back to dark after light is checked, not only the first
        // change.
        int[] buttons = {R.id.settings_button_dark, R.id.settings_button_light, R.id.settings_button_dark, R.id.settings_button_auto};
        int[] themes = {2, 1, 2, 0};
        // Auto must match the night bits of the system resources.
        int[] night = {Configuration.UI_MODE_NIGHT_YES, Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_YES, night(Resources.getSystem())};
        for (int i = 0; i < buttons.length; i++) {
            openSettings();
            click(buttons[i]);
            assertEquals(themes[i], prefs.getInt("theme", -1));
            // Idles posted work before the activity's configuration is compared with the expected
            // night bits.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Hosts.settle();
            assertEquals(night[i], night(controller.get().getResources()));
        }
    }

    @Test
    public void notificationsTimeLinksAndBack() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        openSettings();
        JobScheduler jobs = activity.getSystemService(JobScheduler.class);
        Switch toggle = activity.findViewById(R.id.settings_switch_notification);
        // The first click turns reminders off: job 0 must no longer be pending and the stored flag
        // must be false.
        toggle.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNull(jobs.getPendingJob(0));
        assertFalse(prefs.getBoolean("notification", true));
        // The second click turns them back on, and job 0 must be pending again.
        toggle.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(jobs.getPendingJob(0));

        click(R.id.settings_layout_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        // 7:05 must be shown zero-padded as "07:05" and stored as separate hour and minute.
        picker.setHour(7);
        picker.setMinute(5);
        dialog.findViewById(R.id.time_button_save).performClick();
        assertEquals("07:05", ((TextView) activity.findViewById(R.id.settings_text_time)).getText().toString());
        assertEquals(7, prefs.getInt("notification_hour", 0));
        assertEquals(5, prefs.getInt("notification_minute", 0));

        click(R.id.settings_layout_subscription);
        // The subscription row must start a link that ends with this app's package parameter.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("&package=com.galrinix.android.internetusage"));
        click(R.id.settings_layout_about);
        assertTrue(screen() instanceof AboutFragment);
        // After About, Back from Settings must lead to the home screen.
        openSettings();
        activity.onBackPressed();
        Hosts.settle();
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void blockedNotificationsOpenTheirSettings() throws Exception {
        // The system blocks notifications before the activity is built.
        shadowOf(Hosts.app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        openSettings();
        Switch toggle = activity.findViewById(R.id.settings_switch_notification);
        toggle.performClick();
        // The switch stays off, and the app's notification settings screen opens instead.
        assertFalse(toggle.isChecked());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        // allowed on return: the switch shows the stored choice and nothing reopens
        shadowOf(Hosts.app().getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        // pause and resume stand for coming back from that screen; the switch must then show on
        // and no second settings screen may start.
        controller.pause().resume();
        Hosts.settle();
        assertTrue(toggle.isChecked());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void openSettings() throws InterruptedException {
        activity = controller.get();
        Hosts.settle();
        click(R.id.main_button_settings);
    }

    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        Hosts.settle();
    }

    private Object screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static int night(Resources resources) {
        // Keeps only the night bits of uiMode, dropping its type bits, so it compares with
        // UI_MODE_NIGHT_YES and UI_MODE_NIGHT_NO.
        return resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}

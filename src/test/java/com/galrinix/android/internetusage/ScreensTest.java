/*
 * Drives MainActivity through the Summary, History and About screens and checks the shown totals,
 * the bar chart's values and touch mapping, dialogs, started intents and Back navigation. setUp
 * records three samples today and one two days back on a Wi-Fi connection, and every expected
 * figure below is a sum of those samples by network type and uid. Each test builds a fresh
 * activity with open, then acts through click, which performs the click and calls Hosts.settle
 * before anything is read. The server started in setUp is stopped in tearDown.
 */
package com.galrinix.android.internetusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import app.ui.HistoryFragment;
import app.ui.SettingsFragment;
import app.ui.SummaryFragment;

import com.galrinix.android.internetusage.chart.UsageBarChart;
import com.galrinix.android.internetusage.ui.MainActivity;

import hosts.NetworkStatsService;
import hosts.VendorServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Summary, History and About screens, and the chart's touch mapping. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final long now = System.currentTimeMillis();
    /**
     * Exactly two days earlier, so it lands in chart slot 4 of seven, with today in slot 6.
     */
    private final long before = now - 2 * 86400000L;
    private VendorServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        NetworkStatsService stats = Hosts.netstats();
        // Today on type 1: uid 1000 adds 300 MB down and 100 MB up. The uid -5 row below is shown
        // as hotspot (20 + 10 = 30MB) but also counts in the totals: 300 + 20 = 320MB down and 100
        // + 10 = 110MB up.
        stats.add(1, now, 1000, 300 * Hosts.MB, 100 * Hosts.MB);
        stats.add(1, now, -5, 20 * Hosts.MB, 10 * Hosts.MB);
        // Type 0 traffic is kept apart and shows only after switching network, as 7MB under
        // Cellular.
        stats.add(0, now, 1000, 7 * Hosts.MB, 0);
        // History adds these 50 MB only when this day falls in the current month.
        stats.add(1, before, 1000, 50 * Hosts.MB, 0);
        Hosts.network(NetworkCapabilities.TRANSPORT_WIFI);
        Hosts.grantPhoneState();
        server = Hosts.server();
        // Marks the subscription as held; SubscriptionTest shows the Summary tab opening the buy
        // screen when it is unpaid.
        prefs("settings").edit().putBoolean("summary_plus", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void summary() throws Exception {
        open(R.id.main_button_summary);
        assertEquals("110MB", text(R.id.summary_text_upload));
        assertEquals("320MB", text(R.id.summary_text_download));
        assertEquals("30MB", text(R.id.summary_text_hotspot));
        UsageBarChart chart = activity.findViewById(R.id.summary_barchart);
        // Today's bar is 320 + 110 = 430 MB, in the last slot.
        assertEquals(430, chart.values[6], 0);
        assertEquals(50, chart.values[4], 0);
        // Switching network leaves only the 7 MB of type 0.
        click(R.id.summary_layout_network);
        assertEquals("Cellular", text(R.id.summary_text_network));
        assertEquals("7MB", text(R.id.summary_text_download));
        // Back is pressed three times, with two seconds idled after the first; only the third
        // finishes the activity, so the second press alone must not leave.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chartTouchSelectsBarsNotGaps() throws Exception {
        open(R.id.main_button_summary);
        UsageBarChart chart = activity.findViewById(R.id.summary_barchart);
        // The chart is drawn once into an offscreen bitmap before its bar geometry fields are
        // read.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // Right edge of bar 4: its slot starts at 4 * barSlot and the bar covers barWidth of it,
        // e.g. slot 40 and width 30 give 190.
        float edge = chart.barSlot * 4 + chart.barWidth;
        touch(chart, edge);
        assertEquals(4, chart.highlightIndex);
        assertEquals(chart.topLabels[4], text(R.id.summary_text_date));
        assertEquals("50MB", text(R.id.summary_text_data));
        // One pixel past that edge is the gap: nothing is highlighted and the labels return to
        // today's slot 6.
        touch(chart, edge + 1);
        assertEquals(-1, chart.highlightIndex);
        assertEquals(chart.topLabels[6], text(R.id.summary_text_date));
        assertEquals("430MB", text(R.id.summary_text_data));
    }

    @Test
    public void history() throws Exception {
        open(R.id.main_button_summary);
        click(R.id.summary_button_history);
        assertTrue(screen() instanceof HistoryFragment);
        Calendar day = Calendar.getInstance();
        int month = day.get(Calendar.MONTH);
        day.setTimeInMillis(before);
        // History covers the whole month, so in the same month the older 50 MB is added: 320 + 50
        // = 370 down, 430 + 50 = 480 total.
        boolean sameMonth = day.get(Calendar.MONTH) == month;
        assertEquals("110MB", text(R.id.history_text_upload));
        assertEquals(sameMonth ? "370MB" : "320MB", text(R.id.history_text_download));
        assertEquals("30MB", text(R.id.history_text_hotspot));
        assertEquals(sameMonth ? "480MB" : "430MB", text(R.id.history_text_total));
        // a day picked and then cancelled leaves the month's range
        pickDay(day).findViewById(R.id.calendar_button_cancel).performClick();
        click(R.id.history_layout_network);
        assertEquals("7MB", text(R.id.history_text_total));
        // Saving narrows the range to that single day, which holds only the 50 MB download.
        pickDay(day).findViewById(R.id.calendar_button_save).performClick();
        Hosts.settle();
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(day.getTime()), text(R.id.history_text_date));
        assertEquals("0MB", text(R.id.history_text_upload));
        assertEquals("50MB", text(R.id.history_text_total));
        // After the save the total is the Wi-Fi figure again, and this click must switch the label
        // to Cellular.
        click(R.id.history_layout_network);
        assertEquals("Cellular", text(R.id.history_text_network));
        activity.onBackPressed();
        Hosts.settle();
        assertTrue(screen() instanceof SummaryFragment);
        click(R.id.summary_button_history);
        click(R.id.history_button_back);
        assertTrue(screen() instanceof SummaryFragment);
    }

    @Test
    public void about() throws Exception {
        open(R.id.main_button_settings);
        click(R.id.settings_layout_about);
        // The update row starts hidden. Storing version_code 2 in the "update" preferences makes
        // it visible the next time About opens.
        assertEquals(View.GONE, activity.findViewById(R.id.about_layout_update).getVisibility());
        activity.onBackPressed();
        Hosts.settle();
        assertTrue(screen() instanceof SettingsFragment);
        prefs("update").edit().putInt("version_code", 2).commit();
        click(R.id.settings_layout_about);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.about_layout_update).getVisibility());
        click(R.id.about_layout_update);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.update_button).isShown());
        // Parallel arrays: row i must start actions[i], and its data or text must contain
        // targets[i].
        int[] rows = {R.id.about_layout_feedback, R.id.about_layout_privacy, R.id.about_layout_share, R.id.about_layout_rate};
        String[] actions = {Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_SEND, Intent.ACTION_VIEW};
        String store = "play.google.com/store/apps/details?id=" + activity.getPackageName();
        String[] targets = {"mailto:", "vendor.example/policy/", store, store};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(actions[i], intent.getAction());
            // Joining data and EXTRA_TEXT lets one contains check cover both VIEW and SEND
            // intents; a null part simply becomes the text "null".
            String target = intent.getDataString() + intent.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(target, target.contains(targets[i]));
        }
        activity.onBackPressed();
        Hosts.settle();
        assertTrue(screen() instanceof SettingsFragment);
    }

    private Dialog pickDay(Calendar day) throws InterruptedException {
        click(R.id.history_layout_calendar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendar = dialog.findViewById(R.id.calendar_view);
        // Reads the listener that the dialog set, through the framework's private fields mDelegate
        // and mOnDateChangeListener, so the test depends on those internal names.
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // Calls the listener as a tap would, with year, 0-based month and day of month.
        listener.onSelectedDayChange(calendar, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        return dialog;
    }

    private void open(int tab) throws Exception {
        // Each call replaces the activity field with a newly built activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Hosts.settle();
        click(tab);
    }

    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        Hosts.settle();
    }

    private void touch(View view, float x) {
        long time = SystemClock.uptimeMillis();
        // Sends only ACTION_DOWN, at y 10 and with no up event, so the chart must update its
        // selection on the down alone.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Object screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static SharedPreferences prefs(String name) {
        return Hosts.app().getSharedPreferences(name, 0);
    }
}

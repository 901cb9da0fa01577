/*
 * Drives MainActivity under Robolectric to check how update settings reach the "update"
 * preferences and the update dialog. Each test either lets the activity fetch the settings from a
 * local test server or writes the preferences itself, then cycles the activity through pause and
 * resume, because the prompt is decided on resume. The assertions read the same keys the activity
 * writes (version_code, message, last_day, date) and expect the dd/MM/yyyy date format.
 */
package com.galrinix.android.internetusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.galrinix.android.internetusage.ui.MainActivity;

import hosts.VendorServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The update prompt and the update settings from the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final SharedPreferences update = Hosts.app().getSharedPreferences("update", 0);
    /**
     * Formatted like the stored date key, so comparing the two shows whether the prompt was
     * recorded as shown today.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        Hosts.netstats();
        Hosts.grantPhoneState();
        server = Hosts.server();
    }

    @After
    public void tearDown() {
        // The server is started for each test and stopped here, so update values set in one test
        // do not reach the next.
        server.stop();
    }

    @Test
    public void fetchedUpdateIsOfferedOnResume() throws Exception {
        server.setUpdate("version_code", 5);
        server.setUpdate("description", "Faster charts");
        server.setUpdate("message", "Please update");
        server.setUpdate("last_day", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets pending work finish so the fetched values are in the preferences; no dialog has
        // been shown yet, and the prompt waits for the next resume.
        Hosts.settle();
        assertEquals(5, update.getInt("version_code", 0));
        assertEquals("Please update", update.getString("message", null));
        assertFalse(update.getBoolean("last_day", true));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // This resume finds version 5 stored, which is above the installed versionCode 1, so the
        // dialog with the fetched description is offered.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Faster charts", ((TextView) dialog.findViewById(R.id.update_text_description)).getText().toString());
        dialog.findViewById(R.id.update_button).performClick();
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.galrinix.android.internetusage"));
        dialog.findViewById(R.id.update_button_later).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promptShowsOnceADayUntilNoNewerVersion() throws Exception {
        update.edit().putInt("version_code", 2).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Version 2 is above the installed versionCode 1, so the prompt shows once at start-up and
        // today's date is stored as the day it was shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(today, update.getString("date", null));
        // Same day, so the stored date keeps a second prompt from appearing.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        update.edit().putInt("version_code", 1).commit(); // the manifest's versionCode
        // With version 1 no newer than the installed one, resume replaces the stored date with the
        // fixed value checked below instead of today's.
        controller.pause().resume();
        assertEquals("06/11/2000", update.getString("date", null));
    }

    @Test
    public void lastDayShowsOnEveryResumeWithoutLater() throws Exception {
        // Today's date is already stored, which would hide the prompt under the once-a-day rule,
        // so a shown dialog proves that last_day overrides it.
        update.edit().putInt("version_code", 2).putBoolean("last_day", true).putString("date", today).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertFalse(shadowOf(first).isCancelable());
        assertEquals(View.GONE, first.findViewById(R.id.update_button_later).getVisibility());
        controller.pause().resume();
        // Each resume shows a new dialog instance rather than reshowing the earlier one.
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }
}

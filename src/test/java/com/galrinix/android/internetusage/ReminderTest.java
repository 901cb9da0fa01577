/*
 * Checks that the reminder job posts a notification only once the stored reminder time has been
 * reached, and only once per calendar date. The run helper writes an hour and minute to the
 * "settings" preferences, starts a new ReminderJobService, waits for the job to report finished
 * and returns every notification the shadow manager holds. Runs share state only through
 * preferences: the stored notification_date marks today as done, so cancelling the posted
 * notification and running again must post nothing.
 */
package com.galrinix.android.internetusage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.os.PersistableBundle;

import com.galrinix.android.internetusage.notification.ReminderJobService;
import com.galrinix.android.internetusage.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily reminder job. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Its shadow collects notifications across every run in a test, so counts include earlier
     * posts unless they are cancelled.
     */
    private final NotificationManager manager = Hosts.app().getSystemService(NotificationManager.class);

    @Test
    public void firesFromSetTimeOnlyOncePerDate() throws Exception {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, e.g. 14:35 gives 14 * 60 + 35 = 875; run gets it back as hour
        // 875 / 60 = 14 and minute 875 % 60 = 35.
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // With 875 the check sets 14:37 and expects nothing. Past 1436 the check is skipped, since
        // adding two minutes would go beyond 23:59.
        if (minutes < 1437) { // two minutes ahead must stay today
            assertEquals(0, run((minutes + 2) / 60, (minutes + 2) % 60).size());
        }
        // A time equal to the current minute counts as reached, so exactly one notification is
        // expected.
        List<Notification> posted = run(minutes / 60, minutes % 60);
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("notify", reminder.getChannelId());
        assertEquals("Internet Usage", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // The job records today's date as dd/MM/yyyy, and this is what stops a second post on the
        // same date.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                Hosts.app().getSharedPreferences("settings", 0).getString("notification_date", null));
        // Empties the shadow's list so the next count shows only what the following run posts.
        manager.cancelAll();
        assertEquals(0, run(minutes / 60, minutes % 60).size());
    }

    /**
     * commit writes the time before the service starts. Each call builds a new service, so only
     * preferences carry over between calls.
     */
    private List<Notification> run(int hour, int minute) throws Exception {
        Hosts.app().getSharedPreferences("settings", 0).edit()
                .putInt("notification_hour", hour).putInt("notification_minute", minute).commit();
        ReminderJobService service = Robolectric.buildService(ReminderJobService.class).create().get();
        // The job gets empty extras; the test passes its inputs only through the preferences
        // written above.
        service.onStartJob(new JobParameters(null, null, 0, new PersistableBundle(), null, null, 0,
                false, false, false, null, null, null));
        // Polls up to 100 times at 20 ms, about two seconds, because the job may finish off this
        // thread; if it never finishes, the counts are read anyway.
        for (int i = 0; i < 100 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(20);
        }
        Hosts.settle();
        return shadowOf(manager).getAllNotifications();
    }
}

/*
 * Applies a notification switch state. When enabled, it schedules a persisted periodic job for
 * ReminderJobService that needs any network; when disabled, it cancels that job. In both cases it
 * updates the time section through the fragment and stores the state under "notification".
 * NotificationToggleListener posts it 100 ms after the switch changes.
 */
package app.ui;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.widget.TextView;

import com.galrinix.android.internetusage.notification.ReminderJobService;

class NotificationScheduler implements Runnable {
    final boolean enabled;
    final TextView statusView;
    final SettingsFragment settings;

    NotificationScheduler(SettingsFragment fragment, boolean enabled, TextView textView) {
        settings = fragment;
        this.enabled = enabled;
        statusView = textView;
    }

    public void run() {
        ComponentName name = new ComponentName(settings.activity, ReminderJobService.class);
        // Job id 0 must match the cancel below. Scheduling the same id replaces the earlier job.
        // 900000 ms is 15 minutes, the platform minimum period.
        JobInfo info = new JobInfo.Builder(0, name).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).setPeriodic(900000L)
                .build();
        // Persisting a job across reboots requires the RECEIVE_BOOT_COMPLETED permission; without
        // it schedule throws.
        JobScheduler scheduler = (JobScheduler) settings.activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (enabled) {
            scheduler.schedule(info);
            settings.updateTimeSection(statusView, true);
        } else {
            scheduler.cancel(0);
            settings.updateTimeSection(statusView, false);
        }
        settings.preferencesEditor.putBoolean("notification", enabled).apply();
    }
}

/*
 * Posts a reminder notification once the current time reaches a stored hour and minute, at most
 * once per calendar day. The job runs the check on its own thread. showReminder reads the
 * settings, posts the notification if it is due, and records today's date so the rest of the day
 * is skipped. It ends by asking the scheduler to reschedule the job.
 */
package com.galrinix.android.internetusage.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galrinix.android.internetusage.R;
import com.galrinix.android.internetusage.ui.MainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReminderJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters jobParams) {
        Thread myThread = new Thread(new Runnable() {
            public void run() {
                showReminder(ReminderJobService.this, jobParams);
            }
        });

        myThread.start();
        // Returning true tells the system the work goes on in the thread, so the job stays active
        // until showReminder calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job if it is stopped early.
        return true;
    }

    public static void showReminder(ReminderJobService service, JobParameters jobParams) {
        SharedPreferences sharedPref = service.getSharedPreferences("settings", MODE_PRIVATE);

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        String time = timeFormat.format(calendar.getTime());
        // Formatting as HH:mm and splitting gives 24-hour fields, e.g. 14:05 yields hours 14 and
        // minutes 5.
        String[] system_time = time.split(":");
        String sys_time_date = dateFormat.format(calendar.getTime());

        int sys_time_hours = Integer.parseInt(system_time[0]);
        int sys_time_minutes = Integer.parseInt(system_time[1]);

        int notification_time_hour = sharedPref.getInt("notification_hour", 14);
        int notification_time_minute = sharedPref.getInt("notification_minute", 0);

        String default_date = "06/11/2000";
        // Dates are compared as dd/MM/yyyy strings; the fixed default only has to differ from
        // today so that a first run can fire.
        String lastFiredate = sharedPref.getString("notification_date", default_date);

        // Example with a 14:30 setting: 14:29 is not reached, 14:30 is reached (same hour, minutes
        // >= 30), and 15:05 is reached (later hour).
        boolean reminderTimeReached = sys_time_hours > notification_time_hour
                || (sys_time_hours == notification_time_hour && sys_time_minutes >= notification_time_minute);

        if (!sys_time_date.equals(lastFiredate) && reminderTimeReached) {

            // Notification channels exist only from API 26; the id "notify" must match the one
            // passed to the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("notify",
                        "Internet Usage",
                        NotificationManager.IMPORTANCE_HIGH);
                NotificationManager notificationManager = service.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }

            NotificationManagerCompat notificationManager = new NotificationManagerCompat(service);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "notify");
            builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength("Internet Usage");
            builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Tap to check your internet data usage");
            builder.mNotification.icon = R.drawable.i_n;
            builder.mCategory = "reminder";
            builder.mPriority = NotificationCompat.PRIORITY_HIGH;
            builder.mContentIntent = PendingIntent.getActivity(service, 0, new Intent(service, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);

            Notification notification = builder.build();
            BaseBundle extras = notification.extras;
            // Notifications flagged for the side channel are handed to it instead of the system manager
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                NotificationManagerCompat.NotifyTask task = new NotificationManagerCompat.NotifyTask(service.getPackageName(), notification);
                synchronized (NotificationManagerCompat.sLock) {
                    if (NotificationManagerCompat.sSideChannelManager == null) {
                        NotificationManagerCompat.sSideChannelManager = new NotificationManagerCompat.SideChannelManager(service.getApplicationContext());
                    }
                    NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, task).sendToTarget();
                }
                // Removes any copy of id 1 shown through the system manager, since this
                // notification goes to the side channel instead.
                notificationManager.mNotificationManager.cancel(null, 1);
            } else {
                // Posting with a null tag and the fixed id 1 replaces the previous reminder rather
                // than adding another.
                notificationManager.mNotificationManager.notify(null, 1, notification);
            }
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("notification_date", sys_time_date);
            // The date is saved only after posting, so a failure before this point leaves the
            // reminder due on the next run; apply writes asynchronously.
            editor.apply();
        }

        // Runs whether or not a notification was posted; true requests a reschedule so the check
        // repeats.
        service.jobFinished(jobParams, true);
    }

}

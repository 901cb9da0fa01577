// Stand-in for the androidx Core library's NotificationManagerCompat, with only the members this app calls.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Gives access to the platform NotificationManager, plus the side channel's task and handler.
 */
public class NotificationManagerCompat {
    /** Guards the creation of the shared side-channel handler. */
    public static final Object sLock = new Object();
    /** The shared side-channel handler, created on first use. */
    public static SideChannelManager sSideChannelManager;

    public final NotificationManager mNotificationManager;

    public NotificationManagerCompat(Context context) {
        mNotificationManager = context.getSystemService(NotificationManager.class);
    }

    /** Whether this app may post notifications: the platform's answer. */
    public boolean areNotificationsEnabled() {
        return mNotificationManager.areNotificationsEnabled();
    }

    /** A notification to be posted through the side channel. */
    public static class NotifyTask {
        final String packageName;
        final Notification notification;

        public NotifyTask(String packageName, Notification notification) {
            this.packageName = packageName;
            this.notification = notification;
        }
    }

    /** Posts the notifications sent to its handler as NotifyTask messages, under id 1. */
    public static class SideChannelManager {
        public final Handler mHandler;

        public SideChannelManager(Context context) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            mHandler = new Handler(Looper.getMainLooper(), message -> {
                // Posts under a null tag and id 1 whatever the task; the library's side channel
                // hands tasks to bound listener services.
                manager.notify(null, 1, ((NotifyTask) message.obj).notification);
                return true;
            });
        }
    }
}

// Stand-in for the androidx Core library's NotificationManagerCompat, under the member names this app calls.
package b0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Gives access to the platform NotificationManager, plus the side channel's task and handler.
 */
public class x_2 {
    /** Guards the creation of the shared side-channel handler. */
    public static final Object f = new Object();
    /** The shared side-channel handler, created on first use. */
    public static c_2 g;

    /** The platform notification manager. */
    public final NotificationManager b_5;

    public x_2(Context context) {
        b_5 = context.getSystemService(NotificationManager.class);
    }

    /** A notification to be posted through the side channel. */
    public static class a_2 {
        final String packageName;
        final Notification notification;

        public a_2(String packageName, Notification notification) {
            this.packageName = packageName;
            this.notification = notification;
        }
    }

    /** Posts the notifications sent to its handler as a_2 messages, under id 1. */
    public static class c_2 {
        public final Handler q;

        public c_2(Context context) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            q = new Handler(Looper.getMainLooper(), message -> {
                manager.notify(null, 1, ((a_2) message.obj).notification);
                return true;
            });
        }
    }
}

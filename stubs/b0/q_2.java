// Stand-in for the androidx Core library's NotificationCompat.Builder, under the member names this app calls.
package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Collects a notification's parts and builds a platform Notification on a channel.
 */
public class q_2 {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    /** Title. */
    public CharSequence e;
    /** Text. */
    public CharSequence f;
    /** Content intent, sent when the notification is tapped. */
    public PendingIntent g;
    /** Priority. */
    public int h;
    /** Category. */
    public String l;
    /** Holds the small icon in its icon field. */
    public Notification p = new Notification();

    public q_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts a text to the length a notification keeps. */
    public static CharSequence b(CharSequence cs) {
        if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
            return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return cs;
    }

    /** Builds the notification. */
    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setSmallIcon(p.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(h)
                .setCategory(l)
                .build();
    }
}

// Stand-in for the androidx Core library's NotificationCompat, with only the members this app calls.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static final int PRIORITY_HIGH = 1;

    /**
     * Collects a notification's parts and builds a platform Notification on a channel.
     */
    public static class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        private final Context context;
        private final String channelId;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        /** Sent when the notification is tapped. */
        public PendingIntent mContentIntent;
        public int mPriority;
        public String mCategory;
        /** Holds the small icon in its icon field. */
        public Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        /** Cuts a text to the length a notification keeps. */
        public static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
                return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return cs;
        }

        public Notification build() {
            return new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setPriority(mPriority)
                    .setCategory(mCategory)
                    .build();
        }
    }
}

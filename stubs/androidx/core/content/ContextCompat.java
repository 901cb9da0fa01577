// Stand-in for the androidx Core library's ContextCompat, with only the members this app calls.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    /** Whether this process holds the permission: PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        // Unlike the library, no null-permission check.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

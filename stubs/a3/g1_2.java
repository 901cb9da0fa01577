// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package a3;

import android.util.Log;

/** The SDK's log. */
public final class g1_2 {
    public static void e(String message) {
        Log.e("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

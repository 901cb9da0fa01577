// Stand-in for the Google Mobile Ads SDK's ad mode setting, under the names the code calls.
package manager;

public final class AdManager {
    public static int mode;

    public static void setMode(int newMode) {
        mode = newMode;
    }
}

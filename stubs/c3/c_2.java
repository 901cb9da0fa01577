// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package c3;

/** Told when a mediated ad fails to load. */
public interface c_2 {
    void e(com.google.android.gms.ads.AdError error);
}

// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package n5;

/** Gives a value. */
public interface r_2 {
    Object zza_2();
}

// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package c3;

/** A mediation adapter. */
public class a_2 {
}

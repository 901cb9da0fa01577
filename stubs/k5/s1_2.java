// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package k5;

public class s1_2 {
}

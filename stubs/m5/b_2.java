// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package m5;

public class b_2 {
}

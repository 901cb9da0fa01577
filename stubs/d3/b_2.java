// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package d3;

public interface b_2 {
}

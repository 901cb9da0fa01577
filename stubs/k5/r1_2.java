// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package k5;

public final class r1_2 {
    public final y a;
    public final s1_2 b;
    public final m5.b_2 c;

    public r1_2(y a, s1_2 b, m5.b_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

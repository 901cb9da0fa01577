// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package t2;

import android.os.Bundle;

/** An ad error: a is the code, b the message, c the domain. */
public final class a_2 {
    public final int a;
    public final String b;
    public final String c;

    public a_2(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The error as the Bundle handed to the remote listeners. */
    public Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", a);
        bundle.putString("message", b);
        bundle.putString("domain", c);
        return bundle;
    }
}

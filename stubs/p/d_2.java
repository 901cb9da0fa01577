// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package p;

import com.google.android.gms.internal.measurement.n_2;

import java.util.HashMap;

/** Values by name. */
public class d_2 {
    public final HashMap<String, n_2> values = new HashMap<>();

    public void f(String name, n_2 value) {
        values.put(name, value);
    }
}

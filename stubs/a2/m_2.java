// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package a2;

import com.google.android.gms.internal.ads.ti0;

/** Runs one case, picked by kind; the code uses 4: tell target. */
public final class m_2 implements Runnable {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ti0) target).a();
    }
}

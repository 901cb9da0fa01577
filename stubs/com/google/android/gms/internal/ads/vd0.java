// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class vd0 {
    public final ae0 a;
    public final Context b;
    public final String c;

    public vd0(ae0 a, Context b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

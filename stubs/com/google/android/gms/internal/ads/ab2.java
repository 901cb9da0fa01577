// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ab2 implements jm0 {
    public final Context context;
    public final long createdAt;

    public ab2(Context context, long createdAt) {
        this.context = context;
        this.createdAt = createdAt;
    }
}

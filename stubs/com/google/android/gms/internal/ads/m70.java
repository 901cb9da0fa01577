// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class m70 {
    /** Runs each task on the calling thread. */
    public static final Executor e = Runnable::run;
}

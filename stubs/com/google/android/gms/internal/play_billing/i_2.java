// Stand-in for the Play Billing library's empty immutable list, under the member names this app calls.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;

/** Holds the empty list that failed queries report. */
public final class i_2 {
    public static final e_2 t = e_2.s(Collections.emptyList());
}

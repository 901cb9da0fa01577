/*
 * Holds three objects (primary, adapter and loader) behind several interfaces, with a kind code
 * set by the constructor that built the instance: 0 to 3 for the typed constructors, or any value
 * through the generic one. Each method reads the fields as the types it needs. e reports a
 * mediation load failure to a qz listener, build and getDetails create or fetch ad objects, and
 * zza_2 combines the results of three providers.
 */
package d3;

import a3.g1_2;

import android.content.Context;
import android.os.RemoteException;

import c3.j_2;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.ad1;
import com.google.android.gms.internal.ads.ae0;
import com.google.android.gms.internal.ads.c00;
import com.google.android.gms.internal.ads.p21;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.t42;
import com.google.android.gms.internal.ads.tc1;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.vc1;
import com.google.android.gms.internal.ads.vd0;

import k5.r1_2;
import k5.s1_2;
import k5.y;

import n5.r_2;

public final class MediationAdapterWrapper implements d_2, c3.c_2,
        p21, r_2 {
    public final Object primary;
    public Object adapter;
    public Object loader;
    public final int kind;

    public MediationAdapterWrapper(CustomEventAdapter adapter, CustomEventAdapter primary, j_2 loader) {
        this.kind = 0;
        this.adapter = adapter;
        this.primary = primary;
        this.loader = loader;
    }

    public MediationAdapterWrapper(c00 loader, qz primary, c3.a_2 adapter) {
        this.kind = 1;
        this.loader = loader;
        this.primary = primary;
        this.adapter = adapter;
    }

    public MediationAdapterWrapper(ae0 primary) {
        this.kind = 2;
        this.primary = primary;
    }

    public MediationAdapterWrapper(ad1 primary, tc1 adapter, String loader) {
        this.kind = 3;
        this.primary = primary;
        this.adapter = adapter;
        // A null loader name falls back to the AdMob adapter class name, so this constructor never
        // stores a null loader.
        this.loader = loader == null ? "com.google.ads.mediation.admob.AdMobAdapter" : loader;
    }

    public MediationAdapterWrapper(Object primary, Object adapter, Object loader, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.adapter = adapter;
        this.loader = loader;
    }

    @Override
    public final void e(com.google.android.gms.ads.AdError error) {
        // adapter must be a c3.a_2 and primary a qz here; the adapter's class name opens the log
        // line.
        String adapterName = ((c3.a_2) adapter).getClass().getCanonicalName();
        int code = error.code;
        String message = error.message;
        try {
            String domain = error.domain;
            g1_2.e(adapterName + "failed to load mediation ad: ErrorCode = " + code
                    + ". ErrorMessage = " + message + ". ErrorDomain = " + domain);
            qz listener = (qz) primary;
            // The three listener calls share one try, so a RemoteException from an earlier call
            // skips the later ones and is only logged.
            listener.t3(error.toBundle());
            listener.K3(message, code);
            listener.D(code);
        } catch (RemoteException e) {
            g1_2.h("", e);
        }
    }

    @Override
    public final void g(Object obj) {
        switch (kind) {
            // Only kind 4 delivers adapter, as an s_2, to the target; other kinds ignore the
            // argument after casting it.
            case 4: {
                s_2 payload = (s_2) adapter;
                t42 target = (t42) obj;
                target.e(payload);
                return;
            }
            default: {
                t42 ignored = (t42) obj;
                return;
            }
        }
    }

    public final vc1 getDetails() {
        return (vc1) ((ad1) primary).b.q;
    }

    public final vd0 build() {
        // build needs adapter to hold a Context and loader a String; the one-argument constructor
        // leaves both null, so they must be assigned before this is called.
        uq.t((Context) adapter, Context.class);
        return new vd0((ae0) primary, (Context) adapter, (String) loader);
    }

    @Override
    public final Object zza_2() {
        // Providers are read in the order primary, adapter, loader, each field must be an r_2, and
        // their results become the arguments of r1_2 in that order.
        Object primaryValue = ((r_2) primary).zza_2();
        Object adapterValue = ((r_2) adapter).zza_2();
        m5.b_2 loaderValue = (m5.b_2) ((r_2) loader).zza_2();
        return new r1_2((y) primaryValue, (s1_2) adapterValue, loaderValue);
    }
}

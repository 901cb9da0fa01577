/*
 * Maps several callback interfaces onto one object whose behaviour comes from its kind code and
 * the two objects it stores. The typed constructors fix kind 2, 8 or 9 and what first and second
 * hold, while the generic ones accept any kind. The methods cast first and second to the types
 * their branch expects, so a kind paired with objects of other types fails with ClassCastException
 * when called.
 */
package d3;

import a2.m_2;

import a3.g1_2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ab2;
import com.google.android.gms.internal.ads.aw;
import com.google.android.gms.internal.ads.cn0;
import com.google.android.gms.internal.ads.ji0;
import com.google.android.gms.internal.ads.jm0;
import com.google.android.gms.internal.ads.k60;
import com.google.android.gms.internal.ads.lf0;
import com.google.android.gms.internal.ads.m70;
import com.google.android.gms.internal.ads.p00;
import com.google.android.gms.internal.ads.p21;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.s32;
import com.google.android.gms.internal.ads.s42;
import com.google.android.gms.internal.ads.s9_2;
import com.google.android.gms.internal.ads.t42;
import com.google.android.gms.internal.ads.ti0;
import com.google.android.gms.internal.ads.xl0;
import com.google.android.gms.internal.ads.yo0;
import com.google.android.gms.internal.ads.zo1;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.z_2;

public final class CallbackAdapter
implements b_2, c3.c_2, zo1, cn0, p21, xl0, z_2
{
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public CallbackAdapter(Context context) {
        kind = 9;
        yo0 factory = new yo0();
        first = context.getApplicationContext();
        second = factory;
    }

    public CallbackAdapter(p00 listener, qz adapterListener) {
        kind = 2;
        first = listener;
        second = adapterListener;
    }

    public CallbackAdapter(s42 first, String second) {
        kind = 8;
        this.first = first;
        this.second = second;
    }

    /**
     * Parameters come in the order second, first, kind, unlike the constructor above, but each
     * value still goes into the field of the same name.
     */
    public CallbackAdapter(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final p.d_2 a(n_2 fut) {
        // first must be a p.d_2 and second the String key passed along with fut; the same first
        // object is returned.
        p.d_2 firstClass = (p.d_2) first;
        firstClass.f((String) second, fut);
        return firstClass;
    }

    @Override
    public final void f(Object obj) {
        switch (kind) {
            case 3: {
                String signals = (String) first;
                lf0 holder = (lf0) second;
                // Kind 3 builds a result from the holder's fields, the signals in first and the
                // incoming value, and hands it to holder.w.
                holder.w.a(holder.v.b(holder.t, holder.u, false, signals, (String) obj, holder.u.d));
                return;
            }
            default: {
                ti0 target = (ti0) second;
                // Other kinds first submit a task wrapping second to the m70.e executor and then
                // forward the value to first, so first must be a zo1.
                m70.e.execute(new m_2(4, target));
                ((zo1)first).f((ji0) obj);
                return;
            }
        }
    }

    @Override
    public final void g(Object obj) {
        switch (kind) {
            case 5: {
                ((s9_2) obj).j((String) first, (String) second);
                return;
            }
            case 6: {
                s32 source = (s32) first;
                k60 callback = (k60) second;
                ((aw) obj).K0(source.h, callback);
                return;
            }
            case 7: {
                t42 ignored = (t42) obj;
                return;
            }
            default: {
                t42 ignored = (t42) obj;
                return;
            }
        }
    }

    @Override
    public final void l(Throwable error) {
        switch (kind) {
            default: {
                ti0 target = (ti0) second;
                // Mirrors the default branch of f but forwards the error instead of a value.
                m70.e.execute(new m_2(4, target));
                ((zo1)first).l(error);
                return;
            }
            case 3: {
                String signals = (String) first;
                lf0 holder = (lf0) second;
                // Same as the kind 3 success path, with null in place of the result value.
                holder.w.a(holder.v.b(holder.t, holder.u, false, signals, null, holder.u.d));
                return;
            }
        }
    }

    @Override
    public final void e(com.google.android.gms.ads.AdError error) {
        try {
            ((p00) first).v(error.toBundle());
        } catch (RemoteException e) {
            // A RemoteException from the listener is logged with an empty message and not
            // rethrown.
            g1_2.h("", e);
        }
    }

    @Override
    public final jm0 zza_3() {
        // Needs the layout set by the Context constructor: an application Context in first and a
        // yo0 in second.
        return new ab2((Context) first, ((yo0) second).zza_3());
    }
}

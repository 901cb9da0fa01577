// Stand-in for the Play Billing library's BillingClientImpl, under the member names this app calls.
package billing;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * The billing client. The app binds it to the Play Store's billing service itself (see
 * MainActivity.connectBilling); the client runs the service calls on a background thread.
 */
public class BillingClientImpl {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int q;
    /** The library version sent to the service. */
    public final String r = "7.0.0";
    /** Where results are delivered: the main thread. */
    public final Handler s = new Handler(Looper.getMainLooper());
    /** The service binding. */
    public final Binding t = new Binding();
    public final Context u;
    public final EventLogger v = new EventLogger();
    /** The connection bound to the service. */
    public ServiceConnection x;
    /** What the bound service supports: subscriptions (y), extra params (A), pending purchases (B),
     *  offer tokens (C), package names (D), multi-item purchases (E), product details (F),
     *  alternative billing (I). */
    public boolean y, A, B, C, D, E, F, I;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing");
        thread.setDaemon(true);
        return thread;
    });

    /** Holds the bound service (q.a), null while unbound. */
    public static final class Binding {
        public final a2.v_2 q = new a2.v_2();
    }

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        u = context.getApplicationContext();
        purchasesUpdatedListener = listener;
    }

    /** Whether the client is connected to the billing service. */
    public boolean isReady() {
        return q == 2 && t.q.a != null;
    }

    /** The handler results are delivered on. */
    public Handler k0() {
        return s;
    }

    /** The result for a call that could not run or timed out: disconnected, else a timeout. */
    public BillingResult m0() {
        return q == 0 || q == 3 ? b_2.j : b_2.k;
    }

    /**
     * Runs the callable on a background thread. If it has not finished after the timeout it is
     * cancelled and onTimeout (when given) runs on the handler. Returns null if it cannot run.
     */
    public <T> Future<T> o0(Callable<T> callable, long timeout, Runnable onTimeout, Handler handler) {
        Future<T> future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeout);
        return future;
    }

    /** Reports a purchase flow result with no purchases to the purchases-updated listener. */
    public void l0(BillingResult result) {
        s.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
    }
}

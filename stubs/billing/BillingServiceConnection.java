// Stand-in for the Play Billing library's service connection, under the member names this app calls.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.b_2;

/** Keeps the bound billing service in the client and reports the setup as finished. */
public final class BillingServiceConnection implements ServiceConnection {
    private final BillingClientImpl client;
    private final BillingStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /** Called on the main thread once bound. */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.t.q.a = (BillingService) binder;
        // The stand-in service supports subscriptions, extra params, offer tokens and product details.
        client.y = true;
        client.A = true;
        client.C = true;
        client.F = true;
        client.q = 2;
        listener.onBillingSetupFinished(b_2.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The listener is not told here; the library's connection calls
        // onBillingServiceDisconnected.
        client.t.q.a = null;
        client.q = 0;
    }
}

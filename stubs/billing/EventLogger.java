// Stand-in for the Play Billing library's event logger, under the member names this app calls.
package billing;

import com.google.android.gms.internal.play_billing.k3_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the events the client logs (the real one sends them to the Play Store). */
public final class EventLogger {
    public final List<k3_2> events = Collections.synchronizedList(new ArrayList<>());

    public void log(k3_2 event) {
        events.add(event);
    }

    public void logOk(k3_2 event) {
        events.add(event);
    }
}

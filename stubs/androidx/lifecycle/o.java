// Stand-in for a Firebase type, under the name the code calls.
package androidx.lifecycle;

import com.google.firebase.perf.session.SessionManager;

public final class o implements di.Provider<SessionManager> {
    @Override
    public SessionManager get() {
        return new SessionManager();
    }
}

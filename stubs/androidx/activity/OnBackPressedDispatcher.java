// Stand-in for the androidx Activity library's OnBackPressedDispatcher, with only the members this app calls.
package androidx.activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the back callbacks of the fragments on screen, in the order they were added.
 */
public class OnBackPressedDispatcher {
    private final List<Fragment> owners = new ArrayList<>();
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();

    /** Registers a callback for a fragment. */
    public void addCallback(Fragment owner, OnBackPressedCallback callback) {
        owners.add(owner);
        callbacks.add(callback);
    }

    /** Drops the callbacks of a fragment that leaves the screen. */
    public void remove(Fragment owner) {
        for (int i = owners.size() - 1; i >= 0; i--) {
            if (owners.get(i) == owner) {
                owners.remove(i);
                callbacks.remove(i);
            }
        }
    }

    /** Hands the press to the most recently added enabled callback; false when there is none. */
    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}

// Stand-in for the androidx Fragment library's FragmentManager, with only the members this app calls.
package androidx.fragment.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Knows which fragment is in which container of its activity.
 */
public class FragmentManager {
    final FragmentActivity activity;
    final Map<Integer, Fragment> fragments = new HashMap<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The fragment in the container with this id, or null. */
    public Fragment findFragmentById(int id) {
        // Containers only; the library also searches the back stack.
        return fragments.get(id);
    }
}

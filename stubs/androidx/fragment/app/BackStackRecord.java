// Stand-in for the androidx Fragment library's BackStackRecord (a fragment transaction), with only the members this app calls.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * One replace of the fragment in a container, carried out on the main thread when committed.
 */
public class BackStackRecord {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Replaces the fragment in the container with this id. */
    public void replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
    }

    /** Commits: the replace runs on the main thread, so a commit from any thread works. */
    public void commit() {
        new Handler(Looper.getMainLooper()).post(this::run);
    }

    private void run() {
        FragmentActivity activity = manager.activity;
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = manager.fragments.get(containerId);
        if (old != null) {
            activity.getOnBackPressedDispatcher().remove(old);
            if (old.view != null) {
                container.removeView(old.view);
            }
        }
        manager.fragments.put(containerId, fragment);
        fragment.host = activity;
        // Only onCreateView and, when resumed, onResume run here; the library runs the whole
        // lifecycle.
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
        }
        if (activity.resumed) {
            fragment.onResume();
        }
    }
}

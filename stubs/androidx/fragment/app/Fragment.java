// Stand-in for the androidx Fragment library's Fragment, with only the members this app calls.
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen part placed into a container of a FragmentActivity by a BackStackRecord.
 */
public class Fragment implements View.OnCreateContextMenuListener {
    // Package-private, so subclasses in the app do not see them.
    FragmentActivity host;
    View view;

    public Fragment() {
    }

    /** The activity the fragment is attached to. */
    public final FragmentActivity requireActivity() {
        // Gives null before a replace runs; the library's requireActivity throws
        // IllegalStateException instead.
        return host;
    }

    /** The activity's resources. */
    public final Resources getResources() {
        return host.getResources();
    }

    /** Called when the fragment is resumed. */
    public void onResume() {
    }

    /** The layout inflater for the fragment's views: the activity's. */
    public final LayoutInflater getLayoutInflater() {
        return host.getLayoutInflater();
    }

    /** Creates the fragment's view; none by default. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }
}

// Stand-in for the androidx Fragment library's FragmentActivity, with only the members this app calls.
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

/**
 * An activity that holds fragments and hands back presses to their callbacks.
 */
public class FragmentActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();
    final FragmentManager fragmentManager = new FragmentManager(this);
    boolean resumed;

    /** The back-press dispatcher. */
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (Fragment fragment : fragmentManager.fragments.values()) {
            fragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Fragments get no onPause here, unlike the library, which pauses them with the activity.
        super.onPause();
        resumed = false;
    }

    @Override
    public void onBackPressed() {
        if (!onBackPressedDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

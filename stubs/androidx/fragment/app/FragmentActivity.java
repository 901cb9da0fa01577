// Stand-in for the androidx Fragment library's FragmentActivity, under the member names this app calls.
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

/**
 * An activity that holds fragments and hands back presses to their callbacks.
 */
public class FragmentActivity extends Activity {
    /** The back-press dispatcher. */
    public final OnBackPressedDispatcher u = new OnBackPressedDispatcher();
    final FragmentManager fragmentManager = new FragmentManager(this);
    boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (Fragment fragment : fragmentManager.fragments.values()) {
            fragment.D();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onBackPressed() {
        if (!u.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

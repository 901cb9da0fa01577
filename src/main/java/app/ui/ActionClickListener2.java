/*
 * Dispatches a click by the action code fixed at construction. Code 0 casts the fragment to
 * SettingsFragment and starts an activity for an external subscriptions page; any other code casts
 * it to SummaryFragment and flips its network type. The code and the fragment's class must agree,
 * or the cast throws ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public ActionClickListener2(int action, Fragment target) {
        this.action = action;
        fragment = target;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                // Passes a VIEW intent for the Play subscriptions page of "summary_plus" to the
                // fragment's startActivity.
                settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=summary_plus&package=com.galrinix.android.internetusage")));
                return;
            default:
                SummaryFragment summaryFragment = (SummaryFragment) fragment;
                // Type 1 becomes 0, and any other value, including -1, becomes 1.
                if (summaryFragment.networkType == 1) {
                    summaryFragment.updateNetworkType(0);
                    return;
                } else {
                    summaryFragment.updateNetworkType(1);
                    return;
                }
        }
    }
}

/*
 * Click listener for the second tab that reads the subscription flag on every click, so a verdict
 * stored by purchase verification takes effect on the next tap.
 */
package listener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.BackStackRecord;

import app.ui.BuyFragment;
import app.ui.SummaryFragment;

import com.galrinix.android.internetusage.R;
import com.galrinix.android.internetusage.ui.MainActivity;

/**
 * The Summary tab: shows SummaryFragment once a verified "summary_plus" subscription is recorded,
 * else BuyFragment, and colours the second tab.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissDialogListener(int index, MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Reads the same file and key that the purchase listeners write; a missing key counts as
        // not subscribed, so a fresh install gets BuyFragment.
        boolean subscribed = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("summary_plus", false);
        BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
        if (subscribed) {
            transaction.replace(R.id.main_frame, new SummaryFragment());
        } else {
            transaction.replace(R.id.main_frame, new BuyFragment());
        }
        transaction.commit();
        // The tab is coloured at once, while commit applies the swap later on the main looper.
        activity.selectTab(1);
    }
}

/*
 * A new SettingsFragment is made on every click, so its state is rebuilt from scratch each time
 * the tab opens.
 */
package listener;

import android.view.View;

import androidx.fragment.app.BackStackRecord;

import app.ui.SettingsFragment;

import com.galrinix.android.internetusage.R;
import com.galrinix.android.internetusage.ui.MainActivity;

/**
 * The Settings tab: puts a new SettingsFragment in main_frame and colours the third tab.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
        transaction.replace(R.id.main_frame, new SettingsFragment());
        // commit is asynchronous, while selectTab(2) colours the third tab at once.
        transaction.commit();
        activity.selectTab(2);
    }
}

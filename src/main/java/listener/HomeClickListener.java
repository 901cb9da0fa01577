/*
 * A new HomeFragment is made on every click, so Home is rebuilt and reads the stored settings
 * again; MainScreenTest relies on this when it checks that the ad row is hidden.
 */
package listener;

import android.view.View;

import androidx.fragment.app.BackStackRecord;

import app.ui.HomeFragment;

import com.galrinix.android.internetusage.R;
import com.galrinix.android.internetusage.ui.MainActivity;

/**
 * The Home tab: puts a new HomeFragment in main_frame and colours the first tab.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
        transaction.replace(R.id.main_frame, new HomeFragment());
        // commit is asynchronous: the fragment appears when the main looper runs the transaction.
        transaction.commit();
        activity.selectTab(0);
    }
}

/*
 * One listener class for two unrelated actions, chosen by the index fixed at construction; each
 * case casts target, so the target's type must match the index.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.BackStackRecord;

import app.ui.AboutFragment;
import app.ui.SettingsFragment;

import com.galrinix.android.internetusage.R;

/**
 * Case 1 opens AboutFragment from a SettingsFragment target. Case 2 dismisses a Dialog target.
 */
public final class IndexedActionListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public IndexedActionListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    public void onClick(View view) {
        // Any index other than 1 or 2 leaves the click without effect.
        switch (index) {
            case 1:
                SettingsFragment settings = (SettingsFragment) target;
                BackStackRecord transaction = new BackStackRecord(settings.requireActivity().getSupportFragmentManager());
                // AboutFragment replaces the settings screen in main_frame; the About screen's
                // back control returns through openSettings.
                transaction.replace(R.id.main_frame, new AboutFragment());
                transaction.commit();
                break;
            case 2:
                ((Dialog) target).dismiss();
                break;
        }
    }
}

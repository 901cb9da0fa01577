// Stand-in for the androidx AppCompat library's AppCompatActivity, with only the members this app calls.
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * An activity that follows AppCompatDelegate's night mode.
 */
public class AppCompatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before the subclass inflates anything, so a recreated activity gets the night colours.
        AppCompatDelegate.applyNightMode(getResources());
        AppCompatDelegate.activities.add(this);
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.activities.remove(this);
        super.onDestroy();
    }
}

/*
 * Built by the settings fragment with its three theme buttons and the resources. Every click
 * recolours all three buttons, so the result does not depend on which button was highlighted
 * before. It then persists the choice through the fragment's shared editor and schedules the
 * night-mode change.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDelegate;

import com.galrinix.android.internetusage.R;
import com.galrinix.android.internetusage.ui.SplashActivity;

/**
 * Marks the third of three theme buttons as chosen, stores theme 0 and follows the system.
 */
class ThemeAutoClickListener implements View.OnClickListener {
    /**
     * Indices 0 to 2 are used on every click, so the array must hold at least three buttons.
     */
    final Button[] themeButtons;
    final SettingsFragment settings;
    final Resources resources;

    ThemeAutoClickListener(SettingsFragment fragment, Button[] buttons, Resources resources) {
        settings = fragment;
        themeButtons = buttons;
        this.resources = resources;
    }

    public void onClick(View view) {
        // The chosen button gets text_1 on blue. The other two get text_2 on background_2.
        themeButtons[0].setTextColor(resources.getColor(R.color.text_2));
        themeButtons[0].setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.background_2)));
        themeButtons[1].setTextColor(resources.getColor(R.color.text_2));
        themeButtons[1].setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.background_2)));
        themeButtons[2].setTextColor(resources.getColor(R.color.text_1));
        themeButtons[2].setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.blue)));
        // apply writes asynchronously; the splash reads this "theme" key on the next launch to
        // pick its mode.
        settings.preferencesEditor.putInt("theme", SplashActivity.DEFAULT_THEME).apply();
        // new Handler() binds to the calling thread's looper, which for a click is the main one;
        // the mode change runs 100 ms after the colours are set.
        new Handler().postDelayed(() -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM), 100L);
    }
}

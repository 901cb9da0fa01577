/*
 * Selects the first of three theme buttons. That button turns blue with text_1, and the other two
 * return to background_2 with text_2. The choice is stored as theme 1 through the settings editor,
 * and LightThemeRunnable runs 100 ms later on the calling thread's looper.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.galrinix.android.internetusage.R;

class LightThemeClickListener implements View.OnClickListener {
    final Button[] themeButtons;
    final SettingsFragment settings;
    final Resources resources;

    LightThemeClickListener(SettingsFragment fragment, Button[] buttons, Resources resources) {
        settings = fragment;
        themeButtons = buttons;
        this.resources = resources;
    }

    public void onClick(View view) {
        themeButtons[0].setTextColor(resources.getColor(R.color.text_1));
        themeButtons[0].setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.blue)));
        themeButtons[1].setTextColor(resources.getColor(R.color.text_2));
        themeButtons[1].setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.background_2)));
        themeButtons[2].setTextColor(resources.getColor(R.color.text_2));
        themeButtons[2].setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.background_2)));
        // The value here is 1 and the dark listener's is 2, so any reader of the "theme" key has
        // to use the same numbers.
        settings.preferencesEditor.putInt("theme", 1).apply();
        new Handler().postDelayed(new LightThemeRunnable(), 100L);
    }
}

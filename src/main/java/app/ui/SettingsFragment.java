/*
 * Settings screen. onCreateView inflates the layout, opens the "settings" preferences and wires
 * the three theme buttons plus the about and subscription rows. onResume then syncs the
 * notification switch and the reminder time row. The activity, preferences, editor and root view
 * fields are set in onCreateView and read by onResume and by the listeners, so onCreateView must
 * run first, as the fragment lifecycle ensures. A back press swaps HomeFragment into the main
 * frame.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galrinix.android.internetusage.ui.SplashActivity;

public class SettingsFragment extends androidx.fragment.app.Fragment {
    public FragmentActivity activity;
    public SharedPreferences preferences;
    public View rootView;
    public SharedPreferences.Editor preferencesEditor;

    /**
     * Hour of the reminder in 24-hour form. It is reloaded from preferences on every resume and
     * used to preset the time picker.
     */
    public int notificationHour;

    public int notificationMinute;

    public SettingsFragment() {
    }

    public void onResume() {
        // Starts true and is cleared below when either the permission or the preference is off.
        boolean timeRowEnabled = true;
        super.onResume();
        Switch aSwitch = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.settings_switch_notification);
        TextView timeTextView = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.settings_text_time);
        // Checked on every resume, so a permission change made in system settings shows when the
        // user returns.
        boolean isNotificationPermissionGranted = new androidx.core.app.NotificationManagerCompat(this.activity).areNotificationsEnabled();
        boolean isNotificationEnabled = this.preferences.getBoolean("notification", true);


        // Get the hour and minute from SharedPreferences
        this.notificationHour = this.preferences.getInt("notification_hour", 14); // Default to 14 (2 PM)
        this.notificationMinute = this.preferences.getInt("notification_minute", 0); // Default to 0 (0 minutes)

        // Each part is zero-padded to two digits; for example, hour 9 and minute 5 show as 09:05.
        timeTextView.setText(String.format("%02d", this.notificationHour) + ":" + String.format("%02d", this.notificationMinute));



        // Without permission, the switch is not set from the preference and keeps whatever state
        // it had.
        if (isNotificationPermissionGranted) {
            // The previous call's listener is detached first, so setChecked does not fire it.
            aSwitch.setOnCheckedChangeListener(null);
            aSwitch.setChecked(isNotificationEnabled);
        }
        // Each resume attaches a fresh listener that carries the current permission result.
        aSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this, isNotificationPermissionGranted, timeTextView, aSwitch));
        // The time row is usable only when notifications are allowed and the preference is on; for
        // example, allowed but switched off leaves it dimmed.
        if (!isNotificationPermissionGranted || !isNotificationEnabled) {
            timeRowEnabled = false;
        }
        updateTimeSection(timeTextView, timeRowEnabled);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(com.galrinix.android.internetusage.R.layout.f_s, viewGroup, false);
        this.activity = requireActivity();
        // The editor is kept on the fragment so its listeners can write through it.
        this.preferences = this.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.preferencesEditor = this.preferences.edit();

        Resources resources = getResources();

        // Index 0 is light, 1 is dark and 2 is auto. Each theme listener receives the whole array
        // so it can restyle every button.
        Button[] themeButtons = new Button[3];
        themeButtons[0] = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.settings_button_light);
        themeButtons[1] = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.settings_button_dark);
        themeButtons[2] = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.settings_button_auto);

        int theme = this.preferences.getInt("theme", SplashActivity.DEFAULT_THEME);
        // Theme 1 highlights light and 2 highlights dark; any other stored value, including the
        // default, highlights auto. Only the chosen button is tinted here.
        if (theme != 1) {
            if (theme != 2) {
                themeButtons[2].setTextColor(resources.getColor(com.galrinix.android.internetusage.R.color.text_1));
                themeButtons[2].setBackgroundTintList(ColorStateList.valueOf(resources.getColor(com.galrinix.android.internetusage.R.color.blue)));
            } else {
                themeButtons[1].setTextColor(resources.getColor(com.galrinix.android.internetusage.R.color.text_1));
                themeButtons[1].setBackgroundTintList(ColorStateList.valueOf(resources.getColor(com.galrinix.android.internetusage.R.color.blue)));
            }
        } else {
            themeButtons[0].setTextColor(resources.getColor(com.galrinix.android.internetusage.R.color.text_1));
            themeButtons[0].setBackgroundTintList(ColorStateList.valueOf(resources.getColor(com.galrinix.android.internetusage.R.color.blue)));
        }
        themeButtons[0].setOnClickListener(new LightThemeClickListener(this, themeButtons, resources));
        themeButtons[1].setOnClickListener(new DarkThemeClickListener(this, themeButtons, resources));
        themeButtons[2].setOnClickListener(new ThemeAutoClickListener(this, themeButtons, resources));
        this.rootView.findViewById(com.galrinix.android.internetusage.R.id.settings_layout_about).setOnClickListener(new listeners.IndexedActionListener(this, 1));
        this.rootView.findViewById(com.galrinix.android.internetusage.R.id.settings_layout_subscription).setOnClickListener(new ActionClickListener2(0, this));
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and goes away with it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                SettingsFragment settingsFragment = SettingsFragment.this;
                androidx.fragment.app.FragmentManager fragmentManager = settingsFragment.requireActivity().getSupportFragmentManager();
                // The replace is committed without being added to the back stack, so pressing back
                // afterwards does not return to settings.
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                transaction.replace(com.galrinix.android.internetusage.R.id.main_frame, new HomeFragment());
                transaction.commit();
            }
        });
        return this.rootView;
    }

    /**
     * When enabled, the time row is opaque and opens the time picker on tap; when disabled, it is
     * half transparent and its click listener is removed.
     */
    public void updateTimeSection(TextView timeTextView, boolean enabled) {
        LinearLayout linearLayout = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.settings_layout_time);
        if (enabled) {
            linearLayout.setAlpha(1.0f);
            linearLayout.setOnClickListener(new TimePickerClickListener(this, timeTextView));
            return;
        }
        linearLayout.setAlpha(0.5f);
        linearLayout.setOnClickListener(null);
    }
}

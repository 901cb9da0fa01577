/*
 * Reacts to the notification switch using a flag fixed when the listener was made. When the flag
 * is true, the new switch state goes to NotificationScheduler after 100 ms. Otherwise this app's
 * notification settings screen opens, the switch is turned back off and the time section is shown
 * disabled.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    final boolean enabled;
    final TextView statusView;
    final SettingsFragment settings;
    final Switch toggleSwitch;

    NotificationToggleListener(SettingsFragment fragment, boolean enabled, TextView textView, Switch toggle) {
        settings = fragment;
        this.enabled = enabled;
        statusView = textView;
        toggleSwitch = toggle;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (enabled) {
            new Handler().postDelayed(new NotificationScheduler(settings, isChecked, statusView), 100L);
        } else {
            // notifications are blocked for the app: open its notification settings instead
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // NEW_TASK lets the settings screen start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package goes under the plain "app_package" key and again under
            // Settings.EXTRA_APP_PACKAGE, alongside the uid, so the intent carries both forms.
            intent.putExtra("app_package", settings.activity.getPackageName());
            intent.putExtra("app_uid", settings.activity.getApplicationInfo().uid);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, settings.activity.getPackageName());
            settings.startActivity(intent);
            // Nothing is scheduled in this branch, so the switch and the time section are both set
            // to off.
            toggleSwitch.setChecked(false);
            settings.updateTimeSection(statusView, false);
        }
    }
}

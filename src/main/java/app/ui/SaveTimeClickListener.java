/*
 * Saves the hour and minute that TimeChangedListener left on the fragment under
 * "notification_hour" and "notification_minute". It then shows them as zero-padded 24-hour time,
 * for example hour 7 and minute 5 as "07:05", and closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class SaveTimeClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SettingsFragment settings;
    final TextView timeView;

    SaveTimeClickListener(SettingsFragment fragment, TextView textView, Dialog dialog) {
        settings = fragment;
        timeView = textView;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        settings.preferencesEditor.putInt("notification_hour", settings.notificationHour);
        settings.preferencesEditor.putInt("notification_minute", settings.notificationMinute);
        // A single apply writes both keys together.
        settings.preferencesEditor.apply();
        String time = String.format("%02d", settings.notificationHour) + ":" + String.format("%02d", settings.notificationMinute);
        timeView.setText(time);
        dialog.dismiss();
    }
}

/*
 * Copies each time the picker reports, an hour from 0 to 23 and a minute, onto the fragment so
 * that Save stores the latest values.
 */
package app.ui;

import android.widget.TimePicker;

class TimeChangedListener implements TimePicker.OnTimeChangedListener {
    final SettingsFragment settings;

    TimeChangedListener(SettingsFragment fragment) {
        settings = fragment;
    }

    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        settings.notificationHour = hourOfDay;
        settings.notificationMinute = minute;
    }
}

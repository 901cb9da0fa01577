/*
 * Opens a time dialog anchored to the bottom, preset to the fragment's stored reminder time, and
 * wires its picker, save and cancel controls. The picker's change listener, the save listener and
 * the cancel listener each receive what they need from the fragment, the time label and the
 * dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galrinix.android.internetusage.R;

public final class TimePickerClickListener implements View.OnClickListener {

    public final SettingsFragment settingsFragment;
    public final TextView timeLabel;

    public TimePickerClickListener(SettingsFragment settingsFragment, TextView textView) {
        this.settingsFragment = settingsFragment;
        this.timeLabel = textView;
    }

    public void onClick(View view) {

        // A new dialog is built on every tap, so no state from an earlier dialog carries over.
        final Dialog timeDialog = new Dialog(settingsFragment.activity);
        Window window = timeDialog.getWindow();

        // The content view must be set before the findViewById calls below, which look inside it.
        timeDialog.setContentView(R.layout.d_t);

        window.setBackgroundDrawable(settingsFragment.activity.getDrawable(R.drawable.b_d));
        // The dialog takes full width and only the height of its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Dims what lies behind the dialog to 90 percent.
        window.setDimAmount(0.9f);
        window.setGravity(Gravity.BOTTOM);

        TimePicker picker = timeDialog.findViewById(R.id.time_picker);
        // The picker opens on the fragment's current hour and minute, which onResume() loads from
        // preferences.
        picker.setHour(settingsFragment.notificationHour);
        picker.setMinute(settingsFragment.notificationMinute);
        picker.setOnTimeChangedListener(new TimeChangedListener(settingsFragment));

        timeDialog.findViewById(R.id.time_button_save).setOnClickListener(new SaveTimeClickListener(settingsFragment, timeLabel, timeDialog));
        timeDialog.findViewById(R.id.time_button_cancel).setOnClickListener(new listeners.IndexedActionListener(timeDialog, 2));
        timeDialog.show();
    }
}

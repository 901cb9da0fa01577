/*
 * Handles Save in the history date dialog. It compares the clone edited by
 * CalendarDateChangeListener with the time captured when the dialog opened. When they differ, it
 * sets the fragment's range and the date and weekday labels. In every case it reruns
 * refreshNetwork and closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class SaveDateClickListener implements View.OnClickListener {
    final Calendar calendar;
    final TextView dateView;
    final Dialog dialog;
    final TextView dayView;
    final HistoryFragment fragment;
    final Date openedDate;

    SaveDateClickListener(HistoryFragment fragment, Date date, Calendar calendar, TextView dateView, TextView dayView, Dialog dialog) {
        this.fragment = fragment;
        openedDate = date;
        this.calendar = calendar;
        this.dateView = dateView;
        this.dayView = dayView;
        this.dialog = dialog;
    }

    /**
     * A day picked since the dialog opened becomes the range, one 24-hour day from the picked
     * time; this reloads it and resets any forced network type.
     */
    public void onClick(View view) {
        if (!openedDate.equals(calendar.getTime())) {
            fragment.endMillis = (fragment.startMillis = calendar.getTimeInMillis()) + 86400000L;
        }
        // This runs after the range assignment, so the new task queries the picked day.
        fragment.refreshNetwork(-1);
        Date time = calendar.getTime();
        if (!openedDate.equals(time)) {
            // The labels show the day, the short month and the year, then the full weekday name,
            // formatted in the default locale.
            dateView.setText(new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime()));
            dayView.setText(new SimpleDateFormat("EEEE").format(calendar.getTime()));
        }
        dialog.dismiss();
    }
}

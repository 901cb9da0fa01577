/*
 * Builds and shows a date-picking dialog for the history screen each time the calendar row is
 * clicked. CalendarDateChangeListener writes each picked day into a clone of the shared calendar.
 * SaveDateClickListener then compares that clone with the time captured here to decide whether to
 * apply a new range. Only the clone changes, so the shared calendar keeps the value onResume gave
 * it, and every opening compares against that same time.
 */
package app.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.TextView;

import app.core.DialogClickListener;

import com.galrinix.android.internetusage.R;

import java.util.Calendar;
import java.util.Date;

class CalendarDialogListener implements View.OnClickListener {
    final Calendar calendar;
    final TextView dateView;
    final HistoryFragment fragment;
    final TextView dayView;

    CalendarDialogListener(HistoryFragment fragment, Calendar calendar, TextView dateView, TextView dayView) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.dateView = dateView;
        this.dayView = dayView;
    }

    public void onClick(View view) {
        Dialog dialog = new Dialog(fragment.activity);
        Window window = dialog.getWindow();
        dialog.setContentView(R.layout.d_c);
        window.setBackgroundDrawable(fragment.activity.getDrawable(R.drawable.b_d));
        // The dialog spans the screen width, takes its height from the content and sits at the
        // bottom. A dim amount of 0.9 is on a scale where 0 leaves the screen behind undimmed and
        // 1 makes it opaque.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(0.9F);
        window.setGravity(Gravity.BOTTOM);
        // Captured before the picker can change its copy of the shared calendar, so Save can tell
        // whether a different day was chosen. Cancel drops the copy.
        Date time = calendar.getTime();
        Calendar picked = (Calendar) calendar.clone();
        ((CalendarView) dialog.findViewById(R.id.calendar_view)).setOnDateChangeListener(new CalendarDateChangeListener(fragment, picked));
        dialog.findViewById(R.id.calendar_button_save).setOnClickListener(new SaveDateClickListener(fragment, time, picked, dateView, dayView, dialog));
        dialog.findViewById(R.id.calendar_button_cancel).setOnClickListener(new DialogClickListener(dialog));
        dialog.show();
    }
}

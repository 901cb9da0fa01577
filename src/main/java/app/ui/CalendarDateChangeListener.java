package app.ui;

import android.widget.CalendarView;

import java.util.Calendar;

class CalendarDateChangeListener implements CalendarView.OnDateChangeListener {
    final Calendar calendar;
    final HistoryFragment fragment;

    CalendarDateChangeListener(HistoryFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        // The month is 0-based in both APIs. Hour fields keep their earlier values, midnight when
        // set by HistoryFragment. Save turns the picked day into the range.
        calendar.set(year, month, dayOfMonth);
    }
}

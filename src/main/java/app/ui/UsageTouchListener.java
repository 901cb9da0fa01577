/*
 * Turns touches on the weekly usage bar chart into a selection. The touch x is matched against
 * seven bars; a hit highlights that bar and shows its labels and value in three text views. A
 * touch between or beyond the bars clears the highlight and restores the last day's labels and the
 * task's total text. onTouch returns false, so the event is not consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galrinix.android.internetusage.chart.UsageBarChart;

public final class UsageTouchListener implements View.OnTouchListener {
    public final SummaryFragment.DailyUsageTask usageTask;
    public final TextView detailText;
    public final TextView valueText;
    public final UsageBarChart chartView;
    public final TextView labelText;

    public UsageTouchListener(SummaryFragment.DailyUsageTask usageTask, UsageBarChart chartView, TextView labelText, TextView detailText, TextView valueText) {
        this.usageTask = usageTask;
        this.chartView = chartView;
        this.labelText = labelText;
        this.detailText = detailText;
        this.valueText = valueText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float eventPosition = event.getX();
        String[] labels = null;
        // Bar day covers barSlot*day up to barSlot*day+barWidth. With barSlot 100 and barWidth 60,
        // x=230 falls in bar 2 (200 to 260), while x=270 hits no bar. topLabels, subLabels and
        // values need at least seven entries.
        for (int day = 0; day <= 6; ++day) {
            if (eventPosition >= this.chartView.barSlot * day && eventPosition <= day * this.chartView.barSlot + this.chartView.barWidth) {
                this.chartView.highlightIndex = day;
                this.chartView.postInvalidate();
                labels = new String[]{
                        this.chartView.topLabels[day],
                        this.chartView.subLabels[day],
                        String.valueOf(this.chartView.values[day])
                };
                break;
            }
        }
        if (labels == null) {
            this.chartView.highlightIndex = -1;
            this.chartView.postInvalidate();
        }
        String totalText;
        if (labels != null) {
            float total = Float.parseFloat(labels[2]);
            this.labelText.setText(labels[0]);
            this.detailText.setText(labels[1]);
            // Below 1000 the value prints as whole MB; from 1000 up it is divided by 1024, so 1536
            // becomes "1.5GB" and 1000 becomes "1.0GB". String.format uses the default locale, so
            // the decimal separator may be a comma.
            if (total < 1000.0f) {
                totalText = String.format("%.0f", total) + "MB";
            } else {
                totalText = String.format("%.1f", total / 1024.0f) + "GB";
            }
        } else {
            // Index 6 is the last of the seven days, the same slot shown before any bar is
            // touched.
            this.labelText.setText(usageTask.dateLabels[6]);
            this.detailText.setText(usageTask.weekdayLabels[6]);
            totalText = usageTask.totalText;
        }
        this.valueText.setText(totalText);
        return false;
    }
}

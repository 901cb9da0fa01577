package a0;

import com.galrinix.android.internetusage.R;

// The app's styleable array for UsageBarChart: bar colour, radius, bar width, text colour, text size.
public final class a_2 {
    public static final int[] H = {R.attr.barColor, R.attr.barRadius, R.attr.barWidth, R.attr.textColor, R.attr.textSize};
}

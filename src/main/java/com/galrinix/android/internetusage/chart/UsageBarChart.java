/*
 * Draws seven bars across the view's full width, each bar's height set by its value over maxValue,
 * with a label centred beneath it. Callers fill the public arrays and maxValue, and may set
 * highlightIndex; onDraw recomputes the layout from the current size on every draw.
 */
package com.galrinix.android.internetusage.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galrinix.android.internetusage.R;

public class UsageBarChart extends View {

    public String[] topLabels = new String[7];
    public String[] labels = new String[7];
    public String[] subLabels = new String[7];
    public float[] values = new float[7];
    public float maxValue;

    public float barWidth;
    public float barSlot;
    public float barRadius;
    public float textSize;
    public Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int highlightIndex = -1;

    public UsageBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UsageBarChart);
        // Attribute values are in dp and are multiplied by the screen density to get pixels, e.g.
        // the default 30 at density 2 gives 60 px.
        barWidth = a.getInteger(R.styleable.UsageBarChart_barWidth, 30) * getResources().getDisplayMetrics().density;
        barRadius = a.getInteger(R.styleable.UsageBarChart_barRadius, 5) * getResources().getDisplayMetrics().density;
        textSize = a.getColor(R.styleable.UsageBarChart_textSize, 12) * getResources().getDisplayMetrics().density;
        barPaint.setColor(a.getColor(R.styleable.UsageBarChart_barColor, Color.rgb(30, 30, 30)));
        textPaint.setColor(a.getColor(R.styleable.UsageBarChart_textColor, Color.rgb(180, 180, 180)));
        a.recycle();

        highlightPaint.setColor(Color.BLACK);
        // Alpha 150 of 255 lets the black overlay darken the bar beneath it without hiding it.
        highlightPaint.setAlpha(150);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Spreads seven bars over the full width with six equal gaps, so a slot is one bar plus
        // one gap. Example: width 1000 and barWidth 60 give (1000 - 420) / 6 + 60 ≈ 156.7, so bar
        // 6 spans 940 to 1000.
        barSlot = (getWidth() - (barWidth * 7)) / 6 + barWidth;
        float marginBottom = textSize + 8 * getResources().getDisplayMetrics().density;
        float scale = (getHeight() - marginBottom) / 100;

        // Nothing is drawn until topLabels[0] has been set.
        if (topLabels[0] != null)
            for (int i = 0; i <= 6; i++) {
                // Top edge in pixels: value 50 with maxValue 200 is 25%, so top = (100 - 25) *
                // scale, which leaves the bar a quarter of the height above the label margin.
                canvas.drawRoundRect(barSlot * i,
                        ((100 - values[i] * 100 / maxValue) * scale),
                        (barSlot * i) + barWidth,
                        getHeight() - marginBottom,
                        barRadius,
                        barRadius,
                        barPaint);

                // With highlightIndex at -1 no bar matches, because i only runs from 0 to 6.
                if (i == highlightIndex) {
                    canvas.drawRoundRect(barSlot * i,
                            ((100 - values[i] * 100 / maxValue) * scale),
                            (barSlot * i) + barWidth,
                            getHeight() - marginBottom,
                            barRadius,
                            barRadius,
                            highlightPaint);
                }

                canvas.drawText(labels[i], barWidth / 2 + barSlot * i, getHeight(), textPaint);
            }
    }
}

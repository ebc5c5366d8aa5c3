// Stand-in for a library that cannot be had here (see the class comment).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/*
 * Stand-in for MPAndroidChart (not on Maven Central): only the members the app calls. A plain view that draws
 * the bars of its data between the x axis minimum and the first visibleXRangeMaximum units, each
 * set in its colour, with the x axis labels under them. No touch, zoom or animation: the settings
 * for them are kept only.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private Description description;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float extraBottomOffset;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawBarShadow;
    private boolean drawGridBackground;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the data and redraws; MPAndroidChart's setData also recomputes the axis ranges
     * from the data, which this stub never does.
     */
    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    /**
     * Kept only: this stub never draws the description, unlike MPAndroidChart.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    /**
     * Only redraws; MPAndroidChart animates the bars over the given durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        float max = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        float textSize = 10f * getResources().getDisplayMetrics().density;
        float bottom = getHeight() - getPaddingBottom() - textSize - extraBottomOffset;
        float top = getPaddingTop();
        float minX = xAxis.getAxisMinimum();
        float range = Math.min(visibleXRangeMaximum, Math.max(xAxis.getAxisMaximum() - minX, 1f));
        float unit = (getWidth() - getPaddingLeft() - getPaddingRight()) / range;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float centre = getPaddingLeft() + (entry.getX() - minX) * unit;
                float half = data.getBarWidth() * unit / 2f;
                float height = max > 0 ? (bottom - top) * entry.getY() / max : 0f;
                canvas.drawRect(centre - half, bottom - height, centre + half, bottom, paint);
            }
        }
        // Labels appear only once the app sets a formatter, and each is asked for the group index
        // rather than an axis value; MPAndroidChart falls back to a default formatter.
        ValueFormatter labels = xAxis.getValueFormatter();
        if (labels != null && !data.getDataSets().isEmpty()) {
            paint.setColor(0xFF757575);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            BarDataSet first = data.getDataSets().get(0);
            for (int i = 0; i < first.getEntryCount(); i++) {
                // A centred label sits under the middle of the group's bars, else at its index on the axis.
                float sum = 0f;
                int count = 0;
                for (BarDataSet set : data.getDataSets()) {
                    if (i < set.getEntryCount()) {
                        sum += set.getEntryForIndex(i).getX();
                        count++;
                    }
                }
                float x = xAxis.isCenterAxisLabelsEnabled() ? sum / count : i;
                float centre = getPaddingLeft() + (x - minX) * unit;
                canvas.drawText(labels.getFormattedValue(i), centre, bottom + textSize, paint);
            }
        }
    }
}

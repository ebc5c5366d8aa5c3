/*
 * Only stores legend placement; the chart stub draws no legend, unlike MPAndroidChart, which draws
 * one entry per data set.
 */
package com.github.mikephil.charting.components;

/*
 * Stand-in for MPAndroidChart (not on Maven Central): only the members the app calls. Where and how the
 * legend of the data sets is placed.
 */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float yEntrySpace;
    private boolean wordWrapEnabled;

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public void setYEntrySpace(float value) {
        yEntrySpace = value;
    }

    public void setWordWrapEnabled(boolean value) {
        wordWrapEnabled = value;
    }
}

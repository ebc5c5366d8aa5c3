package com.github.mikephil.charting.formatter;

/*
 * Stand-in for MPAndroidChart (not on Maven Central): only the members the app calls. Turns a value into
 * the text drawn for it.
 */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

package com.github.mikephil.charting.formatter;

/*
 * Stand-in for MPAndroidChart (not on Maven Central): only the members the app calls. Shortens large values
 * with k, m, b and t suffixes.
 */
public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value) {
        int index = 0;
        double shown = value;
        while (Math.abs(shown) >= 1000 && index < SUFFIX.length - 1) {
            shown /= 1000;
            index++;
        }
        String text = new java.text.DecimalFormat("###.#").format(shown);
        return text + SUFFIX[index];
    }
}

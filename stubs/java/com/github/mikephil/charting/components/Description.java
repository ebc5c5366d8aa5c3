package com.github.mikephil.charting.components;

/*
 * Stand-in for MPAndroidChart (not on Maven Central): only the members the app calls. The chart's description
 * text.
 */
public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

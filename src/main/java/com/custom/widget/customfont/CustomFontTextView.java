/*
 * TextView subclass that adds no behaviour; it only passes its context and attributes to the base
 * constructor.
 */
package com.custom.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

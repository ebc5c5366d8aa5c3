/*
 * A check box where only the code-only constructor sets the Roboto-Regular typeface from
 * TypefaceCache; XML-inflated instances keep their default font.
 */
package com.welvevex.buataplikasiandroid.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import typeface.TypefaceCache;

public class CustomFontCheckBox extends CheckBox {

    public CustomFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontCheckBox(Context context) {
        super(context);
        setTypeface(TypefaceCache.getTypeface("Roboto-Regular.ttf", context));
    }
}

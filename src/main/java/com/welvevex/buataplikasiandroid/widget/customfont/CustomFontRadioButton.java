/*
 * A radio button where only the code-only constructor applies the Roboto-Regular typeface from
 * TypefaceCache; instances inflated from XML keep their default font.
 */
package com.welvevex.buataplikasiandroid.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import typeface.TypefaceCache;

public class CustomFontRadioButton extends RadioButton {
    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontRadioButton(Context context) {
        super(context);
        setTypeface(TypefaceCache.getTypeface("Roboto-Regular.ttf", context));
    }
}

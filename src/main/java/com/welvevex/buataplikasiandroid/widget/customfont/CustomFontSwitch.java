/*
 * A plain Switch subclass that offers only the XML inflation constructor and adds no behavior.
 */
package com.welvevex.buataplikasiandroid.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class CustomFontSwitch extends Switch {

    public CustomFontSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

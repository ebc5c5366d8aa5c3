/*
 * A button that, when disabled, becomes unclickable and dims to 80% opacity, and becomes clickable
 * at full opacity again when enabled.
 */
package com.welvevex.buataplikasiandroid.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomFontButton extends Button {
    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Clickability and alpha are set before the base state changes.
        setClickable(enabled);
        if (enabled) {
            setAlpha((float) 1);
        } else {
            setAlpha((float) 0.8);
        }
        super.setEnabled(enabled);
    }
}

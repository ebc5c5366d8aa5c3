/*
 * Button that dims itself and stops taking clicks when disabled.
 */
package com.custom.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomFontButton extends Button {

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setClickable(enabled);
        // Enabled buttons are fully opaque; disabled ones drop to 80% opacity.
        if(enabled)
            setAlpha(1.0f);
        else
            setAlpha(0.8f);
        super.setEnabled(enabled);

    }
}

/*
 * Edit text whose focus search passes over a disabled next view instead of moving focus onto it.
 */
package com.custom.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomFontAppCompatEditText extends AppCompatEditText {

    public CustomFontAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View focusSearch(int direction) {
        View view = super.focusSearch(direction);
        if (view != null) {
            if (view.isEnabled()) {
                return view;
            } else {
                // Searches onward from the disabled view in the same direction; that second result
                // is returned without another enabled check.
                return view.focusSearch(direction);
            }
        } else {
            return view;
        }
    }

}

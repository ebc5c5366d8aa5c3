/*
 * An edit text whose focus search skips a disabled next view by asking that view for its next in
 * the same direction, one step only; a null result is returned as is.
 */
package com.welvevex.buataplikasiandroid.widget.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class CustomFontEditText extends EditText {
    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View focusSearch(int direction) {
        View view = super.focusSearch(direction);
        return (view != null) ? (view.isEnabled() ? view : view.focusSearch(direction)) : view;
    }
}

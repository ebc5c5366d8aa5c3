/*
 * A TextInputLayout that keeps the edit text's background color filter the same through drawable
 * state changes and error updates. Before each call into the base class it reads the current
 * filter, and afterwards it sets it back, undoing any tint the base applied to the background.
 * With no edit text or no background, both the read and the restore do nothing.
 */
package com.welvevex.buataplikasiandroid.widget.customfont;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import androidx.core.graphics.drawable.DrawableCompat;

public class CustomFontTextInputLayout extends TextInputLayout {
    public CustomFontTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorFilter getBackgroundDefaultColorFilter() {
        return (getEditText() != null && getEditText().getBackground() != null) ? DrawableCompat.getColorFilter(getEditText().getBackground()) : null;
    }

    public final void setEditBackgroundColorFilter(ColorFilter filter) {
        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(filter);
        }

    }

    @Override
    public void drawableStateChanged() {
        // Read before the base call so the saved filter is the one in place before it runs.
        ColorFilter defaultColorFilter = this.getBackgroundDefaultColorFilter();
        super.drawableStateChanged();
        this.setEditBackgroundColorFilter(defaultColorFilter);
    }

    @Override
    public void setError(CharSequence error) {
        // Same save-and-restore pattern, so setting or clearing an error leaves the background
        // filter as it was.
        ColorFilter defaultColorFilter = this.getBackgroundDefaultColorFilter();
        super.setError(error);
        this.setEditBackgroundColorFilter(defaultColorFilter);
    }
}

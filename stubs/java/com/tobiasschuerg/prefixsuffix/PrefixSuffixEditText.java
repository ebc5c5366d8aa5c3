package com.tobiasschuerg.prefixsuffix;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the prefix/suffix edit text library's PrefixSuffixEditText (not on Maven Central):
 * a plain edit text; the prefix and suffix are not drawn.
 */
public class PrefixSuffixEditText extends AppCompatEditText {

    public PrefixSuffixEditText(Context context) {
        super(context);
    }

    public PrefixSuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixSuffixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

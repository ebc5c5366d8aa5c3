/*
 * Image view whose measured height is forced to equal its measured width.
 */
package com.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the width the parent allowed and ignores the height spec, e.g. 300 px wide gives
        // 300 px tall.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

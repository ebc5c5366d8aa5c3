package com.welvevex.buataplikasiandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

/*
 * GridLayout reordered so that visible children come before gone ones
*/
public class vsGridLayout extends GridLayout {

    public View[] childViews = null;

    public vsGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * A layout pass that finds a non-GONE child after a GONE one rebuilds the child order:
     * non-GONE children first, then GONE ones, each group keeping its relative order.
     * A(gone), B, C(gone), D becomes B, D, A, C. A pass that finds them in order leaves them.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int w, int h) {
        childViews = new View[getChildCount()];
        boolean ordered = true;

        // View Viewability ordering
        for (int i = 0; i < this.getChildCount(); i++) {
            childViews[i] = getChildAt(i);
            if (i > 0 && childViews[i - 1].getVisibility() == View.GONE && childViews[i].getVisibility() != View.GONE) {
                ordered = false;
            }
        }
        if (!ordered) {
            removeAllViews();
            for (int i = 0; i < childViews.length; i++) {
                if (childViews[i].getVisibility() != View.GONE) {
                    addView(childViews[i]);
                }
            }
            for (int i = 0; i < childViews.length; i++) {
                if (childViews[i].getVisibility() == View.GONE) {
                    addView(childViews[i]);
                }
            }
        }
        super.onLayout(changed, l, t, w, h);
    }
}

/*
 * Checks that vsGridLayout moves visible children ahead of gone ones during layout, and that once
 * they are in that order a further layout pass does not detach and re-attach them.
 */
package com.welvevex.buataplikasiandroid.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class vsGridLayoutTest {

    /** Once the shown child stands before the gone one, a later layout pass leaves the children in place. */
    @Test
    public void aLayoutPassOfAnOrderedGridKeepsItsChildrenAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        vsGridLayout grid = new vsGridLayout(activity, null);
        TextView gone = new TextView(activity);
        gone.setVisibility(View.GONE);
        TextView shown = new TextView(activity);
        grid.addView(gone);
        grid.addView(shown);
        activity.setContentView(grid);
        // Running the main looper performs the first layout pass; afterwards the shown view,
        // though added second, sits at index zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, grid.getChildAt(0));

        // A one-element array lets the anonymous listener count detaches, since a captured local
        // cannot be reassigned.
        int[] detached = {0};
        shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached[0]++;
            }
        });
        // Changing the text requests another layout, which the next idle carries out.
        shown.setText("Promo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, detached[0]);
    }
}

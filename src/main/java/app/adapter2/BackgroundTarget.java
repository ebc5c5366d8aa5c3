/*
 * Glide target that, once an image has loaded, sets it as a ScrollView's background and fades it
 * by the component's alpha value.
 */
package app.adapter2;

import android.graphics.drawable.Drawable;
import android.widget.ScrollView;

import app.util2.AppUtils;
import app.model.ScreenComponent;

public class BackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final ScrollView view;
    public final ScreenComponent item;

    public BackgroundTarget(LayoutDemoComponentPagerAdapter adapter, ScrollView view, ScreenComponent item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The cast means the request must deliver a Drawable. getBackground() below returns this
        // same drawable, so alpha 40 gives 40 * 255 / 100 = 102 with integer division.
        Drawable background = (Drawable) resource;
        view.setBackground(background);
        int none = AppUtils.NONE;
        // Alpha is stored as a percentage
        view.getBackground().setAlpha(item.alpha * 255 / 100);
    }

}

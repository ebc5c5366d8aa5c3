/*
 * Sizes the choose-layout demo pager to the largest mockup-shaped box inside its measured frame
 * and pads it to the mockup's screen area. It then builds the pager adapter from the fragment's
 * layout model, marks the fragment ready, refreshes and shows the pager. The arithmetic matches
 * the colour layout listener, except that the top and bottom padding are cut down by extra integer
 * divisions. It unregisters itself after one run.
 */
package app.myapp.layout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.welvevex.buataplikasiandroid.R;

import app.myapp.ui.ChooseLayoutPagerAdapter;
import app.util.PartnerCtaHelper;

public class MyAppLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChooseLayoutFragment fragment;

    public MyAppLayoutSizeListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int frameW = this.fragment.views.demoPager.getWidth();
        int frameH = this.fragment.views.demoPager.getHeight();
        int targetW = 0;
        int targetH = 0;
        int targetPadding = 0;
        int targetPadLeft = 0;
        int targetPadRight = 0;
        int targetPadTop = 0;
        float mockupScreenWidth = this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_width);
        float mockupScreenHeight = this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_height);
        // Both resource integers are held as floats, so this ratio keeps its fraction.
        float radio = mockupScreenWidth / mockupScreenHeight;

        // Height-first fit with a width fallback: with a 300x600 mockup, a 400x1000 frame gives
        // 500 > 400, so the box becomes 400x800.
        targetW = (int) (frameH * radio);
        if (targetW > frameW) {
            // change ke width
            targetW = frameW;
            targetH = (int) (targetW / radio);
        } else {
            targetH = frameH;
        }

        // padding
        float contentPercentWidth = (float) this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_screen_width) / mockupScreenWidth;
        targetPadding = (int) (contentPercentWidth * targetW);
        // Equal side padding: a 240-wide screen on a 300-wide mockup leaves (400 - 320) / 2 = 40
        // on each side.
        targetPadding = (targetW - targetPadding) / 2;
        targetPadLeft = targetPadding;
        targetPadRight = targetPadding;

        float mockupContentHeight = (float) this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_screen_height);
        float contentPercentHeight = PartnerCtaHelper.normalize(mockupScreenHeight, mockupContentHeight, this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_padding_top), mockupScreenHeight);
        targetPadTop = this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_padding_top);
        // int divided by float stays a float until the cast: an inset of 60 on a 600-high mockup
        // in an 800-high box gives 80.
        targetPadTop = (int) (targetPadTop / mockupScreenHeight * targetH);
        // Integer division truncates, so the 80 from above becomes 8.
        targetPadTop = targetPadTop / 9;

        targetPadding = (int) (contentPercentHeight * targetH);
        // Also truncated: a bottom value of 100 becomes 14.
        targetPadding = targetPadding / 7;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(targetW, targetH);
        lp.gravity = Gravity.CENTER;

        this.fragment.views.demoPager.setPadding(targetPadLeft, targetPadTop, targetPadRight, targetPadding);
        this.fragment.views.demoPager.setLayoutParams(lp);

        this.fragment.pagerAdapter = new ChooseLayoutPagerAdapter(this.fragment.getContext(), this.fragment.appLayout, this.fragment);
        this.fragment.ready = true;

        this.fragment.refreshPager();
        this.fragment.views.demoPager.setVisibility(View.VISIBLE);

        ViewTreeObserver obs = this.fragment.views.demoPager.getViewTreeObserver();
        // setLayoutParams above requests another layout, so staying registered would rebuild the
        // adapter on each pass.
        obs.removeOnGlobalLayoutListener(this);
    }
}

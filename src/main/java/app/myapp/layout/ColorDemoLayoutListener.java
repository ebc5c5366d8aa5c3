/*
 * Sizes a phone-shaped demo frame to fit its container once layout has measured it, then wires the
 * color list and renders the demo. The frame keeps the aspect ratio of the base width and height
 * resources, and its padding places the inner screen area according to the screen-size and
 * top-padding resources. After sizing, it marks the popup as shown, refreshes the demo, builds the
 * layout preview when app data exists, and unregisters itself so this runs once.
 */
package app.myapp.layout;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.welvevex.buataplikasiandroid.R;

import app.myapp.ui.ColorSwatchAdapter;
import app.session.LayoutDemoFactory;
import app.util.PartnerCtaHelper;

public class ColorDemoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MyAppColorFragment fragment;

    public ColorDemoLayoutListener(MyAppColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int frameWidth = this.fragment.views.demoLayout.getWidth();
        int frameHeight = this.fragment.views.demoLayout.getHeight();
        float baseWidth = (float) this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_width);
        float baseHeight = (float) this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_height);
        float ratio = baseWidth / baseHeight;
        // Widest phone that fits the frame's full height. Example: base 360x720 gives ratio 0.5; a
        // 600x1000 frame gives 500, which fits, so the phone is 500x1000; a 400x1000 frame gives
        // 500 > 400, so the phone becomes 400 wide and 800 high.
        int idealPhoneWidth = (int) (frameHeight * ratio);
        int phoneWidth = 0;
        int phoneHeight = 0;
        int screenHorizontalMargin = 0;
        int screenTopMargin = 0;
        int screenBottomMargin = 0;

        // calculate phone width and height
        if (idealPhoneWidth > frameWidth) {
            phoneWidth = frameWidth;
            phoneHeight = (int) (frameWidth / ratio);
        } else {
            phoneWidth = idealPhoneWidth;
            phoneHeight = frameHeight;
        }

        // calculate screen width and height
        int screenWidth = (int) (phoneWidth *
                (this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_screen_width) /
                        baseWidth));
        float screenHeight = this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_screen_height);
        float screenTop = this.fragment.getResources().getInteger(R.integer.my_app_layout_demo_padding_top);

        // Leftover width is split evenly between left and right padding; integer division drops an
        // odd pixel, e.g. 500 - 451 = 49 gives 24 on each side.
        screenHorizontalMargin = (phoneWidth - screenWidth) / 2;
        screenBottomMargin = (int) (phoneHeight * PartnerCtaHelper.normalize(baseHeight,
                screenHeight,
                screenTop,
                baseHeight));
        // Top padding scales the top-padding resource by the phone's height, e.g. 60 / 720 * 1000
        // gives 83 pixels.
        screenTopMargin = (int) ((screenTop / baseHeight) * phoneHeight);

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(phoneWidth, phoneHeight);
        // Centers the resized frame inside its parent when it is narrower or shorter than the
        // container.
        params.gravity = Gravity.CENTER;

        // set frame padding and layout params
        this.fragment.views.demoLayout.setPadding(
                screenHorizontalMargin,
                screenTopMargin,
                screenHorizontalMargin,
                screenBottomMargin);
        // Setting new layout params requests another layout pass; the listener is removed at the
        // end so that pass does not repeat this sizing and setup.
        this.fragment.views.demoLayout.setLayoutParams(params);

        // set adapter to color selector
        ColorSwatchAdapter adapter = new ColorSwatchAdapter(
                this.fragment.getContext(),
                R.layout.list_my_app_layout_color,
                this.fragment.appData);

        this.fragment.views.colorList.setAdapter(adapter);
        this.fragment.views.colorList.setOnItemClickListener(
                new ColorPickerItemListener(this.fragment));

        this.fragment.isPopupShown = Boolean.TRUE;
        this.fragment.refreshDemo();

        // With null app data the color adapter is still created, but the layout preview is not
        // built.
        if (this.fragment.appData != null) {
            LayoutDemoFactory.buildLayout(this.fragment.getContext(),
                    this.fragment.views.demoLayout,
                    this.fragment.appData,
                    this.fragment.appData.layout,
                    this.fragment);
        }

        // layout is only needed once
        this.fragment.views.demoLayout
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
    }
}

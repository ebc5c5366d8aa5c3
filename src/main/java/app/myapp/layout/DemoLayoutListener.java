/*
 * Runs once after the demo pager is first laid out. It fits a box with the proportions from the
 * demo size resources inside the pager's measured size and pads it so pages sit inside the drawn
 * screen area. It then removes itself and may show the template popup.
 */
package app.myapp.layout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.util.PartnerCtaHelper;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class DemoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final MyAppLayoutTemplateFragment fragment;

    public DemoLayoutListener(@NonNull MyAppLayoutTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Adjust demo size
        int specHeight = fragment.views.demoPager.getWidth(),
                specWidth = fragment.views.demoPager.getHeight();
        float realHeight = fragment.getResources().getInteger(R.integer.my_app_layout_demo_width),
                realWidth = fragment.getResources().getInteger(R.integer.my_app_layout_demo_height),
                ratio = realHeight / realWidth;
        // Fit step: with width 1000, height 1500 and ratio 0.5, tempWidth is 750, which fits, so
        // the box is 750 by 1500. With width 600 the 750 overflows, so the second value becomes
        // 600 / 0.5 = 1200.
        int tempWidth = (int) (specWidth * ratio);
        if (tempWidth > specHeight) {
            specWidth = (int) (specHeight / ratio);
        } else {
            specHeight = tempWidth;
        }

        // Side padding is half the space left after scaling the screen-width resource to the box
        // size, which centres the screen horizontally.
        int screenSpacingLeft = (specHeight
                - (int) (specHeight * (fragment.getResources().getInteger(
                        R.integer.my_app_layout_demo_screen_width) / realHeight))) / 2;
        float screenHeight = fragment.getResources().getInteger(
                R.integer.my_app_layout_demo_screen_height),
                paddingTop = fragment.getResources().getInteger(R.integer
                        .my_app_layout_demo_padding_top),
                bottomRatio = PartnerCtaHelper.normalize(realWidth,
                        screenHeight,
                        paddingTop,
                        realWidth);
        // Top padding scales the padding-top resource by the box's second dimension; bottom
        // padding multiplies that dimension by the ratio from PartnerCtaHelper.normalize.
        int screenSpacingTop = (int) (paddingTop / realWidth * specWidth),
                screenSpacingBottom = (int) (specWidth * bottomRatio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(specHeight, specWidth);
        params.gravity = Gravity.CENTER;
        fragment.views.demoPager.setPadding(screenSpacingLeft,
                screenSpacingTop,
                screenSpacingLeft,
                screenSpacingBottom);
        fragment.views.demoPager.setLayoutParams(params);
        fragment.views.demoPager.setVisibility(View.VISIBLE);

        // Removed so later layout passes don't resize again. created is cleared so the popup shows
        // only once, and only in loadMode 0.
        fragment.views.demoPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.getActivity() instanceof MyAppLayoutActivity && fragment.created
                && ((MyAppLayoutActivity) fragment.getActivity()).loadMode == 0) {
            fragment.created = false;
            fragment.showTemplatePopup();
        }
    }
}

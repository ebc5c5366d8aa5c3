/*
 * Sizes the layout demo to the largest box that fits its container while keeping the demo resource
 * aspect ratio, then pads it so content sits inside the drawn screen area. It runs once after
 * layout, marks the fragment loaded, redraws the demo and unregisters itself.
 */
package app.myapp.layout;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.util.PartnerCtaHelper;
import com.welvevex.buataplikasiandroid.R;

/**
 * Listen when the layout demo is changed to fit and draw the demo.
 */
public class LayoutFitListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MyAppMenuFragment fragment;

    public LayoutFitListener(MyAppMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        int menuWidth = fragment.menuViews.demoLayout.getWidth();
        int menuHeight = fragment.menuViews.demoLayout.getHeight();

        float imageRatio = (float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_width) / (float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_height);
        int calculateWidth = (int) (menuHeight * imageRatio);
        int pictWidth, pictHeight;

        // Fits by height unless that makes the box too wide. For example, ratio 0.5 in a 400x1000
        // container gives width 500 > 400, so the box becomes 400x800, while a 600x1000 container
        // gives 500x1000.
        if (calculateWidth > menuWidth) {
            pictHeight = (int) (menuWidth / imageRatio);
            pictWidth = menuWidth;
        }
        else {
            pictWidth = calculateWidth;
            pictHeight = menuHeight;
        }

        // Side padding is the box width not covered by the scaled screen width, split equally
        // between left and right.
        int spaceWidth = pictWidth - ((int) ((float) pictWidth * ((float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_screen_width) / (float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_width))));

        spaceWidth /= 2;

        float spaceHeightTemp = (float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_screen_height);

        // get base ratio
        float baseRatio = PartnerCtaHelper.normalize(
                (float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_height),
                spaceHeightTemp,
                (float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_padding_top),
                (float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_height)
        );

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pictWidth, pictHeight);
        layoutParams.gravity = Gravity.CENTER;

        fragment.menuViews.demoLayout.setPadding(
                spaceWidth,
                (int) (((float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_padding_top) / (float) fragment.getResources().getInteger(R.integer.my_app_layout_demo_height)) * pictHeight),
                spaceWidth,
                (int) (pictHeight * baseRatio)
        );

        fragment.menuViews.demoLayout.setLayoutParams(layoutParams);
        fragment.loaded = true;
        fragment.refreshDemo();
        // Removing itself keeps later layout passes, including the one caused by setLayoutParams
        // above, from recomputing and redrawing.
        fragment.menuViews.demoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

/*
 * Runs once after the edit fragment's pager frame is laid out. It sizes the frame and pager to the
 * demo proportions, pads them, creates the pager adapter, marks the fragment ready and refreshes
 * it, then may start the help tour. The sizing mirrors DemoLayoutListener but uses smaller
 * vertical padding.
 */
package app.myapp.layout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.myapp.ui.MyAppLayoutPagerAdapter;
import app.util.PartnerCtaHelper;
import com.welvevex.buataplikasiandroid.R;

public class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final MyAppLayoutEditFragment fragment;

    public PreviewLayoutListener(@NonNull MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Adjust demo size
        int specHeight = fragment.views.pagerFrame.getWidth(),
                specWidth = fragment.views.pagerFrame.getHeight();
        float realHeight = fragment.getResources().getInteger(R.integer.my_app_layout_demo_width),
                realWidth = fragment.getResources().getInteger(R.integer.my_app_layout_demo_height),
                ratio = realHeight / realWidth;
        // Same fit as DemoLayoutListener: the box keeps ratio and lies inside the frame, shrinking
        // whichever dimension would overflow.
        int tempWidth = (int) (specWidth * ratio);
        if (tempWidth > specHeight)
            specWidth = (int) (specHeight / ratio);
        else specHeight = tempWidth;

        int screenSpacingLeft = (specHeight -
                (int) (specHeight
                        * (fragment.getResources().getInteger(
                                R.integer.my_app_layout_demo_screen_width) / realHeight))) / 2;
        float screenHeight = fragment
                .getResources()
                .getInteger(R.integer.my_app_layout_demo_screen_height),
                paddingTop = fragment
                        .getResources()
                        .getInteger(R.integer.my_app_layout_demo_padding_top),
                bottomRatio = PartnerCtaHelper.normalize(realWidth, screenHeight, paddingTop, realWidth);
        int screenSpacingTop = (int) (paddingTop / realWidth * specWidth),
                screenSpacingBottom = (int) (specWidth * bottomRatio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(specHeight, specWidth);
        params.gravity = Gravity.CENTER;
        // Top and bottom padding are cut to a ninth and a seventh with integer division, so 100 px
        // of top spacing gives 11.
        fragment.views.pagerFrame.setPadding(screenSpacingLeft,
                screenSpacingTop / 9,
                screenSpacingLeft,
                screenSpacingBottom / 7);
        fragment.views.pager.setPadding(screenSpacingLeft,
                screenSpacingTop / 9,
                screenSpacingLeft,
                screenSpacingBottom / 7);
        fragment.views.pagerFrame.setLayoutParams(params);
        // One LayoutParams object is given to both views, so they get the same centred size.
        fragment.views.pager.setLayoutParams(params);
        // The adapter is created only after sizing, and ready is set before refreshPager so that
        // call sees it true.
        fragment.pagerAdapter = new MyAppLayoutPagerAdapter(fragment.getContext(),
                fragment.app,
                fragment);
        fragment.ready = Boolean.TRUE;
        fragment.refreshPager();
        fragment.views.pagerFrame.setVisibility(View.VISIBLE);

        // Removed so the sizing, adapter creation and refresh happen only once.
        fragment.views.pagerFrame
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        // The tour shows when the showTutorialNew preference is true or has never been stored.
        if (fragment.session.prefs.getBoolean("showTutorialNew", true))
            fragment.showHelpTour();
    }
}

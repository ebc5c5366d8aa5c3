/*
 * Once the demo pager has been laid out, sizes it to the proportions of a background frame
 * described by integer resources and centres it. It then pads the pager so its pages sit inside
 * that frame's screen area. The listener removes itself, so it runs once per registration. If the
 * fragment's loadingFlag is set, it clears the flag and queues the splash view request on the
 * shared AppController, or toasts a no-connection message when offline.
 */
package app.myapp3;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util.PartnerCtaHelper;
import app.util2.AppUtils;

public class DemoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyAppSplashFragment fragment;

    public DemoLayoutListener(MyAppSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int parentWidth = fragment.views.demoPager.getWidth();
        int parentHeight = fragment.views.demoPager.getHeight();
        float bgWidth = fragment.getResources().getInteger(R.integer.my_app_layout_demo_width);
        float bgHeight = fragment.getResources().getInteger(R.integer.my_app_layout_demo_height);
        // Width over height of the background frame; a 300 by 600 frame gives 0.5.
        float scaleRatio = bgWidth / bgHeight;

        // This is the width the pager would need at full parent height; parentHeight 1000 with
        // ratio 0.5 gives 500.
        int newHeight = (int) (parentHeight * scaleRatio);
        int newWidth;

        int finalWidth;
        int finalHeight;

        // With a 400 by 1000 parent, 500 exceeds 400, so the width is clamped to 400 and the
        // height becomes 800. With a 600 by 1000 parent the pager is 500 by 1000.
        if (newHeight > parentWidth) {
            finalWidth = parentWidth;
            newWidth = (int) (finalWidth / scaleRatio);
            finalHeight = newWidth;
        } else {
            finalWidth = newHeight;
            finalHeight = parentHeight;
        }

        int deviceWidth = fragment.getResources().getInteger(R.integer.my_app_layout_demo_screen_width);
        // Half the width the frame keeps beyond its screen: bgWidth 300, deviceWidth 240 and
        // finalWidth 500 give (500 - 400) / 2 = 50 on each side.
        int paddingHorizontal = (finalWidth - (int) (finalWidth * (deviceWidth / bgWidth))) / 2;

        float deviceHeight = fragment.getResources().getInteger(R.integer.my_app_layout_demo_screen_height);

        float paddingTop = fragment.getResources().getInteger(R.integer.my_app_layout_demo_padding_top);

        // fraction of the height left below the demo screen
        float paddingBottomRatio = PartnerCtaHelper.normalize(bgHeight, deviceHeight, paddingTop, bgHeight);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(finalWidth, finalHeight);

        layoutParams.gravity = Gravity.CENTER;

        // The top padding scales the resource value by finalHeight / bgHeight; paddingTop 60 on
        // bgHeight 600 with finalHeight 1000 gives 100 px.
        fragment.views.demoPager.setPadding(paddingHorizontal, (int) (paddingTop / bgHeight * finalHeight), paddingHorizontal, (int) (finalHeight * paddingBottomRatio));
        fragment.views.demoPager.setLayoutParams(layoutParams);

        // setLayoutParams triggers another layout pass, so without this removal the pager would be
        // resized and the request re-sent on every pass.
        fragment.views.demoPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Together with clearing it, the flag lets the splash request go out only the first time a
        // layout completes while it is set.
        if (fragment.loadingFlag) {
            fragment.loadingFlag = Boolean.FALSE;

            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                fragment.session = new AppPrefs(fragment.getActivity());
                /**
                 * Memanggil API view splash
                 **/
                fragment.uploadRequest = new ViewSplashRequest(fragment, Request.Method.POST, "https://www.service.example/api/v3/myapp/view_splash.php", new SplashResponseListener(fragment), new SplashErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.uploadRequest, "view_my_app_splash");
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

}

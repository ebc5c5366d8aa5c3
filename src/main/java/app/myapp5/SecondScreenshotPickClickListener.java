/*
 * Records that the second screenshot slot is being filled, then launches a crop picker sized from
 * the Play Store screenshot resources, with the fragment as the receiver of the picked image.
 */
package app.myapp5;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

/**
 * Opens the image picker for the second screenshot.
 */
public class SecondScreenshotPickClickListener implements View.OnClickListener {

    public final MyAppStoreSettingFragment fragment;

    public SecondScreenshotPickClickListener(MyAppStoreSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // imageIndex is set before launching; ScreenshotPickClickListener differs only in setting
        // 1.
        fragment.imageIndex = 2;
        // Aspect x and y come first, then output x and y, all read from integer resources so the
        // crop matches the configured screenshot format.
        androidx.fragment.app.CtaButtonTypes.newCropBuilder(fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_aspect_x),
            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_aspect_y),
            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_x),
            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_y)
        ).start(fragment.getContext(), fragment);
    }
}

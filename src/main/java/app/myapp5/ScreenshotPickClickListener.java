/*
 * Starts an image crop for the first screenshot slot of the store settings fragment, started from
 * that fragment and using the screenshot aspect and output sizes from integer resources.
 */
package app.myapp5;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class ScreenshotPickClickListener implements View.OnClickListener {

    public final MyAppStoreSettingFragment fragment;

    public ScreenshotPickClickListener(MyAppStoreSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // imageIndex is set before launching; SecondScreenshotPickClickListener differs only in setting
        // 2.
        fragment.imageIndex = 1;
        // The crop's output size comes from the same resources that
        // PlayStoreScreenshotUploadRequest scales to, so a cropped screenshot already has the
        // upload size.
        androidx.fragment.app.CtaButtonTypes.newCropBuilder(fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_aspect_x),
            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_aspect_y),
            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_x),
            fragment.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_y)
        ).start(fragment.getContext(), fragment);
    }
}

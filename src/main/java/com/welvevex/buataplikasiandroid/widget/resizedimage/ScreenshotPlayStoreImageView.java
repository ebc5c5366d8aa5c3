/*
 * An ImageView sized by two integer resources: its height is the offered width scaled by their
 * ratio, and the ratio is read again on each measure.
 */
package com.welvevex.buataplikasiandroid.widget.resizedimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welvevex.buataplikasiandroid.R;

public class ScreenshotPlayStoreImageView extends ImageView {
    /**
     * Kept from the constructor so onMeasure can reach resources.
     */
    public Context context;

    public ScreenshotPlayStoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // Height follows the width using the configured screenshot aspect ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);

        int previewWidth = context.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_x);
        int previewHeight = context.getResources().getInteger(R.integer.my_app_play_store_screenshot_output_y);
        // Integer math truncates the result. For example, resources of 1080 and 1920 with a width
        // of 300 give 1920*300/1080 = 533.
        int originalHeight = previewHeight * originalWidth / previewWidth;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(originalHeight, MeasureSpec.EXACTLY));
    }
}

/*
 * An ImageView whose height is derived from its offered width and a ratio of two integer
 * resources. The ratio is read on every measure pass through the stored Context.
 */
package com.welvevex.buataplikasiandroid.widget.resizedimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welvevex.buataplikasiandroid.R;

public class HeaderPlayStoreImageView extends ImageView {
    /**
     * Set once in the constructor and used by onMeasure to read the ratio resources.
     */
    public Context context;

    public HeaderPlayStoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // Height follows the width using the configured header aspect ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);

        int previewWidth = context.getResources().getInteger(R.integer.my_app_play_store_header_output_x);
        int previewHeight = context.getResources().getInteger(R.integer.my_app_play_store_header_output_y);
        // Multiplying before dividing keeps precision. For example, resources of 1024 and 500 with
        // a width of 360 give 500*360/1024 = 175 after integer truncation.
        int originalHeight = previewHeight * originalWidth / previewWidth;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(originalHeight, MeasureSpec.EXACTLY));
    }
}

/*
 * Click handler that opens ImageCropper for a slider image. The crop shape and output size are
 * read from four integer resources on each click. It then passes the fragment and its context to
 * start.
 */
package app.slider;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.crop.ImageCropper;

public class SliderImagePickClickListener implements View.OnClickListener {
    public final SliderFragment fragment;

    public SliderImagePickClickListener(SliderFragment sliderFragment) {
        fragment = sliderFragment;
    }

    @Override
    public void onClick(View v) {
        int slider_layout_width_ratio =
                fragment.getResources().getInteger(R.integer.my_app_layout_slider_layout_width_ratio);
        int slider_layout_height_ratio =
                fragment.getResources().getInteger(R.integer.my_app_layout_slider_layout_height_ratio);
        int slider_layout_output_x =
                fragment.getResources().getInteger(R.integer.my_slider_image_output_x);
        int slider_layout_output_y =
                fragment.getResources().getInteger(R.integer.my_slider_image_output_y);

        ImageCropper.Builder builder = ImageCropper.builder();
        // The ratio pair sets the shape of the crop frame, and the output pair below sets the
        // pixel size of the result.
        builder.setAspectRatio(slider_layout_width_ratio, slider_layout_height_ratio);
        builder.setOutputSize(slider_layout_output_x, slider_layout_output_y);
        builder.start(fragment.getContext(), fragment);
    }
}

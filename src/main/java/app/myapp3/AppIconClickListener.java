/*
 * Opens an image cropper when the app icon view is clicked. The aspect ratio and output size come
 * from four integer resources, the output is set to PNG, and the cropper is started with the form
 * fragment's context and the fragment itself.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class AppIconClickListener implements View.OnClickListener {
    public final MyAppFormFragment fragment;

    public AppIconClickListener(MyAppFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a context there is nothing to start the cropper from, so the click is ignored.
        if (fragment.getContext() != null) {
            app.crop.ImageCropper.Builder builder = androidx.fragment.app.CtaButtonTypes.newCropBuilder(fragment.getResources().getInteger(R.integer.my_app_icon_aspect_x), fragment.getResources().getInteger(R.integer.my_app_icon_aspect_y), fragment.getResources().getInteger(R.integer.my_app_icon_output_x), fragment.getResources().getInteger(R.integer.my_app_icon_output_y));
            builder.setOutputFormat(Bitmap.CompressFormat.PNG);
            builder.start(fragment.getContext(), fragment);
        }
    }
}

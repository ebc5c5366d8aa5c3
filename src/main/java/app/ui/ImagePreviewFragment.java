/*
 * Dialog fragment that shows one remote app image in a dialog without a title. Callers set
 * layoutId and imageName before it is shown. The layout must contain an ImageView with id
 * image_preview, and Glide loads the image into it, with a placeholder, from the appimage base URL
 * followed by the name.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.util2.AppUtils;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

public class ImagePreviewFragment extends DialogFragment {
    public int layoutId;
    public String imageName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(layoutId, container, false);

        // The no-title feature must be requested before the window gets its content, which happens
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final ImageView imagePreview = view.findViewById(R.id.image_preview);

        // imageName is appended as is, so it must already be a valid part of a URL path.
        final String url = new StringBuilder("https://www.appmaker.example/api/appimage/")
                .append(imageName)
                .toString();

        Glide.with(getContext())
                .load(url)
                .apply(AppUtils.createPlaceholderOptions())
                .into(imagePreview);
        // FIT_XY stretches the image to fill the view and does not keep its aspect ratio.
        imagePreview.setScaleType(ImageView.ScaleType.FIT_XY);

        return view;
    }
}

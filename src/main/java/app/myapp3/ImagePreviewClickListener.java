/*
 * Opens the app's first screenshot in an image preview dialog when the view is tapped.
 */
package app.myapp3;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.ui.ImagePreviewFragment;

public class ImagePreviewClickListener implements View.OnClickListener {
    public final MyAppDownloadFragment fragment;

    public ImagePreviewClickListener(MyAppDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A missing screenshot name, or a detached fragment with a null context, ends the click
        // with nothing shown.
        if (fragment.app.screenshot1 == null) return;
        if (fragment.getContext() == null) return;

        ImagePreviewFragment dialogFragment = new ImagePreviewFragment();
        dialogFragment.layoutId = R.layout.dialog_image_preview;
        dialogFragment.imageName = fragment.app.screenshot1;
        // The context is cast to AppCompatActivity to reach its support fragment manager, so the
        // fragment must be hosted in one.
        dialogFragment.show(((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(), "image_preview");
    }
}

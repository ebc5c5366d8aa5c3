/*
 * Shows the second screenshot of the host's app in an image preview dialog when clicked. This
 * happens only if screenshot2 is set and the host has a context, which is cast to
 * AppCompatActivity to reach its fragment manager.
 */
package app.myapp3;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.ui.ImagePreviewFragment;

public class SecondImagePreviewClickListener implements View.OnClickListener {
    public final MyAppDownloadFragment host;

    public SecondImagePreviewClickListener(MyAppDownloadFragment h) {
        host = h;
    }

    @Override
    public void onClick(View v) {
        if (host.app.screenshot2 != null && host.getContext() != null) {
            ImagePreviewFragment fragment = new ImagePreviewFragment();
            fragment.layoutId = R.layout.dialog_image_preview;
            fragment.imageName = host.app.screenshot2;
            fragment.show(((AppCompatActivity) host.getContext()).getSupportFragmentManager(), "image_preview");
        }
    }
}

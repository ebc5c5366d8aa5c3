/*
 * On click, reads the URL field and checks it with AppUtils.isValidUrl. A URL that passes is sent
 * to MyComponentLinkPreviewActivity as an extra, and that activity is started for a result.
 * Otherwise the URL layout shows a formatted error.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentLinkPreviewActivity;

import app.util2.AppUtils;

public class LinkPreviewClickListener implements View.OnClickListener {
    public final MyComponentLinkFormFragment fragment;

    public LinkPreviewClickListener(MyComponentLinkFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // url stays null when the field has no editable text, and that null is what isValidUrl
        // receives.
        String url = null;
        if (fragment.views.urlInput.getText() != null) {
            url = fragment.views.urlInput.getText().toString();
        }

        if (AppUtils.isValidUrl(url)) {
            Intent previewIntent = new Intent(fragment.getContext(),
                    MyComponentLinkPreviewActivity.class);
            previewIntent.putExtra("com.welvevex.buataplikasiandroid.preview_url", url);
            // The fragment's onActivityResult receives 110 as the request code for this preview.
            fragment.startActivityForResult(previewIntent,
                    110);
        } else {
            String fieldLabel = fragment.getString(R.string.my_component_link_form_url);
            String errorFormat = fragment.getString(R.string.form_error_url);
            // The error format takes the field label as its only argument; for instance, a format
            // "%s is invalid" with label "URL" yields "URL is invalid".
            fragment.views.urlLayout.setError(
                    String.format(errorFormat, fieldLabel)
            );
        }
    }
}

/*
 * Checks the text in the host fragment's description field when the view is clicked. A valid URL
 * opens the link preview screen with that URL as an extra, with the fragment awaiting a result
 * under request code 128. Any other text puts an error on the description layout instead.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentLinkPreviewActivity;

import app.util2.AppUtils;

public class LinkPreviewClickListener implements View.OnClickListener {

    public final MyListLinkFragment host;

    public LinkPreviewClickListener(MyListLinkFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String url = host.views.listDescription.getText().toString();
        if (AppUtils.isValidUrl(url)) {
            Intent previewLinkIntent = new Intent(host.getContext(), MyComponentLinkPreviewActivity.class);
            previewLinkIntent.putExtra("com.welvevex.buataplikasiandroid.preview_url", url);
            host.startActivityForResult(previewLinkIntent, 128);
        } else {
            String field = host.getString(R.string.my_component_link_form_url);
            String message = host.getString(R.string.form_error_url);
            // The error message is a format string, and the localized URL field label fills its
            // placeholder.
            host.views.listDescriptionLayout.setError(String.format(message, field));
        }
    }
}

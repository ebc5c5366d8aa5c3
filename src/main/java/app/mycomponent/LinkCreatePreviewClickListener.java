/*
 * Handles a tap that previews the URL typed into the link fragment. When the text passes
 * AppUtils.isValidUrl, it opens MyComponentLinkPreviewActivity for a result with request code 110
 * and passes the URL as an extra. Otherwise it puts a formatted error on the URL field's layout.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentLinkPreviewActivity;

import app.util2.AppUtils;

public class LinkCreatePreviewClickListener implements View.OnClickListener {

    public final MyComponentLinkFragment linkFragment;

    public LinkCreatePreviewClickListener(MyComponentLinkFragment linkFragment) {
        this.linkFragment = linkFragment;
    }

    @Override
    public void onClick(View v) {
        // url stays null when the field has no Editable, and that null is what gets passed to
        // isValidUrl.
        String url = null;
        if (this.linkFragment.views.urlInput.getText() != null) {
            url = this.linkFragment.views.urlInput.getText().toString();
        }
        if (AppUtils.isValidUrl(url)) {
            Intent intent = new Intent(this.linkFragment.getContext(), MyComponentLinkPreviewActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.preview_url", url);
            this.linkFragment.startActivityForResult(intent, 110);
        } else {
            // The error template is formatted with the field's label, so the message names the URL
            // field.
            String linkField = this.linkFragment.getString(R.string.my_component_link_form_url);
            String error_not_url = this.linkFragment.getString(R.string.form_error_url);
            this.linkFragment.views.urlLayout.setError(String.format(error_not_url, linkField));
        }
    }
}

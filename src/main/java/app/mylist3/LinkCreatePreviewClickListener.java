/*
 * Click handler for the link preview button. It takes the URL field text and either opens the
 * preview activity for a result or marks the field with a format error.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentLinkPreviewActivity;

import app.util2.AppUtils;

public class LinkCreatePreviewClickListener implements View.OnClickListener {
    public final MyListLinkCreateFragment fragment;

    public LinkCreatePreviewClickListener(MyListLinkCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The URL is read from listDescription, which this form uses as its URL field.
        String url = fragment.views.listDescription.getText().toString();
        if (AppUtils.isValidUrl(url)) {
            Intent intent = new Intent(fragment.getContext(), MyComponentLinkPreviewActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.preview_url", url);
            // Request code 128 is matched in MyListLinkCreateFragment.onActivityResult, which copies
            // the returned URL back into the field.
            fragment.startActivityForResult(intent, 128);
            return;
        }
        String name = fragment.getString(R.string.my_component_link_form_url);
        String error = fragment.getString(R.string.form_error_url);
        // The error template is filled with the field label, so the message names the URL field.
        fragment.views.listDescriptionLayout.setError(String.format(error, new Object[]{name}));
    }
}

/*
 * At click time, reads the text shown in the fragment's linkWeb view and sends it as a plain-text
 * ACTION_SEND, letting the user pick the target app from a chooser titled list_share_chooser.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

/**
 * Shares the web link shown in the fragment through the system chooser.
 */
public class ShareLinkClickListener implements View.OnClickListener {
    public final WebFragment fragment;

    public ShareLinkClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Reading at click time means the latest text in the view is shared.
        intent.putExtra(Intent.EXTRA_TEXT, this.fragment.views.linkWeb.getText().toString());
        this.fragment.startActivity(Intent.createChooser(intent, this.fragment.getString(R.string.list_share_chooser)));
    }
}

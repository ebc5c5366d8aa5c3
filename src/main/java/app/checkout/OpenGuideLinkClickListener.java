/*
 * Opens the app detail's webkuGuideLink with an ACTION_VIEW intent; if no installed app handles
 * the URI, startActivity throws ActivityNotFoundException.
 */
package app.checkout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenGuideLinkClickListener implements View.OnClickListener {
    public final WebFragment fragment;

    public OpenGuideLinkClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(this.fragment.appDetail.webkuGuideLink)));
    }
}

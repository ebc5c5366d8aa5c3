/*
 * Opens fragment.facebookLink through an ACTION_VIEW intent. Uri.parse throws on a null link, and
 * startActivity throws ActivityNotFoundException if no app handles the URI.
 */
package app.inbox;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenFirstLinkClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    public OpenFirstLinkClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String url = fragment.facebookLink;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        fragment.startActivity(intent);
    }
}

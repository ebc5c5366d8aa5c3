/*
 * Opens fragment.twitterLink through an ACTION_VIEW intent on the parsed URI. startActivity throws
 * ActivityNotFoundException if no installed app handles it.
 */
package app.inbox;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenSecondLinkClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    public OpenSecondLinkClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = fragment.twitterLink;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        fragment.startActivity(intent);
    }
}

/*
 * Sends fragment.instagramLink to the system as an ACTION_VIEW intent. The field is read at tap
 * time, so a link loaded after setup is still used.
 */
package app.inbox;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenThirdLinkClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    public OpenThirdLinkClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = fragment.instagramLink;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        fragment.startActivity(intent);
    }
}

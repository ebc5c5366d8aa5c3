/*
 * Click handler that builds a "tel:" URI from the fragment's app phone number and starts an
 * ACTION_DIAL intent, which fills in the dialer without placing the call.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the app's phone number filled in.
 */
public class DialPhoneClickListener implements View.OnClickListener {
    public final MyAppDownloadFragment fragment;

    public DialPhoneClickListener(MyAppDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.app.phone));
        fragment.startActivity(intent);
    }
}

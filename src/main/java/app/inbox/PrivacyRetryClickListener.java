/*
 * Retries the privacy page load: each click calls loadPrivacy on the fragment given to the
 * constructor.
 */
package app.inbox;

import android.view.View;

public class PrivacyRetryClickListener implements View.OnClickListener {

    public final AboutPrivacyFragment about;

    public PrivacyRetryClickListener(AboutPrivacyFragment fragment) {
        this.about = fragment;
    }

    @Override
    public void onClick(View view) {
        this.about.loadPrivacy();
    }
}

/*
 * Opens the store listing for the package name in resources through a market: URI.
 */
package app.inbox;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class RateClickListener implements View.OnClickListener {
    public final SayThanksFragment parent;

    public RateClickListener(SayThanksFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Without a store app, the ActivityNotFoundException is caught and the click has no
        // effect.
        try {
            parent.startActivity(
                    new Intent(Intent.ACTION_VIEW
                            , Uri.parse("market://details?id=" + parent
                            .getString(R.string.dialog_show_rate_package_name))));
        } catch (ActivityNotFoundException e) {
            // No app on this device can open the store listing.
        }
    }
}

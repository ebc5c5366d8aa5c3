/*
 * Opens the confirmation dialog for the subscription detail screen when pay is clicked. Title,
 * message, subscription type and package type come from the host fragment.
 */
package app.membership2;

import android.view.View;

public class PayClickListener implements View.OnClickListener {
    public final SubscriptionDetailFragment host;

    public PayClickListener(SubscriptionDetailFragment _host) {
        this.host = _host;
    }

    @Override
    public void onClick(View v) {
        // Only subscription type 0 orders the entered quantity; other types order one unit.
        if (host.subscriptionType != 0) {
            SubscriptionDetailFragment.showConfirmDialog(host,
                    host.confirmTitle, host.subscriptionType, host.packageType,
                    1, host.confirmMessage);
        } else {
            // The quantity is taken from monthText; non-numeric text there throws
            // NumberFormatException.
            SubscriptionDetailFragment.showConfirmDialog(host,
                    host.confirmTitle, host.subscriptionType, host.packageType,
                    Integer.parseInt(host.views.monthText.getText().toString()),
                    host.confirmMessage);
        }
    }
}

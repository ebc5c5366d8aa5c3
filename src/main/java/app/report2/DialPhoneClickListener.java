package app.report2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.UserProfile;
import app.util.UrlBuilder;

/**
 * Opens the dialer with the row's phone number already filled in.
 */
public class DialPhoneClickListener implements View.OnClickListener {
    public final PartnerReportAdapter owner;
    public final UserProfile item;

    public DialPhoneClickListener(PartnerReportAdapter owner, UserProfile details) {
        this.owner = owner;
        this.item = details;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL does not place the call. The user must confirm it in the dialer.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse(UrlBuilder.prefix("tel:").append(this.item.phone).toString()));
        this.owner.context.startActivity(intent);
    }
}

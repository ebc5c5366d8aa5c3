/*
 * Click handler for PartnerReportAdapter rows that opens the dialer with the user's phone number
 * filled in.
 */
package app.report2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.UserProfile;
import app.util.UrlBuilder;

public class DialPhoneClickListener implements View.OnClickListener {
    public final PartnerReportAdapter owner;
    public final UserProfile item;

    public DialPhoneClickListener(PartnerReportAdapter owner, UserProfile details) {
        this.owner = owner;
        this.item = details;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number and needs no call permission, unlike ACTION_CALL.
        Intent intent = new Intent("android.intent.action.DIAL");
        // The number is appended without encoding, so phone 0812 gives tel:0812.
        intent.setData(Uri.parse(UrlBuilder.prefix("tel:").append(this.item.phone).toString()));
        try {
            this.owner.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.owner.context, R.string.no_application_phone_warning, Toast.LENGTH_SHORT).show();
        }
    }
}

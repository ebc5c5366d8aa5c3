/*
 * Opens the phone dialer with a member row's phone number filled in when its call control is
 * tapped, and shows a short toast instead when no app can take the dial intent.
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

public class MemberDialClickListener implements View.OnClickListener {
    public final AdminReportAdapter adapter;
    public final UserProfile item;

    public MemberDialClickListener(AdminReportAdapter adapter, UserProfile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed; the URI is the "tel:" scheme followed by item.phone.
        i.setData(Uri.parse(UrlBuilder.withScheme("tel:")
                                            .append(item.phone)
                                            .toString()));
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles
            // ACTION_DIAL, as on devices without telephony; the catch turns that into a toast
            // instead of a crash.
            adapter.context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, R.string.no_application_phone_warning, Toast.LENGTH_SHORT).show();
        }
    }
}

package app.report2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.UserProfile;
import app.util.UrlBuilder;

/**
 * Opens the dialer with the driver's number filled in. ACTION_DIAL places no call and needs no
 * call permission.
 */
public class DriverDialClickListener implements View.OnClickListener {
    public final DriverDetailAdapter adapter;
    public final UserProfile item;

    public DriverDialClickListener(DriverDetailAdapter adapter, UserProfile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_DIAL);
        // The number is appended as stored, after the "tel:" scheme.
        i.setData(Uri.parse(UrlBuilder.withScheme("tel:")
                                            .append(item.phone)
                                            .toString()));
        adapter.context.startActivity(i);
    }
}

/*
 * Starts an email to a driver row's address when its email control is tapped. It builds a mailto:
 * URI, wraps it in a chooser, and shows a toast when no app can handle it.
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

public class DriverEmailClickListener implements View.OnClickListener {
    public final DriverDetailAdapter adapter;
    public final UserProfile item;

    public DriverEmailClickListener(DriverDetailAdapter adapter, UserProfile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse(UrlBuilder.withScheme("mailto:")
                                              .append(Uri.encode(item.email))
                                              .toString()));
        try {
            // ACTION_SENDTO with a mailto: URI targets email apps. The chooser title comes from a
            // string resource, so the user picks an app each time rather than a remembered
            // default.
            adapter.context.startActivity(Intent.createChooser(i, adapter.context.getString(R.string.report_driver_detail_email_chooser)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, R.string.no_application_email_warning, Toast.LENGTH_SHORT).show();
        }
    }
}

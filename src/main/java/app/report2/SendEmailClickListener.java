/*
 * Click handler for PartnerReportAdapter rows that opens an email app, picked through a chooser,
 * addressed to the user's email.
 */
package app.report2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.UserProfile;
import app.util.UrlBuilder;

public class SendEmailClickListener implements View.OnClickListener {
    public final PartnerReportAdapter owner;
    public final UserProfile item;

    public SendEmailClickListener(PartnerReportAdapter owner, UserProfile details) {
        this.owner = owner;
        this.item = details;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto: URI narrows the choices to apps that handle email
        // addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Uri.encode escapes reserved characters in the address, so a space becomes %20.
        intent.setData(Uri.parse(UrlBuilder.prefix("mailto:").append(Uri.encode(this.item.email)).toString()));
        try {
            Context context = this.owner.context;
            // The chooser title comes from report_partner_detail_email_chooser.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.report_partner_detail_email_chooser)));
        } catch (ActivityNotFoundException e) {
            // When no activity can take the intent, a toast is shown instead of letting the
            // exception escape.
            Toast.makeText(this.owner.context, R.string.no_application_email_warning, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Logs the click to analytics, then opens a WhatsApp send link for the dialog's number, falling
 * back to a default number string when title is null.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;

public class OpenWhatsAppOnClick implements View.OnClickListener {

    private final ContactSupportDialog fragment;

    public OpenWhatsAppOnClick(ContactSupportDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FirebaseAnalytics firebaseAnalytics = fragment.analytics;
        // The clicked view needs a resource id; this lookup runs before the try, so a failure here
        // is not caught below.
        String viewName = fragment.getResources().getResourceEntryName(view.getId());
        String tag = ContactSupportDialog.TAG;
        AnalyticsLogger.logClick(firebaseAnalytics, viewName, tag);
        try {
            // title is used as the phone number, e.g. a title set on the dialog replaces the
            // default string.
            String phoneNumber = fragment.title != null ? fragment.title : fragment.getString(R.string.main_cs_wa_value);
            String url = String.format("https://api.whatsapp.com/send?phone=%s", phoneNumber);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            fragment.getContext().startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_no_whatsapp), Toast.LENGTH_LONG).show();
        }
    }
}

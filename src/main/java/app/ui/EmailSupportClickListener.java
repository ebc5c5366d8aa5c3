package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsLogger;

import com.welvevex.buataplikasiandroid.R;

/**
 * Handles user action from {@link ContactSupportDialog}
 * to redirect to mobile phone default email client.
 *
 * @see View.OnClickListener
 */
public class EmailSupportClickListener implements View.OnClickListener {
    public final ContactSupportDialog owner;

    public EmailSupportClickListener(ContactSupportDialog owner) {
        this.owner = owner;
    }

    /**
     * Called when a view has been clicked.
     * This is where every tap made on a specific element is addressed.
     *
     * @param view  clicked view
     */
    @Override
    public void onClick(View view) {
        // getResourceEntryName throws when the clicked view has no id, so every view using this
        // listener needs one.
        AnalyticsLogger.logClick(owner.analytics,
                owner.getResources().getResourceEntryName(view.getId()),
                ContactSupportDialog.TAG);
        String url = owner.url;
        // Falls back to the support address from resources when the owner has no address.
        if (url == null) {
            url = owner.getString(R.string.main_cs_email_value);
        }
        // SENDTO with a mailto URI limits the chooser to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        StringBuilder builder = new StringBuilder("mailto:");
        String uri = builder.append(Uri.encode(url))
                .toString();
        Uri uriTel = Uri.parse(uri);
        intent.setData(uriTel);

        try {
            owner.startActivity(
                    Intent.createChooser(
                            intent,
                            owner.getString(R.string.my_component_cta_email_chooser)
                    )
            );
        } catch (ActivityNotFoundException error) {
            // Shown when no app can handle the mailto intent.
            Toast.makeText(
                    owner.getContext(),
                    owner.getString(R.string.error_no_email),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}

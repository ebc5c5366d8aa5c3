/*
 * Logs the click to analytics, then opens the support contact's t.me link, limited to the Telegram
 * app. Any failure while starting it shows an error toast.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

public class TelegramContactClickListener implements View.OnClickListener {
    public final ContactSupportDialog owner;

    public TelegramContactClickListener(ContactSupportDialog owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The clicked view must have an id resource, because getResourceEntryName runs outside the
        // try block.
        String itemName = owner.getResources().getResourceEntryName(v.getId()); // get resource name for logging
        // log click event
        // get firebase
        FirebaseAnalytics analytics = owner.analytics;
        AnalyticsLogger.logClick(analytics, itemName, ContactSupportDialog.TAG);

        try {
            // get data
            String telegram_url_id = owner.getString(R.string.main_cs_tele_value);
            String url_telegram = "";

            PackageManager packageManager = owner.getContext().getPackageManager();
            Intent intenTelegram = new Intent(Intent.ACTION_VIEW);

            url_telegram = "https://t.me/" + telegram_url_id;

            // setPackage limits the intent to that one app, so another handler can't open the link
            // instead.
            intenTelegram.setPackage("org.telegram.messenger");
            intenTelegram.setData(Uri.parse(url_telegram));

            if (intenTelegram.resolveActivity(packageManager) != null) {
                owner.getContext().startActivity(intenTelegram);
            } else {
                owner.getContext().startActivity(intenTelegram);
            }
        } catch (Exception e) {
            // When no activity can handle the intent, startActivity throws and control reaches
            // this toast.
            e.printStackTrace();
            // telegram not installed
            Toast.makeText(owner.getContext(), owner.getString(R.string.error_no_telegram), Toast.LENGTH_LONG)
                    .show();
        }
    }
}

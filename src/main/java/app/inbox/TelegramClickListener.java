/*
 * Logs the tap, then opens a t.me link for the customer-service Telegram id in the Telegram app.
 * The id comes from the hosting MainAct, or from a string resource when the host is another
 * activity. Any exception on the way ends in an error toast.
 */
package app.inbox;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import app.analytics.AnalyticsLogger;

public class TelegramClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public TelegramClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(v.getId()),
                MainFragment.TAG);

        try {
            String url;
            String id = fragment.getActivity() instanceof MainAct
                    ? ((MainAct) fragment.getActivity()).csTelegram
                    : fragment.getString(R.string.main_cs_tele_value);
            PackageManager packageManager = fragment.getContext().getPackageManager();

            Intent intent = new Intent("android.intent.action.VIEW");
            url = "https://t.me/" + id;
            // Pinning the package makes startActivity throw ActivityNotFoundException when that
            // app is not installed. The catch below turns this into the error toast.
            intent.setPackage("org.telegram.messenger");
            intent.setData(Uri.parse(url));

            if (intent.resolveActivity(packageManager) != null) {
                fragment.getContext().startActivity(intent);
            } else {
                fragment.getContext().startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_no_telegram), Toast.LENGTH_LONG).show();

        }
    }
}

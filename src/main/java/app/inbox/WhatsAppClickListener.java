/*
 * Logs the tap and opens a WhatsApp send link for the customer-service number. The number comes
 * from the hosting MainAct or, for other hosts, from a string resource. No package is set, so any
 * app that handles the https link may open it. Failures show an error toast.
 */
package app.inbox;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import app.analytics.AnalyticsLogger;

public class WhatsAppClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public WhatsAppClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics,
                fragment.getResources().getResourceEntryName(v.getId()),
                MainFragment.TAG);

        try {
            String whatsapp_number = fragment.getActivity() instanceof MainAct
                    ? ((MainAct) fragment.getActivity()).csWhatsappNumber
                    : fragment.getString(R.string.main_cs_wa_value);
            String url = "https://api.whatsapp.com/send?phone=" + whatsapp_number;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            fragment.getContext().startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_no_whatsapp), Toast.LENGTH_LONG).show();

        }
    }
}

/*
 * Logs the click, then offers a chooser of email apps with a message addressed to customer
 * support.
 */
package app.inbox;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import app.analytics.AnalyticsLogger;

public class EmailClickListener implements View.OnClickListener {
    public final MainFragment parent;

    public EmailClickListener(MainFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(parent.analytics,
                parent.getResources().getResourceEntryName(v.getId()),
                MainFragment.TAG);

        // The resource address is the fallback when the host activity is not MainAct.
        String csEmail = parent.getString(R.string.main_cs_email_value);
        if (parent.getActivity() instanceof MainAct) {
            csEmail = ((MainAct) parent.getActivity()).csEmail;
        }

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // Uri.encode percent-encodes the address, so characters such as '@' or '+' become escapes
        // inside the mailto URI.
        emailIntent.setData(Uri.parse("mailto:" + Uri.encode(csEmail)));

        try {
            parent.startActivity(Intent.createChooser(emailIntent,
                    parent.getString(R.string.my_component_cta_email_chooser)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(parent.getContext(),
                    parent.getString(R.string.error_no_email),
                    Toast.LENGTH_SHORT).show();
        }
    }
}

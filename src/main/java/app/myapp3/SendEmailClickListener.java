/*
 * Opens a chooser of email apps with a mailto address built from the fragment's app email. If
 * startActivity throws ActivityNotFoundException, a toast is shown instead.
 */
package app.myapp3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class SendEmailClickListener implements View.OnClickListener {

    public final MyAppDownloadFragment fragment;

    public SendEmailClickListener(MyAppDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Uri.encode percent-encodes every character except letters, digits and _-!.~'()*,
        // including "@", before the string is parsed as a mailto URI.
        intent.setData(Uri.parse(new StringBuilder("mailto:")
                .append(android.net.Uri.encode(fragment.app.email))
                .toString()));
        try {
            this.fragment.getContext().startActivity(Intent.createChooser(intent, this.fragment.getContext().getString(R.string.report_member_detail_email_chooser)));
        } catch(ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), R.string.no_application_email_warning, Toast.LENGTH_SHORT).show();
        }
    }
}

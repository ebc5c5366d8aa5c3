/*
 * Handles a click that offers to open the APK download. When the host dialog has no activity, it
 * only calls the host's storage-permission request. Otherwise it asks the user to confirm and, on
 * Yes, passes the host's footer URL to the system as a view intent.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util2.DialogButtonColorListener;
import com.welvevex.buataplikasiandroid.R;

public class ApkDownloadClickListener implements View.OnClickListener {
    public final DownloadAppDialog host;

    public ApkDownloadClickListener(DownloadAppDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.getActivity() == null) {
            DownloadAppDialog.requestStoragePermission(host);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
            builder.setTitle(host.getContext().getString(R.string.dialog_download_apk_popup_title));
            builder.setMessage(host.getContext().getString(R.string.dialog_download_apk_popup_message));
            builder.setPositiveButton(host.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The footer value is copied into downloadUrl first, so the host keeps the URL
                    // that was opened last.
                    host.downloadUrl = host.footer;
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(host.downloadUrl));
                    host.startActivity(intent);
                }
            });
            // A null listener on Cancel just closes the prompt.
            builder.setNegativeButton(host.getContext().getString(R.string.cancel), null);
            final AlertDialog alert = builder.create();
            // The listener gets the alert itself because its button views exist only after show.
            alert.setOnShowListener(new DialogButtonColorListener(alert, host.getContext()));
            alert.show();
        }
    }
}

/*
 * When the owning DownloadAppDialog has an activity, a click asks for confirmation in an
 * AlertDialog. On yes, it opens the dialog's message as a URI with an ACTION_VIEW intent. Without
 * an activity, the click calls DownloadAppDialog.requestStoragePermission instead.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

public class DownloadApkClickListener implements View.OnClickListener {
    public final DownloadAppDialog fragment;

    public DownloadApkClickListener(DownloadAppDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle(fragment.getContext().getString(R.string.dialog_download_apk_popup_title));
            builder.setMessage(fragment.getContext().getString(R.string.dialog_download_apk_popup_message));
            builder.setPositiveButton(fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The message is copied into downloadUrl before use, so downloadUrl holds the
                    // last address opened.
                    fragment.downloadUrl = fragment.message;
                    // Uri.parse does no validation; if no installed activity handles the URI,
                    // startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.downloadUrl));
                    fragment.startActivity(intent);
                }
            });
            // A null listener means cancel only closes the popup.
            builder.setNegativeButton(fragment.getContext().getString(R.string.cancel), null);
            AlertDialog dialog = builder.create();
            // Attached as a show listener so that it runs once the dialog's buttons exist.
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
            dialog.show();
        } else {
            DownloadAppDialog.requestStoragePermission(fragment);
        }
    }
}

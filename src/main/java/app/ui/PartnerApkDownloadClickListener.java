/*
 * Tap handler that asks for confirmation and, on yes, opens the dialog's header URL with a VIEW
 * intent so another app handles the apk link.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import java.util.Objects;

import app.util2.DialogButtonColorListener;

public class PartnerApkDownloadClickListener implements View.OnClickListener {

    public final DownloadAppDialog fragment;

    public PartnerApkDownloadClickListener(DownloadAppDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireNonNull fails fast with a NullPointerException if the listener was built without
        // a dialog.
        Objects.requireNonNull(fragment);
        if (fragment.getActivity() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getContext());
            alertDialogBuilder.setTitle(fragment.getContext().getString(R.string.dialog_download_apk_popup_title));
            alertDialogBuilder.setMessage(fragment.getContext().getString(R.string.dialog_download_apk_popup_message));
            // Nothing is fetched in-app here; the system resolves the VIEW intent to whatever
            // activity handles the URL.
            alertDialogBuilder.setPositiveButton(fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // downloadUrl is overwritten with header before use, so it reflects the last
                    // option the user confirmed.
                    fragment.downloadUrl = fragment.header;
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(fragment.downloadUrl));
                    fragment.startActivity(viewIntent);
                }
            });
            // A null negative listener just closes the prompt with no further action.
            alertDialogBuilder.setNegativeButton(fragment.getContext().getString(R.string.cancel), null);
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, fragment.getContext()));
            alertDialog.show();
        } else {
            DownloadAppDialog.requestStoragePermission(fragment);
        }
    }
}

/*
 * On click, asks the user to confirm a download in an alert. Confirming opens the fragment's title
 * value as a URI with ACTION_VIEW, leaving it to whichever app handles that URI. When the fragment
 * has no activity, no alert is built and DownloadAppDialog.requestStoragePermission is called
 * instead.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util2.DialogButtonColorListener;

import com.welvevex.buataplikasiandroid.R;

import java.util.Objects;

public class DownloadApkListener implements View.OnClickListener {
    public final DownloadAppDialog fragment;

    public DownloadApkListener(DownloadAppDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException right away if the listener was built with a null fragment.
        Objects.requireNonNull(fragment);

        if(fragment.getActivity() != null) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getContext());

            String title = fragment.getContext().getString(R.string.dialog_download_apk_popup_title);
            alertBuilder.setTitle(title);

            String message = fragment.getContext().getString(R.string.dialog_download_apk_popup_message);
            alertBuilder.setMessage(message);

            String positiveButtonLabel = fragment.getContext().getString(R.string.yes);
            alertBuilder.setPositiveButton(positiveButtonLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // downloadUrl is overwritten with title on every confirm, so the URI opened is
                    // always the fragment's title at that moment.
                    fragment.downloadUrl = fragment.title;
                    Intent downloadFileTask = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.downloadUrl));
                    fragment.startActivity(downloadFileTask);
                }
            });

            String negativeButtonLabel = fragment.getContext().getString(R.string.cancel);
            // A null listener still closes the dialog on cancel, and nothing else happens.
            alertBuilder.setNegativeButton(negativeButtonLabel, null);

            AlertDialog alertDialog = alertBuilder.create();
            // The show listener is attached before show(), so it runs when the dialog first
            // appears.
            alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, fragment.getContext()));
            alertDialog.show();
        }
        else {
            DownloadAppDialog.requestStoragePermission(fragment);
        }
    }
}

/*
 * Click handler for a download button in DownloadAppDialog. When the fragment has an activity, it
 * asks for confirmation. On yes, it points fragment.downloadUrl at fragment.iosUrl and hands that
 * URL to a UrlDownloadTask that uses the fragment's progress view. When getActivity() is null, it
 * calls DownloadAppDialog.requestStoragePermission instead.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.session.UrlDownloadTask;
import app.util2.DialogButtonColorListener;

public class DriverAabDownloadClickListener implements View.OnClickListener {

    public final DownloadAppDialog fragment;

    public DriverAabDownloadClickListener(DownloadAppDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getContext());
            alertBuilder.setTitle(fragment.getContext().getString(R.string.dialog_download_aab_popup_title));
            alertBuilder.setMessage(fragment.getContext().getString(R.string.dialog_download_aab_popup_message));
            alertBuilder.setPositiveButton(fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dif, int i) {
                    // Download the file under a timestamp-prefixed name
                    fragment.downloadUrl = fragment.iosUrl;
                    UrlDownloadTask urlDownloadTask = new UrlDownloadTask(fragment.getContext(), fragment.progress);
                    // The name is the text after the last slash, prefixed with the epoch
                    // milliseconds. A URL ending in /files/app.aab at 123 ms gives 123_app.aab. A
                    // URL with no slash gives lastIndexOf -1 plus 1, which is 0, so the whole URL
                    // is kept.
                    urlDownloadTask.confirmDownload(fragment.downloadUrl, System.currentTimeMillis() + "_" + fragment.downloadUrl.substring(fragment.downloadUrl.lastIndexOf("/") + 1));
                }
            });
            alertBuilder.setNegativeButton(fragment.getContext().getString(R.string.cancel), null);
            final AlertDialog alert = alertBuilder.create();
            alert.setOnShowListener(new DialogButtonColorListener(alert, fragment.getContext()));
            alert.show();
        } else {
            DownloadAppDialog.requestStoragePermission(fragment);
        }
    }
}

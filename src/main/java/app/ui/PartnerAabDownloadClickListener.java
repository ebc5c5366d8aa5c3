/*
 * Tap handler that asks for confirmation before downloading the app bundle from the dialog's
 * playUrl. The download runs through a UrlDownloadTask bound to the dialog's progress view.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import java.util.Objects;

import app.session.UrlDownloadTask;
import app.util2.DialogButtonColorListener;

public class PartnerAabDownloadClickListener implements View.OnClickListener {

    public final DownloadAppDialog fragment;

    public PartnerAabDownloadClickListener(DownloadAppDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(fragment);
        if (fragment.getActivity() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getContext());
            alertDialogBuilder.setTitle(fragment.getContext().getString(R.string.dialog_download_aab_popup_title));
            alertDialogBuilder.setMessage(fragment.getContext().getString(R.string.dialog_download_aab_popup_message));
            // The yes callback copies playUrl into downloadUrl first, so the download and any
            // later reader of downloadUrl use the same address.
            alertDialogBuilder.setPositiveButton(fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment.downloadUrl = fragment.playUrl;
                    UrlDownloadTask task = new UrlDownloadTask(fragment.getContext(), fragment.progress);
                    // The saved name is the current millis, an underscore and the text after the
                    // last slash, e.g. ".../build/app.aab" becomes "<millis>_app.aab"; a URL with
                    // no slash keeps its whole text.
                    task.confirmDownload(fragment.downloadUrl, System.currentTimeMillis() + "_" + fragment.downloadUrl.substring(fragment.downloadUrl.lastIndexOf("/") + 1));
                }
            });
            alertDialogBuilder.setNegativeButton(fragment.getContext().getString(R.string.cancel), null);
            AlertDialog alertDialog = alertDialogBuilder.create();
            // DialogButtonColorListener runs when the dialog appears, after its buttons have been
            // created.
            alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, fragment.getContext()));
            alertDialog.show();
        } else {
            DownloadAppDialog.requestStoragePermission(fragment);
        }
    }
}

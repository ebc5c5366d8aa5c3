/*
 * On click, asks the user to confirm an AAB download in an alert dialog. On Yes, it starts a URL
 * download tied to the owner's progress view. When the owner has no activity, it requests storage
 * permission instead and shows no dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.session.UrlDownloadTask;
import app.util2.DialogButtonColorListener;

public class AdminAabDownloadClickListener implements View.OnClickListener {

    public final DownloadAppDialog owner;

    public AdminAabDownloadClickListener(DownloadAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
            builder.setTitle(owner.getContext().getString(R.string.dialog_download_aab_popup_title));
            builder.setMessage(owner.getContext().getString(R.string.dialog_download_aab_popup_message));
            builder.setPositiveButton(owner.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The download URL is copied from the owner's share text and stored on the
                    // owner before the task reads it.
                    owner.downloadUrl = owner.shareText;
                    UrlDownloadTask downloadTask = new UrlDownloadTask(owner.getContext(), owner.progress);
                    // The file name is the current time in milliseconds, an underscore and the
                    // last path segment of the URL, so .../files/app.aab becomes <millis>_app.aab.
                    // A URL with no slash keeps its full text, because lastIndexOf gives -1 and
                    // substring starts at 0.
                    downloadTask.confirmDownload(owner.downloadUrl, System.currentTimeMillis() + "_" + owner.downloadUrl.substring(owner.downloadUrl.lastIndexOf("/") + 1));
                }
            });

            builder.setNegativeButton(owner.getContext().getString(R.string.cancel), null);
            AlertDialog dialog = builder.create();
            // The button colours are applied by this listener once the dialog is shown.
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, owner.getContext()));
            dialog.show();
        } else DownloadAppDialog.requestStoragePermission(owner);
    }
}

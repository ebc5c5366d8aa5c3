/*
 * Asks the user to confirm a download; on yes, it starts a UrlDownloadTask for the owner's app
 * URL, using the owner's progress view. When the owner has no activity, it requests storage
 * permission instead of showing the prompt.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.session.UrlDownloadTask;
import app.util2.DialogButtonColorListener;

import java.util.Objects;

public class DownloadAabClickListener implements View.OnClickListener {
    public final DownloadAppDialog owner;

    public DownloadAabClickListener(final DownloadAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // Fails at once with NullPointerException if owner is null.
        Objects.requireNonNull(this.owner);
        if (this.owner.getActivity() != null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.owner.getContext());
            builder.setTitle(this.owner.getContext().getString(R.string.dialog_download_aab_popup_title));
            builder.setMessage(this.owner.getContext().getString(R.string.dialog_download_aab_popup_message));
            builder.setPositiveButton(this.owner.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // downloadUrl is copied from appUrl at confirm time, so later reads of
                    // owner.downloadUrl see the URL that was requested.
                    owner.downloadUrl = owner.appUrl;

                    UrlDownloadTask task = new UrlDownloadTask(
                            DownloadAabClickListener.this.owner.getContext(),
                            owner.progress
                    );
                    // The file name is the current epoch millis, an underscore, and the text after
                    // the URL's last slash. For example, ".../files/app.aab" at 12345 gives
                    // "12345_app.aab". A URL with no slash gives the whole URL, because
                    // lastIndexOf returns -1 and adding 1 gives 0.
                    task.confirmDownload(
                            owner.downloadUrl,
                            System.currentTimeMillis() + "_" + owner.downloadUrl.substring(
                                    owner.downloadUrl.lastIndexOf("/")
                                            + 1
                            )
                    );
                }
            });
            // Cancel has no listener, so it only closes the prompt.
            builder.setNegativeButton(this.owner.getContext().getString(R.string.cancel), null);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            // The listener runs once the dialog is shown, when its buttons exist.
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, this.owner.getContext()));
            dialog.show();
        } else {
            DownloadAppDialog.requestStoragePermission(this.owner);
        }
    }
}

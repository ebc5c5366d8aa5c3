/*
 * Runnable that builds and shows an indeterminate progress dialog for a
 * DownloadAppDialog.DownloadTask, storing it in the task's progressDialog field. As a Runnable it
 * can be posted to the UI thread.
 */
package app.ui;

import android.app.ProgressDialog;

public class ProgressDialogRunnable implements Runnable {
    public final DownloadAppDialog.DownloadTask dialogHolder;
    public ProgressDialogRunnable(DownloadAppDialog.DownloadTask dialogHolder) {
        this.dialogHolder = dialogHolder;
    }
    @Override
    public void run() {
        dialogHolder.progressDialog = new ProgressDialog(dialogHolder.context);
        dialogHolder.progressDialog.setMessage("Please wait...");
        dialogHolder.progressDialog.setIndeterminate(true);
        dialogHolder.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back presses and outside taps cannot close it.
        dialogHolder.progressDialog.setCancelable(false);
        dialogHolder.progressDialog.show();
    }
}

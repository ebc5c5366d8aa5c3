/*
 * Confirm-button handler that creates a progress dialog on the given ImageSaveTask and executes it
 * with the url. The dialog must be assigned before execute, because the task's onPreExecute shows
 * it and onPostExecute dismisses it.
 */
package app.session;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.StrictMode;

import com.welvevex.buataplikasiandroid.R;

public class DownloadClickListener implements DialogInterface.OnClickListener {

    public final ImageSaveTask task;
    public final String url;

    public DownloadClickListener(ImageSaveTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        task.progressDialog = new ProgressDialog(task.context);
        task.progressDialog.setMessage(task.context.getString(R.string.message_conversation_attach_download_loading));
        task.progressDialog.setIndeterminate(false);
        task.progressDialog.setCancelable(true);
        task.progressDialog.show();

        // The task can be executed only once, so a second click with the same task throws.
        task.execute(url);
    }
}

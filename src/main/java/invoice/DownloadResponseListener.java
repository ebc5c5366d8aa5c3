/*
 * Handles a finished template download. A non-null body is handed to ByteDownloadTask to save as a
 * timestamped .xlsx file. Afterwards the owning dialog's progress spinner is hidden and its
 * template row is enabled again.
 */
package invoice;

import com.android.volley.Response;
import app.session.ByteDownloadTask;

public class DownloadResponseListener implements Response.Listener<byte[]> {

    public final InvoiceTemplateDialog dialog;

    public DownloadResponseListener(InvoiceTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(byte[] response) {

        String.format("[%s][%s] %s", "download_template", "RESPONSE", response);

        if (response != null) {
            try {
                String filetype = ".xlsx";
                // A millisecond timestamp gives each saved template its own name, so a second
                // download does not reuse the first file's name.
                String filename= "invoice_template_" + System.currentTimeMillis() + filetype;
                ByteDownloadTask downloadTask = new ByteDownloadTask(dialog.getContext(), dialog.progressDialog);
                downloadTask.confirmDownload(response, filename);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cleanup also runs after a null body or a caught exception, so the spinner is not left on
        // screen.
        dialog.progressDialog.dismiss();
        dialog.viewHolder.templateLayout.setEnabled(true);

    }
}

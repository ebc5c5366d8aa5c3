/*
 * Receives an exported spreadsheet as bytes and hands it to a download task under a generated
 * name. It closes the progress dialog afterwards in every case, including a null body or a
 * failure.
 */
package app.ui;

import com.android.volley.Response;

import app.session.ByteDownloadTask;

public class ExportFileResponseListener implements Response.Listener<byte[]> {
    public final TemplateDownloadFragment fragment;
    public final int downloadType;

    public ExportFileResponseListener(TemplateDownloadFragment fragment, int downloadType) {
        this.fragment = fragment;
        this.downloadType = downloadType;
    }

    @Override
    public void onResponse(byte[] response) {
        String.format("[%s][%s] %s", "download_menu_export", "RESPONSE", response);
        if (response != null) {
            try {
                // The suffix is the clock's millis modulo 100000, so a time ending in 1234567
                // gives "templatebaru_34567.xlsx" for type 0.
                String filename = (downloadType == 0 ? "templatebaru" : "templatemaster") + "_" + (System.currentTimeMillis() % 100000) + ".xlsx";
                ByteDownloadTask task = new ByteDownloadTask(fragment.getContext(), fragment.progressDialog);
                task.confirmDownload(response, filename);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.progressDialog.dismiss();
    }
}

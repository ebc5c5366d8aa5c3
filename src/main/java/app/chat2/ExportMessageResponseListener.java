/*
 * Success callback for the export request: a non-null byte body is handed to ByteDownloadTask
 * under a generated .xlsx name, and a null body is ignored. An exception while preparing the
 * download dismisses the progress dialog and shows a short "Export failed" toast.
 */
package app.chat2;

import app.session.ByteDownloadTask;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

public class ExportMessageResponseListener implements Response.Listener<byte[]> {
    public final MessageConversationFragment fragment;

    public ExportMessageResponseListener(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(byte[] decryptedResponse) {
        String.format("[%s][%s] %s", "export_message", "RESPONSE", decryptedResponse);

        if (decryptedResponse != null) {
            try {
                // The name joins fragment.toName and the current time in milliseconds, e.g. toName
                // "Ann" at time 123 gives message_export_Ann_123.xlsx.
                String exportMessageFileName = "message_export_" + fragment.toName + "_" + System.currentTimeMillis() + ".xlsx";

                new ByteDownloadTask(fragment.getContext(), fragment.progressDialog)
                        .confirmDownload(decryptedResponse, exportMessageFileName);
            } catch (Exception e) {
                e.printStackTrace();
                // The dialog and context are null-checked because the fragment may be detached,
                // and getContext null, by the time the reply arrives.
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                Context context = fragment.getContext();
                if (context != null) {
                    Toast.makeText(context, "Export failed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

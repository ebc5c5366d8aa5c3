/*
 * Error callback for the export request; whatever the error holds, it ends by dismissing the
 * fragment's progress dialog.
 */
package app.chat2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ExportMessageErrorListener implements Response.ErrorListener {
    public final MessageConversationFragment fragment;

    public ExportMessageErrorListener(MessageConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The nested null checks let errors that carry no network response, such as timeouts,
        // still reach the dismiss below.
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                new String(error.networkResponse.data);
            }
        }

        fragment.progressDialog.dismiss();
    }
}

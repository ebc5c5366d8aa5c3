/*
 * When a template request fails, this hides the owning dialog's progress spinner and enables its
 * template row again, so the user can retry.
 */
package invoice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorResponseListener implements Response.ErrorListener {

    public final InvoiceTemplateDialog dialog;

    public ErrorResponseListener(InvoiceTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }

        // Same cleanup as the success path, so an error never leaves the dialog blocked.
        dialog.progressDialog.dismiss();
        dialog.viewHolder.templateLayout.setEnabled(true);

    }
}

package invoice;

import com.android.volley.VolleyError;

public class ErrorResponseListener implements r2.l_2.a_2 {

    public final InvoiceTemplateDialog dialog;

    public ErrorResponseListener(InvoiceTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        if (error.n != null && error.n.b != null) {
            new String(error.n.b);
        }

        // Undo the busy state set before the request so the user can retry.
        dialog.progressDialog.dismiss();
        dialog.viewHolder.templateLayout.setEnabled(true);

    }
}

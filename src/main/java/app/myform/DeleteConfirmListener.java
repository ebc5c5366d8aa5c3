/*
 * Dialog button handler that deletes one submitted form. It builds a DELETE request whose path
 * ends with the stored formId, keeps it in the report fragment's request field and queues it under
 * the "delete" tag. FormReportDeleteResponseListener handles the reply and FormErrorListener
 * handles failures.
 */
package app.myform;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyAppFormReportFragment owner;
    public final String formId;

    public DeleteConfirmListener(MyAppFormReportFragment owner, String formId) {
        this.owner = owner;
        this.formId = formId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.request = new AuthorizedFormRequest(owner,
                Request.Method.DELETE,
                String.format("%s/%s", "https://app.formbuilder.example/api/myform/submit", formId),
                new FormReportDeleteResponseListener(owner, formId),
                new FormErrorListener(owner)
        );
        AppController.getInstance().addRequest(owner.request, "delete");
    }
}

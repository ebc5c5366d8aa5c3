/*
 * Dialog button handler that sends a DELETE for one form by appending formId to the form endpoint.
 * DeleteResponseListener handles the reply, and FormRetryErrorListener updates the list's
 * visibility on failure.
 */
package app.myform;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteClickListener implements DialogInterface.OnClickListener {

    public final MyAppFormFragment owner;
    public final String formId;

    public DeleteClickListener(MyAppFormFragment owner, String formId) {
        this.owner = owner;
        this.formId = formId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Replaces whatever request owner.request held before. formId follows a slash, so an id of
        // 12 ends the path in "/12".
        owner.request = new FormViewRequest(owner, Request.Method.DELETE,
                String.format("%s/%s", "https://app.appbuilder.example/api/myform", formId),
                new DeleteResponseListener(owner), new FormRetryErrorListener(owner));
        AppController.getInstance().addRequest(owner.request, "delete");
    }
}

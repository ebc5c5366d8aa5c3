/*
 * Dialog button handler that deletes one line of the form being edited. It reads that line's
 * uniqueId from owner.form.lines at the stored position and sends a DELETE to the line endpoint
 * with the id appended.
 */
package app.myform;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteLineClickListener implements DialogInterface.OnClickListener {

    public final MyAppFormEditFragment owner;
    public final int position;

    public DeleteLineClickListener(MyAppFormEditFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The lookup happens when the button is pressed, not when the dialog was built, so
        // position must still index the intended line at that moment or get() may pick another
        // line or throw.
        String lineId = owner.form.lines.get(position).uniqueId;
        // DeleteLineResponseListener receives the same position, so the reply is tied to the line
        // that was deleted.
        owner.request = new FormRequest(owner, Request.Method.DELETE,
                String.format("%s/%s", "https://app.appbuilder.example/api/myform/line", lineId),
                new DeleteLineResponseListener(owner, position), new DeleteErrorListener(owner));
        AppController.getInstance().addRequest(owner.request, "delete");
    }
}

/*
 * Dialog button handler that asks for a report export of the report fragment's form. It disables
 * the menu item, then POSTs an ExportRequest with type 3 through the app's request queue under the
 * "export" tag.
 */
package app.myform;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ExportClickListener implements DialogInterface.OnClickListener {

    public final MyAppFormReportFragment owner;
    public final MenuItem item;

    public ExportClickListener(MyAppFormReportFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The item is disabled here, and both listeners enable it again when the reply comes in.
        item.setEnabled(false);
        // Type 3 becomes the request's type parameter, and ExportRequest adds the form id from the
        // owner when it builds the body.
        owner.request = new ExportRequest(owner, Request.Method.POST, "https://app.appbuilder.example/api/getReport",
                new ExportResponseListener(owner, item), new ExportErrorListener(owner, item), 3);
        AppController.getInstance().addToRequestQueue(owner.request, "export");
    }
}

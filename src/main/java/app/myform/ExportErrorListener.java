/*
 * Error callback for the export request. It re-enables the export menu item and reads the error's
 * response body when one exists; the owner argument is not kept.
 */
package app.myform;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class ExportErrorListener implements Response.ErrorListener {

    public final MenuItem item;

    public ExportErrorListener(MyAppFormReportFragment owner, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s","export", "ERROR", error.getMessage());
        // Re-enabling comes before the body checks, so it happens whether or not the failure
        // carries a network response.
        item.setEnabled(true);
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] data = response.data;
            if (data != null) {
                new String(data);
            }
        }
    }
}

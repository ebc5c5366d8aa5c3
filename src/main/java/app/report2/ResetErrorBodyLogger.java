/*
 * Error listener built with an admin adapter. It reads a failed response's body only when the
 * server sent one, and the constructor ignores its adapter argument.
 */
package app.report2;

import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class ResetErrorBodyLogger implements Response.ErrorListener {
    public ResetErrorBodyLogger(AdminReportAdapter fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // networkResponse is null for failures with no HTTP reply, such as a timeout or no
        // connection, so the check avoids a null dereference.
        if (response != null && response.data != null) {
            // new String(byte[]) decodes with the platform default charset.
            String body = new String(response.data);
            int tag = AdminReportAdapter.TAG;
        }
    }
}

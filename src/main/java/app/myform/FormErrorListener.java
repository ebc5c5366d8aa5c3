/*
 * Volley error listener for report requests: whatever the failure, it reads the response body when
 * one came back and then passes the owner to MyAppFormReportFragment.bindReport.
 */
package app.myform;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FormErrorListener implements Response.ErrorListener {
    public final MyAppFormReportFragment owner;

    public FormErrorListener(MyAppFormReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null for failures with no HTTP reply, such as a timeout or no
        // connection, hence both null checks.
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            byte[] body = response.data;
            if (body != null) {
                // The error body is decoded but not otherwise used
                new String(body);
            }
        }
        MyAppFormReportFragment.bindReport(owner);
    }
}

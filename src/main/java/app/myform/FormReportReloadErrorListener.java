/*
 * Volley error callback for the form report. Regardless of the error or any response body, it
 * passes the owner to bindReport, the same call ReportResponseListener makes after a successful
 * load.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FormReportReloadErrorListener implements Response.ErrorListener {
    public final MyAppFormReportFragment owner;

    public FormReportReloadErrorListener(MyAppFormReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null){
            new String(response.data);
        }
        MyAppFormReportFragment.bindReport(owner);
    }
}

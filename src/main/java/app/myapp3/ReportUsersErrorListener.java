/*
 * Re-enables the given view when the users report request fails, so it can be tapped again. The
 * report fragment argument is not kept.
 */
package app.myapp3;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReportUsersErrorListener implements Response.ErrorListener {
    public final View view;

    public ReportUsersErrorListener(MyAppReportFragment reportFragment, View view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "generate_report_users", "ERROR", error.getMessage());

        view.setEnabled(true);
    }
}

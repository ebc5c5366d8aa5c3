/*
 * When a request fails, turns the given view back on so the user can try again; the fragment
 * argument is not stored.
 */
package app.myapp3;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EnableViewErrorListener implements Response.ErrorListener {
    public final View view;

    public EnableViewErrorListener(MyAppReportFragment fragment, View view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "generate_report_users", "ERROR", error.getMessage());

        view.setEnabled(true);
    }
}

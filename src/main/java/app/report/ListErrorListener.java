/*
 * Error callback for the point history list; it formats a message tagged view_list_history with
 * the error text and leaves the fragment untouched.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ListErrorListener implements Response.ErrorListener {
    public ListErrorListener(PointHistoryFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_list_history", "ERROR", error.getMessage());
    }
}

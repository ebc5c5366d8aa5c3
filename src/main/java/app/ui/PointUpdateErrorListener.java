/*
 * On a failed point update, formats an error line from the Volley message and re-enables the
 * PointAdjustDialog submit button so the update can be sent again.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PointUpdateErrorListener implements Response.ErrorListener {
    public final PointAdjustDialog fragment;
    public PointUpdateErrorListener(PointAdjustDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_point", "ERROR", error.getMessage());
        fragment.views.submitButton.setEnabled(true);
    }
}

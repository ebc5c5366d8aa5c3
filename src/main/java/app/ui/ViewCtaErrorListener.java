/*
 * Volley error callback created per CTA form dialog; it stores no state, so a failure leaves the
 * dialog's UI unchanged.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewCtaErrorListener implements Response.ErrorListener {

    public ViewCtaErrorListener(CtaButtonFormDialog fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_cta", "ERROR", error.getMessage());
    }
}

/*
 * Handles a failed Volley CTA update request by re-enabling the dialog's save button so the form
 * can be sent again.
 */
package app.ui;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class CtaErrorListener implements Response.ErrorListener {

    public final CtaButtonFormDialog fragment;

    public CtaErrorListener(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_component_cta_update", "ERROR", error.getMessage());
        // The button is re-enabled for every kind of error.
        fragment.binding.saveButton.setEnabled(true);
    }
}

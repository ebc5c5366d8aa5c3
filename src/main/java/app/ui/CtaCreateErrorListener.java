/*
 * Volley error handler for creating a CTA button. It logs the error message, passes the error to
 * AppUtils.showVolleyError and re-enables the save button.
 */
package app.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class CtaCreateErrorListener implements Response.ErrorListener {

    public final CtaButtonCreateDialog fragment;

    public CtaCreateErrorListener(CtaButtonCreateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("my_component_cta_create", String.format("[%s][%s] %s", "my_component_cta_create", "ERROR", error.getMessage()));
        AppUtils.showVolleyError(fragment.getContext(), error, "my_component_cta_create");
        // Re-enabled so the user can try the save again after the failure.
        fragment.viewHolder.saveButton.setEnabled(true);
    }
}

package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * A failed view_my_component_cta request shows the server's message, if any.
 */
public class ViewCtaErrorListener implements Response.ErrorListener {
    public final CtaFormFragment owner;

    public ViewCtaErrorListener(CtaFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The log line is formatted but not written.
        String.format("[%s][%s] %s", "view_my_component_cta", "ERROR", error.getMessage());
        AppUtils.showVolleyError(owner.getContext(), error, "view_my_component_cta");
    }

}

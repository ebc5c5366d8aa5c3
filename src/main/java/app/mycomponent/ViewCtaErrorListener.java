package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed view_my_component_cta request only formats a log line. The form gets no feedback, and
 * the owner is not kept.
 */
public class ViewCtaErrorListener implements Response.ErrorListener {

    public ViewCtaErrorListener(CtaFormFragment owner) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        // The log line is formatted but not written.
        String tag = CtaFormFragment.TAG;
        String.format("[%s][%s] %s", "view_my_component_cta", "ERROR", error.getMessage());
    }

}

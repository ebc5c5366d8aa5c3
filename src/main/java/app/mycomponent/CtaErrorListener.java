/*
 * Reports a failed call-to-action request for the component form by handing the Volley error to a
 * shared helper, tagged "view_my_component_cta".
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class CtaErrorListener implements Response.ErrorListener {
    public final ComponentFormFragment fragment;

    public CtaErrorListener(ComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_component_cta", "ERROR", error.getMessage());
        // getContext returns null once the fragment is detached, so a late error passes null to
        // the helper.
        AppUtils.showVolleyError(fragment.getContext(), error, "view_my_component_cta");
    }
}

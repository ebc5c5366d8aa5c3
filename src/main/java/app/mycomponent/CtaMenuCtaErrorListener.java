package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Error callback that shows the server's message, if any. Nothing else in the UI changes.
 */
public class CtaMenuCtaErrorListener implements Response.ErrorListener {
    public final MyComponentCtaMenuFormFragment host;

    public CtaMenuCtaErrorListener(MyComponentCtaMenuFormFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "create_my_component_cta", "ERROR", error.getMessage());
        AppUtils.showVolleyError(host.getContext(), error, "create_my_component_cta");
    }
}

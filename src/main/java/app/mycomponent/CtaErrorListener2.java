package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback that only formats a log line. Nothing in the UI changes.
 */
public class CtaErrorListener2 implements Response.ErrorListener {
    public CtaErrorListener2(MyComponentCtaFormFragment3 host) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "create_my_component_cta", "ERROR", error.getMessage());
    }
}

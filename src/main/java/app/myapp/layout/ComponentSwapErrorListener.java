package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ComponentSwapErrorListener implements Response.ErrorListener {
    /**
     * owner is not kept; the error is only formatted into a string and nothing is shown to the
     * user.
     */
    public ComponentSwapErrorListener(MyAppPreviewFragment owner) {
        // do nothing
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();
        String.format("[%s][%s] %s", "swap_component", "ERROR", errorMessage);
    }
}

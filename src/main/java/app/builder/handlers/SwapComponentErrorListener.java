/*
 * Receives Volley failures for the component swap request and builds a tagged error line from the
 * error message; the constructor takes the fragment but stores nothing.
 */
package app.builder.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Swap component request failed listener
 */
public class SwapComponentErrorListener implements Response.ErrorListener {
    public SwapComponentErrorListener(final MyWebLayoutPreviewFragment fragment) {
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        final String tag_string_req = "swap_component";

        String message = String.format("[%s][%s] %s", tag_string_req, "ERROR", error.getMessage());
    }
}

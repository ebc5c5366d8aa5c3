/*
 * Error callback for component removal; it keeps no fragment reference and makes no visible change
 * to the preview or the user.
 */
package app.builder.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RemoveComponentErrorListener implements Response.ErrorListener {

    public RemoveComponentErrorListener(MyWebLayoutPreviewFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String sep = "[%s][%s] %s";
        String tagEvent = "remove_component";
        String tagError = "ERROR";
        String.format(sep, tagEvent, tagError, error.getMessage());
    }
}

/*
 * Error listener for removing a component in the preview. It keeps no reference to the fragment
 * and changes no UI state when the request fails.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PreviewRemoveComponentErrorListener implements Response.ErrorListener {

    public PreviewRemoveComponentErrorListener(MyAppPreviewFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "remove_component", "ERROR", error.getMessage());
    }
}

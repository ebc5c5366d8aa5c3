/*
 * Handles a failed background-removal request by enabling the fragment's backgroundRemove control
 * again, so it can be pressed once more.
 */
package app.mycomponent;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class ComponentFormRemoveBackgroundErrorListener implements Response.ErrorListener {
    public final ComponentFormFragment fragment;

    public ComponentFormRemoveBackgroundErrorListener(ComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "remove_background", "ERROR", error.getMessage());

        // This runs for every error, whether or not the server sent a response body.
        fragment.views.backgroundRemove.setEnabled(true);
    }
}

/*
 * Error callback for the remove-background request: whatever the failure, it re-enables the owning
 * form fragment's remove-background button so the action can be used again.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FormRemoveBackgroundErrorListener implements Response.ErrorListener {

    public final MyComponentFormFragment owner;

    public FormRemoveBackgroundErrorListener(MyComponentFormFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "remove_background", "ERROR", error.getMessage());

        owner.views.removeBackgroundButton.setEnabled(true);
    }
}

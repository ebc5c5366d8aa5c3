/*
 * Error callback for a map component's icon save that only closes the owner's progress dialog if
 * it is still showing and leaves the form otherwise unchanged.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SaveIconDismissErrorListener implements Response.ErrorListener {
    public final MapComponentFormFragment owner;

    public SaveIconDismissErrorListener(MapComponentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", error.getMessage());
    }
}

/*
 * Error callback for saving the CTA menu background: it hides the owner fragment's progress
 * indicator through a static helper and formats a tagged error line from the Volley error message.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CtaMenuBackgroundSaveErrorListener implements Response.ErrorListener {
    public final MyComponentCtaMenuFormFragment owner;

    public CtaMenuBackgroundSaveErrorListener(MyComponentCtaMenuFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyComponentCtaMenuFormFragment.hideProgress(owner);

        String.format("[%s][%s] %s", "save_my_component_background", "ERROR", error.getMessage());
    }
}

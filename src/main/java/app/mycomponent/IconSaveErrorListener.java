/*
 * Handles a failed icon save for the CTA menu form by hiding the owner's progress indicator.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IconSaveErrorListener implements Response.ErrorListener {
    public final MyComponentCtaMenuFormFragment owner;

    public IconSaveErrorListener(MyComponentCtaMenuFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the static helper with the owner passed in, so the progress state belongs to the
        // CTA menu form.
        MyComponentCtaMenuFormFragment.hideProgress(owner);
        String errorMessage = error.getMessage();
        String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", errorMessage);
    }
}

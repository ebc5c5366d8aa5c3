/*
 * Error callback for a CTA update that re-enables the menu item that started it so the user can
 * retry, without keeping the fragment it receives.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class UpdateCtaErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public UpdateCtaErrorListener(androidx.fragment.app.Fragment fragment, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_component_cta", "ERROR", error.getMessage());
        item.setEnabled(true);
    }
}

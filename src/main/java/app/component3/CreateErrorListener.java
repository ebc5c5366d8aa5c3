/*
 * Volley error callback for CTA creation that re-enables the menu item that was disabled during
 * the request, so the user can submit again.
 */
package app.component3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class CreateErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public CreateErrorListener(CtaCreateFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_component_cta_create", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}

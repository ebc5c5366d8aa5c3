/*
 * Handles a failed splash update by re-enabling the menu item, when one was given, and the
 * fragment's splash flag view, so both can be used again.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class UpdateSplashErrorListener implements Response.ErrorListener {
    public final MyAppSplashFragment fragment;
    public final MenuItem menuItem;

    public UpdateSplashErrorListener(MyAppSplashFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        String.format("[%s][%s] %s", "update_my_app_splash",
                "ERROR", e.getMessage());
        // A null menuItem is accepted and simply skipped.
        if (menuItem != null) menuItem.setEnabled(true);
        fragment.views.appSplashFlag.setEnabled(true);
    }
}

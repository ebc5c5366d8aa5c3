/*
 * Re-enables the menu item that started an AdMob settings update when that update fails, so it can
 * be pressed again. The fragment argument is not kept.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateAdmobErrorListener implements Response.ErrorListener {

    public final MenuItem menuItem;

    public UpdateAdmobErrorListener(AdmobFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.getMessage();

        String.format("[%s][%s] %s", "update_my_app_admob", "ERROR", errorMessage);
        this.menuItem.setEnabled(true);
    }

}

/*
 * On a failed password update request, logs the error text and re-enables the given menu item so
 * another attempt can be made.
 */
package app.account;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

public class PasswordUpdateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public PasswordUpdateErrorListener(androidx.fragment.app.Fragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_user_password", "ERROR", error.getMessage());

        menuItem.setEnabled(true);
    }
}

package app.address;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A network failure only re-enables the check item so the user can try again.
 */
public class AddressUpdateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public AddressUpdateErrorListener(AddressFormFragment fragment, MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "update_my_user_address", "ERROR", error.getMessage());
        menuItem.setEnabled(true);
    }
}

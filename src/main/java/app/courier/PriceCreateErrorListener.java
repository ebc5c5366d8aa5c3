package app.courier;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PriceCreateErrorListener implements Response.ErrorListener {
    public final MenuItem menuItem;

    public PriceCreateErrorListener(PriceCreateFormFragment fragment, MenuItem item) {
        this.menuItem = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "my_list_courrier_price_create", "ERROR", error.getMessage());
        // Re-enables the check item that PriceCreateFormFragment disabled before sending, so a failed
        // create can be resent.
        menuItem.setEnabled(true);
    }
}

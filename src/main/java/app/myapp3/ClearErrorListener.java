/*
 * After a failed request from the balance settings screen, enables the menu item again so the user
 * can retry; the fragment argument is not stored.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ClearErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public ClearErrorListener(MyAppBalanceSettingFragment f, MenuItem item) { this.item = item; }

    @Override
    public void onErrorResponse(VolleyError error) {
        item.setEnabled(true);
        NetworkResponse r = error.networkResponse;
        // Errors without a response, such as a timeout, end here once the item is enabled.
        if (r == null || r.data == null) return;
        new String(r.data);
    }
}

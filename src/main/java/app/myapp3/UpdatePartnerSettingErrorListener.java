/*
 * When a partner setting update fails, enables the menu item again so the user can retry; the
 * fragment argument is not stored.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdatePartnerSettingErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public UpdatePartnerSettingErrorListener(PartnerSettingFragment f, MenuItem item) { this.item = item; }

    @Override
    public void onErrorResponse(VolleyError error) {
        item.setEnabled(true);
        NetworkResponse r = error.networkResponse;
        // Errors with no response or no body, such as a timeout, end here after the item is
        // enabled.
        if (r == null || r.data == null) return;
        new String(r.data);
    }
}

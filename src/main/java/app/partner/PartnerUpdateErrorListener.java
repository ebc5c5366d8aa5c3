package app.partner;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only re-enables the check item so the save can be tried again.
 */
public class PartnerUpdateErrorListener implements Response.ErrorListener {
    public final MenuItem item;

    public PartnerUpdateErrorListener(PartnerFormFragment fragment, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "partner_update", "ERROR", error.getMessage());
        item.setEnabled(true);
    }
}

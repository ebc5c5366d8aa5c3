/*
 * Runs when the partner icon upload fails. It hides the fragment's progress dialog and re-enables
 * the menu item, so the user can save again.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SavePartnerIconErrorListener implements Response.ErrorListener {
    public final MyAppPartnerFormFragment fragment;
    public final MenuItem item;

    public SavePartnerIconErrorListener(MyAppPartnerFormFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }


    @Override
    public void onErrorResponse(VolleyError e) {
        this.fragment.hideProgress();
        String.format("[%s][%s] %s", "save_my_app_partner_icon", "ERROR", e.getMessage());
        this.item.setEnabled(true);
    }
}

/*
 * Error callback for the admin view load. It keeps no reference to the fragment and changes no
 * state, so nothing on screen reacts.
 */
package account.admin;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AdminViewErrorListener implements Response.ErrorListener {
    public AdminViewErrorListener(AdminSettingFragment adminSettingFragment) { }

    @Override
    public void onErrorResponse(VolleyError e) {
        String.format("[%s][%s] %s", "view_account_admin", "ERROR", e.getMessage());
    }
}

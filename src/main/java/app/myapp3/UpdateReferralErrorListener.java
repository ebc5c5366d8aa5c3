/*
 * Handles a failed referral settings update by re-enabling the menu item that sent it. This
 * happens before the error is examined, so the user can retry even when no response body came
 * back. The fragment argument is not kept.
 */
package app.myapp3;

import android.view.MenuItem;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class UpdateReferralErrorListener  implements Response.ErrorListener {
    public final MenuItem menuItem;

    public UpdateReferralErrorListener(ReferralSettingFragment fragment, MenuItem item) { menuItem = item; }

    @Override
    public void onErrorResponse(VolleyError error) {
        menuItem.setEnabled(true);
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                new String(error.networkResponse.data);
            }
        }
    }
}

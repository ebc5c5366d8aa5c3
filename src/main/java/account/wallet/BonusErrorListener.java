/*
 * On a failed balance request, decodes the response body, when one exists, into a local string
 * with the default charset and changes no view.
 */
package account.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BonusErrorListener implements Response.ErrorListener {
    public BonusErrorListener(AccountWalletBonusFragment owner) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String body = new String(error.networkResponse.data);
        }
    }
}

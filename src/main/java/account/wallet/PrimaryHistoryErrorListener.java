/*
 * On a failed primary history request, decodes any response body into a local string with the
 * default charset and leaves every view as it was.
 */
package account.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PrimaryHistoryErrorListener implements Response.ErrorListener {
    public PrimaryHistoryErrorListener(WalletPrimaryFragment owner) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String body = new String(error.networkResponse.data);
        }
    }
}

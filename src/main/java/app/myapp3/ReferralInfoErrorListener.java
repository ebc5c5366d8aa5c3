/*
 * Handles a failed referral info request for ReferralSettingFragment by reading the error body
 * into a string when one exists, with no visible effect.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReferralInfoErrorListener implements Response.ErrorListener {

    public ReferralInfoErrorListener(ReferralSettingFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null when no HTTP reply arrived, such as on a timeout, so the body is
        // read only when both it and its data exist.
        NetworkResponse response = error.networkResponse;

        if(response != null && response.data != null) {
            // Response body is read but not used
            new String(response.data);
        }
    }
}

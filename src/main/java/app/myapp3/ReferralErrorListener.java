/*
 * Error listener for the selected-app settings screen. It keeps no reference to the fragment and
 * only turns a response body, when one is present, into a string.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReferralErrorListener implements Response.ErrorListener {

    public ReferralErrorListener(SelectedAppSettingFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}

/*
 * On any failed broadcast request, re-enables the fragment's send button so another send can be
 * tried, whether or not the error carries a response.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorResponseListener implements Response.ErrorListener {

    public final MyAppBroadcastFragment fragment;

    public ErrorResponseListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                String responseBody = new String(error.networkResponse.data);
            }
        }

        fragment.views.sendButton.setEnabled(true);
    }
}

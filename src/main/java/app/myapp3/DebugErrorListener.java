package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class DebugErrorListener implements Response.ErrorListener {

    public final WelbeMexRewardFragment fragment;

    public DebugErrorListener(WelbeMexRewardFragment c) {
        this.fragment = c;
    }

    /**
     * Shows the server's message when the error carries a body. Timeouts and connection failures
     * carry none and show the no-connection message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.data != null) {
                byte[] responseByte = error.networkResponse.data;
                String responseBody = new String(responseByte);
            }
        }
        AppUtils.showVolleyErrorOrNoConnection(fragment.getContext(), error, "view_my_app_driver_icon_reward");
    }
}

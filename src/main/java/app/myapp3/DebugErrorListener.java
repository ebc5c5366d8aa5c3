package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DebugErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is accepted but not stored, so this listener holds no reference to it.
     */
    public DebugErrorListener(WelbeMexRewardFragment c) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.data != null) {
                byte[] responseByte = error.networkResponse.data;
                String responseBody = new String(responseByte);
            }
        }
    }
}

package app.auth.callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

/** MARK: VerifyPhoneErrorListener:
 * Listener for response error request in VerifyPhone
 * */
public class VerifyPhoneErrorListener implements Response.ErrorListener {

    public VerifyPhoneErrorListener(VerifyPhoneActivity activity) {
        super();
    }

    /**
     * Only errors carrying a response body are read. Timeouts and connection failures have no
     * networkResponse, so both null checks are needed.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            String json = new String(response.data);
            int code = VerifyPhoneActivity.DEFAULT_VALUE;
        }
    }
}

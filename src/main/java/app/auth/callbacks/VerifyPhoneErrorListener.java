package app.auth.callbacks;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

import app.util2.AppUtils;

/** MARK: VerifyPhoneErrorListener:
 * Listener for response error request in VerifyPhone
 * */
public class VerifyPhoneErrorListener implements Response.ErrorListener {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneErrorListener(VerifyPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Shows the server's "message" when the error carries a JSON body with that key. Timeouts and
     * connection failures have no networkResponse, so both null checks are needed; they, and a
     * body without a message, show the no-connection message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            String json = new String(response.data);
            int code = VerifyPhoneActivity.DEFAULT_VALUE;
        }
        Toast.makeText(activity, AppUtils.volleyErrorMessage(activity, error), Toast.LENGTH_LONG).show();
    }
}

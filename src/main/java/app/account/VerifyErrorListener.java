package app.account;

import com.android.volley.VolleyError;

public class VerifyErrorListener implements r2.l_2.a_2 {
    public VerifyErrorListener(AccountProfileFragment2 fragment) {
    }

    @Override public void onErrorResponse(VolleyError volleyError) {
        // Errors without a network response or body are ignored. The body is decoded with the
        // platform default charset.
        r2.i_2 networkResponse = volleyError.n;
        if (networkResponse != null && networkResponse.b != null) {
            String str = new String(networkResponse.b);
            String.format("[%s][%s] %s", "verifyStatus", "ERROR", str);
        }
    }
}

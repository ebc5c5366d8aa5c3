package app.myapp3;

import com.android.volley.VolleyError;

public class DebugErrorListener implements r2.l_2.a_2 {

    /**
     * The fragment argument is accepted but not stored, so this listener holds no reference to it.
     */
    public DebugErrorListener(WelbeMexRewardFragment c) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.n;
        if (response != null) {
            if (response.b != null) {
                byte[] responseByte = error.n.b;
                String responseBody = new String(responseByte);
            }
        }
    }
}

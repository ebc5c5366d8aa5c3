package app.request;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

/**
 * Error listener for a request of {@link MainAct}; the error body is read but not used.
 */
public class DeepLinkErrorListener implements r2.l_2.a_2 {
    public DeepLinkErrorListener(MainAct mainAct) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        r2.i_2 networkResponse = volleyError.n;
        // Errors without a response or a body skip decoding. Decoding uses the platform default
        // charset, and the text is not kept.
        if (networkResponse != null && networkResponse.b != null) {
            new String(volleyError.n.b);
            int i = MainAct.LOG_TAG;
        }
    }
}

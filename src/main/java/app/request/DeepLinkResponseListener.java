/*
 * Volley listener for a MainAct request that casts the response body to String and formats it with
 * the deep_link_store and RESPONSE tags.
 */
package app.request;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

public class DeepLinkResponseListener implements Response.Listener {
    public DeepLinkResponseListener(MainAct mainAct) {
    }

    @Override
    public void onResponse(Object response) {
        int i = MainAct.LOG_TAG;
        String.format("[%s][%s] %s", "deep_link_store", "RESPONSE", (String) response);
    }
}

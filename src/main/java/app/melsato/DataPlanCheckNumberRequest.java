/*
 * Sends a string request whose headers carry JSON accept, bearer authorization and language values
 * taken from the fragment's session.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class DataPlanCheckNumberRequest extends StringRequest {
    public final PpobDataPlanFragment fragment;

    public DataPlanCheckNumberRequest(PpobDataPlanFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    /**
     * Headers are built per call from the fragment's session, so fragment.session must be set
     * before this request is queued.
     */
    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call, so a token or language changed in the session is
        // picked up the next time the headers are read.
        HashMap<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // A token "abc" gives the header value "Bearer abc".
        params.put("Authorization",
                String.format("Bearer %s", this.fragment.session.getBearerToken()));
        params.put("Accept-Language", this.fragment.session.getLanguage());

        return params;
    }
}

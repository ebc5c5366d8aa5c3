/*
 * Authenticated request builder for PluginConfirmationFragment. The headers carry JSON accept, the
 * session's bearer token and language. The body carries the selected method, type and num, the
 * unique name and the app view id. Volley reads all of these from the fragment when it sends, not
 * when the request is built.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PluginConfirmRequest extends StringRequest {
    public final PluginConfirmationFragment fragment;

    public PluginConfirmRequest(PluginConfirmationFragment confirmationFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = confirmationFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        headerParams.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headerParams.put("Accept-Language", fragment.session.getLanguage());
        return headerParams;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf gives the text form of each selection, so a selectedNum of 3 is sent as
        // "3".
        params.put("method", String.valueOf(fragment.selectedMethod));
        params.put("type", String.valueOf(fragment.selectedType));
        params.put("num", String.valueOf(fragment.selectedNum));
        params.put("uname", fragment.uniqueName);
        params.put("app_vuid", fragment.selectedAppViewId);
        return params;
    }
}

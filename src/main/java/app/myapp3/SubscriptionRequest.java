package app.myapp3;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Same headers as the other bearer requests, but the token and language come from the fragment's
 * loadingDialog field.
 */
public class SubscriptionRequest extends StringRequest {
    public final SelectedAppSettingFragment userSession;

    public SubscriptionRequest(SelectedAppSettingFragment userSession, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.userSession = userSession;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Read every time getHeaders runs, not at construction.
        headers.put("Authorization", String.format("Bearer %s", userSession.loadingDialog.getBearerToken()));
        headers.put("Accept-Language", userSession.loadingDialog.getLanguage());
        return headers;
    }
}

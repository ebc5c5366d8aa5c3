/*
 * String request that sends a JSON Accept header, a bearer Authorization header and an
 * Accept-Language header. The token and language are read from the fragment's prefs each time
 * Volley asks for headers.
 */
package app.inbox;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ThreadAuthorizedRequest extends StringRequest {

    public final MainFragment threadFragment;

    public ThreadAuthorizedRequest(MainFragment threadFragment, int method, String url, @Nullable Response.Listener listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.threadFragment = threadFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map per call, so it holds only these three headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For a token "abc", the header value is "Bearer abc".
        String token = String.format("Bearer %s", this.threadFragment.prefs.getBearerToken());
        headers.put("Authorization", token);
        headers.put("Accept-Language", this.threadFragment.prefs.getLanguage());
        return headers;
    }

}

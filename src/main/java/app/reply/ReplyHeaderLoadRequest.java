/*
 * Loads one reply header with a GET request whose headers carry the owner's session token and
 * language.
 */
package app.reply;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ReplyHeaderLoadRequest extends StringRequest {
    public final ReplyHeaderUpdateFormFragment owner;

    public ReplyHeaderLoadRequest(ReplyHeaderUpdateFormFragment owner, int method, String url,
                                  Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * A new map is built on every call, so the token and language are read from owner.session when
     * Volley asks for them; a token "abc" gives "Bearer abc".
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());

        return headers;
    }
}

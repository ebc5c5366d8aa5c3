/*
 * Request that loads a reply header for ReplyHeaderUpdateFormFragment. It adds no body parameters,
 * only the JSON Accept header and the session's bearer token and language, all read from the
 * fragment when Volley sends it.
 */
package app.reply;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ReplyHeaderViewRequest extends StringRequest {

    public final ReplyHeaderUpdateFormFragment fragment;

    public ReplyHeaderViewRequest(
        ReplyHeaderUpdateFormFragment fragment,
        int method,
        String url,
        Response.Listener listener,
        Response.ErrorListener errorListener
	) {
		super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());

        return headers;
    }
}

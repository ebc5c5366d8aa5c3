/*
 * Builds the Volley request that posts a new reply like: the base StringRequest carries the
 * method, URL and listeners, while headers and form fields are read from the fragment's session
 * and input fields each time Volley asks for them.
 */
package app.reply;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.form.TextFieldHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates one reply like under the fragment's reply header. Headers and body are read from the
 * fragment when Volley asks for them.
 */
public class ReplyLikeCreateFormRequest extends StringRequest {
    public final ReplyLikeFormFragment fragment;

    public ReplyLikeCreateFormRequest(ReplyLikeFormFragment fragment, int method, String url,
                                      Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        // The token is read from the session on every call, and a null token is formatted as the
        // text "null".
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        TextFieldHelper.putText(fragment.holder.replyInput, params, "received");
        params.put("header_unique_id", fragment.replyHeaderId);

        return params;
    }
}

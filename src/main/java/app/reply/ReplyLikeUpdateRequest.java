/*
 * Request that saves an edited reply like from ReplyLikeUpdateFormFragment. It sends the session's
 * bearer token and language as headers, and both are read when Volley sends the request.
 */
package app.reply;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.form.TextFieldHelper;

import java.util.HashMap;
import java.util.Map;

public class ReplyLikeUpdateRequest extends StringRequest {
    public final ReplyLikeUpdateFormFragment fragment;

    public ReplyLikeUpdateRequest(ReplyLikeUpdateFormFragment fragment, int method, String url,
                                   Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // Only the reply field is sent, handed to TextFieldHelper.putText under the key
        // "received".
        TextFieldHelper.putText(fragment.views.replyField, params, "received");

        return params;
    }
}

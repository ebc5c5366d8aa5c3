/*
 * Request that adds a reply like to the header being edited in ReplyHeaderUpdateFormFragment, with
 * the session's bearer token and language as headers. Volley reads headers and parameters at send
 * time, so the owner's session, replyHeaderId and views must be ready then.
 */
package app.reply;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.form.TextFieldHelper;

import java.util.HashMap;
import java.util.Map;

public class ReplyLikeCreateRequest extends StringRequest {
    public final ReplyHeaderUpdateFormFragment owner;

    public ReplyLikeCreateRequest(ReplyHeaderUpdateFormFragment owner, int method, String url,
                                   Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // header_unique_id ties the new entry to its header. The key field goes to
        // TextFieldHelper.putText under "received".
        params.put("header_unique_id", owner.replyHeaderId);
        TextFieldHelper.putText(owner.views.keyField, params, "received");

        return params;
    }
}

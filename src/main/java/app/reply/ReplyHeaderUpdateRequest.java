/*
 * Sends the reply-header update with the same Accept, bearer-token and language headers as the
 * load request, plus a form body built from the reply field.
 */
package app.reply;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.form.TextFieldHelper;

import java.util.HashMap;
import java.util.Map;

public class ReplyHeaderUpdateRequest extends StringRequest {
    public final ReplyHeaderUpdateFormFragment owner;

    public ReplyHeaderUpdateRequest(ReplyHeaderUpdateFormFragment owner, int method, String url,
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

    /**
     * Volley calls this when it builds the PUT body, so the field's text is taken at that moment;
     * TextFieldHelper.putText is given the field, this map and the key reply.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        TextFieldHelper.putText(owner.views.replyField, params, "reply");

        return params;
    }
}

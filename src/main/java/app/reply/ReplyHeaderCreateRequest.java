/*
 * Request that creates a reply header, taking its headers and form fields from the submitting
 * fragment. Volley calls getHeaders and getParams when it sends the request. The fragment's
 * session, appId and holder must be set by then, as onCreateView does.
 */
package app.reply;

import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ReplyHeaderCreateRequest extends StringRequest {

    public final ReplyHeaderFormFragment fragment;

    public ReplyHeaderCreateRequest(
        ReplyHeaderFormFragment fragment,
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

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

		// appId is the intent extra read in onCreateView. The reply field is handed to
		// TextFieldHelper.putText under the key "reply".
		params.put("app_unique_id", this.fragment.appId);

        TextFieldHelper.putText(this.fragment.holder.replyInput, params, "reply");

        return params;
    }
    
}

/*
 * Volley string request that creates one form line on the server. getHeaders sends JSON Accept, a
 * Bearer token and the language from the owner fragment's session. getParams sends the line's
 * fields as form parameters, together with the owner's formId as unique_id. Volley reads both maps
 * when it sends the request, not at construction, so the owner's session and formId must be set by
 * then.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.model.FormField;

public class CreateLineRequest extends StringRequest {
    public final MyAppFormEditFragment owner;

    public final FormField line;

    public CreateLineRequest(MyAppFormEditFragment owner,
                             int method,
                             String url,
                             Response.Listener listener,
                             Response.ErrorListener eListener,
                             FormField newFormField) {
        super(
                method,
                url, listener,
                eListener
        );
        this.owner = owner;
        line = newFormField;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> param = new HashMap<>();
        // The form id comes from the owner at send time, so it is whatever formId holds when the
        // request runs.
        param.put("unique_id", owner.formId);
        param.put("label", line.label);
        param.put("hint", line.hint);
        // Numeric and flag fields are converted with String.valueOf, so the server receives their
        // text form; a seq of 3, for example, is sent as "3".
        param.put("type", String.valueOf(line.type));
        param.put("required", String.valueOf(line.required));
        param.put("seq", String.valueOf(line.seq));
        param.put("params", String.valueOf(line.params));
        param.put("unique_flag", String.valueOf(line.uniqueFlag));
        return param;
    }
}

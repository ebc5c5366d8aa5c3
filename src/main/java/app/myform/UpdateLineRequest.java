/*
 * Volley string request that updates one existing form line. getHeaders sends JSON Accept, a
 * Bearer token and the language from the fragment's session. getParams sends the line's editable
 * fields as form parameters. Unlike the create request, it sends neither a form id nor seq, so
 * which line is changed depends only on the URL the caller passes in. Both maps are read when
 * Volley sends the request.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.model.FormField;

public class UpdateLineRequest extends StringRequest {
    public final MyAppFormEditFragment fragment;

    public final FormField line;

    public UpdateLineRequest(MyAppFormEditFragment fragment,
                             int method,
                             String url,
                             Response.Listener listener,
                             Response.ErrorListener eListener,
                             FormField newFormField)
    {
        super(
                method,
                url, listener,
                eListener
        );
        this.fragment = fragment;
        line = newFormField;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("label", line.label);
        param.put("hint", line.hint);
        // Non-string fields are converted with String.valueOf, so a required flag of true is sent
        // as "true".
        param.put("type", String.valueOf(line.type));
        param.put("required", String.valueOf(line.required));
        param.put("params", String.valueOf(line.params));
        param.put("unique_flag", String.valueOf(line.uniqueFlag));
        return param;
    }
}

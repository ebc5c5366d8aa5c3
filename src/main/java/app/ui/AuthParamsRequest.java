/*
 * Volley string request whose form body carries the user token and the language, both read from
 * the owning guideline dialog's preferences when Volley asks for the body.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthParamsRequest extends StringRequest {

    public final GuidelineDialogFragment owner;

    public AuthParamsRequest(GuidelineDialogFragment owner, int method, String url,
                      Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Both values are read each time getParams runs, so owner.preferences must be set before
        // the request is queued.
        params.put("token", owner.preferences.getUserToken());
        params.put("hl", owner.preferences.getLanguage());
        return params;
    }
}

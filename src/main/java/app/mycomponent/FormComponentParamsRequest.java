/*
 * Request used by MyComponentFormFragment for calls keyed by its selected component and app, such
 * as removing the background. The owner's fields are read only when Volley asks for the body.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user token, language, and selected component and app ids as body params. It sets no
 * Authorization header.
 */
public class FormComponentParamsRequest extends StringRequest {

    public final MyComponentFormFragment owner;

    public FormComponentParamsRequest(MyComponentFormFragment owner, int method, String url, Response.Listener listener,
                                   Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.owner = owner;

    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Values are read at send time, so selectedComponentId and selectedAppId must already be
        // set on the owner before the request goes out.
        params.put("token", owner.sessionManager.getUserToken());
        params.put("hl", owner.sessionManager.getLanguage());
        params.put("unique_id", owner.selectedComponentId);
        params.put("app_unique_id", owner.selectedAppId);

        return params;
    }


}

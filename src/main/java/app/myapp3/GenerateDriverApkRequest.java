/*
 * Builds the driver APK request. The field named session holds the form fragment, and that
 * fragment's own session supplies token and language.
 */
package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import app.model.AppConfigModel;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Form params hold the user token, the language and detail.uniqueId.
 */
public class GenerateDriverApkRequest extends StringRequest {
    /**
     * Holds the fragment, not a session object. session.session below is that fragment's session.
     */
    public final MyAppDriverFormFragment session;
    public final AppConfigModel detail;

    public GenerateDriverApkRequest(MyAppDriverFormFragment session,
                            int method, String url,
                            Response.Listener responseListener,
                            Response.ErrorListener errorListener,
                            AppConfigModel detail) {
        super(method, url, responseListener, errorListener);
        this.session = session;
        this.detail = detail;
    }

    @Override
    public Map<String, String> getParams() {
        // Built fresh on each call, so token and language reflect the session at the moment Volley
        // asks for the body.
        Map<String, String> params = new HashMap<>();
        params.put("token", session.session.getUserToken());
        params.put("hl", session.session.getLanguage());
        // detail is fixed at construction. Only its uniqueId is sent.
        params.put("unique_id", detail.uniqueId);

        return params;
    }
}

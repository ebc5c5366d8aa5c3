/*
 * Builds a Volley string request whose form body names one app for the admin app form. The session
 * token and language come from the owning AdminAppFormFragment's session, and the app id comes
 * from the AppConfigModel passed in.
 */
package app.myapp3;

import androidx.annotation.NonNull;

import app.model.AppConfigModel;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AppDetailRequest extends StringRequest {

    public final AppConfigModel appData;

    public final AdminAppFormFragment owner;

    public AppDetailRequest(
            @NonNull final AdminAppFormFragment owner,
            final int method,
            final String url,
            final Response.Listener<String> ls,
            final Response.ErrorListener ls_err,
            final AppConfigModel appData) {
        super(method, url, ls, ls_err);
        this.owner = owner;
        this.appData = appData;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        // Read on each getParams call, so the body carries whatever token the session holds when
        // Volley builds the body, not when the request was constructed.
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("unique_id", appData.uniqueId);
        return params;
    }

}

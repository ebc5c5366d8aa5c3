/*
 * Volley string request whose form params are read from a MyAppSplashFragment at send time: the
 * session user token, the session language as hl, and the app id. It adds no headers of its own.
 * Volley sends params only as a body, which it builds for methods such as POST or PUT.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ViewSplashRequest extends StringRequest {
    public final MyAppSplashFragment owner;

    public ViewSplashRequest(MyAppSplashFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.owner.session.getUserToken());
        params.put("hl", this.owner.session.getLanguage());
        params.put("unique_id", this.owner.appId);

        return params;
    }
}

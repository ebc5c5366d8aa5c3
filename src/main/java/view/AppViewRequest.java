/*
 * Volley string request for loading an app view that sends the user token, language, view id and a
 * fixed version value as request parameters.
 */
package view;

import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AppViewRequest extends StringRequest {
    public final AppViewAct activity;

    public AppViewRequest(AppViewAct activity, int method, String url, Response.Listener responseLnr, Response.ErrorListener errorLnr) {
        super(method, url, responseLnr, errorLnr);
        this.activity = activity;
    }


    @Override
    public Map<String, String> getParams() {
        // Volley encodes these as the form body for POST and PUT; activity.session and appViewId
        // must be set before the request is sent.
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.session.getUserToken());
        params.put("hl", activity.session.getLanguage());
        params.put("view_uid", activity.appViewId);
        params.put("version", "J3.100");
        return params;
    }
}

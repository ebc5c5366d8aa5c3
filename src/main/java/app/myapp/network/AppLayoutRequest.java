package app.myapp.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the session token, language and selected app id with the app-layout call.
 */
public class AppLayoutRequest extends StringRequest {
    public final MyAppLayoutActivity activity;

    public AppLayoutRequest(MyAppLayoutActivity activity, int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley reads these as the form body for POST and PUT. The values come from the activity each
     * time, so they must be set before the request is queued.
     */
    @Override
    public Map<String, String> getParams() {
        // on below line creating a map for
        // storing our values in key and value pair.
        Map<String, String> params = new HashMap<String, String>();

        // on below line we are passing our key
        // and value pair to our parameters.
        params.put("token", activity.session.getUserToken());
        params.put("hl", activity.session.getLanguage());
        params.put("unique_id", activity.selectedAppId);
        // at last we are
        // returning our params.
        return params;
    }
}

/*
 * String request that sends the session token, the language as "hl" and the selected app's
 * unique_id as form parameters.
 */
package app.webcallback;

import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class WebLayoutParamsRequest extends StringRequest {

    public final MyWebLayoutActivity activity;

    public WebLayoutParamsRequest ( MyWebLayoutActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener ) {

        super( method, url, listener, errorListener );

        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams () {

        // Volley encodes these into the body only for methods that carry one, such as POST; they
        // are read from the activity when the body is built.
        final Map<String, String> params = new HashMap<>();

        params.put( "token", activity.session.getUserToken() );
        params.put( "hl", activity.session.getLanguage() );
        params.put( "unique_id", activity.selectedAppId );

        return params;
    }
}

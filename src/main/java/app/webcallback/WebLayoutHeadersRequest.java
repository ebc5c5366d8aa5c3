/*
 * String request whose headers ask for JSON and carry the session's bearer token and language.
 */
package app.webcallback;

import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class WebLayoutHeadersRequest extends StringRequest {

    public final MyWebLayoutActivity activity;

    public WebLayoutHeadersRequest ( MyWebLayoutActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener ) {

        super( method, url, listener, errorListener );

        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders () {

        // Volley asks for headers when it sends the request, so the token and language are read
        // from the session at that moment, not when the request is built.
        final Map<String, String> headers = new HashMap<>();

        headers.put( "Accept", "application/json" );
        headers.put( "Authorization", String.format( "Bearer %s", activity.session.getBearerToken() ) );
        headers.put( "Accept-Language", activity.session.getLanguage() );

        return headers;
    }
}

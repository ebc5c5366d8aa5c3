/*
 * Builds a Volley string request that sends the bearer token and language from the given
 * AppTypePagerAdapter's session as headers. It posts one form field, interface_login_type, holding
 * the login type given at construction.
 */
package app.myapp.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class PartnerReportHandler extends StringRequest {

    public final int loginType;
    public final AppTypePagerAdapter service;

    public PartnerReportHandler(AppTypePagerAdapter adapter, int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener, int loginType2) {
        super(method, url, listener, errorListener);
        this.service = adapter;
        this.loginType = loginType2;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Volley reads the headers when it performs the request, so the token and language are
        // taken from the session at send time.
        headers.put("Authorization", String.format("Bearer %s", this.service.session.getBearerToken()));
        headers.put("Accept-Language", this.service.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> data = new HashMap<>();
        // Form values must be strings, so a login type of 2, for example, is sent as "2".
        data.put("interface_login_type", String.valueOf(this.loginType));
        return data;
    }
}

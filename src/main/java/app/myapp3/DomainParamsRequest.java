/*
 * Volley string request that sends a domain name for the fragment's app as form fields. The
 * session's user token and language go in the body rather than in headers.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DomainParamsRequest extends StringRequest {

    public final MyAppWebSettingFragment fragment;
    /**
     * Given at construction and sent unchanged as "domainname". The app id and token, by contrast,
     * are read from the fragment when Volley builds the body.
     */
    public final String domain;

    public DomainParamsRequest(MyAppWebSettingFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String domain) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.domain = domain;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("unique_id", this.fragment.appId);
        params.put("domainname", this.domain);

        return params;
    }
}

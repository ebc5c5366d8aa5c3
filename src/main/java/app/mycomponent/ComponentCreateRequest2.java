package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

public class ComponentCreateRequest2 extends s2.l_2 {
    public final MyComponentCustomFormFragment2 host;
    public final String name;
    public ComponentCreateRequest2(MyComponentCustomFormFragment2 host, int method, String url, r2.l_2.b_2 responseListener,
                                   r2.l_2.a_2 errorListener, String name) {
        super(method, url, responseListener, errorListener);
        this.host = host;
        this.name = name;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", host.userSession.getAccessToken()));
        headers.put("Accept-Language", host.userSession.getLanguage());
        return headers;
    }

    /**
     * category is always "7". icon_from and icon_url are sent together only when pendingResult is
     * 1 and iconUrl is set; otherwise no icon fields are sent.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("app_uid", host.appId);
        params.put("category", String.valueOf(7));
        if (host.pendingResult == 1 && host.iconUrl != null) {
            params.put("icon_from", String.valueOf(host.pendingResult));
            params.put("icon_url", host.iconUrl);
        }
        return params;
    }
}

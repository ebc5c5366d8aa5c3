package app.dallazo;

import java.util.Map;

import s2.l_2;

// Request view_my_app_api dengan header Accept, Authorization Bearer dan Accept-Language.
public class DallaZoViewRequest extends l_2 {

    public final ApiFragment fragment;

    public DallaZoViewRequest(
            ApiFragment fragment,
            int method,
            String url,
            r2.l_2.b_2 responseListener,
            r2.l_2.a_2 errorListener
    ) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    // Isi header Accept, Authorization Bearer, Accept-Language dari sesi fragment.
    @Override
    public Map<String, String> getHeaders() {
        // Token and language are read from the session on every call. A null token gives "Bearer
        // null".
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

}

package app.dallazo;

import java.util.Map;

import s2.l_2;

// Request generate key api dengan header Accept, Authorization Bearer dan Accept-Language.
public class DallaZoGenerateRequest extends l_2 {

    public final ApiFragment fragment;

    public DallaZoGenerateRequest(
            ApiFragment fragment,
            int method,
            String url,
            r2.l_2.b_2 responseListener,
            r2.l_2.a_2 errorListener
    ) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    // Isi header Accept, Authorization Bearer, Accept-Language dari sesi.
    @Override
    public Map<String, String> getHeaders() {
        // Sends headers only, with no form params. Token and language are read from the session on
        // each call.
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

}

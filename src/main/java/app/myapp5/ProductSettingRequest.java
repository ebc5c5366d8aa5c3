package app.myapp5;

import java.util.HashMap;
import java.util.Map;

public class ProductSettingRequest extends s2.l_2 {

    //region Fields

    public final ProductSettingFragment fragment;

    //endregion

    //region Constructor

    public ProductSettingRequest(ProductSettingFragment fragment,
                          int method,
                          String url,
                          r2.l_2.b_2 responseListener,
                          r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    //endregion

    //region Public Method

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call. The token and language come from fragment.loader when
        // the request is sent, so the loader must be set before the request is queued.
        HashMap headers = com.appsflyer.internal.e.g("Accept", "application/json");

        String authToken = String.format(
          "Bearer %s",
          fragment.loader.getBearerToken());
        headers.put("Authorization",      authToken);
        headers.put("Accept-Language",    fragment.loader.getLanguage());

        return headers;
    }

    //endregion

}

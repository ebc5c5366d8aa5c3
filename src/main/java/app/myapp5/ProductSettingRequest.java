/*
 * Volley string request for the product settings screen that sends headers accepting JSON,
 * carrying a bearer token and naming a language; the token and language come from fragment.loader
 * when Volley builds the headers, not when the request is created.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ProductSettingRequest extends StringRequest {

    //region Fields

    public final ProductSettingFragment fragment;

    //endregion

    //region Constructor

    public ProductSettingRequest(ProductSettingFragment fragment,
                          int method,
                          String url,
                          Response.Listener responseListener,
                          Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    //endregion

    //region Public Method

    @Override
    public Map<String, String> getHeaders() {
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");

        // A token such as abc yields the header value Bearer abc; a null token is formatted as the
        // literal text null.
        String authToken = String.format(
          "Bearer %s",
          fragment.loader.getBearerToken());
        headers.put("Authorization",      authToken);
        headers.put("Accept-Language",    fragment.loader.getLanguage());

        return headers;
    }

    //endregion

}

package app.dallazo;

import app.product.ui.CtaHelper;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

// Request update_my_app_api untuk menyimpan api_flag dan whitelist IP api.
public class DallaZoUpdateRequest extends StringRequest {

    /**
     * Headers and params are read from the fragment's session and views when requested, not at
     * construction.
     */
    public final ApiFragment fragment;

    public DallaZoUpdateRequest(
            ApiFragment fragment,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    // Isi header Accept, Authorization Bearer, Accept-Language dari sesi.
    @Override
    public Map<String, String> getHeaders() {
        // Same header set as the view and generate requests. A null token gives "Bearer null".
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    // Isi parameter form api_flag dan api_whitelist_ips.
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // api_flag "1" jika checkbox dicentang, selain itu "0".
        params.put("api_flag", fragment.views.apiFlag.isChecked() ? "1" : "0");
        CtaHelper.putText(fragment.views.whitelistIps, params, "api_whitelist_ips");
        return params;
    }

}

/*
 * A Volley string request for the province list. Its form parameters token and hl are read from
 * the fragment's loadingDialog each time Volley asks, so they match the values at send time.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ProvinceRequestWithParams extends StringRequest {
    public final ProvinceListFragment fragment;

    public ProvinceRequestWithParams(ProvinceListFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Volley puts these into the request body only for POST or PUT requests.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.loadingDialog.getUserToken());
        params.put("hl", fragment.loadingDialog.getLanguage());
        return params;
    }
}

/*
 * Volley string request for the courier list. Its POST form fields are read from the owning
 * ExpeditionFragment when Volley builds the body, so the fragment's loader and cart must already
 * be set by then.
 */
package app.cart;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ExpeditionRequest extends StringRequest {
    public final ExpeditionFragment fragment;


    public ExpeditionRequest(@NonNull ExpeditionFragment fragment, int method, @NonNull String url, @NonNull Response.Listener responseListener, @NonNull Response.ErrorListener errorListener){
        super(method,url,responseListener,errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.loader.getUserToken());
        params.put("hl", fragment.loader.getLanguage());
        params.put("app_view_uid", fragment.cart.supplierViewUid);
        // A fixed protocol version is sent with every call.
        params.put("version","1");
        return params;
    }
}

package app.address;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's saved address. Token and language are read from the fragment's session when
 * the body is built.
 */
public class AddressLoadRequest extends StringRequest {
    public final AddressFormFragment fragment;

    public AddressLoadRequest(AddressFormFragment fragment, int method, String url,
                              Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        return params;
    }
}

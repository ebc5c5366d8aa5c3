/*
 * POST request for confirm_payment whose form body is built from the owning
 * ConfirmPaymentFragment's state.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPaymentRequest extends StringRequest {

    public final ConfirmPaymentFragment fragment;

    public ConfirmPaymentRequest(ConfirmPaymentFragment fragment, int requestMethod, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(
                requestMethod,
                url,
                responseListener,
                errorListener
        );

        this.fragment = fragment;
    }

    /**
     * Volley calls this when it encodes the body at send time, so the token, language and uniqueId
     * are read from the fragment then, not when the request is created.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("token", fragment.sessionManager.getUserToken());
        params.put("hl", fragment.sessionManager.getLanguage());
        params.put("unique_id", fragment.uniqueId);

        return params;
    }
}

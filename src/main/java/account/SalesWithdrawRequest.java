/*
 * Volley string request for sales-withdraw data that sends the user token and language as form
 * parameters.
 */
package account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import app.account.SalesWithdrawFragment;

public class SalesWithdrawRequest extends StringRequest {
    public final SalesWithdrawFragment fragment;

    public SalesWithdrawRequest(SalesWithdrawFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Volley sends these only in POST or PUT bodies; with GET they are not sent.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        return params;
    }
}

/*
 * Volley string request for the wallet top-up dialog. Its headers carry a JSON accept header plus
 * the bearer token and language from the dialog's session manager. getParams sends the amount
 * field's text as the total form parameter.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class TotalParamsRequest extends StringRequest {

    public final TopupWalletDialog fragment;

    public TotalParamsRequest(TopupWalletDialog fragment, int method, String url, Response.Listener response, Response.ErrorListener listener) {
        super(method, url, response, listener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");

        params.put("Authorization", String.format("Bearer %s", fragment.sessionManager.getBearerToken()));
        params.put("Accept-Language", fragment.sessionManager.getLanguage());

        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // getParams is called when Volley builds the body, so total holds whatever the field shows
        // at send time; null text leaves total out of the body.
        if (fragment.holder.amountField.getText() != null) {
            params.put("total", fragment.holder.amountField.getText().toString());
        }

        return params;
    }
}

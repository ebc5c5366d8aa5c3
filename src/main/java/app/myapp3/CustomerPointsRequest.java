/*
 * Volley string request used by BalancePointFragment that adds JSON, bearer-token and language
 * headers taken from the host's session and sends one form field, customer_points_flag. Volley
 * calls both overrides while sending, so the values reflect the session and checkbox state at that
 * moment, not at construction.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

public class CustomerPointsRequest extends StringRequest {
    public final BalancePointFragment host;

    public CustomerPointsRequest(BalancePointFragment host, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.host = host;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.host.session.getBearerToken()));
        headers.put("Accept-Language", this.host.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String flagTrue = this.host.getString(R.string.flag_true);
        String flagFalse = this.host.getString(R.string.flag_false);

        // The flag is one of two string resources, chosen by whether the host's checkbox is
        // checked.
        String value = this.host.views.checkBox.isChecked() ? flagTrue : flagFalse;
        params.put("customer_points_flag", value);

        return params;
    }
}

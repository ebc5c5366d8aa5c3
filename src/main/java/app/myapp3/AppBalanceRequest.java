/*
 * String request that a MyAppInvoiceFragment sends with the method, URL and listeners passed in.
 * Each time Volley asks for headers, it adds JSON Accept, bearer Authorization and Accept-Language
 * headers read from the fragment's loginSession.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AppBalanceRequest extends StringRequest {

    /**
     * getHeaders reads loginSession from this fragment only when the request runs, so that session
     * must be set by then.
     */
    public final MyAppInvoiceFragment owner;

    public AppBalanceRequest(MyAppInvoiceFragment c, int method, String url,
                              Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = c;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.loginSession.getBearerToken()));
        params.put("Accept-Language", owner.loginSession.getLanguage());
        return params;
    }
}

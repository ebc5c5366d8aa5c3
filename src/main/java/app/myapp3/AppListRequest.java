/*
 * Builds a Volley string request whose headers carry the JSON accept type, a bearer token and the
 * language, all read from the fragment's login session when Volley asks for them. Its form
 * parameters carry the two integers given to the constructor.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AppListRequest extends StringRequest {
    public final MyAppInvoiceFragment fragment;
    public final int num;
    public final int type;

    public AppListRequest(MyAppInvoiceFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int num, int type) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.num = num;
        this.type = type;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.loginSession.getBearerToken()));
        headers.put("Accept-Language", fragment.loginSession.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> data = new HashMap<String, String>();
        // Both integers are sent as decimal strings; for example, num 20 and type 1 become "20"
        // and "1".
        data.put("num", String.valueOf(num));
        data.put("type", String.valueOf(type));
        return data;
    }
}

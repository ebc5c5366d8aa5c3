/*
 * Builds a Volley string request whose headers ask for JSON and carry the bearer token and
 * language taken from the owning admin role fragment's session. The fragment is held so that the
 * session is read at the moment Volley asks for headers.
 */
package app.myapp3;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;

public class AdminRoleListRequest extends StringRequest {
    public final MyAppAdminRoleFragment owner;
    public AdminRoleListRequest(MyAppAdminRoleFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }
    @Override
    public Map<String, String> getHeaders () {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String header = String.format("Bearer %s", this.owner.session.getBearerToken());
        headers.put("Authorization", header);
        headers.put("Accept-Language", this.owner.session.getLanguage());
        return headers;
    }
}

/*
 * Volley string request that adds the owning place fragment's session credentials to a call. The
 * header map is rebuilt each time getHeaders runs, so it reflects the token and language the
 * session holds at that moment.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class AuthorizedJsonRequest extends StringRequest {
    public final MyListPlaceFragment owner;

    public AuthorizedJsonRequest(MyListPlaceFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        params.put("Accept", "application/json");
        // String.format turns a null token into the text "Bearer null", not into an empty value.
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());

        return params;
    }
}

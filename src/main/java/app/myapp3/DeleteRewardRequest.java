/*
 * String request sent from RewardFormFragment with the method, URL and listeners it is given. Its
 * only addition is the JSON Accept, bearer Authorization and Accept-Language headers, read from
 * the fragment's session.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class DeleteRewardRequest extends StringRequest {

    /**
     * Holds the fragment. getHeaders dereferences the fragment's session field, so that field must
     * be set before the request runs.
     */
    public final RewardFormFragment session;

    public DeleteRewardRequest(RewardFormFragment c, int method, String url,
                          Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        session = c;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", session.session.getBearerToken()));
        params.put("Accept-Language", session.session.getLanguage());
        return params;
    }
}

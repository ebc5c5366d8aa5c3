/*
 * Volley string request whose headers and form parameters come from the owning fragment when
 * Volley asks for them, not when the request object is built. The headers carry the bearer token
 * and language from the owner's session manager. The parameters take the owner's selected app id
 * and the current text of its points and reward inputs.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class BalancePointsRequest extends StringRequest {

    public final BalancePointRewardFragment owner;

    public BalancePointsRequest(BalancePointRewardFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        headers.put("Authorization", String.format("Bearer %s", owner.sessionManager.getBearerToken()));
        headers.put("Accept-Language", owner.sessionManager.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // The input fields are read when getParams is called, so the values sent are whatever the
        // fields hold at that moment.
        params.put("app_unique_id", owner.selectedAppId);
        params.put("points", owner.views.pointsInput.getText().toString());
        params.put("reward", owner.views.rewardInput.getText().toString());

        return params;
    }

}

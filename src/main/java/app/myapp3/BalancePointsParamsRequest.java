/*
 * Volley string request whose headers and form body are read from a RewardFormFragment when Volley
 * asks for them. The headers carry the JSON accept type, a bearer token and the language, all
 * taken from the owner's session. The body carries the owner's app id plus the points and reward
 * input fields.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.form.TextFieldHelper;

import java.util.HashMap;
import java.util.Map;

public class BalancePointsParamsRequest extends StringRequest {
    public final RewardFormFragment owner;

    public BalancePointsParamsRequest(RewardFormFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }


    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_unique_id", this.owner.appId);
        // The fields are read at send time, not at construction, so the request sends whatever the
        // inputs hold when Volley builds the body.
        TextFieldHelper.putText(owner.views.pointsInput, params, "points");
        TextFieldHelper.putText(owner.views.rewardInput, params, "reward");

        return params;
    }
}

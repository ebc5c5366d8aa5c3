/*
 * Sends a point adjustment for PointAdjustDialog as a form body of up to three fields, read from
 * the dialog when Volley asks for params, alongside JSON accept, bearer and language headers.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for a point adjustment, with auth headers taken from owner.prefs.
 */
public class PointUpdateRequest extends StringRequest {

    public final PointAdjustDialog owner;

    public PointUpdateRequest(PointAdjustDialog owner, int verb, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(verb, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>(2);
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", owner.prefs.getBearerToken()));
        params.put("Accept-Language", owner.prefs.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>(2);
        // user_vuid is filled from the dialog's photoUrl and appuid from its pointText.
        params.put("user_vuid", owner.photoUrl);
        params.put("appuid", owner.pointText);
        // The point field is left out when the input has no text object; an empty input still
        // sends an empty string.
        if (owner.views.pointValueInput.getText() != null) {
            params.put("point", owner.views.pointValueInput.getText().toString());
        }
        return params;
    }
}

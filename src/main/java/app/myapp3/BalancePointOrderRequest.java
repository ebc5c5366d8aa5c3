/*
 * Builds a Volley string request for a balance-point order whose headers and form body are read
 * from the owning fragment only when Volley asks for them, not when the request is built. Headers
 * carry a bearer token and language from the fragment's session. The body carries the app id, each
 * of the three number inputs whose text is non-null, and the selected category.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;
import app.util.ComponentStyleOptions;

public class BalancePointOrderRequest extends StringRequest {

    /**
     * Supplies the session, app id and input views; the inputs are read when the parameters are
     * requested, so their views must still exist then.
     */
    public final BalancePointOrderFragment owner;

    public BalancePointOrderRequest(BalancePointOrderFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_unique_id", owner.appId);
        // An input is added only when getText() is non-null; how empty text is stored is left to
        // TextFieldHelper.putText.
        if (owner.views.pointsInput.getText() != null) {
            TextFieldHelper.putText(owner.views.pointsInput, params, "points");
        }
        if (owner.views.multiplesInput.getText() != null) {
            TextFieldHelper.putText(owner.views.multiplesInput, params, "multiples");
        }
        if (owner.views.maxPointsInput.getText() != null) {
            TextFieldHelper.putText(owner.views.maxPointsInput, params, "max_points");
        }
        ComponentStyleOptions.putSpinnerValue(owner.views.categorySpinner, params, "category");
        return params;
    }
}

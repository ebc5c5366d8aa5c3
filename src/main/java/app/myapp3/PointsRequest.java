/*
 * Volley string request that sends the fragment's points settings. The headers carry a bearer
 * token, the JSON accept type and the language from the session manager. The form parameters hold
 * the app id, the three numeric text fields and the selected order category.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;
import app.form.TextFieldHelper;
import app.util.ComponentStyleOptions;

public class PointsRequest extends StringRequest {
    public final BalancePointOrderUpdateFragment fragment;

    public PointsRequest(BalancePointOrderUpdateFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.sessionManager.getBearerToken()));
        headers.put("Accept-Language", fragment.sessionManager.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> data = new HashMap<>();
        data.put("app_unique_id", fragment.appId);

        // Each text field is handed to the helper only when getText is not null. A field whose
        // text is empty but not null still goes to the helper, which then writes it under its key.
        if (fragment.views.points.getText() != null) {
            TextFieldHelper.putText(fragment.views.points, data, "points");
        }

        if (fragment.views.multiples.getText() != null) {
            TextFieldHelper.putText(fragment.views.multiples, data, "multiples");
        }

        if (fragment.views.maxPoints.getText() != null) {
            TextFieldHelper.putText(fragment.views.maxPoints, data, "max_points");
        }

        // The category spinner goes to the helper without a null check on its selection, unlike
        // the text fields, so the helper alone decides what is written for order_category.
        ComponentStyleOptions.putSpinnerValue(fragment.views.categorySpinner, data, "order_category");

        return data;
    }
}

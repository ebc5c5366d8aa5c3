package welbemex;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;
import app.util.ComponentStyleOptions;

/**
 * POST body for a new driver points order, built from the session and the fragment's inputs when
 * the request is sent.
 */
public class OrderCreateRequest extends StringRequest {

    public final OrderCreateFragment fragment;

    public OrderCreateRequest(OrderCreateFragment fragment, int method, String url,
        Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", fragment.session.getUserToken());
        hashMap.put("hl", fragment.session.getLanguage());
        hashMap.put("app_unique_id", fragment.appId);
        TextFieldHelper.putText(fragment.views.pointsInput, hashMap, "points");

        // courierIcons may be null or lack an entry at the selected spinner position. Its
        // order matches the spinner entries built by DriverIconResponseListener.
        int position = fragment.views.courierSpinner.getSelectedItemPosition();
        if (fragment.courierIcons != null && position >= 0 && position < fragment.courierIcons.size()
                && fragment.courierIcons.get(position) != null) {
            hashMap.put("courrier_type", String.valueOf(fragment.courierIcons.get(position).courierType));
        } else {
            // A missing or null entry falls back to the spinner's own value.
            ComponentStyleOptions.putSpinnerValue(fragment.views.courierSpinner, hashMap, "courrier_type");
        }
        // The order type comes from orderTypeSpinner and is sent under "order_type".
        ComponentStyleOptions.putSpinnerValue(fragment.views.orderTypeSpinner, hashMap, "order_type");
        return hashMap;
    }
}

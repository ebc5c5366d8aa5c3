/*
 * Builds the POST body for saving the order form. It sends the same four identity fields as the
 * other order requests, then the points text, the courier type and the order type read from the
 * form views.
 */
package welbemex;

import app.form.TextFieldHelper;
import app.util.ComponentStyleOptions;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderFormRequest extends StringRequest {
    public final WelbeMexOrderFormFragment fragment;

    public OrderFormRequest(WelbeMexOrderFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("app_unique_id", this.fragment.appId);
        params.put("unique_id", this.fragment.orderId);

        TextFieldHelper.putText(this.fragment.views.points, params, "points");

        // The selected position indexes courierTypes because the icons listener adds one spinner
        // entry per list entry.
        int position = this.fragment.views.courierTypeSpinner.getSelectedItemPosition();
        // Uses the numeric courierType of the selected Courier. The spinner helper is used instead
        // when the list is null, when nothing is selected (position -1), when the position is past
        // the list end or when the entry is null. For example, a list of 3 with entry 1 having
        // courierType 4 and position 1 sends courrier_type "4".
        if (this.fragment.courierTypes != null && position >= 0 && position < this.fragment.courierTypes.size()
                && this.fragment.courierTypes.get(position) != null) {
            params.put("courrier_type", String.valueOf(this.fragment.courierTypes.get(position).courierType));
        } else {
            ComponentStyleOptions.putSpinnerValue(this.fragment.views.courierTypeSpinner, params, "courrier_type");
        }

        ComponentStyleOptions.putSpinnerValue(this.fragment.views.orderTypeSpinner, params, "order_type");

        return params;
    }
}

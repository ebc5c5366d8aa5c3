/*
 * Builds the POST body for saving the reward form. It sends the four identity fields, then the
 * points text, the driver type from the spinner and the reward text.
 */
package welbemex;

import app.form.TextFieldHelper;
import app.util.ComponentStyleOptions;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class RewardFormRequest extends StringRequest {
    public final WelbeMexRewardFormFragment fragment;

    public RewardFormRequest(WelbeMexRewardFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());
        params.put("app_unique_id", this.fragment.appId);
        params.put("unique_id", this.fragment.rewardId);

        TextFieldHelper.putText(this.fragment.views.points, params, "points");

        // The selected position indexes driverTypes because the icons listener adds exactly one
        // spinner entry per list entry.
        int position = this.fragment.views.driverTypeSpinner.getSelectedItemPosition();
        // Uses the numeric courierType of the selected entry. The spinner helper is used instead
        // when the list is null, when nothing is selected (position -1), when the position is out
        // of range or when the entry is null. For example, entry 2 with courierType 5 at position
        // 2 sends driver_type "5".
        if (this.fragment.driverTypes != null && position >= 0 && position < this.fragment.driverTypes.size()
                && this.fragment.driverTypes.get(position) != null) {
            params.put("driver_type", String.valueOf(this.fragment.driverTypes.get(position).courierType));
        } else {
            ComponentStyleOptions.putSpinnerValue(this.fragment.views.driverTypeSpinner, params, "driver_type");
        }

        TextFieldHelper.putText(this.fragment.views.reward, params, "reward");

        return params;
    }
}

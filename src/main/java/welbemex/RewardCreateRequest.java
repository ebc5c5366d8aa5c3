/*
 * Builds the POST form fields for creating a points reward from WelbeMexFragment's current state.
 * The fields are the session token and language, the app id, the points and reward inputs, and a
 * driver type. Volley calls getParams when it writes the request body, so the values are those
 * present when the request runs, not when it was created.
 */
package welbemex;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;
import app.util.ComponentStyleOptions;

public class RewardCreateRequest extends StringRequest {

    public final WelbeMexFragment fragment;

    public RewardCreateRequest(WelbeMexFragment fragment, int method, String url,
        Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", fragment.sessionManager.getUserToken());
        hashMap.put("hl", fragment.sessionManager.getLanguage());
        hashMap.put("app_unique_id", fragment.appId);
        TextFieldHelper.putText(fragment.views.pointsInput, hashMap, "points");

        // driverIcons may be null or lack an entry at the selected spinner position.
        int position = fragment.views.driverTypeSpinner.getSelectedItemPosition();
        if (fragment.driverIcons != null && position >= 0 && position < fragment.driverIcons.size()
                && fragment.driverIcons.get(position) != null) {
            // The driver type sent is the courierType of the Courier at the selected position. For
            // example, position 2 sends driverIcons.get(2).courierType as a decimal string.
            hashMap.put("driver_type", String.valueOf(fragment.driverIcons.get(position).courierType));
        } else {
            // A missing or null entry falls back to the spinner's own value.
            ComponentStyleOptions.putSpinnerValue(fragment.views.driverTypeSpinner, hashMap, "driver_type");
        }
        TextFieldHelper.putText(fragment.views.rewardInput, hashMap, "reward");
        return hashMap;
    }
}

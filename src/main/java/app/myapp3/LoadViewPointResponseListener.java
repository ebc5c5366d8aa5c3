/*
 * Handles the point-order view response. When data is present it stores a PointsReward on the
 * fragment and fills the form. When success comes with no data it closes the activity with
 * RESULT_OK, and a false success is not shown to the user.
 */
package app.myapp3;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.PointsReward;
import com.android.volley.Response;

public class LoadViewPointResponseListener implements Response.Listener {

    public final BalancePointOrderUpdateFragment fragment;

    public LoadViewPointResponseListener(BalancePointOrderUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "load_view_point", "RESPONSE", response);
        try {
            JSONObject result = new JSONObject(response);
            boolean success = result.getBoolean("success");
            if (success) {
                if (!result.isNull("data")) {
                    JSONObject dataObj = result.getJSONObject("data");
                    // The model must be set first because populateForm receives only the fragment,
                    // not the data.
                    fragment.pointsOrder = new PointsReward(dataObj, 0);
                    BalancePointOrderUpdateFragment.populateForm(fragment);
                } else {
                    Activity activity = fragment.getActivity();
                    // getActivity returns null once the fragment is detached, so finishing is
                    // skipped in that case.
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            } else {
                String errorMsg = result.getString("message");
                String.format("[%s][%s] %s", "load_view_point", "ERROR", errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

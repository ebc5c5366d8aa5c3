/*
 * Handles the reward-view reply. When "error" is false, it builds a DriverReward from the
 * "point_reward" object and stores it as fragment.reward. When "error" is true, it shows error_msg
 * in a long toast. A malformed reply only prints the stack trace and leaves the form as it was.
 */
package welbemex;

import android.widget.Toast;

import app.model.DriverReward;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardViewResponseListener implements Response.Listener {
    public final WelbeMexRewardFormFragment fragment;

    public RewardViewResponseListener(WelbeMexRewardFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String tag = "driver_points_reward_view";
        String.format("[%s][%s] %s", tag, "RESPONSE", responseStr);

        try {
            JSONObject jObj = new JSONObject(responseStr);
            if (!jObj.getBoolean("error")) {
                // The reward is assigned before fillForm runs so that fillForm can read it. The
                // icons listener also reads its driverType later.
                this.fragment.reward = new DriverReward(jObj.getJSONObject("point_reward"), 1);
                WelbeMexRewardFormFragment.fillForm(this.fragment);
            } else {
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", tag, "ERROR", errorMsg);
                Toast.makeText(this.fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the Volley reply that loads a points reward. With "success" and a "data" object, it
 * builds a reward model on the fragment and fills the form from it. With success but no data, it
 * closes the activity with RESULT_OK. A failed reply reads "message" rather than "error_msg" and
 * shows nothing to the user.
 */
package app.myapp3;

import android.app.Activity;

import com.android.volley.Response;

import app.model.PointsReward;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardResponseListener implements Response.Listener {

    public final RewardFormFragment fragment;

    public RewardResponseListener(RewardFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String content = (String) response;
        String.format("[%s][%s] %s", "load_view_point_reward", "RESPONSE", content);

        try {
            final JSONObject json = new JSONObject(content);

            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    fragment.reward = new PointsReward(data, 1);

                    RewardFormFragment.fillForm(fragment);
                } else {
                    // The activity is checked for null because the fragment may already be
                    // detached when the reply arrives.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            } else {
                String message = json.getString("message");
                String.format("[%s][%s] %s", "load_view_point_reward", "ERROR", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

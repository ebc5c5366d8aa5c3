/*
 * Parses the point reward list response for PointRewardFragment. On success with data, each entry
 * becomes a PointsReward, the list replaces fragment.rewards, and bindRewardList is then called.
 * On success with null data, the activity finishes with RESULT_OK. When success is false, nothing
 * visible happens.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PointsReward;

public class PointListResponseListener implements Response.Listener {

    public final PointRewardFragment fragment;

    public PointListResponseListener(final PointRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Object response) {
        String.format("[%s][%s] %s", "list_point", "RESPONSE", response);
        JSONObject json;
        try {
            // The response is cast to String, so it must come from a string request.
            json = new JSONObject((String) response);
            // A missing success field makes getBoolean throw, which lands in the outer catch and
            // skips everything.
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    JSONArray data = json.getJSONArray("data");
                    ArrayList<PointsReward> rewards = new ArrayList<>();
                    // skip entries that fail to parse
                    for (int i = 0; i < data.length(); i++) {
                        try {
                            // A failing entry is dropped while the rest keep their order; if entry
                            // 2 of 5 fails, the list holds the other 4.
                            rewards.add(new PointsReward(data.getJSONObject(i), 1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    fragment.rewards = rewards;
                    PointRewardFragment.bindRewardList(fragment);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String.format("[%s][%s] %s", "list_point", "ERROR",
                        json.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

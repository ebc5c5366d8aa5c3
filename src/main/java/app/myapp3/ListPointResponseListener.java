/*
 * Turns the point list response into PointsReward items for the fragment and then asks the
 * fragment to set up its list. On success without data it finishes the activity with RESULT_OK.
 * Nothing happens once the fragment has no activity.
 */
package app.myapp3;

import android.app.Activity;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PointsReward;

public class ListPointResponseListener implements Response.Listener {
    public final PointOrderListFragment fragment;

    public ListPointResponseListener(PointOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        String.format("[%s][%s] %s", "list_point", "RESPONSE", resp);
        // The whole response is ignored once the fragment is detached, because both branches need
        // getActivity().
        if (fragment.getActivity() != null) {
            try {
                JSONObject jObj = new JSONObject(resp);
                boolean success = jObj.getBoolean("success");
                if (success) {
                    if (!jObj.isNull("data")) {
                        // get data reward
                        JSONArray data = jObj.getJSONArray("data");
                        ArrayList<PointsReward> points = new ArrayList<>();
                        // Each item is parsed on its own: an entry that throws JSONException is
                        // skipped and the rest are kept, so a 3-item array with one bad entry
                        // yields 2 points.
                        for (int i = 0; i < data.length(); i++) {
                            try {
                                points.add(new PointsReward(data.getJSONObject(i), 0));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The list is replaced, not merged, before setupList reads it.
                        fragment.points = points;
                        PointOrderListFragment.setupList(fragment);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    // On failure only a formatted line is built; nothing is shown to the user.
                    String.format("[%s][%s] %s", "list_point", "ERROR", jObj.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Success callback for the point history list. It parses the raw response as JSON. On success with
 * a data array, it replaces the fragment's history with one PointsReward per element and calls
 * setupDetailList. On failure, it shows the server's message in a long toast.
 */
package app.report;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import app.model.PointsReward;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointHistoryResponseListener implements Response.Listener {
    public final PointHistoryFragment fragment;

    public PointHistoryResponseListener(PointHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object res) {
        // The listener is raw-typed, so the String delivered by the request is cast back here.
        String response = (String) res;
        String.format("[%s][%s] %s", "view_list_history", "RESPONSE", response);
        try {
            JSONObject responseObj = new JSONObject(response);
            boolean success = responseObj.getBoolean("success");
            if (success) {
                // A null data on success leaves the old history and displayed list untouched.
                if (!responseObj.isNull("data")) {
                    JSONArray data = responseObj.getJSONArray("data");
                    fragment.history = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        // An element that fails to parse is skipped, so the list holds only the
                        // rows that parsed.
                        try {
                            fragment.history.add(new PointsReward(
                                    data.getJSONObject(i),
                                    2
                            ));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    PointHistoryFragment.setupDetailList(fragment);
                }
            }
            else {
                String message = responseObj.getString("message");
                String.format("[%s][%s] %s", "view_list_history", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

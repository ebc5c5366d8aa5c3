/*
 * Handles the reply to the reward icon request. On success with data, it parses the array into
 * couriers on the fragment and then calls fetchWelbeMex. On success without data, it ends the
 * activity with RESULT_OK. On failure, it shows the server message in a toast.
 */
package app.myapp3;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Courier;

public class RewardIconResponseListener implements Response.Listener<String> {

    public final WelbeMexRewardFragment fragment;

    public RewardIconResponseListener(WelbeMexRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        String.format("[%s][%s] %s", "view_my_app_driver_icon_reward", "RESPONSE", response);

        // Returns early once the fragment is detached, because every branch below needs its
        // activity or context.
        if (fragment.getActivity() == null) return;

            try {
                JSONObject object = new JSONObject(response);

                boolean result = object.getBoolean("success");

                if (result) {

                    if (!object.isNull("data")) {
                        JSONArray data = object.getJSONArray("data");
                        // Assigned first, so the parsed couriers are already on the fragment when
                        // fetchWelbeMex runs.
                        this.fragment.couriers = Courier.parseCouriers(data, fragment.getContext());

                        fragment.fetchWelbeMex();

                    } else {
                        this.fragment.getActivity().setResult(Activity.RESULT_OK);
                        this.fragment.getActivity().finish();
                    }

                } else {
                    // A failure reply without "message" throws here and reaches the catch, so no
                    // toast appears.
                    String m = object.getString("message");

                    String.format("[%s][%s] %s", "view_my_app_driver_icon_reward", "ERROR", m);

                    Toast.makeText(this.fragment.getContext(), m, Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                // Bad JSON or a missing "success" key ends here with only a stack trace.
                e.printStackTrace();

            }

    }

}

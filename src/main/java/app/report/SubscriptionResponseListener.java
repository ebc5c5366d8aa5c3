/*
 * Handles the subscription check for the admin report. When gold_flag or platinum_flag is 1, the
 * report list is shown. Otherwise the no-membership text is shown and the list is hidden. A
 * success with null data finishes the activity with RESULT_OK. A failure shows error_msg as a
 * toast. A JSON error is only printed. The handler does nothing once the fragment is detached from
 * its activity.
 */
package app.report;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionResponseListener implements Response.Listener {
    public final AdminReportFragment fragment;

    public SubscriptionResponseListener(AdminReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseObject) {
        final String response = (String) responseObject;
        String.format("[%s][%s] %s",
                "view_subscription", "RESPONSE", response);

        // Without an activity there is no host to finish and no context for the toast, so the
        // response is dropped.
        if (fragment.getActivity() == null)
            return;

        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("success");

            if (error) {
                if (!jObj.isNull("data")) {
                    final JSONObject data = jObj.getJSONObject("data");
                    // Both flags are read before either is checked. If either key is missing, it
                    // throws to the catch and no view changes.
                    final int premiumFlag = data.getInt("gold_flag");
                    final int platinumFlag = data.getInt("platinum_flag");
                    // Example: gold 0 and platinum 1 shows the list. Both 0 hides it and shows the
                    // no-membership text.
                    if (premiumFlag == 1) {
                        fragment.views.list.setVisibility(View.VISIBLE);
                    } else if (platinumFlag == 1) {
                        fragment.views.list.setVisibility(View.VISIBLE);
                    } else {
                        fragment.views.noMembershipText.setVisibility(View.VISIBLE);
                        fragment.views.list.setVisibility(View.GONE);
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // Request failed. Get the error message
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s",
                        "view_subscription", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }

}

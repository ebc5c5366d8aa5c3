/*
 * Handles the JSON reply to the reward create request sent by WelbeMexFragment. When error is
 * false, the host activity finishes with RESULT_OK. Otherwise error_msg is shown in a long toast
 * and the check menu item, disabled before sending, is enabled again. Invalid JSON or a missing
 * key also re-enables the item, without a toast.
 */
package welbemex;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardCreateResponseListener implements Response.Listener {

    public final WelbeMexFragment fragment;
    public final MenuItem menuItem;

    public RewardCreateResponseListener(
        WelbeMexFragment welbemexFragment, MenuItem menuItem) {
        this.fragment = welbemexFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        String.format("[%s][%s] %s", "driver_points_reward_create", "RESPONSE", body);

        try {
            JSONObject json = new JSONObject(body);
            if (!json.getBoolean("error")) {
                // Both calls rely on the fragment still being attached, since getActivity returns
                // null otherwise.
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
                return;
            }
            String message = json.getString("error_msg");
            String.format("[%s][%s] %s", "driver_points_reward_create", "ERROR", message);
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            menuItem.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}

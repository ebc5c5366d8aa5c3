/*
 * Handles the server reply to deleting a reward. When the success flag is set, the host activity
 * finishes with RESULT_OK. A false flag toasts the server message, and an unparseable body shows
 * nothing, but both re-enable the menu item that started the request so it can be tapped again.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteRewardResponseListener implements Response.Listener {
    public final RewardFormFragment owner;
    public final MenuItem menuItem;

    public DeleteRewardResponseListener(RewardFormFragment fragment, MenuItem menuItem) {
        this.owner = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(final Object response) {
        final String responseBody = (String) response;
        String.format("[%s][%s] %s", "delete_balance_points_reward", "RESPONSE", responseBody);

        try {
            final JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.getBoolean("success")) {
                // Both branches do the same thing, so a successful reply closes the screen whether
                // or not it carries data.
                if (!jsonObject.isNull("data")) {
                    this.owner.getActivity().setResult(Activity.RESULT_OK);

                    this.owner.getActivity().finish();
                } else {
                    this.owner.getActivity().setResult(Activity.RESULT_OK);

                    this.owner.getActivity().finish();
                }
            } else {
                final String errorMessage = jsonObject.getString("message");
                String.format("[%s][%s] %s", "delete_balance_points_reward", "ERROR", errorMessage);

                Toast.makeText(this.owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                this.menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // A missing success or message key also ends up here, so no toast is shown but the
            // menu item is still enabled again.
            e.printStackTrace();
            this.menuItem.setEnabled(true);
        }
    }
}

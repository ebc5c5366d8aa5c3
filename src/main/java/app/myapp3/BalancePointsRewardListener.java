/*
 * Handles the server reply to creating a balance points reward. When success is true, the host
 * activity closes with RESULT_OK whether or not data is null. When success is false, the server
 * message is toasted and the menu item is re-enabled. The item is also re-enabled when the reply
 * fails to parse.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancePointsRewardListener implements Response.Listener {

    public final MenuItem menuItem;
    public final androidx.fragment.app.Fragment fragment;

    public BalancePointsRewardListener(androidx.fragment.app.Fragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String message;

        String.format("[%s][%s] %s", "create_balance_points_reward", "RESPONSE", responseStr);

        try {
            // getBoolean throws JSONException when success is missing or not a boolean, and that
            // case lands in the catch below.
            JSONObject jsonObject = new JSONObject(responseStr);

            boolean success = jsonObject.getBoolean("success");

            if (success) {
                if (!jsonObject.isNull("data")) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                message = jsonObject.getString("message");

                String.format("[%s][%s] %s", "create_balance_points_reward", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();

                // Makes the menu item usable again so the user can submit once more after a
                // refused request.
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}

/*
 * Handles the reply to creating a balance points order. The string reply is parsed as JSON, and
 * its success flag chooses the outcome. When it is true, the hosting activity closes with
 * RESULT_OK. When it is false, the server message is shown in a toast and the menu item that
 * started the request is enabled again.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateBalancePointsResponseListener implements Response.Listener {

    public final BalancePointOrderFragment fragment;
    public final MenuItem menuItem;

    public CreateBalancePointsResponseListener(BalancePointOrderFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object object) {
        final String response = (String) object;

        final String logHeader = "create_balance_points_order";
        String.format("[%s][%s] %s", logHeader, "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            boolean success = jObj.getBoolean("success");

            // A missing success key throws JSONException, which leads to the catch block below.
            if (success) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String message = jObj.getString("message");
                String.format("[%s][%s] %s", logHeader, "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                // The menu item is re-enabled only on the failure paths; on success the activity
                // closes instead.
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply, or one without a message, also re-enables the menu item so the
            // user can try again.
            menuItem.setEnabled(true);
        }
    }

}

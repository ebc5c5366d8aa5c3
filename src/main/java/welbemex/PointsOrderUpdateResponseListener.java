/*
 * Handles the reply to the order update POST. An "error" flag of false ends the host activity with
 * RESULT_OK. Otherwise the server's "error_msg" is shown in a long toast. On each failure path,
 * including a reply that cannot be parsed, the menu item that sent the request is enabled again.
 */
package welbemex;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsOrderUpdateResponseListener implements Response.Listener {

    public final WelbeMexOrderFormFragment fragment;

    public final MenuItem menuItem;

    public PointsOrderUpdateResponseListener(WelbeMexOrderFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;

        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;
        String tag = WelbeMexOrderFormFragment.logTag;
        String.format("[%s][%s] %s", "driver_points_order_update", "RESPONSE", jsonString);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // getBoolean throws JSONException when the key is missing, which lands in the catch
            // and re-enables the item.
            boolean isError = jsonObject.getBoolean("error");

            if (!isError) {
                // The item stays disabled on success because the activity is finishing.
                fragment.getActivity().setResult(Activity.RESULT_OK);

                fragment.getActivity().finish();
            } else {
                String text = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "driver_points_order_update", "ERROR", text);

                Toast.makeText(fragment.getContext(), text, Toast.LENGTH_LONG).show();

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            menuItem.setEnabled(true);
        }
    }
}

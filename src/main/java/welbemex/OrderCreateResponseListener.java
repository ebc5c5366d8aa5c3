/*
 * Handles the JSON reply to the order create request. When error is false, the host activity
 * finishes with RESULT_OK. Otherwise the error_msg text is shown in a long toast and the menu item
 * is enabled again. The item is also re-enabled, without a toast, when the body is not valid JSON
 * or lacks one of those keys.
 */
package welbemex;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCreateResponseListener implements Response.Listener {

    public final OrderCreateFragment fragment;
    public final MenuItem menuItem;

    public OrderCreateResponseListener(
        OrderCreateFragment welbemexOrderCreateFragment, MenuItem menuItem) {
        this.fragment = welbemexOrderCreateFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        String.format("[%s][%s] %s", "driver_points_order_create", "RESPONSE", body);

        try {
            JSONObject json = new JSONObject(body);
            if (!json.getBoolean("error")) {
                // Both calls need the fragment to still be attached, since getActivity returns
                // null otherwise.
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
                return;
            }
            String message = json.getString("error_msg");
            String.format("[%s][%s] %s", "driver_points_order_create", "ERROR", message);
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            menuItem.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}

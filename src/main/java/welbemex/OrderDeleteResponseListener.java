/*
 * Parses the order-delete reply. When "error" is false, it sets RESULT_OK on the host activity and
 * finishes it. When "error" is true, it shows error_msg in a long toast and enables the menu item
 * again for a retry.
 */
package welbemex;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeleteResponseListener implements Response.Listener {
    public final WelbeMexOrderFormFragment fragment;
    public final MenuItem item;

    public OrderDeleteResponseListener(WelbeMexOrderFormFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String tag = "driver_points_order_delete";
        String.format("[%s][%s] %s", tag, "RESPONSE", responseStr);

        try {
            JSONObject jObj = new JSONObject(responseStr);
            // getBoolean throws JSONException when "error" is missing or not a boolean. Like
            // unparsable text, that case lands in the catch, which also enables the item again.
            if (!jObj.getBoolean("error")) {
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
            } else {
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", tag, "ERROR", errorMsg);
                Toast.makeText(this.fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                this.item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.item.setEnabled(true);
        }
    }
}

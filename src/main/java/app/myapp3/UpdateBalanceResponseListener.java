/*
 * Handles the server reply to a balance-points order update. A JSON success closes the activity
 * with RESULT_OK, and a failure shows the server message as a toast.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBalanceResponseListener implements Response.Listener {
    public final BalancePointOrderUpdateFragment fragment;
    public final MenuItem item;

    public UpdateBalanceResponseListener(BalancePointOrderUpdateFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }


    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        String.format("[%s][%s] %s", "update_balance_points_order", "RESPONSE", res);

        try {
            JSONObject jObj = new JSONObject(res);
            // On success the item stays disabled because the activity finishes. On success=false
            // or unparseable JSON it is re-enabled. A missing success or message key throws
            // JSONException, so the item is re-enabled without a toast.
            if (jObj.getBoolean("success")) {
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
            } else {
                String message = jObj.getString("message");
                String.format("[%s][%s] %s", "update_balance_points_order", "ERROR", message);
                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                this.item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.item.setEnabled(true);
        }
    }
}

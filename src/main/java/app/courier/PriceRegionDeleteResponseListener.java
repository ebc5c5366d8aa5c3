/*
 * Handles the reply to a price-region delete, which reports its outcome with a boolean success
 * field rather than the error flag used by the courier endpoints. Success finishes the activity
 * with RESULT_OK; otherwise the message field is shown in a long toast and the menu item
 * re-enabled.
 */
package app.courier;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRegionDeleteResponseListener implements Response.Listener {
    public final PriceRegionUpdateFormFragment fragment;
    public final MenuItem menuItem;

    public PriceRegionDeleteResponseListener(PriceRegionUpdateFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        String.format("[%s][%s] %s", "delete_price_region", "RESPONSE", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean isSuccess = jsonObject.getBoolean("success");

            if (isSuccess) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String message = jsonObject.getString("message");
                String.format("[%s][%s] %s", "delete_price_region", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}

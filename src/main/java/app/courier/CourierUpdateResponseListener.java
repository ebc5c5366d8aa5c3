/*
 * Handles the reply to a courier-service update, parsed as a JSON object with a boolean error
 * field. When error is false the activity finishes with RESULT_OK; when true, error_msg is shown
 * in a long toast and the menu item is re-enabled.
 */
package app.courier;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourierUpdateResponseListener implements Response.Listener {
    public final ServiceFormFragment fragment;
    public final MenuItem menuItem;

    public CourierUpdateResponseListener(ServiceFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        String.format("[%s][%s] %s", "my_list_courrier_service_update", "RESPONSE", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean error = jsonObject.getBoolean("error");

            if (!error) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "my_list_courrier_service_update", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}

/*
 * Handles the reply to a courier-service delete sent from ServiceFormFragment. The reply must be a
 * JSON object with a boolean error field; false finishes the activity with RESULT_OK, while true
 * shows error_msg in a long toast and re-enables the menu item.
 */
package app.courier;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourierDeleteResponseListener implements Response.Listener {
    public final ServiceFormFragment fragment;
    public final MenuItem menuItem;

    public CourierDeleteResponseListener(ServiceFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        String.format("[%s][%s] %s", "my_list_courrier_service_delete", "RESPONSE", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            // getBoolean throws if error is missing or not boolean-like, which lands in the catch
            // below and also re-enables the menu item.
            boolean error = jsonObject.getBoolean("error");

            if (!error) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "my_list_courrier_service_delete", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
